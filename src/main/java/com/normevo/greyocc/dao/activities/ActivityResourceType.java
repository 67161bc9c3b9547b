/*
 * Groups resources under their type as the server lists them; its type id and name match the
 * fields of an ActivitiesResourcesWrapper row.
 */
package com.normevo.greyocc.dao.activities;

import java.util.ArrayList;

/**
 * A kind of resource (rackets, balls...) with the resources of that kind.
 */
public class ActivityResourceType {
    private int resourceTypeId;
    private String resourceTypeName;
    /**
     * Null when the JSON omits the list.
     */
    private ArrayList<ActivityResource> resources;

    public int getResourceTypeId() {
        return resourceTypeId;
    }

    public void setResourceTypeId(int resourceTypeId) {
        this.resourceTypeId = resourceTypeId;
    }

    public String getResourceTypeName() {
        return resourceTypeName;
    }

    public void setResourceTypeName(String resourceTypeName) {
        this.resourceTypeName = resourceTypeName;
    }

    public ArrayList<ActivityResource> getResources() {
        return resources;
    }

    public void setResources(ArrayList<ActivityResource> resources) {
        this.resources = resources;
    }
}
