/*
 * Extends the buddies presenter contract with calls that load groups and invitations (with or
 * without marking them), rename a group, and turn file data into a File.
 */
package com.normevo.greyocc.fragments.buddy.buddies;

import com.normevo.greyocc.model.chat.GroupResponse;

import java.io.File;

public interface GroupsPOps extends BuddiesPOps {
    void getGroups();

    File getFile(Object fileData);

    void changeGroupName(GroupResponse groupData, String groupName, String groupDescription);

    void getGroupInvitations();

    void getGroupInvitationsWithoutMark();

}
