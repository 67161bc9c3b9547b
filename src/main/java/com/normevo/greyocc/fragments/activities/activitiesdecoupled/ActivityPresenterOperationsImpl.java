/*
 * Turns activity-reservation data into arrays and lists that the view shows, and drives an
 * ActivityViewOperations view in response to user steps. Server work goes through
 * ActivitiesManager and SportsManager with OnFetchData callbacks; loaders are shown before a
 * request and hidden when its callback runs. The main shared state is activityPlayers, the list of
 * players behind the guest rows. The getPlayersFor… methods fill it, deletePlayer and
 * getMemberSearched change it, and getSearchingCriteria reads it. Booking runs in stages:
 * lockAvailabilityCheck (check, lock, continue) or checkAvailabilityReservationLock leads to
 * getAvailableTrainers. Trainer and resource choices are then checked by validateTrainer and
 * manageResourcesCount.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled;

import android.content.Context;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.activities.ActivitiesManager;
import com.normevo.greyocc.dao.activities.ActivitiesReservationRequest;
import com.normevo.greyocc.dao.activities.ActivitiesResourcesWrapper;
import com.normevo.greyocc.dao.activities.Activity;
import com.normevo.greyocc.dao.activities.ActivityArea;
import com.normevo.greyocc.dao.activities.ActivityAreaView;
import com.normevo.greyocc.dao.activities.ActivityReservation;
import com.normevo.greyocc.dao.activities.ActivityReservationMemberSearch;
import com.normevo.greyocc.dao.activities.ActivityReservationType;
import com.normevo.greyocc.dao.activities.ActivityResource;
import com.normevo.greyocc.dao.activities.ActivityResourceType;
import com.normevo.greyocc.dao.activities.PlayerActivity;
import com.normevo.greyocc.dao.activities.SportsReservation;
import com.normevo.greyocc.dao.activities.SportsReservationRequest;
import com.normevo.greyocc.dao.activities.SportsReservationRequestTrainer;
import com.normevo.greyocc.dao.activities.Trainer;
import com.normevo.greyocc.dao.activities.extend.ActivityReservationViewSearchCriteria;
import com.normevo.greyocc.dao.activities.extend.AvailableTime;
import com.normevo.greyocc.dao.dining.model.RequestHeader;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.sports.SportsManager;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the methods of {@link ActivityPresenterOperations} for activity reservations.
 */
public class ActivityPresenterOperationsImpl implements ActivityPresenterOperations {

    /**
     * Set only by the constructor that takes a Context. getActivityView reads it to build its
     * error message, so that path needs the Context constructor.
     */
    private Context context;
    /**
     * Players in the same order as the guest rows the view was given through showGuest.
     * deletePlayer depends on this order, because it passes a player's list position to
     * removeGuest as the row index. The getPlayersFor… methods append to it and never clear it;
     * only getMemberSearched rebuilds it.
     */
    public ArrayList<PlayerActivity> activityPlayers = new ArrayList<>();
    ActivityViewOperations activityViewOperations;
    ActivitiesManager activitiesManager;
    private final MemberManager memberManager;
    SportsManager sportsManager;
    /**
     * Holds the last non-empty resource-type list passed to getResources. An empty or null list
     * leaves the earlier value in place.
     */
    private ArrayList<ActivityResourceType> resources;

    /**
     * Constructor for ActivityPresenterOperationsImpl class.
     * @param activityViewOperations
     * @param activitiesManager
     * @param sportsManager
     * @param memberManager
     */
    public ActivityPresenterOperationsImpl(ActivityViewOperations activityViewOperations, ActivitiesManager activitiesManager, SportsManager sportsManager, MemberManager memberManager) {
        // Leaves context null, so this constructor suits every path except getActivityView's error
        // message.
        this.activityViewOperations = activityViewOperations;
        this.activitiesManager = activitiesManager;
        this.sportsManager = sportsManager;
        this.memberManager = memberManager;
    }

    public ActivityPresenterOperationsImpl(Context context, ActivityViewOperations activityViewOperations, ActivitiesManager activitiesManager, SportsManager sportsManager, MemberManager memberManager) {
        this.context = context;
        this.activityViewOperations = activityViewOperations;
        this.activitiesManager = activitiesManager;
        this.sportsManager = sportsManager;
        this.memberManager = memberManager;
    }

    /**
     * Gets the number of intervals based on ActivityReservation.
     * @param reservationActivities
     * @param sheetRequestHeader
     * @param activityAreaView
     */
    @Override
    public void getNoOfIntervals(ActivityReservation reservationActivities, ActivityArea sheetRequestHeader, final Object activityAreaView) {
        // Loaders go up before the request and come down in the callback whether or not the
        // response is valid. An invalid response loads no durations.
        activityViewOperations.showLoaders();
        ActivitiesReservationRequest activitiesReservationRequest = new ActivitiesReservationRequest();

        activitiesReservationRequest.setReservationActivities(reservationActivities);
        // The caller must pass an ActivityAreaView; any other type fails on this cast. The
        // parameter named sheetRequestHeader is an ActivityArea, and it is stored on that view
        // object for later calls to read.
        ActivityAreaView sRequestHeader = (ActivityAreaView) activityAreaView;
        SheetRequestHeader sheetRequestHeader1 = ((ActivityAreaView) activityAreaView).getSheetRequestHeader();
        activitiesReservationRequest.setSheetRequestHeader(sheetRequestHeader1);

        sRequestHeader.setActivityArea(sheetRequestHeader);
        sRequestHeader.setSheetRequestHeader(sheetRequestHeader1);

        activitiesManager.getSlotDurations(activitiesReservationRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                activityViewOperations.hideLoaders();
                if (response.isValid())
                    activityViewOperations.loadSlotDurations((ArrayList<Integer>) response.getResponse());
            }
        });
    }

    /**
     * Execute to lock reservation to check availability.
     * @param clientId
     * @param reservation
     * @param activityAreaView
     */
    @Override
    public void lockAvailabilityCheck(int clientId, final ActivityReservation reservation,final ActivityAreaView activityAreaView) {
        final SportsReservationRequest sportsReservationRequest = new SportsReservationRequest();
        sportsReservationRequest.setReservation(new SportsReservation(reservation));
        // The client id written here comes from Configuration, not from the clientId argument. The
        // header object belongs to activityAreaView, so the change stays on it for later requests.
        activityAreaView.getSheetRequestHeader().setClientId(Configuration.getInstance().getClient().getClientId());
        sportsReservationRequest.setSheetRequestHeader(activityAreaView.getSheetRequestHeader());

         // One request object is reused for all three chained calls: availability check, lock,
         // then continue. Each stage starts only after the one before returns a valid, successful
         // response.
         sportsManager.checkReservationLockAvailability(sportsReservationRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {

                    // A true response means the slot can be locked. False shows the server's
                    // message through the else branch below.
                    boolean result = (boolean) response.getResponse();
                    if (result)
                        sportsManager.lockForReservation(sportsReservationRequest, new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                if (response.isValid()) {
                                    // continueReservation is sent only after lockForReservation
                                    // has returned a valid response. When it reports true, the
                                    // flow moves on to loading trainers for the locked slot.
                                    sportsManager.continueReservation(sportsReservationRequest, new OnFetchData() {
                                        @Override
                                        public void receivedData(Response response) {
                                            if (response.isValid()) {
                                                boolean result = (boolean) response.getResponse();
                                                if (!result) {
                                                    // An invalid response at any stage of this chain
                                                    // ends it with no message to the user. Only a valid
                                                    // "false" shows an error.
                                                    activityViewOperations.showError(response.getResponseMessage(),true);
                                                } else
                                                    getAvailableTrainers(activityAreaView,reservation);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    else {
                        activityViewOperations.showError(response.getResponseMessage(), true);
                    }
                }
            }
        });

    }

    /**
     * Check availability reservation of slot duration based on ActivityReservation.
     * @param reservation
     * @param slotDuration
     * @param activityAreaView
     */
    @Override
    public void checkAvailabilityReservationLock(final ActivityReservation reservation, String slotDuration, final ActivityAreaView activityAreaView) {
        // The old end time is saved so it can be put back if the server rejects the new duration.
        // On success the reservation keeps the new end time.
        final String currentEndTime = reservation.getReservationEndTime();
        // The reservation is changed in place before the server answers. Its end time becomes the
        // value Utilities.addMinutesInCurrentTime derives from the start time and slotDuration.
        reservation.setReservationEndTime(Utilities.addMinutesInCurrentTime(reservation.getReservationStartTime(),slotDuration));
        ActivitiesReservationRequest sportsReservationRequest = new ActivitiesReservationRequest();
        sportsReservationRequest.setSheetRequestHeader(activityAreaView.getSheetRequestHeader());
        sportsReservationRequest.setReservationActivities(reservation);

        activitiesManager.checkDurationAvailability(sportsReservationRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if(response.isValid())
                {
                    boolean result = (boolean) response.getResponse();
                    if(result)
                        getAvailableTrainers(activityAreaView,reservation);
                    else {
                        // A rejected duration and an invalid response are handled the same way:
                        // the end time is restored and the view's slot-duration choice is reset.
                        reservation.setReservationEndTime(currentEndTime);
                        activityViewOperations.resetSlotDurations();
                    }
                } else {
                    reservation.setReservationEndTime(currentEndTime);
                    activityViewOperations.resetSlotDurations();
                }
            }
        });
    }

    /**
     * * Get available trainers
     * @param activityAreaView
     * @param reservationActivities
     */
    @Override
    public void getAvailableTrainers(ActivityAreaView activityAreaView, ActivityReservation reservationActivities) {
        // The request header carries only the member id taken from the area view's sheet header.
        activityViewOperations.showLoaders();
        RequestHeader requestHeader = new RequestHeader(activityAreaView.getSheetRequestHeader().getMemberId());
        SportsReservationRequestTrainer sportsReservationRequest = new SportsReservationRequestTrainer();

        sportsReservationRequest.setReservationActivities(reservationActivities);
        sportsReservationRequest.setRequestHeader(requestHeader);

        activitiesManager.loadTrainers(sportsReservationRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // Loaders are hidden before the validity check, so an invalid response still
                // clears them, but the trainer list is left as it was.
                activityViewOperations.hideLoaders();
                if(response.isValid())
                {
                    ArrayList<Trainer> trainers = (ArrayList<Trainer>) response.getResponse();
                    if(trainers != null && !trainers.isEmpty()) {
                        // A blank Trainer is put at index 0 ahead of the real trainers. Example:
                        // server returns [A, B], the view gets [blank, A, B]. An empty or null
                        // result sends null instead, with no blank entry.
                        trainers.add(0,new Trainer());
                        activityViewOperations.loadTrainers(trainers);
                    }
                    else
                        activityViewOperations.loadTrainers(null);
                }
            }
        });
    }

    /**
     * Show the available slots.
     * @param slotDuration
     */
    @Override
    public void getSlotDurationsArray(ArrayList<Integer> slotDuration) {
        if (slotDuration != null && !slotDuration.isEmpty()) {

            // Example: durations [30, 60] become ["30 Mins", "60 Mins"]. A null or empty list
            // makes the view show null.
            String SlotDuration[] = new String[slotDuration.size()];
            for (int i = 0; i < slotDuration.size(); i++) {
                SlotDuration[i] = String.valueOf(slotDuration.get(i)) + " Mins";
            }
            activityViewOperations.showSlotDurations(SlotDuration);

        } else
            activityViewOperations.showSlotDurations(null);
    }

    /**
     * Gets a list of activity types.
     * @param activity
     */
    @Override
    public void getActivityTypes(Activity activity) {

        // A null type list gives a null array and position 0. If several types are default, the
        // last one wins here. Example: [A, B(default), C(default)] selects position 2.
        String ActivityType[] = null;
        int selectedActivityPos = 0;

        if (activity.getTypes() != null) {
            ActivityType = new String[activity.getTypes().size()];

            for (int i = 0; i < activity.getTypes().size(); i++) {
                ActivityType[i] = activity.getTypes().get(i).getReservationTypeName();
                if (activity.getTypes().get(i).isDefault())
                    selectedActivityPos = i;
            }
        }

        activityViewOperations.showActivityTypes(ActivityType, selectedActivityPos);

    }

    /**
     * * Get the default activity type
     * @param activity
     */
    @Override
    public int getDefaultActivityType(Activity activity) {
        // Returns the index of the first default type, counting null entries in the index. For [A,
        // B(default), C(default)] this gives 1, which differs from getActivityTypes' choice of 2.
        // With no default it returns 0, the same as the first position.
        int count = 0;
        for(ActivityReservationType activityReservationType:activity.getTypes())
        {
            if(activityReservationType != null && activityReservationType.isDefault())
                return count;
            count++;
        }
        return 0;
    }

    /**
     * Get trainer names.
     * @param trainers
     */
    @Override
    public void getTrainerNames(ArrayList<Trainer> trainers) {
        if (trainers != null && !trainers.isEmpty()) {

            // One name per trainer, including the blank entry getAvailableTrainers puts first, so
            // array positions match the trainer list. An empty or null list resets the trainer
            // picker.
            String trainerName[] = new String[trainers.size()];

            for (int i = 0; i < trainers.size(); i++) {

                trainerName[i] = trainers.get(i).getTrainerName();

            }
            activityViewOperations.showTrainers(trainerName);

        }else
            activityViewOperations.resetTrainers();
    }

    /**
     * * Calculate trainer time & duration based on ActivityReservation.
     * @param trainerTimeAvailability
     * @param trainerIntervals
     * @param reservation
     * @param tAvailabilityTime
     * @param interval
     */
    @Override
    public void calculateTrainerTimeAndDuration(ArrayList<String> trainerTimeAvailability, ArrayList<String> trainerIntervals,
                                                ActivityReservation reservation, String tAvailabilityTime,int interval) {

        // Recursive: each call tests the gap between the reservation end and tAvailabilityTime. If
        // the gap is at least one interval, it records that start time and the running duration,
        // moves the time forward by interval, and recurses. The caller's two lists are appended to
        // in place.
        int gap = Utilities.getTimeDifference(reservation.getReservationEndTime(), tAvailabilityTime);

        if (gap >= interval) {

            trainerTimeAvailability.add(tAvailabilityTime);
            // The duration label is the count of accepted start times times the interval. With
            // interval 30, three accepted times give "30 Mins", "60 Mins", "90 Mins".
            trainerIntervals.add(String.valueOf(trainerTimeAvailability.size() * interval) + " Mins");

            String time  = Utilities.addMinutesInCurrentTime(tAvailabilityTime, String.valueOf(interval));
            calculateTrainerTimeAndDuration(trainerTimeAvailability,trainerIntervals,reservation,time,interval);
        }

        // These view updates run at every recursion level as the calls unwind. The view receives
        // the same two lists several times, and the outermost call delivers them last.
        activityViewOperations.loadTrainerDurations(trainerIntervals);
        activityViewOperations.loadTrainerFrom(trainerTimeAvailability);


    }
    /**
     * * Validate trainer based on slot duration, trainer, with index value.
     * @param trainer
     * @param slotDuration
     * @param index
     */
    @Override
    public void validateTrainer(Trainer trainer, int slotDuration,int index) {

        // Trainers that are null or have a non-positive id are ignored. With no call to the view,
        // choosing the blank first entry has no effect here.
        if(trainer != null && trainer.getTrainerId()>0)
        {
            // The trainer's interval is a minimum booking length. Example: interval 60 with a
            // 30-minute slot shows the error and resets the trainer picker. A 60-minute slot
            // passes because equal values are accepted.
            if (trainer.getInterval() > slotDuration)
            {
                activityViewOperations.showError("The trainer you selected needs to be booked for at least " + trainer.getInterval() + " minutes. Please increase the reservation duration to at least " +
                        "" + trainer.getInterval() + " minutes to proceed or choose another trainer.",false);
                activityViewOperations.resetTrainers();
            }
            else
                activityViewOperations.onValidateTrainer(trainer,index);
        }

    }

    /**
     * Get trainer from the values.
     * @param trainersFrom
     */
    @Override
    public void getTrainerFromValues(ArrayList<String> trainersFrom) {
        if (trainersFrom != null && !trainersFrom.isEmpty()) {

            // Copies the start times into an array for the picker. A null or empty list resets the
            // picker instead.
            String trainerFrom[] = new String[trainersFrom.size()];

            for (int i = 0; i < trainersFrom.size(); i++) {
                trainerFrom[i] = trainersFrom.get(i);
            }

            activityViewOperations.showTrainersAvailableTimes(trainerFrom);
        }else {
            activityViewOperations.resetTrainersAvailableTimes();
        }
    }



    /**
     * Get trainer durations.
     * @param trainerDurations
     */
    @Override
    public void getTrainerDurations(ArrayList<String> trainerDurations) {
        if (trainerDurations != null && !trainerDurations.isEmpty()) {

            // Same copy into an array as for start times. A null or empty list resets the duration
            // picker.
            String trainersDuration[] = new String[trainerDurations.size()];

            for (int i = 0; i < trainerDurations.size(); i++) {

                trainersDuration[i] = trainerDurations.get(i);
            }

            activityViewOperations.showTrainersDurations(trainersDuration);
        }else {
            activityViewOperations.resetTrainerDurations();
        }
    }

    /**
     * Gets the players for a new reservation.
     * @param memberId
     * @param familyMembers
     */
    @Override
    public void getPlayersForNewReservation(int memberId,ArrayList<Member> familyMembers) {
        // Appends to activityPlayers instead of replacing it, and adds a guest row per member
        // right away, so list order and row order stay the same. The booking member (matching
        // memberId) cannot be deleted.
        if (familyMembers != null && !familyMembers.isEmpty()) {

            for(Member member:familyMembers){
                PlayerActivity playerActivity = member.activityPlayer();
                if (member.getMemberId()==memberId)
                    playerActivity.setDeletable(false);
                activityPlayers.add(playerActivity);
                activityViewOperations.showGuest(playerActivity);
            }
        }
    }

    /**
     * Get players for self edit.
     * @param memberId
     * @param familyMembers
     */
    @Override
    public void getPlayersForSelfEdit(int memberId,ArrayList<PlayerActivity> familyMembers) {
        if (familyMembers != null && !familyMembers.isEmpty()) {

            for(PlayerActivity playerActivity:familyMembers){
                // Players are matched to the member by referenceId here, because they are already
                // PlayerActivity objects rather than Member objects.
                if (playerActivity.getReferenceId()==memberId)
                    playerActivity.setDeletable(false);
                activityPlayers.add(playerActivity);
                activityViewOperations.showGuest(playerActivity);
            }
        }
    }

    /**
     * Get players for edit secondary member.
     * @param primaryMember
     * @param players
     */
    @Override
    public void getPlayersForEditSecondaryMember(Member primaryMember,ArrayList<PlayerActivity> players) {
        if (players != null && !players.isEmpty()) {

            // The primary member's player is appended to the caller's own list before the loop, so
            // it becomes the last row. This happens only when the list is non-empty.
            players.add(primaryMember.activityPlayer());
            for(PlayerActivity playerActivity:players){
                playerActivity.setDeletable(false);
                playerActivity.setNameClickAble(false);
                // Every row is locked against deletion and name clicks. Only the primary member's
                // row keeps whatever resource-editing flag it already had; the others are set to
                // non-editable.
                if (playerActivity.getReferenceId()!=primaryMember.getMemberId())
                    playerActivity.setEditableResource(false);
                activityPlayers.add(playerActivity);
                activityViewOperations.showGuest(playerActivity);
            }
        }
    }

    /**
     * Get players for edit reservation.
     * @param primaryMember
     * @param players
     */
    @Override
    public void getPlayersForEditReservation(Member primaryMember, ArrayList<PlayerActivity> players) {
        if (players != null && !players.isEmpty()) {

            for (PlayerActivity playerActivity : players) {
                // Only the primary member's row stays deletable and resource-editable. Names are
                // not clickable on any row.
                if (playerActivity.getReferenceId() == primaryMember.getMemberId())
                    playerActivity.setDeletable(true);
                else
                    playerActivity.setDeletable(false);

                playerActivity.setNameClickAble(false);
                if (playerActivity.getReferenceId() == primaryMember.getMemberId())
                    playerActivity.setEditableResource(true);
                else
                    playerActivity.setEditableResource(false);

                activityPlayers.add(playerActivity);
                activityViewOperations.showGuest(playerActivity);
            }
        }
    }

    /**
     * Get players for view reservation.
     * @param players
     */
    @Override
    public void getPlayersForViewReservation(ArrayList<PlayerActivity> players) {
        if (players != null && !players.isEmpty()) {

            // A read-only view: every player is locked for deletion, name clicks and resource
            // changes before being shown.
            for(PlayerActivity playerActivity:players){
                playerActivity.setDeletable(false);
                playerActivity.setNameClickAble(false);
                playerActivity.setEditableResource(false);
                activityPlayers.add(playerActivity);
                activityViewOperations.showGuest(playerActivity);
            }
        }
    }

    /**
     * Execute to delete players based on PlayerActivity.
     * @param player
     */
    @Override
    public void deletePlayer(PlayerActivity player) {

        // Does nothing when the list is empty or the player is null.
        if (activityPlayers.isEmpty() || player == null)
            return;

        Iterator<PlayerActivity> iterator = activityPlayers.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            PlayerActivity playerActivity = iterator.next();
            // Only the first player with the same referenceId is removed. count is its position in
            // activityPlayers, and it matches the guest row index as long as rows were added in
            // list order.
            if (playerActivity.getReferenceId() == player.getReferenceId()) {
                iterator.remove();
                activityViewOperations.removeGuest(count);
                return;
            }
            count++;
        }
    }

    /**
     * Get searching criteria.
     * @param slotDuration
     * @param reservationActivity
     * @param activityArea
     */
    @Override
    public void getSearchingCriteria(int slotDuration, ActivityReservation reservationActivity, ActivityArea activityArea) {

        // activityPlayers is created with the object and never set to null, so this block runs
        // every time, even when the list is empty.
        if (activityPlayers != null) {
            ArrayList<Member> listMembers = new ArrayList<>();
            for (PlayerActivity playerActivity : activityPlayers) {
                Member member = playerActivity.getMember();
                listMembers.add(member);
            }
            ActivityReservationMemberSearch activityViewSearchCriteria = new ActivityReservationMemberSearch(reservationActivity);


            if (activityArea != null)
                activityViewSearchCriteria.setAreaId(activityArea.getAreaId());
            activityViewOperations.loadSearchedMembers(slotDuration, listMembers, activityViewSearchCriteria);
        }
    }

    /**
     * Get searching criteria inside it.
     * @param slotDuration
     * @param reservationActivities
     * @param activityArea
     */
    @Override
    public void getSearchingCriteriaInsider(int slotDuration, ActivityReservation reservationActivities, ActivityArea activityArea) {
        new RuntimeException("");
    }


    /**
     * Get member searched.
     * @param memberId
     * @param familyMembers
     */
    @Override
    public void getMemberSearched(int memberId, ArrayList<Member> familyMembers) {
        if (familyMembers != null && !familyMembers.isEmpty()) {
            // A copy of the old players is taken before the list is cleared, so each rebuilt
            // player can get back the resource of the old player with the same reference id. An
            // empty or null member list leaves activityPlayers unchanged.
            ArrayList<PlayerActivity> tempPlayers = new ArrayList<>(activityPlayers);
            activityPlayers.clear();

            for(Member member:familyMembers) {
                PlayerActivity playerActivity = member.activityPlayer();
                if (member.getMemberId() == memberId)
                    playerActivity.setDeletable(false);

                for(PlayerActivity pAcivity:tempPlayers) {
                    // If several old players share a reference id, the last one's resource is
                    // kept. Old players whose id is not among familyMembers are not carried into
                    // the new list.
                    if(member.getMemberId() == pAcivity.getReferenceId())
                        playerActivity.setResource(pAcivity.getResource());
                }
                activityPlayers.add(playerActivity);
                activityViewOperations.showGuest(playerActivity);
            }
        }
    }

    /**
     * Get resoures based on the input view and text.
     * @param view
     * @param resources
     */
    @Override
    public void getResources(TextView view, ArrayList<ActivityResourceType> resources) {

        if (resources != null && !resources.isEmpty()) {

            this.resources = resources;
            // The view gets the flattened list from getResourcesWrapper, which starts with a
            // "None" entry.
            activityViewOperations.showResources(view,getResourcesWrapper(resources));
        }
    }

    /**
     * Assigns the selected resource to the player of the text view and updates the resources' available counts.
     * @param selectedResourceTextView
     * @param selectedResource
     * @param resourceTypes
     */
    @Override
    public void manageResourcesCount(TextView selectedResourceTextView,ActivityResource selectedResource, ArrayList<ActivityResourceType> resourceTypes) {

        // Before assigning the new resource, the player's previous resource gets its available
        // count back in every resource type that lists it, but only when the new selection can be
        // taken. Id 0 is skipped because it marks the "None" entry.
        PlayerActivity p = (PlayerActivity) selectedResourceTextView.getTag();
        if(p != null && p.getResource()!= null && resourceTypes != null && !resourceTypes.isEmpty()
                && selectedResource != null && (selectedResource.getResourceId() == 0 || selectedResource.getAvailableCount() > 0)) {
            for (ActivityResourceType activityResourceType : resourceTypes) {
                if(activityResourceType.getResources() != null && !activityResourceType.getResources().isEmpty())
                {
                    for(ActivityResource resource:activityResourceType.getResources())
                    {
                        if(resource.getResourceId()!= 0 && resource.getResourceId() == p.getResource().getResourceId())
                            resource.setAvailableCount(resource.getAvailableCount()+ 1);
                    }
                }
            }
        }

        // A real resource is taken only when at least one is still available. Choosing "None" (id
        // 0) clears the player's resource. A real resource with no free count leaves the player's
        // resource as it was, and its previous one is not given back above.
        if(selectedResource != null && selectedResource.getResourceId()!=0 && selectedResource.getAvailableCount() > 0)
        {
            // Example: the player holds R (count 2) and picks S (count 1). R goes back to 3 in
            // each type listing it, S drops to 0, and the player now holds S. Picking None while
            // holding R gives R back and clears the player's resource.
            selectedResource.setAvailableCount(selectedResource.getAvailableCount()-1);
            PlayerActivity playerActivity = (PlayerActivity) selectedResourceTextView.getTag();
            playerActivity.setResource(selectedResource);
        }
        else
        {
            if(selectedResource != null && selectedResource.getResourceId()==0)
            {
                PlayerActivity playerActivity = (PlayerActivity) selectedResourceTextView.getTag();
                playerActivity.setResource(null);
            }
        }
        // The label shows the selected entry's name and the picker closes for every non-null
        // selection, including when no count was taken.
        activityViewOperations.showResourcesText(selectedResourceTextView,selectedResource.getResourceName());
        activityViewOperations.hideResourcesPicker(selectedResourceTextView);
    }

    /**
     * Builds the list of resource wrappers, headed by a "None" entry.
     * @param listActivityResourceType
     * @return listActivitiesWrapper
     */
    private  ArrayList<ActivitiesResourcesWrapper> getResourcesWrapper(List<ActivityResourceType> listActivityResourceType) {
        // Builds a flat list for the picker. Each type gets a header entry (flag true, type name,
        // no resource), followed by one entry per resource (flag false). Example: T1[r1, r2], T2[]
        // gives [None, T1, r1, r2, T2].
        ArrayList<ActivitiesResourcesWrapper> listActivitiesWrapper = new ArrayList<>();
        for (ActivityResourceType activityResourceType : listActivityResourceType) {
            listActivitiesWrapper.add(new ActivitiesResourcesWrapper(activityResourceType.getResourceTypeId(), activityResourceType.getResourceTypeName(), null, true));

            if (activityResourceType != null && activityResourceType.getResources() != null && !activityResourceType.getResources().isEmpty()) {
                for (ActivityResource activityResource : activityResourceType.getResources()) {
                    listActivitiesWrapper.add(new ActivitiesResourcesWrapper(activityResourceType.getResourceTypeId(), null, activityResource, false));
                }

            }
        }
        ActivityResource resourceNone = new ActivityResource();
        resourceNone.setResourceName("None");
        // "None" is added last but inserted at index 0 with type id 0, so it is always the first
        // entry.
        listActivitiesWrapper.add(0, new ActivitiesResourcesWrapper(0, null, resourceNone, false));

        return listActivitiesWrapper;
    }

    /**
     * Execute to create a reservation based on the ActivityReservation.
     * @param reservationActivity
     */
    @Override
    public void createReservation(ActivityReservation reservationActivity) {

    }

    /**
     * Unblock activity reservation with respect to the ActivityReservation and sheet request header.
     * @param reservation
     * @param sheetRequestHeader
     */
    @Override
    public void unblockActivityReservation(ActivityReservation reservation, SheetRequestHeader sheetRequestHeader) {
        SportsReservationRequest sportsReservationRequest = new SportsReservationRequest();
        sportsReservationRequest.setReservation(new SportsReservation(reservation));

        // Without a sheet header no unlock request is sent. The response is not acted on either
        // way.
        if(sheetRequestHeader != null) {
            sportsReservationRequest.setSheetRequestHeader(sheetRequestHeader);
            sportsManager.unlockForReservation(sportsReservationRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if(response.isValid())
                    {
                    }
                }
            });
        }
    }

    /**
     * Is Me Exist based on the ActivityReservation.
     * @param activityReservationViewDetails
     * @param memberId
     * @return boolean value for ME.
     */
    @Override
    public boolean isMeExist(ActivityReservation activityReservationViewDetails, int memberId) {

        // Returns true when any player's referenceId equals memberId. A null reservation or null
        // player list gives false.
        if(activityReservationViewDetails != null && activityReservationViewDetails.getPlayers() != null)
        {
            for (PlayerActivity playerActivity : activityReservationViewDetails.getPlayers()) {
                if (playerActivity.getReferenceId() == memberId)
                    return true;
            }
        }
        return false;
    }

    /**
     * Get activity view based on ActivityReservationViewSearchCriteria.
     * @param searchCriteria
     * @param memberId
     */
    @Override
    public void getActivityView(ActivityReservationViewSearchCriteria searchCriteria, int memberId) {
        try {
            // Loaders are shown only for non-null criteria, but the callback hides them in every
            // case. The criteria are sent to the manager even when null.
            if (searchCriteria != null) {
                activityViewOperations.showLoaders();
            }

            sportsManager.getActivityReservationView(searchCriteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    activityViewOperations.hideLoaders();
                    if (response.isValid()) {
                    } else {
                        // An invalid response shows the generic message from the context string
                        // resource, so this path needs the Context constructor.
                        activityViewOperations.showMessage(context.getString(R.string.str_some_thing_wrong));
                    }
                }
            });
        } catch (Exception e) {
            // An exception thrown while the request is sent shows the same generic message.
            // Exceptions inside the later callback are not caught here.
            e.printStackTrace();
            activityViewOperations.showMessage(context.getString(R.string.str_some_thing_wrong));
        }
    }

    @Override
    public void getAreas(ArrayList<ActivityArea> areas) {

    }

    @Override
    public void getAreasAvailableTimes(ArrayList<AvailableTime> areas) {

    }

    @Override
    public void getAreasDurations(ArrayList<Integer> areas) {

    }

    @Override
    public void getTrainersAvailableTimes(ArrayList<AvailableTime> trainersAvailableTimes) {

        new RuntimeException("Not Available");
    }

    @Override
    public void getTrainersDurations(ArrayList<Integer> trainersDurations) {
        new RuntimeException("Not Available");

    }

    @Override
    public void updatePlayer(PlayerActivity playerActivity) {
        new RuntimeException("Not Available");

    }

}
