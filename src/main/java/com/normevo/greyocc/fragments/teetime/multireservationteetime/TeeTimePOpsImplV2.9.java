package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.LotteryReservationTime;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.fragments.teetime.lotterymvp.LotteryTimeModel;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Presenter for the multi-reservation tee time screen: decides TBD state of player rows, removes
 * reservations and handles lottery time choices, then asks vOps to redraw.
 */
@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {
    private MultiReservationViewable multiReservationViewableLottery;
    private boolean lottery;
    private TeeTimeProperties teeTimeProperties;
    private Date selectedDate;
    private HashMap<Integer, ArrayList<LotteryTimeModel>> lotteryTimeModelHashMap;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private TimeSlotTeeTime timeSlotTeeTime;

    private String earlistTiming;
    private String latestTiming;
    private ArrayList<LotteryTime> alternateLotteryTimes;
    private ArrayList<String> selectedTimings;
    private ArrayList<LotteryTimeModel> lotteryTimings;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private final TeeTimeVOpsExtended vOps;

    @Override
    public void checkForTdbPlayersForEdit(TeeTimeProperties teeTimeProperties, Date selectedDate) {
        if(teeTimeProperties!=null) {
            this.selectedDate=selectedDate;

            boolean isRestricted = tbdRestricted(teeTimeProperties, selectedDate);
            if (isRestricted == false) {
                // Because && binds tighter than ||, this branch runs for setting 1 without
                // mandatory member or guest, or whenever member or guest is mandatory, whatever
                // the setting value.
                if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 1 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() || teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
                    if (reservationViewables != null) {
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            // Type 2 rows are players; type 1 rows are reservation headers.
                            if (reservationViewable.getType() == 2) {
                                if (reservationViewable.getPlayerTeeTime() != null && reservationViewable.getPlayerTeeTime().getDisplayName() != null && reservationViewable.getPlayerTeeTime().getDisplayName().equalsIgnoreCase(getMember().getDisplayName())) {
                                    // The signed-in member keeps a fixed row only when they own
                                    // the reservation and are its sole player; then the row is
                                    // neither TBD nor deletable.
                                    if (reservationViewable.getReservationTeeTime() != null && reservationViewable.getReservationTeeTime().getMemberId().intValue() == reservationViewable.getPlayerTeeTime().getReferenceId() && reservationViewable.getReservationTeeTime().getPlayers().size() == 1) {
                                        reservationViewable.getPlayerTeeTime().setShowTbd(false);
                                        reservationViewable.getPlayerTeeTime().setDeletable(false);
                                    } else {
                                        reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                    }
                                } else {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                }
                            }
                        }
                        vOps.refreshGolfers();
                    }
                } else if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
                    if (reservationViewables != null) {
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            if (reservationViewable.getType() == 2) {

                                // Setting 2: rows with a real reference and not yet TBD can be
                                // switched to TBD; rows with reference 0 are forced to TBD and
                                // locked.
                                if (reservationViewable.getPlayerTeeTime() != null && reservationViewable.getPlayerTeeTime().getReferenceId() > 0 && !reservationViewable.getPlayerTeeTime().isToBeDecided()) {
                                    reservationViewable.setTbdClickable(true);
                                } else if (reservationViewable.getPlayerTeeTime() != null && reservationViewable.getPlayerTeeTime().getReferenceId() == 0 && !reservationViewable.getPlayerTeeTime().isToBeDecided()) {
                                    reservationViewable.setTbdClickable(false);
                                    reservationViewable.getPlayerTeeTime().setToBeDecided(true);
                                } else {
                                    reservationViewable.setTbdClickable(false);
                                }


                                if (reservationViewable.getPlayerTeeTime() != null && reservationViewable.getPlayerTeeTime().getDisplayName() != null && reservationViewable.getPlayerTeeTime().getDisplayName().equalsIgnoreCase(getMember().getDisplayName()) && reservationViewable.getReservationTeeTime() != null && reservationViewable.getReservationTeeTime().getMemberId().intValue() == reservationViewable.getPlayerTeeTime().getReferenceId()) {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(false);
                                } else if (reservationViewable.getReservationTeeTime() != null && reservationViewable.getReservationTeeTime().getMemberId().intValue() == reservationViewable.getPlayerTeeTime().getReferenceId() && !reservationViewable.getPlayerTeeTime().isToBeDecided()) {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(false);
                                } else if (reservationViewable.getReservationTeeTime() != null && reservationViewable.getReservationTeeTime().getMemberId().intValue() != getMemberId()) {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                } else {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                    if (reservationViewable.getPlayerTeeTime().getReferenceId() == 0) {
                                        reservationViewable.setTbdClickable(false);
                                        reservationViewable.getPlayerTeeTime().setToBeDecided(true);
                                    }
                                }
                            }
                        }
                        vOps.refreshGolfers();
                    }
                } else if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3) {
                    if (reservationViewables != null) {
                        int index = 0;
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            if (reservationViewable.getType() == 2) {
                                // index counts only type 2 rows, so the first player row in the
                                // list stays a named player and is never TBD; later rows become
                                // TBD when already marked or empty (reference 0).
                                if (index == 0) {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(false);
                                    reservationViewable.getPlayerTeeTime().setToBeDecided(false);
                                } else {
                                    if (reservationViewable.getPlayerTeeTime().isToBeDecided()) {
                                        reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                        reservationViewable.getPlayerTeeTime().setToBeDecided(true);
                                    } else if (reservationViewable.getPlayerTeeTime().getReferenceId() == 0) {
                                        reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                        reservationViewable.getPlayerTeeTime().setToBeDecided(false);
                                    } else {
                                        reservationViewable.getPlayerTeeTime().setShowTbd(false);
                                        reservationViewable.getPlayerTeeTime().setToBeDecided(false);
                                    }

                                }
                                index++;
                            }
                        }
                        vOps.refreshGolfers();
                    }
                }
            }
        }
    }

    @Override
    public void checkForTdbPlayers(TeeTimeProperties teeTimeProperties, Date selectedDate) {
        if(teeTimeProperties!=null) {
            this.selectedDate=selectedDate;

            boolean isRestricted = tbdRestricted(teeTimeProperties, selectedDate);
            if(isRestricted==false) {
                // Same precedence as in the edit path, but setting 1 applies only outside lottery
                // mode; mandatory member or guest still takes this branch in lottery mode.
                if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 1 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery || teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
                    if (reservationViewables != null) {
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            if (reservationViewable.getType() == 2) {
                                // Rows for anyone other than the signed-in member show the TBD
                                // option; the member's own row is left as is.
                                if (reservationViewable.getPlayerTeeTime().getReferenceId() != getMemberId()) {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                }
                            }
                        }
                        vOps.refreshGolfers();
                    }
                } else if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
                    if (reservationViewables != null) {
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            if (reservationViewable.getType() == 2) {
                                if (reservationViewable.getPlayerTeeTime().getReferenceId() != getMemberId()) {
                                    // Setting 2 turns every other player into a locked TBD entry;
                                    // the member's own row changes only if it is already TBD.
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
                                // Setting 3 never offers TBD for the first player of a
                                // reservation, matched by its position in the reservation's player
                                // list rather than in the viewable list.
                                if (reservationViewable.getPlayerTeeTime().getReferenceId() != getMemberId() && reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime()) != 0) {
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

    @Override
    public void checkForTdbPlayer(TeeTimeProperties teeTimeProperties, Date selectedDate, PlayerTeeTime playerTeeTime, MultiReservationViewable reservationViewable) {
        if(teeTimeProperties!=null) {

            boolean isRestricted = tbdRestricted(teeTimeProperties, selectedDate);
            if(isRestricted==false) {
                // Single-row version of the checks above: same branches, applied to one player and
                // its viewable.
                if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 1 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() || teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
                    if (playerTeeTime.getReferenceId() != getMemberId()) {
                        playerTeeTime.setShowTbd(true);
                    }
                    vOps.refreshGolfers();
                } else if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
                    if (playerTeeTime.getReferenceId() != getMemberId()) {
                        playerTeeTime.setShowTbd(true);
                        playerTeeTime.setToBeDecided(true);
                        reservationViewable.setTbdClickable(false);
                    }
                    vOps.refreshGolfers();
                } else if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3) {
                    // The first player of the reservation, found with indexOf on its player list,
                    // keeps its name under setting 3.
                    if (playerTeeTime.getReferenceId() != getMemberId() && (reservationViewable.getReservationTeeTime().getPlayers().indexOf(playerTeeTime) != 0)) {
                        playerTeeTime.setShowTbd(true);
                        playerTeeTime.setToBeDecided(false);
                    }
                    vOps.refreshGolfers();
                }
            }
        }
    }



    @Override
    public void deleteReservation(MultiReservationViewable multiReservationViewable) {
        try {
            if(multiReservationViewable.getReservationTeeTime()!=null) {

                if (multiReservationViewable.getReservationTeeTime().getPlayers() != null) {
                    for (PlayerTeeTime playerTeeTime : multiReservationViewable.getReservationTeeTime().getPlayers()) {
                        if (playerTeeTime != null) {
                            // Every player of the reservation is matched by equals against the
                            // type 2 rows, and matching rows are removed through the iterator so
                            // the list can be changed while it is walked.
                            Iterator<MultiReservationViewable> reservationViewableIterator = reservationViewables.iterator();
                            while (reservationViewableIterator.hasNext()) {
                                MultiReservationViewable reservationViewable = reservationViewableIterator.next();
                                if (reservationViewable.getType() == 2) {
                                    if (reservationViewable.getPlayerTeeTime() != null && reservationViewable.getPlayerTeeTime().equals(playerTeeTime)) {
                                        reservationViewableIterator.remove();
                                    }
                                }
                            }
                        }
                    }

                    if(playerTeeTimes !=null && multiReservationViewable.getReservationTeeTime().getPlayers()!=null) {
                        playerTeeTimes.removeAll(multiReservationViewable.getReservationTeeTime().getPlayers());
                    }

                    Iterator<MultiReservationViewable> reservationViewableIterator = reservationViewables.iterator();
                    // The position is taken before removal, so it names the slot of this parent
                    // row in the list after its player rows are already gone; indexOf uses equals,
                    // and -1 leaves the list unchanged because no index matches.
                    int indexToDelete = reservationViewables.indexOf(multiReservationViewable);
                    int index = 0;
                    while (reservationViewableIterator.hasNext()) {
                        MultiReservationViewable resViewable = reservationViewableIterator.next();
                        if (index == indexToDelete) {
                            reservationViewableIterator.remove();
                            break;
                        }
                        index++;
                    }

                    unblockSingleReservation(multiReservationViewable.getReservationTeeTime());
                    Iterator<ReservationTeeTimeExtended> reservationTeeTimeExtendedIterator = reservationTeeTimes.iterator();
                    while (reservationTeeTimeExtendedIterator.hasNext()) {
                        ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimeExtendedIterator.next();
                        // Identity comparison, not equals, so only the exact reservation object
                        // held by this viewable is removed, even if another reservation compares
                        // equal.
                        if (reservationTeeTimeExtended == multiReservationViewable.getReservationTeeTime()) {
                            reservationTeeTimeExtendedIterator.remove();
                            break;
                        }
                    }


                    // Parent indexes are recomputed after removals so every row points at the
                    // nearest preceding type 1 row; rows before the first type 1 row get 0. For
                    // types [1,2,2,1,2] the result is [0,0,0,3,3].
                    int parentIndex = 0;
                    for (int i = 0; i < reservationViewables.size(); i++) {
                        if (reservationViewables.get(i).getType() == 1) {
                            parentIndex = i;
                            reservationViewables.get(i).setParentIndex(parentIndex);
                        } else {
                            reservationViewables.get(i).setParentIndex(parentIndex);
                        }
                    }

                    // With a single reservation left there is nothing to link or remove, so the
                    // group and top views are hidden and the cross on the first parent row is
                    // turned off.
                    if (reservationTeeTimes.size() == 1) {
                        vOps.hideLinkGroupView();
                        vOps.hideTopView();
                        for (MultiReservationViewable viewable : reservationViewables) {
                            if (viewable.getType() == 1) {
                                viewable.setImgCross(false);
                                break;
                            }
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
        // The global picker is used unless only an earliest/latest window is allowed; when
        // alternateLotteryTimes is null this branch still indexes it.
        if (teeTimeProperties.isAllowMultipleTimesInALotteryRequest() || alternateLotteryTimes == null || !teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
            vOps.navigateToAlternateTimings(lotteryTimings, alternateLotteryTimes.get(0), timeSlotTeeTime, true);
        } else {
            if(earlistTiming !=null && latestTiming !=null) {
                vOps.showEarliestAndLatestDialog(alternateLotteryTimes.get(0), 0, true, earlistTiming, latestTiming);
            }else {
                vOps.showMessage("Lottery timings not found");
            }
        }
    }

    @Override
    public void manageLotteryIndividual(MultiReservationViewable reservationViewable) {
        if (teeTimeProperties.isAllowMultipleTimesInALotteryRequest() || alternateLotteryTimes == null || !teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
            if (reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                ArrayList<LotteryTimeModel> lotteryTimings = null;
                multiReservationViewableLottery = reservationViewable;
                // The map is read only when its size exceeds the reservation index, which assumes
                // keys run from 0 without gaps.
                if (lotteryTimeModelHashMap != null && lotteryTimeModelHashMap.size() > reservationViewable.getReservationIndex()) {
                    lotteryTimings = lotteryTimeModelHashMap.get(reservationViewable.getReservationIndex());
                }
                vOps.navigateToAlternateTimings(lotteryTimings, alternateLotteryTimes.get(reservationViewable.getReservationIndex()), timeSlotTeeTime, false);
            } else {
                vOps.showMessage("Lottery timings not found");
            }
        } else {
            // The selected viewable is stored so handleEarliestAndLatestTimings can later write
            // the chosen window back to it when isGlobal is false.
            multiReservationViewableLottery = reservationViewable;
            if (earlistTiming !=null && latestTiming !=null && reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                // The dialog starts from the first requested time window of this reservation.
                String localEarliestTime = (reservationViewable.getLotteryReservationTeeTimeExtended().getTimes()).get(0).getRequestStartTime();
                String localLatestTime = (reservationViewable.getLotteryReservationTeeTimeExtended().getTimes()).get(0).getRequestEndTime();
                vOps.showEarliestAndLatestDialog(alternateLotteryTimes.get(reservationViewable.getReservationIndex()), reservationViewable.getReservationIndex(), false, localEarliestTime, localLatestTime);
            }else {
                vOps.showMessage("Lottery timings not found");
            }
        }
    }

    @Override
    public void handleEarliestAndLatestTimings(String eTime, String lTime, boolean isGlobal) {

        if (eTime != null && lTime != null) {
            try {
                if (isGlobal) {
                    this.earlistTiming = eTime;
                    this.latestTiming = lTime;
                    String earliestTimeStriing = earlistTiming;
                    String latestTimeStriing = latestTiming;
                    vOps.showLotteryTimings("Earliest: " + earliestTimeStriing + " and Latest: " + latestTimeStriing);
                    // A global window replaces the time list of every parent row with a single
                    // entry of type 2 holding the start and end, then redraws that row.
                    for (MultiReservationViewable reservationViewable : reservationViewables) {
                        if (reservationViewable.getType() == 1) {
                            if (reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                                reservationViewable.getLotteryReservationTeeTimeExtended().getTimes().clear();
                                ArrayList<LotteryReservationTime> lotteryReservationTimes = new ArrayList<LotteryReservationTime>();
                                lotteryReservationTimes.add(new LotteryReservationTime(eTime, lTime, 2));
                                reservationViewable.getLotteryReservationTeeTimeExtended().setTimes(lotteryReservationTimes);
                                vOps.refreshGolfersAt(reservationViewable.getParentIndex());
                            }
                        }
                    }
                } else {
                    // Non-global changes go to the viewable saved by manageLotteryIndividual;
                    // nothing happens if none was saved.
                    if (multiReservationViewableLottery != null && multiReservationViewableLottery.getLotteryReservationTeeTimeExtended() != null && multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                        multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes().clear();
                        ArrayList<LotteryReservationTime> lotteryReservationTimes = new ArrayList<LotteryReservationTime>();
                        lotteryReservationTimes.add(new LotteryReservationTime(eTime, lTime, 2));
                        multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().setTimes(lotteryReservationTimes);
                        vOps.refreshGolfersAt(multiReservationViewableLottery.getParentIndex());
                    }

                }

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void handleAlternateTimings(LotteryTime lotterytime, int indexOfViewable, boolean isGlobal) {
        try {
            if (lotterytime != null && !lotterytime.getTimings().isEmpty()) {
                selectedTimings.clear();
                // A mandatory count of 0 is raised to 1 so at least one timing is always required.
                if (lotterytime.getMandatoryNumberOfAlternateTimes() == 0) {
                    lotterytime.setMandatoryNumberOfAlternateTimes(1);
                }
                // Only the timing at the selected index is kept; an index outside the list throws
                // and is caught below.
                selectedTimings.add(lotterytime.getTimings().get(lotterytime.getSelectedIndex()));


                StringBuilder stringBuilder = new StringBuilder();
                if ((selectedTimings != null) && (!selectedTimings.isEmpty())) {
                    for (String singleLotteryTimings : selectedTimings) {
                        stringBuilder.append(singleLotteryTimings + ", ");
                    }
                    String lotteryValues = (stringBuilder.toString()).trim();
                    // The trimmed string ends in ",", so dropping the last character removes the
                    // trailing separator; for "07:10, 07:20, " trim gives "07:10, 07:20," and this
                    // yields "07:10, 07:20". selectedTimings is never empty here, so length is at
                    // least one.
                    lotteryValues = lotteryValues.substring(0, lotteryValues.length() - 1);
                    vOps.showLotteryTimings(lotteryValues);
                }
            } else {
                vOps.showMessage("Lottery alternate timings not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To handle the multiple timings to be displayed on an edit reservation
     */
    @Override
    public void handleAlternateTimingsEdit(LotteryTime lotterytime, LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended, boolean isGlobal) {
        try {
            if (lotterytime != null && !lotterytime.getTimings().isEmpty()) {
                selectedTimings.clear();
                if (lotterytime.getMandatoryNumberOfAlternateTimes() == 0) {
                    lotterytime.setMandatoryNumberOfAlternateTimes(1);
                }
                // A fresh model list is built from the reservation's saved times; the first
                // mendatoryNo entries are flagged mandatory. With 3 saved times and mendatoryNo 1,
                // flags are true, false, false.
                lotteryTimings = new ArrayList<LotteryTimeModel>();
                int mendatoryNo = lotterytime.getMandatoryNumberOfAlternateTimes();
                int index = 0;
                for (LotteryReservationTime lotteryReservationTime : lotteryReservationTeeTimeExtended.getTimes()) {
                    selectedTimings.add(lotteryReservationTime.getRequestStartTime());
                    lotteryTimings.add(new LotteryTimeModel(index, lotteryReservationTime.getRequestStartTime(), index < mendatoryNo ? true : false));
                    index++;
                }
                // Edited timings are always stored under key 0, replacing any earlier list for
                // that key.
                lotteryTimeModelHashMap.put(0, lotteryTimings);
                StringBuilder stringBuilder = new StringBuilder();
                if ((selectedTimings != null) && (!selectedTimings.isEmpty())) {
                    for (String singleLotteryTimings : selectedTimings) {
                        stringBuilder.append(singleLotteryTimings + ", ");
                    }
                    String lotteryValues = (stringBuilder.toString()).trim();
                    lotteryValues = lotteryValues.substring(0, lotteryValues.length() - 1);
                    vOps.showLotteryTimings(lotteryValues);
                }
            } else {
                vOps.showMessage("Lottery alternate timings not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
