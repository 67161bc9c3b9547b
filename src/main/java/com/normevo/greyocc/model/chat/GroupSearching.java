/*
 * Row model that holds either a heading or a buddy: when section is true, sectionName is the row's
 * content; otherwise memberBuddy is. Nothing here prevents both from being set.
 */
package com.normevo.greyocc.model.chat;

import com.normevo.greyocc.coredata.MemberBuddy;

/**
 * One row of the group member picker: either a section heading (section, sectionName) or a
 * buddy.
 */
public class GroupSearching {
    private boolean section;
    private String sectionName;
    /**
     * Stays null unless setMemberBuddy is called, as it is on heading rows.
     */
    private MemberBuddy memberBuddy;

    public boolean isSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public MemberBuddy getMemberBuddy() {
        return memberBuddy;
    }

    public void setMemberBuddy(MemberBuddy memberBuddy) {
        this.memberBuddy = memberBuddy;
    }
}
