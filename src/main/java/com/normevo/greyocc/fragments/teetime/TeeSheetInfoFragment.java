/*
 * Loads the club's tee-time settings, then its courses, then the sheet of one course and date,
 * each step started from the previous step's callback. It shows the slots that pass the filters in
 * a RecyclerView. Course, date and filter taps rebuild the sheet through loadCourseView or
 * showSlots, which share selectedCourse, selectedDate, courseViewTeeTime and the filter fields. A
 * slot tap fills a new BookTeeTimeDataHolder on the main activity and flags the slot's tee so the
 * adapter draws the booking inline, and long taps gather several slots that are booked the same
 * way. EventBus messages from the booking view reload the sheet, replace the request header or
 * redraw a row.
 */
package com.normevo.greyocc.fragments.teetime;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.TeeSheetLocationAdapter;
import com.normevo.greyocc.adapters.newteesheet.TeeSheetListView;
import com.normevo.greyocc.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.RecyclerItemClickListener;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.teetime.Course;
import com.normevo.greyocc.dao.teetime.CourseViewSearchCriteria;
import com.normevo.greyocc.dao.teetime.CourseViewTeeTime;
import com.normevo.greyocc.dao.teetime.PlayerSlot;
import com.normevo.greyocc.dao.teetime.ReservationTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.teetime.TeeSlot;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.BookTeeTimeDataHolder;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.utils.Utilities;

import com.normevo.websockets.WebSocketEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The tee sheet screen: the club's courses in a strip, the bookable dates, the course's conditions
 * and member rules, and the time slots of the chosen course and date (TeeSheetListView). A tap on
 * a free slot opens the booking inline under it (RTeeTimeFragmentView), a tap on the member's own
 * booking opens it for editing or cancelling; a long tap selects several slots to book together. The tee-time slots name their cell layout by TeeSheetCellType.
 */
public class TeeSheetInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * A slot's cell: a normal tee row, or a row of four, six or eight players.
     */
    public enum TeeSheetCellType {
        CELLTEENORMAL, CELL4MEMBER, CELL6MEMBER, CELL8MEMBER
    }

    /**
     * The one format of the date strings in dates and selectedDate and of the date sent in the
     * sheet request; DatesAdapter reformats it only for display.
     */
    private static final String DATE_FORMAT = "MM/dd/yyyy";
    /**
     * Values of timeFilter; inFilter maps MORNING and AFTERNOON to the club's hour ranges and lets
     * every slot through on ALL.
     */
    private static final int FILTER_ALL = 0;
    private static final int FILTER_MORNING = 1;
    private static final int FILTER_AFTERNOON = 2;

    TextView txtLocation;
    TextView txtAll;
    TextView txtMorning;
    TextView txtAfterNoon;
    TextView txtAvailable;
    ScrollListenerListView listData;
    LinearLayout genericSinglePicker;
    LinearLayout linCourseTimeSlots;
    LinearLayout linCourseView;
    NumberPicker pickerGeneric;
    RecyclerView listViewDates;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeToRefresh;
    LinearLayout linCourse;
    TextView txtSection;
    LinearLayout linSectionInfo;
    LinearLayout linMemberRule;
    LinearLayout linDates;
    TextView txtLabelCourse;
    TextView txtLabelCourseCondition;
    TextView txtCourseCondition;
    LinearLayout linCourseViewRestriction;
    TextView txtCourseRestriction;
    LinearLayout linCourseViewCondition;
    LinearLayout linCourseCondition;
    LinearLayout linConditionRoot;
    LinearLayout linRootCourse;
    RecyclerView listHorizontalLocations;
    LinearLayout linHorizontalLocations;
    ImageView imgCross;
    ImageView imgArrowRight;
    Button btnBookMultipleSlots;
    LinearLayout linMultiSelectionSlots;
    TextView txtSlotInformation;
    LinearLayout linTop;
    CardView cardViewMemberSearch;
    LinearLayout pickerGeneral;

    /**
     * Created in onCreate, so it is ready before any load runs.
     */
    private TeeTimeManager teeTimeManager;
    /**
     * Null until loadProperties succeeds; showDates, inFilter, showSlots and toggleSelection all
     * read it, so none of them may run earlier.
     */
    private TeeTimeProperties teeTimeProperties;
    /**
     * The same list object is handed to TeeSheetLocationAdapter, so it is cleared and refilled in
     * place, never replaced.
     */
    private final ArrayList<Course> courses = new ArrayList<>();
    /**
     * Shared the same way with DatesAdapter, which reads it for its item count and labels.
     */
    private final ArrayList<String> dates = new ArrayList<>();
    /**
     * The slots that passed the filters, in sheet order; adapter positions are indexes into this
     * list, which openBooking relies on when it redraws a row.
     */
    private final ArrayList<TimeSlotTeeTime> shownSlots = new ArrayList<>();
    /**
     * Slots picked for a multi-slot booking, matched by their time string; emptied whenever a new
     * sheet is requested.
     */
    private final ArrayList<TimeSlotTeeTime> selectedSlots = new ArrayList<>();
    /**
     * One theme object shared by the location strip and every sheet adapter.
     */
    private final TeeSheetNewTheme teeSheetNewTheme = new TeeSheetNewTheme();
    private Course selectedCourse;
    private String selectedDate;
    /**
     * The last sheet received; it stays with the fragment, so onViewCreated can redraw it after
     * the view is rebuilt.
     */
    private CourseViewTeeTime courseViewTeeTime;
    /**
     * Sent with every sheet request and replaced by the header that a response or an
     * UPDATE_CLIENT_ID event carries; its client id is released in onDestroy.
     */
    private SheetRequestHeader sheetRequestHeader;
    /**
     * The criteria of the last successful load, so the booking holder always gets criteria that
     * match courseViewTeeTime.
     */
    private CourseViewSearchCriteria courseViewSearchCriteria;
    /**
     * Rebuilt by every showSlots call and null before the first sheet arrives, hence the null
     * checks in the event handler and onDestroy.
     */
    private TeeSheetListView teeSheetAdapter;
    private TeeSheetLocationAdapter locationAdapter;
    private DatesAdapter datesAdapter;
    private int timeFilter = FILTER_ALL;
    /**
     * Toggled by txtAvailable; when true, slots with no free player place on any tee are hidden.
     */
    private boolean onlyAvailable;

    public static BaseFragment newInstance() {
        return new TeeSheetInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tee_sheet_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both strips scroll sideways; the sheet itself is a vertical list.
        listHorizontalLocations.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        locationAdapter = new TeeSheetLocationAdapter(courses, getActivity(), this, teeSheetNewTheme);
        listHorizontalLocations.setAdapter(locationAdapter);
        listViewDates.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        datesAdapter = new DatesAdapter();
        listViewDates.setAdapter(datesAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        linMultiSelectionSlots.setVisibility(View.GONE);
        linConditionRoot.setVisibility(View.GONE);
        linMemberRule.setVisibility(View.GONE);
        if (courseViewTeeTime != null) {
            // Back from a screen the booking opened (lottery times): the sheet and the booking
            // under its slot are kept.
            txtLocation.setText(selectedCourse.getCourseName());
            linHorizontalLocations.setVisibility(courses.size() > 1 ? View.VISIBLE : View.GONE);
            showCourseInfo();
            recyclerView.setAdapter(teeSheetAdapter);
            return;
        }
        // First landing: properties, then courses, then the sheet, each started from the previous
        // callback.
        loadProperties();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Manager and header are made here rather than with the view, so they outlive a destroyed
        // view along with the loaded sheet.
        teeTimeManager = new TeeTimeManager(getActivity());
        sheetRequestHeader = new SheetRequestHeader(getMemberId());
        // Only the first request carries firstLanding set; later requests send whatever header the
        // server returned instead.
        sheetRequestHeader.setFirstLanding(true);
        // Registered for the fragment's whole life, not the view's, and paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setEventListeners() {
        txtAll.setOnClickListener(this);
        txtMorning.setOnClickListener(this);
        txtAfterNoon.setOnClickListener(this);
        txtAvailable.setOnClickListener(this);
        imgCross.setOnClickListener(this);
        linCourse.setOnClickListener(this);
        btnBookMultipleSlots.setOnClickListener(this);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator stops at once because loadCourseView shows its own loader;
                // the reload also drops any multi-slot selection.
                swipeToRefresh.setRefreshing(false);
                loadCourseView();
            }
        });
    }

    /**
     * The club's tee-time settings first: the default course, the bookable days, the morning and
     * afternoon hours. Then the courses.
     */
    private void loadProperties() {
        showLoader();
        teeTimeManager.loadProperties(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // Responses can arrive after the fragment is detached; without this check
                // showDates or the dialog would touch a view and activity that are gone.
                if (!isAdded()) {
                    return;
                }
                if (response.isValid() && response.getResponse() != null) {
                    teeTimeProperties = (TeeTimeProperties) response.getResponse();
                    // Dates come before courses so that selectedDate is already set when
                    // selectCourse starts the first sheet load.
                    showDates();
                    loadCourses();
                } else {
                    showInfoDialog(response.getResponseMessage());
                }
            }
        });
    }

    private void loadCourses() {
        showLoader();
        teeTimeManager.loadCourses(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (!isAdded()) {
                    return;
                }
                if (response.isValid() && response.getResponse() != null) {
                    courses.clear();
                    courses.addAll((ArrayList<Course>) response.getResponse());
                    // The first course is the default unless one matches the club's default course
                    // id, and if several match the last one wins. For example, ids 4, 9 and 12
                    // with default 9 select course 9, while default 5 keeps course 4.
                    Course course = courses.isEmpty() ? null : courses.get(0);
                    for (Course item : courses) {
                        if (item.getCourseId() == teeTimeProperties.getDefaultCourseId()) {
                            course = item;
                        }
                    }
                    // The strip is shown only when there is more than one course to choose from.
                    linHorizontalLocations.setVisibility(courses.size() > 1 ? View.VISIBLE : View.GONE);
                    // An empty course list selects nothing, so no sheet is requested.
                    if (course != null) {
                        selectCourse(course);
                    }
                } else {
                    showInfoDialog(response.getResponseMessage());
                }
            }
        });
    }

    /**
     * Today and the days members may book ahead.
     */
    private void showDates() {
        dates.clear();
        Calendar calendar = Calendar.getInstance();
        // Negative day counts are clamped to zero, which gives today only; 3 advance days give
        // four dates: today and the next three.
        int days = Math.max(teeTimeProperties.getAdvanceBookingDays(), 0);
        for (int day = 0; day <= days; day++) {
            dates.add(Utilities.getFormattedDate(calendar.getTime(), DATE_FORMAT));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Today is selected again whenever the dates are rebuilt.
        selectedDate = dates.get(0);
        datesAdapter.notifyDataSetChanged();
    }

    private void selectCourse(Course course) {
        for (Course item : courses) {
            // Compared by reference, so exactly one course in the list is marked selected for the
            // strip.
            item.setSelected(item == course);
        }
        selectedCourse = course;
        txtLocation.setText(course.getCourseName());
        locationAdapter.notifyDataSetChanged();
        loadCourseView();
    }

    /**
     * The sheet of the chosen course on the chosen date.
     */
    private void loadCourseView() {
        // Guards the refresh and event paths, which can fire before properties or courses have
        // arrived.
        if (selectedCourse == null || selectedDate == null) {
            return;
        }
        // Selections belong to the old sheet, so they are dropped before the new one is requested.
        clearSelection();
        CourseViewSearchCriteria criteria = new CourseViewSearchCriteria();
        criteria.setCourseId(selectedCourse.getCourseId());
        criteria.setDate(selectedDate);
        criteria.setMemberId(getMemberId());
        criteria.setRequestHeader(sheetRequestHeader);
        showLoader();
        teeTimeManager.loadCourseView(criteria, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (!isAdded()) {
                    return;
                }
                if (response.isValid() && response.getResponse() != null) {
                    courseViewTeeTime = (CourseViewTeeTime) response.getResponse();
                    // A header in the response replaces ours, so the next request carries what the
                    // server sent back.
                    if (courseViewTeeTime.getRequestHeader() != null) {
                        sheetRequestHeader = courseViewTeeTime.getRequestHeader();
                    }
                    courseViewSearchCriteria = criteria;
                    showCourseInfo();
                    showSlots();
                } else {
                    showInfoDialog(response.getResponseMessage());
                }
            }
        });
    }

    /**
     * Course conditions and restrictions, and the member rules (the sheet's message and the
     * advance-booking notice).
     */
    private void showCourseInfo() {
        // Blank or whitespace-only texts count as absent, so their rows, and the whole box when
        // both are absent, stay hidden.
        boolean condition = notEmpty(courseViewTeeTime.getCourseCondition());
        boolean restriction = notEmpty(courseViewTeeTime.getCourseRestriction());
        txtCourseCondition.setText(condition ? courseViewTeeTime.getCourseCondition() : "");
        txtCourseRestriction.setText(restriction ? courseViewTeeTime.getCourseRestriction() : "");
        linCourseViewCondition.setVisibility(condition ? View.VISIBLE : View.GONE);
        linCourseViewRestriction.setVisibility(restriction ? View.VISIBLE : View.GONE);
        linConditionRoot.setVisibility(condition || restriction ? View.VISIBLE : View.GONE);
        linMemberRule.removeAllViews();
        // Each non-blank rule becomes its own TextView; the container was emptied first so
        // repeated loads don't stack rules.
        for (String rule : new String[]{courseViewTeeTime.getMessage(), courseViewTeeTime.getAdvanceBookingMessage()}) {
            if (notEmpty(rule)) {
                TextView text = new TextView(getActivity());
                text.setText(rule);
                linMemberRule.addView(text);
            }
        }
        linMemberRule.setVisibility(linMemberRule.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The slots of the course view that pass the time-of-day and availability filters.
     */
    private void showSlots() {
        // Filters work on the cached sheet, so changing a filter never calls the server.
        shownSlots.clear();
        ArrayList<TimeSlotTeeTime> slots = courseViewTeeTime.getTimeSlotsTeeTime();
        if (slots != null) {
            for (TimeSlotTeeTime slot : slots) {
                if (inFilter(slot)) {
                    shownSlots.add(slot);
                }
            }
        }
        // For example, 12 of 40 slots passing the filters gives "12 tee times".
        txtSection.setText(shownSlots.isEmpty() ? "No tee times" : shownSlots.size() + " tee times");
        // A new adapter is made each time, and it gets the long-tap listener only when the club
        // allows selecting slots; with a limit of zero, long taps select nothing.
        teeSheetAdapter = new TeeSheetListView(getActivity(), shownSlots, 0, selectedDate, courseViewTeeTime,
                teeTimeProperties, getMemberId(), teeTimeProperties.getNoOfSelectableSlots() > 0 ? new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleSelection(v);
                return true;
            }
        } : null, getMember(), cardViewMemberSearch, teeSheetNewTheme, "");
        teeSheetAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // A row click only redraws that row.
                teeSheetAdapter.notifyItemChanged(position);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSlotClicked(v);
            }
        });
        recyclerView.setAdapter(teeSheetAdapter);
    }

    private boolean inFilter(TimeSlotTeeTime slot) {
        if (onlyAvailable) {
            boolean free = false;
            if (slot.getTees() != null) {
                for (TeeSlot tee : slot.getTees()) {
                    // A slot passes if any of its tees has a free player place; a slot with null
                    // tees counts as full.
                    free |= tee.getNoOfFreePlayerSlots() > 0;
                }
            }
            if (!free) {
                return false;
            }
        }
        if (timeFilter == FILTER_MORNING) {
            // Morning and afternoon use the club's own hour ranges from the properties.
            return between(slot.getTime(), teeTimeProperties.getMorningStartTime(), teeTimeProperties.getMorningEndTime());
        }
        if (timeFilter == FILTER_AFTERNOON) {
            return between(slot.getTime(), teeTimeProperties.getAfternoonStartTime(), teeTimeProperties.getAfternoonEndTime());
        }
        return true;
    }

    private boolean between(String time, String start, String end) {
        // Bounds are inclusive, and a time or bound that fails to parse lets the slot through
        // rather than hiding it; for example, 11:30 AM against 06:00 AM to 11:30 AM is in range.
        Date value = Utilities.getDateFromCustomFormat(time, "hh:mm a");
        Date from = Utilities.getDateFromCustomFormat(start, "hh:mm a");
        Date to = Utilities.getDateFromCustomFormat(end, "hh:mm a");
        if (value == null || from == null || to == null) {
            return true;
        }
        return value.compareTo(from) >= 0 && value.compareTo(to) <= 0;
    }

    /**
     * A free slot was tapped: the booking opens inline under it. The tag of the tapped view is the
     * slot's child container, whose tag is the slot (see TeeSheetListView).
     */
    private void onSlotClicked(View v) {
        Object tag = v.getTag();
        if (tag instanceof View) {
            tag = ((View) tag).getTag();
        }
        if (!(tag instanceof TimeSlotTeeTime)) {
            return;
        }
        TimeSlotTeeTime slot = (TimeSlotTeeTime) tag;
        // While a multi-slot selection is open, a tap adds or removes the slot instead of opening
        // a booking.
        if (selectedSlots.size() > 0) {
            toggleSelection(v);
            return;
        }
        // A null reservation opens a new booking, and a non-null one opens the member's booking
        // for editing.
        openBooking(slot, null, ownReservation(slot));
    }

    /**
     * The member's own reservation on this slot, which a tap opens for editing; null when the
     * member has none there.
     */
    private ReservationTeeTimeExtended ownReservation(TimeSlotTeeTime slot) {
        // Only the first tee's player places are searched, so the slot must have at least one tee.
        ArrayList<PlayerSlot> playerSlots = slot.getTees().get(0).getPlayerSlots();
        if (playerSlots != null) {
            for (PlayerSlot playerSlot : playerSlots) {
                ReservationTeeTime reservation = playerSlot == null ? null : playerSlot.getReservationTeeTime();
                // A reservation is the member's by the owner flag or by matching member id; the
                // first match wins.
                if (reservation != null && (reservation.isReservationOwner() || reservation.getMemberId() == getMemberId())) {
                    // A JSON round trip turns the sheet's summary into the extended type the
                    // booking view edits, leaving the sheet's own object unchanged.
                    ReservationTeeTimeExtended own = gson.fromJson(gson.toJson(reservation), ReservationTeeTimeExtended.class);
                    // The sheet's summary has no cancel flag: the member who made it may cancel it.
                    own.setAllowCancelReservation(true);
                    return own;
                }
            }
        }
        return null;
    }

    private void openBooking(TimeSlotTeeTime slot, ArrayList<TimeSlotTeeTime> slots, ReservationTeeTimeExtended reservation) {
        // The first tee of the anchor slot decides the tee-off label to flag and the lottery flag.
        TeeSlot teeSlot = slot.getTees().get(0);
        teeSheetAdapter.releasePreviousSlot(false);
        // The booking view clears the holder when it closes, so each booking gets a new one.
        BookTeeTimeDataHolder holder = new BookTeeTimeDataHolder();
        getMainActivity().bookTeeTimeDataHolder = holder;
        holder.setCourseViewSearchCriteria(courseViewSearchCriteria);
        holder.setCourseViewTeeTime(courseViewTeeTime);
        holder.setTeeTimeProperties(teeTimeProperties);
        holder.setSheetRequestHeader(sheetRequestHeader);
        holder.setTimeSlotTeeTime(slot);
        holder.setTimeSlotTeeTimes(slots);
        // One slot for a single tap; for a multi-slot booking, the number of selected slots, for
        // example 3.
        holder.setNoOfConnectiveSlots(slots == null ? 1 : slots.size());
        holder.setParentRowTime(slot.getTime());
        holder.setLotteryRequest(teeSlot.getTeeSlotType() == 7);
        holder.setBuddyEnabled(getMainActivity().isBuddyEnabled());
        holder.setReservationTeeTimeExtended(reservation);
        // The activity's edit flag and concierge entry are set for the booking view; the entry is
        // reset first so a new booking never carries an earlier one.
        getMainActivity().editTeeTimeReservations = reservation != null;
        getMainActivity().conciergeReservation = null;
        if (reservation != null) {
            ConciergeReservation conciergeReservation = new ConciergeReservation(reservation.getReservationId());
            conciergeReservation.setActivityType(ConciergeReservation.ACTIVITY_TYPE_TEE_TIME);
            getMainActivity().conciergeReservation = conciergeReservation;
        }
        // In each shown row with the same time, the tee with the same tee-off label is flagged and
        // only that row is redrawn, so the adapter opens the booking there; rows hidden by a
        // filter are not flagged.
        for (TimeSlotTeeTime row : shownSlots) {
            for (TeeSlot tee : row.getTees()) {
                if (tee.getTeeOffLabel() != null && tee.getTeeOffLabel().equals(teeSlot.getTeeOffLabel())
                        && row.getTime().equals(slot.getTime())) {
                    tee.setShowFragment(true);
                    tee.setAddSingleReservation(true);
                    teeSheetAdapter.notifyItemChanged(shownSlots.indexOf(row));
                }
            }
        }
    }

    /**
     * Long tap: a slot joins or leaves the selection of slots to book together, up to the number
     * the club allows.
     */
    private void toggleSelection(View v) {
        Object tag = v.getTag();
        if (tag instanceof View) {
            tag = ((View) tag).getTag();
        }
        if (!(tag instanceof TimeSlotTeeTime)) {
            return;
        }
        TimeSlotTeeTime slot = (TimeSlotTeeTime) tag;
        TimeSlotTeeTime found = null;
        // Slots are matched by time string, so selecting the same time again removes it.
        for (TimeSlotTeeTime selected : selectedSlots) {
            if (selected.getTime().equals(slot.getTime())) {
                found = selected;
            }
        }
        if (found != null) {
            selectedSlots.remove(found);
        } else if (selectedSlots.size() < teeTimeProperties.getNoOfSelectableSlots()) {
            selectedSlots.add(slot);
        } else {
            showInfoDialog("You can select up to " + teeTimeProperties.getNoOfSelectableSlots() + " slots.");
        }
        // The bar appears with the first pick and hides when the last one is removed.
        txtSlotInformation.setText(selectedSlots.size() + " slot(s) selected");
        linMultiSelectionSlots.setVisibility(selectedSlots.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void clearSelection() {
        selectedSlots.clear();
        // The null check lets this run when no view is bound.
        if (linMultiSelectionSlots != null) {
            linMultiSelectionSlots.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Course cells of the location strip carry their Course as the tag; those taps switch
        // course before the id switch is reached.
        if (v.getTag() instanceof Course) {
            selectCourse((Course) v.getTag());
            return;
        }
        switch (v.getId()) {
            case R.id.txtTime:
                timeFilter = FILTER_ALL;
                showSlots();
                break;
            case R.id.txtMorning:
                timeFilter = FILTER_MORNING;
                showSlots();
                break;
            case R.id.txtAfterNoon:
                timeFilter = FILTER_AFTERNOON;
                showSlots();
                break;
            case R.id.txtAvailable:
                // Availability is a toggle and combines with whichever time filter is set.
                onlyAvailable = !onlyAvailable;
                showSlots();
                break;
            case R.id.imgCross:
                linConditionRoot.setVisibility(View.GONE);
                break;
            case R.id.linCourse:
                // Tapping the course header shows or hides the course strip.
                linHorizontalLocations.setVisibility(linHorizontalLocations.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btnBookMultipleSlots:
                if (!selectedSlots.isEmpty()) {
                    // The list is copied first because clearSelection empties it; the first slot
                    // anchors the booking, and the copy goes along as the connected slots.
                    ArrayList<TimeSlotTeeTime> slots = new ArrayList<>(selectedSlots);
                    clearSelection();
                    openBooking(slots.get(0), slots, null);
                }
                break;
        }
    }

    /**
     * What the inline booking view tells the sheet: it closed (booked, cancelled or left), the
     * server gave the sheet a client id, or a row is to be drawn again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        // Registration lasts the fragment's whole life, so events can reach it with no view; those
        // events are ignored.
        if (event == null || event.getMessage() == null || !isAdded() || getView() == null) {
            return;
        }
        switch (event.getMessageType()) {
            case NAVIGATE_BACK:
                if (teeSheetAdapter != null) {
                    // The booking view has closed, so its slot is released and the sheet is
                    // reloaded to show the result.
                    teeSheetAdapter.releasePreviousSlot(false);
                }
                loadCourseView();
                break;
            case UPDATE_CLIENT_ID:
                // The message is the header as JSON; it replaces ours so that later sheet requests
                // carry the new client id.
                SheetRequestHeader header = gson.fromJson(event.getMessage(), SheetRequestHeader.class);
                if (header != null) {
                    sheetRequestHeader = header;
                }
                break;
            case REFRESH_INDEX:
                if (teeSheetAdapter != null) {
                    // The message is a row position in the current adapter and must parse as an
                    // int.
                    teeSheetAdapter.notifyItemChanged(Integer.parseInt(event.getMessage()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (teeSheetAdapter != null) {
            teeSheetAdapter.releasePreviousSlot(false);
        }
        // A client id above zero came with a server header, and it is released through the main
        // activity when the fragment goes.
        if (sheetRequestHeader != null && sheetRequestHeader.getClientId() > 0 && getMainActivity() != null) {
            getMainActivity().removeClient(sheetRequestHeader.getClientId(), 21);
        }
        super.onDestroy();
    }

    private static boolean notEmpty(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /**
     * The bookable dates; a tap loads that day's sheet.
     */
    private class DatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_text_view, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dates are stored in DATE_FORMAT and shown as weekday, day and month; the selected
            // date is found by string equality.
            final String date = dates.get(position);
            TextView text = holder.itemView.findViewById(R.id.txtInfo);
            text.setText(Utilities.getFormattedDate(date, DATE_FORMAT, "EEE dd MMM"));
            text.setSelected(date.equals(selectedDate));
            text.setTextColor(date.equals(selectedDate) ? 0xff1e3049 : 0xff888888);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDate = date;
                    // All items are rebound so that the old date loses its highlight.
                    notifyDataSetChanged();
                    loadCourseView();
                }
            });
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }
    }
}
