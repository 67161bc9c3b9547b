package com.normevo.greyocc.dao.dining.model;

/**
 * A dining reservation: its id, the member who holds it and the dining location.
 */
public class DiningReservation {
    private int reservationId;
    private int memberId;
    private int locationId;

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
}
