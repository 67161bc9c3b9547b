/*
 * Adds a single Trainer, null until set, to the date and slot data that ActivityView holds.
 */
package com.normevo.greyocc.dao.activities;

public class ActivityTrainerView extends ActivityView {
    private Trainer activityTrainer;

    public Trainer getActivityTrainer() {
        return activityTrainer;
    }

    public void setActivityTrainer(Trainer activityTrainer) {
        this.activityTrainer = activityTrainer;
    }
}
