package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.teetime.Course;
import com.normevo.greyocc.dao.teetime.CourseViewTeeTime;
import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.MemberSearchHolder;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.TeeSlotProperty;
import com.normevo.greyocc.dao.teetime.TeeTimeData;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations;
import com.normevo.greyocc.model.BookTeeTimeDataHolder;

import java.util.ArrayList;
import java.util.Date;

/**
 * Operation defined by the view/fragment for handle user actions for "RESERVATION" Screen
 */
public interface TeeTimePOps extends BasePresenterOperations {

    /**
     * Reserve slot
     */
    void reserve();

    /**
     * Records whether the member list has been loaded. The view interface declares the same
     * setter.
     */
    void setMembersLoaded(boolean memberLoaded);

    /**
     * Un-block a slot for own user
     */
    void unBlockReservation();

    /**
     * Un-block a specific reservation
     */
    void unblockSingleReservation(ReservationTeeTimeExtended reservationTeeTimeExtended);

    /**
     * Creates the criteria for slot
     *
     * @param timeSlotTeeTime            Tee Time Slot
     * @param course                     Course
     */
    void createCriteria(TimeSlotTeeTime timeSlotTeeTime, Course course, ArrayList<ReservationTeeTimeExtended> reservationTeeTimeExtended, CourseViewTeeTime courseViewTeeTime);

    /**
     * Load course properties for Caddie
     */
    void getCaddieConfiguration(TimeSlotTeeTime timeSlotTeeTime, Course course, CourseViewTeeTime courseViewTeeTime);

    /**
     * Applies the member rules found in the given slot properties.
     */
    void manageMemberRules(ArrayList<TeeSlotProperty> timeSlotProperties);

    /**
     * Manage Edit Reservation
     *
     * @param holder Reservation Holder
     */
    void manageEditReservation(BookTeeTimeDataHolder holder);

    /**
     * Manage new Reservation
     *
     * @param holder Reservation Holder
     */
    void manageNewReservation(BookTeeTimeDataHolder holder);

    /**
     * Manage Reservation Data
     */
    public void manageReservationData(TeeTimeData reservationData);

    /**
     * Adds a player entry to the given reservation.
     */
    void addPlayerTeeTime(MultiReservationViewable multiReservationViewable);

    /**
     * Fired when member/guest is selected
     *
     * @param member           Selected member
     * @param selectedPosition Golfer position
     * @param refreshRequired  should refresh golfer list
     */
    void onPlayersReceived(Member member, int selectedPosition, boolean refreshRequired);

    /**
     * List form of the single-member overload above, with the same position and refresh flags.
     */
    void onPlayersReceived(ArrayList<Member> members, int selectedPosition, boolean refreshRequired);

    /**
     * Removes the reservation from the given list.
     */
    void deletePlayerTeeTime(ArrayList<MultiReservationViewable> listReservations, MultiReservationViewable reservation);

    /**
     * Deletes one reservation entry.
     */
    void deleteReservation(MultiReservationViewable multiReservationViewable);

    /**
     * Takes the same arguments as deletePlayerTeeTime but is a separate operation; the two are not
     * interchangeable.
     */
    void deletePlayerTeeTimeWithoutDecrease(ArrayList<MultiReservationViewable> listReservations, MultiReservationViewable reservation);

    /**
     * Fired when an existing golfer removed
     * @param memberSearchHolder Removed golfer
     */
    void onMemberRemoved(MemberSearchHolder memberSearchHolder);

    /**
     * Fired when member/guest is selected
     * @param memberSearchHolder Selected golfer is added
     */
    void onMemberReceived(MemberSearchHolder memberSearchHolder);

    /**
     * Fired when Edit
     * @param golfers Golfers list
     * */
    void editPlayersForEditReservation(ArrayList<ReservationTeeTimeExtended> golfers);

    /**
     * Fired when Edit
     * @param golfers Golfers list
     * */
    void addNewPlayersInReservation(ArrayList<ReservationTeeTimeExtended> golfers);


    /**
     * Hides any picker that is showing.
     */
    void hidePickers();

    /**
     * Requests slot criteria for the given reservations.
     */
    void getTeeSlotCriteria(ArrayList<ReservationTeeTimeExtended> reservationTeeTimeExtended);



    /**
     * Check for TBD player
     */
    void checkForTdbPlayer(TeeTimeProperties teeTimeProperties, Date storeDate, PlayerTeeTime player, MultiReservationViewable multiReservationViewable);


    /**
     * Receives lottery timings as an untyped Object; implementations must check its type. The flag
     * tells which flow the call came from.
     */
    void onLotteryTimingsReceived(Object o, boolean fromLottery);


    /**
     * Handles lottery settings for a single reservation. manageLotteryGlobal handles them for all
     * reservations.
     */
    void  manageLotteryIndividual(MultiReservationViewable reservationViewable);

    /***
     * Handle select golfers
     *
     * @param multiReservationViewable reservation
     * @param position                 selected golfer position
     */
    void onSelectGolfer(MultiReservationViewable multiReservationViewable, int position);

    /**
     * Handle on global golfer selected change
     *
     * @param position     Selected Golfer Position
     */
    void onGlobalGolfer(int position,int noOfplayers);

    /**
     * Manage Caddie required button update
     *
     * @param multiReservationViewable reservation
     * @param caddieRequired           Whether caddie required or not
     */
    void manageCaddyRequired(MultiReservationViewable multiReservationViewable, boolean caddieRequired);

    /**
     * Handle alternate timings dialog
     */
    void handleAlternateTimings(LotteryTime mainSlot, int position, boolean alternateAllow);



    /**
     * Handle alternate timings
     *
     * @param mainSlot              Lottery main slot
     * @param lotteryReservation    Lottery reservation
     * @param isAlternateTimeAllow  Whether Alternate Timings Allow
     */
    void handleAlternateTimingsEdit(LotteryTime mainSlot, LotteryReservationTeeTimeExtended lotteryReservation, boolean isAlternateTimeAllow);

    /**
     * Handle Earliest and Latest Timings
     *
     * @param start Starting Time
     * @param end   Ending Time
     */
    void handleEarliestAndLatestTimings(String start, String end, boolean isBothSelected);

    /**
     * Manage global lottery reservation
     */
    void manageLotteryGlobal();

    /**
     * Edit-flow form of the TBD player check for all players.
     */
    void checkForTdbPlayersForEdit(TeeTimeProperties teeTimeProperties, Date storeDate);

    /**
     * New-reservation form of the TBD player check for all players.
     */
    void checkForTdbPlayers(TeeTimeProperties teeTimeProperties, Date storeDate);


    /**
     * Validate Lottery Reservation
     */
    void validateLotteryReservation();

    /**
     * Stores the invitation ids used for this reservation.
     */
    void setInvitationIds(ArrayList<Integer> invitationIds);

    /**
     * Stores the guest candidates.
     */
    void setGuests(ArrayList<MemberBuddy> guestCandidates);

    /**
     * Handles the TBD action for one reservation.
     */
    void handleTbd(MultiReservationViewable multiReservationViewable);

    /**
     * Sets the hole count for all reservations. handleHolesIndividual sets it for one reservation.
     */
    void handleHoles(int holes);

    void handleHolesIndividual(int noOfHoles, MultiReservationViewable tempHolder);

    /**
     * Handles the last-reservations action for the given group size.
     */
    void handleLastReservations(int groupSize);

    /**
     * Receives the link-group checkbox state.
     */
    void handleLinkGroup(boolean isLinked);

    /**
     * Receives the allow-break-link checkbox state.
     */
    void handleBreakLink(boolean allowBreaking);

    /**
     * Handles adding or removing players, depending on isAdded, with the given player count.
     */
    void manageAddPlayers(boolean isAdded, int noOfPlayers);

    /**
     * The parameter name suggests the caller passes already trimmed text.
     */
    void setReservationNotes(String trim);

    /**
     * Clears the details held for the current reservation.
     */
    void cleanDetails();

    /**
     * Prepares consecutive reservations from the given data and course view.
     */
    void prepareConsectiveReservation(TeeTimeData reservationData, CourseViewTeeTime courseViewTeeTime);

    /**
     * Opens the resource picker for one reservation.
     */
    void handleResourcesPicker(MultiReservationViewable tempHolder);

    /**
     * Applies the picked resource number to the given resource key.
     */
    void manageResourcePicker(int number, String resourceKey);

    /**
     * Overload that takes a selection flag; the other overload takes an explicit hole count.
     */
    void manageIndividualHoles(MultiReservationViewable multiReservationViewable, boolean isSelected);

    void manageIndividualHoles(MultiReservationViewable multiReservationViewable, int holes);

    /**
     * Apply teetime properties
     */
    void applyTeeTimeProperties(TeeTimeProperties siClubMasterSetting);

    /**
     * Delivers the max-players member rule through the callback, not as a return value.
     */
    void getMaxPlayersMemberRule(OnItemClickCallback callback);

    /**
     * Loads buddies for the given member. The two int arguments are the previous buddy and tab
     * values.
     */
    void getBuddies(int buddyMemberId, int previousBuddies,int buddyTabs);

}
