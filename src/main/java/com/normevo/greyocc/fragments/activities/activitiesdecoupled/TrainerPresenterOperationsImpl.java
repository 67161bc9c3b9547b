/*
 * Presenter for the trainer booking screen that turns a reservation into server requests and
 * passes the answers to a TrainerViewOperations view. Each fetch method builds an
 * ActivitiesReservationRequest from the reservation and the sheet request header held by the
 * trainer view, then shows loaders and calls the inherited activitiesManager. Its callback hides
 * the loaders first and then either loads the data or resets the view. Fetched areas are kept in
 * activityAreas with a "None" entry first. The two array methods turn area and duration lists into
 * the string arrays the view shows.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.activities.ActivitiesManager;
import com.normevo.greyocc.dao.activities.ActivitiesReservationRequest;
import com.normevo.greyocc.dao.activities.ActivityArea;
import com.normevo.greyocc.dao.activities.ActivityReservation;
import com.normevo.greyocc.dao.activities.ActivityTrainerView;
import com.normevo.greyocc.dao.activities.PlayerActivity;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.sports.SportsManager;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;

import java.util.ArrayList;

/**
 * Builds on ActivityPresenterOperationsImpl, which receives the same view and managers and
 * supplies the activitiesManager used by each fetch here.
 */
public class TrainerPresenterOperationsImpl extends ActivityPresenterOperationsImpl implements TrainerPresenterOperations {

    /**
     * The same object handed to the superclass, kept here under its trainer type so the
     * trainer-only callbacks can be called.
     */
    TrainerViewOperations trainerViewOperations;
    /**
     * Null until the first valid areas response; after that, the server list with a "None" entry
     * inserted at index 0.
     */
    private ArrayList<ActivityArea> activityAreas;

    public TrainerPresenterOperationsImpl(TrainerViewOperations trainerViewOperations, ActivitiesManager activitiesManager, SportsManager sportsManager, MemberManager memberManager) {
        super(trainerViewOperations, activitiesManager,sportsManager,memberManager);

        this.trainerViewOperations =trainerViewOperations;
    }

    @Override
    public void getActivityAreasForTrainers(ActivityReservation activityReservation, ActivityTrainerView trainerView) {
        ActivitiesReservationRequest activitiesReservationRequest = new ActivitiesReservationRequest();
        activitiesReservationRequest.setReservationActivities(activityReservation);
        activitiesReservationRequest.setSheetRequestHeader(trainerView.getSheetRequestHeader());
        // Loaders go up before the call; the callback hides them first on every response, valid or
        // not.
        trainerViewOperations.showLoaders();
        activitiesManager.getActivityAreasForTrainer(activitiesReservationRequest, new OnFetchData ()  {
            @Override
            public void receivedData(Response response) {
                trainerViewOperations.hideLoaders();
                if (response.isValid()) {
                    // The response is cast unchecked, so it must hold an ArrayList of
                    // ActivityArea; an invalid response leaves the previous list and the view
                    // untouched.
                    setActivityAreas((ArrayList<ActivityArea>) response.getResponse());
                    // A blank choice is put in front: server areas [A, B] become [None, A, B], so
                    // each position is one more than in the server order. If the response list is
                    // null the entry is skipped and null is passed to the view.
                    ActivityArea activityArea1 = new ActivityArea();
                    activityArea1.setAreaName("None");
                    if (getActivityAreas() != null)
                        getActivityAreas().add(0,activityArea1);
                    trainerViewOperations.loadTrainerAreas(getActivityAreas());
                }
            }
        });
    }


    @Override
    public void getAreaNames(ArrayList<ActivityArea> areas) {
        // A null or empty list resets the area picker instead of showing an empty one.
        if (areas == null || areas.isEmpty()) {
            trainerViewOperations.resetAreas();
            return;
        }

        // Names keep the list order, so index i in the array matches areas.get(i), including the
        // None entry at 0 when the list came from getActivityAreasForTrainers.
        String[] areasArray = new String[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            areasArray[i] = areas.get(i).getAreaName();
        }

        trainerViewOperations.showTrainerAreas(areasArray);

    }

    @Override
    public void getAreaDurations(ActivityReservation activityReservation, ActivityTrainerView trainerAreaView, ActivityArea activityArea) {
        ActivitiesReservationRequest actvitiesReservationRequest = new ActivitiesReservationRequest();
        actvitiesReservationRequest.setReservationActivities(activityReservation);
        actvitiesReservationRequest.setSheetRequestHeader(trainerAreaView.getSheetRequestHeader());
        trainerAreaView.setSheetRequestHeader(trainerAreaView.getSheetRequestHeader());
        trainerViewOperations.showLoaders();
        // A valid response passes the Integer minute list on; anything else clears the durations
        // shown.
        activitiesManager.getSlotDurations(actvitiesReservationRequest,new OnFetchData (){

            @Override
            public void receivedData(Response response) {
                trainerViewOperations.hideLoaders();
                if(response.isValid()){
                    trainerViewOperations.loadAreaDurations((ArrayList<Integer>) response.getResponse());
                }
                else{
                    trainerViewOperations.resetAreaDurations();
                }
            }
        });
    }

    @Override
    public void getAreaDurationsArray(ArrayList<Integer> durations) {
        // Null or empty input returns without any view call.
        if (durations == null || durations.isEmpty())
            return;

        if (durations == null || durations.isEmpty()) {
            trainerViewOperations.resetAreaDurations();
            return;
        }

        String[] areaDurations = new String[durations.size()];
        for (int i = 0; i < durations.size(); i++) {
            // Each value becomes a label, e.g. 30 becomes "30 Mins".
            areaDurations[i] = Integer.toString(durations.get(i)) + " Mins";
        }

        trainerViewOperations.showAreaDurations(areaDurations);
    }

    @Override
    public void getNoOfIntervals(ActivityReservation activityReservation, ActivityArea activityArea, Object activityAreaView) {
        trainerViewOperations.showLoaders();
        ActivitiesReservationRequest activitiesReservationRequest = new ActivitiesReservationRequest();
        activitiesReservationRequest.setReservationActivities(activityReservation);

        // The view argument must be an ActivityTrainerView, which carries the sheet request
        // header; any other type throws ClassCastException here, after the loaders were already
        // shown.
        ActivityTrainerView activityAreaView1 = (ActivityTrainerView) activityAreaView;

        SheetRequestHeader sheetRequestHeader = activityAreaView1.getSheetRequestHeader();
        activitiesReservationRequest.setSheetRequestHeader(sheetRequestHeader);
        activitiesManager.getTrainerDurationList(activitiesReservationRequest, new OnFetchData ()  {
            @Override
            public void receivedData(Response response) {
                trainerViewOperations.hideLoaders();
                // A valid response hands the raw list to loadSlotDurations; otherwise the slot
                // durations are reset.
                if(response.isValid())
                trainerViewOperations.loadSlotDurations((ArrayList)response.getResponse());
                else
                    trainerViewOperations.resetSlotDurations();
            }
        });
    }

    @Override
    public void getSearchingCriteriaInsider(int noOfPlayers, ActivityReservation activityReservation, ActivityArea activityArea) {
        new RuntimeException("Not found");
    }

    @Override
    public void updatePlayer(PlayerActivity player) {

    }

    /**
     * Returns the stored list itself, so changes made by callers show up in later calls.
     */
    public ArrayList<ActivityArea> getActivityAreas() {
        return activityAreas;
    }

    public void setActivityAreas(ArrayList<ActivityArea> activityAreas) {
        this.activityAreas = activityAreas;
    }
}
