/*
 * Declares the screen-side callbacks that the chat profile presenter drives: switching between
 * buddy and group layouts, showing fetched contact, tag, group and participant data, and reacting
 * to server replies.
 */
package com.normevo.greyocc.fragments.buddy.profile;

import com.normevo.greyocc.coredata.MemberDetails;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.model.chat.BuddyTags;
import com.normevo.greyocc.model.chat.GroupRecipient;
import com.normevo.greyocc.model.chat.GroupResponse;

import java.util.ArrayList;

public interface ChatProfileVOps extends BaseViewOperations {

    void setBuddyEvents();

    void setGroupEvents();

    void showGroupsInfo(GroupResponse groupResponse);

    void showFriendInfo(MemberDetails memberDetails, MemberProfileProperties memberRoasterProperties);

    void showFriendGroups(ArrayList<GroupResponse> commonGroups);

    void showTagsInfo(ArrayList<BuddyTags> buddyTags);

    void showGroupParticipants(ArrayList<GroupRecipient> groupRecipients);

    void hideGroupMembers();

    /**
     * position is an index into the participant list last passed to showGroupParticipants.
     */
    void updateMembers(int position);

    void showDeleteGroup();

    /**
     * Receives a finished label such as "Created by: You".
     */
    void showGroupCreatedBy(String createdBy);

    void hideBottomView();

    void hideContactInfo();

    void hideGroupsInfo();

    void hideTags();

    void showAdminControl();

    void updateChange();

    void showEditPicture();
}
