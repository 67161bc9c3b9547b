/*
 * Wraps one SportsReservation on top of the fields inherited from Reservation; the wrapped
 * reservation is null until setReservation is called.
 */
package com.normevo.greyocc.dao.activities;

public class SportsReservationRequest extends Reservation {

    private SportsReservation reservation;

    public SportsReservation getReservation() {
        return reservation;
    }

    public void setReservation(SportsReservation reservation) {
        this.reservation = reservation;
    }
}
