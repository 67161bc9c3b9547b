/*
 * Value object for one resource. The two counts give how many are in use: count 4 with
 * availableCount 1 means 3 are taken.
 */
package com.normevo.greyocc.dao.activities;

/**
 * A bookable resource of an activity. count is the total and availableCount the number still
 * free; resource id 0 is the "None" entry.
 */
public class ActivityResource {
    /**
     * resourceId 0 marks the "None" entry, and it is also what any resource whose id the JSON
     * omits reads back, since an int defaults to 0.
     */
    private int resourceId;
    private String resourceName;
    private int count;
    private int availableCount;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }
}
