package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ResourceTeeTime;
import com.normevo.greyocc.dao.teetime.TeeSheetReservationResponse;
import com.normevo.greyocc.dao.teetime.TeeSlotProperty;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TeeTimeUtils;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.member.MemberCustomPreferences;

import java.util.ArrayList;
import java.util.Iterator;

@Deprecated
public class TeeTimePOpsImpl implements TeeTimePOps {

    private MemberManager memberManager;
    private TeeTimeManager teeTimeManager;

    private final TeeTimeVOps vOps;

    private final boolean editReservation;

    private final Member member;

    private ReservationTeeTimeExtended reservation;
    private int maxPlayers;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private TeeTimeProperties teeTimeProperties;
    private ArrayList<TeeSlotProperty> teeSlotProperties;
    private ArrayList<Integer> invitations;
    private ResourceTeeTime defaultResource;
    private boolean ignoreWarning;
    private ArrayList<MemberCustomPreferences> customPreferences;
    private ArrayList<ResourceTeeTime> customResources;
    private ArrayList<MultiReservationViewable> reservationViewables;

    @Override
    public void addPlayerTeeTime(MultiReservationViewable multiReservationViewable) {
    }

    @Override
    public void manageAddPlayers(boolean multi, int index) {
        try {
            // Does nothing when there are no viewables. In multi mode every viewable of type 2
            // counts toward the visible player total; otherwise only players of the reservation at
            // index are counted.
            if (reservationViewables != null && !reservationViewables.isEmpty()) {
                int count = 0;
                ArrayList<Member> members = new ArrayList<>();
                if (multi) {
                    for (MultiReservationViewable reservation : reservationViewables) {
                        if (reservation.getType() == 2) {
                            // A player is added when it has a non-empty name or is to be decided,
                            // and is not hidden. The else branch calls getPlayerTeeTime() without
                            // a null check, so a type 2 viewable with no player throws, and the
                            // catch below drops the whole call.
                            if (reservation.getPlayerTeeTime() != null && reservation.getPlayerTeeTime().getDisplayName() != null && !reservation.getPlayerTeeTime().getDisplayName().isEmpty() && !reservation.getPlayerTeeTime().isHidden()) {
                                members.add(reservation.getPlayerTeeTime().getMember());
                            } else if (reservation.getPlayerTeeTime().isToBeDecided() && !reservation.getPlayerTeeTime().isHidden()) {
                                members.add(reservation.getPlayerTeeTime().getMember());
                            }
                            if (!reservation.getPlayerTeeTime().isHidden()) {
                                count++;
                            }
                        }
                    }
                    // In multi mode the first reservation stands for all reservations.
                    vOps.addTeeTimePlayers(count, members, index, teeTimeProperties, reservationTeeTimes.get(0), multi);
                } else {
                    ReservationTeeTimeExtended r = reservationTeeTimes.get(index);
                    if (r.getPlayers() != null && !r.getPlayers().isEmpty()) {
                        for (PlayerTeeTime playerTeeTime : r.getPlayers()) {
                            // getDisplayName() is called without a null check, so a null name
                            // throws and ends the call through the catch.
                            if (playerTeeTime != null && !playerTeeTime.getDisplayName().isEmpty() && !playerTeeTime.isHidden()) {
                                members.add(playerTeeTime.getMember());
                            }
                            if (!playerTeeTime.isHidden()) {
                                count++;
                            }
                        }
                        vOps.addTeeTimePlayers(count, members, index, teeTimeProperties, reservationTeeTimes.get(index), multi);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayersReceived(ArrayList<Member> teeTimePlayers, int position, boolean multi) {
        try {
            // Pending invitations are cleared before the empty check, so even an empty selection
            // discards them.
            if (invitations != null) {
                invitations.clear();
            }
            if (teeTimePlayers == null || teeTimePlayers.isEmpty()) {
                return;
            }
            // Only the first position in multi mode updates the shared player list; any other
            // position updates just that reservation's players.
            if (position == 0 && multi) {
                int index = 0;
                for (PlayerTeeTime t : playerTeeTimes) {
                    if (!t.isHidden()) {
                        // Received players fill visible rows in order. Visible rows left over are
                        // reset to the default player and default resource. Example: 2 members for
                        // 4 visible rows reset rows 3 and 4.
                        if (teeTimePlayers.size() > index) {
                            t.updatePlayer(teeTimePlayers.get(index).teetimePlayer());
                            // A non-TBD selection makes the matching row clickable. A TBD
                            // selection keeps the TBD state only if the row was already named TBD.
                            if (!teeTimePlayers.get(index).getDisplayName().equalsIgnoreCase("TBD")) {
                                t.setToBeDecided(false);
                                for (MultiReservationViewable mR : reservationViewables) {
                                    if (mR.getType() == 2) {
                                        if (mR.getPlayerTeeTime().equals(t)) {
                                            // Players added for first reservation should be clickable
                                            mR.setTbdClickable(true);
                                        }
                                    }
                                }
                            } else {
                                if (t.getDisplayName() != null && t.getDisplayName().contains("TBD")) {
                                    t.setToBeDecided(true);
                                    t.setDisplayName("TBD");
                                    for (MultiReservationViewable mR : reservationViewables) {
                                        if (mR.getType() == 2) {
                                            if (mR.getPlayerTeeTime().equals(t)) {
                                                mR.setTbdClickable(true);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            t.updatePlayer(TeeTimeUtils.getTeeTimePlayer());
                            t.setResource(defaultResource);
                            t.setToBeDecided(false);
                            handleIndividualHolesProperty(t);
                        }
                        index++;
                    }
                }
                vOps.refreshGolfers();
            } else {
                int index = 0;
                ReservationTeeTimeExtended r = reservationTeeTimes.get(position);
                for (PlayerTeeTime playerTeeTime : r.getPlayers()) {
                    if (!playerTeeTime.isHidden()) {
                        if (teeTimePlayers.size() > index) {
                            playerTeeTime.updatePlayer(teeTimePlayers.get(index).teetimePlayer());
                            // Unlike the multi branch, rows given TBD keep their old to-be-decided
                            // flag and no viewable becomes clickable.
                            if (!teeTimePlayers.get(index).getDisplayName().equalsIgnoreCase("TBD")) {
                                playerTeeTime.setToBeDecided(false);
                            }
                        } else {
                            playerTeeTime.updatePlayer(TeeTimeUtils.getTeeTimePlayer());
                            playerTeeTime.setResource(defaultResource);
                            handleIndividualHolesProperty(playerTeeTime);
                        }
                        index++;
                    }
                }
                vOps.refreshGolfers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayersReceived(Member member, int position, boolean multi) {

    }

    private void getMemberCustomPreferences(int memberId) {
        try {
            // Answers arrive later through the callback; customResources must already be non-null,
            // or add() throws and the catch drops the preferences.
            memberManager.getCustomMemberSettings(memberId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    try {
                        if (response.isValid()) {
                            customPreferences = (ArrayList<MemberCustomPreferences>) response.getResponse();
                            if (customPreferences != null && !customPreferences.isEmpty()) {
                                for (MemberCustomPreferences prefeRences : customPreferences) {
                                    // module 21 holds the member's preferred resource
                                    if (prefeRences.getPreferenceModule() == 21) {
                                        ResourceTeeTime resource = new ResourceTeeTime();
                                        resource.setResourceName(prefeRences.getPreferenceValue());
                                        // The resource id is set to the owner-type constant of a
                                        // player, not to a resource identifier.
                                        resource.setResourceId(ResourceTeeTime.RESOURSE_OWNER_TYPE_PLAYER);
                                        resource.setOwnerId(prefeRences.getMemberId());
                                        customResources.add(resource);
                                    }
                                }
                                if (customResources != null && !customResources.isEmpty()) {
                                    // When a new reservation is made, the first custom resource
                                    // goes to the viewable whose player is the current member; the
                                    // loop stops at the first match.
                                    if (!editReservation && reservationViewables != null && !reservationViewables.isEmpty()) {
                                        for (MultiReservationViewable mR : reservationViewables) {
                                            if (mR.getPlayerTeeTime() != null) {
                                                if (mR.getPlayerTeeTime().getReferenceId() == getMemberId()) {
                                                    mR.getPlayerTeeTime().setResource(customResources.get(0));
                                                    vOps.refreshGolfers();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PlayerTeeTime billReservee;


    @Override
    public void reserve() {
        // When a member or guest is mandatory, booking stops if any guest row is empty. Every
        // other branch books anyway, so the mode 1 and mode 2 checks only decide which branch
        // runs.
        if (getTeeTimeProperties().isMemberOrGuestMandatoryForReservation()) {
            if (checkForEmptyGuest()) {
                vOps.showMessage("Please add all players");
            } else {
                onBookTeeTime();
            }
        } else if (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2 && checkEmptyTbd()) {
            onBookTeeTime();
        } else if (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 1 && checkForEmptyGuest()) {
            onBookTeeTime();
        } else {
            onBookTeeTime();
        }
    }

    private ArrayList<Member> buddies;

    private void onBookTeeTime() {
        try {
            if (validateReservation()) {
                vOps.showLoaders();

                // Set after the user accepts a warning; it is copied to the main reservation and
                // to every tee time so the server sees it on the retry.
                if (ignoreWarning) {
                    reservation.setIgnoreWarning(true);
                    for (ReservationTeeTimeExtended extended : reservationTeeTimes) {
                        extended.setIgnoreWarning(true);
                    }
                }

                TeeTimeMultiReservationRequest multiReservationRequest = new TeeTimeMultiReservationRequest();
                multiReservationRequest.setTeeTimeReservations(reservationTeeTimes);
                multiReservationRequest.setSheetRequestHeader(getSheetRequestHeader());
                teeTimeManager.reserveNewTime(multiReservationRequest, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        // The button and loaders are reset before the response is checked, so they
                        // are restored on failure too.
                        vOps.enableReserveButton();
                        vOps.hideLoaders();
                        if (response.isValid()) {
                            ArrayList<TeeSheetReservationResponse> teeSheetReservationResponses = null;
                            // Response code "20" is the one path that reads the reservation
                            // responses. On other codes the list stays null and the dialog below
                            // throws a NullPointerException. That exception goes to the callback,
                            // not to the catch of onBookTeeTime.
                            if (response.getResponseCode().equalsIgnoreCase("20")) {
                                teeSheetReservationResponses = (ArrayList<TeeSheetReservationResponse>) response.getResponse();
                                if (response.getResponseMessage() != null) {
                                    if (isBuddyEnabled()) {
                                        // The response message is parsed as a reservation id to
                                        // share; text that is not a number throws
                                        // NumberFormatException here.
                                        final ConciergeReservation conciergeReservation = new ConciergeReservation(Integer.parseInt(response.getResponseMessage()));
                                        vOps.showDialogWithSingleCallBack(teeSheetReservationResponses.get(0).getMessage(), "Share", "Ok", new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object item) {
                                                Boolean bool = (Boolean) item;
                                                if (bool) {
                                                    try {
                                                        vOps.share(conciergeReservation);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    vOps.navigateBack();
                                                }
                                            }
                                        });
                                    } else {
                                        // message type 1 is a warning the user may choose to ignore
                                        if (teeSheetReservationResponses.get(0) != null && teeSheetReservationResponses.get(0).getMessageType() == 1) {

                                            String message = response.getResponseMessage();
                                            if (teeSheetReservationResponses.get(0).getMessages() != null && !teeSheetReservationResponses.get(0).getMessages().isEmpty()) {
                                                StringBuilder sb = new StringBuilder();
                                                for (String m : teeSheetReservationResponses.get(0).getMessages()) {
                                                    sb.append(m).append("\n");
                                                }
                                                message = sb.toString();
                                            }
                                            vOps.showInfoDialogWithCallBack("", message, "Yes", "No", new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object item) {
                                                    // Choosing "Yes" books again with ignoreWarning set,
                                                    // and validation runs a second time on the already
                                                    // filtered lists.
                                                    ignoreWarning = true;
                                                    onBookTeeTime();
                                                }
                                            }, new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object item) {

                                                }
                                            }, null);
                                        } else {
                                            vOps.showInformationDialogWithSingleButton(teeSheetReservationResponses.get(0).getMessage(), new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object item) {
                                                    vOps.navigateBack();
                                                }
                                            });
                                        }
                                    }
                                }
                            } else {
                                vOps.showInformationDialogWithSingleButton(teeSheetReservationResponses.get(0).getMessage(), new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object item) {
                                        vOps.navigateBack();
                                    }
                                });
                            }
                        } else if (response != null && response.getResponseMessage() != null) {
                            vOps.showMessage(response.getResponseMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean validateReservation() {
        boolean clearTeeToReservation = true;
        try {
            if (teeSlotProperties != null) {
                for (int i = 0; i < reservationTeeTimes.size(); i++) {
                    // Only slots that have a matching tee slot property and a positive minimum are
                    // checked; extra reservations beyond the property list are not validated.
                    if (i < teeSlotProperties.size() && teeSlotProperties.get(i).getMinPlayers() > 0) {
                        ReservationTeeTimeExtended r = reservationTeeTimes.get(i);
                        if (r.getPlayers() != null && !r.getPlayers().isEmpty()) {
                            int index = 0;
                            for (PlayerTeeTime playerTeeTime : r.getPlayers()) {
                                if (!playerTeeTime.isHidden()) {
                                    // With empty-row mode 3, blank names do not count toward the
                                    // minimum, because those rows are removed before booking.
                                    if (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3 && playerTeeTime.getDisplayName().equalsIgnoreCase("")) {
                                        //when empty rows are hidden, empty players are not counted
                                    } else {
                                        index++;
                                    }
                                }
                            }
                            // Every slot below its minimum shows its own message; the first try
                            // block does not stop early.
                            if (index < teeSlotProperties.get(i).getMinPlayers()) {
                                vOps.showMessage("Minimum " + teeSlotProperties.get(i).getMinPlayers() + " players are necessary to create the reservation");
                                clearTeeToReservation = false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (clearTeeToReservation) {
                // Runs before hidden rows are stripped, so rows with an empty display name are
                // removed first in mode 3.
                if (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3 && checkForEmptyGuest()) {
                    removeUnSelectedPlayers("");
                }
                if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty()) {

                    // Hidden rows are removed in place with the iterator; removing through the
                    // list inside a for-each would throw ConcurrentModificationException.
                    for (ReservationTeeTimeExtended r : reservationTeeTimes) {
                        if (r.getPlayers() != null && !r.getPlayers().isEmpty()) {
                            Iterator<PlayerTeeTime> iterator = r.getPlayers().iterator();
                            while (iterator.hasNext()) {
                                PlayerTeeTime playerTeeTime = iterator.next();
                                if (playerTeeTime != null && playerTeeTime.isHidden()) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    if (playerTeeTimes != null && !playerTeeTimes.isEmpty()) {
                        Iterator<PlayerTeeTime> iterator = playerTeeTimes.iterator();
                        while (iterator.hasNext()) {
                            PlayerTeeTime playerTeeTime = iterator.next();
                            if (playerTeeTime != null && playerTeeTime.isHidden()) {
                                iterator.remove();
                            }
                        }
                    }

                    // Runs after hidden players are removed, so indexes here count only visible
                    // players and match the "Player n" numbering used below.
                    for (int i = 0; i < playerTeeTimes.size(); i++) {
                        PlayerTeeTime t = playerTeeTimes.get(i);
                        if (t != null) {
                            // Reset on every non-null player so that each reference type 3 player
                            // starts from the first player rather than the previous player's
                            // choice.
                            billReservee = playerTeeTimes.get(0);
                            // reference type 3 players are billed to another player of the reservation
                            if (t.getReferenceType() == 3) {
                                if (getTeeTimeProperties().isLastBillToReservee()) {
                                    // The loop ends at j > 0, so index 0 is reached only through
                                    // the reset above, not through this search.
                                    for (int j = i - 1; j > 0; j--) {
                                        if (playerTeeTimes.get(j) != null) {
                                            if (playerTeeTimes.get(j).getReferenceType() != 3) {
                                                billReservee = playerTeeTimes.get(j);
                                                break;
                                            }
                                        }
                                    }

                                }
                                // A candidate with reference id 0 has no identity to bill to, so
                                // the default bill reservee replaces it.
                                if (billReservee == null || (billReservee != null && billReservee.getReferenceId() == 0)) {
                                    billReservee = getDefaultBillReservee();
                                }
                                t.setBillReservee(billReservee);
                            }
                        }
                    }

                    for (ReservationTeeTimeExtended reservationTeeTime : reservationTeeTimes) {
                        if (reservationTeeTime.getPlayers() != null && !reservationTeeTime.getPlayers().isEmpty()) {
                            // A copy of the player list is compared against the live list; two
                            // entries with the same non-zero reference id, neither to be decided,
                            // block the reservation. Reference id -1 on the compared entry is
                            // exempt.
                            ArrayList<PlayerTeeTime> golfPlayersIndividual = new ArrayList<>(reservationTeeTime.getPlayers());
                            for (int i = 0; i < reservationTeeTime.getPlayers().size(); i++) {
                                if (reservationTeeTime.getPlayers().get(i).getReferenceId() != 0) {
                                    if (!reservationTeeTime.getPlayers().get(i).isToBeDecided()) {
                                        for (int j = 0; j < golfPlayersIndividual.size(); j++) {
                                            if (i != j) {
                                                if (golfPlayersIndividual.get(j).getReferenceId() == reservationTeeTime.getPlayers().get(i).getReferenceId() && golfPlayersIndividual.get(j).getReferenceId() != -1 && !golfPlayersIndividual.get(j).isToBeDecided()) {
                                                    vOps.showMessage(golfPlayersIndividual.get(j).getDisplayName() + " is already selected in reservation");
                                                    // Returns at the first duplicate, so the resource
                                                    // check and buddy ids below are skipped and only one
                                                    // message is shown.
                                                    return false;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }


                    // Builds a message naming every player without a resource. Example: players 1
                    // and 3 missing give "Player 1 & Player 3,"; the trim and last-character cut
                    // remove the trailing comma, and the label gets an "s".
                    if (getCourse().isResourceMandatory()) {
                        StringBuilder stringBuilder = new StringBuilder();
                        ArrayList<String> tempResources = new ArrayList<>();
                        for (int tempIndex = 0; tempIndex < playerTeeTimes.size(); tempIndex++) {
                            if (playerTeeTimes.get(tempIndex).getResource() == null) {
                                tempResources.add("Player " + (tempIndex + 1) + ", ");
                                clearTeeToReservation = false;
                            }
                        }
                        if (!clearTeeToReservation) {
                            String finalResource = getTeeTimeProperties().getResourceLabel();
                            if (tempResources.size() > 1) {
                                finalResource = finalResource + "s";
                                tempResources.set(tempResources.size() - 2, tempResources.get(tempResources.size() - 2).replace(",", ""));
                                tempResources.set(tempResources.size() - 1, "& " + tempResources.get(tempResources.size() - 1));
                            }
                            for (String str : tempResources) {
                                stringBuilder.append(str);
                            }

                            String tempDynamicResource = stringBuilder.toString().trim();
                            // Needs at least one entry; it is only reached when a missing resource
                            // set clearTeeToReservation to false, which always adds one.
                            tempDynamicResource = tempDynamicResource.substring(0, tempDynamicResource.length() - 1);
                            vOps.showMessage("Please select " + finalResource + " for " + tempDynamicResource);
                        }
                    }
                    // Ids of buddies with a null member id stay null in the array, so its length
                    // always equals the buddy count.
                    if (buddies != null && !buddies.isEmpty()) {
                        String[] memberBuddyIds = new String[buddies.size()];
                        int tempIndex = 0;
                        for (Member member : buddies) {
                            if (member.getMemberId() != null) {
                                memberBuddyIds[tempIndex] = Integer.toString(member.getMemberId());
                            }
                            tempIndex++;
                        }
                        for (ReservationTeeTimeExtended reservationTeeTime : reservationTeeTimes) {
                            reservationTeeTime.setMemberBuddyIds(memberBuddyIds);
                        }
                    }
                    return clearTeeToReservation;
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setReservationNotes(String notes) {
        try {
            setReservationNote(notes);
            // The same note is written to the main reservation and to every tee time in the
            // request.
            for (ReservationTeeTimeExtended reservationTeeTime : reservationTeeTimes) {
                reservationTeeTime.setReservationNote(notes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
