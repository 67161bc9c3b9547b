package com.normevo.greyocc.fragments.teetime.multireservationteetime;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.TeeSlot;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TeeTimeUtils;
import com.normevo.greyocc.utils.Utilities;
import java.util.ArrayList;
import java.util.Date;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {
    private final TeeTimeVOpsExtended vOps;
    private TeeSlot teeSlot;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;

    private ArrayList<MultiReservationViewable> reservationViewables;

    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private ArrayList<PlayerTeeTime> playerTeeTimesDisabled;

    private TeeTimeProperties teeTimeProperties;
    private int maxPlayers;
    private boolean groupBlockSlot;
    private ArrayList<ArrayList<Integer>> groupIds;
    private MultiReservationViewable multiReservationViewable;
    private int minimumPlayers;
    private ArrayList<ReservationTeeTimeExtended> lastReservations;

    @Override
    public void handleLastReservations(final int index) {
        try
        {
            vOps.showTeeTimeLastReservationsDialog(lastReservations, new OnReceivedCallBack() {
                @Override
                public void onReceived(Object o, int requestCode) {
                    try{
                    if(reservationTeeTimes!=null){
                        // The callback object is cast without a type check. Any other type throws
                        // and ends up in the catch below.
                        ReservationTeeTimeExtended reservationTeeTime = (ReservationTeeTimeExtended) o;
                        if(reservationTeeTime!=null && reservationTeeTime.getPlayers()!=null
                                && checkForMinimumPlayerForLastReservations(reservationTeeTime.getPlayers())) {
                                if (groupBlockSlot && groupIds != null && !groupIds.isEmpty()) {
                                    ArrayList<PlayerTeeTime> playerTeeTimesEntries = reservationTeeTime.getPlayers();
                                    ArrayList<Integer> notExistingIds = new ArrayList<>();
                                    // Only the first entry of groupIds is checked. Every chosen
                                    // player's reference id must be in that group, and the first
                                    // player outside it stops the whole selection with a message.
                                    notExistingIds.addAll(groupIds.get(0));
                                    for (PlayerTeeTime playerTeeTime : playerTeeTimesEntries) {
                                        if (!notExistingIds.contains(playerTeeTime.getReferenceId())) {
                                            String errorMess = playerTeeTime.getDisplayName();
                                            vOps.showMessage("Member " + errorMess + " is not allowed in this group");
                                            return;
                                        }
                                    }
                                }

                                // This check repeats the outer null test, but it also skips the
                                // update when there are no reservations at all. Without it, index
                                // -1 would clear nothing, and any other index would fail on
                                // get(index).
                                if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty()) {
                                    Date date = Utilities.getDateFromCustomFormat(getCourseViewTeeTime().getDate(), "MM/dd/yyyy");
                                    // When TBD is restricted for the course date, a single TBD
                                    // player in the chosen reservation rejects the whole
                                    // selection.
                                    if (tbdRestricted(teeTimeProperties, date)) {
                                        boolean tbdRestricted = false;
                                        ArrayList<PlayerTeeTime> playerTeeTimesEntries = reservationTeeTime.getPlayers();
                                        for (PlayerTeeTime playerTeeTime : playerTeeTimesEntries) {
                                            if (playerTeeTime.isToBeDecided()) {
                                                tbdRestricted = true;
                                                vOps.showMessage("TBD reservation is restricted");
                                                break;
                                            }
                                        }
                                        if (tbdRestricted) {
                                            return;
                                        }
                                    }
                                    ArrayList<PlayerTeeTime> playerTeeTimesTemp = new ArrayList<>();
                                    // An index of -1 applies the chosen players to every
                                    // reservation, so the shared playerTeeTimes list is rebuilt
                                    // from nothing. Any other index replaces the players of that
                                    // one reservation only.
                                    if (index == -1) {
                                        // The shared list is cleared first so that it ends up
                                        // holding exactly the players of all rebuilt reservations,
                                        // with none of the old entries left over.
                                        playerTeeTimes.clear();
                                        for (int i = 0; i < reservationTeeTimes.size(); i++) {
                                            // each reservation gets its own player list
                                            playerTeeTimesTemp = new ArrayList<>();
                                            ArrayList<PlayerTeeTime> existingList = reservationTeeTimes.get(i).getPlayers();
                                            // Each reservation is refilled to its own existing
                                            // slot count: an equal or longer chosen list is cut to
                                            // that count, and a shorter one is padded with blank
                                            // players. For example, 4 slots and 2 chosen players
                                            // give 2 copied players plus 2 placeholders.
                                            if (reservationTeeTime.getPlayers().size() == existingList.size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(i).getPlayers().size(); j++) {
                                                    playerTeeTimesTemp.add(reservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (existingList.size() < reservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(i).getPlayers().size(); j++) {
                                                    playerTeeTimesTemp.add(reservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (existingList.size() > reservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(i).getPlayers().size(); j++) {
                                                    if (j < reservationTeeTime.getPlayers().size()) {
                                                        playerTeeTimesTemp.add(reservationTeeTime.getPlayers().get(j));
                                                    } else {

                                                        // Placeholder slots are hidden unless
                                                        // getShowNumberOfGolfers() is 0, so the number of
                                                        // visible slots follows the tee time setting.
                                                        PlayerTeeTime pTmp = TeeTimeUtils.getTeeTimePlayer();
                                                        if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                                                            pTmp.setHidden(false);
                                                        } else {
                                                            pTmp.setHidden(true);
                                                        }
                                                        playerTeeTimesTemp.add(pTmp);
                                                    }
                                                }
                                            }
                                            // The holes property is applied to the finished list
                                            // before it is published to the shared list and to the
                                            // reservation, so both hold the same adjusted objects.
                                            handleIndividualHolesProperty(playerTeeTimesTemp);
                                            playerTeeTimes.addAll(playerTeeTimesTemp);
                                            reservationTeeTimes.get(i).setPlayers(playerTeeTimesTemp);
                                        }
                                    } else {

                                        // With a single reservation the shared list can be rebuilt
                                        // from nothing. The disabled players are put back in
                                        // front, so they keep their leading positions and are not
                                        // replaced by the chosen ones.
                                        if (reservationTeeTimes.size() == 1) {
                                            playerTeeTimes.clear();
                                            ArrayList<PlayerTeeTime> existingList = reservationTeeTimes.get(index).getPlayers();
                                            if (reservationTeeTime.getPlayers().size() == existingList.size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    playerTeeTimesTemp.add(reservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (existingList.size() < reservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    playerTeeTimesTemp.add(reservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (existingList.size() > reservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    if (j < reservationTeeTime.getPlayers().size()) {
                                                        playerTeeTimesTemp.add(reservationTeeTime.getPlayers().get(j));
                                                    } else {
                                                        PlayerTeeTime pTmp = TeeTimeUtils.getTeeTimePlayer();
                                                        if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                                                            pTmp.setHidden(false);
                                                        } else {
                                                            pTmp.setHidden(true);
                                                        }
                                                        playerTeeTimesTemp.add(pTmp);
                                                    }
                                                }
                                            }

                                            if (playerTeeTimesDisabled != null && !playerTeeTimesDisabled.isEmpty()) {
                                                // Adding at position 0 puts the disabled players
                                                // ahead of the chosen and placeholder players in the
                                                // list that is stored on the reservation.
                                                playerTeeTimesTemp.addAll(0, playerTeeTimesDisabled);
                                            }


                                            handleIndividualHolesProperty(playerTeeTimesTemp);
                                            playerTeeTimes.addAll(playerTeeTimesTemp);
                                            reservationTeeTimes.get(index).setPlayers(playerTeeTimesTemp);
                                        } else {
                                            ArrayList<PlayerTeeTime> existingList = reservationTeeTimes.get(index).getPlayers();
                                            // With several reservations, only this reservation's
                                            // old players are taken out of the shared list, and
                                            // only when all of them are still there, so the other
                                            // reservations' players stay in place.
                                            if (existingList != null && playerTeeTimes != null && playerTeeTimes.containsAll(existingList)) {
                                                playerTeeTimes.removeAll(existingList);
                                            }

                                            // existingList is dereferenced here even when the null
                                            // guard above skipped the removal.
                                            if (reservationTeeTime.getPlayers().size() == existingList.size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    playerTeeTimesTemp.add(reservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (existingList.size() < reservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    playerTeeTimesTemp.add(reservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (existingList.size() > reservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    if (j < reservationTeeTime.getPlayers().size()) {
                                                        playerTeeTimesTemp.add(reservationTeeTime.getPlayers().get(j));
                                                    } else {
                                                        PlayerTeeTime pTmp = TeeTimeUtils.getTeeTimePlayer();
                                                        if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                                                            pTmp.setHidden(false);
                                                        } else {
                                                            pTmp.setHidden(true);
                                                        }
                                                        playerTeeTimesTemp.add(pTmp);
                                                    }
                                                }
                                            }
                                            handleIndividualHolesProperty(playerTeeTimesTemp);
                                            playerTeeTimes.addAll(playerTeeTimesTemp);
                                            reservationTeeTimes.get(index).setPlayers(playerTeeTimesTemp);
                                        }
                                    }

                                    // The view rows are rebuilt from the updated reservations
                                    // before a golfer is selected, because onSelectGolfer looks up
                                    // the fresh reservationViewables.
                                    vOps.clearPlayers();
                                    convertReservationsToViewable(reservationTeeTimes, false);
                                    if (index != -1) {
                                        // The selection position is the chosen player count capped
                                        // at maxPlayers. When golfer counts are not shown (setting
                                        // 0), the tee slot's player slot count is used instead.
                                        // The last position is size - 1, so 5 chosen players with
                                        // maxPlayers 4 select position 3.
                                        int size = reservationTeeTime.getPlayers().size();
                                        if (reservationTeeTime.getPlayers().size() > maxPlayers) {
                                            size = maxPlayers;
                                        }


                                        if(teeTimeProperties.getShowNumberOfGolfers() == 0 && teeSlot.getPlayerSlots()!=null){
                                            size = teeSlot.getPlayerSlots().size();
                                        }

                                        for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                                            // Only rows of type 1 that belong to this reservation
                                            // are used, and only the first match is selected.
                                            if (multiReservationViewable.getType() == 1 && multiReservationViewable.getReservationIndex() == index) {
                                                onSelectGolfer(multiReservationViewable, (size-1));
                                                break;
                                            }
                                        }
                                    } else {
                                        int size = reservationTeeTime.getPlayers().size();
                                        if (reservationTeeTime.getPlayers().size() > maxPlayers) {
                                            size = maxPlayers;
                                        }
                                        if(teeTimeProperties.getShowNumberOfGolfers() == 0 && teeSlot.getPlayerSlots()!=null){
                                            size = teeSlot.getPlayerSlots().size();
                                        }
                                        // When every reservation was updated, the same last
                                        // position is passed as both arguments of the global
                                        // selection.
                                        onGlobalGolfer((size - 1), (size - 1));
                                    }
                                }
                        }else{

                                // This message is shown when the chosen reservation is null, has
                                // no player list, or fails the minimum player check.
                                vOps.showMessage("Member can't be less then "+minimumPlayers);
                        }
                    }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This returns true when minimumPlayers is 0 or less. Otherwise it returns true only when the
     * list has at most minimumPlayers entries: with minimumPlayers 2, lists of 1 or 2 players pass
     * and 3 players fail.
     */
    private boolean checkForMinimumPlayerForLastReservations(ArrayList<PlayerTeeTime> players) {
        if(minimumPlayers>0) {

            if (players.size() <= minimumPlayers) {
                return true;
            } else {
                return false;
            }

        }else{

                return true;
        }
    }

    @Override
    public void handleTbd(MultiReservationViewable reservationViewable) {
        try {
            if(reservationViewable.getPlayerTeeTime()!=null){
                if(reservationViewable.getPlayerTeeTime().isToBeDecided()){
                    //TBD is already there remove it
                    if(reservationViewable.getPlayerTeeTime().getTempName() != null){
                        reservationViewable.getPlayerTeeTime().setDisplayName(reservationViewable.getPlayerTeeTime().getTempName());
                    }else{
                        reservationViewable.getPlayerTeeTime().setDisplayName("");
                    }
                }else {
                    if(reservationViewable.getPlayerTeeTime().getDisplayName()!=null) {
                        reservationViewable.getPlayerTeeTime().setTempName(reservationViewable.getPlayerTeeTime().getDisplayName());
                    }
                    reservationViewable.getPlayerTeeTime().setDisplayName("TBD");
                }
                // The flag is flipped only after the name is updated, because both branches above
                // depend on its old value.
                reservationViewable.getPlayerTeeTime().setToBeDecided(!reservationViewable.getPlayerTeeTime().isToBeDecided());
                // The row to refresh is the reservation's header position plus the player's
                // position plus one, since the player rows start right after the header. If the
                // player is not in the list, indexOf gives -1 and the header row itself is
                // refreshed.
                vOps.refreshGolfersAt(reservationViewable.getParentIndex() + (reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime()) + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
