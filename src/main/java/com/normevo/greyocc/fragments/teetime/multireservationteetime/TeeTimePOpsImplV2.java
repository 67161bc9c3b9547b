/*
 * Runs a booking screen for one or more tee-time reservations, between the view callbacks in vOps
 * and the member and tee-time managers. The constructor copies slot, course and sheet data from
 * the data holder. manageNewReservation, manageEditReservation or manageEditLotteryReservations
 * then fill reservationTeeTimes and call createCriteria, whose server reply reaches
 * manageReservationData. There player rows are built and flattened into reservationViewables, slot
 * rules are fetched and a hold countdown starts. User actions edit these shared lists in place and
 * refresh rows by position. reserve and validateLotteryReservation send Gson copies, and
 * cleanDetails stops the timer and releases a locked slot.
 */
package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.teetime.Course;
import com.normevo.greyocc.dao.teetime.CourseResourceSearchCriteria;
import com.normevo.greyocc.dao.teetime.CourseResourceSearchCriteriaSlotTime;
import com.normevo.greyocc.dao.teetime.CourseViewTeeTime;
import com.normevo.greyocc.dao.teetime.GroupMemberCriteria;
import com.normevo.greyocc.dao.teetime.LotteryCriteria;
import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.LotteryReservationTime;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.MemberSearchHolder;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerSlot;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ResourceTeeTime;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.teetime.TeeSheetReservationResponse;
import com.normevo.greyocc.dao.teetime.TeeSlot;
import com.normevo.greyocc.dao.teetime.TeeSlotProperty;
import com.normevo.greyocc.dao.teetime.TeeSlotPropertyCriteria;
import com.normevo.greyocc.dao.teetime.TeeTimeData;
import com.normevo.greyocc.dao.teetime.TeeTimeDataCriteria;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TeeTimeReservationRequest;
import com.normevo.greyocc.dao.teetime.TeeTimeReservationRequestExtended;
import com.normevo.greyocc.dao.teetime.TeeTimeUtils;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.greyocc.model.BookTeeTimeDataHolder;
import com.normevo.greyocc.model.chat.BuddiesRequestForReservation;
import com.normevo.greyocc.model.chat.ModuleBuddiesSearchTeeTime;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.event.Message;
import com.normevo.greyocc.model.member.MemberCustomPreferences;
import com.normevo.greyocc.utils.Utilities;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {
    /**
     * The view contract this presenter drives. Every message, dialog, loader, row refresh, scroll
     * and navigation goes through it, and the constructor already pushes the sheet header to it
     * before the rest of setup runs.
     */
    private final TeeTimeVOpsExtended vOps;
    /**
     * Kept for later requests. createCriteria reads its course view search criteria, and the
     * single-slot header path in convertReservationsToViewable walks its list of time slots to
     * fill in missing hole options.
     */
    private final BookTeeTimeDataHolder bookTeeTimeDataHolder;
    /**
     * Fixed at construction. It decides whether player rows come from
     * editPlayersForEditReservation or addNewPlayersInReservation, whether TBD checks use the
     * saved reservation date or the course date, and several deletability, cancel and
     * private-resource branches.
     */
    private final boolean editReservation;
    /**
     * Only read when a single reservation is shown, where it turns on the back button of that
     * reservation's row.
     */
    private final boolean fromSheet;
    private final Context context;
    private final Member member;
    private static final String TBD = "TBD";
    private static final int ADDITIONAL_GUEST = 1;
    /**
     * Equals the literal 5 that getPrivateResource gives to resources built from a member's cart
     * reply, and that handleResourcesPicker looks for when an edited player already holds such a
     * resource.
     */
    private static final int PRIVATE_RESOURCE_ID = 5;
    private static final int TBD_MEMBER = 2;
    private static final int REMOVE_MEMBER = 3;
    /**
     * Equals the -1 that getPrivateResource treats as refresh every row instead of the row at one
     * position.
     */
    private static final int REFRESH_WHOLE = -1;

    /**
     * Reassigned for each guest copy in validateReservation and attached to that copied player as
     * the player billed for the guest.
     */
    private PlayerTeeTime billReservee;
    /**
     * Guest list set through setGuests. addPlayerTeeTime checks a row's reference id against it
     * before opening the external member editor.
     */
    private ArrayList<MemberBuddy> memberGuests;
    private boolean buddyEnabled;
    /**
     * Buddy member ids. Filled from saved reservation ids, from setInvitationIds, or by getBuddies
     * appending search results, and cleared whenever players arrive through either
     * onPlayersReceived method.
     */
    private ArrayList<Integer> invitations;
    private CourseViewTeeTime courseViewTeeTime;
    private Course course;
    /**
     * Above 1, createCriteria asks the server for that many consecutive slots and the timing
     * header is hidden; otherwise it asks for the nearest free slot and a plain booking date
     * header is shown.
     */
    private int noOfConsectiveSlots;
    /**
     * The player row whose member search is open. Set in addPlayerTeeTime and compared by equals
     * against the flat player list so that only one row stays selected.
     */
    private PlayerTeeTime selectedPlayerTeeTime;
    private TeeTimeProperties teeTimeProperties;
    private SheetRequestHeader sheetRequestHeader;
    private int memberId;
    private ReservationTeeTimeExtended reservationTeeTime;
    /**
     * Rows built per reservation. Starts as the slot's free player slots for a new booking or
     * booked plus free slots for an edit, and manageMemberRules rewrites it, either lowering it to
     * a slot's max rule or setting it to a reservation's row count when no max exists.
     */
    private int maxPlayers;
    private String defaultResourceLabel;
    private TimeSlotTeeTime timeSlotTeeTime;
    private String parentRowTime;
    private TeeSlot teeSlot;
    private int defaultNoOfPlayers;
    private boolean groupBlockSlot;
    /**
     * Course resources from the last TeeTimeData reply, with a None entry inserted at position 0
     * when the course does not require a resource. The resource picker lists these after any
     * private resource.
     */
    private ArrayList<ResourceTeeTime> resources;
    /**
     * Recent reservations from loadLastThreeReservations. Shown in the last-play dialog and copied
     * into rows by handleLastReservations.
     */
    private ArrayList<ReservationTeeTimeExtended> lastReservations;
    private boolean hideLastReservations;
    /**
     * Global lottery window, set only when handleEarliestAndLatestTimings runs with isGlobal true.
     * Both ends must be non-null before either lottery dialog opens in earliest-and-latest mode.
     */
    private String earlistTiming;
    private String latestTiming;
    private CourseResourceSearchCriteria courseResourceSearchCriteria;
    private TeeTimeDataCriteria criteria;
    /**
     * Options behind the open resource picker, in display order. manageResourcePicker indexes it
     * with the picked position, so it must come from the latest handleResourcesPicker call.
     */
    private ArrayList<ResourceTeeTime> resourceTeeTimesTemp;
    /**
     * The course resource whose name equals the course's default resource, ignoring case, or null
     * when none matches. Blank, reset and cleared rows all receive it.
     */
    private ResourceTeeTime defaultResource;
    /**
     * Rules from getTeeSlotCriteria, one per reservation in reservation order. validateReservation
     * reads minimum players by index and manageMemberRules reads max, min, free slots and caddie
     * flags by index.
     */
    private ArrayList<TeeSlotProperty> teeSlotProperties;
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;
    /**
     * Gson copy of playerTeeTimes made in validateReservation. Hidden and outside rows are removed
     * from it, and its size drives the empty-booking checks and the bill reservee lookup.
     */
    private ArrayList<PlayerTeeTime> playersToSend;
    /**
     * Players already seated on the slot, shown locked ahead of the new rows. manageNewReservation
     * fills it only when the golfer count selector is off, from player slots whose player has a
     * reference id above 0.
     */
    private ArrayList<PlayerTeeTime> playerTeeTimesDisabled;
    /**
     * Row whose resource picker is open, so manageResourcePicker knows which player receives the
     * chosen resource.
     */
    private MultiReservationViewable multiReservationViewable;
    /**
     * Row whose individual lottery times are being chosen. The individual branches of
     * handleEarliestAndLatestTimings and onLotteryTimingsReceived write to it.
     */
    private MultiReservationViewable multiReservationViewableLottery;
    /**
     * Golfer count, used as a one-based number in most places: rows at or past it start hidden,
     * and the view is given selectedPlayerIndex - 1 as a zero-based pick. onGlobalGolfer stores
     * the zero-based value it is given.
     */
    private int selectedPlayerIndex;
    /**
     * Hole count applied to reservations without a fixed hole count and to reset rows. Starts at
     * 18 and is replaced by manageNoOfHoles and handleHoles.
     */
    private int selectedHoles = 18;

    /**
     * Allowed member ids per group from TeeTimeData. handleLastReservations checks copied players
     * against the first list only.
     */
    private ArrayList<ArrayList<Integer>> groupIds;
    private String reservationNote;
    /**
     * Set by createCriteria for lottery slots or edited lottery requests. It lets a reply through
     * even when the slot is not locked, and it turns off the per-player hole choice.
     */
    private boolean lotteryReservation;
    private String selectedLatestTime;
    private String selectedEarliestTime;
    private String PLAYER_STATUS_RESERVED = "Reserved";
    private final String SOME_THING_WENT_WRONG = "Something went wrong";
    /**
     * Saved lottery request being edited. When non-null, createCriteria asks for lottery data for
     * its lottery id and convertReservationsToViewable follows the update-request flow.
     */
    private LotteryReservationTeeTimeExtended reservationLottery;

    /**
     * Booking date stored by the checkForTdbPlayers methods. The day rule in tbdRestricted reads
     * this field rather than its own date argument, so those methods must run first.
     */
    private Date selectedDate;
    private MemberManager memberManager = null;
    private TeeTimeManager teeTimeManager = null;
    /**
     * Reservation for a single slot, or the one being edited. A fresh instance exists from
     * construction so that getReservation is non-null before edit set-up replaces it.
     */
    private ReservationTeeTimeExtended reservation = new ReservationTeeTimeExtended();
    /**
     * Reservations on screen, one per booked slot. They are paired by index with timeSlotTeeTimes,
     * teeSlotProperties and alternateLotteryTimes throughout, so these lists must stay in the same
     * order.
     */
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes = new ArrayList<>();
    private ArrayList<LotteryCriteria> lotteryCriterias = new ArrayList<>();
    /**
     * Slots to book, aligned by index with reservationTeeTimes. Filled by
     * prepareConsectiveReservation and read by checkForTheRules and onRequestLottery.
     */
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes = new ArrayList<>();

    private TeeTimeData teeTimeData;
    /**
     * Every player row of every reservation in one list. It holds the same objects as the
     * reservations' own lists, so an edit through either is seen by both.
     */
    private ArrayList<PlayerTeeTime> playerTeeTimes = new ArrayList<>();
    /**
     * Chosen lottery time models keyed by reservation index. onLotteryTimingsReceived fills every
     * key for a global pick and one key for a single-row pick.
     */
    private HashMap<Integer, ArrayList<LotteryTimeModel>> lotteryTimeModelHashMap = new HashMap<>();
    /**
     * Flat row list handed to the view: each reservation row is followed by one type-2 row per
     * player, all carrying the reservation row's position as parentIndex. A player's position is
     * parentIndex + its index in the reservation + 1, the value given to refreshGolfersAt. With
     * two reservations of four players each, the second reservation row sits at 5 and its third
     * player at 5 + 2 + 1 = 8.
     */
    private ArrayList<MultiReservationViewable> reservationViewables;
    /**
     * Set once a booking succeeds, a share is chosen or a warning is accepted; exposed to callers
     * through isSyncFlag.
     */
    private boolean syncFlag;

    private final int HOLES_9 = 9;
    private final int HOLES_18 = 18;
    /**
     * Gson copy of reservationTeeTimes from validateReservation. It is trimmed and sent, leaving
     * the on-screen reservations and rows untouched.
     */
    private ArrayList<ReservationTeeTimeExtended> reservationsToSend;

    /**
     * Minutes counted down when the course does not hold reservations. time and seconds below are
     * the running minute and second of the countdown.
     */
    private int DEFAULT_TIME = 15;
    int time = 1;
    int seconds = 59;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds this
     * object. startTimer and cleanDetails both use it.
     */
    private Handler handlerCountDown = new Handler();
    private Runnable runnable;
    private ArrayList<ResourceTeeTime> customResources = new ArrayList<>();
    private ArrayList<Member> buddies = new ArrayList<>();
    /**
     * Set after the user answers Yes to a server warning. Every later send then marks all
     * reservations or lottery requests with ignoreWarning.
     */
    private boolean ignoreWarning;
    private ArrayList<MemberBuddy> buddiesSearched;

    private final String STR_EARLIEST = "Earliest: ";
    /**
     * Lottery time options from TeeTimeData, indexed like reservationTeeTimes; null until a reply
     * carries lottery times.
     */
    private ArrayList<LotteryTime> alternateLotteryTimes = null;
    private final String STR_LATEST = "Latest: ";
    /**
     * Latest global list of lottery time models, passed back to the picker when the global choice
     * is reopened.
     */
    private ArrayList<LotteryTimeModel> lotteryTimings;
    /**
     * Time strings picked for the request, used to build priority-ordered entries and the summary
     * shown on screen.
     */
    private ArrayList<String> selectedTimings = new ArrayList<>();
    private int availableCount;
    /**
     * True once the screen is building or updating a lottery request. It marks the release request
     * as lottery, hides caddie options and keeps TBD rule 1 off in checkForTdbPlayers.
     */
    private boolean lottery;

    /**
     * Minimum from the slot rules, kept for the last-play check; 0 means no check.
     */
    private int minimumPlayers = 0;

    /**
     * The keys are matched against a member's default resource name in
     * setDefaultResourceForPlayer; only the keys are read there.
     */
    private HashMap<String, String> playerResourcesMap = new HashMap<>();
    /**
     * Private resource per player reference id, first value kept. handleResourcesPicker shows it
     * ahead of the course resources.
     */
    private HashMap<Integer, ResourceTeeTime> playerCustomResources = new HashMap<>();
    /**
     * Cleared only by applyViewOnlyMode. While true, edit rows outside the reservation are fully
     * locked and an edit left with no players becomes a cancel prompt.
     */
    private boolean editingAllowed = true;
    /**
     * Search menu types handed to setMemberSearchType in addPlayerTeeTime.
     */
    private int MENU_TYPE_BUDDY = 0;
    private int MENU_TYPE_MEMBER = 1;
    private int MENU_TYPE_GUEST = 2;
    private int MENU_TYPE_GUEST_MEMBER = 3;
    private ArrayList<MemberCustomPreferences> customPreferences;

    private final String SLOT_NOT_AVAILABLE_MESSAGE = "Slot not available at this time";

    /**
     * Until setMembersLoaded(true) arrives, addPlayerTeeTime does nothing.
     */
    private boolean membersloaded;
    /**
     * Lets only the first TBD row of an invited buddy's edit be filled with the viewer; it is
     * never reset.
     */
    private boolean addedInvited;
    private boolean caddyAllowed;
    /**
     * Set when the countdown runs out, so the runnable stops posting itself.
     */
    private boolean timeOut;
    private int enabledFields;

    public TeeTimePOpsImplV2(Context context, BookTeeTimeDataHolder bookTeeTimeDataHolder, int memberId,
                             TeeTimeVOpsExtended vOps, Member member,
                             boolean editReservation, boolean fromSheet) {
        // The managers are created once from the context and reused by every request below.
        this.member = member;
        this.memberManager = new MemberManager(context);
        this.teeTimeManager = new TeeTimeManager(context);
        this.vOps = vOps;
        this.context = context;
        // Order matters: the course comes from the course view, the tee slot is the first tee of
        // the time slot, and the resource label needs the properties, so each getter read below
        // depends on a setter above it.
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
        // Built as Select plus the course's resource label, so a label Cart gives Select Cart.
        setDefaultResourceLabel("Select " + getTeeTimeProperties().getResourceLabel());
        setBuddyEnabled(bookTeeTimeDataHolder.isBuddyEnabled());
        this.editReservation = editReservation;
        this.bookTeeTimeDataHolder = bookTeeTimeDataHolder;
        // The view receives the sheet header during construction, before any reservation data
        // exists.
        vOps.loadSheetRequestHeader(getSheetRequestHeader());
        this.fromSheet = fromSheet;
        // Resource codes mapped to their display labels
        playerResourcesMap.put("Cart", "Cart Rental");
        playerResourcesMap.put("C/W", "Personal Cart");
        playerResourcesMap.put("Pull Cart", "Speed Cart");
        playerResourcesMap.put("Walk", "Walk");
    }

    /**
     * Sets up a new booking: golfer counts, one reservation per chosen slot, hole and crossover
     * options, then createCriteria sends the load request whose reply builds the rows. Custom
     * preferences are fetched in parallel and may land before or after rows exist. Any exception
     * is printed and the screen stays as far as it got.
     */
    @Override
    public void manageNewReservation(BookTeeTimeDataHolder bookTeeTimeDataHolder) {
        try {
            vOps.hideHoleView();
            getMemberCustomPreferences(getMemberId());
            // The default golfer count comes from the course; maxPlayers, the number of rows per
            // reservation, is the slot's free player slots.
            setDefaultNoOfPlayers(getCourse().getDefaultNoOfPlayers());
            maxPlayers = teeSlot.getNoOfFreePlayerSlots();
            // With the golfer count selector off, players already seated on the slot are
            // collected, marked as not part of this reservation, and later shown locked ahead of
            // the new rows.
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
            // Starting count is every free slot, or with the selector on the smaller of free slots
            // and the course default. With 4 free and a default of 2, the selector on gives 2 and
            // off gives 4, and the view is told 1 or 3.
            selectedPlayerIndex = teeSlot.getNoOfFreePlayerSlots();
            if (teeTimeProperties.getShowNumberOfGolfers() > 0) {
                selectedPlayerIndex = Math.min(selectedPlayerIndex, getDefaultNoOfPlayers());
            }
            if (maxPlayers < selectedPlayerIndex) {
                selectedPlayerIndex = maxPlayers;
            }
            vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
            // Number of slots that carry their own available hole count
            int count = 0;
            // More than one slot in the holder means a multi-slot booking with a fresh reservation
            // per slot; a single slot fills the shared reservation field instead.
            if (bookTeeTimeDataHolder.getTimeSlotTeeTimes() != null && bookTeeTimeDataHolder.getTimeSlotTeeTimes().size() > 1) {
                for (TimeSlotTeeTime timeSlotTeeTime : bookTeeTimeDataHolder.getTimeSlotTeeTimes()) {
                    // The local teeSlot and reservation shadow the fields inside this loop, so the
                    // fields keep their values.
                    TeeSlot teeSlot = (TeeSlot) timeSlotTeeTime.getTees().get(0);
                    if (teeSlot != null) {
                        ReservationTeeTimeExtended reservation = new ReservationTeeTimeExtended();
                        // Crossover is shown when the slot has one and either plays 18 holes
                        // itself or the course has 18 holes. Each slot overwrites the view, so the
                        // last slot's result is what remains.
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
                        // count tallies slots with their own hole count; 0 stands for none and
                        // lets the global hole choice reach that reservation.
                        if (teeSlot.getAvailableHole() != null) {
                            count++;
                            reservation.setAvailableHole(teeSlot.getAvailableHole());
                        } else {
                            reservation.setAvailableHole(0);
                        }
                        reservationTeeTimes.add(reservation);
                    }
                }
                // When every slot fixes its own hole count, hideGlobalGolfers is called; one slot
                // without a count keeps it shown.
                if (count == reservationTeeTimes.size()) {
                    vOps.hideGlobalGolfers();
                }
            } else {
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
                        // A single slot with a crossover whose own hole count is not 18 sets the
                        // shared Course to 18 holes, which the reservation below and later hole
                        // logic read.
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
                    // 0 marks no fixed hole count, the value handleHoles and handleHolesIndividual
                    // test before applying a choice.
                    reservation.setAvailableHole(teeSlot.getAvailableHole() != null ? teeSlot.getAvailableHole() : 0);
                    reservationTeeTimes.add(reservation);
                }
            }
            // The load request goes out here; its reply, not this list, decides the final slots
            // and rows.
            createCriteria(timeSlotTeeTime, course, reservationTeeTimes, courseViewTeeTime);
            manageNoOfHoles(getCourse(), teeSlot);
            vOps.showCommentsLabel(getTeeTimeProperties().getNotesLabel());
            vOps.showCourseName(getCourseViewTeeTime().getCourse().getCourseName() + " Course");
            // Fewer than two consecutive slots shows a date-only header; otherwise the timing
            // header is hidden.
            if (getNoOfConsectiveSlots() < 2) {
                vOps.showCourseTimingInfo("Booking for " + Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
            } else {
                vOps.hideCourseTimingsInfo();
            }
            vOps.showDate(Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up editing of a saved booking: takes the reservation from the holder, sizes rows to
     * booked plus free slots, shows update labels, restores buddy invitations and offers full or
     * partial cancel when allowed. createCriteria then reloads the reservation, while
     * applyTeeTimeProperties builds the rows now from the saved players, before that reply
     * arrives.
     */
    @Override
    public void manageEditReservation(BookTeeTimeDataHolder bookTeeTimeDataHolder) {
        try {
            if (teeSlot.getCrossOverTimeSlot() == null) {
                vOps.hideCrossOver();
            }
            setReservation(bookTeeTimeDataHolder.getReservationTeeTimeExtended());
            // Rows per reservation are booked players plus free slots, so 2 booked and 2 free give
            // 4. The default is taken before the fallback, so a full slot leaves the default 0
            // while maxPlayers falls back to the slot's player slot count.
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
            // The saved hole count overrides whatever manageNoOfHoles chose from the slot.
            handleHoles(getReservation().getHoles());
            // Selector off: every row counts as chosen; selector on: the number of saved players.
            if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                selectedPlayerIndex = maxPlayers;
            } else {
                selectedPlayerIndex = getReservation().getPlayers().size();
            }
            reservationTeeTimes.add(reservation);
            createCriteria(timeSlotTeeTime, course, reservationTeeTimes, courseViewTeeTime);
            vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
            // Saved buddy ids are strings parsed into invitations. A non-numeric id stops the
            // loop, keeping the ids parsed before it and skipping manageInvitationsIdsForBuddies.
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
            applyTeeTimeProperties(teeTimeProperties);
            // Full cancel takes priority; partial cancel alone also turns off delete-for-everyone.
            // Activity type 21 is passed as is.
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
            // The view locks unless the reservation is editable or the viewer is an invited buddy;
            // a locked view can still offer partial cancel in place of the reserve button.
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




    /*
        This method applies viewing conditions while viewing / editing tee time reservation
     */
    public void manageEditLotteryReservations(BookTeeTimeDataHolder bookTeeTimeDataHolder) {
        try {



            if (teeSlot.getCrossOverTimeSlot() == null) {
                vOps.hideCrossOver();
            }

            // The lottery request stands in as both the lottery and the plain reservation. A
            // non-null lottery makes createCriteria ask for lottery data and manageReservationData
            // rebuild the rows once it arrives.
            this.setReservationLottery(bookTeeTimeDataHolder.getLotteryReservationTeeTimeExtended());
            this.setReservation(bookTeeTimeDataHolder.getLotteryReservationTeeTimeExtended());
            // Unlike a plain edit, rows here are only the slot's free player slots, with the same
            // fallback to all player slots when none are free.
            maxPlayers = teeSlot.getNoOfFreePlayerSlots();
            this.setDefaultNoOfPlayers(maxPlayers);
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

            if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                selectedPlayerIndex = maxPlayers;
            } else {
                selectedPlayerIndex = getReservation().getPlayers().size();
            }

            reservationTeeTimes.add(reservation);
            createCriteria(timeSlotTeeTime, course, reservationTeeTimes, courseViewTeeTime);
            vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
            // Handling in case of BUDDY TIME INVITATIONS
            if (getReservation().getMemberBuddyIds() != null && getReservation().getMemberBuddyIds().length > 0) {
                try {
                    for (int i = 0; i < getReservation().getMemberBuddyIds().length; i++) {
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
            // Builds the rows from the saved players now, before lottery times arrive;
            // manageReservationData converts them again when the reply comes in.
            applyTeeTimeProperties( teeTimeProperties);

            // cancel booking button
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


            // manage buddies for cancellation or disable view
            if (getReservation() != null && !getReservation().isEditable() && !getReservation().isViewerIsInvitedBuddy()) {

                // Not editable but may still be allowed for partial cancellation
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

    /*
        This method will handle Cancel Reservation Button state based on reservation.
     */
    private void createCancelWholeReservation(ReservationTeeTimeExtended reservation) {
        // Used when an edited booking ends up with no players: instead of sending an empty update,
        // the user is asked to cancel the whole reservation, with partial cancel and
        // delete-for-everyone off.
        try {
            if (reservation != null) {
                ConciergeReservation conciergeReservation = new ConciergeReservation(reservation.getReservationId().intValue());
                conciergeReservation.setShowCancelReasonPopup(reservation.isShowCancelReasonPopup());
                conciergeReservation.setCancelReasonMandatory(reservation.isCancelReasonMandatory());
                conciergeReservation.setAllowPartialCancelReservation(false); // false for booking cancellation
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
        // Players lose edit, delete and TBD, and only rows of type 1 lose editing. editingAllowed
        // is cleared last, so it stays true if an earlier step throws, for example while
        // reservationViewables is still null.
        try {

            // remove editablity from the players
            for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                playerTeeTime.setEditable(false);
                playerTeeTime.setDeletable(false);
                playerTeeTime.setShowTbd(false);
            }
            // remove editablity from the viewables of type 1
            for (MultiReservationViewable reservationViewable : reservationViewables) {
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
        // The argument is cast unchecked to a list of ids and becomes the invitations field. Each
        // id becomes a Member holding only that id, and saveBuddies swaps them in as the buddies
        // sent with the booking.
        try {
            this.invitations = (ArrayList<Integer>) invitationList;
            if (invitations != null) {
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
     * Replaces the buddy list in place; an empty argument just clears it, so the list object keeps
     * its identity.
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
        // A slot with its own hole count fixes the current reservation to it and offers only that
        // option, so a count of 9 shows only 9. Without one, a 9-hole course offers 9 and any
        // other course offers both. Either way handleHoles then marks and applies the value.
        try {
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
                if (course.getHoles() == 9) {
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

    /*
        Marks the selected number of holes and applies it to the reservations and their players
     */
    @Override
    public void handleHoles(int noOfHoles) {
        // Marks 9 or 18 on the view; any other value is stored without marking. Picking 9 with
        // per-player holes allowed also sets each player row to 9 through manageIndividualHoles.
        try {
            switch (noOfHoles) {
                case 9:
                    vOps.mark9Holes(9);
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
            selectedHoles = noOfHoles;

            // Only reservations with no fixed hole count (0) take the global value, and only on
            // players whose holes are still editable; fixed slots keep the server's count.
            if (reservationTeeTimes != null) {
                for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationTeeTimes) {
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
        // Tapping the value a reservation already has toggles it: 9 tapped on 9 becomes 18, and 18
        // tapped on 18 becomes 9. The result applies only when the reservation has no fixed hole
        // count.
        try {
            ReservationTeeTimeExtended reservationTeeTimeExtended = reservationViewable.getReservationTeeTime();

            if ((reservationTeeTimeExtended.getHoles() == noOfHoles) && (noOfHoles == 9)) {
                noOfHoles = 18;
            } else if ((reservationTeeTimeExtended.getHoles() == noOfHoles) && (noOfHoles == 18)) {
                noOfHoles = 9;
            }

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
        // Nothing is sent until a course view and a tee slot exist. The multi-reservation request
        // is given the reservationTeeTimes field and the sheet header, and the criteria combine it
        // with the course, slot, resource search and lottery criteria.
        try {
            if (getCourseViewTeeTime() != null && getTeeSlot() != null) {
                vOps.updateSheetRequestHeader(this.getSheetRequestHeader());

                courseResourceSearchCriteria = new CourseResourceSearchCriteria(course.getCourseId(), courseViewTeeTime.getDate());
                teeTimeReservationRequest = new TeeTimeMultiReservationRequest();
                teeTimeReservationRequest.setSheetRequestHeader(this.getSheetRequestHeader());
                teeTimeReservationRequest.setTeeTimeReservations(reservationTeeTimes);

                criteria = new TeeTimeDataCriteria(getCourseViewTeeTime(), timeSlotTeeTime, teeSlot, courseResourceSearchCriteria, teeTimeReservationRequest, lotteryCriterias);
                criteria.setMemberId(getMemberId());
                criteria.setCourseViewSearchCriteria(bookTeeTimeDataHolder.getCourseViewSearchCriteria());
                // More than one consecutive slot asks the server to fill that many; otherwise it
                // may move the booking to the nearest free slot, which manageReservationData then
                // reports.
                if (this.getNoOfConsectiveSlots() > 1) {
                    criteria.setPopulateConsecutiveSlots(true);
                    criteria.setNumberOfConsecutiveSlots(this.getNoOfConsectiveSlots());
                } else {
                    criteria.setPopulateNearestSlot(true);
                }
                // A type 7 slot with a lottery id above 0, or an edited lottery request, switches
                // to lottery mode: no slot lock, no nearest-slot search, and one lottery criterion
                // with the requested time, site and company. lotteryReservation lets the reply
                // through without a lock.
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

                // A saved reservation id above 0 in the first entry makes the server return that
                // reservation and stops the nearest-slot search. An empty list throws here and
                // nothing is sent.
                if (reservations.get(0).getReservationId().intValue() > 0) {
                    criteria.setReservationId(reservation.getReservationId());
                    criteria.setPopulateReservation(true);
                    criteria.setPopulateNearestSlot(false);
                }
                // Group block slots ask for the member ids allowed in the group, keyed by group,
                // the first reservation's date and time, and the member's company; groupBlockSlot
                // then gates the last-play membership check.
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
                    // Any player slot with status 2 marks the slot as not fresh for the server.
                    for (PlayerSlot playerSlot : teeSlot.getPlayerSlots()) {
                        if ((playerSlot != null) && (playerSlot.getStatus() == 2)) {
                            criteria.setFreshSlot(false);
                            break;
                        }
                    }
                }

                // The reply arrives through OnFetchData; an invalid reply only hides the loaders.
                vOps.showLoaders();

                teeTimeManager.loadTeeTimeData(criteria, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOps.hideLoaders();
                        if (response.isValid()) {
                            try {
                                TeeTimeData teeTimeData = (TeeTimeData) response.getResponse();
                                if (teeTimeData != null) {
                                    // A locked slot or a lottery request continues to
                                    // manageReservationData; otherwise the slot could not be held,
                                    // so the screen closes with a message.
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

    /**
     * Applies the load reply: stores it, passes group ids to the view, starts loading last-play
     * reservations, and keeps lottery times and course resources. In new mode it settles the final
     * slots and builds the rows; an edited lottery request is converted to rows here, while a
     * plain edit keeps the rows already built. The normal path ends by giving reservationTeeTimes
     * to the view.
     */
    @Override
    public void manageReservationData(TeeTimeData teeTimeData)
    {
        try
        {
            setTeeTimeData(teeTimeData);
            groupIds=teeTimeData.getMemberIdsForGroups();
            vOps.loadGroupInformations(groupIds,groupBlockSlot);
            loadLastReservations();
            if (teeTimeData.getLotteryTimes() != null) {
                alternateLotteryTimes = teeTimeData.getLotteryTimes();
            }
            if (teeTimeData.getCourseResources() != null && !teeTimeData.getCourseResources().isEmpty())
            {
                setResources(teeTimeData.getCourseResources());
                // A course that does not require a resource gets a None choice first. The default
                // resource is then the first whose name equals the course default, ignoring case.
                if (getResources() != null && !getCourse().isResourceMandatory())
                {
                    ResourceTeeTime resourceTeeTime = new ResourceTeeTime();
                    resourceTeeTime.setResourceName("None");
                    resources.add(0, resourceTeeTime);
                }
                if (getCourse().getDefaultResource() != null && getResources() != null)
                {
                    for (ResourceTeeTime resourceTeeTime : getResources())
                    {
                        if (resourceTeeTime.getResourceName().equalsIgnoreCase(getCourse().getDefaultResource()))
                        {
                            defaultResource = resourceTeeTime;
                            break;
                        }
                    }
                }
                // Rows built before the reply, as in edit mode, get their resource column set now
                // that resources are known.
                if (this.playerTeeTimes != null && !this.playerTeeTimes.isEmpty() ) {
                    showHidePlayerResources(playerTeeTimes);
                }
            }

            // showInformationDialog returns before the user answers, so the three steps after this
            // if-else also run at once with the slots as they stand; the dialog callback repeats
            // them after prepareConsectiveReservation.
            if(!editReservation){
                if(teeTimeData.isShowConsecutiveSlotsConfirmationPoup()){
                    vOps.showInformationDialog(teeTimeData.getConsecutiveSlotsMsg(), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            prepareConsectiveReservation(teeTimeData,getCourseViewTeeTime());
                            reservationTeeTimes = getReservations();
                            applyTeeTimeProperties(teeTimeProperties);
                        }
                    });
                }else{
                    // When the server moved the booking, prepareConsectiveReservation can swap in
                    // the assigned slot and tee, and the message names that tee off and time.
                    if(teeTimeData.isPopulatedNearestSlot()){
                        prepareConsectiveReservation(teeTimeData, getCourseViewTeeTime());
                        vOps.showMessage("Requested slot is already occupied.System has assigned Tee off "+teeSlot.getTeeOff()+", "+timeSlotTeeTime.getTime()+"slot");
                    }else{
                        prepareConsectiveReservation(teeTimeData, getCourseViewTeeTime());
                    }
                }

                vOps.enableCommentsBox();
                // getReservations may return a new list, so the field is reassigned before
                // applyTeeTimeProperties builds rows from it.
                reservationTeeTimes = getReservations();
                applyTeeTimeProperties(this.teeTimeProperties);
            }else if(editReservation && getReservationLottery() != null){
                convertReservationsToViewable(reservationTeeTimes, true);
            }

            // A viewer group status of 1 on a group block slot hides the guest view.
            if(teeSlot!=null && teeSlot.getGroupBlock()!=null){
                if(teeSlot.getGroupBlock().getViewerMemberGroupStatus()==1){
                    vOps.hideGuestView(true);
                }
            }
            vOps.loadReservations(reservationTeeTimes);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }



    /**
     *Iterates all players and adapts individual hole behavior
     *when hole was already assigned while reservation
     */
    private void checkForTheRules(ArrayList<TimeSlotTeeTime> timeSlotTeeTimes){
        // Slots and reservations are paired by position, so reservationTeeTimes must be at least
        // as long as timeSlotTeeTimes. A slot without its own hole count gets the global hole
        // options, with 18 holes when it has a crossover, plus per-player holes. A slot with one,
        // when per-player holes are allowed, pins every player to it and hides and locks their
        // hole choice.
        try {
            int index = 0;
            for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes) {
                TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
                if (teeSlot.getAvailableHole() == null) {
                    if (teeSlot.getCrossOverTimeSlot() != null) {
                        getCourse().setHoles(18);
                    }
                    manageNoOfHoles(getCourse(), teeSlot);
                    handleIndividualHolesProperty(reservationTeeTimes.get(index).getPlayers(), teeSlot);
                } else {
                    if (teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() && teeSlot.getAvailableHole() != null) {
                        ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(index);
                        if (reservationTeeTimeExtended.getPlayers() != null) {
                            for (PlayerTeeTime playerTeeTime : reservationTeeTimeExtended.getPlayers()) {
                                playerTeeTime.setHoles(teeSlot.getAvailableHole());
                                playerTeeTime.setShowIndividualHoles(false);
                                playerTeeTime.setHolesEditable(false);
                            }
                        }
                    }
                }
                index++;
            }
            vOps.refreshGolfers();
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    private ArrayList<ReservationTeeTimeExtended> getReservations()
	{
		// Three outcomes. With consecutive slot indexes and prepared slots, a new list with one
		// reservation per tee of each slot. With a nearest slot, the existing list emptied and
		// refilled with one reservation for the swapped-in slot, so holders of that list see it.
		// Otherwise the field is returned unchanged. A tee that fails is skipped rather than
		// ending the list.
		ArrayList<ReservationTeeTimeExtended> reservationTeeTimeExtendeds=null;
		try {
			if (getTeeTimeData()!=null && getTeeTimeData().getConsecutiveSlotsIndex() != null && getTeeTimeData().getConsecutiveSlotsIndex().size() > 0 && timeSlotTeeTimes != null && !timeSlotTeeTimes.isEmpty())
			{
				reservationTeeTimeExtendeds = new ArrayList<>();
				for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes)
				{
					if (timeSlotTeeTime.getTees() != null && !timeSlotTeeTime.getTees().isEmpty())
					{
						for (TeeSlot teeSlot : timeSlotTeeTime.getTees())
						{
							if (teeSlot != null)
							{
								try
								{
									ReservationTeeTimeExtended reservationTeeTimeExtended = getReservationFromData(teeSlot, timeSlotTeeTime, course, courseViewTeeTime);
									if (reservationTeeTimeExtended != null)
									{
										reservationTeeTimeExtendeds.add(reservationTeeTimeExtended);
									}
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}
						}
					}
				}
				return reservationTeeTimeExtendeds;
			}
			else if(getTeeTimeData() !=null && getTeeTimeData().getSelectedSlot()!=null && getTeeTimeData().getSelectedTee()!=null && getTeeTimeData().isPopulatedNearestSlot())
			{
				ReservationTeeTimeExtended reservationTeeTimeExtended=getReservationFromData(teeSlot, timeSlotTeeTime, course, courseViewTeeTime);
				if(reservationTeeTimeExtended!=null && reservationTeeTimes!=null)
				{
					reservationTeeTimes.clear();
					reservationTeeTimes.add(reservationTeeTimeExtended);
					return reservationTeeTimes;
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return reservationTeeTimes;
	}

	/**
	 * Builds a reservation for one tee with the viewer as member, status Reserved and the course
	 * date. Holes start at the course's count and switch to the slot's own count when above 0, so
	 * an 18-hole course slot fixed at 9 gives 9. Returns null for a null tee or on error.
	 */
	private ReservationTeeTimeExtended getReservationFromData(TeeSlot teeSlot,TimeSlotTeeTime timeSlotTeeTime,Course course,CourseViewTeeTime courseViewTeeTime)
	{
		try
		{
			ReservationTeeTimeExtended reservationTeeTimeExtended = new ReservationTeeTimeExtended();
			if (teeSlot != null)
			{
				if(teeSlot.getGroupBlock()!=null){
					reservationTeeTimeExtended.setGroupId(teeSlot.getGroupBlock().getGroupId());
				}
                reservationTeeTimeExtended.setHoles(getCourse().getHoles());
				reservationTeeTimeExtended.setTime(timeSlotTeeTime.getTime());
				reservationTeeTimeExtended.setReservationStartTime(timeSlotTeeTime.getTime());
				reservationTeeTimeExtended.setDate(getCourseViewTeeTime().getDate());
				reservationTeeTimeExtended.setReservationDate(getCourseViewTeeTime().getDate());
				reservationTeeTimeExtended.setAreaId(getCourse().getCourseId());
				reservationTeeTimeExtended.setCourseId(getCourse().getCourseId());
				reservationTeeTimeExtended.setCourse(getCourse());
				reservationTeeTimeExtended.setStatusText("Reserved");
				reservationTeeTimeExtended.setTeeOff(teeSlot.getTeeOff());
				reservationTeeTimeExtended.setTeeOffLabel(teeSlot.getTeeOffLabel());
				reservationTeeTimeExtended.setTimeIntervalOrder(teeSlot.getTimeIntervalOrder());
				reservationTeeTimeExtended.setNoOfFreePlayerSlots(teeSlot.getNoOfFreePlayerSlots());
				reservationTeeTimeExtended.setMemberId(getMemberId());
                reservationTeeTimeExtended.setAvailableHole(teeSlot.getAvailableHole() != null ? teeSlot.getAvailableHole() : 0);
                if(reservationTeeTimeExtended.getAvailableHole() >0) {
                    reservationTeeTimeExtended.setHoles(reservationTeeTimeExtended.getAvailableHole());
                }
				return reservationTeeTimeExtended;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

    /**
     * Fills timeSlotTeeTimes with the slots to book from the reply, in one of three ways: from
     * consecutive slot indexes, from the server's selected slot, or by appending the current slot.
     * The first and last ways append to whatever the list already holds.
     */
    @Override
    public void prepareConsectiveReservation(TeeTimeData teeTimeData, CourseViewTeeTime courseViewTeeTime)
    {
        try
        {
            if (teeTimeData.getConsecutiveSlotsIndex() != null)
            {
                try
                {
                    // Replaces the course view's slot list with a new list holding the same slot
                    // objects, before entries are read from it.
                    ArrayList<TimeSlotTeeTime> tempLists = new ArrayList<>();
                    for (int i = 0; i < courseViewTeeTime.getTimeSlotsTeeTime().size(); i++)
                    {
                        tempLists.add(courseViewTeeTime.getTimeSlotsTeeTime().get(i));
                    }
                    courseViewTeeTime.setTimeSlotsTeeTime(tempLists);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Each entry maps a slot index in the course view to the tee indexes to book
                // there. For {3: [0, 1]} two copies of slot 3 are appended, the first keeping only
                // tee 0 and the second only tee 1. Slot indexes past the end are skipped; a tee
                // index past the end still appends a copy whose tees are left as copied.
                Iterator it = teeTimeData.getConsecutiveSlotsIndex().entrySet().iterator();
                while (it.hasNext())
                {
                    try
                    {
                        Map.Entry pair = (Map.Entry) it.next();
                        System.out.println(pair.getKey() + " = " + pair.getValue());
                        int indexOfTimeSlotTeeTime = (int) pair.getKey();
                        if (indexOfTimeSlotTeeTime < courseViewTeeTime.getTimeSlotsTeeTime().size())
                        {
                            TimeSlotTeeTime tempTimeSlotTeeTime = courseViewTeeTime.getTimeSlotsTeeTime().get(indexOfTimeSlotTeeTime);
                            ArrayList<Integer> teeSlotsIndexes = (ArrayList<Integer>) pair.getValue();
                            if (teeSlotsIndexes != null && teeSlotsIndexes.size() > 0 && tempTimeSlotTeeTime.getTees().size() > 0)
                            {
                                Iterator iterator = teeSlotsIndexes.iterator();
                                ArrayList<TeeSlot> tempTeeSlots = new ArrayList<>();
                                while (iterator.hasNext())
                                {
                                    tempTeeSlots.clear();
                                    TimeSlotTeeTime timeSlotTeeTimeLocal = new TimeSlotTeeTime(tempTimeSlotTeeTime);
                                    timeSlotTeeTimes.add(timeSlotTeeTimeLocal);
                                    int index = (int) iterator.next();
                                    if (index < tempTimeSlotTeeTime.getTees().size())
                                    {
                                        tempTeeSlots.add(tempTimeSlotTeeTime.getTees().get(index));
                                        timeSlotTeeTimeLocal.getTees().clear();
                                        timeSlotTeeTimeLocal.getTees().addAll(tempTeeSlots);
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            else if (timeSlotTeeTimes != null && teeTimeData != null && teeTimeData.getSelectedSlot() != null)
            {
                // The server's selected slot and tee replace the current ones, so the header shows
                // the assigned time and tee off label. This runs only when the reply had no
                // consecutive indexes.
                if (timeSlotTeeTime != null)
                {
                    timeSlotTeeTimes.clear();
                    timeSlotTeeTime = teeTimeData.getSelectedSlot();
                    timeSlotTeeTimes.add(timeSlotTeeTime);
                    teeSlot = teeTimeData.getSelectedTee();
                    String time = getTimeSlotTeeTime().getTime();
                    String teeOffLabel = teeSlot.getTeeOffLabel();
                    vOps.showCourseTimingInfo(time + " " + teeOffLabel);
                    vOps.showDate(Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));

                }
            }
            else if (teeTimeData != null && timeSlotTeeTime != null && timeSlotTeeTimes != null)
            {
                // Fallback: the slot chosen on the sheet is booked as is.
                timeSlotTeeTimes.add(timeSlotTeeTime);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void getCaddieConfiguration(TimeSlotTeeTime timeSlotTeeTime, Course course, CourseViewTeeTime courseViewTeeTime)
    {
        // Asks whether caddies are allowed for this course, date and slot time, plus the slot type
        // when a tee slot exists. A valid boolean reply becomes caddyAllowed and is written as
        // caddie-required on every type-2 row.
        try
        {
            CourseResourceSearchCriteriaSlotTime courseResourceSearchCriteria = new CourseResourceSearchCriteriaSlotTime();
            courseResourceSearchCriteria.setCourseId(course.getCourseId());
            courseResourceSearchCriteria.setDate(getCourseViewTeeTime().getDate());
            courseResourceSearchCriteria.setSlotTime(timeSlotTeeTime.getTime());
            if (teeSlot != null)
            {
                courseResourceSearchCriteria.setSlotType(teeSlot.getTeeSlotType());
            }
            vOps.showLoaders();
            teeTimeManager.getCaddieAllowed(courseResourceSearchCriteria, new OnFetchData()
            {
                @Override
                public void receivedData(Response response)
                {
                    vOps.hideLoaders();
                    if (response.isValid() && response.getResponse() != null)
                    {
                        caddyAllowed = (boolean) response.getResponse();
                        if (reservationViewables != null)
                        {
                            for (MultiReservationViewable reservationViewable : reservationViewables)
                            {
                                if (reservationViewable.getType() == 2)
                                {
                                    reservationViewable.getPlayerTeeTime().setCaddieRequired(caddyAllowed);
                                }
                            }
                        }
                        vOps.refreshGolfers();
                    }
                }
            });
        }
        catch (Exception e)
        {
            try
            {
                e.printStackTrace();
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void applyTeeTimeProperties(TeeTimeProperties teeTimeProperties)
    {
        // Builds the player rows for the current mode, then sets screen options: the golfer count
        // selector only with the property on and more than one reservation, the lottery panel off
        // when preferred times are hidden, and a buddy fetch for module 21 when the empty-row
        // setting is 2 and buddy invites is 1.
        try
        {
            addOrEditPlayers();
            if (teeTimeProperties.getShowNumberOfGolfers() > 0 && (reservationTeeTimes != null && reservationTeeTimes.size() > 1))
            {
                vOps.showNoOfGolfers();
            }
            else
            {
                vOps.hideNoOfGolfers();
            }
            if (teeTimeProperties.isHidePreferredTimesForLotteryRequest())
            {
                vOps.hideLottery();
            }

            if(teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline()==2 && teeTimeProperties.getAllowedInviteBuddies()==1){
                getBuddies(21,this.memberId,0);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    private void addOrEditPlayers()
    {
        // Edit mode rebuilds rows from the saved players; new mode creates blank rows around the
        // viewer. Both end in convertReservationsToViewable.
        try
        {
            if(editReservation){
                editPlayersForEditReservation(reservationTeeTimes);
            }else {
                addNewPlayersInReservation(reservationTeeTimes);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getMaxPlayersMemberRule(final OnItemClickCallback callback)
    {
        // Asks the server for the member's player cap on the current reservation. A cap above 0
        // and below maxPlayers lowers the default and the chosen count: maxPlayers 4, cap 3 and
        // count 4 give count 3. The callback then receives the count.
        try
        {
            vOps.showLoaders();
            TeeTimeReservationRequest teeTimeReservationRequest = new TeeTimeReservationRequest(sheetRequestHeader, reservation);
            teeTimeManager.getMaxPlayersMemberRule(teeTimeReservationRequest, new OnFetchData()
            {
                @Override
                public void receivedData(Response response)
                {
                    vOps.hideLoaders();
                    if (response.isValid())
                    {
                        int maxNo = (int) response.getResponse();
                        if (maxNo > 0 && maxNo < maxPlayers)
                        {
                            defaultNoOfPlayers = maxNo;
                            if (selectedPlayerIndex >= maxNo)
                            {
                                selectedPlayerIndex = maxNo;
                            }
                        }
                        if (callback != null)
                        {
                            callback.onItemClicked(selectedPlayerIndex);
                        }
                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Builds the default player rows for each reservation
     * @param reservationTeeTimes
     */
    @Override
    public void addNewPlayersInReservation(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes)
    {
        try
        {
            if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty())
            {
                ArrayList<PlayerTeeTime> playerTeeTimes;
                // The flat player list is cleared because every reservation's rows are rebuilt
                // below.
                this.playerTeeTimes.clear();
                for (int i = 0; i < reservationTeeTimes.size(); i++)
                {
                    playerTeeTimes = new ArrayList<>();
                    // The same seated player objects are put at the front of every reservation's
                    // list, each locked through makePlayerDisableWithBlock.
                    if(playerTeeTimesDisabled!=null && !playerTeeTimesDisabled.isEmpty()){
                        for(PlayerTeeTime playerTeeTime:playerTeeTimesDisabled){
                            makePlayerDisableWithBlock(playerTeeTime);
                            playerTeeTimes.add(playerTeeTime);
                        }
                    }
                    // j counts only new rows, so seated players do not use up maxPlayers or move
                    // the hidden cut-off. With maxPlayers 4 and count 2, new rows 0 and 1 show and
                    // rows 2 and 3 start hidden.
                    for (int j = 0; j < maxPlayers; j++)
                    {
                        PlayerTeeTime playerTeeTime;
                        // Only the first row of the first reservation is the viewer; a private
                        // cart lookup may replace its resource later. Without owner-less booking
                        // allowed, the viewer can neither be removed nor opened.
                        if (i == 0 && j == 0)
                        {
                            playerTeeTime = getMember().teetimePlayer();
                            if (teeTimeProperties != null && teeTimeProperties.getTeetimeFormattedMemberName() != null && !teeTimeProperties.getTeetimeFormattedMemberName().isEmpty())
                            {
                                playerTeeTime.setDisplayName(getMember().getNameOfTeeSheetForPrimaryMember(teeTimeProperties));
                            }
                            setDefaultResourceForPlayer(playerTeeTime, getMember());
                            getPrivateResource(playerTeeTime, getMember(), course, -1);
                            if (teeTimeProperties.isAllowReservationWithoutOwner())
                            {
                                playerTeeTime.setDeletable(true);
                            }
                            else
                            {
                                playerTeeTime.setEnablePlayerClick(false);
                                playerTeeTime.setDeletable(false);
                            }
                            playerTeeTimes.add(playerTeeTime);
                        }
                        else
                        {
                            playerTeeTime = TeeTimeUtils.getTeeTimePlayer();
                            playerTeeTime.setResource(defaultResource);
                            playerTeeTimes.add(playerTeeTime);
                        }
                        //if showNumberOfGolfers is set, all players are deletable
                        if (teeTimeProperties.getShowNumberOfGolfers()==0)
                        {
                            playerTeeTime.setAllowWholeDeletePlayer(false);
                        }
                        else
                        {
                            playerTeeTime.setAllowWholeDeletePlayer(true);
                        }
                        //players beyond the selected count start hidden
                        if(j>=selectedPlayerIndex) {
                            playerTeeTime.setHidden(true);
                        }
                    }
                    //------------------iterate all players and add/remove individual property
                    handleIndividualHolesProperty(playerTeeTimes);
                    this.playerTeeTimes.addAll(playerTeeTimes);
                    reservationTeeTimes.get(i).setPlayers(playerTeeTimes);
                }
                convertReservationsToViewable(reservationTeeTimes, true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public void editPlayersForEditReservation( ArrayList<ReservationTeeTimeExtended> reservationTeeTimes) {
        // Rebuilds each reservation's rows from its saved players up to maxPlayers, adding blank
        // rows after them. For each saved row the first matching rule in a chain sets delete and
        // edit rights, from the owner's own row through TBD rows and invited-buddy cases to the
        // reservation member's row. Rows not part of the reservation are then fully locked while
        // editing is allowed.
        try {
            if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty()) {
                for (int i = 0; i < reservationTeeTimes.size(); i++) {
                    ArrayList<PlayerTeeTime> playerTeeTimes = new ArrayList<>();
                    for (int j = 0; j < maxPlayers; j++) {
                        PlayerTeeTime playerTeeTime = null;
                        if (j < reservationTeeTimes.get(i).getPlayers().size()) {
                            playerTeeTime = reservationTeeTimes.get(i).getPlayers().get(j);
                            if (playerTeeTime != null) {
                                try {
                                    playerTeeTime = TeeTimeUtils.getTeeTimePlayerEditable(playerTeeTime);
                                    playerTeeTimes.add(playerTeeTime);
                                    // Owner-less booking lets the viewer remove their own row, but
                                    // only when they own the reservation and it has more than one
                                    // player.
                                    if (playerTeeTime.getDisplayName().equalsIgnoreCase(getMember().getDisplayName()) && reservationTeeTimes.get(i).getMemberId() == getMemberId() && teeTimeProperties.isAllowReservationWithoutOwner() && reservationTeeTimes.get(i).isReservationOwner() && reservationTeeTimes.get(i).getPlayers().size() > 1) {
                                        playerTeeTime.setDeletable(true);
                                    } else if (reservationTeeTimes.get(i).isReservationOwner() && reservationTeeTimes.get(i).getPlayers().size() > 1 && (playerTeeTime.getReferenceId() == reservationTeeTimes.get(i).getMemberId()) && !playerTeeTime.isToBeDecided()) {
                                        if (teeTimeProperties.isAllowReservationWithoutOwner()) {
                                            playerTeeTime.setDeletable(true);
                                        } else {
                                            playerTeeTime.setEnablePlayerClick(false);
                                            playerTeeTime.setDeletable(false);
                                        }
                                    } else if (reservationTeeTimes.get(i).isReservationOwner() && reservationTeeTimes.get(i).getPlayers().size() > 1 && playerTeeTime.getReferenceId() != reservationTeeTimes.get(i).getMemberId()) {
                                        playerTeeTime.setDeletable(true);
                                    } else if (reservationTeeTimes.get(i).isReservationOwner() && j > 0 && playerTeeTime.isToBeDecided()) {
                                        playerTeeTime.setDeletable(true);
                                    } else if (reservationTeeTimes.get(i).isReservationOwner() && maxPlayers > 1 && teeTimeProperties.getShowNumberOfGolfers() == 0) {
                                        playerTeeTime.setDeletable(true);
                                    } else if (j > 0 && playerTeeTime.isToBeDecided() && reservationTeeTimes.get(i).isViewerIsInvitedBuddy() && !addedInvited) {
                                        addedInvited = true;
                                        playerTeeTime.setDisplayName(getMember().getDisplayName());
                                        playerTeeTime.setReferenceId(getMember().getMemberId());
                                        playerTeeTime.setToBeDecided(false);
                                        playerTeeTime.setDeletable(false);
                                    } else if (j > 0 && playerTeeTime.getReferenceId() > 0 && reservationTeeTimes.get(i).isViewerIsInvitedBuddy()) {
                                        makePlayerDisableWithoutBlock(playerTeeTime);
                                    } else if ((!reservationTeeTimes.get(i).isReservationOwner() && playerTeeTime.getReferenceId() != reservationTeeTimes.get(i).getMemberId()) || playerTeeTime.isToBeDecided()) {
                                        playerTeeTime.setDeletable(true);
                                    } else if (reservationTeeTimes.get(i).getMemberId() != null && reservationTeeTimes.get(i).getMemberId() == playerTeeTime.getReferenceId()) {
                                        makePlayerDisableWithoutResourceBlocking(playerTeeTime);
                                    } else {
                                        playerTeeTime.setDeletable(false);
                                    }
                                    // A saved player outside this reservation is fully locked
                                    // after the chain, overriding any delete right granted above,
                                    // unless it is TBD or editing was turned off.
                                    if (!playerTeeTime.isReservationPart() && editingAllowed && !playerTeeTime.isToBeDecided()) {
                                        makePlayerDisableWithBlock(playerTeeTime);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Rows past the saved players are blank with the default resource;
                            // they show when the golfer selector is off and hide when it is on,
                            // and are deletable only with owner-less booking.
                            playerTeeTime = TeeTimeUtils.getTeeTimePlayer();
                            playerTeeTime.setResource(defaultResource);
                            if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                                playerTeeTime.setHidden(false);
                            } else {
                                playerTeeTime.setHidden(true);
                            }
                            if(teeTimeProperties.isAllowReservationWithoutOwner()){
                                playerTeeTime.setDeletable(true);
                            }else{
                                playerTeeTime.setDeletable(false);
                            }
                            playerTeeTimes.add(playerTeeTime);
                        }
                        if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                            playerTeeTime.setAllowWholeDeletePlayer(false);
                        } else {
                            playerTeeTime.setAllowWholeDeletePlayer(true);
                        }
                    }
                    handleIndividualHolesProperty(playerTeeTimes);
                    this.playerTeeTimes.addAll( playerTeeTimes);
                    reservationTeeTimes.get(i).setPlayers(playerTeeTimes);
                }
                convertReservationsToViewable(reservationTeeTimes, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Locks a row's click, comment, resource, caddie, delete and holes, but leaves its editable
     * flag as it was.
     */
    private void makePlayerDisableWithoutBlock(PlayerTeeTime playerTeeTime) {
        try {
            playerTeeTime.setEnablePlayerClick(false);
            playerTeeTime.setCommentEditable(false);
            playerTeeTime.setResourceEditable(false);
            playerTeeTime.setCaddyEditable(false);
            playerTeeTime.setDeletable(false);
            playerTeeTime.setHolesEditable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as makePlayerDisableWithoutBlock except that the resource stays editable.
     */
    private void makePlayerDisableWithoutResourceBlocking(PlayerTeeTime playerTeeTime) {
        try {
            playerTeeTime.setEnablePlayerClick(false);
            playerTeeTime.setCommentEditable(false);
            playerTeeTime.setCaddyEditable(false);
            playerTeeTime.setDeletable(false);
            playerTeeTime.setHolesEditable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Full lock: every per-row switch is off, editable included.
     */
    private void makePlayerDisableWithBlock(PlayerTeeTime playerTeeTime) {
        try {
            playerTeeTime.setEnablePlayerClick(false);
            playerTeeTime.setEditable(false);
            playerTeeTime.setCommentEditable(false);
            playerTeeTime.setResourceEditable(false);
            playerTeeTime.setCaddyEditable(false);
            playerTeeTime.setDeletable(false);
            playerTeeTime.setHolesEditable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns reservationTeeTimes into the flat row list and applies screen rules: TBD rules,
     * lottery set-up for new or edited requests, slot rules when loadRules is true, hole options,
     * the timing header, and the resource column and hold timer. Callers run it after any change
     * to the reservations' player lists.
     */
    private void convertReservationsToViewable(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes, boolean loadRules) {
        try {
            reservationViewables = new ArrayList<>();
            for (int i = 0; i < reservationTeeTimes.size(); i++) {
                // parentIndex is the reservation row's own position, read before it is added, and
                // its player rows follow it with the same value.
                MultiReservationViewable reservationViewable = new MultiReservationViewable(reservationTeeTimes.get(i), maxPlayers, selectedPlayerIndex - 1,i);
                reservationViewable.setParentIndex(reservationViewables.size());
                reservationViewables.add(reservationViewable);
                // With a single reservation the top summary is hidden and its row expanded; edits
                // drop the remove cross, and the back button follows fromSheet.
                if (reservationTeeTimes.size() == 1) {
                    vOps.hideTopView();
                    reservationViewable.setHidden(false);
                    if (editReservation) {
                        reservationViewable.setImgCross(false);
                    }
                    if (fromSheet) {
                        reservationViewable.setShowBackButton(true);
                    } else {
                        reservationViewable.setShowBackButton(false);
                    }
                }

                // With the golfer selector off, per-reservation headers are hidden.
                if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                    reservationViewable.setShowIndividualHeader(false);
                }

                if(teeTimeProperties.isHidePreferredTimesForLotteryRequest()){
                    reservationViewable.setShowLotteryPanel(false);
                }

                for (PlayerTeeTime playerTeeTime : reservationTeeTimes.get(i).getPlayers()) {
                    MultiReservationViewable reservationViewablePlayer = new MultiReservationViewable(2, playerTeeTime, reservationTeeTimes.get(i), maxPlayers, selectedPlayerIndex - 1);
                    reservationViewablePlayer.setParentIndex(reservationViewable.getParentIndex());
                    reservationViewables.add(reservationViewablePlayer);
                }
            }
            if (reservationViewables != null && !reservationViewables.isEmpty()) {
                vOps.showMultiReservations(reservationViewables);
            }
            // TBD rules need the booking date: the saved reservation date in edit, the course date
            // otherwise.
            if (editReservation) {
                if (getReservation().getReservationDate() != null) {
                    checkForTdbPlayersForEdit(teeTimeProperties, Utilities.getDateFromCustomFormat(getReservation().getReservationDate(), "MM/dd/yyyy"));
                }
            } else {
                if (getCourseViewTeeTime().getDate() != null) {
                    // A type 7 slot copies the lottery-request settings over the general empty-row
                    // and member-or-guest settings in the shared properties object, so later
                    // checks in reserve and validateReservation use the lottery values.
                    if(teeSlot.getTeeSlotType()==7){
                        teeTimeProperties.setMakeEmptyRowsTBDorAdditionalGuestOnline(teeTimeProperties.getMakeEmptyRowsAdditionalGuestOrRemoveRows());
                        teeTimeProperties.setMemberOrGuestMandatoryForReservation(teeTimeProperties.isMemberOrGuestMandatoryForLotteryRequest());
                    }
                    checkForTdbPlayers(teeTimeProperties, Utilities.getDateFromCustomFormat(getCourseViewTeeTime().getDate(), "MM/dd/yyyy"));
                }
            }

            vOps.showTitleText("Book TeeTime");
            // A type 7 slot without a saved lottery request becomes a new request: statuses become
            // Pending and Requested for Tee Time, and each reservation row gets a lottery object
            // seeded with times.
            if (teeSlot.getTeeSlotType() == 7 && getReservationLottery( )== null) {
                lottery = true;
                vOps.setReserveNowText("Create Request");
                vOps.showTitleText("Create Request");
                vOps.showLotteryView();
                for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationTeeTimes) {
                    reservationTeeTimeExtended.setStatusText("Pending");
                    for (PlayerTeeTime time : reservationTeeTimeExtended.getPlayers()) {
                        time.setStatusText("Requested for Tee Time");
                    }
                }
                int consectiveIndex = 0;
                // Earliest-and-latest mode without multiple times gives each row one priority 2
                // window from the alternate time at its reservation index, so
                // alternateLotteryTimes needs an entry per reservation. The first window is then
                // applied to all rows.
                if(!teeTimeProperties.isAllowMultipleTimesInALotteryRequest() && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()){
                    for (MultiReservationViewable reservationViewable : reservationViewables) {

                        if(reservationViewable.getType()==1){
                            if(alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()){
                                ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(reservationViewable.getReservationIndex());
                                LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(reservationTeeTimeExtended);
                                reservationViewable.setLotteryReservationTeeTimeExtended(lotteryReservationTeeTimeExtended);
                                ArrayList<LotteryReservationTime> lotteryReservationTimes = new ArrayList<>();

                                lotteryReservationTimes.add(new LotteryReservationTime(alternateLotteryTimes.get(reservationViewable.getReservationIndex()).getEarliestRequestedTime(), alternateLotteryTimes.get(reservationViewable.getReservationIndex()).getLatestRequestedTime(), 2));
                                lotteryReservationTeeTimeExtended.setTimes(lotteryReservationTimes);
                                consectiveIndex++;
                            }
                        }
                        reservationViewable.setLotteryReservation(true);
                    }

                    if(alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty() && alternateLotteryTimes.get(0).getEarliestRequestedTime()!=null && alternateLotteryTimes.get(0).getLatestRequestedTime()!=null ){
                        handleEarliestAndLatestTimings(alternateLotteryTimes.get(0).getEarliestRequestedTime(), alternateLotteryTimes.get(0).getLatestRequestedTime(), true);
                    }
                }else{
                    // Otherwise the first alternate time's default pick goes into selectedTimings,
                    // and every row gets those times with priorities counting up from 1.
                    if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                        handleAlternateTimings(alternateLotteryTimes.get(0), 0, true);
                        for (MultiReservationViewable reservationViewable : reservationViewables) {

                            if(reservationViewable.getType()==1){
                                if(alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()){
                                    ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(reservationViewable.getReservationIndex());
                                    LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(reservationTeeTimeExtended);
                                    reservationViewable.setLotteryReservationTeeTimeExtended(lotteryReservationTeeTimeExtended);
                                    ArrayList<LotteryReservationTime> lotteryReservationTimes = new ArrayList<>();
                                    if (selectedTimings != null && !selectedTimings.isEmpty()) {
                                        int priority = 1;
                                        for (String time : selectedTimings) {
                                            lotteryReservationTimes.add(new LotteryReservationTime(time, time, priority));
                                            lotteryReservationTeeTimeExtended.setTimes(lotteryReservationTimes);
                                            priority++;
                                        }
                                    }
                                    consectiveIndex++;
                                }
                            }
                            reservationViewable.setLotteryReservation(true);
                        }
                    }
                }
                // Linking is offered only when the property is Yes and at least two rows received
                // lottery data; handleLinkGroup(true) then links them at once.
                if(teeTimeProperties.getLinkLotteryRequestGroups()!=null&&teeTimeProperties.getLinkLotteryRequestGroups().equalsIgnoreCase("Yes")&&consectiveIndex >= 2){
                    vOps.showLinkGroupView();
                    vOps.showLinkGroup();
                    handleLinkGroup(true);
                }
            } else if (editReservation && getReservationLottery()!= null && getReservationLottery().getLotteryId() > 0) {
                lottery = true;
                vOps.setReserveNowText("Update Request");
                vOps.showTitleText("Update Request");

                int consectiveIndex = 0;
                if(!teeTimeProperties.isAllowMultipleTimesInALotteryRequest() && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()){
                    for (MultiReservationViewable reservationViewable : reservationViewables) {
                        if(reservationViewable.getType()==1){
                            if(alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()){
                                reservationViewable.setLotteryReservationTeeTimeExtended(getReservationLottery());
                                consectiveIndex++;
                            }
                        }
                        reservationViewable.setLotteryReservation(true);

                    }
                    // The saved priority 2 entry holds the window; its start and end are looked up
                    // in the first alternate time's earliest and latest lists and restored only
                    // when both are found. With no priority 2 entry the server's requested window
                    // is used.
                    LotteryReservationTime lotteryReservationTimeFound = null;
                    for(LotteryReservationTime lotteryReservationTime:getReservationLottery( ).getTimes()){
                        if(lotteryReservationTime.getPriority()==2){
                            lotteryReservationTimeFound = lotteryReservationTime;
                        }
                    }
                    if(lotteryReservationTimeFound!=null && alternateLotteryTimes!=null) {
                        String earliestTimeLocal = null;
                        String latestTimeLocal = null;
                        for(String earliestTime:alternateLotteryTimes.get(0).getEarliestTimings()){
                            if(earliestTime.equalsIgnoreCase(lotteryReservationTimeFound.getRequestStartTime())){
                                earliestTimeLocal = earliestTime;
                            }
                        }
                        for(String latesTiming:alternateLotteryTimes.get(0).getLatestTimings()){
                            if(latesTiming.equalsIgnoreCase(lotteryReservationTimeFound.getRequestEndTime())){
                                latestTimeLocal = latesTiming;
                            }
                        }
                        if (earliestTimeLocal != null && latestTimeLocal != null) {
                            handleEarliestAndLatestTimings(earliestTimeLocal, latestTimeLocal, true);
                        }
                    }else {
                        if(alternateLotteryTimes!=null && alternateLotteryTimes.get(0).getEarliestRequestedTime() != null && alternateLotteryTimes.get(0).getLatestRequestedTime() != null) {
                            handleEarliestAndLatestTimings(alternateLotteryTimes.get(0).getEarliestRequestedTime(), alternateLotteryTimes.get(0).getLatestRequestedTime(), true);
                        }
                    }
                }else {
                    if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                        // Multiple-time mode restores the saved start times as the selection, then
                        // points every reservation row at the saved lottery object.
                        handleAlternateTimingsEdit(alternateLotteryTimes.get(0), getReservationLottery(), true);
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            if(reservationViewable.getType()==1){
                                if(alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()){
                                    reservationViewable.setLotteryReservationTeeTimeExtended(getReservationLottery());
                                }
                            }
                            reservationViewable.setLotteryReservation(true);
                        }
                    }
                }
                if(teeTimeProperties.getLinkLotteryRequestGroups()!=null&&teeTimeProperties.getLinkLotteryRequestGroups().equalsIgnoreCase("Yes")&&consectiveIndex >= 2){
                    vOps.showLinkGroupView();
                    vOps.showLinkGroup();
                    handleLinkGroup(true);
                }
            }
            // Rebuilds after a last-play copy pass false, so slot rules are not fetched again.
            if (loadRules) {
                getTeeSlotCriteria(reservationTeeTimes);
            }
            // Slots without their own hole count re-run manageNoOfHoles, which also reapplies the
            // global holes to reservations.
            if(timeSlotTeeTimes !=null && !timeSlotTeeTimes.isEmpty()){
                for (TimeSlotTeeTime timeSlotTeeTime1 :timeSlotTeeTimes){
                    // Hole availability is computed only for slots whose first tee has none yet.
                    if(timeSlotTeeTime1.getTees()!= null && timeSlotTeeTime1.getTees().get(0) != null && timeSlotTeeTime1.getTees().get(0).getAvailableHole() == null){
                        manageNoOfHoles(course, timeSlotTeeTime1.getTees().get(0));
                    }
                }
            }

            if(timeSlotTeeTimes !=null && timeSlotTeeTimes.size() > 1){
                checkForTheRules(timeSlotTeeTimes);

            } else {
                // Single-slot header reads the slot time, the words Tee Off, the tee off label and
                // the date in EEE, MMM dd form. The holder's original slots are then checked for
                // missing hole counts too.
                StringBuilder stringBuilder=new StringBuilder();
                stringBuilder.append(getTimeSlotTeeTime().getTime());
                stringBuilder.append(" ");
                stringBuilder.append("Tee Off ");
                stringBuilder.append(teeSlot.getTeeOffLabel());
                stringBuilder.append(" ");
                stringBuilder.append(Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "EEE, MMM dd"));
                vOps.showCourseTimingInfo(stringBuilder.toString());
                vOps.showDate(Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
                if(bookTeeTimeDataHolder.getTimeSlotTeeTimes() != null && bookTeeTimeDataHolder.getTimeSlotTeeTimes().size() > 0){
                    for (TimeSlotTeeTime timeSlotTeeTime1: bookTeeTimeDataHolder.getTimeSlotTeeTimes()){
                        if(timeSlotTeeTime1.getTees()!= null && timeSlotTeeTime1.getTees().get(0) != null && timeSlotTeeTime1.getTees().get(0).getAvailableHole() == null){
                            manageNoOfHoles(course, timeSlotTeeTime1.getTees().get(0));
                        }
                    }
                }
            }
            // showHidePlayerResources also shows the whole view and starts the timer, so together
            // with the next two lines both happen twice per call; the second start replaces the first.
            showHidePlayerResources(playerTeeTimes);
            vOps.showWholeView();
            startTimer(getTeeTimeProperties().getHoldTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHidePlayerResources(ArrayList<PlayerTeeTime> playerTeeTimes) {
        // The resource column shows on every row when the property allows it and any course
        // resource exists; the None entry counts toward that.
        try {
            for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                if (teeTimeProperties.isShowPlayersResource() && getResources() != null && !getResources().isEmpty()) {
                    playerTeeTime.setShowResource(true);
                } else {
                    playerTeeTime.setShowResource(false);
                }
            }
            vOps.showWholeView();
            startTimer(getTeeTimeProperties().getHoldTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private boolean getMaxNoOfActivePlayers(ArrayList<PlayerTeeTime> players){
        // Returns true when more than one row is visible: 2 visible rows give true, 1 gives false;
        // an error keeps the count reached so far.
        int maxPlayer=0;
        try{
            for(PlayerTeeTime  p:players){
                if(!p.isHidden()){
                    maxPlayer++;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return maxPlayer>1?true:false;
    }




    /**
     * Shows the per-player hole choice on every given row when per-player holes are allowed, the
     * course has 18 holes, the current tee slot has no fixed count and this is not a lottery. It
     * never turns the choice off.
     */
    private void handleIndividualHolesProperty(ArrayList<PlayerTeeTime> playerTeeTimes){
        try{
            if(teeTimeProperties!=null){
                if(teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() &&
                        getCourse().getHoles()==18
                        &&teeSlot.getAvailableHole()==null
                        &&!lotteryReservation){
                    for(PlayerTeeTime p:playerTeeTimes){
                        p.setShowIndividualHoles(true);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same rule, tested against the given slot, for checkForTheRules where each reservation has
     * its own slot.
     */
    private void handleIndividualHolesProperty(ArrayList<PlayerTeeTime> playerTeeTimes,TeeSlot teeSlot){
        try{
            if(teeTimeProperties!=null && playerTeeTimes!=null && teeSlot!=null){
                if(teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() &&
                        getCourse().getHoles()==18
                        &&teeSlot.getAvailableHole()==null
                        &&!lotteryReservation){
                    for(PlayerTeeTime p:playerTeeTimes){
                        p.setShowIndividualHoles(true);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Single-row form, used after a row is cleared.
     */
    private void handleIndividualHolesProperty(PlayerTeeTime playerTeeTime){
        try{
            if(teeTimeProperties!=null){
                if(teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() &&
                        getCourse().getHoles()==18
                        &&teeSlot.getAvailableHole()==null
                        &&!lotteryReservation){
                    playerTeeTime.setShowIndividualHoles(true);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectGolfer(MultiReservationViewable multiReservationViewable, int playerNo) {
        // Sets how many rows of one reservation show. playerNo is zero-based, so playerNo 1 on
        // four rows shows rows 0 and 1 and hides 2 and 3. The reservation is found through the
        // row's parentIndex, and its player list must be at least getMaxPlayer long. Delete rights
        // are then recomputed for every row.
        try {
            if(multiReservationViewable!=null) {
                if (playerNo < multiReservationViewable.getMaxPlayer()) {

                    multiReservationViewable.setSelectedIndex(playerNo);

                    ReservationTeeTimeExtended reservationTeeTimeExtended = reservationViewables.get(multiReservationViewable.getParentIndex()).getReservationTeeTime();
                    if (reservationTeeTimeExtended != null && reservationTeeTimeExtended.getPlayers() != null) {
                        if (playerNo < reservationTeeTimeExtended.getPlayers().size()) {
                            for (int i = 0; i <= playerNo; i++) {
                                if (reservationTeeTimeExtended.getPlayers().get(i).isHidden()) {
                                    reservationTeeTimeExtended.getPlayers().get(i).setHidden(false);
                                }
                            }
                            for (int i = playerNo + 1; i < multiReservationViewable.getMaxPlayer(); i++) {
                                if (!reservationTeeTimeExtended.getPlayers().get(i).isHidden()) {
                                    reservationTeeTimeExtended.getPlayers().get(i).setHidden(true);
                                }
                            }
                        }
                    }
                    int counter = 0;
                    for (PlayerTeeTime p : multiReservationViewable.getReservationTeeTime().getPlayers()) {
                        // First match wins: owner-less booking with more than one visible row lets
                        // the owner delete any row; the reservation member's own row is deletable
                        // only in that case; later TBD rows are deletable; otherwise rows are
                        // deletable while more than one shows, in edit only when someone else
                        // holds the reservation.
                        if(teeTimeProperties.isAllowReservationWithoutOwner() && getMaxNoOfActivePlayers(multiReservationViewable.getReservationTeeTime().getPlayers()) && multiReservationViewable.getReservationTeeTime().isReservationOwner()) {
                            p.setDeletable(true);
                        }else if (p.getReferenceId() == multiReservationViewable.getReservationTeeTime().getMemberId()  &&!p.isToBeDecided() && teeTimeProperties.isAllowReservationWithoutOwner() && getMaxNoOfActivePlayers(multiReservationViewable.getReservationTeeTime().getPlayers())) {
                            p.setDeletable(true);
                        }else if (p.getReferenceId() == multiReservationViewable.getReservationTeeTime().getMemberId()  &&!p.isToBeDecided()) {
                            p.setDeletable(false);
                        }
                        else if(p.isToBeDecided()&&counter>0){
                            p.setDeletable(true);
                        }
                        else if(multiReservationViewable.getReservationTeeTime().getMemberId() != getMemberId()&& getMaxNoOfActivePlayers(multiReservationViewable.getReservationTeeTime().getPlayers()) && editReservation){
                            p.setDeletable(true);
                        }else if (!editReservation && getMaxNoOfActivePlayers(multiReservationViewable.getReservationTeeTime().getPlayers())) {
                            p.setDeletable(true);
                        }else{
                            p.setDeletable(false);
                        }
                        counter = counter + 1;
                    }
                    vOps.refreshGolfers();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void deletePlayerTeeTime(ArrayList<MultiReservationViewable> reservationViewables, MultiReservationViewable reservationViewable) {
        // Hides the row, lowers its reservation's zero-based count by one, and when one visible
        // row remains makes that row undeletable. The player is then cleared in place.
        try{
            this.reservationViewables =reservationViewables;
            int index=0;
            if(reservationViewable!=null){
                reservationViewable.getPlayerTeeTime().setHidden(true);
                index = this.reservationViewables.get(reservationViewable.getParentIndex()).getSelectedIndex();
                this.reservationViewables.get(reservationViewable.getParentIndex()).setSelectedIndex(index-1);
            }
            int count = reservationViewable.getReservationTeeTime().getPlayers().size();
            for(PlayerTeeTime p:reservationViewable.getReservationTeeTime().getPlayers()){
                if(p.isHidden()){
                    count=count-1;
                }
            }
            if(count==1){
                for(PlayerTeeTime p:reservationViewable.getReservationTeeTime().getPlayers()){
                    if(!p.isHidden()){
                        p.setDeletable(false);
                        vOps.refreshGolfersAt(reservationViewable.getParentIndex()+reservationViewable.getReservationTeeTime().getPlayers().indexOf(p)+1);
                    }
                }
            }
            deletePlayerTeeTimeWithoutDecrease(reservationViewables,reservationViewable);
            vOps.refreshGolfersAt(reservationViewable.getParentIndex());
            vOps.refreshGolfersAt(reservationViewable.getParentIndex()+reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime())+1);
            // With a single reservation the global count follows: a count of 3 becomes 2, and
            // onGlobalGolfer(2, 2) shows rows 0 to 2 and hides row 3, so the cleared row can show
            // again as blank while the last row hides.
            if(reservationTeeTimes!=null && reservationTeeTimes.size()==1){
                onGlobalGolfer(index-1,index-1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void deletePlayerTeeTimeWithoutDecrease(ArrayList<MultiReservationViewable> reservationViewables,MultiReservationViewable reservationViewable) {
        try{
            // Clears the player object in place, so every list holding it sees the blank row, then
            // restores default holes and resource, tells the view to drop the old id from its
            // selection, and reapplies the TBD rule for that row using the reservation date.
            this.reservationViewables =reservationViewables;
            int playerId = reservationViewable.getPlayerTeeTime().getReferenceId();

            PlayerTeeTime playerTeeTime = reservationViewable.getPlayerTeeTime();
            playerTeeTime.updatePlayer(TeeTimeUtils.getTeeTimePlayer());
            playerTeeTime.setDisplayName("");
            playerTeeTime.setTempName("");
            playerTeeTime.setHoles(selectedHoles);
            playerTeeTime.setResource(defaultResource);
            playerTeeTime.setToBeDecided(false);
            handleIndividualHolesProperty(playerTeeTime);

            vOps.removePlayerFromSelection(playerId);

            checkForTdbPlayer(teeTimeProperties, Utilities.getDateFromCustomFormat(reservationViewable.getReservationTeeTime().getReservationDate(),"MM/dd/yyyy"),playerTeeTime, reservationViewable);
            vOps.refreshGolfers();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void manageCaddyRequired(MultiReservationViewable reservationViewable, boolean checked) {
        // The caddie comment is editable only while a caddie is requested; unchecking also clears
        // the comment.
        try{
            if(reservationViewable.getPlayerTeeTime()!=null){
                if(checked){
                    reservationViewable.getPlayerTeeTime().setCommentEditable(true);
                }else{
                    reservationViewable.getPlayerTeeTime().setCommentEditable(false);
                    reservationViewable.getPlayerTeeTime().setCaddieComment(null);
                }
                reservationViewable.getPlayerTeeTime().setCaddieRequired(checked);
                vOps.refreshGolfersAt(reservationViewable.getParentIndex()+reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime())+1);
            }
        }catch (Exception e ){
            e.printStackTrace();
        }
    }

    @Override
    public void manageIndividualHoles(MultiReservationViewable reservationViewable, boolean checked) {
        // Checked means 9 holes and unchecked 18; only that player row changes.
        try {
            if (reservationViewable.getPlayerTeeTime() != null) {
                if (checked) {
                    reservationViewable.getPlayerTeeTime().setHoles(9);
                } else {
                    reservationViewable.getPlayerTeeTime().setHoles(18);
                }
                vOps.refreshGolfersAt(reservationViewable.getParentIndex() + reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime()) + 1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void manageIndividualHoles(MultiReservationViewable reservationViewable, int holes) {
        try {
            if (reservationViewable.getPlayerTeeTime() != null) {
                // selecting the already chosen hole count toggles between 9 and 18
                if (reservationViewable.getPlayerTeeTime().getHoles() == holes && holes==9) {
                    holes=18;
                } else if (reservationViewable.getPlayerTeeTime().getHoles() ==holes && holes==18){
                    holes=9;
                }
                reservationViewable.getPlayerTeeTime().setHoles(holes);
                vOps.refreshGolfersAt(reservationViewable.getParentIndex() + reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime()) + 1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onGlobalGolfer(int position, int playerNo) {
        // Applies one zero-based count to every reservation row, storing it as selectedPlayerIndex
        // and passing maxPlayers to the view.
        try {


                this.selectedPlayerIndex=playerNo;
                vOps.showOnGlobalGolferSelected(maxPlayers, selectedPlayerIndex);

                for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                    if (multiReservationViewable.getType() == 1) {
                        onSelectGolfer(multiReservationViewable, selectedPlayerIndex);
                    }
                }

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public TimeSlotTeeTime getTimeSlotTeeTime() {
        return timeSlotTeeTime;
    }

    public void setTimeSlotTeeTime(TimeSlotTeeTime timeSlotTeeTime) {
        this.timeSlotTeeTime = timeSlotTeeTime;
    }

    public String getParentRowTime() {
        return parentRowTime;
    }

    public void setParentRowTime(String parentRowTime) {
        this.parentRowTime = parentRowTime;
    }

    public CourseViewTeeTime getCourseViewTeeTime() {
        return courseViewTeeTime;
    }

    public void setCourseViewTeeTime(CourseViewTeeTime courseViewTeeTime) {
        this.courseViewTeeTime = courseViewTeeTime;
    }

    public TeeTimeProperties getTeeTimeProperties() {
        return teeTimeProperties;
    }

    public void setTeeTimeProperties(TeeTimeProperties teeTimeProperties) {
        this.teeTimeProperties = teeTimeProperties;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    /**
     * The holder's reservation as given at construction; getReservation returns the separate field
     * the screen works on.
     */
    public ReservationTeeTimeExtended getReservationTeeTime() {
        return reservationTeeTime;
    }

    public void setReservationTeeTime(ReservationTeeTimeExtended reservationTeeTime) {
        this.reservationTeeTime = reservationTeeTime;
    }

    public int getNoOfConsectiveSlots() {
        return noOfConsectiveSlots;
    }

    public void setNoOfConsectiveSlots(int noOfConsectiveSlots) {
        this.noOfConsectiveSlots = noOfConsectiveSlots;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    /**
     * Edit set-up replaces this with the saved reservation; createCriteria, getPrivateResource,
     * getMaxPlayersMemberRule and the booking warning read it.
     */
    public ReservationTeeTimeExtended getReservation() {
        return reservation;
    }

    public void setReservation(ReservationTeeTimeExtended reservation) {
        this.reservation = reservation;
    }

    public TeeSlot getTeeSlot() {
        return teeSlot;
    }

    public void setTeeSlot(TeeSlot teeSlot) {
        this.teeSlot = teeSlot;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public TeeTimeData getTeeTimeData() {
        return teeTimeData;
    }

    public void setTeeTimeData(TeeTimeData teeTimeData) {
        this.teeTimeData = teeTimeData;
    }

    public CourseResourceSearchCriteria getCourseResourceSearchCriteria() {
        return courseResourceSearchCriteria;
    }

    public void setCourseResourceSearchCriteria(CourseResourceSearchCriteria courseResourceSearchCriteria) {
        this.courseResourceSearchCriteria = courseResourceSearchCriteria;
    }

    public ArrayList<ResourceTeeTime> getResources() {
        return resources;
    }

    public void setResources(ArrayList<ResourceTeeTime> resources) {
        this.resources = resources;
    }

    public ArrayList<ReservationTeeTimeExtended> getReservationTeeTimes() {
        return reservationTeeTimes;
    }

    public void setReservationTeeTimes(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes) {
        this.reservationTeeTimes = reservationTeeTimes;
    }

    public TeeTimeMultiReservationRequest getTeeTimeReservationRequest() {
        return teeTimeReservationRequest;
    }

    public void setTeeTimeReservationRequest(TeeTimeMultiReservationRequest teeTimeReservationRequest) {
        this.teeTimeReservationRequest = teeTimeReservationRequest;
    }

    public ArrayList<LotteryCriteria> getLotteryCriterias() {
        return lotteryCriterias;
    }

    public void setLotteryCriterias(ArrayList<LotteryCriteria> lotteryCriterias) {
        this.lotteryCriterias = lotteryCriterias;
    }



    public ArrayList<ReservationTeeTimeExtended> getLastReservations() {
        return lastReservations;
    }

    public void setLastReservations(ArrayList<ReservationTeeTimeExtended> lastReservations) {
        this.lastReservations = lastReservations;
    }

    public boolean isCaddyAllowed() {
        return caddyAllowed;
    }

    public void setCaddyAllowed(boolean caddyAllowed) {
        this.caddyAllowed = caddyAllowed;
    }

    public ArrayList<TimeSlotTeeTime> getTimeSlotTeeTimes() {
        return timeSlotTeeTimes;
    }

    public void setTimeSlotTeeTimes(ArrayList<TimeSlotTeeTime> timeSlotTeeTimes) {
        this.timeSlotTeeTimes = timeSlotTeeTimes;
    }

    public int getDefaultNoOfPlayers() {
        return defaultNoOfPlayers;
    }

    public void setDefaultNoOfPlayers(int defaultNoOfPlayers) {
        this.defaultNoOfPlayers = defaultNoOfPlayers;
    }

    public int getSelectedPlayerIndex() {
        return selectedPlayerIndex;
    }

    public void setSelectedPlayerIndex(int selectedPlayerIndex) {
        this.selectedPlayerIndex = selectedPlayerIndex;
    }

    public Member getMember() {
        return member;
    }

    /**
     * The view can replace the row list; parentIndex values must still match positions for
     * refreshGolfersAt to hit the right row.
     */
    public void setReservationViewables(ArrayList<MultiReservationViewable> reservationViewables) {
        try{
            this.reservationViewables = reservationViewables;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void startTimer (int minutes){
        // Counts the hold time down once a second and leaves the screen when it ends. Courses that
        // do not hold reservations still run a silent 15-minute countdown. time starts one below
        // the minutes because the first second shown is 59: 10 minutes shows 09:59, and the tick
        // after 00:00 ends the hold.
        try {
            if (getTeeTimeProperties() != null && !getTeeTimeProperties().isHoldReservation()) {
                time = DEFAULT_TIME;
            } else {
                time = minutes;
            }

            time = time - 1;
            // Any earlier countdown is removed first so only one runs; seconds is not reset, so a
            // restart continues from the current second.
            if (runnable != null) {
                handlerCountDown.removeCallbacks(runnable);
            }
            // ticks once a second until the hold time runs out, then leaves the screen
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (getTeeTimeProperties() != null && getTeeTimeProperties().isHoldReservation()) {
                        vOps.showCountDownTimer(String.format("%02d", time) + ":" + String.format("%02d", seconds));
                    }
                    // At second 0 a minute is taken off; reaching -1 ends the hold, otherwise
                    // seconds jump to 60 so the decrement below gives 59.
                    if (seconds == 0) {
                        time = time - 1;
                        if (time == -1) {
                            System.out.println("Time up");
                            seconds = 0;
                            timeOut = true;
                            vOps.navigateBack();
                            cleanDetails();
                        } else {
                            seconds = 60;
                        }
                    }
                    if (seconds > 0) {
                        seconds = seconds - 1;
                    } else {
                        seconds = 0;
                    }
                    // After time out the runnable stops reposting, and cleanDetails has already
                    // cleared the handler.
                    if (!timeOut) {
                        handlerCountDown.postDelayed(runnable, 1000);
                    }
                }
            };
            handlerCountDown.postDelayed(runnable, 1000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void cleanDetails() {
        // Releases the slot only when the last reply said it was locked, then removes every
        // pending callback and message from the countdown handler, since a null token matches all
        // of them.
        try {
            if (getTeeTimeData() != null) {
                if (getTeeTimeData().isSlotLocked()) {
                    unBlockReservation();
                }
            }
            if (handlerCountDown != null) {
                handlerCountDown.removeCallbacksAndMessages(null);
            }
            Log.e(TeeTimePOpsImplV2.class.getSimpleName(), "ON Pause");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleResourcesPicker(MultiReservationViewable reservationViewable) {
        // Builds picker options for a player row: a known private resource first, then the course
        // resources. New bookings only use the cache from getPrivateResource; edits also treat the
        // player's current resource with id 5 as private and cache it. A private resource X with
        // course resources None and Cart lists X, None, Cart.
        try {
            hidePickers();
            String[] resourseArray = null;
            resourceTeeTimesTemp = new ArrayList<ResourceTeeTime>();

            if (reservationViewable != null) {
                if (reservationViewable.getPlayerTeeTime() != null) {
                    multiReservationViewable = reservationViewable;
                    PlayerTeeTime playerTeeTime = reservationViewable.getPlayerTeeTime();


                    if (!editReservation) {
                        if (playerTeeTime != null && playerTeeTime.getReferenceId() != 0) {
                            if (playerCustomResources.containsKey(playerTeeTime.getReferenceId())) {
                                resourceTeeTimesTemp.add(playerCustomResources.get(playerTeeTime.getReferenceId()));
                            }
                        }
                    } else {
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

                    if (resources != null) {
                        resourceTeeTimesTemp.addAll(resources);
                    }
                    resourseArray = new String[resourceTeeTimesTemp.size()];
                    int counter = 0;
                    for (ResourceTeeTime resourceTeeTime : resourceTeeTimesTemp) {
                        resourseArray[counter++] = resourceTeeTime.getResourceName();

                    }

                    // The current resource is preselected by id; when no option matches, no picker
                    // opens, but the row still gets its open arrow and all rows refresh.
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
        // index is the picked position in resourceTeeTimesTemp, so both must come from the same
        // handleResourcesPicker call.
        try {
            multiReservationViewable.getPlayerTeeTime().setResource(resourceTeeTimesTemp.get(index));
            vOps.refreshGolfersAt(multiReservationViewable.getParentIndex() + multiReservationViewable.getReservationTeeTime().getPlayers().indexOf(multiReservationViewable.getPlayerTeeTime()) + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preferences in module 21 become player-owned resources named by their value and owned by the
     * member. customResources is appended to on every call, so get(0) is the first ever added. For
     * a new booking it is set on the viewer's row when rows already exist as the reply lands.
     */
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
                                    if (memberCustomPreferences.getPreferenceModule() == 21) {
                                        ResourceTeeTime resourceTeeTime = new ResourceTeeTime();
                                        resourceTeeTime.setResourceName(memberCustomPreferences.getPreferenceValue());
                                        resourceTeeTime.setResourceId(ResourceTeeTime.RESOURSE_OWNER_TYPE_PLAYER);
                                        resourceTeeTime.setOwnerId(memberCustomPreferences.getMemberId());
                                        customResources.add(resourceTeeTime);
                                    }
                                }
                                if (customResources != null && !customResources.isEmpty()) {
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

    @Override
    public void reserve() {
        // With member-or-guest mandatory, any visible empty non-TBD row blocks the booking;
        // otherwise every branch ends in onBookTeeTime.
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
        // validateReservation fills reservationsToSend, and only then is the request built from
        // those copies with the sheet header. After a warning was accepted, ignoreWarning is set
        // on the shared reservation and on every copy.
        try {
            if (validateReservation()) {
                vOps.showLoadersLocal();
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
                        vOps.enableReserveButton();
                        vOps.hideLoadersLocal();
                        if (response.isValid()) {
                            ArrayList<TeeSheetReservationResponse> reservationResponse = null;
                            // Code 20 carries per-reservation results. A message made only of
                            // digits, with buddies on, is read as the new reservation id to share;
                            // otherwise the first result decides between a warning, restrictions
                            // and a plain message. A null message does nothing more.
                            if (response.getResponseCode().equalsIgnoreCase("20")) {
                                vOps.syncToCalendar();

                                reservationResponse = (ArrayList<TeeSheetReservationResponse>) response.getResponse();
                                if (response.getResponseMessage() != null) {
                                    if (isBuddyEnabled() && response.getResponseMessage().matches("\\d+")) {
                                        // The response message is parsed as an integer id here
                                        // only when it holds digits; other text goes to the
                                        // warning and restriction handling below.
                                        final ConciergeReservation conciergeReservation = new ConciergeReservation(Integer.parseInt(response.getResponseMessage()));
                                        vOps.showDialogWithSingleCallBack(reservationResponse.get(0).getMessage(), "Share", "Ok", new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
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
                                            // With several results, type 2 ones are restricted;
                                            // the reservations at the other indexes are removed
                                            // with deleteReservation and the last restricted
                                            // message is shown. With none restricted, the first
                                            // message closes the screen.
                                            final ArrayList<Integer> indexesToBeDeleted = new ArrayList<>();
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
                                                if (!containsRestrictedReservation) {
                                                    vOps.showInformationDialogWithSingleButton(reservationResponse.get(0).getMessage(), new OnItemClickCallback() {
                                                        @Override
                                                        public void onItemClicked(Object object) {
                                                            vOps.navigateBack();
                                                        }
                                                    });
                                                } else {
                                                    Iterator<MultiReservationViewable> iterator = reservationViewables.iterator();
                                                    // The map keeps the last row found for each
                                                    // reservation index, and deleteReservation runs once
                                                    // per entry.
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
                                                    vOps.showInformationDialogWithSingleButton(reservationResponse.get(indexRestricted).getMessage(), new OnItemClickCallback() {
                                                        @Override
                                                        public void onItemClicked(Object object) {

                                                        }
                                                    });
                                                }
                                            } else {
                                                // A single restricted result keeps the screen open;
                                                // any other single result closes it after the
                                                // message.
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
                                // A valid reply without code 20 shows the first result's message
                                // and closes the screen.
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
        // The note is stored and copied onto every current reservation; reservations built later
        // only get it if this runs again.
        try {
            setReservationNote(note);
            for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationTeeTimes) {
                reservationTeeTimeExtended.setReservationNote(note);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addPlayerTeeTime(MultiReservationViewable reservationViewable) {
        // Opens member search for a player row once members are loaded and the row is in the flat
        // list. An invited buddy editing a booking cannot open a filled non-TBD row. The row
        // becomes the only selected one, the search type follows what it holds, and the view
        // scrolls to it.
        try {
            if (membersloaded) {
                int playerIndex = playerTeeTimes.indexOf(reservationViewable.getPlayerTeeTime());
                if (playerIndex != -1) {
                    selectedPlayerTeeTime = reservationViewable.getPlayerTeeTime();

                    if (editReservation && editingAllowed && reservationViewable.getReservationTeeTime() != null) {
                        if (!selectedPlayerTeeTime.isToBeDecided() && reservationViewable.getReservationTeeTime().isViewerIsInvitedBuddy() && selectedPlayerTeeTime.getReferenceId() > 0) {
                            return;
                        }
                    }

                    if (selectedPlayerTeeTime.isEditable()) {
                        selectedPlayerTeeTime.setSelected(true);
                    }

                    for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                        if (!playerTeeTime.equals(selectedPlayerTeeTime)) {
                            playerTeeTime.setSelected(false);
                        }
                    }
                    if (selectedPlayerTeeTime.getDisplayName() != null && selectedPlayerTeeTime.getReferenceId() > 0) {
                        if (selectedPlayerTeeTime.isMyGuest()) {
                            vOps.setMemberSearchType(MENU_TYPE_GUEST);
                        } else {
                            // The viewer's own guests open the guest menu, reference types 1, 2
                            // and 3 the member menu, other filled rows the buddy menu, and empty
                            // rows the member menu.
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
                    int position = reservationViewable.getParentIndex() + reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime()) + 1;

                    reservationViewable.getPlayerTeeTime().setSelected(true);
                    vOps.refreshGolfersAt(position);
                    vOps.scrollToPlayerPosition(position);
                    MemberSearchHolder memberSearchHolder = new MemberSearchHolder(selectedPlayerTeeTime, playerTeeTimes, playerIndex, position, null);
                    vOps.addPlayer(memberSearchHolder);
                    // Open external Member in edit Mode.

                    if (reservationViewable.getPlayerTeeTime() != null) {
                        // Opens the external member editor for a named non-TBD row found in
                        // memberGuests, or for any row of reference type 2, because && binds
                        // before ||.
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
     * True when the row's reference id above 0 matches a member id in the guest list; null or
     * empty input gives false.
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



    @Override
    public void manageAddPlayers(boolean globalAdd, int resIndex) {
        // Gathers players for the add-players view. Global mode counts visible rows across all
        // reservations and lists the named or TBD ones; per-reservation mode does the same for one
        // reservation. Nothing happens before rows exist.
        try {


            if (reservationViewables == null || reservationViewables.isEmpty())
                return;
            int totalPlayerCount = 0;
            ArrayList<Member> playersAdded = new ArrayList<>();
            if (globalAdd) {
                for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                    if (multiReservationViewable.getType() == 2) {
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
                // In global mode the first reservation is passed as the reservation for all.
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
        // Incoming players replace row contents in order, skipping hidden rows, after earlier
        // invitations are dropped. Global mode with index 0 walks every reservation's rows,
        // otherwise only reservation index. With three players and four visible rows, three rows
        // are filled and the fourth is cleared.
        try {
            if(invitations!=null){
                invitations.clear();
            }
            if (players == null || players.isEmpty())
                return;


            if (index == 0 && globalAddEnabled) {
                int playerCount = 0;
                for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                    if (playerTeeTime.isHidden())
                        continue;
                    if (players.size() > playerCount) {
                        playerTeeTime.updatePlayer(players.get(playerCount).teetimePlayer());
                        // A named player ends TBD and makes its row's TBD toggle clickable; a TBD
                        // entry sets TBD only when the row's name contains TBD after the update.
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
                        // Rows left over are cleared in place with the default resource and
                        // per-player holes, and lose TBD.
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
        // The single-guest form only drops earlier invitations.
        try {
            if(invitations!=null){
                invitations.clear();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Checks the booking and prepares the copies to send, returning true only when
     * reservationsToSend is ready. In order: minimum players on the live rows, Gson copies,
     * empty-row handling, removal of hidden and outside rows, empty-booking checks, bill reservee
     * for guests, duplicate players, mandatory resources and buddy ids. Only copies are changed
     * after the first step.
     */
    private boolean validateReservation() {
        boolean clear = true;
        try {
            if (teeSlotProperties != null) {
                for (int i = 0; i < reservationTeeTimes.size(); i++) {
                    // The minimum counts visible reservation players, leaving out empty rows under
                    // empty-row setting 3. With a minimum of 2 and rows member plus empty, the
                    // count is 1 and the booking stops; every reservation is checked, so several
                    // messages can appear.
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
                // Two separate Gson round trips make the copies, so players in playersToSend are
                // different objects from those inside reservationsToSend and each list is trimmed
                // on its own.
                makeBackup(reservationTeeTimes);
                makePlayerBackUp(playerTeeTimes);
                // Under setting 3 with an empty row, each reservation copy needs at least one
                // visible, named, non-TBD player.
                if (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3 && checkForEmptyGuest()) {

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
                // Drops players that are hidden or not part of the reservation from both copies,
                // so only what will be sent remains.
                if (reservationsToSend != null && !reservationsToSend.isEmpty()) {

                    for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationsToSend) {
                        if (reservationTeeTimeExtended.getPlayers() != null && !reservationTeeTimeExtended.getPlayers().isEmpty()) {
                            Iterator<PlayerTeeTime> iterator = reservationTeeTimeExtended.getPlayers().iterator();
                            while (iterator.hasNext()) {
                                PlayerTeeTime player = iterator.next();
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
                        // An edit left with no players turns into a whole-booking cancel prompt
                        // and nothing is sent.
                        createCancelWholeReservation(reservationsToSend.get(0));
                        return false;
                    }
                    if (playersToSend != null && playersToSend.size() == 0) {
                        vOps.showMessage("Please add a player");
                        return false;
                    }

                    // Guest rows of reference type 3 are billed to the first player by default;
                    // with last-bill-to-reservee they go to the nearest earlier non-guest from
                    // position 1 up. For A, B, G the guest is billed to B; for A, G1, G2 both go
                    // to A. A payer with reference id 0 is replaced by the viewer.
                    if (playersToSend != null) {
                        for (int i = 0; i < playersToSend.size(); i++) {
                            PlayerTeeTime player = playersToSend.get(i);

                            if (player != null) {
                                billReservee = playersToSend.get(0);
                                if (player.getReferenceType() == 3) {
                                    //get the last player who is not a guest
                                    if (getTeeTimeProperties().isLastBillToReservee()) {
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
                                // Each player is compared with the others in the same copy; id 0,
                                // TBD, -1 and the viewer's own guests pass, so a member listed
                                // twice, say id 42 in rows 1 and 3, stops the booking with that
                                // name.
                                ArrayList<PlayerTeeTime> golfPlayersIndividual = new ArrayList<>(res.getPlayers());
                                for (int i = 0; i < res.getPlayers().size(); i++) {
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
                    // Lists each player without a resource, leaving out empty rows under setting
                    // 3. Misses at players 1 and 3 read Player 1 & Player 3 with the label
                    // pluralised, such as Carts; one miss at player 2 reads Player 2 after the
                    // trailing comma is cut.
                    if (getCourse().isResourceMandatory()) {
                        StringBuilder message = new StringBuilder();
                        ArrayList<String> indexes = new ArrayList<>();
                        int playerNumber;
                        for (int i = 0; i < playersToSend.size(); i++) {

                            // empty rows under config 3 need no resource; every other player does
                            if ((playersToSend.get(i).getDisplayName() == null || !(playersToSend.get(i).getDisplayName().isEmpty())) || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() != 3) {
                                if (playersToSend.get(i).getResource() == null) {
                                    playerNumber = i + 1;
                                    indexes.add("Player " + playerNumber + ", ");
                                    clear = false;
                                    continue;
                                }
                            }


                        }

                        if (!clear) {
                            String resourceLabel = getTeeTimeProperties().getResourceLabel();
                            if (indexes.size() > 1) {
                                resourceLabel += "s";
                                //last but one
                                String lastButOne = indexes.get(indexes.size() - 2);
                                lastButOne = lastButOne.replace(",", "");
                                indexes.set(indexes.size() - 2, lastButOne);
                                String lastOne = indexes.get(indexes.size() - 1);
                                lastOne = "& " + lastOne;
                                indexes.set(indexes.size() - 1, lastOne);
                            }
                            for (String temp : indexes) {
                                message.append(temp);
                            }
                            String dynamicResources = message.toString().trim();

                            dynamicResources = dynamicResources.substring(0, dynamicResources.length() - 1);
                            vOps.showMessage("Please select " + resourceLabel + " for " + dynamicResources);
                        }
                    }

                    // All buddy ids go on every copy as one string array in buddy order.
                    if (buddies != null && !buddies.isEmpty()) {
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
        // A Gson round trip through JSON gives reservationsToSend new objects, so later trimming
        // never touches the rows on screen; a failure leaves the previous copy.
        try {
            Type type = new TypeToken<ArrayList<ReservationTeeTimeExtended>>() {
            }.getType();
            String json = new Gson().toJson(reservationTeeTimeExtendeds);
            reservationsToSend = new Gson().fromJson(json, type);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void makePlayerBackUp(ArrayList<PlayerTeeTime> list) {

        // Same round trip for the flat player list into playersToSend.
        try {
            Type type = new TypeToken<ArrayList<PlayerTeeTime>>() {
            }.getType();
            String json = new Gson().toJson(list);
            playersToSend = new Gson().fromJson(json, type);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The viewer, turned into a player, is the fallback payer for guests.
     */
    private PlayerTeeTime getDefaultBillReservee() {
        Member member = getMember();
        return convertMemberToPlayerTeeTime(member);
    }

    /**
     * Builds a player from a member with the default resource and the email or else the primary
     * email; a member id of 0 takes the viewer's id as reference id.
     */
    private PlayerTeeTime convertMemberToPlayerTeeTime(Member member1) {
        PlayerTeeTime teeTimePlayer = new PlayerTeeTime();
        teeTimePlayer.setMemberId(member1.getMemberId());
        // A guest (isGuest 1) is reference type 2, as Player.getMember reads it; a member is 1.
        teeTimePlayer.setReferenceType(member1.getIsGuest() == 1 ? 2 : 1);
        teeTimePlayer.setDisplayName(member1.getNameOfTeeSheet(teeTimeProperties));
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
        // Releases the hold on every current reservation, flagged as lottery when the screen is
        // one; the reply is ignored.
        try {
            TeeTimeMultiReservationRequest teeTimeReservationRequest;
            teeTimeReservationRequest = new TeeTimeMultiReservationRequest(sheetRequestHeader,
                    reservationTeeTimes);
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
        // Releases the hold on one reservation, as deleteReservation does when it removes one; the
        // reply is ignored.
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
    @Override
    public void setInvitationIds(ArrayList<Integer> invitations) {
        // Stores the ids and turns them into the buddy list sent with the booking.
        try {
            this.invitations=invitations;
            manageInvitationsIdsForBuddies(this.invitations);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void handleLastReservations(final int index) {
        // Shows the last-play dialog and copies the picked reservation's players into rows: every
        // reservation when index is -1, otherwise reservation index. The pick is refused with
        // fewer players than minimumPlayers, a member outside the first group list on a group
        // block, or TBD while TBD is restricted. Rows are rebuilt without slot rules and the
        // visible count set from the pick.
        try
        {
            vOps.showTeeTimeLastReservationsDialog(lastReservations, new OnReceivedCallBack() {
                @Override
                public void onReceived(Object o, int requestCode) {
                    try{
                    if(reservationTeeTimes!=null){
                        ReservationTeeTimeExtended reservationTeeTime = (ReservationTeeTimeExtended) o;
                        if(reservationTeeTime!=null && reservationTeeTime.getPlayers()!=null
                                && checkForMinimumPlayerForLastReservations(reservationTeeTime.getPlayers())) {
                                if (groupBlockSlot && groupIds != null && !groupIds.isEmpty()) {
                                    ArrayList<PlayerTeeTime> playerTeeTimesEntries = reservationTeeTime.getPlayers();
                                    ArrayList<Integer> notExistingIds = new ArrayList<>();
                                    notExistingIds.addAll(groupIds.get(0));
                                    for (PlayerTeeTime playerTeeTime : playerTeeTimesEntries) {
                                        if (!notExistingIds.contains(playerTeeTime.getReferenceId())) {
                                            vOps.showMessage("Member " + playerTeeTime.getDisplayName() + " is not allowed in this group");
                                            return;
                                        }
                                    }
                                }

                                if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty()) {
                                    Date date = Utilities.getDateFromCustomFormat(getCourseViewTeeTime().getDate(), "MM/dd/yyyy");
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
                                    if (index == -1) {
                                        playerTeeTimes.clear();
                                        // Each reservation keeps its row count: a longer pick is
                                        // cut to it and a shorter pick is padded with blank rows,
                                        // hidden when the golfer selector is on. Existing 4 and
                                        // picked 2 give 2 copied players plus 2 blanks. The picked
                                        // player objects are shared by every reservation.
                                        for (int i = 0; i < reservationTeeTimes.size(); i++) {
                                            // each reservation gets its own player list
                                            playerTeeTimesTemp = new ArrayList<>();
                                            ArrayList<PlayerTeeTime> existingList = reservationTeeTimes.get(i).getPlayers();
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
                                            reservationTeeTimes.get(i).setPlayers(playerTeeTimesTemp);
                                        }
                                    } else {

                                        // With one reservation the seated players go back in front
                                        // of the copied ones.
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
                                                playerTeeTimesTemp.addAll(0, playerTeeTimesDisabled);
                                            }


                                            handleIndividualHolesProperty(playerTeeTimesTemp);
                                            playerTeeTimes.addAll(playerTeeTimesTemp);
                                            reservationTeeTimes.get(index).setPlayers(playerTeeTimesTemp);
                                        } else {
                                            // With several reservations only this one's players
                                            // leave the flat list, and only when all of them are
                                            // there.
                                            ArrayList<PlayerTeeTime> existingList = reservationTeeTimes.get(index).getPlayers();
                                            if (existingList != null && playerTeeTimes != null && playerTeeTimes.containsAll(existingList)) {
                                                playerTeeTimes.removeAll(existingList);
                                            }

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

                                    vOps.clearPlayers();
                                    convertReservationsToViewable(reservationTeeTimes, false);
                                    // The visible count becomes the pick's size capped at
                                    // maxPlayers, or the slot's player slot count with the
                                    // selector off; 3 picked with a max of 4 shows rows 0 to 2.
                                    if (index != -1) {
                                        int size = reservationTeeTime.getPlayers().size();
                                        if (reservationTeeTime.getPlayers().size() > maxPlayers) {
                                            size = maxPlayers;
                                        }


                                        if(teeTimeProperties.getShowNumberOfGolfers() == 0 && teeSlot.getPlayerSlots()!=null){
                                            size = teeSlot.getPlayerSlots().size();
                                        }

                                        for (MultiReservationViewable multiReservationViewable : reservationViewables) {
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
                                        onGlobalGolfer((size - 1), (size - 1));
                                    }
                                }
                        }else{

                                // The pick had fewer players than the stored minimum.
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
     * list has at least minimumPlayers entries: with minimumPlayers 2, lists of 2 or 3 players pass
     * and 1 player fails.
     */
    private boolean checkForMinimumPlayerForLastReservations(ArrayList<PlayerTeeTime> players) {
        if(minimumPlayers>0) {

            if (players.size() >= minimumPlayers) {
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
        // Toggles a row between TBD and its name: going to TBD keeps the name in tempName, coming
        // back restores it, or an empty name when none was kept.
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
                reservationViewable.getPlayerTeeTime().setToBeDecided(!reservationViewable.getPlayerTeeTime().isToBeDecided());
                vOps.refreshGolfersAt(reservationViewable.getParentIndex() + (reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime()) + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkForTdbPlayersForEdit(TeeTimeProperties teeTimeProperties, Date selectedDate) {
        if(teeTimeProperties!=null) {
            this.selectedDate=selectedDate;

            boolean isRestricted = tbdRestricted(teeTimeProperties, selectedDate);
            if (isRestricted == false) {
                if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 1 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() || teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
                    if (reservationViewables != null) {
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            if (reservationViewable.getType() == 2) {
                                // The toggle is hidden and delete removed only on the viewer's own
                                // row when the viewer is the reservation member and its only
                                // player.
                                if (reservationViewable.getPlayerTeeTime() != null && reservationViewable.getPlayerTeeTime().getDisplayName() != null && reservationViewable.getPlayerTeeTime().getDisplayName().equalsIgnoreCase(getMember().getDisplayName())) {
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

                                // Setting 2: filled rows can be toggled, empty rows become fixed
                                // TBD, and rows already TBD stay unclickable.
                                if (reservationViewable.getPlayerTeeTime() != null && reservationViewable.getPlayerTeeTime().getReferenceId() > 0 && !reservationViewable.getPlayerTeeTime().isToBeDecided()) {
                                    reservationViewable.setTbdClickable(true);
                                } else if (reservationViewable.getPlayerTeeTime() != null && reservationViewable.getPlayerTeeTime().getReferenceId() == 0 && !reservationViewable.getPlayerTeeTime().isToBeDecided()) {
                                    reservationViewable.setTbdClickable(false);
                                    reservationViewable.getPlayerTeeTime().setToBeDecided(true);
                                } else {
                                    reservationViewable.setTbdClickable(false);
                                }


                                // The reservation member's own row shows no toggle; other rows
                                // show one, and under the viewer's own reservation an empty row is
                                // also made fixed TBD.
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
                        // index counts player rows across all reservations, so only the first
                        // player row of the whole list is exempt; other rows keep TBD, show the
                        // toggle when empty, or hide it when filled.
                        int index = 0;
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            if (reservationViewable.getType() == 2) {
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
                if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 1 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery || teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
                    if (reservationViewables != null) {
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            if (reservationViewable.getType() == 2) {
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
                                    reservationViewable.getPlayerTeeTime().setDisplayName("TBD");
                                    reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                    reservationViewable.getPlayerTeeTime().setToBeDecided(true);
                                    reservationViewable.setTbdClickable(false);
                                } else {
                                    // Under setting 2 the viewer's own row stays as it is unless
                                    // it is already TBD.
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
        // Removes one reservation from the screen: its player rows, its players in the flat list,
        // its own row and the reservation, then releases its hold on the server. Player rows are
        // matched by equals, the reservation by identity.
        try {
            if(multiReservationViewable.getReservationTeeTime()!=null) {

                if (multiReservationViewable.getReservationTeeTime().getPlayers() != null) {
                    for (PlayerTeeTime playerTeeTime : multiReservationViewable.getReservationTeeTime().getPlayers()) {
                        if (playerTeeTime != null) {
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
                    // The position is read before iterating, then the row at that position is
                    // removed.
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
                        if (reservationTeeTimeExtended == multiReservationViewable.getReservationTeeTime()) {
                            reservationTeeTimeExtendedIterator.remove();
                            break;
                        }
                    }


                    // Positions shift, so parentIndex is rebuilt: each type 1 row takes its own
                    // position and the rows after it take the same. From R0, p, p, R1, p, p,
                    // deleting R0 leaves R1 at 0 with its players pointing to 0.
                    int parentIndex = 0;
                    for (int i = 0; i < reservationViewables.size(); i++) {
                        if (reservationViewables.get(i).getType() == 1) {
                            parentIndex = i;
                            reservationViewables.get(i).setParentIndex(parentIndex);
                        } else {
                            reservationViewables.get(i).setParentIndex(parentIndex);
                        }
                    }

                    // With one reservation left, linking and the top summary go away and its row
                    // loses the remove cross.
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
        // alternateLotteryTimes is null a message is shown instead.
        if (teeTimeProperties.isAllowMultipleTimesInALotteryRequest() || alternateLotteryTimes == null || !teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
            if (alternateLotteryTimes != null) {
                vOps.navigateToAlternateTimings(lotteryTimings, alternateLotteryTimes.get(0), timeSlotTeeTime, true);
            } else {
                vOps.showMessage("Lottery timings not found");
            }
        } else {
            // Earliest-and-latest mode reopens its dialog on the stored global window.
            if(earlistTiming !=null && latestTiming !=null) {
                vOps.showEarliestAndLatestDialog(alternateLotteryTimes.get(0), 0, true, earlistTiming, latestTiming);
            }else {
                vOps.showMessage("Lottery timings not found");
            }
        }
    }

    @Override
    public void manageLotteryIndividual(MultiReservationViewable reservationViewable) {
        // Remembers the row and opens the picker with the alternate time at the row's index, plus
        // its saved models when the map holds more entries than that index; without lottery times
        // on the row a message is shown.
        if (teeTimeProperties.isAllowMultipleTimesInALotteryRequest() || alternateLotteryTimes == null || !teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
            if (reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                ArrayList<LotteryTimeModel> lotteryTimings = null;
                multiReservationViewableLottery = reservationViewable;
                if (lotteryTimeModelHashMap != null && lotteryTimeModelHashMap.size() > reservationViewable.getReservationIndex()) {
                    lotteryTimings = lotteryTimeModelHashMap.get(reservationViewable.getReservationIndex());
                }
                vOps.navigateToAlternateTimings(lotteryTimings, alternateLotteryTimes.get(reservationViewable.getReservationIndex()), timeSlotTeeTime, false);
            } else {
                vOps.showMessage("Lottery timings not found");
            }
        } else {
            multiReservationViewableLottery = reservationViewable;
            // Earliest-and-latest mode preselects the row's first time entry, which holds its
            // window.
            if (earlistTiming !=null && latestTiming !=null && reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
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

        // Both ends are required; a missing one changes nothing.
        if (eTime != null && lTime != null) {
            try {
                if (isGlobal) {
                    this.earlistTiming = eTime;
                    this.latestTiming = lTime;
                    vOps.showLotteryTimings("Earliest: " + earlistTiming + " and Latest: " + latestTiming);
                    // A global window replaces the time list of every parent row with a single
                    // entry at priority 2 holding the start and end, then redraws that row.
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
                    // An individual choice replaces only the remembered row's times with one
                    // priority 2 window.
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
        // Resets the selection to the single time at the lottery time's selected index and shows
        // it. A mandatory count of 0 is raised to 1 on the given LotteryTime.
        try {
            if (lotterytime != null && !lotterytime.getTimings().isEmpty()) {
                selectedTimings.clear();
                if (lotterytime.getMandatoryNumberOfAlternateTimes() == 0) {
                    lotterytime.setMandatoryNumberOfAlternateTimes(1);
                }
                selectedTimings.add(lotterytime.getTimings().get(lotterytime.getSelectedIndex()));


                StringBuilder stringBuilder = new StringBuilder();
                if ((selectedTimings != null) && (!selectedTimings.isEmpty())) {
                    for (String singleLotteryTimings : selectedTimings) {
                        stringBuilder.append(singleLotteryTimings + ", ");
                    }
                    // Each time is followed by a comma and space; trimming and dropping the last
                    // character leaves, for one time, just that time.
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

    /**
     * To handle the multiple timings to be displayed on an edit reservation
     */
    @Override
    public void handleAlternateTimingsEdit(LotteryTime lotterytime, LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended, boolean isGlobal) {
        try {
            // Rebuilds the selection from the saved request's start times, flagging the first
            // mandatory ones: a mandatory count of 2 with three times gives true, true, false. The
            // models are stored under key 0 only.
            if (lotterytime != null && !lotterytime.getTimings().isEmpty()) {
                selectedTimings.clear();
                if (lotterytime.getMandatoryNumberOfAlternateTimes() == 0) {
                    lotterytime.setMandatoryNumberOfAlternateTimes(1);
                }
                lotteryTimings = new ArrayList<LotteryTimeModel>();
                int mendatoryNo = lotterytime.getMandatoryNumberOfAlternateTimes();
                int index = 0;
                for (LotteryReservationTime lotteryReservationTime : lotteryReservationTeeTimeExtended.getTimes()) {
                    selectedTimings.add(lotteryReservationTime.getRequestStartTime());
                    lotteryTimings.add(new LotteryTimeModel(index, lotteryReservationTime.getRequestStartTime(), index < mendatoryNo ? true : false));
                    index++;
                }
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

    @Override
    public void onLotteryTimingsReceived(Object object, boolean globalAdd) {
        // For one row, the models are stored under its reservation index and its times become the
        // non-null model times with priorities 1, 2, 3 and so on; with no non-null time, its times
        // stay empty.
        try {
            if (!globalAdd) {
                if (multiReservationViewableLottery != null && multiReservationViewableLottery.getLotteryReservationTeeTimeExtended() != null && multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                    ArrayList<LotteryTimeModel> lotteryTimingsIn = (ArrayList<LotteryTimeModel>) object;
                    lotteryTimeModelHashMap.put(multiReservationViewableLottery.getReservationIndex(), lotteryTimingsIn);
                    multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes().clear();

                    ArrayList<LotteryReservationTime> lotteryReservationTimes;
                    lotteryReservationTimes = new ArrayList<>();
                    ArrayList<String> tempSelectedTimings = new ArrayList<>();
                    for (LotteryTimeModel model : lotteryTimingsIn) {
                        if (model.getTime() != null)
                            tempSelectedTimings.add(model.getTime());
                    }

                    if (tempSelectedTimings != null && !tempSelectedTimings.isEmpty()) {
                        int priority = 1;
                        for (String time : tempSelectedTimings) {
                            lotteryReservationTimes.add(new LotteryReservationTime(time, time, priority));
                            priority++;
                        }
                        multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().setTimes(lotteryReservationTimes);
                    }
                    vOps.refreshGolfersAt(multiReservationViewableLottery.getParentIndex());
                }

                return;
            }


            // A global pick stores a copy of the list for every reservation index, becomes the
            // selection, and replaces every reservation row's times.
            lotteryTimings = (ArrayList<LotteryTimeModel>) object;
            selectedTimings.clear();
            for (int i = 0; i < reservationTeeTimes.size(); i++) {
                lotteryTimeModelHashMap.put(i, new ArrayList<>(lotteryTimings));
            }


            for (LotteryTimeModel model : lotteryTimings) {
                if (model.getTime() != null)
                    selectedTimings.add(model.getTime());
            }
            if (selectedTimings != null && !selectedTimings.isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String singleLotteryTimings : selectedTimings) {
                    stringBuilder.append(singleLotteryTimings + ", ");
                }
                String lotteryValues = stringBuilder.toString().trim();
                // Summaries over 50 characters are cut to 50 and get space plus four dots; the
                // last character is then dropped, so a long summary ends in three dots and a short
                // one loses its trailing comma.
                if (lotteryValues.length() > 50) {
                    lotteryValues = lotteryValues.substring(0, 50);
                    lotteryValues = lotteryValues + " ....";
                }
                vOps.showLotteryTimings(lotteryValues.substring(0, lotteryValues.length() - 1));
            }

            ArrayList<LotteryReservationTime> lotteryReservationTimes;
            for (MultiReservationViewable reservationViewable : reservationViewables) {
                if (reservationViewable.getType() == 1 && reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                    reservationViewable.getLotteryReservationTeeTimeExtended().getTimes().clear();
                    lotteryReservationTimes = new ArrayList<>();
                    if (selectedTimings != null && !selectedTimings.isEmpty()) {
                        int priority = 1;
                        for (String time : selectedTimings) {
                            lotteryReservationTimes.add(new LotteryReservationTime(time, time, priority));
                            priority++;
                        }
                        reservationViewable.getLotteryReservationTeeTimeExtended().setTimes(lotteryReservationTimes);
                    }

                    vOps.refreshGolfersAt(reservationViewable.getParentIndex());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void validateLotteryReservation() {
        // With members or guests mandatory for lottery requests, a visible empty non-TBD row
        // blocks the request; every other path goes on to onRequestLottery.
        try {
            if (getTeeTimeProperties().isMemberOrGuestMandatoryForLotteryRequest()) {
                if (checkForEmptyGuest()) {
                    vOps.showMessage("Please add all players");
                } else {
                    onRequestLottery();
                }
            } else {
                if (teeTimeProperties.getMakeEmptyRowsAdditionalGuestOrRemoveRows() == 3) {
                    if (checkForEmptyGuest()) {
                        onRequestLottery();
                    } else {
                        onRequestLottery();
                    }
                } else {
                    onRequestLottery();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleLinkGroup(boolean isChecked) {
        // Sets linking on every reservation row's lottery object and resets break-link to false.
        // Linked rows hide their own time panel; unlinked ones show it unless preferred times are
        // hidden. Every row refreshes at its parent position, and the break-link control follows
        // the choice.
        try {
            if (reservationViewables != null) {
                for (MultiReservationViewable reservationViewable : reservationViewables) {
                    if (reservationViewable.getType() == 1 && reservationViewable.getLotteryReservationTeeTimeExtended() != null) {
                        reservationViewable.getLotteryReservationTeeTimeExtended().setLinkGroups(isChecked);
                        reservationViewable.getLotteryReservationTeeTimeExtended().setBreakLinkAllow(false);

                        if (isChecked) {
                            reservationViewable.setShowLotteryPanel(false);
                        } else if (!teeTimeProperties.isHidePreferredTimesForLotteryRequest()) {
                            reservationViewable.setShowLotteryPanel(true);
                        }
                    }
                    vOps.refreshGolfersAt(reservationViewable.getParentIndex());

                }
                if (isChecked)
                    vOps.showBreakLink();
                else
                    vOps.hideBreakLink();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleBreakLink(boolean isChecked) {
        // Sets break-link on every reservation row's lottery object, with no refresh.
        if (reservationViewables != null) {
            for (MultiReservationViewable reservationViewable : reservationViewables) {
                if (reservationViewable.getType() == 1 && reservationViewable.getLotteryReservationTeeTimeExtended() != null) {
                    reservationViewable.getLotteryReservationTeeTimeExtended().setBreakLinkAllow(isChecked);
                }
            }
        }
    }

    @Override
    public void getTeeSlotCriteria(ArrayList<ReservationTeeTimeExtended> reservations) {
        // Requests slot rules for each reservation's time in reservation order, with the
        // reservation id in edit; a valid reply is stored and applied by manageMemberRules.
        try {
            if (reservations != null && !reservations.isEmpty()) {
                ArrayList<String> times = new ArrayList<>();
                for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservations) {
                    times.add(reservationTeeTimeExtended.getTime());
                }
                TeeSlotPropertyCriteria teeSlotPropertyCriteria = new TeeSlotPropertyCriteria(getMemberId(), getCourse().getCourseId(), getCourseViewTeeTime().getDate(), times);
                if (editReservation && getReservation() != null) {
                    teeSlotPropertyCriteria.setReservationId(getReservation().getReservationId());
                }
                vOps.showLoaders();
                teeTimeManager.getTeeSlotCriteria(teeSlotPropertyCriteria, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOps.hideLoaders();
                        if (response.isValid()) {
                            teeSlotProperties = (ArrayList<TeeSlotProperty>) response.getResponse();
                            if (teeSlotProperties != null) {
                                manageMemberRules(teeSlotProperties);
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
    public void manageMemberRules(ArrayList<TeeSlotProperty> teeSlotProperties) {
        // Applies slot rules per reservation row, and only when rules and reservations have the
        // same count. A max above 0 that fits lowers maxPlayers, the default and the count:
        // maxPlayers 4, max 3 and count 4 give 3 and show rows 0 to 2. maxPlayers is shared, so a
        // lower max on one reservation also limits later ones.
        try {
            if (reservationViewables != null && teeSlotProperties != null && teeSlotProperties.size() == reservationTeeTimes.size()) {
                int maxNo;
                for (MultiReservationViewable reservationViewable : reservationViewables) {
                    if (reservationViewable.getType() == 1) {
                        if (teeSlotProperties.get(reservationViewable.getReservationIndex()).getMaxPlayers() > 0) {
                            maxNo = teeSlotProperties.get(reservationViewable.getReservationIndex()).getMaxPlayers();
                            if (maxNo > 0 && maxNo <= maxPlayers) {
                                defaultNoOfPlayers = maxNo;
                                maxPlayers = maxNo;

                                if (selectedPlayerIndex >= maxNo) {
                                    selectedPlayerIndex = maxNo;
                                    reservationViewable.setSelectedIndex(selectedPlayerIndex);
                                    onSelectGolfer(reservationViewable, selectedPlayerIndex - 1);
                                }
                                if (reservationViewable.getReservationIndex() == 0) {
                                    vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
                                }
                                reservationViewable.setMaxPlayer(maxPlayers);


                            }
                        } else {
                            // Without a max rule, rows become the reservation's own row count,
                            // seated players included, and free slots come from the rule.
                            ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(reservationViewable.getReservationIndex());
                            maxPlayers = reservationTeeTimeExtended.getPlayers().size();
                            reservationViewable.setMaxPlayer(maxPlayers);
                            reservationViewable.setFreeSlots(teeSlotProperties.get(reservationViewable.getReservationIndex()).getFreePlayers());
                            if (selectedPlayerIndex > maxPlayers) {
                                reservationViewable.setSelectedIndex(selectedPlayerIndex);
                                onSelectGolfer(reservationViewable, selectedPlayerIndex - 1);
                                vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
                            }
                        }
                    }
                }
                vOps.refreshGolfers();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        //setting caddy flag
        try {
            // Caddie options follow each reservation's rule and never show for lotteries; rules
            // are read by position, so one is needed per reservation.
            if (teeSlotProperties != null) {
                this.teeSlotProperties = teeSlotProperties;
                if (reservationTeeTimes != null) {
                    for (int i = 0; i < reservationTeeTimes.size(); i++) {
                        ReservationTeeTimeExtended reservation = reservationTeeTimes.get(i);
                        if (reservation != null && reservation.getPlayers() != null) {
                            for (PlayerTeeTime playerTeeTime : reservation.getPlayers()) {
                                playerTeeTime.setShowCaddy(teeSlotProperties.get(i).isCaddieAllow() && !lottery);
                            }
                        }
                    }
                    vOps.refreshGolfers();
                }

            }
            try {
                if (reservationViewables == null || teeSlotProperties == null || teeSlotProperties.size() != reservationTeeTimes.size()) {
                    return;
                }

                // The minimum is kept for the last-play check. In a new booking a count at or
                // below it is raised to it, so a minimum of 2 with count 1 shows rows 0 and 1;
                // edits only show the rule.
                for (MultiReservationViewable reservationViewable : reservationViewables) {
                    if (reservationViewable.getType() == 1 && teeSlotProperties.get(reservationViewable.getReservationIndex()).getMinPlayers() > 0) {
                        int minNo;
                        minNo = teeSlotProperties.get(reservationViewable.getReservationIndex()).getMinPlayers();
                        if (minNo > 0 && minNo <= maxPlayers) {
                            minimumPlayers = minNo;

                            if (selectedPlayerIndex <= minNo) {
                                if (!editReservation) {
                                    reservationViewable.setMinPlayer(minNo);

                                    selectedPlayerIndex = minNo;
                                    vOps.showMemberMinimumRule(selectedPlayerIndex);
                                    reservationViewable.setFreeSlots(teeSlotProperties.get(reservationViewable.getReservationIndex()).getFreePlayers());
                                    reservationViewable.setSelectedIndex(selectedPlayerIndex - 1);
                                    onSelectGolfer(reservationViewable, selectedPlayerIndex - 1);
                                    if (reservationViewable.getReservationIndex() == 0) {
                                        vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
                                    }
                                } else {
                                    vOps.showMemberMinimumRule(minNo);
                                }
                            } else {
                                vOps.showMemberMinimumRule(minNo);
                            }

                        }
                    }
                }
                vOps.refreshGolfers();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onMemberReceived(MemberSearchHolder memberSearchHolder) {
        // Puts the searched member into the chosen row, marks it as the viewer's guest when it has
        // a host id above 0, applies default and private resources and refreshes its row.
        try {
            MemberBuddy member = memberSearchHolder.getSearchedMember();
            PlayerTeeTime playerTeeTime = memberSearchHolder.getSelectedPlayerTeeTime();
            playerTeeTime.updatePlayerFromMember(member.teetimePlayer());
            if (!member.getDisplayName().equalsIgnoreCase("TBD")) {
                playerTeeTime.setToBeDecided(false);
            }

            if (member.getHostId() <= 0) {
                playerTeeTime.setMyGuest(false);
            } else {
                playerTeeTime.setMyGuest(true);
            }

            setDefaultResourceForPlayer(playerTeeTime, member);
            getPrivateResource(playerTeeTime, member, course, memberSearchHolder.getRecyclerViewindex());
            vOps.refreshGolfersAt(memberSearchHolder.getRecyclerViewindex());

            // Finds the first visible row after the chosen one that is not a TBD with an id; when
            // the holder asks to add another member, search moves there. index counts every row of
            // the flat list, matching the recycler position.
            int index = 0;
            boolean addingNew = false;
            for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                if (multiReservationViewable.getType() == 2) {
                    if (!multiReservationViewable.getPlayerTeeTime().isHidden() && !multiReservationViewable.getPlayerTeeTime().equals(playerTeeTime)) {
                        if (index > memberSearchHolder.getRecyclerViewindex()
                                && !(multiReservationViewable.getPlayerTeeTime().isToBeDecided() && multiReservationViewable.getPlayerTeeTime().getReferenceId() != 0)) {
                            addingNew = true;
                            if (addingNew && memberSearchHolder.isAddNewMember()) {
                                addingNew = true;
                            } else {
                                addingNew = false;
                            }
                            if (addingNew)
                                addPlayerTeeTime(multiReservationViewable);
                            break;
                        }
                    }
                }
                index++;
            }
            // Otherwise every selection is cleared and the search closes.
            if (!addingNew) {
                for (PlayerTeeTime playerTeeTime1 : playerTeeTimes) {
                    if (playerTeeTime1.isSelected()) {
                        playerTeeTime1.setSelected(false);
                    }
                }
                vOps.refreshGolfers();
                vOps.hideMemberSearch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getPrivateResource(PlayerTeeTime playerTeeTime, Member member, Course course, int refreshIndex) {
        try {
            // Asks for the player's own cart on the reservation date, converted from MM/dd/yyyy to
            // yyyy-MM-dd. A reply becomes resource id 5 on the row, refreshed at refreshIndex or
            // everywhere for -1, and is cached once per player for the resource picker.
            if (playerTeeTime != null && playerTeeTime.getReferenceId() > 0 && getReservation() != null) {
                String formmatedDate = Utilities.getFormattedDate(getReservation().getReservationDate(), "MM/dd/yyyy", "yyyy-MM-dd");
                teeTimeManager.getMemberInterestCart(playerTeeTime.getReferenceId(), course.getCourseId(), formmatedDate, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        try {
                            if (response.getResponse() != null) {
                                ResourceTeeTime resourceTeeTime = new ResourceTeeTime(5, (String) response.getResponse());
                                playerTeeTime.setResource(resourceTeeTime);
                                if (refreshIndex == -1) {
                                    vOps.refreshGolfers();
                                } else {
                                    vOps.refreshGolfersAt(refreshIndex);
                                }
                                if (!playerCustomResources.containsKey(playerTeeTime.getReferenceId())) {
                                    playerCustomResources.put(playerTeeTime.getReferenceId(), resourceTeeTime);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hidePickers() {
        // Closes any open resource arrow and refreshes only when one was open.
        try {
            boolean refreshRequired = false;
            for (MultiReservationViewable reservationViewable : reservationViewables) {
                if (reservationViewable.getType() == 2) {
                    if (reservationViewable.getPlayerTeeTime().isShowOpenArrow()) {
                        refreshRequired = true;
                        reservationViewable.getPlayerTeeTime().setShowOpenArrow(false);
                    }
                }
            }
            if (refreshRequired)
                vOps.refreshGolfers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMemberRemoved(MemberSearchHolder memberSearchHolder) {
        // Finds the row in the holder's list with the removed member's id and clears it in place
        // with the default resource and hole settings.
        try {
            MemberBuddy memberBuddy = memberSearchHolder.getDeletingMember();
            int memberId = memberBuddy.getMemberId();
            PlayerTeeTime playerTeeTime = null;
            for (PlayerTeeTime playerTeeTime1 : memberSearchHolder.getPlayerTeeTimes()) {
                if (playerTeeTime1 != null) {
                    if (playerTeeTime1.getReferenceId() != 0) {
                        if (playerTeeTime1.getReferenceId() == memberId) {
                            playerTeeTime = playerTeeTime1;
                            break;
                        }
                    }
                }
            }
            if (playerTeeTime != null) {
                playerTeeTime.updatePlayer(TeeTimeUtils.getTeeTimePlayer());
                playerTeeTime.setResource(defaultResource);
                playerTeeTime.setToBeDecided(false);
                handleIndividualHolesProperty(playerTeeTime);
            }
            vOps.refreshGolfers();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeUnSelectedPlayers(String outFourth) {
        // Hides visible non-TBD copies whose name equals outFourth, ignoring case;
        // validateReservation passes an empty string to hide empty rows.
        try {
            for (PlayerTeeTime playerTeeTime :
                    playersToSend) {
                if (!playerTeeTime.isHidden()) {
                    if (playerTeeTime.getDisplayName().equalsIgnoreCase(outFourth)) {
                        if (!playerTeeTime.isToBeDecided()) {
                            playerTeeTime.setHidden(true);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean checkForEmptyGuest() {
        // True when a visible on-screen row has an empty name and is not TBD; a null name ends the
        // check with false.
        try {
            for (PlayerTeeTime playerTeeTime :
                    playerTeeTimes) {
                if (!playerTeeTime.isHidden()) {
                    if (playerTeeTime.getDisplayName().equalsIgnoreCase("")) {
                        if (!playerTeeTime.isToBeDecided()) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }



    private void onRequestLottery() {
        // Sends the lottery request once validateReservation has prepared copies. New requests
        // take one lottery object per lottery row, set its id from its slot's first tee, and in
        // earliest-and-latest mode add the slot time itself at priority 1. Edits reuse the first
        // row's times and the saved request's flags.
        try {
            //This methdod convert MultiReservation into Network Request
            if (validateReservation()) {
                ArrayList<LotteryReservationTeeTimeExtended> lotteryReservationTeeTimeExtendedsFinal = new ArrayList<LotteryReservationTeeTimeExtended>();
                if (!editReservation) {
                    ArrayList<LotteryReservationTeeTimeExtended> lotteryReservationTeeTimeExtendeds = new ArrayList<LotteryReservationTeeTimeExtended>();
                    ArrayList<LotteryReservationTime> slotTimes = new ArrayList<LotteryReservationTime>();
                    for (MultiReservationViewable reservationViewable : reservationViewables){
                        if (reservationViewable.isLotteryReservation() && reservationViewable.getLotteryReservationTeeTimeExtended()!=null) {
                            lotteryReservationTeeTimeExtendeds.add(reservationViewable.getLotteryReservationTeeTimeExtended());
                            TimeSlotTeeTime timeSlotTeeTime = timeSlotTeeTimes.get(reservationViewable.getReservationIndex());
                            TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
                            reservationViewable.getLotteryReservationTeeTimeExtended().setLotteryId(teeSlot.getLottery().getLotteryId());
                            LotteryReservationTime lotteryReservationTime = null;
                            if (teeTimeProperties.isAllowEarliestAndLatestTimeInRequest() && timeSlotTeeTimes.get(reservationViewable.getReservationIndex()) != null) {
                                lotteryReservationTime = new LotteryReservationTime(timeSlotTeeTime.getTime(), timeSlotTeeTime.getTime(), 1);
                            }
                            slotTimes.add(lotteryReservationTime);
                        }
                    }
                    // Without earliest-and-latest, each request needs at least the mandatory count
                    // of times of the alternate time at its position, or sending stops with a
                    // message.
                    if (!teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                        int j = 0;
                        for (LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended : lotteryReservationTeeTimeExtendeds) {
                            if (lotteryReservationTeeTimeExtended != null && lotteryReservationTeeTimeExtended.getTimes()!=null && lotteryReservationTeeTimeExtended.getTimes().size() < alternateLotteryTimes.get(j).getMandatoryNumberOfAlternateTimes()) {
                                vOps.showMessage(context.getString(R.string.str_all_mandatory_timings));
                                return;
                            }
                            j++;
                        }
                    }
                    int j = 0;
                    // Copies and lottery objects are paired by position, so each copy sent needs a
                    // lottery row. A request with id 0 is marked as the viewer's.
                    for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationsToSend) {
                        LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(reservationTeeTimeExtended);
                        LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended1 = lotteryReservationTeeTimeExtendeds.get(j);
                        lotteryReservationTeeTimeExtended.setLotteryId(lotteryReservationTeeTimeExtended1.getLotteryId());
                        lotteryReservationTeeTimeExtended.setBreakLinkAllow(lotteryReservationTeeTimeExtended1.isBreakLinkAllow());
                        // The times list is shared by reference unless a slot time is added, in
                        // which case a copy receives it and the viewable's list is left alone.
                        lotteryReservationTeeTimeExtended.setTimes(lotteryReservationTeeTimeExtended1.getTimes());
                        if (slotTimes.get(j) != null) {
                            lotteryReservationTeeTimeExtended.setTimes(new ArrayList<>(lotteryReservationTeeTimeExtended1.getTimes()));
                            lotteryReservationTeeTimeExtended.getTimes().add(slotTimes.get(j));
                        }
                        lotteryReservationTeeTimeExtended.setLinkGroups(lotteryReservationTeeTimeExtended1.isLinkGroups());
                        lotteryReservationTeeTimeExtendedsFinal.add(lotteryReservationTeeTimeExtended);
                        if (lotteryReservationTeeTimeExtended.getReservationId() == 0) {
                            lotteryReservationTeeTimeExtended.setViewerReservation(true);
                        }
                        j++;
                    }
                } else {
                    LotteryReservationTeeTimeExtended lotteryReservationTeeTimeEx = null;
                    if (reservationViewables!=null && !reservationViewables.isEmpty()) {
                        if (reservationViewables.get(0).getLotteryReservationTeeTimeExtended()!=null) {
                            if (reservationViewables.get(0).getType() == 1) {
                                lotteryReservationTeeTimeEx = this.reservationViewables.get(0).getLotteryReservationTeeTimeExtended();
                            }
                        }
                    }
                    if (lotteryReservationTeeTimeEx != null) {
                        int j = 0;
                        for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationsToSend) {
                            LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(reservationTeeTimeExtended);
                            lotteryReservationTeeTimeExtended.setLotteryId(getReservationLottery().getLotteryId());
                            lotteryReservationTeeTimeExtended.setBreakLinkAllow(getReservationLottery().isBreakLinkAllow());
                            lotteryReservationTeeTimeExtended.setTimes(lotteryReservationTeeTimeEx.getTimes());
                            lotteryReservationTeeTimeExtended.setLinkGroups(getReservationLottery().isLinkGroups());
                            lotteryReservationTeeTimeExtendedsFinal.add(lotteryReservationTeeTimeExtended);
                            j++;
                        }
                    }
                    // In edit, the saved priority 1 entry is added back to the first request's
                    // times.
                    if (getReservationLottery() != null && getReservationLottery().getTimes() != null && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                        for (LotteryReservationTime lotteryReservationTeeTime : getReservationLottery().getTimes()) {
                            if (lotteryReservationTeeTime.getPriority() == 1) {
                                lotteryReservationTeeTimeExtendedsFinal.get(0).getTimes().add(lotteryReservationTeeTime);
                                break;
                            }
                        }
                    }
                    if (!teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                        int j = 0;
                        for (LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended : lotteryReservationTeeTimeExtendedsFinal) {
                            if (lotteryReservationTeeTimeExtended != null && lotteryReservationTeeTimeExtended.getTimes()!=null && lotteryReservationTeeTimeExtended.getTimes().size() < alternateLotteryTimes.get(j).getMandatoryNumberOfAlternateTimes()) {
                                vOps.showMessage(context.getString(R.string.str_all_mandatory_timings));
                                return;
                            }
                            j++;
                        }
                    }
                }
                vOps.showLoadersForLotteryReservations();
                if (ignoreWarning){
                    for (LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended : lotteryReservationTeeTimeExtendedsFinal){
                        lotteryReservationTeeTimeExtended.setIgnoreWarning(true);
                    }
                }
                // Earliest-and-latest lists are reversed before sending, so a window at priority 2
                // followed by the slot at priority 1 goes out slot first.
                if (teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                    for (LotteryReservationTeeTimeExtended l : lotteryReservationTeeTimeExtendedsFinal) {
                        if (l.getTimes() != null && !l.getTimes().isEmpty()) {
                            Collections.reverse(l.getTimes());
                        }
                    }
                }
                if (lotteryReservationTeeTimeExtendedsFinal != null) {
                    teeTimeManager.requestLotteries(lotteryReservationTeeTimeExtendedsFinal, new OnFetchData() {
                        @Override
                        public void receivedData(final Response response) {
                            vOps.hideLoadersForLotteryReservations();
                            if (response.isValid()) {
                                // Code 20 closes after the first message; code 10 with type 2
                                // closes after it, and any other code 10 is a warning whose Yes
                                // resends with ignoreWarning. Other codes close after the message.
                                if (response.getResponseCode().equalsIgnoreCase("20")) {
                                    ArrayList<Message> messages = (ArrayList<Message>) response.getResponse();
                                    if (messages != null && !messages.isEmpty()) {
                                        vOps.showInformationDialogWithSingleButton(messages.get(0).getMessage(), new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                vOps.navigateBack();
                                            }
                                        });
                                    } else {
                                        vOps.showInformationDialogWithSingleButton(response.getResponseMessage(), new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                vOps.navigateBack();
                                            }
                                        });
                                    }
                                } else if (response.getResponseCode().equalsIgnoreCase("10")) {
                                    ArrayList<Message> message = (ArrayList<Message>) response.getResponse();
                                    if (message != null) {
                                        if (message.get(0).getMessageType() == 2) {
                                            vOps.showInformationDialogWithSingleButton( message.get(0).getMessage(), new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                    vOps.navigateBack();
                                                }
                                            });
                                        } else {
                                            String displayMessage = response.getResponseMessage();
                                            if (message.get(0).getMessages() != null && !message.get(0).getMessages().isEmpty()) {
                                                StringBuilder messagebuilder = new StringBuilder();
                                                for (String messages1 : message.get(0).getMessages()) {
                                                    messagebuilder.append(messages1).append("\n");
                                                }
                                                displayMessage = messagebuilder.toString();
                                            }
                                            vOps.showInfoDialogWithCallBack("",displayMessage, "Yes", "No", new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                    ignoreWarning = true;
                                                    onRequestLottery();
                                                }
                                            }, new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                }
                                            },null);
                                        }
                                    }
                                } else {
                                    vOps.showInformationDialogWithSingleButton(response.getResponseMessage(), new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            vOps.navigateBack();
                                        }
                                    });
                                }
                            } else {
                                vOps.showMessage(response.getResponseMessage());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkEmptyTbd() {
        // True when any visible row is named TBD, ignoring case.
        try {
            for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                if (playerTeeTime.isHidden()) continue;
                if (playerTeeTime.getDisplayName().equalsIgnoreCase("TBD")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getDefaultResourceLabel() {
        return defaultResourceLabel;
    }

    public void setDefaultResourceLabel(String defaultResourceLabel) {
        this.defaultResourceLabel = defaultResourceLabel;
    }

    public int getSelectedHoles() {
        return selectedHoles;
    }

    public void setSelectedHoles(int selectedHoles) {
        this.selectedHoles = selectedHoles;
    }

    public MultiReservationViewable getMultiReservationViewable() {
        return multiReservationViewable;
    }

    public void setMultiReservationViewable(MultiReservationViewable multiReservationViewable) {
        this.multiReservationViewable = multiReservationViewable;
    }

    public String getReservationNote() {
        return reservationNote;
    }

    public void setReservationNote(String reservationNote) {
        this.reservationNote = reservationNote;
    }

    public String getSelectedEarliestTime() {
        return selectedEarliestTime;
    }

    public void setSelectedEarliestTime(String selectedEarliestTime) {
        this.selectedEarliestTime = selectedEarliestTime;
    }

    public String getSelectedLatestTime() {
        return selectedLatestTime;
    }

    public void setSelectedLatestTime(String selectedLatestTime) {
        this.selectedLatestTime = selectedLatestTime;
    }



    public boolean isBuddyEnabled() {
        return buddyEnabled;
    }

    public void setBuddyEnabled(boolean buddyEnabled) {
        this.buddyEnabled = buddyEnabled;
    }

    public ArrayList<Integer> getInvitations() {
        return invitations;
    }

    public void setInvitations(ArrayList<Integer> invitations) {
        this.invitations = invitations;
    }

    public boolean isLotteryReservation() {
        return lotteryReservation;
    }

    public void setLotteryReservation(boolean lotteryReservation) {
        this.lotteryReservation = lotteryReservation;
    }

    @Override
    public void getBuddies(int moduleId, int memberId, int type) {
        // Fetches buddy suggestions and appends every id to invitations, which is created if
        // needed and not cleared, then hands the list to the view.
        try {
            BuddiesRequestForReservation buddiesRequestForReservation = new BuddiesRequestForReservation(memberId, moduleId, type);
            memberManager.getBuddiesForReservationTeeTime(buddiesRequestForReservation, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        ModuleBuddiesSearchTeeTime moduleBuddiesSearchTeeTime = (ModuleBuddiesSearchTeeTime) response.getResponse();
                        if (moduleBuddiesSearchTeeTime != null) {
                            buddiesSearched = getBuddiesFromSearch(moduleBuddiesSearchTeeTime);
                            if (buddiesSearched != null && !buddiesSearched.isEmpty()) {
                                if (invitations == null) {
                                    invitations = new ArrayList<>();
                                }
                                for (MemberBuddy memberBuddy : buddiesSearched) {
                                    if (memberBuddy.getMemberId() != null) {
                                        invitations.add(memberBuddy.getMemberId());
                                    }
                                }
                                if (invitations != null) {
                                    vOps.loadinvitations(invitations);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setGuests(ArrayList<MemberBuddy> memberGuests) {
        try {
            this.memberGuests = memberGuests;
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
    @Override
    public void setMembersLoaded(boolean membersLoaded) {
        try {
            this.membersloaded = membersLoaded;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //This methods convert all suggested buddies into one list
    private ArrayList<MemberBuddy> getBuddiesFromSearch(ModuleBuddiesSearchTeeTime moduleBuddiesSearchTeeTime) {
        // Joins module-and-type matches, module matches and others in that order; an error returns
        // null.
        ArrayList<MemberBuddy> list=null;
        try {
            list=new ArrayList<>();
            if (moduleBuddiesSearchTeeTime.getModuleAndTypeMatchingBuddies() != null && !moduleBuddiesSearchTeeTime.getModuleAndTypeMatchingBuddies().isEmpty()) {
                list.addAll(moduleBuddiesSearchTeeTime.getModuleAndTypeMatchingBuddies());
            }
            if (moduleBuddiesSearchTeeTime.getModuleMatchingBuddies() != null && !moduleBuddiesSearchTeeTime.getModuleMatchingBuddies().isEmpty()) {
                list.addAll(moduleBuddiesSearchTeeTime.getModuleMatchingBuddies());
            }
            if (moduleBuddiesSearchTeeTime.getOtherBuddies() != null && !moduleBuddiesSearchTeeTime.getOtherBuddies().isEmpty()) {
                list.addAll(moduleBuddiesSearchTeeTime.getOtherBuddies());
            }
        } catch (Exception e) {
            e.printStackTrace();
            list=null;
        }
        return list;
    }





    private void setDefaultResourceForPlayer(PlayerTeeTime playerTeeTime, Member member) {
        // Runs only when the viewer has a default resource. The given member's default is matched
        // against the map keys, then against course resources by name ignoring case, so a default
        // Cart picks a course resource named cart. Any miss gives the course default.
        try {
            if (getMember().getDefaultTeeTimeResource() != null && !getMember().getDefaultTeeTimeResource().isEmpty()) {
                if (getResources() != null) {
                    boolean flag = false;
                    for (Map.Entry me : playerResourcesMap.entrySet()) {
                        if (me.getKey().equals(member.getDefaultTeeTimeResource())) {
                            for (ResourceTeeTime resourceTeeTime : getResources()) {
                                if (resourceTeeTime.getResourceName()!=null && resourceTeeTime.getResourceName().equalsIgnoreCase((String) me.getKey())) {
                                    playerTeeTime.setResource(resourceTeeTime);
                                    flag = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (flag == false) {
                        playerTeeTime.setResource(defaultResource);
                    }
                } else {
                    playerTeeTime.setResource(defaultResource);
                }
            } else {
                playerTeeTime.setResource(defaultResource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void loadReservedMembers(int reservationId, int memberId) {
        // Loads a saved reservation and keeps its players as the seated players shown locked in
        // new rows.
        try {
            teeTimeManager.loadReservationByIdWithRequest(memberId, reservationId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        TeeTimeReservationRequestExtended teeTimeReservationRequest = (TeeTimeReservationRequestExtended) response.getResponse();
                        if (teeTimeReservationRequest != null && teeTimeReservationRequest.getReservationTeeTime() != null && teeTimeReservationRequest.getReservationTeeTime().getPlayers() != null && !teeTimeReservationRequest.getReservationTeeTime().getPlayers().isEmpty()) {
                            playerTeeTimesDisabled = teeTimeReservationRequest.getReservationTeeTime().getPlayers();
                        }
                    }
                }
            });
        } catch (Exception e) {
           e.printStackTrace();
        }
    }


    public boolean tbdRestricted(TeeTimeProperties teeTimeProperties, Date date) {
        // True when TBD cannot be used. The day rule compares the days Utilities reports from
        // today to selectedDate with the setting: 3 with a slot 2 days out restricts. The hour
        // rule joins date and slot time in hh:mm a form and restricts when that moment is at or
        // before now plus the hours: 24 with a slot 20 hours away restricts. Errors give false.
        try {
            if (teeTimeProperties.getAllowToMakeTBDAfterDay() > 0) {
                int days = Utilities.computeDaysBetweenDates(Utilities.getDateFromCustomFormat(Calendar.getInstance().getTime(),"MM/dd/yyyy"),selectedDate);
                if (days < teeTimeProperties.getAllowToMakeTBDAfterDay()) {
                    return true;
                }
            }
            if (teeTimeProperties.getAllowToMakeTBDAfterHours() > 0) {
                if (timeSlotTeeTime != null && timeSlotTeeTime.getTime() != null) {
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.HOUR_OF_DAY, teeTimeProperties.getAllowToMakeTBDAfterHours());
                    String convertedDate = Utilities.getFormattedDateInLocalTime(date, "MM/dd/yyyy");
                    Date futureDate = Utilities.getDateFromCustomFormat(convertedDate + " " + timeSlotTeeTime.getTime(), "MM/dd/yyyy hh:mm a");
                    if (futureDate != null && cal.getTime() != null && futureDate.compareTo(cal.getTime()) <= 0) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private void loadLastReservations() {
        // Fetches the member's recent reservations; a non-empty result turns on the last-play
        // control on each reservation row, an empty one hides it everywhere, and an invalid reply
        // changes nothing.
        teeTimeManager.loadLastThreeReservations(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                try {
                    if (response.isValid()) {
                        lastReservations = (ArrayList<ReservationTeeTimeExtended>) response.getResponse();
                        if (lastReservations != null && !lastReservations.isEmpty()) {
                            setLastReservations(lastReservations);
                            showLastReservations();
                        } else {
                            doNotShowLastReservations();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void doNotShowLastReservations() {
        // hideLastReservations is set here and never cleared.
        try {
            vOps.hideLastPlayButton();
            hideLastReservations = true;
            if (reservationViewables != null && !reservationViewables.isEmpty()) {
                boolean refreshRequired = false;
                for (MultiReservationViewable reservationViewable : reservationViewables) {
                    // type 1 rows are golfer rows
                    if (reservationViewable.getType() == 1) {
                        reservationViewable.setShowLastReservations(false);
                        refreshRequired = true;
                    }
                }
                if (refreshRequired)
                    vOps.refreshGolfers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLastReservations() {
        // Turns the last-play control on for every row of type 1 that exists when the reply lands.
        try {
            if (reservationViewables != null && !reservationViewables.isEmpty()) {
                for (MultiReservationViewable reservationViewable : reservationViewables) {
                    if (reservationViewable.getType() == 1) {
                        reservationViewable.setShowLastReservations(true);
                    }
                }
                vOps.refreshGolfers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LotteryReservationTeeTimeExtended getReservationLottery() {
        return reservationLottery;
    }

    public void setReservationLottery(LotteryReservationTeeTimeExtended reservationLottery) {
        this.reservationLottery = reservationLottery;
    }

    public boolean isSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(boolean syncFlag) {
        this.syncFlag = syncFlag;
    }

}
