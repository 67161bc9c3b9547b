/*
 * Chat group entry, filled from server data through setters; as a SocketResponseObj, it shares
 * lists with buddies and headings. Unlike a buddy, its picture is a plain text reference. Two
 * separate status codes are kept, and this class does not interpret either of them. selected
 * starts false and changes only through setSelected.
 */
package com.normevo.greyocc.model.chat;

import java.util.Date;

/**
 * A chat group as the chat server sends it. selected is only used on screen, by the share picker.
 */
public class GroupResponse extends SocketResponseObj {
    private int groupId;
    private String groupName;
    /**
     * Plain text rather than an ImageInfoNS object, so it is loaded differently from buddy
     * pictures.
     */
    private String groupPicture;
    /**
     * Member id of the creator, which can be compared with a member id to tell who owns the group.
     */
    private int createdBy;
    /**
     * java.util.Date is mutable and returned as it is, so changing the returned object changes
     * this group's date.
     */
    private Date createdDate;
    /**
     * Kept apart from status; the two codes are never combined or checked here.
     */
    private int recipientStatus;
    private int status;
    private boolean isNotify;
    private boolean selected;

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

    public String getGroupPicture() {
        return groupPicture;
    }

    public void setGroupPicture(String groupPicture) {
        this.groupPicture = groupPicture;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public int getRecipientStatus() {
        return recipientStatus;
    }

    public void setRecipientStatus(int recipientStatus) {
        this.recipientStatus = recipientStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        this.isNotify = notify;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
