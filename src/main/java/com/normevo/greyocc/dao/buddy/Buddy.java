/*
 * Holds one person's id, name, image and buddy flag as a mutable value. It can be built empty and
 * filled through setters, or filled in one step by the four-argument constructor. Each getter
 * returns the stored field unchanged, and nothing is validated.
 */
package com.normevo.greyocc.dao.buddy;

import com.normevo.greyocc.model.image.ImageInfoNS;

/**
 * A person shown in the buddy picker and invitations; buddy tells whether they are already a
 * buddy of the member.
 */
public class Buddy {
    private int id;
    private String name;
    private ImageInfoNS image;
    private boolean buddy;

    /**
     * Leaves id at 0, name and image null, and buddy false until the setters run.
     */
    public Buddy() {
    }

    public Buddy(int id, String name, ImageInfoNS image, boolean buddy) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.buddy = buddy;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public boolean isBuddy() {
        return buddy;
    }

    public void setBuddy(boolean buddy) {
        this.buddy = buddy;
    }
}
