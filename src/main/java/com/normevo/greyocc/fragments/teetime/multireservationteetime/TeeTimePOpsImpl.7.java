package com.normevo.greyocc.fragments.teetime.multireservationteetime;
import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.LotteryReservationTime;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Presenter for the multi-reservation tee time screen. It keeps one flat list of rows for the
 * view: type 1 rows are reservation headers and type 2 rows are player rows. Each row's parent
 * index points at its header.
 */
@Deprecated
public class TeeTimePOpsImpl implements TeeTimePOps {

    private final TeeTimeVOps vOps;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private HashMap<Integer, ArrayList<LotteryTimeModel>> lotteryTimeModelHashMap;
    private boolean lottery;
    private String earlistTiming;
    private String latestTiming;
    int time;
    private ArrayList<LotteryTime> alternateLotteryTimes;
    private MultiReservationViewable multiReservationViewableLottery;
    private ArrayList<LotteryTimeModel> lotteryTimings;
    private ArrayList<String> selectedTimings;
    private TimeSlotTeeTime timeSlotTeeTime;
    private TeeTimeProperties teeTimeProperties;
    private Date selectedDate;


    @Override
    public void checkForTdbPlayers(TeeTimeProperties teeTimeProperties, Date selectedDate) {
        if (teeTimeProperties != null) {
            this.selectedDate = selectedDate;
            if (!tbdRestricted(teeTimeProperties, selectedDate)) {
                // Modes share one rule: the logged-in member's own row is never turned into a TBD
                // row, because it is skipped by reference id. Mode 1, or any setup where a member
                // or guest is mandatory, only shows the TBD option. Lottery requests are excluded
                // here.
                if ((1 == teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery) || (teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery)) {
                    if (reservationViewables != null) {
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            if (reservationViewable.getType() == 2) {
                                if (reservationViewable.getPlayerTeeTime().getReferenceId() != getMemberId()) {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                }
                            }
                        }
                        // The view is refreshed once after the whole list is updated, not per row.
                        vOps.refreshGolfers();
                    }
                } else if ((teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2) && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery) {
                    if (reservationViewables != null) {
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            if (reservationViewable.getType() == 2) {
                                if (reservationViewable.getPlayerTeeTime().getReferenceId() != getMemberId()) {
                                    reservationViewable.getPlayerTeeTime().setDisplayName("TBD");
                                    reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                    reservationViewable.getPlayerTeeTime().setToBeDecided(true);
                                    reservationViewable.setTbdClickable(false);
                                } else {
                                    if (reservationViewable.getPlayerTeeTime().isToBeDecided()) {
                                        reservationViewable.getPlayerTeeTime().setDisplayName("TBD");
                                        reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                        reservationViewable.getPlayerTeeTime().setToBeDecided(true);
                                        reservationViewable.setTbdClickable(false);
                                    }
                                }
                            }
                        }
                        vOps.refreshGolfers();
                    }
                } else if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3) {
                    if (reservationViewables != null) {
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            if (reservationViewable.getType() == 2) {
                                if (reservationViewable.getPlayerTeeTime().getReferenceId() != getMemberId()) {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                    reservationViewable.getPlayerTeeTime().setToBeDecided(false);
                                }
                            }
                        }
                        vOps.refreshGolfers();
                    }
                }
            }
        }
    }

    // TBD players are restricted within the configured number of days or hours before the tee time.
    public boolean tbdRestricted(TeeTimeProperties teeTimeProperties, Date selectedDate) {
        try {
            // Day window. Today is reduced to its date so the time of day does not count. Example:
            // a limit of 2 and a selected date two days ahead gives days = 2, which is within the
            // limit, so TBD is restricted. The day count uses the selectedDate field stored by
            // checkForTdbPlayers, not the parameter.
            if (teeTimeProperties.getAllowToMakeTBDAfterDay() > 0) {
                Date currentDate = Utilities.getDateFromCustomFormat(Calendar.getInstance().getTime(), "MM/dd/yyyy");
                int days = Utilities.computeDaysBetweenDates(currentDate, this.selectedDate);
                if (days <= teeTimeProperties.getAllowToMakeTBDAfterDay()) {
                    return true;
                }
            }
            // Hour window. Now plus N hours is the cutoff, and a slot at or before the cutoff is
            // restricted. Example: now 10:00 and N = 3 gives a cutoff of 13:00, so a 12:30 slot is
            // restricted and a 13:30 slot is not. The slot time must parse as "hh:mm a".
            if (teeTimeProperties.getAllowToMakeTBDAfterHours() > 0 && timeSlotTeeTime != null && timeSlotTeeTime.getTime() != null) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.HOUR_OF_DAY, teeTimeProperties.getAllowToMakeTBDAfterHours());

                String localDate = Utilities.getFormattedDateInLocalTime(selectedDate, "MM/dd/yyyy");

                Date slotDate = Utilities.getDateFromCustomFormat(localDate + " " + timeSlotTeeTime.getTime(), "MM/dd/yyyy hh:mm a");
                if (slotDate != null) {
                    if (cal.getTime() != null && slotDate.compareTo(cal.getTime()) <= 0) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    @Override
    public void checkForTdbPlayer(TeeTimeProperties teeTimeProperties, Date selectedDate, PlayerTeeTime playerTeeTime, MultiReservationViewable viewable) {
        if (teeTimeProperties != null) {
            if (!tbdRestricted(teeTimeProperties, selectedDate)) {
                if ((1 == teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery) || (teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery)) {
                    if (playerTeeTime.getReferenceId() != getMemberId()) {
                        playerTeeTime.setShowTbd(true);
                    }
                    vOps.refreshGolfers();
                } else if ((teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2) && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery) {
                    if (playerTeeTime.getReferenceId() != getMemberId()) {
                        playerTeeTime.setShowTbd(true);
                        playerTeeTime.setToBeDecided(true);
                        viewable.setTbdClickable(false);
                    }
                    vOps.refreshGolfers();
                } else if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3) {
                    if (playerTeeTime.getReferenceId() != getMemberId()) {
                        playerTeeTime.setShowTbd(true);
                        playerTeeTime.setToBeDecided(false);
                    }
                    vOps.refreshGolfers();
                }
            }
        }
    }

    @Override
    public void deleteReservation(MultiReservationViewable reservationViewable) {
        try {
            if (reservationViewable.getReservationTeeTime() != null) {
                if (reservationViewable.getReservationTeeTime().getPlayers() != null) {
                    for (PlayerTeeTime playerTeeTime : reservationViewable.getReservationTeeTime().getPlayers()) {
                        if (playerTeeTime != null) {
                            // Player rows are matched to the deleted reservation's players with
                            // equals, and the iterator removes them so the list can shrink while
                            // it is walked.
                            Iterator<MultiReservationViewable> iterator = reservationViewables.iterator();
                            while (iterator.hasNext()) {
                                MultiReservationViewable test = iterator.next();
                                if (test.getType() == 2) {
                                    if (test.getPlayerTeeTime() != null && test.getPlayerTeeTime().equals(playerTeeTime)) {
                                        iterator.remove();
                                    }
                                }
                            }

                        }
                    }

                    if (playerTeeTimes != null && reservationViewable.getReservationTeeTime().getPlayers() != null) {
                        playerTeeTimes.removeAll(reservationViewable.getReservationTeeTime().getPlayers());
                    }

                    // The header row itself is removed by index after its player rows are gone.
                    reservationViewables.remove(reservationViewables.indexOf(reservationViewable));
                    // The slot is released before the reservation leaves reservationTeeTimes.
                    unblockSingleReservation(reservationViewable.getReservationTeeTime());
                    reservationTeeTimes.remove(reservationViewable.getReservationTeeTime());
                    // Once only one reservation is left, its header loses the delete cross and is
                    // hidden, so the last reservation cannot be removed this way.
                    if (reservationTeeTimes.size() == 1) {
                        for (MultiReservationViewable viewable : reservationViewables) {
                            if (viewable.getType() == 1) {
                                viewable.setImgCross(false);
                                viewable.setHidden(true);
                                break;
                            }
                        }
                    }

                    // Parent indexes are rebuilt because removal shifts positions. Each row takes
                    // the index of the closest header at or above it. Example: types [1,2,2,1,2]
                    // give parents [0,0,0,3,3]. Rows before any header get 0.
                    int headerIndex = 0;

                    for (int j = 0; j < reservationViewables.size(); j++) {
                        if (reservationViewables.get(j).getType() == 1) {
                            headerIndex = j;
                            reservationViewables.get(j).setParentIndex(headerIndex);
                        } else {
                            reservationViewables.get(j).setParentIndex(headerIndex);
                        }
                    }
                }
                vOps.refreshGolfers();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void manageLotteryGlobal() {
        // With a single time per request, the choice is either an earliest/latest range or one
        // alternate time. In every other case the alternate times screen opens. The global action
        // always uses the first reservation's lottery times.
        if (!teeTimeProperties.isAllowMultipleTimesInALotteryRequest() && alternateLotteryTimes != null) {
            if (teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                if (earlistTiming != null && latestTiming != null) {
                    vOps.showEarliestAndLatestDialog(alternateLotteryTimes.get(0), 0, true, earlistTiming, latestTiming);

                } else {
                    vOps.showMessage("Lottery timings not found");
                }
            } else {
                vOps.navigateToAlternateTimings(lotteryTimings, alternateLotteryTimes.get(0), timeSlotTeeTime, true);
            }
        } else {
            vOps.navigateToAlternateTimings(lotteryTimings, alternateLotteryTimes.get(0), timeSlotTeeTime, true);
        }
    }

    @Override
    public void manageLotteryIndividual(MultiReservationViewable reservationViewable) {
        if (!teeTimeProperties.isAllowMultipleTimesInALotteryRequest() && alternateLotteryTimes != null) {
            if (teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                multiReservationViewableLottery = reservationViewable;
                if (earlistTiming != null && latestTiming != null && reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                    String eTime = reservationViewable.getLotteryReservationTeeTimeExtended().getTimes().get(0).getRequestStartTime();
                    String lTime = reservationViewable.getLotteryReservationTeeTimeExtended().getTimes().get(0).getRequestEndTime();
                    // Earliest and latest come from the row's first requested time. The dialog is
                    // shown for this reservation's own index, and the chosen row is remembered for
                    // the result callback.
                    vOps.showEarliestAndLatestDialog(alternateLotteryTimes.get(reservationViewable.getReservationIndex()), reservationViewable.getReservationIndex(), false, eTime, lTime);
                } else {
                    vOps.showMessage("Lottery timings not found");
                }
            } else {
                if (reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                    ArrayList<LotteryTimeModel> timeModels = null;
                    multiReservationViewableLottery = reservationViewable;
                    // Keys run from 0 to reservations - 1, so a size larger than the index means
                    // this reservation has saved models. Otherwise null is passed and the screen
                    // starts empty.
                    if (lotteryTimeModelHashMap != null && lotteryTimeModelHashMap.size() > reservationViewable.getReservationIndex()) {
                        timeModels = lotteryTimeModelHashMap.get(reservationViewable.getReservationIndex());
                    }
                    vOps.navigateToAlternateTimings(timeModels, alternateLotteryTimes.get(reservationViewable.getReservationIndex()), timeSlotTeeTime, false);
                } else {
                    vOps.showMessage("Lottery timings not found");
                }
            }
        } else {
            if (reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                ArrayList<LotteryTimeModel> timeModels = null;
                multiReservationViewableLottery = reservationViewable;
                if (lotteryTimeModelHashMap != null && lotteryTimeModelHashMap.size() > reservationViewable.getReservationIndex()) {
                    timeModels = lotteryTimeModelHashMap.get(reservationViewable.getReservationIndex());
                }
                vOps.navigateToAlternateTimings(timeModels, alternateLotteryTimes.get(reservationViewable.getReservationIndex()), timeSlotTeeTime, false);
            } else {
                vOps.showMessage("Lottery timings not found");
            }
        }
    }

    @Override
    public void handleEarliestAndLatestTimings(String eTime, String lTime, boolean globalAdd) {
        if (eTime != null && lTime != null) {
            try {
                if (globalAdd) {
                    earlistTiming = eTime;
                    latestTiming = lTime;
                    String tempEarly = earlistTiming;
                    String tempLate = latestTiming;
                    // A global range replaces every header's times with one entry from earliest to
                    // latest at priority 2.
                    vOps.showLotteryTimings("Earliest: " + tempEarly + " and Latest: " + tempLate);
                    for (MultiReservationViewable reservationViewable : reservationViewables) {
                        if (reservationViewable.getType() == 1) {
                            if (reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                                reservationViewable.getLotteryReservationTeeTimeExtended().getTimes().clear();
                                ArrayList<LotteryReservationTime> reservationTimes = new ArrayList<>();
                                reservationTimes.add(new LotteryReservationTime(eTime, lTime, 2));
                                reservationViewable.getLotteryReservationTeeTimeExtended().setTimes(reservationTimes);
                                vOps.refreshGolfersAt(reservationViewable.getParentIndex());
                            }
                        }
                    }
                } else {
                    if (multiReservationViewableLottery != null && multiReservationViewableLottery.getLotteryReservationTeeTimeExtended() != null && multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                        multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes().clear();
                        ArrayList<LotteryReservationTime> reservationTimes = new ArrayList<>();
                        reservationTimes.add(new LotteryReservationTime(eTime, lTime, 2));
                        multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().setTimes(reservationTimes);
                        vOps.refreshGolfersAt(multiReservationViewableLottery.getParentIndex());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void handleAlternateTimings(LotteryTime lotteryTime, int position, boolean globalAdd) {
        try {
            if (lotteryTime != null && !lotteryTime.getTimings().isEmpty()) {
                selectedTimings.clear();
                // A mandatory count of 0 is raised to 1, so at least one alternate time is
                // required.
                if (lotteryTime.getMandatoryNumberOfAlternateTimes() == 0) {
                    lotteryTime.setMandatoryNumberOfAlternateTimes(1);
                }
                // Only the selected timing is kept, so the list always holds one entry here.
                selectedTimings.add(lotteryTime.getTimings().get(lotteryTime.getSelectedIndex()));
                StringBuilder timings = new StringBuilder();
                if (selectedTimings != null && !selectedTimings.isEmpty()) {
                    for (String string : selectedTimings) {
                        timings.append(string + ", ");
                    }
                    // Trimming removes the trailing space and the substring removes the trailing
                    // comma. Example: "8:00 AM, 8:10 AM, " becomes "8:00 AM, 8:10 AM".
                    String val = timings.toString().trim();
                    val = val.substring(0, val.length() - 1);
                    vOps.showLotteryTimings(val);
                }
            } else {
                vOps.showMessage("Lottery alternate timings not found");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void handleAlternateTimingsEdit(LotteryTime lotteryTime, LotteryReservationTeeTimeExtended viewable, boolean globalAdd) {
        new RuntimeException("Not executable");
    }

    @Override
    public void onLotteryTimingsReceived(Object objectList, boolean isGlobal) {
        try {
            if (isGlobal) {
                lotteryTimings = (ArrayList<LotteryTimeModel>) objectList;
                selectedTimings.clear();
                for (int i = 0; i < reservationTeeTimes.size(); i++) {
                    // Each reservation index gets its own copy of the global list, so later edits
                    // to one reservation do not change the others.
                    lotteryTimeModelHashMap.put(i, new ArrayList<>(lotteryTimings));
                }
                for (LotteryTimeModel modelTest : lotteryTimings) {
                    if (modelTest.getTime() != null) {
                        selectedTimings.add(modelTest.getTime());
                    }
                }

                if (selectedTimings != null && !selectedTimings.isEmpty()) {
                    StringBuilder timings = new StringBuilder();
                    for (String string : selectedTimings) {
                        timings.append(string + ", ");
                    }
                    String val = timings.toString().trim();

                    // Long summaries are cut to 50 characters plus " ....". The final substring
                    // then drops one character. Short text loses its trailing comma, and cut text
                    // ends in " ...".
                    if (val.length() > 50) {
                        val = val.substring(0, 50);
                        val = val + " ....";
                    }
                    val = val.substring(0, val.length() - 1);

                    vOps.showLotteryTimings(val);
                }

                for (MultiReservationViewable reservationViewable : reservationViewables) {
                    if (reservationViewable.getType() == 1) {
                        if (reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                            reservationViewable.getLotteryReservationTeeTimeExtended().getTimes().clear();
                            ArrayList<LotteryReservationTime> reservationTimes = new ArrayList<>();
                            if (selectedTimings != null && !selectedTimings.isEmpty()) {
                                // Priorities follow list order starting at 1, and each time is
                                // both the start and the end of its entry. Headers without any
                                // valid time keep an empty list.
                                int priority = 1;
                                for (String timing : selectedTimings) {
                                    reservationTimes.add(new LotteryReservationTime(timing, timing, priority));
                                    priority++;
                                }
                                reservationViewable.getLotteryReservationTeeTimeExtended().setTimes(reservationTimes);
                            }
                            vOps.refreshGolfersAt(reservationViewable.getParentIndex());
                        }
                    }
                }
            } else {
                if (multiReservationViewableLottery != null && multiReservationViewableLottery.getLotteryReservationTeeTimeExtended() != null && multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                    ArrayList<LotteryTimeModel> objects = (ArrayList<LotteryTimeModel>) objectList;
                    // Individual results replace only this reservation's saved models and times,
                    // using the row remembered when the screen was opened.
                    lotteryTimeModelHashMap.put(multiReservationViewableLottery.getReservationIndex(), objects);
                    multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes().clear();
                    ArrayList<LotteryReservationTime> reservationTimes = new ArrayList<>();
                    ArrayList<String> timings = new ArrayList<>();
                    for (LotteryTimeModel modelTest : objects) {
                        if (modelTest.getTime() != null) {
                            timings.add(modelTest.getTime());
                        }
                    }
                    if (timings != null && !timings.isEmpty()) {
                        int priority = 1;
                        for (String timing : timings) {
                            reservationTimes.add(new LotteryReservationTime(timing, timing, priority));
                            priority++;
                        }
                        multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().setTimes(reservationTimes);
                    }
                    vOps.refreshGolfersAt(multiReservationViewableLottery.getParentIndex());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void validateLotteryReservation() {
        try {
            if (getTeeTimeProperties().isMemberOrGuestMandatoryForLotteryRequest()) {
                // When a member or guest is mandatory for lottery, any empty guest or TBD row
                // blocks the request.
                if (checkForEmptyGuest() || checkEmptyTbd()) {
                    vOps.showMessage("Please add all players");
                    return;
                }
                onRequestLottery();
            } else {
                // In remove-rows mode 2, empty guest rows are dropped before the request.
                // Otherwise the request goes ahead unchanged.
                if (teeTimeProperties.getMakeEmptyRowsAdditionalGuestOrRemoveRows() == 2 && checkForEmptyGuest()) {
                    removeUnSelectedPlayers("");
                    onRequestLottery();

                } else {
                    onRequestLottery();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void handleLinkGroup(boolean checked) {
        try {
            if (reservationViewables != null) {
                for (MultiReservationViewable reservationViewable : reservationViewables) {
                    if (reservationViewable.getType() == 1) {
                        if (reservationViewable.getLotteryReservationTeeTimeExtended() != null) {
                            // Linking or unlinking always turns break-link off again; the user
                            // must re-enable it after linking.
                            reservationViewable.getLotteryReservationTeeTimeExtended().setLinkGroups(checked);
                            reservationViewable.getLotteryReservationTeeTimeExtended().setBreakLinkAllow(false);
                            // Linked groups hide the per-reservation lottery panel. Unlinking
                            // shows it again unless the property hides preferred times.
                            if (checked) {
                                reservationViewable.setShowLotteryPanel(false);
                            } else if (!teeTimeProperties.isHidePreferredTimesForLotteryRequest()) {
                                reservationViewable.setShowLotteryPanel(true);
                            }
                        }
                    }
                    // Every row is refreshed, player rows included.
                    vOps.refreshGolfersAt(reservationViewable.getParentIndex());
                }

                if (checked) {
                    vOps.showBreakLink();
                } else {
                    vOps.hideBreakLink();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void handleBreakLink(boolean checked) {
        if (reservationViewables != null) {
            for (MultiReservationViewable reservationViewable : reservationViewables) {
                if (reservationViewable.getType() == 1) {
                    if (reservationViewable.getLotteryReservationTeeTimeExtended() != null) {
                        reservationViewable.getLotteryReservationTeeTimeExtended().setBreakLinkAllow(checked);
                    }
                }
            }
        }
    }

}
