package com.normevo.greyocc.fragments.teetime.multireservationteetime;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.teetime.Course;
import com.normevo.greyocc.dao.teetime.CourseResourceSearchCriteria;
import com.normevo.greyocc.dao.teetime.CourseViewTeeTime;
import com.normevo.greyocc.dao.teetime.GroupMemberCriteria;
import com.normevo.greyocc.dao.teetime.LotteryCriteria;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerSlot;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.TeeSlot;
import com.normevo.greyocc.dao.teetime.TeeTimeData;
import com.normevo.greyocc.dao.teetime.TeeTimeDataCriteria;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.model.BookTeeTimeDataHolder;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.utils.Utilities;
import java.util.ArrayList;
import java.util.Iterator;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {

    private final TeeTimeVOpsExtended vOps;
    private TeeTimeManager teeTimeManager;


    // Data
    private ArrayList<MultiReservationViewable> reservationViewables;
    private MultiReservationViewable multiReservationViewable;
    private ReservationTeeTimeExtended reservation;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private Course course;
    private CourseResourceSearchCriteria courseResourceSearchCriteria;
    private CourseViewTeeTime courseViewTeeTime;
    private TeeTimeDataCriteria criteria;
    private TeeTimeData teeTimeData;
    private TeeTimeProperties teeTimeProperties;
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;
    private ArrayList<LotteryCriteria> lotteryCriterias;
    private TeeSlot teeSlot;
    private TimeSlotTeeTime timeSlotTeeTime;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private int maxPlayers;
    private int selectedPlayerIndex;
    private int selectedHoles;
    private boolean groupBlockSlot;
    private boolean lotteryReservation;
    private boolean editingAllowed;
    int time;
    private ArrayList<Member> buddies;
    private ArrayList<Integer> invitations;
    private final Member member;
    private final BookTeeTimeDataHolder bookTeeTimeDataHolder;



    /*
        This method applies viewing conditions while viewing / editing tee time reservation
     */
    public void manageEditLotteryReservations(BookTeeTimeDataHolder bookTeeTimeDataHolder) {
        try {



            if (teeSlot.getCrossOverTimeSlot() == null) {
                vOps.hideCrossOver();
            }

            this.setReservationLottery(bookTeeTimeDataHolder.getLotteryReservationTeeTimeExtended());
            this.setReservation(bookTeeTimeDataHolder.getLotteryReservationTeeTimeExtended());
            // maxPlayers starts as the count of free player slots and is passed as the default
            // before the fallback below, so the default can be 0 while maxPlayers becomes the full
            // slot size.
            maxPlayers = teeSlot.getNoOfFreePlayerSlots();
            this.setDefaultNoOfPlayers(maxPlayers);
            // With no free slots (editing a full booking), the total number of player slots is
            // used so the golfer picker still shows every existing player.
            if (maxPlayers == 0) {
                maxPlayers = teeSlot.getPlayerSlots().size();
            }

            getMemberCustomPreferences(getMemberId());

            vOps.showCommentsLabel(getTeeTimeProperties().getNotesLabel());
            vOps.showCourseName(getCourseViewTeeTime().getCourse().getCourseName() + " Course");
            vOps.showCourseTimingInfo("Booking for " + Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
            vOps.showDate(Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
            vOps.hideLottery();
            vOps.hideLastPlayButton();
            vOps.setReserveNowText("Update Booking");

            vOps.showReservationNote(getReservation().getReservationNote());

            manageNoOfHoles(getCourse(), teeSlot);
            handleHoles(getReservation().getHoles());

            // When the number of golfers is not shown, the selection is pinned to the maximum;
            // otherwise it follows the players already on the reservation, e.g. 3 players gives
            // index 3 and the view is told position 2.
            if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                selectedPlayerIndex = maxPlayers;
            } else {
                selectedPlayerIndex = getReservation().getPlayers().size();
            }

            // The current reservation must be in reservationTeeTimes before createCriteria, which
            // reads element 0 for the reservation id and, on group-block slots, for the date and
            // time; calling this method twice adds the same reservation twice.
            reservationTeeTimes.add(reservation);
            createCriteria(timeSlotTeeTime, course, reservationTeeTimes, courseViewTeeTime);
            // The view takes a zero-based position, hence the minus one; an empty player list here
            // passes -1.
            vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
            // Handling in case of BUDDY TIME INVITATIONS
            if (getReservation().getMemberBuddyIds() != null && getReservation().getMemberBuddyIds().length > 0) {
                try {
                    // Buddy ids arrive as strings; one that is not a number stops the loop and
                    // skips manageInvitationsIdsForBuddies, so buddies parsed before it are kept
                    // in invitations but never saved.
                    for (int i = 0; i < getReservation().getMemberBuddyIds().length; i++) {
                        // invitations is created lazily and appended to, so ids already present
                        // stay and repeated calls collect duplicates.
                        if (invitations == null) {
                            invitations = new ArrayList<>();
                        }
                        String index = getReservation().getMemberBuddyIds()[i];
                        invitations.add(Integer.parseInt(index));
                    }
                    this.manageInvitationsIdsForBuddies(invitations);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            vOps.enableCommentsBox();
            applyTeeTimeProperties( teeTimeProperties);

            // cancel booking button
            if (getReservation().isAllowCancelReservation()) {
                // getReservationId() is unboxed here, so a reservation without an id throws and
                // the outer catch skips every later step, including view-only mode.
                ConciergeReservation conciergeReservation = new ConciergeReservation(getReservation().getReservationId().intValue());
                conciergeReservation.setShowCancelReasonPopup(getReservation().isShowCancelReasonPopup());
                conciergeReservation.setCancelReasonMandatory(getReservation().isCancelReasonMandatory());
                conciergeReservation.setAllowPartialCancelReservation(getReservation().isAllowPartialCancelReservation());
                conciergeReservation.setDisplayMessage(getReservation().getDisplayMessage() != null ? getReservation().getDisplayMessage() : "");
                conciergeReservation.setActivityType(21);
                vOps.showCancelReservationButton(conciergeReservation);

            } else if (getReservation().isAllowPartialCancelReservation()) {
                ConciergeReservation conciergeReservation = new ConciergeReservation(getReservation().getReservationId().intValue());
                conciergeReservation.setShowCancelReasonPopup(getReservation().isShowCancelReasonPopup());
                conciergeReservation.setCancelReasonMandatory(getReservation().isCancelReasonMandatory());
                conciergeReservation.setAllowPartialCancelReservation(getReservation().isAllowPartialCancelReservation());
                conciergeReservation.setDisplayMessage(getReservation().getDisplayMessage() != null ? getReservation().getDisplayMessage() : "");
                conciergeReservation.setActivityType(21);
                conciergeReservation.setDeleteForEveryOneEnabled(false);
                vOps.showCancelReservationButton(conciergeReservation);
            }


            // manage buddies for cancellation or disable view
            if (getReservation() != null && !getReservation().isEditable() && !getReservation().isViewerIsInvitedBuddy()) {

                // Not editable but may still be allowed for partial cancellation
                applyViewOnlyMode();

                // Partial cancellation is offered only after view-only mode has disabled the
                // players, so the reserve button is swapped for a cancel button.
                if (getReservation().isAllowPartialCancelReservation()) {
                    vOps.hideReserveButton();
                    vOps.showCancellationButton();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
        This method will handle Cancel Reservation Button state based on reservation.
     */
    private void createCancelWholeReservation(ReservationTeeTimeExtended reservation) {
        // Builds a whole-booking cancellation: partial cancellation and delete-for-everyone are
        // both forced off regardless of the reservation flags.
        try {
            if (reservation != null) {
                ConciergeReservation conciergeReservation = new ConciergeReservation(reservation.getReservationId().intValue());
                conciergeReservation.setShowCancelReasonPopup(reservation.isShowCancelReasonPopup());
                conciergeReservation.setCancelReasonMandatory(reservation.isCancelReasonMandatory());
                conciergeReservation.setAllowPartialCancelReservation(false); // false for booking cancellation
                // The null check is on the argument but the message is read from the field
                // reservation, so the two must refer to the same booking.
                conciergeReservation.setDisplayMessage(reservation.getDisplayMessage() != null ? getReservation().getDisplayMessage() : "");
                conciergeReservation.setActivityType(21);
                conciergeReservation.setDeleteForEveryOneEnabled(false);
                vOps.handleCancellationDialog(conciergeReservation);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /*
        Loads the reservation in read-only mode: players and buddies can no longer be edited.
     */
    private void applyViewOnlyMode() {
        try {

            // remove editablity from the players
            for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                playerTeeTime.setEditable(false);
                playerTeeTime.setDeletable(false);
                playerTeeTime.setShowTbd(false);
            }
            // remove editablity from the viewables of type 1
            for (MultiReservationViewable reservationViewable : reservationViewables) {
                // Only viewables of type 1 are locked; other types keep their editable state.
                if (reservationViewable.getType() == 1) {
                    reservationViewable.setEditable(false);
                }
            }

            vOps.refreshGolfers();
            vOps.showDisabledView();

            editingAllowed = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
        This method will populate the buddies with the invitation ids of the saved reservation
     */
    private void manageInvitationsIdsForBuddies(Object invitationList) {
        try {
            // The argument replaces the invitations field itself, so this list and the buddy ids
            // stay the same object.
            this.invitations = (ArrayList<Integer>) invitationList;
            if (invitations != null) {
                // Each buddy holds only a member id; other member fields are left unset.
                ArrayList<Member> buddies = new ArrayList<>();
                for (int memberId : invitations) {
                    Member member = new Member();
                    member.setMemberId(memberId);
                    buddies.add(member);
                }

                this.saveBuddies(buddies);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the buddy list in place; an empty input clears it. The buddies field must already
     * be created, as it is never assigned here.
     */
    private void saveBuddies(ArrayList<Member> members) {
        if (!members.isEmpty()) {
            this.buddies.clear();
            this.buddies.addAll(members);
        } else {
            this.buddies.clear();
        }
    }

    /*
        Manages the number of holes for selected timeslot
     */
    private void manageNoOfHoles(Course course, TeeSlot teeSlot) {
        try {
            // A slot-level hole count overrides the course and is written onto the reservation,
            // and only that one option is shown.
            if (teeSlot.getAvailableHole() != null) {
                getReservation().setHoles(teeSlot.getAvailableHole());
                if (teeSlot.getAvailableHole() == 9) {
                    vOps.show9Holes();
                    vOps.hide18Holes();
                } else {
                    vOps.hide9Holes();
                    vOps.show18Holes();
                }
                selectedHoles = teeSlot.getAvailableHole();
            } else {
                // A 9-hole course offers only 9; any other course offers both 9 and 18.
                if (course.getHoles() == 9) {
                    vOps.show9Holes();
                    vOps.hide18Holes();
                } else {
                    vOps.show9Holes();
                    vOps.show18Holes();
                }

                selectedHoles = course.getHoles();
            }

            // handleHoles is called again after manageNoOfHoles in the edit flow, so the
            // reservation's saved holes win over the slot or course default.
            handleHoles(selectedHoles);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
        Marks the selected number of holes and applies it to the reservations and their players
     */
    @Override
    public void handleHoles(int noOfHoles) {
        try {
            switch (noOfHoles) {
                case 9:
                    vOps.mark9Holes(9);
                    // Per-player hole handling runs only for 9; choosing 18 does not reset
                    // individual selections.
                    if (teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() && reservationViewables != null) {
                        for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                            manageIndividualHoles(multiReservationViewable, true);
                        }
                    }
                    break;
                case 18:
                    vOps.mark18Holes(18);
                    break;
            }
            // Values other than 9 or 18 mark nothing in the view but are still stored and applied
            // to reservations.
            selectedHoles = noOfHoles;

            if (reservationTeeTimes != null) {
                for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationTeeTimes) {
                    // A reservation whose available hole is non-zero has its holes fixed by the
                    // slot and is left alone; only editable players receive the new count.
                    if (reservationTeeTimeExtended.getAvailableHole() == 0) {
                        reservationTeeTimeExtended.setHoles(selectedHoles);
                        if (reservationTeeTimeExtended.getPlayers() != null) {
                            for (PlayerTeeTime playerTeeTime : reservationTeeTimeExtended.getPlayers()) {
                                if (playerTeeTime.isHolesEditable()) {
                                    playerTeeTime.setHoles(selectedHoles);
                                }
                            }
                        }
                    }
                }
            }

            vOps.refreshGolfers();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
        This method will handle holes selection for the individual player
     */
    @Override
    public void handleHolesIndividual(int noOfHoles, MultiReservationViewable reservationViewable) {
        try {
            ReservationTeeTimeExtended reservationTeeTimeExtended = reservationViewable.getReservationTeeTime();

            // Tapping the hole count a reservation already has toggles it: 9 becomes 18 and 18
            // becomes 9.
            if ((reservationTeeTimeExtended.getHoles() == noOfHoles) && (noOfHoles == 9)) {
                noOfHoles = 18;
            } else if ((reservationTeeTimeExtended.getHoles() == noOfHoles) && (noOfHoles == 18)) {
                noOfHoles = 9;
            }

            // As in handleHoles, reservations fixed by the slot keep their holes.
            if (reservationTeeTimeExtended.getAvailableHole() == 0) {
                reservationTeeTimeExtended.setHoles(noOfHoles);
                if (reservationTeeTimeExtended.getPlayers() != null) {
                    for (PlayerTeeTime playerTeeTime : reservationTeeTimeExtended.getPlayers()) {
                        if (playerTeeTime.isHolesEditable()) {
                            playerTeeTime.setHoles(noOfHoles);
                        }
                    }
                }
            }
            vOps.refreshGolfers();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
        This method will be called to pass the following parameters to the manager for data loading / Reservation
        depending upon the state of the screen
     */
    @Override
    public void createCriteria(TimeSlotTeeTime timeSlotTeeTime, Course course, ArrayList<ReservationTeeTimeExtended> reservations, CourseViewTeeTime courseViewTeeTime) {
        try {
            // Without a course view and a tee slot no request is built and nothing is loaded.
            if (getCourseViewTeeTime() != null && getTeeSlot() != null) {
                vOps.updateSheetRequestHeader(this.getSheetRequestHeader());

                courseResourceSearchCriteria = new CourseResourceSearchCriteria(course.getCourseId(), courseViewTeeTime.getDate());
                teeTimeReservationRequest = new TeeTimeMultiReservationRequest();
                teeTimeReservationRequest.setSheetRequestHeader(this.getSheetRequestHeader());
                teeTimeReservationRequest.setTeeTimeReservations(reservationTeeTimes);

                criteria = new TeeTimeDataCriteria(getCourseViewTeeTime(), timeSlotTeeTime, teeSlot, courseResourceSearchCriteria, teeTimeReservationRequest, lotteryCriterias);
                criteria.setMemberId(getMemberId());
                criteria.setCourseViewSearchCriteria(bookTeeTimeDataHolder.getCourseViewSearchCriteria());
                // More than one consecutive slot asks for consecutive slots; otherwise the nearest
                // slot is requested.
                if (this.getNoOfConsectiveSlots() > 1) {
                    criteria.setPopulateConsecutiveSlots(true);
                    criteria.setNumberOfConsecutiveSlots(this.getNoOfConsectiveSlots());
                } else {
                    criteria.setPopulateNearestSlot(true);
                }
                // Slot type 7 with a positive lottery id marks a lottery request; slots are not
                // locked and nearest-slot lookup is turned off.
                if ((teeSlot.getTeeSlotType() == 7) && (teeSlot.getLottery() != null) && (teeSlot.getLottery().getLotteryId() > 0)) {
                    lotteryReservation = true;
                    criteria.setLockSlot(false);
                    criteria.setPopulateLotteryData(true);
                    criteria.setPopulateNearestSlot(false);
                    LotteryCriteria lotteryCriteria = new LotteryCriteria();
                    lotteryCriteria.setMemberId(getMemberId());
                    lotteryCriteria.setLotteryId(teeSlot.getLottery().getLotteryId());
                    lotteryCriteria.setRequestedTime(getReservation().getTime());
                    lotteryCriteria.setSiteId(getCourse().getSiteId());
                    lotteryCriteria.setCompanyId(getCourse().getCompanyId());
                    ArrayList<LotteryCriteria> lotteryCafeterias = new ArrayList<>();
                    lotteryCafeterias.add(lotteryCriteria);
                    criteria.setLotteryCriterias(lotteryCafeterias);
                } else if ((getReservationLottery() != null)) {
                    lotteryReservation = true;
                    criteria.setLockSlot(false);
                    criteria.setPopulateNearestSlot(false);
                    criteria.setPopulateLotteryData(true);
                    LotteryCriteria lotteryCriteria = new LotteryCriteria();
                    lotteryCriteria.setMemberId(getMemberId());
                    lotteryCriteria.setLotteryId(getReservationLottery().getLotteryId());
                    lotteryCriteria.setRequestedTime(getReservation().getTime());
                    lotteryCriteria.setSiteId(getCourse().getSiteId());
                    lotteryCriteria.setCompanyId(getCourse().getCompanyId());
                    ArrayList<LotteryCriteria> lotteryCafeterias = new ArrayList<>();
                    lotteryCafeterias.add(lotteryCriteria);
                    criteria.setLotteryCriterias(lotteryCafeterias);
                }

                // A positive id on the first reservation means an existing booking: it is loaded
                // and no nearest slot is looked up. The id set comes from the reservation field,
                // not the list.
                if (reservations.get(0).getReservationId().intValue() > 0) {
                    criteria.setReservationId(reservation.getReservationId());
                    criteria.setPopulateReservation(true);
                    criteria.setPopulateNearestSlot(false);
                }
                // Group-block slots also fetch group member ids for the first reservation's date
                // and time.
                if (teeSlot.getGroupBlock() != null && teeSlot.getGroupBlock().getGroupId() > 0) {
                    criteria.setPopulateGroupMemberIds(true);
                    ArrayList<GroupMemberCriteria> groupMemberCriterias = new ArrayList<>();

                    String date = reservationTeeTimes.get(0).getDate();
                    String time = reservationTeeTimes.get(0).getTime();
                    GroupMemberCriteria groupMemberCriteria = new GroupMemberCriteria(teeSlot.getGroupBlock().getGroupId(), date, time, member.getCompanyId());
                    groupMemberCriterias.add(groupMemberCriteria);
                    groupBlockSlot = true;

                    criteria.setGroupMemberCriterias(groupMemberCriterias);
                }

                // a slot with a player slot of status 2 is not a fresh slot
                if (teeSlot.getPlayerSlots() != null && !teeSlot.getPlayerSlots().isEmpty()) {
                    for (PlayerSlot playerSlot : teeSlot.getPlayerSlots()) {
                        if ((playerSlot != null) && (playerSlot.getStatus() == 2)) {
                            criteria.setFreshSlot(false);
                            break;
                        }
                    }
                }

                vOps.showLoaders();

                teeTimeManager.loadTeeTimeData(criteria, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOps.hideLoaders();
                        if (response.isValid()) {
                            try {
                                TeeTimeData teeTimeData = (TeeTimeData) response.getResponse();
                                if (teeTimeData != null) {
                                    // Non-lottery bookings need the slot to be locked for this
                                    // member; if it was not, the screen is closed. A null payload
                                    // or an invalid response only hides the loaders.
                                    if (teeTimeData.isSlotLocked() || lotteryReservation) {
                                        manageReservationData(teeTimeData);
                                    } else {
                                        vOps.navigateBack();
                                        vOps.showMessage("Slot not available at this time");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                vOps.showMessage("Something went wrong");
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
