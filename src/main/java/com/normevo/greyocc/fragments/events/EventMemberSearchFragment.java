/*
 * Picks attendees for an event reservation on top of the generic member search screen, checking
 * each addition against local limits and the server before accepting it. onCreate rebuilds the
 * event, the current attendees, the reservation, the properties and the per-member-type counts
 * from the fragment arguments, and onViewCreated adjusts the layout from them. A chosen member
 * becomes an EventAttendee, passes the head-count and member-type checks, is placed in
 * tempEventAttendee and is sent with the reservation to EventManager.loadValidatedAttendee. The
 * message in the response decides whether addAttendee commits it to attendees. The top-bar tick
 * hands the attendee list and the latest addon charge to onSelectCallback and navigates back.
 */
package com.normevo.greyocc.fragments.events;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.events.EventManager;
import com.normevo.greyocc.dao.events.EventProperties;
import com.normevo.greyocc.dao.events.EventReservation;
import com.normevo.greyocc.fragments.MemberSearchFragment;
import com.normevo.greyocc.model.PopupMessage;
import com.normevo.greyocc.model.event.AddonCharge;
import com.normevo.greyocc.model.event.Event;
import com.normevo.greyocc.model.event.EventAttendee;
import com.normevo.greyocc.model.event.EventAttendeeWrapper;
import com.normevo.greyocc.model.event.EventMemberSearch;
import com.normevo.greyocc.model.event.EventReservationLimit;
import com.normevo.greyocc.model.event.Message;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides the parent's search, add and delete hooks, and defers the parent's own
 * addSelectedMember until the server has accepted the attendee.
 */
@Instrumented
public class EventMemberSearchFragment extends MemberSearchFragment {

    /**
     * Argument keys read in onCreate; the caller must supply the reservation under
     * EVENT_RESERVATION, since onCreate calls setEventAttendees on it without a null check.
     */
    public static final String EVENT_PROPERTIES = "event_properties";
    public static final String MEMBER_TYPE_COUNT = "member_type_count";
    public static final String SHOW_ONLY_GUESTS = "only_guest_screen";
    public static final String RESERVATION_ATTENDEES = "reservation_attendee";
    public static final String EVENT_RESERVATION = "event_reservation";
    /**
     * Shown when the event forbids guest-created online reservations and the first attendee is not
     * a system member.
     */
    public static final String GUEST_CREATE_RESERVATION_NOT_ALLOWED = "Guest is not allowed to create reservation";

    private boolean showOnlyGuestScreen = false;
    private Event event;
    private Member addedMember;
    private EventMemberSearch eventMemberSearch;
    /**
     * Stays -1 when the event has no positive head-count limit; otherwise setEvent sets it to the
     * remaining head-count allowance.
     */
    private int maxMembers = -1;
    private ArrayList<EventAttendee> attendees = new ArrayList<>(); // to store current attendee
    private boolean onTopBarClick;

    private EventProperties eventProperties;

    private AddonCharge addonCharge;

    private int totalAvaialbleGuests = 0;


    /**
     * Maps a member type id to how many reservations of that type are already taken; read in
     * isAttendeeValidatedProperties and incremented in addAttendee.
     */
    private Map<Integer, Integer> memberTypeCount =  new HashMap<>();

    /**
     * Set in onViewCreated to MODE_GUEST_ALLOWED or MODE_MEMBER_ONLY, depending on whether the
     * event allows guests.
     */
    private int selectedMode = 0;
    private final int MODE_GUEST_ALLOWED=2;
    private final int MODE_GUEST_ALLOWED_MEMBER_ONLY=3;
    private final int MODE_MEMBER_ONLY=4;

    private EventReservation eventReservation;
    /**
     * Working copy of attendees handed to the reservation; while a validation is pending it also
     * holds the candidate attendee, and it is reset to attendees whenever the list changes.
     */
    private ArrayList<EventAttendee> tempEventAttendee = new ArrayList<>();

    /**
     * Runs setEvent before the attendee list is parsed, so at that moment attendees is still the
     * initial empty list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchType = SearchType.EVENT;
        if (getArguments() != null) {
            String value = getArguments().getString(Constants.KEY_EVENT);
            setEvent(gson.fromJson(value,Event.class));

            showOnlyGuestScreen = getArguments().getBoolean(SHOW_ONLY_GUESTS);

            String attendeesValue = getArguments().getString(RESERVATION_ATTENDEES);
            Type eventattendees = new TypeToken<ArrayList<EventAttendee>>() {
            }.getType();
            attendees = gson.fromJson(attendeesValue, eventattendees);

            eventReservation = (EventReservation) getArguments().getSerializable(EVENT_RESERVATION);

            eventProperties = (EventProperties) getArguments().getSerializable(EVENT_PROPERTIES);
            memberTypeCount = (HashMap<Integer, Integer>)getArguments().getSerializable(MEMBER_TYPE_COUNT);

            tempEventAttendee.addAll(attendees);

            eventReservation.setEventAttendees(tempEventAttendee);

        }
    }

    /**
     * The whole body sits in one try block, so an exception, for example from a missing
     * eventProperties, skips the remaining visibility changes and is only printed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try{
            btnAddGuestNew.setVisibility(View.GONE);
            if (showOnlyGuestScreen) {
                recyclerView2.setVisibility(View.INVISIBLE);
            }

            if (eventProperties.getShowAdultChildColumnOnPortalScreen()==1) {
                linAdultChild.setVisibility(View.VISIBLE);
            }

            if (event.getAllowGuest()) {
                selectedMode = MODE_GUEST_ALLOWED;
            } else {
                linAdditionalGuests.setVisibility(View.GONE);
                selectedMode = MODE_MEMBER_ONLY;
            }

            linForFutureUsage.setVisibility(View.GONE);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the current text and page to the server; a valid reply replaces the list when the
     * query is non-empty and appends to it when the query is empty, e.g. a blank query on page 2
     * adds to page 1's members.
     */
    @Override
    protected void onRequestSearchQuery() {
        eventMemberSearch.setQuery(getSearchText());
        eventMemberSearch.setPageNumber(getPageNumber());
        memberManager.loadMembersForEvent(eventMemberSearch, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    if (!eventMemberSearch.getQuery().isEmpty()) {
                        if (members != null && !members.isEmpty()) {
                            members.clear();
                        }
                    }
                    if (response.getResponse() != null && response.getResponse() instanceof List) {
                        ArrayList<Member> membersTemp = (ArrayList<Member>) response.getResponse();

                        if (membersTemp!=null){
                            members.addAll(membersTemp);
                            if (members != null && !members.isEmpty()) {
                                removeSelf(members);
                                recyclerAdapter2.setMembers(members);
                                recyclerAdapter2.notifyDataSetChanged();
                            }
                        }

                    }
                }
            }
        });
    }

    public Event getEvent() {
        return event;
    }

    /**
     * Creates a fresh EventMemberSearch with an empty query on every call; with a head-count limit
     * of 10 and 3 attendees held, maxMembers becomes 7.
     */
    public void setEvent(Event event) {
        this.event = event;
        eventMemberSearch=new EventMemberSearch(event,"",20);
        if (event.getMaxMemberHeadCount()>0) {
            maxMembers = event.getMaxMemberHeadCount()-attendees.size();
        }
    }

    /**
     * Shows the additional-guests section and marks every listed member as selected before
     * redrawing the list.
     */
    public void enableGuests() {
        try {
            linAdditionalGuests.setVisibility(View.VISIBLE);
            if (members != null && !members.isEmpty()) {
                for (Member member : members) {
                    member.setSelected(true);
                }
            }
            recyclerAdapter2.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hides the additional-guests section; only members whose type is 2 stay selected, and all
     * others are deselected.
     */
    public void disableGuests() {
        try{
            linAdditionalGuests.setVisibility(View.GONE);
            if (members != null && !members.isEmpty()) {
                for (Member member : members) {
                    if (member.getType() != 2) {
                        member.setSelected(false);
                    } else {
                        member.setSelected(true);
                    }
                }
            }
            recyclerAdapter2.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void addSelectedMember(Member member) {
        boolean isAlreadyAdded = false;
        // check for duplication of guests and system member
        if (member.getMemberId()!=0) {
            // Only members with a non-zero id are checked for duplicates, so guests with id 0 can
            // be added any number of times.
            for (EventAttendee eventAttendee : attendees) {
                if (eventAttendee.getMemberId()==member.getMemberId()) {
                    isAlreadyAdded = true;
                    break;
                }
            }
        }
        // The parent's addSelectedMember is not called here; the member is held in addedMember
        // until addAttendee runs after a successful validation.
        if (!isAlreadyAdded) {
            EventAttendee evntAttendee = member.eventAttendee();
            // set are you guest
            evntAttendee.setIsGuest(member.getMemberId()==0);
            // set are you a system member
            evntAttendee.setIsSystemMember(member.getMemberId()!=0);
            // check for properties
            if (isAttendeeValidatedProperties(evntAttendee)) {
                // The attendee is placed in tempEventAttendee so it goes along with the
                // reservation being validated; it is not yet in attendees.
                this.addedMember=member;
                tempEventAttendee.add(evntAttendee);
                validateAttendee(evntAttendee, true);
            }
        } else {
            Toast.makeText(getContext(), "This member is already in member list", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An out-of-range position does nothing; otherwise the attendee is removed, and the working
     * list is rebuilt before the parent updates its own list.
     */
    @Override
    protected void deleteMember(int position, boolean isMember) {
        try{
            if (attendees.size()>position) {
                attendees.remove(position);
                tempEventAttendee.clear();
                tempEventAttendee.addAll(attendees);
                // Re-validates with forAdd false only to refresh the addon charge for the
                // remaining attendees; when none remain, no request is made and the previous
                // charge is kept.
                if (attendees.size()>0){
                    validateAttendee(attendees.get(0), false);
                }
                super.deleteMember(position, isMember);
                hideKeyboard();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // check properties: attendee head count limit and reservation limits per member type
    private boolean isAttendeeValidatedProperties(EventAttendee eventattendee) {
        // check here total attendees set
        if (event.getMaxMemberHeadCount()>0){
            // The limit counts as reached when maxMembers is negative or the held attendees
            // already fill it, e.g. a limit of 5 with 5 attendees held.
            if (maxMembers<0||attendees.size()>=maxMembers){
                // With the head-count action off, the add is refused; with it on, only a warning
                // toast is shown and the checks below still run.
                if (!event.getMaxMemberHeadCountAction()){
                    Toast.makeText(getContext(),"No more attendees can be added to Reservation!",Toast.LENGTH_SHORT).show();
                    return false;
                }else if (event.getMaxMemberHeadCount()>0){
                    Toast.makeText(getContext(),"Maximum Attendees limit("+ event.getMaxMemberHeadCount()+") has been reached for reservation!",Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Each reservation limit for the attendee's member type is checked; a type missing from
        // memberTypeCount counts as 0 taken. With a maximum of 2, a count of 2 refuses the add and
        // a count of 1 allows it.
        boolean success = true;
        for (EventReservationLimit eventReservationLimit : event.getEventDetail().getReservationLimits()) {
            if (eventattendee.getMemberTypeId()!=null && eventReservationLimit.getMemberTypeId() == eventattendee.getMemberTypeId()) {
                Integer takenCount = memberTypeCount.get(eventReservationLimit.getMemberTypeId());
                int currentAvailabe = takenCount != null ? takenCount : 0;
                if (currentAvailabe >= eventReservationLimit.getMaximumReservationsAllowed()) {
                    success = false;
                    Toast.makeText(getContext(), "Max limit exceeds for Member Type " + eventReservationLimit.getMemberTypeName(), Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
        return success;
    }

    /**
     * With forAdd true the server's message decides whether the attendee is added; with forAdd
     * false only the addon charge is taken from the response.
     */
    private void validateAttendee(final EventAttendee eventAttendee, final boolean forAdd) {
        try{
            EventManager eventManager = new EventManager(getActivity());
            int eventId = eventReservation.getEventId();

            String startDate=null;
            // Copies the first schedule date into the reservation's start date before the
            // reservation is sent for validation.
            if (eventReservation.getEventSchedule()!=null && !eventReservation.getEventSchedule().isEmpty()) {
                startDate = eventReservation.getEventSchedule().get(0).getScheduleDate();
                eventReservation.setReservationStartDate(eventReservation.getEventSchedule().get(0).getScheduleDate());
            }
            String createdDate = null;

            if (eventReservation !=null && eventReservation.getReservationId()>0 && eventReservation.getReservationCreationDate()!=null){
                createdDate=eventReservation.getReservationCreationDate();
            }

            showLoader();
            eventManager.loadValidatedAttendee(eventReservation, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    // Drops the pending candidate from the working list; if the attendee is
                    // accepted, addAttendee adds it back through attendees.
                    if (forAdd) {
                        tempEventAttendee.clear();
                        tempEventAttendee.addAll(attendees);
                    }
                    // The response is cast without a type check and read without a null check, so
                    // any exception here escapes this callback's try blocks.
                    final EventAttendeeWrapper eventAttendeeWrapper = (EventAttendeeWrapper) response.getResponse();
                    // set addon charge
                    if (eventAttendeeWrapper.getAddonCharge()!=null){
                        setAddonCharge(eventAttendeeWrapper.getAddonCharge());
                    }
                    if (forAdd){
                        try{
                            if (eventAttendeeWrapper.getMessage()!=null){
                                Message message = eventAttendeeWrapper.getMessage();
                                // Each server message line is prefixed with a newline and joined
                                // into one text for the dialog.
                                String msg="";
                                if (message!=null){
                                    if (message.getMessages()!=null){
                                        for (String s:message.getMessages()){
                                            msg+="\n"+s;
                                        }
                                    }
                                }
                                // A restriction message only informs the user and adds nothing; a
                                // warning adds the server-returned attendee only when Override is
                                // tapped, and Cancel does nothing.
                                if (message.getMessageType()== PopupMessage.POPUP_MESSAGE_RESTRICTION){
                                    showInfoDialog(msg);
                                }else if (message.getMessageType()==PopupMessage.POPUP_MESSAGE_WARNING){
                                    showInfoDialog("",msg,"Override","Cancel", new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object obj) {
                                            addAttendee(eventAttendeeWrapper.getAttendee());
                                        }
                                    }, new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object obj) {
                                        }
                                    });
                                }else if (message.getMessageType()==0){
                                    // Message type 0 adds the attendee at once; when the response
                                    // carries no message at all, nothing is added.
                                    addAttendee(eventAttendeeWrapper.getAttendee());
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Receives the attendee returned by the server, not the one built locally in
     * addSelectedMember.
     */
    private void addAttendee(EventAttendee eventAttendeeWrapper){
        try{
            String guestStatus = eventAttendeeWrapper.getGuestStatus();
            // Increments the count only for a member type that already has an entry, e.g. 1
            // becomes 2; a type missing from the map is not added.
            if (!memberTypeCount.isEmpty() && eventAttendeeWrapper.getMemberTypeId()!=null) {
                Integer retrievedmemberCount = memberTypeCount.get(eventAttendeeWrapper.getMemberTypeId());
                if (retrievedmemberCount != null) {
                    memberTypeCount.put(eventAttendeeWrapper.getMemberTypeId(), ++retrievedmemberCount);
                }
            }

            // Clearing addedMember after the parent adds it to its list keeps a later accepted
            // attendee from adding the same member again.
            if (addedMember!=null) {
                super.addSelectedMember(addedMember);
                addedMember = null;
            }
            // Re-applies the guest status read on entry, so the stored attendee keeps the value it
            // arrived with after the parent's add.
            eventAttendeeWrapper.setGuestStatus(guestStatus);
            attendees.add(eventAttendeeWrapper);
            tempEventAttendee.clear();
            tempEventAttendee.addAll(attendees);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The tick does nothing until onSelectCallback is set and at least one attendee has been
     * accepted.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectCallback != null) {
                    if (!attendees.isEmpty()) {
                        // Only the first attendee is checked: when guest online reservations are
                        // not allowed, a non-system first attendee blocks the hand-off.
                        if (!getEvent().isAllowCreateOnlineReservationsForGuest()) {
                            if (!attendees.get(0).getIsSystemMember()) {
                                showInfoDialog(GUEST_CREATE_RESERVATION_NOT_ALLOWED);
                                return;
                            }
                        }
                        onTopBarClick=true;
                        // Two separate callbacks with the same request code, first the attendee
                        // list and then the addon charge, which is null if no validation returned
                        // one.
                        onSelectCallback.onReceived(attendees, getTargetRequestCode());
                        onSelectCallback.onReceived(getAddonCharge(), getTargetRequestCode());
                        getMainActivity().onBackPressed();
                    }
                }
            }
        });
    }

    /**
     * Only delegates to the parent; the attendee lists are kept as they are.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Latest addon charge from a validation response; null until a response includes one.
     */
    public AddonCharge getAddonCharge() {
        return addonCharge;
    }

    public void setAddonCharge(AddonCharge addonCharge) {
        this.addonCharge = addonCharge;
    }

}
