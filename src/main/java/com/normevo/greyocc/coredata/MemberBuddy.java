/*
 * Extends Member with buddy, guest and group participant fields and plugs into the buddy group
 * list through IBuddyGroup. convertToDisplayable turns a participant into a BuddyGroupsInfo row.
 * teetimePlayer adds the buddy's own name on top of the player Member builds. checked and
 * clickable are list state, and clickable starts on.
 */
package com.normevo.greyocc.coredata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.greyocc.dao.buddy.BuddyGroupsInfo;
import com.normevo.greyocc.dao.buddy.IBuddyGroup;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;

/**
 * A member seen as a buddy, a guest or a group participant. referenceType is the buddy relation
 * (0 none, 1 buddy, 2 blocked, 3 invited, 4 to accept) and referenceId the buddy or invitation
 * id it refers to. Jackson skips the derived display form.
 */
@JsonIgnoreProperties({"convertToDisplayable", "BuddyGroupsInfo"})
public class MemberBuddy extends Member implements IBuddyGroup {

    // The buddy's own name, separate from Member's display name; only teetimePlayer passes it on.
    private String name;
    // Not the member id; convertToDisplayable passes it on with referenceType, while the player
    // conversions still use the member id.
    private int referenceId;
    private int referenceType;
    /**
     * Positive when this person is a guest of the member with that id.
     */
    private int hostId;
    /**
     * The row kind in a buddy list (header or member row).
     */
    private int memberType;
    private int participantId;
    // participantStatus and participantMuteStatus have getters only, so they get values only from
    // decoded data; the mute status goes into the group row.
    private int participantStatus;
    private int participantMuteStatus;
    private boolean checked;
    // Starts true, so a new row counts as clickable until setClickable(false) is called.
    private boolean clickable = true;

    public MemberBuddy() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getParticipantId() {
        return participantId;
    }

    public void setParticipantId(int participantId) {
        this.participantId = participantId;
    }

    public int getParticipantStatus() {
        return participantStatus;
    }

    public int getParticipantMuteStatus() {
        return participantMuteStatus;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * As a tee-time player the buddy keeps its name, which PlayerTeeTime shows before the display
     * name.
     */
    @Override
    public PlayerTeeTime teetimePlayer() {
        // super runs Member's asPlayer, so the player's reference id and type still come from the
        // member id and isGuest, not from this buddy's referenceId and referenceType.
        PlayerTeeTime player = super.teetimePlayer();
        player.setName(getName());
        return player;
    }

    /**
     * Picture (the picture image when there is no picture), name, mute status and reference of
     * this participant for the buddy group list.
     */
    @Override
    public BuddyGroupsInfo convertToDisplayable() {
        BuddyGroupsInfo info = new BuddyGroupsInfo();
        // When both images are null the row gets no image.
        info.setImage(getPicture() != null ? getPicture() : getPictureImage());
        info.setName(getDisplayName());
        info.setMuteStatus(getParticipantMuteStatus());
        info.setReferenceId(getReferenceId());
        info.setReferenceType(getReferenceType());
        return info;
    }
}
