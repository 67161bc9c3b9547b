package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import android.content.Context;
import android.os.Handler;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.teetime.Course;
import com.normevo.greyocc.dao.teetime.CourseResourceSearchCriteria;
import com.normevo.greyocc.dao.teetime.CourseViewTeeTime;
import com.normevo.greyocc.dao.teetime.LotteryCriteria;
import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerSlot;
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

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {
    private final TeeTimeVOpsExtended vOps;
    private final BookTeeTimeDataHolder bookTeeTimeDataHolder;
    private final boolean editReservation;
    private final boolean fromSheet;
    private final Context context;
    private final Member member;
    private static final String TBD = "TBD";
    private static final int ADDITIONAL_GUEST = 1;
    private static final int PRIVATE_RESOURCE_ID = 5;
    private static final int TBD_MEMBER = 2;
    private static final int REMOVE_MEMBER = 3;
    private static final int REFRESH_WHOLE = -1;

    private PlayerTeeTime billReservee;
    private ArrayList<MemberBuddy> memberGuests;
    private boolean buddyEnabled;
    private ArrayList<Integer> invitations;
    private CourseViewTeeTime courseViewTeeTime;
    private Course course;
    private int noOfConsectiveSlots;
    private PlayerTeeTime selectedPlayerTeeTime;
    private TeeTimeProperties teeTimeProperties;
    private SheetRequestHeader sheetRequestHeader;
    private int memberId;
    private ReservationTeeTimeExtended reservationTeeTime;
    private int maxPlayers;
    private String defaultResourceLabel;
    private TimeSlotTeeTime timeSlotTeeTime;
    private String parentRowTime;
    private TeeSlot teeSlot;
    private int defaultNoOfPlayers;
    private boolean groupBlockSlot;
    private ArrayList<ResourceTeeTime> resources;
    private ArrayList<ReservationTeeTimeExtended> lastReservations;
    private boolean hideLastReservations;
    private String earlistTiming;
    private String latestTiming;
    private CourseResourceSearchCriteria courseResourceSearchCriteria;
    private TeeTimeDataCriteria criteria;
    private ArrayList<ResourceTeeTime> resourceTeeTimesTemp;
    private ResourceTeeTime defaultResource;
    private ArrayList<TeeSlotProperty> teeSlotProperties;
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;
    private ArrayList<PlayerTeeTime> playersToSend;
    private ArrayList<PlayerTeeTime> playerTeeTimesDisabled;
    private MultiReservationViewable multiReservationViewable;
    private MultiReservationViewable multiReservationViewableLottery;
    private int selectedPlayerIndex;
    private int selectedHoles = 18;

    private ArrayList<ArrayList<Integer>> groupIds;
    private String reservationNote;
    private boolean lotteryReservation;
    private String selectedLatestTime;
    private String selectedEarliestTime;
    private String PLAYER_STATUS_RESERVED = "Reserved";
    private final String SOME_THING_WENT_WRONG = "Something went wrong";
    private LotteryReservationTeeTimeExtended reservationLottery;

    private Date selectedDate;
    private MemberManager memberManager = null;
    private TeeTimeManager teeTimeManager = null;
    private ReservationTeeTimeExtended reservation = new ReservationTeeTimeExtended();
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes = new ArrayList<>();
    private ArrayList<LotteryCriteria> lotteryCriterias = new ArrayList<>();
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes = new ArrayList<>();

    private TeeTimeData teeTimeData;
    private ArrayList<PlayerTeeTime> playerTeeTimes = new ArrayList<>();
    private HashMap<Integer, ArrayList<LotteryTimeModel>> lotteryTimeModelHashMap = new HashMap<>();
    private ArrayList<MultiReservationViewable> reservationViewables;
    private boolean syncFlag;

    private final int HOLES_9 = 9;
    private final int HOLES_18 = 18;
    private ArrayList<ReservationTeeTimeExtended> reservationsToSend;

    private int DEFAULT_TIME = 15;
    int time = 1;
    int seconds = 59;
    private Handler handlerCountDown = new Handler();
    private Runnable runnable;
    private ArrayList<ResourceTeeTime> customResources = new ArrayList<>();
    private ArrayList<Member> buddies = new ArrayList<>();
    private boolean ignoreWarning;
    private ArrayList<MemberBuddy> buddiesSearched;

    private final String STR_EARLIEST = "Earliest: ";
    private ArrayList<LotteryTime> alternateLotteryTimes = null;
    private final String STR_LATEST = "Latest: ";
    private ArrayList<LotteryTimeModel> lotteryTimings;
    private ArrayList<String> selectedTimings = new ArrayList<>();
    private int availableCount;
    private boolean lottery;

    private int minimumPlayers = 0;

    private HashMap<String, String> playerResourcesMap = new HashMap<>();
    private HashMap<Integer, ResourceTeeTime> playerCustomResources = new HashMap<>();
    private boolean editingAllowed = true;
    private int MENU_TYPE_BUDDY = 0;
    private int MENU_TYPE_MEMBER = 1;
    private int MENU_TYPE_GUEST = 2;
    private int MENU_TYPE_GUEST_MEMBER = 3;
    private ArrayList<MemberCustomPreferences> customPreferences;

    private final String SLOT_NOT_AVAILABLE_MESSAGE = "Slot not available at this time";

    private boolean membersloaded;
    private boolean addedInvited;
    private boolean caddyAllowed;
    private boolean timeOut;
    private int enabledFields;

    /**
     * Reads the time slot, course, sheet header and properties from the holder.
     * getTimeSlotTeeTime().getTees() must hold at least one TeeSlot, since element 0 becomes the
     * working tee slot, and the course view must carry a course.
     */
    public TeeTimePOpsImplV2(Context context, BookTeeTimeDataHolder bookTeeTimeDataHolder, int memberId,
                             TeeTimeVOpsExtended vOps, Member member,
                             boolean editReservation, boolean fromSheet) {
        this.member = member;
        this.memberManager = new MemberManager(context);
        this.teeTimeManager = new TeeTimeManager(context);
        this.vOps = vOps;
        this.context = context;
        setTimeSlotTeeTime(bookTeeTimeDataHolder.getTimeSlotTeeTime());
        setParentRowTime(bookTeeTimeDataHolder.getParentRowTime());
        setCourseViewTeeTime(bookTeeTimeDataHolder.getCourseViewTeeTime());
        setSheetRequestHeader(bookTeeTimeDataHolder.getSheetRequestHeader());
        setReservationTeeTime(bookTeeTimeDataHolder.getReservationTeeTimeExtended());
        setNoOfConsectiveSlots(bookTeeTimeDataHolder.getNoOfConnectiveSlots());
        setCourse(getCourseViewTeeTime().getCourse());
        setTeeTimeProperties(bookTeeTimeDataHolder.getTeeTimeProperties());
        setTeeSlot((TeeSlot) getTimeSlotTeeTime().getTees().get(0));
        setMemberId(memberId);
        // The resource placeholder is built from the configured label, so a label of "Cart" gives
        // "Select Cart".
        setDefaultResourceLabel("Select " + getTeeTimeProperties().getResourceLabel());
        setBuddyEnabled(bookTeeTimeDataHolder.isBuddyEnabled());
        this.editReservation = editReservation;
        this.bookTeeTimeDataHolder = bookTeeTimeDataHolder;
        // The view receives the sheet header before any other view call, so it is set while the
        // rest of the screen is still being built.
        vOps.loadSheetRequestHeader(getSheetRequestHeader());
        this.fromSheet = fromSheet;
        // Resource codes mapped to their display labels
        playerResourcesMap.put("Cart", "Cart Rental");
        playerResourcesMap.put("C/W", "Personal Cart");
        playerResourcesMap.put("Pull Cart", "Speed Cart");
        playerResourcesMap.put("Walk", "Walk");
    }

    @Override
    public void manageNewReservation(BookTeeTimeDataHolder bookTeeTimeDataHolder) {
        try {
            vOps.hideHoleView();
            getMemberCustomPreferences(getMemberId());
            setDefaultNoOfPlayers(getCourse().getDefaultNoOfPlayers());
            maxPlayers = teeSlot.getNoOfFreePlayerSlots();
            // When the golfer count is hidden, players already sitting in the slot (reference id
            // above zero) are marked as not part of this reservation and collected as disabled
            // entries; the list is created lazily and stays null if none are found.
            if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                for (PlayerSlot slot : teeSlot.getPlayerSlots()) {
                    if (slot != null && slot.getPlayer() != null && slot.getPlayer().getReferenceId() > 0) {
                        if (playerTeeTimesDisabled == null) {
                            playerTeeTimesDisabled = new ArrayList<>();
                        }
                        slot.getPlayer().setReservationPart(false);
                        playerTeeTimesDisabled.add(slot.getPlayer());
                    }
                }
            }
            // Starts from all free slots. When the golfer count is shown it is capped at the
            // course default, and in every case at maxPlayers; for example 4 free and a default of
            // 2 gives 2.
            selectedPlayerIndex = teeSlot.getNoOfFreePlayerSlots();
            if (teeTimeProperties.getShowNumberOfGolfers() > 0) {
                selectedPlayerIndex = Math.min(selectedPlayerIndex, getDefaultNoOfPlayers());
            }
            if (maxPlayers < selectedPlayerIndex) {
                selectedPlayerIndex = maxPlayers;
            }
            // The view takes a zero-based position, hence the minus one. With no free slots the
            // position is -1.
            vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
            // Number of slots that carry their own available hole count
            int count = 0;
            // More than one time slot means a multi-slot booking, and each slot gets its own
            // reservation. A single slot or a null list uses the shared reservation field below.
            if (bookTeeTimeDataHolder.getTimeSlotTeeTimes() != null && bookTeeTimeDataHolder.getTimeSlotTeeTimes().size() > 1) {
                for (TimeSlotTeeTime timeSlotTeeTime : bookTeeTimeDataHolder.getTimeSlotTeeTimes()) {
                    // This local teeSlot hides the field. The cross-over checks and reservation
                    // values here come from each slot's own first tee, not from the slot chosen in
                    // the constructor.
                    TeeSlot teeSlot = (TeeSlot) timeSlotTeeTime.getTees().get(0);
                    if (teeSlot != null) {
                        ReservationTeeTimeExtended reservation = new ReservationTeeTimeExtended();
                        // Cross-over is shown only when the slot has a cross-over time slot and
                        // either offers 18 holes or the course has 18 holes. The inner null checks
                        // always pass here, because the first branch already handled a null
                        // cross-over slot. Each iteration overwrites the previous one's show or
                        // hide, so the last slot decides.
                        if (teeSlot.getCrossOverTimeSlot() == null) {
                            vOps.hideCrossOver();
                        } else if (teeSlot.getAvailableHole() != null && teeSlot.getAvailableHole() == 18) {
                            if (teeSlot.getCrossOverTimeSlot() != null) {
                                vOps.showCrossOver(getCourse().getCourseName(), teeSlot.getCrossOverTimeSlot().getCrossOverCourseName());
                            } else {
                                vOps.hideCrossOver();
                            }
                        } else if (getCourse().getHoles() == 18) {
                            if (teeSlot.getCrossOverTimeSlot() != null) {
                                vOps.showCrossOver(getCourse().getCourseName(), teeSlot.getCrossOverTimeSlot().getCrossOverCourseName());
                            } else {
                                vOps.hideCrossOver();
                            }
                        } else {
                            vOps.hideCrossOver();
                        }

                        if (teeSlot.getGroupBlock() != null) {
                            reservation.setGroupId(teeSlot.getGroupBlock().getGroupId());
                        }

                        reservation.setReservationStartTime(timeSlotTeeTime.getTime());
                        reservation.setTime(timeSlotTeeTime.getTime());
                        reservation.setDate(getCourseViewTeeTime().getDate());
                        // Holes come from the course, while the slot's own availability is stored
                        // separately in availableHole, with 0 meaning the slot reported none.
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
                        if (teeSlot.getAvailableHole() != null) {
                            count++;
                            reservation.setAvailableHole(teeSlot.getAvailableHole());
                        } else {
                            reservation.setAvailableHole(0);
                        }
                        reservationTeeTimes.add(reservation);
                    }
                }
                // The global golfer selector is hidden only when every slot built here reported an
                // available hole count. Slots whose first tee is null are skipped and do not
                // count.
                if (count == reservationTeeTimes.size()) {
                    vOps.hideGlobalGolfers();
                }
            } else {
                // In the single-slot path an 18-hole course is forced whenever a cross-over exists
                // but the slot does not report 18 available holes. This changes the shared Course
                // object before holes are set on the reservation.
                if (teeSlot != null) {
                    if (teeSlot.getCrossOverTimeSlot() == null) {
                        vOps.hideCrossOver();
                    } else if (teeSlot.getAvailableHole() != null && teeSlot.getAvailableHole() == 18) {
                        if (teeSlot.getCrossOverTimeSlot() != null) {
                            vOps.showCrossOver(getCourse().getCourseName(), teeSlot.getCrossOverTimeSlot().getCrossOverCourseName());
                        } else {
                            vOps.hideCrossOver();
                        }
                    } else {
                        if (teeSlot.getCrossOverTimeSlot() != null) {
                            getCourse().setHoles(18);
                            vOps.showCrossOver(getCourse().getCourseName(), teeSlot.getCrossOverTimeSlot().getCrossOverCourseName());
                        } else {
                            vOps.hideCrossOver();
                        }
                    }
                    if (teeSlot.getGroupBlock() != null) {
                        reservation.setGroupId(teeSlot.getGroupBlock().getGroupId());
                    }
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
                    // Unlike the multi-slot path, this single reservation does not add to any
                    // counter, so the global golfer selector is never hidden from this path.
                    reservation.setAvailableHole(teeSlot.getAvailableHole() != null ? teeSlot.getAvailableHole() : 0);
                    reservationTeeTimes.add(reservation);
                }
            }
            // Criteria are built after reservationTeeTimes is filled, so they cover every
            // reservation created above.
            createCriteria(timeSlotTeeTime, course, reservationTeeTimes, courseViewTeeTime);
            manageNoOfHoles(getCourse(), teeSlot);
            vOps.showCommentsLabel(getTeeTimeProperties().getNotesLabel());
            vOps.showCourseName(getCourseViewTeeTime().getCourse().getCourseName() + " Course");
            // The "Booking for" date line appears only for bookings of fewer than two consecutive
            // slots; otherwise the timing info is hidden.
            if (getNoOfConsectiveSlots() < 2) {
                // Dates arrive as MM/dd/yyyy and are shown as MMM dd yyyy, so 03/05/2024 is
                // displayed as Mar 05 2024.
                vOps.showCourseTimingInfo("Booking for " + Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
            } else {
                vOps.hideCourseTimingsInfo();
            }
            vOps.showDate(Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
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
            // The editable maximum is the current players plus the slot's free places; for example
            // 3 booked and 1 free gives 4. The default is set before the zero fallback below, so
            // it can stay 0 while maxPlayers becomes the slot's total player slot count.
            maxPlayers = getReservation().getPlayers().size() + teeSlot.getNoOfFreePlayerSlots();
            setDefaultNoOfPlayers(maxPlayers);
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
            // handleHoles runs after manageNoOfHoles, so the reservation's stored hole count
            // replaces whatever default the course setup applied.
            handleHoles(getReservation().getHoles());
            // A hidden golfer count selects the full maximum. Otherwise the current player count
            // is selected, which the view then receives minus one as a zero-based position.
            if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                selectedPlayerIndex = maxPlayers;
            } else {
                selectedPlayerIndex = getReservation().getPlayers().size();
            }
            // The reservation added here is the shared field set just above, so criteria are built
            // for this single edited reservation.
            reservationTeeTimes.add(reservation);
            createCriteria(timeSlotTeeTime, course, reservationTeeTimes, courseViewTeeTime);
            vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
            // Buddy ids are stored as strings and parsed to integers. A non-numeric id stops the
            // loop and skips manageInvitationsIdsForBuddies, though ids already parsed stay in
            // invitations.
            if (getReservation().getMemberBuddyIds() != null && getReservation().getMemberBuddyIds().length > 0) {
                try {
                    for (int i = 0; i < getReservation().getMemberBuddyIds().length; i++) {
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

            vOps.enableCommentsBox();
            // Properties are applied after the comments box is enabled, so their settings can
            // change the state just set.
            applyTeeTimeProperties(teeTimeProperties);
            // A full cancel permission takes precedence over a partial one. Only the partial-only
            // path turns off delete-for-everyone, and both paths use activity type 21.
            if (getReservation().isAllowCancelReservation()) {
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
            // View-only mode applies only when the reservation is not editable and the viewer is
            // not an invited buddy. Partial cancellation then swaps the reserve button for a
            // cancellation button.
            if (getReservation() != null && !getReservation().isEditable() && !getReservation().isViewerIsInvitedBuddy()) {
                applyViewOnlyMode();
                if (getReservation().isAllowPartialCancelReservation()) {
                    vOps.hideReserveButton();
                    vOps.showCancellationButton();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
