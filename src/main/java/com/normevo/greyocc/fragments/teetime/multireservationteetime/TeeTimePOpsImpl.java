/*
 * Drives the tee-time booking screen for one or more tee slots. It builds reservation objects from
 * the data holder, loads tee-time data, resources, slot rules and member preferences through the
 * two managers, and pushes rows, labels and dialogs to the view through vOps. State is shared in
 * fields: reservationTeeTimes holds the reservations being built, playerTeeTimes is a flat list of
 * their players, and reservationViewables is what the view shows, with each reservation row
 * followed by its player rows and linked to them by parentIndex. The usual order is the
 * constructor, then manageNewReservation or manageEditReservation, whose createCriteria call loads
 * data asynchronously into manageReservationData; that method prepares slots, players and rows and
 * then fetches slot rules. User actions then edit players, holes, TBD flags, resources and lottery
 * times, and reserve or validateLotteryReservation validates and submits, while a countdown and
 * cleanDetails release the held slots.
 */
package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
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
import com.normevo.greyocc.dao.teetime.LotteryCriteria;
import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.LotteryReservationTime;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.MemberSearchHolder;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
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
import com.normevo.greyocc.dao.teetime.TeeTimeUtils;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.greyocc.model.BookTeeTimeDataHolder;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.event.Message;
import com.normevo.greyocc.model.member.MemberCustomPreferences;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@Deprecated
public class TeeTimePOpsImpl implements TeeTimePOps {

    /**
     * The club's tee-time configuration from the data holder. Almost every decision below reads
     * it, including hold timing, TBD rules, lottery options, per-player holes and the resource
     * label used in messages.
     */
    private TeeTimeProperties teeTimeProperties;
    private TimeSlotTeeTime timeSlotTeeTime;
    private String parentRowTime;
    private CourseViewTeeTime courseViewTeeTime;
    private SheetRequestHeader sheetRequestHeader;
    /**
     * Holds the holder's reservation as given at construction. In this class it is only set and
     * read through its accessors; the reservation that is actually edited lives in the reservation
     * field.
     */
    private ReservationTeeTimeExtended reservationTeeTime;
    /**
     * A value above one means the booking asked for a run of consecutive slots. createCriteria
     * then asks the server to populate the run; otherwise it asks for the nearest free slot.
     */
    private int noOfConsectiveSlots;
    private Course course;
    /**
     * The tee being booked. At construction it is the first tee of the selected time slot, and
     * prepareConsectiveReservation replaces it with the server's selected tee when the server
     * picks a slot. Hole, crossover and lottery checks read it.
     */
    private TeeSlot teeSlot;
    /**
     * The signed-in member's id. Rows that belong to the member are found by comparing this id
     * with player reference ids and reservation member ids.
     */
    private int memberId;
    /**
     * Holds the course default party size for a new booking and the existing player capacity for
     * an edit. It is lowered when a member rule or slot rule returns a smaller maximum.
     */
    private int defaultNoOfPlayers;
    private MemberManager memberManager = null;
    private TeeTimeManager teeTimeManager = null;
    private TeeTimeDataCriteria criteria;
    private CourseResourceSearchCriteria courseResourceSearchCriteria;
    /**
     * Course resources from the loaded tee-time data. When the course does not make a resource
     * mandatory, a "None" entry that has only a name is inserted at index 0.
     */
    private ArrayList<ResourceTeeTime> resources;
    /**
     * The exact list behind the last resource picker shown. manageResourcePicker turns the picked
     * position back into a resource through this list, so both calls must refer to the same
     * handleResourcesPicker run.
     */
    private ArrayList<ResourceTeeTime> resourceTeeTimesTemp;
    private String defaultResourceLable;
    /**
     * The course resource whose name matches the course default, compared without case. New and
     * cleared player rows receive it, and it stays null when no name matches.
     */
    private ResourceTeeTime defaultResource;
    /**
     * Set when the loaded data has no recent reservations. convertReservationsToViewable then
     * turns off the last-reservations action on each reservation row.
     */
    private boolean hideLastReservations;
    /**
     * The number of player rows built for each reservation. It starts from the free player slots
     * for a new booking, or from existing players plus free slots for an edit, and
     * manageMemberRules narrows it.
     */
    private int maxPlayers;
    private boolean caddyAllowed;
    private boolean buddyEnabled;
    private int enabledFields;
    /**
     * Used as a count of visible player rows per reservation when rows are built. The view is
     * therefore given this value minus one as a zero-based position.
     */
    private int selectedPlayerIndex;
    /**
     * A multi-reservation request that wraps the current reservation list. createCriteria builds
     * it and hands it to the data criteria.
     */
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;
    /**
     * Starts as an empty reservation so that a new single-slot booking has one to fill. An edit
     * replaces it with the holder's reservation; createCriteria, getMaxPlayersMemberRule and the
     * ignore-warning step read it.
     */
    private ReservationTeeTimeExtended reservation = new ReservationTeeTimeExtended();
    /**
     * The reservations being booked, one per slot. getReservations may swap in a new list after
     * the data loads, and validateReservation removes hidden players from them before submission.
     */
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes = new ArrayList<>();
    /**
     * Passed into the data criteria as it is. Lottery slots get their own criteria list, built
     * inside createCriteria.
     */
    private ArrayList<LotteryCriteria> lotteryCriterias = new ArrayList<>();
    /**
     * Slot rules from getTeeSlotCriteria, matched to reservationTeeTimes by position.
     * validateReservation reads their minimum player counts and manageMemberRules reads their
     * limits.
     */
    private ArrayList<TeeSlotProperty> teeSlotProperties;
    /**
     * Built by prepareConsectiveReservation in the same order as reservationTeeTimes, with each
     * entry holding the single tee to book. onRequestLottery and checkForTheRules read it by
     * reservation position.
     */
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes = new ArrayList<>();
    /**
     * The player rows of the reservations in one list, built in reservation order. The same
     * objects sit in the reservations' own player lists, so a change made through one list is seen
     * through the other.
     */
    private ArrayList<PlayerTeeTime> playerTeeTimes = new ArrayList<>();
    /**
     * Lottery time choices keyed by reservation index. Keeping them means that reopening the
     * alternate-times screen for a row shows what was picked before.
     */
    private HashMap<Integer, ArrayList<LotteryTimeModel>> lotteryTimeModelHashMap = new HashMap<>();
    private int availableCount;
    private   boolean timeOut;
    /**
     * Scratch value for the billing pass in validateReservation. It holds the player that the last
     * processed reference-type-3 row was billed to.
     */
    private PlayerTeeTime billReservee;
    /**
     * Member preferences from the last settings response. handleResourcesPicker offers custom
     * resources only once this is non-null.
     */
    private ArrayList<MemberCustomPreferences> customPreferences;
    /**
     * The latest reservations returned with the tee-time data, offered in the last-reservations
     * dialog.
     */
    private ArrayList<ReservationTeeTimeExtended> lastReservations;
    private String PLAYER_STATUS_RESERVED ="Reserved";
    private Date selectedDate;
    private final int HOLES_9=9;
    private final int HOLES_18=18;
    private int selectedHoles=HOLES_18;
    /**
     * The number of minutes the countdown uses when the properties do not ask for a held
     * reservation.
     */
    private int DEFAULT_TIME =15;
    /**
     * Countdown minutes remaining. startTimer sets it, and the posted task lowers it each time the
     * seconds wrap.
     */
    int time = 1;
    /**
     * Countdown seconds, lowered once per tick. It starts at 59 and startTimer does not reset it.
     */
    int seconds = 59;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that built this object, and that thread must have one.
     */
    private Handler handlerCountDown = new Handler();
    /**
     * The countdown task currently posted. It is kept so that a restart can remove it before
     * posting a new one.
     */
    private Runnable runnable;

    private String reservationNote;

    /**
     * Set in convertReservationsToViewable for slots of type 7. The TBD setup branches that test
     * it are skipped while it is true.
     */
    private boolean lottery;
    /**
     * Together with earlistTiming, this is the window chosen for all reservations in
     * earliest-and-latest mode. manageLotteryGlobal opens the window dialog only when both are
     * set.
     */
    private String latestTiming;
    private String earlistTiming;
    private String selectedLatestTime;
    private String selectedEarliestTime;
    /**
     * Set after the user accepts a server warning. The next submission then marks each reservation
     * or lottery request to ignore warnings.
     */
    private boolean ignoreWarning;
    /**
     * Resources built from the member's preferences. The picker lists them ahead of the course
     * resources, but only on the member's own row.
     */
    private ArrayList<ResourceTeeTime> customResources = new ArrayList<>();
    /**
     * Buddies to invite. validateReservation copies their ids onto every reservation as strings.
     */
    private ArrayList<Member> buddies = new ArrayList<>();
    /**
     * Set by createCriteria when the slot has a lottery. The per-player hole option is not
     * switched on while it is true.
     */
    private boolean lotteryReservation;
    /**
     * The lottery time models last chosen for all reservations. They are passed back when the
     * global alternate-times screen reopens.
     */
    private  ArrayList<LotteryTimeModel> lotteryTimings;
    /**
     * The player row whose resource picker is open. manageResourcePicker writes the picked
     * resource to it.
     */
    private  MultiReservationViewable multiReservationViewable;
    /**
     * The rows the view shows: each reservation row followed by its player rows. Every row's
     * parentIndex points at its reservation row.
     */
    private  ArrayList<MultiReservationViewable> reservationViewables;
    private  final String STR_EARLIEST ="Earliest: ";
    private  final String STR_LATEST ="Latest: ";
    /**
     * The reservation row whose lottery dialog is open. The non-global lottery callbacks update
     * only this row.
     */
    private  MultiReservationViewable multiReservationViewableLottery;
    /**
     * Buddy member ids, taken from an edited reservation or from setInvitationIds.
     * onPlayersReceived clears it.
     */
    private ArrayList<Integer> invitations;
    /**
     * Lottery time options from the tee-time data. They are read by reservation index, so the list
     * needs an entry for each reservation.
     */
    private ArrayList<LotteryTime> alternateLotteryTimes=null;
    /**
     * Times picked for the global lottery request, in priority order.
     */
    private  ArrayList<String> selectedTimings = new ArrayList<>();
    /**
     * The minimum player count from the latest slot rule. handleLastReservations refuses a
     * previous reservation with fewer players than this.
     */
    private int minimumPlayers =0;
    /**
     * The last tee-time data received. getReservations reads its consecutive-slot map and its
     * selected slot.
     */
    private TeeTimeData teeTimeData;
    private static final int REMOVE_MEMBER = 2;
    private final  String SOME_THING_WENT_WRONG="Something went wrong";
    private static final String TBD = "TBD";
    private final Member member;
    /**
     * The view; every screen change made by this class goes through it.
     */
    private final TeeTimeVOps vOps;
    private final Context context;
    /**
     * Switches behaviour in several places: how players are converted, which TBD setup runs,
     * whether manageReservationData builds rows, and whether the preferred resource is applied.
     */
    private final boolean editReservation;
    /**
     * The holder given at construction. convertReservationsToViewable reads its slot list again
     * later.
     */
    private final BookTeeTimeDataHolder bookTeeTimeDataHolder;


    /**
     * Copies the holder's slot, sheet, course and property data into fields and creates the two
     * managers. No data is loaded until manageNewReservation or manageEditReservation runs.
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
        // These setters must stay in this order. The time slot is stored before setTeeSlot reads
        // its first tee, and the course view is stored before setCourse reads its course.
        setTimeSlotTeeTime(bookTeeTimeDataHolder.getTimeSlotTeeTime());
        setParentRowTime(bookTeeTimeDataHolder.getParentRowTime());
        setCourseViewTeeTime(bookTeeTimeDataHolder.getCourseViewTeeTime());
        setSheetRequestHeader(bookTeeTimeDataHolder.getSheetRequestHeader());
        setReservationTeeTime(bookTeeTimeDataHolder.getReservationTeeTimeExtended());
        setNoOfConsectiveSlots(bookTeeTimeDataHolder.getNoOfConnectiveSlots());
        setCourse(getCourseViewTeeTime().getCourse());
        setTeeTimeProperties(bookTeeTimeDataHolder.getTeeTimeProperties());
        // The first tee of the selected slot becomes the working tee. An empty tee list makes
        // get(0) throw, and the constructor does not catch it.
        setTeeSlot(getTimeSlotTeeTime().getTees().get(0));
        setMemberId(memberId);
        // Builds the placeholder label; for example, a resource label of "Cart" gives "Select
        // Cart".
        setDefaultResourceLable("Select "+getTeeTimeProperties().getResourceLabel());
        setBuddyEnabled(bookTeeTimeDataHolder.isBuddyEnabled());
        this.editReservation = editReservation;
        this.bookTeeTimeDataHolder = bookTeeTimeDataHolder;
        // The sheet header goes to the view straight away, before any network call.
        vOps.loadSheetRequestHeader(getSheetRequestHeader());
    }

    /**
     * Sets up a new booking. It fixes the party size, starts the hold timer, and builds one
     * reservation per slot from the holder, or one reservation for a single slot. It then starts
     * the data load, whose callback builds the player rows.
     */
    @Override
    public void manageNewReservation(BookTeeTimeDataHolder bookTeeTimeDataHolder) {
        try {
            vOps.hideHoleView();
            getMemberCustomPreferences(getMemberId());
            int defaultNoOfPlayers = getCourse().getDefaultNoOfPlayers();
            setDefaultNoOfPlayers(defaultNoOfPlayers);
            maxPlayers = teeSlot.getNoOfFreePlayerSlots();
            selectedPlayerIndex = teeSlot.getNoOfFreePlayerSlots();
            // The party size is the smaller of the free slots and the course default. For example,
            // three free slots and a default of four give three, and the view is then given
            // position two.
            selectedPlayerIndex = Math.min(selectedPlayerIndex, getDefaultNoOfPlayers());
            if (maxPlayers < selectedPlayerIndex) {
                selectedPlayerIndex = maxPlayers;
            }
            // startTimer removes any earlier countdown first, so the second call at the end of
            // this method restarts the countdown rather than running two.
            startTimer(getTeeTimeProperties().getHoldTime());

            if (teeSlot.getCrossOverTimeSlot() != null) {
                vOps.showCrossOver(getCourse().getCourseName(), teeSlot.getCrossOverTimeSlot().getCrossOverCourseName());
            }
            vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
            // counts slots that come with their own fixed number of holes
            int globalHolesNo=0;
            // More than one slot in the holder means a multi-slot booking, and each slot's first
            // tee becomes its own reservation.
            if (bookTeeTimeDataHolder.getTimeSlotTeeTimes() != null && bookTeeTimeDataHolder.getTimeSlotTeeTimes().size() > 1) {
                for (TimeSlotTeeTime timeSlotTeeTime : bookTeeTimeDataHolder.getTimeSlotTeeTimes()) {
                    final TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
                    if (teeSlot != null) {
                        ReservationTeeTimeExtended reservationTeeTime = new ReservationTeeTimeExtended();

                        if (teeSlot.getCrossOverTimeSlot() == null) {
                            vOps.hideCrossOver();
                        } else {
                            // A crossover slot without its own hole count forces the shared course
                            // object to 18 holes. The reservations built after this point, and
                            // manageNoOfHoles, therefore all see 18.
                            if (teeSlot.getAvailableHole() == null) {
                                getCourse().setHoles(18);
                            }
                        }
                        // A group block on the tee carries its group id into the reservation.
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
                        // A slot with a fixed hole count keeps that count and is counted here. A
                        // stored zero marks a reservation whose holes follow the global selection
                        // in handleHoles.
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
                // When the counter equals the number of reservations, the view's global golfer
                // control is hidden. For example, this happens with three slots that all have a
                // fixed hole count.
                if(globalHolesNo==reservationTeeTimes.size())
                {
                    vOps.hideGlobalGolfers();
                }
            } else {

                // The single-slot path fills the reservation field from the selected slot and tee,
                // in the same way as the loop above.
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
                    // A missing hole count is stored as zero, which handleHoles reads as "follows
                    // the global selection".
                    reservation.setAvailableHole(teeSlot.getAvailableHole()!=null?teeSlot.getAvailableHole():0);
                    reservationTeeTimes.add(reservation);
                }
            }
            // Starts the asynchronous load. The player rows are built only when
            // manageReservationData receives the data.
            createCriteria(timeSlotTeeTime,course,reservationTeeTimes,courseViewTeeTime);
            // Applies either the slot's fixed hole count or the course count. The result goes to
            // the hole controls and to each reservation whose available hole count is zero.
            manageNoOfHoles(getCourse(), teeSlot);
            vOps.showCommentsLabel(getTeeTimeProperties().getNotesLabel());
            vOps.showCourseName(getCourseViewTeeTime().getCourse().getCourseName() + " Course");
            // The sheet date is reformatted from MM/dd/yyyy to MMM dd yyyy for the label.
            vOps.showCourseTimingInfo("Booking for " + Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
            startTimer(getTeeTimeProperties().getHoldTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up an edit. It takes the holder's reservation and sizes the rows from its players plus
     * the free slots. It then builds the rows right away, restores buddies, and shows the cancel
     * and read-only states from the reservation's flags.
     */
    @Override
    public void manageEditReservation(BookTeeTimeDataHolder bookTeeTimeDataHolder) {
        try {

            if (teeSlot.getCrossOverTimeSlot() == null) {
                vOps.hideCrossOver();
            }
            setReservation(bookTeeTimeDataHolder.getReservationTeeTimeExtended());
            // For example, two booked players and two free slots give four rows. When both are
            // zero, the tee's player slot count is used instead.
            maxPlayers = getReservation().getPlayers().size() + teeSlot.getNoOfFreePlayerSlots();
            // The default is taken before the fallback below, so it stays zero when the fallback
            // applies.
            setDefaultNoOfPlayers(maxPlayers);
            if (maxPlayers == 0) {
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
            // Runs after manageNoOfHoles so that the reservation's stored hole count overrides the
            // slot or course default.
            handleHoles(getReservation().getHoles());
            // The row count starts at the booked player count, so every existing player is
            // visible.
            selectedPlayerIndex = getReservation().getPlayers().size();
            // Added before createCriteria so that the edited reservation, with its id, comes
            // first. createCriteria then asks for that reservation instead of the nearest slot.
            reservationTeeTimes.add(reservation);
            createCriteria(timeSlotTeeTime,course,reservationTeeTimes,courseViewTeeTime);
            vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
            if (getReservation().getMemberBuddyIds() != null && getReservation().getMemberBuddyIds().length > 0) {
                try {
                    // Buddy ids arrive as strings and are parsed to ints. A non-numeric id throws;
                    // the inner catch then skips saving the buddies, and the rest of the setup
                    // continues.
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
            vOps
                    .enableCommentsBox();
            // Builds the player rows and the view list now, because manageReservationData builds
            // no rows in edit mode.
            applyTeeTimeProperties(teeTimeProperties);
            // Full cancellation takes precedence over partial cancellation. Both buttons carry the
            // reservation's cancel-reason settings, and the partial one also turns off
            // delete-for-everyone.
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
                conciergeReservation.setDeleteForEveryOneEnabled(false);
                vOps.showCancelReservationButton(conciergeReservation);
            }


            // A reservation that is neither editable nor viewed by an invited buddy is shown
            // read-only. When partial cancel is allowed, a cancel button replaces the reserve
            // button.
            if (getReservation() != null && !getReservation().isEditable() && !getReservation().isViewerIsInvitedBuddy()) {
                applyViewOnlyMode();
                if (getReservation().isAllowPartialCancelReservation()) {
                    vOps.hideReserveButton();
                    vOps.showCancellationButton();
                }
            }
            // Restarts the hold countdown after setup.
            startTimer(getTeeTimeProperties().getHoldTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Locks every player row and every reservation row of type 1 against edits, then asks the view
     * to redraw and grey out. A null row list throws, and the exception is printed.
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
     * Turns the id list into members that hold only an id and makes them the buddy list. A null
     * list leaves the buddies unchanged.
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
     * Replaces the contents of the buddy list; an empty input list clears it.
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
     * Decides which hole options the view offers and which one is selected, then passes the choice
     * to handleHoles. A slot with its own hole count shows only that option and writes it to the
     * current reservation. Otherwise a 9-hole course shows only 9 and any other course shows both,
     * with the course count selected. For example, a slot fixed at 9 on an 18-hole course shows 9,
     * hides 18 and selects 9.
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

    /**
     * Marks the chosen hole count in the view and stores it as selectedHoles. It then copies the
     * count to each reservation whose hole count is not fixed, and to those reservations' players
     * whose holes can be edited.
     */
    @Override
    public void handleHoles(int noOfHoles) {
        try {
            switch (noOfHoles) {
                // When per-player holes are allowed, choosing 9 also sets 9 on each player row
                // through manageIndividualHoles.
                case HOLES_9:
                    vOps.mark9Holes(HOLES_9);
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
            // Values other than 9 and 18 mark nothing in the view, but they are still stored and
            // copied below.
            selectedHoles = noOfHoles;

            if (reservationTeeTimes != null) {
                for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationTeeTimes) {
                    // An available hole count of zero means no fixed count, so only those
                    // reservations follow the global choice.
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


    /**
     * Applies a hole count to the one reservation behind the given row. Its players change only
     * when the row shows its own header and the reservation has no fixed hole count.
     */
    @Override
    public void handleHolesIndividual(int noOfHoles, MultiReservationViewable reservationViewable) {
        try {
            ReservationTeeTimeExtended reservationTeeTimeExtended = reservationViewable.getReservationTeeTime();
            if (reservationTeeTimeExtended.getAvailableHole() == 0) {
                reservationTeeTimeExtended.setHoles(noOfHoles);
                if (reservationTeeTimeExtended.getPlayers() != null && reservationViewable.isShowIndividualHeader()) {
                    for (PlayerTeeTime playerTeeTime : reservationTeeTimeExtended.getPlayers()) {
                        if (playerTeeTime.isHolesEditable()) playerTeeTime.setHoles(noOfHoles);
                    }
                }
            }
            vOps.refreshGolfers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tee-time data request and loads it. On a valid response that carries data,
     * manageReservationData takes over, while invalid responses only hide the loaders. Nothing is
     * sent unless the course view and the working tee are set.
     */
    @Override
    public void createCriteria(TimeSlotTeeTime timeSlotTeeTime, Course course, ArrayList<ReservationTeeTimeExtended> reservations, final CourseViewTeeTime courseViewTeeTime) {
        try {
            if (getCourseViewTeeTime() != null && getTeeSlot() != null) {
                courseResourceSearchCriteria = new CourseResourceSearchCriteria(course.getCourseId(), courseViewTeeTime.getDate());
                teeTimeReservationRequest = new TeeTimeMultiReservationRequest();
                teeTimeReservationRequest.setSheetRequestHeader(getSheetRequestHeader());
                // The request wraps the field list, not the reservations parameter.
                teeTimeReservationRequest.setTeeTimeReservations(reservationTeeTimes);
                criteria = new TeeTimeDataCriteria(getCourseViewTeeTime(), timeSlotTeeTime, teeSlot, courseResourceSearchCriteria, teeTimeReservationRequest, lotteryCriterias);
                criteria.setMemberId(getMemberId());
                // A run of more than one consecutive slot asks the server to fill the run.
                // Otherwise the server may assign the nearest free slot.
                if (getNoOfConsectiveSlots() > 1) {
                    criteria.setPopulateConsecutiveSlots(true);
                    criteria.setNumberOfConsecutiveSlots(getNoOfConsectiveSlots());
                } else {
                    criteria.setPopulateNearestSlot(true);
                }
                // A slot of type 7 with a lottery id above zero becomes a lottery request. The
                // slot is not locked, lottery data is requested, nearest-slot assignment is turned
                // off, and a list holding one lottery criteria for this member and lottery
                // replaces the criteria list.
                if (teeSlot.getTeeSlotType() == 7 && teeSlot.getLottery() != null && teeSlot.getLottery().getLotteryId() > 0) {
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
                    ArrayList<LotteryCriteria> lotteryCriterias = new ArrayList<>();
                    lotteryCriterias.add(lotteryCriteria);
                    criteria.setLotteryCriterias(lotteryCriterias);
                }
                // A first reservation with an id above zero is an existing booking. The server
                // then returns that reservation and assigns no nearest slot. An empty list throws
                // here, and nothing is sent.
                if (reservations.get(0).getReservationId() > 0) {
                    criteria.setReservationId(reservation.getReservationId());
                    criteria.setPopulateReservation(true);
                    criteria.setPopulateNearestSlot(false);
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
                                    manageReservationData(teeTimeData);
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
     * Applies loaded data: recent reservations, lottery times, course resources and the default
     * resource. For new bookings it then prepares the slot list, rebuilds the reservations and
     * builds the rows. In edit mode it stops after the resources.
     */
    @Override
    public void manageReservationData(TeeTimeData teeTimeData) {
        try {
            setTeeTimeData(teeTimeData);
            // When there are no recent reservations, the last-play action is hidden and the flag
            // that hides it on each reservation row is set.
            if (teeTimeData.getThreeLatestReservations() != null && !teeTimeData.getThreeLatestReservations().isEmpty()) {
                setLastReservations(teeTimeData.getThreeLatestReservations());
            } else {
                vOps.hideLastPlayButton();
                hideLastReservations = true;
            }
            if (teeTimeData.getLotteryTimes() != null) {
                alternateLotteryTimes = teeTimeData.getLotteryTimes();
            }
            if (teeTimeData.getCourseResources() != null && !teeTimeData.getCourseResources().isEmpty()) {
                setResources(teeTimeData.getCourseResources());
                // The "None" entry is inserted into the data's own resource list, so picker
                // position 0 means no resource on optional courses.
                if (getResources() != null && !getCourse().isResourceMandatory()) {
                    ResourceTeeTime resourceTeeTime = new ResourceTeeTime();
                    resourceTeeTime.setResourceName("None");
                    resources.add(0, resourceTeeTime);
                }
                // The first resource whose name matches the course default, ignoring case, becomes
                // the default for new rows.
                if (getCourse().getDefaultResource() != null && getResources() != null) {
                    for (ResourceTeeTime resourceTeeTime : getResources()) {
                        if (resourceTeeTime.getResourceName().equalsIgnoreCase(getCourse().getDefaultResource())) {
                            defaultResource = resourceTeeTime;
                            break;
                        }
                    }
                }
            }
            if (!editReservation) {
                // When the server asks for confirmation of consecutive slots, the slot list is
                // prepared only in the dialog callback, which then rebuilds the reservations and
                // rows. The rebuild after this if-chain runs first, using the list as it stood.
                if (teeTimeData.isShowConsecutiveSlotsConfirmationPoup()) {
                    vOps.showInformationDialog(teeTimeData.getConsecutiveSlotsMsg(), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            prepareConsectiveReservation(teeTimeData, getCourseViewTeeTime());
                            reservationTeeTimes = getReservations();
                            applyTeeTimeProperties(teeTimeProperties);
                        }
                    });
                } else if (teeTimeData.isPopulatedNearestSlot()) {
                    prepareConsectiveReservation(teeTimeData, getCourseViewTeeTime());
                    vOps.showMessage("Requested slot is already occupied.System has assigned Tee off " + teeSlot.getTeeOff() + ", " + timeSlotTeeTime.getTime() + "slot");
                } else {
                    prepareConsectiveReservation(teeTimeData, getCourseViewTeeTime());
                }
                vOps.enableCommentsBox();
                // getReservations turns the prepared slot list into reservations.
                // applyTeeTimeProperties then builds the player rows and the view list from them.
                reservationTeeTimes = getReservations();
                applyTeeTimeProperties(teeTimeProperties);
                // Fetched again now that rows exist, so the preferred resource can be put on the
                // member's own row. The callback does that only when the row list is present.
                getMemberCustomPreferences(getMemberId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the slots and the reservations together by position. A slot without a fixed hole count
     * gets the hole controls and the per-player hole option. When per-player holes are allowed, a
     * slot with a fixed count forces that count on its players and locks their hole choice. The
     * two lists must line up: a shorter reservation list throws, and the catch then skips the
     * remaining slots and the refresh.
     */
    private void checkForTheRules(ArrayList<TimeSlotTeeTime> timeSlotTeeTimes) {
        try {
            int index = 0;
            for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes) {
                TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
                if (teeSlot.getAvailableHole() == null) {
                    // A crossover slot forces the shared course to 18 holes before the hole
                    // controls are set.
                    if (teeSlot.getCrossOverTimeSlot() != null) {
                        getCourse().setHoles(18);
                    }
                    manageNoOfHoles(getCourse(), teeSlot);
                    handleIndividualHolesProperty(reservationTeeTimes.get(index).getPlayers(), teeSlot);
                } else if (teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() && teeSlot.getAvailableHole() != null) {
                    ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(index);
                    if (reservationTeeTimeExtended.getPlayers() != null) {
                        for (PlayerTeeTime playerTeeTime : reservationTeeTimeExtended.getPlayers()) {
                            playerTeeTime.setHoles(teeSlot.getAvailableHole());
                            playerTeeTime.setShowIndividualHoles(false);
                            playerTeeTime.setHolesEditable(false);
                        }
                    }
                }
                index++;
            }
            vOps.refreshGolfers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has three outcomes. With a consecutive-slot map and prepared slots, a new list gets one
     * reservation per tee across all slots. With a server-assigned nearest slot, the field list is
     * cleared and given one reservation for the working slot and tee. Otherwise the field list is
     * returned unchanged.
     */
    private ArrayList<ReservationTeeTimeExtended> getReservations() {
        try {
            if (getTeeTimeData() != null && getTeeTimeData().getConsecutiveSlotsIndex() != null && getTeeTimeData().getConsecutiveSlotsIndex().size() > 0 && timeSlotTeeTimes != null && !timeSlotTeeTimes.isEmpty()) {
                // New reservation objects are made here, so players attached to the previous list
                // are not carried over.
                ArrayList<ReservationTeeTimeExtended> reservationTeeTimes = new ArrayList<>();
                for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes) {
                    if (timeSlotTeeTime.getTees() != null && !timeSlotTeeTime.getTees().isEmpty()) {
                        for (TeeSlot teeSlot : timeSlotTeeTime.getTees()) {
                            if (teeSlot != null) {
                                try {
                                    ReservationTeeTimeExtended reservationTeeTimeExtended = getReservationFromData(teeSlot, timeSlotTeeTime, course, courseViewTeeTime);
                                    if (reservationTeeTimeExtended != null) {
                                        reservationTeeTimes.add(reservationTeeTimeExtended);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                return reservationTeeTimes;
            } else if (getTeeTimeData() != null && getTeeTimeData().getSelectedSlot() != null && getTeeTimeData().getSelectedTee() != null && getTeeTimeData().isPopulatedNearestSlot()) {
                // Uses the fields, which prepareConsectiveReservation has already pointed at the
                // server's selected slot and tee.
                ReservationTeeTimeExtended reservationTeeTimeExtended = getReservationFromData(teeSlot, timeSlotTeeTime, course, courseViewTeeTime);
                if (reservationTeeTimeExtended != null && reservationTeeTimes != null) {
                    reservationTeeTimes.clear();
                    reservationTeeTimes.add(reservationTeeTimeExtended);
                    return reservationTeeTimes;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reservationTeeTimes;
    }

    /**
     * Builds one reservation from a slot and tee, filling the same fields as the setup path. A
     * null tee gives null.
     */
    private ReservationTeeTimeExtended getReservationFromData(TeeSlot teeSlot, TimeSlotTeeTime timeSlotTeeTime, Course course, CourseViewTeeTime courseViewTeeTime) {
        try {
            ReservationTeeTimeExtended extended = new ReservationTeeTimeExtended();
            if (teeSlot != null) {
                if (teeSlot.getGroupBlock() != null) {
                    extended.setGroupId(teeSlot.getGroupBlock().getGroupId());
                }
                extended.setHoles(getCourse().getHoles());
                extended.setTime(timeSlotTeeTime.getTime());
                extended.setReservationStartTime(timeSlotTeeTime.getTime());
                extended.setDate(getCourseViewTeeTime().getDate());
                extended.setReservationDate(getCourseViewTeeTime().getDate());
                extended.setAreaId(getCourse().getCourseId());
                extended.setCourseId(getCourse().getCourseId());
                extended.setCourse(getCourse());
                extended.setStatusText("Reserved");
                extended.setTeeOff(teeSlot.getTeeOff());
                extended.setTeeOffLabel(teeSlot.getTeeOffLabel());
                extended.setTimeIntervalOrder(teeSlot.getTimeIntervalOrder());
                extended.setNoOfFreePlayerSlots(teeSlot.getNoOfFreePlayerSlots());
                extended.setMemberId(getMemberId());
                extended.setAvailableHole(teeSlot.getAvailableHole() != null ? teeSlot.getAvailableHole() : 0);
                // A fixed hole count overrides the course count, so a tee fixed at 9 on an 18-hole
                // course gives a 9-hole reservation.
                if (extended.getAvailableHole() > 0) {
                    extended.setHoles(extended.getAvailableHole());
                }
                return extended;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Fills timeSlotTeeTimes with the slots to book. With a consecutive-slot map, it first drops
     * passed slots from the course view and then adds one slot copy per tee index listed for each
     * time slot. Without a map, it takes the server's selected slot and tee when present, or else
     * the current slot.
     */
    @Override
    public void prepareConsectiveReservation(TeeTimeData teeTimeData, CourseViewTeeTime courseViewTeeTime) {
        try {
            if (teeTimeData.getConsecutiveSlotsIndex() != null) {
                int indexForTeeSlot = 0;
                try {
                    // Counts the slots whose time has passed and drops that many from the front of
                    // the course view's list. For example, ten slots with three passed leave the
                    // last seven. The map keys are then read against the shortened list.
                    for (TimeSlotTeeTime timeSlotTeeTime : courseViewTeeTime.getTimeSlotsTeeTime()) {
                        if (Utilities.isDateTimePassed(timeSlotTeeTime.getTime(), courseViewTeeTime.getDate())) {
                            indexForTeeSlot++;
                        }
                    }
                    if (indexForTeeSlot > 0) {
                        ArrayList<TimeSlotTeeTime> tempLists = new ArrayList<>();
                        for (int i = indexForTeeSlot; i < courseViewTeeTime.getTimeSlotsTeeTime().size(); i++) {
                            tempLists.add(courseViewTeeTime.getTimeSlotsTeeTime().get(i));

                        }
                        courseViewTeeTime.setTimeSlotsTeeTime(tempLists);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each key is a time slot index and each value lists tee indexes. For example, {2:
                // [0, 1]} adds two copies of slot 2, one holding tee 0 and one holding tee 1. Keys
                // past the end of the list are skipped.
                Iterator<Map.Entry<Integer, ArrayList<Integer>>> it = teeTimeData.getConsecutiveSlotsIndex().entrySet().iterator();
                while (it.hasNext()) {
                    try {
                        Map.Entry pair = it.next();
                        System.out.println(pair.getKey() + " = " + pair.getValue());
                        int indexOfTimeSlotTeeTime = (Integer) pair.getKey();
                        if (indexOfTimeSlotTeeTime < courseViewTeeTime.getTimeSlotsTeeTime().size()) {
                            TimeSlotTeeTime tempTimeSlotTeeTime = courseViewTeeTime.getTimeSlotsTeeTime().get(indexOfTimeSlotTeeTime);
                            ArrayList<Integer> teeSlotsIndexes = (ArrayList<Integer>) pair.getValue();
                            if (teeSlotsIndexes != null && teeSlotsIndexes.size() > 0 && tempTimeSlotTeeTime.getTees().size() > 0) {
                                Iterator<Integer> iterator = teeSlotsIndexes.iterator();
                                ArrayList<TeeSlot> tempTeeSlots = new ArrayList<>();
                                while (iterator.hasNext()) {
                                    tempTeeSlots.clear();
                                    // A slot entry is added for each tee index, and its tee list
                                    // is narrowed to that one tee when the index is within range.
                                    TimeSlotTeeTime timeSlotTeeTimeLocal = new TimeSlotTeeTime(tempTimeSlotTeeTime);
                                    timeSlotTeeTimes.add(timeSlotTeeTimeLocal);
                                    int index = iterator.next();
                                    if (index < tempTimeSlotTeeTime.getTees().size()) {
                                        tempTeeSlots.add(tempTimeSlotTeeTime.getTees().get(index));
                                        timeSlotTeeTimeLocal.getTees().clear();
                                        timeSlotTeeTimeLocal.getTees().addAll(tempTeeSlots);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Without a map, a server-selected slot replaces the list along with the working
                // slot and tee, and the label names the assigned tee.
                if (timeSlotTeeTimes != null && teeTimeData != null && teeTimeData.getSelectedSlot() != null) {
                    if (timeSlotTeeTime != null) {
                        timeSlotTeeTimes.clear();
                        timeSlotTeeTime = teeTimeData.getSelectedSlot();
                        timeSlotTeeTimes.add(timeSlotTeeTime);
                        teeSlot = teeTimeData.getSelectedTee();
                        vOps.showCourseTimingInfo("Booking on Tee off " + teeSlot.getTeeOffLabel() + " for " + Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy") + " at " + getTimeSlotTeeTime().getTime());
                    }
                } else if (teeTimeData != null && timeSlotTeeTime != null && timeSlotTeeTimes != null) {
                    // Otherwise the current slot is appended as it is.
                    timeSlotTeeTimes.add(timeSlotTeeTime);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether caddies are allowed for this course, date, slot time and tee type. On a valid,
     * non-null answer, caddie-required is set to that value on the player rows, and the view is
     * refreshed.
     */
    @Override
    public void getCaddieConfiguration(TimeSlotTeeTime timeSlotTeeTime, Course course, CourseViewTeeTime courseViewTeeTime) {
        try {
            CourseResourceSearchCriteriaSlotTime courseResourceSearchCriteria = new CourseResourceSearchCriteriaSlotTime();
            courseResourceSearchCriteria.setCourseId(course.getCourseId());
            courseResourceSearchCriteria.setDate(getCourseViewTeeTime().getDate());
            courseResourceSearchCriteria.setSlotTime(timeSlotTeeTime.getTime());
            if (teeSlot != null) {
                courseResourceSearchCriteria.setSlotType(teeSlot.getTeeSlotType());
            }
            vOps.showLoaders();
            teeTimeManager.getCaddieAllowed(courseResourceSearchCriteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOps.hideLoaders();
                    if (response.isValid() && response.getResponse() != null) {
                        caddyAllowed = (Boolean) response.getResponse();
                        if (reservationViewables != null) {
                            for (MultiReservationViewable reservationViewable : reservationViewables) {
                                // type 2 rows carry a player
                                if (reservationViewable.getType() == 2) {
                                    reservationViewable.getPlayerTeeTime().setCaddieRequired(caddyAllowed);
                                }
                            }
                        }
                        vOps.refreshGolfers();
                    }
                }
            });
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Builds or rebuilds the player rows and the view list, then applies two view switches from
     * the properties.
     */
    @Override
    public void applyTeeTimeProperties(TeeTimeProperties teeTimeProperties) {
        try {
            addOrEditPlayers();
            if (teeTimeProperties.getShowNumberOfGolfers() > 0) {
                vOps.showNoOfGolfers();
            }
            if (teeTimeProperties.isHidePreferredTimesForLotteryRequest()) {
                vOps.hideLottery();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * In edit mode the existing players are converted; otherwise fresh rows are made.
     */
    private void addOrEditPlayers() {
        try {
            if (editReservation) {
                editPlayersForEditReservation(reservationTeeTimes);
            } else {
                addNewPlayersInReservation(reservationTeeTimes);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the server for the member's maximum party size for this reservation. A maximum above
     * zero and below maxPlayers lowers the default and clamps the selection. For example, with
     * four rows, a maximum of three and four selected, both become three. The callback receives
     * the selection only on a valid response.
     */
    @Override
    public void getMaxPlayersMemberRule(OnItemClickCallback callback){

        try {
            vOps.showLoaders();
            TeeTimeReservationRequest teeTimeReservationRequest = new TeeTimeReservationRequest(sheetRequestHeader, reservation);
            teeTimeManager.getMaxPlayersMemberRule(teeTimeReservationRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOps.hideLoaders();
                    if (response.isValid()){
                        int maxNo = (int) response.getResponse();
                        if (maxNo > 0 && maxNo < maxPlayers){
                            defaultNoOfPlayers = maxNo;
                            if (selectedPlayerIndex >= maxNo){
                                selectedPlayerIndex = maxNo;
                            }
                        }
                        if (callback != null){
                            callback.onItemClicked(selectedPlayerIndex);
                        }
                    }
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds maxPlayers rows for each reservation and puts the signed-in member in the first row
     * of the first reservation. Rows past the selected count are hidden; for example, four rows
     * with two selected show rows 0 and 1. It then rebuilds the view list and fetches slot rules.
     */
    @Override
    public void addNewPlayersInReservation(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes){
        try {
            if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty()){
                this.playerTeeTimes.clear();
                for (int i = 0; i < reservationTeeTimes.size();i++){
                    ArrayList<PlayerTeeTime> playerTeeTimes = new ArrayList<>();
                    for (int j = 0; j < maxPlayers; j++){
                        PlayerTeeTime playerTeeTime;
                        if (i == 0 && j == 0){
                            playerTeeTime = getMember().teetimePlayer();
                            playerTeeTime.setResource(defaultResource);
                            // The member's own row can be removed only when more than one player
                            // is selected and the properties allow a reservation without its
                            // owner.
                            if (selectedPlayerIndex <= 1 || !teeTimeProperties.isAllowReservationWithoutOwner()){
                                playerTeeTime.setDeletable(false);
                            }
                            else {
                                playerTeeTime.setDeletable(true);
                            }
                            playerTeeTimes.add(playerTeeTime);
                        }
                        else {
                            playerTeeTime = TeeTimeUtils.getTeeTimePlayer();
                            playerTeeTime.setResource(defaultResource);
                            playerTeeTimes.add(playerTeeTime);
                        }
                        if (j >= selectedPlayerIndex){
                            playerTeeTime.setHidden(true);
                        }
                    }
                    // Turns on the per-player hole choice for these rows when the course and slot
                    // allow it.
                    handleIndividualHolesProperty(playerTeeTimes);
                    // The field list collects players from every reservation so later passes, such
                    // as the resource flag, reach all of them; it is cleared before the loop and
                    // then appended to.
                    this.playerTeeTimes.addAll(playerTeeTimes);
                    reservationTeeTimes.get(i).setPlayers(playerTeeTimes);
                }
                // Passing true means slot rules are fetched for the new rows.
                convertReservationsToViewable(reservationTeeTimes, true);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Converts each reservation's booked players into editable rows and pads up to maxPlayers with
     * hidden blank rows. It then decides for each row whether it can be removed; the deletable
     * checks run in order and the first match wins. For example, an owner editing a one-player
     * reservation matches none of the earlier cases, so that player stays locked. The rows are
     * appended to the flat list and the view list is rebuilt.
     */
    @Override
    public void editPlayersForEditReservation(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes){
        try {
            if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty()){
                for (int i = 0; i < reservationTeeTimes.size();i++){
                    ArrayList<PlayerTeeTime> playerTeeTimes = new ArrayList<>();
                    for (int j = 0; j < maxPlayers; j++){
                        PlayerTeeTime playerTeeTime;

                        // Make editable players
                        if (j < reservationTeeTimes.get(i).getPlayers().size()){
                            playerTeeTime = reservationTeeTimes.get(i).getPlayers().get(j);
                            if (playerTeeTime != null){
                                try {

                                    // The converted row replaces the booked one. If the conversion
                                    // throws, the catch skips this row, and the reservation ends
                                    // up with one row fewer.
                                    playerTeeTime = TeeTimeUtils.getTeeTimePlayerEditable(playerTeeTime);
                                    playerTeeTimes.add(playerTeeTime);

                                    // Editable players
                                    if (playerTeeTime.getDisplayName().equalsIgnoreCase(getMember().getDisplayName()) && reservationTeeTimes.get(i).getMemberId() == getMemberId() && teeTimeProperties.isAllowReservationWithoutOwner() && reservationTeeTimes.get(i).isReservationOwner() && reservationTeeTimes.get(i).getPlayers().size() > 1){
                                        playerTeeTime.setDeletable(true);
                                    }
                                    else if (reservationTeeTimes.get(i).isReservationOwner() && reservationTeeTimes.get(i).getPlayers().size() > 1 && playerTeeTime.getReferenceId() == reservationTeeTimes.get(i).getMemberId() && !playerTeeTime.isToBeDecided()){

                                        if (teeTimeProperties.isAllowReservationWithoutOwner()){
                                            playerTeeTime.setDeletable(true);
                                        }
                                        else {
                                            playerTeeTime.setDeletable(false);
                                        }

                                    }
                                    else if (reservationTeeTimes.get(i).isReservationOwner() && reservationTeeTimes.get(i).getPlayers().size() > 1 && playerTeeTime.getReferenceId() != reservationTeeTimes.get(i).getMemberId()){

                                        playerTeeTime.setDeletable(true);

                                    }
                                    else if (reservationTeeTimes.get(i).isReservationOwner() && j > 0  && playerTeeTime.isToBeDecided()){

                                        playerTeeTime.setDeletable(true);

                                    }
                                    else if (!reservationTeeTimes.get(i).isReservationOwner() && playerTeeTime.getReferenceId() != reservationTeeTimes.get(i).getMemberId()){

                                        playerTeeTime.setDeletable(true);

                                    }
                                    else if (!reservationTeeTimes.get(i).isReservationOwner() && playerTeeTime.isToBeDecided()){

                                        playerTeeTime.setDeletable(true);

                                    }

                                    else {
                                        playerTeeTime.setDeletable(false);
                                    }

                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                }


                            }

                        }
                        else {
                            // Padding rows are hidden blanks with the default resource, and
                            // whether they can be removed follows the owner-less setting.
                            playerTeeTime = TeeTimeUtils.getTeeTimePlayer();
                            playerTeeTime.setResource(defaultResource);
                            playerTeeTime.setHidden(true);
                            if (teeTimeProperties.isAllowReservationWithoutOwner()){
                                playerTeeTime.setDeletable(true);
                            }
                            else {
                                playerTeeTime.setDeletable(false);
                            }
                            playerTeeTimes.add(playerTeeTime);
                        }
                    }
                    handleIndividualHolesProperty(playerTeeTimes);
                    this.playerTeeTimes.addAll(playerTeeTimes);
                    reservationTeeTimes.get(i).setPlayers(playerTeeTimes);
                }
                convertReservationsToViewable(reservationTeeTimes, true);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the view list from the reservations, placing each reservation row before its player
     * rows. It then applies TBD rules, lottery setup, optional slot rules, hole controls, the
     * booking label and resource visibility. For two reservations of four players, the reservation
     * rows sit at 0 and 5 and the players at 1 to 4 and 6 to 9. A failure part way through is
     * printed, and the remaining steps, including showing the view, are skipped.
     */
    private void convertReservationsToViewable(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes, boolean loadRules){
        try {
            reservationViewables = new ArrayList<>();
            for (int i = 0; i < reservationTeeTimes.size(); i++){
                MultiReservationViewable reservationViewable = new MultiReservationViewable(reservationTeeTimes.get(i), maxPlayers, selectedPlayerIndex - 1, i);
                // parentIndex is the reservation row's own position. Player rows copy it, and
                // refreshGolfersAt positions are computed from it.
                reservationViewable.setParentIndex(reservationViewables.size());
                reservationViewables.add(reservationViewable);
                // With a single reservation, its reservation row is hidden.
                if (reservationTeeTimes.size() == 1){
                    reservationViewable.setHidden(true);
                }
                if (teeTimeProperties.getShowNumberOfGolfers() == 0){
                    reservationViewable.setShowIndividualHeader(false);
                }
                if (teeTimeProperties.isHidePreferredTimesForLotteryRequest()){
                    reservationViewable.setShowLotteryPanel(false);
                }
                if (hideLastReservations){
                    reservationViewable.setShowLastReservations(false);
                }
                for (PlayerTeeTime playerTeeTime : reservationTeeTimes.get(i).getPlayers()) {
                    MultiReservationViewable reservationViewablePlayer = new MultiReservationViewable(2, playerTeeTime, reservationTeeTimes.get(i), maxPlayers, selectedPlayerIndex - 1);
                    reservationViewablePlayer.setParentIndex(reservationViewable.getParentIndex());
                    reservationViewables.add(reservationViewablePlayer);
                }
            }
            if (reservationViewables != null && !reservationViewables.isEmpty()){
                vOps.showMultiReservations(reservationViewables);
            }
            // TBD setup uses the reservation's own date in edit mode and the sheet date for new
            // bookings.
            if (editReservation){
                if (getReservation().getReservationDate() != null){
                    checkForTdbPlayersForEdit(teeTimeProperties, Utilities.getDateFromCustomFormat(getReservation().getReservationDate(), "MM/dd/yyyy"));
                }
            }
            else {
                if (getCourseViewTeeTime().getDate() != null){
                    checkForTdbPlayers(teeTimeProperties, Utilities.getDateFromCustomFormat(getCourseViewTeeTime().getDate(), "MM/dd/yyyy"));
                }
            }

            // Tee slot type 7 is a lottery slot: set up a request instead of a reservation
            if (teeSlot.getTeeSlotType() == 7){
                lottery = true;
                vOps.setReserveNowText("Create Request");
                vOps.showTitleText("Create Request");
                vOps.showLotteryView();
                // Lottery requests mark each reservation Pending, label each player as a request,
                // and switch off TBD.
                for(ReservationTeeTimeExtended reservationTeeTimeExtended : reservationTeeTimes){
                    reservationTeeTimeExtended.setStatusText("Pending");
                    for (PlayerTeeTime playerTeeTime : reservationTeeTimeExtended.getPlayers()){
                        playerTeeTime.setStatusText("Request for tee time");
                        playerTeeTime.setShowTbd(false);
                        playerTeeTime.setToBeDecided(false);
                    }
                }
                int consectiveIndex = 0;
                // With a single time window per request and lottery times present, each
                // reservation row gets a lottery request. The request holds that reservation's
                // window from alternateLotteryTimes at priority 2, and the counter tracks how many
                // rows received one.
                if(!teeTimeProperties.isAllowMultipleTimesInALotteryRequest() && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()){
                    for (MultiReservationViewable reservationViewable : reservationViewables){
                        if (reservationViewable.getType() == 1){
                            if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()){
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
                    // The first entry's window becomes the global label and is written again to
                    // the reservation rows.
                    if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty() && alternateLotteryTimes.get(0).getEarliestRequestedTime() != null && alternateLotteryTimes.get(0).getLatestRequestedTime() != null){
                        handleEarliestAndLatestTimings(alternateLotteryTimes.get(0).getEarliestRequestedTime(), alternateLotteryTimes.get(0).getLatestRequestedTime(), true);
                    }
                }
                else {
                    // Otherwise the first entry's selected time becomes the picked time, and each
                    // reservation row gets the picked times at priorities 1, 2 and so on.
                    if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()){
                        handleAlternateTimings(alternateLotteryTimes.get(0), 0, true);
                        for (MultiReservationViewable reservationViewable : reservationViewables){
                            if (reservationViewable.getType() == 1){
                                if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()){
                                    ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(reservationViewable.getReservationIndex());
                                    LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(reservationTeeTimeExtended);
                                    reservationViewable.setLotteryReservationTeeTimeExtended(lotteryReservationTeeTimeExtended);
                                    ArrayList<LotteryReservationTime> lotteryReservationTimes = new ArrayList<>();
                                    if (selectedTimings != null && !selectedTimings.isEmpty()){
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
                // Handle Link group
                if (teeTimeProperties.getLinkLotteryRequestGroups() != null && teeTimeProperties.getLinkLotteryRequestGroups().equalsIgnoreCase("Yes") && consectiveIndex >= 2){
                    vOps.showLinkGroupView();
                    vOps.showLinkGroup();
                    handleLinkGroup(true);
                }
            }

            // The last-reservations path passes false so that the slot rules are not fetched
            // again.
            if (loadRules) {
                getTeeSlotCriteria(reservationTeeTimes);
            }

            // Each slot without a fixed hole count runs manageNoOfHoles again, so the last such
            // slot decides the final marking.
            if (timeSlotTeeTimes != null && !timeSlotTeeTimes.isEmpty()){
                for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes){
                    if (timeSlotTeeTime.getTees() != null && timeSlotTeeTime.getTees().get(0) != null && timeSlotTeeTime.getTees().get(0).getAvailableHole() == null){
                        manageNoOfHoles(course, timeSlotTeeTime.getTees().get(0));
                    }
                }
            }
            // Show course time information
            if (timeSlotTeeTimes != null && timeSlotTeeTimes.size() > 1){
                checkForTheRules(timeSlotTeeTimes);
            }
            else {
                vOps.showCourseTimingInfo("Booking " + "on Tee off " + teeSlot.getTeeOffLabel() + " for " +  Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy") + " at " + getTimeSlotTeeTime().getTime());
                if (bookTeeTimeDataHolder.getTimeSlotTeeTimes() != null && bookTeeTimeDataHolder.getTimeSlotTeeTimes().size() > 0){
                    for (TimeSlotTeeTime timeSlotTeeTime : bookTeeTimeDataHolder.getTimeSlotTeeTimes()){
                        if (timeSlotTeeTime.getTees() != null && timeSlotTeeTime.getTees().get(0) != null && timeSlotTeeTime.getTees().get(0).getAvailableHole() == null){
                            manageNoOfHoles(course, timeSlotTeeTime.getTees().get(0));
                        }
                    }
                }
            }
            // Resource visibility is set on the flat list, so it reaches players across
            // reservations.
            for (PlayerTeeTime playerTeeTime: playerTeeTimes){
                playerTeeTime.setShowResource(teeTimeProperties.isShowPlayersResource());
            }

            vOps.showWholeView();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The per-player hole choice is shown only for an 18-hole course, a slot without a fixed
     * count, no lottery, and properties that allow it. Otherwise the rows keep whatever flag they
     * had.
     */
    private void handleIndividualHolesProperty(ArrayList<PlayerTeeTime> playerTeeTimes){
        try {
            if (teeTimeProperties != null && teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() && getCourse().getHoles() == 18 && teeSlot.getAvailableHole() == null && !lotteryReservation){
                for (PlayerTeeTime time : playerTeeTimes){
                    time.setShowIndividualHoles(true);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies the same rule as the method above, but against a given tee, with null checks for the
     * list and the tee.
     */
    private void handleIndividualHolesProperty(ArrayList<PlayerTeeTime> playerTeeTimes, TeeSlot teeSlot){
        try {
            if (teeTimeProperties != null && playerTeeTimes != null  && teeSlot != null && teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() && getCourse().getHoles() == 18 && teeSlot.getAvailableHole() == null && !lotteryReservation){
                for (PlayerTeeTime time : playerTeeTimes){
                    time.setShowIndividualHoles(true);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies the same rule to one row; it is used when a row is cleared or filled.
     */
    private void handleIndividualHolesProperty(PlayerTeeTime playerTeeTime){
        try {
            if (teeTimeProperties != null && teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() && getCourse().getHoles() == 18 && teeSlot.getAvailableHole() == null && !lotteryReservation){
                playerTeeTime.setShowIndividualHoles(true);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows rows 0 to playerNo of the row's reservation and hides the rest, then recomputes which
     * rows can be removed. For example, playerNo 2 with four rows shows three rows. A playerNo at
     * or past the row's maximum is ignored. The removal checks run in order and the first match
     * wins; in a new booking with only the owner's row visible, that row matches the owner case
     * and is locked.
     */
    @Override
    public void onSelectGolfer(MultiReservationViewable reservationViewable, int playerNo) {
        try{
            if(reservationViewable==null)
                return;
            if(playerNo>=reservationViewable.getMaxPlayer()){
                return;
            }
            reservationViewable.setSelectedIndex(playerNo);
            // The reservation is looked up through parentIndex, so parentIndex must match the
            // reservation row's position in reservationViewables.
            ReservationTeeTimeExtended reservationTeeTimeExtended=reservationViewables.get(reservationViewable.getParentIndex()).getReservationTeeTime();

            if(reservationTeeTimeExtended!=null && reservationTeeTimeExtended.getPlayers()!=null && playerNo< reservationTeeTimeExtended.getPlayers().size()){

                for(int i=0;i<=playerNo;i++){
                    if(reservationTeeTimeExtended.getPlayers().get(i).isHidden()){
                        reservationTeeTimeExtended.getPlayers().get(i).setHidden(false);
                    }
                }
                for(int i=playerNo+1;i<reservationViewable.getMaxPlayer();i++){
                    if(!reservationTeeTimeExtended.getPlayers().get(i).isHidden()){
                        reservationTeeTimeExtended.getPlayers().get(i).setHidden(true);
                    }
                }
            }

            int count=0;
            for(PlayerTeeTime pt: reservationViewable.getReservationTeeTime().getPlayers()){

                // When owner-less reservations are allowed, more than one row is visible and the
                // viewer owns the reservation, every row can be removed.
                if(teeTimeProperties.isAllowReservationWithoutOwner() && getMaxNoOfActivePlayers(reservationViewable.getReservationTeeTime().getPlayers()) && reservationViewable.getReservationTeeTime().isReservationOwner()){
                    pt.setDeletable(true);
                }else if(pt.getReferenceId() == reservationViewable.getReservationTeeTime().getMemberId().intValue() && !pt.isToBeDecided() && teeTimeProperties.isAllowReservationWithoutOwner() && getMaxNoOfActivePlayers(reservationViewable.getReservationTeeTime().getPlayers())){
                    pt.setDeletable(true);
                }else if(pt.getReferenceId() == reservationViewable.getReservationTeeTime().getMemberId().intValue() && !pt.isToBeDecided()){
                    pt.setDeletable(false);
                }else if(pt.isToBeDecided() && count>0) {
                    pt.setDeletable(true);
                }else if(reservationViewable.getReservationTeeTime().getMemberId().intValue() != getMemberId() && getMaxNoOfActivePlayers(reservationViewable.getReservationTeeTime().getPlayers()) && editReservation) {
                    pt.setDeletable(true);
                }else if(!editReservation && getMaxNoOfActivePlayers(reservationViewable.getReservationTeeTime().getPlayers())){
                    pt.setDeletable(true);
                }else{
                    pt.setDeletable(false);
                }
                count++;
            }

            vOps.refreshGolfers();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Answers whether more than one row is visible, not how many are. Three visible rows give true
     * and one gives false. A null list is printed and gives false.
     */
    private boolean getMaxNoOfActivePlayers(ArrayList<PlayerTeeTime> players) {
        int count=0;
        try{
            for(PlayerTeeTime pt: players){
                if(!pt.isHidden()){
                    count++;
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return count>1?true:false;
    }

    /**
     * Hides the row and lowers its reservation's selected count by one. If only one visible row
     * remains, that row is locked. It then clears the removed row and redraws the affected rows.
     * With one reservation the global selector follows: a count of three becomes two, and
     * onGlobalGolfer receives two.
     */
    @Override
    public void deletePlayerTeeTime(ArrayList<MultiReservationViewable> reservationViewables,MultiReservationViewable reservationViewable) {
        try{
            this.reservationViewables=reservationViewables;
            int playersIdex=0;
            if(reservationViewable!=null){
                reservationViewable.getPlayerTeeTime().setHidden(true);
                // The selected count is read from the reservation row, found through parentIndex,
                // before it is lowered.
                playersIdex=this.reservationViewables.get(reservationViewable.getParentIndex()).getSelectedIndex();
                this.reservationViewables.get(reservationViewable.getParentIndex()).setSelectedIndex(playersIdex-1);
            }

            int count= reservationViewable.getReservationTeeTime().getPlayers().size();
            for(PlayerTeeTime pt: reservationViewable.getReservationTeeTime().getPlayers()){
                if(pt.isHidden()){
                    count--;
                }
            }

            // A last visible row cannot be removed. Its view position is the reservation row's
            // position plus its place among the players plus one.
            if(count==1){
                for(PlayerTeeTime pt:  reservationViewable.getReservationTeeTime().getPlayers()){
                    if(!pt.isHidden()){
                        pt.setDeletable(false);
                        vOps.refreshGolfersAt( reservationViewable.getParentIndex()+(reservationViewable.getReservationTeeTime().getPlayers().indexOf(pt)+1));
                    }
                }
            }



            deletePlayerTeeTimeWithoutDecrease(reservationViewables,reservationViewable);
            vOps.refreshGolfersAt( reservationViewable.getParentIndex());
            vOps.refreshGolfersAt( reservationViewable.getParentIndex()+(reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime())+1));
            // Only a single reservation re-syncs the global selector.
            if(reservationTeeTimes!=null && reservationTeeTimes.size()==1){
                onGlobalGolfer(playersIdex-1,playersIdex-1);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Empties a row in place without changing how many rows show. The row takes a blank player's
     * data and loses its names and TBD flag; it then takes the current holes and the default
     * resource, and finally gets the TBD rules for its reservation date.
     */
    @Override
    public void deletePlayerTeeTimeWithoutDecrease(ArrayList<MultiReservationViewable> reservationViewables,MultiReservationViewable reservationViewable) {
        try{
            this.reservationViewables=reservationViewables;
            PlayerTeeTime playerTeeTime = reservationViewable.getPlayerTeeTime();
            playerTeeTime.updatePlayer(TeeTimeUtils.getTeeTimePlayer());
            playerTeeTime.setDisplayName("");
            playerTeeTime.setTempName("");
            playerTeeTime.setHoles(selectedHoles);
            playerTeeTime.setResource(defaultResource);
            playerTeeTime.setToBeDecided(false);
            handleIndividualHolesProperty(playerTeeTime);
            checkForTdbPlayer(teeTimeProperties, Utilities.getDateFromCustomFormat(reservationViewable.getReservationTeeTime().getReservationDate(), "MM/dd/yyyy"), playerTeeTime,reservationViewable);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Unchecking also clears the caddie comment and locks the comment field, so no comment is kept
     * for a player without a caddie.
     */
    @Override
    public void manageCaddyRequired(MultiReservationViewable multiReservationViewable, boolean isChecked) {
        try{

            if(multiReservationViewable.getPlayerTeeTime()!=null){
                if(isChecked){
                    multiReservationViewable.getPlayerTeeTime().setCommentEditable(true);
                }else{
                    multiReservationViewable.getPlayerTeeTime().setCommentEditable(false);
                    multiReservationViewable.getPlayerTeeTime().setCaddieComment(null);
                }
                multiReservationViewable.getPlayerTeeTime().setCaddieRequired(isChecked);
                vOps.refreshGolfersAt(multiReservationViewable.getParentIndex()+(multiReservationViewable.getReservationTeeTime().getPlayers().indexOf(multiReservationViewable.getPlayerTeeTime())+1));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Checked means 9 holes for the row's player, and unchecked means 18.
     */
    @Override
    public void manageIndividualHoles(MultiReservationViewable multiReservationViewable, boolean isChecked) {
        try{
            if(multiReservationViewable.getPlayerTeeTime()!=null){
                if(isChecked){
                    multiReservationViewable.getPlayerTeeTime().setHoles(9);
                }else{
                    multiReservationViewable.getPlayerTeeTime().setHoles(18);
                }
                vOps.refreshGolfersAt(multiReservationViewable.getParentIndex()+(multiReservationViewable.getReservationTeeTime().getPlayers().indexOf(multiReservationViewable.getPlayerTeeTime())+1));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void manageIndividualHoles(MultiReservationViewable reservationViewable, int holesSelected) {
        new RuntimeException("No any usage due to depracation");
    }

    /**
     * Stores playerNo as the selection, tells the view, and applies the selection to each
     * reservation row through onSelectGolfer.
     */
    @Override
    public void onGlobalGolfer(int index,int playerNo) {
        try{
            selectedPlayerIndex=playerNo;
            vOps.showOnGlobalGolferSelected(maxPlayers, selectedPlayerIndex);
            for(MultiReservationViewable multiReservationViewable: reservationViewables){
                if(multiReservationViewable.getType()== 1){
                    onSelectGolfer(multiReservationViewable,selectedPlayerIndex);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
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
     * Lets the view hand back its list, so later lookups by parentIndex use that list.
     */
    public void setReservationViewables(ArrayList<MultiReservationViewable> reservationViewables) {
        try{
            this.reservationViewables=reservationViewables;
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    // Counts down minutes (time) and seconds once per second; on expiry navigates back and releases the hold.
    public void startTimer(int timeout){

        // Without a held reservation the countdown uses DEFAULT_TIME minutes; otherwise it uses
        // the given hold time. One minute is taken off because the seconds start at 59, so on a
        // first start a hold of 5 shows 04:59.
        try {
            if(getTeeTimeProperties()!=null && !getTeeTimeProperties().isHoldReservation()){
                time =DEFAULT_TIME;
            }else{
                time =timeout;
            }
            time--;
            // Removing the old task keeps a restart from running two countdowns.
            if(runnable!=null){
                handlerCountDown.removeCallbacks(runnable);
            }
            runnable=new Runnable() {
                @Override
                public void run() {
                    // The clock is shown only for held reservations, but the countdown and the
                    // timeout run either way.
                    if (getTeeTimeProperties()!=null && getTeeTimeProperties().isHoldReservation()) {
                        vOps.showCountDownTimer(String.format("%02d", time) + ":" + String.format("%02d", seconds));
                    }
                    // When the seconds reach zero, a minute is taken. Below zero minutes the
                    // screen closes and the hold is released. Otherwise the seconds wrap to 60,
                    // and the decrement below turns that into 59.
                    if (seconds == 0) {
                        time--;
                        if (time == -1) {
                            System.out.println("Time up");

                            seconds=0;
                            timeOut=true;

                            vOps.navigateBack();
                            cleanDetails();
                        } else {
                            seconds = 60;
                        }
                    }
                    if (seconds > 0) {
                        seconds--;
                    } else {
                        seconds = 00;
                    }

                    // The task reposts itself every second until the timeout.
                    if(!timeOut){
                        handlerCountDown.postDelayed(runnable,1000 );
                    }
                }
            };
            handlerCountDown.postDelayed(runnable,1000);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Releases the held slots, then removes every callback and message posted on the handler,
     * which stops the countdown. The unlock response is not read.
     */
    @Override
    public void cleanDetails(){
        try {
            unBlockReservation();
            if(handlerCountDown!=null){
                handlerCountDown.removeCallbacksAndMessages(null);
            }
            Log.e(TeeTimePOpsImpl.class.getSimpleName(), "ON Pause");
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds the list behind the picker: the member's preferred resources come first, but only on
     * the member's own row and once preferences have loaded, followed by the course resources.
     * Names are collected in the same order, so the picked position maps back to a resource. When
     * the row already has a resource, the picker opens on the entry with the same resource id. For
     * example, preferred [P] and course [None, A, B] give names [P, None, A, B], and a row holding
     * B opens at position 3.
     */
    @Override
    public void handleResourcesPicker(MultiReservationViewable multiReservationViewable) {
        try{
            resourceTeeTimesTemp=new ArrayList<>();
            if(multiReservationViewable!=null && multiReservationViewable.getPlayerTeeTime()!=null) {
                this.multiReservationViewable=multiReservationViewable;
                if(customPreferences!=null && (multiReservationViewable.getPlayerTeeTime().getReferenceId() == getMemberId()) ){
                    resourceTeeTimesTemp.addAll(customResources);
                }
                if(resources!=null) {
                    resourceTeeTimesTemp.addAll(resources);
                }
                String mResources[] = new String[resourceTeeTimesTemp.size()];
                int i = 0;
                for (ResourceTeeTime resourceTeeTime : resourceTeeTimesTemp) {
                    mResources[i] = resourceTeeTime.getResourceName();
                    i++;
                }

                if (multiReservationViewable.getPlayerTeeTime().getResource() != null && resourceTeeTimesTemp != null && !resourceTeeTimesTemp.isEmpty()) {
                    ResourceTeeTime preSelectedResource = multiReservationViewable.getPlayerTeeTime().getResource();
                    for (int j = 0; j < resourceTeeTimesTemp.size(); j++) {
                        ResourceTeeTime r = resourceTeeTimesTemp.get(j);
                        if (preSelectedResource.getResourceId() == r.getResourceId()) {
                            int selectedIndex = j;
                            vOps.showResourcesPicker(mResources, selectedIndex);
                            return;
                        }

                    }
                }else{
                    vOps.showResourcesPicker(mResources);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * The position indexes the list from the last handleResourcesPicker call. The row is redrawn
     * at the reservation row's position plus the player's position plus one.
     */
    @Override
    public void manageResourcePicker(int position, String selectedResourceName) {
        try{
            multiReservationViewable.getPlayerTeeTime().setResource(resourceTeeTimesTemp.get(position));
            vOps.refreshGolfersAt(multiReservationViewable.getParentIndex()+(multiReservationViewable.getReservationTeeTime().getPlayers().indexOf(multiReservationViewable.getPlayerTeeTime())+1));
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void addPlayerTeeTime(MultiReservationViewable multiReservationViewable) {
    }

    /**
     * Opens the add-players screen with the members already chosen and the count of visible rows.
     * In multi mode it scans the player rows of all reservations and passes the first reservation,
     * counting visible rows that have a name or are marked TBD as chosen. Otherwise it scans the
     * reservation at index, where only named visible rows count as chosen.
     */
    @Override
    public void manageAddPlayers(boolean multi, int index) {
        try {
            if (reservationViewables != null && !reservationViewables.isEmpty()) {
                int count = 0;
                ArrayList<Member> members = new ArrayList<>();
                if (multi) {
                    for (MultiReservationViewable reservation : reservationViewables) {
                        if (reservation.getType() == 2) {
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
                    vOps.addTeeTimePlayers(count, members, index, teeTimeProperties, reservationTeeTimes.get(0), multi);
                } else {
                    ReservationTeeTimeExtended r = reservationTeeTimes.get(index);
                    if (r.getPlayers() != null && !r.getPlayers().isEmpty()) {
                        for (PlayerTeeTime playerTeeTime : r.getPlayers()) {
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

    /**
     * Writes the returned members into visible rows in order, and rows beyond the list are reset
     * to blank. From position 0 in multi mode the flat list spans the reservations, so three
     * members and five visible rows fill the first three rows and clear two. Otherwise only the
     * reservation at position is filled. A null or empty list changes no rows but still clears the
     * invitations.
     */
    @Override
    public void onPlayersReceived(ArrayList<Member> teeTimePlayers, int position, boolean multi) {
        try {
            if (invitations != null) {
                invitations.clear();
            }
            if (teeTimePlayers == null || teeTimePlayers.isEmpty()) {
                return;
            }
            if (position == 0 && multi) {
                int index = 0;
                for (PlayerTeeTime t : playerTeeTimes) {
                    if (!t.isHidden()) {
                        if (teeTimePlayers.size() > index) {
                            t.updatePlayer(teeTimePlayers.get(index).teetimePlayer());
                            // A member whose name is not TBD clears the row's TBD flag and makes
                            // its TBD toggle clickable. A member named TBD, ignoring case, marks
                            // the row TBD only when the row's name already contains TBD.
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
                            // A row that has no member left is reset and given the default
                            // resource and the hole rule.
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

    /**
     * Loads the member's settings asynchronously. Each matching preference becomes a custom
     * resource appended to customResources. In a new booking the first custom resource is put on
     * the member's own row, and the loop stops at the first such row; edits keep their stored
     * resource.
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
                                for (MemberCustomPreferences prefeRences : customPreferences) {
                                    // module 21 holds the member's preferred resource
                                    if (prefeRences.getPreferenceModule() == 21) {
                                        ResourceTeeTime resource = new ResourceTeeTime();
                                        resource.setResourceName(prefeRences.getPreferenceValue());
                                        resource.setResourceId(ResourceTeeTime.RESOURSE_OWNER_TYPE_PLAYER);
                                        resource.setOwnerId(prefeRences.getMemberId());
                                        customResources.add(resource);
                                    }
                                }
                                if (customResources != null && !customResources.isEmpty()) {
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


    /**
     * When members or guests are mandatory, a visible blank row blocks the booking with a message.
     * Every other branch ends in onBookTeeTime.
     */
    @Override
    public void reserve() {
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

    /**
     * Validates, marks warnings as ignored once the user has accepted one, sends all reservations
     * in one request, and routes the reply to a dialog. Yes in a warning dialog sets ignoreWarning
     * and submits again, which validates again; No leaves the screen as it is.
     */
    private void onBookTeeTime() {
        try {
            if (validateReservation()) {
                vOps.showLoaders();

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
                        // The reserve button is re-enabled on any reply.
                        vOps.enableReserveButton();
                        vOps.hideLoaders();
                        if (response.isValid()) {
                            ArrayList<TeeSheetReservationResponse> teeSheetReservationResponses = null;
                            // Response code "20" is the one path that reads the reservation
                            // responses. On other codes the response message is shown instead.
                            if (response.getResponseCode().equalsIgnoreCase("20")) {
                                teeSheetReservationResponses = (ArrayList<TeeSheetReservationResponse>) response.getResponse();
                                if (response.getResponseMessage() != null) {
                                    // Ok in the share dialog closes the screen.
                                    if (isBuddyEnabled() && response.getResponseMessage().matches("\\d+")) {
                                        // The response message is parsed as a reservation id to
                                        // share only when it holds digits; other text goes to the
                                        // warning handling below.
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
                                            // Several messages are joined one per line, so ["A",
                                            // "B"] shows "A\nB\n".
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
                                                    ignoreWarning = true;
                                                    onBookTeeTime();
                                                }
                                            }, new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object item) {

                                                }
                                            }, null);
                                        } else {
                                            // Any other message type is shown once, and the screen
                                            // then closes.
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
                                // A valid reply with a different code shows its message and then
                                // closes the screen.
                                vOps.showInformationDialogWithSingleButton(response.getResponseMessage(), new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object item) {
                                        vOps.navigateBack();
                                    }
                                });
                            }
                        } else if (response != null && response.getResponseMessage() != null) {
                            // An invalid reply shows its message, and the screen stays open.
                            vOps.showMessage(response.getResponseMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks and prepares the reservations before submission, in this order: minimum players,
     * hiding blanks, removing hidden rows, billing, duplicates, mandatory resources and buddy ids.
     * A true result means submit. Removing hidden rows is permanent, so after a later failure
     * those rows are gone from the reservations and from the flat list.
     */
    private boolean validateReservation() {
        boolean clearTeeToReservation = true;
        try {
            if (teeSlotProperties != null) {
                for (int i = 0; i < reservationTeeTimes.size(); i++) {
                    // Slot rules are matched by position. For example, under setting 3, a minimum
                    // of three with two named rows and one blank row counts two and fails with a
                    // message. Each failing reservation shows its own message.
                    if (i < teeSlotProperties.size() && teeSlotProperties.get(i).getMinPlayers() > 0) {
                        ReservationTeeTimeExtended r = reservationTeeTimes.get(i);
                        if (r.getPlayers() != null && !r.getPlayers().isEmpty()) {
                            int index = 0;
                            for (PlayerTeeTime playerTeeTime : r.getPlayers()) {
                                if (!playerTeeTime.isHidden()) {
                                    if (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3 && playerTeeTime.getDisplayName().equalsIgnoreCase("")) {
                                        //when empty rows are hidden, empty players are not counted
                                    } else {
                                        index++;
                                    }
                                }
                            }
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
                // Under setting 3, visible blank rows are hidden here so that the removal below
                // drops them.
                if (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3 && checkForEmptyGuest()) {
                    removeUnSelectedPlayers("");
                }
                if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty()) {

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

                    for (int i = 0; i < playerTeeTimes.size(); i++) {
                        PlayerTeeTime t = playerTeeTimes.get(i);
                        if (t != null) {
                            // The bill target starts as the first player. For a reference-type-3
                            // row with last-bill-to-reservee set, the target moves to the nearest
                            // earlier row of another type, searching down to index 1. A target
                            // with reference id 0 falls back to the signed-in member. For example,
                            // rows of types 1, 1 and 3 bill the third row to the second.
                            billReservee = playerTeeTimes.get(0);
                            // reference type 3 players are billed to another player of the reservation
                            if (t.getReferenceType() == 3) {
                                if (getTeeTimeProperties().isLastBillToReservee()) {
                                    for (int j = i - 1; j > 0; j--) {
                                        if (playerTeeTimes.get(j) != null) {
                                            if (playerTeeTimes.get(j).getReferenceType() != 3) {
                                                billReservee = playerTeeTimes.get(j);
                                                break;
                                            }
                                        }
                                    }

                                }
                                if (billReservee == null || (billReservee != null && billReservee.getReferenceId() == 0)) {
                                    billReservee = getDefaultBillReservee();
                                }
                                t.setBillReservee(billReservee);
                            }
                        }
                    }

                    for (ReservationTeeTimeExtended reservationTeeTime : reservationTeeTimes) {
                        if (reservationTeeTime.getPlayers() != null && !reservationTeeTime.getPlayers().isEmpty()) {
                            // Within a reservation, each non-TBD row with a nonzero reference id
                            // is compared with every other row. A match that is not TBD and not -1
                            // stops validation with a message naming the duplicate.
                            ArrayList<PlayerTeeTime> golfPlayersIndividual = new ArrayList<>(reservationTeeTime.getPlayers());
                            for (int i = 0; i < reservationTeeTime.getPlayers().size(); i++) {
                                if (reservationTeeTime.getPlayers().get(i).getReferenceId() != 0) {
                                    if (!reservationTeeTime.getPlayers().get(i).isToBeDecided()) {
                                        for (int j = 0; j < golfPlayersIndividual.size(); j++) {
                                            if (i != j) {
                                                if (golfPlayersIndividual.get(j).getReferenceId() == reservationTeeTime.getPlayers().get(i).getReferenceId() && golfPlayersIndividual.get(j).getReferenceId() != -1 && !golfPlayersIndividual.get(j).isToBeDecided()) {
                                                    vOps.showMessage(golfPlayersIndividual.get(j).getDisplayName() + " is already selected in reservation");
                                                    return false;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }


                    // Missing resources are listed as "Player n". Two or more make the label
                    // plural and join the last two with "&". For example, rows 1 and 3 missing
                    // with label Cart read "Please select Carts for Player 1 & Player 3", and row
                    // 2 alone reads "Please select Cart for Player 2".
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
                            tempDynamicResource = tempDynamicResource.substring(0, tempDynamicResource.length() - 1);
                            vOps.showMessage("Please select " + finalResource + " for " + tempDynamicResource);
                        }
                    }
                    if (buddies != null && !buddies.isEmpty()) {
                        // A buddy with a null id leaves a null entry in the array.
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
                    // A false result here comes from a missing mandatory resource.
                    return clearTeeToReservation;
                }
                // If no reservations are left, there is nothing to submit.
                return false;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The note is stored and copied onto every reservation, so each request carries it.
     */
    @Override
    public void setReservationNotes(String notes) {
        try {
            setReservationNote(notes);
            for (ReservationTeeTimeExtended reservationTeeTime : reservationTeeTimes) {
                reservationTeeTime.setReservationNote(notes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the signed-in member as a player row, used when no other bill target applies.
     */
    private PlayerTeeTime getDefaultBillReservee() {
        Member memberTemp= getMember();
        return convertMemberToPlayerTeeTime(memberTemp);
    }

    private PlayerTeeTime convertMemberToPlayerTeeTime(Member memberTemp) {
        PlayerTeeTime golfer=new PlayerTeeTime();
        golfer.setMemberId(memberTemp.getMemberId());
        // A guest (isGuest 1) is reference type 2, as Player.getMember reads it; a member is 1.
        golfer.setReferenceType(memberTemp.getIsGuest() == 1 ? 2 : 1);
        golfer.setDisplayName(memberTemp.getNameOfTeeSheet(teeTimeProperties));
		// A member id of 0 falls back to the signed-in member's id.
		golfer.setReferenceId(memberTemp.getMemberId().intValue()==0?getMemberId():memberTemp.getMemberId().intValue());
		golfer.setResource(defaultResource);
        golfer.setPictureImage(memberTemp.getPictureImage());

		// The member's email is preferred over the primary email.
		if (memberTemp.getEmail()!=null) {
			golfer.setEmail(memberTemp.getEmail());
		} else if(memberTemp.getPrimaryEmail()!=null) {
			golfer.setEmail(memberTemp.getPrimaryEmail());
		}

        return golfer;
    }

    /**
     * Asks the server to unlock every current reservation; the reply is ignored.
     */
    @Override
    public void unBlockReservation() {
        try {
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


    /**
     * Unlocks one reservation; deleteReservation uses it when a reservation is removed from a
     * multi-slot booking.
     */
    @Override
    public void unblockSingleReservation(ReservationTeeTimeExtended reservationTeeTimeExtended) {
        try {
            ArrayList<ReservationTeeTimeExtended> reservationTeeTimeExtendeds = new ArrayList<>();
            reservationTeeTimeExtendeds.add(reservationTeeTimeExtended);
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

    /**
     * Replaces the invitation list and rebuilds the buddies from it.
     */
    @Override
    public void setInvitationIds(ArrayList<Integer> invitations) {
        try {
            this.invitations = invitations;
            manageInvitationsIdsForBuddies(this.invitations);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows recent reservations and copies the chosen reservation's players into the rows. An
     * index of -1 applies it to every reservation; any other index applies it to that reservation
     * only. The chosen reservation must meet the minimum player rule, and when TBD is restricted
     * it may not contain TBD players. Afterwards the view list is rebuilt without fetching rules
     * again, and the selection is set to the chosen player count, capped at maxPlayers.
     */
    @Override
    public void handleLastReservations(final int index) {
        try {
            vOps.showTeeTimeLastReservationsDialog(lastReservations, new OnReceivedCallBack() {
                @Override
                public void onReceived(Object object, int requestCode) {
                    ArrayList list = reservationTeeTimes;
                    try {
                        if(list!=null) {
                            ReservationTeeTimeExtended reservationTeeTimeExtended = (ReservationTeeTimeExtended)object;
                            if (reservationTeeTimeExtended != null && reservationTeeTimeExtended.getPlayers() != null && checkForMinimumPlayerForLastReservations(reservationTeeTimeExtended.getPlayers())) {
                                if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty()) {
                                    Date date = Utilities.getDateFromCustomFormat(getCourseViewTeeTime().getDate(), "MM/dd/yyyy");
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
                                    // The flat list is rebuilt from the new rows. With a single
                                    // index, only that reservation's rows go back in.
                                    playerTeeTimes.clear();
                                    if (index == -1) {
                                        for (int i = 0; i < reservationTeeTimes.size(); i++) {
                                            playerTeeTimesTemp.clear();
                                            ArrayList<PlayerTeeTime> existingPlayers = reservationTeeTimes.get(i).getPlayers();
                                            // A chosen list of equal or larger size fills the
                                            // existing row count. A smaller one is padded with
                                            // hidden blank rows, so two chosen players on four
                                            // rows give two players and two hidden rows.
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
                                    vOps.clearPlayers();
                                    convertReservationsToViewable(reservationTeeTimes, false);
                                    if (index != -1) {
                                        // For example, five chosen players with four rows select
                                        // four, passed to onSelectGolfer as position three.
                                        int maxNo=reservationTeeTimeExtended.getPlayers().size();
                                        if(reservationTeeTimeExtended.getPlayers().size()>maxPlayers) {
                                            maxNo=maxPlayers;
                                        }
                                        for (MultiReservationViewable reservationViewable : reservationViewables) {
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
                                        onGlobalGolfer(maxNo-1, maxNo-1);
                                    }
                                }
                            } else {
                                // Shown when the chosen reservation has fewer players than the
                                // stored minimum.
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

    /**
     * Toggles a row between TBD and a named player. Switching to TBD saves the current name in
     * tempName; switching back restores it, or gives an empty name when none was saved.
     */
    @Override
    public void handleTbd(MultiReservationViewable reservationViewable) {
        try {
            if (reservationViewable.getPlayerTeeTime() != null) {

                if (reservationViewable.getPlayerTeeTime().isToBeDecided()) {
                    if (reservationViewable.getPlayerTeeTime().getTempName() != null) {
                        reservationViewable.getPlayerTeeTime().setDisplayName(reservationViewable.getPlayerTeeTime().getTempName());
                    } else {
                        reservationViewable.getPlayerTeeTime().setDisplayName("");
                    }
                } else {
                    if (reservationViewable.getPlayerTeeTime().getDisplayName() != null) {
                        reservationViewable.getPlayerTeeTime().setTempName(reservationViewable.getPlayerTeeTime().getDisplayName());
                    }
                    reservationViewable.getPlayerTeeTime().setDisplayName("TBD");
                }
                reservationViewable.getPlayerTeeTime().setToBeDecided(!reservationViewable.getPlayerTeeTime().isToBeDecided());
                // Golfer rows follow their reservation's row, hence the offset of one
                vOps.refreshGolfersAt(reservationViewable.getParentIndex() + reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime()) + 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets up the TBD controls for an edit, unless TBD is restricted for the date. Under setting 1
     * with players optional, or with players mandatory, and outside lotteries, every player row
     * shows the TBD toggle except the member's own row when it is the reservation's only player;
     * that row is also locked. Setting 2 without mandatory players decides clickability and turns
     * empty rows with reference id 0 into TBD. Setting 3 shows the toggle and keeps each row's
     * current TBD flag.
     */
    @Override
    public void checkForTdbPlayersForEdit(TeeTimeProperties teeTimeProperties, Date date) {
        if(teeTimeProperties!=null) {
            // Stored first because tbdRestricted reads this field for its day check.
            selectedDate=date;
            if(!tbdRestricted(teeTimeProperties,date)) {
                if((teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 1 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery) || (teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery)) {
                    if (reservationViewables != null) {
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            if (reservationViewable.getType() == 2) {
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

                                // Rows with a reference id above zero that are not TBD stay
                                // clickable. Rows with reference id 0 are made TBD with the toggle
                                // disabled.
                                if(reservationViewable.getPlayerTeeTime()!=null && reservationViewable.getPlayerTeeTime().getReferenceId()>0 && !reservationViewable.getPlayerTeeTime().isToBeDecided()) {
                                    reservationViewable.setTbdClickable(true);
                                } else if(reservationViewable.getPlayerTeeTime()!=null && reservationViewable.getPlayerTeeTime().getReferenceId()==0 && !reservationViewable.getPlayerTeeTime().isToBeDecided()){
                                    reservationViewable.setTbdClickable(false);
                                    reservationViewable.getPlayerTeeTime().setToBeDecided(true);
                                } else {
                                    reservationViewable.setTbdClickable(false);
                                }

                                // The owner's row is not offered TBD, while rows in someone else's
                                // reservation are.
                                if (reservationViewable.getPlayerTeeTime() != null && reservationViewable.getPlayerTeeTime().getDisplayName() != null && reservationViewable.getPlayerTeeTime().getDisplayName().equalsIgnoreCase(getMember().getDisplayName()) && reservationViewable.getReservationTeeTime()!=null && reservationViewable.getReservationTeeTime().getMemberId()==reservationViewable.getPlayerTeeTime().getReferenceId()) {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(false);
                                } else if(reservationViewable.getReservationTeeTime()!=null && reservationViewable.getReservationTeeTime().getMemberId()==reservationViewable.getPlayerTeeTime().getReferenceId() && !reservationViewable.getPlayerTeeTime().isToBeDecided()){
                                    reservationViewable.getPlayerTeeTime().setShowTbd(false);
                                } else if(reservationViewable.getReservationTeeTime()!=null && reservationViewable.getReservationTeeTime().getMemberId()!=getMemberId()) {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(true);
                                } else {
                                    reservationViewable.getPlayerTeeTime().setShowTbd(true);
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


    /**
     * Sets up the TBD controls for a new booking. Under setting 1 or with mandatory players, and
     * outside lotteries, every row except the member's own gets the TBD toggle. Setting 2 makes
     * those rows TBD and fixed, and does the same to the member's own row only when it is already
     * TBD. Setting 3 shows the toggle and clears TBD on the other rows.
     */
    @Override
    public void checkForTdbPlayers(TeeTimeProperties teeTimeProperties, Date selectedDate) {
        if (teeTimeProperties != null) {
            this.selectedDate = selectedDate;
            if (!tbdRestricted(teeTimeProperties, selectedDate)) {
                if ((1 == teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery) || (teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery)) {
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
                } else if ((teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2) && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery) {
                    if (reservationViewables != null) {
                        for (MultiReservationViewable reservationViewable : reservationViewables) {
                            if (reservationViewable.getType() == 2) {
                                if (reservationViewable.getPlayerTeeTime().getReferenceId() != getMemberId()) {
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
                                if (reservationViewable.getPlayerTeeTime().getReferenceId() != getMemberId()) {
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

    // TBD players are restricted within the configured number of days or hours before the tee time.
    public boolean tbdRestricted(TeeTimeProperties teeTimeProperties, Date selectedDate) {
        // TBD is restricted when the slot is too close. The day check counts days from today to
        // the selectedDate field, not to the parameter; with a setting of 2, a slot one day away
        // is restricted and one three days away is not. The hour check adds the setting to the
        // current time and restricts when the slot's date and time fall at or before that; with 24
        // hours, a slot 20 hours away is restricted. A failure is printed and counts as not
        // restricted.
        try {
            if (teeTimeProperties.getAllowToMakeTBDAfterDay() > 0) {
                Date currentDate = Utilities.getDateFromCustomFormat(Calendar.getInstance().getTime(), "MM/dd/yyyy");
                int days = Utilities.computeDaysBetweenDates(currentDate, this.selectedDate);
                if (days <= teeTimeProperties.getAllowToMakeTBDAfterDay()) {
                    return true;
                }
            }
            if (teeTimeProperties.getAllowToMakeTBDAfterHours() > 0 && timeSlotTeeTime != null && timeSlotTeeTime.getTime() != null) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.HOUR_OF_DAY, teeTimeProperties.getAllowToMakeTBDAfterHours());

                String localDate = Utilities.getFormattedDateInLocalTime(selectedDate, "MM/dd/yyyy");

                // The slot time is read from the working slot in hh:mm a format and joined to the
                // parameter date.
                Date slotDate = Utilities.getDateFromCustomFormat(localDate + " " + timeSlotTeeTime.getTime(), "MM/dd/yyyy hh:mm a");
                if (slotDate != null) {
                    if (cal.getTime() != null && slotDate.compareTo(cal.getTime()) <= 0) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Applies the same TBD setup to one row after it is cleared. This method does not store a
     * date, so the day check uses the date last stored by the batch setup.
     */
    @Override
    public void checkForTdbPlayer(TeeTimeProperties teeTimeProperties, Date selectedDate, PlayerTeeTime playerTeeTime, MultiReservationViewable viewable) {
        if (teeTimeProperties != null) {
            if (!tbdRestricted(teeTimeProperties, selectedDate)) {
                if ((1 == teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery) || (teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery)) {
                    if (playerTeeTime.getReferenceId() != getMemberId()) {
                        playerTeeTime.setShowTbd(true);
                    }
                    vOps.refreshGolfers();
                } else if ((teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2) && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery) {
                    if (playerTeeTime.getReferenceId() != getMemberId()) {
                        playerTeeTime.setShowTbd(true);
                        playerTeeTime.setToBeDecided(true);
                        viewable.setTbdClickable(false);
                    }
                    vOps.refreshGolfers();
                } else if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3) {
                    if (playerTeeTime.getReferenceId() != getMemberId()) {
                        playerTeeTime.setShowTbd(true);
                        playerTeeTime.setToBeDecided(false);
                    }
                    vOps.refreshGolfers();
                }
            }
        }
    }

    /**
     * Removes a reservation from a multi-slot booking: its player rows, its players in the flat
     * list, its reservation row and the reservation itself. It also asks the server to unlock its
     * slot. When one reservation is left, that reservation's row is hidden. parentIndex is then
     * recomputed so that each row points at the nearest type 1 row at or above it, which
     * onSelectGolfer and refreshGolfersAt depend on.
     */
    @Override
    public void deleteReservation(MultiReservationViewable reservationViewable) {
        try {
            if (reservationViewable.getReservationTeeTime() != null) {
                if (reservationViewable.getReservationTeeTime().getPlayers() != null) {
                    for (PlayerTeeTime playerTeeTime : reservationViewable.getReservationTeeTime().getPlayers()) {
                        if (playerTeeTime != null) {
                            Iterator<MultiReservationViewable> iterator = reservationViewables.iterator();
                            while (iterator.hasNext()) {
                                MultiReservationViewable test = iterator.next();
                                if (test.getType() == 2) {
                                    // Player rows are matched with equals against each of the
                                    // reservation's players.
                                    if (test.getPlayerTeeTime() != null && test.getPlayerTeeTime().equals(playerTeeTime)) {
                                        iterator.remove();
                                    }
                                }
                            }

                        }
                    }

                    if (playerTeeTimes != null && reservationViewable.getReservationTeeTime().getPlayers() != null) {
                        playerTeeTimes.removeAll(reservationViewable.getReservationTeeTime().getPlayers());
                    }

                    reservationViewables.remove(reservationViewables.indexOf(reservationViewable));
                    unblockSingleReservation(reservationViewable.getReservationTeeTime());
                    reservationTeeTimes.remove(reservationViewable.getReservationTeeTime());
                    if (reservationTeeTimes.size() == 1) {
                        for (MultiReservationViewable viewable : reservationViewables) {
                            if (viewable.getType() == 1) {
                                viewable.setImgCross(false);
                                viewable.setHidden(true);
                                break;
                            }
                        }
                    }

                    int headerIndex = 0;

                    for (int j = 0; j < reservationViewables.size(); j++) {
                        if (reservationViewables.get(j).getType() == 1) {
                            headerIndex = j;
                            reservationViewables.get(j).setParentIndex(headerIndex);
                        } else {
                            reservationViewables.get(j).setParentIndex(headerIndex);
                        }
                    }
                }
                vOps.refreshGolfers();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chooses the dialog for picking times for all reservations. With one time per request and a
     * window allowed, it opens the earliest-and-latest dialog when a global window exists.
     * Otherwise it opens the alternate-times screen with the last global picks. Without lottery
     * times it shows a message.
     */
    @Override
    public void manageLotteryGlobal() {
        if (!teeTimeProperties.isAllowMultipleTimesInALotteryRequest() && alternateLotteryTimes != null) {
            if (teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                if (earlistTiming != null && latestTiming != null) {
                    vOps.showEarliestAndLatestDialog(alternateLotteryTimes.get(0), 0, true, earlistTiming, latestTiming);

                } else {
                    vOps.showMessage("Lottery timings not found");
                }
            } else {
                vOps.navigateToAlternateTimings(lotteryTimings, alternateLotteryTimes.get(0), timeSlotTeeTime, true);
            }
        } else if (alternateLotteryTimes != null) {
            vOps.navigateToAlternateTimings(lotteryTimings, alternateLotteryTimes.get(0), timeSlotTeeTime, true);
        } else {
            vOps.showMessage("Lottery timings not found");
        }
    }

    /**
     * Makes the same choice for one reservation row, and remembers the row so that the dialog's
     * result goes back to it. The window dialog opens with the row's own first window, and the
     * alternate-times screen opens with that row's earlier picks.
     */
    @Override
    public void manageLotteryIndividual(MultiReservationViewable reservationViewable) {
        if (!teeTimeProperties.isAllowMultipleTimesInALotteryRequest() && alternateLotteryTimes != null) {
            if (teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                multiReservationViewableLottery = reservationViewable;
                if (earlistTiming != null && latestTiming != null && reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                    String eTime = reservationViewable.getLotteryReservationTeeTimeExtended().getTimes().get(0).getRequestStartTime();
                    String lTime = reservationViewable.getLotteryReservationTeeTimeExtended().getTimes().get(0).getRequestEndTime();
                    vOps.showEarliestAndLatestDialog(alternateLotteryTimes.get(reservationViewable.getReservationIndex()), reservationViewable.getReservationIndex(), false, eTime, lTime);
                } else {
                    vOps.showMessage("Lottery timings not found");
                }
            } else {
                if (reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                    ArrayList<LotteryTimeModel> timeModels = null;
                    multiReservationViewableLottery = reservationViewable;
                    if (lotteryTimeModelHashMap != null && lotteryTimeModelHashMap.size() > reservationViewable.getReservationIndex()) {
                        timeModels = lotteryTimeModelHashMap.get(reservationViewable.getReservationIndex());
                    }
                    vOps.navigateToAlternateTimings(timeModels, alternateLotteryTimes.get(reservationViewable.getReservationIndex()), timeSlotTeeTime, false);
                } else {
                    vOps.showMessage("Lottery timings not found");
                }
            }
        } else {
            if (reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                ArrayList<LotteryTimeModel> timeModels = null;
                multiReservationViewableLottery = reservationViewable;
                if (lotteryTimeModelHashMap != null && lotteryTimeModelHashMap.size() > reservationViewable.getReservationIndex()) {
                    timeModels = lotteryTimeModelHashMap.get(reservationViewable.getReservationIndex());
                }
                vOps.navigateToAlternateTimings(timeModels, alternateLotteryTimes.get(reservationViewable.getReservationIndex()), timeSlotTeeTime, false);
            } else {
                vOps.showMessage("Lottery timings not found");
            }
        }
    }

    /**
     * Writes a time window at priority 2. A global call replaces the stored window, the label and
     * the reservation rows' times; otherwise only the row whose dialog was opened changes. A null
     * time does nothing.
     */
    @Override
    public void handleEarliestAndLatestTimings(String eTime, String lTime, boolean globalAdd) {
        if (eTime != null && lTime != null) {
            try {
                if (globalAdd) {
                    earlistTiming = eTime;
                    latestTiming = lTime;
                    vOps.showLotteryTimings("Earliest: " + earlistTiming + " and Latest: " + latestTiming);
                    for (MultiReservationViewable reservationViewable : reservationViewables) {
                        if (reservationViewable.getType() == 1) {
                            if (reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                                reservationViewable.getLotteryReservationTeeTimeExtended().getTimes().clear();
                                ArrayList<LotteryReservationTime> reservationTimes = new ArrayList<>();
                                reservationTimes.add(new LotteryReservationTime(eTime, lTime, 2));
                                reservationViewable.getLotteryReservationTeeTimeExtended().setTimes(reservationTimes);
                                vOps.refreshGolfersAt(reservationViewable.getParentIndex());
                            }
                        }
                    }
                } else {
                    if (multiReservationViewableLottery != null && multiReservationViewableLottery.getLotteryReservationTeeTimeExtended() != null && multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                        multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes().clear();
                        ArrayList<LotteryReservationTime> reservationTimes = new ArrayList<>();
                        reservationTimes.add(new LotteryReservationTime(eTime, lTime, 2));
                        multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().setTimes(reservationTimes);
                        vOps.refreshGolfersAt(multiReservationViewableLottery.getParentIndex());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Takes the time at the lottery entry's selected index as the single picked time and shows it.
     * A mandatory count of zero is raised to one. The label drops the trailing separator, so "7:10
     * AM, " shows as "7:10 AM".
     */
    @Override
    public void handleAlternateTimings(LotteryTime lotteryTime, int position, boolean globalAdd) {
        try {
            if (lotteryTime != null && !lotteryTime.getTimings().isEmpty()) {
                selectedTimings.clear();
                if (lotteryTime.getMandatoryNumberOfAlternateTimes() == 0) {
                    lotteryTime.setMandatoryNumberOfAlternateTimes(1);
                }
                selectedTimings.add(lotteryTime.getTimings().get(lotteryTime.getSelectedIndex()));
                StringBuilder timings = new StringBuilder();
                if (selectedTimings != null && !selectedTimings.isEmpty()) {
                    for (String string : selectedTimings) {
                        timings.append(string + ", ");
                    }
                    String val = timings.toString().trim();
                    val = val.substring(0, val.length() - 1);
                    vOps.showLotteryTimings(val);
                }
            } else {
                vOps.showMessage("Lottery alternate timings not found");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void handleAlternateTimingsEdit(LotteryTime lotteryTime, LotteryReservationTeeTimeExtended viewable, boolean globalAdd) {
        new RuntimeException("Not executable");
    }

    /**
     * Stores the picked lottery time models and rewrites the reservation times with priorities
     * from 1, in pick order. Global picks are copied to every reservation index and to the
     * reservation rows; otherwise only the row whose dialog was opened changes. Models without a
     * time are skipped.
     */
    @Override
    public void onLotteryTimingsReceived(Object objectList, boolean isGlobal) {
        try {
            if (isGlobal) {
                lotteryTimings = (ArrayList<LotteryTimeModel>) objectList;
                selectedTimings.clear();
                for (int i = 0; i < reservationTeeTimes.size(); i++) {
                    lotteryTimeModelHashMap.put(i, new ArrayList<>(lotteryTimings));
                }
                for (LotteryTimeModel modelTest : lotteryTimings) {
                    if (modelTest.getTime() != null) {
                        selectedTimings.add(modelTest.getTime());
                    }
                }

                if (selectedTimings != null && !selectedTimings.isEmpty()) {
                    StringBuilder timings = new StringBuilder();
                    for (String string : selectedTimings) {
                        timings.append(string + ", ");
                    }
                    String val = timings.toString().trim();

                    // Labels longer than 50 characters are cut at 50 and " ...." is appended. The
                    // last character is then dropped, so a long label ends in " ..." and a short
                    // one loses its trailing comma.
                    if (val.length() > 50) {
                        val = val.substring(0, 50);
                        val = val + " ....";
                    }
                    val = val.substring(0, val.length() - 1);

                    vOps.showLotteryTimings(val);
                }

                for (MultiReservationViewable reservationViewable : reservationViewables) {
                    if (reservationViewable.getType() == 1) {
                        if (reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                            reservationViewable.getLotteryReservationTeeTimeExtended().getTimes().clear();
                            ArrayList<LotteryReservationTime> reservationTimes = new ArrayList<>();
                            if (selectedTimings != null && !selectedTimings.isEmpty()) {
                                int priority = 1;
                                for (String timing : selectedTimings) {
                                    reservationTimes.add(new LotteryReservationTime(timing, timing, priority));
                                    priority++;
                                }
                                reservationViewable.getLotteryReservationTeeTimeExtended().setTimes(reservationTimes);
                            }
                            vOps.refreshGolfersAt(reservationViewable.getParentIndex());
                        }
                    }
                }
            } else {
                if (multiReservationViewableLottery != null && multiReservationViewableLottery.getLotteryReservationTeeTimeExtended() != null && multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                    ArrayList<LotteryTimeModel> objects = (ArrayList<LotteryTimeModel>) objectList;
                    lotteryTimeModelHashMap.put(multiReservationViewableLottery.getReservationIndex(), objects);
                    multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes().clear();
                    ArrayList<LotteryReservationTime> reservationTimes = new ArrayList<>();
                    ArrayList<String> timings = new ArrayList<>();
                    for (LotteryTimeModel modelTest : objects) {
                        if (modelTest.getTime() != null) {
                            timings.add(modelTest.getTime());
                        }
                    }
                    if (timings != null && !timings.isEmpty()) {
                        int priority = 1;
                        for (String timing : timings) {
                            reservationTimes.add(new LotteryReservationTime(timing, timing, priority));
                            priority++;
                        }
                        multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().setTimes(reservationTimes);
                    }
                    vOps.refreshGolfersAt(multiReservationViewableLottery.getParentIndex());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When players are mandatory for lottery requests, a blank or TBD row blocks the request.
     * Otherwise setting 2 hides blank rows before sending, and any other setting sends the request
     * as it is.
     */
    @Override
    public void validateLotteryReservation() {
        try {
            if (getTeeTimeProperties().isMemberOrGuestMandatoryForLotteryRequest()) {
                if (checkForEmptyGuest() || checkEmptyTbd()) {
                    vOps.showMessage("Please add all players");
                    return;
                }
                onRequestLottery();
            } else {
                if (teeTimeProperties.getMakeEmptyRowsAdditionalGuestOrRemoveRows() == 2 && checkForEmptyGuest()) {
                    removeUnSelectedPlayers("");
                    onRequestLottery();

                } else {
                    onRequestLottery();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Linking marks each reservation row's lottery request as linked, resets its break-link flag,
     * and hides the per-row lottery panels. Unlinking shows the panels again unless the properties
     * hide preferred times. The break-link control follows the checkbox.
     */
    @Override
    public void handleLinkGroup(boolean checked) {
        try {
            if (reservationViewables != null) {
                for (MultiReservationViewable reservationViewable : reservationViewables) {
                    if (reservationViewable.getType() == 1) {
                        if (reservationViewable.getLotteryReservationTeeTimeExtended() != null) {
                            reservationViewable.getLotteryReservationTeeTimeExtended().setLinkGroups(checked);
                            reservationViewable.getLotteryReservationTeeTimeExtended().setBreakLinkAllow(false);
                            if (checked) {
                                reservationViewable.setShowLotteryPanel(false);
                            } else if (!teeTimeProperties.isHidePreferredTimesForLotteryRequest()) {
                                reservationViewable.setShowLotteryPanel(true);
                            }
                        }
                    }
                    vOps.refreshGolfersAt(reservationViewable.getParentIndex());
                }

                if (checked) {
                    vOps.showBreakLink();
                } else {
                    vOps.hideBreakLink();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the break-link choice on each reservation row's lottery request.
     */
    @Override
    public void handleBreakLink(boolean checked) {
        if (reservationViewables != null) {
            for (MultiReservationViewable reservationViewable : reservationViewables) {
                if (reservationViewable.getType() == 1) {
                    if (reservationViewable.getLotteryReservationTeeTimeExtended() != null) {
                        reservationViewable.getLotteryReservationTeeTimeExtended().setBreakLinkAllow(checked);
                    }
                }
            }
        }
    }

    /**
     * These two markers are compared with display names, ignoring case, to find blank rows and
     * rows named TBD.
     */
    private static final String EMPTY_GUEST = "";
    private static final String EMPTY_TBD = "TBD";

    /**
     * Sends the slot times of the given reservations, adding the reservation id in edit mode, and
     * applies the returned slot rules through manageMemberRules.
     */
    @Override
    public void getTeeSlotCriteria(final ArrayList<ReservationTeeTimeExtended> reservationTeeTimesLocal) {
        try {
            if (reservationTeeTimesLocal != null && !reservationTeeTimesLocal.isEmpty()) {
                final ArrayList<String> times = new ArrayList<>();
                for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationTeeTimesLocal) {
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
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Applies per-reservation slot rules in three passes: maximum players, caddie visibility, then
     * minimum players. The max and min passes run only when there is one rule per reservation.
     * maxPlayers is a single shared field, so after a lower maximum is applied, a later
     * reservation's larger maximum no longer passes the check.
     */
    @Override
    public void manageMemberRules(final ArrayList<TeeSlotProperty> teeSlotProperties) {
        try {
            try {

                if (reservationViewables != null && teeSlotProperties != null && teeSlotProperties.size() == reservationTeeTimes.size()) {
                    for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                        if (multiReservationViewable.getType() == 1) {
                            // For example, four rows, a maximum of three and four selected give
                            // three rows with three selected, and onSelectGolfer then shows rows 0
                            // to 2.
                            if (teeSlotProperties.get(multiReservationViewable.getReservationIndex()).getMaxPlayers() > 0) {
                                int maxNo = teeSlotProperties.get(multiReservationViewable.getReservationIndex()).getMaxPlayers();
                                if (maxNo > 0 && maxNo <= maxPlayers) {
                                    //in case if selected index is greater than the given limit
                                    //we need to replace it to given limit so user can proceed
                                    defaultNoOfPlayers = maxNo;
                                    maxPlayers = maxNo;
                                    if (selectedPlayerIndex >= maxNo) {
                                        selectedPlayerIndex = maxNo;
                                        multiReservationViewable.setSelectedIndex(selectedPlayerIndex);
                                        onSelectGolfer(multiReservationViewable, selectedPlayerIndex - 1);
                                    }
                                    if (multiReservationViewable.getReservationIndex() == 0) {
                                        vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
                                    }
                                }
                            } else {
                                // Without a maximum, the reservation's own row count becomes the
                                // cap, and the row also receives its free slots.
                                ReservationTeeTimeExtended reservationTeeTime = reservationTeeTimes.get(multiReservationViewable.getReservationIndex());
                                maxPlayers = reservationTeeTime.getPlayers().size();
                                multiReservationViewable.setMaxPlayer(maxPlayers);
                                multiReservationViewable.setFreeSlots(teeSlotProperties.get(multiReservationViewable.getReservationIndex()).getFreePlayers());
                                if (selectedPlayerIndex > maxPlayers) {
                                    multiReservationViewable.setSelectedIndex(selectedPlayerIndex);
                                    onSelectGolfer(multiReservationViewable, selectedPlayerIndex - 1);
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
            try {
                if (teeSlotProperties != null) {
                    // Stored for validateReservation. Caddie visibility is then set per
                    // reservation by position; a rule list shorter than the reservations throws,
                    // which skips the minimum pass.
                    this.teeSlotProperties = teeSlotProperties;
                    if (reservationTeeTimes != null) {
                        for (int i = 0; i < reservationTeeTimes.size(); i++) {
                            ReservationTeeTimeExtended reservationTeeTime = reservationTeeTimes.get(i);
                            if (reservationTeeTime != null && reservationTeeTime.getPlayers() != null) {
                                for (PlayerTeeTime playerTeeTime : reservationTeeTime.getPlayers()) {
                                    playerTeeTime.setShowCaddy(teeSlotProperties.get(i).isCaddieAllow());
                                }
                            }
                        }

                        vOps.refreshGolfers();
                    }
                }
                try {
                    if (reservationViewables != null && teeSlotProperties != null && teeSlotProperties.size() == reservationTeeTimes.size()) {
                        for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                            // For example, in a new booking a minimum of two with one selected
                            // raises the selection to two and shows rows 0 and 1; a selection
                            // equal to the minimum takes the same path. In an edit the rule is
                            // only shown.
                            if (multiReservationViewable.getType() == 1 && teeSlotProperties.get(multiReservationViewable.getReservationIndex()).getMinPlayers() > 0) {
                                int minNo = teeSlotProperties.get(multiReservationViewable.getReservationIndex()).getMinPlayers();
                                if (minNo > 0 && minNo <= maxPlayers) {
                                    minimumPlayers = minNo;
                                    if (selectedPlayerIndex <= minNo) {
                                        if (!editReservation) {
                                            multiReservationViewable.setMinPlayer(minNo);
                                            selectedPlayerIndex = minNo;
                                            vOps.showMemberMinimumRule(selectedPlayerIndex);
                                            multiReservationViewable.setFreeSlots(teeSlotProperties.get(multiReservationViewable.getReservationIndex()).getFreePlayers());
                                            multiReservationViewable.setSelectedIndex(selectedPlayerIndex - 1);
                                            onSelectGolfer(multiReservationViewable, selectedPlayerIndex - 1);
                                            if (multiReservationViewable.getReservationIndex() == 0) {
                                                vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
                                            }
                                        } else {
                                            //when editing, the minimum rule is only shown to the user
                                            vOps.showMemberMinimumRule(minNo);
                                        }

                                    } else {
                                        vOps.showMemberMinimumRule(minNo);
                                    }
                                }
                            }
                        }
                        vOps.refreshGolfers();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void onMemberReceived(MemberSearchHolder memberSearchHolder) {

    }

    @Override
    public void hidePickers() {
    }

    @Override
    public void onMemberRemoved(MemberSearchHolder object) {
        new RuntimeException("Jim I m dead, Can't run this code");
    }

    @Override
    public void getBuddies(int moduleId, int memberId, int type) {
        new RuntimeException("Jim I m dead, Can't run this code");
    }

    @Override
    public void setGuests(ArrayList<MemberBuddy> memberGuests) {
        new RuntimeException("Jim I m dead, Can't run this code");

    }

    @Override
    public void setMembersLoaded(boolean membersLoaded) {

    }

    /**
     * Hides visible, non-TBD rows whose name matches the label, ignoring case. With the empty
     * label, these are the blank rows.
     */
    private void removeUnSelectedPlayers(String displayLabel) {
        try {
            for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                if (!playerTeeTime.isHidden() && playerTeeTime.getDisplayName().equalsIgnoreCase(displayLabel) && !playerTeeTime.isToBeDecided()) {
                    playerTeeTime.setHidden(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true at the first visible, non-TBD row with an empty name.
     */
    private boolean checkForEmptyGuest() {
        try {
            for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                if (!playerTeeTime.isHidden() && playerTeeTime.getDisplayName().equalsIgnoreCase(EMPTY_GUEST) && !playerTeeTime.isToBeDecided()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Validates, collects the lottery request of each reservation row, sets each request's lottery
     * id from its slot's first tee, and sends the requests together. Code 20 shows the first
     * message and closes the screen. Under code 10, message type 2 closes the screen after
     * showing, while any other type is a warning whose Yes retries with ignoreWarning. Other valid
     * codes show the message and close; invalid replies only show the message.
     */
    private void onRequestLottery() {
        try {
            if (validateReservation()) {
                ArrayList<LotteryReservationTeeTimeExtended> lotteryReservationTeeTimeExtendeds = new ArrayList<>();
                for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                    if (multiReservationViewable.isLotteryReservation() && multiReservationViewable.getLotteryReservationTeeTimeExtended() != null) {
                        lotteryReservationTeeTimeExtendeds.add(multiReservationViewable.getLotteryReservationTeeTimeExtended());
                        TimeSlotTeeTime timeSlotTeeTime = timeSlotTeeTimes.get(multiReservationViewable.getReservationIndex());
                        TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);

                        multiReservationViewable.getLotteryReservationTeeTimeExtended().setLotteryId(teeSlot.getLottery().getLotteryId());

                        // In window mode, the slot's own time is added at priority 1 next to the
                        // window. This is skipped on a retry after a warning, so the time is not
                        // added twice.
                        if (!ignoreWarning && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest() && timeSlotTeeTimes.get(multiReservationViewable.getReservationIndex()) != null) {
                            LotteryReservationTime lotteryReservationTime = new LotteryReservationTime(timeSlotTeeTime.getTime(), timeSlotTeeTime.getTime(), 1);
                            multiReservationViewable.getLotteryReservationTeeTimeExtended().getTimes().add(lotteryReservationTime);
                        }
                    }
                }
                // In alternate-times mode, each request needs at least its mandatory number of
                // times. For example, two required and one picked shows a message and stops before
                // the loaders appear.
                if (!teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                    int index = 0;
                    for (LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended : lotteryReservationTeeTimeExtendeds) {
                        if (lotteryReservationTeeTimeExtended != null && lotteryReservationTeeTimeExtended.getTimes() != null && lotteryReservationTeeTimeExtended.getTimes().size() < alternateLotteryTimes.get(index).getMandatoryNumberOfAlternateTimes()) {
                            vOps.showMessage(context.getString(R.string.str_all_mandatory_timings));
                            return;
                        }
                        index++;
                    }

                }
                vOps.showLoaders();
                if (ignoreWarning) {
                    for (LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended : lotteryReservationTeeTimeExtendeds) {
                        lotteryReservationTeeTimeExtended.setIgnoreWarning(true);
                    }
                }

                teeTimeManager.requestLotteries(lotteryReservationTeeTimeExtendeds, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOps.hideLoaders();
                        if (response.isValid()) {
                            if (response.getResponseCode().equalsIgnoreCase("20")) {
                                ArrayList<Message> message = (ArrayList<Message>) response.getResponse();
                                vOps.showInformationDialogWithSingleButton(message.get(0).getMessage(), new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {
                                        vOps.navigateBack();
                                    }
                                });
                            } else {
                                if (response.getResponseCode().equalsIgnoreCase("10")) {
                                    final ArrayList<Message> message = (ArrayList<Message>) response.getResponse();
                                    if (message != null) {
                                        if (message.get(0).getMessageType() == 2) {
                                            vOps.showInformationDialogWithSingleButton(message.get(0).getMessage(), new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                    vOps.navigateBack();
                                                }
                                            });
                                        } else {
                                            String displayMessage = response.getResponseMessage();
                                            if (message.get(0).getMessages() != null && !message.get(0).getMessages().isEmpty()) {
                                                StringBuilder stringBuilder = new StringBuilder();
                                                for (String singleMessage : message.get(0).getMessages()) {
                                                    stringBuilder.append(singleMessage).append("\n");
                                                }
                                                displayMessage = stringBuilder.toString();
                                            }

                                            vOps.showInfoDialogWithCallBack("", displayMessage, "Yes", "No", new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                    ignoreWarning = true;
                                                    onRequestLottery();
                                                }
                                            }, new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {

                                                }
                                            }, null);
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
                            }
                        } else {
                            vOps.showMessage(response.getResponseMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true at the first visible row named TBD, ignoring case, whatever its TBD flag.
     */
    private boolean checkEmptyTbd() {
        try {
            for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                if (!playerTeeTime.isHidden() && playerTeeTime.getDisplayName().equalsIgnoreCase(EMPTY_TBD)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * handleLastReservations calls this with the minimum from the latest slot rule.
     */
    private boolean checkForMinimumPlayerForLastReservations(final ArrayList<PlayerTeeTime> players) {
        // True when no minimum is set (zero or below), or when the list has at least the minimum
        // number of players.
        return minimumPlayers <= 0 || (players.size() >= minimumPlayers);
    }

    public String getDefaultResourceLable(){
        return defaultResourceLable;
    }

    public void setDefaultResourceLable(final String defaultResourceLable){
        this.defaultResourceLable = defaultResourceLable;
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

    public void setMultiReservationViewable(final MultiReservationViewable multiReservationViewable) {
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

    public void setSelectedEarliestTime(final String selectedEarliestTime) {
        this.selectedEarliestTime = selectedEarliestTime;
    }

    public String getSelectedLatestTime() {
        return selectedLatestTime;
    }

    public void setSelectedLatestTime(final String selectedLatestTime) {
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

    public void setInvitations(ArrayList<Integer> invitations){
        this.invitations = invitations;
    }

    public boolean isLotteryReservation() {
        return lotteryReservation;
    }

    public void setLotteryReservation(boolean lotteryReservation) {
        this.lotteryReservation = lotteryReservation;
    }

}
