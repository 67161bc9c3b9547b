/*
 * Callbacks a buddy group presenter uses to fill its screen: loading and showing lists of buddies
 * and groups, one group's details, and initial view setup.
 */
package com.normevo.greyocc.fragments.buddy.buddygroup;

import com.normevo.greyocc.dao.buddy.BuddyGroup;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

public interface BuddyGroupVOperations extends BaseViewOperations {
    void initViews();

    void loadBuddies(ArrayList<BuddyGroup> buddies);

    void loadGroups(ArrayList<BuddyGroup> groups);

    void showGroupDetails(BuddyGroup buddyGroup);

    void showGroups(ArrayList<Object> groups);

    void showBuddies(ArrayList<BuddyGroup> buddies);

}
