package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import android.content.Context;
import android.os.Handler;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.teetime.Course;
import com.normevo.greyocc.dao.teetime.CourseResourceSearchCriteria;
import com.normevo.greyocc.dao.teetime.CourseViewTeeTime;
import com.normevo.greyocc.dao.teetime.LotteryCriteria;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ResourceTeeTime;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.teetime.TeeSlot;
import com.normevo.greyocc.dao.teetime.TeeSlotProperty;
import com.normevo.greyocc.dao.teetime.TeeTimeData;
import com.normevo.greyocc.dao.teetime.TeeTimeDataCriteria;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.greyocc.model.BookTeeTimeDataHolder;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.member.MemberCustomPreferences;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Deprecated presenter for booking or editing one or more tee-time reservations. It keeps the
 * booking state and pushes every display change through TeeTimeVOps.
 */
@Deprecated
public class TeeTimePOpsImpl implements TeeTimePOps {

    private TeeTimeProperties teeTimeProperties;
    private TimeSlotTeeTime timeSlotTeeTime;
    private String parentRowTime;
    private CourseViewTeeTime courseViewTeeTime;
    private SheetRequestHeader sheetRequestHeader;
    private ReservationTeeTimeExtended reservationTeeTime;
    private int noOfConsectiveSlots;
    private Course course;
    private TeeSlot teeSlot;
    private int memberId;
    private int defaultNoOfPlayers;
    private MemberManager memberManager = null;
    private TeeTimeManager teeTimeManager = null;
    private TeeTimeDataCriteria criteria;
    private CourseResourceSearchCriteria courseResourceSearchCriteria;
    private ArrayList<ResourceTeeTime> resources;
    private ArrayList<ResourceTeeTime> resourceTeeTimesTemp;
    private String defaultResourceLable;
    private ResourceTeeTime defaultResource;
    private boolean hideLastReservations;
    private int maxPlayers;
    private boolean caddyAllowed;
    private boolean buddyEnabled;
    private int enabledFields;
    private int selectedPlayerIndex;
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;
    private ReservationTeeTimeExtended reservation = new ReservationTeeTimeExtended();
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes = new ArrayList<>();
    private ArrayList<LotteryCriteria> lotteryCriterias = new ArrayList<>();
    private ArrayList<TeeSlotProperty> teeSlotProperties;
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes = new ArrayList<>();
    private ArrayList<PlayerTeeTime> playerTeeTimes = new ArrayList<>();
    private HashMap<Integer, ArrayList<LotteryTimeModel>> lotteryTimeModelHashMap = new HashMap<>();
    private int availableCount;
    private   boolean timeOut;
    private PlayerTeeTime billReservee;
    private ArrayList<MemberCustomPreferences> customPreferences;
    private ArrayList<ReservationTeeTimeExtended> lastReservations;
    private String PLAYER_STATUS_RESERVED ="Reserved";
    private Date selectedDate;
    private final int HOLES_9=9;
    private final int HOLES_18=18;
    private int selectedHoles=HOLES_18;
    private int DEFAULT_TIME =15;
    int time = 1;
    int seconds = 59;
    private Handler handlerCountDown = new Handler();
    private Runnable runnable;

    private String reservationNote;

    private boolean lottery;
    private String latestTiming;
    private String earlistTiming;
    private String selectedLatestTime;
    private String selectedEarliestTime;
    private boolean ignoreWarning;
    private ArrayList<ResourceTeeTime> customResources = new ArrayList<>();
    private ArrayList<Member> buddies = new ArrayList<>();
    private boolean lotteryReservation;
    private  ArrayList<LotteryTimeModel> lotteryTimings;
    private  MultiReservationViewable multiReservationViewable;
    private  ArrayList<MultiReservationViewable> reservationViewables;
    private  final String STR_EARLIEST ="Earliest: ";
    private  final String STR_LATEST ="Latest: ";
    private  MultiReservationViewable multiReservationViewableLottery;
    private ArrayList<Integer> invitations;
    private ArrayList<LotteryTime> alternateLotteryTimes=null;
    private  ArrayList<String> selectedTimings = new ArrayList<>();
    private int minimumPlayers =0;
    private TeeTimeData teeTimeData;
    private static final int REMOVE_MEMBER = 2;
    private final  String SOME_THING_WENT_WRONG="Something went wrong";
    private static final String TBD = "TBD";
    private final Member member;
    private final TeeTimeVOps vOps;
    private final Context context;
    private final boolean editReservation;
    private final BookTeeTimeDataHolder bookTeeTimeDataHolder;


    /**
     * Every value comes from the data holder at construction. The time slot must have at least one
     * tee, or the constructor throws.
     */
    public TeeTimePOpsImpl(Context context,
                    BookTeeTimeDataHolder bookTeeTimeDataHolder,
                    int memberId,
                    TeeTimeVOps teeTimeVOps,
                    Member member,
                    boolean editReservation
                    ) {
        this.member = member;
        memberManager = new MemberManager(context);
        teeTimeManager=new TeeTimeManager(context);
        vOps = teeTimeVOps;
        this.context=context;
        setTimeSlotTeeTime(bookTeeTimeDataHolder.getTimeSlotTeeTime());
        setParentRowTime(bookTeeTimeDataHolder.getParentRowTime());
        setCourseViewTeeTime(bookTeeTimeDataHolder.getCourseViewTeeTime());
        setSheetRequestHeader(bookTeeTimeDataHolder.getSheetRequestHeader());
        setReservationTeeTime(bookTeeTimeDataHolder.getReservationTeeTimeExtended());
        setNoOfConsectiveSlots(bookTeeTimeDataHolder.getNoOfConnectiveSlots());
        setCourse(getCourseViewTeeTime().getCourse());
        setTeeTimeProperties(bookTeeTimeDataHolder.getTeeTimeProperties());
        // Only the first tee of the held slot is kept. Later player counts, cross-over checks and
        // hole rules all read this tee.
        setTeeSlot(getTimeSlotTeeTime().getTees().get(0));
        setMemberId(memberId);
        setDefaultResourceLable("Select "+getTeeTimeProperties().getResourceLabel());
        setBuddyEnabled(bookTeeTimeDataHolder.isBuddyEnabled());
        this.editReservation = editReservation;
        this.bookTeeTimeDataHolder = bookTeeTimeDataHolder;
        // The view receives the sheet header here, before either manage method runs.
        vOps.loadSheetRequestHeader(getSheetRequestHeader());
    }

    @Override
    public void manageNewReservation(BookTeeTimeDataHolder bookTeeTimeDataHolder) {
        try {
            vOps.hideHoleView();
            getMemberCustomPreferences(getMemberId());
            int defaultNoOfPlayers = getCourse().getDefaultNoOfPlayers();
            setDefaultNoOfPlayers(defaultNoOfPlayers);
            maxPlayers = teeSlot.getNoOfFreePlayerSlots();
            selectedPlayerIndex = teeSlot.getNoOfFreePlayerSlots();
            // The starting player count is the smaller of the free slots and the course default.
            // For example, 3 free slots and a default of 4 give 3.
            selectedPlayerIndex = Math.min(selectedPlayerIndex, getDefaultNoOfPlayers());
            if (maxPlayers < selectedPlayerIndex) {
                selectedPlayerIndex = maxPlayers;
            }
            startTimer(getTeeTimeProperties().getHoldTime());

            if (teeSlot.getCrossOverTimeSlot() != null) {
                vOps.showCrossOver(getCourse().getCourseName(), teeSlot.getCrossOverTimeSlot().getCrossOverCourseName());
            }
            // The view takes a zero-based index, so 3 players are passed as index 2.
            vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
            // counts slots that come with their own fixed number of holes
            int globalHolesNo=0;
            // A null list or a single slot takes the single-reservation branch. That branch fills
            // the shared reservation field instead of new objects.
            if (bookTeeTimeDataHolder.getTimeSlotTeeTimes() != null && bookTeeTimeDataHolder.getTimeSlotTeeTimes().size() > 1) {
                for (TimeSlotTeeTime timeSlotTeeTime : bookTeeTimeDataHolder.getTimeSlotTeeTimes()) {
                    // This local teeSlot hides the field of the same name inside the loop only.
                    final TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
                    if (teeSlot != null) {
                        ReservationTeeTimeExtended reservationTeeTime = new ReservationTeeTimeExtended();

                        if (teeSlot.getCrossOverTimeSlot() == null) {
                            vOps.hideCrossOver();
                        } else {
                            if (teeSlot.getAvailableHole() == null) {
                                // A cross-over slot without a fixed hole count sets the shared
                                // Course to 18 holes. Every reservation built after this and
                                // manageNoOfHoles then see 18.
                                getCourse().setHoles(18);
                            }
                        }
                        if (teeSlot.getGroupBlock() != null)
                            reservationTeeTime.setGroupId(teeSlot.getGroupBlock().getGroupId());
                        reservationTeeTime.setReservationStartTime(timeSlotTeeTime.getTime());
                        reservationTeeTime.setTime(timeSlotTeeTime.getTime());
                        reservationTeeTime.setDate(getCourseViewTeeTime().getDate());
                        reservationTeeTime.setHoles(getCourse().getHoles());
                        reservationTeeTime.setAreaId(getCourse().getCourseId());
                        reservationTeeTime.setReservationDate(getCourseViewTeeTime().getDate());
                        reservationTeeTime.setCourseId(getCourse().getCourseId());
                        reservationTeeTime.setCourse(getCourse());
                        reservationTeeTime.setStatusText("Reserved");
                        reservationTeeTime.setTeeOff(teeSlot.getTeeOff());
                        reservationTeeTime.setTeeOffLabel(teeSlot.getTeeOffLabel());
                        reservationTeeTime.setTimeIntervalOrder(teeSlot.getTimeIntervalOrder());
                        reservationTeeTime.setNoOfFreePlayerSlots(teeSlot.getNoOfFreePlayerSlots());
                        reservationTeeTime.setMemberId(getMemberId());
                        // An availableHole of 0 marks a slot whose hole count can follow the
                        // global selection, and handleHoles updates only such reservations. Slots
                        // with a fixed count are tallied in globalHolesNo.
                        if (teeSlot.getAvailableHole() != null) {
                            globalHolesNo++;
                            reservationTeeTime.setAvailableHole(teeSlot.getAvailableHole());
                        }
                        else
                        {
                            reservationTeeTime.setAvailableHole(0);
                        }
                        reservationTeeTimes.add(reservationTeeTime);
                    }
                }
                // The global golfer selector is hidden when every slot has a fixed hole count. It
                // is also hidden when no slot had a tee, because both numbers are then 0.
                if(globalHolesNo==reservationTeeTimes.size())
                {
                    vOps.hideGlobalGolfers();
                }
            } else {

                if (teeSlot != null) {
                    if (teeSlot.getCrossOverTimeSlot() == null) {
                        vOps.hideCrossOver();
                    } else {
                        if (teeSlot.getAvailableHole() == null) {
                            getCourse().setHoles(18);
                        }
                    }
                    if (teeSlot.getGroupBlock() != null)
                        reservation.setGroupId(teeSlot.getGroupBlock().getGroupId());
                    reservation.setReservationStartTime(getTimeSlotTeeTime().getTime());
                    reservation.setTime(getTimeSlotTeeTime().getTime());
                    reservation.setDate(getCourseViewTeeTime().getDate());
                    reservation.setHoles(getCourse().getHoles());
                    reservation.setAreaId(getCourse().getCourseId());
                    reservation.setReservationDate(getCourseViewTeeTime().getDate());
                    reservation.setCourseId(getCourse().getCourseId());
                    reservation.setCourse(getCourse());
                    reservation.setStatusText("Reserved");
                    reservation.setTeeOff(teeSlot.getTeeOff());
                    reservation.setTeeOffLabel(teeSlot.getTeeOffLabel());
                    reservation.setTimeIntervalOrder(teeSlot.getTimeIntervalOrder());
                    reservation.setNoOfFreePlayerSlots(teeSlot.getNoOfFreePlayerSlots());
                    reservation.setMemberId(getMemberId());
                    // The single-slot path uses the same convention: no fixed hole count is stored
                    // as 0.
                    reservation.setAvailableHole(teeSlot.getAvailableHole()!=null?teeSlot.getAvailableHole():0);
                    reservationTeeTimes.add(reservation);
                }
            }
            // Criteria are built only after reservationTeeTimes holds every reservation for this
            // booking.
            createCriteria(timeSlotTeeTime,course,reservationTeeTimes,courseViewTeeTime);
            // The hole choice is taken from the first held tee and written onto the shared
            // reservation, not onto each slot's reservation.
            manageNoOfHoles(getCourse(), teeSlot);
            vOps.showCommentsLabel(getTeeTimeProperties().getNotesLabel());
            vOps.showCourseName(getCourseViewTeeTime().getCourse().getCourseName() + " Course");
            vOps.showCourseTimingInfo("Booking for " + Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
            startTimer(getTeeTimeProperties().getHoldTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void manageEditReservation(BookTeeTimeDataHolder bookTeeTimeDataHolder) {
        try {

            if (teeSlot.getCrossOverTimeSlot() == null) {
                vOps.hideCrossOver();
            }
            setReservation(bookTeeTimeDataHolder.getReservationTeeTimeExtended());
            // The limit is the current players plus the free slots. For example, 2 booked and 2
            // free give 4.
            maxPlayers = getReservation().getPlayers().size() + teeSlot.getNoOfFreePlayerSlots();
            // The default is stored before the fallback below, so it can stay 0 when the slot has
            // no free and no booked players.
            setDefaultNoOfPlayers(maxPlayers);
            if (maxPlayers == 0) {
                // With no players and no free slots, the limit falls back to the slot's total
                // number of player slots.
                maxPlayers = teeSlot.getPlayerSlots().size();
            }
            this.setReservation(bookTeeTimeDataHolder.getReservationTeeTimeExtended());
            getMemberCustomPreferences(getMemberId());
            vOps.showCommentsLabel(getTeeTimeProperties().getNotesLabel());
            vOps.showCourseName(getCourseViewTeeTime().getCourse().getCourseName() + " Course");
            vOps.showCourseTimingInfo("Booking for " + Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
            vOps.hideLottery();
            vOps.hideLastPlayButton();
            vOps.setReserveNowText("Update Now");
            vOps.showReservationNote(getReservation().getReservationNote());
            manageNoOfHoles(getCourse(), teeSlot);
            // The reservation's saved hole count replaces the one chosen by manageNoOfHoles just
            // above.
            handleHoles(getReservation().getHoles());
            // On edit, the starting index is the number of players already booked.
            selectedPlayerIndex = getReservation().getPlayers().size();
            reservationTeeTimes.add(reservation);
            createCriteria(timeSlotTeeTime,course,reservationTeeTimes,courseViewTeeTime);
            vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
            // Buddy ids arrive as strings and are parsed to ints. A non-numeric id throws inside
            // the inner try. The ids parsed so far then stay in invitations, and buddies is not
            // updated.
            if (getReservation().getMemberBuddyIds() != null && getReservation().getMemberBuddyIds().length > 0) {
                try {
                    for (int i = 0; i < getReservation().getMemberBuddyIds().length; i++) {
                        // The list is created lazily and only appended to, so repeated edits add
                        // to earlier ids.
                        if (invitations == null) {
                            invitations = new ArrayList<>();
                        }
                        String index = getReservation().getMemberBuddyIds()[i];
                        invitations.add(Integer.parseInt(index));
                    }
                    manageInvitationsIdsForBuddies(invitations);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            vOps
                    .enableCommentsBox();
            applyTeeTimeProperties(teeTimeProperties);
            // Full cancel takes priority. The partial-cancel branch is used only when full cancel
            // is not allowed.
            if (getReservation().isAllowCancelReservation()) {
                ConciergeReservation conciergeReservation = new ConciergeReservation(getReservation().getReservationId());
                conciergeReservation.setShowCancelReasonPopup(getReservation().isShowCancelReasonPopup());
                conciergeReservation.setCancelReasonMandatory(getReservation().isCancelReasonMandatory());
                conciergeReservation.setAllowPartialCancelReservation(getReservation().isAllowPartialCancelReservation());
                conciergeReservation.setDisplayMessage(getReservation().getDisplayMessage() != null ? getReservation().getDisplayMessage() : "");
                conciergeReservation.setActivityType(21);
                vOps.showCancelReservationButton(conciergeReservation);
            } else if (getReservation().isAllowPartialCancelReservation()) {
                ConciergeReservation conciergeReservation = new ConciergeReservation(getReservation().getReservationId());
                conciergeReservation.setShowCancelReasonPopup(getReservation().isShowCancelReasonPopup());
                conciergeReservation.setCancelReasonMandatory(getReservation().isCancelReasonMandatory());
                conciergeReservation.setAllowPartialCancelReservation(getReservation().isAllowPartialCancelReservation());
                conciergeReservation.setDisplayMessage(getReservation().getDisplayMessage() != null ? getReservation().getDisplayMessage() : "");
                conciergeReservation.setActivityType(21);
                // Partial cancel alone never offers deleting the reservation for everyone.
                conciergeReservation.setDeleteForEveryOneEnabled(false);
                vOps.showCancelReservationButton(conciergeReservation);
            }


            // Read-only mode applies only when the reservation is not editable and the viewer is
            // not an invited buddy.
            if (getReservation() != null && !getReservation().isEditable() && !getReservation().isViewerIsInvitedBuddy()) {
                applyViewOnlyMode();
                // A read-only reservation that allows partial cancel swaps the reserve button for
                // a cancellation button.
                if (getReservation().isAllowPartialCancelReservation()) {
                    vOps.hideReserveButton();
                    vOps.showCancellationButton();
                }
            }
            startTimer(getTeeTimeProperties().getHoldTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Locks every player row and every viewable of type 1, then refreshes the view. If
     * reservationViewables is null the loop throws, and the refresh and disabled view are skipped.
     */
    private void applyViewOnlyMode() {
        try {
            for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                playerTeeTime.setEditable(false);
                playerTeeTime.setDeletable(false);
                playerTeeTime.setShowTbd(false);
            }
            for (MultiReservationViewable reservationViewable : reservationViewables) {
                if (reservationViewable.getType() == 1) {
                    reservationViewable.setEditable(false);
                }
            }
            vOps.refreshGolfers();
            vOps.showDisabledView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Takes an Object and casts it to a list of Integer ids. Each id becomes a Member that holds
     * only that id. A failing cast is printed and swallowed.
     */
    private void manageInvitationsIdsForBuddies(Object object) {
        try {
            invitations = (ArrayList<Integer>) object;
            if (invitations != null) {
                ArrayList<Member> members = new ArrayList<>();
                for (int member1Id : invitations) {
                    Member member = new Member();
                    member.setMemberId(member1Id);
                    members.add(member);
                }
                saveBuddies(members);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Replaces the buddy list with the given members. An empty list just clears it.
     */
    private void saveBuddies(ArrayList<Member> members) {
        if (!members.isEmpty()) {
            buddies.clear();
            buddies.addAll(members);
        } else {
            buddies.clear();
        }
    }
    /**
     * A slot with a fixed hole count shows only that option and writes it onto the reservation.
     * Otherwise a 9-hole course shows only 9, and any other course shows both 9 and 18.
     */
    private void manageNoOfHoles(Course course, TeeSlot teeSlot) {
        try {
            if (teeSlot.getAvailableHole() != null) {
                getReservation().setHoles(teeSlot.getAvailableHole());
                if (teeSlot.getAvailableHole() == HOLES_9) {
                    vOps.show9Holes();
                    vOps.hide18Holes();
                } else {
                    vOps.hide9Holes();
                    vOps.show18Holes();
                }
                selectedHoles = teeSlot.getAvailableHole();
            } else {
                if (course.getHoles() == HOLES_9) {
                    vOps.show9Holes();
                    vOps.hide18Holes();
                } else {
                    vOps.show9Holes();
                    vOps.show18Holes();
                }
                selectedHoles = course.getHoles();
            }
            handleHoles(selectedHoles);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleHoles(int noOfHoles) {
        try {
            switch (noOfHoles) {
                case HOLES_9:
                    vOps.mark9Holes(HOLES_9);
                    // Per-player hole selection is adjusted only when 9 holes are chosen.
                    if (teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers()) {
                        if (reservationViewables != null) {
                            for (MultiReservationViewable reservationViewable : reservationViewables) {
                                manageIndividualHoles(reservationViewable, true);
                            }
                        }
                    }
                    break;
                case HOLES_18:
                    vOps.mark18Holes(HOLES_18);
                    break;
            }
            selectedHoles = noOfHoles;

            if (reservationTeeTimes != null) {
                for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationTeeTimes) {
                    // Only reservations with no fixed hole count follow the selection. Within
                    // those, only players whose holes are editable are changed.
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

}
