/*
 * Extends Reservation with a list of tee-time reservations and a lottery-request flag, so several
 * bookings travel in one request.
 */
package com.normevo.greyocc.dao.teetime;

import com.normevo.greyocc.dao.activities.Reservation;

import java.util.ArrayList;

public class TeeTimeMultiReservationRequest extends Reservation {

    private ArrayList<ReservationTeeTimeExtended> teeTimeReservations;
    private boolean lotteryRequest;

    /**
     * Leaves the list null and lotteryRequest false until the setters run.
     */
    public TeeTimeMultiReservationRequest() {

    }

    /**
     * Uses the inherited setSheetRequestHeader and its own setter; lotteryRequest stays false, and
     * the list is kept by reference.
     */
    public TeeTimeMultiReservationRequest(SheetRequestHeader requestHeader, ArrayList<ReservationTeeTimeExtended> teeTimeReservations) {
        setSheetRequestHeader(requestHeader);
        setTeeTimeReservations(teeTimeReservations);
    }

    public ArrayList<ReservationTeeTimeExtended> getTeeTimeReservations() {
        return teeTimeReservations;
    }

    public void setTeeTimeReservations(ArrayList<ReservationTeeTimeExtended> teeTimeReservations) {
        this.teeTimeReservations = teeTimeReservations;
    }

    public boolean isLotteryRequest() {
        return lotteryRequest;
    }

    public void setLotteryRequest(boolean lotteryRequest) {
        this.lotteryRequest = lotteryRequest;
    }
}
