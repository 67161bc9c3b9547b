/*
 * Shows the member's calendar of publishables: a month calendar that marks dates with events, a
 * paged list of those events grouped under date headers, a filter side panel of publishable types,
 * and a search panel for title and location. On view creation the types load first, and their
 * callback chains the month-date request and then the first list page. Scrolling to the bottom
 * fetches the next page, using the paging detail kept in calendarPublishableWrapper; nulling that
 * wrapper restarts at page 1. A single PublishableSearchCriteria instance is mutated and reused by
 * every request, so a field set for one request stays for the next unless it is overwritten.
 * Tapping a list row dispatches on its module id to a chain of detail loads that ends by replacing
 * this fragment.
 */
package com.normevo.greyocc.fragments.calendar;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.CalendarEventsAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPicker;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.calendar.CalendarCallBack;
import com.normevo.greyocc.customviews.calendar.CalendarSideView;
import com.normevo.greyocc.customviews.calendar.CalendarView;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.activities.ActivitiesManager;
import com.normevo.greyocc.dao.activities.ActivitiesReservationRequest;
import com.normevo.greyocc.dao.activities.Activity;
import com.normevo.greyocc.dao.activities.ActivityArea;
import com.normevo.greyocc.dao.activities.ActivityAreaView;
import com.normevo.greyocc.dao.activities.ActivityProperties;
import com.normevo.greyocc.dao.activities.ActivityReservation;
import com.normevo.greyocc.dao.activities.ActivitySlot;
import com.normevo.greyocc.dao.calendar.CalendarManager;
import com.normevo.greyocc.dao.calendar.CalendarPublishable;
import com.normevo.greyocc.dao.calendar.CalendarPublishableWrapper;
import com.normevo.greyocc.dao.calendar.Publishable;
import com.normevo.greyocc.dao.calendar.PublishableSearchCriteria;
import com.normevo.greyocc.dao.calendar.PublishableSearchCriteriaRequest;
import com.normevo.greyocc.dao.calendar.PublishableType;
import com.normevo.greyocc.dao.calendar.SectionCarrier;
import com.normevo.greyocc.dao.dining.DiningManager;
import com.normevo.greyocc.dao.dining.model.DiningReservation;
import com.normevo.greyocc.dao.dining.model.RequestHeader;
import com.normevo.greyocc.dao.events.EventManager;
import com.normevo.greyocc.dao.events.EventReservation;
import com.normevo.greyocc.dao.locations.LocationsManager;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItemManager;
import com.normevo.greyocc.dao.spa.SpaManager;
import com.normevo.greyocc.dao.spa.SpaReservation;
import com.normevo.greyocc.dao.teetime.PlayerSlot;
import com.normevo.greyocc.dao.teetime.ReservationTeeTime;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.fragments.OfflineContentWebPageFragment;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.activities.activitiesdecoupled.ActivitiesDetailsFragment;
import com.normevo.greyocc.fragments.events.EventDetailsFragment;
import com.normevo.greyocc.fragments.reservations.ReservationDetailsFragment;
import com.normevo.greyocc.fragments.spa.SpaReservationFragment;
import com.normevo.greyocc.model.Location;
import com.normevo.greyocc.model.calendar.CalendarProperties;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.event.Event;
import com.normevo.greyocc.model.notifications.GeneralDetails;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.Date;

/**
 * This fragment is its own click, calendar, animation and item-click listener, so onClick,
 * onAnimationStart/End and onItemClicked tell their sources apart by view id, by animation
 * identity or by instanceof.
 */
@Instrumented
public class CalendarFragment extends BaseFragment implements View.OnClickListener, CalendarCallBack, Animation.AnimationListener, OnItemClickCallback {

    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.linToolBar)
    RelativeLayout linToolBar;

    @BindView(R.id.txtMonthInfo)
    AnyTextView txtMonthInfo;

    @BindView(R.id.btnSearch)
    AnyButtonView btnSearch;

    @BindView(R.id.btnRemoveFilter)
    AnyButtonView btnRemoveFilter;

    @BindView(R.id.linSearchContainer)
    LinearLayout linSearchContainer;

    @BindView(R.id.linSideView)
    LinearLayout linSideView;

    @BindView(R.id.calendarSideView)
    CalendarSideView calendarSideView;

    @BindView(R.id.linRecycler)
    LinearLayout linRecycler;

    @BindView(R.id.linRoot)
    RelativeLayout linRoot;

    /**
     * Not bound from the layout: onViewCreated builds it in code, adds it to linRoot hidden, and
     * the types callback later expands it.
     */
    CalendarView calendarView;

    @BindView(R.id.picker_generic)
    CustomNumberPicker pickerGeneric;

    @BindView(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;

    @BindView(R.id.listRecyclerEvents)
    RecyclerView listRecyclerEvents;

    @BindView(R.id.edtSearch)
    AnyEditTextView edtSearch;

    @BindView(R.id.txtSite)
    AnyEditTextView txtSite;

    View view;
    /**
     * onAnimationStart and onAnimationEnd react only to animEnter and animExit, so the other
     * animations here have no effect on the side panel's visibility.
     */
    private Animation animEnter, animExit, animSlideUp, animSlideDown, animSlideInBottom, animSlideOutBottom;
    /**
     * The three showing flags track which panel is open and are flipped by the handle methods;
     * scrollUp is set at scroll idle; locationPicker is only read and written through its
     * accessors.
     */
    private boolean showingSearch = false, showingCalendar = true, showingSideView = false, scrollUp = false, locationPicker = false;
    /**
     * Written by the location picker's value listener with the wheel index, which is also an index
     * into locations.
     */
    private int locationIndexSelected;
    private CalendarEventsAdapter adapterCalendarEvents;
    /**
     * The flat list the adapter renders. It mixes section rows (isSection true, title holding the
     * date string) with the publishables under them, and it is cleared and refilled in place
     * followed by notifyDataSetChanged, because the adapter keeps this same list instance.
     */
    private ArrayList<Publishable> publishableEvents;
    CalendarManager calendarManager;
    private LocationsManager locationManager;
    private PublishableSearchCriteria publishableSearchCriteria;
    /**
     * Every received page's date groups are appended here; no shown code removes them.
     */
    private ArrayList<CalendarPublishable> calendarPublishables;
    private CalendarProperties calendarProperties;
    /**
     * Passed as the location name in list requests. The txtSite watcher sets it to the typed text,
     * or to LOCATION when the text is emptied; the picker sets it to a location name; resetFilter
     * leaves it null.
     */
    private String locationSelected;
    private ArrayList<Location> locations;
    /**
     * The last list page received. loadRequest and getPageNo read its paging detail, and null
     * means no page is loaded, so the next request asks for page 1.
     */
    private CalendarPublishableWrapper calendarPublishableWrapper;
    /**
     * selectedDate comes from a calendar tap; startDate and endDate bound list requests and are
     * skipped when null; currentMonth is the month shown; thisMonth is the first month reported by
     * onMonthChanged, and months earlier than it do not reload.
     */
    private Date selectedDate, startDate, endDate, currentMonth, thisMonth;
    /**
     * Date strings returned for the shown month, handed to calendarView for marking.
     */
    private ArrayList<String> eventsDates;
    /**
     * All types from the server; getFilteredTypes reads isSelected on each of these objects to
     * build the request's type filter.
     */
    private ArrayList<PublishableType> publishabletypes;
    /**
     * Holds the date groups of the page being handled.
     */
    private ArrayList<CalendarPublishable> calendarListTemp;
    /**
     * Value for locationSelected when the site field is emptied.
     */
    private static final String LOCATION = "";
    private String TEXT_SUBSCRIBE_CALENDAR = "Subscribe to the calendar?";
    private Drawable drawableDownArrow, drawableUpArrow, drawableLeftArrow, drawableTick, drawableMenu;
    @BindView(R.id.viewDividerCalendar)
    View viewDivider;

    /**
     * SectionCarrier objects collected through onItemClicked; loadSectionInfo scans this list and
     * empties it once it finds a match.
     */
    ArrayList<SectionCarrier> datesList = new ArrayList<>();
    @BindView(R.id.linSectionDate)
    LinearLayout linSectionDate;
    @BindView(R.id.txtSection)
    AnyTextView txtSection;
    /**
     * Static, so every instance of this fragment shares it. A scroll to the end sets it true and a
     * date selection sets it false, and loadSectionInfo only updates the header while it is true.
     */
    static boolean flag = true;
    /**
     * date holds the last SectionCarrier received; sectionCarrier is the loop variable of
     * loadSectionInfo.
     */
    SectionCarrier date, sectionCarrier;
    /**
     * Adapter positions of the first and last completely visible rows, recorded when scrolling
     * stops.
     */
    private int firstVisible, lastVisible;

    /**
     * Creates the fragment with no arguments; all state is built in onCreate and onViewCreated.
     */
    public static BaseFragment newInstance() {
        return new CalendarFragment();
    }


    /**
     * Runs once per fragment instance, before any view exists, so the managers, lists and
     * animations made here outlive a view that is destroyed and recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
        animEnter = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_left);
        animExit = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
        animSlideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        animSlideDown = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);

        // Only these three animations report to this fragment; animSlideDown and the bottom slides
        // get no listener.
        animEnter.setAnimationListener(this);
        animExit.setAnimationListener(this);
        animSlideUp.setAnimationListener(this);
        calendarManager = new CalendarManager(getActivity());
        locationManager = new LocationsManager(getActivity());
        publishableSearchCriteria = new PublishableSearchCriteria();
        publishableEvents = new ArrayList<>();
        calendarPublishables = new ArrayList<>();
        locations = new ArrayList<>();
        calendarListTemp = new ArrayList<>();
        // Read here so that initViews can pass it to the adapter.
        calendarProperties = prefHelper.getCalendarProperties();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Builds the view-dependent parts and starts the load chain; applyFragmentTheme runs after
     * initViews because it needs the bound views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        calendarView = new CalendarView(getActivity());
        linRoot.addView(calendarView);
        calendarView.setVisibility(View.GONE);
        calendarView.setCallBack(this);
        // onDestroyView nulls these through resetAllAnimations while onCreate does not run again
        // on the same instance, so a recreated view reloads them here and restores their
        // listeners.
        if (animEnter == null) {
            animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
            animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
            animEnter = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_left);
            animExit = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
            animEnter.setAnimationListener(this);
            animExit.setAnimationListener(this);
        }
        initViews();
        // Only the types are requested here; the month dates and the first list page are requested
        // from its callback, once it succeeds.
        loadPublishableTypes(getMemberId());
        applyFragmentTheme();
    }

    /**
     * Sets up the vertical event list with a one-unit spacing decoration and an adapter over
     * publishableEvents, passing this fragment for both listener parameters. It also attaches the
     * scroll listener that does paging and closes panels, and the site-field watcher that keeps
     * locationSelected in step with the text.
     */
    private void initViews() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerEvents.setLayoutManager(linearLayoutManager);
        listRecyclerEvents.addItemDecoration(new VerticalSpaceItemDecoration(1));
        adapterCalendarEvents = new CalendarEventsAdapter(getActivity(), publishableEvents, this, this,calendarProperties);
        listRecyclerEvents.setAdapter(adapterCalendarEvents);
        listRecyclerEvents.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.e(CalendarFragment.class.getSimpleName(), "Scroll Stopped");
                        // Both the end check and the get calls below need at least one row; an
                        // empty list skips all paging and position tracking.
                        if (publishableEvents != null && !publishableEvents.isEmpty()) {
                            // Reached the end of the list: load the next page
                            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == publishableEvents.size() - 1) {
                                // Clearing both dates stops loadEventsWithCurrentDate from writing
                                // a start date, so the criteria keep the earlier one. From page 2
                                // on, a null end date is written as an empty string: with current
                                // page 1 of 3, the request goes out for page 2 with no end date.
                                setStartDate(null);
                                setEndDate(null);
                                flag = true;
                                loadEventsWithCurrentDate();
                            }
                            Log.e(CalendarFragment.class.getSimpleName(), "First Visible: " + publishableEvents.get(linearLayoutManager.findFirstCompletelyVisibleItemPosition()).getTitle());
                            Log.e(CalendarFragment.class.getSimpleName(), "Last Visible: " + publishableEvents.get(linearLayoutManager.findLastCompletelyVisibleItemPosition()).getTitle());
                            // A smaller first-visible position than the one recorded last time
                            // means the content moved back toward the top. For example, a stored 8
                            // and a new 5 set scrollUp to true.
                            if (getFirstVisible() > linearLayoutManager.findFirstCompletelyVisibleItemPosition()) {
                                setScrollUp(true);
                            } else {
                                setScrollUp(false);
                            }
                            setFirstVisible(linearLayoutManager.findFirstCompletelyVisibleItemPosition());
                            setLastVisible(linearLayoutManager.findLastCompletelyVisibleItemPosition());
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A positive dy means the list content moved upward. Each open panel is closed
                // through its own toggle, which flips its flag from true to false.
                if (dy > 0) {
                    if (isShowingCalendar())
                        handleCalendar();
                    if (isShowingSideView())
                        handleSideView();
                    if (isShowingSearch())
                        handleSearch();
                }

            }
        });

        txtSite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every text change, including programmatic setText calls from the picker
                // and resetFilter, so locationSelected always follows the field.
                if (editable.length() > 0) {
                    locationSelected = editable.toString();
                } else {
                    locationSelected = LOCATION;
                }
            }
        });
    }

    /**
     * Shows the loader while types load. On a valid response it fills the side panel, requests the
     * month's marked dates and opens the calendar; an invalid response only hides the loader and
     * nothing further loads.
     */
    private void loadPublishableTypes(int memberId) {
        showLoader();
        calendarManager.loadCalendarEventTypes(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    showPublishableTypes(response);
                    loadEventsWithDates();
                    expand(calendarView);
                }
            }
        });

    }

    /**
     * Requests the dates that have events in currentMonth, filtered by the selected types. The
     * range runs to the month's last day and starts either at startDate, when currentMonth has
     * today's month number and startDate is set, or at the month's first day. For example, with
     * today on the 12th of the shown month, the range runs from the 12th to the month's end. The
     * check compares month numbers only.
     */
    private void loadEventsWithDates() {
        final RequestHeader requestHeader = new RequestHeader(getMemberId());
        final PublishableSearchCriteriaRequest publishableSearchCriteriaRequest = new PublishableSearchCriteriaRequest();
        publishableSearchCriteria.setPublishableTypes(getFilteredTypes());
        if (currentMonth.getMonth() == CalendarDay.today().getMonth() && getStartDate() != null) {
            publishableSearchCriteria.setStartDate(Utilities.getFormattedDate(getStartDate(), "MM/dd/yyyy"));
        } else {
            publishableSearchCriteria.setStartDate(Utilities.getFormattedDate(Utilities.getFirstDayOfCurrentMonth(currentMonth), "MM/dd/yyyy"));
        }
        publishableSearchCriteria.setEndDate(Utilities.getFormattedDate(Utilities.getLastDayOfCurrentMonth(currentMonth), "MM/dd/yyyy"));
        publishableSearchCriteriaRequest.setPublishableSearchCriteria(publishableSearchCriteria);
        publishableSearchCriteriaRequest.setRequestHeader(requestHeader);
        showLoader();
        calendarManager.loadCalendarEventDatesWith(publishableSearchCriteriaRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    addEventsInCalendar(response);
                    // The list request follows only a valid date response and reuses the same
                    // criteria, so the start and end dates written here carry over unless
                    // startDate or endDate replace them.
                    loadEventsWithCurrentDate();
                }
            }
        });
    }

    /**
     * Requests the next list page with the current type, location and title filters, and does
     * nothing once loadRequest reports that every page has arrived. No loader is shown for this
     * request.
     */
    private void loadEventsWithCurrentDate() {

        if (loadRequest()) {
            RequestHeader requestHeader = new RequestHeader(getMemberId());
            final PublishableSearchCriteriaRequest publishableSearchCriteriaRequest = new PublishableSearchCriteriaRequest();
            publishableSearchCriteria.setPublishableTypes(getFilteredTypes());
            publishableSearchCriteria.setLocationName(locationSelected);
            publishableSearchCriteria.setTitle(getText(edtSearch));
            // Page 1 when no page has been received yet, otherwise the page after the last one
            // received.
            publishableSearchCriteria.setPageNumber(getPageNo());
            if (startDate != null)
                publishableSearchCriteria.setStartDate(Utilities.getFormattedDate(startDate, "MM/dd/yyyy"));
            if (endDate != null)
                publishableSearchCriteria.setEndDate(Utilities.getFormattedDate(endDate, "MM/dd/yyyy"));
            else if (endDate == null && getPageNo() > 1) {
                publishableSearchCriteria.setEndDate("");
            }
            publishableSearchCriteriaRequest.setPublishableSearchCriteria(publishableSearchCriteria);
            publishableSearchCriteriaRequest.setRequestHeader(requestHeader);
            calendarManager.loadCalendarEventsWith(publishableSearchCriteriaRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        handleEventsList(response);
                    }
                }
            });
        }
    }


    /**
     * Lists events from the tapped date onward: page 1, page size 0, start at the selected date
     * and an empty end date. These values stay on the shared criteria for later requests.
     * startDate is also set, so a later loadEventsWithDates in the current month starts the marked
     * range at this date.
     */
    private void loadEventsWithSelectedDate() {
        RequestHeader requestHeader = new RequestHeader(getMemberId());
        final PublishableSearchCriteriaRequest publishableSearchCriteriaRequest = new PublishableSearchCriteriaRequest();
        publishableSearchCriteria.setPageNumber(1);
        publishableSearchCriteria.setPageSize(0);
        setStartDate(getSelectedDate());
        publishableSearchCriteria.setStartDate(Utilities.getFormattedDate(getSelectedDate(), "MM/dd/yyyy"));
        publishableSearchCriteria.setEndDate("");

        publishableSearchCriteriaRequest.setPublishableSearchCriteria(publishableSearchCriteria);
        publishableSearchCriteriaRequest.setRequestHeader(requestHeader);
        // A false flag makes loadSectionInfo ignore collected section positions until a scroll to
        // the end sets it true again.
        flag = false;
        // The rows are dropped before the request while the wrapper is kept; the response then
        // replaces the wrapper, so paging continues from that response.
        if (publishableEvents != null) {
            publishableEvents.clear();
            adapterCalendarEvents.notifyDataSetChanged();

        }
        calendarManager.loadCalendarEventsWith(publishableSearchCriteriaRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    handleEventsList(response);
                }
            }
        });
    }

    /**
     * True while another page is due: nothing loaded yet, or current page below total pages.
     * Current page 3 of 3 gives false, which stops further requests.
     */
    private boolean loadRequest() {
        return (calendarPublishableWrapper == null || calendarPublishableWrapper.getPagingDetail().getCurrentPage() < calendarPublishableWrapper.getPagingDetail().getTotalPages());
    }

    private int getPageNo() {
        return (calendarPublishableWrapper != null) ? calendarPublishableWrapper.getPagingDetail().getCurrentPage() + 1 : 1;
    }

    /**
     * Stores the response as the paging state, opens the list area if it is hidden, and appends
     * one section row plus the items for each date group. A page with two dates of three events
     * each adds eight rows. A null wrapper or a page with no groups clears every row, including
     * rows from earlier pages.
     */
    private void handleEventsList(Response response) {

        calendarPublishableWrapper = (CalendarPublishableWrapper) response.getResponse();
        if (calendarPublishableWrapper != null) {
            if (linRecycler.getVisibility() == View.GONE) {
                BaseFragment.expand(linRecycler);
            }
            if (calendarPublishableWrapper.getCalendarEvents() != null && !calendarPublishableWrapper.getCalendarEvents().isEmpty()) {

                calendarListTemp = calendarPublishableWrapper.getCalendarEvents();
                if (calendarListTemp != null) {
                    // Each date becomes a section header followed by its publishables
                    for (CalendarPublishable calendarPublishable : calendarListTemp) {
                        Publishable publishable = new Publishable();
                        publishable.setSection(true);
                        publishable.setTitle(calendarPublishable.getDate());
                        publishableEvents.add(publishable);

                        publishableEvents.addAll(calendarPublishable.getPublishables());
                        adapterCalendarEvents.notifyDataSetChanged();
                    }
                    calendarPublishables.addAll((calendarListTemp));
                }
            } else {
                publishableEvents.clear();
                adapterCalendarEvents.notifyDataSetChanged();
            }
        } else {
            publishableEvents.clear();
            if (adapterCalendarEvents != null)
                adapterCalendarEvents.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the calendar's marked dates with the response; a null or empty response leaves no
     * dates marked.
     */
    private void addEventsInCalendar(Response response) {
        eventsDates = (ArrayList<String>) response.getResponse();
        if (eventsDates != null && !eventsDates.isEmpty()) {
            calendarView.removeAllEvents();
            calendarView.addEvents(eventsDates);
        } else {
            calendarView.removeAllEvents();
        }
    }

    /**
     * Returns null, not an empty list, when the types have not loaded or the server sent none.
     * Once types are loaded it returns a list, which is empty when nothing is selected;
     * onMonthChanged relies on the null to skip loading before the types arrive.
     */
    private ArrayList<PublishableType> getFilteredTypes() {
        ArrayList<PublishableType> tempPublishableTypes = null;
        if (publishabletypes != null && !publishabletypes.isEmpty()) {
            tempPublishableTypes = new ArrayList<>();
            for (PublishableType publishableType : publishabletypes) {
                if (publishableType.isSelected())
                    tempPublishableTypes.add(publishableType);
            }
        }
        return tempPublishableTypes;
    }

    /**
     * Keeps the server's type list and gives the side panel this same list; a null or empty
     * response leaves the panel without data.
     */
    private void showPublishableTypes(Response response) {
        publishabletypes = (ArrayList<PublishableType>) response.getResponse();
        if (publishabletypes != null && publishabletypes.size() > 0) {
            calendarSideView.setData(publishabletypes);
            calendarSideView.setCallback(this);
        }
    }

    /**
     * Every listener registered here is this fragment, so all of these clicks go through onClick.
     */
    @Override
    protected void setEventListeners() {
        imgSearch.setOnClickListener(this);
        txtMonthInfo.setOnClickListener(this);
        txtSite.setOnClickListener(this);
        imgMenu.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnRemoveFilter.setOnClickListener(this);

    }

    /**
     * Tints the arrow icons with the secondary font color and the tick, filter and left-arrow
     * icons with the background font color, then colors the toolbar, search panel, section header
     * and divider. linSectionDate and txtSection get the primary colors first and the secondary
     * colors last.
     */
    @Override
    protected void applyFragmentTheme() {

        drawableUpArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        drawableDownArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        drawableTick = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_white_tick), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableMenu = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_filter), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableLeftArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_keyboard_arrow_left_white_24dp), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());


        themeManager.applySecondaryColor(linToolBar);

        themeManager.applyIconsColorFilter(imgMenu, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        themeManager.applyIconsColorFilter(imgSearch, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());


        themeManager.applyPrimaryColor(linSearchContainer);

        themeManager.applyPrimaryColor(linSectionDate);
        themeManager.applyPrimaryFontColor(txtSection);
        themeManager.applySecondaryColor(linSectionDate);
        themeManager.applySecondaryFontColor(txtSection);

        themeManager.applySecondaryFontColor(txtMonthInfo);

        // The month label starts with the down arrow; handleCalendar and resetCalendarView swap
        // between the up and down arrows as the calendar opens and closes.
        setViewDrawablesLTRB(txtMonthInfo, null, null, drawableDownArrow, null);

        themeManager.applyDividerColor(viewDivider);

    }

    /**
     * Requests the event locations, and on a valid response stores them and fills the picker.
     */
    private void getLocationSearchingLocations() {

        locationManager.loadEventLocations(new OnFetchData() {
            @Override
            public void receivedData(Response response) {

                if (response.isValid())
                    handleLocations(response);
            }
        });

    }

    private void handleLocations(Response response) {
        setLocations((ArrayList<Location>) response.getResponse());
        populateLocationPicker();
    }

    /**
     * Fills the wheel with location names; when there are no locations the picker is left
     * untouched. Displayed values are cleared before the range changes because NumberPicker needs
     * its displayed array to cover the whole min-max range, and a new, larger range would not fit
     * the old array. Four locations give values 0 to 3, with no wrap-around.
     */
    private void populateLocationPicker() {
        final String[] locations = getLocationsInArray();
        if (locations != null && locations.length > 0) {
            setNumberPickerDividerColor(pickerGeneric, R.color.colorBlack);
            pickerGeneric.setDisplayedValues(null);
            pickerGeneric.setMinValue(0);
            pickerGeneric.setSaveFromParentEnabled(false);
            pickerGeneric.setSaveEnabled(true);
            pickerGeneric.setMaxValue(locations.length - 1);
            pickerGeneric.setDisplayedValues(locations);
            pickerGeneric.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerGeneric.setWrapSelectorWheel(false);
            pickerGeneric.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Index, name and field text all follow the wheel. Setting the text also
                    // triggers the site watcher, which writes the same name to locationSelected.
                    locationIndexSelected = newVal;
                    locationSelected = locations[newVal];
                    txtSite.setText(locationSelected);
                }
            });

            pickerGeneric.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap without any earlier choice falls back to the first location.
                    if (locationSelected == null) {
                        if (locations.length > 0)
                            locationSelected = locations[0];
                    }
                    txtSite.setText(locationSelected);

                }
            });
            pickerGeneric.setSelected(true);

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes this class's simple name so the base fragment can set up the bottom menu for this
        // screen.
        handleBottomMenu(CalendarFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the animation references with the view; onViewCreated reloads them if a new view
        // is created.
        resetAllAnimations();
    }

    /**
     * Clears the right icons, then adds a calendar-sync button only while the side panel is
     * closed. Confirming the dialog asks the main activity to download a file for the member and
     * site and records the sync status in preferences; Cancel does nothing. Exceptions from the
     * dialog are printed and swallowed. The title is taken from the main activity when it has one.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);

        topBar.hideRightIcons();
        if (!isShowingSideView() && topBar!=null) {
            topBar.setRightMenuClickListener(R.drawable.ic_sync_calendar, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        showInfoDialog("", TEXT_SUBSCRIBE_CALENDAR, "Subscribe", "Cancel", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {
                                getMainActivity().downloadFile(getMemberId(), Configuration.getInstance().getClient().getSiteId(), true);
                                prefHelper.putSyncCalendarStatus();
                            }

                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        }


        if(getMainActivity().getTitleText()!=null)
            topBar.setTitle(getMainActivity().getTitleText());



    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed are ignored.
        switch (v.getId()) {

            case R.id.imgSearch:
                handleSearch();
                break;
            case R.id.imgMenu:
                handleSideView();
                break;
            case R.id.btnSearch:
                // Clearing first nulls the wrapper, so the search request starts at page 1 with
                // the current title and location.
                clearList();
                loadEventsWithCurrentDate();
                resetSearchView();
                clearList();
                break;
            case R.id.btnRemoveFilter:
                // Clears the title and site fields and the chosen location, then reloads page 1.
                // The type selection in the side panel is left as it is.
                Utilities.hideKeyboard(getActivity());
                resetLocationPicker();
                resetFilter();
                clearList();
                loadEventsWithCurrentDate();
                break;
            case R.id.txtMonthInfo:
                handleCalendar();
                break;
            case R.id.linEvents:
                // Rows with this id carry their Publishable as the view tag.
                Publishable publishable = (Publishable) v.getTag();
                loadReservationToScreen(publishable);
                break;
            default:
                break;
        }

    }

    private void resetLocationPicker() {
        txtSite.setText("");
    }

    /**
     * Toggles the filter panel. Opening shows the back-arrow icon, closes the calendar and search
     * panels and hides the keyboard; closing starts animExit, and onAnimationEnd hides the panel
     * only once that animation ends.
     */
    private void handleSideView() {
        try {
            if (isShowingSideView()) {
                imgMenu.setImageResource(R.drawable.ic_filter);
                linSideView.startAnimation(animExit);
            } else {
                imgMenu.setImageResource(R.drawable.ic_keyboard_arrow_left_white_24dp);
                linSideView.setVisibility(View.VISIBLE);
                linSideView.startAnimation(animEnter);
                resetCalendarView();
                resetSearchView();
                Utilities.hideKeyboard(getActivity());
            }
            setShowingSideView(!isShowingSideView());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Toggles the month calendar and its arrow; opening it also closes the search and side panels
     * and hides the keyboard.
     */
    private void handleCalendar() {

        if (isShowingCalendar()) {
            setViewDrawablesLTRB(txtMonthInfo, null, null, drawableDownArrow, null);
            collapse(calendarView);
        } else {
            setViewDrawablesLTRB(txtMonthInfo, null, null, drawableUpArrow, null);
            expand(calendarView);
            resetSearchView();
            resetSideView();
            Utilities.hideKeyboard(getActivity());
        }
        setShowingCalendar(!isShowingCalendar());
    }

    /**
     * Toggles the search panel; opening it closes the calendar and side panels, while closing
     * hides the keyboard.
     */
    private void handleSearch() {
        if (isShowingSearch()) {
            Utilities.hideKeyboard(getActivity());
            collapse(linSearchContainer);
        } else {
            expand(linSearchContainer);
            resetCalendarView();
            resetSideView();
        }
        setShowingSearch(!isShowingSearch());
    }

    /**
     * Closes the calendar whatever its state and marks it closed.
     */
    private void resetCalendarView() {
        collapse(calendarView);
        setShowingCalendar(false);
        setViewDrawablesLTRB(txtMonthInfo, null, null, drawableDownArrow, null);
        Utilities.hideKeyboard(getActivity());
    }

    private void resetSearchView() {
        collapse(linSearchContainer);
        setShowingSearch(false);
        Utilities.hideKeyboard(getActivity());
    }

    /**
     * Nulling the wrapper makes loadRequest true and getPageNo return 1, so the next list request
     * starts over.
     */
    private void clearList() {
        publishableEvents.clear();
        calendarPublishableWrapper = null;
        adapterCalendarEvents.notifyDataSetChanged();
    }

    /**
     * Acts only when the panel is open: restores the top bar's right button and the filter icon,
     * and starts the exit animation.
     */
    private void resetSideView() {
        if (isShowingSideView()) {
            getCustomTopBar().showRightButton();
            imgMenu.setImageResource(R.drawable.ic_filter);
            linSideView.startAnimation(animExit);
            setShowingSideView(false);
            Utilities.hideKeyboard(getActivity());
        }
    }

    /**
     * Stores the tapped date, closes the calendar, requests events from that date (clearing the
     * list first), then tries to scroll to the date's section row.
     */
    @Override
    public void onDateSelected(Date selectedDate) {
        setSelectedDate(selectedDate);
        resetCalendarView();
        loadEventsWithSelectedDate();
        handleDateSelection(getSelectedDate());
        Log.e(CalendarFragment.class.getSimpleName(), "Date Selected " + selectedDate.toString());
    }

    /**
     * Looks for section rows whose title equals the date formatted as MM/dd/yyyy, ignoring case,
     * and scrolls to each match. When the list has more attached children than the match index it
     * scrolls one row further, to the first event under the header: a header at index 4 with 10
     * children attached scrolls to 5.
     */
    private void handleDateSelection(Date selectedDate) {
        String date = Utilities.getFormattedDate(selectedDate, "MM/dd/yyyy");
        if (publishableEvents != null && !publishableEvents.isEmpty()) {
            int index = 0;
            for (Publishable publishable : publishableEvents) {
                if (publishable.getTitle() != null && publishable.getTitle().equalsIgnoreCase(date)) {
                    if (listRecyclerEvents.getChildCount() > index)
                        listRecyclerEvents.smoothScrollToPosition(index + 1);
                    else
                        listRecyclerEvents.smoothScrollToPosition(index);
                }
                index++;
            }
        }
    }

    @Override
    public void onRangeSelection(ArrayList<Date> rangeDates) {

    }

    @Override
    public void onEventSelected(Event event) {

    }

    /**
     * Sets the list range for the newly shown month and reloads it. For the current month of the
     * current year the range starts today and ends at this month's last day, or, from the 20th on,
     * at the last day of the next month; on the 25th the range ends with the following month.
     * Other months use their first to last day.
     */
    @Override
    public void onMonthChanged(Date month) {

        // Months before the first shown month only update the label
        if (currentMonth == null || thisMonth == null || month.compareTo(thisMonth) >= 0) {
            // The first month reported is kept as the earliest month that reloads.
            if (thisMonth == null)
                setThisMonth(month);
            currentMonth = month;
            setStartDate(month);
            if (month.getMonth() == CalendarDay.today().getMonth() && month.getYear() == CalendarDay.today().getDate().getYear()) {
                setStartDate(CalendarDay.today().getDate());
                if (CalendarDay.today().getDay() < 20) {
                    setEndDate(Utilities.getLastDayOfCurrentMonth(month));
                } else {
                    Date nextMonth = Utilities.getMonthsFromCurrentDate(1);
                    setEndDate(Utilities.getLastDayOfCurrentMonth(nextMonth));
                }
            } else {
                setEndDate(Utilities.getLastDayOfCurrentMonth(month));
            }

            // Drops the loaded rows and paging, so the range set above is loaded from page 1.
            resetEvents();
            showMonth(month);
            // Before the types arrive getFilteredTypes is null and nothing loads here; the types
            // callback then starts the load with the dates set above.
            if (getFilteredTypes() != null)
                loadEventsWithDates();
        } else {
            showMonth(month);
        }
    }

    /**
     * Nulls the paging state and, once initViews has created the adapter, empties the list.
     */
    private void resetEvents() {
        if (calendarPublishableWrapper != null) {
            calendarPublishableWrapper = null;
        }
        if (adapterCalendarEvents != null) {
            publishableEvents.clear();
            adapterCalendarEvents.notifyDataSetChanged();
        }
    }

    private void showMonth(Date month) {
        // Shows the full month name and the four-digit year.
        txtMonthInfo.setText(Utilities.getFormattedDate(month, "MMMM yyyy"));
    }


    public boolean isShowingSearch() {
        return showingSearch;
    }

    public void setShowingSearch(boolean showingSearch) {
        this.showingSearch = showingSearch;
    }

    public boolean isShowingCalendar() {
        return showingCalendar;
    }

    public void setShowingCalendar(boolean showingCalendar) {
        this.showingCalendar = showingCalendar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The side panel becomes visible as soon as its enter animation starts.
        if (animation == animEnter) {
            linSideView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == animEnter) {

        } else if (animation == animExit) {
            // Hiding waits for the exit animation to finish so that the slide-out can be seen.
            linSideView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public boolean isShowingSideView() {
        return showingSideView;
    }

    public void setShowingSideView(boolean showingSideView) {
        this.showingSideView = showingSideView;
    }

    /**
     * A SectionCarrier is only recorded for the section header. Any other object clears the list
     * and reloads the month dates, which in turn reloads page 1 with the current filters.
     */
    @Override
    public void onItemClicked(Object object) {
        if (object instanceof SectionCarrier) {
            addSectionedList(object);
        } else {
            clearList();
            loadEventsWithDates();
        }
    }

    /**
     * Records the carrier and shows its date in the section header at once.
     */
    private void addSectionedList(Object object) {
        date = (SectionCarrier) object;
        if (date != null) {
            datesList.add(date);
            txtSection.setText(date.getDate());
        }
    }

    private void setAnimation() {
        if (isScrollUp()) {
        }
    }

    /**
     * Picks the first collected carrier whose position lies between the recorded first and last
     * visible rows while flag is true, shows its date in the header bar and discards all collected
     * carriers. With rows 3 to 9 visible, a carrier at position 5 is chosen.
     */
    private void loadSectionInfo() {
        for (int i = 0; i < datesList.size(); i++) {
            sectionCarrier = datesList.get(i);
            if (sectionCarrier.getPosition() >= getFirstVisible() && sectionCarrier.getPosition() <= getLastVisible() && flag) {
                txtSection.setText(datesList.get(i).getDate());
                setAnimation();
                datesList.clear();
                linSectionDate.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }


    public ArrayList<Location> getLocations() {
        return locations;
    }

    public void setLocations(ArrayList<Location> locations) {
        this.locations = locations;
    }

    /**
     * Returns null when there are no locations; otherwise the names keep the same order as
     * locations, so a picker index selects the matching Location.
     */
    private String[] getLocationsInArray() {
        String[] locationsArray = null;
        if (locations != null && locations.size() > 0) {
            locationsArray = new String[locations.size()];
            for (int i = 0; i < locations.size(); i++) {
                locationsArray[i] = locations.get(i).getLocationName();
            }
        }
        return locationsArray;
    }

    public boolean isLocationPicker() {
        return locationPicker;
    }

    public void setLocationPicker(boolean locationPicker) {
        this.locationPicker = locationPicker;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    private void resetAllAnimations() {
        // The animation references are dropped with the view. onViewCreated reloads them if the
        // view is created again.
        animEnter = animExit = null;
        animSlideInBottom = animSlideOutBottom = null;
    }


    /**
     * Emptying txtSite fires its watcher, which sets locationSelected to LOCATION, so the null set
     * on the last line is the value that remains.
     */
    public void resetFilter() {
        edtSearch.setText("");
        txtSite.setText("");
        locationSelected = null;
    }


    public int getFirstVisible() {
        return firstVisible;
    }

    public void setFirstVisible(int firstVisible) {
        this.firstVisible = firstVisible;
    }

    public int getLastVisible() {
        return lastVisible;
    }

    public void setLastVisible(int lastVisible) {
        this.lastVisible = lastVisible;
    }

    public boolean isScrollUp() {
        return scrollUp;
    }

    public void setScrollUp(boolean scrollUp) {
        this.scrollUp = scrollUp;
    }


    /**
     * Hold the latest event and reservation across the nested callbacks in handleEventNavigation.
     * activityAreaView is a single instance reused by every activity navigation.
     */
    EventReservation eventReservation = null;
    Event event = null;
    ActivityAreaView activityAreaView = new ActivityAreaView();

    /**
     * Reservation references load the reservation first and then its event by the reservation's
     * event id. Other references are taken as event ids: the event loads first, then the member's
     * reservations for it, keeping the first one or null. Only an invalid reservation response
     * shows a dialog; other failures just hide the loader.
     */
    private void handleEventNavigation(final Publishable publishable) {
        showLoader();
        final EventManager eventManager = new EventManager(getActivity());
        if (publishable.getReferenceType().equals(Publishable.TYPE_RESERVATION)) {
            eventManager.loadReservationById(publishable.getReferenceId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        eventReservation = (EventReservation) response.getResponse();
                        showLoader();
                        eventManager.loadEventDetail(eventReservation.getEventId(), new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                hideLoader();
                                if (response.isValid()) {
                                    event = (Event) response.getResponse();
                                    navigateToEventDetails(publishable, event, eventReservation);
                                }
                            }
                        });
                    } else {
                        showInfoDialog("Unable to View Event Reservation");
                    }
                }
            });
        } else {
            eventManager.loadEventDetail(publishable.getReferenceId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        showLoader();
                        event = (Event) response.getResponse();
                        eventManager.loadEventReservationsOfMember(event.getEventId(), getMemberId(), new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                hideLoader();
                                if (response.isValid()) {
                                    ArrayList<EventReservation> eventReservations = (ArrayList<EventReservation>) response.getResponse();
                                    eventReservation = null;
                                    if (eventReservations != null && !eventReservations.isEmpty())
                                        eventReservation = eventReservations.get(0);
                                    navigateToEventDetails(publishable, event, eventReservation);
                                }
                            }
                        });

                    }
                }
            });
        }
    }

    /**
     * Passes the event as JSON and its id as a string. A found reservation goes in as a
     * one-element JSON list, and KEY_FROM is set to 1 only when the row was itself a reservation;
     * with no reservation the key holds null.
     */
    private void navigateToEventDetails(Publishable publishable, Event event, EventReservation eventReservation) {
        Bundle args = new Bundle();
        args.putString(Constants.KEY_EVENT, gson.toJson(event));
        args.putString(Constants.KEY_EVENT_ID, Integer.toString(event.getEventId()));
        if (eventReservation != null) {
            ArrayList<EventReservation> eventReservations = new ArrayList<>();
            eventReservations.add(eventReservation);
            args.putString("key_event_reservations", gson.toJson(eventReservations));
            if (publishable.getReferenceType().equals(Publishable.TYPE_RESERVATION))
                args.putInt("KEY_FROM", 1);
        }else{
            args.putString("key_event_reservations",null);
        }
        EventDetailsFragment eventDetailsFragment = new EventDetailsFragment();
        eventDetailsFragment.setArguments(args);
        replaceFragment(eventDetailsFragment);
    }

    /**
     * Needs a reference id, otherwise it shows a dialog. Known module ids go to their loaders;
     * module 21 becomes a ConciergeReservation handed to the main activity's tee-time navigation,
     * and unknown ids do nothing.
     */
    private void loadReservationToScreen(Publishable publishable) {
        if (publishable != null && publishable.getReferenceId() != null) {
            switch (publishable.getModuleId()) {
                case 21:
                    ConciergeReservation conciergeReservation = new ConciergeReservation(publishable.getReferenceId());
                    getMainActivity().handleTeeTimeNavigation(conciergeReservation, false);
                    break;
                case 210:
                    handleActivitiesNavigation(publishable);
                    break;
                case 32:
                    handleDiningNavigation(publishable);
                    break;
                case 23:
                    handleEventNavigation(publishable);
                    break;
                case 29:
                    handleSpaNavigation(publishable);
                    break;
                case 27:
                    handleNSConnectEvent(publishable);
                    break;
                default:

            }
        } else {
            showInfoDialog("Missing Information");
        }
    }

    /**
     * Filled by the nested callbacks of handleActivitiesNavigation and serialized into its bundle.
     */
    ActivityProperties activityProperties;
    ArrayList<Integer> slotDurations;

    /**
     * Chains four requests: the reservation by id, which becomes a slot with its start and end
     * times; the activity, from which the reservation's area is picked; the activity's properties;
     * and the slot durations. The final callback does not check the response's validity. Any
     * earlier invalid response or a null activity ends the chain quietly. The details screen opens
     * read-only, with one time slot and KEY_FROM 1.
     */
    private void handleActivitiesNavigation(final Publishable publishable) {
        final int memberId = getMemberId();
        showLoader();
        final ActivitiesManager activityManager = new ActivitiesManager(getActivity());
        activityManager.getReservationById(memberId, publishable.getReferenceId(), new OnFetchData() {

            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    final ActivitySlot activitySlot = new ActivitySlot();
                    final ActivityReservation activityReservation = (ActivityReservation) response.getResponse();
                    activitySlot.setReservationActivities((ActivityReservation) response.getResponse());
                    activitySlot.setStartTime(activityReservation.getReservationStartTime());
                    activitySlot.setEndTime(activityReservation.getReservationEndTime());
                    showLoader();
                    activityManager.getActivityByActivityId(memberId, activityReservation.getActivityId(), new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            hideLoader();
                            if (response.isValid()) {
                                final Activity activity = (Activity) response.getResponse();
                                if (activity != null) {
                                    showLoader();
                                    final ActivityArea activityArea = getActivityArea(activity, activityReservation.getAreaId());
                                    activityManager.loadProperties(activity.getActivityId(), getMemberId(), new OnFetchData() {
                                        @Override
                                        public void receivedData(Response response) {
                                            hideLoader();
                                            if (response.isValid()) {
                                                activityProperties = (ActivityProperties) response.getResponse();
                                                ActivitiesReservationRequest actvitiesReservationRequest = new ActivitiesReservationRequest();
                                                actvitiesReservationRequest.setReservationActivities(activityReservation);
                                                SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(getMemberId());
                                                actvitiesReservationRequest.setSheetRequestHeader(sheetRequestHeader);
                                                activityAreaView.setActivityArea(activityArea);
                                                activityAreaView.setSheetRequestHeader(sheetRequestHeader);
                                                activityManager.getSlotDurations(actvitiesReservationRequest, new OnFetchData() {
                                                    @Override
                                                    public void receivedData(Response response) {
                                                        slotDurations = (ArrayList<Integer>) response.getResponse();
                                                        Bundle args = new Bundle();
                                                        args.putString("key_activity_slot", gson.toJson(activitySlot));
                                                        args.putString("key_activity_propertie", gson.toJson(activityProperties));
                                                        args.putString("key_activity_area_view", gson.toJson(activityAreaView));
                                                        args.putString("key_activity", gson.toJson(activity));
                                                        args.putString("key_no_of_time_slots", Integer.toString(1));
                                                        args.putString("key_activity_date", activityReservation.getReservationDate());
                                                        args.putString("key_activity_slot_durations", gson.toJson(slotDurations));
                                                        args.putString("key_activity_selected_area", gson.toJson(activityArea));
                                                        args.putBoolean("KEY_EDITABLE", false);
                                                        args.putInt("KEY_FROM", 1);

                                                        ActivitiesDetailsFragment activitiesInfoDetailsFragment = new ActivitiesDetailsFragment();
                                                        activitiesInfoDetailsFragment.setArguments(args);
                                                        replaceFragment(activitiesInfoDetailsFragment);
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the first area whose id equals areaId through equals, so boxed ids match by value;
     * returns null when the activity has no area list or nothing matches.
     */
    private ActivityArea getActivityArea(Activity activity, Integer areaId) {
        if (activity.getActivityAreas() != null) {
            for (ActivityArea activityArea : activity.getActivityAreas()) {
                if (activityArea.getAreaId().equals(areaId)) {
                    return activityArea;
                }
            }
        }
        return null;
    }

    /**
     * Takes the member id from the Configuration singleton, opens the reservation details screen
     * with the reservation as JSON on a valid response, and does nothing otherwise.
     */
    private void handleDiningNavigation(final Publishable publishable) {
        int memberId = Configuration.getInstance().getMember().getMemberId();
        new DiningManager(getActivity()).getDiningReservation(memberId, publishable.getReferenceId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    Bundle bundle = new Bundle();
                    DiningReservation diningReservation = (DiningReservation) response.getResponse();
                    ReservationDetailsFragment reservationDetailsFragment = new ReservationDetailsFragment();
                    bundle.putString("KEY_DINING_RESERVATION", gson.toJson(diningReservation));
                    reservationDetailsFragment.setArguments(bundle);
                    replaceFragment(reservationDetailsFragment);
                }
            }
        });
    }

    /**
     * Loads the spa reservation for the member and opens its screen with the reservation as JSON
     * and KEY_FROM 1; an invalid response only hides the loader.
     */
    private void handleSpaNavigation(final Publishable publishable) {
        int memberId = getMemberId();
        showLoader();
        SpaManager spaManager = new SpaManager(getActivity());
        spaManager.loadReservationById(memberId, publishable.getReferenceId(), new OnFetchData() {

            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("SPA_RESERVATION", gson.toJson((SpaReservation) response.getResponse()));
                    bundle.putInt("KEY_FROM", 1);
                    SpaReservationFragment spaReservationFragment = new SpaReservationFragment();
                    spaReservationFragment.setArguments(bundle);
                    replaceFragment(spaReservationFragment);
                }
            }
        });
    }

    /**
     * Loads the description text for the reference id and opens an offline content page that pairs
     * it with the row's title; a null or invalid response only hides the loader.
     */
    private void handleNSConnectEvent(final Publishable publishable) {
        showLoader();
        SideMenuItemManager sideMenuItemManager = new SideMenuItemManager(getActivity());
        sideMenuItemManager.getNSConnectEventDescription(publishable.getReferenceId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response != null && response.getResponse() != null && response.isValid()) {
                    replaceFragment(OfflineContentWebPageFragment.newInstance(new GeneralDetails(publishable.getTitle(), (String) response.getResponse())));
                }

            }
        });
    }


    /**
     * Creates one empty PlayerSlot per allowed participant of the course: a maximum of 4 gives
     * four slots.
     */
    private ArrayList<PlayerSlot> getPlayerSlots(ReservationTeeTime reservationTeeTime) {
        ArrayList<PlayerSlot> playerSlots = new ArrayList<>();
        for (int player = 0; player < reservationTeeTime.getCourse().getMaxParticipantsPerSlot(); player++) {
            playerSlots.add(new PlayerSlot());
        }
        return playerSlots;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(Date thisMonth) {
        this.thisMonth = thisMonth;
    }

    /**
     * Builds the Calendars content URI with CALLER_IS_SYNCADAPTER set to true, plus the account
     * name and type that the platform requires alongside that flag, so a query through it acts as
     * the sync adapter for that account.
     */
    private Uri eventUriAsSyncAdapter() {
        Uri EVENTS_URI = CalendarContract.Calendars.CONTENT_URI;
        return EVENTS_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "calendar.user@mail.example")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "calendar.user.mail.example")
                .build();
    }
}
