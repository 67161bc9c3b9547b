/*
 * Holds one tee-time reservation as a mutable bean: tee, date, course, time, hole count, status,
 * note, group and the list of players, plus flags about the viewer and how the entry is shown. The
 * copy constructor builds a new instance from another through the getters and setters. Jackson's
 * annotation keeps selected, selectedIndex and noOfFreePlayerSlots out of JSON in both directions,
 * so those three exist only in memory. Fields that are neither copied nor bound keep the defaults
 * declared here until a setter or JSON binding replaces them.
 */
package com.normevo.greyocc.dao.teetime;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Because these names are ignored when reading as well as writing, incoming JSON that carries them
 * leaves the fields at their defaults of false, 0 and 0.
 */
@JsonIgnoreProperties(value = { "selected", "selectedIndex","noOfFreePlayerSlots" })
public class ReservationTeeTime {
	private int teeOff = 0;
	private String teeOffLabel = "";
	private int reservationId = 0;
	private String reservationDate = "";
	private int courseId = 0;
	private String time = "";
	private int holes;
	private String statusText = "";
	// A new reservation reports "Mobile App" as its record source unless a setter, the copy
	// constructor or incoming JSON overrides it.
	private String recordSourceText = "Mobile App";
	private String reservationNote = "";
	private int groupId = 0;
	private boolean reservationOwner;
	private boolean ignoreWarning = false;

	// Starts as an empty list, so a fresh instance has no players rather than null; setPlayers can
	// still replace it with any list, including null.
	private ArrayList<PlayerTeeTime> players = new ArrayList<PlayerTeeTime>();

	private boolean viewerReservation = true;
	private boolean selected = false;
	private int selectedIndex = 0;

	private int noOfFreePlayerSlots;
	private int timeIntervalOrder = 1;
	private boolean editable= true;

	private Course course;
	private int memberId;
	@Deprecated
	private String[] memberBuddyIds;

	private boolean viewerIsInvitedBuddy;

	
	// Copies sixteen of the source's values one by one through its getters and this object's
	// setters. The players list is not duplicated: both objects hold the same ArrayList, so adding
	// or removing a player on one shows on the other. Selection state, free slot count, time
	// interval order, course, member id, buddy ids and viewerIsInvitedBuddy are not copied and
	// keep this class's defaults; for example, timeIntervalOrder stays 1 and course stays null. A
	// null argument throws NullPointerException at the first getter.
	public ReservationTeeTime(ReservationTeeTime reservationTeeTime){
		 setTeeOff(reservationTeeTime.getTeeOff());
		 setTeeOffLabel(reservationTeeTime.getTeeOffLabel());
		 setReservationId(reservationTeeTime.getReservationId());
		 setReservationDate(reservationTeeTime.getReservationDate());
		 setCourseId(reservationTeeTime.getCourseId());
		 setTime(reservationTeeTime.getTime());
		 setHoles(reservationTeeTime.getHoles());
		 setStatusText(reservationTeeTime.getStatusText());
		 setRecordSourceText(reservationTeeTime.getRecordSourceText());
		 setReservationNote(reservationTeeTime.getReservationNote());
		 setGroupId(reservationTeeTime.getGroupId());
		 setIgnoreWarning(reservationTeeTime.isIgnoreWarning());
		 setPlayers(reservationTeeTime.getPlayers());
		 setViewerReservation(reservationTeeTime.isViewerReservation());
		 setEditable(reservationTeeTime.isEditable());
		 setReservationOwner(reservationTeeTime.isReservationOwner());
	}
	public ReservationTeeTime(){

	}
	public int getTeeOff() {
		return teeOff;
	}

	public void setTeeOff(int teeOff) {
		this.teeOff = teeOff;
	}

	public String getTeeOffLabel() {
		return teeOffLabel;
	}

	public void setTeeOffLabel(String teeOffLabel) {
		this.teeOffLabel = teeOffLabel;
	}

	public int getReservationId() {
		return reservationId;
	}

	public void setReservationId(int reservationId) {
		this.reservationId = reservationId;
	}

	public String getReservationDate() {
		return reservationDate;
	}

	public void setReservationDate(String reservationDate) {
		this.reservationDate = reservationDate;
	}

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getHoles() {
		return holes;
	}

	public void setHoles(int holes) {
		this.holes = holes;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getRecordSourceText() {
		return recordSourceText;
	}

	public void setRecordSourceText(String recordSourceText) {
		this.recordSourceText = recordSourceText;
	}

	public String getReservationNote() {
		return reservationNote;
	}

	public void setReservationNote(String reservationNote) {
		this.reservationNote = reservationNote;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public boolean isIgnoreWarning() {
		return ignoreWarning;
	}

	public void setIgnoreWarning(boolean ignoreWarning) {
		this.ignoreWarning = ignoreWarning;
	}

	// Returns the live list, not a copy, so callers that modify it change this reservation's
	// players directly.
	public ArrayList<PlayerTeeTime> getPlayers() {
		return players;
	}

	public void setPlayers(
			ArrayList<PlayerTeeTime> players) {
		this.players = players;
	}

	public boolean isViewerReservation() {
		return viewerReservation;
	}

	public void setViewerReservation(boolean viewerReservation) {
		this.viewerReservation = viewerReservation;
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
	
	// Holds whatever a caller stores; nothing here derives it from the players list, and Jackson
	// skips it.
	public int getNoOfFreePlayerSlots() {
		return noOfFreePlayerSlots;
	}
	public void setNoOfFreePlayerSlots(int noOfFreePlayerSlots) {
		this.noOfFreePlayerSlots = noOfFreePlayerSlots;
	}
	public Course getCourse() {
		return course;
	}
	public void setCourse(Course course) {
		this.course = course;
	}
	public int getMemberId() {
		return memberId;
	}
	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
	public int getTimeIntervalOrder() {
		return timeIntervalOrder;
	}
	public void setTimeIntervalOrder(int timeIntervalOrder) {
		this.timeIntervalOrder = timeIntervalOrder;
	}
	public boolean isEditable() {
		return editable;
	}
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	public String[] getMemberBuddyIds() {
		return memberBuddyIds;
	}
	public void setMemberBuddyIds(String[] memberBuddyIds) {
		this.memberBuddyIds = memberBuddyIds;
	}
	public boolean isViewerIsInvitedBuddy() {
		return viewerIsInvitedBuddy;
	}
	public void setViewerIsInvitedBuddy(boolean viewerIsInvitedBuddy) {
		this.viewerIsInvitedBuddy = viewerIsInvitedBuddy;
	}
	public boolean isReservationOwner() {
		return reservationOwner;
	}
	public void setReservationOwner(boolean reservationOwner) {
		this.reservationOwner = reservationOwner;
	}
}
