/*
 * Shows a read-only list of event reservations and lets the user pick one to send back to the
 * fragment that opened it. The reservations arrive as a JSON string in the fragment arguments, and
 * onCreate parses them. onViewCreated then creates an empty adapter and flattens each reservation
 * into display rows: the reservation itself, its attendees, its sub-reservations and their
 * attendees. A click on a reservation header hands that reservation to the target fragment's
 * OnItemClickCallback and leaves the screen. The steps depend on lifecycle order: arguments must
 * be set before onCreate, and the adapter must exist before the list is filled.
 */
package com.normevo.greyocc.fragments.events;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.events.EventReservation;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.event.EventAttendee;
import com.normevo.greyocc.model.event.EventReservationListUI;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.AlreadyReservedUsersBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;

@Instrumented
public class EventReservationsListFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.txtLblWelcome)
    AnyTextView txtLblWelcome;
    @BindView(R.id.txtLblDate)
    AnyTextView txtLblDate;
    @BindView(R.id.txtLblname)
    AnyTextView txtLblname;
    @BindView(R.id.txtLblStatus)
    AnyTextView txtLblStatus;
    @BindView(R.id.listResrvations)
    ScrollListenerListView listResrvations;
    @BindView(R.id.linHeader)
    LinearLayout linHeader;
    View view;
    /**
     * Parsed in onCreate from the arguments; it may be null if the JSON string was absent, and the
     * list builder treats that as empty.
     */
    private ArrayList<EventReservation> eventReservations;
    private ArrayListAdapter<EventReservationListUI> adapterEventReservations;
    /**
     * Comes from the target fragment set by whoever opened this screen; it stays null when no
     * target was set, and clicks then do nothing.
     */
    private OnItemClickCallback callback;

    public ArrayList<EventReservation> getEventReservations() {
        return eventReservations;
    }


    public void setEventReservations(ArrayList<EventReservation> eventReservations) {
        this.eventReservations = eventReservations;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting a null target yields a null callback, but a target that does not implement
        // OnItemClickCallback throws ClassCastException here.
        callback = (OnItemClickCallback) getTargetFragment();
        // getArguments() must be non-null, so the creator has to set a Bundle on the instance from
        // newInstance before it is attached. A missing key gives a null string, which Gson parses
        // to null.
        String listInStr = getArguments().getString("key_event_reservations");
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds EventReservation objects instead of generic maps.
        Type type = new TypeToken<ArrayList<EventReservation>>() {
        }.getType();
        setEventReservations((ArrayList<EventReservation>) gson.fromJson(listInStr, type));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_events_reservations, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Runs after initViews because handleReservationsList adds rows to the adapter created
        // there.
        handleReservationsList(getEventReservations());
    }

    private void initViews() {
        // The adapter starts empty and is filled later in a single addAll. The row binder receives
        // this fragment, which implements View.OnClickListener, along with prefHelper.
        adapterEventReservations = new ArrayListAdapter<EventReservationListUI>(getActivity(), new ArrayList<>(), new AlreadyReservedUsersBinder(getActivity(), this, prefHelper));
        listResrvations.setAdapter(adapterEventReservations);
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {
        ArrayList<Object> b1TextViews = new ArrayList<>();
        b1TextViews.add(txtLblWelcome);
        b1TextViews.add(txtLblDate);
        b1TextViews.add(txtLblStatus);
        b1TextViews.add(txtLblname);
        // The four header labels share the group primary font colour; the header row and the list
        // dividers get their own theme styles.
        themeManager.applyGroupPrimaryFontColor(b1TextViews);
        themeManager.applyH2ViewStyle(linHeader);
        themeManager.applyListDividerColor(listResrvations);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes this class's simple name so the shared bottom-menu logic can tell which screen is
        // showing.
        handleBottomMenu(EventReservationsListFragment.class.getSimpleName());
    }

    /**
     * Creates the fragment with no arguments, so the caller must add the "key_event_reservations"
     * JSON before the fragment reaches onCreate.
     */
    public static BaseFragment newInstance() {
        return new EventReservationsListFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Flattens the hierarchy into one row list in display order, and sectionCount numbers only
     * top-level reservations, starting at 1. Example: reservation A with two attendees and one
     * sub-reservation B with one attendee, then reservation C with none, gives six rows: A
     * (section, count 1), A's two attendees, B (sub-section, count 0), B's attendee, C (section,
     * count 2). Null or empty input adds nothing.
     */
    private void handleReservationsList(ArrayList<EventReservation> eventReservations) {
        int sectionCount = 0;
        ArrayList<EventReservationListUI> sectionedReservationList = new ArrayList<>();
        if (eventReservations != null && eventReservations.size() > 0) {
            boolean isSection = false;
            boolean isSubSection = false;
            for (EventReservation eventReservation : eventReservations) {
                isSection = true;
                sectionCount++;
                sectionedReservationList.add(getPopulatedEventReservationListUI(eventReservation, isSection, false, false, sectionCount));

                for (EventAttendee eventAttendee : eventReservation.getEventAttendees()) {
                    sectionedReservationList.add(getPopulatedEventReservationListUI(eventAttendee, true));
                }

                if (eventReservation.getSubReservations() != null && eventReservation.getSubReservations().size() > 0) {
                    isSubSection = true;
                    for (EventReservation er : eventReservation.getSubReservations()) {
                        // Every sub-reservation row is flagged both as a sub-section and, since
                        // isSubSection is already true, with the index-zero flag, and its section
                        // count is 0.
                        sectionedReservationList.add(getPopulatedEventReservationListUI(er, false, true, isSubSection, 0));
                        /* Set Attendees as well */
                        if (er.getEventAttendees() != null) {
                            for (EventAttendee eventAttendee : er.getEventAttendees()) {
                                sectionedReservationList.add(getPopulatedEventReservationListUI(eventAttendee, true));
                            }
                        }
                    }

                }
            }
            // All rows go to the adapter at once, after the whole tree has been walked.
            adapterEventReservations.addAll(sectionedReservationList);

        }
    }

    /**
     * Builds a reservation row. The date comes from the first schedule entry only, so
     * eventSchedule must be non-empty, and it is reformatted from month/day/year to month/day.
     * Name parts are joined with a space, and a null part appears as the text "null".
     */
    private EventReservationListUI getPopulatedEventReservationListUI(EventReservation eventReservation, boolean isSection, boolean isSubSection, boolean isSubSectionIndexZero, int sectionCount) {
        EventReservationListUI eventReservationUI = new EventReservationListUI();
        eventReservationUI.setMemberId(eventReservation.getMemberId());
        eventReservationUI.setName(eventReservation.getFirstName() + " " + eventReservation.getLastName());
        eventReservationUI.setDate(Utilities.getFormattedDate(eventReservation.getEventSchedule().get(0).getScheduleDate(), "MM/dd/yyyy", "MM/dd"));
        eventReservationUI.setStatus(eventReservation.getStatus());
        // Only section rows keep the EventReservation object itself; sub-reservation rows carry
        // display fields alone.
        if (isSection) {
            eventReservationUI.setEventReservation(eventReservation);
        }
        eventReservationUI.setSection(isSection);
        eventReservationUI.setSectionCount(sectionCount);
        eventReservationUI.setSubSection(isSubSection);
        eventReservationUI.setSubSectionIndexZero(isSubSectionIndexZero);
        return eventReservationUI;
    }

    /**
     * Builds an attendee row, which has no date or section flags. Its status comes from the
     * attendee's display status rather than the raw status, and it is marked as a sub-section row.
     */
    private EventReservationListUI getPopulatedEventReservationListUI(EventAttendee eventAttendee, boolean isSubSectionRow) {
        EventReservationListUI eventReservationUI = new EventReservationListUI();
        eventReservationUI.setMemberId(eventAttendee.getMemberId());
        eventReservationUI.setName(eventAttendee.getFirstName() + " " + eventAttendee.getLastName());
        eventReservationUI.setStatus(eventAttendee.getDisplayStatus());
        eventReservationUI.setSubSectionRow(isSubSectionRow);
        return eventReservationUI;
    }


    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Event Reservation List");
    }


    @Override
    public void onClick(View v) {
        // Only clicks on linTopH1 are handled, and that view's tag must hold an EventReservation
        // or the cast throws. A null tag or a missing callback makes the click do nothing.
        switch (v.getId()) {
            case R.id.linTopH1: {
                EventReservation eventReservation = (EventReservation) v.getTag();
                if (callback != null && eventReservation != null) {
                    // The selection is delivered to the target fragment before this screen is
                    // popped, so the receiver gets it while this fragment is still attached.
                    callback.onItemClicked(eventReservation);
                    onBackPressed();
                }
                break;
            }
        }
    }
}
