/*
 * Trainer-specific presenter contract on top of the activity presenter. It gets areas and area
 * durations for a trainer and reservation, and the names or duration arrays built from those
 * areas.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled;

import com.normevo.greyocc.dao.activities.ActivityArea;
import com.normevo.greyocc.dao.activities.ActivityReservation;
import com.normevo.greyocc.dao.activities.ActivityTrainerView;

import java.util.ArrayList;

public interface TrainerPresenterOperations extends ActivityPresenterOperations {

    void getActivityAreasForTrainers(ActivityReservation originalReservation, ActivityTrainerView activityTrainerView);

    void getAreaNames(ArrayList<ActivityArea> areas);

    void getAreaDurations(ActivityReservation originalReservation, ActivityTrainerView activityTrainerView, ActivityArea activityArea);

    void getAreaDurationsArray(ArrayList<Integer> durations);

}
