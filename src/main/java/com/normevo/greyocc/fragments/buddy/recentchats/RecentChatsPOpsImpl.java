/*
 * Drives the recent-chats screen: it asks the socket server for the chat list, reacts to socket
 * replies and pushes results to the view interface. getRecentChats sends action 3004. Replies
 * arrive as WebSocketEvent objects in onMessageEvent on the main thread, are parsed into a
 * SocketResponse and are routed by action code in handleRecentChatCases. The 3004 reply replaces
 * the cached list that search later filters locally, and several change codes simply repeat the
 * 3004 request. Per-chat actions call the inherited implementation and then close the pickers,
 * while managePicker keeps a single open or closed flag for both the friend and the group picker.
 */
package com.normevo.greyocc.fragments.buddy.recentchats;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.RecentMessage;
import com.normevo.greyocc.model.chat.SocketEvents;
import com.normevo.greyocc.model.chat.SocketResponse;
import com.normevo.greyocc.utils.NorthstarJSON;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class RecentChatsPOpsImpl extends ChatsAbstractOpsImpl implements RecentChatPOps {

    private Context context;
    /**
     * Shared by the parser for incoming messages and by getInvitations to serialise its outgoing
     * request.
     */
    Gson gson = new Gson();
    /**
     * The last chat list received, which search filters without asking the server; it is replaced
     * on each 3004 reply and becomes null if decoding yields null.
     */
    private ArrayList<RecentMessage> recentMessages = new ArrayList<>();
    private RecentChatVOps recentChatVOps;
    /**
     * Whether a picker is open; only managePicker and the setter change it.
     */
    private boolean showingPicker = false;


    public RecentChatsPOpsImpl(Context context, RecentChatVOps recentChatVOps) {
        super(context);
        this.context = context;
        this.recentChatVOps = recentChatVOps;
    }

    @Override
    public void manageRecentChats() {
    }

    @Override
    public void getRecentChats() {
        try {
            // Uses the same action code 3004 that handleRecentChatCases treats as the list reply.
            // Any exception here is printed and no request goes out.
            SocketEvents.GetChatEvent getChatEvent = new SocketEvents.GetChatEvent(123, Configuration.getInstance().getClient().getValidationCode(), 3004);
            sendEvent(getChatEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterEventBus() {
    }

    @Override
    public void getContactInfo(RecentMessage recentMessage) {

    }

    @Override
    public void mute(RecentMessage recentMessage) {
        try {
            super.mute(recentMessage);
            recentChatVOps.hideAllPickers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unFriend(RecentMessage recentMessage) {
        try {
            super.unFriend(recentMessage);
            recentChatVOps.hideAllPickers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void block(RecentMessage recentMessage) {
        try {
            super.block(recentMessage);
            recentChatVOps.hideAllPickers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void unBlock(RecentMessage recentMessage) {
        try {
            super.unBlock(recentMessage);
            recentChatVOps.hideAllPickers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteChat(RecentMessage recentMessage) {
        try {
            super.deleteChat(recentMessage);
            recentChatVOps.hideAllPickers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel(RecentMessage recentMessage) {
        try {
            recentChatVOps.hideAllPickers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void managePicker(RecentMessage recentMessage) {
        try {
            if (recentMessage.getMessage().isGroupMsg()) {
                if (isShowingPicker()) {
                    recentChatVOps.hideGroupPicker();
                } else {
                    recentChatVOps.showGroupPicker(recentMessage);
                }
            } else {
                if (isShowingPicker()) {
                    recentChatVOps.hideFriendPicker();
                } else {
                    recentChatVOps.showFriendPicker(recentMessage);
                }
            }
            // The flag is flipped only after the view call returns; an exception above, such as
            // one from a null getMessage(), leaves it unchanged.
            setShowingPicker(!isShowingPicker());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void search(String text) {
        try {
            if (text != null) {
                if (text.isEmpty()) {
                    recentChatVOps.showRecentChats(recentMessages);
                } else {
                    // With no cached chats, a non-empty query leaves the shown list as it is.
                    if (recentMessages != null && !recentMessages.isEmpty()) {
                        ArrayList<RecentMessage> messages = new ArrayList<>();
                        for (RecentMessage recentMessage : recentMessages) {
                            if (recentMessage != null) {
                                if (recentMessage.getBuddy() != null && recentMessage.getBuddy().getName() != null) {
                                    if (recentMessage.getBuddy().getName().toLowerCase().contains(text)) {
                                        messages.add(recentMessage);
                                    }
                                } else {
                                    if (recentMessage.getGroup() != null && recentMessage.getGroup().getGroupName() != null) {
                                        if (recentMessage.getGroup().getGroupName().toLowerCase().contains(text)) {
                                            messages.add(recentMessage);
                                        }
                                    }
                                }
                            }
                        }
                        recentChatVOps.showRecentChats(messages);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void registerEventBus() {
        // The check avoids a second register call, which EventBus rejects with an exception.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        if (event != null && event.getMessage() != null) {
            // Every message body is written to the log at error level.
            Log.e(RecentChatsPOpsImpl.class.getSimpleName(), event.getMessage());
        }
        if (event.getMessage() != null) {
            switch (event.getMessageType()) {
                case RECEIVED:
                    SocketResponse recentMessage = Utilities.getParsedSocketResponse(gson, event.getMessage());
                    handleRecentChatCases(recentMessage);
                    break;

                case REFRESH_SCREEN:
                    getRecentChats();
                    break;
            }
        } else {
            recentChatVOps.hideRecentChats();
        }
    }


    private void handleRecentChatCases(SocketResponse recentMessage) {
        if (recentMessage != null) {
            try {
                // Routes by the server's action code; unknown codes are ignored, and any exception
                // in a branch is printed.
                switch (recentMessage.getAction()) {
                    case 3004:
                        if (recentMessages != null) {
                            recentMessages.clear();
                        }
                        // The response payload is decoded into RecentMessage items and stored
                        // through a raw cast to ArrayList.
                        recentMessages = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(recentMessage.getResponse(), RecentMessage.class);
                        // An empty reply redraws the list as empty; the unread count is checked
                        // below.
                        if (recentMessages != null) {
                            recentChatVOps.showRecentChats(recentMessages);
                        }
                        checkForUnReadMessage(recentMessages);
                        break;
                    // These codes do not patch the cached list; each one sends a fresh 3004
                    // request, and its reply redraws everything.
                    case 2002:
                    case 2003:
                    case 2004:
                    case 3003:
                    case 3006:
                    case 5001:
                    case 5002:
                    case 5003:
                        getRecentChats();
                        break;

                    case 5004:
                        // The whole response is passed to the view, and the cached list is left
                        // untouched.
                        recentChatVOps.showTyping(recentMessage);
                        break;

                    case 1004:
                        getInvitations();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleTyping(SocketResponse recentMessage) {

    }

    /**
     * Adds up the unread counts of all chats; for counts 2, 0 and 3 the badge shows 5. A null list
     * does not update the badge.
     */
    private void checkForUnReadMessage(ArrayList<RecentMessage> recentMessagesList) {
        try {
            int count = 0;
            if (recentMessagesList != null) {
                for (RecentMessage recentMessage1 : recentMessagesList) {
                    // Zero and negative counts are skipped, so they never lower the total.
                    if (recentMessage1.getUnreadMsgCount() > 0) {
                        count = count + recentMessage1.getUnreadMsgCount();
                    }
                }
                recentChatVOps.showRecentCountImage(count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowingPicker() {
        return showingPicker;
    }

    public void setShowingPicker(boolean showingPicker) {
        this.showingPicker = showingPicker;
    }

    @Override
    public void deleteGroup(RecentMessage recentMessage) {
        super.deleteGroup(recentMessage);
        recentChatVOps.hideAllPickers();
    }

    @Override
    public void leaveGroup(RecentMessage recentMessage) {
        super.leaveGroup(recentMessage);
        recentChatVOps.hideAllPickers();
    }

    @Override
    public void changeGroupName(GroupResponse groupResponse, String name, String picture) {
        // A null group does nothing. Action 4002 carries the group id, the new name and the
        // picture, and the pickers close only if sending succeeded.
        if (groupResponse != null) {
            try {
                SocketEvents.UpdateGroupName updateGroupName = new SocketEvents.UpdateGroupName(123, Configuration.getInstance().getClient().getValidationCode(), 4002, groupResponse.getGroupId(), name, picture);
                sendEvent(updateGroupName);
                recentChatVOps.hideAllPickers();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getInvitations() {
        try {
            // Action 1005 is requested whenever a 1004 reply arrives. The request is posted to
            // EventBus as a SEND event carrying its Gson JSON instead of going through sendEvent.
            SocketEvents.GetChatEvent getInvites = new SocketEvents.GetChatEvent(123, Configuration.getInstance().getClient().getValidationCode(), 1005);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, GsonInstrumentation.toJson(gson, getInvites)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
