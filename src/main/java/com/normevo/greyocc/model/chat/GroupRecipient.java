/*
 * Describes one member of a group: recipient ids, name and picture, a since date, a status code
 * and a last read message id. Every field starts at zero or null and changes only through its
 * setter.
 */
package com.normevo.greyocc.model.chat;

import com.normevo.greyocc.model.image.ImageInfoNS;

import java.util.Date;

public class GroupRecipient {
    private int groupRecipientId;
    private int recipientId;
    private String recipientName;
    private ImageInfoNS recipientPicture;
    private Date since;
    /**
     * Any int is accepted; nothing here limits it to the Constants.GroupRecipientStatus values.
     */
    private int status;
    /**
     * Stays 0 until set, so an unset value cannot be told apart from a stored 0.
     */
    private int lastReadMsgId;

    public int getGroupRecipientId() {
        return groupRecipientId;
    }

    public void setGroupRecipientId(int groupRecipientId) {
        this.groupRecipientId = groupRecipientId;
    }

    public int getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(int recipientId) {
        this.recipientId = recipientId;
    }

    public ImageInfoNS getRecipientPicture() {
        return recipientPicture;
    }

    public void setRecipientPicture(ImageInfoNS recipientPicture) {
        this.recipientPicture = recipientPicture;
    }

    public Date getSince() {
        return since;
    }

    public void setSince(Date since) {
        this.since = since;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLastReadMsgId() {
        return lastReadMsgId;
    }

    public void setLastReadMsgId(int lastReadMsgId) {
        this.lastReadMsgId = lastReadMsgId;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }
}
