/*
 * Holds one lot as mutable fields: a name, a map position, the free share, a colour text and a
 * status text. Nothing here checks the values, so the percentage range and the colour format are
 * kept only by whoever sets them.
 */
package com.normevo.greyocc.dao.parking;

/**
 * One lot of a parking area, placed on the map. color is a colour string for Color.parseColor
 * (e.g. "#4CAF50") and availablePercentage the share of free spaces, 0 to 100.
 */
public class ParkingLot {
    private String parkingLotName;
    /**
     * Coordinates are doubles that start at 0.0, so a lot whose position was never set sits at
     * latitude 0, longitude 0.
     */
    private double latitude;
    private double longitude;
    /**
     * An int, so only whole percentages can be held, such as 37, not 37.5.
     */
    private int availablePercentage;
    private String color;
    private String parkingStatus;

    public String getParkingLotName() {
        return parkingLotName;
    }

    public void setParkingLotName(String parkingLotName) {
        this.parkingLotName = parkingLotName;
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

    public int getAvailablePercentage() {
        return availablePercentage;
    }

    public void setAvailablePercentage(int availablePercentage) {
        this.availablePercentage = availablePercentage;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getParkingStatus() {
        return parkingStatus;
    }

    public void setParkingStatus(String parkingStatus) {
        this.parkingStatus = parkingStatus;
    }
}
