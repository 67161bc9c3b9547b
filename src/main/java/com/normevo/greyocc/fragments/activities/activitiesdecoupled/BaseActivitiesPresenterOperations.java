/*
 * Presenter contract for the shared activity details: it fetches the area resources for a
 * reservation and duration, and the waivers for an activity.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled;

import com.normevo.greyocc.dao.activities.Activity;
import com.normevo.greyocc.dao.activities.ActivityReservation;

public interface BaseActivitiesPresenterOperations {

    void getActivityResources(int userid, ActivityReservation activityReservation, String duration);

    void getActivityWaivers(Activity activity);
}
