/*
 * Drives the buddies screen. It fetches buddy, blocked, invitation and group lists by posting
 * socket requests on the EventBus, and it renders the parsed replies through a BuddiesVOps view.
 * Each tab method (getBuddies, getBlocked, getInvitations, getGroups, getGroupInvitations) stores
 * the tab in selection, marks it on the view and posts a request carrying an action code.
 * onMessageEvent later parses the reply, and handleBuddyActions routes it by the reply's action
 * code and the current selection. The cached lists buddies, invitationResponses and groupResponses
 * are filled by those replies and reused by search for local filtering. registerEventBus must be
 * called before any reply can reach this presenter.
 */
package com.normevo.greyocc.fragments.buddy.buddies;

import android.content.Context;
import android.util.Log;

import com.iceteck.silicompressorr.SiliCompressor;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.dao.ChatConstants.BUDDY_OPTION;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.fragments.buddy.recentchats.ChatsAbstractOpsImpl;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.InvitationResponse;
import com.normevo.greyocc.model.chat.RecentMessage;
import com.normevo.greyocc.model.chat.SocketEvents;
import com.normevo.greyocc.model.chat.SocketResponse;
import com.normevo.greyocc.model.member.ChatConfigurations;
import com.normevo.greyocc.utils.NorthstarJSON;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter class to manage Buddies and List
 */
@Instrumented
public class BuddiesPOpsImpl extends ChatsAbstractOpsImpl implements BuddiesPOps, GroupsPOps {
    private Context context;
    private BuddiesVOps buddiesVOps;
    /**
     * Current tab. handleBuddyActions uses it to decide which buddies or invitations to keep, and
     * search uses it to pick the list to filter. The tab methods write it, and so do accept and
     * reject; it stays null until one of them runs.
     */
    private BUDDY_OPTION selection;
    /**
     * Holds either the unblocked or the blocked buddies, depending on selection when the last 2001
     * reply arrived. Each such reply clears and refills it.
     */
    private ArrayList<BuddyResponse> buddies = new ArrayList<>();
    private ArrayList<BuddyResponse> blockedBuddies = new ArrayList<>();
    /**
     * Replaced by each 1005 reply after that reply is filtered down to buddy invitations or group
     * invitations, depending on selection.
     */
    private ArrayList<InvitationResponse> invitationResponses = new ArrayList<>();
    /**
     * Replaced by each 4007 reply. A null or empty parse result is swapped for a fresh list so the
     * view and search still get a list.
     */
    private ArrayList<GroupResponse> groupResponses = new ArrayList<>();
    /**
     * May be null. Only configureInvitations reads it.
     */
    private final ChatConfigurations chatConfigurations;
    /**
     * filePath, extension and file keep the results of the last getFile compression. A later
     * failing or non-image call leaves them holding the previous image.
     */
    private String filePath;
    private String extension;
    private File file;
    private int memberId;


    /**
     * super(context) runs first, then the view, configuration and member id are stored. The
     * constructor does not register on the EventBus; the owner calls registerEventBus to receive
     * replies.
     */
    public BuddiesPOpsImpl(Context context, BuddiesVOps buddiesVOps, ChatConfigurations chatConfigurations, int memberId) {
        super(context);
        setContext(context);
        setBuddiesVOps(buddiesVOps);
        this.chatConfigurations=chatConfigurations;
        setMemberId(memberId);
    }

    /**
     * To get buddies from server
     */
    @Override
    public void getBuddies() {
        try {
            // Set before the request goes out, so the 2001 reply keeps only buddies the user has
            // not blocked.
            selection = BUDDY_OPTION.BUDDY;
            buddiesVOps.showMarked(selection);
            String user = Configuration.getInstance().getClient().getValidationCode();
            int action = 2001;
            // Every request built in this class passes the same leading 123; only the action code
            // and payload differ.
            SocketEvents.GetChatEvent getBuddies = new SocketEvents.GetChatEvent(123, user, action);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, gson.toJson(getBuddies)));
        } catch (Exception e) {
            // Any failure, such as a missing client configuration, is only printed. The tab may
            // already be marked even though no request was sent.
            e.printStackTrace();
        }
    }

    /**
     * To get Invitations from server
     */
    @Override
    public void getInvitations() {
        try {
            // INVITATIONS makes the 1005 reply drop entries with a positive group id and show the
            // full list instead of a count.
            selection = BUDDY_OPTION.INVITATIONS;
            buddiesVOps.showMarked(selection);
            String user = Configuration.getInstance().getClient().getValidationCode();
            int action = 1005;
            SocketEvents.GetChatEvent getBuddies = new SocketEvents.GetChatEvent(123, user, action);
            // Sent through the inherited sendEvent helper rather than posted here directly.
            sendEvent(getBuddies);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * To get Invitations from server
     */
    @Override
    public void getInvitationsWithoutSelection() {
        // Leaves selection and the marked tab untouched, so the reply is filtered and shown for
        // whichever tab is active. handleBuddyActions calls this to refresh after invitation
        // actions.
        try {
            String user = Configuration.getInstance().getClient().getValidationCode();
            int action = 1005;
            SocketEvents.GetChatEvent getBuddies = new SocketEvents.GetChatEvent(123, user, action);
            sendEvent(getBuddies);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * To get blocked buddies
     */
    @Override
    public void getBlocked() {
        try {
            // getBlocked sends the same 2001 request as getBuddies. Only selection tells the reply
            // handler to keep the blocked subset.
            selection = BUDDY_OPTION.BLOCKED;
            buddiesVOps.showMarked(selection);
            String user = Configuration.getInstance().getClient().getValidationCode();
            int action = 2001;
            SocketEvents.GetChatEvent getBuddies = new SocketEvents.GetChatEvent(123, user, action);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, gson.toJson(getBuddies)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To register @{@link BuddiesPOpsImpl}
     */
    @Override
    public void registerEventBus() {
        try {
            // The guard stops a repeated call from registering twice, which EventBus rejects with
            // an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To accept invitations
     *
     * @param invitationResponse
     */
    @Override
    public void accept(InvitationResponse invitationResponse, BUDDY_OPTION type) {
        // A null invitation sends nothing and leaves selection unchanged.
        if (invitationResponse != null) {
            try {
                // Taking the caller's type decides how the follow-up invitation refetch is
                // filtered once the 1002 reply arrives.
                selection = type;
                String user = Configuration.getInstance().getClient().getValidationCode();
                int action = 1002;
                // Only the invitation id from the response identifies the invitation to accept.
                SocketEvents.InvitationEvent acceptInvitation = new SocketEvents.InvitationEvent(123, user, action, invitationResponse.getInvitationId());
                EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, getJson(acceptInvitation)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * To Reject invitations
     *
     * @param invitationResponse
     */
    @Override
    public void reject(InvitationResponse invitationResponse, BUDDY_OPTION type) {
        if (invitationResponse != null) {
            try {
                // Same flow as accept with action 1003; the reply triggers the same invitation
                // refetch.
                selection = type;
                String user = Configuration.getInstance().getClient().getValidationCode();
                int action = 1003;
                SocketEvents.InvitationEvent acceptInvitation = new SocketEvents.InvitationEvent(123, user, action, invitationResponse.getInvitationId());
                EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, getJson(acceptInvitation)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * To search in current List
     *
     * @param text
     */
    @Override
    public void search(String text) {
        // Null text does nothing. Empty text restores the full cached list for the current tab;
        // other text filters it.
        if (text != null) {
            try {
                if (text.isEmpty()) {
                    switch (selection) {

                        case INVITATIONS:
                            buddiesVOps.showInvitations(invitationResponses);
                            break;
                        case BUDDY:
                            buddiesVOps.showBuddies(buddies);
                            break;
                        case BLOCKED:
                            // On the BLOCKED tab the buddies list already holds only blocked
                            // buddies, so it is shown as the blocked list.
                            buddiesVOps.showBlocked(buddies);
                            break;
                        case GROUPS:
                            buddiesVOps.showGroups(groupResponses);
                            break;
                        case GROUP_INVITATIONS:
                            buddiesVOps.showInvitations(invitationResponses);
                            break;
                    }
                } else if (selection == BUDDY_OPTION.INVITATIONS || selection == BUDDY_OPTION.GROUP_INVITATIONS) {
                    // An empty or null cache shows nothing, so the view keeps its previous rows.
                    if (invitationResponses != null && !invitationResponses.isEmpty()) {
                        ArrayList<InvitationResponse> tempInvitationResponses = new ArrayList<>();
                        for (InvitationResponse invitationResponse : invitationResponses) {
                            // Case-insensitive substring match on the sender name; for example,
                            // "an" matches "Dana".
                            if (invitationResponse.getSenderName().toLowerCase().contains(text.toLowerCase())) {
                                tempInvitationResponses.add(invitationResponse);
                            }
                        }
                        buddiesVOps.showInvitations(tempInvitationResponses);
                    }
                } else if (selection == BUDDY_OPTION.GROUPS) {
                    if (groupResponses != null && !groupResponses.isEmpty()) {
                        ArrayList<GroupResponse> tempGroupResponses = new ArrayList<>();
                        for (GroupResponse groupResponse : groupResponses) {
                            // Same case-insensitive substring test, applied to group names.
                            if (groupResponse.getGroupName().toLowerCase().contains(text.toLowerCase())) {
                                tempGroupResponses.add(groupResponse);
                            }
                        }
                        buddiesVOps.showGroups(tempGroupResponses);
                    }
                } else {
                    // The remaining tabs, BUDDY and BLOCKED, both filter buddies. The inner switch
                    // picks the view method that renders the matches.
                    if (buddies != null && !buddies.isEmpty()) {
                        ArrayList<BuddyResponse> tempBuddyRespons = new ArrayList<>();
                        for (BuddyResponse buddyResponse : buddies) {
                            if (buddyResponse != null && buddyResponse.getName().toLowerCase().contains(text.toLowerCase())) {
                                tempBuddyRespons.add(buddyResponse);
                            }
                        }
                        switch (selection) {
                            case BUDDY:
                                buddiesVOps.showBuddies(tempBuddyRespons);

                                break;
                            case BLOCKED:
                                buddiesVOps.showBlocked(tempBuddyRespons);
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * To set information in pickers
     *
     * @param object can be group or buddy
     */
    @Override
    public void managePicker(Object object) {
        try {
            // Any other type, including null, fails both instanceof checks and is ignored.
            if (object instanceof GroupResponse) {
                buddiesVOps.showGroupPicker((GroupResponse) object);
            } else if (object instanceof BuddyResponse) {
                buddiesVOps.showFriendPicker((BuddyResponse) object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To configure Invitation options
     */
    @Override
    public void configureInvitations() {
        try {
            // Invitations are hidden only when a configuration exists and disables them; a null
            // configuration leaves them visible.
            if (chatConfigurations != null && !chatConfigurations.isInvitationsEnabled()) {
                buddiesVOps.hideInvitations();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public BuddiesVOps getBuddiesVOps() {
        return buddiesVOps;
    }

    public void setBuddiesVOps(BuddiesVOps buddiesVOps) {
        this.buddiesVOps = buddiesVOps;
    }

    /**
     * Delivered on the Android main thread, so view methods are called directly. Events this
     * presenter posts with type SEND also arrive here but match no case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent webSocketEvent) {
        if (webSocketEvent != null && webSocketEvent.getMessage() != null) {
            Log.e("B&Ds Presenter:  ", webSocketEvent.getMessage());
        }
        if (webSocketEvent.getMessage() != null) {
            switch (webSocketEvent.getMessageType()) {
                case RECEIVED:
                    // The parsed reply is handed to handleBuddyActions, which ignores a null
                    // result.
                    SocketResponse socketResponse = Utilities.getParsedSocketResponse(gson, webSocketEvent.getMessage());
                    handleBuddyActions(socketResponse);
                    break;
                case NOTIFICATION_COUNT:
                    try {
                        // A notification count carries no data used here; it only asks the view to
                        // refresh its badge.
                        buddiesVOps.showInvitationsCountForBuddies();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Dispatches on the reply's action code. Codes 2001, 1005 and 4007 carry lists that replace
     * the cached ones. The other listed codes only trigger a fresh fetch for the current tab, so
     * the screen catches up after a change, and unlisted codes are ignored.
     */
    private void handleBuddyActions(SocketResponse socketResponse) {
        try {
            if (socketResponse != null) {
                switch (socketResponse.getAction()) {
                    case 2001:
                        // Cleared before parsing, so a null parse leaves an empty list rather than
                        // the previous tab's entries.
                        buddies.clear();
                        ArrayList<BuddyResponse> buddiesTemp = (ArrayList<BuddyResponse>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), BuddyResponse.class);
                        boolean hideBlock=false;
                        if (buddiesTemp != null) {
                            for (BuddyResponse buddyResponse : buddiesTemp) {
                                // Each buddy is kept or dropped by the tab active when the reply
                                // arrives, and other tabs keep none. For example, a reply with A
                                // (unblocked) and B (blocked by the user) yields [A] on BUDDY and
                                // [B] on BLOCKED.
                                switch (selection) {
                                    case BUDDY:
                                        if (!buddyResponse.isYouBlockedBuddy()) {
                                            buddies.add(buddyResponse);

                                        } else if (buddyResponse.isYouBlockedBuddy()) {
                                            // Finding any blocked buddy while on BUDDY turns on
                                            // the blocked panel below; otherwise it is hidden.
                                            hideBlock=true;
                                        }
                                        break;
                                    case BLOCKED:

                                        if (buddyResponse.isYouBlockedBuddy()) {
                                            buddies.add(buddyResponse);
                                        }
                                        break;

                                }
                            }
                            switch (selection) {
                                case BUDDY:
                                    buddiesVOps.showBuddies(buddies);
                                    if(hideBlock){
                                        buddiesVOps.showBlockedPanel();
                                    }

                                    else{
                                        buddiesVOps.hideBlocked();
                                    }
                                    break;
                                case BLOCKED:
                                    // When no blocked buddies remain, the screen falls back to the
                                    // buddy tab. getBuddies resets selection and sends a fresh
                                    // 2001 request.
                                    if (buddies != null && !buddies.isEmpty()) {
                                        buddiesVOps.showBlocked(buddies);
                                    } else {
                                        getBuddies();
                                    }
                                    break;
                            }
                        }
                        break;
                    case 1001:
                    case 1002:
                    case 1003:
                    case 1004:
                    case 1006:

                        // These codes only trigger an invitation refetch, and both branches send
                        // the same 1005 request. The unchanged selection later decides whether
                        // buddy or group invitations survive the filter.
                        switch (selection) {
                            case INVITATIONS:
                            case BUDDY:
                            case BLOCKED:
                                getInvitationsWithoutSelection();
                                break;
                            case GROUPS:
                            case GROUP_INVITATIONS:
                                getGroupInvitationsWithoutMark();
                                break;
                        }
                        break;
                    case 1005:
                        try {
                            // The old list is cleared, then replaced by the parsed result, which
                            // may be null.
                            invitationResponses.clear();
                            invitationResponses = (ArrayList<InvitationResponse>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), InvitationResponse.class);
                            if (invitationResponses != null && !invitationResponses.isEmpty()) {

                                // Filters in place through the iterator, avoiding a
                                // ConcurrentModificationException. Buddy-side tabs drop entries
                                // with a positive group id, and group tabs drop entries with group
                                // id 0. For example, group ids [0, 7] leave [0] on INVITATIONS and
                                // [7] on GROUP_INVITATIONS.
                                Iterator<InvitationResponse> iterator = invitationResponses.iterator();
                                while(iterator.hasNext()){
                                    if(selection==BUDDY_OPTION.INVITATIONS||selection==BUDDY_OPTION.BUDDY||selection==BUDDY_OPTION.BLOCKED){
                                        InvitationResponse invitationResponse=iterator.next();
                                        if(invitationResponse!=null&&invitationResponse.getGroupId()>0)
                                        {
                                            iterator.remove();
                                        }
                                    }
                                    else {
                                        InvitationResponse invitationResponse=iterator.next();
                                        if(invitationResponse!=null&&invitationResponse.getGroupId()==0)
                                        {
                                            iterator.remove();
                                        }
                                    }
                                }

                                // Only the invitation tabs render the list; the other tabs get
                                // just the remaining count, for example 1 after the filter above.
                                if (selection == BUDDY_OPTION.INVITATIONS||selection==BUDDY_OPTION.GROUP_INVITATIONS) {
                                    buddiesVOps.showInvitations(invitationResponses);
                                } else {
                                    buddiesVOps.showInvitationsCount(invitationResponses.size());
                                }
                            } else {
                                // A null or empty parse is replaced by a fresh list, so later
                                // clear and search calls have a list to use; the count shown is
                                // then 0.
                                invitationResponses = new ArrayList<>();
                                if (selection == BUDDY_OPTION.INVITATIONS||selection==BUDDY_OPTION.GROUP_INVITATIONS) {
                                    buddiesVOps.showInvitations(invitationResponses);
                                } else {
                                    buddiesVOps.showInvitationsCount(invitationResponses.size());
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2002:
                    case 2003:
                    case 2004:
                    case 2006:
                    case 5001:
                    case 5002:
                    case 5003:
                    case 5006:
                    case 1007:
                    {
                        // These codes refetch the active buddy, blocked or group tab. Invitation
                        // tabs are not refreshed here.
                        switch (selection) {
                            case BUDDY:
                                getBuddies();
                                break;
                            case BLOCKED:
                                getBlocked();
                                break;
                            case GROUPS:
                                getGroups();
                                break;
                        }
                    }
                    break;

                    //Groups
                    case 4007:
                        try {

                            // Group replies replace the cache the same way as invitations, without
                            // any filtering by selection.
                            groupResponses.clear();
                            groupResponses = (ArrayList<GroupResponse>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), GroupResponse.class);
                            if (groupResponses != null && !groupResponses.isEmpty()) {
                                buddiesVOps.showGroups(groupResponses);
                            } else {
                                groupResponses = new ArrayList<>();
                                buddiesVOps.showGroups(groupResponses);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4001:
                    case 4002:
                    case 4003:
                    case 4005:
                    case 4006:
                    case 4008:
                        // These group codes always refetch groups, which also switches selection
                        // and the marked tab to GROUPS.
                        getGroups();
                        break;


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public ArrayList<BuddyResponse> getBlockedBuddies() {
        return blockedBuddies;
    }

    public void setBlockedBuddies(ArrayList<BuddyResponse> blockedBuddies) {
        this.blockedBuddies = blockedBuddies;
    }

    @Override
    public void getGroups() {
        try {
            // Marking GROUPS first means search filters groupResponses once the 4007 reply fills
            // it.
            selection = BUDDY_OPTION.GROUPS;
            buddiesVOps.showMarked(selection);
            String user = Configuration.getInstance().getClient().getValidationCode();
            int action = 4007;
            SocketEvents.GetChatEvent getGroups = new SocketEvents.GetChatEvent(123, user, action);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, getJson(getGroups)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGroupInvitations() {
        try {
            // Sends the same 1005 request as getInvitations. GROUP_INVITATIONS makes the reply
            // keep only entries with a non-zero group id.
            selection = BUDDY_OPTION.GROUP_INVITATIONS;
            buddiesVOps.showMarked(selection);
            int action = 1005;
            String user = Configuration.getInstance().getClient().getValidationCode();
            SocketEvents.GetChatEvent getBuddies = new SocketEvents.GetChatEvent(123, user, action);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, gson.toJson(getBuddies)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void getGroupInvitationsWithoutMark() {
        try {
            // Same request as getInvitationsWithoutSelection but posted directly; neither touches
            // selection.
            int action = 1005;
            String user = Configuration.getInstance().getClient().getValidationCode();
            SocketEvents.GetChatEvent getBuddies = new SocketEvents.GetChatEvent(123, user, action);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, gson.toJson(getBuddies)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeGroupName(GroupResponse groupResponse, String name, String pictureName) {

        // A null group sends nothing. The 4002 reply falls under the group codes that call
        // getGroups, so the list refreshes once the server answers, while the pickers are hidden
        // right after sending.
        if (groupResponse != null) {
            try {
                String user = Configuration.getInstance().getClient().getValidationCode();
                int action = 4002;
                SocketEvents.UpdateGroupName updateGroupName = new SocketEvents.UpdateGroupName(123, user, action, groupResponse.getGroupId(), name, pictureName);
                sendEvent(updateGroupName);
                buddiesVOps.hideAllPickers();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void block(RecentMessage recentMessage) {
        // The parent sends the block request, then the active buddy or blocked tab is refetched at
        // once. Other tabs are not refetched.
        super.block(recentMessage);
        switch (selection) {

            case BUDDY:
                getBuddies();
                break;
            case BLOCKED:
                getBlocked();
                break;
        }
    }

    @Override
    public void unBlock(RecentMessage recentMessage) {
        // Mirrors block: the parent sends the request, then the active buddy or blocked tab is
        // refetched.
        super.unBlock(recentMessage);
        switch (selection) {

            case BUDDY:
                getBuddies();
                break;
            case BLOCKED:
                getBlocked();
                break;
        }
    }

    public ArrayList<GroupResponse> getGroupResponses() {
        return groupResponses;
    }

    public void setGroupResponses(ArrayList<GroupResponse> groupResponses) {
        this.groupResponses = groupResponses;
    }

    @Override
    public void leaveGroup(RecentMessage recentMessage) {
        super.leaveGroup(recentMessage);
        // Refetching groups also moves selection and the marked tab to GROUPS.
        getGroups();
    }

    @Override
    public void deleteGroup(RecentMessage recentMessage) {
        // Removes the row by position instead of refetching. The position is the first index in
        // groupResponses whose group id equals the deleted group's, so the view's list order has
        // to match groupResponses. Nothing is removed when the cache is empty or the message has
        // no group.
        try {
            super.deleteGroup(recentMessage);
            buddiesVOps.hideAllPickers();
            if (groupResponses != null && !groupResponses.isEmpty()) {
                if ((recentMessage.getGroup() != null)) {
                    for (int i = 0; i < groupResponses.size(); i++) {
                        if (groupResponses.get(i).getGroupId() == recentMessage.getGroup().getGroupId()) {
                            buddiesVOps.deleteGroup(i);
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public File getFile(Object fileObject) {
        try {
            if (fileObject != null) {
                if (fileObject instanceof ChosenImage) {
                    ChosenImage img = (ChosenImage) fileObject;
                    // Compresses the original image into the same directory as the original. The
                    // compressed path and the original extension are then passed to
                    // Utilities.getFile.
                    filePath = SiliCompressor.with(context).compress(img.getFilePathOriginal(), new File(img.getFilePathOriginal()).getParentFile(), false);
                    extension = img.getExtension();
                    file = Utilities.getFile(filePath, extension, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the field, so a failing call or a non-image argument returns the previously
        // produced file, or null if none was produced yet.
        return file;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
