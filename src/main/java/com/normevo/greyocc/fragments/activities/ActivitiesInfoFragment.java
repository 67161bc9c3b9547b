/*
 * Shows a reservation sheet of time slots for one activity, for a chosen date and time-of-day
 * period, listed either by activity area or by trainer. After the view is created, the activities
 * load from the server and a default one is picked. Its properties then decide between area sheet
 * and trainer sheet, and initSheet picks the first area or trainer, builds the date strip and
 * requests slots into the recycler adapter. Picker changes are debounced through a Timer, and the
 * mode flag isTrainerSheet, selectedDate, the selected activity, area and trainer and
 * fallBackScrollPosition are shared by every reload path. Websocket pushes arrive through EventBus
 * and can mark the area sheet dirty, and a Handler drives the member rule countdown.
 */
package com.normevo.greyocc.fragments.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.ActivitiesLocationAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnFragmentOverlaped;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPicker;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.activities.ActivitiesManager;
import com.normevo.greyocc.dao.activities.ActivitiesReservationRequest;
import com.normevo.greyocc.dao.activities.Activity;
import com.normevo.greyocc.dao.activities.ActivityArea;
import com.normevo.greyocc.dao.activities.ActivityAreaCriteria;
import com.normevo.greyocc.dao.activities.ActivityAreaView;
import com.normevo.greyocc.dao.activities.ActivityProperties;
import com.normevo.greyocc.dao.activities.ActivityReservation;
import com.normevo.greyocc.dao.activities.ActivitySlot;
import com.normevo.greyocc.dao.activities.ActivityTrainerView;
import com.normevo.greyocc.dao.activities.ActivityViewSearchCriteria;
import com.normevo.greyocc.dao.activities.Trainer;
import com.normevo.greyocc.dao.activities.TrainerViewSearchCriteria;
import com.normevo.greyocc.dao.events.EventManager;
import com.normevo.greyocc.dao.events.EventReservation;
import com.normevo.greyocc.dao.sports.SportsManager;
import com.normevo.greyocc.dao.teetime.PushedData;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.fragments.SideMenuFragment;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.activities.activitiesdecoupled.ActivitiesDetailsFragmentExtendedView;
import com.normevo.greyocc.fragments.activities.activitiesdecoupled.ActivitySheetPImpl;
import com.normevo.greyocc.fragments.activities.activitiesdecoupled.ActivitySheetVOperations;
import com.normevo.greyocc.fragments.events.EventDetailsFragment;
import com.normevo.greyocc.model.TTime;
import com.normevo.greyocc.model.chat.SocketEvents;
import com.normevo.greyocc.model.chat.SocketResponse;
import com.normevo.greyocc.utils.NorthstarJSON;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.recyclerviews.ActivitiesInfoBinderRecycler;
import com.normevo.websockets.WebSocketEvent;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Acts as its own click listener for the period buttons, location, activity and slot rows, as the
 * overlap callback, and as the view side of the ActivitySheetPImpl presenter through
 * ActivitySheetVOperations.
 */
@Instrumented
public class ActivitiesInfoFragment extends BaseFragment implements
        View.OnClickListener, OnFragmentOverlaped, ActivitySheetVOperations {


    /**
     * Player count passed to the slot adapter on the trainer sheet; the area sheet passes the
     * area's own default count instead.
     */
    private static final int DEFAULT_NO_OF_PLAYERS = 4;
    /**
     * Debounce delay in milliseconds used by startWaitTimer before dates and properties reload for
     * a newly picked activity.
     */
    private static final long CONFIGURED_WAIT_TIME = 700;
    /**
     * Interval in milliseconds between ticks of the member rule countdown.
     */
    private static final long WAIT_TIME_MEMBER_RULE = 1000;
    /**
     * Shows the selected area name on the area sheet or the selected trainer name on the trainer
     * sheet; a tap opens the area or trainer picker only while more than one choice exists.
     */
    @BindView(R.id.txtLocation)
    AnyTextView txtLocation;
    @BindView(R.id.linCourseView)
    LinearLayout linCourseView;
    @BindView(R.id.linHorizontalDatePicker)
    LinearLayout linHorizontalDatePicker;
    /**
     * txtAll, txtMorning, txtMidday and txtEvening are the period buttons; handleTimeSlots gives
     * the chosen one an accent fill and outlines the other three.
     */
    @BindView(R.id.txtAll)
    AnyTextView txtAll;
    @BindView(R.id.txtMorning)
    AnyTextView txtMorning;
    @BindView(R.id.txtMidday)
    AnyTextView txtMidday;
    @BindView(R.id.txtEvening)
    AnyTextView txtEvening;
    @BindView(R.id.listData)
    ScrollListenerListView listData;
    @BindView(R.id.linCourseTimeSlots)
    LinearLayout linCourseTimeSlots;
    /**
     * Holds the slot rows; its adapter is replaced by a new ActivitiesInfoBinderRecycler on every
     * successful slot load.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * One picker shared by the activity chooser and the area or trainer chooser; each populate
     * call replaces its values and all three of its listeners.
     */
    @BindView(R.id.picker_generic)
    CustomNumberPicker pickerGeneric;
    /**
     * Container of the shared picker, slid in and out by showPicker and hidePicker.
     */
    @BindView(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;
    @BindView(R.id.linDates)
    LinearLayout linDates;
    /**
     * Shows the member rule countdown text or a rule message from the presenter.
     */
    @BindView(R.id.txtSection)
    AnyTextView txtSection;
    @BindView(R.id.txtActivity)
    AnyTextView txtActivity;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.centerIndicator)
    TextView centerIndicator;
    /**
     * Row of activity names used when the area names view type is not 0; in that mode the
     * txtActivity picker is hidden.
     */
    @BindView(R.id.linHorizontalLocations)
    LinearLayout linHorizontalLocations;
    @BindView(R.id.linActivityView)
    LinearLayout linActivityView;
    @BindView(R.id.listHorizontalLocations)
    RecyclerView listHorizontalLocations;
    @BindView(R.id.linSectionInfo)
    LinearLayout linSectionInfo;
    /**
     * Visible while a member rule applies to the current area view.
     */
    @BindView(R.id.linMemberRule)
    LinearLayout linMemberRule;
    /**
     * Issues the activity, property, slot and slot duration requests; built in onCreate with the
     * host activity.
     */
    ActivitiesManager activitiesManager;
    private SportsManager sportsManager;
    /**
     * Reservations of the member for an event, kept from the last handleEventNavigation response
     * and serialized into the event details arguments.
     */
    ArrayList<EventReservation> eventReservations;
    View view;
    /**
     * False until setDates runs once; afterwards setDates only resets the range and reselects
     * selectedDate on the existing strip instead of resetting the date to today.
     */
    private boolean singleLoad = false;
    /**
     * Date strip, built at most once per view by setDates.
     */
    private HorizontalCalendar calendarView;
    private int selectedTimeSlot;//0=All,1=Morning,4=Midday,5=Evening
    /**
     * lastActivity is the selection before the latest picker change; populateDates compares it by
     * reference to skip rebuilding the date strip when the activity has not changed.
     */
    private Activity selectedActivity, lastActivity;
    /**
     * Positions in activities, in the selected activity's areas and in its trainers; lastClientId
     * is the sheet client id last handled by manageClientId or recorded before a slot request.
     */
    private int selectedActivityIndex = 0, selectedActivityAreaIndex = 0, selectedActivityTrainerIndex = 0,
            lastClientId;
    private ArrayList<Activity> activities = new ArrayList<>();
    private ActivityAreaView activityAreaView;
    private ActivityTrainerView activityTrainerView;
    /**
     * loading stays true while a slot request is in flight so socket pushes are ignored; firstLoad
     * lets the picker path populate dates once; isTrainerSheet selects trainer slots over area
     * slots everywhere.
     */
    private boolean activityPickerShowing = false, activityAreaShowing = false, isAreaPickerShowing = false, firstLoad = true,
            loading = false, isTrainerSheet = false;
    private ActivitiesInfoBinderRecycler adapterActivitiesSlots;
    private ActivityArea selectedActivityArea;
    private Trainer selectedActivityTrainer;
    /**
     * Remembered so onResume can put the swap icon back on the top bar after another fragment
     * replaced it.
     */
    private boolean isSwapButtonVisible = false;
    /**
     * Date in MM/dd/yyyy sent with every slot request; null until setDates first runs or a date is
     * picked on the strip.
     */
    private String selectedDate;
    /**
     * Slot row to scroll to after the next load; 0 on today's date means scroll to the slot marked
     * as default selection instead.
     */
    private int fallBackScrollPosition = 0;
    private ActivitiesLocationAdapter horizontalAdapters;
    /**
     * Starts idle; applyActivityProperties only reruns initSheet while it equals the idle state.
     */
    private int scrollState = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * Names last loaded into the area or trainer picker; hideArrow drops the arrow entirely when
     * it holds exactly one name.
     */
    String[] activityAreasArray = null;
    /**
     * In the horizontal list mode the first populateActivities call starts the debounce timer,
     * later calls do not.
     */
    private boolean firstActivityLoad = true;
    /**
     * Sent once in the sheet header on the first socket push, then cleared.
     */
    private boolean firstLanding = true;


    public int getFallBackScrollPosition() {
        return fallBackScrollPosition;
    }

    public void setFallBackScrollPosition(int fallBackScrollPosition) {
        this.fallBackScrollPosition = fallBackScrollPosition;
    }

    /**
     * Values of selectedTimeSlot handled by the handleTimeSlots switch and sent as the time period
     * in slot requests.
     */
    private final int SLOT_MORNING = 1, SLOT_ALL = 0, SLOT_MID_DAY = 4, SLOT_EVENING = 5;
    /**
     * Date strip length in days for the trainer sheet and the area fallback.
     */
    private final int FULL_YEAR_DAYS = 365;

    private final String NO_TRAINER_IN_SELECTED_ACTIVITY = "No Trainer available for the selected activity";
    private final String MESSAGE_EVENT_RESERVATION_NOT_ALLOWED = "Event reservation is not allowed";

    /**
     * Properties of the selected activity; slot requests are skipped while it is still null.
     */
    private ActivityProperties activityProperties;

    /**
     * Arrow drawable reused by showPicker and hidePicker for txtLocation.
     */
    private Drawable img;
    private Animation animSlideInBottom;
    private Animation animSlideOutBottom;

    public static BaseFragment newInstance() {
        return new ActivitiesInfoFragment();
    }

    /**
     * Reused for every activities request; member id and date are overwritten each time.
     */
    ActivityAreaCriteria activityAreaCriteria = new ActivityAreaCriteria();

    /**
     * Managers need the host activity; the area names view type is read from settings here because
     * initViews depends on it once the view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlerCountDown = new Handler();
        activitiesManager = new ActivitiesManager(getActivity());
        sportsManager = new SportsManager(getActivity());
        setSelectedTimeSlot(SLOT_ALL);
        animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
        setAreaNamesViewType(prefHelper.getSettingsConfiguration().getAreaNamesViewType());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is also kept in the view field, which initWaitTask posts work to from
        // the timer thread.
        view = inflater.inflate(R.layout.fragment_activities, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Runs the first period styling before any area is selected, so handleTimeSlots sends no slot
     * request yet; the activities request then starts the load chain, and the presenter is created
     * here because slot responses call checkActivityMemberRule on it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        handleTimeSlots(getSelectedTimeSlot());
        getActivitiesFromServer(getMemberId());
        presenter = new ActivitySheetPImpl(getActivity(), this);
        loadOnSheet();
        registerEventBus();
    }

    /**
     * Picks the activity chooser style: view type 0 keeps the picker on txtActivity, any other
     * value hides it and shows a horizontal list of activities bound to this fragment as click
     * listener.
     */
    private void initViews() {
        LinearLayoutManager lmActivitySlots = new LinearLayoutManager(getActivity());
        lmActivitySlots.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lmActivitySlots);
        if (getAreaNamesViewType() == 0) {
            linHorizontalLocations.setVisibility(View.GONE);
        } else {
            linHorizontalLocations.setVisibility(View.VISIBLE);
            linActivityView.setBackgroundColor(Color.parseColor("#00000000"));
            txtActivity.setVisibility(View.GONE);
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listHorizontalLocations.setLayoutManager(horizontalLayoutManagaer);

            // Built on the list held at this moment; setActivities later replaces the field, so
            // populateActivities hands the loaded items over with addAll.
            horizontalAdapters = new ActivitiesLocationAdapter(activities, getActivity(), this);
            listHorizontalLocations.setAdapter(horizontalAdapters);
        }
    }

    /**
     * The swipe spinner is stopped at once because reloadSlots shows its own loader while the
     * slots reload.
     */
    @Override
    protected void setEventListeners() {
        txtMorning.setOnClickListener(this);
        txtAll.setOnClickListener(this);
        txtMidday.setOnClickListener(this);
        txtEvening.setOnClickListener(this);
        txtLocation.setOnClickListener(this);
        txtActivity.setOnClickListener(this);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                swipeToRefresh.setRefreshing(false);
                reloadSlots();


            }
        });
    }

    /**
     * Reloads whichever sheet is active with the current date, period and area or trainer.
     */
    private void reloadSlots() {
        if (isTrainerSheet) {
            getTrainerSlot();
        } else {
            getAreaSlot();
        }

    }

    /**
     * Tints the underline drawable with the divider color for the location and activity rows and
     * colors the rule message section.
     */
    @Override
    protected void applyFragmentTheme() {
        themeManager.applyNumberPickerBackground(genericSinglePicker);
        Drawable tmp = getDrawable(R.drawable.ic_under_line_field);
        linCourseView.setBackground(themeManager.getColoredDrawable(tmp, theme.getPalette().getDividerColor().getColorCode()));
        linActivityView.setBackground(themeManager.getColoredDrawable(tmp, theme.getPalette().getDividerColor().getColorCode()));
        themeManager.applySecondaryColor(linSectionInfo);
        themeManager.applySecondaryFontColor(txtSection);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bottom menu is keyed by this class's simple name.
        handleBottomMenu(ActivitiesInfoFragment.class.getSimpleName());
    }

    /**
     * The sheet client is handed to manageClientId only while SideMenuFragment reports this
     * fragment as the top one; the event bus subscription ends here in every case.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The date strip lives in this view: a new view builds its own.
        calendarView = null;
        if (SideMenuFragment.currentTopFragment.equalsIgnoreCase(ActivitiesInfoFragment.class.getSimpleName())) {
            manageClientId();
        }
        unRegisterBus();
    }

    /**
     * The right icon is hidden here; the swap or refresh icon is installed later once properties
     * are known.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        if (getMainActivity().getTitleText() != null) {
            topBar.setTitle(getMainActivity().getTitleText());
        }
    }

    /**
     * Starts a sheet for the selected activity: the trainer branch selects the first trainer,
     * requests its slots and sets a year-long strip, the area branch selects the first area, sets
     * the strip from its advance booking days and requests slots; with no trainers or areas the
     * list is cleared, the location is blanked and a dialog is shown.
     */
    private void initSheet() {
        if (isTrainerSheet) {
            if (getSelectedActivity().getTrainers() != null && !getSelectedActivity().getTrainers().isEmpty()) {
                showTrainer(getSelectedActivity().getTrainers().get(0));
                getTrainerSlot();
                txtLocation.setEnabled(true);
                // With more than one choice the picker is filled now so a later tap on the
                // location shows current names.
                if (showHideLocationPickerArrow(getSelectedActivity())) {
                    populateActivityAreas(getSelectedActivity());
                }
                loadDatesFromTrainer(getSelectedActivityTrainer());
            } else {
                showInfoDialog(NO_TRAINER_IN_SELECTED_ACTIVITY);
                if (adapterActivitiesSlots != null) {
                    adapterActivitiesSlots.clearList();
                }
                txtLocation.setEnabled(false);
                txtLocation.setText("");
                setViewDrawablesLTRB(txtLocation, null, null, null, null);

            }
        } else {
            if (getSelectedActivity().getActivityAreas() != null && !getSelectedActivity().getActivityAreas().isEmpty()) {
                showLocation(getSelectedActivity().getActivityAreas().get(0));
                if (showHideLocationPickerArrow(getSelectedActivity())) {
                    populateActivityAreas(getSelectedActivity());
                }
                // Dates load before the slot request so the first setDates call has already set
                // selectedDate when getAreaSlot sends it.
                loadDatesFromArea(getSelectedActivityArea());
                getAreaSlot();
            } else {
                try {
                    if (adapterActivitiesSlots != null) {
                        adapterActivitiesSlots.clearList();
                    }
                    txtLocation.setText("");
                    txtLocation.setEnabled(false);
                    setViewDrawablesLTRB(txtLocation, null, null, null, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                showInfoDialog("Activity Areas not found");
            }
        }
    }

    /**
     * Puts a swap icon on the top bar whose click flips isTrainerSheet, retitles the bar, resets
     * the scroll position and rebuilds the sheet through initSheet.
     */
    private void showSheetSwapButton() {
        isSwapButtonVisible = true;

        handleTopBarText();
        getCustomTopBar().setRightMenuClickListener(R.drawable.ic_swap, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isTrainerSheet) {
                        isTrainerSheet = false;

                        handleTopBarText();
                        fallBackScrollPosition = 0;
                    } else {
                        // Switching to trainers clears the member rule first, because
                        // hideMemberRule works on the area view and its row.
                        hideMemberRule();
                        isTrainerSheet = true;
                        handleTopBarText();
                        fallBackScrollPosition = 0;
                    }
                    initSheet();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * The title follows isTrainerSheet, so it must be called after every change of that flag.
     */
    private void handleTopBarText() {
        if (isTrainerSheet) {
            getCustomTopBar().setTitle("Trainer Sheet");
        } else {
            getCustomTopBar().setTitle("Activity Sheet");
        }
    }

    /**
     * Slot rows carry their ActivitySlot in the view tag and the horizontal activity items carry
     * their Activity, which is how one listener serves them all.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtMorning:
                handleTimeSlots(SLOT_MORNING);
                break;


            case R.id.txtAll:
                handleTimeSlots(SLOT_ALL);
                break;

            case R.id.txtMidday:
                handleTimeSlots(SLOT_MID_DAY);
                break;

            case R.id.txtEvening:
                handleTimeSlots(SLOT_EVENING);
                break;

            case R.id.txtReserveNow:
            case R.id.linParentSingleTeeTime:
                // The scroll position is reset first and only set to the tapped row when the date
                // check passes, so returning from details restores the row that was opened.
                if (Utilities.isNetworkAvailable(getMainActivity())) {
                    ActivitySlot activitySlot = (ActivitySlot) v.getTag();
                    fallBackScrollPosition = 0;
                    if (dateIsValid(activitySlot)) {
                        fallBackScrollPosition = activitySlot.getPosition();
                        handleActivitySlot(activitySlot);
                    }
                } else {
                    showInfoDialog(getMainActivity().getResources().getString(R.string.message_offline));
                    adapterActivitiesSlots.clearList();
                }
                break;

            case R.id.txtActivity:
                if (isActivityPickerShowing()) {
                    hideActivities();
                } else {
                    showActivities();
                }
                break;
            case R.id.txtLocation:
                // showHideLocationPickerArrow returns false for exactly one area or trainer, so
                // the toggle only works with a real choice.
                if (showHideLocationPickerArrow(getSelectedActivity())) {
                    if (isAreaPickerShowing()) {
                        hideActivitiesArea();
                    } else {
                        showActivitiesArea();
                    }
                }
                break;
            case R.id.txtInfo:
                try {
                    setFallBackScrollPosition(0);
                    // A horizontal list item was tapped: mark it selected, then let the debounce
                    // timer reload dates and properties.
                    Activity activity = (Activity) v.getTag();
                    marDefaultActivity(activity);
                    startWaitTimer();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Marks the given activity selected, clears the flag on every other activity with a different
     * id and records the matching position; with no match the position stays 0, and the list is
     * refreshed and scrolled to that position.
     */
    private void marDefaultActivity(Activity activity) {
        try {
            if (!activity.isSelected()) {
                activity.setSelected(true);
                setSelectedActivity(activity);
            }
            int index = 0, selectedIndex = 0;
            for (Activity activity1 : activities) {
                if (!activity1.getActivityId().equals(activity.getActivityId())) {
                    activity1.setSelected(false);
                } else {
                    selectedIndex = index;
                }
                index++;
            }
            horizontalAdapters.notifyDataSetChanged();

            horizontalAdapters.notifyItemChanged(selectedIndex);
            listHorizontalLocations.smoothScrollToPosition(selectedIndex);
            setSelectedActivityIndex(selectedIndex);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }


    }

    /**
     * Only slot types 1 and 7 lead anywhere: type 1 opens the reservation details, type 7 the
     * event details; any other type does nothing.
     */
    private void handleActivitySlot(ActivitySlot activitySlot) {
        switch (activitySlot.getSlotType()) {

            case 1:
                createReservation(activitySlot);
                break;

            case 7:
                handleEventNavigation(activitySlot);
                break;
        }
    }

    /**
     * Only a positive event id is followed: it loads the member's reservations for that event and
     * opens EventDetailsFragment with the id, the reservations and the slot's start and end times;
     * an invalid response just hides the loader and stays here.
     */
    private void handleEventNavigation(final ActivitySlot activitySlot) {
        try {
            final int eventId = activitySlot.getEventId();
            if (eventId > 0) {
                showLoader();
                EventManager eventManager = new EventManager(getActivity());
                eventManager.loadEventReservationsOfMember(eventId, getMemberId(), new OnFetchData() {

                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        if (response.isValid()) {
                            eventReservations = (ArrayList<EventReservation>) response.getResponse();

                            Bundle bundle = new Bundle();
                            // The event itself is passed as serialized null, so the details screen
                            // works from the id alone.
                            bundle.putString(Constants.KEY_EVENT, gson.toJson(null));
                            bundle.putString(Constants.KEY_EVENT_ID, Integer.toString(eventId));
                            bundle.putString("key_event_reservations", gson.toJson(eventReservations));
                            bundle.putString("key_event_seating_start_time", activitySlot.getStartTime());
                            bundle.putString("key_event_seating_end_time", activitySlot.getEndTime());
                            EventDetailsFragment eventDetailsFragment = new EventDetailsFragment();
                            eventDetailsFragment.setArguments(bundle);
                            replaceFragment(eventDetailsFragment);
                        }
                    }
                });

            } else {
                showInfoDialog(MESSAGE_EVENT_RESERVATION_NOT_ALLOWED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the argument bundle shared by both paths, then either opens a slot that already
     * carries a reservation or prepares a new reservation from the slot, and hands both to
     * ActivitiesDetailsFragmentExtendedView with this fragment as target.
     */
    private void createReservation(final ActivitySlot activitySlot) {
        int noOfTimeSlots = 0;

        final Bundle bundle = new Bundle();
        bundle.putString("key_activity_propertie", gson.toJson(getActivityProperties()));
        bundle.putString("key_activity_area_view", gson.toJson(getActivityAreaView()));
        bundle.putString("key_activity_trainer_view", gson.toJson(getActivityTrainerView()));
        bundle.putString("key_activity", gson.toJson(getSelectedActivity()));
        // noOfTimeSlots is 0 on every path here.
        bundle.putString("key_no_of_time_slots", Integer.toString(noOfTimeSlots));
        bundle.putString("key_activity_date", selectedDate);
        bundle.putString("key_activity_selected_area", gson.toJson(getSelectedActivityArea()));
        bundle.putBoolean("key_activity_is_trainer_sheet", isTrainerSheet);


        if (activitySlot.getReservationActivities() != null) {
            // slot already carries a reservation

            bundle.putInt("KEY_FROM", 1);
            ActivitiesReservationRequest actvitiesReservationRequest = new ActivitiesReservationRequest();
            actvitiesReservationRequest.setReservationActivities(activitySlot.getReservationActivities());
            SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(getMemberId());
            actvitiesReservationRequest.setSheetRequestHeader(sheetRequestHeader);
            ActivityAreaView requestAreaView = new ActivityAreaView();
            requestAreaView.setActivityArea(getSelectedActivityArea());
            requestAreaView.setSheetRequestHeader(sheetRequestHeader);
            // On the trainer sheet an existing reservation opens directly; on the area sheet the
            // allowed slot durations are fetched first and navigation only happens when the list
            // comes back non-null.
            if (isTrainerSheet) {
                bundle.putString("key_activity_slot", gson.toJson(activitySlot));
                bundle.putString("key_sheet_type", "trainerSheet");
                ActivitiesDetailsFragmentExtendedView activitiesDetailsFragment = new ActivitiesDetailsFragmentExtendedView();
                activitiesDetailsFragment.setTargetFragment(this, 0);
                activitiesDetailsFragment.setArguments(bundle);
                replaceFragment(activitiesDetailsFragment);
            } else {
                activitiesManager.getSlotDurations(actvitiesReservationRequest, new OnFetchData() {

                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        if (response.isValid()) {
                            ArrayList<Integer> listSlotDurations = (ArrayList<Integer>) response.getResponse();
                            if (listSlotDurations != null) {
                                bundle.putString("key_sheet_type", "activitySheet");
                                bundle.putString("key_activity_slot", gson.toJson(activitySlot));
                                bundle.putString("key_activity_slot_durations", gson.toJson(listSlotDurations));
                                ActivitiesDetailsFragmentExtendedView activitiesDetailsFragment = new ActivitiesDetailsFragmentExtendedView();
                                activitiesDetailsFragment.setTargetFragment(ActivitiesInfoFragment.this, 0);
                                activitiesDetailsFragment.setArguments(bundle);
                                replaceFragment(activitiesDetailsFragment);
                            }

                        }
                    }
                });
            }

        } else {
            //normal flow

            ActivityReservation reservation = new ActivityReservation();
            reservation.setLookingForPartner(false);
            reservation.setReservationStartTime(activitySlot.getStartTime());
            reservation.setReservationEndTime(activitySlot.getEndTime());
            reservation.setReservationDate(selectedDate);
            // Without a selected area the area id is null; the trainer branch below overwrites it
            // with 0 and nulls the area argument.
            reservation.setAreaId(getSelectedActivityArea() != null ? getSelectedActivityArea().getAreaId() : null);
            reservation.setActivityId(getSelectedActivity().getActivityId());
            reservation.setReservationOwnerName(getMember().getDisplayName());
            if (isTrainerSheet) {
                // These times are written onto the shared selected trainer object before it is
                // attached to the reservation.
                getSelectedActivityTrainer().setStartTime(activitySlot.getStartTime());
                getSelectedActivityTrainer().setEndTime(activitySlot.getEndTime());
                reservation.setTrainer(getSelectedActivityTrainer());
                reservation.setAreaId(0);
                bundle.putString("key_activity_selected_area", null);
            }

            // The tapped slot object now carries the reservation, so until the slots reload a
            // second tap on it takes the existing reservation path.
            activitySlot.setReservationActivities(reservation);
            bundle.putString("key_activity_slot", gson.toJson(activitySlot));
            if (!isTrainerSheet) {
                bundle.putString("key_sheet_type", "activitySheet");

                ActivitiesDetailsFragmentExtendedView activitiesInfoDetailsFragment = new ActivitiesDetailsFragmentExtendedView();
                activitiesInfoDetailsFragment.setTargetFragment(this, 0);
                activitiesInfoDetailsFragment.setArguments(bundle);
                replaceFragment(activitiesInfoDetailsFragment);

            } else {
                bundle.putString("key_sheet_type", "trainerSheet");
                ActivitiesDetailsFragmentExtendedView trainerDetailsFragment = new ActivitiesDetailsFragmentExtendedView();
                trainerDetailsFragment.setTargetFragment(this, 0);
                trainerDetailsFragment.setArguments(bundle);
                replaceFragment(trainerDetailsFragment);
            }
        }


    }

    /**
     * Up arrow first, then names and position are loaded into the shared picker before it slides
     * in.
     */
    private void showActivities() {
        showArrow(txtActivity, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        populateActivities();
        setActivityPickerShowing(true);
        showPicker(true);
    }

    /**
     * With a single activity the arrow stays off, since populateActivities removed it.
     */
    private void hideActivities() {
        if (getActivities() != null && getActivities().size() > 1) {
            hideArrow(txtActivity, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        }
        setActivityPickerShowing(false);
        hidePicker(true);
    }

    private void showArrow(TextView textView, String color) {
        Drawable img = getDrawable(R.drawable.ic_up_arrow_white);
        img = themeManager.getColoredDrawable(img, color);
        setViewDrawablesLTRB(textView, null, null, img, null);
    }

    /**
     * When the last area or trainer list had exactly one name the drawable is cleared; otherwise a
     * down arrow in the given color is set on the right.
     */
    private void hideArrow(TextView textView, String color) {
        if (activityAreasArray != null && activityAreasArray.length == 1){
            setViewDrawablesLTRB(textView, null, null, null, null);
        }else {
            Drawable img = getDrawable(R.drawable.ic_down_arrow_white);
            img = themeManager.getColoredDrawable(img, color);
            setViewDrawablesLTRB(textView, null, null, img, null);
        }

    }

    public int getSelectedTimeSlot() {
        return selectedTimeSlot;
    }

    public void setSelectedTimeSlot(int selectedTimeSlot) {
        this.selectedTimeSlot = selectedTimeSlot;
    }

    public Activity getSelectedActivity() {
        return selectedActivity;
    }

    /**
     * Also refreshes the location arrow and click listener for the new activity's area or trainer
     * count.
     */
    public void setSelectedActivity(Activity selectedActivity) {
        this.selectedActivity = selectedActivity;
        showHideLocationPickerArrow(selectedActivity);
    }

    public ArrayList<Activity> getActivities() {
        return activities;
    }

    public void setActivities(ArrayList<Activity> activities) {
        this.activities = activities;
    }

    public int getSelectedActivityIndex() {
        return selectedActivityIndex;
    }

    public void setSelectedActivityIndex(int selectedActivityIndex) {
        this.selectedActivityIndex = selectedActivityIndex;
    }

    public ActivityAreaView getActivityAreaView() {
        return activityAreaView;
    }

    public void setActivityAreaView(ActivityAreaView activityAreaView) {
        this.activityAreaView = activityAreaView;
    }

    public ActivityTrainerView getActivityTrainerView() {
        return activityTrainerView;
    }

    public void setActivityTrainerView(ActivityTrainerView activityTrainerView) {
        this.activityTrainerView = activityTrainerView;
    }

    public boolean isAreaPickerShowing() {
        return isAreaPickerShowing;
    }

    public void setAreaPickerShowing(boolean areaPickerShowing) {
        isAreaPickerShowing = areaPickerShowing;
    }

    public boolean isActivityPickerShowing() {
        return activityPickerShowing;
    }

    public void setActivityPickerShowing(boolean activityPickerShowing) {
        this.activityPickerShowing = activityPickerShowing;
    }

    public ActivityArea getSelectedActivityArea() {
        return selectedActivityArea;
    }

    public void setSelectedActivityArea(ActivityArea selectedActivityArea) {
        this.selectedActivityArea = selectedActivityArea;
    }

    public Trainer getSelectedActivityTrainer() {
        return selectedActivityTrainer;
    }

    public void setSelectedActivityTrainer(Trainer selectedActivityTrainer) {
        this.selectedActivityTrainer = selectedActivityTrainer;
    }

    public int getSelectedActivityAreaIndex() {
        return selectedActivityAreaIndex;
    }

    public void setSelectedActivityAreaIndex(int selectedActivityAreaIndex) {
        this.selectedActivityAreaIndex = selectedActivityAreaIndex;
    }

    public int getSelectedActivityTrainerIndex() {
        return selectedActivityTrainerIndex;
    }

    public void setSelectedActivityTrainerIndex(int selectedActivityTrainerIndex) {
        this.selectedActivityTrainerIndex = selectedActivityTrainerIndex;
    }

    public boolean isActivityAreaShowing() {
        return activityAreaShowing;
    }

    public void setActivityAreaShowing(boolean activityAreaShowing) {
        this.activityAreaShowing = activityAreaShowing;
    }


    public ActivityProperties getActivityProperties() {
        return activityProperties;
    }

    public Activity getLastActivity() {
        return lastActivity;
    }

    public void setLastActivity(Activity lastActivity) {
        this.lastActivity = lastActivity;
    }

    /**
     * Another fragment covered this one: the debounce timer is cancelled and the member rule
     * countdown reset.
     */
    @Override
    public void onFragmentOverLapped() {
        Log.e(ActivitiesInfoFragment.class.getSimpleName(), "OnFragmentOverLapped");
        stopTimerTask();

    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    private void setSelectedDate(String selectedDate) {

        this.selectedDate = selectedDate;
    }

    /**
     * Reformats a "MMM EEE dd" string to "MM/dd" through Utilities and appends the current year,
     * giving MM/dd/yyyy.
     */
    private String getSelectedDateInFormat(String selectedDate) {
        String text = Utilities.getFormattedDate(selectedDate, "MMM EEE dd", "MM/dd");
        return text + "/" + Utilities.getCurrentYear();
    }


    /**
     * Styles the four period buttons so only the chosen one is filled with the accent color,
     * stores the period, then reloads slots for the active sheet with it.
     */
    private void handleTimeSlots(int selectedIndex) {
        switch (selectedIndex) {
            case SLOT_ALL:
                setSelectedTimeSlot(SLOT_ALL);
                // All four buttons get a fresh cornered shape first, so the fill applied below
                // never carries over from an earlier choice.
                setBackgroundDrawable(txtMorning, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtEvening, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtMidday, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAll, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());


                themeManager.setShapeBackgroundColor(txtAll.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtAll.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtAll);

                createWhiteBorderShape(txtEvening);
                createWhiteBorderShape(txtMidday);
                createWhiteBorderShape(txtMorning);

                break;

            case SLOT_MORNING:
                setSelectedTimeSlot(SLOT_MORNING);
                setBackgroundDrawable(txtMorning, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtEvening, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtMidday, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAll, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());


                themeManager.setShapeBackgroundColor(txtMorning.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtMorning.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtMorning);

                createWhiteBorderShape(txtEvening);
                createWhiteBorderShape(txtMidday);
                createWhiteBorderShape(txtAll);

                break;

            case SLOT_MID_DAY:
                setSelectedTimeSlot(SLOT_MID_DAY);
                setBackgroundDrawable(txtMorning, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtMidday, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtEvening, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAll, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());


                themeManager.setShapeBackgroundColor(txtMidday.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtMidday.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtMidday);

                createWhiteBorderShape(txtMorning);
                createWhiteBorderShape(txtEvening);
                createWhiteBorderShape(txtAll);
                break;

            case SLOT_EVENING:
                setSelectedTimeSlot(SLOT_EVENING);
                setBackgroundDrawable(txtMorning, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtMidday, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtEvening, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAll, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());


                themeManager.setShapeBackgroundColor(txtEvening.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtEvening.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtEvening);

                createWhiteBorderShape(txtMorning);
                createWhiteBorderShape(txtMidday);
                createWhiteBorderShape(txtAll);
                break;
        }


        if (isTrainerSheet) {
            // The trainer branch needs trainers on the selected activity; without them it shows
            // the no trainer dialog.
            if (getSelectedActivity().getTrainers() != null && !getSelectedActivity().getTrainers().isEmpty()) {
                getTrainerSlot();
            } else {
                showInfoDialog(NO_TRAINER_IN_SELECTED_ACTIVITY);
            }
        } else {
            // Needs a selected area, which onViewCreated's first call does not have yet, so that
            // call sends nothing; a period change also returns the list to its top or default row.
            if (getSelectedActivityArea() != null && getSelectedActivity().getActivityAreas() != null && !getSelectedActivity().getActivityAreas().isEmpty()) {
                setFallBackScrollPosition(0);
                getAreaSlot();
            }
        }
    }

    /**
     * Transparent fill with a border in the background font color, used for the three periods not
     * chosen.
     */
    private void createWhiteBorderShape(TextView txtTextView) {
        themeManager.setShapeBackgroundColor(txtTextView.getBackground(), "#00000000");
        themeManager.setShapeBackgroundColorEditText(txtTextView.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        themeManager.applyBackgroundFontColor(txtTextView);

    }

    /**
     * Fills the activity chooser: picker mode loads the names into the shared picker with its
     * listeners, list mode hands the activities to the horizontal adapter and marks the selected
     * one.
     */
    private void populateActivities() {

        if (getAreaNamesViewType() == 0) {
            String[] arrActivities = getArrayOfActivities(getActivities());

            if (arrActivities != null && arrActivities.length > 0) {
                setNumberPickerDividerColor(pickerGeneric, R.color.colorBlack);
                // Runs once, because setFirstLoad flips the flag to false here.
                if (isFirstLoad()) {
                    setFirstLoad(!isFirstLoad());
                    populateDates(getSelectedActivity());
                }

                pickerGeneric.setValue(getSelectedActivityIndex());
                // Displayed values are cleared before the range changes and set again after, so
                // the old name array never has to cover the new range.
                pickerGeneric.setDisplayedValues(null);
                pickerGeneric.setMinValue(0);
                pickerGeneric.setSaveFromParentEnabled(false);
                pickerGeneric.setSaveEnabled(true);
                pickerGeneric.setMaxValue(arrActivities.length - 1);
                pickerGeneric.setDisplayedValues(arrActivities);
                pickerGeneric.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                pickerGeneric.setWrapSelectorWheel(false);

                // Each wheel step selects the activity and updates its name at once, while
                // startWaitTimer restarts the 700 ms delay; a fling through five names 100 ms
                // apart reloads dates and properties only once, 700 ms after the last step.
                pickerGeneric.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        lastActivity = getSelectedActivity();
                        setSelectedActivity(getActivities().get(newVal));
                        setSelectedActivityIndex(newVal);
                        showActivityData(getSelectedActivity());
                        startWaitTimer();
                    }

                });
                pickerGeneric.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showActivityData(getSelectedActivity());

                        if (isActivityPickerShowing())
                            hideActivities();
                        startWaitTimer();
                    }
                });
                // The picker closes itself when the wheel comes to rest.
                pickerGeneric.setOnScrollListener(new NumberPicker.OnScrollListener() {
                    @Override
                    public void onScrollStateChange(NumberPicker view, int scrollState) {

                        if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {

                            if (isActivityPickerShowing()) {
                                hideActivities();
                            }
                        }
                    }
                });

                pickerGeneric.setSelected(true);

                // A single activity gets no arrow and no click listener, so the picker cannot be
                // opened.
                if (arrActivities.length == 1) {
                    setViewDrawablesLTRB(txtActivity, null, null, null, null);
                    txtActivity.setOnClickListener(null);
                }

            }
        } else {
            //first add adapter and then call marDefaultActivity(activity) as it marks the position
            horizontalAdapters.addAll(getActivities());
            marDefaultActivity(getSelectedActivity());

            // Only the first fill starts the debounce timer; later selections arrive through
            // txtInfo clicks.
            if (isFirstActivityLoad()) {
                startWaitTimer();
                setFirstActivityLoad(false);
            }

        }

    }


    /**
     * Shows the first trainer or area of the activity and rebuilds the date strip only when the
     * activity differs by reference from lastActivity; while lastActivity is still null every call
     * rebuilds it.
     */
    private void populateDates(Activity selectedActivity) {
        Log.e(ActivitiesInfoFragment.class.getSimpleName(), "Loading dates");
        if (isTrainerSheet) {
            if (selectedActivity.getTrainers() != null && !selectedActivity.getTrainers().isEmpty()) {
                showTrainer(selectedActivity.getTrainers().get(0));
                if (selectedActivity != lastActivity)
                    loadDatesFromTrainer(selectedActivity.getTrainers().get(0));
            }
        } else {
            if (selectedActivity.getActivityAreas() != null && !selectedActivity.getActivityAreas().isEmpty()) {
                showLocation(selectedActivity.getActivityAreas().get(0));
                if (selectedActivity != lastActivity)
                    loadDatesFromArea(selectedActivity.getActivityAreas().get(0));
            }

        }

    }

    /**
     * A zero or missing advance booking count falls back to 365 days; for example 30 gives a strip
     * of today plus the end date Utilities derives for 30 days ahead.
     */
    private void loadDatesFromArea(ActivityArea activityArea) {
        int defVal = 365;
        if (activityArea != null)
            setDates((activityArea.getAdvanceBookingDays() != 0) ? activityArea.getAdvanceBookingDays() : defVal);
        else
            setDates(defVal);
    }

    /**
     * Trainers always get a year-long strip; a null trainer leaves the strip unchanged.
     */
    private void loadDatesFromTrainer(Trainer trainer) {
        if (trainer != null)
            setDates(FULL_YEAR_DAYS);
    }

    /**
     * Stores the area and its position in the selected activity's list and shows its name; a null
     * area hides the sheet views and shows the not found dialog.
     */
    private void showLocation(ActivityArea activityArea) {
        if (activityArea != null) {
            if (showHideLocationPickerArrow(getSelectedActivity())) {
                hideArrow(txtLocation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            }
            setSelectedActivityAreaIndex(getSelectedActivity().getActivityAreas().indexOf(activityArea));
            setSelectedActivityArea(activityArea);
            txtLocation.setText(activityArea.getAreaName());

        } else {
            hideAllViews();
        }
    }

    /**
     * Same as showLocation for a trainer, except the arrow is reset without checking the trainer
     * count.
     */
    private void showTrainer(Trainer trainer) {
        if (trainer != null) {
            hideArrow(txtLocation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            setSelectedActivityTrainerIndex(getSelectedActivity().getTrainers().indexOf(trainer));
            setSelectedActivityTrainer(trainer);
            txtLocation.setText(trainer.getTrainerName());

        } else {
            hideAllViews();
        }
    }


    /**
     * Loads the area or trainer names of the activity into the shared picker: one name drops the
     * arrow and the location click, more names install listeners where scrolling changes the
     * selection and dates, and a tap or the wheel coming to rest requests slots; no names shows a
     * dialog.
     */
    private void populateActivityAreas(final Activity activity) {

        try {

            hideArrow(txtLocation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

            if (isTrainerSheet) {

                activityAreasArray = getArrayOfTrainer(activity);
            } else {

                activityAreasArray = getArrayOfAreas(activity);
            }

            if (activityAreasArray != null && activityAreasArray.length > 0) {
                if (activityAreasArray.length == 1) {
                    setViewDrawablesLTRB(txtLocation, null, null, null, null);
                    txtLocation.setOnClickListener(null);
                } else {
                    txtLocation.setEnabled(true);
                    setNumberPickerDividerColor(pickerGeneric, R.color.colorBlack);

                    pickerGeneric.setDisplayedValues(null);
                    pickerGeneric.setMinValue(0);
                    // The wheel opens on the current trainer or area position.
                    if (isTrainerSheet)
                        pickerGeneric.setValue(getSelectedActivityTrainerIndex());
                    else
                        pickerGeneric.setValue(getSelectedActivityAreaIndex());
                    pickerGeneric.setSaveFromParentEnabled(false);
                    pickerGeneric.setSaveEnabled(true);
                    pickerGeneric.setMaxValue(activityAreasArray.length - 1);
                    pickerGeneric.setDisplayedValues(activityAreasArray);
                    pickerGeneric.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                    pickerGeneric.setWrapSelectorWheel(false);

                    pickerGeneric.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            // Scrolling only updates the selection, the strip and the label; slot
                            // requests wait for the click or the idle scroll listener.
                            if (isTrainerSheet) {
                                setSelectedActivityTrainer(getSelectedActivity().getTrainers().get(newVal));
                                setSelectedActivityTrainerIndex(newVal);
                                loadDatesFromTrainer(getSelectedActivity().getTrainers().get(getSelectedActivityTrainerIndex()));
                                showTrainer(getSelectedActivity().getTrainers().get(newVal));
                            } else {
                                setSelectedActivityArea(getSelectedActivity().getActivityAreas().get(newVal));
                                setSelectedActivityAreaIndex(newVal);
                                loadDatesFromArea(getSelectedActivity().getActivityAreas().get(getSelectedActivityAreaIndex()));
                                showLocation(getSelectedActivity().getActivityAreas().get(newVal));
                            }
                        }

                    });
                    pickerGeneric.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideActivitiesArea();
                            if (isTrainerSheet) {
                                showTrainer(getSelectedActivity().getTrainers().get(getSelectedActivityTrainerIndex()));
                                loadDatesFromTrainer(getSelectedActivity().getTrainers().get(getSelectedActivityTrainerIndex()));
                                getTrainerSlot();
                                hidePicker(false);
                            } else {
                                showLocation(getSelectedActivity().getActivityAreas().get(getSelectedActivityAreaIndex()));
                                loadDatesFromArea(getSelectedActivity().getActivityAreas().get(getSelectedActivityAreaIndex()));
                                getAreaSlot();
                                hidePicker(false);
                            }
                        }
                    });
                    // When a fling ends the slots for the final choice are requested once, then
                    // the picker closes.
                    pickerGeneric.setOnScrollListener(new NumberPicker.OnScrollListener() {
                        @Override
                        public void onScrollStateChange(NumberPicker view, int scrollState) {

                            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                                if (isTrainerSheet) {
                                    getTrainerSlot();
                                } else {
                                    getAreaSlot();
                                }
                                hideActivitiesArea();
                                hidePicker(false);
                            }
                        }
                    });
                    pickerGeneric.setSelected(true);
                }


            } else {
                showInfoDialog("No Area available for the selected activity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hideActivitiesArea() {
        hideArrow(txtLocation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setAreaPickerShowing(false);
        hidePicker(false);
    }

    /**
     * Returns null rather than an empty array for a null or empty list, which populateActivities
     * checks before using the picker.
     */
    private String[] getArrayOfActivities(ArrayList<Activity> listActivities) {
        String[] arrData = null;
        if (listActivities != null && !listActivities.isEmpty()) {
            arrData = new String[listActivities.size()];

            int counter = 0;
            for (Activity activity : listActivities) {
                arrData[counter] = activity.getActivityName();
                counter++;
            }
        }
        return arrData;
    }

    /**
     * Returns an empty array, never null, when the activity or its areas are missing.
     */
    private String[] getArrayOfAreas(Activity activity) {
        String[] arrData = new String[0];

        if (activity != null && activity.getActivityAreas() != null) {
            arrData = new String[0];
            if (activity.getActivityAreas() != null && !activity.getActivityAreas().isEmpty()) {
                arrData = new String[activity.getActivityAreas().size()];

                int counter = 0;
                for (ActivityArea activityArea : activity.getActivityAreas()) {
                    arrData[counter] = activityArea.getAreaName();
                    counter++;
                }
            }
        }
        return arrData;
    }

    /**
     * Returns an empty array when the activity has no trainers; the activity itself must be
     * non-null.
     */
    private String[] getArrayOfTrainer(Activity activity) {
        String[] arrData = new String[0];
        if (activity.getTrainers() != null && !activity.getTrainers().isEmpty()) {
            arrData = new String[activity.getTrainers().size()];
            int counter = 0;
            for (Trainer trainer : activity.getTrainers()) {
                arrData[counter] = trainer.getTrainerName();
                counter++;
            }
        }
        return arrData;
    }

    /**
     * A false argument marks the area or trainer picker, which also puts the up arrow on
     * txtLocation.
     */
    private void showPicker(boolean arrow) {
        genericSinglePicker.setVisibility(View.VISIBLE);
        genericSinglePicker.startAnimation(animSlideInBottom);
        if (!arrow) {
            img = getDrawable(R.drawable.ic_up_arrow_white);
            themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            setViewDrawablesLTRB(txtLocation, null, null, img, null);
        }

    }

    /**
     * Every hide puts the down arrow back on txtLocation, whichever picker was open.
     */
    private void hidePicker(boolean arrow) {
        genericSinglePicker.setVisibility(View.GONE);
        genericSinglePicker.startAnimation(animSlideOutBottom);
        img = getDrawable(R.drawable.ic_down_arrow_white);
        themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setViewDrawablesLTRB(txtLocation, null, null, img, null);
    }

    /**
     * Requested only when online; the date is today's from settings until the user picks one, and
     * a valid response replaces the activity list and selects the default activity.
     */
    private void getActivitiesFromServer(final int memberId) {

        if (checkInternet()) {
            showLoader();
            activityAreaCriteria.setMemberId(memberId);
            if (selectedDate == null) {
                String todayDate = prefHelper.getSettingsConfiguration().getTodayDate();
                activityAreaCriteria.setDate(todayDate);
            } else {
                activityAreaCriteria.setDate(selectedDate);
            }

            activitiesManager.loadActivities(activityAreaCriteria, new OnFetchData() {

                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        setActivities((ArrayList<Activity>) response.getResponse());
                        handleActivities(getActivities());
                    }
                }
            });
        }
    }

    /**
     * Asynchronous: on success the properties are stored and applied, which can switch the sheet
     * type and rerun initSheet, then the chooser is refilled and the slot list redrawn.
     */
    private void getActivityProperties(int memberId, Activity activity) {
        if (checkInternet() && activity != null) {

            activitiesManager.loadProperties(activity.getActivityId(), memberId, new OnFetchData() {

                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        activityProperties = (ActivityProperties) response.getResponse();
                        applyActivityProperties(activityProperties);
                        populateActivities();
                        if (adapterActivitiesSlots != null)
                            adapterActivitiesSlots.notifyDataSetChanged();

                    }
                }
            });
        }
    }


    /**
     * Shows the sheet views, selects the activity flagged as default or else the first, shows its
     * name and starts the properties request; an empty list hides the views with a dialog.
     */
    private void handleActivities(ArrayList<Activity> listActivities) {
        if (listActivities != null && !listActivities.isEmpty()) {
            showAllViews();
            setViewDrawablesLTRB(txtActivity, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow_white), theme.getPalette().getAccentColor().getColorCode()), null);
            setSelectedActivity(getSelectedActivityWithProperty(listActivities));
            setSelectedActivityIndex(getActivities().indexOf(getSelectedActivity()));
            showActivityData(getSelectedActivity());
            getActivityProperties(getMemberId(), getSelectedActivity());

        } else {
            hideAllViews();
        }
    }

    /**
     * Both sheets allowed: the area sheet stays only if it is the default and trainers are not
     * already shown, so a user's switch to trainers survives a reload; trainers only or areas only
     * fix the sheet and hide the swap icon; neither allowed leaves the current flags unchanged.
     */
    private void applyActivityProperties(ActivityProperties activityProperties) {
        if (activityProperties.isShowTrainers() && activityProperties.isShowAreaSheet()) {
            if (activityProperties.isAreaSheetDefault() && !isTrainerSheet) {
                isTrainerSheet = false;
            } else {
                isTrainerSheet = true;
            }
            showSheetSwapButton();
        } else if (activityProperties.isShowTrainers() && !activityProperties.isShowAreaSheet()) {
            getCustomTopBar().hideRightIcon();
            isTrainerSheet = true;
            isSwapButtonVisible = false;
            handleTopBarText();
        } else if (!activityProperties.isShowTrainers() && activityProperties.isShowAreaSheet()) {
            getCustomTopBar().hideRightIcon();
            isTrainerSheet = false;
            isSwapButtonVisible = false;
            handleTopBarText();
        }
        if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            initSheet();
        }
    }

    /**
     * The caller guarantees a non-empty list, so get(0) is the fallback when no activity is
     * flagged default.
     */
    private Activity getSelectedActivityWithProperty(ArrayList<Activity> listActivities) {
        for (Activity act : listActivities) {
            if (act.isDefault())
                return act;
        }
        return listActivities.get(0);
    }


    private void showActivityData(final Activity activity) {
        txtActivity.setText(activity.getActivityName());
    }

    /**
     * Besides hiding the date, course, slot and location views this always shows the not found
     * dialog.
     */
    private void hideAllViews() {
        linDates.setVisibility(View.GONE);
        linCourseView.setVisibility(View.GONE);
        linCourseTimeSlots.setVisibility(View.GONE);
        txtLocation.setVisibility(View.GONE);
        showInfoDialog("Activities Not Found");
    }

    private void showAllViews() {
        linDates.setVisibility(View.VISIBLE);
        linCourseView.setVisibility(View.VISIBLE);
        linCourseTimeSlots.setVisibility(View.VISIBLE);
        txtLocation.setVisibility(View.VISIBLE);
    }


    /**
     * Arrow, picker contents, flag and slide-in happen together so the location toggle sees a
     * consistent state.
     */
    private void showActivitiesArea() {

        showArrow(txtLocation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        populateActivityAreas(getSelectedActivity());
        setAreaPickerShowing(true);
        showPicker(false);

    }

    /**
     * Requests area slots only when online, with an area and properties present; the response
     * feeds the presenter's member rule check, replaces the adapter and scrolls, and an empty slot
     * list clears the adapter with a dialog once a date is set.
     */
    private void getAreaSlot() {
        try {

            if (checkInternet()) {
                if (getSelectedActivityArea() != null && activityProperties != null) {

                    // Records the client id of the view about to be replaced so manageClientId can
                    // compare against it.
                    if (activityAreaView != null) {
                        if (activityAreaView.getSheetRequestHeader().getClientId() != lastClientId) {
                            lastClientId = activityAreaView.getSheetRequestHeader().getClientId();
                        }
                    }
                    // Set before the request so socket pushes are ignored until the response
                    // lands.
                    loading = true;
                    showLoader();
                    SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(getMemberId());
                    ActivityViewSearchCriteria activityViewSearchCriteria = new ActivityViewSearchCriteria();
                    activityViewSearchCriteria.setActivityAreaId(getSelectedActivityArea().getAreaId());
                    activityViewSearchCriteria.setDate(selectedDate);
                    activityViewSearchCriteria.setSheetRequestHeader(sheetRequestHeader);
                    activityViewSearchCriteria.setTimePeriod(getSelectedTimeSlot());


                    activitiesManager.loadActivityView(activityViewSearchCriteria, new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            loading = false;
                            hideLoader();
                            if (response.isValid()) {

                                activityAreaView = (ActivityAreaView) response.getResponse();
                                presenter.checkActivityMemberRule(activityAreaView);

                                if (activityAreaView != null && activityAreaView.getActivityArea() != null && !activityAreaView.getActivitySlots().isEmpty()) {
                                    adapterActivitiesSlots = new ActivitiesInfoBinderRecycler(
                                            getActivity(),
                                            activityAreaView.getActivitySlots(),
                                            activityProperties,
                                            ActivitiesInfoFragment.this,
                                            selectedDate,
                                            activityAreaView.getActivityArea().getDefaultNoOfPlayers(),
                                            activityAreaView,
                                            getMemberId());

                                    if (recyclerView != null && adapterActivitiesSlots != null) {
                                        recyclerView.setAdapter(adapterActivitiesSlots);
                                        adapterActivitiesSlots.notifyDataSetChanged();

                                        // On today's date with no saved row the list scrolls to
                                        // the first default selection; otherwise the saved row is
                                        // restored only when it exists, so position 12 with 10
                                        // slots does not scroll.
                                        if (selectedDate != null && selectedDate.equalsIgnoreCase(prefHelper.getSettingsConfiguration().getTodayDate()) && getFallBackScrollPosition() == 0) {
                                            setFallBackScrollPosition(getSelectedIndex(activityAreaView.getActivitySlots()));
                                            recyclerView.getLayoutManager().scrollToPosition(getFallBackScrollPosition());
                                        } else if (adapterActivitiesSlots.getItemCount() > fallBackScrollPosition) {
                                            recyclerView.scrollToPosition(fallBackScrollPosition);
                                        }

                                    }

                                } else {
                                    if (adapterActivitiesSlots != null) {
                                        adapterActivitiesSlots.clearList();
                                    }
                                    if (selectedDate != null)
                                        showInfoDialog("No slots available for reservation");
                                }
                            }
                        }
                    });
                } else {
                    Log.e(ActivitiesInfoFragment.class.getSimpleName(), "Area is null not sending server request");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position of the first slot flagged as default selection, or 0 when none or the list is
     * empty.
     */
    private int getSelectedIndex(ArrayList<ActivitySlot> activitySlots) {
        if (activitySlots != null && !activitySlots.isEmpty()) {
            for (int i = 0; i < activitySlots.size(); i++) {
                if (activitySlots.get(i).isDefaultSelection()) {
                    return i;
                }
            }
        }
        return 0;
    }


    /**
     * Trainer counterpart of getAreaSlot keyed by activity id and trainer id; it skips the member
     * rule check, passes the default player count and the last area view to the adapter, and shows
     * the empty slots dialog even when no date is set.
     */
    private void getTrainerSlot() {

        if (checkInternet()) {
            if (getSelectedActivityTrainer() != null && activityProperties != null) {

                if (activityTrainerView != null) {
                    if (activityTrainerView.getSheetRequestHeader().getClientId() != lastClientId) {
                        lastClientId = activityTrainerView.getSheetRequestHeader().getClientId();
                    }
                }
                loading = true;
                showLoader();
                SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(getMemberId());
                TrainerViewSearchCriteria trainerViewSearchCriteria = new TrainerViewSearchCriteria();
                trainerViewSearchCriteria.setActivityId(getSelectedActivity().getActivityId());
                trainerViewSearchCriteria.setTrainerId(getSelectedActivityTrainer().getTrainerId());
                trainerViewSearchCriteria.setDate(selectedDate);
                trainerViewSearchCriteria.setSheetRequestHeader(sheetRequestHeader);
                trainerViewSearchCriteria.setTimePeriod(getSelectedTimeSlot());

                activitiesManager.loadTrainerView(trainerViewSearchCriteria, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        loading = false;
                        hideLoader();
                        if (response.isValid()) {
                            activityTrainerView = (ActivityTrainerView) response.getResponse();
                            if (activityTrainerView != null && activityTrainerView.getActivityTrainer() != null && !activityTrainerView.getActivitySlots().isEmpty()) {


                                adapterActivitiesSlots = new ActivitiesInfoBinderRecycler(
                                        getActivity(),
                                        activityTrainerView.getActivitySlots(),
                                        activityProperties,
                                        ActivitiesInfoFragment.this,
                                        selectedDate,
                                        DEFAULT_NO_OF_PLAYERS,
                                        activityAreaView,
                                        getMemberId());
                                if (recyclerView != null && adapterActivitiesSlots != null) {
                                    recyclerView.setAdapter(adapterActivitiesSlots);
                                }
                                adapterActivitiesSlots.notifyDataSetChanged();
                                if (selectedDate != null && selectedDate.equalsIgnoreCase(prefHelper.getSettingsConfiguration().getTodayDate()) && getFallBackScrollPosition() == 0) {
                                    setFallBackScrollPosition(getSelectedIndex(activityTrainerView.getActivitySlots()));
                                    recyclerView.getLayoutManager().scrollToPosition(getFallBackScrollPosition());
                                } else if (adapterActivitiesSlots.getItemCount() > fallBackScrollPosition) {
                                    recyclerView.scrollToPosition(fallBackScrollPosition);
                                }
                            } else {
                                if (adapterActivitiesSlots != null) {
                                    adapterActivitiesSlots.clearList();
                                }

                                showInfoDialog("No slots available for reservation");
                            }
                        }
                    }
                });
            } else {
                Log.e(ActivitiesInfoFragment.class.getSimpleName(), "Area is null not sending server request");
            }
        }
    }

    /**
     * Cancels any pending debounce task so it cannot run after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimerTask();
    }

    /**
     * When this fragment is on top again the swap icon, title and slot list are restored; the area
     * branch also rebuilds the strip for the selected area, a null area falling back to 365 days.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (SideMenuFragment.currentTopFragment.equalsIgnoreCase(ActivitiesInfoFragment.class.getSimpleName())) {
                if (isSwapButtonVisible) {
                    showSheetSwapButton();
                }
                if (isTrainerSheet) {
                    getTrainerSlot();
                } else {
                    loadDatesFromArea(getSelectedActivityArea());
                    getAreaSlot();
                }
                handleTopBarText();
                hideActivities();
                if (getSelectedActivity() != null) {
                    showActivityData(getSelectedActivity());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Timer whose thread runs the debounce task; replaced on every startWaitTimer call.
     */
    private Timer waitTask;

    /**
     * Cancels any pending timer and task and schedules a fresh one, so only the last call within
     * 700 ms leads to a reload.
     */
    public void startWaitTimer() {

        if (waitTask != null) {
            waitTask.cancel();
            waitTask = null;
        }
        if (timerTaskWaitService != null) {
            timerTaskWaitService.cancel();
            timerTaskWaitService = null;
        }
        waitTask = new Timer();
        initWaitTask();
        waitTask.schedule(timerTaskWaitService, CONFIGURED_WAIT_TIME);
    }

    /**
     * Both times are compared at minute precision in MM/dd/yyyy hh:mm aa: now 10:05 AM with a slot
     * at 10:00 AM on the same date is rejected, a slot at 10:05 AM is accepted; a null
     * selectedDate makes the parse fail and also shows the future date dialog.
     */
    private boolean dateIsValid(ActivitySlot activitySlot) {
        boolean response = false;
        Calendar cal = Calendar.getInstance();
        System.out.println(cal.getTime());
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm aa", Locale.ENGLISH);
        String date = df.format(cal.getTime());

        Date dSystem = null, dReservation = null;
        String reseravtionTime = activitySlot.getStartTime();
        String dat = selectedDate + " " + reseravtionTime.toLowerCase();

        try {
            dSystem = df.parse(date);
            dReservation = df.parse(dat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dReservation != null) {

            if (dReservation.compareTo(dSystem) < 0) {
                showInfoDialog("You need to select future date for reservation");
            } else {
                response = true;
            }
        } else {
            showInfoDialog("You need to select future date for reservation");
        }


        return response;
    }


    /**
     * Task scheduled by startWaitTimer, recreated by initWaitTask before each schedule because a
     * TimerTask cannot be scheduled twice.
     */
    private TimerTask timerTaskWaitService;

    /**
     * The task runs on the Timer thread, so the work is posted to the root view to run on the main
     * thread: dates for the selected activity, then properties, which in turn rebuild the sheet.
     */
    public void initWaitTask() {
        timerTaskWaitService = new TimerTask() {
            @Override
            public void run() {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        populateDates(getSelectedActivity());
                        getActivityProperties(getMemberId(), getSelectedActivity());
                        if (isActivityPickerShowing()) {
                            hideActivities();
                        }
                    }
                });

            }

        };
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(ActivitiesInfoFragment.class.getSimpleName(), "ON Pause");
        try {
            // Only while this fragment is on top, as in onDestroyView.
            if (SideMenuFragment.currentTopFragment.equalsIgnoreCase(ActivitiesInfoFragment.class.getSimpleName())) {
                manageClientId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For the trainer view, then the area view, a client id different from lastClientId is passed
     * to removeClient and recorded, so each id is sent at most once in a row; a view with no
     * header ends in the catch.
     */
    private void manageClientId() {
        try {
            if (getActivityTrainerView() != null) {
                if (getActivityTrainerView().getSheetRequestHeader().getClientId() != lastClientId) {
                    removeClient(getActivityTrainerView().getSheetRequestHeader().getClientId());
                    lastClientId = getActivityTrainerView().getSheetRequestHeader().getClientId();
                }
            }
            if (getActivityAreaView() != null) {
                if (getActivityAreaView().getSheetRequestHeader().getClientId() != lastClientId) {
                    removeClient(getActivityAreaView().getSheetRequestHeader().getClientId());
                    lastClientId = getActivityAreaView().getSheetRequestHeader().getClientId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the debounce task and timer and stops the member rule countdown.
     */
    public void stopTimerTask() {
        try {
            System.out.println("Removing count down timer");
            if (timerTaskWaitService != null) {
                timerTaskWaitService.cancel();
                timerTaskWaitService = null;
            }
            if (waitTask != null) {
                waitTask.cancel();
                waitTask = null;
            }
            resetMemberRule();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getLastClientId() {
        return lastClientId;
    }

    public void setLastClientId(int lastClientId) {
        this.lastClientId = lastClientId;
    }

    /**
     * Created in onCreate on the main thread, so the countdown runs there;
     * removeCallbacksAndMessages(null) stops it.
     */
    private Handler handlerCountDown;
    private Runnable runnable;
    private ActivitySheetPImpl presenter;

    /**
     * Shows the rule row and lets the adapter apply the rule; with no adapter yet the call ends in
     * the catch.
     */
    @Override
    public void showActivitiesMemberRule() {
        try {
            linMemberRule.setVisibility(View.VISIBLE);
            adapterActivitiesSlots.setMemberRuleEnabled(true);
            adapterActivitiesSlots.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts down once per second, rescheduling itself each tick; 0:01:00 becomes 0:00:59 and
     * 1:00:00 becomes 0:59:59, and when a tick leaves 0:00:01 the rule is hidden.
     */
    @Override
    public void showMemberRuleTime(@NotNull final TTime time, final boolean showTime) {
        if (time != null) {

            try {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder stringBuilder = new StringBuilder();
                        if (time.getSeconds() > 0) {
                            time.setSeconds(time.getSeconds() - 1);
                            if (time.getHours() == 0 && time.getMinutes() == 0 && time.getSeconds() == 1) {
                                hideMemberRule();
                            }
                        } else if (time.getSeconds() == 0) {
                            time.setSeconds(59);
                            if (time.getMinutes() > 0) {
                                time.setMinutes(time.getMinutes() - 1);
                            } else if (time.getMinutes() == 0) {
                                time.setMinutes(59);
                                if (time.getHours() > 0) {
                                    time.setHours(time.getHours() - 1);
                                }
                            }

                        }
                        // Each field is formatted with Utilities.getFormmatedDecimals using 2
                        // before the line is built.
                        stringBuilder.append("Booking Starts In : ").append(Utilities.getFormmatedDecimals(2, time.getHours())).append(" : ").append(Utilities.getFormmatedDecimals(2, time.getMinutes())).append(" : ").append(Utilities.getFormmatedDecimals(2, time.getSeconds()));

                        // With showTime false the countdown keeps ticking but the text is not
                        // updated.
                        if (showTime)
                            txtSection.setText(stringBuilder.toString());
                        handlerCountDown.postDelayed(runnable, WAIT_TIME_MEMBER_RULE);

                    }
                };
                // Clears earlier posts first so only one countdown runs at a time.
                handlerCountDown.removeCallbacksAndMessages(null);
                handlerCountDown.postDelayed(runnable, WAIT_TIME_MEMBER_RULE);

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    hideMemberRule();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showMemberRuleMessage(@NotNull String message) {
        try {
            txtSection.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the rule flag on the area view so the adapter drops the rule on redraw, then hides
     * the message section and rule row and empties the text.
     */
    @Override
    public void hideMemberRule() {
        try {

            if (activityAreaView != null) {
                activityAreaView.setAdvanceBookingRuleApplicable(false);
            }
            hideMessageSection();
            linMemberRule.setVisibility(View.GONE);
            if (adapterActivitiesSlots != null)
                adapterActivitiesSlots.notifyDataSetChanged();
            txtSection.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessageSection() {
        try {
            // The bound view can be gone when the presenter calls after the view is destroyed.
            if (linSectionInfo != null) {
                linSectionInfo.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideMessageSection() {
        try {
            if (linSectionInfo != null) {
                linSectionInfo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the countdown and empties its text but leaves the rule row as it is.
     */
    @Override
    public void resetMemberRule() {
        try {
            if (handlerCountDown != null) {
                handlerCountDown.removeCallbacksAndMessages(null);
            }
            txtSection.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isFirstActivityLoad() {
        return firstActivityLoad;
    }

    public void setFirstActivityLoad(boolean firstActivityLoad) {
        this.firstActivityLoad = firstActivityLoad;
    }

    /**
     * Read from settings in onCreate: 0 selects the picker chooser, any other value the horizontal
     * list.
     */
    private int areaNamesViewType;

    public int getAreaNamesViewType() {
        return areaNamesViewType;
    }

    public void setAreaNamesViewType(int areaNamesViewType) {
        this.areaNamesViewType = areaNamesViewType;
    }

    public boolean isFirstLanding() {
        return firstLanding;
    }

    public void setFirstLanding(boolean firstLanding) {
        this.firstLanding = firstLanding;
    }

    /**
     * Exactly one area or trainer removes the arrow and location click and returns false; any
     * other count or a null activity restores the down arrow and listener and returns true, as
     * does an exception such as a missing list.
     */
    public boolean showHideLocationPickerArrow(Activity activity) {
        try {


            if (isTrainerSheet) {

                if (activity != null && activity.getTrainers().size() == 1) {
                    setViewDrawablesLTRB(txtLocation, null, null, null, null);
                    txtLocation.setOnClickListener(null);
                    return false;
                }
            } else {
                if (activity != null && activity.getActivityAreas().size() == 1) {
                    setViewDrawablesLTRB(txtLocation, null, null, null, null);
                    txtLocation.setOnClickListener(null);
                    return false;
                }

            }


            setViewDrawablesLTRB(txtLocation, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow_white), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()), null);
            txtLocation.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Posts a SEND WebSocketEvent carrying a LoadedOnSheet message with the client's validation
     * code, differing from loadOnSheet only in the third constructor argument.
     */
    private void removeClient(int clientId) {


        try {
            SocketEvents.LoadedOnSheet loadedOnSheet = new SocketEvents.LoadedOnSheet(210, Configuration.getInstance().getClient().getValidationCode(), 6002);
            EventBus.getDefault().post(new WebSocketEvent(com.normevo.websockets.utils.Constants.MESSAGE_TYPES.SEND, gson.toJson(loadedOnSheet)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted when the view is created and again whenever the socket reports a reconnect.
     */
    public void loadOnSheet() {
        try {
            try {

                SocketEvents.LoadedOnSheet loadedOnSheet = new SocketEvents.LoadedOnSheet(210, Configuration.getInstance().getClient().getValidationCode(), 6001);
                EventBus.getDefault().post(new WebSocketEvent(com.normevo.websockets.utils.Constants.MESSAGE_TYPES.SEND, gson.toJson(loadedOnSheet)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread in posting order; RECEIVED messages with action 6003 update slot
     * availability, REFRESH_SCREEN resends the sheet message and reloads slots, and a null message
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(WebSocketEvent event) {
        try {

            if (event != null && event.getMessage() != null) {
                Log.e(ActivitiesInfoFragment.class.getSimpleName(), event.getMessage());
            }
            if (event.getMessage() == null) return;
            switch (event.getMessageType()) {
                case RECEIVED:
                    try {
                        final SocketResponse socketResponse = Utilities.getParsedSocketResponse(gson, event.getMessage());
                        switch (socketResponse.getAction()) {
                            case 6003:
                                PushedData pushedData = (PushedData) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), PushedData.class);
                                if (pushedData != null)
                                    updateSlotsAvailability(pushedData);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case REFRESH_SCREEN:
                    try {
                        loadOnSheet();
                        reloadSlots();
                        Log.e(ActivitiesInfoFragment.class.getSimpleName(), "Socket Reconnected");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Area sheet only, and only when no slot load is in flight and the header has a positive
     * client id: the pushed data marks the view, and the first slot whose availability needs a
     * refresh swaps the top bar icon for a refresh button, which reloads the sheet and then
     * installs the swap button in its place.
     */
    private void updateSlotsAvailability(PushedData pushedData) {
        try {
            if (!isTrainerSheet) {
                if (pushedData != null && !loading && getActivityAreaView().getSheetRequestHeader() != null && getActivityAreaView().getSheetRequestHeader().getClientId() > 0) {
                    getActivityAreaView().getSheetRequestHeader().setFirstLanding(isFirstLanding());
                    setFirstLanding(false);
                    getActivityAreaView().markDirty(pushedData);
                    for (ActivitySlot activitySlot : getActivityAreaView().getActivitySlots()) {
                        if (activitySlot.getAvailability() == null) continue;
                        boolean needToRefresh = isRefreshRequired(activitySlot.getAvailability());
                        if (needToRefresh) {
                            getCustomTopBar().setRightMenuClickListener(R.drawable.ic_refresh_white_24dp, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isTrainerSheet) {
                                        getTrainerSlot();
                                    } else {
                                        getAreaSlot();
                                    }
                                    showSheetSwapButton();
                                }
                            });
                            Log.e(ActivitiesInfoFragment.class.getSimpleName(), LABEL_DIRTY);
                            break;
                        }
                    }
                    adapterActivitiesSlots.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Matches the four labels ignoring case; a null availability is skipped by the caller before
     * this is reached.
     */
    private boolean isRefreshRequired(String availability) {
        return (availability.equalsIgnoreCase(LABEL_DIRTY) || availability.equalsIgnoreCase(LABEL_ADD) || availability.equalsIgnoreCase(LABEL_DELETE) || availability.equalsIgnoreCase(LABEL_UPDATE));
    }


    private final String LABEL_DIRTY = "dirty";
    private final String LABEL_ADD = "add";
    private final String LABEL_UPDATE = "update";
    private final String LABEL_DELETE = "delete";

    /**
     * Builds the date strip once per view from today in settings to the end date for the advance
     * days, seven dates on screen, opening on selectedDate when set; a picked date resets the
     * scroll, stores the date as MM/dd/yyyy and reloads the active sheet.
     */
    private void setDates(int advanceDays) {
        try {
            Calendar startDate = Utilities.getCurrentDateInCalendar(prefHelper.getSettingsConfiguration().getTodayDate(), "MM/dd/yyyy");
            Calendar endDate = Utilities.getCurrentDateWithAdvanceDays(startDate, advanceDays);
            if (startDate != null && endDate != null) {
                // A new view has a null strip, but if singleLoad is already true the strip opens
                // on the stored date instead of today.
                if (calendarView == null) {
                    calendarView = new HorizontalCalendar.Builder(getMainActivity(), R.id.calendarView)
                            .range(startDate, endDate)
                            .datesNumberOnScreen(7)
                            .configure()
                            .formatTopText("EEE")
                            .formatMiddleText("dd")
                            .formatBottomText("MMM")
                            .showTopText(true)
                            .showBottomText(true)
                            .textColor(Color.parseColor("#1e3049"), Color.WHITE)
                            .selectorColor(Color.TRANSPARENT)
                            .colorTextMiddle(Color.parseColor("#1e3049"), Color.parseColor("#ffffff"))
                            .end()
                            .defaultSelectedDate((selectedDate != null && !selectedDate.isEmpty()) ? Utilities.getCurrentDateInCalendar(selectedDate, "MM/dd/yyyy") : startDate)
                            .build();
                    calendarView.setCalendarListener(new HorizontalCalendarListener() {
                        @Override
                        public void onDateSelected(Calendar date, int position) {
                            try {
                                setFallBackScrollPosition(0);
                                setSelectedDate(Utilities.getFormattedDate(date.getTime(), "MM/dd/yyyy"));
                                if (isTrainerSheet) {
                                    if (getSelectedActivity().getTrainers() != null && !getSelectedActivity().getTrainers().isEmpty()) {
                                        getTrainerSlot();
                                    } else {
                                        showInfoDialog(NO_TRAINER_IN_SELECTED_ACTIVITY);
                                    }
                                } else {
                                    getAreaSlot();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (singleLoad) {
                    calendarView.setRange(startDate, endDate);
                    calendarView.selectDate(Utilities.getCurrentDateInCalendar(selectedDate, "MM/dd/yyyy"), true);
                }
                // First call only: the date becomes today's start date and the scroll position is
                // cleared.
                if (!singleLoad) {


                    singleLoad = true;
                    setFallBackScrollPosition(0);

                    setSelectedDate(Utilities.getFormattedDate(startDate.getTime(), "MM/dd/yyyy"));


                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
