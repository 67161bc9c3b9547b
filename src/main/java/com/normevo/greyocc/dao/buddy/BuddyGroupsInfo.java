/*
 * Holds one row of the groups list: a display name and image, a mute status, and a reference id
 * and type. The three ints are stored as given, with no range or meaning checked here. Only the
 * implicit no-argument constructor exists, so every field stays null or 0 until its setter is
 * called.
 */
package com.normevo.greyocc.dao.buddy;

import com.normevo.greyocc.model.image.ImageInfoNS;

/**
 * Display form of a buddy group for the groups list.
 */
public class BuddyGroupsInfo {
    private String name;
    private ImageInfoNS image;
    private int muteStatus;
    private int referenceId;
    private int referenceType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImageInfoNS getImage() {
        return image;
    }

    public void setImage(ImageInfoNS image) {
        this.image = image;
    }

    public int getMuteStatus() {
        return muteStatus;
    }

    public void setMuteStatus(int muteStatus) {
        this.muteStatus = muteStatus;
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
}
