/*
 * Bundles two lists for a buddy, one of tags and one of groups. Each list is stored by reference
 * and stays null until its setter runs.
 */
package com.normevo.greyocc.model.chat;

import java.util.ArrayList;

public class BuddyInfo {

    private ArrayList<BuddyTags> buddyTags;
    private ArrayList<GroupResponse> commonGroups;

    public ArrayList<BuddyTags> getBuddyTags() {
        return buddyTags;
    }

    public void setBuddyTags(ArrayList<BuddyTags> buddyTags) {
        this.buddyTags = buddyTags;
    }

    public ArrayList<GroupResponse> getCommonGroups() {
        return commonGroups;
    }

    public void setCommonGroups(ArrayList<GroupResponse> commonGroups) {
        this.commonGroups = commonGroups;
    }
}
