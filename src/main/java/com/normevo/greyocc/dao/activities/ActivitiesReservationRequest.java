/*
 * The request body for reserving, cancelling and the duration and trainer-area lookups: the fields
 * of Reservation plus one nested ActivityReservation.
 */
package com.normevo.greyocc.dao.activities;

public class ActivitiesReservationRequest extends Reservation{

	private ActivityReservation reservationActivities;

	public ActivityReservation getReservationActivities() {
		return reservationActivities;
	}

	public void setReservationActivities(ActivityReservation reservationActivities) {
		this.reservationActivities = reservationActivities;
	}
}
