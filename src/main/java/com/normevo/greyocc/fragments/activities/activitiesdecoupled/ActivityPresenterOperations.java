/*
 * Declares what the activity booking screens may ask of their presenter, in the order a booking
 * goes. A time slot is held and checked first, then the activity type and a trainer with a time
 * and length are picked. Players, resources and search criteria come next, and then the
 * reservation is created, unblocked or viewed. Almost every method returns void, so a result
 * reaches the screen as a later call rather than as a return value. Only getDefaultActivityType
 * and isMeExist answer directly.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled;

import android.widget.TextView;

import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.activities.Activity;
import com.normevo.greyocc.dao.activities.ActivityArea;
import com.normevo.greyocc.dao.activities.ActivityAreaView;
import com.normevo.greyocc.dao.activities.ActivityReservation;
import com.normevo.greyocc.dao.activities.ActivityResource;
import com.normevo.greyocc.dao.activities.ActivityResourceType;
import com.normevo.greyocc.dao.activities.PlayerActivity;
import com.normevo.greyocc.dao.activities.Trainer;
import com.normevo.greyocc.dao.activities.extend.ActivityReservationViewSearchCriteria;
import com.normevo.greyocc.dao.activities.extend.AvailableTime;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;

import java.util.ArrayList;

/**
 * Presenter contract of the activity booking screens: slot holds, durations, types, trainers,
 * players, resources and the reservation itself. The answers go back through the screen's
 * ActivityViewOperations.
 */
public interface ActivityPresenterOperations {

    /**
     * Unlike the two lock methods below, the area view arrives typed only as Object, next to the
     * ActivityArea itself.
     */
    void getNoOfIntervals(ActivityReservation reservationActivities, ActivityArea sheetRequestHeader, Object activityAreaView);

    /**
     * The slot hold is asked for with the client id, while the follow-up check below takes the
     * slot duration as a String instead.
     */
    void lockAvailabilityCheck(int clientId, ActivityReservation reservation, ActivityAreaView activityAreaView);

    void checkAvailabilityReservationLock(ActivityReservation reservation, String slotDuration, ActivityAreaView activityAreaView);

    /**
     * Takes the area view and the reservation, so the trainer list can depend on the slot already
     * chosen there.
     */
    void getAvailableTrainers(ActivityAreaView activityAreaView, ActivityReservation reservationActivities);

    void getSlotDurationsArray(ArrayList<Integer> slotDuration);

    void getActivityTypes(Activity activity);

    /**
     * Answers at once with an int for the given activity, not through a later call like its
     * neighbours.
     */
    int getDefaultActivityType(Activity activity);

    void getTrainerNames(ArrayList<Trainer> trainers);

    /**
     * Takes two output-style lists of strings together with the reservation, an availability time
     * string and an interval count.
     */
    void calculateTrainerTimeAndDuration(ArrayList<String> trainerTimeAvailability, ArrayList<String> trainerIntervals, ActivityReservation reservation, String tAvailabilityTime, int interval);

    void validateTrainer(Trainer trainer, int slotDuration, int index);

    void getTrainerFromValues(ArrayList<String> trainersFrom);

    void getTrainerDurations(ArrayList<String> trainerDurations);

    /**
     * The player loaders split by screen: a new reservation starts from Member lists, the
     * self-edit and view cases from PlayerActivity lists, and the two edit cases also take the
     * primary Member.
     */
    void getPlayersForNewReservation(int memberId, ArrayList<Member> familyMembers);

    void getPlayersForSelfEdit(int memberId, ArrayList<PlayerActivity> familyMembers);

    void getPlayersForEditSecondaryMember(Member primaryMember, ArrayList<PlayerActivity> players);

    void getPlayersForEditReservation(Member primaryMember, ArrayList<PlayerActivity> players);

    void getPlayersForViewReservation(ArrayList<PlayerActivity> players);

    void deletePlayer(PlayerActivity player);

    /**
     * Same arguments as getSearchingCriteriaInsider below; only the name tells the two apart.
     */
    void getSearchingCriteria(int slotDuration, ActivityReservation reservationActivity, ActivityArea activityArea);

    void getSearchingCriteriaInsider(int slotDuration, ActivityReservation reservationActivities, ActivityArea activityArea);

    void getMemberSearched(int memberId, ArrayList<Member> familyMembers);

    void getResources(TextView view, ArrayList<ActivityResourceType> resources);

    void manageResourcesCount(TextView selectedResourceTextView, ActivityResource selectedResource, ArrayList<ActivityResourceType> resourceTypes);

    void createReservation(ActivityReservation reservationActivity);

    void unblockActivityReservation(ActivityReservation reservation, SheetRequestHeader sheetRequestHeader);

    /**
     * Boolean answer for this member id against the reservation, handed straight back.
     */
    boolean isMeExist(ActivityReservation activityReservationViewDetails, int memberId);

    void getActivityView(ActivityReservationViewSearchCriteria searchCriteria, int memberId);

    void getAreas(ArrayList<ActivityArea> areas);

    /**
     * Times come as AvailableTime lists, while durations for areas and trainers are plain
     * integers.
     */
    void getAreasAvailableTimes(ArrayList<AvailableTime> areas);

    void getAreasDurations(ArrayList<Integer> areas);

    void getTrainersAvailableTimes(ArrayList<AvailableTime> trainersAvailableTimes);

    void getTrainersDurations(ArrayList<Integer> trainersDurations);

    void updatePlayer(PlayerActivity playerActivity);
}
