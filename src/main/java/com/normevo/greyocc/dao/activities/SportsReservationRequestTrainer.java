/*
 * Request holder that pairs a RequestHeader with one SportsReservation; both fields start null and
 * are filled only through their setters, so code reading either must allow for it being absent.
 */
package com.normevo.greyocc.dao.activities;

import com.normevo.greyocc.dao.dining.model.RequestHeader;

public class SportsReservationRequestTrainer {

    /**
     * @Member Variables
     */
    private RequestHeader        requestHeader;
    private SportsReservation reservationActivities;

    public SportsReservation getReservationActivities() {
        return reservationActivities;
    }

    public void setReservationActivities(SportsReservation reservationActivities) {
        this.reservationActivities = reservationActivities;
    }

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }
}
