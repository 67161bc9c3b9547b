/*
 * Extends Reservee with player details: id, first and last name, status text, member type and two
 * guest flags. It can turn itself into a coredata Member or MemberBuddy. Both converters copy
 * contact, picture and id data from Reservee and set the guest flag from the reference type. itsMe
 * compares this player's reference id with the signed-in member in Configuration.
 */
package com.normevo.greyocc.dao.activities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.common.Reservee;

/**
 * Jackson ignores myGuest in both directions, so it is set only through setMyGuest.
 */
@JsonIgnoreProperties("myGuest")
public class Player extends Reservee {
    /**
     * Defaults to 0, not null, until an id is set.
     */
    private Integer playerId = 0;
    private String firstName;
    private String lastName;
    private String statusText = "";
    private boolean externalGuest;
    private int memberTypeId;
    private boolean myGuest;

    /**
     * Builds a new Member on each call. getDisplayName must not be null, because split would throw
     * on null. Some fields are written twice, and the later write wins. memberTypeId is first set
     * from the reference type and then replaced by this player's memberTypeId. The names taken
     * from the display name are replaced by the firstName and lastName fields.
     */
    public Member getMember() {
        Member member = new Member();
        // Splits on comma-space. For example, "Ann, Lee, Jr" gives first "Ann", and the remaining
        // parts are joined with spaces into "Lee Jr". A name with no ", " yields an empty last
        // name.
        String[] split = this.getDisplayName().split(", ");
        member.setFirstName(split[0]);
        if (split.length > 1) {
            String lastName = split[1];
            for (int i = 2; i < split.length; i++) {
                lastName = lastName + " " + split[i];
            }
            member.setLastName(lastName);
        } else {
            member.setLastName("");
        }

        member.setMemberTypeId(this.getReferenceType());
        member.setPhone(this.getPhone());
        member.setEmail(this.getEmail());
        member.setPictureImageURL(this.getPictureImageURL());
        member.setPictureImage(this.getPictureImage());
        // reference type 2 marks a guest
        member.setIsGuest(this.getReferenceType() == 2 ? 1 : 0);
        member.setOnlineName(this.getDisplayName());
        member.setMemberId(this.getReferenceId());
        member.setPictureImage(this.getPictureImage());
        member.setDisplayName(this.getDisplayName());
        member.setExternalGuest(this.isExternalGuest());
        member.setMemberTypeId(this.getMemberTypeId());
        member.setFirstName(this.getFirstName());
        member.setLastName(this.getLastName());
        return member;
    }

    /**
     * Follows the same steps as getMember but builds a MemberBuddy, and additionally records
     * whether the player is this member's guest.
     */
    public MemberBuddy getMemberBuddy() {
        MemberBuddy member = new MemberBuddy();
        String[] split = this.getDisplayName().split(", ");
        member.setFirstName(split[0]);
        if (split.length > 1) {
            String lastName = split[1];
            for (int i = 2; i < split.length; i++) {
                lastName = lastName + " " + split[i];
            }
            member.setLastName(lastName);
        } else {
            member.setLastName("");
        }

        // Overwritten further down by getMemberTypeId.
        member.setMemberTypeId(this.getReferenceType());
        member.setPhone(this.getPhone());
        member.setEmail(this.getEmail());
        member.setPictureImageURL(this.getPictureImageURL());
        member.setPictureImage(this.getPictureImage());
        // 1 when the reference type is 2, otherwise 0.
        member.setIsGuest(this.getReferenceType() == 2 ? 1 : 0);
        member.setOnlineName(this.getDisplayName());
        member.setMemberId(this.getReferenceId());
        member.setPictureImage(this.getPictureImage());
        member.setDisplayName(this.getDisplayName());
        member.setExternalGuest(this.isExternalGuest());
        member.setMemberTypeId(this.getMemberTypeId());
        // hostId is 1 for the member's own guest and 0 otherwise.
        member.setHostId(this.isMyGuest() ? 1 : 0);
        member.setFirstName(this.getFirstName());
        member.setLastName(this.getLastName());
        return member;
    }

    /**
     * Reads Configuration.instance directly and unboxes the member id with intValue(), so a null
     * member or member id throws here.
     */
    public boolean itsMe() {
        return this.getReferenceId() == Configuration.instance.getMember().getMemberId().intValue();
    }

    public Integer getPlayerId() {
        return playerId;
    }

    public void setPlayerId(Integer playerId) {
        this.playerId = playerId;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public boolean isExternalGuest() {
        return externalGuest;
    }

    public void setExternalGuest(boolean externalGuest) {
        this.externalGuest = externalGuest;
    }

    public int getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(int memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public boolean isMyGuest() {
        return myGuest;
    }

    public void setMyGuest(boolean myGuest) {
        this.myGuest = myGuest;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
