package com.normevo.greyocc.fragments.teetime.multireservationteetime;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.dao.teetime.Course;
import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.LotteryReservationTime;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ResourceTeeTime;
import com.normevo.greyocc.dao.teetime.TeeSlot;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TeeTimeUtils;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.model.BookTeeTimeDataHolder;
import com.normevo.greyocc.utils.Utilities;
import java.util.ArrayList;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps
{
    private final TeeTimeVOpsExtended vOps;
    private TeeSlot teeSlot;
    private boolean editingAllowed;
    private Course course;
    private TimeSlotTeeTime timeSlotTeeTime;
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes;
    private TeeTimeProperties teeTimeProperties;
    private int maxPlayers;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private ArrayList<String> selectedTimings;
    private ArrayList<LotteryTime> alternateLotteryTimes;
    private boolean lottery;
    private final BookTeeTimeDataHolder bookTeeTimeDataHolder;
    private ResourceTeeTime defaultResource;
    private final boolean fromSheet;
    private final boolean editReservation;
    private boolean addedInvited;
    private int selectedPlayerIndex;
    int time;
    @Override
    public void editPlayersForEditReservation( ArrayList<ReservationTeeTimeExtended> reservationTeeTimes) {
        try {
            if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty()) {
                for (int i = 0; i < reservationTeeTimes.size(); i++) {
                    ArrayList<PlayerTeeTime> playerTeeTimes = new ArrayList<>();
                    // Each reservation is padded to exactly maxPlayers rows. Existing players fill
                    // the first slots and blank rows fill the rest, for example 2 players with
                    // maxPlayers 4 gives 2 blank rows. A null player inside the range adds no row,
                    // so that list ends up shorter.
                    for (int j = 0; j < maxPlayers; j++) {
                        PlayerTeeTime playerTeeTime = null;
                        if (j < reservationTeeTimes.get(i).getPlayers().size()) {
                            playerTeeTime = reservationTeeTimes.get(i).getPlayers().get(j);
                            if (playerTeeTime != null) {
                                try {
                                    playerTeeTime = TeeTimeUtils.getTeeTimePlayerEditable(playerTeeTime);
                                    playerTeeTimes.add(playerTeeTime);
                                    // Rules are tried in order and only the first match applies;
                                    // moving a branch changes which players a viewer may remove.
                                    // This first rule lets the viewer delete their own row as
                                    // owner only when reservations without an owner are allowed
                                    // and at least one other player remains.
                                    if (playerTeeTime.getDisplayName().equalsIgnoreCase(getMember().getDisplayName()) && reservationTeeTimes.get(i).getMemberId() == getMemberId() && teeTimeProperties.isAllowReservationWithoutOwner() && reservationTeeTimes.get(i).isReservationOwner() && reservationTeeTimes.get(i).getPlayers().size() > 1) {
                                        playerTeeTime.setDeletable(true);
                                    } else if (reservationTeeTimes.get(i).isReservationOwner() && reservationTeeTimes.get(i).getPlayers().size() > 1 && (playerTeeTime.getReferenceId() == reservationTeeTimes.get(i).getMemberId()) && !playerTeeTime.isToBeDecided()) {
                                        if (teeTimeProperties.isAllowReservationWithoutOwner()) {
                                            playerTeeTime.setDeletable(true);
                                        } else {
                                            playerTeeTime.setEnablePlayerClick(false);
                                            playerTeeTime.setDeletable(false);
                                        }
                                    } else if (reservationTeeTimes.get(i).isReservationOwner() && reservationTeeTimes.get(i).getPlayers().size() > 1 && playerTeeTime.getReferenceId() != reservationTeeTimes.get(i).getMemberId()) {
                                        playerTeeTime.setDeletable(true);
                                    } else if (reservationTeeTimes.get(i).isReservationOwner() && j > 0 && playerTeeTime.isToBeDecided()) {
                                        playerTeeTime.setDeletable(true);
                                    } else if (reservationTeeTimes.get(i).isReservationOwner() && maxPlayers > 1 && teeTimeProperties.getShowNumberOfGolfers() == 0) {
                                        playerTeeTime.setDeletable(true);
                                    } else if (j > 0 && playerTeeTime.isToBeDecided() && reservationTeeTimes.get(i).isViewerIsInvitedBuddy() && !addedInvited) {
                                        addedInvited = true;
                                        playerTeeTime.setDisplayName(getMember().getDisplayName());
                                        playerTeeTime.setReferenceId(getMember().getMemberId());
                                        playerTeeTime.setToBeDecided(false);
                                        playerTeeTime.setDeletable(false);
                                    } else if (j > 0 && playerTeeTime.getReferenceId() > 0 && reservationTeeTimes.get(i).isViewerIsInvitedBuddy()) {
                                        makePlayerDisableWithoutBlock(playerTeeTime);
                                    } else if ((!reservationTeeTimes.get(i).isReservationOwner() && playerTeeTime.getReferenceId() != reservationTeeTimes.get(i).getMemberId()) || playerTeeTime.isToBeDecided()) {
                                        playerTeeTime.setDeletable(true);
                                    } else if (reservationTeeTimes.get(i).getMemberId() != null && reservationTeeTimes.get(i).getMemberId() == playerTeeTime.getReferenceId()) {
                                        makePlayerDisableWithoutResourceBlocking(playerTeeTime);
                                    } else {
                                        playerTeeTime.setDeletable(false);
                                    }
                                    // Runs after the rule chain and overrides its result: a real
                                    // player outside this reservation is fully locked, editable
                                    // flag included, whenever editing is allowed.
                                    if (!playerTeeTime.isReservationPart() && editingAllowed && !playerTeeTime.isToBeDecided()) {
                                        makePlayerDisableWithBlock(playerTeeTime);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A blank row takes the default resource. It is hidden unless
                            // getShowNumberOfGolfers is 0, and its deletable flag follows the same
                            // owner setting as the owner row above.
                            playerTeeTime = TeeTimeUtils.getTeeTimePlayer();
                            playerTeeTime.setResource(defaultResource);
                            if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                                playerTeeTime.setHidden(false);
                            } else {
                                playerTeeTime.setHidden(true);
                            }
                            if(teeTimeProperties.isAllowReservationWithoutOwner()){
                                playerTeeTime.setDeletable(true);
                            }else{
                                playerTeeTime.setDeletable(false);
                            }
                            playerTeeTimes.add(playerTeeTime);
                        }
                        // A null player from the in-range branch reaches this line unassigned and
                        // throws, which the outer catch turns into an early stop for every
                        // remaining reservation.
                        if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                            playerTeeTime.setAllowWholeDeletePlayer(false);
                        } else {
                            playerTeeTime.setAllowWholeDeletePlayer(true);
                        }
                    }
                    handleIndividualHolesProperty(playerTeeTimes);
                    // Players from every reservation are collected into the shared field list that
                    // showHidePlayerResources later walks. Successive calls append to this list
                    // rather than replace it.
                    this.playerTeeTimes.addAll( playerTeeTimes);
                    reservationTeeTimes.get(i).setPlayers(playerTeeTimes);
                }
                convertReservationsToViewable(reservationTeeTimes, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Locks every per-player control, including resource selection, but leaves the general
     * editable flag alone.
     */
    private void makePlayerDisableWithoutBlock(PlayerTeeTime playerTeeTime) {
        try {
            playerTeeTime.setEnablePlayerClick(false);
            playerTeeTime.setCommentEditable(false);
            playerTeeTime.setResourceEditable(false);
            playerTeeTime.setCaddyEditable(false);
            playerTeeTime.setDeletable(false);
            playerTeeTime.setHolesEditable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as makePlayerDisableWithoutBlock, except the resource stays selectable.
     */
    private void makePlayerDisableWithoutResourceBlocking(PlayerTeeTime playerTeeTime) {
        try {
            playerTeeTime.setEnablePlayerClick(false);
            playerTeeTime.setCommentEditable(false);
            playerTeeTime.setCaddyEditable(false);
            playerTeeTime.setDeletable(false);
            playerTeeTime.setHolesEditable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The strictest lock: it also clears the editable flag, which the other two helpers leave
     * unchanged.
     */
    private void makePlayerDisableWithBlock(PlayerTeeTime playerTeeTime) {
        try {
            playerTeeTime.setEnablePlayerClick(false);
            playerTeeTime.setEditable(false);
            playerTeeTime.setCommentEditable(false);
            playerTeeTime.setResourceEditable(false);
            playerTeeTime.setCaddyEditable(false);
            playerTeeTime.setDeletable(false);
            playerTeeTime.setHolesEditable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a flat list for the view. Each reservation gets a header entry followed by one entry
     * per player, all sharing the header's parentIndex, which is its position in the flat list.
     * Two reservations of 4 players give headers at 0 and 5.
     */
    private void convertReservationsToViewable(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes, boolean loadRules) {
        try {
            reservationViewables = new ArrayList<>();
            for (int i = 0; i < reservationTeeTimes.size(); i++) {
                MultiReservationViewable reservationViewable = new MultiReservationViewable(reservationTeeTimes.get(i), maxPlayers, selectedPlayerIndex - 1,i);
                reservationViewable.setParentIndex(reservationViewables.size());
                reservationViewables.add(reservationViewable);
                // With a single reservation the top view is hidden and that reservation is shown
                // expanded. The back button appears only when the screen was opened from the
                // sheet.
                if (reservationTeeTimes.size() == 1) {
                    vOps.hideTopView();
                    reservationViewable.setHidden(false);
                    if (editReservation) {
                        reservationViewable.setImgCross(false);
                    }
                    if (fromSheet) {
                        reservationViewable.setShowBackButton(true);
                    } else {
                        reservationViewable.setShowBackButton(false);
                    }
                }

                if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                    reservationViewable.setShowIndividualHeader(false);
                }

                if(teeTimeProperties.isHidePreferredTimesForLotteryRequest()){
                    reservationViewable.setShowLotteryPanel(false);
                }

                for (PlayerTeeTime playerTeeTime : reservationTeeTimes.get(i).getPlayers()) {
                    // The leading 2 marks a player entry. Header entries are the ones with type 1
                    // that the lottery loops below look for.
                    MultiReservationViewable reservationViewablePlayer = new MultiReservationViewable(2, playerTeeTime, reservationTeeTimes.get(i), maxPlayers, selectedPlayerIndex - 1);
                    reservationViewablePlayer.setParentIndex(reservationViewable.getParentIndex());
                    reservationViewables.add(reservationViewablePlayer);
                }
            }
            if (reservationViewables != null && !reservationViewables.isEmpty()) {
                vOps.showMultiReservations(reservationViewables);
            }
            if (editReservation) {
                if (getReservation().getReservationDate() != null) {
                    checkForTdbPlayersForEdit(teeTimeProperties, Utilities.getDateFromCustomFormat(getReservation().getReservationDate(), "MM/dd/yyyy"));
                }
            } else {
                if (getCourseViewTeeTime().getDate() != null) {
                    // Slot type 7 is handled as a lottery. Before checking for to-be-decided
                    // players, the shared properties are overwritten with their lottery-request
                    // values, and these changes persist in teeTimeProperties.
                    if(teeSlot.getTeeSlotType()==7){
                        teeTimeProperties.setMakeEmptyRowsTBDorAdditionalGuestOnline(teeTimeProperties.getMakeEmptyRowsAdditionalGuestOrRemoveRows());
                        teeTimeProperties.setMemberOrGuestMandatoryForReservation(teeTimeProperties.isMemberOrGuestMandatoryForLotteryRequest());
                    }
                    checkForTdbPlayers(teeTimeProperties, Utilities.getDateFromCustomFormat(getCourseViewTeeTime().getDate(), "MM/dd/yyyy"));
                }
            }

            vOps.showTitleText("Book TeeTime");
            // A lottery slot with no existing lottery reservation starts a new request. Editing an
            // existing request is handled in the else-if branch below.
            if (teeSlot.getTeeSlotType() == 7 && getReservationLottery( )== null) {
                lottery = true;
                vOps.setReserveNowText("Create Request");
                vOps.showTitleText("Create Request");
                vOps.showLotteryView();
                for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationTeeTimes) {
                    reservationTeeTimeExtended.setStatusText("Pending");
                    for (PlayerTeeTime time : reservationTeeTimeExtended.getPlayers()) {
                        time.setStatusText("Requested for Tee Time");
                    }
                }
                int consectiveIndex = 0;
                // In single earliest-and-latest mode, each header gets one window with priority 2,
                // taken from alternateLotteryTimes at that header's reservation index. The list
                // must therefore have an entry for every reservation, or the index lookup throws.
                if(!teeTimeProperties.isAllowMultipleTimesInALotteryRequest() && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()){
                    for (MultiReservationViewable reservationViewable : reservationViewables) {

                        if(reservationViewable.getType()==1){
                            if(alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()){
                                ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(reservationViewable.getReservationIndex());
                                LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(reservationTeeTimeExtended);
                                reservationViewable.setLotteryReservationTeeTimeExtended(lotteryReservationTeeTimeExtended);
                                ArrayList<LotteryReservationTime> lotteryReservationTimes = new ArrayList<>();

                                lotteryReservationTimes.add(new LotteryReservationTime(alternateLotteryTimes.get(reservationViewable.getReservationIndex()).getEarliestRequestedTime(), alternateLotteryTimes.get(reservationViewable.getReservationIndex()).getLatestRequestedTime(), 2));
                                lotteryReservationTeeTimeExtended.setTimes(lotteryReservationTimes);
                                // consectiveIndex counts the headers that received lottery data.
                                // Linking groups is offered only when at least two did.
                                consectiveIndex++;
                            }
                        }
                        reservationViewable.setLotteryReservation(true);
                    }

                    if(alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty() && alternateLotteryTimes.get(0).getEarliestRequestedTime()!=null && alternateLotteryTimes.get(0).getLatestRequestedTime()!=null ){
                        handleEarliestAndLatestTimings(alternateLotteryTimes.get(0).getEarliestRequestedTime(), alternateLotteryTimes.get(0).getLatestRequestedTime(), true);
                    }
                }else{
                    if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                        handleAlternateTimings(alternateLotteryTimes.get(0), 0, true);
                        for (MultiReservationViewable reservationViewable : reservationViewables) {

                            if(reservationViewable.getType()==1){
                                if(alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()){
                                    ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(reservationViewable.getReservationIndex());
                                    LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(reservationTeeTimeExtended);
                                    reservationViewable.setLotteryReservationTeeTimeExtended(lotteryReservationTeeTimeExtended);
                                    ArrayList<LotteryReservationTime> lotteryReservationTimes = new ArrayList<>();
                                    // In multi-time mode each selected time becomes a single-point
                                    // window, with priorities counting up from 1 in selection
                                    // order.
                                    if (selectedTimings != null && !selectedTimings.isEmpty()) {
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
                // The link setting is compared as the text Yes, ignoring case, and a null value
                // disables linking.
                if(teeTimeProperties.getLinkLotteryRequestGroups()!=null&&teeTimeProperties.getLinkLotteryRequestGroups().equalsIgnoreCase("Yes")&&consectiveIndex >= 2){
                    vOps.showLinkGroupView();
                    vOps.showLinkGroup();
                    handleLinkGroup(true);
                }
            } else if (editReservation && getReservationLottery()!= null && getReservationLottery().getLotteryId() > 0) {
                lottery = true;
                vOps.setReserveNowText("Update Request");
                vOps.showTitleText("Update Request");

                int consectiveIndex = 0;
                if(!teeTimeProperties.isAllowMultipleTimesInALotteryRequest() && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()){
                    for (MultiReservationViewable reservationViewable : reservationViewables) {
                        if(reservationViewable.getType()==1){
                            if(alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()){
                                reservationViewable.setLotteryReservationTeeTimeExtended(getReservationLottery());
                                consectiveIndex++;
                            }
                        }
                        reservationViewable.setLotteryReservation(true);

                    }
                    LotteryReservationTime lotteryReservationTimeFound = null;
                    // The request's priority 2 time is treated as its earliest-and-latest window.
                    // If several entries match, the last one wins.
                    for(LotteryReservationTime lotteryReservationTime:getReservationLottery( ).getTimes()){
                        if(lotteryReservationTime.getPriority()==2){
                            lotteryReservationTimeFound = lotteryReservationTime;
                        }
                    }
                    if(lotteryReservationTimeFound!=null && alternateLotteryTimes!=null) {
                        String earliestTimeLocal = null;
                        String latestTimeLocal = null;
                        // The stored times are matched against the offered choices ignoring case,
                        // and the window is restored only when both ends are still offered.
                        for(String earliestTime:alternateLotteryTimes.get(0).getEarliestTimings()){
                            if(earliestTime.equalsIgnoreCase(lotteryReservationTimeFound.getRequestStartTime())){
                                earliestTimeLocal = earliestTime;
                            }
                        }
                        for(String latesTiming:alternateLotteryTimes.get(0).getLatestTimings()){
                            if(latesTiming.equalsIgnoreCase(lotteryReservationTimeFound.getRequestEndTime())){
                                latestTimeLocal = latesTiming;
                            }
                        }
                        if (earliestTimeLocal != null && latestTimeLocal != null) {
                            handleEarliestAndLatestTimings(earliestTimeLocal, latestTimeLocal, true);
                        }
                    }else {
                        // This check does not test for an empty list, so get(0) throws on an empty
                        // alternateLotteryTimes.
                        if(alternateLotteryTimes!=null && alternateLotteryTimes.get(0).getEarliestRequestedTime() != null && alternateLotteryTimes.get(0).getLatestRequestedTime() != null) {
                            handleEarliestAndLatestTimings(alternateLotteryTimes.get(0).getEarliestRequestedTime(), alternateLotteryTimes.get(0).getLatestRequestedTime(), true);
                        }
                    }
                }else {
                    if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                        handleAlternateTimingsEdit(alternateLotteryTimes.get(0), getReservationLottery(), true);
                        // In the edit path, multi-time mode never increments consectiveIndex, so
                        // the link group view below can appear only in earliest-and-latest mode.
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            if(reservationViewable.getType()==1){
                                if(alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()){
                                    reservationViewable.setLotteryReservationTeeTimeExtended(getReservationLottery());
                                }
                            }
                            reservationViewable.setLotteryReservation(true);
                        }
                    }
                }
                if(teeTimeProperties.getLinkLotteryRequestGroups()!=null&&teeTimeProperties.getLinkLotteryRequestGroups().equalsIgnoreCase("Yes")&&consectiveIndex >= 2){
                    vOps.showLinkGroupView();
                    vOps.showLinkGroup();
                    handleLinkGroup(true);
                }
            }
            if (loadRules) {
                getTeeSlotCriteria(reservationTeeTimes);
            }
            if(timeSlotTeeTimes !=null && !timeSlotTeeTimes.isEmpty()){
                for (TimeSlotTeeTime timeSlotTeeTime1 :timeSlotTeeTimes){
                    // Hole availability is computed only for slots whose first tee has none yet.
                    // The cast assumes that the first entry in getTees is a TeeSlot.
                    if(timeSlotTeeTime1.getTees()!= null && timeSlotTeeTime1.getTees().get(0) != null && ((TeeSlot) timeSlotTeeTime1.getTees().get(0)).getAvailableHole() == null){
                        manageNoOfHoles(course, (TeeSlot) timeSlotTeeTime1.getTees().get(0));
                    }
                }
            }

            // With more than one slot, the booking rules are checked across all of them. With one
            // slot, the heading is built instead, for example "08:10 Tee Off 1 Mon, Jan 05", from
            // that slot's time and the date parsed as MM/dd/yyyy.
            if(timeSlotTeeTimes !=null && timeSlotTeeTimes.size() > 1){
                checkForTheRules(timeSlotTeeTimes);

            } else {
                StringBuilder stringBuilder=new StringBuilder();
                stringBuilder.append(getTimeSlotTeeTime().getTime());
                stringBuilder.append(" ");
                stringBuilder.append("Tee Off ");
                stringBuilder.append(teeSlot.getTeeOffLabel());
                stringBuilder.append(" ");
                stringBuilder.append(Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "EEE, MMM dd"));
                vOps.showCourseTimingInfo(stringBuilder.toString());
                vOps.showDate(Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
                if(bookTeeTimeDataHolder.getTimeSlotTeeTimes() != null && bookTeeTimeDataHolder.getTimeSlotTeeTimes().size() > 0){
                    for (TimeSlotTeeTime timeSlotTeeTime1: bookTeeTimeDataHolder.getTimeSlotTeeTimes()){
                        if(timeSlotTeeTime1.getTees()!= null && timeSlotTeeTime1.getTees().get(0) != null && ((TeeSlot) timeSlotTeeTime1.getTees().get(0)).getAvailableHole() == null){
                            manageNoOfHoles(course, (TeeSlot) timeSlotTeeTime1.getTees().get(0));
                        }
                    }
                }
            }
            // showHidePlayerResources also shows the whole view and starts the timer, so together
            // with the next two lines both happen twice per call.
            showHidePlayerResources(playerTeeTimes);
            vOps.showWholeView();
            startTimer(getTeeTimeProperties().getHoldTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHidePlayerResources(ArrayList<PlayerTeeTime> playerTeeTimes) {
        try {
            for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                // Resource pickers are shown only when the property enables them and at least one
                // resource exists.
                if (teeTimeProperties.isShowPlayersResource() && getResources() != null && !getResources().isEmpty()) {
                    playerTeeTime.setShowResource(true);
                } else {
                    playerTeeTime.setShowResource(false);
                }
            }
            vOps.showWholeView();
            startTimer(getTeeTimeProperties().getHoldTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
