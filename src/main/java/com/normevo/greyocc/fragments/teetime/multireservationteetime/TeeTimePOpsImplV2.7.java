package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ResourceTeeTime;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.teetime.TeeSlotProperty;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TeeTimeUtils;
import com.normevo.greyocc.utils.Utilities;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {

    private ArrayList<PlayerTeeTime> playersToSend;
    private ArrayList<ReservationTeeTimeExtended> reservationsToSend;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private ArrayList<Member> buddies;
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;
    private TeeTimeManager teeTimeManager;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private SheetRequestHeader sheetRequestHeader;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private ResourceTeeTime defaultResource;
    private TeeTimeProperties teeTimeProperties;
    private final TeeTimeVOpsExtended vOps;
    private boolean editingAllowed;
    private final Member member;
    private PlayerTeeTime billReservee;
    private final boolean editReservation;
    private boolean lottery;
    private int maxPlayers;
    private ArrayList<TeeSlotProperty> teeSlotProperties;



    @Override
    public void manageAddPlayers(boolean globalAdd, int resIndex) {
        try {


            if (reservationViewables == null || reservationViewables.isEmpty())
                return;
            int totalPlayerCount = 0;
            ArrayList<Member> playersAdded = new ArrayList<>();
            if (globalAdd) {
                for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                    // Type 2 rows hold a PlayerTeeTime. Hidden rows are left out of both
                    // totalPlayerCount and the named list.
                    if (multiReservationViewable.getType() == 2) {
                        // A row counts as added when it has a non-empty display name, or when it
                        // is TBD. For a type 2 row the second test assumes getPlayerTeeTime() is
                        // not null.
                        if ((multiReservationViewable.getPlayerTeeTime() != null &&
                                multiReservationViewable.getPlayerTeeTime().getDisplayName() != null &&
                                !multiReservationViewable.getPlayerTeeTime().getDisplayName().
                                        isEmpty() && !multiReservationViewable.getPlayerTeeTime().isHidden()) ||
                                (multiReservationViewable.getPlayerTeeTime().isToBeDecided() && !multiReservationViewable.getPlayerTeeTime().isHidden())) {
                            playersAdded.add(multiReservationViewable.getPlayerTeeTime().getMember());
                        }
                        if (!multiReservationViewable.getPlayerTeeTime().isHidden())
                            totalPlayerCount++;

                    }
                }
                // A global add is always passed the first reservation, whatever resIndex is.
                vOps.addTeeTimePlayers(totalPlayerCount, playersAdded, resIndex, teeTimeProperties,
                        reservationTeeTimes.get(0), globalAdd);
            } else {
                ReservationTeeTimeExtended rsv = reservationTeeTimes.get(resIndex);
                if (rsv.getPlayers() == null || rsv.getPlayers().isEmpty())
                    return;
                for (PlayerTeeTime player : rsv.getPlayers()) {
                    if (player != null && !player.getDisplayName().isEmpty() && !player.isHidden()) {
                        playersAdded.add(player.getMember());
                    }
                    if (!player.isHidden())
                        totalPlayerCount++;
                }
                vOps.addTeeTimePlayers(totalPlayerCount, playersAdded, resIndex, teeTimeProperties,
                        reservationTeeTimes.get(resIndex), globalAdd);
            }


        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    @Override
    public void onPlayersReceived(ArrayList<Member> players, int index, boolean globalAddEnabled) {
        try {
            // Invitation ids are cleared whenever players arrive, even when the incoming list is
            // empty.
            if(invitations!=null){
                invitations.clear();
            }
            if (players == null || players.isEmpty())
                return;


            // Only index 0 with global add fills the flat playerTeeTimes list. Any other case
            // fills just the chosen reservation's players.
            if (index == 0 && globalAddEnabled) {
                int playerCount = 0;
                for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                    if (playerTeeTime.isHidden())
                        continue;
                    // Incoming players fill visible rows in order. Any visible rows left over are
                    // reset to an empty player with the default resource. Hidden rows take no
                    // incoming player and do not advance playerCount.
                    if (players.size() > playerCount) {
                        playerTeeTime.updatePlayer(players.get(playerCount).teetimePlayer());
                        if (!players.get(playerCount).getDisplayName().equalsIgnoreCase("TBD")) {
                            playerTeeTime.setToBeDecided(false);
                            for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                                if (multiReservationViewable.getType() == 2 && multiReservationViewable.getPlayerTeeTime().equals(playerTeeTime)) {
                                    multiReservationViewable.setTbdClickable(true);
                                }
                            }
                        } else if (playerTeeTime.getDisplayName() != null && playerTeeTime.getDisplayName().contains("TBD")) {
                            playerTeeTime.setToBeDecided(true);
                            playerTeeTime.setDisplayName("TBD");
                            for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                                if (multiReservationViewable.getType() == 2 && multiReservationViewable.getPlayerTeeTime().equals(playerTeeTime)) {
                                    multiReservationViewable.setTbdClickable(true);
                                }
                            }
                        }
                    } else {
                        playerTeeTime.updatePlayer(TeeTimeUtils.getTeeTimePlayer());
                        playerTeeTime.setResource(defaultResource);
                        playerTeeTime.setToBeDecided(false);
                        handleIndividualHolesProperty(playerTeeTime);
                    }
                    playerCount++;
                }
                vOps.refreshGolfers();
            } else {
                ReservationTeeTimeExtended rsv = reservationTeeTimes.get(index);
                int playerCount = 0;
                for (PlayerTeeTime playerTeeTime : rsv.getPlayers()) {
                    if (playerTeeTime.isHidden())
                        continue;
                    if (players.size() > playerCount) {
                        playerTeeTime.updatePlayer(players.get(playerCount).teetimePlayer());
                        if (!players.get(playerCount).getDisplayName().equalsIgnoreCase("TBD")) {
                            playerTeeTime.setToBeDecided(false);
                        }
                    } else {
                        playerTeeTime.updatePlayer(TeeTimeUtils.getTeeTimePlayer());
                        playerTeeTime.setResource(defaultResource);
                        handleIndividualHolesProperty(playerTeeTime);
                    }
                    playerCount++;
                }
                vOps.refreshGolfers();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPlayersReceived(Member guest, int index, boolean globalAdd) {
        try {
            if(invitations!=null){
                invitations.clear();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    private boolean validateReservation() {
        boolean clear = true;
        try {
            if (teeSlotProperties != null) {
                for (int i = 0; i < reservationTeeTimes.size(); i++) {
                    // A slot's minimum is checked only when a TeeSlotProperty exists at the same
                    // index as the reservation and its minimum is above 0. Under config 3, rows
                    // with an empty name do not count toward it.
                    if ((i < teeSlotProperties.size()) && teeSlotProperties.get(i).getMinPlayers() > 0) {
                        ReservationTeeTimeExtended rsv = reservationTeeTimes.get(i);
                        if (rsv.getPlayers() != null && !rsv.getPlayers().isEmpty()) {
                            int count = 0;
                            for (PlayerTeeTime player : rsv.getPlayers()) {
                                if (!player.isHidden() && player.isReservationPart()) {
                                    if (!(getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3 && player.getDisplayName().equalsIgnoreCase(""))) {
                                        count++;
                                    }
                                }
                            }
                            if (count < teeSlotProperties.get(i).getMinPlayers()) {
                                vOps.showMessage("Minimum " + teeSlotProperties.get(i).getMinPlayers() +
                                        " players are necessary to create the reservation");
                                // A failed minimum does not return at once. Every slot still gets
                                // its message, and the second block is skipped because clear is
                                // false.
                                clear = false;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (clear) {
                makeBackup(reservationTeeTimes);
                // Both copies are made before any row is hidden or removed, so the steps below
                // change only reservationsToSend and playersToSend, while the live lists behind
                // the screen keep every row.
                makePlayerBackUp(playerTeeTimes);
                if (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3 && checkForEmptyGuest()) {

                    // This runs only when the config is 3 and checkForEmptyGuest() reports an
                    // empty row. A reservation whose visible rows are all blank or TBD stops
                    // validation, because those rows would be hidden below and leave it with no
                    // one.
                    for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationsToSend) {
                        if (reservationTeeTimeExtended.getPlayers() != null && !reservationTeeTimeExtended.getPlayers().isEmpty()) {
                            boolean playerFound = false;
                            Iterator<PlayerTeeTime> iterator = reservationTeeTimeExtended.getPlayers().iterator();
                            while (iterator.hasNext()) {
                                PlayerTeeTime player = iterator.next();
                                if (player != null && !player.isHidden() && player.getDisplayName() != null && !player.getDisplayName().equalsIgnoreCase("") && !player.isToBeDecided()) {
                                    playerFound = true;
                                    break;
                                }
                            }
                            //if players are hidden then no one exists in reservation
                            if (!playerFound) {
                                vOps.showMessage("Please add at least one player for each reservation");
                                return false;
                            }
                        }
                    }
                }
                // Under config 3, or config 2 with TBD restricted on this date, empty non-TBD rows are hidden
                Date Date = Utilities.getDateFromCustomFormat(getCourseViewTeeTime().getDate(), "MM/dd/yyyy");

                // Under config 2, empty rows are hidden only when TBD is restricted for the course
                // date and checkForEmptyGuest() holds. The date is parsed as MM/dd/yyyy.
                if (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3 || (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2 && tbdRestricted(teeTimeProperties, Date) && checkForEmptyGuest())) {
                    removeUnSelectedPlayers("");

                    for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationsToSend) {
                        if (reservationTeeTimeExtended.getPlayers() != null && !reservationTeeTimeExtended.getPlayers().isEmpty()) {
                            Iterator<PlayerTeeTime> iterator = reservationTeeTimeExtended.getPlayers().iterator();
                            while (iterator.hasNext()) {
                                PlayerTeeTime player = iterator.next();
                                if (player != null && !player.isHidden() && player.getDisplayName().equalsIgnoreCase("") && !player.isToBeDecided()) {
                                    player.setHidden(true);
                                }
                            }
                        }
                    }
                }
                if (reservationsToSend != null && !reservationsToSend.isEmpty()) {

                    for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationsToSend) {
                        if (reservationTeeTimeExtended.getPlayers() != null && !reservationTeeTimeExtended.getPlayers().isEmpty()) {
                            Iterator<PlayerTeeTime> iterator = reservationTeeTimeExtended.getPlayers().iterator();
                            while (iterator.hasNext()) {
                                PlayerTeeTime player = iterator.next();
                                // Rows that are not part of the reservation, or are hidden, are
                                // dropped from the copy. Everything after this, the empty check,
                                // billing, duplicates and resources, sees only players that will
                                // be sent.
                                if (player != null && (!player.isReservationPart() || player.isHidden()))
                                    iterator.remove();
                            }
                        }
                    }
                    if (playersToSend != null && !playersToSend.isEmpty()) {
                        Iterator<PlayerTeeTime> iterator = playersToSend.iterator();
                        while (iterator.hasNext()) {
                            PlayerTeeTime player = iterator.next();
                            if (player != null && (!player.isReservationPart() || player.isHidden()))
                                iterator.remove();
                        }
                    }
                    //reservation number exists and editing is allowed and no players in list
                    if (editReservation && editingAllowed &&
                            reservationsToSend != null && reservationsToSend.get(0) != null &&
                            reservationsToSend.get(0).getReservationId() > 0 &&
                            playersToSend != null && playersToSend.isEmpty()) {
                        createCancelWholeReservation(reservationsToSend.get(0));
                        return false;
                    }
                    if (playersToSend != null && playersToSend.size() == 0) {
                        vOps.showMessage("Please add a player");
                        return false;
                    }

                    if (playersToSend != null) {
                        for (int i = 0; i < playersToSend.size(); i++) {
                            PlayerTeeTime player = playersToSend.get(i);

                            if (player != null) {
                                // The default is the first player sent, and it is reset for every
                                // player. A guest that finds no earlier non-guest therefore falls
                                // back to the first player, unless that player's reference id is
                                // 0.
                                billReservee = playersToSend.get(0);
                                if (player.getReferenceType() == 3) {
                                    //get the last player who is not a guest
                                    if (getTeeTimeProperties().isLastBillToReservee()) {
                                        // This walks back from the row just before this guest. It
                                        // stops at j > 0, so index 0 is never tested here and is
                                        // only reached through the default above. For a guest at
                                        // index 3 it looks at 2, then 1.
                                        for (int j = i - 1; j > 0; j--) {
                                            //check if player exists and not a guest
                                            if (playersToSend.get(j) != null && playersToSend.get(j).getReferenceType() != 3) {
                                                billReservee = playersToSend.get(j);
                                                break;
                                            }
                                        }
                                    }
                                    //check if billreservee is found if not default billreservee
                                    if (billReservee == null || (billReservee != null && billReservee.getReferenceId() == 0))
                                        billReservee = getDefaultBillReservee();
                                    player.setBillReservee(billReservee);
                                }
                            }
                        }
                    }

                    // The same player must not be selected twice in one reservation

                    if (reservationsToSend != null) {
                        for (ReservationTeeTimeExtended res : reservationsToSend) {
                            if (res.getPlayers() != null && !res.getPlayers().isEmpty()) {
                                // The copy lets index i be compared with every other index j in
                                // the same reservation. A match on i == j is skipped because a
                                // player always matches itself.
                                ArrayList<PlayerTeeTime> golfPlayersIndividual = new ArrayList<>(res.getPlayers());
                                for (int i = 0; i < res.getPlayers().size(); i++) {
                                    // Rows with reference id 0 and TBD rows are left out as the
                                    // left side of the comparison, so any number of empty or TBD
                                    // rows may share an id.
                                    if (res.getPlayers().get(i).getReferenceId() == 0 || res.getPlayers().get(i).isToBeDecided())
                                        continue;
                                    for (int j = 0; j < golfPlayersIndividual.size(); j++) {
                                        if (i == j)
                                            continue;
                                        // two players cannot have same id. if they are of same id. still tbd should be allowed twice and members can be added as guests also
                                        if (golfPlayersIndividual.get(j).getReferenceId() == res.getPlayers().get(i).getReferenceId() &&
                                                golfPlayersIndividual.get(j).getReferenceId() != -1 && !golfPlayersIndividual.get(j).isToBeDecided() && !golfPlayersIndividual.get(j).isMyGuest()) {
                                            vOps.showMessage(golfPlayersIndividual.get(j).getDisplayName() + " is already selected in reservation");
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (getCourse().isResourceMandatory()) {
                        StringBuilder message = new StringBuilder();
                        ArrayList<String> indexes = new ArrayList<>();
                        int poistonIndex;
                        // Each player with a name or a null name needs a resource. A row with an
                        // empty name is exempt only under config 3, where such rows were hidden
                        // and removed above.
                        for (int i = 0; i < playersToSend.size(); i++) {

                            // empty rows under config 3 need no resource; every other player does
                            if ((playersToSend.get(i).getDisplayName() == null || !(playersToSend.get(i).getDisplayName().isEmpty())) || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() != 3) {
                                if (playersToSend.get(i).getResource() == null) {
                                    // The label is 1-based, so playersToSend index 0 is reported
                                    // as "Player 1, ".
                                    poistonIndex = i + 1;
                                    indexes.add("Player " + poistonIndex + ", ");
                                    clear = false;
                                    continue;
                                }
                            }


                        }

                        // A missing resource shows the message but does not stop the buddy ids
                        // from being set. The method still returns false through clear.
                        if (!clear) {
                            String resourceLabel = getTeeTimeProperties().getResourceLabel();
                            // With two or more entries the label becomes plural, the comma is
                            // dropped from the second-to-last entry, and "& " goes before the
                            // last. For indexes 0, 2 and 4 the message reads "Player 1, Player 3 &
                            // Player 5,". trim() and substring then remove that final comma.
                            if (indexes.size() > 1) {
                                resourceLabel += "s";
                                //last but one
                                String allRemoved = indexes.get(indexes.size() - 2);
                                allRemoved = allRemoved.replace(",", "");
                                indexes.set(indexes.size() - 2, allRemoved);
                                String lantOne = indexes.get(indexes.size() - 1);
                                lantOne = "& " + lantOne;
                                indexes.set(indexes.size() - 1, lantOne);
                            }
                            for (String temp : indexes) {
                                message.append(temp);
                            }
                            String dynamicResources = message.toString().trim();

                            dynamicResources = dynamicResources.substring(0, dynamicResources.length() - 1);
                            vOps.showMessage("Please select " + resourceLabel + " for " + dynamicResources);
                        }
                    }

                    if (buddies != null && !buddies.isEmpty()) {
                        // A buddy with a null memberId leaves a null in its slot, because count
                        // moves on either way. The array keeps the same length and order as
                        // buddies.
                        String[] buddyIds = new String[buddies.size()];
                        int count = 0;

                        for (Member buddy : buddies) {
                            if (buddy.getMemberId() != null) {
                                buddyIds[count] = Integer.toString(buddy.getMemberId());
                            }
                            count++;
                        }
                        for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                            reservation.setMemberBuddyIds(buddyIds);
                        }
                    }
                    return clear;
                } else {
                    return false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return false;
    }

    private void makeBackup(ArrayList<ReservationTeeTimeExtended> reservationTeeTimeExtendeds) {
        try {
            // The Gson round trip to and from JSON gives reservationsToSend objects separate from
            // the list passed in, so later edits do not reach the screen's list. If it fails, the
            // previous reservationsToSend stays in place.
            Type type = new TypeToken<ArrayList<ReservationTeeTimeExtended>>() {
            }.getType();
            String json = new Gson().toJson(reservationTeeTimeExtendeds);
            reservationsToSend = new Gson().fromJson(json, type);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void makePlayerBackUp(ArrayList<PlayerTeeTime> list) {

        try {
            Type type = new TypeToken<ArrayList<PlayerTeeTime>>() {
            }.getType();
            String json = new Gson().toJson(list);
            playersToSend = new Gson().fromJson(json, type);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private PlayerTeeTime getDefaultBillReservee() {
        Member member = getMember();
        return convertMemberToPlayerTeeTime(member);
    }

    private PlayerTeeTime convertMemberToPlayerTeeTime(Member member1) {
        PlayerTeeTime teeTimePlayer = new PlayerTeeTime();
        teeTimePlayer.setMemberId(member1.getMemberId());
        // An isGuest value of 0 maps to reference type 2, and any other value maps to 1.
        teeTimePlayer.setReferenceType(member1.getIsGuest() == 0 ? 2 : 1);
        teeTimePlayer.setDisplayName(member1.getNameOfTeeSheet(teeTimeProperties));
        // A memberId of 0 falls back to getMemberId().
        teeTimePlayer.setReferenceId(member1.getMemberId() == 0 ? getMemberId() : member1.getMemberId());
        teeTimePlayer.setResource(defaultResource);
        teeTimePlayer.setPictureImage(member1.getPictureImage());
        if (member1.getEmail() != null) {
            teeTimePlayer.setEmail(member1.getEmail());
        } else if (member1.getPrimaryEmail() != null) {
            teeTimePlayer.setEmail(member1.getPrimaryEmail());
        }
        return teeTimePlayer;
    }

    @Override
    public void unBlockReservation() {
        try {
            TeeTimeMultiReservationRequest teeTimeReservationRequest;
            teeTimeReservationRequest = new TeeTimeMultiReservationRequest(sheetRequestHeader,
                    reservationTeeTimes);
            // The lottery flag is sent so the unlock matches the kind of request that took the
            // lock. The response is ignored.
            teeTimeReservationRequest.setLotteryRequest(lottery);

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
            TeeTimeMultiReservationRequest teeTimeReservationRequest;
            teeTimeReservationRequest = new TeeTimeMultiReservationRequest(sheetRequestHeader,
                    reservationTeeTimeExtendeds);

            teeTimeManager.unlockForReservationForTeeTime(teeTimeReservationRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    private ArrayList<Integer> invitations;
    @Override
    public void setInvitationIds(ArrayList<Integer> invitations) {
        try {
            this.invitations=invitations;
            // The list is kept by reference, so clearing it in onPlayersReceived also clears the
            // caller's list.
            manageInvitationsIdsForBuddies(this.invitations);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
