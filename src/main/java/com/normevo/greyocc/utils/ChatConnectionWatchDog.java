/*
 * Sends a periodic heart-beat event over the EventBus. Building the object with a MainActivity
 * creates a Handler on the constructing thread and starts a Runnable that reposts itself. The
 * first HEART_BEAT WebSocketEvent goes out after WAIT_TIME, and another follows every WAIT_TIME
 * until stopWatchDog clears the handler's queue. The Handler and the Runnable field are the state
 * shared by starting, rescheduling and stopping.
 */
package com.normevo.greyocc.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.normevo.greyocc.activities.MainActivity;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import org.greenrobot.eventbus.EventBus;

public class ChatConnectionWatchDog {

    Handler handler;
    /**
     * Delay in milliseconds before each beat: with 5000 the beats fall at about 5 s, 10 s and 15 s
     * after construction.
     */
    private long WAIT_TIME = 5000;
    private Context context;
    private Runnable runnable;

    public ChatConnectionWatchDog(MainActivity context) {
        super();
        this.context = context;
        handler = new Handler();
        startWatchDog();

    }

    public Context getContext() {
        return context;
    }

    private void startWatchDog() {
        try {
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {

                        EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.HEART_BEAT, null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.e(ChatConnectionWatchDog.class.getSimpleName(), "Watch Dog Running");
                    // Reposting itself is what makes the beat repeat; the chain continues until
                    // stopWatchDog removes it from the handler.
                    handler.postDelayed(runnable, WAIT_TIME);
                }
            };
            // Clears anything this handler already holds, so exactly one beat chain is queued
            // after the post below.
            stopWatchDog();
            handler.postDelayed(runnable, WAIT_TIME);

        } catch (Exception e) {
            e.printStackTrace();
            stopWatchDog();
        }
    }

    public void stopWatchDog() {
        try {
            if (handler != null) {
                Log.e(ChatConnectionWatchDog.class.getSimpleName(), "Watch Dog Stopped");
                // A null token removes every pending callback and message, which ends the beat
                // loop; startWatchDog is private, so beating again needs a new instance.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
