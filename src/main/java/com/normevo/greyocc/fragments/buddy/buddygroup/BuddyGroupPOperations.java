/*
 * Presenter contract for buddy groups: add buddies, load buddies or a member's groups by type,
 * load one group's details, add buddies to groups, and create or update a group.
 */
package com.normevo.greyocc.fragments.buddy.buddygroup;

import com.normevo.greyocc.dao.buddy.Buddy;
import com.normevo.greyocc.dao.buddy.BuddyGroup;
import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations;

import java.util.ArrayList;

public interface BuddyGroupPOperations extends BasePresenterOperations {

    void addBuddies(int memberID, ArrayList<Buddy> buddies);

    void getBuddies(int type);

    void getGroups(int memberId, int type);

    void getGroupDetails(int memberId, int groupId);

    void addBuddiesInGroups(ArrayList<BuddyGroup> groups, ArrayList<Buddy> buddies);
    void createGroup(final int accountId, BuddyGroup buddyGroup);

    void updateGroup(BuddyGroup buddyGroup);

}
