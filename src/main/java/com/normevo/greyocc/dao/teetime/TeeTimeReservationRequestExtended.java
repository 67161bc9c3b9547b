/*
 * Pairs a ReservationTeeTimeExtended and its sheet request header as a Reservation subclass. It
 * keeps the extended object in reservationTeeTime and a new SportsReservation built from it in
 * reservation. After construction the two fields are independent: setReservation or
 * setReservationTeeTime replaces one without touching the other.
 */
package com.normevo.greyocc.dao.teetime;

import com.normevo.greyocc.dao.activities.Reservation;
import com.normevo.greyocc.dao.activities.SportsReservation;

import java.util.ArrayList;

public class TeeTimeReservationRequestExtended extends Reservation{

	/**
	 * Null until setTimeSlotsTeeTime runs, because the constructor does not fill it.
	 */
	private ArrayList<TimeSlotTeeTime> timeSlotsTeeTime;
	private ReservationTeeTimeExtended reservationTeeTime;
	private SportsReservation reservation;
	
	public TeeTimeReservationRequestExtended(SheetRequestHeader sheetRequestHeader, ReservationTeeTimeExtended reservationTeeTime) {
		super();
		setSheetRequestHeader(sheetRequestHeader);
		this.reservationTeeTime = reservationTeeTime;
		this.reservation= new SportsReservation(reservationTeeTime);
	}
	
	public SportsReservation getReservation() {
		return reservation;
	}
	public void setReservation(SportsReservation reservation) {
		this.reservation = reservation;
	}
	public ArrayList<TimeSlotTeeTime> getTimeSlotsTeeTime() {
		return timeSlotsTeeTime;
	}
	public void setTimeSlotsTeeTime(ArrayList<TimeSlotTeeTime> timeSlotsTeeTime) {
		this.timeSlotsTeeTime = timeSlotsTeeTime;
	}
	public ReservationTeeTimeExtended getReservationTeeTime() {
		return reservationTeeTime;
	}
	public void setReservationTeeTime(ReservationTeeTimeExtended reservationTeeTime) {
		this.reservationTeeTime = reservationTeeTime;
	}	
}
