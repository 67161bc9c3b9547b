/*
 * Sends the screen's online-visibility and notification choices as socket events and relays
 * confirmations back to the view. Each update stores its requested value in the single status
 * field before sending. When a received socket message carries the matching action code,
 * handleActions passes that stored value to the view. Both confirmations read the same field, so
 * each applies the value most recently requested by either update.
 */
package com.normevo.greyocc.fragments.buddy.chatsettings;

import android.content.Context;
import android.util.Log;

import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.fragments.buddy.buddies.BuddiesPOpsImpl;
import com.normevo.greyocc.fragments.buddy.recentchats.ChatsAbstractOpsImpl;
import com.normevo.greyocc.model.chat.SocketEvents;
import com.normevo.greyocc.model.chat.SocketResponse;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatSettingsPOpsImpl extends ChatsAbstractOpsImpl implements ChatSettingsPOps
{


    private final ChatSettingsVOps chatSettingsVOps;
    /**
     * Last value requested by either update method; it is read back when a confirmation arrives.
     */
    private boolean status;

    public ChatSettingsPOpsImpl(Context context, ChatSettingsVOps chatSettingsVOps)
    {
        super(context);
        this.chatSettingsVOps = chatSettingsVOps;
    }

    @Override
    public void getInvitations() {

    }

    @Override
    public void updateShowOthersOnlineStatus(boolean status) {
        try
        {
            this.status=status;
            // 5006: show-others-online action
            SocketEvents.UpdateOnlineStatus generalChatEvent = new SocketEvents.UpdateOnlineStatus(123,Configuration.getInstance().getClient().getValidationCode(),5006,status);
            // Exceptions from the configuration lookup or the send are logged, and no confirmation
            // follows.
            sendEvent(generalChatEvent);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void updateShowNotifications(boolean status) {
        try
        {
            this.status=status;
            // 5008: notifications-enabled action
            SocketEvents.UpdateNotificationStatus generalChatEvent = new SocketEvents.UpdateNotificationStatus(123,Configuration.getInstance().getClient().getValidationCode(),5008,status);
            sendEvent(generalChatEvent);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers socket events here on the main thread, so the view callbacks can touch the
     * UI. Only RECEIVED messages are parsed and handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event)
    {
        if (event != null && event.getMessage() != null) {
            Log.e(BuddiesPOpsImpl.class.getSimpleName(), event.getMessage());
        }
        if (event.getMessage() != null) {
            switch (event.getMessageType()) {
                case RECEIVED:
                    SocketResponse socketResponse = Utilities.getParsedSocketResponse(gson, event.getMessage());
                    handleActions(socketResponse);
                    break;
            }
        }
    }


    /**
     * Maps the response's action code to a view callback. Codes other than the two handled here
     * are ignored, as is a null response.
     */
    private void handleActions(SocketResponse socketResponse)
    {
        if (socketResponse != null)
        {
            try {
                switch (socketResponse.getAction())
                {
                    case 5006:
                        try
                        {
                            chatSettingsVOps.updateOthersOnlineProperty(status);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                        break;
                    case 5008:

                        try
                        {
                            chatSettingsVOps.updateNotificationsProperty(status);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                        break;
                }
            }catch(Exception e){ e.printStackTrace(); }
        }
    }



}
