/*
 * Holds a buddy search result as three separate Member lists. The lists are named for how closely
 * each buddy matched, but the class does no matching or sorting itself. Each list is stored by
 * reference and stays null until set, so callers should check for null before iterating.
 */
package com.normevo.greyocc.model.chat;

import com.normevo.greyocc.coredata.Member;

import java.util.ArrayList;

public class ModuleBuddiesSearch {
    private ArrayList<Member> moduleAndTypeMatchingBuddies;
    private ArrayList<Member> moduleMatchingBuddies;
    private ArrayList<Member> otherBuddies;

    public ArrayList<Member> getModuleAndTypeMatchingBuddies() {
        return moduleAndTypeMatchingBuddies;
    }

    public void setModuleAndTypeMatchingBuddies(ArrayList<Member> moduleAndTypeMatchingBuddies) {
        this.moduleAndTypeMatchingBuddies = moduleAndTypeMatchingBuddies;
    }

    public ArrayList<Member> getModuleMatchingBuddies() {
        return moduleMatchingBuddies;
    }

    public void setModuleMatchingBuddies(ArrayList<Member> moduleMatchingBuddies) {
        this.moduleMatchingBuddies = moduleMatchingBuddies;
    }

    public ArrayList<Member> getOtherBuddies() {
        return otherBuddies;
    }

    public void setOtherBuddies(ArrayList<Member> otherBuddies) {
        this.otherBuddies = otherBuddies;
    }
}
