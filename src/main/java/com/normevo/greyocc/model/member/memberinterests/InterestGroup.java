/*
 * Bundles a member id with the interests list given to the constructor; the list is kept by
 * reference, so later changes to it show in the group.
 */
package com.normevo.greyocc.model.member.memberinterests;

import java.util.ArrayList;

/**
 * The member's interests sent back to the server in one update.
 */
public class InterestGroup {

    private int memberId;
    private ArrayList<Interest> interests;

    public InterestGroup(int memberId, ArrayList<Interest> interests) {
        this.memberId = memberId;
        this.interests = interests;
    }

    public int getMemberId() {
        return memberId;
    }

    public ArrayList<Interest> getInterests() {
        return interests;
    }
}
