/*
 * Holds no fields or methods beyond a no-argument constructor.
 */
package com.normevo.greyocc.model.event;

public class ReservationDetails {

    public ReservationDetails() {
        super();
    }
}
