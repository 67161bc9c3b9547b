/*
 * Same three-list result shape as ModuleBuddiesSearch, but with MemberBuddy elements instead of
 * Member, so the two classes are not interchangeable. Each list is stored by reference, stays null
 * until set, and is never filtered or sorted here.
 */
package com.normevo.greyocc.model.chat;

import com.normevo.greyocc.coredata.MemberBuddy;

import java.util.ArrayList;

public class ModuleBuddiesSearchTeeTime {
    private ArrayList<MemberBuddy> moduleAndTypeMatchingBuddies;
    private ArrayList<MemberBuddy> moduleMatchingBuddies;
    private ArrayList<MemberBuddy> otherBuddies;

    public ArrayList<MemberBuddy> getModuleAndTypeMatchingBuddies() {
        return moduleAndTypeMatchingBuddies;
    }

    public void setModuleAndTypeMatchingBuddies(ArrayList<MemberBuddy> moduleAndTypeMatchingBuddies) {
        this.moduleAndTypeMatchingBuddies = moduleAndTypeMatchingBuddies;
    }

    public ArrayList<MemberBuddy> getModuleMatchingBuddies() {
        return moduleMatchingBuddies;
    }

    public void setModuleMatchingBuddies(ArrayList<MemberBuddy> moduleMatchingBuddies) {
        this.moduleMatchingBuddies = moduleMatchingBuddies;
    }

    public ArrayList<MemberBuddy> getOtherBuddies() {
        return otherBuddies;
    }

    public void setOtherBuddies(ArrayList<MemberBuddy> otherBuddies) {
        this.otherBuddies = otherBuddies;
    }
}
