/*
 * Presenter for the activity-reservation screen. It turns activity types, trainers, areas, times,
 * durations, resources and players into string arrays or flags and pushes them to the view
 * interface. The public activityPlayers list is the shared player state: the getPlayersFor*
 * methods and getMemberSearched rebuild it, and deletePlayer, updatePlayer and
 * enforceAllowDependants change it, always in the same order as the guests shown in the view.
 * getActivityView fetches the reservation view through the sports manager, and handleActivityView
 * routes each part of the reply to the view. The outcome of that request sets unblockEnabled,
 * which gates unblockActivityReservation. The dependants list stays null until
 * getSearchingCriteriaInsider's async member load returns, so the dependant checks find nothing
 * before then.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.activities.ActivitiesManager;
import com.normevo.greyocc.dao.activities.ActivitiesReservationRequest;
import com.normevo.greyocc.dao.activities.ActivitiesResourcesWrapper;
import com.normevo.greyocc.dao.activities.Activity;
import com.normevo.greyocc.dao.activities.ActivityArea;
import com.normevo.greyocc.dao.activities.ActivityAreaView;
import com.normevo.greyocc.dao.activities.ActivityProperties;
import com.normevo.greyocc.dao.activities.ActivityReservation;
import com.normevo.greyocc.dao.activities.ActivityReservationMemberSearch;
import com.normevo.greyocc.dao.activities.ActivityReservationType;
import com.normevo.greyocc.dao.activities.ActivityResource;
import com.normevo.greyocc.dao.activities.ActivityResourceType;
import com.normevo.greyocc.dao.activities.PlayerActivity;
import com.normevo.greyocc.dao.activities.ReservationActivitiesMemberSearchRequest;
import com.normevo.greyocc.dao.activities.Trainer;
import com.normevo.greyocc.dao.activities.extend.ActivityReservationView;
import com.normevo.greyocc.dao.activities.extend.ActivityReservationViewSearchCriteria;
import com.normevo.greyocc.dao.activities.extend.AvailableTime;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.sports.SportsManager;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The annotation marks the class for the monitoring agent's instrumentation, and getActivityView
 * serializes through that agent's Gson wrapper for the same reason. Nearly every method ends in a
 * view call, so the view interface holds the display state and this class only prepares it.
 */
@Instrumented
public class ActivityPresenterOperationsImplExtended implements ActivityPresenterOperations {
    /**
     * Position i here matches guest position i in the view. deletePlayer relies on this when it
     * passes its loop index to removeGuest, so any change to this list must be mirrored in the
     * view in the same order.
     */
    public ArrayList<PlayerActivity> activityPlayers = new ArrayList<>();
    ActivityViewOperationsExtended activityViewOperations;
    ActivitiesManager activitiesManager;
    SportsManager sportsManager;
    ActivityProperties properties;
    /**
     * Copied from each successful reservation view reply. While true, getAreas, getAreasDurations
     * and the non-empty case of getAreasAvailableTimes skip their pickers. The trainer pickers
     * ignore it.
     */
    private boolean multipleOverrideTimes;
    /**
     * Null until getSearchingCriteriaInsider's callback stores a valid member list. Each later
     * reply replaces it whole. validDependant treats null as "no dependants".
     */
    private ArrayList<Member> dependants;
    /**
     * Holds the last non-empty resource type list passed to getResources.
     */
    private ArrayList<ActivityResourceType> resources;
    /**
     * JSON snapshot of the last search criteria. The first non-null criteria is stored before its
     * request goes out, and each successful reply overwrites it. When a reply comes back without a
     * payload, this snapshot goes to the view, so even a failing first request has criteria to
     * report.
     */
    private String oldCriteria=null;
    /**
     * Member id that replaces a reservation member id of 0 in the search methods.
     * enforceAllowDependants also compares it against the first player.
     */
    private int memberId;
    /**
     * Starts true, so an unblock can go out before any view has loaded. Each getActivityView reply
     * sets it: true on success, false on either failure branch.
     */
    private boolean unblockEnabled=true;
    private final MemberManager memberManager;
    private Context context;

    /**
     * The only constructor that sets context, properties and memberId. Most player methods read
     * properties, and getActivityView reads context on failure.
     */
    public ActivityPresenterOperationsImplExtended(Context context, ActivityViewOperationsExtended activityViewOperations, ActivitiesManager activitiesManager, SportsManager sportsManager, MemberManager memberManager, ActivityProperties activityProperties,int memberId) {
        this.activityViewOperations = activityViewOperations;
        this.activitiesManager = activitiesManager;
        this.sportsManager = sportsManager;
        this.memberManager = memberManager;
        this.context = context;
        this.properties = activityProperties;
        this.memberId = memberId;

    }

    /**
     * Leaves context and properties null and memberId 0. Callers that use the player, dependant or
     * activity-view methods need the full constructor instead.
     */
    public ActivityPresenterOperationsImplExtended(ActivityViewOperationsExtended activityViewOperations, ActivitiesManager activitiesManager, SportsManager sportsManager, MemberManager memberManager) {
        this.activityViewOperations = activityViewOperations;
        this.activitiesManager = activitiesManager;
        this.sportsManager = sportsManager;
        this.memberManager = memberManager;

    }


    @Override
    public void getSlotDurationsArray(ArrayList<Integer> slotDurationsArray) {

    }

    @Override
    public void getActivityTypes(Activity activity) {
        // Stays 0 when there are no types or none is marked default. The loop never breaks, so the
        // last default wins. Example: types [A, B(default), C(default)] give index 2. Null types
        // send a null array with index 0.
        int defaultTypeIndex = 0;
        String[] activityTypeArray = null;
        if (activity.getTypes() != null) {
            activityTypeArray = new String[activity.getTypes().size()];
            for (int i = 0; i < activity.getTypes().size(); i++) {
                activityTypeArray[i] = activity.getTypes().get(i).getReservationTypeName();
                if (activity.getTypes().get(i).isDefault()) {
                    defaultTypeIndex = i;
                }
            }
        }
        activityViewOperations.showActivityTypes(activityTypeArray, defaultTypeIndex);
    }

    @Override
    public int getDefaultActivityType(Activity activity) {
        // Unlike getActivityTypes, this returns on the first default it meets. Null entries are
        // skipped but still advance the index. Example: [null, X(default)] returns 1, and a list
        // with no default returns 0.
        int index=0;
        for(ActivityReservationType elements : activity.getTypes())
        {
            if(elements!=null && elements.isDefault())
            {
                return index;
            }
            index++;
        }
        return 0;
    }


    @Override
    @Deprecated
    public void getNoOfIntervals(ActivityReservation activityReservation, ActivityArea activityArea, Object object) {

    }

    @Override
    public void getTrainerNames(ArrayList<Trainer> arrayList) {
        // A null or empty list clears the trainer picker instead of showing an empty array.
        if (arrayList != null && !arrayList.isEmpty()) {
            String[] trainers = new String[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                trainers[i] = arrayList.get(i).getTrainerName();
            }
            activityViewOperations.showTrainers(trainers);
        } else {
            activityViewOperations.resetTrainers();
        }
    }

    @Override
    public void calculateTrainerTimeAndDuration(ArrayList<String> arrayList, ArrayList<String> arrayList1, ActivityReservation activityReservation, String s, int i) {

    }

    @Override
    @Deprecated
    public void lockAvailabilityCheck(int sleepDuration, ActivityReservation activityReservation, ActivityAreaView activityAreaView) {

    }

    @Override
    @Deprecated
    public void checkAvailabilityReservationLock(ActivityReservation activityReservation, String s, ActivityAreaView activityAreaView) {

    }

    @Override
    @Deprecated
    public void validateTrainer(Trainer trainer, int trainerIndex, int referenceIndex) {

    }

    @Override
    public void getTrainerFromValues(ArrayList<String> arrayList) {
        // Copies the strings one by one into an array for the view. Null or empty input resets the
        // trainer time picker.
        if (arrayList != null && !arrayList.isEmpty()) {
            String[] trainerNames = new String[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                trainerNames[i] = arrayList.get(i);
            }
            activityViewOperations.showTrainersAvailableTimes(trainerNames);
        } else {
            activityViewOperations.resetTrainersAvailableTimes();
        }
    }

    @Override
    public void getTrainerDurations(ArrayList<String> arrayList) {
        // Same pattern as getTrainerFromValues, but it feeds the trainer duration picker.
        if (arrayList != null && !arrayList.isEmpty()) {
            String[] trainerNames = new String[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                trainerNames[i] = arrayList.get(i);
            }
            activityViewOperations.showTrainersDurations(trainerNames);
        } else {
            activityViewOperations.resetTrainerDurations();
        }
    }

    @Override
    public void createReservation(ActivityReservation activityReservation) {

    }

    @Override
    @Deprecated
    public void getAvailableTrainers(ActivityAreaView activityAreaView, ActivityReservation activityReservation) {

    }

    @Override
    public void getPlayersForNewReservation(int memberID, ArrayList<Member> members) {
        // Null or empty input leaves both the list and the view untouched. The first member is
        // always locked. The logged-in member is also locked when dependants may book without the
        // owner. Anyone else keeps the deletable flag that activityPlayer() gives. Example: [A,
        // B(logged in)] with the option on locks both; with it off, only A is locked.
        if (members != null && !members.isEmpty()) {
            activityPlayers.clear();
            activityViewOperations.clearAllMembers();
            int index = 0;
            for (Member member : members) {
                PlayerActivity player = member.activityPlayer();
                if (member.getMemberId() == memberID && properties.isAllowDependentsWithoutOwner()) {
                    player.setDeletable(false);
                } else if (index == 0) {
                    player.setDeletable(false);
                }
                activityPlayers.add(player);
                activityViewOperations.showGuest(player);
                index++;
            }
        }
    }

    @Override
    public void getPlayersForSelfEdit(int loggedMemberId, ArrayList<PlayerActivity> players) {
        if (players != null && !players.isEmpty()) {
            activityPlayers.clear();
            activityViewOperations.clearAllMembers();
            int index = 0;
            for (PlayerActivity player : players) {

                // Every branch also requires index 0, so only the first player is ever locked
                // here, whichever condition matches. Later players keep their existing flag.
                if (player.getReferenceId() == loggedMemberId && properties.isAllowDependentsWithoutOwner() && index == 0) {
                    player.setDeletable(false);
                } else if (validDependant(player.getReferenceId(), dependants) && properties.isAllowDependentsWithoutOwner() && index == 0) {
                    player.setDeletable(false);
                } else if (index == 0) {
                    player.setDeletable(false);
                }

                activityPlayers.add(player);
                activityViewOperations.showGuest(player);
                index++;
            }
        }
    }

    @Override
    public void getPlayersForEditSecondaryMember(Member member, ArrayList<PlayerActivity> players) {
        if (players != null && !players.isEmpty()) {
            activityPlayers.clear();
            activityViewOperations.clearAllMembers();
            // Appends the secondary member to the caller's own list, so that member is shown last,
            // and the caller's list grows by one entry. Every entry is locked and its name made
            // unclickable. Only entries whose reference id differs from the member lose resource
            // editing.
            players.add(member.activityPlayer());
            for (PlayerActivity player : players) {
                player.setDeletable(false);
                player.setNameClickAble(false);
                if (player.getReferenceId() != member.getMemberId()) {
                    player.setEditableResource(false);
                }

                activityPlayers.add(player);
                activityViewOperations.showGuest(player);
            }
        }
    }

    @Override
    public void getPlayersForEditReservation(Member loginMember, ArrayList<PlayerActivity> players) {
        if (players != null && !players.isEmpty()) {
            activityPlayers.clear();
            activityViewOperations.clearAllMembers();
            for (PlayerActivity player : players) {
                // Only the logged-in member's own entry stays deletable and keeps an editable
                // resource. Every other entry has both turned off, and no name is clickable.
                if (player.getReferenceId() == loginMember.getMemberId()) {
                    player.setDeletable(true);
                } else {
                    player.setDeletable(false);
                }

                player.setNameClickAble(false);
                if (player.getReferenceId() == loginMember.getMemberId()) {
                    player.setEditableResource(true);
                } else {
                    player.setEditableResource(false);
                }
                activityPlayers.add(player);
                activityViewOperations.showGuest(player);
            }
        }
    }

    @Override
    public void getPlayersForViewReservation(ArrayList<PlayerActivity> players) {
        // Read-only view: every player is locked, its name unclickable and its resource fixed.
        // Null or empty input keeps the previous list.
        if (players != null && !players.isEmpty()) {
            activityPlayers.clear();
            activityViewOperations.clearAllMembers();
            for (PlayerActivity player : players) {
                player.setDeletable(false);
                player.setNameClickAble(false);
                player.setEditableResource(false);

                activityPlayers.add(player);
                activityViewOperations.showGuest(player);
            }
        }
    }

    @Override
    public void deletePlayer(PlayerActivity player) {
        // Matches on reference id, not object identity, and removes only the first match. Its
        // position goes to the view so both lists stay aligned. Example: ids [5, 9, 12], deleting
        // 9 removes index 1. A player not in the list changes nothing.
        if (!activityPlayers.isEmpty() && player != null) {
            int index = 0;
            Iterator<PlayerActivity> iterator = activityPlayers.iterator();
            while (iterator.hasNext()) {
                PlayerActivity next = iterator.next();
                if (next.getReferenceId() == player.getReferenceId()) {
                    iterator.remove();
                    activityViewOperations.removeGuest(index);
                    break;
                } else {
                    index++;
                }
            }
        }
    }

    @Override
    public void getSearchingCriteria(int index, ActivityReservation memberJSONObject, ActivityArea activityArea) {
        // Sends the current players' members along with the criteria, so the view can show the
        // search against the players already added.
        if (activityPlayers != null) {
            ArrayList<Member> members = new ArrayList<Member>();
            for (PlayerActivity playerActivity : activityPlayers) {
                members.add(playerActivity.getMember());
            }

            // The null check comes first because the comparison unboxes the id. Only an explicit 0
            // is swapped for the presenter's member id; a null id is left as is.
            if(memberJSONObject.getMemberId()!=null && memberJSONObject.getMemberId()==0)
            {
                memberJSONObject.setMemberId(getMemberId());
            }
            ActivityReservationMemberSearch activityViewSearchCriteria = new ActivityReservationMemberSearch(memberJSONObject);

            if (activityArea != null) {
                activityViewSearchCriteria.setAreaId(activityArea.getAreaId());
            }
            activityViewOperations.loadSearchedMembers(index, members, activityViewSearchCriteria);
        }


    }

    @Override
    public void getSearchingCriteriaInsider(int index, ActivityReservation memberJSONObject, ActivityArea activityArea) {

        // Builds the same criteria as getSearchingCriteria but loads members itself. The loader is
        // shown before the request and hidden as soon as the callback runs, whatever the result. A
        // valid List reply replaces dependants and hands them to the view. Any other reply leaves
        // dependants as they were.
        if (activityPlayers != null) {
            ArrayList<Member> members = new ArrayList<Member>();
            for (PlayerActivity playerActivity : activityPlayers) {
                members.add(playerActivity.getMember());
            }

            if(memberJSONObject.getMemberId()!=null && memberJSONObject.getMemberId()==0)
            {
                memberJSONObject.setMemberId(getMemberId());
            }
            ActivityReservationMemberSearch activityViewSearchCriteria = new ActivityReservationMemberSearch(memberJSONObject);

            if (activityArea != null) {
                activityViewSearchCriteria.setAreaId(activityArea.getAreaId());
            }
            activityViewSearchCriteria.setReferenceId(23);

            ReservationActivitiesMemberSearchRequest reservationActivitiesMemberSearchRequest = new ReservationActivitiesMemberSearchRequest();
            reservationActivitiesMemberSearchRequest.setResActivitiesMemberSearch(activityViewSearchCriteria);

            activityViewOperations.showLoaders();
            memberManager.loadMembersForActivityReservation(reservationActivitiesMemberSearchRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    activityViewOperations.hideLoaders();

                    if (response.isValid() && response.getResponse() != null && response.getResponse() instanceof List) {
                        @SuppressWarnings("unchecked")
                        ArrayList<Member> membersTemp = (ArrayList<Member>) response.getResponse();
                        if (membersTemp != null) {

                            dependants = membersTemp;
                            if (dependants != null) {
                                activityViewOperations.persistDependants(dependants);
                            }
                        }
                    }
                }
            });

        }
    }

    @Override
    public void getMemberSearched(int loginMemberId, ArrayList<Member> arrayList) {
        // Rebuilds the list from the search results and keeps resources: the old players are
        // snapshotted first, and each new player takes the resource of the old player with the
        // same id. The first entry is always locked. The logged-in member is locked when
        // dependants may book without the owner. Example: old list holds member 7 with resource R;
        // results [3, 7] lock 3 and give 7 resource R.
        if (arrayList != null && !arrayList.isEmpty()) {
            ArrayList<PlayerActivity> playersTemp = new ArrayList<>(activityPlayers);
            activityPlayers.clear();
            activityViewOperations.clearPlayersArray();
            int index = 0;
            for (Member member : arrayList) {
                PlayerActivity player = member.activityPlayer();
                if (member.getMemberId() == loginMemberId && properties.isAllowDependentsWithoutOwner()) {
                    player.setDeletable(false);
                }
                // The dependant check only acts on the first entry, which the index check below
                // locks anyway.
                if (dependants != null) {
                    if (validDependant(member.getMemberId(), dependants)) {
                        if (properties.isAllowDependentsWithoutOwner()) {
                            if (index == 0) {
                                player.setDeletable(false);
                            }
                        }
                    }
                }


                if (index == 0) {
                    player.setDeletable(false);
                }
                for (PlayerActivity activityPlayerTemp : playersTemp) {
                    if (member.getMemberId() == activityPlayerTemp.getReferenceId()) {
                        player.setResource(activityPlayerTemp.getResource());
                    }
                }

                activityPlayers.add(player);
                activityViewOperations.showGuest(player);
                index++;
            }
        }
    }

    @Override
    public void getResources(TextView textView, ArrayList<ActivityResourceType> resources) {
        // Null or empty input is ignored: the stored list and the view keep their previous
        // resources.
        if (resources != null && !resources.isEmpty()) {
            this.resources = resources;
            activityViewOperations.showResources(textView, getResourcesWrapper(resources));
        }
    }

    /**
     * The TextView's tag carries the player being edited. Old units are refunded before the new
     * one is taken, so reselecting the same resource with one unit left goes 1, then 2, then 1 and
     * still succeeds. Example: a player holding Racket (2 left) picks Ball (1 left); Racket
     * becomes 3, Ball 0, and the player gets Ball. Picking an entry with id 0 clears the player's
     * resource.
     */
    @Override
    public void manageResourcesCount(TextView textView, ActivityResource selectedResource, ArrayList<ActivityResourceType> resources) {
        //Old Resource Selected
        PlayerActivity player = (PlayerActivity) textView.getTag();
        // Returns one unit to the resource the player held before, so the count is not lost when
        // the player switches, but only when the new selection can be taken; ids of 0 are skipped
        // because 0 marks the "None" entry.
        if (player != null && player.getResource() != null && resources != null && !resources.isEmpty()
                && selectedResource != null && (selectedResource.getResourceId() == 0 || selectedResource.getAvailableCount() > 0)) {
            for (ActivityResourceType resourceType : resources) {

                if (resourceType.getResources() != null && !resourceType.getResources().isEmpty()) {
                    for (ActivityResource activityResource : resourceType.getResources()) {
                        // Matches by id across every resource type, so each entry carrying the
                        // player's resource id is refunded one unit.
                        if (activityResource.getResourceId() != 0 && activityResource.getResourceId() == player.getResource().getResourceId()) {
                            activityResource.setAvailableCount(activityResource.getAvailableCount() + 1);
                        }
                    }
                }

            }
        }

        // A real resource with no units left falls through both branches, so the player keeps the
        // resource it had.
        if (selectedResource != null && selectedResource.getResourceId() != 0 && selectedResource.getAvailableCount() > 0) {
            selectedResource.setAvailableCount(selectedResource.getAvailableCount() - 1);
            PlayerActivity player1 = (PlayerActivity) textView.getTag();
            player1.setResource(selectedResource);
        } else if (selectedResource != null && selectedResource.getResourceId() == 0) {
            PlayerActivity player2 = (PlayerActivity) textView.getTag();
            player2.setResource(null);
        }

        // The label and picker are updated in every case, including when the selection was not
        // applied above.
        activityViewOperations.showResourcesText(textView, selectedResource.getResourceName());
        activityViewOperations.hideResourcesPicker(textView);


    }

    /**
     * Flattens the types into one list for the picker. Each type adds a header row (flag true,
     * type name, no resource) and then one row per resource (flag false). A "None" row with type
     * id 0 is then put at position 0. Example: Balls[b1, b2] gives [None, Balls header, b1, b2].
     */
    private ArrayList<ActivitiesResourcesWrapper> getResourcesWrapper(List<ActivityResourceType> activityResourceTypes) {
        ArrayList<ActivitiesResourcesWrapper> activitiesResourcesWrappers = new ArrayList<>();
        for (ActivityResourceType reservationResourceType : activityResourceTypes) {
            activitiesResourcesWrappers.add(new ActivitiesResourcesWrapper(reservationResourceType.getResourceTypeId(), reservationResourceType.getResourceTypeName(), null, true));
            if (reservationResourceType != null && reservationResourceType.getResources() != null && !reservationResourceType.getResources().isEmpty()) {
                for (ActivityResource reservationResource : reservationResourceType.getResources()) {
                    activitiesResourcesWrappers.add(new ActivitiesResourcesWrapper(reservationResourceType.getResourceTypeId(), null, reservationResource, false));
                }
            }
        }
        ActivityResource reservationResourceType = new ActivityResource();
        reservationResourceType.setResourceName("None");
        activitiesResourcesWrappers.add(0, new ActivitiesResourcesWrapper(0, null, reservationResourceType, false));
        return activitiesResourcesWrappers;

    }

    @Override
    public void unblockActivityReservation(ActivityReservation activityReservation, SheetRequestHeader token) {

        // Skipped after a failed view load, because both failure branches of getActivityView clear
        // the flag. The reservation goes out with the sheet header only when one is given, and the
        // reply is not used.
        if (isUnblockEnabled()) {
            ActivitiesReservationRequest reservationRequest = new ActivitiesReservationRequest();
            reservationRequest.setReservationActivities(activityReservation);
            if (token != null) {
                reservationRequest.setSheetRequestHeader(token);
            }
            sportsManager.unlockForReservation(reservationRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {

                    }
                }
            });
        }
    }

    @Override
    public boolean isMeExist(ActivityReservation activityReservation, int memberId) {
        // True when any player's reference id equals memberId. A null reservation or null player
        // list counts as absent.
        if (activityReservation != null && activityReservation.getPlayers() != null) {
            for (PlayerActivity playerActivity : activityReservation.getPlayers()) {
                if (playerActivity.getReferenceId() == memberId) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void getActivityView(ActivityReservationViewSearchCriteria activityReservationViewSearchCriteria, int selector) {
        try {

            // Stores only the first non-null criteria before the request goes out. Later calls
            // leave the snapshot to the success branch.
            if (activityReservationViewSearchCriteria != null && oldCriteria == null) {

                Gson gson = new Gson();
                oldCriteria = GsonInstrumentation.toJson(gson, activityReservationViewSearchCriteria);
            }

            activityViewOperations.showLoaders();
            sportsManager.getActivityReservationView(activityReservationViewSearchCriteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {

                    activityViewOperations.hideLoaders();
                    // Three outcomes: success loads the view and enables unblocking. A missing
                    // payload, valid or not, shows the server message with the last good criteria.
                    // A non-null but invalid payload shows the generic error. Both failures
                    // disable unblocking.
                    if (response.isValid() && response.getResponse() != null) {
                        handleActivityView(response.getResponse(), activityReservationViewSearchCriteria);
                        // Called after handleActivityView, so the view receives the start time of
                        // the criteria whose data was just loaded.
                        activityViewOperations.setPreviousTime(activityReservationViewSearchCriteria.getStartTime());
                        
                        Gson gson = new Gson();
                        // The snapshot moves forward only on success, so a later failure reports
                        // the most recent criteria that worked.
                        oldCriteria = GsonInstrumentation.toJson(gson, activityReservationViewSearchCriteria);
                        Log.e(getClass().getSimpleName(), "Criteria Found");
                        // Dependants are needed only when they may book without the owner, so they
                        // are requested only then.
                        if (properties.isAllowDependentsWithoutOwner()) {
                            activityViewOperations.loadDependants();
                        }
                        setUnblockEnabled(true);
                    }else if(response.getResponse() == null){
                        Log.e(getClass().getSimpleName(), "Criteria Not Found");
                        activityViewOperations.showMessageDialogWithNavigation(oldCriteria,response.getResponseMessage());
                        setUnblockEnabled(false);
                    }else {
                        activityViewOperations.showMessageDialogWithNavigation(context.getString(R.string.str_some_thing_wrong));
                        setUnblockEnabled(false);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            // Covers exceptions thrown while the criteria are serialized or the request is
            // started. The user gets the generic error.
            activityViewOperations.showMessageDialogWithNavigation(context.getString(R.string.str_some_thing_wrong));
        }
    }

    @Override
    public void getAreas(ArrayList<ActivityArea> activityAreaArrayList) {
        try {
            // Area names keep list order. A null list throws inside the try, and the view gets an
            // empty picker. While multiple override times are active, nothing is shown.
            Iterator<ActivityArea> iterator = activityAreaArrayList.iterator();
            String[] areas = new String[activityAreaArrayList.size()];
            int index = 0;
            while (iterator.hasNext()) {
                ActivityArea area = iterator.next();
                areas[index] = area.getAreaName();
                index++;
            }
            if (!multipleOverrideTimes) {
                activityViewOperations.showAreasPicker(areas);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            activityViewOperations.showAreasPicker(new String[0]);
        }
    }

    @Override
    public void getAreasAvailableTimes(ArrayList<AvailableTime> availableTimeArrayList) {

        try {
            Iterator<AvailableTime> iterator = availableTimeArrayList.iterator();
            ArrayList<String> activityAreaTimes = new ArrayList<>();
            while (iterator.hasNext()) {
                AvailableTime availableTime = iterator.next();
                // Entries without an area start time are dropped, so the picker can be shorter
                // than the input.
                if (availableTime.getStartTime() != null) {
                    activityAreaTimes.add(availableTime.getStartTime());
                }
            }

            if (activityAreaTimes != null && !activityAreaTimes.isEmpty()) {
                String[] areaTimes = new String[activityAreaTimes.size()];
                for (int i = 0; i < activityAreaTimes.size(); i++) {
                    areaTimes[i] = activityAreaTimes.get(i);
                }
                if (!multipleOverrideTimes) {
                    activityViewOperations.showAreaAvailableTimesPicker(areaTimes);
                }
            } else {
                activityViewOperations.showAreaAvailableTimesPicker(new String[0]);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            activityViewOperations.showAreaAvailableTimesPicker(new String[0]);
        }
    }

    @Override
    public void getAreasDurations(ArrayList<Integer> integers) {
        // Each duration is shown as minutes, e.g. 30 becomes "30 Mins". A null element fails on
        // unboxing, and the view then gets an empty array.
        try {
            Iterator<Integer> iterator = integers.iterator();
            String[] areaDurations = new String[integers.size()];
            int index = 0;
            while (iterator.hasNext()) {
                int durations = iterator.next();
                areaDurations[index] = Integer.toString(durations) + " Mins";
                index++;
            }
            if (!multipleOverrideTimes) {
                activityViewOperations.showAreaDurations(areaDurations);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            activityViewOperations.showAreaDurations(new String[0]);
        }
    }

    @Override
    public void getTrainersAvailableTimes(ArrayList<AvailableTime> availableTimeArrayList) {
        // Same filtering as the area times, but on the trainer start time, and not gated by
        // multipleOverrideTimes.
        try {
            Iterator<AvailableTime> iterator = availableTimeArrayList.iterator();
            ArrayList<String> trainerStartTime = new ArrayList<>();
            while (iterator.hasNext()) {
                AvailableTime availableTime = iterator.next();
                if (availableTime.getTrainerStartTime() != null) {
                    trainerStartTime.add(availableTime.getTrainerStartTime());
                }
            }

            if (!trainerStartTime.isEmpty()) {
                String[] trainerTimes = new String[trainerStartTime.size()];
                for (int i = 0; i < trainerStartTime.size(); i++) {
                    trainerTimes[i] = trainerStartTime.get(i);
                }
                activityViewOperations.showTrainersAvailableTimes(trainerTimes);
            } else {
                activityViewOperations.showTrainersAvailableTimes(new String[0]);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            activityViewOperations.showTrainersAvailableTimes(new String[0]);
        }
    }

    @Override
    public void getTrainersDurations(ArrayList<Integer> integers) {

        try {
            Iterator<Integer> iterator = integers.iterator();
            String[] trainerDurations = new String[integers.size()];
            int index = 0;
            while (iterator.hasNext()) {
                int durations = iterator.next();
                trainerDurations[index] = Integer.toString(durations) + " Mins";
                index++;
            }

            // Both branches hand the view an array of the same length, empty when there were no
            // durations.
            if (trainerDurations.length > 0) {
                activityViewOperations.showTrainersDurations(trainerDurations);
            } else {
                activityViewOperations.showTrainersDurations(new String[0]);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            activityViewOperations.showTrainersDurations(new String[0]);
        }
    }

    @Override
    public void updatePlayer(PlayerActivity player) {
        // Replaces only the first player. An empty list throws, which is caught, so nothing
        // changes, and the view is not notified either way.
        try {
            activityPlayers.set(0, player);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Expects the payload to be an ActivityReservationView. Each part either loads into the view
     * or resets it, except resource types, which are only loaded and otherwise left as before. Any
     * exception, including a wrong payload type, is printed and skips the remaining steps.
     */
    private void handleActivityView(Object object, ActivityReservationViewSearchCriteria viewSearchCriteria) {
        try {
            ActivityReservationView activityReservationView = (ActivityReservationView) object;
            // Set before the load calls below, so any picker shown afterwards sees the value from
            // this reply.
            multipleOverrideTimes = activityReservationView.isMultipleOverrideTimes();
            if (activityReservationView.getActivityAreas() != null && !activityReservationView.getActivityAreas().isEmpty()) {
                if (properties.isShowTrainers()) {
                    // Inserts an empty ActivityArea into the reply's own list, shifting real areas
                    // by one. Example: [Court1, Court2] becomes [empty, Court1, Court2].
                    activityReservationView.getActivityAreas().add(0, new ActivityArea());
                }
                activityViewOperations.loadAreas(activityReservationView.getActivityAreas());
            } else {
                activityViewOperations.resetActivityAreas();
            }

            if (activityReservationView.getAvailableTimes() != null && !activityReservationView.getAvailableTimes().isEmpty()) {
               // One reply feeds two pickers: entries with an area start time go here, and entries
               // with a trainer start time go to the trainer list below. An entry with both
               // appears in each.
               ArrayList<AvailableTime> availableTimes =  new ArrayList<>();
                for(AvailableTime availableTime : activityReservationView.getAvailableTimes()){
                    if(availableTime.getStartTime() != null){
                        availableTimes.add(availableTime);
                    }
                }

                if(!availableTimes.isEmpty()) {
                    activityViewOperations.loadAreaAvailableTimes(availableTimes);
                } else {
                    activityViewOperations.resetAreaAvailableTimes();
                }

            } else {
                activityViewOperations.resetAreaAvailableTimes();
            }

            if (activityReservationView.getDurationList() != null && !activityReservationView.getDurationList().isEmpty()) {
                activityViewOperations.loadAreaDurationList(activityReservationView.getDurationList());
            } else {
                activityViewOperations.resetAreaDurationList();
            }


            if (activityReservationView.getResourceTypes() != null && !activityReservationView.getResourceTypes().isEmpty()) {
                activityViewOperations.loadActivityResourceType(activityReservationView.getResourceTypes());
            }

            if (activityReservationView.getTrainers() != null && !activityReservationView.getTrainers().isEmpty()) {
                // Unlike the area list, a non-empty trainer list always gets an empty Trainer at
                // index 0.
                activityReservationView.getTrainers().add(0, new Trainer());
                activityViewOperations.loadTrainers(activityReservationView.getTrainers());
            }

            if (activityReservationView.getAvailableTimes() != null && !activityReservationView.getAvailableTimes().isEmpty()) {
                ArrayList<AvailableTime> availableTimesTrainer =  new ArrayList<>();
                for(AvailableTime availableTime : activityReservationView.getAvailableTimes()){
                    if(availableTime.getTrainerStartTime() != null){
                        availableTimesTrainer.add(availableTime);
                    }
                }

                if(!availableTimesTrainer.isEmpty()){
                    activityViewOperations.loadTrainerAvailableTimes(availableTimesTrainer);
                } else {
                    activityViewOperations.resetTrainersAvailableTimes();
                }

            } else {
                activityViewOperations.resetTrainersAvailableTimes();
            }

            if (activityReservationView.getTrainerDurationList() != null && !activityReservationView.getTrainerDurationList().isEmpty()) {
                activityViewOperations.loadTrainersDurations(activityReservationView.getTrainerDurationList());
            } else {
                activityViewOperations.resetTrainerDurations();
            }

            // Default area and trainer durations are pushed only when the criteria say the request
            // came from the sheet.
            if (viewSearchCriteria.isFromSheet()) {
                activityViewOperations.setReservationDefaultDuration(activityReservationView.getDefaultReservationDuration(),
                        activityReservationView.getDefaultTrainerDuration());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Read by both search-criteria methods to fill a member id of 0.
     */
    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    /**
     * True only when the list holds a non-null member whose non-null id equals memberId. A null
     * list or a caught exception gives false.
     */
    private boolean validDependant(int memberId, ArrayList<Member> dependants) {
        if (dependants != null) {
            try {
                for (Member member : dependants)
                    if (member != null && member.getMemberId() != null && member.getMemberId() == memberId)
                        return true;
                return false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Works only on the first player, and only after dependants have loaded. It is locked if it is
     * the presenter's member or a dependant and dependants may book without the owner. Any locked
     * first player, including one already locked, is redrawn. Example: dependants [41], first
     * player 41, option on gives a locked player and a showGuestUpdate call.
     */
    public void enforceAllowDependants() {

        try{
            if (dependants != null && !dependants.isEmpty() && activityPlayers !=null && !activityPlayers.isEmpty()) {
                PlayerActivity playerActivity = activityPlayers.get(0);
                if (playerActivity.getReferenceId() == this.memberId && properties.isAllowDependentsWithoutOwner()) {
                    playerActivity.setDeletable(false);
                } else if (validDependant(playerActivity.getReferenceId(), dependants)) {
                    if (properties.isAllowDependentsWithoutOwner()) {
                        playerActivity.setDeletable(false);
                    }
                }

                if(!playerActivity.isDeletable()){
                    activityViewOperations.showGuestUpdate(playerActivity,null);
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * True unless the last view load failed. Checked by unblockActivityReservation.
     */
    public boolean isUnblockEnabled() {
        return unblockEnabled;
    }

    public void setUnblockEnabled(boolean unblockEnabled) {
        this.unblockEnabled = unblockEnabled;
    }
}
