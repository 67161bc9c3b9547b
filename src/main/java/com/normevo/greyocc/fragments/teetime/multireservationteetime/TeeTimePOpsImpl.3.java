package com.normevo.greyocc.fragments.teetime.multireservationteetime;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.teetime.Course;
import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.LotteryReservationTime;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ResourceTeeTime;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.teetime.TeeSlot;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TeeTimeReservationRequest;
import com.normevo.greyocc.dao.teetime.TeeTimeUtils;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.model.BookTeeTimeDataHolder;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

@Deprecated
public class TeeTimePOpsImpl implements TeeTimePOps {

    private ArrayList<MultiReservationViewable> reservationViewables;
    private int maxPlayers;
    private int selectedPlayerIndex;
    private final boolean editReservation;
    private boolean hideLastReservations;
    private int defaultNoOfPlayers;
    private boolean lotteryReservation;
    private ResourceTeeTime defaultResource;
    private Course course;
    private boolean lottery;
    private SheetRequestHeader sheetRequestHeader;
    private TeeSlot teeSlot;
    private TeeTimeProperties teeTimeProperties;
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;
    private TimeSlotTeeTime timeSlotTeeTime;
    private TeeTimeManager teeTimeManager;
    private ReservationTeeTimeExtended reservation;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    int time;
    private ArrayList<LotteryTime> alternateLotteryTimes;
    private ArrayList<String> selectedTimings;
    private final TeeTimeVOps vOps;
    private final BookTeeTimeDataHolder bookTeeTimeDataHolder;

    @Override
    public void getMaxPlayersMemberRule(OnItemClickCallback callback){

        try {
            vOps.showLoaders();
            TeeTimeReservationRequest teeTimeReservationRequest = new TeeTimeReservationRequest(sheetRequestHeader, reservation);
            teeTimeManager.getMaxPlayersMemberRule(teeTimeReservationRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOps.hideLoaders();
                    if (response.isValid()){
                        int maxNo = (int) response.getResponse();
                        if (maxNo > 0 && maxNo < maxPlayers){
                            defaultNoOfPlayers = maxNo;
                            // The player count is only lowered when the member rule is positive
                            // and below maxPlayers; a rule of 0 or one at or above maxPlayers
                            // leaves both defaultNoOfPlayers and the current selection unchanged.
                            if (selectedPlayerIndex >= maxNo){
                                selectedPlayerIndex = maxNo;
                            }
                        }
                        // The callback fires only on a valid response and gets the count after any
                        // clamping; an invalid response hides the loaders and reports nothing.
                        if (callback != null){
                            callback.onItemClicked(selectedPlayerIndex);
                        }
                    }
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void addNewPlayersInReservation(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes){
        try {
            if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty()){
                for (int i = 0; i < reservationTeeTimes.size();i++){
                    ArrayList<PlayerTeeTime> playerTeeTimes = new ArrayList<>();
                    for (int j = 0; j < maxPlayers; j++){
                        PlayerTeeTime playerTeeTime;
                        // Only the first slot of the first reservation gets the signed-in member;
                        // every other slot starts as a generic tee-time player.
                        if (i == 0 && j == 0){
                            playerTeeTime = getMember().teetimePlayer();
                            playerTeeTime.setResource(defaultResource);
                            // The owner slot is locked when at most one player is selected or the
                            // course requires an owner, so a booking can never end up without any
                            // player.
                            if (selectedPlayerIndex <= 1 || !teeTimeProperties.isAllowReservationWithoutOwner()){
                                playerTeeTime.setDeletable(false);
                            }
                            else {
                                playerTeeTime.setDeletable(true);
                            }
                            playerTeeTimes.add(playerTeeTime);
                        }
                        else {
                            playerTeeTime = TeeTimeUtils.getTeeTimePlayer();
                            playerTeeTime.setResource(defaultResource);
                            playerTeeTimes.add(playerTeeTime);
                        }
                        // Every reservation is padded to maxPlayers slots; slots at or beyond the
                        // selected count stay in the list but are hidden. With maxPlayers 4 and 2
                        // selected, slots 2 and 3 are hidden.
                        if (j >= selectedPlayerIndex){
                            playerTeeTime.setHidden(true);
                        }
                    }
                    handleIndividualHolesProperty(playerTeeTimes);
                    // The field list collects players from every reservation so later passes, such
                    // as the resource flag, reach all of them; it is appended to, never cleared
                    // here.
                    this.playerTeeTimes.addAll(playerTeeTimes);
                    reservationTeeTimes.get(i).setPlayers(playerTeeTimes);
                }
                // Passing true also loads the tee-slot criteria after the view is built.
                convertReservationsToViewable(reservationTeeTimes, true);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void editPlayersForEditReservation(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes){
        try {
            if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty()){
                for (int i = 0; i < reservationTeeTimes.size();i++){
                    ArrayList<PlayerTeeTime> playerTeeTimes = new ArrayList<>();
                    // Existing players keep their positions and the rest, up to maxPlayers, are
                    // filled with hidden placeholders so every reservation has the same number of
                    // slots.
                    for (int j = 0; j < maxPlayers; j++){
                        PlayerTeeTime playerTeeTime;

                        // Make editable players
                        if (j < reservationTeeTimes.get(i).getPlayers().size()){
                            playerTeeTime = reservationTeeTimes.get(i).getPlayers().get(j);
                            // A null existing player adds nothing to the list, so that reservation
                            // ends up with fewer than maxPlayers slots.
                            if (playerTeeTime != null){
                                try {

                                    // The editable copy, not the original object, is what goes
                                    // into the rebuilt list.
                                    playerTeeTime = TeeTimeUtils.getTeeTimePlayerEditable(playerTeeTime);
                                    playerTeeTimes.add(playerTeeTime);

                                    // Editable players
                                    if (playerTeeTime.getDisplayName().equalsIgnoreCase(getMember().getDisplayName()) && reservationTeeTimes.get(i).getMemberId() == getMemberId() && teeTimeProperties.isAllowReservationWithoutOwner() && reservationTeeTimes.get(i).isReservationOwner() && reservationTeeTimes.get(i).getPlayers().size() > 1){
                                        playerTeeTime.setDeletable(true);
                                    }
                                    else if (reservationTeeTimes.get(i).isReservationOwner() && reservationTeeTimes.get(i).getPlayers().size() > 1 && playerTeeTime.getReferenceId() == reservationTeeTimes.get(i).getMemberId() && !playerTeeTime.isToBeDecided()){

                                        if (teeTimeProperties.isAllowReservationWithoutOwner()){
                                            playerTeeTime.setDeletable(true);
                                        }
                                        else {
                                            playerTeeTime.setDeletable(false);
                                        }

                                    }
                                    else if (reservationTeeTimes.get(i).isReservationOwner() && reservationTeeTimes.get(i).getPlayers().size() > 1 && playerTeeTime.getReferenceId() != reservationTeeTimes.get(i).getMemberId()){

                                        playerTeeTime.setDeletable(true);

                                    }
                                    else if (reservationTeeTimes.get(i).isReservationOwner() && j > 0  && playerTeeTime.isToBeDecided()){

                                        playerTeeTime.setDeletable(true);

                                    }
                                    else if (!reservationTeeTimes.get(i).isReservationOwner() && playerTeeTime.getReferenceId() != reservationTeeTimes.get(i).getMemberId()){

                                        playerTeeTime.setDeletable(true);

                                    }
                                    else if (!reservationTeeTimes.get(i).isReservationOwner() && playerTeeTime.isToBeDecided()){

                                        playerTeeTime.setDeletable(true);

                                    }

                                    else {
                                        playerTeeTime.setDeletable(false);
                                    }

                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                }


                            }

                        }
                        else {
                            playerTeeTime = TeeTimeUtils.getTeeTimePlayer();
                            playerTeeTime.setResource(defaultResource);
                            playerTeeTime.setHidden(true);
                            // Hidden padding slots follow the same owner rule as the first slot of
                            // a new reservation.
                            if (teeTimeProperties.isAllowReservationWithoutOwner()){
                                playerTeeTime.setDeletable(true);
                            }
                            else {
                                playerTeeTime.setDeletable(false);
                            }
                            playerTeeTimes.add(playerTeeTime);
                        }
                    }
                    handleIndividualHolesProperty(playerTeeTimes);
                    this.playerTeeTimes.addAll(playerTeeTimes);
                    reservationTeeTimes.get(i).setPlayers(playerTeeTimes);
                }
                convertReservationsToViewable(reservationTeeTimes, true);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void convertReservationsToViewable(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes, boolean loadRules){
        try {
            // The flat list is rebuilt from scratch on every call, holding one header followed by
            // its player rows for each reservation.
            reservationViewables = new ArrayList<>();
            for (int i = 0; i < reservationTeeTimes.size(); i++){
                // selectedPlayerIndex is a player count, so the viewable gets it minus one as a
                // zero-based index; with a count of 4 the last visible slot index is 3.
                MultiReservationViewable reservationViewable = new MultiReservationViewable(reservationTeeTimes.get(i), maxPlayers, selectedPlayerIndex - 1, i);
                // The parent index is the position this header takes in the flat list, so a header
                // and all of its player rows share one value and the view can group them.
                reservationViewable.setParentIndex(reservationViewables.size());
                reservationViewables.add(reservationViewable);
                // With a single reservation the header is hidden, since there is nothing to tell
                // apart.
                if (reservationTeeTimes.size() == 1){
                    reservationViewable.setHidden(true);
                }
                if (teeTimeProperties.getShowNumberOfGolfers() == 0){
                    reservationViewable.setShowIndividualHeader(false);
                }
                if (teeTimeProperties.isHidePreferredTimesForLotteryRequest()){
                    reservationViewable.setShowLotteryPanel(false);
                }
                if (hideLastReservations){
                    reservationViewable.setShowLastReservations(false);
                }
                for (PlayerTeeTime playerTeeTime : reservationTeeTimes.get(i).getPlayers()) {
                    // Type 2 marks a player row; header rows built by the other constructor are
                    // matched as type 1 further down.
                    MultiReservationViewable reservationViewablePlayer = new MultiReservationViewable(2, playerTeeTime, reservationTeeTimes.get(i), maxPlayers, selectedPlayerIndex - 1);
                    reservationViewablePlayer.setParentIndex(reservationViewable.getParentIndex());
                    reservationViewables.add(reservationViewablePlayer);
                }
            }
            if (reservationViewables != null && !reservationViewables.isEmpty()){
                vOps.showMultiReservations(reservationViewables);
            }
            // The date format is MM/dd/yyyy in both cases; the edit path reads it from the
            // existing reservation, the new path from the course view.
            if (editReservation){
                if (getReservation().getReservationDate() != null){
                    checkForTdbPlayersForEdit(teeTimeProperties, Utilities.getDateFromCustomFormat(getReservation().getReservationDate(), "MM/dd/yyyy"));
                }
            }
            else {
                if (getCourseViewTeeTime().getDate() != null){
                    checkForTdbPlayers(teeTimeProperties, Utilities.getDateFromCustomFormat(getCourseViewTeeTime().getDate(), "MM/dd/yyyy"));
                }
            }

            // Tee slot type 7 is a lottery slot: set up a request instead of a reservation
            if (teeSlot.getTeeSlotType() == 7){
                lottery = true;
                vOps.setReserveNowText("Create Request");
                vOps.showTitleText("Create Request");
                vOps.showLotteryView();
                // Lottery requests have no confirmed tee time, so every reservation is marked
                // pending and no player may be left to be decided.
                for(ReservationTeeTimeExtended reservationTeeTimeExtended : reservationTeeTimes){
                    reservationTeeTimeExtended.setStatusText("Pending");
                    for (PlayerTeeTime playerTeeTime : reservationTeeTimeExtended.getPlayers()){
                        playerTeeTime.setStatusText("Request for tee time");
                        playerTeeTime.setShowTbd(false);
                        playerTeeTime.setToBeDecided(false);
                    }
                }
                // Counts header rows that received lottery times; linking request groups needs at
                // least two of them.
                int consectiveIndex = 0;
                // One time range per request: each header gets a single earliest-to-latest window
                // taken from the alternate time at its own reservation index, with priority 2.
                if(!teeTimeProperties.isAllowMultipleTimesInALotteryRequest() && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()){
                    for (MultiReservationViewable reservationViewable : reservationViewables){
                        if (reservationViewable.getType() == 1){
                            if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()){
                                ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(reservationViewable.getReservationIndex());
                                LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(reservationTeeTimeExtended);
                                reservationViewable.setLotteryReservationTeeTimeExtended(lotteryReservationTeeTimeExtended);
                                ArrayList<LotteryReservationTime> lotteryReservationTimes = new ArrayList<>();
                                // alternateLotteryTimes is read by reservation index, so it is
                                // expected to hold at least one entry per reservation.
                                lotteryReservationTimes.add(new LotteryReservationTime(alternateLotteryTimes.get(reservationViewable.getReservationIndex()).getEarliestRequestedTime(), alternateLotteryTimes.get(reservationViewable.getReservationIndex()).getLatestRequestedTime(), 2));
                                lotteryReservationTeeTimeExtended.setTimes(lotteryReservationTimes);
                                consectiveIndex++;
                            }
                        }
                        reservationViewable.setLotteryReservation(true);
                    }
                    if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty() && alternateLotteryTimes.get(0).getEarliestRequestedTime() != null && alternateLotteryTimes.get(0).getLatestRequestedTime() != null){
                        handleEarliestAndLatestTimings(alternateLotteryTimes.get(0).getEarliestRequestedTime(), alternateLotteryTimes.get(0).getLatestRequestedTime(), true);
                    }
                }
                else {
                    if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()){
                        // Only the first alternate time drives the on-screen timing selection;
                        // each header then gets one entry per selected timing.
                        handleAlternateTimings(alternateLotteryTimes.get(0), 0, true);
                        for (MultiReservationViewable reservationViewable : reservationViewables){
                            if (reservationViewable.getType() == 1){
                                if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()){
                                    ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(reservationViewable.getReservationIndex());
                                    LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(reservationTeeTimeExtended);
                                    reservationViewable.setLotteryReservationTeeTimeExtended(lotteryReservationTeeTimeExtended);
                                    ArrayList<LotteryReservationTime> lotteryReservationTimes = new ArrayList<>();
                                    if (selectedTimings != null && !selectedTimings.isEmpty()){
                                        // Priority follows the order of selectedTimings, starting
                                        // at 1; times ["8:00","8:10"] give priorities 1 and 2,
                                        // each a zero-length range of that one time.
                                        int priority = 1;
                                        for (String time : selectedTimings) {
                                            lotteryReservationTimes.add(new LotteryReservationTime(time, time, priority));
                                            lotteryReservationTeeTimeExtended.setTimes(lotteryReservationTimes);
                                            priority++;
                                        }
                                    }
                                    consectiveIndex++;
                                }
                            }
                            reservationViewable.setLotteryReservation(true);
                        }
                    }
                }
                // Handle Link group
                if (teeTimeProperties.getLinkLotteryRequestGroups() != null && teeTimeProperties.getLinkLotteryRequestGroups().equalsIgnoreCase("Yes") && consectiveIndex >= 2){
                    vOps.showLinkGroupView();
                    vOps.showLinkGroup();
                    handleLinkGroup(true);
                }
            }

            if (loadRules) {
                getTeeSlotCriteria(reservationTeeTimes);
            }

            if (timeSlotTeeTimes != null && !timeSlotTeeTimes.isEmpty()){
                for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes){
                    // Only the first tee of each time slot is checked; slots whose available hole
                    // is already set keep it.
                    if (timeSlotTeeTime.getTees() != null && timeSlotTeeTime.getTees().get(0) != null && ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getAvailableHole() == null){
                        manageNoOfHoles(course, (TeeSlot) timeSlotTeeTime.getTees().get(0));
                    }
                }
            }
            // Show course time information
            if (timeSlotTeeTimes != null && timeSlotTeeTimes.size() > 1){
                checkForTheRules(timeSlotTeeTimes);
            }
            else {
                vOps.showCourseTimingInfo("Booking " + "on Tee off " + teeSlot.getTeeOffLabel() + " for " +  Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy") + " at " + getTimeSlotTeeTime().getTime());
                if (bookTeeTimeDataHolder.getTimeSlotTeeTimes() != null && bookTeeTimeDataHolder.getTimeSlotTeeTimes().size() > 0){
                    for (TimeSlotTeeTime timeSlotTeeTime : bookTeeTimeDataHolder.getTimeSlotTeeTimes()){
                        if (timeSlotTeeTime.getTees() != null && timeSlotTeeTime.getTees().get(0) != null && ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getAvailableHole() == null){
                            manageNoOfHoles(course, (TeeSlot) timeSlotTeeTime.getTees().get(0));
                        }
                    }
                }
            }
            // Runs over every player collected so far, including those from earlier calls, since
            // the field list is never cleared here.
            for (PlayerTeeTime playerTeeTime: playerTeeTimes){
                playerTeeTime.setShowResource(teeTimeProperties.isShowPlayersResource());
            }

            vOps.showWholeView();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    private void handleIndividualHolesProperty(ArrayList<PlayerTeeTime> playerTeeTimes){
        try {
            // Per-player hole choice is offered only on 18-hole courses where the tee slot has no
            // fixed hole and the booking is not a lottery reservation.
            if (teeTimeProperties != null && teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() && getCourse().getHoles() == 18 && teeSlot.getAvailableHole() == null && !lotteryReservation){
                for (PlayerTeeTime time : playerTeeTimes){
                    time.setShowIndividualHoles(true);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void handleIndividualHolesProperty(ArrayList<PlayerTeeTime> playerTeeTimes, TeeSlot teeSlot){
        try {
            // Unlike the other overloads this one checks its list and tee slot for null, and tests
            // the given tee slot rather than the field.
            if (teeTimeProperties != null && playerTeeTimes != null  && teeSlot != null && teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() && getCourse().getHoles() == 18 && teeSlot.getAvailableHole() == null && !lotteryReservation){
                for (PlayerTeeTime time : playerTeeTimes){
                    time.setShowIndividualHoles(true);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void handleIndividualHolesProperty(PlayerTeeTime playerTeeTime){
        try {
            if (teeTimeProperties != null && teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() && getCourse().getHoles() == 18 && teeSlot.getAvailableHole() == null && !lotteryReservation){
                playerTeeTime.setShowIndividualHoles(true);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

}
