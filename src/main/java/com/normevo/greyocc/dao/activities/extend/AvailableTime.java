/*
 * Value object for one free slot in the server's list; all three times are strings in the server's
 * format.
 */
package com.normevo.greyocc.dao.activities.extend;

/**
 * A free start time of an area, with the matching trainer window when a trainer is booked.
 */
public class AvailableTime {
    private String startTime;
    /**
     * Null until set, so a slot with no trainer leaves both trainer fields null.
     */
    private String trainerStartTime;
    private String trainerEndTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTrainerStartTime() {
        return trainerStartTime;
    }

    public void setTrainerStartTime(String trainerStartTime) {
        this.trainerStartTime = trainerStartTime;
    }

    public String getTrainerEndTime() {
        return trainerEndTime;
    }

    public void setTrainerEndTime(String trainerEndTime) {
        this.trainerEndTime = trainerEndTime;
    }
}
