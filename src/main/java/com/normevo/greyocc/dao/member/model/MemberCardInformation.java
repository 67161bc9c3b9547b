/*
 * Bundles a member's id and name with the list of MemberCard objects tied to that member.
 */
package com.normevo.greyocc.dao.member.model;

import java.util.ArrayList;

public class MemberCardInformation
{
    private String memberName;
    /**
     * Starts as null, so readers must handle a missing list until setScanCards runs; the setter
     * keeps the very list it is given, so later changes to that list show through here.
     */
    private ArrayList<MemberCard> scanCards;
    private int memberId;

    public String getMemberName()
    {
        return memberName;
    }

    public void setMemberName(String memberName)
    {
        this.memberName = memberName;
    }

    public ArrayList<MemberCard> getScanCards()
    {
        return scanCards;
    }

    public void setScanCards(ArrayList<MemberCard> scanCards)
    {
        this.scanCards = scanCards;
    }

    public int getMemberId()
    {
        return memberId;
    }

    public void setMemberId(int memberId)
    {
        this.memberId = memberId;
    }


}
