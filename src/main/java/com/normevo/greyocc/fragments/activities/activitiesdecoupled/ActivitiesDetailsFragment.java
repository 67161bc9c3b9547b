/*
 * Shows one activity booking slot and lets the member create a reservation, update it, or only
 * view it. On creation the argument JSON is turned into the slot, area and area view, and the
 * reservation object is the one held by the slot. When the fragment becomes visible,
 * handleReservation uses the reservation id, the editable flags, the owner id and the player list
 * to choose one of five loaders. Each loader fills the fields and asks
 * ActivityPresenterOperationsImpl for data, and the presenter answers through the view methods
 * here (loadSlotDurations, loadTrainers, showTrainers and others). Values chosen in the shared
 * NextGenPicker come back through showPickerInfo and are stored as list indices, which
 * createReservation later reads. Confirm sends an ActivitiesReservationRequest through
 * activitiesManager.reserve, and a warning reply can be accepted and sent again with ignoreWarning
 * set.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.greyocc.customviews.nextgenpicker.NextGenPicker;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.activities.ActivitiesReservationRequest;
import com.normevo.greyocc.dao.activities.ActivitiesResourcesWrapper;
import com.normevo.greyocc.dao.activities.ActivityArea;
import com.normevo.greyocc.dao.activities.ActivityAreaView;
import com.normevo.greyocc.dao.activities.ActivityReservation;
import com.normevo.greyocc.dao.activities.ActivityReservationMemberSearch;
import com.normevo.greyocc.dao.activities.ActivityReservationType;
import com.normevo.greyocc.dao.activities.ActivityResource;
import com.normevo.greyocc.dao.activities.ActivitySlot;
import com.normevo.greyocc.dao.activities.PlayerActivity;
import com.normevo.greyocc.dao.activities.ReservationActivitiesMemberSearchRequest;
import com.normevo.greyocc.dao.activities.Trainer;
import com.normevo.greyocc.dao.teetime.TeeSheetReservationResponse;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.activities.ActivityMemberSearchFragment;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.ActivitiesResourceBinder;

import java.util.ArrayList;

/**
 * The annotation comes from the instrumentation library whose GsonInstrumentation wrapper is used
 * below for JSON. Besides the reservation view operations, the class is the click listener for the
 * form fields, the callback for the shared picker, and the receiver of member search results in
 * onReceived.
 */
@Instrumented
public class ActivitiesDetailsFragment extends BaseActivitiesDetailsFragment implements ActivityViewOperations, View.OnClickListener, CallbackNextGenPicker, OnReceivedCallBack {
    private final int NEW_RESERVATION = 0;
    private final int EDIT_RESERVATION = 1;

    /**
     * Deserialized from the "key_activity_slot" argument. Its getReservationActivities() object is
     * stored as the reservation, so changes made through getReservation() also change the slot's
     * copy, and the two are the same object whenever handleReservation compares them.
     */
    private ActivitySlot activitySlot;
    private ActivityAreaView activityAreaView;
    /**
     * Slot lengths in minutes, as handed to loadSlotDurations by the presenter. slotDurationIndex
     * points into this list, and its entry is sent as a string when resources are requested or a
     * lock is checked. For example, the list [30, 60] with index 1 sends "60".
     */
    private ArrayList<Integer> listSlotDurations;
    /**
     * Index 0 of this list is never attached as a trainer: createReservation only uses an entry
     * when trainerNameIndex is above 0, and choosing index 0 in the name picker calls
     * resetTrainers.
     */
    private ArrayList<Trainer> trainers;
    /**
     * Created eagerly, not lazily, because loadTrainers and onValidateTrainer call clear() on it
     * through the getter. It holds the trainer start times offered in the "from" picker, and
     * trainerFromIndex points into it.
     */
    private ArrayList<String> trainerStartTimes = new ArrayList<>();
    /**
     * Entries are text such as "30 Mins". createReservation splits an entry at the first space and
     * adds the leading number to the trainer start time, and loadTrainerDurations matches stored
     * durations against text built in the same "<minutes> Mins" form.
     */
    private ArrayList<String> trainerDurations = new ArrayList<>();
    /**
     * Each picker keeps its chosen position in its own index field below. All of them start at 0,
     * and the show methods treat 0 as "nothing chosen yet" and then call setValues instead of
     * setValuesWithIndex.
     */
    private int slotDurationIndex = 0;
    private int activityTypeIndex = 0;
    private int trainerNameIndex = 0;
    private int trainerFromIndex = 0;
    private int trainerDurationIndex = 0;
    /**
     * Set from the optional "KEY_EDITABLE" argument and true by default. When false and the
     * reservation already has an id, handleReservation opens the read-only view in any case.
     */
    private boolean editable = true;
    /**
     * Used to delay the reservation lock check while the member scrolls the slot duration picker.
     * It is created with the fragment, so it posts to the looper of the thread that built the
     * fragment.
     */
    private Handler handler = new Handler();
    /**
     * Delay in milliseconds before the lock check runs after the last duration change in the
     * picker.
     */
    private static final long WAIT_TIME= 1500;
    /**
     * Created in initPresenters. onFragmentVisible, onClick and the loaders call it without a null
     * check, so initPresenters has to run before any of them. Its public activityPlayers field is
     * the player list placed on each outgoing reservation.
     */
    ActivityPresenterOperationsImpl activityPresenter;

    /**
     * Type codes are given to NextGenPicker.setType and come back in the picker callbacks, so one
     * picker can serve several fields. showPickerInfo and the two arrow helpers have cases for
     * codes 0 to 5. Resource choices use the separate linResourcePicker list instead of these
     * codes.
     */
    public final static int PICKER_NONE=0;
    public final static int PICKER_SLOT_DURATIONS=1;
    public final static int PICKER_TYPE = 2;
    public final static int PICKER_TRAINER_NAME = 3;
    public final static int PICKER_TRAINER_FROM_TIME = 4;
    public final static int PICKER_TRAINER_DURATION = 5;
    public final static int PICKER_RESOURCE = 6;




    /**
     * Returns a fragment with no arguments. The caller has to attach a bundle with the slot, area
     * and area view JSON keys that getArgumentsData reads, or the fields below remain null.
     */
    public static BaseFragment newInstance() {
        BaseFragment fragment = new ActivitiesDetailsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is the simple class name, so every instance of this fragment shares one tag.
        setFragmentTag(ActivitiesDetailsFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onFragmentVisible() {

        super.onFragmentVisible();
        // Runs first on each visible event and hands the presenter the slot's reservation, the
        // area and the area view before the picker and the form are set up.
        activityPresenter.getNoOfIntervals(getActivitySlot().getReservationActivities(),getActivityArea(), getActivityAreaView());
        // A new picker is built and added to pickerRoot each time the fragment becomes visible.
        // Passing this as the callback sends scroll and tap events to onValueChangedListener and
        // onClickListener, which both go to showPickerInfo.
        nextGenPicker = new NextGenPicker(getActivity(), this, pickerRoot);
        pickerRoot.addView(nextGenPicker);

        // Runs after the picker exists, because the click handlers read nextGenPicker.getType()
        // and would fail on a null picker.
        handleReservation(getActivitySlot());

    }

    @Override
    protected void setEventListeners() {
        btnConfirm.setOnClickListener(this);
        txtTrainerNameValue.setOnClickListener(this);
        txtTrainerDurationValue.setOnClickListener(this);
        txtTrainerFromValue.setOnClickListener(this);
        txtDurationValue.setOnClickListener(this);
        txtTypeValue.setOnClickListener(this);
        imgBtnAddGuests.setOnClickListener(this);
        // The switch has both a click listener and a checked-change listener, and both copy its
        // state into the reservation. Only the change listener checks that a reservation exists.
        switchLookingForPartner.setOnClickListener(this);
        scrollParent.setOnTouchListener(this);
        // Keeps lookingForPartner in step with every change of the switch, including the change
        // made when a loader calls setChecked from the stored reservation.
        switchLookingForPartner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (getReservation() != null) {
                    getReservation().setLookingForPartner(isChecked);
                }
            }
        });
    }

    @Override
    protected void applyFragmentTheme() {
        // Applies palette colours to the headers, labels and value fields. The trainer section
        // header (linOne1H1) and the reservation type row use the secondary and primary colours
        // listed here.
        themeManager.applyBackgroundColor(pickerRoot);
        themeManager.applyNumberPickerBackground(genericSinglePicker);
        themeManager.applySecondaryColor(txtReservationDetails);
        themeManager.applySecondaryColor(lblTrainers);
        themeManager.applySecondaryColor(linOne1H1);
        themeManager.applySecondaryColor(lblAddGuestDetails);

        themeManager.applySecondaryFontColor(txtReservationDetails);
        themeManager.applySecondaryColor(lblTrainers);
        themeManager.applySecondaryFontColor(lblTrainers);
        themeManager.applySecondaryFontColor(lblAddGuestDetails);
        themeManager.applySecondaryFontColor(lblAddGuestDetails);
        themeManager.applySecondaryColor(linTwoH1);

        themeManager.applyPrimaryColor(linOne1Content);
        themeManager.applyPrimaryColor(linThreeH1);
        themeManager.applyPrimaryColor(linOneH1);
        themeManager.applyPrimaryColor(linContent3);
        themeManager.setShapeBackgroundColorEditText(edtComments.getBackground(), theme.getPalette().getDividerColor().getColorCode());
        imgBtnAddGuests.setImageDrawable(getDrawable(R.drawable.ic_add_guest));
        themeManager.applyIconsColorFilter(imgBtnAddGuests, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        // Collects every label and value view whose text should use the primary font colour, then
        // tints them in one call.
        ArrayList<Object> listPrimaryColors = new ArrayList<>();
        listPrimaryColors.add(lblStartTime);
        listPrimaryColors.add(txtStartTimeValue);
        listPrimaryColors.add(lblType);
        listPrimaryColors.add(txtTypeValue);
        listPrimaryColors.add(lblDuration);
        listPrimaryColors.add(txtDurationValue);
        listPrimaryColors.add(lblLookingForPartner);
        listPrimaryColors.add(lblAddGuestDetails);
        listPrimaryColors.add(lblTrainers);
        listPrimaryColors.add(lblTrainerName);
        listPrimaryColors.add(txtTrainerNameValue);
        listPrimaryColors.add(lblTrainerFrom);
        listPrimaryColors.add(txtTrainerFromValue);
        listPrimaryColors.add(lblTrainerDuration);
        listPrimaryColors.add(txtTrainerDurationValue);
        listPrimaryColors.add(lblComments);
        listPrimaryColors.add(edtComments);
        listPrimaryColors.add(lblLocation);
        listPrimaryColors.add(txtStartTimeValue);
        listPrimaryColors.add(txtArea);
        listPrimaryColors.add(txtDateValue);
        listPrimaryColors.add(lblDate);
        themeManager.applyGroupPrimaryFontColor(listPrimaryColors);

        // Fetches separate underline drawables for the type and duration fields. The three trainer
        // value fields all receive a coloured version of drawableTrainer.
        drawable= getDrawable(R.drawable.ic_under_line_field);
        drawableTrainer= getDrawable(R.drawable.ic_under_line_field);
        drawableDuration  = getDrawable(R.drawable.ic_under_line_field);
        drawableTypes = getDrawable(R.drawable.ic_under_line_field);
        txtTypeValue.setBackground(themeManager.getColoredDrawable(drawableTypes, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        txtDurationValue.setBackground(themeManager.getColoredDrawable(drawableDuration, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        txtTrainerNameValue.setBackground(themeManager.getColoredDrawable(drawableTrainer, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        txtTrainerFromValue.setBackground(themeManager.getColoredDrawable(drawableTrainer, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        txtTrainerDurationValue.setBackground(themeManager.getColoredDrawable(drawableTrainer, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Called when the view is torn down, so the hold placed on the slot is released even when
        // the member leaves without confirming. Any exception, such as a missing reservation or
        // area view after failed argument parsing, is printed and does not stop the teardown.
        super.onDestroyView();
        try {
            activityPresenter.unblockActivityReservation(getReservation(), getActivityAreaView().getSheetRequestHeader());
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideNotificationIcon();
        topBar.hideRightIcon();
        topBar.setTitle("Activity Name");
        // The countdown is shown only when the slot carries no reservation object and the
        // activity's hold time is above 0. For a hold time of 0 or a slot that already has a
        // reservation, the right icon is hidden.
        if (getActivitySlot() != null && getActivitySlot().getReservationActivities() != null) {
            topBar.hideRightIcon();

        } else {
            if (getActivityProperties() != null && getActivityProperties().getHoldTime() > 0) {
                topBar.showCountDownTimer();
            } else {
                topBar.hideRightIcon();
            }
        }

        setViewDrawablesLTRB(getCustomTopBar().getTitleText(),null,null,null,null);

        // Replaces the generic title with the selected activity's name whenever a selected
        // activity is available.
        if(getSelectedActivity()!=null){
            getCustomTopBar().setTitle(getSelectedActivity().getActivityName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // A member editing someone else's reservation goes straight to updateReservation,
                // which skips the waiver check and the type and trainer steps below.
                if (isEditForSecondaryMember()) {
                    updateReservation();
                } else {
                    // Booking goes ahead when the waiver box is visible and ticked, or when
                    // waiverNotRequired is set. Example: with the box hidden and waiverNotRequired
                    // false, the member gets the "must agree" dialog and nothing is sent.
                    if (checkBoxAgree.getVisibility() == View.VISIBLE && checkBoxAgree.isChecked() && !waiverNotRequired) {
                        createReservation();
                    } else if (waiverNotRequired) {
                        createReservation();
                    } else {
                        showInfoDialog("You must agree waiver statement");
                    }

                }
                break;
            case R.id.imgBtnAddGuests:
                // Asks the presenter for search settings for adding guests, using the maximum
                // guest count and the area. The presenter answers through loadSearchedMembers.
                activityPresenter.getSearchingCriteria(getMaxGuests(), getReservation(),getActivityArea());
                break;
            case R.id.switchLookingForPartner:
                getReservation().setLookingForPartner(switchLookingForPartner.isChecked());
                break;
            case R.id.txtDurationValue:
                // Each value field works as a toggle. Tapping it while its own picker type is
                // showing hides the picker. Otherwise the presenter is asked for the values, and
                // it calls back into the matching show method, which sets the picker type and
                // opens it.
                if (nextGenPicker.getType() == PICKER_SLOT_DURATIONS) {
                    nextGenPicker.hidePicker();
                }else {
                    if (getListSlotDurations() != null) {
                        activityPresenter.getSlotDurationsArray(getListSlotDurations());
                    }
                }
                break;
            case R.id.txtTrainerDurationValue:
                if (nextGenPicker.getType() == PICKER_TRAINER_DURATION) {
                    nextGenPicker.hidePicker();
                }else {
                    // The trainer duration and name pickers open only for lists that are not
                    // empty. The "from" picker only needs a non-null list, and that field never
                    // becomes null.
                    if (getTrainerDurations() != null && !getTrainerDurations().isEmpty()) {
                        activityPresenter.getTrainerDurations(getTrainerDurations());
                    }
                }
                break;

            case R.id.txtTrainerFromValue:
                if (nextGenPicker.getType() == PICKER_TRAINER_FROM_TIME) {
                    nextGenPicker.hidePicker();
                }else {
                    if (getTrainerStartTimes() != null) {
                        activityPresenter.getTrainerFromValues(getTrainerStartTimes());
                    }
                }
                break;
            case R.id.txtTrainerNameValue:
                if (nextGenPicker.getType() == PICKER_TRAINER_NAME) {
                    nextGenPicker.hidePicker();
                }else {
                    if (getTrainers() != null && !getTrainers().isEmpty()) {
                        activityPresenter.getTrainerNames(getTrainers());
                    }
                }
                break;
            case R.id.txtTypeValue:
                if (nextGenPicker.getType() == PICKER_TYPE ) {
                    nextGenPicker.hidePicker();
                }else {
                    // getSelectedActivity() is used here without a null check, so a selected
                    // activity is needed before the type field can be tapped.
                    if (getSelectedActivity().getTypes() != null && !getSelectedActivity().getTypes().isEmpty()) {
                        activityPresenter.getActivityTypes(getSelectedActivity());
                    }
                }
                break;
        }
    }

    /**
     * Sends the reservation as it stands, with only the player list refreshed from the presenter,
     * and does not apply the type or trainer selections.
     */
    private void updateReservation() {
        try {
            showLoader();
            // The presenter's activityPlayers list holds the players built for the current mode,
            // and it replaces the reservation's list before each send.
            reservation.setPlayers(activityPresenter.activityPlayers);
            ActivitiesReservationRequest activitiesReservationRequest = new ActivitiesReservationRequest();

            activitiesReservationRequest.setSheetRequestHeader(getActivityAreaView().getSheetRequestHeader());
            activitiesReservationRequest.setReservationActivities(reservation);
            activitiesManager.reserve(activitiesReservationRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    // For a response that is not valid, the loader is hidden and nothing else is
                    // shown.
                    if (response.isValid()) {
                        TeeSheetReservationResponse teeSheetReservationResponse = (TeeSheetReservationResponse) response.getResponse();
                        if (teeSheetReservationResponse != null) {
                            // Message type 1 is treated as a warning with Yes and No buttons. Yes
                            // sets ignoreWarning and calls createReservation, so the second send
                            // goes through that method's type and trainer steps. No does nothing
                            // and leaves the form open.
                            if (teeSheetReservationResponse.getMessageType() == 1) {
                                showInfoDialog("Warning", teeSheetReservationResponse.getMessage(), "Yes", "No", new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {
                                        reservation.setIgnoreWarning(true);
                                        createReservation();
                                    }
                                }, new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {
                                    }
                                });
                            } else {
                                // Any other message type is shown as a plain message, and
                                // dismissing it leaves the screen.
                                showInfoDialog(teeSheetReservationResponse.getMessage(), new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {
                                        onBackPressed();
                                    }
                                });

                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showInfoDialog("Please try again");
        }
    }

    /**
     * All paths in this method end in the same reserve call and the same reply handling. The one
     * path that sends nothing is a reservation type that needs a trainer when no trainer is set,
     * which shows a dialog.
     */
    private void createReservation() {
        try {

            if (getActivityProperties().isShowReservationTypes()) {
                if (getSelectedActivity().getTypes() != null && !getSelectedActivity().getTypes().isEmpty()) {
                    // Stores the chosen type from the type list at activityTypeIndex. The index
                    // comes from the default type, from name matching in edit mode, or from the
                    // picker.
                    reservation.setReservationType(getSelectedActivity().getTypes().get(getActivityTypeIndex()));
                }
            }
            // The status text is set on the local reservation before it is sent, whatever the
            // server replies.
            reservation.setStatusText("Reserved");

            if (trainers != null && !trainers.isEmpty()) {
                // A trainer is attached only for index 1 and above. After a reset,
                // trainerNameIndex is 0 and no trainer is set from the list here.
                if (trainerNameIndex > 0) {
                    Trainer trainer = trainers.get(trainerNameIndex);
                    if (trainerStartTimes != null) {
                        // Times are copied only when the "from" index lies inside the list.
                        // Otherwise the trainer keeps whatever start and end times it already had.
                        if (trainerStartTimes.size() > getTrainerFromIndex()) {
                            trainer.setStartTime(trainerStartTimes.get(getTrainerFromIndex()));
                            // The end time is the start time plus the leading number of the chosen
                            // duration text. For example, "45 Mins" is split at the space to "45",
                            // and Utilities adds 45 minutes to the trainer's start time.
                            trainer.setEndTime(Utilities.addMinutesInCurrentTime(trainer.getStartTime(), trainerDurations.get(getTrainerDurationIndex()).split(" ")[0]));
                        }
                    }
                    // The trainer object taken from the list is the one placed on the reservation,
                    // so the times set above also appear in the trainers list.
                    reservation.setTrainer(trainer);
                }
            }

            if (getActivityProperties().isShowReservationTypes()) {
                if (getSelectedActivity().getTypes() != null && !getSelectedActivity().getTypes().isEmpty()) {
                    // Applies only when types are shown and the chosen type requires a trainer.
                    // Without a type list, or when types are hidden, the reservation is sent with
                    // or without a trainer.
                    if (getSelectedActivity().getTypes().get(getActivityTypeIndex()).isTrainerMandatory()) {
                        if (reservation.getTrainer() == null) {
                            // Nothing is sent in this case, and the loader has not been shown yet.
                            showInfoDialog("Trainer is mandatory");
                        }else {
                            reservation.setPlayers(activityPresenter.activityPlayers);
                            showLoader();
                            ActivitiesReservationRequest activitiesReservationRequest = new ActivitiesReservationRequest();
                            activitiesReservationRequest.setSheetRequestHeader(getActivityAreaView().getSheetRequestHeader());
                            activitiesReservationRequest.setReservationActivities(reservation);

                            activitiesManager.reserve(activitiesReservationRequest, new OnFetchData() {
                                @Override
                                public void receivedData(Response response) {
                                    hideLoader();
                                    if (response.isValid()) {
                                        TeeSheetReservationResponse teeSheetReservationResponse = (TeeSheetReservationResponse) response.getResponse();
                                        if (teeSheetReservationResponse != null) {
                                            if (teeSheetReservationResponse.getMessageType() == 1) {

                                                showInfoDialog("Warning", teeSheetReservationResponse.getMessage(), "Yes", "No", new OnItemClickCallback() {
                                                    @Override
                                                    public void onItemClicked(Object object) {
                                                        reservation.setIgnoreWarning(true);
                                                        // Accepting the warning calls this method again with
                                                        // ignoreWarning set, so type and trainer are applied
                                                        // once more before the second send.
                                                        createReservation();
                                                    }
                                                }, new OnItemClickCallback() {
                                                    @Override
                                                    public void onItemClicked(Object object) {
                                                    }
                                                });
                                            } else {
                                                showInfoDialog(teeSheetReservationResponse.getMessage(), new OnItemClickCallback() {
                                                    @Override
                                                    public void onItemClicked(Object object) {
                                                        // Closing the success or error message leaves the
                                                        // screen.
                                                        onBackPressed();
                                                    }
                                                });

                                            }
                                        }
                                    }
                                }
                            });

                        }


                    }else {
                        // Same send as the mandatory-trainer path, used when the chosen type does
                        // not need a trainer.
                        reservation.setPlayers(activityPresenter.activityPlayers);
                        showLoader();
                        ActivitiesReservationRequest activitiesReservationRequest = new ActivitiesReservationRequest();
                        activitiesReservationRequest.setSheetRequestHeader(getActivityAreaView().getSheetRequestHeader());
                        activitiesReservationRequest.setReservationActivities(reservation);

                        activitiesManager.reserve(activitiesReservationRequest, new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                hideLoader();
                                if (response.isValid()) {
                                    TeeSheetReservationResponse teeSheetReservationResponse = (TeeSheetReservationResponse) response.getResponse();
                                    if (teeSheetReservationResponse != null) {
                                        if (teeSheetReservationResponse.getMessageType() == 1) {

                                            showInfoDialog("Warning", teeSheetReservationResponse.getMessage(), "Yes", "No", new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                    reservation.setIgnoreWarning(true);
                                                    createReservation();
                                                }
                                            }, new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                }
                                            });
                                        } else {
                                            showInfoDialog(teeSheetReservationResponse.getMessage(), new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                    onBackPressed();
                                                }
                                            });

                                        }
                                    }
                                }
                            }
                        });
                    }
                }else {
                    // Used when types are shown but the selected activity has no type list.
                    reservation.setPlayers(activityPresenter.activityPlayers);
                    showLoader();
                    ActivitiesReservationRequest activitiesReservationRequest = new ActivitiesReservationRequest();
                    activitiesReservationRequest.setSheetRequestHeader(getActivityAreaView().getSheetRequestHeader());
                    activitiesReservationRequest.setReservationActivities(reservation);

                    activitiesManager.reserve(activitiesReservationRequest, new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            hideLoader();
                            if (response.isValid()) {
                                TeeSheetReservationResponse teeSheetReservationResponse = (TeeSheetReservationResponse) response.getResponse();
                                if (teeSheetReservationResponse != null) {
                                    if (teeSheetReservationResponse.getMessageType() == 1) {

                                        showInfoDialog("Warning", teeSheetReservationResponse.getMessage(), "Yes", "No", new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                reservation.setIgnoreWarning(true);
                                                createReservation();
                                            }
                                        }, new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                            }
                                        });
                                    } else {
                                        showInfoDialog(teeSheetReservationResponse.getMessage(), new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                onBackPressed();
                                            }
                                        });

                                    }
                                }
                            }
                        }
                    });

                }
            }else{
                // Used when the activity properties hide reservation types, so no type or trainer
                // rule is checked.
                reservation.setPlayers(activityPresenter.activityPlayers);
                showLoader();
                ActivitiesReservationRequest activitiesReservationRequest = new ActivitiesReservationRequest();
                activitiesReservationRequest.setSheetRequestHeader(getActivityAreaView().getSheetRequestHeader());
                activitiesReservationRequest.setReservationActivities(reservation);

                activitiesManager.reserve(activitiesReservationRequest, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        if (response.isValid()) {
                            TeeSheetReservationResponse teeSheetReservationResponse = (TeeSheetReservationResponse) response.getResponse();
                            if (teeSheetReservationResponse != null) {
                                if (teeSheetReservationResponse.getMessageType() == 1) {

                                    showInfoDialog("Warning", teeSheetReservationResponse.getMessage(), "Yes", "No", new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            reservation.setIgnoreWarning(true);
                                            createReservation();
                                        }
                                    }, new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                        }
                                    });
                                } else {
                                    showInfoDialog(teeSheetReservationResponse.getMessage(), new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            onBackPressed();
                                        }
                                    });

                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception thrown while building or sending the request is printed, and the
            // member sees a "Please try again" dialog.
            e.printStackTrace();
            showInfoDialog("Please try again");
        }
    }



    @Override
    public void initPresenters() {
        super.initPresenters();
        // Gives the presenter this fragment as its view, along with the activities, sports and
        // member managers from the base class. The base presenters are set up first by the super
        // call.
        activityPresenter = new ActivityPresenterOperationsImpl(this,activitiesManager, sportsManager, memberManager);
    }

    @Override
    public void loadSlotDurations(ArrayList<Integer> slotDurations) {
        try {
            if (slotDurations != null && !slotDurations.isEmpty()) {
                setListSlotDurations(slotDurations);
                if (!isEditReservation()) {
                    txtDurationValue.setText(String.valueOf(slotDurations.get(0)) + " Mins");

                }else {
                    int index=0;
                    // The difference is taken as end minus start of the stored reservation. The
                    // loop does not stop at the first match, so when values repeat the last
                    // matching position is kept. If nothing matches, the previous index stays.
                    int selectedSlotDuration = Utilities.getTimeDifference(getReservation().getReservationEndTime(), getReservation().getReservationStartTime());
                    for (int slotDuration : slotDurations) {
                        if (selectedSlotDuration==slotDuration) {
                            setSlotDurationIndex(index);
                        }
                        index++;
                    }
                    // In edit mode trainers are fetched only after the duration index is known,
                    // because loadTrainers passes that duration to validateTrainer.
                    activityPresenter.getAvailableTrainers(getActivityAreaView(), getReservation());
                }
                // Resources are fetched for the chosen length. With index 1 in [30, 60, 90], the
                // request carries "60".
                basePresenter.getActivityResources(getMemberId(),getReservation(), Integer.toString(getListSlotDurations().get(getSlotDurationIndex())));
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void handleReservation(ActivitySlot activitySlot) {

        if (getReservation() !=null && getReservation().getReservationId()>0 && !isEditable()) {
            viewReservation(getReservation());
        } else if (getReservation() != null && activitySlot.getReservationActivities().getReservationId() == 0) {
            loadNewActivityReservation(getReservation());
        } else if (getReservation() != null && (getReservation().getReservationId() > 0) && getReservation().getMemberId().intValue() == getMemberId() && getReservation().isEditable()) {
            loadEditActivityReservation(getReservation());
        } else if (getReservation() != null && (getReservation().getReservationId() > 0) && getReservation().isEditable() && !activityPresenter.isMeExist(getReservation(), getMemberId())) {
            loadEditReservationBySecondaryMember(getReservation());
        } else if (getReservation() != null && (getReservation().getReservationId() > 0) && getReservation().isEditable() && activityPresenter.isMeExist(getReservation(), getMemberId())) {
            loadEditReservationDeleteOnly(getReservation());
        }else {
            viewReservation(getReservation());
        }
    }

    @Override
    public void loadNewActivityReservation(ActivityReservation reservation) {
        try {

            txtReservationDetails.setText("Reservation for " + reservation.getReservationOwnerName());
            txtArea.setText(getActivityArea().getAreaName());
            txtStartTimeValue.setText(getActivitySlot().getStartTime());
            txtDateValue.setText(Utilities.getFormattedDate(reservation.getReservationDate(), "MM/dd/yyyy", "EEE, MMM dd"));
            switchLookingForPartner.setChecked(reservation.isLookingForPartner());
            edtComments.setText(reservation.getReservationNote());
            if (getActivityProperties().isShowReservationTypes()) {
                if (getSelectedActivity().getTypes() != null && !getSelectedActivity().getTypes().isEmpty()) {
                    // The presenter picks the default type position, and the name at that position
                    // is shown.
                    setActivityTypeIndex(activityPresenter.getDefaultActivityType(getSelectedActivity()));
                    txtTypeValue.setText(getSelectedActivity().getTypes().get(getActivityTypeIndex()).getReservationTypeName());
                }

            }else {
                linReservationType.setVisibility(View.GONE);
            }
            if (getActivityProperties().isShowTrainers()) {
                // Trainers are requested only when the activity shows trainers. The answer arrives
                // in loadTrainers. Otherwise the whole trainer section is hidden.
                activityPresenter.getAvailableTrainers(getActivityAreaView(), getReservation());
            }else {
                linOne1H1.setVisibility(View.GONE);
            }
            // Asks the presenter to check and hold the slot for this client, using the reservation
            // and the area view.
            activityPresenter.lockAvailabilityCheck(Configuration.getInstance().getClient().getClientId(), getReservation(),getActivityAreaView());
            ArrayList<Member> members = new ArrayList<>();
            // A new reservation starts with the signed-in member as its only player before the
            // presenter builds the player rows.
            members.add(getMember());

            activityPresenter.getPlayersForNewReservation(getMemberId(),members);

            basePresenter.getActivityWaivers(getSelectedActivity());

            // Every change, clearing included, is copied into the note.
            edtComments.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    reservation.setReservationNote(s.toString());
                }
            });
            // Starts the countdown with the activity's hold time. The top bar only shows it when
            // the hold time is above 0.
            startTimer(getActivityProperties().getHoldTime());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void loadEditActivityReservation(ActivityReservation reservation) {
        try {
            // Edit mode is turned on before anything is requested, so loadSlotDurations,
            // loadTrainers, loadTrainerFrom and loadTrainerDurations match the stored values
            // instead of taking the first entries.
            setEditReservation(true);

            txtReservationDetails.setText("Reservation for " + reservation.getReservationOwnerName());
            txtArea.setText(getActivityArea().getAreaName());
            txtStartTimeValue.setText(getActivitySlot().getStartTime());
            txtDateValue.setText(Utilities.getFormattedDate(reservation.getReservationDate(), "MM/dd/yyyy", "EEE, MMM dd"));
            switchLookingForPartner.setChecked(reservation.isLookingForPartner());
            edtComments.setText(reservation.getReservationNote());
            btnConfirm.setText("Update");
            // Pre-ticking the waiver box lets the confirm check pass without asking again for a
            // reservation that already exists.
            checkBoxAgree.setChecked(true);
            // Shows the stored length as end minus start in minutes, followed by " Mins".
            txtDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getReservationEndTime(),getReservation().getReservationStartTime()))+" Mins");
            if (getReservation().getTrainer() != null) {
                txtTrainerNameValue.setText(getReservation().getTrainer().getTrainerName());
                txtTrainerDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getTrainer().getEndTime(),getReservation().getTrainer().getStartTime()))+" Mins");
                txtTrainerFromValue.setText(getReservation().getTrainer().getStartTime());
            }

            // Builds the players for an owner editing their own reservation.
            activityPresenter.getPlayersForSelfEdit(getMemberId(),getReservation().getPlayers());

            if (getActivityProperties().isShowReservationTypes()) {
                if (getActivitySlot().getReservationActivities().getReservationType() != null) {
                    
                    if(getSelectedActivity()!=null &&  getSelectedActivity().getTypes()!=null){
                        int index=0;
                        for (ActivityReservationType type: getSelectedActivity().getTypes()){
                            // Types are matched by name, ignoring case. If no name matches,
                            // activityTypeIndex keeps its previous value. Example: types [A, B]
                            // and a stored name "b" give index 1.
                            if(type.getReservationTypeName() != null && getReservation().getReservationType().getReservationTypeName().equalsIgnoreCase(type.getReservationTypeName())) {
                                setActivityTypeIndex(index);
                                break;
                            }
                            index++;
                        }
                    }

                    txtTypeValue.setText(getReservation().getReservationType().getReservationTypeName());
                }
            }else {
                linReservationType.setVisibility(View.GONE);

            }
            if (getActivityProperties().isShowTrainers()) {
                activityPresenter.getAvailableTrainers(getActivityAreaView(), getReservation()); 
            }else {
                linOne1H1.setVisibility(View.GONE);
            }
            // The hold and the countdown are set up again for the edited reservation, as for a new
            // one.
            activityPresenter.lockAvailabilityCheck(Configuration.getInstance().getClient().getClientId(), getReservation(),getActivityAreaView());
            basePresenter.getActivityWaivers(getSelectedActivity());
            // As in the new-reservation form, every text change is copied into the reservation
            // note.
            edtComments.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    reservation.setReservationNote(s.toString());
                }
            });
            startTimer(getActivityProperties().getHoldTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadEditReservationBySecondaryMember(ActivityReservation reservation) {

        try {
            // Both flags are set, so confirm goes to updateReservation. All fields are shown as
            // stored and cannot be changed, so the update mainly sends the refreshed player list.
            setEditReservation(true);
            setEditForSecondaryMember(true);
            txtReservationDetails.setText("Reservation for " + reservation.getReservationOwnerName());
            txtArea.setText(getActivityArea().getAreaName());
            txtStartTimeValue.setText(getActivitySlot().getStartTime());
            txtDateValue.setText(Utilities.getFormattedDate(reservation.getReservationDate(), "MM/dd/yyyy", "EEE, MMM dd"));
            switchLookingForPartner.setChecked(reservation.isLookingForPartner());
            switchLookingForPartner.setEnabled(false);
            edtComments.setText(reservation.getReservationNote());
            btnConfirm.setText("Update");

            checkBoxAgree.setChecked(true);
            checkBoxAgree.setEnabled(false);
            imgBtnAddGuests.setVisibility(View.GONE);
            txtDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getReservationEndTime(),getReservation().getReservationStartTime()))+" Mins");
            txtDurationValue.setEnabled(false);

            if (getReservation().getTrainer() != null) {
                txtTrainerNameValue.setText(getReservation().getTrainer().getTrainerName());
                txtTrainerDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getTrainer().getEndTime(),getReservation().getTrainer().getStartTime()))+" Mins");
                txtTrainerFromValue.setText(getReservation().getTrainer().getStartTime());
                txtTrainerNameValue.setEnabled(false);
                txtTrainerDurationValue.setEnabled(false);
                txtTrainerFromValue.setEnabled(false);
            }
            // The trainer fields are disabled whether or not a trainer is stored. No trainers are
            // requested in this mode.
            txtTrainerNameValue.setEnabled(false);
            txtTrainerDurationValue.setEnabled(false);
            txtTrainerFromValue.setEnabled(false);

            // Builds the player rows for a member who is not among the reservation's players.
            activityPresenter.getPlayersForEditSecondaryMember(getMember(),getReservation().getPlayers());


            if (getActivityProperties().isShowReservationTypes()) {
                if (getActivitySlot().getReservationActivities().getReservationType() != null) {
                    txtTypeValue.setText(getReservation().getReservationType().getReservationTypeName());
                    txtTypeValue.setEnabled(false);
                }
            }else {
                linReservationType.setVisibility(View.GONE);

            }
            // Only hides the trainer section. Trainers are not requested here.
            if (!getActivityProperties().isShowTrainers()) {
                linOne1H1.setVisibility(View.GONE);
            }
            activityPresenter.lockAvailabilityCheck(Configuration.getInstance().getClient().getClientId(), getReservation(),getActivityAreaView());
            basePresenter.getActivityWaivers(getSelectedActivity());
            // The comment box is filled but cannot be changed, and no text listener is added, so
            // the note stays as loaded.
            edtComments.setEnabled(false);
            startTimer(getActivityProperties().getHoldTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadEditReservationDeleteOnly(ActivityReservation reservation) {

        try {
            setEditReservation(true);
            setEditForSecondaryMember(true);
            txtReservationDetails.setText("Reservation for " + reservation.getReservationOwnerName());
            txtArea.setText(getActivityArea().getAreaName());
            txtStartTimeValue.setText(getActivitySlot().getStartTime());
            txtDateValue.setText(Utilities.getFormattedDate(reservation.getReservationDate(), "MM/dd/yyyy", "EEE, MMM dd"));
            switchLookingForPartner.setChecked(reservation.isLookingForPartner());
            switchLookingForPartner.setEnabled(false);
            edtComments.setText(reservation.getReservationNote());
            btnConfirm.setText("Update");

            checkBoxAgree.setChecked(true);
            checkBoxAgree.setEnabled(false);
            imgBtnAddGuests.setVisibility(View.GONE);
            txtDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getReservationEndTime(),getReservation().getReservationStartTime()))+" Mins");
            txtDurationValue.setEnabled(false);

            if (getReservation().getTrainer() != null) {
                txtTrainerNameValue.setText(getReservation().getTrainer().getTrainerName());
                txtTrainerDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getTrainer().getEndTime(),getReservation().getTrainer().getStartTime()))+" Mins");
                txtTrainerFromValue.setText(getReservation().getTrainer().getStartTime());
            }
            txtTrainerNameValue.setEnabled(false);
            txtTrainerDurationValue.setEnabled(false);
            txtTrainerFromValue.setEnabled(false);

            // Builds the player rows for a member who is already among the reservation's players.
            activityPresenter.getPlayersForEditReservation(getMember(),getReservation().getPlayers());


            if (getActivityProperties().isShowReservationTypes()) {
                if (getActivitySlot().getReservationActivities().getReservationType() != null) {
                    txtTypeValue.setText(getReservation().getReservationType().getReservationTypeName());
                    txtTypeValue.setEnabled(false);
                }
            }else {
                linReservationType.setVisibility(View.GONE);

            }
            if (!getActivityProperties().isShowTrainers()) {
                linOne1H1.setVisibility(View.GONE);
            }
            activityPresenter.lockAvailabilityCheck(Configuration.getInstance().getClient().getClientId(), getReservation(),getActivityAreaView());
            basePresenter.getActivityWaivers(getSelectedActivity());
            edtComments.setEnabled(false);
            startTimer(getActivityProperties().getHoldTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void viewReservation(ActivityReservation reservation) {

        try {
            setEditReservation(true);
            txtReservationDetails.setText("Reservation for " + reservation.getReservationOwnerName());
            txtArea.setText(getActivityArea().getAreaName());
            txtStartTimeValue.setText(getActivitySlot().getStartTime());
            txtDateValue.setText(Utilities.getFormattedDate(reservation.getReservationDate(), "MM/dd/yyyy", "EEE, MMM dd"));
            switchLookingForPartner.setChecked(reservation.isLookingForPartner());
            switchLookingForPartner.setEnabled(false);
            edtComments.setText(reservation.getReservationNote());
            btnConfirm.setText("Update");

            checkBoxAgree.setChecked(true);
            checkBoxAgree.setEnabled(false);
            btnConfirm.setVisibility(View.INVISIBLE);
            imgBtnAddGuests.setVisibility(View.GONE);
            txtDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getReservationEndTime(),getReservation().getReservationStartTime()))+" Mins");
            txtDurationValue.setEnabled(false);

            if (getReservation().getTrainer() != null) {
                txtTrainerNameValue.setText(getReservation().getTrainer().getTrainerName());
                txtTrainerDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getTrainer().getEndTime(),getReservation().getTrainer().getStartTime()))+" Mins");
                txtTrainerFromValue.setText(getReservation().getTrainer().getStartTime());
                txtTrainerNameValue.setEnabled(false);
                txtTrainerDurationValue.setEnabled(false);
                txtTrainerFromValue.setEnabled(false);
            }

            // Builds the player rows for display only, without the member information that the
            // other modes pass.
            activityPresenter.getPlayersForViewReservation(getReservation().getPlayers());

            if (getActivityProperties().isShowReservationTypes()) {
                if (getActivitySlot().getReservationActivities().getReservationType() != null) {
                    txtTypeValue.setText(getReservation().getReservationType().getReservationTypeName());
                    txtTypeValue.setEnabled(false);
                }
            }else {
                linReservationType.setVisibility(View.GONE);

            }
            if (!getActivityProperties().isShowTrainers()) {
                linOne1H1.setVisibility(View.GONE);
            }
            basePresenter.getActivityWaivers(getSelectedActivity());
            edtComments.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void loadTrainers(ArrayList<Trainer> trainers) {

        try {
            if (trainers != null && !trainers.isEmpty()) {
                setTrainers(trainers);
                if (!isEditReservation()) {
                    txtTrainerNameValue.setText(getTrainers().get(0).getTrainerName());
                    if (getTrainerDurations() != null) {
                        getTrainerDurations().clear();
                    }
                    if (getTrainerStartTimes() != null) {
                        getTrainerStartTimes().clear();
                    }
                    txtTrainerDurationValue.setText("");
                    txtTrainerFromValue.setText("");
                } else {
                    // In edit mode the stored trainer is found by id and validated against the
                    // current slot length. The loop goes on after a match, so with duplicate ids
                    // each match is validated.
                    if (getReservation().getTrainer() != null) {
                        int index = 0;
                        for (Trainer trainer : trainers) {
                            if (trainer.getTrainerId() == getReservation().getTrainer().getTrainerId()) {
                                setTrainerNameIndex(index);
                                if (getListSlotDurations() != null) {
                                    // The presenter answers through onValidateTrainer with the
                                    // trainer and its index.
                                    activityPresenter.validateTrainer(getTrainers().get(getTrainerNameIndex()), (getListSlotDurations().get(getSlotDurationIndex())), getTrainerNameIndex());

                                }
                            }
                            index++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSlotDurations(String[] durations) {
        if (durations!=null) {
            nextGenPicker.setType(PICKER_SLOT_DURATIONS);
            if (getSlotDurationIndex() == 0) {
                nextGenPicker.setValues(durations);
            }else {
                nextGenPicker.setValuesWithIndex(durations, getSlotDurationIndex());
            }
            nextGenPicker.showPicker();
        }
    }

    @Override
    public void showPickerInfo( int index,String value, int type) {

        switch (type) {
            case PICKER_NONE:
                break;
            case PICKER_SLOT_DURATIONS:
                if (value != null) {
                    txtDurationValue.setText(value);
                    // The index is stored before the delayed task runs, and the task reads the
                    // index when it runs, so it uses the latest choice.
                    setSlotDurationIndex(index);

                    // Debounced so that scrolling through durations only triggers one lock check
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            activityPresenter.checkAvailabilityReservationLock(getReservation(), Integer.toString(getListSlotDurations().get(getSlotDurationIndex())),getActivityAreaView());
                        }
                    };
                    // All pending messages on this handler are dropped, then the check is posted
                    // after WAIT_TIME. For example, three scroll steps 400 ms apart cause a single
                    // lock check 1500 ms after the last step.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(runnable, WAIT_TIME);
                    // Unlike the lock check, the resource request is sent on every duration
                    // change.
                    basePresenter.getActivityResources(getMemberId(),getReservation(), Integer.toString(getListSlotDurations().get(getSlotDurationIndex())));
                }
                break;
            case PICKER_TYPE:
                if(value!=null) {
                    txtTypeValue.setText(value);
                    setActivityTypeIndex(index);
                    // The reservation type is stored and trainers are fetched again only when the
                    // chosen type needs a trainer. For other types only the index is stored, and
                    // createReservation applies it later.
                    if (getSelectedActivity().getTypes().get(getActivityTypeIndex()).isTrainerMandatory()) {
                        reservation.setReservationType(getSelectedActivity().getTypes().get(getActivityTypeIndex()));
                        activityPresenter.getAvailableTrainers(getActivityAreaView(), getReservation());
                    }
                }
                break;
            case PICKER_TRAINER_NAME:
                if (value != null) {
                    // Choosing index 0, or choosing while no slot lengths are loaded, clears the
                    // trainer. Any other choice is validated against the current slot length, and
                    // onValidateTrainer then stores the index.
                    if (index != 0 && getListSlotDurations() != null && !getListSlotDurations().isEmpty()) {
                        txtTrainerNameValue.setText(value);
                        activityPresenter.validateTrainer(getTrainers().get(index), (getListSlotDurations().get(getSlotDurationIndex())), index);
                    }else {
                        resetTrainers();
                    }
                }
                break;
            case PICKER_TRAINER_FROM_TIME:
                if(value != null) {
                    // The "from" and trainer length choices only store their index and text.
                    // createReservation turns them into times.
                    txtTrainerFromValue.setText(value);
                    setTrainerFromIndex(index);
                }
                break;
            case PICKER_TRAINER_DURATION:
                if (value != null) {
                    txtTrainerDurationValue.setText(value);
                    setTrainerDurationIndex(index);
                }
                break;

        }
    }

    @Override
    public void showActivityTypes(String[] typeNames, int position) {
        if (typeNames!=null) {
            nextGenPicker.setType(PICKER_TYPE);

            if(position!=0 && getActivityTypeIndex()==0){
                setActivityTypeIndex(position);
                nextGenPicker.setValuesWithIndex(typeNames, getActivityTypeIndex());
            }else if (position==0 && getActivityTypeIndex()==0) {
                nextGenPicker.setValues(typeNames);
            }else {
                nextGenPicker.setValuesWithIndex(typeNames, getActivityTypeIndex());
            }
            showUpArrow(txtTypeValue);
            nextGenPicker.showPicker();
        }else {
            linReservationType.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message, final boolean goBack) {
        showInfoDialog(message, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                if (goBack) {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void resetSlotDurations() {
        setSlotDurationIndex(0);
        loadSlotDurations(getListSlotDurations());
        basePresenter.getActivityResources(getMemberId(),getReservation(), Integer.toString(getListSlotDurations().get(getSlotDurationIndex())));
    }

    @Override
    public void showTrainers(String[] trainers) {
        if (trainers!=null && trainers.length>0) {
            nextGenPicker.setType(PICKER_TRAINER_NAME);
            if (getTrainerNameIndex()==0) {
                nextGenPicker.setValues(trainers);
            }else {
                nextGenPicker.setValuesWithIndex(trainers,getTrainerNameIndex());
            }
            nextGenPicker.showPicker();
        }
    }

    @Override
    public void resetTrainers() {
        setTrainerFromIndex(0);
        setTrainerDurationIndex(0);
        setTrainerFromIndex(0);
        setTrainerNameIndex(0);
        txtTrainerNameValue.setText("");
        txtTrainerFromValue.setText("");
        txtTrainerDurationValue.setText("");
        getReservation().setTrainer(null);
    }

    @Override
    public void loadTrainerFrom(ArrayList<String> trainerFromDurations) {
        if (trainerFromDurations != null && !trainerFromDurations.isEmpty()) {
            if (!isEditReservation()) {
                setTrainerFromIndex(0);
                txtTrainerFromValue.setText(trainerFromDurations.get(0));
            }
            else {
                if (getReservation().getTrainer() != null && getReservation().getTrainer().getStartTime() != null) {
                    int index=0;
                    String fromTime = getReservation().getTrainer().getStartTime();
                    for (String time : trainerFromDurations) {
                        if (time.equalsIgnoreCase(fromTime)) {
                            setTrainerFromIndex(index);
                            txtTrainerFromValue.setText(trainerFromDurations.get(index));
                        }
                        index++;
                    }
                }
            }
        }else {
            txtTrainerNameValue.setText("");
            txtTrainerDurationValue.setText("");
            txtTrainerFromValue.setText("");
        }
    }

    @Override
    public void loadTrainerDurations(ArrayList<String> durations) {
        try {
            if (durations != null && !durations.isEmpty()) {
                if (!isEditReservation()) {
                    setTrainerDurationIndex(0);

                    txtTrainerDurationValue.setText(durations.get(0));
                } else {
                    if (getReservation() != null) {
                        if ( getReservation().getTrainer() != null) {
                            int index = 0;
                            if (getReservation().getTrainer().getEndTime() != null) {
                                String trainerDuration = Integer.toString(Utilities.getTimeDifference(getReservation().getTrainer().getEndTime(), getReservation().getTrainer().getStartTime())) + " Mins";
                                for (String duration : durations) {
                                    if (duration.equalsIgnoreCase(trainerDuration)) {
                                        setTrainerDurationIndex(index);
                                        txtTrainerDurationValue.setText(durations.get(index));
                                        return;
                                    }
                                    index++;
                                }
                            } else {
                                setTrainerDurationIndex(0);
                                txtTrainerDurationValue.setText(durations.get(0));
                            }
                        }
                    }
                }
            }else {
                txtTrainerNameValue.setText("");
                txtTrainerDurationValue.setText("");
                txtTrainerFromValue.setText("");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onValidateTrainer(Trainer trainer, int index) {

        try {
            if (!isEditReservation()) {
                txtTrainerNameValue.setText(trainer.getTrainerName());
                setTrainerNameIndex(index);
                String startTime = getTrainers().get(index).getStartTime();
                int interval = getTrainers().get(index).getInterval();
                getTrainerStartTimes().clear();
                getTrainerDurations().clear();

                activityPresenter.calculateTrainerTimeAndDuration(getTrainerStartTimes(), getTrainerDurations(),getReservation(), startTime, interval);
            } else {
                if (trainer != null && getReservation() != null) {
                    setTrainerNameIndex(index);
                    // In edit mode the reservation's trainer is replaced only when none is set or
                    // its id differs. The start time and interval are then read from the
                    // reservation's trainer, so stored times are kept for the same trainer.
                    if ((getReservation().getTrainer() != null && getReservation().getTrainer().getTrainerId() != trainer.getTrainerId()) || getReservation().getTrainer() == null) {
                        getReservation().setTrainer(trainer);
                    }
                    String startTime = getReservation().getTrainer().getStartTime();
                    int interval = getReservation().getTrainer().getInterval();
                    getTrainerStartTimes().clear();
                    getTrainerDurations().clear();
                    activityPresenter.calculateTrainerTimeAndDuration(getTrainerStartTimes(), getTrainerDurations(), getReservation(),startTime, interval);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void showTrainersAvailableTimes(String[] times) {

        if (times!=null && times.length>0) {
            nextGenPicker.setType(PICKER_TRAINER_FROM_TIME);
            if (getTrainerNameIndex()==0) {
                nextGenPicker.setValues(times);
            }else {
                nextGenPicker.setValuesWithIndex(times,getTrainerFromIndex());
            }
            nextGenPicker.showPicker();
        }
    }

    @Override
    public void resetTrainersAvailableTimes() {
        setTrainerFromIndex(0);
        txtTrainerFromValue.setText("");
    }

    @Override
    public void showTrainersDurations(String[] durations) {
        if (durations!=null && durations.length>0) {
            nextGenPicker.setType(PICKER_TRAINER_DURATION);
            if (getTrainerNameIndex()==0) {
                nextGenPicker.setValues(durations);
            }else {
                nextGenPicker.setValuesWithIndex(durations,getTrainerDurationIndex());
            }
            nextGenPicker.showPicker();
        }
    }

    @Override
    public void resetTrainerDurations() {
        setTrainerDurationIndex(0);
        txtTrainerDurationValue.setText("");
    }

    @Override
    public void showGuest(PlayerActivity playerParam) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedLayout = layoutInflater.inflate(R.layout.list_item_add_guests_activities, null);
        final ImageView imgDelete = (ImageView) inflatedLayout.findViewById(R.id.imgCancel);
        View viewDivider = (View) inflatedLayout.findViewById(R.id.viewDivider);
        RelativeLayout relativeLayout = (RelativeLayout) inflatedLayout.findViewById(R.id.relRoot);
        AnyTextView txtName = (AnyTextView) inflatedLayout.findViewById(R.id.txtName);
        AnyTextView txtResource = (AnyTextView) inflatedLayout.findViewById(R.id.txtResource);
        ImageView imgAddContact = (ImageView) inflatedLayout.findViewById(R.id.imgAddContact);
        AnyTextView lblEmailNotifications = (AnyTextView) inflatedLayout.findViewById(R.id.lblEmailNotifications);

        Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
        txtName.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        themeManager.applyBackgroundTintListEditText(txtResource);


        themeManager.applyPrimaryColor(relativeLayout);
        themeManager.applyBackgroundColor(viewDivider);
        themeManager.applyBackgroundTintListEditText( txtName);
        themeManager.applyPrimaryFontColor(txtName);
        themeManager.applyPrimaryFontColor(txtResource);
        themeManager.applyIconsColorFilter(imgAddContact, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.applyIconsColorFilter(imgDelete, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.applyPrimaryFontColor(lblEmailNotifications);

        txtName.setBackground(themeManager.getColoredDrawable(drawable, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        txtResource.setBackground(themeManager.getColoredDrawable(drawable, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        themeManager.applyB1TextStyle(txtName);
        themeManager.applyHintColor(txtName);
        themeManager.applyB1TextStyle(txtResource);
        themeManager.applyPrimaryFontColor(txtName);
        themeManager.applyPrimaryFontColor(txtResource);



        // Shows the player's chosen resource name, or "Select Equipment" when none is set.
        if (playerParam.getResource() != null) {
            txtResource.setText(playerParam.getResource().getResourceName());
        } else {
            txtResource.setText("Select Equipment");

        }
        // Every resource text view is added to the base class list, so one entry is added per row
        // built here.
        getTextViewsResources().add(txtResource);

        imgAddContact.setVisibility(View.GONE);

        // The delete icon is shown only for deletable players. Tapping it asks the presenter to
        // remove the player, and the presenter then calls removeGuest.
        if (!playerParam.isDeletable()) {
            imgDelete.setVisibility(View.GONE);
        } else {
            imgDelete.setTag(playerParam);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activityPresenter.deletePlayer((PlayerActivity)imgDelete.getTag());
                }
            });

        }
        txtName.setText(playerParam.getDisplayName());
        txtName.setTag(playerParam);

        // A tappable name opens the same member search as the add-guest button.
        if (playerParam.isNameClickAble()) {
            txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activityPresenter.getSearchingCriteria(getMaxGuests(), getReservation(),getActivityArea());
                }
            });
        }
        
        txtResource.setTag(playerParam);

        // Resource fields are hidden when the activity does not show resources. An editable
        // resource field is shown only when resource types exist. A resource that cannot be edited
        // stays visible as plain text.
        if (!getActivityProperties().isShowResources()) {
            txtResource.setVisibility(View.GONE);
        }else {
            if (playerParam.isEditableResource()) {
                txtResource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Toggles the resource list. An open list is closed. Otherwise the
                        // presenter is asked for resources for this row, and it answers through
                        // showResources with the same text view.
                        if(linResourcePicker.getVisibility() == View.VISIBLE) {

                            hidePicker(linResourcePicker,animSlideOutBottom);
                            showDownArrow((TextView) v);
                        }else {
                            activityPresenter.getResources((TextView) v, getActivityResourceType());
                        }

                    }
                });

                if(getActivityResourceType()!=null && getActivityResourceType().size()>0) {
                    txtResource.setVisibility(View.VISIBLE);
                }else {
                    txtResource.setVisibility(View.GONE);

                }
            }
        }


        linGuestFields.addView(inflatedLayout);
        // The row is made invisible before expand, so the animation starts from a collapsed row.
        inflatedLayout.setVisibility(View.GONE);
        expand(inflatedLayout);
        inflatedLayout.requestFocus();
    }




    @Override
    public void removeGuest(int index) {
        linGuestFields.removeViewAt(index);
    }

    @Override
    public void loadSearchedMembers(int maxPlayers, ArrayList<Member> listSearchedMembers, ActivityReservationMemberSearch activityReservationMemberSearch) {

        ReservationActivitiesMemberSearchRequest reservationActivitiesMemberSearchRequest = new ReservationActivitiesMemberSearchRequest();
        reservationActivitiesMemberSearchRequest.setResActivitiesMemberSearch(activityReservationMemberSearch);
        Bundle bundle = new Bundle();
        bundle.putInt("no_of_members", maxPlayers);
        // When the shared gson is a Gson instance it is serialized through GsonInstrumentation.
        // Otherwise it is serialized directly.
        bundle.putString("KEY_MEMBER", !(gson instanceof Gson) ? gson.toJson(listSearchedMembers) : GsonInstrumentation.toJson(gson, listSearchedMembers));
        bundle.putSerializable("activities_member_search_request", reservationActivitiesMemberSearchRequest);
        ActivityMemberSearchFragment memberSearchFragment = new ActivityMemberSearchFragment();
        memberSearchFragment.setTargetFragment(this,0);
        memberSearchFragment.setArguments(bundle);
        replaceFragment(memberSearchFragment);
        // The countdown icon is hidden and the view time is switched off while the search screen
        // replaces this one.
        getCustomTopBar().hideRightIcon();
        setViewTime(false);
    }

    @Override
    public void disableAddGuests() {
        imgBtnAddGuests.setEnabled(false);
    }

    @Override
    public void showResources(TextView textView,final ArrayList<ActivitiesResourcesWrapper> resourcesWrappers) {

        if (resourcesWrappers!=null && !resourcesWrappers.isEmpty()) {
            showPicker(linResourcePicker, animSlideInBottom);
            showUpArrow(textView);
            linResourcePicker.removeAllViews();
            final View popUpLayout = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_up_window_more, null);
            linResourcePicker.addView(popUpLayout);
            final ScrollListenerListView listenerListView = (ScrollListenerListView) popUpLayout.findViewById(R.id.listMenu);
            LinearLayout linBackground = (LinearLayout)  popUpLayout.findViewById(R.id.linTopPopUpH1);
            View viewDivider = popUpLayout.findViewById(R.id.viewDivider);
            themeManager.applyAccentColor(viewDivider);
            themeManager.setShapeBackgroundColorEditText(linBackground.getBackground(), theme.getPalette().getBackgroundColor().getColorCode());
            themeManager.applyBackgroundColor(linBackground);
            themeManager.applyListDividerColor(listenerListView);
            // The binder also receives this fragment and the activity properties, so each row can
            // report back here.
            final ArrayListAdapter<ActivitiesResourcesWrapper> adapterActivitiesResources = new ArrayListAdapter<>(getActivity(), resourcesWrappers, new ActivitiesResourceBinder(getActivity(),this , getActivityProperties()));
            listenerListView.setAdapter(adapterActivitiesResources);
            listenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ActivitiesResourcesWrapper wrapper = (ActivitiesResourcesWrapper) adapterActivitiesResources.getItem(position);
                    if(!wrapper.isParent()) {
                        ActivityResource activityResource = wrapper.getResource();
                        activityPresenter.manageResourcesCount(textView,activityResource,getActivityResourceType());
                    }
                }
            });
        }
    }

    @Override
    public void showResourcesText(TextView textView, String text) {
        if (text!=null && !text.isEmpty()) {
            textView.setText(text);
        }
    }

    @Override
    public void hideResourcesPicker(TextView textView) {
        if (linResourcePicker!=null) {
            if (linResourcePicker.getVisibility() == View.VISIBLE) {
                hidePicker(linResourcePicker, animSlideOutBottom);
                showDownArrow(textView);
            }
        }
    }

    @Override
    public void setReservationDefaultDuration(Integer defaultReservationDuration, Integer defaultTrainerDuration) {

    }

    @Override
    public void getArgumentsData() {

        try {
            super.getArgumentsData();
            String activitySlotWrapper = getArguments().getString("key_activity_slot");
            // When the shared gson is a Gson instance, parsing goes through GsonInstrumentation.
            // Otherwise gson parses directly. The same choice is made for the area and the area
            // view below.
            setActivitySlot(!(gson instanceof Gson) ? gson.fromJson(activitySlotWrapper, ActivitySlot.class) : GsonInstrumentation.fromJson(gson, activitySlotWrapper, ActivitySlot.class));
            String selectedActivityArea = getArguments().getString("key_activity_selected_area");
            setActivityArea(!(gson instanceof Gson) ? gson.fromJson(selectedActivityArea, ActivityArea.class) : GsonInstrumentation.fromJson(gson, selectedActivityArea, ActivityArea.class));
            String activityViewArea = getArguments().getString("key_activity_area_view");
            setActivityAreaView(!(gson instanceof Gson) ? gson.fromJson(activityViewArea, ActivityAreaView.class) : GsonInstrumentation.fromJson(gson, activityViewArea, ActivityAreaView.class));
            setReservation(getActivitySlot().getReservationActivities());
            getReservation().setEditable(true);
            setMaxGuests(getActivityArea().getDefaultNoOfPlayers());

            if (getArguments().containsKey("KEY_EDITABLE")) {
                setEditable(getArguments().getBoolean("KEY_EDITABLE"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onValueChangedListener(int index, String value, int type) {

        showPickerInfo(index,value, type);

    }

    @Override
    public void onClickListener(int index,String values, int type) {
        showPickerInfo(index,values, type);
    }

    @Override
    public void onShowPicker(int type) {
        showUpArrow(type);
    }

    @Override
    public void onHidePicker(int type) {
        showDownArrows(type);
    }

    /**
     * Maps a picker type to its value field and points the arrow down. Each call is wrapped, so a
     * failing field only prints its error. Type 0 and unknown types do nothing.
     */
    private void showDownArrows(int type) {
        switch (type) {
            case PICKER_NONE:
                break;
            case PICKER_SLOT_DURATIONS:
                try {
                    showDownArrow(txtDurationValue);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            case PICKER_TYPE:
                try {
                    showDownArrow(txtTypeValue);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            case PICKER_TRAINER_NAME:
                try {
                    showDownArrow(txtTrainerNameValue);

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            case PICKER_TRAINER_FROM_TIME:
                try {
                    showDownArrow(txtTrainerFromValue);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            case PICKER_TRAINER_DURATION:
                try {
                    showDownArrow(txtTrainerDurationValue);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The same mapping as showDownArrows, pointing the arrow up when a picker opens.
     */
    private void showUpArrow(int type) {
        switch (type) {
            case PICKER_NONE:
                break;
            case PICKER_SLOT_DURATIONS:
                try {
                    showUpArrow(txtDurationValue);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            case PICKER_TYPE:
                try {
                    showUpArrow(txtTypeValue);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            case PICKER_TRAINER_NAME:
                try {
                    showUpArrow(txtTrainerNameValue);

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            case PICKER_TRAINER_FROM_TIME:
                try {
                    showUpArrow(txtTrainerFromValue);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            case PICKER_TRAINER_DURATION:
                try {
                    showUpArrow(txtTrainerDurationValue);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public ActivitySlot getActivitySlot() {
        return activitySlot;
    }

    public void setActivitySlot(ActivitySlot activitySlot) {
        this.activitySlot = activitySlot;
    }

    public ActivityAreaView getActivityAreaView() {
        return activityAreaView;
    }

    public void setActivityAreaView(ActivityAreaView activityAreaView) {
        this.activityAreaView = activityAreaView;
    }

    public ArrayList<Integer> getListSlotDurations() {
        return listSlotDurations;
    }

    public void setListSlotDurations(ArrayList<Integer> listSlotDurations) {
        this.listSlotDurations = listSlotDurations;
    }

    public ArrayList<Trainer> getTrainers() {
        return trainers;
    }

    public void setTrainers(ArrayList<Trainer> trainers) {
        this.trainers = trainers;
    }

    public int getSlotDurationIndex() {
        return slotDurationIndex;
    }

    public void setSlotDurationIndex(int slotDurationIndex) {
        this.slotDurationIndex = slotDurationIndex;
    }

    public int getActivityTypeIndex() {
        return activityTypeIndex;
    }

    public void setActivityTypeIndex(int activityTypeIndex) {
        this.activityTypeIndex = activityTypeIndex;
    }

    public int getTrainerNameIndex() {
        return trainerNameIndex;
    }

    public void setTrainerNameIndex(int trainerNameIndex) {
        this.trainerNameIndex = trainerNameIndex;
    }

    /**
     * Returns the field itself and not a copy, so clear() on the result empties the list that
     * createReservation and the pickers read.
     */
    public ArrayList<String> getTrainerStartTimes() {
        return trainerStartTimes;
    }

    public void setTrainerStartTimes(ArrayList<String> trainerStartTimes) {
        this.trainerStartTimes = trainerStartTimes;
    }

    public ArrayList<String> getTrainerDurations() {
        return trainerDurations;
    }

    public void setTrainerDurations(ArrayList<String> trainerDurations) {
        this.trainerDurations = trainerDurations;
    }

    public int getTrainerFromIndex() {
        return trainerFromIndex;
    }

    public void setTrainerFromIndex(int trainerFromIndex) {
        this.trainerFromIndex = trainerFromIndex;
    }

    public int getTrainerDurationIndex() {
        return trainerDurationIndex;
    }

    public void setTrainerDurationIndex(int trainerDurationIndex) {
        this.trainerDurationIndex = trainerDurationIndex;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void onReceived(Object object, int requestCode) {
        if (linGuestFields.getChildCount() > 0) {
            linGuestFields.removeAllViews();
        }


        ArrayList<Member> listMembers = (ArrayList<Member>) object;
        activityPresenter.getMemberSearched(getMemberId(),listMembers);

    }
}
