/*
 * Flat row model for one list that mixes resource-type headers with resources; isParent tells the
 * two kinds of row apart.
 */
package com.normevo.greyocc.dao.activities;

/**
 * One row of the resource picker: a header row (parent) naming a resource type, or a resource of
 * that type.
 */
public class ActivitiesResourcesWrapper {
    private int resourceTypeId;
    private String resourceTypeName;
    private ActivityResource resource;
    private boolean parent;

    /**
     * All four values are fixed here, since the class has no setters.
     */
    public ActivitiesResourcesWrapper(int resourceTypeId, String resourceTypeName, ActivityResource resource, boolean parent) {
        this.resourceTypeId = resourceTypeId;
        this.resourceTypeName = resourceTypeName;
        this.resource = resource;
        this.parent = parent;
    }

    public String getResourceTypeName() {
        return resourceTypeName;
    }

    public ActivityResource getResource() {
        return resource;
    }

    public boolean isParent() {
        return parent;
    }
}
