/*
 * Holds one card tab; member id and name are fixed by the constructor, and selected is the only
 * field that can change after construction.
 */
package com.normevo.greyocc.dao.member.model;

/**
 * A tab of the membership card screen: one member of the family and whether it is the one shown.
 */
public class MemberCardHeader {

    private int memberId;
    private String name;
    private boolean selected;

    public MemberCardHeader(int memberId, String name, boolean selected) {
        this.memberId = memberId;
        this.name = name;
        this.selected = selected;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
