/*
 * Loads the buddy and group lists over the socket, merges them into one headed list for the view,
 * tracks which entries are selected, and sends the shared EventChat to each selected one.
 * getGroupsFriends starts both loads. Socket replies arrive on the main thread through
 * onMessageEvent, handleBuddyActions stores each list and sets its loaded flag, and
 * checkForCompletion builds the combined list only once both flags are set. manageItem toggles an
 * entry's selected state and keeps listOfids in step, and share walks that map to send one message
 * per id.
 */
package com.normevo.greyocc.fragments.buddy.share;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.fragments.buddy.buddies.BuddiesPOpsImpl;
import com.normevo.greyocc.fragments.buddy.recentchats.ChatsAbstractOpsImpl;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.HeadResponse;
import com.normevo.greyocc.model.chat.SocketEvents;
import com.normevo.greyocc.model.chat.SocketResponse;
import com.normevo.greyocc.model.chat.SocketResponseObj;
import com.normevo.greyocc.model.event.EventChat;
import com.normevo.greyocc.utils.NorthstarJSON;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class SharePOpsImpl extends ChatsAbstractOpsImpl implements SharePOps {
    /**
     * Set once the matching socket reply has been handled, even when parsing it failed. These
     * flags are never cleared, so every later reply rebuilds and resends the combined list.
     */
    private boolean friendsLoaded;
    private boolean groupsLoaded;
    private final ShareVOps vOps;
    private ArrayList<BuddyResponse> buddiesList;
    private ArrayList<GroupResponse> groupsList;
    /**
     * Combined list handed to the view. The same instance is cleared and refilled on each
     * completed load.
     */
    private ArrayList<SocketResponseObj> list = new ArrayList<>();
    // selected recipient ids, mapped to whether the id is a group
    private HashMap<Integer, Boolean> listOfids = new HashMap<>();

    public SharePOpsImpl(Context mContext, ShareVOps vOps) {
        super(mContext);
        this.vOps = vOps;
    }

    @Override
    public void getBuddies() {
        super.getBuddies();
    }

    @Override
    public void getGroups() {
        super.getGroups();
    }

    /**
     * Left empty, so this screen requests no invitations.
     */
    @Override
    public void getInvitations() {

    }

    /**
     * Sends one SendMessage per entry in listOfids, so the recipients are exactly the ids toggled
     * on through manageItem. With no selection nothing is sent, but the confirmation still
     * appears. If building or sending a message throws, the earlier ones have already gone out and
     * the confirmation is skipped.
     */
    @Override
    public void share(EventChat reservation, int messageType) {
        try {
            final Iterator<Map.Entry<Integer, Boolean>> itr = listOfids.entrySet().iterator();
            while (itr.hasNext()) {
                final Map.Entry<Integer, Boolean> entry = itr.next();
                System.out.println(entry.getKey() + " = " + entry.getValue());
                boolean isGroup = entry.getValue();
                int receipientId = entry.getKey();
                Gson gson = this.gson;
                // The reservation is serialized again for each recipient, and the JSON string is
                // the same every time.
                String json = !(gson instanceof Gson) ? gson.toJson(reservation) : GsonInstrumentation.toJson((Gson) gson, (Object) reservation);
                // action 123, event type 3001
                SocketEvents.SendMessage sendMessage = new SocketEvents.SendMessage(
                        123,
                        Configuration.getInstance().getClient().getValidationCode(),
                        3001,
                        json,
                        receipientId,
                        messageType,
                        isGroup
                );
                // sendEvent is inherited. Each message carries the client's validation code from
                // the Configuration singleton together with the recipient id and its isGroup flag.
                sendEvent(sendMessage);
            }
            vOps.showMessage("Reservation shared with selected buddies/groups");
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void getGroupsFriends() {
        // Both requests go out back to back and their replies may arrive in either order, which is
        // why checkForCompletion waits on both flags.
        getBuddies();
        getGroups();
    }

    @Override
    public void manageItem(SocketResponseObj object) {
        try {
            if (object instanceof BuddyResponse) {
                BuddyResponse buddyResponse = (BuddyResponse) object;
                if (!buddyResponse.isSelected()) {
                    listOfids.put(buddyResponse.getMemberId(), false);
                } else if (listOfids.containsKey(buddyResponse.getMemberId())) {
                    listOfids.remove(buddyResponse.getMemberId());
                }
                buddyResponse.setSelected(buddyResponse.isSelected() ? false : true);
            } else if (object instanceof GroupResponse) {
                GroupResponse buddyResponse = (GroupResponse) object;
                if (!buddyResponse.isSelected()) {
                    listOfids.put(buddyResponse.getGroupId(), true);
                } else if (listOfids.containsKey(buddyResponse.getGroupId())) {
                    listOfids.remove(buddyResponse.getGroupId());
                }
                buddyResponse.setSelected(buddyResponse.isSelected() ? false : true);
            }
            // The view is told only after the flag flips, so the refreshed row shows the new
            // state.
            vOps.update(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        if (event != null && event.getMessage() != null) {
            Log.e(BuddiesPOpsImpl.class.getSimpleName(), event.getMessage());
        }
        if (event.getMessage() != null) {
            switch (event.getMessageType()) {
                case RECEIVED:
                    SocketResponse socketResponse = Utilities.getParsedSocketResponse(gson, event.getMessage());
                    handleBuddyActions(socketResponse);
                    break;
            }
        }
    }

    private void handleBuddyActions(SocketResponse socketResponse) {
        if (socketResponse != null) {
            try {
                // Actions other than the two list replies are ignored.
                switch (socketResponse.getAction()) {
                    // buddies list
                    case 2001:
                        try {
                            setBuddiesList((ArrayList<BuddyResponse>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), BuddyResponse.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The flag is set even if parsing threw. In that case buddiesList keeps
                        // its earlier value, possibly null, and the Friends section is left out.
                        setFriendsLoaded(true);
                        checkForCompletion();
                        break;
                    // groups list
                    case 4007:
                        try {
                            setGroupsList((ArrayList<GroupResponse>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), GroupResponse.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setGroupsLoaded(true);
                        checkForCompletion();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the view list once both loads are done. With two buddies and one group the result is
     * [Friends header, buddy1, buddy2, Groups header, group1]. With no buddies the Groups header
     * comes first, and with both lists empty or null an empty list is still sent to the view.
     */
    private void checkForCompletion() {
        try {
            if (isFriendsLoaded() && isGroupsLoaded()) {
                list.clear();
                if (getBuddiesList() != null && !getBuddiesList().isEmpty()) {
                    HeadResponse buddiesObj = addHeader("Friends");
                    if (buddiesObj != null) {
                        list.add(0, buddiesObj);
                    }
                    list.addAll(getBuddiesList());
                }
                if (getGroupsList() != null && !getGroupsList().isEmpty()) {
                    HeadResponse groupsObj = addHeader("Groups");
                    if (groupsObj != null) {
                        // Inserting at index 0 into an empty list and appending give the same
                        // position, so the Groups header always comes right before its groups.
                        if (list.size() == 0) {
                            list.add(0, groupsObj);
                        } else {
                            list.add(groupsObj);
                        }
                    }
                    list.addAll(getGroupsList());
                }
                vOps.showGroupsList(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if building the header throws. Callers then leave that header out but still add
     * the section's items.
     */
    private HeadResponse addHeader(String title) {
        HeadResponse headObj = null;
        try {
            headObj = new HeadResponse(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headObj;
    }

    public boolean isFriendsLoaded() {
        return friendsLoaded;
    }

    public void setFriendsLoaded(boolean friendsLoaded) {
        this.friendsLoaded = friendsLoaded;
    }

    public boolean isGroupsLoaded() {
        return groupsLoaded;
    }

    public void setGroupsLoaded(boolean groupsLoaded) {
        this.groupsLoaded = groupsLoaded;
    }

    public ArrayList<GroupResponse> getGroupsList() {
        return groupsList;
    }

    public void setGroupsList(ArrayList<GroupResponse> groupsList) {
        this.groupsList = groupsList;
    }

    public ArrayList<BuddyResponse> getBuddiesList() {
        return buddiesList;
    }

    public void setBuddiesList(ArrayList<BuddyResponse> buddiesList) {
        this.buddiesList = buddiesList;
    }
}
