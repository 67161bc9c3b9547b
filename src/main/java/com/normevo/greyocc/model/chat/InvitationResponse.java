/*
 * Pending invitation record filled through setters. groupId decides its kind, so the group-only
 * fields matter only when it is above 0, while the sender fields apply to both kinds.
 */
package com.normevo.greyocc.model.chat;

import com.normevo.greyocc.model.image.ImageInfoNS;

/**
 * A pending invitation. groupId is above 0 when it invites to a group, and 0 for a buddy
 * invitation.
 */
public class InvitationResponse {
    /**
     * Identifies the invitation itself, separately from the group it may point to.
     */
    private int invitationId;
    private int groupId;
    /**
     * Meaningful only for group invitations; it stays null unless set, as it may for a buddy
     * invitation.
     */
    private String groupName;
    private String senderName;
    /**
     * May be null when unset, so callers must check before loading it.
     */
    private ImageInfoNS senderPicture;

    public int getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(int invitationId) {
        this.invitationId = invitationId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public ImageInfoNS getSenderPicture() {
        return senderPicture;
    }

    public void setSenderPicture(ImageInfoNS senderPicture) {
        this.senderPicture = senderPicture;
    }
}
