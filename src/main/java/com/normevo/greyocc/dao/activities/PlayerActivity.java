/*
 * Extends Player with the resource assigned in an activity reservation and three view flags:
 * deletable, editable resource and clickable name. All three flags start as true.
 */
package com.normevo.greyocc.dao.activities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson ignores these three flags on write and on read. A deserialized player therefore keeps
 * the true initializers until code changes them.
 */
@JsonIgnoreProperties(value = {"deletable", "editableResource", "nameClickAble"})
public class PlayerActivity extends Player {
    private boolean deletable = true;
    // Null until a resource is assigned.
    private ActivityResource resource;
    private boolean editableResource = true;
    private boolean nameClickAble = true;

    public ActivityResource getResource() {
        return resource;
    }

    public void setResource(ActivityResource resource) {
        this.resource = resource;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public boolean isEditableResource() {
        return editableResource;
    }

    public void setEditableResource(boolean editableResource) {
        this.editableResource = editableResource;
    }

    public boolean isNameClickAble() {
        return nameClickAble;
    }

    public void setNameClickAble(boolean nameClickAble) {
        this.nameClickAble = nameClickAble;
    }
}
