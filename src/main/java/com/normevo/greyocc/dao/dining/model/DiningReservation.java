/*
 * Holds one dining reservation as mutable fields written through setters. The party's people live
 * in diningReservationDetails, a list created empty with the object, so a fresh reservation gives
 * an empty list rather than null. Party size is stored on its own and is not counted from that
 * list, so the two can differ. allowCancelReservation starts false, so a reservation reads as not
 * cancellable until it is set.
 */
package com.normevo.greyocc.dao.dining.model;

import java.util.ArrayList;

/**
 * A dining reservation: its id, the member who holds it and the dining location, the day
 * (MM/dd/yyyy) and time, the party size, comments and the people of the party.
 */
public class DiningReservation {
    /**
     * reservationId reads 0 on a fresh object until setReservationId is called.
     */
    private int reservationId;
    private int memberId;
    private int locationId;
    private String locationName;
    private int siteId;
    private String date;
    private String time;
    private int partySize;
    private String comments;
    private boolean allowCancelReservation;
    /**
     * The getter hands out this list itself, not a copy, so entries added through it become part
     * of this reservation; setDiningReservationDetails swaps the list, and passing null makes the
     * getter return null.
     */
    private ArrayList<DiningReservationDetail> diningReservationDetails = new ArrayList<>();

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPartySize() {
        return partySize;
    }

    public void setPartySize(int partySize) {
        this.partySize = partySize;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public boolean isAllowCancelReservation() {
        return allowCancelReservation;
    }

    public void setAllowCancelReservation(boolean allowCancelReservation) {
        this.allowCancelReservation = allowCancelReservation;
    }

    public ArrayList<DiningReservationDetail> getDiningReservationDetails() {
        return diningReservationDetails;
    }

    public void setDiningReservationDetails(ArrayList<DiningReservationDetail> diningReservationDetails) {
        this.diningReservationDetails = diningReservationDetails;
    }
}
