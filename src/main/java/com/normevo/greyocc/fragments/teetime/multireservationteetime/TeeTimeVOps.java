package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;
import com.normevo.greyocc.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.greyocc.model.concierge.ConciergeReservation;

import java.util.ArrayList;

/**
 * Operation defined by for user to update UI "RESERVATION" Screen
 */
public interface TeeTimeVOps extends BaseViewOperations {

    /**
     * Show counter-down on reservation page to show slot will get unblocked at
     *
     * @param countDownTime CountDown timer
     */
    void showCountDownTimer(String countDownTime);

    /**
     * Synchronize event to device calendar
     */
    void syncToCalendar();

    /**
     * Load Group Informations
     *
     * @param linkings             Linkings
     * @param isBreakLinkGroupeTee Whether is break link or not
     */
    void loadGroupInformations(ArrayList<ArrayList<Integer>> linkings, boolean isBreakLinkGroupeTee);

    /**
     * Share Reservation Details
     */
    void share(ConciergeReservation conciergeReservation);

    /**
     * Loads reservations
     *
     * @param reservationTeeTimeExtended Reservations
     */
    void loadReservations(ArrayList<ReservationTeeTimeExtended> reservationTeeTimeExtended);

    /**
     * Show course name
     *
     * @param name Course name
     */
    void showCourseName(String name);

    /**
     * Show course timing information to user
     *
     * @param courseTimingsInfo Course timing info
     */
    void showCourseTimingInfo(String courseTimingsInfo);

    /**
     * Show Informational Dialog With Call Back
     *
     * @param title          Dialog title
     * @param message        Dialog message
     * @param titlePositive  Positive Button Title
     * @param titleNegative  Negative Button Title
     * @param positiveAction Positive Button Action
     * @param negativeAction Negative Button Action
     * @param neutralAction  Neutral Button Action
     */
    void showInfoDialogWithCallBack(String title, String message, String titlePositive, String titleNegative, OnItemClickCallback positiveAction,
                                    OnItemClickCallback negativeAction, OnItemClickCallback neutralAction);

    /**
     * Show Informational Alert Dialog With Call Back
     *
     * @param message  Dialog message
     * @param callback Callback
     */
    void showInformationDialog(String message, OnItemClickCallback callback);

    /**
     * Show Informational Alert Dialog With Single Callback
     *
     * @param message Message
     * @param callback Callback
     */
    void showInformationDialogWithSingleButton(String message, OnItemClickCallback callback);

    /**
     * Loads Loads guests candidate
     *
     * @param guestCandidates Guest candidates
     */
    void loadGuestSearched(ArrayList<MemberBuddy> guestCandidates);

    /**
     * Show Dialog With Single Call back
     *
     * @param title    Title
     * @param message  Message
     * @param title1   Button Title
     * @param callback Callback
     */
    void showDialogWithSingleCallBack(String title, String message, String title1, OnItemClickCallback callback);

    /**
     * Show Resources Pickers
     *
     * @param resources        List of Resources
     * @param defaultSelection Default Selection
     */
    void showResourcesPicker(String[] resources, int defaultSelection);

    /**
     * Shows General Resource Picker
     *
     * @param resources List of resources
     */
    void showResourcesPicker(String[] resources);

    /**
     * Show No Of Golfers
     */
    void showNoOfGolfers();

    /**
     * Show Title Text
     *
     * @param titleText Title's Text
     */
    void showTitleText(String titleText);

    /**
     * Show last reservations dialog
     *
     * @param reservations       Last reservations
     * @param onReceivedCallBack Callback for the selected reservation
     */
    void showTeeTimeLastReservationsDialog(ArrayList<ReservationTeeTimeExtended> reservations, OnReceivedCallBack onReceivedCallBack);

    /**
     * Set Date
     *
     * @param formatDate Formatted Date
     */
    void showDate(String formatDate);

    /**
     * The parameter is a course name, which the view uses to build the reserve button text.
     */
    void setReserveNowText(String courseName);

    /**
     * Show Reservation Note
     *
     * @param description Description
     */
    void showReservationNote(String description);

    /**
     * Show Disabled View
     */
    void showDisabledView();


    /**
     * Hide cross over details
     */
    void hideCrossOver();

    /**
     * Reset Golfer  Selection View
     */
    void refreshGolfers();

    /**
     * Refresh a particular golfer
     *
     * @param currentPosition Golfer to refresh
     */
    void refreshGolfersAt(int currentPosition);

    /**
     * Refresh Golfer range
     *
     * @param startIndex Start Range
     * @param endIndex   End Range
     */
    void refreshGolfersRange(int startIndex, int endIndex);

    /**
     * Shows On Global Golfer Selection
     *
     * @param position     current position
     * @param noOfPlayers  number of players
     */
    void showOnGlobalGolferSelected(int position, int noOfPlayers);

    /**
     * Show Lottery Timings
     *
     * @param alternateTimings Alternate Timings
     */
    void showLotteryTimings(String alternateTimings);

    /**
     * Clear Tee Time Players
     */
    void clearPlayers();

    /**
     * Loads Tee Time Player
     */
    void addTeeTimePlayers(int playerLimit, ArrayList<Member> membersToAdd, int memberType, TeeTimeProperties courseConfig, ReservationTeeTimeExtended resTime, boolean containsGuests);

    /**
     * Show reserve button
     */
    void showReservationButton();

    /**
     * Show member minimum rules dialog
     */
    void showMemberMinimumRule(int memberMinimumRule);

    /**
     * Show disabled reserve button
     */
    void disableReserveButton();

    /**
     * Enable reserve button
     */
    void enableReserveButton();

    /**
     * Disable comment box
     */
    void disableCommentBox();

    /**
     * Show lottery view
     */
    void showLotteryView();

    /**
     * Hide lottery area
     */
    void hideLottery();

    /**
     * Hide 18 holes button
     */
    void hide18Holes();

    /**
     * Hide 9 holes button
     */
    void hide9Holes();

    /**
     * Show 18 holes button
     */
    void show18Holes();

    /**
     * Show 9 holes button
     */
    void show9Holes();

    /**
     * Navigate to alternate timings
     *
     * @param alternateTimeSlots Alternate timings
     * @param mainSlot           Main Slot
     */
    void navigateToAlternateTimings(ArrayList<LotteryTimeModel> alternateTimeSlots, LotteryTime mainSlot, TimeSlotTeeTime timeSlotTeeTime, boolean isFromEdit);

    /**
     * Counterpart of disableCommentBox.
     */
    void enableCommentsBox();

    /**
     * Show Cross Over Details
     *
     * @param courseName    Course Name
     * @param holesDeatails Holes Details
     */
    void showCrossOver(String courseName, String holesDeatails);

    /**
     * Handle Member Search
     */
    void showMemberSearch();

    /**
     * Show multiple reservations
     */
    void showMultiReservations(ArrayList<MultiReservationViewable> multiReservationViewables);

    /**
     * Disable golfer at the given position
     *
     * @param position Position of the golfer
     */
    void disablePlayer(int position);

    /**
     * Hides the last-play button.
     */
    void hideLastPlayButton();

    /**
     * Opens editing for the given buddy.
     */
    void editExternalMember(MemberBuddy memberBuddy);

    /**
     * Hides member search. The extended view also has hideMemberSearchOnly.
     */
    void hideMemberSearch();

    /**
     * Shows the plain cancel button. The next overload takes the reservation to cancel.
     */
    void showCancellationButton();

    void showCancelReservationButton(ConciergeReservation conciergeReservation);

    /**
     * Hides the hole selection view.
     */
    void hideHoleView();

    /**
     * Counterpart of showReservationButton.
     */
    void hideReserveButton();

    /**
     * Hide golfers of all reservation
     */
    void hideGlobalGolfers();

    /**
     * Marks the 9-hole choice using the given hole count.
     */
    void mark9Holes(int holes);

    /**
     * Marks the 18-hole choice using the given hole count.
     */
    void mark18Holes(int holes);

    /**
     * Shows the link group option.
     */
    void showLinkGroup();

    /**
     * Hides the break-link option. showBreakLink is its counterpart.
     */
    void hideBreakLink();

    void showBreakLink();

    /**
     * Hides the soft keyboard.
     */
    void hideKeyBoard();

    /**
     * Shows the link group view. The extended view adds hideLinkGroupView.
     */
    void showLinkGroupView();

    /**
     * Shows the whole view.
     */
    void showWholeView();

    /**
     * Leaves this screen.
     */
    void navigateBack();

    /**
     * Mirrors the presenter setter of the same name.
     */
    void setMembersLoaded(boolean membersLoaded);

    /**
     * The default player count is expected to lie within the given maximum.
     */
    void showDefaultNoOfGolfer(int defaultNoOfPlayers, int maxNoOfPlayers);

    /**
     * The flag selects the edit flow. start and end are the current earliest and latest times.
     */
    void showEarliestAndLatestDialog(LotteryTime mainSlot, int position, boolean isFromEdit, String start, String end);

    /**
     * Sets the comments label text.
     */
    void showCommentsLabel(String label);

    /**
     * Load current reservation information
     */
    void loadSheetRequestHeader(SheetRequestHeader sheetRequestHeader);

}
