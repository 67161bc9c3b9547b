/*
 * Adds an activity area id, defaulting to 0, to the AreaViewSearchCriteria fields.
 */
package com.normevo.greyocc.dao.activities;

public class ActivityViewSearchCriteria extends AreaViewSearchCriteria {
    private Integer activityAreaId = 0;

    public Integer getActivityAreaId() {
        return activityAreaId;
    }

    public void setActivityAreaId(Integer activityAreaId) {
        this.activityAreaId = activityAreaId;
    }
}
