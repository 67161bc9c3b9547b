/*
 * Holds one person of a reservation as mutable fields written through setters. The picture can be
 * held two ways, as a URL text and as an image object, and the two are stored apart: setting one
 * leaves the other as it was, so code reading one cannot assume the other was filled.
 */
package com.normevo.greyocc.dao.common;

import com.normevo.greyocc.model.image.ImageInfoNS;

/**
 * A person on a reservation. referenceId is the member (or guest) id and referenceType tells
 * which: 2 marks a guest.
 */
public class Reservee {
    /**
     * Both reference fields are primitives, so a fresh Reservee reads id 0 and type 0; since only
     * type 2 marks a guest, an unset type does not read as a guest.
     */
    private int referenceId;
    private int referenceType;
    /**
     * displayName and name are kept apart and neither is derived from the other.
     */
    private String displayName;
    private String name;
    private String email;
    private String phone;
    private String pictureImageURL;
    private ImageInfoNS pictureImage;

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

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPictureImageURL() {
        return pictureImageURL;
    }

    public void setPictureImageURL(String pictureImageURL) {
        this.pictureImageURL = pictureImageURL;
    }

    public ImageInfoNS getPictureImage() {
        return pictureImage;
    }

    public void setPictureImage(ImageInfoNS pictureImage) {
        this.pictureImage = pictureImage;
    }
}
