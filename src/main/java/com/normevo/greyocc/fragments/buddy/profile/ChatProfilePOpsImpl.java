/*
 * Presents one buddy or group profile. handleProfile picks the branch. Buddy data arrives through
 * MemberManager callbacks, while group data and the results of edits arrive as websocket replies
 * delivered through EventBus. For a buddy, roster settings are fetched first, and only their
 * success triggers the member lookup; a separate friend-info request fills tags and shared groups.
 * For a group, a participant request is sent, and its reply, matched by action code in
 * handleBuddyActions, fills the member list and the creator label. Fields kept across calls, such
 * as the shown group, the participant list and the recipient being removed, let later replies act
 * on earlier requests.
 */
package com.normevo.greyocc.fragments.buddy.profile;

import android.content.Context;
import android.util.Log;

import com.iceteck.silicompressorr.SiliCompressor;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.MemberDetails;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.fragments.buddy.buddies.BuddiesPOpsImpl;
import com.normevo.greyocc.fragments.buddy.recentchats.ChatsAbstractOpsImpl;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.model.chat.BuddyInfo;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.BuddyTags;
import com.normevo.greyocc.model.chat.GroupRecipient;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.RecentMessage;
import com.normevo.greyocc.model.chat.SocketEvents;
import com.normevo.greyocc.model.chat.SocketResponse;
import com.normevo.greyocc.utils.NorthstarJSON;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatProfilePOpsImpl extends ChatsAbstractOpsImpl implements
        ChatProfilePOps {

    private final ChatProfileVOps vOps;
    /**
     * The current user's member id. A group whose createdBy equals it is shown as created by
     * "You", with admin controls.
     */
    private final int memberId;
    private final MemberManager memberManager;
    /**
     * Set by handleProfile. The friend-info callback checks it so that tags are not shown once the
     * screen is in group mode.
     */
    private boolean isGroup;
    private BuddyInfo buddyInfo;

    /**
     * The profile last passed to handleProfile, one field per mode. The socket reply branches read
     * and update groupResponse.
     */
    BuddyResponse buddyResponse;
    GroupResponse groupResponse;

    private MemberDetails memberDetails;
    private MemberProfileProperties memberRoasterProperties;
    /**
     * Participant list from the last non-empty participant reply. The removal reply looks up
     * indexes in it.
     */
    private ArrayList<GroupRecipient> groupRecipients;
    /**
     * Recipient passed to the last removal request, kept so that the removal reply can find which
     * row to update.
     */
    private int groupRecipientId;

    /**
     * Results of the last getFile call. file is returned even when a later call produces nothing
     * new.
     */
    private String filePath;
    private String extension;
    private File file;


    public ChatProfilePOpsImpl(Context context, ChatProfileVOps vOps, int memberId) {
        super(context);
        this.vOps = vOps;
        this.memberManager = new MemberManager(context);
        this.memberId = memberId;
    }


    @Override
    public void handleProfile(Object object, boolean isGroup) {
        try {
            setGroup(isGroup);
            if (object instanceof GroupResponse) {
                groupResponse = (GroupResponse) object;
                vOps.hideTags();
                vOps.hideGroupsInfo();
                vOps.setGroupEvents();
                vOps.showGroupsInfo(groupResponse);
                // request the group participants
                removeGroupMember(groupResponse.getGroupId());

            } else {
                buddyResponse = (BuddyResponse) object;
                vOps.setBuddyEvents();
                // Starts the roster-settings fetch, which on success chains into getMemberInfo for
                // the same member id.
                getMemberRoasterProperties(buddyResponse.getMemberId());
                vOps.hideGroupMembers();
                getInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches friend info for the buddy id, separately from the member lookup, to fill the tags
     * and shared-groups sections.
     */
    private void getInfo() {
        try {

            vOps.showLoaders();
            MemberManager memberManager = new MemberManager(context);
            memberManager.getFriendInfo(buddyResponse.getBuddyId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOps.hideLoaders();
                    if (response.isValid()) {
                        setBuddyInfo((BuddyInfo) response.getResponse());
                        // Skipped if handleProfile switched to group mode before this reply
                        // arrived.
                        if (getBuddyInfo() != null && !isGroup()) {
                            vOps.showTagsInfo(getBuddyInfo().getBuddyTags());
                            vOps.showFriendGroups(getBuddyInfo().getCommonGroups());
                        }
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getMemberInfo(int recipientId) {

        try {
            vOps.showLoaders();
            getMemberManager().getMember(recipientId, new OnFetchData() {
                @Override
                public void receivedData(final Response response) {
                    vOps.hideLoaders();
                    if (response.isValid()) {

                        setMemberDetails((MemberDetails) response.getResponse());

                        if (getMemberDetails() != null && memberRoasterProperties != null) {

                            vOps.showFriendInfo((MemberDetails) response.getResponse(),
                                    memberRoasterProperties);
                        } else {
                            vOps.hideContactInfo();
                        }

                    } else {
                        vOps.showMessage("Unable to get member info");
                        vOps.hideContactInfo();
                    }
                }
            });

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void getMemberRoasterProperties(int memberId) {
        try {
            vOps.showLoaders();
            getMemberManager().getMemberSettings(memberId, Constants.MEMBER_ROASTER_LIST, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOps.hideLoaders();
                    if (response.isValid()) {
                        memberRoasterProperties = (MemberProfileProperties) response.getResponse();
                        if (memberRoasterProperties != null) {
                            getMemberInfo(memberId);
                        } else {
                            vOps.hideContactInfo();
                        }
                    }
                }
            });

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void removeGroupMember(int groupId) {
        try {
            // Sends action 4004. Its reply is handled by the 4004 branch of handleBuddyActions,
            // which fills the participant list.
            SocketEvents.GroupEvents getParticipants = new SocketEvents.GroupEvents(123,Configuration.getInstance().getClient().getValidationCode(),4004,groupId);
            sendEvent(getParticipants);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void removeGroupMember(int groupId, int groupRecipientId) {
        try {
            // Stored before sending so that the 4005 reply can locate this recipient in
            // groupRecipients.
            this.groupRecipientId = groupRecipientId;
            SocketEvents.RemoveParticipant removeParticipant = new SocketEvents.RemoveParticipant(123,Configuration.getInstance().getClient().getValidationCode(),4005,groupId,groupRecipientId);
            sendEvent(removeParticipant);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * EventBus delivers on the main thread, so the view calls made from the reply handlers run on
     * the UI thread. Events arrive only while this presenter is registered, and unRegisterBus ends
     * that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent
                                       event) {
        try {
            if (event != null && event.getMessage() != null) {
                Log.e(BuddiesPOpsImpl.class.getSimpleName(), event.getMessage());
            }
            if (event.getMessage() != null) {
                // Only RECEIVED messages are parsed; other message types are ignored.
                switch (event.getMessageType()) {
                    case RECEIVED:
                        SocketResponse socketResponse = Utilities.getParsedSocketResponse(gson, event.getMessage());
                        handleBuddyActions(socketResponse);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dispatches a parsed reply on its action code. Codes with no case here are ignored, and an
     * exception inside a branch is logged and dropped.
     */
    private void handleBuddyActions(SocketResponse socketResponse) {

        if (socketResponse != null) {
            try {
                switch (socketResponse.getAction()) {

                    case 4002:
                        // Only the name and picture are copied into the stored group;
                        // handleProfile then re-renders it, which also sends a fresh participant
                        // request. This needs a group stored by an earlier handleProfile call.
                        GroupResponse groupResponse = (GroupResponse) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), GroupResponse.class);
                        this.groupResponse.setGroupName(groupResponse.getGroupName());
                        this.groupResponse.setGroupPicture(groupResponse.getGroupPicture());
                        handleProfile(this.groupResponse, true);
                        break;


                    case 4004:
                        // A null or empty list hides the group section instead of showing
                        // participants.
                        ArrayList<GroupRecipient> groupRecipients = (ArrayList<GroupRecipient>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), GroupRecipient.class);
                        if (groupRecipients != null && !groupRecipients.isEmpty()) {
                            setGroupRecipients(groupRecipients);
                            vOps.showGroupParticipants(groupRecipients);
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("Created by: ");
                            // Example: if createdBy is 42 and memberId is 42, the label is
                            // "Created by: You" and the delete and admin controls appear.
                            // Otherwise the participant with recipientId 42 supplies the name, and
                            // if none matches, the label stays "Created by: ".
                            if ((this.groupResponse != null && this.groupResponse.getCreatedBy() == memberId)) {
                                stringBuilder.append("You");
                                vOps.showDeleteGroup();
                                vOps.showAdminControl();
                            } else {
                                for (GroupRecipient groupRecipient : groupRecipients) {
                                    if (groupRecipient.getRecipientId() == this.groupResponse.getCreatedBy()) {
                                        stringBuilder.append(groupRecipient.getRecipientName());
                                        break;
                                    }

                                }
                            }
                            vOps.showGroupCreatedBy(stringBuilder.toString());


                        } else {
                            vOps.hideGroupsInfo();

                        }
                        break;

                    case 4005:
                        if (this.groupRecipients != null && !this.groupRecipients.isEmpty()) {
                            // Example: if the stored groupRecipientIds are 7, 9 and 12 and
                            // groupRecipientId is 9, updateMembers(1) is called.
                            for (int i = 0; i < this.groupRecipients.size(); i++) {
                                if (groupRecipientId == this.groupRecipients.get(i).getGroupRecipientId()) {
                                    vOps.updateMembers(i);

                                }
                            }
                        }
                        break;

                    // Reply to the tag update sent by updateTag.
                    case 2007:
                        vOps.updateChange();
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * This override and the four after it only forward to ChatsAbstractOpsImpl.
     */
    @Override
    public void leaveGroup(RecentMessage recentMessage) {
        super.leaveGroup(recentMessage);
    }

    @Override
    public void block(RecentMessage recentMessage) {
        super.block(recentMessage);
    }

    @Override
    public void unFriend(RecentMessage recentMessage) {
        super.unFriend(recentMessage);
    }

    @Override
    public void unBlock(RecentMessage recentMessage) {
        super.unBlock(recentMessage);
    }

    @Override
    public void deleteGroup(RecentMessage recentMessage) {
        super.deleteGroup(recentMessage);
    }

    @Override
    public void getInvitations() {

    }

    @Override
    public void updateTag(BuddyTags buddyTags, int buddyId) {
        try {
            // The flag is flipped on the local object before sending, so the event carries the new
            // state: a tag that is active true is sent as false.
            buddyTags.setActive(!buddyTags.isActive());
            SocketEvents.UpdateTagEvent acceptEvent = new SocketEvents.UpdateTagEvent(123, Configuration.getInstance().getClient().getValidationCode(), buddyId, 2007, buddyTags.getTagId(), buddyTags.isActive());
            sendEvent(acceptEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void changeGroupName(GroupResponse groupResponse, String groupName, String
            groupPicture) {
        try {
            // A null group sends nothing. Otherwise the 4002 reply updates the stored group's name
            // and picture.
            if (groupResponse != null) {
                SocketEvents.UpdateGroupName updateGroupName = new SocketEvents.UpdateGroupName(123, Configuration.getInstance().getClient().getValidationCode(), 4002, groupResponse.getGroupId(), groupName, groupPicture);
                sendEvent(updateGroupName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public File getFile(Object object, int buddyId) {
        try {

            if (object != null && object instanceof ChosenImage) {
                ChosenImage chosenImage = (ChosenImage) object;
                filePath = SiliCompressor.with(context).compress(chosenImage.getFilePathOriginal(), new File(chosenImage.getFilePathOriginal()).getParentFile(), false);
                extension = chosenImage.getExtension();
                file = Utilities.getFile(filePath, extension, buddyId);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public BuddyInfo getBuddyInfo() {
        return buddyInfo;
    }

    public void setBuddyInfo(BuddyInfo buddyInfo) {
        this.buddyInfo = buddyInfo;
    }

    public MemberDetails getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(MemberDetails memberDetails) {
        this.memberDetails = memberDetails;
    }


    public MemberManager getMemberManager() {
        return memberManager;
    }

    public ArrayList<GroupRecipient> getGroupRecipients() {
        return groupRecipients;
    }

    public void setGroupRecipients(ArrayList<GroupRecipient> groupRecipients) {
        this.groupRecipients = groupRecipients;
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


}
