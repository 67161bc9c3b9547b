/*
 * Presenter calls for the group info screen: load participants for a member and a group, and load
 * the group's info.
 */
package com.normevo.greyocc.fragments.buddy.buddygroup;

import com.normevo.greyocc.dao.buddy.BuddyGroup;
import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations;

public interface BuddyGroupInfoPOperations extends BasePresenterOperations {
    void getParticipants(int memberId, BuddyGroup buddyGroup);

    void getGroupInfo(BuddyGroup buddyGroup);
}
