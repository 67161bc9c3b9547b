/*
 * Wraps a tee time reservation and its sheet request header as a Reservation subclass. Both
 * constructors pass the header to the inherited setSheetRequestHeader and wrap their input in a
 * new SportsReservation. Only the ReservationTeeTime constructor also keeps that input in
 * reservationTeeTime, so after the extended constructor getReservationTeeTime returns null until a
 * setter fills it.
 */
package com.normevo.greyocc.dao.teetime;

import com.normevo.greyocc.dao.activities.Reservation;
import com.normevo.greyocc.dao.activities.SportsReservation;

import java.util.ArrayList;

/**
 * Request for reservation with reservation info and time slots.
 */

public class TeeTimeReservationRequest extends Reservation{

	/**
	 * Null until setTimeSlotsTeeTime runs, because neither constructor fills it.
	 */
	private ArrayList<TimeSlotTeeTime> timeSlotsTeeTime;
	private ReservationTeeTime reservationTeeTime;
	private SportsReservation reservation;
	/**
	 * False unless set.
	 */
	private boolean cancelForMeOnly;
	
	public TeeTimeReservationRequest(SheetRequestHeader sheetRequestHeader, ReservationTeeTime reservationTeeTime) {
		super();
		setSheetRequestHeader(sheetRequestHeader);
		this.reservationTeeTime = reservationTeeTime;
		this.reservation= new SportsReservation(reservationTeeTime);
	}
    /**
     * The extended input reaches only the SportsReservation wrapper, and reservationTeeTime stays
     * null.
     */
    public  TeeTimeReservationRequest(SheetRequestHeader sheetRequestHeader, ReservationTeeTimeExtended reservationTeeTime) {
		super();
		setSheetRequestHeader(sheetRequestHeader);
		this.reservation= new SportsReservation(reservationTeeTime);
		
	}

	public SportsReservation getReservation() {
		return reservation;
	}

	public void setReservation(SportsReservation reservation) {
		this.reservation = reservation;
	}

	public ReservationTeeTime getReservationTeeTime() {
		return reservationTeeTime;
	}

	public void setReservationTeeTime(ReservationTeeTime reservationTeeTime) {
		this.reservationTeeTime = reservationTeeTime;
	}

	public ArrayList<TimeSlotTeeTime> getTimeSlotsTeeTime() {
		return timeSlotsTeeTime;
	}

	public void setTimeSlotsTeeTime(ArrayList<TimeSlotTeeTime> timeSlotsTeeTime) {
		this.timeSlotsTeeTime = timeSlotsTeeTime;
	}

	public boolean isCancelForMeOnly() {
		return cancelForMeOnly;
	}

	public void setCancelForMeOnly(boolean cancelForMeOnly) {
		this.cancelForMeOnly = cancelForMeOnly;
	}
	
}
