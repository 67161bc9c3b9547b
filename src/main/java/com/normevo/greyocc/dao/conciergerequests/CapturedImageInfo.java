/*
 * Holds one captured image as a position index, an encoded image string and an image URL, each
 * readable and replaceable through its getter and setter.
 */
package com.normevo.greyocc.dao.conciergerequests;

public class CapturedImageInfo {
    private int index;
    private String base64Info;
    private String imageUrl;

    /**
     * The second argument is stored as base64Info; nothing is checked, so any argument may be
     * null.
     */
    public CapturedImageInfo(int index, String imageBase64ImageInfo, String imageUrl) {
        this.index = index;
        this.base64Info = imageBase64ImageInfo;
        this.imageUrl = imageUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getBase64Info() {
        return base64Info;
    }

    public void setBase64Info(String base64Info) {
        this.base64Info = base64Info;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
