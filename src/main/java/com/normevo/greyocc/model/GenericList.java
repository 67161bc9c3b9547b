/*
 * Wraps one list of MemberBuddy items named memberRosterItems; it is null until set, and the
 * getter returns the stored list itself.
 */
package com.normevo.greyocc.model;

import com.normevo.greyocc.coredata.MemberBuddy;

import java.util.ArrayList;

public class GenericList {
    private ArrayList<MemberBuddy> memberRosterItems;

    public ArrayList<MemberBuddy> getMemberRosterItems() {
        return memberRosterItems;
    }

    public void setMemberRosterItems(ArrayList<MemberBuddy> memberRosterItems) {
        this.memberRosterItems = memberRosterItems;
    }

}
