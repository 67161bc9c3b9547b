/*
 * Pairs an image id with its encoded image string. The constructor stores its base64String
 * argument as imageDataURI, and because the id is an Integer it may be null.
 */
package com.normevo.greyocc.dao.conciergerequests;

public class Image {

    private Integer imageId;
    private String imageDataURI;

    public Image(Integer imageId,String base64String)
    {
        this.imageId=imageId;
        this.imageDataURI=base64String;
    }

    public Integer getImageId() {
        return imageId;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    public String getImageDataURI() {
        return imageDataURI;
    }

    public void setImageDataURI(String imageDataURI) {
        this.imageDataURI = imageDataURI;
    }
}
