/*
 * Holds one dining room as three mutable fields; siteId ties the room to its site, and both ids
 * read 0 until set while the name reads null.
 */
package com.normevo.greyocc.dao.dining.model;

/**
 * A dining room of a site (the Grill, the Terrace...).
 */
public class DiningLocation {
    private int locationId;
    private String locationName;
    private int siteId;

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
