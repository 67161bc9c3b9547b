package com.normevo.greyocc.model.chat;

/**
 * A tag that can be put on a buddy (tagId, tagName, active for the buddy shown). Guest types of
 * the tee time settings come in the same shape with id and name.
 */
public class BuddyTags {
    private int id;
    private String name;
    private int tagId;
    private String tagName;
    private boolean active;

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

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
