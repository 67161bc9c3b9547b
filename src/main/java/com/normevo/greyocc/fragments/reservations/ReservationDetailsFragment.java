/*
 * Shows one dining reservation passed in as JSON and lets the member change the party size, day,
 * time, guests and comments, then sends the whole reservation back through DiningManager. The
 * reservation parsed in onCreate stays the baseline: showReservation fills the views from it,
 * loadTimes compares the shown day with it, and confirm copies it before applying the edited
 * values. All three value choices share one NextGenPicker, and the type tag set in onClick comes
 * back in onClickListener, which writes the chosen text into the matching view. Guest rows live in
 * two index-aligned lists so that confirm can pair each detail with its name field.
 */
package com.normevo.greyocc.fragments.reservations;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.greyocc.customviews.nextgenpicker.NextGenPicker;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.dining.DiningManager;
import com.normevo.greyocc.dao.dining.model.DiningReservation;
import com.normevo.greyocc.dao.dining.model.DiningReservationDetail;
import com.normevo.greyocc.dao.dining.model.DiningReservationRequest;
import com.normevo.greyocc.dao.dining.model.DiningSlot;
import com.normevo.greyocc.dao.dining.model.RequestHeader;
import com.normevo.greyocc.dao.dining.model.UnreservedDiningSlotSearchCriteria;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.dining.DiningFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A dining reservation (arguments: KEY_DINING_RESERVATION, the reservation as JSON): location,
 * party size, day and time, which open a picker to change them, the guests of the party, comments,
 * and Confirm, which saves it. The top bar cancels it where the club allows.
 */
public class ReservationDetailsFragment extends BaseFragment implements View.OnClickListener, CallbackNextGenPicker {

    public static final String KEY_DINING_RESERVATION = "KEY_DINING_RESERVATION";
    /**
     * Picker type tags: showPicker hands one to the picker, and onClickListener switches on the
     * tag it gets back to decide which view to update.
     */
    private static final int PICKER_PARTY = 1;
    private static final int PICKER_DATE = 2;
    private static final int PICKER_TIME = 3;
    /**
     * The party picker offers "1" through this number, built fresh in onClick each time it opens.
     */
    private static final int MAX_PARTY_SIZE = 8;
    /**
     * nextDays lists today plus this many minus one following days, so the day picker spans two
     * weeks starting today.
     */
    private static final int DAYS_SHOWN = 14;

    @BindView(R.id.txtReservationDetails)
    AnyTextView txtReservationDetails;
    @BindView(R.id.lblLocation)
    AnyTextView lblLocation;
    @BindView(R.id.txtAreaValue)
    AnyTextView txtLocationValue;
    @BindView(R.id.lblPartyOf)
    AnyTextView lblPartyOf;
    @BindView(R.id.txtPartyOf)
    AnyTextView txtPartyOf;
    @BindView(R.id.lblDate)
    AnyTextView lblDate;
    @BindView(R.id.txtDate)
    AnyTextView txtDate;
    @BindView(R.id.lblTime)
    AnyTextView lblTime;
    @BindView(R.id.txtTime)
    AnyTextView txtTime;
    @BindView(R.id.lblAddGuestDetails)
    AnyTextView lblAddGuestDetails;
    @BindView(R.id.imgBtnAddGuests)
    ImageView imgBtnAddGuests;
    @BindView(R.id.linGuestFields)
    LinearLayout linGuestFields;
    @BindView(R.id.edtComments)
    AnyEditTextView edtComments;
    @BindView(R.id.btnConfirm)
    AnyButtonView btnConfirm;
    @BindView(R.id.scrollParent)
    ScrollView scrollParent;
    @BindView(R.id.lblComments)
    AnyTextView lblComments;
    @BindView(R.id.linOneH1)
    LinearLayout linOneH1;
    @BindView(R.id.linTwoH1)
    LinearLayout linTwoH1;
    @BindView(R.id.linThreeH1)
    LinearLayout linThreeH1;
    @BindView(R.id.linContent)
    LinearLayout linContent;
    @BindView(R.id.pickerGeneral)
    LinearLayout pickerGeneral;

    private DiningManager diningManager;
    private DiningReservation reservation;
    private NextGenPicker nextGenPicker;
    private String[] pickerValues;
    /** The guest rows: the detail each stands for and, for a guest, the field holding the name. */
    private final ArrayList<DiningReservationDetail> guestDetails = new ArrayList<>();
    /**
     * Index-aligned with guestDetails: entry i is the name field for guestDetails entry i, or null
     * when that row is a member shown as plain text.
     */
    private final ArrayList<AnyEditTextView> guestNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        diningManager = new DiningManager(getActivity());
        // The argument must hold the reservation JSON; every later step reads this object, so a
        // missing argument leaves nothing to show.
        reservation = gson.fromJson(getArguments().getString(KEY_DINING_RESERVATION), DiningReservation.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reservation_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The single picker is created inside pickerGeneral and kept hidden until showPicker fills
        // it with values.
        nextGenPicker = new NextGenPicker(getActivity(), this, pickerGeneral);
        pickerGeneral.addView(nextGenPicker);
        pickerGeneral.setVisibility(View.GONE);
        // The views are bound in onCreateView before this runs, so showReservation can write into
        // them here.
        showReservation();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(ReservationDetailsFragment.class.getSimpleName());
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.setTitle("Dining Reservation");
        // Cancel appears in the top bar only when the reservation itself says it may be cancelled,
        // and it goes through a confirmation dialog first.
        if (reservation != null && reservation.isAllowCancelReservation()) {
            topBar.setRightMenuTextViewClickListener("Cancel", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmCancel();
                }
            });
        }
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyBackgroundColor(scrollParent);
        themeManager.applyBackgroundFontColor(txtReservationDetails);
        ArrayList<Object> texts = new ArrayList<Object>();
        texts.add(lblLocation);
        texts.add(txtLocationValue);
        texts.add(lblPartyOf);
        texts.add(txtPartyOf);
        texts.add(lblDate);
        texts.add(txtDate);
        texts.add(lblTime);
        texts.add(txtTime);
        texts.add(lblAddGuestDetails);
        texts.add(lblComments);
        for (Object text : texts) {
            themeManager.applyBackgroundFontColor(text);
        }
    }

    @Override
    protected void setEventListeners() {
        linOneH1.setOnClickListener(this);
        linTwoH1.setOnClickListener(this);
        linThreeH1.setOnClickListener(this);
        imgBtnAddGuests.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    private void showReservation() {
        txtReservationDetails.setText("Reservation #" + reservation.getReservationId());
        txtLocationValue.setText(reservation.getLocationName());
        txtPartyOf.setText(String.valueOf(reservation.getPartySize()));
        txtDate.setText(reservation.getDate());
        txtTime.setText(reservation.getTime());
        edtComments.setText(reservation.getComments());
        // The view and both lists are cleared together so the rows and the two lists stay
        // index-aligned if this runs again.
        linGuestFields.removeAllViews();
        guestDetails.clear();
        guestNames.clear();
        for (DiningReservationDetail detail : reservation.getDiningReservationDetails()) {
            // The owner gets no row; confirm copies owner details straight from the reservation,
            // so only the other party members and guests are editable here.
            if (!detail.isReservationOwner()) {
                addGuestRow(detail);
            }
        }
    }

    /**
     * A member of the party shows as a name; a guest as a field the name is typed into.
     */
    private void addGuestRow(DiningReservationDetail detail) {
        // The detail is added before the hint is built, so the number in the hint counts every row
        // so far, members included; after two member rows, a new guest shows "Guest 3 name".
        guestDetails.add(detail);
        if (detail.getMemberId() > 0) {
            AnyTextView name = new AnyTextView(getActivity());
            name.setText(detail.getName());
            name.setPadding(0, 8, 0, 8);
            themeManager.applyBackgroundFontColor(name);
            linGuestFields.addView(name);
            // A null entry keeps guestNames aligned with guestDetails for a row that has no
            // editable field.
            guestNames.add(null);
        } else {
            AnyEditTextView name = new AnyEditTextView(getActivity());
            name.setHint("Guest " + guestDetails.size() + " name");
            name.setText(detail.getName());
            name.setSingleLine(true);
            linGuestFields.addView(name);
            guestNames.add(name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linOneH1:
                // Builds the labels "1" to "8"; the current size is preselected when it matches
                // one of them.
                String[] sizes = new String[MAX_PARTY_SIZE];
                for (int i = 0; i < MAX_PARTY_SIZE; i++) {
                    sizes[i] = String.valueOf(i + 1);
                }
                showPicker(PICKER_PARTY, sizes, getText(txtPartyOf));
                break;
            case R.id.linTwoH1:
                showPicker(PICKER_DATE, nextDays(), getText(txtDate));
                break;
            case R.id.linThreeH1:
                // The time picker cannot open straight away, because the free times depend on the
                // shown day and party size and must be fetched first.
                loadTimes();
                break;
            case R.id.imgBtnAddGuests:
                // The owner takes one seat, so a party of N holds at most N-1 other rows; with a
                // party of 4 and three rows, a fourth is refused with "A party of 4 has room for 3
                // guests."
                if (guestDetails.size() >= partySize() - 1) {
                    showInfoDialog("A party of " + partySize() + " has room for " + (partySize() - 1) + " guests.");
                    return;
                }
                // A blank detail has no member id, so addGuestRow gives it an editable name field.
                addGuestRow(new DiningReservationDetail());
                break;
            case R.id.btnConfirm:
                confirm();
                break;
        }
    }

    private int partySize() {
        // The party size is read back from the text the picker wrote, so it always matches what is
        // on screen.
        return Integer.parseInt(getText(txtPartyOf));
    }

    private String[] nextDays() {
        SimpleDateFormat format = new SimpleDateFormat(DiningFragment.DATE_FORMAT, Locale.US);
        Calendar day = Calendar.getInstance();
        String[] days = new String[DAYS_SHOWN];
        for (int i = 0; i < DAYS_SHOWN; i++) {
            // Dates use DiningFragment's format with a US locale, the same text that loadTimes
            // sends and then compares with the reservation's own date.
            days[i] = format.format(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * The times of the reservation's location that are free for the party on the day shown; its
     * own time stays among them while the day is its own.
     */
    private void loadTimes() {
        UnreservedDiningSlotSearchCriteria criteria = new UnreservedDiningSlotSearchCriteria();
        // The criteria use the day and party size currently shown, not the saved ones, so the
        // times match the member's pending changes.
        criteria.setDate(getText(txtDate));
        criteria.setPartySize(partySize());
        criteria.setMemberId(getMemberId());
        criteria.setSiteId(reservation.getSiteId());
        criteria.setLocationId(reservation.getLocationId());
        showLoader();
        diningManager.loadUnreservedDiningSlot(criteria, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (!response.isValid()) {
                    showInfoDialog(response.getResponseMessage());
                    return;
                }
                ArrayList<String> times = new ArrayList<>();
                // When the shown day is the reservation's own day, its current time goes first in
                // the list; the server's free slots would otherwise leave out the table the
                // reservation already holds.
                if (getText(txtDate).equals(reservation.getDate())) {
                    times.add(reservation.getTime());
                }
                if (response.getResponse() instanceof List) {
                    for (Object slot : (List<?>) response.getResponse()) {
                        String time = ((DiningSlot) slot).getStartTime();
                        // Start times are compared as text, so a slot equal to the reservation's
                        // own time is not listed twice; with an own time of 19:00 and free slots
                        // 18:30 and 19:00, the list is 19:00, 18:30.
                        if (!times.contains(time)) {
                            times.add(time);
                        }
                    }
                }
                // The list can be empty only on another day with no free slots, since on the
                // reservation's own day it always holds the current time.
                if (times.isEmpty()) {
                    showInfoDialog("No tables are available for a party of " + partySize() + " on " + getText(txtDate) + ".");
                    return;
                }
                showPicker(PICKER_TIME, times.toArray(new String[0]), getText(txtTime));
            }
        });
    }

    private void showPicker(int type, String[] values, String current) {
        pickerValues = values;
        int index = 0;
        // The loop keeps the last value that matches the current text; when nothing matches, the
        // index stays 0 and the first value is preselected.
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(current)) {
                index = i;
            }
        }
        nextGenPicker.setType(type);
        nextGenPicker.setValuesWithIndex(values, index);
        nextGenPicker.showPicker();
    }

    @Override
    public void onValueChangedListener(int index, String value, int type) {
    }

    @Override
    public void onClickListener(int index, String value, int type) {
        // A null value is ignored, so the views keep their text.
        if (value == null) {
            return;
        }
        switch (type) {
            case PICKER_PARTY:
                // Shrinking is refused when the new size cannot seat the owner plus every guest
                // row; with three guest rows, choosing 3 fails because 3 < 4.
                if (Integer.parseInt(value) < guestDetails.size() + 1) {
                    showInfoDialog("Your party already has " + (guestDetails.size() + 1) + " people.");
                    return;
                }
                txtPartyOf.setText(value);
                break;
            case PICKER_DATE:
                // Changing the day does not reload or clear the time; the member must open the
                // time picker again to see times free on the new day.
                txtDate.setText(value);
                break;
            case PICKER_TIME:
                txtTime.setText(value);
                break;
        }
    }

    @Override
    public void onShowPicker(int type) {
    }

    @Override
    public void onHidePicker(int type) {
    }

    /**
     * Saves the reservation as shown: day, time, party, comments and the named guests.
     */
    private void confirm() {
        // A JSON round trip gives an independent copy, so the shown edits are applied to the copy
        // while the reservation object keeps its loaded values for loadTimes.
        DiningReservation changed = gson.fromJson(gson.toJson(reservation), DiningReservation.class);
        changed.setPartySize(partySize());
        changed.setDate(getText(txtDate));
        changed.setTime(getText(txtTime));
        changed.setComments(getText(edtComments));
        ArrayList<DiningReservationDetail> details = new ArrayList<>();
        // Owner details are taken unchanged from the loaded reservation and placed ahead of the
        // guests.
        for (DiningReservationDetail detail : reservation.getDiningReservationDetails()) {
            if (detail.isReservationOwner()) {
                details.add(detail);
            }
        }
        for (int i = 0; i < guestDetails.size(); i++) {
            DiningReservationDetail detail = guestDetails.get(i);
            AnyEditTextView name = guestNames.get(i);
            // Member rows (null field) are always kept as they are; a guest row is kept only when
            // its field has text, and that text is written onto the detail object itself before it
            // is added.
            if (name != null) {
                if (getText(name).isEmpty()) {
                    continue;
                }
                detail.setName(getText(name));
            }
            details.add(detail);
        }
        changed.setDiningReservationDetails(details);
        showLoader();
        diningManager.reserveDiningLocations(changed, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (!response.isValid()) {
                    showInfoDialog(response.getResponseMessage());
                    return;
                }
                // Only after a successful save does dismissing the message leave the screen; on
                // failure the member stays here with the edits intact.
                showInfoDialog(response.getResponseMessage(), new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        onBackPressed();
                    }
                });
            }
        });
    }

    private void confirmCancel() {
        // The cancel request is sent only when "Yes" is chosen; "No" passes a null callback, so
        // the dialog simply closes.
        showInfoDialog("Cancel Reservation", "Are you sure you want to cancel this reservation?", "Yes", "No",
                new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        cancelReservation();
                    }
                }, null);
    }

    private void cancelReservation() {
        // The request carries only the reservation id, member id and location id of the loaded
        // reservation, wrapped with a header built from the signed-in member's id.
        DiningReservation cancelled = new DiningReservation();
        cancelled.setReservationId(reservation.getReservationId());
        cancelled.setMemberId(reservation.getMemberId());
        cancelled.setLocationId(reservation.getLocationId());
        showLoader();
        diningManager.cancelDiningReservation(new DiningReservationRequest(new RequestHeader(getMemberId()), cancelled), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (!response.isValid()) {
                    showInfoDialog(response.getResponseMessage());
                    return;
                }
                // As with saving, the screen closes only after the member dismisses the success
                // message.
                showInfoDialog(response.getResponseMessage(), new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        onBackPressed();
                    }
                });
            }
        });
    }
}
