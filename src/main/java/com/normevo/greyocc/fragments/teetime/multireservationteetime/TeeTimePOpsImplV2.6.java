package com.normevo.greyocc.fragments.teetime.multireservationteetime;
import android.os.Handler;
import android.util.Log;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.teetime.MemberSearchHolder;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ResourceTeeTime;
import com.normevo.greyocc.dao.teetime.TeeSheetReservationResponse;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.greyocc.fragments.activities.activitiesdecoupled.BaseActivitiesDetailsFragment;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.member.MemberCustomPreferences;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {
    private final boolean editReservation;
    private final TeeTimeVOpsExtended vOps;
    private MultiReservationViewable multiReservationViewable;
    private ArrayList<ResourceTeeTime> resourceTeeTimesTemp;
    private ArrayList<ResourceTeeTime> resources;
    private MemberManager memberManager;
    private ArrayList<MemberCustomPreferences> customPreferences;
    private ArrayList<ResourceTeeTime> customResources;
    private HashMap<Integer, ResourceTeeTime> playerCustomResources;
    private PlayerTeeTime selectedPlayerTeeTime;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private boolean membersloaded;
    private boolean ignoreWarning;
    private ArrayList<MemberBuddy> memberGuests;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private ArrayList<ReservationTeeTimeExtended> reservationsToSend;
    private TeeTimeManager teeTimeManager;
    private ReservationTeeTimeExtended reservation;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private Handler handlerCountDown;
    private boolean editingAllowed;

    @Override
    public void cleanDetails() {
        try {
            if (getTeeTimeData() != null) {
                // A slot that is still locked is released when the screen is left. Otherwise the
                // lock would stay held after the user navigates away.
                if (getTeeTimeData().isSlotLocked()) {
                    unBlockReservation();
                }
            }
            if (handlerCountDown != null) {
                // Passing null removes every pending callback and message on this handler, which
                // stops the countdown from firing after the screen is gone.
                handlerCountDown.removeCallbacksAndMessages(null);
            }
            Log.e(BaseActivitiesDetailsFragment.class.getSimpleName(), "ON Pause");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleResourcesPicker(MultiReservationViewable reservationViewable) {
        try {
            hidePickers();
            String[] resourseArray = null;
            resourceTeeTimesTemp = new ArrayList<ResourceTeeTime>();

            if (reservationViewable != null) {
                if (reservationViewable.getPlayerTeeTime() != null) {
                    multiReservationViewable = reservationViewable;
                    PlayerTeeTime playerTeeTime = reservationViewable.getPlayerTeeTime();


                    // For a new reservation, only a custom resource stored for this player's
                    // reference id is offered first. Players with reference id 0 get just the
                    // shared resources.
                    if (!editReservation) {
                        if (playerTeeTime != null && playerTeeTime.getReferenceId() != 0) {
                            if (playerCustomResources.containsKey(playerTeeTime.getReferenceId())) {
                                resourceTeeTimesTemp.add(playerCustomResources.get(playerTeeTime.getReferenceId()));
                            }
                        }
                    } else {
                        // When editing, a player whose current resource has id 5 offers that
                        // resource first. It is also cached in playerCustomResources by reference
                        // id, so later opens still offer it even after another resource is chosen.
                        if (playerTeeTime.getResource() != null && playerTeeTime.getResource().getResourceId() == 5) {
                            resourceTeeTimesTemp.add(playerTeeTime.getResource());
                            if (!playerCustomResources.containsKey(playerTeeTime.getReferenceId())) {
                                playerCustomResources.put(playerTeeTime.getReferenceId(), playerTeeTime.getResource());
                            }
                        } else {
                            if (playerCustomResources.containsKey(playerTeeTime.getReferenceId())) {
                                resourceTeeTimesTemp.add(playerCustomResources.get(playerTeeTime.getReferenceId()));
                            }
                        }
                    }

                    // Player-specific entries always come before the shared resources. This keeps
                    // the player's own option at index 0 of the picker.
                    if (resources != null) {
                        resourceTeeTimesTemp.addAll(resources);
                    }
                    resourseArray = new String[resourceTeeTimesTemp.size()];
                    int counter = 0;
                    for (ResourceTeeTime resourceTeeTime : resourceTeeTimesTemp) {
                        resourseArray[counter++] = resourceTeeTime.getResourceName();

                    }

                    // If the player already has a resource, the picker opens on the entry with the
                    // same resource id. When none matches, no picker is shown and only
                    // refreshGolfers runs.
                    if (reservationViewable.getPlayerTeeTime().getResource() != null) {
                        if (resourceTeeTimesTemp != null && !resourceTeeTimesTemp.isEmpty()) {
                            ResourceTeeTime resourceTeeTime = reservationViewable.getPlayerTeeTime().getResource();
                            reservationViewable.getPlayerTeeTime().setShowOpenArrow(true);
                            for (int i = 0; i < resourceTeeTimesTemp.size(); i++) {
                                if (resourceTeeTime.getResourceId() == resourceTeeTimesTemp.get(i).getResourceId()) {
                                    int selectedIndex = i;
                                    vOps.showResourcesPicker(resourseArray, selectedIndex);
                                    break;
                                }
                            }
                            vOps.refreshGolfers();
                        } else {
                            vOps.showResourcesPicker(resourseArray);
                        }
                    } else {
                        vOps.showResourcesPicker(resourseArray);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void manageResourcePicker(int index, String value) {
        try {
            // The index comes from the picker built in handleResourcesPicker. The picker labels
            // were filled from resourceTeeTimesTemp in the same order, so index i here is entry i
            // of that list. Rebuilding or reordering resourceTeeTimesTemp between the two calls
            // would assign the wrong resource.
            multiReservationViewable.getPlayerTeeTime().setResource(resourceTeeTimesTemp.get(index));
            // The adapter row is parentIndex plus the player's position within its reservation,
            // plus one for the reservation's own row. For example, parentIndex 4 and the third
            // player (indexOf 2) gives row 7.
            vOps.refreshGolfersAt(multiReservationViewable.getParentIndex() + multiReservationViewable.getReservationTeeTime().getPlayers().indexOf(multiReservationViewable.getPlayerTeeTime()) + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getMemberCustomPreferences(int memberId) {
        try {
            memberManager.getCustomMemberSettings(memberId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    try {
                        if (response.isValid()) {
                            customPreferences = (ArrayList<MemberCustomPreferences>) response.getResponse();
                            if (customPreferences != null && !customPreferences.isEmpty()) {
                                for (MemberCustomPreferences memberCustomPreferences : customPreferences) {
                                    // Only preferences with module 21 become player-owned
                                    // resources. Each is appended to customResources, so repeated
                                    // fetches add duplicates.
                                    if (memberCustomPreferences.getPreferenceModule() == 21) {
                                        ResourceTeeTime resourceTeeTime = new ResourceTeeTime();
                                        resourceTeeTime.setResourceName(memberCustomPreferences.getPreferenceValue());
                                        resourceTeeTime.setResourceId(ResourceTeeTime.RESOURSE_OWNER_TYPE_PLAYER);
                                        resourceTeeTime.setOwnerId(memberCustomPreferences.getMemberId());
                                        customResources.add(resourceTeeTime);
                                    }
                                }
                                if (customResources != null && !customResources.isEmpty()) {
                                    // On a new booking, the first custom resource is given only to
                                    // the row whose reference id equals the logged-in member id.
                                    // The loop stops at the first such row.
                                    if (!editReservation) {
                                        if (reservationViewables != null && !reservationViewables.isEmpty()) {
                                            for (MultiReservationViewable reservationViewable : reservationViewables) {
                                                if (reservationViewable.getPlayerTeeTime() != null) {
                                                    if (reservationViewable.getPlayerTeeTime().getReferenceId() == getMemberId()) {
                                                        reservationViewable.getPlayerTeeTime().setResource(customResources.get(0));
                                                        vOps.refreshGolfers();
                                                        break;
                                                    }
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

    private int MENU_TYPE_BUDDY;
    private int MENU_TYPE_MEMBER;
    private int MENU_TYPE_GUEST;

    @Override
    public void reserve() {
        // When a member or guest is mandatory, booking is blocked only if checkForEmptyGuest
        // reports an empty slot. On the non-mandatory path every branch books, so the property
        // checks there change nothing about whether onBookTeeTime runs.
        if (getTeeTimeProperties().isMemberOrGuestMandatoryForReservation()) {
            if (!checkForEmptyGuest()) {
                onBookTeeTime();
            } else {
                vOps.showMessage("Please add all players");
            }
        } else {
            if (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2 && checkEmptyTbd()) {
                onBookTeeTime();
            } else if (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 1 && checkForEmptyGuest()) {
                onBookTeeTime();
            } else {
                onBookTeeTime();
            }
        }
    }

    private void onBookTeeTime() {
        try {
            if (validateReservation()) {
                vOps.showLoadersLocal();
                // The ignoreWarning flag is copied onto the main reservation and onto each
                // reservation in the outgoing list, because the request body carries only
                // reservationsToSend.
                if (ignoreWarning) {
                    reservation.setIgnoreWarning(true);

                    for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationsToSend) {
                        reservationTeeTimeExtended.setIgnoreWarning(true);
                    }
                }

                TeeTimeMultiReservationRequest multiReservationRequest = new TeeTimeMultiReservationRequest();
                multiReservationRequest.setTeeTimeReservations(reservationsToSend);
                multiReservationRequest.setSheetRequestHeader(getSheetRequestHeader());
                teeTimeManager.reserveNewTime(multiReservationRequest, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        // The reserve button and loaders are reset before the result is checked.
                        // This way an invalid response still leaves the screen usable.
                        vOps.enableReserveButton();
                        vOps.hideLoadersLocal();
                        if (response.isValid()) {
                            ArrayList<TeeSheetReservationResponse> reservationResponse = null;
                            // Only response code "20" runs the success handling below. Any other
                            // valid code only shows the first message and navigates back.
                            if (response.getResponseCode().equalsIgnoreCase("20")) {
                                vOps.syncToCalendar();

                                reservationResponse = (ArrayList<TeeSheetReservationResponse>) response.getResponse();
                                if (response.getResponseMessage() != null) {
                                    if (isBuddyEnabled()) {
                                        // The response message is parsed as an integer id here.
                                        // Text that is not numeric throws NumberFormatException,
                                        // which is caught by the outer handler only if this runs
                                        // on the same call stack.
                                        final ConciergeReservation conciergeReservation = new ConciergeReservation(Integer.parseInt(response.getResponseMessage()));
                                        vOps.showDialogWithSingleCallBack(reservationResponse.get(0).getMessage(), "Share", "Ok", new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                // The callback object is cast to Boolean. True means
                                                // "Share", and anything else is treated as "Ok" and
                                                // leaves the screen.
                                                if ((Boolean) object) {
                                                    try {
                                                        vOps.share(conciergeReservation);
                                                        setSyncFlag(true);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    setSyncFlag(true);
                                                    vOps.navigateBack();
                                                }
                                            }
                                        });
                                    } else {
                                        // Message type 1 is handled as a warning. If the user
                                        // confirms, ignoreWarning is set and the whole request is
                                        // sent again, and onBookTeeTime then flags every
                                        // reservation to send. Choosing "No" leaves the screen as
                                        // it is.
                                        if (reservationResponse.get(0) != null && reservationResponse.get(0).getMessageType() == 1) {
                                            // Warning
                                            String message = response.getResponseMessage();
                                            if (reservationResponse.get(0).getMessages() != null && !reservationResponse.get(0).getMessages().isEmpty()) {
                                                StringBuilder builder = new StringBuilder();
                                                for (String singleMessage : reservationResponse.get(0).getMessages()) {
                                                    builder.append(singleMessage).append("\n");
                                                }
                                                message = builder.toString();
                                            }

                                            vOps.showInfoDialogWithCallBack("", message, "Yes", "No", new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                    // This flag stays set on the presenter, so every
                                                    // later booking from this screen is also sent with
                                                    // ignoreWarning.
                                                    ignoreWarning = true;
                                                    setSyncFlag(true);
                                                    onBookTeeTime();
                                                }
                                            }, new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {

                                                }
                                            }, null);

                                        } else {
                                            final ArrayList<Integer> indexesToBeDeleted = new ArrayList<>();
                                            // With several reservations, each response index is
                                            // taken to match a reservation index. Responses not of
                                            // type 2 are collected, and their reservations are
                                            // removed from the screen when at least one response
                                            // is type 2.
                                            if (reservationResponse.size() > 1) {
                                                int index = 0;
                                                int indexRestricted = 0;
                                                boolean containsRestrictedReservation = false;
                                                for (TeeSheetReservationResponse reservationResponse1 : reservationResponse) {
                                                    if (reservationResponse1.getMessageType() == 2) {
                                                        // Restricted
                                                        containsRestrictedReservation = true;
                                                        indexRestricted = index;
                                                    } else {
                                                        indexesToBeDeleted.add(index);
                                                    }

                                                    index++;
                                                }
                                                // If no response is restricted, everything was
                                                // accepted. Only the first message is shown, and
                                                // dismissing it leaves the screen.
                                                if (!containsRestrictedReservation) {
                                                    vOps.showInformationDialogWithSingleButton(reservationResponse.get(0).getMessage(), new OnItemClickCallback() {
                                                        @Override
                                                        public void onItemClicked(Object object) {
                                                            vOps.navigateBack();
                                                        }
                                                    });
                                                } else {
                                                    // Viewables are grouped by reservation index in a
                                                    // map, so several rows of one reservation lead to a
                                                    // single deleteReservation call per index. The map
                                                    // is filled completely before any delete runs, so
                                                    // reservationViewables is not changed while it is
                                                    // being iterated.
                                                    Iterator<MultiReservationViewable> iterator = reservationViewables.iterator();
                                                    HashMap<Integer, MultiReservationViewable> list = new HashMap<>();
                                                    while (iterator.hasNext()){
                                                        MultiReservationViewable reservationViewable = iterator.next();
                                                        for (Integer indexes : indexesToBeDeleted) {
                                                            if (reservationViewable.getReservationIndex() == indexes) {
                                                                list.put(reservationViewable.getReservationIndex(), reservationViewable);
                                                            }
                                                        }
                                                    }

                                                    for (Map.Entry<Integer, MultiReservationViewable> integerMultiReservationViewableEntry : list.entrySet()) {
                                                        deleteReservation(integerMultiReservationViewableEntry.getValue());
                                                    }
                                                    // Only the last restricted response's message is
                                                    // shown, because indexRestricted is overwritten on
                                                    // each type-2 match. The screen stays open so the
                                                    // restricted reservation can be changed.
                                                    vOps.showInformationDialogWithSingleButton(reservationResponse.get(indexRestricted).getMessage(), new OnItemClickCallback() {
                                                        @Override
                                                        public void onItemClicked(Object object) {

                                                        }
                                                    });
                                                }
                                            } else {
                                                // A single restricted response keeps the user on the
                                                // screen. Any other single response sets the sync
                                                // flag and goes back.
                                                if (reservationResponse.get(0) != null && reservationResponse.get(0).getMessageType() == 2) {
                                                    vOps.showInformationDialogWithSingleButton(reservationResponse.get(0).getMessage(), new OnItemClickCallback() {
                                                        @Override
                                                        public void onItemClicked(Object object) {

                                                        }
                                                    });
                                                } else {
                                                    vOps.showInformationDialogWithSingleButton(reservationResponse.get(0).getMessage(), new OnItemClickCallback() {
                                                        @Override
                                                        public void onItemClicked(Object object) {
                                                            setSyncFlag(true);
                                                            vOps.navigateBack();
                                                        }
                                                    });
                                                }
                                            }

                                        }
                                    }
                                }
                            } else {
                                reservationResponse = (ArrayList<TeeSheetReservationResponse>) response.getResponse();
                                if (reservationResponse != null && !reservationResponse.isEmpty()) {
                                    vOps.showInformationDialogWithSingleButton(reservationResponse.get(0).getMessage(), new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            vOps.navigateBack();
                                        }
                                    });
                                }
                            }
                        } else {
                            // On an invalid response, the server message is shown only if one
                            // exists. Otherwise nothing is reported to the user.
                            if (response != null && response.getResponseMessage() != null) {
                                vOps.showMessage(response.getResponseMessage());
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setReservationNotes(String note) {
        try {
            setReservationNote(note);
            // The note is applied to the main reservation and also copied onto every reservation
            // in reservationTeeTimes, so all of them carry the same note.
            for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationTeeTimes) {
                reservationTeeTimeExtended.setReservationNote(note);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addPlayerTeeTime(MultiReservationViewable reservationViewable) {
        try {
            // Player taps are ignored until members have loaded. They are also ignored when the
            // tapped player is not in playerTeeTimes.
            if (membersloaded) {
                int playerIndex = playerTeeTimes.indexOf(reservationViewable.getPlayerTeeTime());
                if (playerIndex != -1) {
                    selectedPlayerTeeTime = reservationViewable.getPlayerTeeTime();

                    // When editing, a buddy who was invited to this reservation cannot open a
                    // named, already-decided player slot. Those slots are left untouched and no
                    // search is shown.
                    if (editReservation && editingAllowed && reservationViewable.getReservationTeeTime() != null) {
                        if (!selectedPlayerTeeTime.isToBeDecided() && reservationViewable.getReservationTeeTime().isViewerIsInvitedBuddy() && selectedPlayerTeeTime.getReferenceId() > 0) {
                            return;
                        }
                    }

                    // Non-editable players are not marked selected here, but every other player is
                    // cleared. Later, setSelected(true) is applied to the tapped row regardless.
                    if (selectedPlayerTeeTime.isEditable()) {
                        selectedPlayerTeeTime.setSelected(true);
                    }

                    for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                        if (!playerTeeTime.equals(selectedPlayerTeeTime)) {
                            playerTeeTime.setSelected(false);
                        }
                    }
                    // The search menu type follows the slot's occupant. My guests use the guest
                    // menu, and reference types 1, 2 and 3 use the member menu. Other named
                    // occupants use the buddy menu, and empty or unnamed slots default to the
                    // member menu.
                    if (selectedPlayerTeeTime.getDisplayName() != null && selectedPlayerTeeTime.getReferenceId() > 0) {
                        if (selectedPlayerTeeTime.isMyGuest()) {
                            vOps.setMemberSearchType(MENU_TYPE_GUEST);
                        } else {
                            if (selectedPlayerTeeTime.getReferenceType() == 1 || selectedPlayerTeeTime.getReferenceType() == 3 || selectedPlayerTeeTime.getReferenceType() == 2) {
                                vOps.setMemberSearchType(MENU_TYPE_MEMBER);
                            } else {
                                vOps.setMemberSearchType(MENU_TYPE_BUDDY);
                            }
                        }
                    } else {
                        vOps.setMemberSearchType(MENU_TYPE_MEMBER);
                    }

                    vOps.refreshGolfers();
                    vOps.showMemberSearch();
                    // This is the same row formula as in manageResourcePicker. indexOf returns -1
                    // if the player is not in the reservation's list, which would point at the
                    // parent row itself.
                    int position = reservationViewable.getParentIndex() + reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime()) + 1;

                    reservationViewable.getPlayerTeeTime().setSelected(true);
                    vOps.refreshGolfersAt(position);
                    vOps.scrollToPlayerPosition(position);
                    MemberSearchHolder memberSearchHolder = new MemberSearchHolder(selectedPlayerTeeTime, playerTeeTimes, playerIndex, position, null);
                    vOps.addPlayer(memberSearchHolder);
                    // Open external Member in edit Mode.

                    if (reservationViewable.getPlayerTeeTime() != null) {
                        // The && binds before ||, so a reference type 2 player always opens the
                        // external member editor. Other players open it only when they are named,
                        // not TBD, and found among memberGuests.
                        if ((reservationViewable.getPlayerTeeTime().getDisplayName() != null && !reservationViewable.getPlayerTeeTime().getDisplayName().isEmpty() && !reservationViewable.getPlayerTeeTime().isToBeDecided()) && verifyGuest(reservationViewable.getPlayerTeeTime(), memberGuests) || reservationViewable.getPlayerTeeTime().getReferenceType() == 2) {
                            vOps.editExternalMember(reservationViewable.getPlayerTeeTime().getMemberBuddy());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the player has a positive reference id equal to some guest's member
     * id. Null player, null or empty list, or a non-positive id all give false.
     */
    private boolean verifyGuest(PlayerTeeTime playerTeeTime, ArrayList<MemberBuddy> memberGuests) {
        try {
            if (playerTeeTime != null) {
                if (playerTeeTime.getReferenceId() > 0) {
                    if (memberGuests != null && !memberGuests.isEmpty()) {
                        for (MemberBuddy memberBuddy : memberGuests) {
                            if (playerTeeTime.getReferenceId() == memberBuddy.getMemberId()) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
