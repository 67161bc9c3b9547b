/*
 * Base class for recent-chats operations. It turns chat-list actions (mute, leave, delete, block
 * and the buddy or group fetches) into socket request objects, serializes them with Gson and posts
 * them on the default EventBus as outgoing WebSocketEvents. Each request carries the client's
 * validation code, read from the Configuration singleton at call time. The constructor opens the
 * message database, takes its DAO and registers the object on the EventBus, where it stays until
 * unRegisterBus is called. Chat deletion also clears local history on a background thread, and the
 * save methods write buddy, group and recent-chat lists through the preference helper.
 */
package com.normevo.greyocc.fragments.buddy.recentchats;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.chat.MessagesDao;
import com.normevo.greyocc.dao.sqlitedb.MessageDatabase;
import com.normevo.greyocc.fragments.buddy.abstractchat.AbstractBuddiesPOps;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.RecentMessage;
import com.normevo.greyocc.model.chat.SocketEvents;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@Instrumented
public abstract class ChatsAbstractOpsImpl implements AbstractBuddiesPOps {
    /**
     * Taken from the database opened in the constructor; deleteChat also uses it from its own
     * background threads.
     */
    public final MessagesDao messagesDao;
    private static final String TAG = ChatsAbstractOpsImpl.class.getSimpleName();
    /**
     * Every outgoing request is serialized with this through getJson; since it is public and not
     * final, it can be replaced from outside.
     */
    public Gson gson = new Gson();
    protected Context context;
    private final BasePreferenceHelper prefHelper;
    private final MessageDatabase db;

    /**
     * Registration is the last step, so every field is set before the EventBus holds a reference
     * to this object.
     */
    public ChatsAbstractOpsImpl(Context context) {
        this.context = context;
        prefHelper = new BasePreferenceHelper(context);
        db = MessageDatabase.getDatabase(context);
        messagesDao = db.messagesDao();
        registerEventBus();
    }

    /**
     * Left to subclasses; nothing in this class calls it.
     */
    public abstract void getInvitations();

    @Override
    public void mute(RecentMessage recentMessage) {
        // Any exception, including one from a null getMessage() result, is caught and printed
        // rather than reaching the caller.
        try {
            // The group or buddy branch is chosen by the message's isGroupMsg flag, not by whether
            // getGroup or getBuddy is set; a group message with no group object sends nothing.
            if (recentMessage.getMessage().isGroupMsg()) {
                if (recentMessage.getGroup() != null) {
                    // The local flag is flipped before the event is built, so the request carries
                    // the new value: a group with notify true is set to false and the event is
                    // built with false.
                    recentMessage.getGroup().setNotify(!recentMessage.getGroup().isNotify());
                    // The group branch passes the group id and 8, where the buddy branch passes
                    // the buddy id and 7; the other arguments are the same.
                    SocketEvents.ToggleMuteGeneral toggleMuteGeneral = new SocketEvents.ToggleMuteGeneral(123,
                            Configuration.getInstance().getClient().getValidationCode(),
                            5001, recentMessage.getGroup().getGroupId(),
                            8, recentMessage.getGroup().isNotify());
                    sendEvent(toggleMuteGeneral);
                }

            } else {
                if (recentMessage.getBuddy() != null) {
                    recentMessage.getBuddy().setNotify(!recentMessage.getBuddy().isNotify());
                    SocketEvents.ToggleMuteGeneral toggleMuteGeneral = new SocketEvents.ToggleMuteGeneral(123,
                            Configuration.getInstance().getClient().getValidationCode(),
                            5001, recentMessage.getBuddy().getBuddyId(),
                            7, recentMessage.getBuddy().isNotify());
                    sendEvent(toggleMuteGeneral);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void leaveGroup(RecentMessage recentMessage) {
        // Only the group is checked, and a message without one sends nothing; deleteGroup builds
        // the same event type with 4003 in place of 4006.
        try {
            if (recentMessage.getGroup() != null) {
                SocketEvents.GroupEvents leaveGroup = new SocketEvents.GroupEvents(123, Configuration.getInstance()
                        .getClient().getValidationCode(), 4006,
                        recentMessage.getGroup().getGroupId());
                sendEvent(leaveGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void unFriend(RecentMessage recentMessage) {
        try {
            if (recentMessage.getBuddy() != null) {
                // unFriend, block and unBlock build the same BuddyActions request from the buddy
                // id and differ only in the action code: 2002, 2003 and 2004.
                SocketEvents.BuddyActions buddyActions = new SocketEvents.BuddyActions(123, Configuration.getInstance()
                        .getClient().getValidationCode(), recentMessage.getBuddy().getBuddyId(), 2002);
                sendEvent(buddyActions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void block(RecentMessage recentMessage) {
        try {
            if (recentMessage.getBuddy() != null) {
                SocketEvents.BuddyActions buddyActions = new SocketEvents.BuddyActions(123, Configuration.getInstance()
                        .getClient().getValidationCode(), recentMessage.getBuddy().getBuddyId(), 2003);
                sendEvent(buddyActions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unBlock(RecentMessage recentMessage) {
        try {
            if (recentMessage.getBuddy() != null) {
                SocketEvents.BuddyActions buddyActions = new SocketEvents.BuddyActions(123, Configuration.getInstance()
                        .getClient().getValidationCode(), recentMessage.getBuddy().getBuddyId(), 2004);
                sendEvent(buddyActions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getContactInfo(RecentMessage recentMessage) {

    }

    @Override
    public void deleteChat(final RecentMessage recentMessage) {
        try {
            // The delete request is sent first, then local history is cleared on a new thread; the
            // local delete does not wait for any reply to the request.
            if (recentMessage.getMessage().isGroupMsg()) {
                if (recentMessage.getGroup() != null) {
                    SocketEvents.GeneralChatEvent deleteChatForGroup = new SocketEvents.GeneralChatEvent(123,
                            Configuration.getInstance().getClient().getValidationCode(),
                            3006,
                            recentMessage.getGroup().getGroupId(), 8);
                    sendEvent(deleteChatForGroup);
                    // The DAO call runs on a separate thread instead of the caller's, and its own
                    // catch keeps a failure there from escaping that thread.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.e(TAG, "Deleting Group Local History from DB");
                                messagesDao.deleteGroupHistoryLocally(recentMessage.getGroup().getGroupId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    new Thread(runnable).start();
                }
            } else {
                if (recentMessage.getBuddy() != null) {
                    // This branch identifies the chat by the buddy's member id, while the block
                    // and unfriend requests use the buddy id.
                    SocketEvents.GeneralChatEvent deleteFriendChat = new SocketEvents.GeneralChatEvent(123,
                            Configuration.getInstance().getClient().getValidationCode(),
                            3006,
                            recentMessage.getBuddy().getMemberId(), 7);
                    sendEvent(deleteFriendChat);
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.e(TAG, "Deleting Local History from DB");
                                // The client id and member id are read from Configuration when the
                                // thread runs, not when deleteChat was called.
                                messagesDao
                                        .deleteBuddyChatHistoryLocally(Configuration.getInstance().getClient().getClientId(),
                                                Configuration.getInstance().getMember().getMemberId(),
                                                false, recentMessage.getBuddy().getMemberId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    new Thread(runnable).start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every request method goes through here: the object is serialized to JSON and posted as a
     * SEND WebSocketEvent on the default EventBus, and delivery is left to whichever subscriber
     * handles that event. Failures are printed, not thrown.
     */
    protected  void sendEvent(Object object) {
        try {
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, getJson(object)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerEventBus() {
        try {
            // The isRegistered check stops the same object from being registered twice; a
            // registration error is caught and printed, and the object is then left unregistered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void deleteGroup(RecentMessage recentMessage) {
        try {
            if (recentMessage.getGroup() != null) {
                SocketEvents.GroupEvents leaveGroup = new SocketEvents.GroupEvents(123, Configuration.getInstance()
                        .getClient().getValidationCode(), 4003,
                        recentMessage.getGroup().getGroupId());
                sendEvent(leaveGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The GsonInstrumentation path is taken whenever gson holds a Gson object; the direct
     * gson.toJson branch is used only when the instanceof test fails.
     */
    protected String getJson(Object object) {
        return  !(gson instanceof Gson)? gson.toJson(object) : GsonInstrumentation.toJson(gson, object);
    }

    @Override
    public void getBuddies() {
        try {
            // Unlike the other request methods, a failure here is swallowed without printing a
            // stack trace.
            SocketEvents.GetChatEvent getBuddies = new SocketEvents.GetChatEvent(123,Configuration.getInstance()
                    .getClient().getValidationCode(), 2001);
            sendEvent(getBuddies);
        } catch (Exception e) {

        }
    }

    @Override
    public void getGroups() {
        try {
            // Builds the same request shape as getBuddies, with 4007 in place of 2001.
            SocketEvents.GetChatEvent getGroups = new SocketEvents.GetChatEvent(123,Configuration.getInstance()
                    .getClient().getValidationCode(), 4007);
            sendEvent(getGroups);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The list goes straight to the preference helper; saveRecentChats uses the same helper calls
     * with lists it builds itself.
     */
    @Override
    public void saveBuddies(ArrayList<BuddyResponse> buddyResponses) {
        try {
            prefHelper.putBuddies(buddyResponses);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveGroups(ArrayList<GroupResponse> groupResponses) {
        try {
            prefHelper.putGroups(groupResponses);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the recent chats into buddies and groups and stores all three lists. For three
     * messages, two with a buddy and one with only a group, putBuddies gets two entries, putGroups
     * gets one and putRecentChats gets all three.
     */
    @Override
    public void saveRecentChats(ArrayList<RecentMessage> recentMessages) {
        try {
            // Null or empty input writes nothing, so previously stored lists are kept.
            if (recentMessages != null && !recentMessages.isEmpty()) {
                ArrayList<BuddyResponse> buddyResponses = new ArrayList<>();
                ArrayList<GroupResponse> groupResponses = new ArrayList<>();
                for (RecentMessage recentMessage : recentMessages) {
                    // A message with both a buddy and a group counts only as a buddy; one with
                    // neither goes into no side list but is still saved with the recent chats.
                    if (recentMessage.getBuddy() != null) {
                        buddyResponses.add(recentMessage.getBuddy());
                    } else if (recentMessage.getGroup() != null) {
                        groupResponses.add(recentMessage.getGroup());
                    }
                }
                // An empty side list is not written, so stored buddies or groups are not
                // overwritten when the recent chats contain none of that kind.
                if (!buddyResponses.isEmpty()) {
                    prefHelper.putBuddies(buddyResponses);
                }
                if (!groupResponses.isEmpty()) {
                    prefHelper.putGroups(groupResponses);
                }
                prefHelper.putRecentChats(recentMessages);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
