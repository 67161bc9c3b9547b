/*
 * Read-only location id and name; with no setters, they stay 0 and null unless filled from
 * outside.
 */
package com.normevo.greyocc.model;

/**
 * An event location the events can be filtered by.
 */
public class Location {

    private int locationId;
    private String locationName;

    public Location() {
    }

    public int getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }
}
