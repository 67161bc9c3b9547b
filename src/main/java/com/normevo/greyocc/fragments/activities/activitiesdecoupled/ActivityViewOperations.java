/*
 * View contract that a presenter drives for the activity booking screen. It covers pickers,
 * activity types, the different ways a reservation is loaded, guests, trainers, durations,
 * available times, member search results and resources. It extends the shared base view
 * operations.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled;

import android.widget.TextView;

import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.activities.ActivitiesResourcesWrapper;
import com.normevo.greyocc.dao.activities.ActivityReservation;
import com.normevo.greyocc.dao.activities.ActivityReservationMemberSearch;
import com.normevo.greyocc.dao.activities.ActivitySlot;
import com.normevo.greyocc.dao.activities.PlayerActivity;
import com.normevo.greyocc.dao.activities.Trainer;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

public interface ActivityViewOperations extends BaseViewOperations {

    void showPickerInfo(int pickerId, String title, int data);

    void showActivityTypes(String[] types, int index);

    void handleReservation(ActivitySlot activitySlot);

    void viewReservation(ActivityReservation activityReservation);

    /**
     * Four entry points take the same reservation type; which one the presenter calls decides how
     * the screen loads it.
     */
    void loadNewActivityReservation(ActivityReservation reservation);

    void loadEditActivityReservation(ActivityReservation reservation);

    void loadEditReservationDeleteOnly(ActivityReservation reservation);

    void loadEditReservationBySecondaryMember(ActivityReservation reservation);

    void removeGuest(int index);

    /**
     * Trainers, trainer durations and available times each follow the same pattern: reset, load
     * from a list, then show from a String array.
     */
    void resetTrainers();

    void loadTrainers(ArrayList<Trainer> array);

    void loadTrainerFrom(ArrayList<String> array);

    void resetTrainerDurations();

    void loadTrainerDurations(ArrayList<String> array);

    void showError(String message, boolean isCancelAble);

    void showTrainers(String[] activityResourceSearchCriterias);

    void showTrainersDurations(String[] stringDurations);

    void resetTrainersAvailableTimes();

    void showTrainersAvailableTimes(String[] stringDurations);

    /**
     * The index tells the view which entry the search results belong to, and the search object
     * goes along with the matched members.
     */
    void loadSearchedMembers(int index, ArrayList<Member> members, ActivityReservationMemberSearch activityReservationMemberSearch);

    void showGuest(PlayerActivity player);

    void loadSlotDurations(ArrayList<Integer> v);

    void resetSlotDurations();

    void showSlotDurations(String[] stringDurations);

    void onValidateTrainer(Trainer trainer, int trainerNumber);

    /**
     * Resource calls take the TextView they act on, so several resource fields can each be filled
     * or hidden on their own.
     */
    void showResources(TextView textView, ArrayList<ActivitiesResourcesWrapper> activityResourceSearchCriterias);

    void showResourcesText(TextView textView, String text);

    void disableAddGuests();

    void hideResourcesPicker(TextView textView);

    void setReservationDefaultDuration(Integer duration, Integer selectedIndexDurationTrainer);
}
