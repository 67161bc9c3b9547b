/*
 * Carries one sports or activity reservation as a data object on top of the inherited TimeSlot. It
 * holds ids for the reservation, member, area, group and activity, plus the date and the start and
 * end times as strings, a note, status and source text, and flags about the viewing member and
 * cancellation. It can be built empty, copied from another SportsReservation, or mapped from
 * either of two tee-time reservation types, so tee-time bookings can be read through the same
 * shape. The copy constructor and the two tee-time constructors fill different subsets of fields,
 * so which fields hold real values depends on how the object was made.
 */
package com.normevo.greyocc.dao.activities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.greyocc.dao.teetime.ReservationTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;

/**
 * Jackson neither writes viewerReservation to JSON nor reads it back, so an object built from JSON
 * keeps that field's default of true unless code sets it afterwards.
 */
@JsonIgnoreProperties({
        "viewerReservation"
})
public class SportsReservation extends TimeSlot {

    /**
     * @Member Variables
     */
    private Integer reservationId = 0;
    private Integer memberId = 0;
    private String reservationDate = "";
    private Integer areaId = 0;
    private Integer groupId = 0;
    private String reservationNote = "";
    // Objects made with the no-arg constructor keep this source text unless it is set; the copy
    // and tee-time constructors replace it with the source's value.
    private String recordSourceText = "Mobile App";
    private boolean ignoreWarning = false;
    private String statusText = "";
    //additional fields
    private boolean viewerReservation = true;
    private Integer viewerMemberId= 0;
    private String cancelReservationText = "";
    private String teeOffLabel= "";
    // Unlike the other text fields, start and end times default to null rather than an empty
    // string; the tee-time constructors set the end time to an empty string.
    private String reservationStartTime;
    private String reservationEndTime;
    // These primitive fields default to 0 or false, so an unset time interval order, activity id
    // or creator id reads as 0 rather than null.
    private int timeIntervalOrder;
    // Set only by the tee-time constructors or the setter; the copy constructor leaves it null.
    private String[] memberBuddyIds;
    private boolean viewerIsInvitedBuddy;
    // Separate from reservationDate; no constructor sets it, so it is null until setDate is
    // called.
    private String date;
    private boolean allowCancelReservation = false;
    private int activityId;
    private int recordCreatedBy;

    /**
     * @Constructor
     */
    public SportsReservation() {
        super();
    }

    // Copies field by field from another reservation, but memberBuddyIds, viewerIsInvitedBuddy and
    // date are not copied and keep their defaults of null, false and null; a null argument throws
    // NullPointerException at the first getter call.
    public SportsReservation(SportsReservation reservation) {
        this.reservationId = reservation.getReservationId();
        this.setReservationDate(reservation.getReservationDate());
        this.setReservationStartTime(reservation.getReservationStartTime());
        this.setReservationEndTime(reservation.getReservationEndTime());
        this.areaId = reservation.getAreaId();
        this.groupId = reservation.getGroupId();
        this.reservationNote = reservation.getReservationNote();
        this.recordSourceText = reservation.getRecordSourceText();
        this.ignoreWarning = reservation.isIgnoreWarning();
        this.statusText = reservation.getStatusText();
        this.viewerReservation = reservation.isViewerReservation();
        this.viewerMemberId = reservation.getViewerMemberId();
        this.cancelReservationText = reservation.getCancelReservationText();
        this.teeOffLabel = reservation.getTeeOffLabel();
        this.setReservationStartTime(reservation.getReservationStartTime());
        this.setReservationEndTime(reservation.getReservationEndTime());
        // Boxed Integer values such as memberId and areaId are assigned as they come, so a null in
        // the source stays null here instead of the 0 default.
        this.setMemberId(reservation.getMemberId());
        this.setTimeIntervalOrder(reservation.getTimeIntervalOrder());
        this.setAllowCancelReservation(reservation.isAllowCancelReservation());
        this.setActivityId(reservation.getActivityId());
        this.setRecordCreatedBy(reservation.getRecordCreatedBy());
    }
    /**
     * @Constructor
     * parameter: ReservationTeeTime
     */
    public SportsReservation(ReservationTeeTime teeTimeReservation) {
        // Maps a tee-time booking onto this shape: the course id becomes the area id, the tee time
        // becomes the start time, the end time is set empty, viewerMemberId and
        // cancelReservationText are reset, and activityId, recordCreatedBy and
        // allowCancelReservation keep their defaults of 0, 0 and false.
        super();
        reservationId = teeTimeReservation.getReservationId();
        this.setReservationDate(teeTimeReservation.getReservationDate());
        // This source type supplies its start time through getTime, whereas the extended type
        // below uses getReservationStartTime.
        this.setReservationStartTime(teeTimeReservation.getTime());
        this.setReservationEndTime("");
        areaId = teeTimeReservation.getCourseId();
        groupId = teeTimeReservation.getGroupId();
        reservationNote = teeTimeReservation.getReservationNote();
        recordSourceText = teeTimeReservation.getRecordSourceText();
        ignoreWarning = teeTimeReservation.isIgnoreWarning();
        statusText = teeTimeReservation.getStatusText();
        viewerReservation = teeTimeReservation.isViewerReservation();
        viewerMemberId = 0;
        cancelReservationText = "";
        teeOffLabel = teeTimeReservation.getTeeOffLabel();
        this.setMemberId(teeTimeReservation.getMemberId());
        this.setTimeIntervalOrder(teeTimeReservation.getTimeIntervalOrder());
        // setMemberBuddyIds stores the array it is given without copying it.
        this.setMemberBuddyIds(teeTimeReservation.getMemberBuddyIds());
        this.setViewerIsInvitedBuddy(teeTimeReservation.isViewerIsInvitedBuddy());
    }

    /**
     * @Constructor
     * parameter: ReservationTeeTimeExtended
     */
    public SportsReservation(ReservationTeeTimeExtended teeTimeReservation) {
        // Same mapping as the ReservationTeeTime constructor; only the getter used for the start
        // time differs.
        super();
        reservationId = teeTimeReservation.getReservationId();
        this.setReservationDate(teeTimeReservation.getReservationDate());
        this.setReservationStartTime(teeTimeReservation.getReservationStartTime());
        this.setReservationEndTime("");
        areaId = teeTimeReservation.getCourseId();
        groupId = teeTimeReservation.getGroupId();
        reservationNote = teeTimeReservation.getReservationNote();
        recordSourceText = teeTimeReservation.getRecordSourceText();
        ignoreWarning = teeTimeReservation.isIgnoreWarning();
        statusText = teeTimeReservation.getStatusText();
        viewerReservation = teeTimeReservation.isViewerReservation();
        viewerMemberId = 0;
        cancelReservationText = "";
        teeOffLabel = teeTimeReservation.getTeeOffLabel();
        this.setMemberId(teeTimeReservation.getMemberId());
        this.setTimeIntervalOrder(teeTimeReservation.getTimeIntervalOrder());
        this.setMemberBuddyIds(teeTimeReservation.getMemberBuddyIds());
        this.setViewerIsInvitedBuddy(teeTimeReservation.isViewerIsInvitedBuddy());
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getRecordSourceText() {
        return recordSourceText;
    }

    public void setRecordSourceText(String recordSourceText) {
        this.recordSourceText = recordSourceText;
    }

    public boolean isIgnoreWarning() {
        return ignoreWarning;
    }

    public void setIgnoreWarning(boolean ignoreWarning) {
        this.ignoreWarning = ignoreWarning;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    // Code can still read and set this value, but because Jackson ignores the property, a value
    // set here never reaches the JSON output.
    public boolean isViewerReservation() {
        return viewerReservation;
    }

    public void setViewerReservation(boolean viewerReservation) {
        this.viewerReservation = viewerReservation;
    }

    public Integer getViewerMemberId() {
        return viewerMemberId;
    }

    public void setViewerMemberId(Integer viewerMemberId) {
        this.viewerMemberId = viewerMemberId;
    }

    public String getCancelReservationText() {
        return cancelReservationText;
    }

    public void setCancelReservationText(String cancelReservationText) {
        this.cancelReservationText = cancelReservationText;
    }

    public String getTeeOffLabel() {
        return teeOffLabel;
    }

    public void setTeeOffLabel(String teeOffLabel) {
        this.teeOffLabel = teeOffLabel;
    }

    public String getReservationNote() {
        return reservationNote;
    }

    public void setReservationNote(String reservationNote) {
        this.reservationNote = reservationNote;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public String getReservationStartTime() {
        return reservationStartTime;
    }

    public void setReservationStartTime(String reservationStartTime) {
        this.reservationStartTime = reservationStartTime;
    }

    public String getReservationEndTime() {
        return reservationEndTime;
    }

    public void setReservationEndTime(String reservationEndTime) {
        this.reservationEndTime = reservationEndTime;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public int getTimeIntervalOrder() {
        return timeIntervalOrder;
    }

    public void setTimeIntervalOrder(int timeIntervalOrder) {
        this.timeIntervalOrder = timeIntervalOrder;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isAllowCancelReservation() {
        return allowCancelReservation;
    }

    public void setAllowCancelReservation(boolean allowCancelReservation) {
        this.allowCancelReservation = allowCancelReservation;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getRecordCreatedBy() {
        return recordCreatedBy;
    }

    public void setRecordCreatedBy(int recordCreatedBy) {
        this.recordCreatedBy = recordCreatedBy;
    }
}
