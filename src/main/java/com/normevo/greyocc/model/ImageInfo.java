/*
 * Mutable holder of the three values a full screen image view needs; every field starts null and
 * is set one by one through its setter.
 */
package com.normevo.greyocc.model;

/**
 * An image to show full screen (ViewImageFragment): its address (a URL or a local file path),
 * a title and a description.
 */
public class ImageInfo {

    /**
     * Either a remote URL or a local file path, so code loading it must handle both forms.
     */
    private String imageUrl;
    private String title;
    private String imageDescription;

    public ImageInfo() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }
}
