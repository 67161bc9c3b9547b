/*
 * Holds one parking area as mutable fields. The lots list is null until setParkingLots is called
 * and the getter returns that list itself; selected starts false, so no area is picked until the
 * client sets it.
 */
package com.normevo.greyocc.dao.parking;

import java.util.ArrayList;

/**
 * A parking area with its lots; selected is set on the client for the parking picker.
 */
public class Parking {
    private int parkingId;
    private String parkingName;
    private boolean selected;
    private ArrayList<ParkingLot> parkingLots;

    public int getParkingId() {
        return parkingId;
    }

    public void setParkingId(int parkingId) {
        this.parkingId = parkingId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<ParkingLot> getParkingLots() {
        return parkingLots;
    }

    public void setParkingLots(ArrayList<ParkingLot> parkingLots) {
        this.parkingLots = parkingLots;
    }
}
