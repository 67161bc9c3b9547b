/*
 * Presenter that loads area resources and activity waivers through ActivitiesManager and passes
 * valid responses to the base view. Both calls are asynchronous, and the view is updated from the
 * OnFetchData callback. SportsManager is taken in the constructor but no method here uses it.
 * Invalid responses reach no view method.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.activities.ActivitiesManager;
import com.normevo.greyocc.dao.activities.Activity;
import com.normevo.greyocc.dao.activities.ActivityReservation;
import com.normevo.greyocc.dao.activities.ActivityResourceSearchCriteria;
import com.normevo.greyocc.dao.activities.ActivityResourceType;
import com.normevo.greyocc.dao.sports.SportsManager;
import com.normevo.greyocc.model.event.Waiver;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

public class BaseActivitiesPresenterOperationsImp implements BaseActivitiesPresenterOperations {

    private final BaseActivitiesViewOperations viewOperations;

    private final ActivitiesManager activitiesManager;
    private final SportsManager sportsManager;

    public BaseActivitiesPresenterOperationsImp(BaseActivitiesViewOperations viewOperations, ActivitiesManager activitiesManager, SportsManager sportsManager) {
        this.viewOperations = viewOperations;
        this.activitiesManager = activitiesManager;
        this.sportsManager = sportsManager;
    }

    @Override
    public void getActivityResources(int userid, ActivityReservation currentReservation, String duration) {
        // Changes the caller's reservation: its end time becomes the start time plus duration.
        // This happens before the criteria copy, so the search uses the new end time.
        currentReservation.setReservationEndTime(Utilities.addMinutesInCurrentTime(currentReservation.getReservationStartTime(), duration));
        ActivityResourceSearchCriteria activityResourceSearchCriteria = new ActivityResourceSearchCriteria();
        activityResourceSearchCriteria.copyFromReservation(currentReservation, userid);
        activitiesManager.getAreaResource(activityResourceSearchCriteria, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // No loader is shown on this path, and an invalid response leaves the view
                // unchanged.
                if (response.isValid()) {
                    // Unchecked cast; the response payload must be a list of ActivityResourceType.
                    viewOperations.loadActivityResourceType((ArrayList<ActivityResourceType>) response.getResponse());
                }
            }
        });
    }

    @Override
    public void getActivityWaivers(Activity reservationActivity) {
        // A null activity makes no request and shows no loader.
        if (reservationActivity != null) {
            viewOperations.showLoaders();
            activitiesManager.getActivityWaivers(reservationActivity.getActivityId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // Loaders are hidden before the validity check, so they go away on failed
                    // responses too.
                    viewOperations.hideLoaders();
                    if (response.isValid()) {
                        viewOperations.showWaivers((ArrayList<Waiver>) response.getResponse());
                    }
                }
            });
        }
    }


}
