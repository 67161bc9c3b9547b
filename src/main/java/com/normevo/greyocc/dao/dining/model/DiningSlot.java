/*
 * Holds one open slot as mutable fields; the start time is kept as text and is not parsed here,
 * and both capacities read 0 until set.
 */
package com.normevo.greyocc.dao.dining.model;

/**
 * An open dining slot at a location, for parties of minCapacity to maxCapacity people.
 */
public class DiningSlot {
    private int locationId;
    private String locationName;
    private String startTime;
    /**
     * Callers must keep minCapacity at or below maxCapacity, since the setters store whatever they
     * get; a slot set to 2 and 6 fits parties of 2, 3, 4, 5 or 6.
     */
    private int minCapacity;
    private int maxCapacity;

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getMinCapacity() {
        return minCapacity;
    }

    public void setMinCapacity(int minCapacity) {
        this.minCapacity = minCapacity;
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(int maxCapacity) {
        this.maxCapacity = maxCapacity;
    }
}
