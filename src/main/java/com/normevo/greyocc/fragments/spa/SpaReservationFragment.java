/*
 * Shows one spa reservation that arrives as JSON, and an integer mode argument decides whether the
 * member confirms it as new, only views it, or updates it after a round trip through
 * SpaDetailsFragment. onCreate parses the arguments. onViewCreated fills the shared text through
 * loadViews and then runs either the new-reservation setup or the view-only setup. In mode 1 a
 * top-bar edit button opens the details screen, whose result comes back through onItemClicked and
 * puts this screen into edit mode. Three provider switches set male, female and any flags, and
 * getGender turns them into the provider gender that createSpaReservation writes into the
 * reservation before SpaManager sends it.
 */
package com.normevo.greyocc.fragments.spa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.SwitchPlus;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.dining.model.RequestHeader;
import com.normevo.greyocc.dao.spa.SpaManager;
import com.normevo.greyocc.dao.spa.SpaReservation;
import com.normevo.greyocc.dao.spa.SpaReservationModelRequest;
import com.normevo.greyocc.dao.spa.SpaReservee;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.utils.Utilities;

/**
 * Serves as its own click, touch and item-click listener, so one instance handles the switches,
 * the confirm button, keyboard dismissal on the root view and the reservation handed back by the
 * details screen.
 */
@Instrumented
public class SpaReservationFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, OnItemClickCallback {


    @BindView(R.id.txtDuration)
    AnyTextView txtDuration;
    @BindView(R.id.lblDuration)
    AnyTextView lblDuration;
    @BindView(R.id.lblAddGuestDetails)
    AnyTextView lblAddGuestDetails;
    @BindView(R.id.txtDate)
    AnyTextView txtDate;
    @BindView(R.id.lblDate)
    AnyTextView lblDate;
    @BindView(R.id.txtTime)
    AnyTextView txtTime;
    @BindView(R.id.lblTime)
    AnyTextView lblTime;
    @BindView(R.id.linTwoH1)
    LinearLayout linTwoH1;
    @BindView(R.id.lblProvider)
    AnyTextView lblProvider;
    @BindView(R.id.switchMale)
    SwitchPlus switchMale;
    @BindView(R.id.switchFemale)
    SwitchPlus switchFemale;
    @BindView(R.id.switchBoth)
    SwitchPlus switchBoth;
    @BindView(R.id.linTwoH4)
    LinearLayout linTwoH4;
    @BindView(R.id.lblComments)
    AnyTextView lblComments;
    @BindView(R.id.edtComments)
    AnyEditTextView edtComments;
    @BindView(R.id.linThreeH1)
    LinearLayout linThreeH1;
    @BindView(R.id.btnConfirm)
    AnyButtonView btnConfirm;
    @BindView(R.id.lblProvidera)
    AnyTextView lblProvidera;
    @BindView(R.id.txtProvider)
    AnyTextView txtProvider;
    @BindView(R.id.lblService)
    AnyTextView lblService;
    @BindView(R.id.txtService)
    AnyTextView txtService;
    /**
     * Kept so setEventListeners can attach the touch listener to the root view.
     */
    View view;
    /**
     * Comes from the target fragment set by whoever opened this screen; it can be null, and
     * createSpaReservation checks for that before notifying.
     */
    OnItemClickCallback callback;
    SpaManager spaManager;

    private final int TAB_SERVICE = 1, TAB_PROVIDER = 0;
    /**
     * The flags start as "any provider" and change only together with the switches in
     * handleSwitches; getGender reads only the male and female flags.
     */
    private boolean isMaleProvider = false, isFemaleProvider = false, isBothProviders = true;

    /**
     * Replaced as a whole by onItemClicked when the details screen returns an edited copy.
     */
    SpaReservation spaReservation;

    /**
     * 2 selects the new-reservation setup; any other value, 1 included, gets the view-only setup,
     * and 1 also adds the edit button in setCustomTopBar.
     */
    int keyFrom;

    public SpaReservationFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the target fragment does not implement OnItemClickCallback;
        // with no target fragment the callback stays null.
        this.callback = (OnItemClickCallback) getTargetFragment();
        // Arguments must be present and hold the reservation JSON under SPA_RESERVATION, because
        // loadViews reads this object as soon as the view exists.
        String strServiceType = getArguments().getString("SPA_RESERVATION");
        setSpaReservation(gson.fromJson(strServiceType, SpaReservation.class));
        // getInt returns 0 when the key is missing, which leads to the view-only setup.
        keyFrom = getArguments().getInt("KEY_FROM");
        spaManager = new SpaManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_spa_reservation, container, false);
        // Binding happens before returning the view, so every bound field is set by the time
        // onViewCreated uses it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs first because both setup paths only add mode-specific state on top of the shared
        // text.
        loadViews();
        if (getKeyFrom() == 2)
            initReservation();
        else
            initViewReservation();
    }

    private void initReservation() {
        // Fills the provider gender from the switch flags at setup time. Later switch taps change
        // only the flags; the gender is read from them again when the reservation is sent.
        spaReservation.getProviderPreference().setProviderGender(getGender());
        // When the spa type shows the holding area, the gender switch row is visible and the
        // provider reads "Any"; otherwise the row is hidden and a named provider is shown.
        if (getSpaReservation().getSpaType().getShowHoldingArea())
            linTwoH4.setVisibility(View.VISIBLE);
        else
            linTwoH4.setVisibility(View.GONE);
        // When the holding area is hidden, the reservation must carry a provider, because its
        // first name is read directly.
        if (getSpaReservation().getSpaType().getShowHoldingArea())
            txtProvider.setText("Any");
        else
            txtProvider.setText(spaReservation.getProvider().getFirstName());
    }

    private void initViewReservation() {
        Log.e(SpaReservationFragment.class.getSimpleName(), "Init edit Reservation");
        // A view-only reservation may have no provider, and in that case the screen shows "Any".
        if (spaReservation.getProvider() != null) {
            txtProvider.setText(spaReservation.getProvider().getFirstName());
        } else {
            txtProvider.setText("Any");
        }
        // Hiding the button and disabling the comment field leave nothing on the screen that can
        // send or change the reservation.
        btnConfirm.setVisibility(View.GONE);
        edtComments.setEnabled(false);
        edtComments.setText(getSpaReservation().getComment());

    }

    /**
     * Reached only from onItemClicked, after the details screen has returned an edited
     * reservation.
     */
    private void initEditReservation() {
        Log.e(SpaReservationFragment.class.getSimpleName(), "Init edit Reservation");
        spaReservation.getProviderPreference().setProviderGender(getGender());
        if (getSpaReservation().getSpaType().getShowHoldingArea())
            linTwoH4.setVisibility(View.VISIBLE);
        else
            linTwoH4.setVisibility(View.GONE);
        if (getSpaReservation().getSpaType().getShowHoldingArea())
            txtProvider.setText("Any");
        else
            txtProvider.setText(getSpaReservation().getProvider().getFirstName());
        // Only the label changes; a tap still goes through createSpaReservation with the current
        // reservation.
        btnConfirm.setText("Update");
        btnConfirm.setVisibility(View.VISIBLE);
        edtComments.setEnabled(true);
        edtComments.setText(getSpaReservation().getComment());
    }

    private String getGender() {
        String gender;
        if (getSpaReservation().getSpaType().getShowHoldingArea()) {
            // Example: with the holding area shown, male false and female true give "Female", and
            // both false give "Any". Male is checked first, but handleSwitches never leaves male
            // and female true at once.
            if (isMaleProvider())
                gender = "Male";
            else if (isFemaleProvider())
                gender = "Female";
            else
                gender = "Any";
        } else
            gender = spaReservation.getProvider().getGender();
        return gender;
    }

    private SpaReservee getSpaReservee() {
        SpaReservee spaReservee = new SpaReservee();
        spaReservee.setReferenceId(getMemberId());
        spaReservee.setDisplayName(getMember().getFullName());
        return spaReservee;
    }

    private void loadViews() {
        txtService.setText(spaReservation.getServiceName());
        // The duration is joined with a unit suffix and is not formatted any further.
        txtDuration.setText(spaReservation.getDuration() + " mints");
        lblAddGuestDetails.setText("Appointment for " + getMember().getOnlineName());
        // Reads the stored date with the MM/dd/yyyy pattern and shows it as an abbreviated
        // weekday, month and day of month.
        txtDate.setText(Utilities.getFormattedDate(spaReservation.getReservationDate(), "MM/dd/yyyy", "EEE, MMM dd"));
        txtTime.setText(getSpaReservation().getReservationStartTime());
    }

    @Override
    protected void setEventListeners() {
        // A touch on the root view lets onTouch hide the keyboard when the user taps outside the
        // comment field.
        view.setOnTouchListener(this);
        btnConfirm.setOnClickListener(this);
        switchMale.setOnClickListener(this);
        switchFemale.setOnClickListener(this);
        switchBoth.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applySecondaryColor(linTwoH4);
        themeManager.applyPrimaryFontColor(lblAddGuestDetails);
        themeManager.applyPrimaryFontColor(lblProvider);
        themeManager.applySecondaryColor(linThreeH1);
        themeManager.applySecondaryColor(linTwoH1);
        themeManager.applyPrimaryFontColor(lblDuration);
        themeManager.applyPrimaryFontColor(txtDuration);
        themeManager.applyPrimaryFontColor(lblDate);
        themeManager.applyPrimaryFontColor(txtDate);
        themeManager.applyPrimaryFontColor(lblTime);
        themeManager.applyPrimaryFontColor(txtTime);
        themeManager.applyPrimaryFontColor(lblComments);
        themeManager.applyPrimaryFontColor(edtComments);
        themeManager.applyPrimaryFontColor(txtProvider);
        themeManager.applyPrimaryFontColor(lblProvidera);
        themeManager.applyPrimaryFontColor(lblService);
        themeManager.applyPrimaryFontColor(txtService);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public static BaseFragment newInstance() {
        return new SpaReservationFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // Mode 2 shows a plain titled bar; mode 1 adds the edit button; other modes leave the bar
        // as the base class set it.
        if (getKeyFrom() == 2) {
            customTopBar.hideRightIcon();
            customTopBar.setTitle("Spa Reservation");
        } else if (getKeyFrom() == 1) {
            customTopBar.setTitle("Edit Reservation");
            customTopBar.showRightButton();
            customTopBar.setRightMenuClickListener(R.drawable.ic_edit_black_24dp, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpaDetailsFragment fragment = new SpaDetailsFragment();
                    // Setting this fragment as the target lets the details screen hand the edited
                    // reservation back through onItemClicked.
                    fragment.setTargetFragment(SpaReservationFragment.this, -1);
                    Bundle arguments = new Bundle();
                    // The current reservation is passed as JSON under KEY_RESERVATION, a different
                    // key from the SPA_RESERVATION this screen reads.
                    arguments.putString("KEY_RESERVATION", gson.toJson(spaReservation));
                    fragment.setArguments(arguments);
                    replaceFragment(fragment);

                }
            });
        }
        Log.e(SpaReservationFragment.class.getSimpleName(), "Custom top bar");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switchMale:
                handleSwitches(R.id.switchMale);
                break;
            case R.id.switchFemale:
                handleSwitches(R.id.switchFemale);
                break;
            case R.id.switchBoth:
                handleSwitches(R.id.switchBoth);
                break;
            case R.id.btnConfirm:
                // The reservation object is changed in place by createSpaReservation, so the
                // comment and gender it carries afterward are the ones that were sent.
                createSpaReservation(getSpaReservation());
                break;
        }
    }

    public void handleTabs(int index) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the initial press hides the keyboard, and returning false leaves the event
        // unconsumed so other handlers still receive it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideKeyboard();
        }
        return false;
    }

    /**
     * Changes the passed reservation by setting its comment and provider gender, then sends it. The loader is hidden
     * on every response, valid or not.
     */
    private void createSpaReservation(SpaReservation reservationModel) {
        showLoader();
        // The comment is read from the field at send time, so edits made in edit mode are
        // included.
        reservationModel.setComment(getText(edtComments));
        // The gender is computed again here, so switch taps made after setup take effect.
        reservationModel.getProviderPreference().setProviderGender(getGender());
        SpaReservationModelRequest requestServices = new SpaReservationModelRequest();
        // The header carries only the member id.
        requestServices.setRequestHeader(new RequestHeader(getMemberId()));
        requestServices.setSpaReservation(reservationModel);
        spaManager.createSpaReservation(requestServices, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // The loader is hidden before validity is checked, so it never stays up after a
                // reply.
                hideLoader();
                if (response.isValid()) {
                    showInfoDialog(response.getResponseMessage(), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            // The caller is told with null rather than the reservation, then the
                            // screen closes once the dialog item is chosen.
                            if (callback != null)
                                callback.onItemClicked(null);
                            onBackPressed();
                        }
                    });
                } else {
                    // On failure only the message is shown and the screen stays open, so the user
                    // can change the input and confirm again.
                    showInfoDialog(response.getResponseMessage());
                }
            }
        });
    }

    // Keeps the male / female / any provider switches mutually exclusive.
    private void handleSwitches(int id) {
        switch (id) {
            case R.id.switchMale:
                // The switch is set from the old flag before the flag flips, so both end in the
                // same state. Example: male off goes to on and clears female and any; tapping male
                // again turns all three off, which getGender reads as "Any".
                if (isMaleProvider())
                    switchMale.setChecked(false);
                else
                    switchMale.setChecked(true);
                setMaleProvider(!isMaleProvider());
                setFemaleProvider(false);
                setBothProviders(false);
                switchFemale.setChecked(false);
                switchBoth.setChecked(false);
                break;
            case R.id.switchFemale:
                if (isFemaleProvider())
                    switchFemale.setChecked(false);
                else
                    switchFemale.setChecked(true);
                setFemaleProvider(!isFemaleProvider());
                setMaleProvider(false);
                setBothProviders(false);
                switchMale.setChecked(false);
                switchBoth.setChecked(false);
                break;
            case R.id.switchBoth:
                // Tapping "any" while it is on moves the choice to male instead of leaving every
                // option off; tapping it while off clears male and female.
                if (isBothProviders()) {
                    switchBoth.setChecked(false);
                    setMaleProvider(true);
                    setFemaleProvider(false);
                    switchMale.setChecked(true);
                    switchFemale.setChecked(false);
                } else {
                    switchBoth.setChecked(true);
                    setMaleProvider(false);
                    setFemaleProvider(false);
                    switchMale.setChecked(false);
                    switchFemale.setChecked(false);
                }
                // Flipped last because the branch above reads the old value.
                setBothProviders(!isBothProviders());
                break;
        }
    }

    public SpaReservation getSpaReservation() {
        return spaReservation;
    }

    public void setSpaReservation(SpaReservation spaReservation) {
        this.spaReservation = spaReservation;
    }

    public boolean isMaleProvider() {
        return isMaleProvider;
    }

    public void setMaleProvider(boolean maleProvider) {
        isMaleProvider = maleProvider;
    }

    public boolean isFemaleProvider() {
        return isFemaleProvider;
    }

    public void setFemaleProvider(boolean femaleProvider) {
        isFemaleProvider = femaleProvider;
    }

    public boolean isBothProviders() {
        return isBothProviders;
    }

    public void setBothProviders(boolean bothProviders) {
        isBothProviders = bothProviders;
    }

    public int getKeyFrom() {
        return keyFrom;
    }

    public void setKeyFrom(int keyFrom) {
        this.keyFrom = keyFrom;
    }

    @Override
    public void onItemClicked(Object item) {
        // The item must be a SpaReservation; the returned copy replaces the held one before the
        // views are filled again.
        setSpaReservation((SpaReservation) item);
        loadViews();
        initEditReservation();
    }
}
