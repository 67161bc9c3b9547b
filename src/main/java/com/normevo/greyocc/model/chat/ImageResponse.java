/*
 * Two-field message body with both values given at construction; the setters allow changing either
 * one before it is turned into JSON text.
 */
package com.normevo.greyocc.model.chat;

/**
 * The message text of an image, video or file message, sent as JSON: the uploaded file name and
 * the caption. The chat list reads the keys "filename" and "caption" back.
 */
public class ImageResponse {
    private String filename;
    private String caption;

    public ImageResponse(String filename, String caption) {
        this.filename = filename;
        this.caption = caption;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
