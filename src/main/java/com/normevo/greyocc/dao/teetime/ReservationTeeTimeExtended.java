/*
 * Extends the sports reservation with tee-time details (tee, hole counts, players, course and
 * time) and with settings for how cancellation is offered: whether a reason popup is shown or
 * required, and whether part of a reservation may be cancelled. The copy constructor first lets
 * the superclass copy its own state, then copies this class's values. getCancellationMessage
 * composes the confirmation prompt from popupMessage, falling back to displayMessage when
 * popupMessage is null or empty.
 */
package com.normevo.greyocc.dao.teetime;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.greyocc.dao.activities.SportsReservation;

import java.util.ArrayList;

/**
 * Jackson drops these three when reading and writing JSON, so they only hold values set in code or
 * by the copy constructor.
 */
@JsonIgnoreProperties(value = { "noOfFreePlayerSlots","selected", "selectedIndex" })
public class ReservationTeeTimeExtended extends SportsReservation {
	private int teeOff = 0;
	private int holes = 0;
	private int availableHole;
	private ArrayList<PlayerTeeTime> players = new ArrayList<PlayerTeeTime>();
	private int courseId = 0;
	private String time = "";
	private boolean selected = false;
	private int selectedIndex = 0;
	private boolean showCancelReasonPopup = false;
	private boolean cancelReasonMandatory = false;
	private String displayMessage;
	private int noOfFreePlayerSlots;
	private boolean editable = true;
	private boolean allowPartialCancelReservation = false;

	private boolean reservationOwner;

	private Course course;

	// Defaults to an empty string, which getCancellationMessage treats the same as null, so
	// displayMessage is used instead.
	private String popupMessage = "";
	
	
	// Passes the source to the superclass constructor before copying, so inherited fields are
	// filled first. Selected and selectedIndex are not copied and stay false and 0, while
	// noOfFreePlayerSlots is copied even though JSON never carries it. Players and course are
	// copied by reference, so both objects share the same list and Course instance.
	public ReservationTeeTimeExtended(ReservationTeeTimeExtended reservationTeeTime){
		super(reservationTeeTime);
		setTeeOff(reservationTeeTime.getTeeOff());
		setHoles(reservationTeeTime.getHoles());
		setAvailableHole(reservationTeeTime.getAvailableHole());
		setPlayers(reservationTeeTime.getPlayers());
		setCourseId(reservationTeeTime.getCourseId());
		setCourse(reservationTeeTime.getCourse());
		setNoOfFreePlayerSlots(reservationTeeTime.getNoOfFreePlayerSlots());
		 setTime(reservationTeeTime.getTime());
		 setShowCancelReasonPopup(reservationTeeTime.isShowCancelReasonPopup());
		 setCancelReasonMandatory(reservationTeeTime.isCancelReasonMandatory());
		 setDisplayMessage(reservationTeeTime.getDisplayMessage());
		 setEditable(reservationTeeTime.isEditable());
		 setAllowPartialCancelReservation(reservationTeeTime.isAllowPartialCancelReservation());
		 setReservationOwner(reservationTeeTime.isReservationOwner());
		 setPopupMessage(reservationTeeTime.getPopupMessage());
	}
	public ReservationTeeTimeExtended(){

	}
	// Starts with the fixed prompt text and appends one suffix: popupMessage when it is non-null
	// and non-empty, otherwise displayMessage. For example, popupMessage "" with displayMessage
	// "this tee time" gives "Are you sure, You want to cancel this tee time". StringBuilder.append
	// writes a null String as the four letters null, so an empty popupMessage with no display
	// message yields a prompt ending in "null".
	public String getCancellationMessage() {
		StringBuilder stringBuilder = null;
		try{
			stringBuilder = new StringBuilder();
			stringBuilder.append("Are you sure, You want to cancel ");
			if (this.popupMessage != null && !this.popupMessage.isEmpty()) {
				stringBuilder.append(this.popupMessage);
			} else {
				stringBuilder.append(this.getDisplayMessage());
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return stringBuilder.toString();
	}

	public int getTeeOff() {
		return teeOff;
	}

	public void setTeeOff(int teeOff) {
		this.teeOff = teeOff;
	}

	public int getHoles() {
		return holes;
	}

	public void setHoles(int holes) {
		this.holes = holes;
	}

	public int getAvailableHole() {
		return availableHole;
	}


	public void setAvailableHole(int availableHole) {
		this.availableHole = availableHole;
	}

	// Returns the live list; the copy constructor passes this same reference on, so copies and the
	// source see each other's player changes.
	public ArrayList<PlayerTeeTime> getPlayers() {
		return players;
	}

	public void setPlayers(
			ArrayList<PlayerTeeTime> players) {
		this.players = players;
	}

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public Course getCourse() {
		return course;
	}

	public void setCourse(Course course) {
		this.course = course;
	}

	public int getNoOfFreePlayerSlots() {
		return noOfFreePlayerSlots;
	}

	public void setNoOfFreePlayerSlots(int noOfFreePlayerSlots) {
		this.noOfFreePlayerSlots = noOfFreePlayerSlots;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public boolean isShowCancelReasonPopup() {
		return showCancelReasonPopup;
	}

	public void setShowCancelReasonPopup(boolean showCancelReasonPopup) {
		this.showCancelReasonPopup = showCancelReasonPopup;
	}

	public boolean isCancelReasonMandatory() {
		return cancelReasonMandatory;
	}

	public void setCancelReasonMandatory(boolean cancelReasonMandatory) {
		this.cancelReasonMandatory = cancelReasonMandatory;
	}

	public String getDisplayMessage() {
		return displayMessage;
	}

	public void setDisplayMessage(String displayMessage) {
		this.displayMessage = displayMessage;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isAllowPartialCancelReservation() {
		return allowPartialCancelReservation;
	}

	public void setAllowPartialCancelReservation(
			boolean allowPartialCancelReservation) {
		this.allowPartialCancelReservation = allowPartialCancelReservation;
	}

	public boolean isReservationOwner() {
		return reservationOwner;
	}

	public void setReservationOwner(boolean reservationOwner) {
		this.reservationOwner = reservationOwner;
	}

	public String getPopupMessage() {
		return popupMessage;
	}

	public void setPopupMessage(String popupMessage) {
		this.popupMessage = popupMessage;
	}
}
