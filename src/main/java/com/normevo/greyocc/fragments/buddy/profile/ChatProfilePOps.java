/*
 * Declares the presenter operations of the chat profile screen: loading a buddy or group profile,
 * managing group membership, blocking and tags, renaming a group, and turning a chosen picture
 * into a File.
 */
package com.normevo.greyocc.fragments.buddy.profile;

import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations;
import com.normevo.greyocc.model.chat.BuddyTags;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.RecentMessage;

import java.io.File;

public interface ChatProfilePOps extends BasePresenterOperations {
    void handleProfile(Object object, boolean isGroup);

    void getMemberInfo(int recipientId);

    void getMemberRoasterProperties(int memberId);

    /**
     * ChatProfilePOpsImpl implements this one-argument form as the request for the group's
     * participant list. The two-argument form below is the one that requests removing a single
     * participant.
     */
    void removeGroupMember(int groupId);

    void removeGroupMember(int groupId, int groupRecipientId);

    void leaveGroup(RecentMessage recentMessage);

    void deleteGroup(RecentMessage recentMessage);

    void block(RecentMessage recentMessage);

    void unBlock(RecentMessage recentMessage);

    void unFriend(RecentMessage recentMessage);

    void updateTag(BuddyTags buddyTags, int buddyId);

    void changeGroupName(GroupResponse
                                 groupResponse, String groupName, String
                                 groupPicture);

    File getFile(Object object, int buddyId);

}
