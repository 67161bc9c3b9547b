/*
 * Runs the second step of an event reservation. It shows the chosen event and schedule, builds an
 * attendee list from a quick-select strip of dependants or a member search screen, totals
 * sale-item and add-on charges, and creates, updates or cancels the reservation through
 * EventManager. Each addition goes into tempAttendeeList and is sent to the server by
 * validateAttendee; it enters listGuests only through appendAttendeeToList once handleAttendeeList
 * accepts it. listGuests, members and the event's reservation-limit counts move together on each
 * add and delete. Saving runs handleReservation, then createReservation, an optional
 * questionnaire, and finally saveReservation.
 */
package com.normevo.greyocc.fragments.events;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.events.EventManager;
import com.normevo.greyocc.dao.events.EventProperties;
import com.normevo.greyocc.dao.events.EventReservation;
import com.normevo.greyocc.dao.events.Question;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.buddy.share.ChatShareFragment;
import com.normevo.greyocc.model.PopupMessage;
import com.normevo.greyocc.model.QuestionAnswer;
import com.normevo.greyocc.model.event.AddonCharge;
import com.normevo.greyocc.model.event.Event;
import com.normevo.greyocc.model.event.EventAttendee;
import com.normevo.greyocc.model.event.EventAttendeeWrapper;
import com.normevo.greyocc.model.event.EventChat;
import com.normevo.greyocc.model.event.EventReservationLimit;
import com.normevo.greyocc.model.event.EventSchedule;
import com.normevo.greyocc.model.event.Message;
import com.normevo.greyocc.model.event.QuestionOption;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.EventScheduleBinder;
import com.normevo.greyocc.viewbinders.EventsAttendeesBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Handles its own button clicks, receives results pushed back by child screens through
 * OnReceivedCallBack, and uses touch handling to close the keyboard and the date popup. The view
 * fields below are bound by ButterKnife in onCreateView.
 */
@Instrumented
public class EventReservationScreen2Fragment extends BaseFragment implements View.OnClickListener, OnReceivedCallBack, View.OnTouchListener {

    @BindView(R.id.txtSelectDays)
    AnyTextView txtSelectDays;
    @BindView(R.id.txtTotalCharges)
    AnyTextView txtTotalCharges;
    @BindView(R.id.lblComments)
    AnyTextView lblComments;
    @BindView(R.id.lblSelectDays)
    AnyTextView lblSelectDays;
    @BindView(R.id.txtComments)
    AnyEditTextView txtComments;
    @BindView(R.id.checkBoxPublish)
    CheckBox checkBoxPublish;
    @BindView(R.id.txtCharges)
    AnyTextView txtCharges;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.listMyGuests)
    ScrollListenerListView listMyGuests;
    PopupWindow popupWindow;
    MemberManager memberManager;
    View view;
    @BindView(R.id.txtLabelInfo)
    AnyTextView txtLabelInfo;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.linCheckBox)
    LinearLayout linCheckBox;
    @BindView(R.id.linParent)
    LinearLayout linParent;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.txtCreateBtn)
    AnyButtonView txtCreateBtn;
    @BindView(R.id.txtCancel)
    AnyButtonView txtCancel;
    @BindView(R.id.txtAddNew)
    AnyButtonView txtAddNew;

    @BindView(R.id.txtEventName)
    AnyTextView txtEventName;
    @BindView(R.id.scrollBottom)
    ScrollView scrollBottom;
    @BindView(R.id.imgBtnAddGuests)
    ImageView imgBtnAddGuests;
    @BindView(R.id.imgShadown)
    ImageView imgShadown;
    @BindView(R.id.txtPublishLabelInfo)
    AnyTextView txtPublishLabelInfo;
    @BindView(R.id.linCheckBoxPublish)
    LinearLayout linCheckBoxPublish;
    @BindView(R.id.linH2QuickSelect)
    RelativeLayout linH2QuickSelect;
    @BindView(R.id.txtLblName)
    AnyTextView txtLblName;
    @BindView(R.id.txtLblType)
    AnyTextView txtLblType;
    @BindView(R.id.txtLblCharges)
    AnyTextView txtLblCharges;
    @BindView(R.id.txtLblAddonCharges)
    AnyTextView txtLblAddonCharges;
    @BindView(R.id.linPanel)
    LinearLayout linPanel;
    @BindView(R.id.txtAddonCharges)
    AnyTextView txtAddonCharges;
    @BindView(R.id.linBottom)
    LinearLayout linBottom;
    @BindView(R.id.linPanelBottom)
    LinearLayout linPanelBottom;
    @BindView(R.id.linPanelSecond)
    LinearLayout linPanelSecond;
    @BindView(R.id.linBottomButtons)
    LinearLayout linBottomButtons;
    @BindView(R.id.linPanelBottomOne)
    LinearLayout linPanelBottomOne;

    /**
     * Static, so the sequence of local attendee ids carries on across every instance of this
     * fragment in the process. appendAttendeeToList hands out the current value and then
     * increments it, giving 0, 1, 2 and so on to attendees that arrive without a positive id.
     */
    private static Integer attendeeCounter = 0;
    private ArrayListAdapter<EventAttendee> adapterMyGuests;
    /**
     * Taken from the target fragment in onCreate by a cast, so a target that does not implement
     * OnItemClickCallback throws there. Add New and Add Another use it to hand back a blank
     * EventReservation.
     */
    private OnItemClickCallback callback;
    private EventManager eventManager;
    /**
     * Starts as 200 in dp and is converted to pixels once in onCreate. Only
     * OnViewGlobalLayoutListener reads it.
     */
    private int maxHeight = 200;
    private Event event;
    private EventProperties eventProperties;
    private EventReservation eventReservation;
    /**
     * Confirmed attendees. They are shown in the list, totalled in the footer and attached to the
     * reservation on save.
     */
    private ArrayList<EventAttendee> listGuests;
    private ArrayList<EventAttendee> listQuickSelect;
    /**
     * Member mirror of the attendees, built by addAttendeeInMemberList and passed to the member
     * search screen as KEY_MEMBER. The delete path removes the matching entry.
     */
    private ArrayList<Member> members = new ArrayList<>();
    /**
     * Last positive add-on amount accepted by showAddonCharges, or 0. The footer adds it once to
     * the total before any per-day multiplication.
     */
    private double addonCharge;
    /**
     * Free seats, passed in as event_available_count. Together with reservationAttendeeCount it
     * forms the capacity test used after each change. With 2 free seats and 3 attendees already
     * reserved as U, up to 5 guests fit and their waiting statuses are promoted to U.
     */
    int totalAvailableGuests = 0;
    int reservationAttendeeCount = 0;
    /**
     * Reserved count per member type id, filled from the event's limits in setEvent and passed to
     * the member search screen. It keeps the values read at that moment, not the later increments
     * and decrements made on the limit objects.
     */
    private HashMap<Integer, Integer> memberTypesCount = new HashMap<>();
    /**
     * Candidate list: a copy of listGuests plus any attendee still waiting for server validation.
     * restoreTempAttendeeList rebuilds it from listGuests, which drops the pending attendee.
     */
    private ArrayList<EventAttendee> tempAttendeeList = new ArrayList<>();
    /**
     * Makes the wait-list notice in ifEventSeatingCapacityFull appear once per fragment instance,
     * although capacity is rechecked after every change.
     */
    private boolean messageDisplayed;
    private int maxGuestsAdded;

    public static BaseFragment newInstance() {
        return new EventReservationScreen2Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the event, event properties and any existing reservation from JSON arguments.
        // setEvent runs first, so memberTypesCount is filled before the view is built. It then
        // counts the reservation's attendees with status U, so that seats they already hold count
        // toward capacity: statuses U, U and W give 2.
        super.onCreate(savedInstanceState);
        maxHeight = Utilities.dpToPx(maxHeight);
        memberManager = new MemberManager(getActivity());
        eventManager = new EventManager(getActivity());
        callback = (OnItemClickCallback) getTargetFragment();

        if (listGuests == null) {
            listGuests = new ArrayList<>();
        }
        String eventObject = getArguments().getString(Constants.KEY_EVENT);
        String er = getArguments().getString("key_event_reservations");
        String ep = getArguments().getString("event_properties");
        setEvent(gson.fromJson(eventObject, Event.class));
        setEventProperties(gson.fromJson(ep, EventProperties.class));
        setEventReservation(gson.fromJson(er, EventReservation.class));
        totalAvailableGuests = getArguments().getInt("event_available_count");

        if (getEventReservation() != null) {
            if (getEventReservation().getEventAttendees() != null && getEventReservation().getEventAttendees().size() > 0) {
                for (EventAttendee ea : getEventReservation().getEventAttendees()) {
                    if (ea.getGuestStatus().equals("U")) {
                        reservationAttendeeCount++;
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reservationscreentwo, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife has bound the views in onCreateView, so every bound view exists
        // when initViews reads it.
        initViews();
    }

    /**
     * Merges sale items and comments from an edited attendee into the matching guest. Without an
     * attendee id the match is by display name and child flag, and the first guest sharing both is
     * updated. With an id, only a guest with the same id matches.
     */
    public void onCallBacReceived(EventAttendee eventAttendee) {
        if (eventAttendee.getAttendeeId() == null) {
            for (EventAttendee attendee : listGuests) {
                if (attendee.getDisplayName().equals(eventAttendee.getDisplayName()) && attendee.getIsChild() == eventAttendee.getIsChild()) {
                    attendee.setEventSaleItems(eventAttendee.getEventSaleItems());
                    attendee.setComments(eventAttendee.getComments());
                    break;
                }
            }
        } else {
            for (EventAttendee attendee : listGuests) {
                if (attendee.getAttendeeId() != null) {
                    if (attendee.getAttendeeId().equals(eventAttendee.getAttendeeId())) {
                        attendee.setEventSaleItems(eventAttendee.getEventSaleItems());
                        attendee.setComments(eventAttendee.getComments());
                        break;
                    }
                }
            }
        }

        // The reservation gets a fresh copy of the guests and is revalidated with addFor false.
        // That skips the member-type limit check and any server message, so only the returned
        // add-on charge is applied and no one is appended.
        if (listGuests.size() > 0) {
            tempAttendeeList.clear();
            tempAttendeeList = new ArrayList<>(listGuests);
            getEventReservation().setEventAttendees(tempAttendeeList);
            validateAttendee(listGuests.get(0), false);
        }
        refreshGuestsUI();
    }

    @Override
    protected void setEventListeners() {
        txtSelectDays.setOnClickListener(this);
        // A tap is handled only when clickedAgain() is false, and a handled tap records the time.
        // It closes the keyboard and popup, then opens the sale-item screen for the tapped
        // attendee, passed as JSON, with this fragment as target.
        listMyGuests.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!clickedAgain()) {
                    setmLastClickTime(getSystemClockTime());
                    hidePopUps();
                    Bundle bundle = new Bundle();
                    EventReservationSalesItemFragment eventReservationSalesItemFragment = new EventReservationSalesItemFragment();
                    EventAttendee attendee = (EventAttendee) adapterMyGuests.getItem(i);
                    bundle.putString("event_attendee", gson.toJson(attendee));
                    eventReservationSalesItemFragment.setArguments(bundle);
                    eventReservationSalesItemFragment.setTargetFragment(EventReservationScreen2Fragment.this, 0);
                    replaceFragment(eventReservationSalesItemFragment);
                }
            }
        });
        imgBtnAddGuests.setOnClickListener(this);
        checkBoxPublish.setOnClickListener(this);
        txtCreateBtn.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyH1TextStyle(txtEventName);
        themeManager.applyBackgroundFontColor(txtEventName);

        themeManager.applyB1TextStyle(txtSelectDays);
        themeManager.applyPrimaryFontColor(lblSelectDays);
        themeManager.applyPrimaryFontColor(txtTotalCharges);

        themeManager.applyPrimaryFontColor(txtLblAddonCharges);
        themeManager.applyPrimaryFontColor(txtCharges);
        themeManager.applyPrimaryFontColor(txtAddonCharges);
        themeManager.applyB1TextStyle(lblComments);
        themeManager.applyB1TextStyle(txtComments);
        // The comments box and the date field get shape backgrounds tinted with the palette's
        // divider and secondary colors; text styles and colors come from the shared theme manager.
        themeManager.setShapeBackgroundColorEditText(txtComments.getBackground(), theme.getPalette().getDividerColor().getColorCode());

        themeManager.setShapeBackgroundColor(txtSelectDays.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.applySecondaryFontColor(txtSelectDays);

        themeManager.applyH2ViewStyle(linH2QuickSelect);
        themeManager.applyH2ViewStyle(linPanel);
        themeManager.applyH2ViewStyle(linPanelBottom);
        themeManager.applyH2ViewStyle(linPanelBottomOne);

        themeManager.applyBackgroundColor(scrollBottom);
        themeManager.applyPrimaryFontColor(txtLblName);
        themeManager.applyPrimaryFontColor(txtLblType);
        themeManager.applyPrimaryFontColor(txtLblCharges);

        themeManager.applyIconsColorFilter(imgBtnAddGuests, theme.getPalette().getAccentColor().getColorCode());
        themeManager.applyListDividerColor(listMyGuests);

        Drawable img;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow);
        } else {
            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow);
        }
        themeManager.getColoredDrawable(img);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(EventReservationScreen2Fragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        // The popup is anchored to txtSelectDays, so it is dismissed before the view hierarchy is
        // torn down.
        hidePopUps();
        super.onDestroyView();
    }

    private void hidePopUps() {
        Utilities.hideKeyboard(getActivity());
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Event Reservation");
    }

    @Override
    public void onClick(View v) {
        // Every button here uses the same debounce as the list: a tap is ignored while
        // clickedAgain() is true.
        if (!clickedAgain()) {
            setmLastClickTime(getSystemClockTime());
            switch (v.getId()) {
                case R.id.checkBoxPublish:
                    // Stores the publish choice on the reservation at once; it is sent with the
                    // next save.
                    getEventReservation().setIsReservationPublic(checkBoxPublish.isChecked());
                    break;
                case R.id.imgDeleteGuest:
                    // The delete icon carries its attendee as the view tag. The first guest with
                    // the same member id, guest flag and last name is removed, its member type's
                    // reserved count drops by one, and the candidate list is rebuilt from the
                    // remaining guests.
                    EventAttendee attendee = (EventAttendee) v.getTag();
                    if (attendee != null && listGuests != null && listGuests.size() > 0) {
                        Iterator<EventAttendee> it = listGuests.iterator();
                        while (it.hasNext()) {
                            EventAttendee at = it.next();
                            if (at.getMemberId().equals(attendee.getMemberId())
                                    && at.getIsGuest() == attendee.getIsGuest()
                                    && at.getLastName() == attendee.getLastName()) {
                                EventReservationLimit eventReservationLimit = getReservationLimit(at);
                                if (eventReservationLimit != null) {
                                    eventReservationLimit.setReservedCount(eventReservationLimit.getReservedCount() - 1);
                                }
                                it.remove();
                                tempAttendeeList.clear();
                                tempAttendeeList = new ArrayList<>(listGuests);
                                // With guests left, the reservation is revalidated only to refresh
                                // the add-on charge. With none left, a new AddonCharge is passed
                                // in, which showAddonCharges displays only if its amount is
                                // positive, and the footer total is recomputed.
                                if (listGuests.size() > 0) {
                                    getEventReservation().setEventAttendees(tempAttendeeList);
                                    validateAttendee(listGuests.get(0), false);
                                } else {
                                    showAddonCharges(new AddonCharge());
                                }
                                EventAttendee selectedEventAttendee = null;
                                // Capacity is rechecked. If the remaining guests fit, waiting
                                // guests become U; otherwise the last waiting guest drives the
                                // capacity message. The first guest is the fallback, so when no
                                // one waits the button returns to Reserve or Update.
                                if (getListGuests().size() <= totalAvailableGuests + reservationAttendeeCount) {
                                    setGuestStatusUnchecked(getListGuests());
                                } else {
                                    selectedEventAttendee = getSelectedAttendeeWithGuestStatusWaiting();
                                }
                                if (selectedEventAttendee == null) {
                                    if (listGuests != null && listGuests.size() > 0) {
                                        selectedEventAttendee = listGuests.get(0);
                                    }
                                }
                                ifEventSeatingCapacityFull(selectedEventAttendee);
                                refreshGuestsUI();
                                break;
                            }
                        }
                        // The matching Member is dropped so that the members list passed to the
                        // search screen stays in step with the guests.
                        Iterator<Member> itMember = members.iterator();
                        while (itMember.hasNext()) {
                            Member member = itMember.next();
                            if (member.getMemberId().equals(attendee.getMemberId())
                                    && (member.getIsGuest() == 1) == attendee.getIsGuest()
                                    && member.getLastName() == attendee.getLastName()) {
                                itMember.remove();
                                break;
                            }
                        }
                        // An empty list re-enables the save button that the capacity check may
                        // have disabled.
                        if (listGuests.size() == 0) {
                            txtCreateBtn.setEnabled(true);
                        }
                    }
                    break;
                case R.id.txtAddNew:
                    // Hands a blank reservation back to the opening fragment and leaves this
                    // screen. Nothing happens when there is no callback.
                    if (callback != null) {
                        callback.onItemClicked(new EventReservation());
                        onBackPressed();
                    }
                    break;

                case R.id.txtCancel:
                    // Cancellation needs the reservation's permission flag. On Yes the server call
                    // runs behind the loader. On success, Utilities.deleteEvent is called with the
                    // event name and two screens are popped; a failure shows the server's message.
                    // The No handler is empty.
                    if (eventReservation.isAllowCancelReservation()) {
                        showInfoDialog("", "Are you sure you want to cancel this reservation?", "Yes", "No", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {
                                showLoader();
                                eventManager.cancelReservation(getEventReservation(), new OnFetchData() {
                                    @Override
                                    public void receivedData(Response response) {
                                        hideLoader();
                                        if (response.isValid()) {
                                            Utilities.deleteEvent(getEvent().getEventName(), getContext(), true);
                                            onBackPressed();
                                            onBackPressed();
                                        } else {
                                            showInfoDialog(response.getResponseMessage());
                                        }
                                    }
                                });
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {
                            }
                        });
                    } else {
                        showInfoDialog("Reservation cancellation time expired.");
                    }
                    break;

                case R.id.txtCreateBtn:
                    hidePopUps();
                    Utilities.hideKeyboard(getActivity());
                    // handleReservation applies the minimum head-count rule before anything
                    // reaches createReservation.
                    handleReservation();
                    break;

                case R.id.txtLabelInfo:
                    // Opens the waiver screen with the event's waivers as JSON, with this fragment
                    // as target.
                    Bundle bundle = new Bundle();
                    bundle.putString("event_waivers", gson.toJson(getEvent().getEventDetail().getWaivers()));
                    EventWaiverFragment waiverFragment = new EventWaiverFragment();
                    waiverFragment.setArguments(bundle);
                    waiverFragment.setTargetFragment(EventReservationScreen2Fragment.this, 0);
                    replaceFragment(waiverFragment);
                    break;

                case R.id.txtSelectDays:
                    // Acts as a toggle. An open popup is dismissed, and its dismiss listener
                    // restores the down arrow. Otherwise the arrow turns up and the schedule list
                    // opens below the field.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        Drawable img;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow);
                        } else {
                            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow);
                        }
                        themeManager.getColoredDrawable(img);
                        setViewDrawablesLTRB(txtSelectDays, null, null, img, null);
                        showSelectionDates(getEvent().getEventDetail().getEventSchedules(), txtSelectDays);
                    }
                    break;

                case R.id.imgBtnAddGuests:
                    Bundle bundleAdapMembers = new Bundle();
                    // The search screen receives the current guests, the reservation, the
                    // properties, the type counts, the free seats, the event and the member
                    // mirror. only_guest_screen is true when AllowMemberToCreateReservationFor is
                    // 1.
                    bundleAdapMembers.putBoolean("only_guest_screen", eventProperties.getAllowMemberToCreateReservationFor() == 1);
                    bundleAdapMembers.putString("reservation_attendee", gson.toJson(listGuests));
                    bundleAdapMembers.putSerializable("event_reservation", eventReservation);
                    bundleAdapMembers.putSerializable("event_properties", eventProperties);
                    bundleAdapMembers.putSerializable("member_type_count", memberTypesCount);
                    bundleAdapMembers.putInt("no_of_members", totalAvailableGuests);
                    bundleAdapMembers.putString(Constants.KEY_EVENT, gson.toJson(getEvent()));
                    bundleAdapMembers.putString("KEY_MEMBER", gson.toJson(members));
                    EventMemberSearchFragment memberSearchFragment = new EventMemberSearchFragment();
                    memberSearchFragment.setTargetFragment(this, 0);
                    memberSearchFragment.setArguments(bundleAdapMembers);
                    replaceFragment(memberSearchFragment);
                    break;
            }
        }
    }

    public Event getEvent() {
        return event;
    }

    /**
     * Requires a non-null event with event detail and a limits list. Each member type's current
     * reserved count is copied into memberTypesCount.
     */
    public void setEvent(Event event) {
        this.event = event;

        for (EventReservationLimit erl : event.getEventDetail().getReservationLimits()) {
            memberTypesCount.put(erl.getMemberTypeId(), erl.getReservedCount());
        }
    }

    public ArrayList<EventAttendee> getListQuickSelect() {
        return listQuickSelect;
    }

    public void setListQuickSelect(ArrayList<EventAttendee> listQuickSelect) {
        this.listQuickSelect = listQuickSelect;
    }

    public ArrayList<EventAttendee> getListGuests() {
        return listGuests;
    }

    public void setListGuests(ArrayList<EventAttendee> listGuests) {
        this.listGuests = listGuests;
    }

    /**
     * Results from child screens arrive here, and the first element tells a non-empty list apart.
     * A Question list carries questionnaire answers and ends in saveReservation; any other list
     * replaces the guest list outright. An AddonCharge updates the add-on panel. Empty lists and
     * other objects change nothing, and exceptions are only logged.
     */
    @Override
    public void onReceived(Object object, int requestCode) {
        try {
            showLoader();
            if (object instanceof List) {
                ArrayList list = (ArrayList) object;
                if (list != null && !list.isEmpty()) {
                    if (list.get(0).getClass().getSimpleName().equalsIgnoreCase(Question.class.getSimpleName())) {
                        ArrayList<Question> questions = (ArrayList<Question>) object;
                        if (questions != null) {
                            // Answers for questions with questionFor 0 replace the reservation's
                            // answer list as a whole.
                            ArrayList<QuestionAnswer> questionAnswersReservation = new ArrayList<>();
                            for (Question question : questions) {
                                // Questions for 0 belong to the reservation. Questions for 1
                                // belong to an attendee, matched by the eventAttendeeId the
                                // questionnaire gave them: a system member's member id, else the
                                // attendee's position counted from 1.
                                if (question.getQuestionFor() == 0) {
                                    questionAnswersReservation.add(getAnswer(question));
                                }
                            }

                            getEventReservation().setQuestionAnswersList(questionAnswersReservation);

                            // attendeePosition is incremented before matching, so the first
                            // attendee is 1. A system member with member id 57 in second place
                            // matches questions whose eventAttendeeId is 57, not 2.
                            int attendeePosition = 0;
                            for (EventAttendee eventAttendee : getEventReservation().getEventAttendees()) {
                                ArrayList<QuestionAnswer> questionAnswersMember = new ArrayList<>();
                                attendeePosition++;
                                for (Question question : questions) {
                                    if (question.getQuestionFor() == 1 && question.getEventAttendeeId() == (eventAttendee.getIsSystemMember() ? eventAttendee.getMemberId() : attendeePosition)) {
                                        questionAnswersMember.add(getAnswer(question));
                                    }
                                }
                                eventAttendee.setQuestionAnswersList(questionAnswersMember);
                            }

                        }
                        hideLoader();
                        saveReservation();
                    } else {
                        // The returned list becomes listGuests, and the members mirror is cleared
                        // and refilled from it. If everyone fits within free seats plus seats
                        // already held, waiting guests become U and are mirrored; otherwise the
                        // waiting guests are mirrored and keep status W.
                        ArrayList<EventAttendee> attendees = (ArrayList<EventAttendee>) object;
                        members.clear();
                        listGuests = attendees;
                        tempAttendeeList = new ArrayList<>(listGuests);
                        EventAttendee selectedEventAttendee = null;
                        if (getListGuests().size() <= totalAvailableGuests + reservationAttendeeCount) {
                            setGuestStatusUncheckedAndAddInMemberList(getListGuests());
                        } else {
                            getSelectedAttendeeWithGuestStatusWaitingAndAddInMemberList();
                        }
                        // The first guest decides the button state here, whichever capacity branch
                        // ran.
                        if (listGuests != null && listGuests.size() > 0) {
                            selectedEventAttendee = listGuests.get(0);
                        }
                        ifEventSeatingCapacityFull(selectedEventAttendee);
                        hideLoader();
                        refreshGuestsUI();
                    }
                }
            } else if (object instanceof AddonCharge) {
                showAddonCharges((AddonCharge) object);
            }
        } catch (Exception ex) {
            Log.e(getMainActivity().getLocalClassName(), ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Promotes each waiting (W) guest to U. Guests with a null or any other status are left alone.
     * Callers use it once the whole list fits the available seats.
     */
    public void setGuestStatusUnchecked(ArrayList<EventAttendee> listGuests) {
        for (EventAttendee attendee : listGuests) {
            Log.d(getMainActivity().getLocalClassName(), String.valueOf(attendee.getGuestStatus()));
            if (attendee.getGuestStatus() != null) {
                if (attendee.getGuestStatus().equals("W")) {
                    attendee.setGuestStatus("U");
                }
            }
        }
    }

    /**
     * Same promotion as setGuestStatusUnchecked, but each promoted guest is also added to the
     * members mirror.
     */
    public void setGuestStatusUncheckedAndAddInMemberList(ArrayList<EventAttendee> listGuests) {
        for (EventAttendee attendee : listGuests) {
            Log.d(getMainActivity().getLocalClassName(), String.valueOf(attendee.getGuestStatus()));
            if (attendee.getGuestStatus() != null) {
                if (attendee.getGuestStatus().equals("W")) {
                    attendee.setGuestStatus("U");
                    addAttendeeInMemberList(attendee);
                }
            }
        }
    }

    /**
     * Builds the answer string by question type. text and textbox give the entered text.
     * singleSelect gives the chosen option's id, or an empty string at index -1. multiSelect joins
     * the chosen options' ids with commas: indexes 0 and 2 over options with ids 11, 12 and 13
     * give 11,13. Unknown types, or a null multi-selection, leave only the question id set.
     */
    private QuestionAnswer getAnswer(Question question) {
        QuestionAnswer questionAnswer = new QuestionAnswer();
        questionAnswer.setQuestionId(question.getQuestionId());
        switch (question.getQuestionType()) {
            case "text":
                questionAnswer.setAnswer(question.getSelectedText());
                break;
            case "singleSelect":
                if (question.getSingleSelectedIndex() != -1) {
                    questionAnswer.setAnswer("" + question.getQuestionOptions().get(question.getSingleSelectedIndex()).getOptionId());
                } else {
                    questionAnswer.setAnswer("");
                }
                break;
            case "multiSelect":
                ArrayList<Integer> selection = question.getMultiSelection();
                if (selection != null) {
                    String answer = "";
                    for (Integer i : selection) {
                        QuestionOption questionOption = question.getQuestionOptions().get(i);
                        answer += questionOption.getOptionId() + ",";
                    }
                    // Removes the trailing comma. An empty selection stays an empty string.
                    if (!answer.isEmpty()) {
                        answer = answer.substring(0, answer.length() - 1);
                    }
                    questionAnswer.setAnswer(answer);
                }
                break;
            case "textbox":
                questionAnswer.setAnswer(question.getSelectedText());
                break;
        }
        return questionAnswer;
    }


    /**
     * Appends straight to the adapter's backing list, outside listGuests and without validation.
     */
    private void addMemberInList(ArrayList<EventAttendee> eventAttendees) {
        adapterMyGuests.getList().addAll(eventAttendees);
        adapterMyGuests.notifyDataSetChanged();
    }

    public EventProperties getEventProperties() {
        return eventProperties;
    }

    public void setEventProperties(EventProperties eventProperties) {
        this.eventProperties = eventProperties;
    }

    public EventReservation getEventReservation() {
        return eventReservation;
    }

    public void setEventReservation(EventReservation eventReservation) {
        this.eventReservation = eventReservation;
    }

    /**
     * Checks the attendee's member-type limit locally, then asks the server to validate the whole
     * reservation. When adding, a type at or over its maximum shows a dialog and stops before any request.
     * addFor true means the server result may append the attendee.
     */
    public void validateAttendee(final EventAttendee eventAttendee, final boolean addFor) {
        // Example: a member type allowing 2 with 2 already reserved blocks a third attendee of
        // that type. The candidate is dropped from tempAttendeeList before the dialog appears, and
        // no request is sent.
        EventReservationLimit eventReservationLimit = getReservationLimit(eventAttendee);
        if (addFor && eventReservationLimit != null && eventReservationLimit.getReservedCount() >= eventReservationLimit.getMaximumReservationsAllowed()) {
            restoreTempAttendeeList();
            showInfoDialog("Max limit exceeds for Member Type " + eventReservationLimit.getMemberTypeName());
        } else {
            // The first schedule's date becomes the reservation start date sent for validation.
            if (getEventReservation().getEventSchedule() != null && getEventReservation().getEventSchedule().size() > 0) {
                getEventReservation().getEventSchedule().get(0).getScheduleDate();
                getEventReservation().setReservationStartDate(getEventReservation().getEventSchedule().get(0).getScheduleDate());
            }
            if (getEventReservation() != null && getEventReservation().getReservationId() > 0 && getEventReservation().getReservationCreationDate() != null) {
                getEventReservation().getReservationCreationDate();
            }
            showLoader();
            // When adding, the candidate list is reset to the confirmed guests before the result
            // is read. The attendee stays out unless handleAttendeeList appends the server's copy,
            // and an invalid response leaves it out with no message.
            eventManager.loadValidatedAttendee(eventReservation, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (addFor) {
                        restoreTempAttendeeList();
                    }
                    if (response.isValid()) {
                        handleAttendeeList((EventAttendeeWrapper) response.getResponse(), addFor);
                    }
                }
            });
        }
    }

    /**
     * Returns the event's own limit object for the attendee's member type, so count changes made
     * through it stay on the event. Returns null when the attendee has no type, the event has no
     * limits, or no limit matches.
     */
    private EventReservationLimit getReservationLimit(EventAttendee eventAttendee) {
        EventReservationLimit eventReservationLimit = null;
        if (getEvent().getEventDetail().getReservationLimits() != null) {
            for (EventReservationLimit erl : getEvent().getEventDetail().getReservationLimits()) {
                if (eventAttendee.getMemberTypeId() != null && eventAttendee.getMemberTypeId().equals(erl.getMemberTypeId())) {
                    eventReservationLimit = erl;
                    break;
                }
            }
        }
        return eventReservationLimit;
    }

    /**
     * Attached to the scroll views and the root and button layouts. Any touch-down closes the
     * keyboard and the date popup. Returning false lets scrolling and clicks carry on as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Utilities.hideKeyboard(getActivity());
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Requires at least one guest, and a ticked terms box when the event has waivers. Each failure
     * shows its own dialog and returns false.
     */
    private boolean validate() {
        if (getListGuests() == null || getListGuests().size() <= 0) {
            showInfoDialog("Please add attendees to reservation.");
            return false;
        }

        if (getEvent().getEventDetail().getWaivers() != null && getEvent().getEventDetail().getWaivers().size() > 0) {
            if (!checkBox.isChecked()) {
                showInfoDialog("Please select Terms & Conditions");
                return false;
            }
        }
        return true;
    }

    private void createReservation() {
        ArrayList<EventAttendee> tempListGuest = new ArrayList<>();

        if (validate()) {
            // The attendee list is cleared through its current reference before the guest list is
            // attached. It is left alone when it is already the guest list itself.
            if (getEventReservation().getEventAttendees() != null && getEventReservation().getEventAttendees() != getListGuests()) {
                getEventReservation().getEventAttendees().clear();
            }
            getEventReservation().setEventAttendees(getListGuests());
            // Comments are read from the text box at this point and replace what the reservation
            // held.
            getEventReservation().setComments(getText(txtComments));

            // When the event has questions, the questionnaire screen gets the questions, the
            // earlier reservation answers and the attendees as JSON, and saving waits for its
            // answers. Without questions the reservation is saved at once.
            if (getEvent().getEventDetail().getQuestions() != null && getEvent().getEventDetail().getQuestions().size() > 0) {
                EventQuestionnaireFragment eventQuestionnaireFragment = new EventQuestionnaireFragment();
                Bundle bundle = new Bundle();
                bundle.putString("event_questions", gson.toJson(getEvent().getEventDetail().getQuestions()));
                bundle.putString("event_question_answers_reservation", gson.toJson(getEventReservation().getQuestionAnswersList()));
                bundle.putString("event_attendee", gson.toJson(getEventReservation().getEventAttendees()));
                eventQuestionnaireFragment.setTargetFragment(EventReservationScreen2Fragment.this, 0);
                eventQuestionnaireFragment.setArguments(bundle);
                replaceFragment(eventQuestionnaireFragment);
            } else {
                saveReservation();
            }
        }
    }

    private void saveReservation() {
        try {
            // The button stays disabled until the server replies, which blocks a second submission
            // while the request runs.
            txtCreateBtn.setEnabled(false);
            showLoader();
            // Saving is allowed when the event accepts online guest reservations or the first
            // attendee is a system member. Otherwise the loader is hidden, a dialog explains, and
            // no request is made.
            if (getEvent().isAllowCreateOnlineReservationsForGuest() || getEventReservation().getEventAttendees().get(0).getIsSystemMember()) {
                eventManager.createReservation(getEventReservation(), new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        txtCreateBtn.setEnabled(true);
                        if (response.isValid()) {
                            // With buddy features the dialog adds Share, which opens a chat share
                            // screen for the saved reservation's event and reservation ids. Done
                            // syncs the member's calendar file and pops two screens. Add Another
                            // hands a blank reservation to the opener and pops one.
                            if (getMainActivity().isBuddyEnabled()) {
                                final EventReservation eventReservation = (EventReservation) response.getResponse();
                                showInfoDialogThreeButtons("", response.getResponseMessage(), "Done", "Add Another", "Share", new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {
                                        Utilities.downloadAndSyncICalFile(getMainActivity(), getMemberId());
                                        onBackPressed();
                                        onBackPressed();
                                    }
                                }, new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {
                                        if (callback != null) {
                                            callback.onItemClicked(new EventReservation());
                                            onBackPressed();
                                        }
                                    }
                                }, new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {
                                        EventChat eventChat = new EventChat(eventReservation.getEventId(), eventReservation.getReservationId());
                                        replaceFragment(ChatShareFragment.newInstance(eventChat, 23));
                                    }
                                });
                            } else {
                                // Without buddy features, Done sets the event flag on the main
                                // activity and syncs the calendar file but pops no screen. Add
                                // Another behaves as in the buddy dialog.
                                showInfoDialog("", response.getResponseMessage(), "Done", "Add Another", new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {
                                        getMainActivity().setFlagFromEvent(true);
                                        Utilities.downloadAndSyncICalFile(getMainActivity(), getMemberId());
                                    }
                                }, new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {
                                        if (callback != null) {
                                            callback.onItemClicked(new EventReservation());
                                            onBackPressed();
                                        }
                                    }
                                });
                            }

                        } else {
                            showInfoDialog(response.getResponseMessage());
                        }
                    }
                });
            } else {
                hideLoader();
                showInfoDialog("Guest is not allowed to create reservation");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a drop-down of the event's schedules, as wide as the x300dp dimension and as tall as
     * its content. Rows are display only, since their click handler is empty. The popup is neither
     * focusable nor outside-touchable, so it closes through this field's toggle, onTouch or
     * hidePopUps.
     */
    private void showSelectionDates(List<EventSchedule> list, View anchor) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View morePopUp = layoutInflater.inflate(R.layout.pop_up_window_more, null);

        popupWindow = new PopupWindow(morePopUp, (int) getResources().getDimension(R.dimen.x300dp),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listenerListView = (ScrollListenerListView) morePopUp.findViewById(R.id.listMenu);
        themeManager.applyListDividerColor(listenerListView);
        ArrayListAdapter dashboardAdapter = new ArrayListAdapter<EventSchedule>(getActivity(), list, new EventScheduleBinder(getActivity(), this));

        listenerListView.setAdapter(dashboardAdapter);
        listenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });

        //This is the background for the pop up window
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.update();
        popupWindow.showAsDropDown(anchor);

        // Whatever closes the popup, the date field's arrow is reset to point down.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable img;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow);
                } else {
                    img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow);
                }
                themeManager.getColoredDrawable(img);
                setViewDrawablesLTRB(txtSelectDays, null, null, img, null);
            }
        });
    }

    /**
     * Fetches quick-select attendees for the event's site and the signed-in member. A valid
     * response fills the strip; an invalid one leaves it empty with no message.
     */
    private void getDependants() {
        showLoader();
        eventManager.loadQuickSelect(getEvent().getSiteId(), Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    loadQuickSelect((ArrayList<EventAttendee>) response.getResponse());
                }
            }
        });
    }

    /**
     * Caches a non-empty list so that initViews can rebuild the strip without another request when
     * the view is created again.
     */
    private void loadQuickSelect(ArrayList<EventAttendee> listDependants) {
        if (listDependants != null && listDependants.size() > 0) {
            setListQuickSelect(listDependants);
            addFamilyMembers(listDependants);
        }
    }

    /**
     * The adapter starts empty. refreshGuestsUI at the end fills it from listGuests after the
     * branches below have added any guests.
     */
    private void initViews() {
        scrollView.setOnTouchListener(this);
        linRoot.setOnTouchListener(this);
        scrollBottom.setOnTouchListener(this);
        linBottomButtons.setOnTouchListener(this);
        Utilities.applyMarquee(txtTotalCharges);
        txtEventName.setText(getEvent().getEventName());
        adapterMyGuests = new ArrayListAdapter<EventAttendee>(getActivity(), new ArrayList<EventAttendee>(), new EventsAttendeesBinder(getActivity(), this));
        listMyGuests.setAdapter(adapterMyGuests);

        // The terms check box gets HTML text here, but applyProperties below clears it and puts
        // the waiver wording on txtLabelInfo instead.
        checkBox.setText(Html.fromHtml(getString(R.string.txt_conditions)));
        linPanelBottomOne.setVisibility(View.GONE);
        linPanelBottom.setVisibility(View.GONE);
        Utilities.applyMarquee(txtEventName);

        // Single-day events lose the drop-down arrow and the date field's click listener.
        if (!getEvent().getEventDetail().getIsMultiDayEvent()) {
            setViewDrawablesLTRB(txtSelectDays, null, null, null, null);
            txtSelectDays.setOnClickListener(null);
        }

        if (getListQuickSelect() != null) {
            addFamilyMembers(getListQuickSelect());
        } else {
            getDependants();
        }

        applyProperties(getEventProperties());
        if (getEventReservation().getEventSchedule() != null && getEventReservation().getEventSchedule().size() > 0) {
            // Shows the first schedule date converted from MM/dd/yyyy to a weekday, month and day
            // form, followed by the seating's start and end times.
            txtSelectDays.setText(Utilities.getFormattedDate(getEventReservation().getEventSchedule().get(0).getScheduleDate(), "MM/dd/yyyy", "EEEE, MMM dd")
                    + " at " + getEventReservation().getEventSeating().getStartTime() + " - " + getEventReservation().getEventSeating().getEndTime());
        }

        // Publishing defaults to public for a new reservation; a saved one shows its stored
        // choice.
        if (getEvent().getEventDetail().getIsPublishReservationsOnline()) {
            linCheckBoxPublish.setVisibility(View.VISIBLE);
            if (getEventReservation().getReservationId() > 0) {
                checkBoxPublish.setChecked(getEventReservation().getIsReservationPublic());
            } else {
                getEventReservation().setIsReservationPublic(true);
                checkBoxPublish.setChecked(true);
            }
        }

        if (getEvent().getEventDetail().getWaivers() != null && getEvent().getEventDetail().getWaivers().size() > 0) {
            linCheckBox.setVisibility(View.VISIBLE);
            txtLabelInfo.setOnClickListener(this);
        }

        // Editing a saved reservation: a billed one hides the save button; otherwise a cancel
        // button appears when the event allows cancellation. Add New is shown unless the event is
        // soft closed.
        if (getEventReservation().getReservationId() > 0) {
            if (getEventReservation().getIsBilled()) {
                txtCreateBtn.setVisibility(View.GONE);
            } else if (getEvent().getEventDetail().getIsAllowReservationCancellation()) {
                txtCancel.setVisibility(View.VISIBLE);
                txtCancel.setOnClickListener(this);
            }
            txtAddNew.setVisibility(View.VISIBLE);
            txtAddNew.setOnClickListener(this);

            if (getEvent().getStatus() == Constants.EVENT_STATUS_SOFT_CLOSE) {
                txtAddNew.setVisibility(View.GONE);
            }

            txtCreateBtn.setText("UPDATE");
            txtComments.setText(getEventReservation().getComments());
            // Saved attendees go through appendAttendeeToList, which assigns local ids where
            // needed, mirrors them into members and raises each member type's reserved count.
            appendAttendeesToList(getEventReservation().getEventAttendees());

            // Waivers count as already accepted for a saved reservation, so the terms box starts
            // ticked.
            if (getEvent().getEventDetail().getWaivers() != null && getEvent().getEventDetail().getWaivers().size() > 0) {
                checkBox.setChecked(true);
            }
            if (getEventReservation().getAddonCharge() != null) {
                showAddonCharges(getEventReservation().getAddonCharge());
            }

            EventAttendee selectedEventAttendee = null;
            // Same capacity check as after a delete, run once the saved attendees are loaded.
            if (getListGuests().size() <= totalAvailableGuests + reservationAttendeeCount) {
                setGuestStatusUnchecked(getListGuests());
            } else {
                selectedEventAttendee = getSelectedAttendeeWithGuestStatusWaiting();
            }

            if (selectedEventAttendee == null) {
                if (listGuests != null && listGuests.size() > 0) {
                    selectedEventAttendee = listGuests.get(0);
                }
            }
            ifEventSeatingCapacityFull(selectedEventAttendee);
        } else {
            // New reservations may start with the signed-in member as the first attendee, subject
            // to the usual validation; a screen shown again keeps the list it has.
            if (getEventProperties().getAutoPopulateMemberOnNewReservation() == 1 && getListGuests().isEmpty()) {
                addAttendeeInList(populateAttendeeFromMember(getMember()));
            }
        }
        refreshGuestsUI();
    }

    /**
     * Returns the last guest with status W, or null when no one waits. The scan runs to the end of
     * the list instead of stopping at the first match.
     */
    public EventAttendee getSelectedAttendeeWithGuestStatusWaiting() {
        EventAttendee selectedEventAttendee = null;
        for (EventAttendee attendee : getListGuests()) {
            Log.d(getActivity().getLocalClassName(), String.valueOf(attendee.getGuestStatus()));
            if (attendee.getGuestStatus() != null) {
                if (attendee.getGuestStatus().equals("W")) {
                    selectedEventAttendee = attendee;
                }
            }
        }

        return selectedEventAttendee;
    }

    /**
     * Like getSelectedAttendeeWithGuestStatusWaiting, but also adds every waiting guest to the
     * members mirror.
     */
    public EventAttendee getSelectedAttendeeWithGuestStatusWaitingAndAddInMemberList() {
        EventAttendee selectedEventAttendee = null;
        for (EventAttendee attendee : getListGuests()) {
            Log.d(getActivity().getLocalClassName(), String.valueOf(attendee.getGuestStatus()));
            Log.d(getActivity().getLocalClassName(), "6");

            if (attendee.getGuestStatus() != null) {
                if (attendee.getGuestStatus().equals("W")) {
                    addAttendeeInMemberList(attendee);
                    selectedEventAttendee = attendee;
                }
            }
        }
        return selectedEventAttendee;
    }


    /**
     * One inflater serves every row. Each call appends a row per attendee to linParent without
     * clearing rows added before.
     */
    private void addFamilyMembers(ArrayList<EventAttendee> listFamilyMembers) {
        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (EventAttendee eventAttendee : listFamilyMembers) {
            addMemberToQuickList(eventAttendee, vi);
        }
    }

    /**
     * Uses the attendee's picture when one is flagged and present. Otherwise it draws a 40 by 40
     * bitmap from the split display name in the theme's primary font color and B1 font, and loads
     * the picture if no bitmap is made. A failure for one attendee is caught, so the remaining
     * rows are still added.
     */
    private void addMemberToQuickList(EventAttendee eventAttendee, LayoutInflater vi) {
        try {
            View v1 = vi.inflate(R.layout.list_item_family_picker, null);
            ImageView imageView = (ImageView) v1.findViewById(R.id.iconBottomMenu);
            if (eventAttendee.getIsImagePresent() && eventAttendee.getPictureImage() != null) {
                if (Utilities.picasso(getActivity()) != null) {
                    Utilities.picasso(getActivity()).load(eventAttendee.getPictureImage().getImageInfo()).placeholder(R.drawable.ic_menu_profile).into(imageView);
                }
            } else {
                Bitmap bitmap = Utilities.createImage(Utilities.getSplittedText(eventAttendee.getDisplayName()), 40, 40, 0, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode(), BaseApplication.themeManager.getFont(BaseApplication.theme.getTypography().getFontStyle().getB1().getFontName()));
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    if (Utilities.picasso(getActivity()) != null) {
                        Utilities.picasso(getActivity()).load(eventAttendee.getPictureImage().getImageInfo()).placeholder(R.drawable.ic_menu_profile).into(imageView);
                    }
                }
            }
            // The tag carries the attendee to the click handler, which passes it to
            // addMemberToList when the debounce allows.
            imageView.setTag(eventAttendee);
            linParent.addView(v1);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickedAgain()) {
                        setmLastClickTime(getSystemClockTime());
                        EventAttendee attendee = (EventAttendee) v.getTag();
                        addMemberToList(attendee);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the attendee's identity into a new Member. The guest flag becomes 1 or 0 and the
     * child flag becomes gender Child or Adult, the forms that the delete path and
     * populateAttendeeFromMember compare against.
     */
    private void addAttendeeInMemberList(EventAttendee eventAttendee) {
        Member member = new Member();
        member.setMemberId(eventAttendee.getMemberId());
        member.setOnlineName(eventAttendee.getDisplayName());
        member.setFirstName(eventAttendee.getFirstName());
        member.setLastName(eventAttendee.getLastName());
        member.setOnlinePictureImageURL(eventAttendee.getPictureURL());
        member.setIsGuest(eventAttendee.getIsGuest() ? 1 : 0);
        member.setGender(eventAttendee.getIsChild() ? "Child" : "Adult");
        member.setPictureImage(eventAttendee.getPictureImage());
        member.setDisplayName(eventAttendee.getDisplayName());
        members.add(member);
    }

    /**
     * Applies the maximum head count before adding, and a maximum of 0 turns off the size test. At
     * the limit, a false action blocks with a dialog, while a true action shows the limit as a
     * warning and still adds. Example: with a maximum of 4 and 4 guests, a fifth tap under a true
     * action warns about limit 4 and then adds. Duplicates are skipped silently.
     */
    private void addMemberToList(EventAttendee attendee) {

        if ((getEvent().getMaxMemberHeadCount() > 0 && getListGuests() != null
                && getListGuests().size() == getEvent().getMaxMemberHeadCount())
                || maxGuestsAdded > getEvent().getMaxMemberHeadCount()) {
            if (!getEvent().getMaxMemberHeadCountAction()) {
                showInfoDialog("No more attendees can be added to reservation.");
            } else {
                showInfoDialog("Maximum Attendees Limit " + getEvent().getMaxMemberHeadCount() + " has been reached for reservation!");
                if (!isMemberPresentInGuestList(attendee)) {
                    addAttendeeInList(attendee);
                }
            }
        } else {
            if (!isMemberPresentInGuestList(attendee)) {
                addAttendeeInList(attendee);
            }
        }

    }

    /**
     * An attendee with a positive member id is matched by member id. Others are matched by first
     * and last name ignoring case, so names that differ only in letter case count as the same
     * guest. An empty or null list gives false.
     */
    private boolean isMemberPresentInGuestList(EventAttendee eventAttendee) {
        if (listGuests != null && listGuests.size() > 0) {
            Iterator<EventAttendee> iterator = listGuests.iterator();
            while (iterator.hasNext()) {
                EventAttendee attendee = iterator.next();
                if (eventAttendee.getMemberId() != null && eventAttendee.getMemberId() > 0) {
                    if (attendee.getMemberId().equals(eventAttendee.getMemberId())) {
                        return true;
                    }
                } else {
                    if (eventAttendee.getFirstName() != null && eventAttendee.getFirstName().equalsIgnoreCase(attendee.getFirstName())
                            && eventAttendee.getLastName().equalsIgnoreCase(attendee.getLastName())) {
                        return true;
                    }
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Guests are refused when the event does not allow online guest reservations. Otherwise the
     * attendee joins the candidate list, which the reservation carries to validateAttendee with
     * addFor true; listGuests changes only if the server accepts. An attendee already in the
     * candidate list is ignored.
     */
    private void addAttendeeInList(EventAttendee eventAttendee) {
        if (getEvent() != null && !getEvent().isAllowCreateOnlineReservationsForGuest() && eventAttendee.getIsGuest()) {
            showInfoDialog("Guests are not allowed in this event");
        } else {
            if (tempAttendeeList != null && !tempAttendeeList.contains(eventAttendee)) {
                tempAttendeeList.add(eventAttendee);
                getEventReservation().setEventAttendees(tempAttendeeList);
                validateAttendee(eventAttendee, true);
            }
        }
    }

    /**
     * Discards any pending candidate by rebuilding the candidate list from the confirmed guests
     * and handing it to the reservation.
     */
    private void restoreTempAttendeeList() {
        tempAttendeeList = new ArrayList<>(listGuests);
        getEventReservation().setEventAttendees(tempAttendeeList);
    }

    /**
     * Replaces the adapter contents with the guests and scrolls to the last one; a failure is only
     * printed.
     */
    private void loadGuests(ArrayList<EventAttendee> listGuests) {
        if (listGuests != null) {
            try {
                adapterMyGuests.clearList();
                adapterMyGuests.addAll(listGuests);
                listMyGuests.smoothScrollToPosition(listGuests.size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the comments label and box only when ShowCommentsBoxOnPortal is exactly 0. A null
     * value keeps them.
     */
    private void applyProperties(EventProperties eventProperties) {
        if (eventProperties != null) {
            if (eventProperties.getShowCommentsBoxOnPortal() != null && eventProperties.getShowCommentsBoxOnPortal() == 0) {
                lblComments.setVisibility(View.GONE);
                txtComments.setVisibility(View.GONE);
            }
        }
        int length = 0;
        String labelInfo = " ";
        if (eventProperties != null && eventProperties.getWaiverAgreeLabel() != null) {
            length = eventProperties.getWaiverAgreeLabel().length();
            labelInfo += eventProperties.getWaiverAgreeLabel();
        }
        if (eventProperties != null && eventProperties.getWaiverStatementLabel() != null) {
            labelInfo += eventProperties.getWaiverStatementLabel();
        }

        SpannableString content = new SpannableString(labelInfo);
        content.setSpan(new UnderlineSpan(), length + 1, labelInfo.length(), 0);
        checkBox.setText("");
        txtLabelInfo.setText(content);


        // The add-guests button is disabled, dimmed to alpha 50 of 255 and its shadow hidden when
        // AllowMemberToCreateReservationFor is non-zero and the event disallows guests.
        if (getEventProperties().getAllowMemberToCreateReservationFor() != 0 && !getEvent().getAllowGuest()) {
            imgBtnAddGuests.setEnabled(false);
            imgBtnAddGuests.setImageAlpha(50);
            imgShadown.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a member into an attendee. A system member gets W when no seats are free and U
     * otherwise, while a guest is always U. A guest whose gender is Child is flagged as a child,
     * and non-guests are flagged as system members. Example: with 0 free seats, the signed-in
     * member starts as W and triggers the capacity message.
     */
    private EventAttendee populateAttendeeFromMember(Member member) {
        final EventAttendee eventAttendee = new EventAttendee();
        eventAttendee.setMemberId(member.getMemberId());
        eventAttendee.setFirstName(member.getFirstName());
        eventAttendee.setLastName(member.getLastName());
        eventAttendee.setDisplayName(member.getDisplayName());
        eventAttendee.setComments("");
        eventAttendee.setPictureImage(member.getPictureImage());
        if (totalAvailableGuests <= 0) {
            eventAttendee.setGuestStatus(Constants.GUEST_STATUS_WAITING);
        } else {
            eventAttendee.setGuestStatus(Constants.GUEST_STATUS_UNCHECKED);
        }
        if (member.getMemberTypeId() != null) {
            eventAttendee.setMemberTypeId(member.getMemberTypeId());
        }
        if (member.getIsGuest() == 1) {
            eventAttendee.setGuestStatus(Constants.GUEST_STATUS_UNCHECKED);
            if (member.getGender().equalsIgnoreCase("Child")) {
                eventAttendee.setIsChild(true);
            }
            eventAttendee.setIsGuest(true);
        } else {
            eventAttendee.setIsSystemMember(true);
        }
        return eventAttendee;
    }

    /**
     * The add-on charge is applied whatever addFor is, but the server message is acted on only
     * when adding. Messages are joined, each after a newline. A restriction drops the candidate
     * and shows them. A warning lets Override append the server's attendee and Cancel drop it.
     * Type 0 appends at once. Any other type, or no message, appends nothing.
     */
    private void handleAttendeeList(final EventAttendeeWrapper eventAttendeeWrapper, boolean addFor) {
        if (eventAttendeeWrapper.getAddonCharge() != null) {
            showAddonCharges(eventAttendeeWrapper.getAddonCharge());
        }
        if (eventAttendeeWrapper != null && eventAttendeeWrapper.getMessage() != null && addFor) {
            Message message = eventAttendeeWrapper.getMessage();
            String displayMessage = "";
            if (message != null && message.getMessages() != null) {
                for (String msg : message.getMessages()) {
                    displayMessage += "\n" + msg;
                }
            }

            if (message.getMessageType() == PopupMessage.POPUP_MESSAGE_RESTRICTION) {
                restoreTempAttendeeList();
                showInfoDialog(displayMessage);
            } else if (message.getMessageType() == PopupMessage.POPUP_MESSAGE_WARNING) {
                showInfoDialog("", displayMessage, "Override", "Cancel", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        appendAttendeeToListAndRefresh(eventAttendeeWrapper.getAttendee());
                    }
                }, new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        restoreTempAttendeeList();
                    }
                });
            } else if (message.getMessageType() == 0) {
                appendAttendeeToListAndRefresh(eventAttendeeWrapper.getAttendee());
            }
        }
    }


    /**
     * Add-on charges are shown only when positive and the event has sale items. The footer total
     * is recomputed in every case. A non-positive charge hides the panel and clears the stored
     * amount.
     */
    private void showAddonCharges(AddonCharge addonCharge) {
        try {
            if (addonCharge != null && addonCharge.getAmount() > 0 && getEvent() != null && getEvent().getEventDetail() != null && getEvent().getEventDetail().getEventSaleItems() != null && getEvent().getEventDetail().getEventSaleItems().size() > 0) {
                this.addonCharge = addonCharge.getAmount();
                linPanelBottomOne.setVisibility(View.VISIBLE);
                txtAddonCharges.setText(Utilities.getCurrencyWithAmount(addonCharge.getAmount()));
            } else {
                this.addonCharge = 0;
                linPanelBottomOne.setVisibility(View.GONE);
            }
            setFooterSalesAmount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the capacity check after an accepted addition. When everyone fits, waiting guests
     * become U and no attendee is passed on, so the button keeps its current state. Otherwise the
     * last waiting guest sets the wait-list or capacity message.
     */
    private void appendAttendeeToListAndRefresh(EventAttendee eventAttendee) {
        if (appendAttendeeToList(eventAttendee)) {
            EventAttendee selectedEventAttendee = null;
            if (getListGuests().size() <= totalAvailableGuests + reservationAttendeeCount) {
                setGuestStatusUnchecked(getListGuests());
            } else {
                selectedEventAttendee = getSelectedAttendeeWithGuestStatusWaiting();
            }
            ifEventSeatingCapacityFull(selectedEventAttendee);
            refreshGuestsUI();
        }
    }

    private void appendAttendeesToList(ArrayList<EventAttendee> eventAttendees) {
        if (eventAttendees != null) {
            for (EventAttendee attendee : eventAttendees) {
                appendAttendeeToList(attendee);
            }
        }
    }

    /**
     * Adds to the confirmed list unless an equal attendee is already there; in that case a toast
     * appears and false is returned. A new guest gets a local id if it lacks a positive one, is
     * mirrored into members and raises its member type's reserved count, matching the decrement on
     * delete.
     */
    private boolean appendAttendeeToList(EventAttendee eventAttendee) {
        boolean postive = false;
        if (!listGuests.contains(eventAttendee)) {
            if (eventAttendee.getAttendeeId() == null || eventAttendee.getAttendeeId() <= 0) {
                eventAttendee.setAttendeeId(attendeeCounter++);
            }
            listGuests.add(eventAttendee);
            tempAttendeeList.clear();
            tempAttendeeList = new ArrayList<>(listGuests);
            addAttendeeInMemberList(eventAttendee);
            EventReservationLimit eventReservationLimit = getReservationLimit(eventAttendee);
            if (eventReservationLimit != null) {
                eventReservationLimit.setReservedCount(eventReservationLimit.getReservedCount() + 1);
            }
            postive = true;
        } else {
            postive = false;
            showToast("Member already added in list");
        }
        return postive;
    }

    /**
     * Reloads the list. The charges panel appears and the total is recomputed only when the event
     * has sale items.
     */
    private void refreshGuestsUI() {
        try {
            if (getListGuests() != null) {
                loadGuests(getListGuests());
                if (getEvent() != null && getEvent().getEventDetail() != null && getEvent().getEventDetail().getEventSaleItems() != null && getEvent().getEventDetail().getEventSaleItems().size() > 0) {
                    linPanelBottom.setVisibility(View.VISIBLE);
                    setFooterSalesAmount();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums each guest's sale-item price and adds the add-on charge once. Example: guests at 10 and
     * 15 with an add-on of 5 give 30.
     */
    private void setFooterSalesAmount() {
        try {
            Double totalAmount = 0.00;
            for (EventAttendee eventAttendee : listGuests) {
                totalAmount += eventAttendee.priceFromSalesItems();
            }

            if (addonCharge > 0.00) {
                totalAmount += addonCharge;
            }

            // Per-day events multiply by the number of selected schedules. The 30 from the example
            // over 3 schedules shows as 30 times 3 days equals 90, each figure formatted by
            // Utilities.getFormattedDouble and prefixed with the client's unit.
            if (getEvent().getEventDetail().isChargePerDay()) {
                String displayAmount = Configuration.getInstance().getClient().getUnit() + "(" + Utilities.getFormattedDouble(totalAmount, "00") + " x " + getEventReservation().getEventSchedule().size() + " days) = ";
                totalAmount = totalAmount * getEventReservation().getEventSchedule().size();
                displayAmount += Configuration.getInstance().getClient().getUnit() + Utilities.getFormattedDouble(totalAmount, "00");
                txtCharges.setText(displayAmount);
            } else {
                txtCharges.setText(Configuration.getInstance().getClient().getUnit() + Utilities.getFormattedDouble(totalAmount, "00"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the save button from one attendee's status. For W without partial waiting, a dialog
     * appears and the button is disabled. With partial waiting, the result is either a one-time
     * wait-list notice and a yellow Add to Wait List button, or, with no online wait list, a
     * dialog and a hidden button that keeps its space. For U, the button is enabled and shown as
     * Update or Reserve in theme colors. Null or other statuses change nothing.
     */
    private void ifEventSeatingCapacityFull(EventAttendee eventAttendee) {
        try {
            if (eventAttendee != null && eventAttendee.getGuestStatus().equals("W")) {
                if (!getEventProperties().isAllowPartialWaitingReservations()) {
                    showInfoDialog("Event capacity is full.\nPartial waiting reservation not allowed.");
                    txtCreateBtn.setEnabled(false);
                } else {
                    String message = "Event Capacity is Full.";
                    // With 1 free seat the message reads that only 1 guest of capacity is
                    // available; with none it stays Event Capacity is Full.
                    if (totalAvailableGuests > 0) {
                        message = "The available capacity in Event is only " + totalAvailableGuests + " guest.";
                    }
                    if (getEvent().getAllowAddToWaitListOnlineReservations()) {
                        if (!messageDisplayed) {
                            showInfoDialog(message + "\nReservation will be added to the waiting List.");
                            messageDisplayed = true;
                        }
                        txtCreateBtn.setText("Add to Wait List");
                        txtCreateBtn.setBackground(getDrawable(R.drawable.shape_cornered_yellow_filled));
                    } else {
                        showInfoDialog(message + "\nCannot reserve " + getListGuests().size() + " guests.");
                        txtCreateBtn.setVisibility(View.INVISIBLE);

                    }
                }
            } else if (eventAttendee != null && eventAttendee.getGuestStatus().equals("U")) {
                txtCreateBtn.setEnabled(true);
                if (getEventReservation().getReservationId() > 0) {
                    txtCreateBtn.setText("Update");
                } else {
                    txtCreateBtn.setText("Reserve");
                }
                txtCreateBtn.setVisibility(View.VISIBLE);
                themeManager.setButtonBackground(txtCreateBtn, theme.getPalette().getSecondaryColor(), theme.getPalette().getAccentColor(),
                        theme.getTypography().getFontColor().getFontDisableColor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies the minimum head count, and a minimum of 0 turns the check off. Example: with a
     * minimum of 3 and 2 guests, a false action blocks with a dialog, while a true action offers
     * Override, which goes on to createReservation; Cancel does nothing.
     */
    public void handleReservation() {
        try {
            if (getEvent().getMinMemberHeadCount() > 0
                    && getListGuests() != null
                    && getListGuests().size() < getEvent().getMinMemberHeadCount()) {
                if (!getEvent().getMinMemberHeadCountAction()) {
                    showInfoDialog("Party size cannot be less than Min Head Count limit (" + getEvent().getMinMemberHeadCount() + ").");
                } else {
                    String displayMessage = "Party size is less than Min Head Count limit (" + getEvent().getMinMemberHeadCount() + ").";
                    showInfoDialog("", displayMessage, "Override", "Cancel", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            createReservation();
                        }
                    }, new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                        }
                    });
                }
            } else {
                createReservation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On each layout pass, caps the watched view's height at maxHeight pixels by editing its
     * layout params. Views that are not taller than that are left alone.
     */
    private class OnViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private View view;

        public OnViewGlobalLayoutListener(View view) {
            this.view = view;
        }

        @Override
        public void onGlobalLayout() {
            if (view.getHeight() > maxHeight) {
                view.getLayoutParams().height = maxHeight;
            }
        }
    }

}
