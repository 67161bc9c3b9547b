/*
 * Lets the member pick a day, a party size and companions, shows each location's free start times,
 * and books the chosen time through DiningManager. onCreate builds fourteen day strings starting
 * today. On first creation the view loads the dining properties and the closed days before the
 * slots; later view creations go straight to the slots. Every change of day or party size clears
 * the chosen time and reloads, and showSlots regroups the flat slot list into rows of up to three
 * times per location. A booking sends the member as owner plus the picked companions, then either
 * opens the screen for naming the rest of the party or hands the reservation to the main activity.
 */
package com.normevo.greyocc.fragments.dining;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.dining.DiningManager;
import com.normevo.greyocc.dao.dining.model.DiningProperties;
import com.normevo.greyocc.dao.dining.model.DiningReservation;
import com.normevo.greyocc.dao.dining.model.DiningReservationDetail;
import com.normevo.greyocc.dao.dining.model.DiningSlot;
import com.normevo.greyocc.dao.dining.model.UnReservedDiningLocal;
import com.normevo.greyocc.dao.dining.model.UnreservedDiningSlotSearchCriteria;
import com.normevo.greyocc.dao.spa.Site;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.viewbinders.ReservationsBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Find and book a table: a day from the dates strip, the party size and the members or guests
 * dining, the free times of each location (three to a row), comments, then Book Now. After the
 * booking the remaining guests of the party are named, or the reservation's details open.
 */
public class DiningFragment extends BaseFragment implements View.OnClickListener, OnReceivedCallBack {

    /**
     * Used for the day strings sent in the search criteria and for the string comparison against
     * closed days, so both must share this pattern.
     */
    public static final String DATE_FORMAT = "MM/dd/yyyy";
    private static final int DAYS_SHOWN = 14;
    /**
     * Bounds the party chips to 1..8 and lets the member search pick at most seven companions.
     */
    private static final int MAX_PARTY_SIZE = 8;
    /**
     * onReceived accepts a result only when its position equals this code.
     */
    private static final int REQUEST_CODE_MEMBERS = 32;

    @BindView(R.id.linParent)
    LinearLayout linParent;
    @BindView(R.id.linGuests)
    LinearLayout linGuests;
    @BindView(R.id.listReservations)
    ScrollListenerListView listReservations;
    @BindView(R.id.viewScroll)
    ImageView viewScroll;
    @BindView(R.id.txtInfo)
    AnyTextView txtInfo;
    @BindView(R.id.txtBookNow)
    AnyTextView txtBookNow;
    @BindView(R.id.imgAddGuests)
    ImageView imgAddGuests;
    @BindView(R.id.txtComments)
    AnyEditTextView txtComments;
    @BindView(R.id.linDatesPicker)
    LinearLayout linDatesPicker;

    private DiningManager diningManager;
    private DiningProperties diningProperties = new DiningProperties();
    /**
     * Set before the first load, so a later onViewCreated on this same instance only reloads the
     * slots.
     */
    private boolean propertiesLoaded;
    private final ArrayList<String> dates = new ArrayList<>();
    /**
     * Holds String.valueOf of each server entry; it matches a day only if the text equals a string
     * in dates exactly.
     */
    private final ArrayList<String> blockedDates = new ArrayList<>();
    /**
     * Becomes null when all fourteen days are closed; loadSlots then shows the closed message
     * instead of searching.
     */
    private String selectedDate;
    /**
     * Counts the member too; setPartySize and onReceived keep it at least pickedMembers.size() +
     * 1.
     */
    private int partySize = 2;
    private final ArrayList<Member> pickedMembers = new ArrayList<>();
    private final ArrayList<DiningSlot> slots = new ArrayList<>();
    /**
     * showSlots compares it by reference, so it must be an element of slots; every reload resets
     * it to null.
     */
    private DiningSlot selectedSlot;
    private ArrayListAdapter<UnReservedDiningLocal> adapter;

    public static BaseFragment newInstance() {
        return new DiningFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        diningManager = new DiningManager(getActivity());
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        Calendar day = Calendar.getInstance();
        // Calendar.add on DAY_OF_MONTH carries into the next month and year, so the fourteen
        // strings are consecutive days starting today.
        for (int i = 0; i < DAYS_SHOWN; i++) {
            dates.add(format.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        selectedDate = dates.get(0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dining, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ArrayListAdapter<>(getActivity(), new ArrayList<UnReservedDiningLocal>(),
                new ReservationsBinder(getActivity(), this));
        listReservations.setAdapter(adapter);
        showDates();
        showGuests();
        // The flag is flipped before the request starts, so a quick second view creation cannot
        // start a second property load.
        if (!propertiesLoaded) {
            propertiesLoaded = true;
            loadPropertiesAndBlockedDates();
        } else {
            loadSlots();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(DiningFragment.class.getSimpleName());
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyBackgroundColor(linParent);
        themeManager.applyBackgroundFontColor(txtInfo);
        themeManager.applyPrimaryColor(txtBookNow);
        themeManager.applyPrimaryFontColor(txtBookNow);
    }

    @Override
    protected void setEventListeners() {
        imgAddGuests.setOnClickListener(this);
        txtBookNow.setOnClickListener(this);
    }

    //region Loading

    /**
     * The club's dining defaults and the closed days come first; the free times follow.
     */
    private void loadPropertiesAndBlockedDates() {
        showLoader();
        // The two requests are chained: closed days are asked for only after the properties
        // answer. An invalid properties answer keeps the default DiningProperties.
        diningManager.getDiningProperties(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid() && response.getResponse() instanceof DiningProperties) {
                    diningProperties = (DiningProperties) response.getResponse();
                }
                diningManager.getBlockedDates(0, getSiteId(), new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        if (response.isValid() && response.getResponse() instanceof List) {
                            blockedDates.clear();
                            for (Object date : (List<?>) response.getResponse()) {
                                blockedDates.add(String.valueOf(date));
                            }
                        }
                        // If the day already chosen, today at first, is closed, the first open day
                        // is taken instead, or null when every day is closed.
                        if (blockedDates.contains(selectedDate)) {
                            selectedDate = firstOpenDate();
                        }
                        // The fragment may have been detached while waiting; then only the loader
                        // is hidden and nothing touches the views.
                        if (isAdded()) {
                            showDates();
                            loadSlots();
                        } else {
                            hideLoader();
                        }
                    }
                });
            }
        });
    }

    private String firstOpenDate() {
        for (String date : dates) {
            if (!blockedDates.contains(date)) {
                return date;
            }
        }
        // A null return is the "all closed" case handled at the top of loadSlots.
        return null;
    }

    /**
     * The free times of every location for the chosen day and party.
     */
    private void loadSlots() {
        // The old times are cleared and redrawn before the request, so a time from the previous
        // day or size cannot stay selected while the new one loads.
        selectedSlot = null;
        slots.clear();
        showSlots();
        if (selectedDate == null) {
            hideLoader();
            txtInfo.setText("The dining rooms are closed on the days shown.");
            return;
        }
        UnreservedDiningSlotSearchCriteria criteria = new UnreservedDiningSlotSearchCriteria();
        criteria.setDate(selectedDate);
        criteria.setPartySize(partySize);
        criteria.setMemberId(getMemberId());
        criteria.setSiteId(getSiteId());
        showLoader();
        diningManager.loadUnreservedDiningSlot(criteria, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (!isAdded()) {
                    return;
                }
                // On failure the slot list stays empty from the earlier clear, and the server's
                // message replaces the info text.
                if (!response.isValid()) {
                    txtInfo.setText(response.getResponseMessage());
                    return;
                }
                slots.clear();
                if (response.getResponse() instanceof List) {
                    for (Object slot : (List<?>) response.getResponse()) {
                        // The cast expects every element to be a DiningSlot; any other element
                        // throws ClassCastException.
                        slots.add((DiningSlot) slot);
                    }
                }
                selectDefaultTime();
                showSlots();
            }
        });
    }

    /**
     * The club's default time is chosen at the first location that has it free.
     */
    private void selectDefaultTime() {
        // The match ignores case and the first slot in list order wins. With no match, or a null
        // default time, nothing is selected and the member must tap a time.
        for (DiningSlot slot : slots) {
            if (slot.getStartTime() != null && slot.getStartTime().equalsIgnoreCase(diningProperties.getDefaultSelectedTime())) {
                selectedSlot = slot;
                return;
            }
        }
    }

    //endregion

    //region Showing

    private void showDates() {
        // The strip is rebuilt from scratch on every selection, so the filled chip always reflects
        // selectedDate.
        linDatesPicker.removeAllViews();
        SimpleDateFormat parse = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        SimpleDateFormat label = new SimpleDateFormat("EEE MM/dd", Locale.US);
        for (final String date : dates) {
            String text = date;
            try {
                text = label.format(parse.parse(date));
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
            boolean blocked = blockedDates.contains(date);
            TextView chip = chip(blocked ? text + "\nClosed" : text, date.equals(selectedDate));
            // A disabled chip ignores taps, so a closed day can never become selectedDate through
            // the strip.
            chip.setEnabled(!blocked);
            chip.setAlpha(blocked ? 0.4f : 1f);
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDate = date;
                    showDates();
                    loadSlots();
                }
            });
            linDatesPicker.addView(chip);
        }
    }

    /**
     * The party sizes to pick from, then the members and guests dining (a tap takes one off).
     */
    private void showGuests() {
        linGuests.removeAllViews();
        LinearLayout sizes = new LinearLayout(getActivity());
        sizes.setOrientation(LinearLayout.HORIZONTAL);
        TextView label = new TextView(getActivity());
        label.setText("Party of");
        themeManager.applyBackgroundFontColor(label);
        sizes.addView(label);
        for (int i = 1; i <= MAX_PARTY_SIZE; i++) {
            final int size = i;
            TextView chip = chip(String.valueOf(i), i == partySize);
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPartySize(size);
                }
            });
            sizes.addView(chip);
        }
        linGuests.addView(sizes);
        // Tapping a name removes that companion but leaves partySize as it is; the extra places
        // are counted as unnamed guests when booking.
        for (final Member member : pickedMembers) {
            TextView name = new TextView(getActivity());
            name.setText(nameOf(member));
            name.setPadding(8, 8, 8, 8);
            themeManager.applyBackgroundFontColor(name);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickedMembers.remove(member);
                    showGuests();
                }
            });
            linGuests.addView(name);
        }
    }

    private void setPartySize(int size) {
        // The party must hold the member plus every companion: with three picked, sizes below four
        // are refused.
        if (size < pickedMembers.size() + 1) {
            showInfoDialog("Your party already has " + (pickedMembers.size() + 1) + " people. Remove a guest first.");
            return;
        }
        partySize = size;
        showGuests();
        loadSlots();
    }

    /**
     * Three times of one location to a row; the chosen one is marked.
     */
    private void showSlots() {
        ArrayList<UnReservedDiningLocal> rows = new ArrayList<>();
        int tempId = 0;
        // Consecutive slots of one location fill a row of up to three times. For example A 6:00, A
        // 6:30, A 7:00, A 7:30, B 6:00 gives the rows A[6:00, 6:30, 7:00], A[7:30], B[6:00]. Slots
        // of one location that are not adjacent form separate rows.
        for (int i = 0; i < slots.size(); ) {
            DiningSlot first = slots.get(i);
            String[] times = new String[3];
            boolean[] chosen = new boolean[3];
            int n = 0;
            while (n < 3 && i < slots.size() && slots.get(i).getLocationId() == first.getLocationId()) {
                times[n] = slots.get(i).getStartTime();
                // Reference equality with selectedSlot marks which of the row's three times shows
                // as chosen.
                chosen[n] = slots.get(i) == selectedSlot;
                n++;
                i++;
            }
            UnReservedDiningLocal row = new UnReservedDiningLocal(tempId++, String.valueOf(first.getLocationId()),
                    first.getLocationName(), times[0], times[1], times[2]);
            row.setTime1Selected(chosen[0]);
            row.setTime2Selected(chosen[1]);
            row.setTime3Selected(chosen[2]);
            rows.add(row);
        }
        adapter.clearList();
        adapter.addAll(rows);
        adapter.notifyDataSetChanged();
        // The scroll hint shows only when there are more than three rows.
        viewScroll.setVisibility(rows.size() > 3 ? View.VISIBLE : View.GONE);
        if (slots.isEmpty()) {
            txtInfo.setText("No tables are available for a party of " + partySize + " on " + selectedDate
                    + ". Please choose another day or party size.");
        } else {
            txtInfo.setText("Tables available for a party of " + partySize + " on " + selectedDate + ".");
        }
    }

    private TextView chip(String text, boolean selected) {
        TextView chip = new TextView(getActivity());
        chip.setText(text);
        chip.setPadding(16, 8, 16, 8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(4, 4, 4, 4);
        chip.setLayoutParams(params);
        chip.setSelected(selected);
        // The selected state is drawn through the filled background drawable; other chips get the
        // outlined one.
        chip.setBackgroundResource(selected ? R.drawable.shape_circled_corners_filled : R.drawable.shape_circled_corners);
        themeManager.applyBackgroundFontColor(chip);
        return chip;
    }

    private String nameOf(Member member) {
        // An empty display name falls back to the first and last name joined by a space and
        // trimmed.
        if (member.getDisplayName() != null && !member.getDisplayName().isEmpty()) {
            return member.getDisplayName();
        }
        return (member.getFirstName() + " " + member.getLastName()).trim();
    }

    //endregion

    //region Actions

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These three ids are the time cells of the rows drawn by ReservationsBinder, which
            // was given this fragment as its listener in onViewCreated.
            case R.id.txtItem0:
            case R.id.txtItem1:
            case R.id.txtItem2:
                onTimeClicked(v);
                break;
            case R.id.imgAddGuests:
                openMemberSearch();
                break;
            case R.id.txtBookNow:
                bookNow();
                break;
        }
    }

    /**
     * The row's tag is its location; the view tells which of its three times was tapped.
     */
    private void onTimeClicked(View v) {
        // Expects the tapped cell's tag to hold its row; txtItem0, txtItem1 and txtItem2 map to
        // time1, time2 and time3.
        UnReservedDiningLocal row = (UnReservedDiningLocal) v.getTag();
        String time = v.getId() == R.id.txtItem0 ? row.getTime1() : v.getId() == R.id.txtItem1 ? row.getTime2() : row.getTime3();
        for (DiningSlot slot : slots) {
            // The row keeps its location ID as a String, so the slot's ID is converted before
            // comparing. If several slots match, the last one wins.
            if (String.valueOf(slot.getLocationId()).equals(row.getLocationId()) && slot.getStartTime().equals(time)) {
                selectedSlot = slot;
            }
        }
        showSlots();
    }

    private void openMemberSearch() {
        DiningMemberSearchFragment search = new DiningMemberSearchFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("no_of_members", MAX_PARTY_SIZE - 1);
        // The current picks go along as JSON, so the search starts from them.
        arguments.putString("KEY_MEMBER", gson.toJson(pickedMembers));
        Site site = new Site();
        site.setSiteId(getSiteId());
        arguments.putString("dining_ste", gson.toJson(site));
        search.setArguments(arguments);
        // The search reports back to this fragment; onReceived takes only results whose position
        // equals REQUEST_CODE_MEMBERS.
        search.setTargetFragment(this, REQUEST_CODE_MEMBERS);
        replaceFragment(search);
    }

    /**
     * The members and guests picked in the search dine with the member; the party grows to hold
     * them.
     */
    @Override
    public void onReceived(Object object, int position) {
        if (position != REQUEST_CODE_MEMBERS || !(object instanceof List)) {
            return;
        }
        // The list is replaced rather than merged, so companions dropped in the search are dropped
        // here too.
        pickedMembers.clear();
        for (Object member : (List<?>) object) {
            pickedMembers.add((Member) member);
        }
        // The party only grows: two people with four companions picked becomes five, while a
        // larger size chosen earlier is kept.
        if (partySize < pickedMembers.size() + 1) {
            partySize = pickedMembers.size() + 1;
        }
    }

    private void bookNow() {
        if (selectedSlot == null) {
            showInfoDialog("Please choose a time.");
            return;
        }
        final DiningReservation reservation = new DiningReservation();
        reservation.setMemberId(getMemberId());
        reservation.setLocationId(selectedSlot.getLocationId());
        reservation.setLocationName(selectedSlot.getLocationName());
        reservation.setSiteId(getSiteId());
        reservation.setDate(selectedDate);
        reservation.setTime(selectedSlot.getStartTime());
        reservation.setPartySize(partySize);
        reservation.setComments(getText(txtComments));
        // The member goes first with the owner flag set; each companion follows without it.
        reservation.getDiningReservationDetails().add(detailOf(getMember(), true));
        for (Member member : pickedMembers) {
            reservation.getDiningReservationDetails().add(detailOf(member, false));
        }
        showLoader();
        diningManager.reserveDiningLocations(reservation, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (!response.isValid()) {
                    showInfoDialog(response.getResponseMessage());
                    return;
                }
                final ConciergeReservation booked = response.getResponse() instanceof ConciergeReservation
                        ? (ConciergeReservation) response.getResponse()
                        : new ConciergeReservation((Integer) response.getResponse());
                // Counted before pickedMembers is cleared below: a party of five with two
                // companions leaves two unnamed guests.
                final int unnamedGuests = partySize - 1 - pickedMembers.size();
                String message = booked.getDisplayMessage() != null ? booked.getDisplayMessage() : response.getResponseMessage();
                pickedMembers.clear();
                txtComments.setText("");
                // Navigation waits until the dialog's callback runs, so the member sees the
                // confirmation first.
                showInfoDialog(message, new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        afterBooking(booked, unnamedGuests);
                    }
                });
            }
        });
    }

    /**
     * Guests not yet named are named next; otherwise the reservation's details open.
     */
    private void afterBooking(ConciergeReservation booked, int unnamedGuests) {
        if (unnamedGuests > 0) {
            BaseFragment remaining = AddRemainingGuestsFragment.newInstance();
            Bundle arguments = new Bundle();
            // Passes the unnamed count plus one, so two unnamed guests send three.
            arguments.putInt("key_no_of_people", unnamedGuests + 1);
            remaining.setArguments(arguments);
            replaceFragment(remaining);
        } else {
            getMainActivity().handleDiningNavigation(booked);
        }
    }

    private DiningReservationDetail detailOf(Member member, boolean owner) {
        DiningReservationDetail detail = new DiningReservationDetail();
        // A null member ID is sent as 0.
        detail.setMemberId(member.getMemberId() == null ? 0 : member.getMemberId());
        detail.setName(nameOf(member));
        detail.setFirstName(member.getFirstName());
        detail.setLastName(member.getLastName());
        detail.setEmail(member.getEmail());
        detail.setPhoneNumber(member.getPhone());
        detail.setReservationOwner(owner);
        return detail;
    }

    private int getSiteId() {
        // The current member's site scopes the closed days, the slot search, the member search and
        // the reservation alike.
        return getMember().getSiteId();
    }

    //endregion
}
