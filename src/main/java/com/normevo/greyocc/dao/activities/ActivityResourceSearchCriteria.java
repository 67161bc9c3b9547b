/*
 * Request body of getActivitiesResources. It has no setters, so copyFromReservation is the only
 * way to fill it. That call copies the reservation's values at that moment, so later edits to the
 * reservation need another copy before the next search.
 */
package com.normevo.greyocc.dao.activities;

/**
 * Asks for the resources of an activity area that are free during a reservation's time window.
 */
public class ActivityResourceSearchCriteria {
    private int memberId;
    /**
     * reservationId and areaId are Integers, so a null from the reservation carries over as null
     * instead of becoming 0; activityId is an int.
     */
    private Integer reservationId;
    private int activityId;
    private Integer areaId;
    private String date;
    private String startTime;
    private String endTime;

    /**
     * Takes the reservation's id, activity, area, date and start and end times; memberId is the
     * member asking.
     */
    public void copyFromReservation(ActivityReservation reservation, int memberId) {
        this.memberId = memberId;
        this.reservationId = reservation.getReservationId();
        this.activityId = reservation.getActivityId();
        this.areaId = reservation.getAreaId();
        this.date = reservation.getReservationDate();
        this.startTime = reservation.getReservationStartTime();
        this.endTime = reservation.getReservationEndTime();
    }

    public int getMemberId() {
        return memberId;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public int getActivityId() {
        return activityId;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public String getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
