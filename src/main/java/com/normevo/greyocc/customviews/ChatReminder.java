/*
 * Banner that shows a chat reminder message, can play a notification tone, expands into view and
 * hides itself 2000 ms later. Construction inflates the layout into this view, binds and themes
 * the text and root, then replaces the system default notification sound with the stored chat tone
 * when one is saved. showReminder drives the rest: it sets the text, plays the stored tone,
 * expands through Utilities, then posts a delayed collapse on a Handler. stopCountDownMemberRule
 * drops any collapses still pending.
 */
package com.normevo.greyocc.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.greyocc.utils.Utilities;

public class ChatReminder extends LinearLayout {
    /**
     * Delay in milliseconds between expanding the banner and hiding it.
     */
    private long WAIT_TIME = 2000;
    private Context context;
    private Runnable runnable;
    private Handler handlerCountDown;

    BasePreferenceHelper preferenceHelper;

    /**
     * Fallback tone, set to the system default notification sound; initViews replaces it with the
     * stored tone when one is saved.
     */
    Uri ringTone=null;


    private Context appContext;
    private ValueAnimator mAnimator;

    LinearLayout linRoot;


    TextView txtChatReminder;

    public ChatReminder(Context context) {
        super(context);
        setAppContext(context);
        ringTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        initLayout(context);
    }

    public ChatReminder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAppContext(context);
        ringTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        initLayout(context);
        if (attrs != null) {
            initAttrs(context, attrs);
        }
    }

    public ChatReminder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAppContext(context);
        ringTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        initLayout(context);
        if (attrs != null) {
            initAttrs(context, attrs);
        }
    }

    private void initLayout(Context context) {
        this.context = context;
        // The no-argument Handler binds to the looper of the thread building the view, so the
        // delayed collapse runs on that thread.
        handlerCountDown = new Handler();
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // bindViews must follow inflation, because the child views only exist once the layout is
        // attached to this view.
        mInflater.inflate(R.layout.layout_chat_reminder, this, true);
        bindViews();
        initViews();
    }

    private void initViews() {
        try {
            // The helper is created here and read again by expand each time a reminder shows, so a
            // tone changed in preferences later is still picked up.
            preferenceHelper = new BasePreferenceHelper(context);
            String uriTone=preferenceHelper.getChatNotificationTone();
            if(uriTone!=null){
                ringTone=Uri.parse(preferenceHelper.getChatNotificationTone());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {


    }

    private void bindViews() {
        linRoot = findViewById(R.id.linRoot);
        txtChatReminder=findViewById(R.id.txtChatReminder);
        applyTheme();
    }

    private void applyTheme() {
        try {
            // A missing theme manager or theme raises an exception inside this block that is only
            // logged, so the banner still builds unstyled.
            BaseApplication.themeManager.applyH2TextStyle(txtChatReminder);
            BaseApplication.themeManager.applySecondaryFontColor(txtChatReminder);
            BaseApplication.themeManager.applySecondaryColor(linRoot);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context ctx) {
        this.appContext = ctx;
    }

    /**
     * Shows a reminder message on screen
     *
     * @param message   The reminder text to be displayed
     */
    public void showReminder(String message){
        try{
            // Null or empty messages are ignored: the text, tone, expansion and timer all stay as
            // they were.
            if(message!=null && !message.isEmpty()) {
                txtChatReminder.setText(message);
                expand();
            }
        }catch (Exception ex){
            ex.printStackTrace();

        }
    }

    private void expand() {
        try{
            // The tone plays only when one is stored in preferences; with none, the banner expands
            // silently.
            if(preferenceHelper.getChatNotificationTone()!=null){
                Uri uri=Uri.parse(preferenceHelper.getChatNotificationTone());
                Utilities.playTone(context,uri==null?ringTone:uri);

            }
            Utilities.expand(this);
            waitForDispose();

        }catch (Exception ex){
            ex.printStackTrace();
            // The hide is scheduled even on failure, so the banner does not stay on screen after a
            // tone or expansion error.
            waitForDispose();
        }
    }


    private void collapse() {
        try {
            // Set views visibility to gone.
            setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    private void playTone(){
        try {
            // Get the chat notification tone URI
            Uri defaultSoundUri = Uri.parse(preferenceHelper.getChatNotificationTone());

            // Get the ringtone object from the URI
            Ringtone ringtone = RingtoneManager.getRingtone(context, defaultSoundUri==null?ringTone:defaultSoundUri);

            // Play the ringtone if it's initialized and not already playing
            if (ringtone != null && !ringtone.isPlaying()) {
                ringtone.play();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    private void waitForDispose() {
        try {
            runnable = new Runnable() {
                @Override
                public void run() {
                    collapse();
                }
            };
            // Each call posts another collapse without removing earlier ones;
            // stopCountDownMemberRule clears them all.
            handlerCountDown.postDelayed(runnable, WAIT_TIME);
        } catch (Exception ex) {
            ex.printStackTrace();
            stopCountDownMemberRule();
        }
    }

    public void stopCountDownMemberRule() {
        try {
            if (handlerCountDown != null) {
                // Passing null removes every pending callback and message on this handler,
                // including all queued collapses.
                handlerCountDown.removeCallbacksAndMessages(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Builds an animator that moves the view's layout height from start to end, writing each
     * frame's value into the layout params. The view must already have layout params when the
     * animator runs.
     */
    private ValueAnimator slideAnimator(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = value;
                setLayoutParams(layoutParams);
            }
        });
        return animator;
    }


}
