/*
 * Shows a member's upcoming events in a list and lets the user narrow it with a slide-down search
 * panel that holds a title field and pickers for location, event type and a from/to date. Once the
 * display properties are cached, initUpComingEvents builds the list adapter and the pickers and
 * asks the server for locations and event types, while each resume reloads the events together
 * with the member's reservations. Searching turns the panel's labels into an UpcomingEventCriteria
 * and replaces the list with the server's filtered answer. The full list stays in events, so
 * clearing every filter can restore it without a request. Filter state lives in the label texts,
 * compared against their default captions, and in two index fields where -1 means nothing is
 * chosen; tapping an event opens its details screen, or a web page for events of module 27.
 */
package com.normevo.greyocc.fragments.events;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnDetectScrollListener;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPicker;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.events.EventManager;
import com.normevo.greyocc.dao.events.EventReservation;
import com.normevo.greyocc.dao.events.UpcomingEventCriteria;
import com.normevo.greyocc.dao.locations.LocationsManager;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItemManager;
import com.normevo.greyocc.fragments.OfflineContentWebPageFragment;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.EventsWrapper;
import com.normevo.greyocc.model.Location;
import com.normevo.greyocc.model.event.Event;
import com.normevo.greyocc.model.event.EventType;
import com.normevo.greyocc.model.event.UpComingEventsProperties;
import com.normevo.greyocc.model.notifications.GeneralDetails;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.PaymentDatesBinder;
import com.normevo.greyocc.viewbinders.UpComingEventsBinder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Acts as its own click listener for the search controls, and as a touch listener that closes open
 * panels and the keyboard on any press on the root layout or the list.
 */
public class UpComingEventsFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Caption put back into the search summary bar when all filters are reset.
     */
    private static final String DEFAULT_SEARCH_TEXT = "Search Upcoming Events";
    /**
     * Written by handleFromDate in MM/dd/yyyy form; filterEvents builds its criteria from the From
     * and To labels instead, through local variables of the same names.
     */
    protected String dateFrom, dateTo;
    View view;
    /**
     * events holds the last full list from the server, and filterEvents puts it back after a
     * filtered load, so it does not keep the filtered results. eventsSearch is rebuilt as a copy
     * of it on each refreshUiList.
     */
    private ArrayList<Event> events, eventsSearch;
    private ArrayList<EventType> eventTypes;
    private ArrayList<Location> locations;
    LocationsManager locationsManager;
    EventManager eventManager;
    /**
     * These captions double as "no value" markers: filterEvents and showInfo treat a label that
     * still reads its caption (case aside) as an unset filter, so the reset code and these
     * constants must use the same text.
     */
    private final String EVENT_LOCATION = "Event Location";
    private final String EVENT_TYPE = "Event Type";
    private final String DATE_FROM = "From";
    private final String DATE_TO = "To";
    private ArrayListAdapter<Event> adapterUpcomingEvents;

    @BindView(R.id.linFrom)
    RelativeLayout linFrom;
    @BindView(R.id.listUpComingEvents)
    ScrollListenerListView listUpComingEvents;
    @BindView(R.id.txtSearchQuery)
    AnyTextView txtSearchQuery;
    @BindView(R.id.txtSearch)
    AnyButtonView txtSearch;
    @BindView(R.id.linSeach)
    LinearLayout linSeach;
    @BindView(R.id.txtTo)
    AnyTextView txtTo;
    @BindView(R.id.picker_days)
    NumberPicker pickerDays;
    @BindView(R.id.picker_months)
    NumberPicker pickerMonths;
    @BindView(R.id.picker_years)
    NumberPicker pickerYears;
    @BindView(R.id.txtFrom)
    AnyTextView txtFrom;
    @BindView(R.id.linTo)
    RelativeLayout linTo;
    @BindView(R.id.viewScroll)
    ImageView viewScroll;
    @BindView(R.id.txtEventTitle)
    AnyEditTextView txtEventTitle;
    @BindView(R.id.imgCrossFrom)
    ImageView imgCrossFrom;
    @BindView(R.id.imgCrossLocation)
    ImageView imgCrossLocation;
    @BindView(R.id.imgCrossTo)
    ImageView imgCrossTo;
    @BindView(R.id.linDatePicker)
    LinearLayout linDatePicker;
    @BindView(R.id.genericSinglePicker)
    LinearLayout linLocationPicker;
    /**
     * Looked up in initViews from R.id.picker_generic, the same view bound to pickerGeneric, so
     * location and type choices are one NumberPicker reconfigured each time either is opened.
     */
    private NumberPicker pickerLocation;
    @BindView(R.id.linH2Dialog)
    LinearLayout linH2Dialog;
    @BindView(R.id.imgHideSearchBar)
    ImageView imgHideSearchBar;
    @BindView(R.id.txtEventLocation)
    AnyTextView txtEventLocation;
    @BindView(R.id.relRoot)
    RelativeLayout relRoot;
    @BindView(R.id.linUpComingEventsSearch)
    LinearLayout linUpComingEventsSearch;
    @BindView(R.id.btnRemoveFilter)
    AnyButtonView btnRemoveFilter;
    @BindView(R.id.linEventType)
    RelativeLayout linEventType;
    @BindView(R.id.txtEventType)
    AnyTextView txtEventType;
    @BindView(R.id.imgCrossType)
    ImageView imgCrossType;
    @BindView(R.id.picker_generic)
    CustomNumberPicker pickerGeneric;
    @BindView(R.id.linEventLocations)
    RelativeLayout linEventLocations;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.relativeRoot)
    RelativeLayout relativeRoot;
    UpComingEventsBinder upComingEventsBinder;
    private PopupWindow popUpLocationSelect;
    private ArrayListAdapter<String> adapterLocations;
    private Animation animSlideOut, animSlideIn, animSlideInBottom, animSlideOutBottom;

    /**
     * Each panel flag mirrors whether its panel is open, and the toggles flip it after animating;
     * isFrom tells the shared date wheels whether they edit the From or the To label.
     */
    private boolean searchBarVisible = false, locationPopUpShown = false, datePickerVisible = false, locationPicker = false, typePicker = false, isFrom = false;
    private String locationSelected, monthsSelected = null, daySelected = null, yearSelected = null;
    private String eventTypeSelected;
    private long eventId;
    /**
     * Reservations grouped by event id, replaced on every events load and handed to the list
     * binder and, one event's worth at a time, to the details screen.
     */
    Hashtable<Integer, ArrayList<EventReservation>> eventsReservations = new Hashtable<Integer, ArrayList<EventReservation>>();
    /**
     * Position of the last tapped row; loadUpComingEvents scrolls back to it after a reload.
     */
    private int lastSelectedIndex = 0;
    /**
     * Index into locations of the chosen location, or -1 for none; getEventLocation reads it to
     * find the location id for a search.
     */
    public int locationIndexSelected = -1;
    /**
     * Time of the last accepted row tap, on the elapsedRealtime clock.
     */
    private long mLastClickTime = 0;
    /**
     * Index into eventTypes of the chosen type, or -1 for none; filterEvents uses it both as the
     * "type is set" test and to look up the type id.
     */
    private int selectedTypeIndex = -1;



    /**
     * Creates the data holders, managers and slide animations once per fragment instance, before
     * any view exists; locations starts as an empty list, which makes the first screen build fetch
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        events = new ArrayList<Event>();
        locations = new ArrayList<Location>();
        locationsManager = new LocationsManager(getActivity());
        eventManager = new EventManager(getActivity());
        animSlideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
        animSlideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_up_coming_events, container, false);
        // Fills the @BindView fields from the inflated layout; the root is also kept in view
        // because initViews looks up the shared picker from it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen is built at once when the properties are already cached in preferences;
        // otherwise getUpComingEventsProperties fetches them, stores them, and then builds it.
        if(prefHelper.getUpComingEventsProperties()!=null){
            initUpComingEvents();
        }else{
            getUpComingEventsProperties();
        }

    }

    /**
     * Runs only when no properties are cached. A valid answer is stored, then the screen is built
     * and the events are loaded straight away; an invalid answer leaves the screen unbuilt.
     */
    private void getUpComingEventsProperties() {
        eventManager.getUpComingEventsProperties(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if(response.isValid()){
                    prefHelper.putUpComingEventsProperties((UpComingEventsProperties)response.getResponse());
                    initUpComingEvents();
                    getUpComingEventsWithMemberReservations();
                }
            }
        });
    }

    /**
     * Order matters: initViews creates the binder and adapter that later loads fill, and the
     * shared picker that the location and type steps configure. Locations are fetched only when
     * the list is empty, while event types are always fetched and their arrival repopulates the
     * shared picker with type names.
     */
    private void initUpComingEvents() {
        initViews();
        // If setLocations had stored null, the else branch runs and populateLocationPicker hides
        // the location row, since getLocationsInArray gives null.
        if (getLocations() != null && getLocations().size() < 1) {
            getLocationSearchingLocations();
        } else {
            populateLocationPicker();
        }
        populateDatePicker();
        getEventTypes(getMemberId());
        txtEventTitle.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Pressing Done on the title field toggles the search panel, runs the filter with the
        // current labels and hides the keyboard.
        setEditDoneListener(txtEventTitle, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                showHideSearchBar();
                filterEvents();
                hideKeyboard();
            }
        });
    }

    /**
     * Sends every search control to onClick here, and the root and list to onTouch so that a press
     * outside closes open panels.
     */
    @Override
    protected void setEventListeners() {
        txtSearch.setOnClickListener(this);
        txtSearchQuery.setOnClickListener(this);
        imgCrossFrom.setOnClickListener(this);
        imgCrossLocation.setOnClickListener(this);
        imgCrossTo.setOnClickListener(this);
        txtEventLocation.setOnClickListener(this);
        txtFrom.setOnClickListener(this);
        linEventType.setOnClickListener(this);
        imgCrossType.setOnClickListener(this);
        txtTo.setOnClickListener(this);
        btnRemoveFilter.setOnClickListener(this);
        relRoot.setOnTouchListener(this);
        listUpComingEvents.setOnTouchListener(this);

        // The scroll hint image is hidden while scrolling up and shown while scrolling down;
        // reaching the bottom does nothing, so the list loads no further pages.
        listUpComingEvents.setOnDetectScrollListener(new OnDetectScrollListener() {
            @Override
            public void onUpScrolling() {
                viewScroll.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDownScrolling() {
                viewScroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBottomScrollReached() {

            }
        });

        imgHideSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSearchBar();
            }
        });
    }

    /**
     * Tints the drop-down arrows, captions, picker backgrounds, field underlines and search bar
     * from the current theme; captions take the hint colour so that an unset filter looks like a
     * placeholder.
     */
    @Override
    protected void applyFragmentTheme() {

        showDownArrow(txtFrom);
        showDownArrow(txtTo);
        showDownArrow(txtEventLocation);
        showDownArrow(txtEventType);

        themeManager.applyBackgroundColor(linH2Dialog);
        themeManager.applyHintColorAsText(txtEventLocation);
        themeManager.applyHintColorAsText(txtFrom);
        themeManager.applyHintColorAsText(txtTo);
        themeManager.applyHintColorAsText(txtEventType);
        themeManager.setShapeBackgroundColor(txtSearchQuery.getBackground(), theme.getPalette().getBackgroundColor().getColorCode());
        themeManager.setShapeBackgroundColor(relativeRoot.getBackground(), theme.getPalette().getBackgroundColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(relativeRoot.getBackground(), theme.getTypography().getFontColor().getFontDisableColor().getColorCode());

        themeManager.applyNumberPickerBackground(linDatePicker);
        themeManager.applyNumberPickerBackground(linLocationPicker);
        themeManager.applyNumberPickerBackground(linEventType);
        getDrawable(R.drawable.ic_under_line_field);
        themeManager.setShapeBackgroundColorEditText(txtSearchQuery.getBackground(), theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
        Drawable drawableSearch = getDrawable(R.drawable.ic_search_white_24dp);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtSearchQuery.getBackground(), theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
        themeManager.applyEditTextBackground(txtEventTitle);
        themeManager.applyEditTextBackground(txtFrom);
        themeManager.applyEditTextBackground(txtTo);
        themeManager.applyEditTextBackground(txtEventLocation);
        themeManager.applyEditTextBackground(txtEventType);

        themeManager.applyIconsColorFilter(imgHideSearchBar, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    /**
     * Puts the tinted up arrow as the right-hand compound drawable of the label, the form shown
     * while that label's picker is open.
     */
    private void showUpArrow(AnyTextView txtView) {
        Drawable img = getDrawable(R.drawable.ic_up_arrow_white);
        themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setViewDrawablesLTRB(txtView, null, null, img, null);
    }

    /**
     * Same as showUpArrow with the down arrow, shown while the picker is closed.
     */
    private void showDownArrow(AnyTextView txtView) {
        Drawable img = getDrawable(R.drawable.ic_down_arrow_white);
        themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setViewDrawablesLTRB(txtView, null, null, img, null);
    }

    /**
     * The binder is made from the cached properties, so this must run after they are stored; the
     * adapter starts empty and is filled by loadUpComingEvents.
     */
    private void initViews() {
        pickerLocation = (NumberPicker) view.findViewById(R.id.picker_generic);
        upComingEventsBinder = new UpComingEventsBinder(getActivity(), this, prefHelper.getUpComingEventsProperties());
        adapterUpcomingEvents = new ArrayListAdapter<Event>(getActivity(), new ArrayList<Event>(), upComingEventsBinder);

        listUpComingEvents.setAdapter(adapterUpcomingEvents);

        listUpComingEvents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // Only accepted taps update the time: with taps at 0, 600 and 1100 ms, the first
                // opens a screen, the second is dropped (600 < 1000) and the third is accepted
                // (1100 >= 1000).
                mLastClickTime = SystemClock.elapsedRealtime();
                lastSelectedIndex = pos;
                Event event = (Event) adapterUpcomingEvents.getItem(pos);
                if (event.getModuleId() == 27){
                    handleNSConnectEvent(event);
                } else {
                    // The details screen gets the event as JSON, its id as a string and this
                    // event's reservations as JSON; with no reservations for the id the lookup
                    // gives null and Gson writes the text "null".
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.KEY_EVENT, new Gson().toJson(event));
                    bundle.putString(Constants.KEY_EVENT_ID, Integer.toString(event.getEventId()));
                    ArrayList<EventReservation> eventReservations = eventsReservations.get(event.getEventId());
                    bundle.putString("key_event_reservations", new Gson().toJson(eventReservations));
                    EventDetailsFragment eventDetailsFragment = new EventDetailsFragment();
                    eventDetailsFragment.setArguments(bundle);
                    replaceFragment(eventDetailsFragment);
                }
            }
        });

        // Returns false, so the long press is not reported as handled.
        listUpComingEvents.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Utilities.deleteEventFromCalendar(getActivity().getContentResolver(), eventId);
                return false;
            }
        });
    }

    /**
     * Passes this class's simple name to the base class's bottom-menu handling once the activity
     * exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(UpComingEventsFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        UpComingEventsFragment upComingEventsFragment = new UpComingEventsFragment();
        return upComingEventsFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hides the top bar's right icon and sets the title only when the activity has one.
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
     * Loads the full list, not a filtered one; the loader is hidden on any answer, and an invalid
     * answer leaves the list as it was.
     */
    private void getUpComingEventsWithMemberReservations() {
        showLoader();
        eventManager.loadUpcommingEventsWithMemberReservations(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    loadUpComingEvents(response);
                }
            }
        });
    }

    /**
     * The reservations table is rebuilt before any row is added, so the binder has it when rows
     * are drawn. An empty or missing event list leaves the adapter cleared and events untouched.
     */
    private void loadUpComingEvents(Response response) {
        EventsWrapper eventsWrapper = (EventsWrapper) response.getResponse();
        ArrayList<Event> events = eventsWrapper.getEvents();
        eventsReservations.clear();
        calculateEventReservations(eventsWrapper.getMemberReservations());
        adapterUpcomingEvents.clearList();

        if (events != null && events.size() > 0) {
            updateEventsList(events);
            // Scrolls back only when a row other than the first was tapped and at least one row
            // follows it: with index 3, five events scroll (5 > 4) but four do not (4 > 4 is
            // false).
            if(getLastSelectedIndex() != 0 && events.size()>getLastSelectedIndex()+1){
                listUpComingEvents.smoothScrollToPosition(getLastSelectedIndex());
            }
        } else {
            adapterUpcomingEvents.clearList();
        }
    }

    /**
     * Builds the table through EventManager from the member's reservations and replaces the
     * field's object rather than filling it.
     */
    private void calculateEventReservations(ArrayList<EventReservation> memberReservations) {
        eventsReservations = eventManager.parseEventReservationsListToHashTable(memberReservations);
    }


    /**
     * The binder receives the table built just before; the list then becomes events and is shown.
     */
    private void updateEventsList(ArrayList<Event> events) {
        upComingEventsBinder.setEventReservations(eventsReservations);
        setEvents(events);
        refreshUiList();
    }

    /**
     * Replaces the adapter's contents with the full events list without a server call;
     * eventsSearch gets a fresh copy each time.
     */
    private void refreshUiList() {
        eventsSearch = new ArrayList<>();
        eventsSearch.addAll(getEvents());
        adapterUpcomingEvents.clearList();
        adapterUpcomingEvents.addAll(getEvents());
    }

    /**
     * Each case toggles one panel, clears one filter by restoring its caption, or runs the search.
     * Clearing location or type refilters at once, while clearing a date only closes the date
     * wheels and the bound drops out at the next search.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnRemoveFilter: {
                resetSearchFilter();
            }
            break;

            case R.id.imgCrossFrom: {
                showDownArrow(txtFrom);
                // Restoring the caption is what removes the bound, since filterEvents and showInfo
                // read the label, not dateFrom.
                txtFrom.setText(DATE_FROM);
                themeManager.applyHintColorAsText(txtFrom);
                imgCrossFrom.setVisibility(View.GONE);
                hideDatePicker();
            }
            break;

            case R.id.imgCrossLocation: {
                txtEventLocation.setText(EVENT_LOCATION);
                themeManager.applyHintColorAsText(txtEventLocation);
                imgCrossLocation.setVisibility(View.GONE);
                // -1 makes the next populateLocationPicker start again at the first location.
                locationIndexSelected = -1;
                filterEvents();

            }
            break;

            case R.id.linEventType: {
                showHideTypePicker();
            }
            break;

            case R.id.txtEventLocation: {
                showHideLocationPicker();
            }
            break;

            case R.id.txtFrom: {
                // The wheels are rebuilt at today's date on each opening, and isFrom is set before
                // showing so that the arrow and the next wheel change apply to the From label.
                populateDatePicker();
                isFrom = true;
                showHideDatePicker();
            }
            break;

            case R.id.txtTo: {
                populateDatePicker();
                isFrom = false;
                showHideDatePicker();
            }
            break;

            case R.id.imgCrossTo: {
                showDownArrow(txtTo);
                themeManager.applyHintColorAsText(txtTo);
                txtTo.setText(DATE_TO);
                imgCrossTo.setVisibility(View.GONE);
                hideDatePicker();
            }
            break;

            case R.id.txtSearch: {
                //intialize filter
                handleSearchMechanism();
                // After the search, the summary bar lists the filters that are set.
                showInfo();
            }
            break;

            // The same toggle as showHideSearchBar, written inline.
            case R.id.txtSearchQuery: {
                if (!isSearchBarVisible()) {
                    relativeRoot.setVisibility(View.VISIBLE);
                    relativeRoot.startAnimation(animSlideIn);
                } else {
                    relativeRoot.startAnimation(animSlideOut);
                    relativeRoot.setVisibility(View.GONE);
                }
                setSearchBarVisible(!isSearchBarVisible());
            }
            break;

            case R.id.imgCrossType: {
                txtEventType.setText(EVENT_TYPE);
                themeManager.applyHintColorAsText(txtEventType);
                imgCrossType.setVisibility(View.GONE);
                // Clearing the index matters because filterEvents tests selectedTypeIndex, not the
                // type label, to decide whether a type is set.
                selectedTypeIndex = -1;
                filterEvents();
            }
            break;

            default:
                break;

        }
    }


    /**
     * Joins the set filters with ", " in a fixed order (title, location, type, from, to) and shows
     * them in the summary bar; with only a title "Gala" and location "Hall A" the text is "Gala,
     * Hall A, ". When nothing is set, the bar keeps its current text.
     */
    private void showInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!getText(txtEventTitle).equalsIgnoreCase("")) {
            stringBuilder.append(getText(txtEventTitle) + ", ");
        }
        if (!getText(txtEventLocation).equalsIgnoreCase(EVENT_LOCATION)) {
            stringBuilder.append(getText(txtEventLocation) + ", ");
        }
        if (!getText(txtEventType).equalsIgnoreCase(EVENT_TYPE)) {
            stringBuilder.append(getText(txtEventType) + ", ");
        }
        if (!getText(txtFrom).equalsIgnoreCase(DATE_FROM)) {
            stringBuilder.append(getText(txtFrom) + ", ");
        }
        if (!getText(txtTo).equalsIgnoreCase(DATE_TO)) {
            stringBuilder.append(getText(txtTo));
        }

        if (!stringBuilder.toString().equalsIgnoreCase("")) {
            txtSearchQuery.setText(stringBuilder.toString());
        }
    }

    /**
     * Restores every label and index to its unset state, closes the pickers and reloads the full
     * list from the server rather than from events.
     */
    private void resetSearchFilter() {
        imgCrossType.setVisibility(View.GONE);
        imgCrossFrom.setVisibility(View.GONE);
        imgCrossTo.setVisibility(View.GONE);
        imgCrossLocation.setVisibility(View.GONE);
        txtEventTitle.setText("");
        txtFrom.setText(DATE_FROM);
        txtTo.setText(DATE_TO);
        resetTypeValue();
        resetLocationValue();
        selectedTypeIndex = -1;
        locationIndexSelected = -1;
        hideAllPickers();
        txtSearchQuery.setText(DEFAULT_SEARCH_TEXT);
        getUpComingEventsWithMemberReservations();
    }

    /**
     * Closes each of the three pickers; each hide call does nothing when its panel is already
     * hidden.
     */
    private void hideAllPickers() {
        hideDatePicker();
        hideLocationPicker();
        hideEventTypePicker();
    }

    /**
     * Runs the filter with the labels as they are, then toggles the search panel, closes all
     * pickers and hides the keyboard; the filtered list arrives later through the filter's
     * callback.
     */
    private void handleSearchMechanism() {
        filterEvents();
        showHideSearchBar();
        hideDatePicker();
        hideLocationPicker();
        hideEventTypePicker();
        Utilities.hideKeyboard(getActivity());
    }

    /**
     * Flips the panel with a slide animation and then flips the flag, so the flag must already
     * match the panel for the toggle to go the right way.
     */
    private void showHideSearchBar() {
        if (!isSearchBarVisible()) {
            relativeRoot.setVisibility(View.VISIBLE);
            relativeRoot.startAnimation(animSlideIn);
        } else {
            relativeRoot.startAnimation(animSlideOut);
            relativeRoot.setVisibility(View.GONE);
        }
        setSearchBarVisible(!isSearchBarVisible());
    }

    /**
     * Does nothing unless the panel is showing, so onTouch can call it on every press.
     */
    private void hideSearchBar() {
        if (relativeRoot != null && relativeRoot.getVisibility() == View.VISIBLE) {
            relativeRoot.setVisibility(View.GONE);
            relativeRoot.startAnimation(animSlideOut);
            setSearchBarVisible(false);
        }
    }

    /**
     * Before opening, the date and type pickers are closed and the shared picker is refilled with
     * location names, since it may last have held type names.
     */
    private void showHideLocationPicker() {
        if (!isLocationPicker()) {
            Utilities.hideKeyboard(getActivity());
            hideDatePicker();
            hideEventTypePicker();
            populateLocationPicker();
            linLocationPicker.setVisibility(View.VISIBLE);
            linLocationPicker.startAnimation(animSlideInBottom);
            showUpArrow(txtEventLocation);
        } else {
            linLocationPicker.setVisibility(View.GONE);
            linLocationPicker.startAnimation(animSlideOutBottom);
            showDownArrow(txtEventLocation);
        }
        setLocationPicker(!isLocationPicker());
    }

    /**
     * Opens the shared panel with type names after closing the date wheels; closing it hides the
     * same panel the location picker uses.
     */
    private void showHideTypePicker() {
        if (!isTypePicker()) {
            Utilities.hideKeyboard(getActivity());
            hideLoader();
            hideDatePicker();
            populateTypePickers();
            linLocationPicker.setVisibility(View.VISIBLE);
            linLocationPicker.startAnimation(animSlideInBottom);
            showUpArrow(txtEventType);
        } else {
            linLocationPicker.setVisibility(View.GONE);
            linLocationPicker.startAnimation(animSlideOutBottom);
            showDownArrow(txtEventType);
        }
        setTypePicker(!isTypePicker());
    }


    /**
     * Acts only when the shared panel is visible, and clears only the location flag.
     */
    private void hideLocationPicker() {
        if (linLocationPicker != null && linLocationPicker.getVisibility() == View.VISIBLE) {
            linLocationPicker.setVisibility(View.GONE);
            linLocationPicker.startAnimation(animSlideOutBottom);
            setLocationPicker(false);
        }
    }

    /**
     * The test reads the type row's visibility rather than the shared panel's; when it passes, it
     * hides the shared panel and clears only the type flag.
     */
    private void hideEventTypePicker() {
        if (linLocationPicker != null && linEventType.getVisibility() == View.VISIBLE) {
            linLocationPicker.setVisibility(View.GONE);
            linLocationPicker.startAnimation(animSlideOutBottom);
            setTypePicker(false);
        }
    }

    /**
     * Toggles the date panel; isFrom picks which label's arrow flips, so it must be set before
     * this call.
     */
    private void showHideDatePicker() {
        if (!isDatePickerVisible()) {
            Utilities.hideKeyboard(getActivity());
            linDatePicker.setVisibility(View.VISIBLE);
            linDatePicker.startAnimation(animSlideInBottom);
            if (isFrom) {
                showUpArrow(txtFrom);
            } else {
                showUpArrow(txtTo);
            }
        } else {
            linDatePicker.setVisibility(View.GONE);
            linDatePicker.startAnimation(animSlideOutBottom);
            if (isFrom) {
                showDownArrow(txtFrom);
            } else {
                showDownArrow(txtTo);
            }

        }
        setDatePickerVisible(!isDatePickerVisible());

    }

    /**
     * Acts only when the date panel is visible, so it can be called whether or not the wheels are
     * open.
     */
    private void hideDatePicker() {
        if (linDatePicker != null && linDatePicker.getVisibility() == View.VISIBLE) {
            linDatePicker.setVisibility(View.GONE);
            linDatePicker.startAnimation(animSlideOutBottom);
            setDatePickerVisible(false);
        }
    }

    public boolean isSearchBarVisible() {
        return searchBarVisible;
    }

    public void setSearchBarVisible(boolean searchBarVisible) {
        this.searchBarVisible = searchBarVisible;
    }

    public ArrayList<Event> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<Event> events) {
        this.events = events;
    }

    public ArrayList<Location> getLocations() {
        return locations;
    }

    public void setLocations(ArrayList<Location> locations) {
        this.locations = locations;
    }

    /**
     * Builds a drop-down list of location names as wide as anchor and shows it below it. Choosing
     * a row closes the popup, writes the name into the location label and shows its clear button;
     * the popup takes no focus, does not close on outside touches, and resets locationPopUpShown
     * when dismissed.
     */
    private void showLocationsNamesPopUp(final List<Location> listLocations, View anchor) {
        ArrayList<String> listLocationsTemp = new ArrayList<>();
        for (Location loc : listLocations) {
            listLocationsTemp.add(loc.getLocationName());
        }
        LayoutInflater layoutInflater
                = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View morePopUp = layoutInflater.inflate(R.layout.pop_up_window_more, null);
        popUpLocationSelect = new PopupWindow(morePopUp, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listViewDates = (ScrollListenerListView) morePopUp.findViewById(R.id.listMenu);
        adapterLocations = new ArrayListAdapter<String>(getActivity(), listLocationsTemp, new PaymentDatesBinder(getActivity(), this));
        listViewDates.setAdapter(adapterLocations);
        listViewDates.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popUpLocationSelect.dismiss();
                txtEventLocation.setText((String) adapterLocations.getItem(i));
                imgCrossLocation.setVisibility(View.VISIBLE);
            }
        });
        popUpLocationSelect.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpLocationSelect.setOutsideTouchable(false);
        popUpLocationSelect.setFocusable(false);
        popUpLocationSelect.update();
        popUpLocationSelect.showAsDropDown(anchor);
        popUpLocationSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setLocationPopUpShown(false);
            }
        });

    }

    /**
     * A valid answer stores the locations and fills the picker; an invalid one leaves both
     * unchanged.
     */
    private void getLocationSearchingLocations() {
        locationsManager.loadEventLocations(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    handleLocations(response);
                }
            }
        });
    }

    /**
     * A valid answer stores the types and repopulates the shared picker with them; an invalid one
     * is ignored.
     */
    private void getEventTypes(int memberId) {
        eventManager.loadEventTypes(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    handleEventTypes(response);
                }
            }
        });
    }

    private void handleEventTypes(Response response) {
        setEventTypes((ArrayList<EventType>) response.getResponse());
        populateTypePickers();
    }


    /**
     * Casts the answer to a location list, stores it and refills the shared picker with its names.
     */
    private void handleLocations(Response response) {
        setLocations((ArrayList<Location>) response.getResponse());
        populateLocationPicker();
    }

    public boolean isLocationPopUpShown() {
        return locationPopUpShown;
    }

    public void setLocationPopUpShown(boolean locationPopUpShown) {
        this.locationPopUpShown = locationPopUpShown;
    }

    public boolean isDatePickerVisible() {
        return datePickerVisible;
    }

    public void setDatePickerVisible(boolean datePickerVisible) {
        this.datePickerVisible = datePickerVisible;
    }

    /**
     * Hides the location row when there are no names. Otherwise the displayed values are cleared
     * before the range changes and set again after setMaxValue, because NumberPicker indexes its
     * displayed array across the whole range, and an old, shorter array could be read past its
     * end.
     */
    private void populateLocationPicker() {
        final String[] locations = getLocationsInArray();
        if (locations != null && locations.length > 0) {
            setNumberPickerDividerColor(pickerLocation, R.color.colorBlack);
            pickerLocation.setDisplayedValues(null);
            pickerLocation.setMinValue(0);
            pickerLocation.setSaveFromParentEnabled(false);
            pickerLocation.setSaveEnabled(true);
            pickerLocation.setMaxValue(locations.length - 1);
            pickerLocation.setDisplayedValues(locations);
            // With nothing chosen the index becomes 0, so from then on getEventLocation resolves
            // index 0 once the label shows a location name.
            if (locationIndexSelected != -1) {
                pickerLocation.setValue(locationIndexSelected);
            } else {
                locationIndexSelected = 0;
                pickerLocation.setValue(0);
            }

            pickerLocation.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerLocation.setWrapSelectorWheel(false);
            pickerLocation.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                    // Turning the wheel writes the name into the label at once; a tap on the
                    // picker confirms it, shows the clear button and closes the panel.
                    locationIndexSelected = newVal;
                    locationSelected = locations[newVal];
                    txtEventLocation.setText(locationSelected);
                    themeManager.applyB1TextStyle(txtEventLocation);
                }
            });
            pickerLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    locationSelected = locations[pickerLocation.getValue()];
                    txtEventLocation.setText(locationSelected);
                    imgCrossLocation.setVisibility(View.VISIBLE);
                    showHideLocationPicker();
                }
            });
            pickerLocation.setSelected(true);
        } else {
            linEventLocations.setVisibility(View.GONE);
        }

    }


    /**
     * Same reconfiguration as populateLocationPicker with type names, replacing the location
     * listeners on the shared picker. Unlike the location case, an index of -1 stays -1 here and
     * becomes 0 only when the picker is tapped.
     */
    private void populateTypePickers() {
        final String[] eventTypes = getEventTypesPickers();

        if (eventTypes != null && eventTypes.length > 0) {
            setNumberPickerDividerColor(pickerLocation, R.color.colorBlack);
            pickerLocation.setDisplayedValues(null);
            pickerLocation.setMinValue(0);
            pickerLocation.setSaveFromParentEnabled(false);
            pickerLocation.setSaveEnabled(true);
            pickerLocation.setMaxValue(eventTypes.length - 1);
            pickerLocation.setDisplayedValues(eventTypes);
            // Shows the kept choice in the label again, with the chosen-text style.
            if (selectedTypeIndex != -1) {
                pickerLocation.setValue(selectedTypeIndex);
                txtEventType.setText(eventTypes[selectedTypeIndex]);
                themeManager.applyB1TextStyle(txtEventType);
            }

            pickerLocation.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerLocation.setWrapSelectorWheel(false);
            pickerLocation.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                    selectedTypeIndex = newVal;
                    eventTypeSelected = eventTypes[newVal];
                    txtEventType.setText(eventTypeSelected);
                    themeManager.applyB1TextStyle(txtEventType);
                }
            });
            pickerLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap with the wheel never turned takes the first type, so a confirmed type
                    // picker always leaves a type set.
                    if (selectedTypeIndex == -1) {
                        selectedTypeIndex = 0;
                        if (eventTypes != null) {
                            eventTypeSelected = eventTypes[selectedTypeIndex];
                            txtEventType.setText(eventTypeSelected);
                            themeManager.applyB1TextStyle(txtEventType);
                        }
                    } else {
                        if (eventTypes != null) {
                            txtEventType.setText(eventTypes[selectedTypeIndex]);
                        }
                    }

                    imgCrossType.setVisibility(View.VISIBLE);
                    showHideTypePicker();
                }
            });
            pickerLocation.setSelected(true);
        } else {
            linEventType.setVisibility(View.GONE);
        }

    }

    private void resetTypeValue() {
        txtEventType.setText(EVENT_TYPE);
    }

    private void resetLocationValue() {
        txtEventLocation.setText(EVENT_LOCATION);
    }

    /**
     * Returns type names in list order, so picker value i matches eventTypes.get(i); gives null
     * for a null or empty list.
     */
    private String[] getEventTypesPickers() {
        String[] typesArray = null;
        if (eventTypes != null && eventTypes.size() > 0) {
            typesArray = new String[eventTypes.size()];
            for (int i = 0; i < eventTypes.size(); i++) {
                typesArray[i] = eventTypes.get(i).getEventTypeName();
            }
        }
        return typesArray;
    }

    /**
     * Rebuilds all three date wheels and resets the picked parts to today: the month by its short
     * name, the day by its number, and the year as the first entry of the years array. Each wheel
     * change writes the date into the From or To label at once through handleFromDate, and a tap
     * confirms it and closes the panel.
     */
    private void populateDatePicker() {
        final String[] months = getMonthsAsArray();
        final String[] years = getYearsAsArray();
        final String[] days = getMonthsDaysAsArray();
        int monthIndex = getCurrentMonth(months);
        int daysIndex = getCurrentDay(days);

        monthsSelected = months[monthIndex];
        yearSelected = years[0];
        daySelected = days[daysIndex];

        setNumberPickerDividerColor(pickerMonths, R.color.colorBlack);
        pickerMonths.setDisplayedValues(null);
        pickerMonths.setSaveFromParentEnabled(false);
        pickerMonths.setSaveEnabled(true);
        pickerMonths.setValue(monthIndex);
        pickerMonths.setMaxValue(months.length - 1);
        pickerMonths.setDisplayedValues(months);
        pickerMonths.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerMonths.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                monthsSelected = months[newVal];
                handleFromDate(isFrom);

            }
        });
        pickerMonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleFromDate(isFrom);
                showHideDatePicker();
            }
        });
        pickerMonths.setSelected(true);


        setNumberPickerDividerColor(pickerYears, R.color.colorBlack);
        pickerYears.setDisplayedValues(null);
        pickerYears.setSaveFromParentEnabled(false);
        pickerYears.setSaveEnabled(true);
        pickerYears.setMinValue(0);
        pickerYears.setMaxValue(years.length - 1);
        pickerYears.setDisplayedValues(years);
        pickerYears.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerYears.setWrapSelectorWheel(true);
        pickerYears.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                yearSelected = years[newVal];
                handleFromDate(isFrom);
            }
        });
        pickerYears.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleFromDate(isFrom);
                showHideDatePicker();
            }
        });


        setNumberPickerDividerColor(pickerDays, R.color.colorBlack);
        pickerDays.setSelected(true);
        pickerDays.setSaveFromParentEnabled(false);
        pickerDays.setSaveEnabled(true);
        pickerDays.setDisplayedValues(null);
        pickerDays.setMinValue(0);
        pickerDays.setValue(daysIndex);
        pickerDays.setMaxValue(days.length - 1);
        pickerDays.setDisplayedValues(days);
        pickerDays.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerDays.setWrapSelectorWheel(true);
        pickerDays.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                daySelected = days[newVal];
                handleFromDate(isFrom);
            }
        });
        pickerDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleFromDate(isFrom);
                showHideDatePicker();
            }
        });
        pickerDays.setSelected(true);

    }

    /**
     * Finds today's two-digit day in days with a case-insensitive match and returns its index, or
     * 0 when the date or the array is null or no entry matches.
     */
    private int getCurrentDay(String[] days) {
        String date = Utilities.getCurrentDateInfRequireFormat("dd");
        if (date != null && days != null) {
            for (int i = 0; i < days.length; i++) {
                if (days[i].equalsIgnoreCase(date)) {
                    return i;
                }
            }

        }
        return 0;
    }

    /**
     * Same search with today's short month name; falls back to index 0 in the same cases.
     */
    private int getCurrentMonth(String[] months) {
        String date = Utilities.getCurrentDateInfRequireFormat("MMM");
        if (date != null && months != null) {
            for (int i = 0; i < months.length; i++) {
                if (months[i].equalsIgnoreCase(date)) {
                    return i;
                }
            }

        }
        return 0;
    }

    /**
     * Joins the picked parts as month-name/day/year to match the "MMM/dd/yyyy" pattern, stores the
     * numeric MM/dd/yyyy form in dateFrom or dateTo and the "MMM dd yyyy" form in the label, then
     * shows the clear button and switches the label from hint colour to text colour. The parameter
     * hides the field of the same name.
     */
    private void handleFromDate(boolean isFrom) {
        String date = monthsSelected + "/" + daySelected + "/" + yearSelected;
        if (isFrom) {
            dateFrom = Utilities.getFormattedDate(date, "MMM/dd/yyyy", "MM/dd/yyyy");
            date = Utilities.getFormattedDate(date, "MMM/dd/yyyy", "MMM dd yyyy");
            txtFrom.setText(date);
            imgCrossFrom.setVisibility(View.VISIBLE);
            themeManager.applyBackgroundFontColor(txtFrom);
        } else {
            dateTo = Utilities.getFormattedDate(date, "MMM/dd/yyyy", "MM/dd/yyyy");
            date = Utilities.getFormattedDate(date, "MMM/dd/yyyy", "MMM dd yyyy");
            txtTo.setText(date);
            imgCrossTo.setVisibility(View.VISIBLE);
            themeManager.applyBackgroundFontColor(txtTo);
        }
    }

    /**
     * Location names in list order, so picker value i matches locations.get(i); gives null for a
     * null or empty list.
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

    /**
     * When every label shows its caption, the title is empty and no type is chosen, the full list
     * is shown again locally. Otherwise each unset field becomes null (the location becomes "",
     * which getEventLocation turns into null), and the date labels are converted from "MMM dd
     * yyyy" to "MM/dd/yyyy"; with only a To date set, just the member id and the to date are sent.
     */
    private void filterEvents() {
        if (getText(txtEventTitle).equalsIgnoreCase("")
                && getText(txtEventLocation).equalsIgnoreCase(EVENT_LOCATION)
                && getText(txtFrom).equalsIgnoreCase(DATE_FROM)
                && getText(txtTo).equalsIgnoreCase(DATE_TO)
                && selectedTypeIndex == -1) {
            refreshUiList();
        } else {
            String eventTitle, eventLocation, dateFrom, dateTo;

            if (getText(txtEventTitle).equalsIgnoreCase("")) {
                eventTitle = null;
            } else {
                eventTitle = getText(txtEventTitle);
            }

            if (getText(txtEventLocation).equalsIgnoreCase(EVENT_LOCATION)) {
                eventLocation = "";
            } else {
                eventLocation = getText(txtEventLocation);
            }

            if (getText(txtFrom).equalsIgnoreCase(DATE_FROM)) {
                dateFrom = null;
            } else {
                dateFrom = getText(txtFrom);
            }

            if (getText(txtTo).equalsIgnoreCase(DATE_TO)) {
                dateTo = null;
            } else {
                dateTo = getText(txtTo);
            }

            UpcomingEventCriteria upcomingEventCriteria = new UpcomingEventCriteria();
            upcomingEventCriteria.setMemberId(getMemberId());
            // The label's name is not looked up: the id comes from locations at
            // locationIndexSelected, so the index and the label must refer to the same location.
            upcomingEventCriteria.setEventLocationId(getEventLocation(eventLocation));
            upcomingEventCriteria.setEventTitle(eventTitle);
            if (dateFrom != null) {
                upcomingEventCriteria.setFromDate(Utilities.getFormattedDate(dateFrom, "MMM dd yyyy", "MM/dd/yyyy"));
            }
            if (dateTo != null) {
                upcomingEventCriteria.setToDate(Utilities.getFormattedDate(dateTo, "MMM dd yyyy", "MM/dd/yyyy"));
            }
            if (selectedTypeIndex != -1) {
                // eventTypes is in the same order as the picker, so the index maps straight to the
                // chosen type.
                EventType eventType = eventTypes.get(selectedTypeIndex);
                upcomingEventCriteria.setEventType(eventType.getEventTypeId());
            }
            showLoader();
            eventManager.getUpComingEventsByFilter(upcomingEventCriteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    // The list is emptied before the validity test, so a failed request leaves it
                    // empty.
                    adapterUpcomingEvents.clearList();
                    if (response.isValid()) {
                        // loadUpComingEvents replaces events with the filtered results; putting
                        // the saved list back keeps events as the full list that clearing the
                        // filters shows again.
                        ArrayList<Event> allEvents = getEvents();
                        loadUpComingEvents(response);
                        setEvents(allEvents);
                    }
                }
            });
        }
    }

    /**
     * Returns null for a null or empty name, so the criteria carry no location; otherwise it
     * returns the id of the location at locationIndexSelected, passed through Integer.valueOf.
     */
    private Integer getEventLocation(String eventLocation) {
        return eventLocation != null && !eventLocation.isEmpty() ? Integer.valueOf(locations.get(locationIndexSelected).getLocationId()) : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The events are reloaded on every resume, which also resets the list after coming back
        // from the details screen; before the screen is built, the properties' answer loads them.
        if (adapterUpcomingEvents != null) {
            getUpComingEventsWithMemberReservations();
        }
    }

    /**
     * On a press on the root or the list, it closes the date and location panels, the search panel
     * and the keyboard; the type picker shares the location panel, so it disappears too. Returns
     * false so the press still reaches the view's own scroll and click handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            hideDatePicker();
            hideLocationPicker();
            hideSearchBar();
            hideKeyboard();
        }
        return false;
    }

    public int getLastSelectedIndex() {
        return lastSelectedIndex;
    }

    public void setLastSelectedIndex(int lastSelectedIndex) {
        this.lastSelectedIndex = lastSelectedIndex;
    }

    public ArrayList<EventType> getEventTypes() {
        return eventTypes;
    }

    public void setEventTypes(ArrayList<EventType> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public boolean isTypePicker() {
        return typePicker;
    }

    public void setTypePicker(boolean typePicker) {
        this.typePicker = typePicker;
    }

    public String getEventTypeSelected() {
        return eventTypeSelected;
    }

    public void setEventTypeSelected(String eventTypeSelected) {
        this.eventTypeSelected = eventTypeSelected;
    }

    /**
     * Fetches the description for the event's id and opens it in an offline web page screen titled
     * with the event's name. The loader is hidden on any answer, and a null, empty or invalid
     * answer opens nothing.
     */
    private void handleNSConnectEvent(final Event event){
        showLoader();

        SideMenuItemManager sideMenuItemManager = new SideMenuItemManager(getActivity());
        sideMenuItemManager.getNSConnectEventDescription(event.getEventId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();

                if (response != null && response.getResponse() != null && response.isValid()){
                    replaceFragment(OfflineContentWebPageFragment.newInstance(new GeneralDetails(event.getEventName(), (String)response.getResponse())));
                }
            }
        });
    }
}
