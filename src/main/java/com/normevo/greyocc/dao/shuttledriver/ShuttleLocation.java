/*
 * Mutable bean pairing a Shuttle with two coordinates; setters store and getters return values
 * unchanged, and unset coordinates read as 0.0, so an unfilled location reads as 0,0.
 */
package com.normevo.greyocc.dao.shuttledriver;

/**
 * Where a shuttle is now.
 */
public class ShuttleLocation {
    /**
     * Null until setShuttle is called.
     */
    private Shuttle shuttle;
    private double latitude;
    private double longitude;

    public Shuttle getShuttle() {
        return shuttle;
    }

    public void setShuttle(Shuttle shuttle) {
        this.shuttle = shuttle;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
