/*
 * Holds a conversation's latest message, its buddy or group and an unread count, on top of
 * SocketResponseObj. copyMessage overwrites fields of the held message in place and can raise the
 * count by one.
 */
package com.normevo.greyocc.model.chat;

public class RecentMessage extends SocketResponseObj {
    private MessageResponse message;
    private BuddyResponse buddy;
    private GroupResponse group;
    private int unreadMsgCount = 0;

    /**
     * setMessage must have stored a non-null message first, or the field writes throw
     * NullPointerException. Only id, sent date, text and group sender name are copied; the held
     * object keeps its other fields and its identity. For example, a count of 2 with increment
     * true becomes 3, and with false it stays 2.
     */
    public void copyMessage(MessageResponse message, boolean increment) {
        this.unreadMsgCount = this.unreadMsgCount + (increment ? 1 : 0);
        this.message.setId(message.getId());
        this.message.setSentDate(message.getSentDate());
        this.message.setMessage(message.getMessage());
        this.message.setGroupMsgSenderName(message.getGroupMsgSenderName());
    }

    public MessageResponse getMessage() {
        return message;
    }

    public void setMessage(MessageResponse message) {
        this.message = message;
    }

    public BuddyResponse getBuddy() {
        return buddy;
    }

    public void setBuddy(BuddyResponse buddy) {
        this.buddy = buddy;
    }

    public GroupResponse getGroup() {
        return group;
    }

    public void setGroup(GroupResponse group) {
        this.group = group;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {

        this.unreadMsgCount = unreadMsgCount;
    }

}
