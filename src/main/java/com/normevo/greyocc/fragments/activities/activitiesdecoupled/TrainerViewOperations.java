/*
 * Trainer screen callbacks: load methods take fetched lists, show methods take display strings
 * built from them, reset methods clear a picker that has no data.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled;

import com.normevo.greyocc.dao.activities.ActivityArea;

import java.util.ArrayList;

public interface TrainerViewOperations extends ActivityViewOperations {

    void resetAreas();

    void showTrainerAreas(String[] names);

    void loadTrainerAreas(ArrayList<ActivityArea> areas);

    void resetAreaDurations();

    void showAreaDurations(String[] durations);

    void loadAreaDurations(ArrayList<Integer> durations);


}
