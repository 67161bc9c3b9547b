/*
 * Holds the detail of a single reservation: participant count and names, a code, a date string, a
 * hole count, location, activity area and trainer names, and a parent reservation id.
 * ConciergeReservation keeps one of these in its reservationDetail field. The class only stores
 * and returns values and holds no logic.
 */
package com.normevo.greyocc.model.concierge;

public class ConciergeReservationObject {
    /**
     * Like holes and parentReservationId, this int reads 0 until it is set, so 0 cannot be told
     * apart from "not given".
     */
    private int  noOfParticipants;
    private String code;
    private String date;
    private String participantsName;
    private int holes;
    private String locationName;
    private String activityAreaName;
    private String trainerName;
    /**
     * Stays 0 when no setter call or JSON value supplies it.
     */
    private int parentReservationId;

    public int getNoOfParticipants() {
        return noOfParticipants;
    }

    public void setNoOfParticipants(int noOfParticipants) {
        this.noOfParticipants = noOfParticipants;
    }

    public int getHoles() {
        return holes;
    }

    public void setHoles(int holes) {
        this.holes = holes;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getParticipantsName() {
        return participantsName;
    }

    public void setParticipantsName(String participantsName) {
        this.participantsName = participantsName;
    }

    public String getActivityAreaName() {
        return activityAreaName;
    }

    public void setActivityAreaName(String activityAreaName) {
        this.activityAreaName = activityAreaName;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    public int getParentReservationId() {
        return parentReservationId;
    }

    public void setParentReservationId(int parentReservationId) {
        this.parentReservationId = parentReservationId;
    }
}
