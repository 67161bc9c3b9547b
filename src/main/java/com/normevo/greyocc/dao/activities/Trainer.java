/*
 * Value object for one trainer, both as listed on an activity through Activity.getTrainers and as
 * booked on a reservation. Times are kept as the server's strings and are not parsed here.
 */
package com.normevo.greyocc.dao.activities;

/**
 * A trainer; startTime and endTime hold the trainer's booked window on a reservation, and
 * interval is the shortest booking in minutes.
 */
public class Trainer {
    private int trainerId;
    private String trainerName;
    private String startTime;
    private String endTime;
    /**
     * An int number of minutes; 0 when the JSON omits it.
     */
    private int interval;

    public int getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(int trainerId) {
        this.trainerId = trainerId;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
