/*
 * Adds three profile-only fields to Member through plain getters and setters, and inherits all of
 * Member's fields and conversions unchanged.
 */
package com.normevo.greyocc.coredata;

/**
 * A member's full profile as the profile screens load and edit it: the member plus the fields
 * only the profile shows.
 */
public class MemberDetails extends Member {

    private String secondaryEmail;
    /**
     * Kept as text, so leading zeros in the number are preserved.
     */
    private String ghinNumber;
    /**
     * Stays null until a new picture is set.
     */
    private String pictureImageBase64DataURI;

    public MemberDetails() {
    }

    public String getSecondaryEmail() {
        return secondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        this.secondaryEmail = secondaryEmail;
    }

    public String getGhinNumber() {
        return ghinNumber;
    }

    public void setGhinNumber(String ghinNumber) {
        this.ghinNumber = ghinNumber;
    }

    /**
     * A new profile picture as a base64 data URI, sent with the profile update (the getter is what
     * puts it in the request's JSON).
     */
    public String getPictureImageBase64DataURI() {
        return pictureImageBase64DataURI;
    }

    public void setPictureImageBase64DataURI(String pictureImageBase64DataURI) {
        this.pictureImageBase64DataURI = pictureImageBase64DataURI;
    }
}
