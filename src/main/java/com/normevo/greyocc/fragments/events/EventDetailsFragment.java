/*
 * Shows one event's details and lets the member choose schedule days and a seating time before
 * moving on to a reservation screen. onCreate reads the arguments: the event JSON or its id, the
 * navigation source, optional seating times and the member's reservations. onViewCreated then
 * fetches the full event detail by id. That response fills the seating-count map, binds the views
 * and requests the site's event properties, which decide the reserve button state and whether to
 * show an existing-reservation alert. Selection state is shared between fields (listSelectDays,
 * eventSeating, eventReservation, isForcedSchedule, reserveButtonHidded) and the selected flags on
 * the event's own schedule and seating objects. The two drop-down pop-ups change that state, and
 * manageValidSeating and getAvailableCount read it.
 */
package com.normevo.greyocc.fragments.events;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.events.EventManager;
import com.normevo.greyocc.dao.events.EventProperties;
import com.normevo.greyocc.dao.events.EventReservation;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.ImageInfo;
import com.normevo.greyocc.model.event.Event;
import com.normevo.greyocc.model.event.EventDetail;
import com.normevo.greyocc.model.event.EventSchedule;
import com.normevo.greyocc.model.event.EventSeating;
import com.normevo.greyocc.model.event.EventSeatingCounts;
import com.normevo.greyocc.utils.SeatingCountsComparator;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.EventScheduleBinder;
import com.normevo.greyocc.viewbinders.SeatingScheduleBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;

/***
 * Accepts two variables of event and event seating. Event is needed when navigated from upcoming and past events
 * whereas in fragment event activities are displayed we need both event and event seating variables
 */

@ Instrumented
public class EventDetailsFragment extends BaseFragment implements View.OnClickListener, OnItemClickCallback {
    // Root view inflated in onCreateView; ButterKnife binds the annotated fields against it, so
    // those fields stay null until onCreateView has run.
    View view;
    // Created in onCreate with the activity. Every server load here (event detail, event
    // properties, published reservations) goes through it and returns through an OnFetchData
    // callback, where the loader is hidden before the response is checked.
    EventManager eventManager;
    // Reserve label when eventReservation has no positive id; the "Next" label below is used once
    // an existing reservation (positive id) is being shown.
    private final String RESERVE_BUTTON_TEXT = "Reserve";
    private final String RESERVED_BUTTON_TEXT = "Next";
    // Set by ifSeatingCapacityFull when the selected seating has no available places and the event
    // allows online wait-listing.
    private final String WAITING_BUTTON_TEXT = "Reservation Details";
    // The two capacity messages below are shown only by ifSeatingCapacityFull, the first for
    // wait-listable events and the second when the button is hidden instead.
    private final String WAITINGLIST_MESSAGE = "Event Capacity is Full. Reservation will be added to Waiting List.";
    private final String CAPACITY_FULL_MESSAGE = "Event Capacity is Full. You can not make reservation.";
    // All bound views below are looked up by id in fragment_event_details; a missing id there
    // makes ButterKnife.bind fail in onCreateView.
    @BindView (R.id.scrollView)
    ScrollView scrollView;
    @BindView (R.id.imgEvent)
    ImageView imgEvent;
    @BindView (R.id.txtEventName)
    AnyTextView txtEventName;
    @BindView (R.id.edtEventDetails)
    AnyTextView edtEventDetails;
    @BindView (R.id.txtSchedule)
    AnyTextView txtSchedule;
    @BindView (R.id.txtSeatings)
    AnyTextView txtSeatings;
    @BindView (R.id.txtFullTextView)
    AnyTextView txtFullTextView;
    @BindView (R.id.txtEventLocation)
    AnyTextView txtEventLocation;
    @BindView(R.id.txtAvailable)
    AnyTextView txtAvailable;
    @BindView (R.id.txtLblStatus)
    AnyTextView txtLblStatus;
    // The reserve button is bound to the txtLoadReservationDetails id, and onClick routes that id
    // to handleEventDetailsNavigation.
    @BindView(R.id.txtLoadReservationDetails)
    AnyButtonView btnReserve;
    @BindView(R.id.linTwoButtons)
    LinearLayout linTwoButtons;

    @BindView (R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.linH2)
    LinearLayout linH2;
    // Hint image shown only while the scroll view is scrolled away from the top; see the scroll
    // listener in setEventListeners.
    @BindView(R.id.viewScroll)
    ImageView viewScroll;
    @BindView(R.id.txtViewReservations)
    AnyButtonView txtViewReservations;
    @BindView(R.id.linH2InfoBackgorund)
    LinearLayout linH2InfoBackgorund;
    // Both adapters are rebuilt each time their pop-up opens, and the pop-up item click handlers
    // read the tapped item from them by index.
    ArrayListAdapter<EventSchedule> adapterEventSchedules;
    ArrayListAdapter<EventSeating> adapterEventSeatings;
    // Null until loadEventProperties answers with a valid response; applyEventProperties,
    // populateExistingReservation and handleEventDetailsNavigation read it.
    private EventProperties eventProperties;
    // The reservation being built or shown. It starts empty in onCreate, gets the event and member
    // ids in bindViews, may be replaced by onItemClicked or populateExistingReservation, and is
    // serialized into the next screen's arguments.
    private EventReservation eventReservation;
    // Currently chosen seating. getAvailableCount matches seating counts against this field's
    // seating id, and the seatings pop-up compares taps against it.
    private EventSeating eventSeating;
    private Event event;
    // Days chosen for the reservation. setListSelectDays rebuilds it as a new filtered list, the
    // days pop-up adds and removes entries directly, and the reservation overload of
    // loadEventTimeSelections assigns the reservation's own list.
    private ArrayList<EventSchedule> listSelectDays;
    // Parsed in onCreate from the "key_event_reservations" argument; null when that argument is
    // absent. A non-empty list lets applyEventProperties offer the member an existing reservation.
    private ArrayList<EventReservation> memberEventReservations;
    // popupWindow lists schedule days and popupWindowSeatings lists seating times; opening one
    // from onClick first dismisses the other, so at most one is showing.
    PopupWindow popupWindow, popupWindowSeatings;
    // Raw id from the arguments, parsed to an int only when no event object was passed.
    String eventId;
    private ArrayList<EventSeating> eventSeatingArrayList;
    // Set true in onCreate only when both seating start and end time arguments exist;
    // getSelectedSeating then picks the seating whose start and end strings equal these values
    // instead of the first selected one.
    private boolean fromActivities=false;
    private String startTimeFromActivities="";
    private String endTimeFromActivities="";

    public boolean isFromActivities() {
        return fromActivities;
    }

    public void setFromActivities(boolean fromActivities) {
        this.fromActivities = fromActivities;
    }

    public String getStartTimeFromActivities() {
        return startTimeFromActivities;
    }

    public void setStartTimeFromActivities(String startTimeFromActivities) {
        this.startTimeFromActivities = startTimeFromActivities;
    }

    public String getEndTimeFromActivities() {
        return endTimeFromActivities;
    }

    public void setEndTimeFromActivities(String endTimeFromActivities) {
        this.endTimeFromActivities = endTimeFromActivities;
    }

    // Returns the live map itself, so changes a caller makes to it are seen by later grouping in
    // populateEventSeatingCounts.
    public HashMap<Integer, ArrayList<EventSeatingCounts>> getSeatingCounts() {
        return seatingCounts;
    }

    public void setSeatingCounts(HashMap<Integer, ArrayList<EventSeatingCounts>> seatingCounts) {
        this.seatingCounts = seatingCounts;
    }

    // Seating counts grouped by seating id, filled by populateEventSeatingCounts after each detail
    // load.
    private HashMap<Integer, ArrayList<EventSeatingCounts>> seatingCounts = new HashMap<>();
    // While false, applyEventProperties skips the existing-reservation alert and goes straight to
    // the capacity check; onItemClicked sets it true again for a new reservation.
    private boolean showDialog=true;

    /***
     * Navigation source
     *  1 for deep linking
     *  2 for normal flow
     */
    private int navigationFrom=2;
    // Latched true by manageValidSeating when it leaves the reserve button invisible. Nothing in
    // this class sets it back to false, and applyEventProperties and ifSeatingCapacityFull only
    // make the button visible while it is false.
    private boolean reserveButtonHidded = false;
    // Returns an instance with no arguments; the caller must still set the arguments bundle,
    // because onCreate reads from getArguments() without a null check.
    public static BaseFragment newInstance() {
        return new EventDetailsFragment();
    }


    // Reads all navigation input from the arguments before any view exists, so the event,
    // navigation source, seating times and member reservations are ready when loadEventDetails
    // runs.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventManager=new EventManager(getActivity());
        eventReservation = new EventReservation();
        // When this key is absent the string is null, gson yields a null event, and
        // loadEventDetails falls back to parsing eventId.
        String eventObject=getArguments().getString(Constants.KEY_EVENT);
        eventId=getArguments().getString(Constants.KEY_EVENT_ID);
        // Without KEY_FROM the navigation source keeps its default of 2.
        if(getArguments().containsKey("KEY_FROM")){
            setNavigationFrom(getArguments().getInt("KEY_FROM"));
        }
        // Both time keys must be present; with only one of them the seating is still chosen by its
        // selected flag.
        if(getArguments().containsKey("key_event_seating_start_time") && getArguments().containsKey("key_event_seating_end_time")){
            setStartTimeFromActivities(getArguments().getString("key_event_seating_start_time"));
            setEndTimeFromActivities(getArguments().getString("key_event_seating_end_time"));
            setFromActivities(true);
        }
        setEvent( gson.fromJson(eventObject, Event.class));
        String listInStr = getArguments().getString("key_event_reservations");
        // The anonymous TypeToken subclass keeps the generic type, so gson builds EventReservation
        // objects rather than plain maps inside the list.
        Type listType = new TypeToken<ArrayList<EventReservation>>() {
        }.getType();
        setMemberEventReservations(gson.fromJson(listInStr, listType));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        view = inflater.inflate(R.layout.fragment_event_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    // Views are prepared and listeners set before the detail request starts, so nothing depends on
    // the data having arrived.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setEventListeners();
        loadEventDetails();
    }

    /***
     *
     * In some cases we do not have event. All we have is event Id. we will download event detail object and then we will bind views
     *
     */
    private void loadEventDetails(){
        // Each branch ends up fetching the full detail by id; the event passed in only supplies
        // its id and status.
        try{
            if(getEvent()!=null){
                // For events needing no registration, the view-reservations button is labelled and
                // hidden before the detail arrives; bindViews later keeps it hidden for that
                // status.
                if(getEvent().getStatus()!=null && getEvent().getStatus()== Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED){
                    txtViewReservations.setText("View Reservations");
                    txtViewReservations.setVisibility(View.GONE);
                    getEventDetails(getEvent().getEventId());
                }else{
                    if(registrationAllowCheckMsg()!=null ){
                        getEventDetails(getEvent().getEventId());
                    }else{
                        getEventDetails(getEvent().getEventId());
                    }
                }
            }else{
                // No event object was passed; a non-numeric eventId throws NumberFormatException
                // here, which the catch only prints, and nothing is loaded.
                getEventDetails(Integer.parseInt(eventId));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // Runs when the registration-message dialog is closed. A no-registration event keeps its
    // button visible but disabled, showing the label applyEventProperties set; for any other
    // blocked event the button is removed from the layout.
    private void disableReservation() {
        if(getEvent().getStatus()==Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED){
            btnReserve.setEnabled(false);
        }else{
            btnReserve.setVisibility(View.GONE);

        }
    }

    // Only EventReservation objects are handled; anything else passed to this callback is ignored.
    @Override
    public void onItemClicked(Object object) {
        if(object instanceof EventReservation){
            // A positive id means a saved reservation, which is shown directly; otherwise the
            // object is taken as the new draft, normal flow is forced and the details are reloaded
            // so the alert logic runs again.
            if(((EventReservation)object).getReservationId()>0){
                populateExistingReservation((EventReservation)object);
            }else{
                showDialog=true;
                setNavigationFrom(2);
                setEventReservation((EventReservation)object);
                loadEventDetails();
            }
        }
    }

    // Every click target shares the single onClick handler, which dispatches on the view id.
    @Override
    protected void setEventListeners() {
        txtSchedule.setOnClickListener(this);
        txtSeatings.setOnClickListener(this);
        btnReserve.setOnClickListener(this);
        imgEvent.setOnClickListener(this);
        txtViewReservations.setOnClickListener(this);
        // The observer fires for each scroll change of the outer scroll view and only toggles the
        // scroll hint.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                try{
                // Logs the vertical offset on every scroll event.
                int scrollY = scrollView.getScrollY(); //for verticalScrollView
                Log.e("Scrolling", "" + scrollY);
                // At offset 0 the hint is made INVISIBLE, which keeps its space in the layout; any
                // other offset shows it.
                if (scrollY == 0){
                    if (viewScroll.getVisibility() == View.VISIBLE){
                        viewScroll.setVisibility(View.INVISIBLE);
                    }
                }else {
                    viewScroll.setVisibility(View.VISIBLE);
                }
                }catch (Exception e){
                }

            }
        });

    }

    // Colours, fonts and shape backgrounds all come from the current theme; called by the base
    // fragment, so the view fields must already be bound.
    @Override
    protected void applyFragmentTheme() {
        themeManager.applySecondaryColor(linH2);
        themeManager.applySecondaryFontColor(txtEventLocation);
        themeManager.applySecondaryFontColor(txtLblStatus);
        ArrayList<Object> listTextViewsB1 = new ArrayList<>();
        themeManager.applyGroupB1TextStyle(listTextViewsB1);
        themeManager.applyH1TextStyle(txtEventName);
        themeManager.applyBackgroundFontColor(txtEventName);

        themeManager.applyPrimaryFontColor(edtEventDetails);
        themeManager.applySecondaryFontColor(txtSchedule);
        themeManager.applySecondaryFontColor(txtSeatings);
        themeManager.applySecondaryFontColor(txtFullTextView);
        themeManager.applyDividerColor(viewDivider);
        themeManager.setShapeBackgroundColor(txtViewReservations.getBackground(), "#00000000");
        themeManager.setShapeBackgroundColorEditText(txtViewReservations.getBackground(), theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtFullTextView.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtSchedule.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtSeatings.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(btnReserve.getBackground());
        themeManager.applyPrimaryFontColor(btnReserve);

        // The down arrow marks the schedule and seating labels as drop-downs; onClick swaps it for
        // an up arrow while a pop-up is open, and the dismiss handlers put it back.
        Drawable img;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow);
        } else {
            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow);
        }
        themeManager.getColoredDrawable(img);
        setViewDrawablesLTRB(txtSchedule, null, null, img, null);
        setViewDrawablesLTRB(txtSeatings, null, null, img, null);
        themeManager.setShapeBackgroundColor(linH2InfoBackgorund.getBackground(), theme.getPalette().getPrimaryColor().getColorCode());
        themeManager.applyH2ViewStyle(linH2InfoBackgorund);

    }

    // Tells the shared bottom menu which screen is active, using this class's simple name.
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(EventDetailsFragment.class.getSimpleName());
    }

    // Pop-ups are attached to their anchor views' window, so they are dismissed before the
    // fragment's views are torn down.
    @Override
    public void onDestroyView() {
        if (popupWindowSeatings != null) {
            popupWindowSeatings.dismiss();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroyView();
    }


    // Fixes the title to "Event Reservation", hides the right icon, and removes the title's click
    // action and compound drawables so the title cannot open anything here.
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Event Reservation");
        // Clears any title click listener left by another screen.
        getCustomTopBar().getTitleText().setOnClickListener(null);
        setViewDrawablesLTRB(getCustomTopBar().getTitleText(), null, null, null, null);
    }

    @Override
    public void onClick(View v) {
        // Debounces taps: a click within the base fragment's repeat window is dropped, otherwise
        // the time is recorded before handling.
        if(!clickedAgain()) {
            setmLastClickTime(getSystemClockTime());
            switch (v.getId()) {
                case R.id.imgEvent:
                    loadEventPicture();
                    break;
                case R.id.txtLoadReservationDetails:
                    handleEventDetailsNavigation();
                    break;
                // The schedule label toggles its pop-up; a second tap while open only dismisses
                // it.
                case R.id.txtSchedule:
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        if (popupWindowSeatings != null && popupWindowSeatings.isShowing()) {
                            popupWindowSeatings.dismiss();
                        }
                        // The days pop-up opens only when the event has more than one schedule,
                        // since a single day leaves nothing to choose.
                        if (event.getEventDetail().getEventSchedules() != null && event.getEventDetail().getEventSchedules().size() > 1) {
                            Drawable img;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow);
                            } else {
                                img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow);
                            }
                            themeManager.getColoredDrawable(img);
                            setViewDrawablesLTRB(txtSchedule, null, null, img, null);

                            // With an enforced schedule the pop-up lists only the days in
                            // listSelectDays; otherwise it lists every event schedule.
                            if(!isForcedSchedule){
                                showSelectionDates(getEvent().getEventDetail().getEventSchedules(), txtSchedule);
                            }else{
                                showSelectionDates(getListSelectDays(), txtSchedule);
                            }

                        }
                    }
                    break;

                // Same toggle as the schedule label, but for seating times, opening only when
                // there is more than one seating.
                case R.id.txtSeatings:
                    if (popupWindowSeatings != null && popupWindowSeatings.isShowing()) {
                        popupWindowSeatings.dismiss();
                    } else {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        if (event.getEventDetail().getEventSeatings() != null && event.getEventDetail().getEventSeatings().size() > 1) {
                            Drawable img;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow);
                            } else {
                                img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow);
                            }
                            themeManager.getColoredDrawable(img);
                            setViewDrawablesLTRB(txtSeatings, null, null, img, null);

                            showTimings(event.getEventDetail().getEventSeatings(), txtSeatings);
                        }
                    }
                    break;
                // Requests the published reservations for this event, the selected seating and the
                // current member; when the response is not valid, only the loader is hidden and
                // nothing is shown.
                case R.id.txtViewReservations:
                    hideAllPopUpWindows();
                    showLoader();

                        // getEventSeating() must not be null here; it is set once
                        // loadEventTimeSelections has run for the loaded event.
                        eventManager.loadPublishedReservations(getEvent().getEventId(), getEventSeating().getSeatingId(), getMember().getMemberId(), new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                hideLoader();
                                if(response.isValid()){
                                    ArrayList<EventReservation> eventReservations= (ArrayList<EventReservation>) response.getResponse();
                                    handleEventReservation(eventReservations);
                                }
                            }
                        });

                    break;
            }
        }
    }

    // Copies the current seating and days into eventReservation, then passes the event, the
    // reservation and the properties as JSON to the next screen, together with the available count
    // computed for that seating and those days.
    private void handleEventDetailsNavigation() {
        hideAllPopUpWindows();
        EventReservationScreen2Fragment eventReservationScreen2Fragment = new EventReservationScreen2Fragment();
        Bundle bundle = new Bundle();
        eventReservation.setEventSeating(getEventSeating());
        eventReservation.setEventSchedule(getListSelectDays());
        bundle.putString(Constants.KEY_EVENT, gson.toJson(getEvent()));
        bundle.putString("key_event_reservations", gson.toJson(eventReservation));
        bundle.putString("event_properties", gson.toJson(eventProperties));
        bundle.putInt("event_available_count", getAvailableCount(0));
        // This fragment is set as target so the next screen can reach it through
        // getTargetFragment.
        eventReservationScreen2Fragment.setTargetFragment(EventDetailsFragment.this,0);
        eventReservationScreen2Fragment.setArguments(bundle);
        replaceFragment(eventReservationScreen2Fragment);

    }

    // An empty or null result shows an info dialog; otherwise the list is passed as JSON to the
    // reservations list screen, with this fragment as its target.
    private void handleEventReservation(ArrayList<EventReservation> eventReservations) {

        if(eventReservations==null || eventReservations.isEmpty()){
            showInfoDialog("No reservations in Event.");
        }else{
            EventReservationsListFragment eventReservationsListFragment = new EventReservationsListFragment();
            Bundle args = new Bundle();
            args.putString("key_event_reservations", gson.toJson(eventReservations));
            eventReservationsListFragment.setArguments(args);
            eventReservationsListFragment.setTargetFragment(EventDetailsFragment.this, 0);
            replaceFragment(eventReservationsListFragment);
        }
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    // Lets the description text scroll inside the outer scroll view. Touching the text stops the
    // parent from intercepting touches; touching the scroll view allows interception again. Both
    // listeners return false, so normal touch handling continues.
    private void initViews() {
        edtEventDetails.setMovementMethod(new ScrollingMovementMethod());
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtEventDetails.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        edtEventDetails.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtEventDetails.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    // Null until setListSelectDays or loadEventTimeSelections has run, which is why callers check
    // for null.
    public ArrayList<EventSchedule> getListSelectDays() {
        return listSelectDays;
    }

    // Builds a new list from the given schedules. The parameter shadows the field, so the loop
    // reads the argument while adding to the fresh field. For each day it sets the selected flag
    // to match whether the day was kept. Example: not forced, three future days with only the
    // second already selected and the seating not yet past for any of them gives a list holding
    // only the second day. A null argument or a failure in the loop leaves the list partly built
    // or empty, and the exception is only printed.
    public void setListSelectDays(ArrayList<EventSchedule> listSelectDays) {
        this.listSelectDays = new ArrayList<>();
        try{
            // Enforcing the entire schedule makes every later call keep all reachable days; this
            // flag is only ever set to true in this class.
            if(getEvent()!=null && getEvent().getEventDetail()!=null && getEvent().getEventDetail().getEnforceResForEntireSchedule()){
                isForcedSchedule=true;
            }
            // The seating is looked up again here rather than read from the field, because
            // loadEventTimeSelections calls this method before setEventSeating; an empty seating
            // list makes getSelectedSeating throw into the catch below.
            EventSeating eventSeating= new EventSeating();
            eventSeating=getSelectedSeating(getEvent().getEventDetail().getEventSeatings());
            for (EventSchedule es : listSelectDays) {
                // Outside forced mode, a day whose date has passed is simply deselected and left
                // out.
                if (es.isDatePassed() && !isForcedSchedule) {
                    es.setSelected(false);
                } else {
                   // Forced mode keeps and selects every day on which the chosen seating's end
                   // time has not yet passed, including days isDatePassed reports, because the
                   // first check is skipped when forced.
                   if(isForcedSchedule){
                        if (eventSeating != null && !Utilities.isDateTimePassed(eventSeating.getEndTime(), es.getScheduleDate())) {
                            es.setSelected(true);
                            this.listSelectDays.add(es);
                        }
                    }else {
                       // Days still reachable keep only their current selection, so a user's
                       // earlier deselection survives the rebuild.
                       if (eventSeating != null && !Utilities.isDateTimePassed(eventSeating.getEndTime(), es.getScheduleDate())) {
                           if (es.isSelected()) {
                               this.listSelectDays.add(es);
                           }
                       } else {
                           // When the seating has passed for this day, it is still kept and
                           // selected if the event has exactly one schedule and at least one
                           // seating; otherwise it is deselected and left out.
                           if (getEvent()!=null && getEvent().getEventDetail()!=null && getEvent().getEventDetail().getEventSchedules() != null && getEvent().getEventDetail().getEventSchedules().size() == 1 && getEvent().getEventDetail().getEventSeatings().size() > 0) {
                               es.setSelected(true);
                               this.listSelectDays.add(es);
                           } else {
                               es.setSelected(false);
                           }
                       }
                   }
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    boolean isForcedSchedule=false;


    // Counts selected flags rather than the list size, since a list taken from an existing
    // reservation may hold unselected days; null or empty gives 0.
    public int getSelectedDaysCount() {
        int count = 0;
        if (getListSelectDays() != null && getListSelectDays().size() > 0) {
            for (EventSchedule es : getListSelectDays()) {
                if (es.isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    public EventProperties getEventProperties() {
        return eventProperties;
    }

    public void setEventProperties(EventProperties eventProperties) {
        this.eventProperties = eventProperties;
    }

    public EventSeating getEventSeating() {
        return eventSeating;
    }

    public void setEventSeating(EventSeating eventSeating) {
        this.eventSeating = eventSeating;
    }

    public EventReservation getEventReservation() {
        return eventReservation;
    }

    // Replaces the whole reservation reference; later copies into it, such as in
    // handleEventDetailsNavigation, go to the new object.
    public void setEventReservation(EventReservation eventReservation) {

        this.eventReservation = eventReservation;
    }

    public ArrayList<EventReservation> getMemberEventReservations() {
        return memberEventReservations;
    }

    public void setMemberEventReservations(ArrayList<EventReservation> memberEventReservations) {
        this.memberEventReservations = memberEventReservations;
    }

    // Fetches the full event. On a valid, non-null result it replaces the current event, groups
    // seating counts, binds all views including time selections, and then explains any block on
    // registration. An invalid or empty response only hides the loader.
    private void getEventDetails(final int eventId) {
        showLoader();
        eventManager.loadEventDetail(eventId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if(response.isValid()){
                    Event eventReservationDetails= (Event) response.getResponse();
                    if(eventReservationDetails!=null){
                        setEvent(eventReservationDetails);
                        populateEventSeatingCounts();
                        bindViews(true);
                        // The extra checks skip the no-registration case, whose reason text is "No
                        // Registration Required"; for any other reason the message is shown, and
                        // closing it disables reservation.
                        if(registrationAllowCheckMsg()!=null && !registrationAllowCheckMsg().equals("No Registration Required") && getEvent().getStatus()!=Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED){
                            showInfoDialog(registrationAllowCheckMsg(), new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object object) {
                                    disableReservation();
                                }
                            });
                        }
                    }
                }

            }
        });
    }

    // Groups the event's seating counts into seatingCounts by seating id. Example: entries with
    // seating ids 4, 4 and 7 give {4: [first, second], 7: [third]}.
    private void populateEventSeatingCounts() {
        //groups the event seating counts by seating id
        if(getEvent().getEventDetail().getEventSeatingCounts()!=null){
            // Entries are appended to any list already present for the same seating id.
            for(EventSeatingCounts eventSeatingCounts:getEvent().getEventDetail().getEventSeatingCounts()){
                int sId=eventSeatingCounts.getSeatingId();
                if(seatingCounts.get(sId)!=null){
                    ArrayList<EventSeatingCounts> seatings= seatingCounts.get(sId);
                    seatings.add(eventSeatingCounts);
                    seatingCounts.put(sId,seatings);
                }else{
                    ArrayList<EventSeatingCounts> seatings=new ArrayList<>();
                    seatings.add(eventSeatingCounts);
                    seatingCounts.put(sId,seatings);
                }
            }
        }

    }

    // Fills the screen from the current event. Errors anywhere, such as a missing event detail,
    // stop the remaining binding and are only logged, so later steps, like hiding the seating
    // label, may not run.
    private void bindViews(boolean loadTimings) {
        try {
            Event event = getEvent();
            // The picture loads only if the view is bound, the event has a picture and the Picasso
            // instance exists; the placeholder shows until the image arrives.
            if (imgEvent != null && event.getEventPicture() != null && Utilities.picasso(getActivity()) != null) {
                Utilities.picasso(getActivity()).load(event.getEventPicture().getImageInfo())
                        .placeholder(R.drawable.ic_events_place_holder)
                        .into(imgEvent);
            }

            txtEventLocation.setText(event.getLocationName());
            txtEventName.setText(event.getEventName());
            String content="";
            // The detail text source follows the app setting: 1 uses the plain description, 2 uses
            // the publish page HTML, and any other value leaves the content empty. With 2, Jsoup
            // parses the page and the body element's HTML is passed on for formatted display.
            if(prefHelper.getSettingsConfiguration().getEventDetailsType()==1){
                if(event.getDescription()!=null && !event.getDescription().isEmpty()){
                    content=event.getDescription();
                }

            }else if(prefHelper.getSettingsConfiguration().getEventDetailsType()==2){
                if(event.getEventDetail().getPublishPage()!=null && !event.getEventDetail().getPublishPage().isEmpty()){
                    content=Jsoup.parse(event.getEventDetail().getPublishPage()).body().toString();
                }
            }
            Utilities.showHtmlFormattedString(edtEventDetails,content);
            // The draft reservation always carries the current event and the signed-in member.
            eventReservation.setEventId(event.getEventId());
            eventReservation.setMemberId(Configuration.getInstance().getMember().getMemberId());
            // Event properties, and with them the reserve button logic in applyEventProperties,
            // are loaded only when the event has a site id.
            if(event.getSiteId()!=null){
                getEventPropertiesFromServer();
            }


            //we can only view reservation if the event is allowing us to and if the status of event is not set to No Registration Required
           if(!getEvent().getIsPublishReservationsOnline() || getEvent().getStatus()==Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED){
               // Online publishing must be on and the status must not be no-registration for the
               // reservations list to be offered.
               txtViewReservations.setVisibility(View.GONE);
            }else {
               txtViewReservations.setVisibility(View.VISIBLE);
            }
            // Time selections are rebuilt only when asked, because they reset the chosen days and
            // seating.
            if(loadTimings){
                loadEventTimeSelections(event);

            }

            // Hiding the seating label when times are not shown leaves only the days selector.
            if(!getEvent().getShowSeatingTime()){
                txtSeatings.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(EventDetailsFragment.class.getSimpleName(), "Event Crashing Cached");
        }

    }


    // Chooses one of four layouts from the multi-day flag and the seating count, sets the chosen
    // days and seating, applies matching labels, and validates the reserve button. A missing event
    // detail skips everything, including the available-count label.
    private void loadEventTimeSelections(Event event) {
        EventDetail eventDetail = event.getEventDetail();
        if (eventDetail != null) {
            // Days are computed before the seating field is set; setListSelectDays finds its own
            // seating through getSelectedSeating, so both use the same choice.
            setListSelectDays(eventDetail.getEventSchedules());
            setEventSeating(getSelectedSeating(eventDetail.getEventSeatings()));
            setEventSeatingArrayList(eventDetail.getEventSeatings());
            // Multi-day with a single seating: the days selector shows the selected-day count, and
            // the seating label loses its arrow because there is nothing to choose.
            if (eventDetail.getIsMultiDayEvent() && eventDetail.getEventSeatings().size() < 2) {
                txtFullTextView.setVisibility(View.GONE);
                linTwoButtons.setVisibility(View.VISIBLE);
                txtSchedule.setText(getSelectedDaysCount() + " Days selected");
                setViewDrawablesLTRB(txtSeatings, null, null, null, null);
                txtSeatings.setText(getEventSeating().getStartTime() + "-" + getEventSeating().getEndTime());
                getEventSeating().setSelected(true);
                manageValidSeating(eventDetail.getEventSeatings(), getListSelectDays());
            } else if (!eventDetail.getIsMultiDayEvent() && eventDetail.getEventSeatings().size() > 1) {
                // Single day with several seatings: the date replaces the days selector, without
                // an arrow, and the seating stays selectable.
                linTwoButtons.setVisibility(View.VISIBLE);
                txtFullTextView.setVisibility(View.GONE);
                setViewDrawablesLTRB(txtSchedule, null, null, null, null);
                // The first schedule's MM/dd/yyyy date is shown as abbreviated month, day and
                // year; this branch needs at least one schedule.
                txtSchedule.setText(Utilities.getFormattedDate(eventDetail.getEventSchedules().get(0).getScheduleDate(), "MM/dd/yyyy", "MMM dd, yyyy"));
                getEventSeating().setSelected(true);
                txtSeatings.setText(getEventSeating().getStartTime() + "-" + getEventSeating().getEndTime());
                manageValidSeating(eventDetail.getEventSeatings(), getEvent().getEventDetail().getEventSchedules());
            } else if (eventDetail.getIsMultiDayEvent() && eventDetail.getEventSeatings().size() > 1) {
                // Multi-day with several seatings: both the days count and the seating time are
                // selectable.
                linTwoButtons.setVisibility(View.VISIBLE);
                txtFullTextView.setVisibility(View.GONE);
                txtSchedule.setText(getSelectedDaysCount() + " Days selected");
                getEventSeating().setSelected(true);
                txtSeatings.setText(getEventSeating().getStartTime() + "-" + getEventSeating().getEndTime());
                manageValidSeating(eventDetail.getEventSeatings(), getListSelectDays());
            } else if(!eventDetail.getIsMultiDayEvent() && eventDetail.getEventSeatings().size() < 2){
                // Single day and single seating: one full-width label replaces both selectors and
                // shows the weekday and date, plus the time when seating times are shown.
                linTwoButtons.setVisibility(View.GONE);
                txtFullTextView.setVisibility(View.VISIBLE);
                if(getEvent().getShowSeatingTime()){
                    txtFullTextView.setText(Utilities.getFormattedDate(eventDetail.getEventSchedules().get(0).getScheduleDate(), "MM/dd/yyyy", "EEEE, MMM dd") + " at " + getEventSeating().getStartTime() + "-" + getEventSeating().getEndTime());
                }else{
                    txtFullTextView.setText(Utilities.getFormattedDate(eventDetail.getEventSchedules().get(0).getScheduleDate(), "MM/dd/yyyy", "EEEE, MMM dd"));
                }

                getEventSeating().setSelected(true);
                manageValidSeating(eventDetail.getEventSeatings(), getEvent().getEventDetail().getEventSchedules());
            }
            // The label reflects the days and seating just chosen.
            setAvailableCountLabel();
        }

    }

    // Picks the seating to preselect. When arriving from activities it matches the passed start
    // and end times exactly; otherwise it takes the first seating flagged selected. With no match,
    // or when the loop throws (for example on a null time string), it falls back to the first
    // seating. An empty list makes that fallback throw IndexOutOfBoundsException to the caller.
    private EventSeating getSelectedSeating(ArrayList<EventSeating> eventSeatings){
        try{
            for(EventSeating eventSeating:eventSeatings){
                if(isFromActivities()){
                    if(eventSeating.getStartTime().equals(getStartTimeFromActivities()) && eventSeating.getEndTime().equals(getEndTimeFromActivities())){
                        return eventSeating;
                    }
                }else{
                    if(eventSeating.isSelected()){
                        return eventSeating;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return eventSeatings.get(0);
    }



    /**
     * Disabling Reserve Button based on the selection made
     *
     * @param eventSeatings
     * @param listSelectDays
     */

    private void manageValidSeating(ArrayList<EventSeating> eventSeatings, ArrayList<EventSchedule> listSelectDays) {
        // Sets reserve button visibility from how many seatings and days are involved and whether
        // they are still reachable. Nothing changes when reservations are not allowed today. Any
        // exception leaves the button as it was.
        try{
            if(getEvent().getIsReservationAllowedToday()){
                // One seating on one day: a seating not yet past keeps the button. A past seating
                // hides it with a message when the day is today or earlier, and keeps it when the
                // day is later.
                if (eventSeatings.size() == 1 && listSelectDays.size() == 1) {
                    if (!eventSeatings.get(0).isSessionPast()) {
                        btnReserve.setVisibility(View.VISIBLE);
                    } else if (Utilities.getFormattedDateInDate(listSelectDays.get(0).getScheduleDate(), "MM/dd/yyyy", "MM/dd/yyyy").compareTo(Utilities.getDateFromCustomFormat(Calendar.getInstance().getTime(), "MM/dd/yyyy")) <= 0) {
                        btnReserve.setVisibility(View.INVISIBLE);
                        showInfoDialog("Event Seating time has already passed.");
                    } else {
                        btnReserve.setVisibility(View.VISIBLE);
                    }
                } else if (eventSeatings.size() > 1 && listSelectDays.size() > 1) {

                    // Several seatings over several days: forced schedules always allow reserving;
                    // otherwise the button appears only if at least one selected day is after
                    // today.
                    if (isForcedSchedule) {
                        btnReserve.setVisibility(View.VISIBLE);
                    } else {
                        btnReserve.setVisibility(View.INVISIBLE);
                        for (EventSchedule eventSchedule : listSelectDays) {
                            if (eventSchedule.isSelected() && Utilities.getFormattedDateInDate(eventSchedule.getScheduleDate(), "MM/dd/yyyy", "MM/dd/yyyy").compareTo(Utilities.getDateFromCustomFormat(Calendar.getInstance().getTime(), "MM/dd/yyyy")) > 0) {
                                btnReserve.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } else if (eventSeatings.size() == 1 && listSelectDays.size() > 1) {
                    // One seating over several days follows the same rule: forced shows the
                    // button, otherwise a selected future day is required.
                    if (isForcedSchedule) {
                        btnReserve.setVisibility(View.VISIBLE);
                    } else {
                        btnReserve.setVisibility(View.INVISIBLE);
                        for (EventSchedule eventSchedule : listSelectDays) {
                            if (eventSchedule.isSelected() && Utilities.getFormattedDateInDate(eventSchedule.getScheduleDate(), "MM/dd/yyyy", "MM/dd/yyyy").compareTo(Utilities.getDateFromCustomFormat(Calendar.getInstance().getTime(), "MM/dd/yyyy")) > 0) {
                                btnReserve.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (eventSeatings.size() > 1 && listSelectDays.size() == 1) {
                    // Several seatings on one day: the first selected seating decides. On today's
                    // date the button hides once that seating's end time has passed; on any other
                    // date it shows. With no selected seating the visibility is left unchanged.
                    for (EventSeating eventSeating : eventSeatings) {
                        if (eventSeating.isSelected()) {
                            if (Utilities.getFormattedDateInDate(listSelectDays.get(0).getScheduleDate(), "MM/dd/yyyy", "MM/dd/yyyy").compareTo(Utilities.getDateFromCustomFormat(Calendar.getInstance().getTime(), "MM/dd/yyyy")) == 0) {
                                if (Utilities.isDateTimePassed(eventSeating.getEndTime(), listSelectDays.get(0).getScheduleDate())) {
                                    btnReserve.setVisibility(View.INVISIBLE);
                                } else {
                                    btnReserve.setVisibility(View.VISIBLE);
                                }
                            } else {
                                btnReserve.setVisibility(View.VISIBLE);
                            }
                            // Only the first selected seating is considered.
                            break;
                        }
                    }
                } else {
                    // Any other combination, such as an empty list, hides the button.
                    btnReserve.setVisibility(View.INVISIBLE);
                }

                // Records the hidden state so later capacity and property checks do not show the
                // button again.
                if (btnReserve.getVisibility() == View.INVISIBLE) {
                    setReserveButtonHidded(true);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    // Restores labels from a reservation. Days and seating are taken from it directly, without the
    // filtering in setListSelectDays, and layout visibility and the reserve button are left
    // untouched.
    private void loadEventTimeSelections(EventReservation eventReservation) {
        EventDetail eventDetail = getEvent().getEventDetail();
        if (eventDetail != null) {
            // Assigns the reservation's own list, so the selected-day count reflects that
            // reservation's flags.
            listSelectDays = eventReservation.getEventSchedule();
            setEventSeating(eventReservation.getEventSeating());
            // Same four layouts as the event overload, with the reservation's seating times as
            // labels.
            if (eventDetail.getIsMultiDayEvent() && eventDetail.getEventSeatings().size() < 2) {
                txtSchedule.setText(getSelectedDaysCount() + " Days selected");
                setViewDrawablesLTRB(txtSeatings, null, null, null, null);
                txtSeatings.setText(eventReservation.getEventSeating().getStartTime() + "-" + eventReservation.getEventSeating().getEndTime());
            } else if (!eventDetail.getIsMultiDayEvent() && eventDetail.getEventSeatings().size() > 1) {
                txtSchedule.setText(Utilities.getFormattedDate(getListSelectDays().get(0).getScheduleDate(), "MM/dd/yyyy", "MMM dd, yyyy"));
                txtSeatings.setText(eventReservation.getEventSeating().getStartTime() + "-" + eventReservation.getEventSeating().getEndTime());
            } else if (eventDetail.getIsMultiDayEvent() && eventDetail.getEventSeatings().size() > 1) {
                txtSchedule.setText(getSelectedDaysCount() + " Days selected");
                txtSeatings.setText(eventReservation.getEventSeating().getStartTime() + "-" + eventReservation.getEventSeating().getEndTime());
            } else if(!eventDetail.getIsMultiDayEvent() && eventDetail.getEventSeatings().size() < 2){
                // With one seating on one day, the time is added only when seating times are
                // shown; otherwise the event's first schedule date is used.
                if(getEvent().getShowSeatingTime()){
                    txtFullTextView.setText(Utilities.getFormattedDate(getListSelectDays().get(0).getScheduleDate(), "MM/dd/yyyy", "EEEE, MMM dd") + " at " + eventReservation.getEventSeating().getStartTime() + "-" +eventReservation.getEventSeating().getEndTime());
                }else{
                    txtFullTextView.setText(Utilities.getFormattedDate(eventDetail.getEventSchedules().get(0).getScheduleDate(), "MM/dd/yyyy", "EEEE, MMM dd"));
                }
            }
            setAvailableCountLabel();
        }
    }

    // Runs when the days pop-up closes: restores the down arrow and refreshes the day count and
    // the available count, which both depend on the days just chosen.
    private void showSelectedDays() {
        Drawable img;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow);
        } else {
            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow);
        }
        themeManager.getColoredDrawable(img);
        setViewDrawablesLTRB(txtSchedule, null, null, img, null);

        // Always written as a count of selected days, even for a single-day event.
        txtSchedule.setText(getSelectedDaysCount() + " Days selected");
        setAvailableCountLabel();

    }

    // The count comes from getAvailableCount for the current seating and days.
    private void setAvailableCountLabel() {
        txtAvailable.setText("Available : " + getAvailableCount(0));
    }




    // Shows the seatings as a drop-down under the anchor. The list rows get this fragment as their
    // callback through SeatingScheduleBinder.
    private void showTimings(List<EventSeating> list, View anchor) {
        View morePopUp = ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_up_window_more, null);
        // The pop-up width comes from the x150dp dimension, and its height wraps the list.
        popupWindowSeatings = new PopupWindow(morePopUp, (int) getResources().getDimension(R.dimen.x150dp), ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listenerListView = (ScrollListenerListView) morePopUp.findViewById(R.id.listMenu);
        themeManager.applyListDividerColor(listenerListView);
        adapterEventSeatings = new ArrayListAdapter<EventSeating>(getActivity(), list, new SeatingScheduleBinder(getActivity(), this));
        listenerListView.setAdapter(adapterEventSeatings);
        listenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> av, View v, int index, long arg) {
                // Taps are ignored for no-registration events, so the seating cannot change there.
                if(getEvent()!=null && getEvent().getStatus()!=Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED){
                    EventSeating eventSeating = (EventSeating) adapterEventSeatings.getItem(index);
                    popupWindowSeatings.dismiss();


                    // Tapping the current seating only closes the pop-up; a different one updates
                    // the whole selection.
                    if (!(eventSeating.getSeatingId() == getEventSeating().getSeatingId())) {
                        for (EventSeating seating : event.getEventDetail().getEventSeatings()) {
                            if (seating.getSeatingId() == getEventSeating().getSeatingId()) {
                                seating.setSelected(false);
                                break;
                            }
                        }
                        // The new seating was not selected, since only one seating is flagged at a
                        // time here, so toggling selects it.
                        eventSeating.setSelected(!eventSeating.isSelected());
                        setEventSeating(eventSeating);
                        txtSeatings.setText(eventSeating.getStartTime() + "-" + eventSeating.getEndTime());
                        setAvailableCountLabel();

                        adapterEventSeatings.notifyDataSetChanged();

                        // Days are rebuilt for the new seating because which days are still
                        // reachable depends on its end time.
                        setListSelectDays(getEvent().getEventDetail().getEventSchedules());
                        // The day-count label is refreshed only for events with several schedules;
                        // single-day events keep showing their date.
                        if (getEvent().getEventDetail().getEventSchedules().size() > 1) {
                            txtSchedule.setText(getSelectedDaysCount() + " Days selected");
                        }
                        // Visibility is checked again for the new seating and days, followed by
                        // the capacity check.
                        manageValidSeating(event.getEventDetail().getEventSeatings(), getListSelectDays());
                        ifSeatingCapacityFull(getEventSeating());
                    }
                }
            }
        });

        // Transparent background, not focusable and not dismissed by outside touches, so the
        // pop-up stays open until a choice is made or its anchor is tapped again.
        popupWindowSeatings.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindowSeatings.setOutsideTouchable(false);
        popupWindowSeatings.setFocusable(false);
        popupWindowSeatings.update();
        popupWindowSeatings.showAsDropDown(anchor);
        // Closing the pop-up by any route puts the down arrow back on the seating label.
        popupWindowSeatings.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable img;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow);
                } else {
                    img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow);
                }
                themeManager.getColoredDrawable(img);
                setViewDrawablesLTRB(txtSeatings, null, null, img, null);
            }
        });
    }



    // Shows schedule days as a multi-select drop-down. Tapping a day toggles it in listSelectDays
    // unless the whole schedule is enforced, the date has passed, or it is the only selected day.
    // Example: with days A and B selected, tapping B removes it, leaving A; tapping A then does
    // nothing.
    private void showSelectionDates(final List<EventSchedule> list, View anchor) {
        View morePopUp = ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_up_window_more, null);
        popupWindow = new PopupWindow(morePopUp, (int) getResources().getDimension(R.dimen.x150dp), ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listenerListView = (ScrollListenerListView) morePopUp.findViewById(R.id.listMenu);
        themeManager.applyListDividerColor(listenerListView);
        adapterEventSchedules = new ArrayListAdapter<EventSchedule>(getActivity(), list, new EventScheduleBinder(getActivity(), this));
        listenerListView.setAdapter(adapterEventSchedules);
        // The list rows get this fragment as their callback through EventScheduleBinder.
        listenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> av, View v, int index, long arg) {
                // Taps are ignored for no-registration events.
                if(getEvent()!=null && getEvent().getStatus()!=Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED){
                    final EventSchedule eventSchedule = (EventSchedule) adapterEventSchedules.getItem(index);
                    // Past dates cannot be toggled.
                    if (!eventSchedule.isDatePassed()) {
                        // When the entire schedule is enforced, days cannot be toggled; the
                        // adapter is only refreshed.
                        if (getListSelectDays() != null && !getEvent().getEventDetail().getEnforceResForEntireSchedule()) {
                            //the only remaining selected day cannot be deselected
                            if ((getListSelectDays().size() == 1 && getListSelectDays().get(0).getScheduleId() == eventSchedule.getScheduleId())) {
                                //Do nothing
                            } else {

                                // Deselecting removes every entry with the same schedule id
                                // through the iterator, which avoids
                                // ConcurrentModificationException while the list is being walked.
                                if (eventSchedule.isSelected()) {
                                    Iterator<EventSchedule> it = getListSelectDays().iterator();
                                    while (it.hasNext()) {
                                        EventSchedule es = it.next();
                                        if (eventSchedule.getScheduleId() == es.getScheduleId()) {
                                            eventSchedule.setSelected(false);
                                            it.remove();
                                        }
                                    }
                                } else {
                                    // Selecting adds the tapped object itself, so its flag and the
                                    // list stay in step.
                                    eventSchedule.setSelected(true);
                                    getListSelectDays().add(eventSchedule);
                                }
                                // Validity uses the seating list stored by loadEventTimeSelections
                                // together with the updated days.
                                manageValidSeating(getEventSeatingArrayList(),getListSelectDays());
                            }

                        }
                        // Refreshes the rows so their selected state is redrawn.
                        adapterEventSchedules.notifyDataSetChanged();


                    }
                }

            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.update();
        popupWindow.showAsDropDown(anchor);
        // Closing the days pop-up updates the day count and the available count through
        // showSelectedDays.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showSelectedDays();
            }
        });
    }




    //region Retrieve Event Properties
    private void getEventPropertiesFromServer() {
        // The reserve button stays invisible while properties load and remains so if the response
        // is not valid, because only applyEventProperties shows it again.
        btnReserve.setVisibility(View.INVISIBLE);
        showLoader();
        eventManager.loadEventProperties(getEvent().getSiteId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // Properties are stored before being applied, since applyEventProperties and the
                // methods it calls read them through getEventProperties.
                if(response.isValid()){
                    setEventProperties((EventProperties) response.getResponse());
                    applyEventProperties(getEventProperties());
                }

            }
        });
    }

    private void applyEventProperties(EventProperties eventProperties) {
        // Uses the loaded properties to set up the reserve button, decide whether to alert the
        // member about an existing reservation, and decide whether to show the available count.
        if(getEvent().getStatus()==Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED){
            //if event status is set to No Registration Required the reserve button is shown disabled with the label
            btnReserve.setVisibility(View.VISIBLE);
            btnReserve.setEnabled(false);

            btnReserve.setText(getEventProperties().getNoRegistrationRequiredForEventLabel());

        }else{
            // Visibility is restored only while manageValidSeating has not latched the button
            // hidden.
            if(!isReserveButtonHidded()){
                btnReserve.setVisibility(View.VISIBLE);
            }
            //Reservation against this event are allowed. we have to check if below given conditions are satisfied
            if(!showDialog||memberEventReservations==null || memberEventReservations.size()<=0 || getEventProperties().getShowAlertOnExistingReservation()!=1){
                //1.we check if member has to reservation so we show the available capacity of seating
                //2.Member has no reservations. so we do not show pop up
                //3.we are not going to show the alert to member about the existing reservation

                ifSeatingCapacityFull(getEventSeating());
            }else if(memberEventReservations!=null && memberEventReservations.size()>0 && getEventProperties().getShowAlertOnExistingReservation()==1){
                //we are showing the alert to member
                switch (getNavigationFrom()){
                    // Deep links open the member's first reservation straight away, without
                    // asking.
                    case 1://Case of deep linking
                        setEventReservation(memberEventReservations.get(0));
                        populateExistingReservation(getEventReservation());
                        break;
                    // Normal flow asks the member whether to view the existing reservation or
                    // start a new one; navigation values other than 1 and 2 do nothing.
                    case 2:
                        //normal flow
                       handleNormalFlow();
                        break;
                }
            }
        }

        try {
            // The available count shows only when both the app setting and the site property allow
            // it; a property value of 0 hides it.
            if(prefHelper.getSettingsConfiguration().isShowAvailableCount()){
                if (eventProperties.getShowAvailabiltyCountOfSeating() == 0) {
                    txtAvailable.setVisibility(View.GONE);
                } else {
                    txtAvailable.setVisibility(View.VISIBLE);
                }
            }else{
                txtAvailable.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Only when registration is allowed: the View choice opens the member's first reservation and
    // the New choice runs the capacity check. When registration is not allowed, nothing is shown.
    private void handleNormalFlow() {
        if(registrationAllowCheckMsg()==null){
            showInfoDialog("", getEventProperties().getExistingReservationLabel(), "View", "New", new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                    setEventReservation(memberEventReservations.get(0));
                    populateExistingReservation(getEventReservation());
                }
            }, new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                    //shows the available count or show waiting list message
                    ifSeatingCapacityFull(getEventSeating());
                }
            }, null);
        }
    }

    // Updates the reserve button for the given seating's capacity and the event's online rules. It
    // does nothing for a null seating, and nothing while registrationAllowCheckMsg returns a
    // reason.
    private void ifSeatingCapacityFull(EventSeating currentSeating) {
        if(currentSeating!=null && registrationAllowCheckMsg()==null ){
            // Zero or fewer places either switches the button to the wait-list label and yellow
            // background, or hides it with a message, depending on the event.
            if(getAvailableCount(currentSeating.getSeatingId())<=0){
                if(getEvent().getAllowAddToWaitListOnlineReservations()){
                    showInfoDialog(WAITINGLIST_MESSAGE);
                    btnReserve.setText(WAITING_BUTTON_TEXT);
                    btnReserve.setBackground(getDrawable(R.drawable.shape_cornered_yellow_filled));
                }else{
                    showInfoDialog(CAPACITY_FULL_MESSAGE);
                    btnReserve.setVisibility(View.INVISIBLE);
                }
            }else{
                // With places left the button keeps its latched state and gets the theme
                // background again, replacing any yellow background set earlier.
                if(!isReserveButtonHidded()){
                    btnReserve.setVisibility(View.VISIBLE);
                }
                if(getEvent().getStatus()==Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED){
                    btnReserve.setEnabled(false);
                }
                // A reservation without a positive id is new, so the label reads Reserve;
                // otherwise it reads Next.
                if(eventReservation.getReservationId()<=0){
                    btnReserve.setText(RESERVE_BUTTON_TEXT);
                }else{
                    btnReserve.setText(RESERVED_BUTTON_TEXT);
                }
                themeManager.setShapeBackgroundColor(btnReserve.getBackground());
            }

            //checking for event first is allowed or not
            try{
                // Online checks run after the capacity check and can hide a button it just showed;
                // member type 1 additionally needs both the online-guest and allow-guest flags set
                // on the event.
                if(getEvent()!=null){
                   if(!getEvent().getAllowCreateOnlineReservations()){
                        btnReserve.setVisibility(View.INVISIBLE);
                        showInfoDialog("Online reservation not allowed");
                    }else  if(getMember().getType()==1){
                       if(!getEvent().isAllowCreateOnlineReservationsForGuest()){
                            btnReserve.setVisibility(View.INVISIBLE);
                            showInfoDialog("Online reservation not allowed");
                        }else if(!getEvent().getAllowGuest()){
                            btnReserve.setVisibility(View.INVISIBLE);
                            showInfoDialog("Online reservation not allowed");
                        }


                    }
                }
            }catch (Exception  e){
                e.printStackTrace();
            }

        }
    }



    /**
     * Check if the member can reserve for this event or not
     * @return the reason message, or null if reservations are allowed
     */
    private String registrationAllowCheckMsg() {
        // Returns why reserving is blocked, or null when it is allowed. Any exception, such as a
        // null event, also returns null, which callers treat as allowed.
        try{
            // Example: with start date S, start time T and end date E but no end time, the message
            // becomes "Reservations are allowed from S T to E".
            if(!getEvent().getIsReservationAllowedToday()){
                String message="Reservations are allowed from ";
                if(event.getReservationStartDate()!=null){
                    message+=event.getReservationStartDate();
                    if(event.getReservationStartTime()!=null){
                        message+=(" "+event.getReservationStartTime());
                    }
                }
                if(event.getReservationEndDate()!=null){
                    message+=(" to "+event.getReservationEndDate());
                    if(event.getReservationEndTime()!=null){
                        message+=(" "+event.getReservationEndTime());
                    }
                }
                return message;
            }else if(event.getStatus()==Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED){
                // Returned only when reservations are allowed today; getEventDetails and
                // disableReservation treat this reason specially.
                return "No Registration Required";
            }else if(event.getStatus()!=Constants.EVENT_STATUS_OPEN_FOR_RESERVATIONS){
                // Any status other than open for reservations blocks booking.
                return "Reservations not allowed in Event";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    // Returns how many places are left for the current seating over the chosen days.
    private int getAvailableCount(int seatingId) {

        int availableCount = 0;
        ArrayList<EventSeatingCounts> eventFinalizedSeatingCounts = new ArrayList<>();
        // No seating counts on the event gives 0, which ifSeatingCapacityFull treats as full.
        ArrayList<EventSeatingCounts> eventSeatings = getEvent().getEventDetail().getEventSeatingCounts();

        if (eventSeatings != null && !eventSeatings.isEmpty()) {
            List<EventSchedule> eventSchedulesForAvailability;
            // Uses the chosen days, or every schedule when none are chosen yet.
            if (getListSelectDays() != null && getListSelectDays().size() > 0) {
                eventSchedulesForAvailability = getListSelectDays();
            } else {
                eventSchedulesForAvailability = getEvent().getEventDetail().getEventSchedules();
            }

            //collect the seating counts of the selected seating for the chosen days
            for(EventSeatingCounts eventSeatingCounts: eventSeatings){
                // Keeps each count whose schedule id is among those days and whose seating id
                // equals the eventSeating field's. Example: days 10 and 11 with seating 3 keep the
                // counts for (10, 3) and (11, 3) and drop those for other seatings.
                for(EventSchedule eventSchedule : eventSchedulesForAvailability){
                    if(eventSchedule.getScheduleId()==eventSeatingCounts.getEventScheduleId() && eventSeating.getSeatingId()==eventSeatingCounts.getSeatingId()){
                        eventFinalizedSeatingCounts.add(eventSeatingCounts);
                    }
                }
            }


            // The result is the available value of whichever kept entry SeatingCountsComparator
            // puts first.
            Collections.sort(eventFinalizedSeatingCounts, new SeatingCountsComparator());


            if(eventFinalizedSeatingCounts!=null && eventFinalizedSeatingCounts.size()>0){
                availableCount=eventFinalizedSeatingCounts.get(0).getAvailable();
            }


        }

        // Stays 0 when nothing matched.
        return availableCount;
    }

    // Shows a reservation on screen. A positive id restores a saved reservation's seating and days
    // and may lock the selectors. Otherwise a fresh draft is built with every future day and the
    // first seating, followed by a capacity check. The reservation argument must not be null,
    // because its id is read unguarded.
    private void populateExistingReservation(EventReservation existingReservation) {
        txtSchedule.setVisibility(View.VISIBLE);
        txtSeatings.setVisibility(View.VISIBLE);
        // From here on the shown reservation is the draft that handleEventDetailsNavigation sends
        // on.
        eventReservation = existingReservation;
        // Fills the status label with "status: attendees" when the reservation exists.
        String resevationStatusCount = getReservationsCount(existingReservation);
        if (resevationStatusCount != null) {
            txtLblStatus.setVisibility(View.VISIBLE);
            txtLblStatus.setText(resevationStatusCount);
        }
        // The label is then overwritten with "status : attendees", or left empty when the status
        // is null.
        String status = "";
        if (existingReservation != null && existingReservation.getStatus() != null) {
            status = existingReservation.getStatus() + " : " + existingReservation.getEventAttendees().size();
        }
        txtLblStatus.setText(status);
        btnReserve.setText(RESERVED_BUTTON_TEXT);
        themeManager.setShapeBackgroundColor(btnReserve.getBackground());
        if (getEvent().getEventDetail() != null) {
            EventDetail eventDetail = getEvent().getEventDetail();

            // Saved reservation: the matching seating is selected and enabled, and the others are
            // deselected.
            if (existingReservation.getReservationId() > 0) {//Populate with an existing reservation
                if (eventDetail.getEventSeatings() != null) {
                    for (EventSeating seating : eventDetail.getEventSeatings()) {
                        if (seating.getSeatingId() == existingReservation.getEventSeating().getSeatingId()) {
                            seating.setSelected(true);
                            seating.setSeatingDisabled(false);
                        } else {
                            seating.setSelected(false);
                            // Other seatings are disabled only when the properties are loaded and
                            // forbid changing timings in an existing reservation.
                            if(getEventProperties()!=null && getEventProperties().getAllowChangeTimingsInExistingReservation()==0){
                                seating.setSeatingDisabled(true);
                            }
                        }
                    }
                }

                // Each event schedule is selected exactly when the reservation contains its
                // schedule id.
                if (getEvent().getEventDetail().getEventSchedules() != null) {
                    ArrayList<EventSchedule> schedules = getEvent().getEventDetail().getEventSchedules();
                    for (EventSchedule schedule : schedules) {
                        schedule.setSelected(false);
                        for (EventSchedule rSchedule : existingReservation.getEventSchedule()) {
                            if (schedule.getScheduleId() == rSchedule.getScheduleId()) {
                                schedule.setSelected(true);
                            }
                        }
                    }
                }
                // Labels come from the reservation itself through the reservation overload.
                loadEventTimeSelections(eventReservation);
                // Reservations that cannot be edited remove the button and stop both selectors
                // from responding to taps.
                if(!existingReservation.isEditableReservation()){
                    btnReserve.setVisibility(View.GONE);
                    txtSeatings.setClickable(false);
                    txtSchedule.setClickable(false);
                }
            } else {
                ArrayList<EventSchedule> schedules;
                int count = 0;
                schedules = new ArrayList<>();
                eventReservation.setEventId(getEvent().getEventId());
                eventReservation.setMemberId(Configuration.getInstance().getMember().getMemberId());
                // New draft: every day not yet passed is selected, but all days go into the
                // draft's list.
                for (EventSchedule eventSchedule : eventDetail.getEventSchedules()) {
                    if (eventSchedule.isDatePassed()) {
                        eventSchedule.setSelected(false);
                    } else {
                        eventSchedule.setSelected(true);
                    }
                    schedules.add(eventSchedule);
                }
                // Only the first seating is selected.
                for (EventSeating seating : eventDetail.getEventSeatings()) {
                    if (count == 0) {
                        seating.setSelected(true);
                    } else {
                        seating.setSelected(false);
                    }
                    count++;
                }
                eventReservation.setEventSchedule(schedules);
                eventReservation.setEventSeating(eventDetail.getEventSeatings().get(0));
                // The draft keeps every day, while listSelectDays is filtered through
                // setListSelectDays for the first seating.
                setListSelectDays(schedules);
                setEventSeating(eventDetail.getEventSeatings().get(0));
                loadEventTimeSelections(eventReservation);
                // Runs after the labels are set, so capacity messages refer to the first seating
                // and the filtered days.
                ifSeatingCapacityFull(getEventSeating());
            }
            // A final editability check hides the button for either kind of reservation.
            if(!eventReservation.isEditableReservation()){
                btnReserve.setVisibility(View.INVISIBLE);
            }
        }


    }

    // Dismisses whichever pop-up is showing; dismissing also fires its listener, which resets the
    // arrow or the day labels.
    private void hideAllPopUpWindows() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (popupWindowSeatings != null && popupWindowSeatings.isShowing()) {
            popupWindowSeatings.dismiss();
        }

    }

    // Formats "status: attendee count", for example "X: 3" for status X with three attendees;
    // returns null for a null reservation.
    private String getReservationsCount(EventReservation eventReservation) {
        return (eventReservation != null) ? new StringBuilder(eventReservation.getStatus() + ": " + eventReservation.getEventAttendees().size()).toString() : null;
    }

    // Dismisses pop-ups again when the fragment itself is destroyed, in case any reopened after
    // onDestroyView.
    @Override
    public void onDestroy() {
        hideAllPopUpWindows();
        super.onDestroy();
    }


    public int getNavigationFrom() {
        return navigationFrom;
    }

    public void setNavigationFrom(int navigationFrom) {
        this.navigationFrom = navigationFrom;
    }

    // Opens the event picture in the main activity's image viewer, with the event name as title.
    public void loadEventPicture() {
        String imageUrl = null;
        ImageInfo imageInfo = new ImageInfo();
        // The URL stays null when the event has no picture.
        if (getEvent().getEventPicture() != null && getEvent().getEventPicture().getImageInfo() != null) {
            imageUrl = getEvent().getEventPicture().getImageInfo();
        }

        imageInfo.setImageUrl(imageUrl);
        imageInfo.setTitle(getEvent().getEventName());
        // An empty or null description is replaced by the text "Description".
        if(getEvent().getDescription()!=null && !getEvent().getDescription().isEmpty()){
            imageInfo.setImageDescription(getEvent().getDescription());
        }else{
            imageInfo.setImageDescription("Description");
        }
        getMainActivity().showImageView(imageInfo);

    }

    // The event's seating list, stored by loadEventTimeSelections and used when the days pop-up
    // checks validity.
    public ArrayList<EventSeating> getEventSeatingArrayList() {
        return eventSeatingArrayList;
    }

    public void setEventSeatingArrayList(ArrayList<EventSeating> eventSeatingArrayList) {
        this.eventSeatingArrayList = eventSeatingArrayList;
    }

    // Read by applyEventProperties and ifSeatingCapacityFull before they make the reserve button
    // visible.
    public boolean isReserveButtonHidded() {
        return reserveButtonHidded;
    }

    public void setReserveButtonHidded(boolean reserveButtonHidded) {
        this.reserveButtonHidded = reserveButtonHidded;
    }
}
