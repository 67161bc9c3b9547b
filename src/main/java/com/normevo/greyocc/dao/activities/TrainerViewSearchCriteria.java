/*
 * Adds an activity id and a trainer id to the inherited area search criteria; both are boxed
 * Integers that stay null until set.
 */
package com.normevo.greyocc.dao.activities;

public class TrainerViewSearchCriteria extends AreaViewSearchCriteria{

    private Integer activityId;
    private Integer trainerId;


    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public Integer getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(Integer trainerId) {
        this.trainerId = trainerId;
    }
}
