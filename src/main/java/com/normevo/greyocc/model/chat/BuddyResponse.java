/*
 * Chat list buddy entry, filled from server data through setters and then changed on screen. As a
 * SocketResponseObj, it can sit in the same list as groups and headings. Two ids are kept apart:
 * buddyId names the link and memberId the person behind it, so code acting on the person must use
 * memberId. The block flags and the on-screen selection flag are separate booleans that default to
 * false.
 */
package com.normevo.greyocc.model.chat;

import com.normevo.greyocc.model.image.ImageInfoNS;

/**
 * A buddy as the chat server sends it: buddyId is the buddy link, memberId the member behind it.
 * selected is only used on screen, by the share picker.
 */
public class BuddyResponse extends SocketResponseObj {
    private int buddyId;
    private int memberId;
    private String name;
    /**
     * May be null when unset, so callers must check before loading the picture.
     */
    private ImageInfoNS picture;
    private boolean isOnline;
    private boolean isNotify;
    /**
     * The two block flags are independent; either side may have blocked the other, and both can be
     * true at once.
     */
    private boolean youBlockedBuddy;
    private boolean buddyBlockedYou;
    /**
     * Never part of the server data; it starts false, changes only through setSelected, and lasts
     * only as long as this object.
     */
    private boolean selected;

    public int getBuddyId() {
        return buddyId;
    }

    public void setBuddyId(int buddyId) {
        this.buddyId = buddyId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImageInfoNS getPicture() {
        return picture;
    }

    public void setPicture(ImageInfoNS picture) {
        this.picture = picture;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        this.isOnline = online;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        this.isNotify = notify;
    }

    public boolean isYouBlockedBuddy() {
        return youBlockedBuddy;
    }

    public void setYouBlockedBuddy(boolean youBlockedBuddy) {
        this.youBlockedBuddy = youBlockedBuddy;
    }

    public boolean isBuddyBlockedYou() {
        return buddyBlockedYou;
    }

    public void setBuddyBlockedYou(boolean buddyBlockedYou) {
        this.buddyBlockedYou = buddyBlockedYou;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
