package com.normevo.greyocc.fragments.buddy.abstractchat;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.model.chat.InvitationResponse;
import com.normevo.greyocc.model.chat.RecentMessage;
import com.normevo.greyocc.model.chat.SocketEvents;
import com.normevo.greyocc.model.chat.SocketResponse;
import com.normevo.greyocc.utils.NorthstarJSON;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.WebSocketListener;
import com.normevo.websockets.utils.Constants;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class AbstractChatPOpsImpl implements AbstractPChatOperations {


    private Context context;
    private WebSocketListener webSocketOperations;
    private ArrayList<RecentMessage> recentMessages = new ArrayList<>();
    private ArrayList<InvitationResponse> invitationResponses;
    private AbstractChatControlVOperations vOps;


    Gson gson = new Gson();


    public AbstractChatPOpsImpl(Context context, AbstractChatControlVOperations vOps) {
        setContext(context);
        setvOps(vOps);
    }

    @Override
    public void manageBottomTab(int index) {
        try {
            vOps.showMarkedOption(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleTopBuddiesClick() {

    }

    @Override
    public void getRecentChats() {
        try {
            SocketEvents.GetChatEvent getChatEvent = new SocketEvents.GetChatEvent(123, Configuration.getInstance().getClient().getValidationCode(), 3004);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, gson.toJson(getChatEvent)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void manageConnection(String connectionUrl) {
        webSocketOperations = WebSocketListener.getInstance(connectionUrl);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public AbstractChatControlVOperations getvOps() {
        return vOps;
    }

    public void setvOps(AbstractChatControlVOperations vOps) {
        this.vOps = vOps;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent webSocketEvent) {
        try {
            if (webSocketEvent != null && webSocketEvent.getMessage() != null) {
                Log.e(AbstractChatPOpsImpl.class.getSimpleName(), webSocketEvent.getMessage());
            }
            if (webSocketEvent.getMessage() != null) {
                switch (webSocketEvent.getMessageType()) {
                    case RECEIVED:
                        SocketResponse socketResponse = Utilities.getParsedSocketResponse(gson, webSocketEvent.getMessage());
                        handleRecentChatCases(socketResponse);
                        break;
                    case REFRESH_SCREEN:
                        getInvitations();
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleRecentChatCases(SocketResponse socketResponse) {
        if (socketResponse != null) {
            try {
                switch (socketResponse.getAction()) {
                    case 1005:
                        invitationResponses = (ArrayList<InvitationResponse>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), InvitationResponse.class);
                        if (invitationResponses != null && !invitationResponses.isEmpty()) {
                            calculateInvitations(invitationResponses);
                        } else {
                            vOps.showGroupInvitationsCount(0);
                            vOps.showInvitationsCount(0);
                        }
                        break;
                    case 1006:
                        InvitationResponse invitationResponse = (InvitationResponse) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), InvitationResponse.class);
                        if (invitationResponses != null && !invitationResponses.isEmpty()) {
                            invitationResponses.add(invitationResponse);
                            calculateInvitations(invitationResponses);
                        } else {
                            invitationResponses = new ArrayList<InvitationResponse>();
                            invitationResponses.add(invitationResponse);
                            calculateInvitations(invitationResponses);
                        }
                        break;
                    case 3002:
                    case 3003:
                        getRecentChats();
                        break;
                    case 3004:
                        if (recentMessages != null)
                            recentMessages.clear();
                        recentMessages = (ArrayList<RecentMessage>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), RecentMessage.class);
                        checkForUnReadMessage(recentMessages);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void calculateInvitations(ArrayList<InvitationResponse> invitationResponses) {
        int groupInvitationCount = 0;
        int buddiesInvitationsCount = 0;
        try {
            for (InvitationResponse invitationResponse : invitationResponses) {
                if (invitationResponse.getGroupId() > 0) {
                    groupInvitationCount++;
                } else {
                    buddiesInvitationsCount++;
                }
            }
            vOps.showGroupInvitationsCount(groupInvitationCount);
            vOps.showInvitationsCount(buddiesInvitationsCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkForUnReadMessage(ArrayList<RecentMessage> recentMessages) {
        try {
            if (recentMessages != null && !recentMessages.isEmpty()) {
                int unreadMessageCount = 0;
                for (RecentMessage recentMessage : recentMessages) {
                    if (recentMessage.getUnreadMsgCount() > 0) {
                        unreadMessageCount += recentMessage.getUnreadMsgCount();
                    }
                }
                vOps.showRecentCountImage(unreadMessageCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerEventBus() {
        try {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterBus() {
        try {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getInvitations() {
        try {
            SocketEvents.GetChatEvent getChatEvent = new SocketEvents.GetChatEvent(123, Configuration.getInstance().getClient().getValidationCode(), 1005);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, gson.toJson(getChatEvent)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearDownloadingList() {
        try {
            if (Utilities.downloadingList != null) {
                Utilities.downloadingList.clear();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
