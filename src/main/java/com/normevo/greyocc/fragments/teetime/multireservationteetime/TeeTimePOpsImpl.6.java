package com.normevo.greyocc.fragments.teetime.multireservationteetime;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ResourceTeeTime;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TeeTimeUtils;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;

@Deprecated
public class TeeTimePOpsImpl implements TeeTimePOps {

    private SheetRequestHeader sheetRequestHeader;
    private TeeTimeProperties teeTimeProperties;
    private TeeTimeManager teeTimeManager;
    private ResourceTeeTime defaultResource;
    private final TeeTimeVOps vOps;
    private int minimumPlayers;
    private int maxPlayers;
    private Date selectedDate;
    private ArrayList<Integer> invitations;

    private MultiReservationViewable multiReservationViewable;
	private ArrayList<MultiReservationViewable> reservationViewables;
    private ArrayList<ReservationTeeTimeExtended> lastReservations;
	private ArrayList<PlayerTeeTime> playerTeeTimes;
	private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;

    private boolean lottery;

    /**
     * The signed-in member is used as the default bill reservee.
     */
    private PlayerTeeTime getDefaultBillReservee() {
        Member memberTemp= getMember();
        return convertMemberToPlayerTeeTime(memberTemp);
    }

    /**
     * Builds a tee time golfer from a member, placed on the default resource.
     */
    private PlayerTeeTime convertMemberToPlayerTeeTime(Member memberTemp) {
        PlayerTeeTime golfer=new PlayerTeeTime();
        golfer.setMemberId(memberTemp.getMemberId());
        // A guest flag of 0 maps to reference type 2, and any other value maps to 1.
        golfer.setReferenceType(memberTemp.getIsGuest() == 0 ? 2 : 1);
        golfer.setDisplayName(memberTemp.getNameOfTeeSheet(teeTimeProperties));
		// A member id of 0 falls back to this screen's own member id for the reference.
		golfer.setReferenceId(memberTemp.getMemberId().intValue()==0?getMemberId():memberTemp.getMemberId().intValue());
		golfer.setResource(defaultResource);
        golfer.setPictureImage(memberTemp.getPictureImage());

		// The plain email is preferred, with the primary email as the fallback. If both are null,
		// the golfer has no email.
		if (memberTemp.getEmail()!=null) {
			golfer.setEmail(memberTemp.getEmail());
		} else if(memberTemp.getPrimaryEmail()!=null) {
			golfer.setEmail(memberTemp.getPrimaryEmail());
		}

        return golfer;
    }

    @Override
    public void unBlockReservation() {
        try {
            // The request releases the hold on every reservation in the current group. The
            // response is ignored.
            TeeTimeMultiReservationRequest teeTimeReservationRequest = new TeeTimeMultiReservationRequest(sheetRequestHeader, reservationTeeTimes);
            teeTimeManager.unlockForReservationForTeeTime(teeTimeReservationRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void unblockSingleReservation(ReservationTeeTimeExtended reservationTeeTimeExtended) {
        try {
            ArrayList<ReservationTeeTimeExtended> reservationTeeTimeExtendeds = new ArrayList<>();
            reservationTeeTimeExtendeds.add(reservationTeeTimeExtended);
            // The list is wrapped in a one-item request so that the multi-reservation unlock call
            // can release a single hold.
            TeeTimeMultiReservationRequest teeTimeReservationRequest = new TeeTimeMultiReservationRequest(sheetRequestHeader, reservationTeeTimeExtendeds);
            teeTimeManager.unlockForReservationForTeeTime(teeTimeReservationRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setInvitationIds(ArrayList<Integer> invitations) {
        try {
            this.invitations = invitations;
            // The field is stored first, so the buddy handling works on the same list that this
            // object keeps.
            manageInvitationsIdsForBuddies(this.invitations);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void handleLastReservations(final int index) {
        try {
            // The dialog is fed with the stored last reservations, and the chosen one comes back
            // through onReceived as its object argument.
            vOps.showTeeTimeLastReservationsDialog(lastReservations, new OnReceivedCallBack() {
                @Override
                public void onReceived(Object object, int requestCode) {
                    // Nothing happens in the callback when no reservations have been loaded yet.
                    ArrayList list = reservationTeeTimes;
                    try {
                        if(list!=null) {
                            ReservationTeeTimeExtended reservationTeeTimeExtended = (ReservationTeeTimeExtended)object;
                            // A null pick, a pick with no player list, or one that fails the
                            // minimum-player check shows the minimum-players message instead.
                            if (reservationTeeTimeExtended != null && reservationTeeTimeExtended.getPlayers() != null && checkForMinimumPlayerForLastReservations(reservationTeeTimeExtended.getPlayers())) {
                                // An empty reservation list leaves everything untouched and shows
                                // no message.
                                if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty()) {
                                    // The course view date is parsed in MM/dd/yyyy form, so it
                                    // must arrive in that pattern.
                                    Date date = Utilities.getDateFromCustomFormat(getCourseViewTeeTime().getDate(), "MM/dd/yyyy");
                                    // When TBD is restricted for the course date, a past
                                    // reservation that has any TBD player is refused as a whole,
                                    // and nothing is changed.
                                    if (tbdRestricted(teeTimeProperties, date)) {
                                        boolean clear = false;
                                        ArrayList<PlayerTeeTime> players = reservationTeeTimeExtended.getPlayers();
                                        for (PlayerTeeTime playerTeeTime : players) {
                                            if (playerTeeTime.isToBeDecided()) {
                                                vOps.showMessage("TBD reservation is restricted");
                                                clear = true;
                                                break;
                                            }
                                        }
                                        if (clear) {
                                            return;
                                        }
                                    }
                                    // Fill each reservation's slots from the chosen players, padding extra slots with hidden players
                                    ArrayList<PlayerTeeTime> playerTeeTimesTemp = new ArrayList<PlayerTeeTime>();
                                    // The flat player list is rebuilt from scratch, so it holds
                                    // only the players assigned in this pass.
                                    playerTeeTimes.clear();
                                    // An index of -1 applies the chosen reservation's players to
                                    // every reservation in the group; any other value applies them
                                    // only to the reservation at that position.
                                    if (index == -1) {
                                        for (int i = 0; i < reservationTeeTimes.size(); i++) {
                                            // The same temp list object is cleared on each pass
                                            // and then stored with setPlayers, so every
                                            // reservation ends up holding that one list.
                                            playerTeeTimesTemp.clear();
                                            ArrayList<PlayerTeeTime> existingPlayers = reservationTeeTimes.get(i).getPlayers();
                                            // Each reservation keeps its own slot count. Equal or
                                            // larger picks are cut to the existing size, and
                                            // smaller picks are padded, so the slot count never
                                            // changes here.
                                            if (reservationTeeTimeExtended.getPlayers().size() == existingPlayers.size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(i).getPlayers().size(); j++) {
                                                    playerTeeTimesTemp.add(reservationTeeTimeExtended.getPlayers().get(j));
                                                }
                                            } else if (existingPlayers.size() < reservationTeeTimeExtended.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(i).getPlayers().size(); j++) {
                                                    playerTeeTimesTemp.add(reservationTeeTimeExtended.getPlayers().get(j));
                                                }
                                            } else if (existingPlayers.size() > reservationTeeTimeExtended.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(i).getPlayers().size(); j++) {
                                                    if (j <reservationTeeTimeExtended.getPlayers().size()) {
                                                        playerTeeTimesTemp.add(reservationTeeTimeExtended.getPlayers().get(j));
                                                    } else {
                                                        PlayerTeeTime playerTeeTime = TeeTimeUtils.getTeeTimePlayer();
                                                        playerTeeTime.setHidden(true);
                                                        playerTeeTimesTemp.add(playerTeeTime);
                                                    }
                                                }
                                            }
                                            // The holes setting is applied to the filled slots
                                            // before they are copied into the flat list and the
                                            // reservation.
                                            handleIndividualHolesProperty(playerTeeTimesTemp);
                                            playerTeeTimes.addAll(playerTeeTimesTemp);
                                            reservationTeeTimes.get(i).setPlayers(playerTeeTimesTemp);
                                        }
                                    } else {
                                        ArrayList<PlayerTeeTime> existingPlayers = reservationTeeTimes.get(index).getPlayers();
                                        if (reservationTeeTimeExtended.getPlayers().size() == existingPlayers.size()) {
                                            for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                playerTeeTimesTemp.add(reservationTeeTimeExtended.getPlayers().get(j));
                                            }
                                        } else if (existingPlayers.size() < reservationTeeTimeExtended.getPlayers().size()) {
                                            for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                playerTeeTimesTemp.add(reservationTeeTimeExtended.getPlayers().get(j));
                                            }
                                        } else if (existingPlayers.size() > reservationTeeTimeExtended.getPlayers().size()) {
                                            for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                if (j < reservationTeeTimeExtended.getPlayers().size()) {
                                                    playerTeeTimesTemp.add(reservationTeeTimeExtended.getPlayers().get(j));
                                                } else {
                                                    PlayerTeeTime playerTeeTime = TeeTimeUtils.getTeeTimePlayer();
                                                    playerTeeTime.setHidden(true);
                                                    playerTeeTimesTemp.add(playerTeeTime);
                                                }
                                            }
                                        }
                                        handleIndividualHolesProperty(playerTeeTimesTemp);
                                        playerTeeTimes.addAll(playerTeeTimesTemp);
                                        reservationTeeTimes.get(index).setPlayers(playerTeeTimesTemp);
                                    }
                                    // Shown players are cleared before the viewable rows are
                                    // rebuilt from the updated reservations, so the view does not
                                    // keep stale rows.
                                    vOps.clearPlayers();
                                    convertReservationsToViewable(reservationTeeTimes, false);
                                    if (index != -1) {
                                        // The selection count is capped at maxPlayers. For
                                        // example, a five-player pick with maxPlayers 4 gives
                                        // maxNo 4, and position 3 is passed on because it is
                                        // zero-based.
                                        int maxNo=reservationTeeTimeExtended.getPlayers().size();
                                        if(reservationTeeTimeExtended.getPlayers().size()>maxPlayers) {
                                            maxNo=maxPlayers;
                                        }
                                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                                            // Type 1 marks a reservation row. Only the row for the
                                            // edited reservation gets the golfer selection.
                                            if (reservationViewable.getType() == 1 && reservationViewable.getReservationIndex() == index) {
                                                onSelectGolfer(reservationViewable, maxNo-1);
                                                break;
                                            }
                                        }
                                    } else {
                                        int maxNo=reservationTeeTimeExtended.getPlayers().size();
                                        if(reservationTeeTimeExtended.getPlayers().size()>maxPlayers) {
                                            maxNo=maxPlayers;
                                        }
                                        // When every reservation was filled, the same capped
                                        // zero-based position is passed as both arguments.
                                        onGlobalGolfer(maxNo-1, maxNo-1);
                                    }
                                }
                            } else {
                                vOps.showMessage("Member can't be less then " + minimumPlayers);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void handleTbd(MultiReservationViewable reservationViewable) {
        try {
            // A row without a player is ignored.
            if (reservationViewable.getPlayerTeeTime() != null) {

                // Toggling off TBD restores the name saved before it was set, or a blank name if
                // none was saved.
                if (reservationViewable.getPlayerTeeTime().isToBeDecided()) {
                    if (reservationViewable.getPlayerTeeTime().getTempName() != null) {
                        reservationViewable.getPlayerTeeTime().setDisplayName(reservationViewable.getPlayerTeeTime().getTempName());
                    } else {
                        reservationViewable.getPlayerTeeTime().setDisplayName("");
                    }
                } else {
                    // Toggling on TBD saves the current name so that a later toggle can restore
                    // it. A null name leaves any earlier saved name in place.
                    if (reservationViewable.getPlayerTeeTime().getDisplayName() != null) {
                        reservationViewable.getPlayerTeeTime().setTempName(reservationViewable.getPlayerTeeTime().getDisplayName());
                    }
                    reservationViewable.getPlayerTeeTime().setDisplayName("TBD");
                }
                // The flag is flipped only after the name is set, because the branches above read
                // the old value.
                reservationViewable.getPlayerTeeTime().setToBeDecided(!reservationViewable.getPlayerTeeTime().isToBeDecided());
                // Golfer rows follow their reservation's row, hence the offset of one
                vOps.refreshGolfersAt(reservationViewable.getParentIndex() + reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime()) + 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets TBD visibility and clickability on golfer rows for editing, according to the course's
     * empty-row mode. Nothing happens when properties are null or TBD is restricted on the date.
     */
    @Override
    public void checkForTdbPlayersForEdit(TeeTimeProperties teeTimeProperties, Date date) {
        if(teeTimeProperties!=null) {
            // The date is kept even when TBD turns out to be restricted.
            selectedDate=date;
            if(!tbdRestricted(teeTimeProperties,date)) {
                // This branch runs for mode 1 without mandatory member or guest, or whenever
                // member or guest is mandatory. Lottery reservations skip it.
                if((teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 1 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery) || (teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery)) {
                    if (reservationViewables != null) {
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            // Type 2 marks a golfer row, and only those rows are adjusted.
                            if (reservationViewable.getType() == 2) {
                                // The signed-in member may not be turned into TBD or deleted when
                                // they are the owner and the only player. Every other golfer row
                                // gets the TBD option.
                                if (reservationViewable.getPlayerTeeTime() != null && reservationViewable.getPlayerTeeTime().getDisplayName() != null && reservationViewable.getPlayerTeeTime().getDisplayName().equalsIgnoreCase(getMember().getDisplayName()) && reservationViewable.getReservationTeeTime()!=null && reservationViewable.getReservationTeeTime().getMemberId()==reservationViewable.getPlayerTeeTime().getReferenceId() && reservationViewable.getReservationTeeTime().getPlayers().size()==1) {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(false);
                                    reservationViewable.getPlayerTeeTime().setDeletable(false);
                                } else {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                }
                            }
                        }
                        vOps.refreshGolfers();
                    }
                } else if(teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation()){
                    if (reservationViewables != null) {
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            if (reservationViewable.getType() == 2) {

                                // In mode 2, a real player with a reference id above 0 can be
                                // toggled to TBD.
                                if(reservationViewable.getPlayerTeeTime()!=null && reservationViewable.getPlayerTeeTime().getReferenceId()>0 && !reservationViewable.getPlayerTeeTime().isToBeDecided()) {
                                    reservationViewable.setTbdClickable(true);
                                } else if(reservationViewable.getPlayerTeeTime()!=null && reservationViewable.getPlayerTeeTime().getReferenceId()==0 && !reservationViewable.getPlayerTeeTime().isToBeDecided()){
                                    reservationViewable.setTbdClickable(false);
                                    reservationViewable.getPlayerTeeTime().setToBeDecided(true);
                                } else {
                                    reservationViewable.setTbdClickable(false);
                                }

                                // The owner's own row never shows TBD. The name is compared
                                // without regard to case, and the reservation's member id is
                                // compared with the player's reference id.
                                if (reservationViewable.getPlayerTeeTime() != null && reservationViewable.getPlayerTeeTime().getDisplayName() != null && reservationViewable.getPlayerTeeTime().getDisplayName().equalsIgnoreCase(getMember().getDisplayName()) && reservationViewable.getReservationTeeTime()!=null && reservationViewable.getReservationTeeTime().getMemberId()==reservationViewable.getPlayerTeeTime().getReferenceId()) {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(false);
                                } else if(reservationViewable.getReservationTeeTime()!=null && reservationViewable.getReservationTeeTime().getMemberId()==reservationViewable.getPlayerTeeTime().getReferenceId() && !reservationViewable.getPlayerTeeTime().isToBeDecided()){
                                    reservationViewable.getPlayerTeeTime().setShowTbd(false);
                                } else if(reservationViewable.getReservationTeeTime()!=null && reservationViewable.getReservationTeeTime().getMemberId()!=getMemberId()) {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                } else {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                    // A remaining empty slot with reference id 0 is turned into a
                                    // locked TBD slot as well.
                                    if(reservationViewable.getPlayerTeeTime().getReferenceId()==0) {
                                        reservationViewable.setTbdClickable(false);
                                        reservationViewable.getPlayerTeeTime().setToBeDecided(true);
                                    }
                                }
                            }
                        }
                        vOps.refreshGolfers();
                    }
                } else if(teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3){
                    if (reservationViewables != null) {
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            if (reservationViewable.getType() == 2) {
                                // This branch reads the player without a null check, so every
                                // golfer row must carry a player in this mode.
                                if (reservationViewable.getPlayerTeeTime().isToBeDecided()) {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                    reservationViewable.getPlayerTeeTime().setToBeDecided(true);
                                } else {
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

}
