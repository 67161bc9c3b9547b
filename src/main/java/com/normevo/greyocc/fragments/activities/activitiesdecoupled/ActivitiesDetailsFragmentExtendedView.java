/*
 * Shows one activity reservation on a form, lets the member pick area, start time, duration, type,
 * trainer, players and equipment, and sends it to be reserved or updated. getArgumentsData reads
 * the slot, area and sheet headers from the arguments, and onViewCreated then calls
 * handleReservation, which picks a new, owner-edit, secondary-edit, delete-only or read-only
 * layout. Field taps hand the field's list to the presenter. Picks come back through
 * showPickerInfo, which edits the shared reservation and debounces a criteria request. The load
 * methods then refresh the lists, and each index field must stay in step with the list it indexes.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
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
import com.normevo.greyocc.dao.activities.ActivityTrainerView;
import com.normevo.greyocc.dao.activities.PlayerActivity;
import com.normevo.greyocc.dao.activities.ReservationActivitiesMemberSearchRequest;
import com.normevo.greyocc.dao.activities.Trainer;
import com.normevo.greyocc.dao.activities.extend.ActivityReservationViewSearchCriteria;
import com.normevo.greyocc.dao.activities.extend.AvailableTime;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.teetime.TeeSheetReservationResponse;
import com.normevo.greyocc.dialogs.ActivitiesDependantsDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.activities.ActivityMemberSearchFragment;
import com.normevo.greyocc.fragments.buddy.share.ChatShareFragment;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.event.EventChat;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.ActivitiesResourceBinder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the view for ActivityPresenterOperationsImplExtended, as the callback of the shared
 * NextGenPicker, and as the receiver of members chosen on the member search screen through
 * onReceived. The picker callbacks, the presenter-facing load and show methods and the debounced
 * criteria runnable all read and write the same reservation object and the same index fields, so a
 * change in one path is seen by the others.
 */
@Instrumented
public class ActivitiesDetailsFragmentExtendedView extends BaseActivitiesDetailsFragment implements ActivityViewOperationsExtended, View.OnClickListener, CallbackNextGenPicker, OnReceivedCallBack {
    /**
     * Picker type codes. The single NextGenPicker carries one of these, so onClick can tell
     * whether a tap should close the open picker, showPickerInfo knows which field a pick belongs
     * to, and the arrow helpers know which field to redraw. A type that matches no case, such as
     * PICKER_NONE, makes picks and arrow changes do nothing.
     */
    public static final int PICKER_NONE = 0;
    public static final int PICKER_SLOT_DURATIONS = 1;
    public static final int PICKER_TYPE = 2;
    public static final int PICKER_TRAINER_NAME = 3;
    public static final int PICKER_TRAINER_FROM_TIME = 4;
    public static final int PICKER_TRAINER_DURATION = 5;

    /**
     * Area-side pickers. PICKER_AREA_DURATIONS and the deprecated PICKER_SLOT_DURATIONS both draw
     * their arrow on txtDurationValue, but only PICKER_AREA_DURATIONS has a branch in
     * showPickerInfo that changes the reservation.
     */
    public static final int PICKER_RESOURCE = 6;
    public static final int PICKER_AREAS = 7;
    public static final int PICKER_AREA_AVAILABLE_TIMES = 8;
    public static final int PICKER_AREA_DURATIONS = 9;

    private static final long WAIT_TIME = 1500;
    /**
     * Delay in milliseconds before a queued criteria request runs.
     * createActivityReservationViewCriteria restarts it on each call, so a burst of picker changes
     * sends a single request 500 ms after the last change.
     */
    private static final long WAIT_TIME_SEARCH_CRITERIA = 500L;
    private final int NEW_RESERVATION = 0;
    private final int EDIT_RESERVATION = 1;
    /**
     * Created in initPresenters. Its activityPlayers list is copied onto the reservation just
     * before each reserve call, so the player rows on screen only show that list and are not read
     * back when sending.
     */
    ActivityPresenterOperationsImplExtended activityPresenter;
    private ArrayList<Trainer> trainers;
    private ActivitySlot activitySlot;
    private TextView textResource;
    private ActivityAreaView activityAreaView;
    private SheetRequestHeader sheetRequestHeader;
    private String sheetType;
    private ActivityTrainerView trainerView;
    private ArrayList<String> trainerStartTimes = new ArrayList<>();
    /**
     * Lists behind the pickers, filled by the load methods. Each index field below is a position
     * into one of them: areaIndex into areas, areaAvailableTimeIndex into availableTimes,
     * areaDurationIndex into areaDurations, trainerNameIndex into trainers, trainerFromIndex into
     * trainerAvailableTimes and trainerDurationIndex into trainersDurations.
     */
    private ArrayList<AvailableTime> availableTimes;
    private ArrayList<ActivityArea> areas;
    private ArrayList<AvailableTime> trainerAvailableTimes;
    /**
     * Starts as an empty list rather than null, so the size checks in showPickerInfo and onClick
     * work before loadTrainersDurations has stored a real list.
     */
    private ArrayList<Integer> trainersDurations = new ArrayList<>();
    private ArrayList<Integer> areaDurations;
    /**
     * Dependants of the member, stored by persistDependants; the name click in showGuest only
     * offers the dependants dialog when this is non-null and non-empty.
     */
    private ArrayList<Member> dependants;

    /**
     * Index 0 stands both for the first entry and for nothing chosen. Every reset method sets its
     * index back to 0, and each picker is reopened with its index preselected, so a stale index
     * moves the preselection too.
     */
    private int slotDurationIndex = 0;
    private int activityTypeIndex = 0;
    private int trainerNameIndex = 0;
    private int trainerFromIndex = 0;
    private int trainerDurationIndex = 0;
    private int areaIndex = 0;
    private int areaAvailableTimeIndex = 0;
    private int areaDurationIndex = 0;
    /**
     * Handler created with the fragment and used only for the criteria debounce, so
     * removeCallbacksAndMessages(null) in createActivityReservationViewCriteria cancels the queued
     * criteria runnable and nothing else of this class.
     */
    private Handler handler = new Handler();
    /**
     * Fragment-level flag from the KEY_EDITABLE argument. When false, handleReservation shows any
     * existing reservation read-only, whatever the reservation's own editable flag says.
     */
    private boolean editable = true;
    /**
     * Last criteria built by the debounced runnable; replaced on every run and set to null in
     * onDestroyView.
     */
    private ActivityReservationViewSearchCriteria criteria = null;
    /**
     * Only the first criteria built after creation carries fromSheet true; the runnable clears
     * this flag, so every later request says it was not made from the sheet.
     */
    private boolean firstLoad = true;
    /**
     * Set once by showMessageDialogWithNavigation when it rolls the reservation back to earlier
     * criteria. Nothing in this class clears it, so any later such message only navigates back.
     */
    private boolean fallBack;
    /**
     * Works with onCreate and onStart: onCreate sets it false, the first onStart sets it true, and
     * any later onStart of the same instance schedules a back press.
     */
    private boolean enableGoBack = true;
    /**
     * Players in the order their rows were added to linGuestFields, so entry 0 belongs to child
     * view 0. The dependants dialog relies on this to swap the first player together with the
     * first row.
     */
    private ArrayList<PlayerActivity> playerActivities = new ArrayList<>();
    /**
     * Kept so clearClientId can dismiss the dialog when the fragment pauses.
     */
    private ActivitiesDependantsDialog dependantsDialog;
    /**
     * Set from outside through setPreviousTime. When non-null it is sent as previousStartTime
     * instead of the reservation's current start time.
     */
    private String previousTime = null;

    public ActivitiesDetailsFragmentExtendedView() {
        //Must have public non args constructor
    }

    /**
     * Returns a fragment with no arguments. getArgumentsData and createReservation read keys from
     * getArguments(), so the caller has to attach a Bundle with key_activity_slot, key_sheet_type,
     * key_activity_selected_area and an area or trainer view before the fragment starts.
     */
    public static BaseFragment newInstance() {
        ActivitiesDetailsFragmentExtendedView activitiesDetailsFragment = new ActivitiesDetailsFragmentExtendedView();
        return activitiesDetailsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the first onStart after creation keep the screen instead of going back; see
        // onStart.
        this.enableGoBack = false;
        setFragmentTag(ActivitiesDetailsFragmentExtendedView.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One picker is shared by every picker-backed field. This fragment is its callback, so
        // picks arrive in onValueChangedListener or onClickListener together with the picker's
        // type.
        nextGenPicker = new NextGenPicker(getActivity(), this, pickerRoot);
        pickerRoot.addView(nextGenPicker);
        // When getArgumentsData could not set a reservation, every branch in handleReservation is
        // skipped and viewReservation receives null, which throws inside its try and is only
        // logged.
        handleReservation(this.getActivitySlot());
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
    }

    @Override
    protected void setEventListeners() {
        // Every picker-backed field, the confirm button, the add-guests button and the partner
        // switch route to onClick, which dispatches on view id; touches on the scroll parent go to
        // onTouch.
        btnConfirm.setOnClickListener(this);
        txtTrainerNameValue.setOnClickListener(this);
        txtTrainerDurationValue.setOnClickListener(this);
        txtTrainerFromValue.setOnClickListener(this);
        txtDurationValue.setOnClickListener(this);
        txtArea.setOnClickListener(this);
        txtTypeValue.setOnClickListener(this);
        imgBtnAddGuests.setOnClickListener(this);
        switchLookingForPartner.setOnClickListener(this);
        txtStartTimeValue.setOnClickListener(this);
        scrollParent.setOnTouchListener(this);
        // Keeps the reservation's partner flag in step with the switch. setChecked during loading
        // also fires this listener, so the value written by the load methods passes straight back
        // into the reservation.
        switchLookingForPartner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ActivitiesDetailsFragmentExtendedView.this.getReservation() != null) {
                    ActivitiesDetailsFragmentExtendedView.this.getReservation().setLookingForPartner(isChecked);
                }
            }
        });
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyBackgroundColor(pickerRoot);
        themeManager.applyNumberPickerBackground(genericSinglePicker);

        themeManager.applySecondaryColor(txtReservationDetails);
        themeManager.applySecondaryColor(lblTrainers);

        themeManager.applySecondaryColor(linOne1H1);
        themeManager.applySecondaryFontColor(txtReservationDetails);
        themeManager.applySecondaryColor(lblTrainers);

        themeManager.applySecondaryFontColor(lblTrainers);
        themeManager.applySecondaryFontColor(lblAddGuestDetails);
        themeManager.applySecondaryColor(linTwoH1);

        themeManager.applyPrimaryColor(linOne1Content);
        themeManager.applyPrimaryColor(linThreeH1);
        themeManager.applyPrimaryColor(linOneH1);
        themeManager.applyPrimaryColor(linContent3);

        // The comments box uses the divider colour for its shape background rather than a font
        // colour.
        themeManager.setShapeBackgroundColorEditText(edtComments.getBackground(), theme.getPalette().getDividerColor().getColorCode());
        imgBtnAddGuests.setImageDrawable(getDrawable(R.drawable.ic_add_guest));
        themeManager.applyIconsColorFilter(imgBtnAddGuests, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        // All labels and value fields listed here receive the primary font colour in one call.
        ArrayList<Object> listPrimaryColors = new ArrayList<>();
        listPrimaryColors.add(lblStartTime);
        listPrimaryColors.add(txtStartTimeValue);
        listPrimaryColors.add(lblType);
        listPrimaryColors.add(txtTypeValue);
        listPrimaryColors.add(lblDuration);
        listPrimaryColors.add(txtDurationValue);
        listPrimaryColors.add(lblLookingForPartner);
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
        listPrimaryColors.add(txtArea);
        listPrimaryColors.add(txtDateValue);
        listPrimaryColors.add(lblDate);

        themeManager.applyGroupPrimaryFontColor(listPrimaryColors);

        // Each picker-backed field gets an underline drawable tinted with the primary font colour
        // as its background.
        drawable = getDrawable(R.drawable.ic_under_line_field);
        drawableTrainer = getDrawable(R.drawable.ic_under_line_field);
        drawableDuration = getDrawable(R.drawable.ic_under_line_field);
        drawableTypes = getDrawable(R.drawable.ic_under_line_field);
        txtTypeValue.setBackground(themeManager.getColoredDrawable(drawableTypes, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        txtDurationValue.setBackground(themeManager.getColoredDrawable(drawableDuration, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        txtArea.setBackground(themeManager.getColoredDrawable(drawableDuration, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        txtStartTimeValue.setBackground(themeManager.getColoredDrawable(drawableDuration, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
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
        // Releases the hold on the slot when the view goes away: the header gets module id 210,
        // the same value passed to removeClient and ChatShareFragment in this class, and
        // unblockActivityReservation is called with the current reservation. Any exception is only
        // logged, so leaving the screen is never blocked by this step.
        super.onDestroyView();
        try {

            if (getSheetRequestHeader() != null) {
                getSheetRequestHeader().setModuleId(210);
                activityPresenter.unblockActivityReservation(getReservation(), getSheetRequestHeader());
            }
            criteria = null;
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
        if (getActivitySlot() != null && getActivitySlot().getReservationActivities() != null) {
            topBar.hideRightIcon();
        } else {
            if (getActivityProperties() != null && getActivityProperties().getHoldTime() > 0) {
                topBar.showCountDownTimer();
            } else {
                topBar.hideRightIcon();
            }
        }
        // Clears any compound drawables from the title text.
        setViewDrawablesLTRB(getCustomTopBar().getTitleText(), null, null, null, null);
        if (getSelectedActivity() != null) {
            getCustomTopBar().setTitle(getSelectedActivity().getActivityName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // Secondary-member and delete-only layouts set editForSecondaryMember, so their
                // confirm goes to updateReservation and skips both validation and the waiver
                // check.
                if (isEditForSecondaryMember()) {
                    updateReservation();
                } else {
                    // The waiver rule: create when the agree box is visible and ticked and a
                    // waiver is required, or when no waiver is required at all. A hidden or
                    // unticked box with a waiver required ends in the message.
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
                // Collects search criteria for adding players, limited by the current maximum
                // number of guests and the chosen area; loadSearchedMembers is the method that
                // opens the member search screen with such criteria.
                activityPresenter.getSearchingCriteria(getMaxGuests(), getReservation(), getActivityArea());
                break;
            case R.id.switchLookingForPartner:
                getReservation().setLookingForPartner(switchLookingForPartner.isChecked());
                break;
            case R.id.txtAreaValue:
                if (nextGenPicker.getType() == PICKER_AREAS) {
                    nextGenPicker.hidePicker();
                } else {
                    if (getAreas() != null && getAreas().size() > 0) {
                        activityPresenter.getAreas(getAreas());
                    }
                }
                break;
            case R.id.txtDurationValue:
                // Only null is filtered here; an empty list still reaches the presenter, and
                // showAreaDurations opens nothing for an empty array or while no area is chosen.
                if (nextGenPicker.getType() == PICKER_AREA_DURATIONS) {
                    nextGenPicker.hidePicker();
                } else {
                    if (getAreaDurations() != null) {
                        activityPresenter.getAreasDurations(getAreaDurations());
                    }
                }
                break;
            case R.id.txtStartTimeValue:
                if (nextGenPicker.getType() == PICKER_AREA_AVAILABLE_TIMES) {
                    nextGenPicker.hidePicker();
                } else {
                    // Start times are offered only when availableTimes holds entries;
                    // showAreaAvailableTimesPicker also refuses to open while the reservation's
                    // area id is 0.
                    if (getAvailableTimes() != null && getAvailableTimes().size() > 0) {
                        activityPresenter.getAreasAvailableTimes(getAvailableTimes());
                    }
                }
                break;
            case R.id.txtTrainerDurationValue:
                if (nextGenPicker.getType() == PICKER_TRAINER_DURATION) {
                    nextGenPicker.hidePicker();
                } else {
                    if (getTrainersDurations() != null && getTrainersDurations().size() > 0) {
                        activityPresenter.getTrainersDurations(getTrainersDurations());
                    }
                }
                break;
            case R.id.txtTrainerFromValue:
                if (nextGenPicker.getType() == PICKER_TRAINER_FROM_TIME) {
                    nextGenPicker.hidePicker();
                } else {
                    // Only null is filtered; the empty or trainerless case is handled in
                    // showTrainersAvailableTimes, which clears the trainer's start time instead of
                    // opening.
                    if (getTrainerAvailableTimes() != null) {
                        activityPresenter.getTrainersAvailableTimes(getTrainerAvailableTimes());
                    }
                }
                break;
            case R.id.txtTrainerNameValue:
                if (nextGenPicker.getType() == PICKER_TRAINER_NAME) {
                    nextGenPicker.hidePicker();
                } else {
                    if (getTrainers() != null && getTrainers().size() > 0) {
                        activityPresenter.getTrainerNames(getTrainers());
                    }
                }
                break;
            case R.id.txtTypeValue:
                if (nextGenPicker.getType() == PICKER_TYPE) {
                    nextGenPicker.hidePicker();
                } else {
                    // Types are offered only when the selected activity has at least one.
                    if (getSelectedActivity().getTypes() != null && !getSelectedActivity().getTypes().isEmpty()) {
                        activityPresenter.getActivityTypes(getSelectedActivity());
                    }
                }
                break;
        }
    }

    /**
     * Sends the reservation as it stands, for the secondary-member and delete-only layouts.
     * Players come from the presenter list and the header always comes from the activity area
     * view, even on a trainer sheet. A warning answer offers to resubmit through createReservation
     * with ignoreWarning set; any other answer shows the message and goes back on dismissal. An
     * invalid response only hides the loader.
     */
    private void updateReservation() {
        try {
            showLoader();
            reservation.setPlayers(activityPresenter.activityPlayers);
            ActivitiesReservationRequest activitiesReservationRequest = new ActivitiesReservationRequest();
            // If the fragment was opened without an area view this throws, and the catch shows the
            // retry message.
            activitiesReservationRequest.setSheetRequestHeader(getActivityAreaView().getSheetRequestHeader());
            activitiesReservationRequest.setReservationActivities(this.reservation);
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
        } catch (Exception e) {
            e.printStackTrace();
            showInfoDialog("Please try again");
        }
    }

    /**
     * Checks, fills and sends a new or owner-edited reservation. Order matters: the
     * area-and-trainer check and validateReservation run first, then the selected type is written,
     * then the mandatory trainer or area rule for that type, then the players are copied and
     * checked. Only after all of that is the request sent, and the answer is handled by message
     * type.
     */
    private void createReservation() {
        try {
            // For example area 0 with a trainer of id 0 gives this message, while area 0 with a
            // null trainer passes on to validateReservation and is only stopped later if the type
            // needs a trainer.
            if (reservation != null && reservation.getAreaId() != null && reservation.getAreaId() == 0 && reservation.getTrainer() != null && reservation.getTrainer().getTrainerId() == 0) {
                showInfoDialog("Please select any trainer or activity area");
            } else if (validateReservation(reservation)) {
                // The type comes from activityTypeIndex, set by loadNewActivityReservation,
                // loadEditActivityReservation or the type picker, and overrides whatever type the
                // reservation held.
                if (getActivityProperties().isShowReservationTypes() && getSelectedActivity().getTypes() != null && !getSelectedActivity().getTypes().isEmpty()) {
                    reservation.setReservationType(getSelectedActivity().getTypes().get(getActivityTypeIndex()));
                }
                // The status text is set before sending and stays set even if a later rule returns
                // early.
                reservation.setStatusText("Reserved");
                if (getActivityProperties().isShowReservationTypes() && getSelectedActivity().getTypes() != null && !getSelectedActivity().getTypes().isEmpty()) {
                    if (getSelectedActivity().getTypes().get(getActivityTypeIndex()).isTrainerMandatory()) {
                        // On an activitySheet a type that needs a trainer fails when the trainer
                        // is null or has id 0; on any other sheet type it fails when the area id
                        // is null or 0.
                        if ("activitySheet".equals(sheetType)) {
                            if (reservation.getTrainer() != null && reservation.getTrainer().getTrainerId() == 0) {
                                showInfoDialog("Trainer is mandatory");
                                return;
                            } else if (reservation.getTrainer() == null) {
                                showInfoDialog("Trainer is mandatory");
                                return;
                            }
                        } else {
                            if (reservation.getAreaId() != null && reservation.getAreaId() == 0) {
                                showInfoDialog("Area is mandatory");
                                return;
                            } else if (reservation.getAreaId() == null) {
                                showInfoDialog("Area is mandatory");
                                return;
                            }
                        }
                    }
                }
                // Replaces the reservation's players with the presenter's list, so rows added or
                // removed since loading are what gets sent. A null or empty list stops here with a
                // message.
                reservation.setPlayers(activityPresenter.activityPlayers);
                if (reservation.getPlayers() != null && (reservation.getPlayers() == null || !reservation.getPlayers().isEmpty())) {
                    showLoader();
                    ActivitiesReservationRequest activitiesReservationRequest = new ActivitiesReservationRequest();
                    // Starts with a header built from the member id, then replaces it with the
                    // trainer view's header on a trainer sheet or the area view's header
                    // otherwise, whichever is present.
                    activitiesReservationRequest.setSheetRequestHeader(new SheetRequestHeader(reservation.getMemberId()));
                    boolean isTrainerSheet = getArguments().getBoolean("key_activity_is_trainer_sheet");
                    if (isTrainerSheet) {
                        if (getTrainerView() != null) {
                            activitiesReservationRequest.setSheetRequestHeader(getTrainerView().getSheetRequestHeader());
                        }
                    } else {
                        if (getActivityAreaView() != null) {
                            activitiesReservationRequest.setSheetRequestHeader(getActivityAreaView().getSheetRequestHeader());
                        }
                    }
                    activitiesReservationRequest.setReservationActivities(this.reservation);
                    activitiesManager.reserve(activitiesReservationRequest, new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            hideLoader();
                            // An invalid response only hides the loader; the form stays as it is.
                            if (response.isValid()) {
                                final TeeSheetReservationResponse teeSheetReservationResponse = (TeeSheetReservationResponse) response.getResponse();
                                if (teeSheetReservationResponse != null) {
                                    // Message type 1 asks Yes or No. Yes sets ignoreWarning and
                                    // runs createReservation again, which repeats every check
                                    // before sending; No leaves the form untouched.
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
                                    } else if (teeSheetReservationResponse.getMessageType() == 4) {
                                        try {
                                            if (response.getResponseMessage() != null) {
                                                Utilities.downloadAndSyncICalFile(getMainActivity(), getMemberId());
                                                if (getMainActivity().isBuddyEnabled()) {
                                                    final ConciergeReservation conciergeReservation = new ConciergeReservation(Integer.parseInt(response.getResponseMessage()));
                                                    // The dialog passes a Boolean: true calls
                                                    // setViewTime(false) and opens the chat share screen
                                                    // for this reservation id with module value 210;
                                                    // false goes back.
                                                    getMainActivity().showDialog(teeSheetReservationResponse.getMessage(), "Share", "Ok", new OnItemClickCallback() {
                                                        @Override
                                                        public void onItemClicked(Object object) {
                                                            if ((Boolean) object) {
                                                                try {
                                                                    setViewTime(false);
                                                                    replaceFragment(ChatShareFragment.newInstance(new EventChat(0, conciergeReservation.getReservationId()), 210));
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            } else {
                                                                onBackPressed();
                                                            }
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
                                            } else {
                                                showInfoDialog(teeSheetReservationResponse.getMessage(), new OnItemClickCallback() {
                                                    @Override
                                                    public void onItemClicked(Object object) {
                                                        onBackPressed();
                                                    }
                                                });
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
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
                } else {
                    showInfoDialog("Please add members to create reservation");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showInfoDialog("Please try again");
        }
    }

    /**
     * Checks only the on-screen text, not the reservation's times. A chosen area (id not null and
     * not 0) needs start time and duration text; a chosen trainer (id not 0) needs from time and
     * duration text. For example area 5 with an empty duration field shows the duration message
     * and returns false. A null reservation returns true.
     */
    private boolean validateReservation(ActivityReservation reservation) {
        if (reservation != null) {
            if (reservation.getAreaId() != null && reservation.getAreaId() != 0) {
                if (getText(txtStartTimeValue).equalsIgnoreCase("")) {
                    showInfoDialog("Please select activity area start time");
                    return false;
                }
                if (getText(txtDurationValue).equalsIgnoreCase("")) {
                    showInfoDialog("Please select activity  area duration");
                    return false;
                }
            }
            if (reservation.getTrainer() != null && reservation.getTrainer().getTrainerId() != 0) {
                if (getText(txtTrainerFromValue).equalsIgnoreCase("")) {
                    showInfoDialog("Please select Trainer start time");
                    return false;
                }
                if (getText(txtTrainerDurationValue).equalsIgnoreCase("")) {
                    showInfoDialog("Please select Trainer duration");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void initPresenters() {
        super.initPresenters();
        activityPresenter = new ActivityPresenterOperationsImplExtended(getActivity(), this, activitiesManager, sportsManager, memberManager, activityProperties, getMemberId());
    }

    @Deprecated
    @Override
    public void loadSlotDurations(ArrayList<Integer> slotDurations) {
        try {
            if (slotDurations != null && !slotDurations.isEmpty()) {
                setAreaDurations(slotDurations);
                if (!isEditReservation()) {
                    txtDurationValue.setText(String.valueOf(slotDurations.get(0)) + " Mins");
                } else {
                    int index = 0;
                    // getTimeDifference is called with the end first and the start second, as
                    // everywhere in this class, and its result is compared with minute values.
                    int selectedSlotDuration = Utilities.getTimeDifference(getReservation().getReservationEndTime(), getReservation().getReservationStartTime());
                    for (int slotDuration : slotDurations) {
                        if (selectedSlotDuration == slotDuration) {
                            setSlotDurationIndex(index);
                        }
                        index++;
                    }
                    activityPresenter.getAvailableTrainers(getActivityAreaView(), getReservation());
                }
                // The index is applied to areaDurations, which this method has just set to
                // slotDurations, so both lists are the same here.
                basePresenter.getActivityResources(getMemberId(), getReservation(), Integer.toString(getAreaDurations().get(getSlotDurationIndex())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleReservation(ActivitySlot activitySlot) {
        if (getReservation() != null && getReservation().getReservationId() > 0 && !isEditable()) {
            viewReservation(getReservation());
        } else if (getReservation() != null && (activitySlot.getReservationActivities().getReservationId() == 0)) {
            loadNewActivityReservation(getReservation());
        } else if (getReservation() != null && (getReservation().getReservationId() > 0) && ((getReservation().getMemberId() == getMemberId()) || (getReservation().getRecordCreatedBy() == getMemberId())) && getReservation().isEditable()) {
            loadEditActivityReservation(getReservation());
        } else if (getReservation() != null && (getReservation().getReservationId() > 0) && getReservation().isEditable() && !this.activityPresenter.isMeExist(getReservation(), getMemberId())) {
            loadEditReservationBySecondaryMember(getReservation());
        } else if (getReservation() != null && getReservation().getReservationId() > 0 && getReservation().isEditable() && this.activityPresenter.isMeExist(getReservation(), getMemberId())) {
            loadEditReservationDeleteOnly(getReservation());
        } else {
            viewReservation(getReservation());
        }
    }

    @Override
    public void loadNewActivityReservation(ActivityReservation reservation) {
        try {
            txtReservationDetails.setText("Reservation for " + reservation.getReservationOwnerName());
            if (getActivityArea() != null) {
                txtArea.setText(getActivityArea().getAreaName());
            } else {
                txtArea.setText("");
            }
            txtStartTimeValue.setText(getReservation().getReservationStartTime());
            txtDateValue.setText(Utilities.getFormattedDate(reservation.getReservationDate(), "MM/dd/yyyy", "EEE, MMM dd"));
            switchLookingForPartner.setChecked(reservation.isLookingForPartner());
            edtComments.setText(reservation.getReservationNote());
            if (getActivityProperties().isShowReservationTypes()) {
                if (getSelectedActivity().getTypes() != null && !getSelectedActivity().getTypes().isEmpty()) {
                    // The presenter's default index is stored first, because both the text here
                    // and createReservation read the type through activityTypeIndex.
                    setActivityTypeIndex(activityPresenter.getDefaultActivityType(getSelectedActivity()));
                    ActivityReservationType activityReservationType = getSelectedActivity().getTypes().get(getActivityTypeIndex());
                    txtTypeValue.setText(activityReservationType.getReservationTypeName());
                    reservation.setReservationType(activityReservationType);
                }
            } else {
                linReservationType.setVisibility(View.GONE);
            }
            createActivityReservationViewCriteria(getReservation());
            if (!getActivityProperties().isShowTrainers()) {
                linOne1H1.setVisibility(View.GONE);
            }
            // The new reservation starts with the current member as its only player; the presenter
            // builds the rows from this list.
            final ArrayList<Member> members = new ArrayList<Member>();
            members.add(getMember());
            activityPresenter.getPlayersForNewReservation(getMemberId(), members);

            // maxGuests comes from the area's default player count in getArgumentsData or from the
            // area picker; a value of 1 or less disables adding guests.
            if (getMaxGuests() > 1) {
                imgBtnAddGuests.setEnabled(true);
            } else {
                disableAddGuests();
            }
            basePresenter.getActivityWaivers(getSelectedActivity());
            // Added after edtComments.setText so the initial note does not trigger it; each later
            // edit writes the full text back as the reservation note.
            this.edtComments.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    reservation.setReservationNote(s.toString());
                }
            });
            // Starts the countdown with the configured hold time, which setCustomTopBar shows when
            // positive.
            startTimer(getActivityProperties().getHoldTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadEditActivityReservation(ActivityReservation reservation) {
        try {
            setEditReservation(true);
            txtReservationDetails.setText("Reservation for " + reservation.getReservationOwnerName());
            if (getActivityArea() != null) {
                txtArea.setText(getActivityArea().getAreaName());
            } else {
                txtArea.setText("");
            }
            // The start time comes from the slot, not from the reservation.
            txtStartTimeValue.setText(getActivitySlot().getStartTime());
            txtDateValue.setText(Utilities.getFormattedDate(reservation.getReservationDate(), "MM/dd/yyyy", "EEE, MMM dd"));
            switchLookingForPartner.setChecked(reservation.isLookingForPartner());
            edtComments.setText(reservation.getReservationNote());
            btnConfirm.setText("Update");
            // Ticking the agree box lets confirm pass the waiver rule for a reservation that
            // already exists.
            checkBoxAgree.setChecked(true);
            txtDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getReservationEndTime(), getReservation().getReservationStartTime())) + " Mins");
            if (getReservation().getTrainer() != null) {
                txtTrainerNameValue.setText(getReservation().getTrainer().getTrainerName());
                txtTrainerDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getTrainer().getEndTime(), getReservation().getTrainer().getStartTime())) + " Mins");
                txtTrainerFromValue.setText(getReservation().getTrainer().getStartTime());
            }
            this.activityPresenter.getPlayersForSelfEdit(getMemberId(), getReservation().getPlayers());
            if (getActivityProperties().isShowReservationTypes()) {
                // getReservation() is the same object as the slot's reservationActivities, set in
                // getArgumentsData, so this null check also covers the type read below.
                if (getActivitySlot().getReservationActivities().getReservationType() != null) {
                    if (getSelectedActivity() != null && getSelectedActivity().getTypes() != null) {

                        // Finds the stored type by name, ignoring case, and selects it; when no
                        // name matches, activityTypeIndex keeps its earlier value.
                        int index = 0;
                        for (ActivityReservationType activityReservationType : getSelectedActivity().getTypes()) {
                            if (activityReservationType.getReservationTypeName() != null) {
                                if (getReservation().getReservationType().getReservationTypeName().equalsIgnoreCase(activityReservationType.getReservationTypeName())) {
                                    setActivityTypeIndex(index);
                                    break;
                                }
                            }
                            index++;
                        }

                    }
                    txtTypeValue.setText(getReservation().getReservationType().getReservationTypeName());
                }
            } else {
                linReservationType.setVisibility(View.GONE);
            }
            // The criteria request goes out after edit mode and all fields are set, so the answers
            // are matched against the stored values.
            createActivityReservationViewCriteria(getReservation());
            if (!getActivityProperties().isShowTrainers()) {
                linOne1H1.setVisibility(View.GONE);
            }
            basePresenter.getActivityWaivers(getSelectedActivity());
            this.edtComments.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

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
            setEditReservation(true);
            setEditForSecondaryMember(true);
            txtReservationDetails.setText("Reservation for " + reservation.getReservationOwnerName());
            if (getActivityArea() != null) {
                txtArea.setText(getActivityArea().getAreaName());
            } else {
                txtArea.setText("");
            }
            txtArea.setEnabled(false);
            txtStartTimeValue.setText(getActivitySlot().getStartTime());
            txtStartTimeValue.setEnabled(false);
            txtDateValue.setText(Utilities.getFormattedDate(reservation.getReservationDate(), "MM/dd/yyyy", "EEE, MMM dd"));
            switchLookingForPartner.setChecked(reservation.isLookingForPartner());
            switchLookingForPartner.setEnabled(false);
            edtComments.setText(reservation.getReservationNote());
            btnConfirm.setText("Update");
            checkBoxAgree.setChecked(true);
            checkBoxAgree.setEnabled(false);
            imgBtnAddGuests.setVisibility(View.GONE);
            txtDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getReservationEndTime(), getReservation().getReservationStartTime())) + " Mins");
            txtDurationValue.setEnabled(false);
            if (getReservation().getTrainer() != null) {
                txtTrainerNameValue.setText(getReservation().getTrainer().getTrainerName());
                txtTrainerDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getTrainer().getEndTime(), getReservation().getTrainer().getStartTime())) + " Mins");
                txtTrainerFromValue.setText(getReservation().getTrainer().getStartTime());
                txtTrainerNameValue.setEnabled(false);
                txtTrainerDurationValue.setEnabled(false);
                txtTrainerFromValue.setEnabled(false);
            }
            // The trainer fields are disabled again outside the trainer check, so they are locked
            // even when the reservation has no trainer.
            txtTrainerNameValue.setEnabled(false);
            txtTrainerDurationValue.setEnabled(false);
            txtTrainerFromValue.setEnabled(false);
            this.activityPresenter.getPlayersForEditSecondaryMember(getMember(), getReservation().getPlayers());
            if (getActivityProperties().isShowReservationTypes()) {
                if (getActivitySlot().getReservationActivities().getReservationType() != null) {
                    txtTypeValue.setText(getReservation().getReservationType().getReservationTypeName());
                    txtTypeValue.setEnabled(false);
                }
            } else {
                linReservationType.setVisibility(View.GONE);
            }
            if (!getActivityProperties().isShowTrainers()) {
                linOne1H1.setVisibility(View.GONE);
            }
            createActivityReservationViewCriteria(getReservation());
            basePresenter.getActivityWaivers(getSelectedActivity());
            this.edtComments.setEnabled(false);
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
            if (getActivityArea() != null) {
                txtArea.setText(getActivityArea().getAreaName());
            } else {
                txtArea.setText("");
            }
            txtArea.setEnabled(false);
            txtStartTimeValue.setText(getActivitySlot().getStartTime());
            txtStartTimeValue.setEnabled(false);
            txtDateValue.setText(Utilities.getFormattedDate(reservation.getReservationDate(), "MM/dd/yyyy", "EEE, MMM dd"));
            switchLookingForPartner.setChecked(reservation.isLookingForPartner());
            switchLookingForPartner.setEnabled(false);
            edtComments.setText(reservation.getReservationNote());
            btnConfirm.setText("Update");
            checkBoxAgree.setChecked(true);
            checkBoxAgree.setEnabled(false);
            imgBtnAddGuests.setVisibility(View.GONE);
            txtDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getReservationEndTime(), getReservation().getReservationStartTime())) + " Mins");
            txtDurationValue.setEnabled(false);
            if (getReservation().getTrainer() != null) {
                txtTrainerNameValue.setText(getReservation().getTrainer().getTrainerName());
                txtTrainerDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getTrainer().getEndTime(), getReservation().getTrainer().getStartTime())) + " Mins");
                txtTrainerFromValue.setText(getReservation().getTrainer().getStartTime());
            }
            txtTrainerNameValue.setEnabled(false);
            txtTrainerDurationValue.setEnabled(false);
            txtTrainerFromValue.setEnabled(false);
            this.activityPresenter.getPlayersForEditReservation(getMember(), getReservation().getPlayers());
            if (getActivityProperties().isShowReservationTypes()) {
                if (getActivitySlot().getReservationActivities().getReservationType() != null) {
                    txtTypeValue.setText(getReservation().getReservationType().getReservationTypeName());
                    txtTypeValue.setEnabled(false);
                }
            } else {
                linReservationType.setVisibility(View.GONE);
            }
            if (!getActivityProperties().isShowTrainers()) {
                linOne1H1.setVisibility(View.GONE);
            }
            createActivityReservationViewCriteria(getReservation());
            basePresenter.getActivityWaivers(getSelectedActivity());
            this.edtComments.setEnabled(false);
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
            if (getActivityArea() != null) {
                txtArea.setText(getActivityArea().getAreaName());
            } else {
                txtArea.setText("");
            }
            txtStartTimeValue.setText(getActivitySlot().getStartTime());
            txtDateValue.setText(Utilities.getFormattedDate(reservation.getReservationDate(), "MM/dd/yyyy", "EEE, MMM dd"));
            switchLookingForPartner.setChecked(reservation.isLookingForPartner());
            switchLookingForPartner.setEnabled(false);
            edtComments.setText(reservation.getReservationNote());
            btnConfirm.setText("Update");
            checkBoxAgree.setChecked(true);
            checkBoxAgree.setEnabled(false);
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            btnConfirm.setVisibility(View.INVISIBLE);
            imgBtnAddGuests.setVisibility(View.GONE);
            txtDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getReservationEndTime(), getReservation().getReservationStartTime())) + " Mins");
            txtDurationValue.setEnabled(false);
            // The trainer fields are disabled only when a trainer exists; without one they stay
            // enabled but empty.
            if (getReservation().getTrainer() != null) {
                txtTrainerNameValue.setText(getReservation().getTrainer().getTrainerName());
                txtTrainerDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getTrainer().getEndTime(), getReservation().getTrainer().getStartTime())) + " Mins");
                txtTrainerFromValue.setText(getReservation().getTrainer().getStartTime());
                txtTrainerNameValue.setEnabled(false);
                txtTrainerDurationValue.setEnabled(false);
                txtTrainerFromValue.setEnabled(false);
            }
            this.activityPresenter.getPlayersForViewReservation(getReservation().getPlayers());
            if (getActivityProperties().isShowReservationTypes()) {
                if (getActivitySlot().getReservationActivities().getReservationType() != null) {
                    txtTypeValue.setText(getReservation().getReservationType().getReservationTypeName());
                    txtTypeValue.setEnabled(false);
                }
            } else {
                linReservationType.setVisibility(View.GONE);
            }
            if (!getActivityProperties().isShowTrainers()) {
                linOne1H1.setVisibility(View.GONE);
            }
            basePresenter.getActivityWaivers(getSelectedActivity());
            this.edtComments.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadTrainers(ArrayList<Trainer> trainers) {
        try {
            if (trainers != null && !trainers.isEmpty()) {
                this.trainers = trainers;
                if (getReservation().getTrainer() != null && getReservation().getTrainer().getTrainerId() != 0) {
                    boolean trainerFound = false;
                    for (int i = 0; i < trainers.size(); i++) {
                        if (getReservation().getTrainer().getTrainerId() == trainers.get(i).getTrainerId()) {
                            trainerFound = true;
                            setTrainerNameIndex(i);
                            txtTrainerNameValue.setText(trainers.get(i).getTrainerName());
                            break;
                        }
                    }
                    if (!trainerFound) {
                        resetTrainers();
                    }
                } else if (!isEditReservation()) {
                    // The first trainer is also written into the reservation, so the next criteria
                    // request carries its id.
                    txtTrainerNameValue.setText(getTrainers().get(0).getTrainerName());
                    getReservation().setTrainer(getTrainers().get(0));
                    setTrainerNameIndex(0);
                } else {
                    resetTrainers();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deprecated slot duration picker; index 0 opens without preselection, any other index is
     * preselected.
     */
    @Deprecated
    @Override
    public void showSlotDurations(String[] durations) {
        if (durations != null) {
            nextGenPicker.setType(PICKER_SLOT_DURATIONS);
            if (getSlotDurationIndex() == 0) {
                nextGenPicker.setValues(durations);
            } else {
                nextGenPicker.setValuesWithIndex(durations, getSlotDurationIndex());
            }
            nextGenPicker.showPicker();

        }
    }

    @Override
    public void showPickerInfo(final int index, final String value, int type) {
        switch (type) {
            case PICKER_TYPE:
                try {
                    if (value != null) {
                        txtTypeValue.setText(value);
                        setActivityTypeIndex(index);

                        // The reservation's type is only replaced when the new type needs a
                        // trainer; otherwise the old type stays on the reservation until
                        // createReservation writes the type at this index.
                        if (getSelectedActivity().getTypes().get(getActivityTypeIndex()).isTrainerMandatory()) {
                            getReservation().setReservationType(getSelectedActivity().getTypes().get(getActivityTypeIndex()));
                        }
                        createActivityReservationViewCriteria(getReservation());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PICKER_TRAINER_FROM_TIME:
                // The trainer's end time is the picked start plus the duration at
                // trainerDurationIndex, e.g. the value plus 60 when trainersDurations is [30, 60]
                // and the index is 1. With no area (id 0) the reservation's own start and end
                // follow the trainer.
                try {
                    if (value != null) {
                        txtTrainerFromValue.setText(value);
                        setTrainerFromIndex(index);
                        if (getReservation().getTrainer() != null) {
                            getReservation().getTrainer().setStartTime(value);
                            if (trainersDurations != null && trainersDurations.size() > getTrainerDurationIndex()) {
                                getReservation().getTrainer().setEndTime(Utilities.addMinutesInCurrentTime(value, Integer.toString(trainersDurations.get(getTrainerDurationIndex()))));
                                if (getReservation().getAreaId() == 0) {
                                    getReservation().setReservationStartTime(value);
                                    getReservation().setReservationEndTime(getReservation().getTrainer().getEndTime());
                                }
                            }
                        }
                        createActivityReservationViewCriteria(getReservation());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case PICKER_TRAINER_DURATION:
                try {
                    if (value != null) {
                        txtTrainerDurationValue.setText(value);
                        setTrainerDurationIndex(index);
                        if (getReservation().getTrainer() != null && getReservation().getTrainer().getStartTime() != null) {
                            // Labels look like "45 Mins"; the first space-separated token is the
                            // minute count. Only the trainer's end time changes, even when there
                            // is no area.
                            String[] splittedTime = value.split(" ");
                            if (splittedTime[0] != null) {
                                getReservation().getTrainer().setEndTime(Utilities.addMinutesInCurrentTime(getReservation().getTrainer().getStartTime(), splittedTime[0]));
                                createActivityReservationViewCriteria(getReservation());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PICKER_TRAINER_NAME:
                try {
                    if (value != null) {
                        // The index picks from trainers, so the names given to the picker must be
                        // in the same order as that list. A null value clears the trainer.
                        getReservation().setTrainer(getTrainers().get(index));
                        setTrainerNameIndex(index);
                        txtTrainerNameValue.setText(value);
                        createActivityReservationViewCriteria(getReservation());
                    } else {
                        resetTrainers();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case PICKER_AREAS:
                if (value != null) {
                    try {
                        txtArea.setText(value);
                        setAreaIndex(index);
                        // The area id and guest limit come from the area at the picked position.
                        // Position 0 also sets activityArea to null, and then the criteria
                        // runnable sends area ids 0.
                        getReservation().setAreaId(getAreas().get(index).getAreaId());
                        setMaxGuests(getAreas().get(index).getDefaultNoOfPlayers());
                        if (index == 0) {
                            setActivityArea(null);
                        } else {
                            setActivityArea(getAreas().get(index));
                        }
                        createActivityReservationViewCriteria(getReservation());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case PICKER_AREA_AVAILABLE_TIMES: {
                try {
                    if (value != null) {
                        // Picking the time that is already selected and shown is ignored, so the
                        // end time and the criteria are not rebuilt.
                        if (getAreaAvailableTimeIndex() != index || getText(txtStartTimeValue).isEmpty()) {
                            txtStartTimeValue.setText(value);
                            setAreaAvailableTimeIndex(index);
                            // The start time is read from availableTimes at the index, not from
                            // the display value, and the end time is rebuilt from the current area
                            // duration when its index is in range.
                            getReservation().setReservationStartTime(getAvailableTimes().get(index).getStartTime());
                            if (getAreaDurations() != null && getAreaDurationIndex() < getAreaDurations().size()) {
                                getReservation().setReservationEndTime(Utilities.addMinutesInCurrentTime(getAvailableTimes().get(index).getStartTime(), Integer.toString(getAreaDurations().get(getAreaDurationIndex()))));
                            }
                            createActivityReservationViewCriteria(getReservation());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case PICKER_AREA_DURATIONS: {
                try {
                    if (value != null) {
                        // A label such as "60 Mins" adds 60 to the reservation start; if the
                        // result is null the end time is left unchanged.
                        txtDurationValue.setText(value);
                        setAreaDurationIndex(index);
                        String[] minutes = value.split(" ");
                        String time = Utilities.addMinutesInCurrentTime(reservation.getReservationStartTime(), minutes[0]);
                        if (time != null) {
                            getReservation().setReservationEndTime(Utilities.addMinutesInCurrentTime(reservation.getReservationStartTime(), minutes[0]));
                        }
                        createActivityReservationViewCriteria(getReservation());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void showActivityTypes(String[] typeNames, int position) {
        if (typeNames != null) {
            nextGenPicker.setType(PICKER_TYPE);
            if (position == 0 && getActivityTypeIndex() == 0) {
                nextGenPicker.setValues(typeNames);
            } else if (position != 0 && getActivityTypeIndex() == 0) {
                setActivityTypeIndex(position);
                nextGenPicker.setValuesWithIndex(typeNames, getActivityTypeIndex());
            } else {
                nextGenPicker.setValuesWithIndex(typeNames, getActivityTypeIndex());
            }
            showUpArrow(txtTypeValue);
            nextGenPicker.showPicker();
        } else {
            linReservationType.setVisibility(View.GONE);
        }

    }

    @Override
    public void showError(String Message, final boolean goBack) {
        showInfoDialog(Message, new OnItemClickCallback() {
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
        loadSlotDurations(getAreaDurations());
        basePresenter.getActivityResources(getMemberId(), getReservation(), Integer.toString(getAreaDurations().get(getSlotDurationIndex())));
    }

    @Override
    public void showTrainers(String[] trainers) {
        try {
            if (trainers != null && trainers.length > 0) {
                nextGenPicker.setType(PICKER_TRAINER_NAME);
                nextGenPicker.setValuesWithIndex(trainers, getTrainerNameIndex());
                nextGenPicker.showPicker();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetTrainers();
        }
    }

    @Override
    public void resetTrainers() {
        try {
            setTrainerFromIndex(0);
            setTrainerDurationIndex(0);
            setTrainerFromIndex(0);
            setTrainerNameIndex(0);
            txtTrainerNameValue.setText("");
            txtTrainerFromValue.setText("");
            txtTrainerDurationValue.setText("");
            getReservation().setTrainer(null);
        } catch (Exception e) {
            e.printStackTrace();
            if (getReservation() != null) {
                getReservation().setTrainer(null);
            }
        }

    }

    /**
     * Deprecated; kept as an empty implementation.
     */
    @Deprecated
    @Override
    public void loadTrainerFrom(ArrayList<String> trainerFromDurations) {
    }

    @Deprecated
    @Override
    public void loadTrainerDurations(ArrayList<String> trainerDurations) {
        if (trainerDurations != null && !trainerDurations.isEmpty()) {
            if (!isEditReservation()) {
                setTrainerDurationIndex(0);
                txtTrainerDurationValue.setText(trainerDurations.get(0));
            } else if (getReservation().getTrainer() != null) {
                int index = 0;
                String trainerDuration = Integer.toString(Utilities.getTimeDifference(getReservation().getTrainer().getEndTime(), getReservation().getTrainer().getStartTime())) + " Mins";
                for (String duration : trainerDurations) {
                    if (duration.equalsIgnoreCase(trainerDuration)) {
                        setTrainerDurationIndex(index);
                        break;
                    }
                    index++;
                }
            }

        } else {
            txtTrainerNameValue.setText("");
            txtTrainerDurationValue.setText("");
            txtTrainerFromValue.setText("");
        }
    }

    /**
     * Deprecated; does nothing.
     */
    @Deprecated
    @Override
    public void onValidateTrainer(Trainer trainer, int trainerIndex) {
    }

    @Override
    public void showTrainersAvailableTimes(String[] trainersFrom) {
        try {
            if (trainersFrom != null && trainersFrom.length > 0 && getReservation().getTrainer() != null && getReservation().getTrainer().getTrainerId() != 0) {
                nextGenPicker.setType(PICKER_TRAINER_FROM_TIME);
                nextGenPicker.setValuesWithIndex(trainersFrom, getTrainerFromIndex());
                nextGenPicker.showPicker();
            } else {
                resetTrainersAvailableTimes();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetTrainersAvailableTimes();
        }

    }

    @Override
    public void resetTrainersAvailableTimes() {
        try {
            setTrainerFromIndex(0);
            txtTrainerFromValue.setText("");
            if (getReservation().getTrainer() != null) {
                getReservation().getTrainer().setStartTime(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTrainersDurations(String[] trainersDurations) {
        try {
            if (trainersDurations != null && trainersDurations.length > 0 && getReservation().getTrainer() != null && getReservation().getTrainer().getTrainerId() != 0) {
                nextGenPicker.setType(PICKER_TRAINER_DURATION);
                nextGenPicker.setValuesWithIndex(trainersDurations, getTrainerDurationIndex());
                nextGenPicker.showPicker();
            } else {
                resetTrainerDurations();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetTrainerDurations();
        }
    }


    @Override
    public void resetTrainerDurations() {
        try {
            setTrainerDurationIndex(0);
            txtTrainerDurationValue.setText("");
            if (getReservation() != null) {
                if (getReservation().getTrainer() != null) {
                    getReservation().getTrainer().setEndTime(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showGuest(PlayerActivity playerActivity) {
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View extendedView = inflater.inflate(R.layout.list_item_add_guests_activities, null);
            final ImageView imgDelete = (ImageView) extendedView.findViewById(R.id.imgCancel);
            View viewDivider = extendedView.findViewById(R.id.viewDivider);
            RelativeLayout relativeLayout = (RelativeLayout) extendedView.findViewById(R.id.relRoot);
            AnyTextView txtName = (AnyTextView) extendedView.findViewById(R.id.txtName);
            AnyTextView txtResource = (AnyTextView) extendedView.findViewById(R.id.txtResource);
            ImageView imgAddContact = (ImageView) extendedView.findViewById(R.id.imgAddContact);
            AnyTextView lblEmailNotifications = (AnyTextView) extendedView.findViewById(R.id.lblEmailNotifications);

            //applying theme
            Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
            txtName.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));

            themeManager.applyBackgroundTintListEditText(txtResource);

            themeManager.applyPrimaryColor(relativeLayout);
            themeManager.applyBackgroundColor(viewDivider);
            themeManager.applyBackgroundTintListEditText(txtName);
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


            // Appended in the same order as the rows, keeping playerActivities index 0 and
            // linGuestFields child 0 on the same player.
            playerActivities.add(playerActivity);

            if (playerActivity.getResource() != null) {
                txtResource.setText(playerActivity.getResource().getResourceName());
            } else {
                // Players without a resource show a prompt to pick equipment.
                txtResource.setText("Select Equipment");
            }

            getTextViewsResources().add(txtResource);
            imgAddContact.setVisibility(View.GONE);
            // A player that cannot be deleted gets no delete button at all.
            if (!playerActivity.isDeletable()) {
                imgDelete.setVisibility(View.GONE);
            } else {
                // The tag carries the player to deletePlayer, so the listener does not depend on
                // the row's position.
                imgDelete.setTag(playerActivity);
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activityPresenter.deletePlayer((PlayerActivity) imgDelete.getTag());
                    }
                });
            }
            txtName.setText(playerActivity.getDisplayName());
            txtName.setTag(playerActivity);
            if (playerActivity.isNameClickAble()) {
                txtName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Name click: when dependants are allowed without the owner and are
                        // loaded, the creator of the reservation, or anyone on a new one, may swap
                        // the first row's dependant through the dialog. Any other click opens the
                        // member search through getSearchingCriteria.
                        if (activityProperties.isAllowDependentsWithoutOwner() && dependants != null && !dependants.isEmpty()) {
                            PlayerActivity clickedPlayer = (PlayerActivity) v.getTag();
                            // The || binds last: a new reservation with a tagged player passes,
                            // and so does any reservation created by the current member, e.g. an
                            // existing reservation with id 77 that the member made.
                            if ((clickedPlayer != null && getReservation() != null && getReservation().getReservationId() == 0) || getReservation().getRecordCreatedBy() == getMemberId()) {
                                // Only the first row, and only when its player is one of the
                                // dependants, opens the dialog; the matching dependant is marked
                                // selected and all others are cleared.
                                if (validDependant(clickedPlayer, dependants) && playerActivities.indexOf(clickedPlayer) == 0) {
                                    for (Member member : dependants) {
                                        if (member.getMemberId() != null && clickedPlayer.getReferenceId() == member.getMemberId()) {
                                            member.setSelected(true);
                                        } else {
                                            member.setSelected(false);
                                        }
                                    }
                                    showDependantsDialog(clickedPlayer, dependants);
                                } else {
                                    activityPresenter.getSearchingCriteria(getMaxGuests(), getReservation(), getActivityArea());
                                }
                            } else {
                                activityPresenter.getSearchingCriteria(getMaxGuests(), getReservation(), getActivityArea());
                            }
                        } else {
                            activityPresenter.getSearchingCriteria(getMaxGuests(), getReservation(), getActivityArea());
                        }
                    }
                });
            }

            txtResource.setTag(playerActivity);
            // Equipment field: hidden when resources are off. An editable resource shows it and
            // toggles the resource picker on tap; outside the secondary edit it is hidden again
            // when there are no resource types.
            if (!getActivityProperties().isShowResources()) {
                txtResource.setVisibility(View.GONE);
            } else {
                if (playerActivity.isEditableResource()) {
                    txtResource.setVisibility(View.VISIBLE);
                    txtResource.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A second tap closes the open resource picker; otherwise the
                            // presenter gets the field and the resource types, and showResources
                            // opens the list for it.
                            if (linResourcePicker.getVisibility() == View.VISIBLE) {
                                hidePicker(linResourcePicker, animSlideOutBottom);
                                showDownArrow((TextView) v);
                            } else {
                                activityPresenter.getResources((TextView) v, getActivityResourceType());
                            }
                        }
                    });
                    if (!isEditForSecondaryMember()) {
                        if (getActivityResourceType() != null && getActivityResourceType().size() > 0) {
                            txtResource.setVisibility(View.VISIBLE);
                        } else {
                            txtResource.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Added as GONE so expand can animate it into view; focus then moves to the new row.
            linGuestFields.addView(extendedView);
            extendedView.setVisibility(View.GONE);
            this.expand(extendedView);
            extendedView.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showGuestUpdate(final PlayerActivity playerActivity, View extendedView) {
        try {
            if (extendedView == null && linGuestFields != null && linGuestFields.getChildCount() > 0) {
                extendedView = linGuestFields.getChildAt(0);
            }
            final ImageView imgDelete = (ImageView) extendedView.findViewById(R.id.imgCancel);
            View viewDivider = extendedView.findViewById(R.id.viewDivider);
            RelativeLayout relativeLayout = (RelativeLayout) extendedView.findViewById(R.id.relRoot);
            AnyTextView txtName = (AnyTextView) extendedView.findViewById(R.id.txtName);
            AnyTextView txtResource = (AnyTextView) extendedView.findViewById(R.id.txtResource);
            ImageView imgAddContact = (ImageView) extendedView.findViewById(R.id.imgAddContact);
            AnyTextView lblEmailNotifications = (AnyTextView) extendedView.findViewById(R.id.lblEmailNotifications);

            //applying theme
            Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
            txtName.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));

            themeManager.applyBackgroundTintListEditText(txtResource);

            themeManager.applyPrimaryColor(relativeLayout);
            themeManager.applyBackgroundColor(viewDivider);
            themeManager.applyBackgroundTintListEditText(txtName);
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


            if (playerActivity.getResource() != null) {
                txtResource.setText(playerActivity.getResource().getResourceName());
            } else {
                txtResource.setText("Select Equipment");
            }


            getTextViewsResources().add(txtResource);
            imgAddContact.setVisibility(View.GONE);
            // If the new player is deletable the tag and listener are replaced; otherwise only the
            // button is hidden.
            if (!playerActivity.isDeletable()) {
                imgDelete.setVisibility(View.GONE);
            } else {
                imgDelete.setTag(playerActivity);
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activityPresenter.deletePlayer((PlayerActivity) imgDelete.getTag());
                    }
                });
            }
            txtName.setText(playerActivity.getDisplayName());
            // Updating the name tag is what makes the row's existing name click listener read the
            // new player, since that listener takes the player from v.getTag().
            txtName.setTag(playerActivity);
            if (!getActivityProperties().isShowResources()) {
                txtResource.setVisibility(View.GONE);
            } else {
                if (playerActivity.isEditableResource()) {
                    txtResource.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True when any dependant's member id equals the player's reference id; a null player or list,
     * or no match, gives false. Dependants with a null id are skipped.
     */
    private boolean validDependant(PlayerActivity playerActivity, ArrayList<Member> dependants) {
        boolean result = false;
        if (playerActivity != null && dependants != null) {
            int index = 0;
            try {
                for (Member member : dependants) {
                    if (member != null && member.getMemberId() != null) {
                        if (member.getMemberId() == playerActivity.getReferenceId()) {
                            return true;
                        }
                    }
                    index++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void removeGuest(int index) {
        linGuestFields.removeViewAt(index);
    }

    @Override
    public void loadSearchedMembers(int maxGuests, ArrayList<Member> guests, ActivityReservationMemberSearch criteria) {
        ReservationActivitiesMemberSearchRequest reservationActivitiesMemberSearchRequest = new ReservationActivitiesMemberSearchRequest();
        reservationActivitiesMemberSearchRequest.setResActivitiesMemberSearch(criteria);

        Bundle bundle = new Bundle();
        bundle.putInt("no_of_members", maxGuests);
        bundle.putString("KEY_MEMBER", new Gson().toJson(guests));
        bundle.putString("key_activities_properties", new Gson().toJson(activityProperties));
        bundle.putSerializable("activities_member_search_request", reservationActivitiesMemberSearchRequest);

        ActivityMemberSearchFragment memberSearchFragment = new ActivityMemberSearchFragment();
        memberSearchFragment.setTargetFragment(this, 0);
        memberSearchFragment.setArguments(bundle);
        replaceFragment(memberSearchFragment);
        getCustomTopBar().hideRightIcon();
        setViewTime(false);
    }

    @Override
    public void disableAddGuests() {
        imgBtnAddGuests.setEnabled(false);
    }

    @Override
    public void showResources(final TextView textView, ArrayList<ActivitiesResourcesWrapper> list) {
        if (list != null && !list.isEmpty()) {
            showPicker(linResourcePicker, animSlideInBottom);
            showUpArrow(textView);
            textResource = textView;
            // Old content is removed first, so each opening shows a single list.
            linResourcePicker.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View extendedView = inflater.inflate(R.layout.pop_up_window_more, null);
            linResourcePicker.addView(extendedView);
            final ScrollListenerListView listenerListView = (ScrollListenerListView) extendedView.findViewById(R.id.listMenu);
            LinearLayout linBackground = (LinearLayout) extendedView.findViewById(R.id.linTopPopUpH1);
            View viewDivider = extendedView.findViewById(R.id.viewDivider);

            themeManager.applyAccentColor(viewDivider);
            themeManager.setShapeBackgroundColorEditText(linBackground.getBackground(), theme.getPalette().getBackgroundColor().getColorCode());
            themeManager.applyBackgroundColor(linBackground);
            themeManager.applyListDividerColor(listenerListView);

            final ArrayListAdapter<ActivitiesResourcesWrapper> adapterActivitiesResources = new ArrayListAdapter<ActivitiesResourcesWrapper>(getActivity(), list, new ActivitiesResourceBinder(getActivity(), this, getActivityProperties()));
            listenerListView.setAdapter(adapterActivitiesResources);
            listenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ActivitiesResourcesWrapper activitiesResourcesWrapper = adapterActivitiesResources.getItem(position);
                    if (!activitiesResourcesWrapper.isParent()) {
                        ActivityResource resource = activitiesResourcesWrapper.getResource();
                        activityPresenter.manageResourcesCount(textView, resource, getActivityResourceType());
                    }

                }
            });
        }
    }

    @Override
    public void showResourcesText(final TextView textView, String text) {
        if (text != null && !text.isEmpty()) {
            textView.setText(text);
        }
    }

    @Override
    public void hideResourcesPicker(TextView textView) {
        if (linResourcePicker != null && linResourcePicker.getVisibility() == View.VISIBLE) {
            hidePicker(linResourcePicker, animSlideOutBottom);
            showDownArrow(textView);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (textResource != null) {
            showDownArrow(textResource);
        }
        return super.onTouch(v, event);
    }

    @Override
    public void getArgumentsData() {
        try {
            super.getArgumentsData();
            String activitySlot = getArguments().getString("key_activity_slot");
            sheetType = getArguments().getString("key_sheet_type");
            // Gson returns null for a null string, so a missing slot leaves activitySlot null
            // rather than throwing here.
            setActivitySlot(gson.fromJson(activitySlot, ActivitySlot.class));

            String activitySelectedArea = getArguments().getString("key_activity_selected_area");
            setActivityArea(gson.fromJson(activitySelectedArea, ActivityArea.class));

            if (getArguments().containsKey("key_activity_area_view") && getArguments().getString("key_activity_area_view") != null) {
                String activityAreaView = getArguments().getString("key_activity_area_view");
                setActivityAreaView(gson.fromJson(activityAreaView, ActivityAreaView.class));
                if (getActivityAreaView() != null) {
                    setSheetRequestHeader(getActivityAreaView().getSheetRequestHeader());
                }
            }

            // Read after the area view, so on a trainer sheet the trainer view's header replaces
            // the area view's.
            if (getArguments().containsKey("key_activity_trainer_view") && getArguments().getString("key_activity_trainer_view") != null) {
                String trainerView = getArguments().getString("key_activity_trainer_view");
                setTrainerView(gson.fromJson(trainerView, ActivityTrainerView.class));
                if (getTrainerView() != null) {
                    setSheetRequestHeader(getTrainerView().getSheetRequestHeader());
                }
            }

            if (getSheetRequestHeader() == null) {
                showInfoDialog(getActivity().getString(R.string.str_some_thing_wrong));
            } else {
                // The reservation is the slot's own object, so edits through either reference show
                // in both.
                setReservation(getActivitySlot().getReservationActivities());
                getReservation().setEditable(true);
                if (getArguments().containsKey("KEY_EDITABLE")) {
                    // KEY_EDITABLE only changes the fragment flag when present; otherwise editable
                    // stays true.
                    setEditable(getArguments().getBoolean("KEY_EDITABLE"));
                }
                // This needs a selected area argument. A missing area throws here, and the
                // exception is only logged.
                setMaxGuests(getActivityArea().getDefaultNoOfPlayers());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onValueChangedListener(int picker, String value, int type) {
        showPickerInfo(picker, value, type);
    }

    @Override
    public void onClickListener(int picker, String value, int type) {
        showPickerInfo(picker, value, type);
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
     * Both duration types point at txtDurationValue; types without a case, PICKER_NONE and
     * PICKER_RESOURCE among them, change nothing.
     */
    private void showDownArrows(int type) {
        try {
            switch (type) {
                case PICKER_SLOT_DURATIONS:
                    showDownArrow(txtDurationValue);
                    break;
                case PICKER_TYPE:
                    showDownArrow(txtTypeValue);
                    break;
                case PICKER_AREA_AVAILABLE_TIMES:
                    showDownArrow(txtStartTimeValue);
                    break;
                case PICKER_AREA_DURATIONS:
                    showDownArrow(txtDurationValue);
                    break;
                case PICKER_TRAINER_NAME:
                    showDownArrow(txtTrainerNameValue);
                    break;
                case PICKER_TRAINER_DURATION:
                    showDownArrow(txtTrainerDurationValue);
                    break;
                case PICKER_TRAINER_FROM_TIME:
                    showDownArrow(txtTrainerFromValue);
                    break;
                case PICKER_AREAS:
                    showDownArrow(txtArea);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same mapping for the up arrow; the TextView overload does the drawing.
     */
    private void showUpArrow(int type) {
        try {
            switch (type) {
                case PICKER_AREA_DURATIONS:
                    showUpArrow(txtDurationValue);
                    break;
                case PICKER_AREAS:
                    showUpArrow(txtArea);
                    break;
                case PICKER_AREA_AVAILABLE_TIMES:
                    showUpArrow(txtStartTimeValue);
                    break;
                case PICKER_SLOT_DURATIONS:
                    showUpArrow(txtDurationValue);
                    break;
                case PICKER_TYPE:
                    showUpArrow(txtTypeValue);
                    break;
                case PICKER_TRAINER_NAME:
                    showUpArrow(txtTrainerNameValue);
                    break;
                case PICKER_TRAINER_DURATION:
                    showUpArrow(txtTrainerDurationValue);
                    break;
                case PICKER_TRAINER_FROM_TIME:
                    showUpArrow(txtTrainerFromValue);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        clearClientId();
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

    public ArrayList<String> getTrainerStartTimes() {
        return trainerStartTimes;
    }

    public void setTrainerStartTimes(ArrayList<String> trainerStartTimes) {
        this.trainerStartTimes = trainerStartTimes;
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
    public void loadAreas(@NotNull ArrayList<ActivityArea> areas) {
        try {
            if (!areas.isEmpty()) {
                this.areas = areas;
                if (getReservation().getAreaId() != null && getReservation().getAreaId() != 0) {
                    boolean areaFound = false;
                    for (int i = 0; i < areas.size(); i++) {
                        if (getReservation().getAreaId().equals(areas.get(i).getAreaId())) {
                            areaFound = true;
                            setAreaIndex(i);
                            txtArea.setText(areas.get(i).getAreaName());
                            break;
                        }
                    }
                    if (!areaFound) {
                        // Unlike trainers, an unknown area falls back to the first entry rather
                        // than being cleared.
                        txtArea.setText(areas.get(0).getAreaName());
                        getReservation().setAreaId(areas.get(0).getAreaId());
                        setAreaIndex(0);
                    }
                } else if (!isEditReservation()) {
                    txtArea.setText(areas.get(0).getAreaName());
                    getReservation().setAreaId(areas.get(0).getAreaId());
                    setAreaIndex(0);
                } else {
                    resetActivityAreas();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadAreaAvailableTimes(@NotNull ArrayList<AvailableTime> availableTimes) {
        try {
            if (!availableTimes.isEmpty()) {
                txtStartTimeValue.setEnabled(true);
                this.availableTimes = availableTimes;
                if (getReservation().getReservationStartTime() != null && getReservation().getAreaId() != 0) {
                    boolean startTimeFound = false;
                    for (int i = 0; i < availableTimes.size(); i++) {
                        if (getReservation().getReservationStartTime().equals(availableTimes.get(i).getStartTime())) {
                            startTimeFound = true;
                            setAreaAvailableTimeIndex(i);
                            txtStartTimeValue.setText(availableTimes.get(i).getStartTime());
                            break;
                        }
                    }
                    if (!startTimeFound || getReservation().getAreaId() == 0) {
                        resetAreaAvailableTimes();
                    }

                } else if (getReservation().getAreaId() == 0) {
                    if (getReservation().getTrainer() != null && getReservation().getTrainer().getStartTime() != null && !getReservation().getTrainer().getStartTime().isEmpty()) {
                        boolean startTimeFound = false;
                        for (int i = 0; i < availableTimes.size(); i++) {

                            if (getReservation().getTrainer().getStartTime().equals(availableTimes.get(i).getStartTime())) {
                                startTimeFound = true;
                                // The index goes to 0 and the field stays empty, while the
                                // reservation's start and end are copied from the trainer.
                                setAreaAvailableTimeIndex(0);
                                txtStartTimeValue.setText("");
                                getReservation().setReservationStartTime(getReservation().getTrainer().getStartTime());
                                getReservation().setReservationEndTime(getReservation().getTrainer().getEndTime());
                                break;
                            }


                        }
                        if (!startTimeFound) {
                            loadDefaultAreaTimes();
                        }
                    } else {
                        // The reservation keeps the first available time as its start, but the
                        // field and index are then cleared.
                        loadDefaultAreaTimes();
                        resetAreaAvailableTimes();
                    }
                    txtStartTimeValue.setEnabled(false);
                } else {
                    resetAreaAvailableTimes();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the first available time for the field, the reservation start and the index; an empty
     * list throws and is only logged.
     */
    private void loadDefaultAreaTimes() {
        try {
            txtStartTimeValue.setText(availableTimes.get(0).getStartTime());
            getReservation().setReservationStartTime(availableTimes.get(0).getStartTime());
            setAreaAvailableTimeIndex(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadTrainerAvailableTimes(@NotNull ArrayList<AvailableTime> availableTimes) {
        try {
            if (!availableTimes.isEmpty()) {
                trainerAvailableTimes = availableTimes;
                if (getReservation().getTrainer() != null && getReservation().getTrainer().getStartTime() != null) {
                    for (int i = 0; i < availableTimes.size(); i++) {
                        // Matching uses getTrainerStartTime, not getStartTime as the area times
                        // do.
                        if (getReservation().getTrainer().getStartTime().equals(availableTimes.get(i).getTrainerStartTime())) {
                            setTrainerFromIndex(i);
                            txtTrainerFromValue.setText(availableTimes.get(i).getTrainerStartTime());
                            break;
                        }
                    }
                } else if (getReservation().getTrainer() != null && getReservation().getTrainer().getTrainerId() != 0 && getReservation().getAreaId() != 0) {
                    if (getReservation().getReservationStartTime() != null) {
                        boolean timeFound = false;
                        for (int i = 0; i < availableTimes.size(); i++) {
                            if (getReservation().getReservationStartTime().equals(availableTimes.get(i).getTrainerStartTime())) {
                                setTrainerFromIndex(i);
                                txtTrainerFromValue.setText(availableTimes.get(i).getTrainerStartTime());
                                getReservation().getTrainer().setStartTime(availableTimes.get(i).getTrainerStartTime());
                                getReservation().getTrainer().setEndTime(availableTimes.get(i).getTrainerEndTime());
                                timeFound = true;
                                break;
                            }
                        }
                        if (!timeFound) {
                            setDefaultValuesForTrainer();
                        }
                    } else {
                        setDefaultValuesForTrainer();
                    }
                } else if (getReservation().getTrainer() != null && getReservation().getTrainer().getTrainerId() != 0 && getReservation().getTrainer().getStartTime() == null && trainerAvailableTimes != null && !trainerAvailableTimes.isEmpty()) {
                    // Only start times are set here; the trainer's end time is left to the
                    // duration methods.
                    getReservation().getTrainer().setStartTime(trainerAvailableTimes.get(0).getTrainerStartTime());
                    getReservation().setReservationStartTime(trainerAvailableTimes.get(0).getTrainerStartTime());
                    txtTrainerFromValue.setText(getReservation().getTrainer().getStartTime());
                } else {
                    resetTrainersAvailableTimes();
                }
            } else {
                resetTrainersAvailableTimes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the first trainer time for the field, the trainer's start and end, and the index.
     */
    private void setDefaultValuesForTrainer() {
        try {
            txtTrainerFromValue.setText(trainerAvailableTimes.get(0).getTrainerStartTime());
            getReservation().getTrainer().setStartTime(trainerAvailableTimes.get(0).getTrainerStartTime());
            getReservation().getTrainer().setEndTime(trainerAvailableTimes.get(0).getTrainerEndTime());
            setTrainerFromIndex(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setReservationDefaultDuration(@NotNull Integer defaultReservationDuration, @NotNull Integer defaultTrainerDuration) {
        if (reservation.getReservationId() == 0) {
            boolean isTrainerSheet = getArguments().getBoolean("key_activity_is_trainer_sheet");
            if (isTrainerSheet) {
                boolean endTimeFound = false;
                for (int i = 0; i < trainersDurations.size(); i++) {
                    if (defaultTrainerDuration.equals(trainersDurations.get(i))) {
                        endTimeFound = true;
                        setTrainerDurationIndex(i);
                        String s = String.valueOf(trainersDurations.get(i));
                        txtTrainerDurationValue.setText(s + " Mins");
                        break;
                    }
                }
                if (!endTimeFound) {
                    setTrainerDurationIndex(0);
                    txtTrainerDurationValue.setText("");
                }
                // When the default was not found the index is 0, so the end time still uses the
                // first duration while the field is empty.
                if (getReservation().getTrainer() != null && getReservation().getTrainer().getStartTime() != null && !getReservation().getTrainer().getStartTime().isEmpty()) {
                    getReservation().getTrainer().setEndTime(Utilities.addMinutesInCurrentTime(reservation.getTrainer().getStartTime(), Integer.toString(trainersDurations.get(trainerDurationIndex))));
                }
            } else {
                boolean endTimeFound = false;
                for (int i = 0; i < areaDurations.size(); i++) {
                    if (defaultReservationDuration.equals(areaDurations.get(i))) {
                        endTimeFound = true;
                        setAreaDurationIndex(i);
                        String s = String.valueOf(areaDurations.get(i));
                        txtDurationValue.setText(s + " Mins");
                        // time is the start plus the chosen duration; when it can be computed, a
                        // trainer with a start time gets its end from trainersDurations at
                        // trainerDurationIndex.
                        String time = Utilities.addMinutesInCurrentTime(reservation.getReservationStartTime(), Integer.toString(areaDurations.get(areaDurationIndex)));
                        if (time != null) {
                            Trainer trainer = getReservation().getTrainer();
                            if (trainer != null && trainer.getStartTime() != null && !trainer.getStartTime().isEmpty()) {
                                String minutes = Utilities.addMinutesInCurrentTime(trainer.getStartTime(), Integer.toString(trainersDurations.get(trainerDurationIndex)));
                                if (minutes != null) {
                                    trainer.setEndTime(minutes);
                                }
                            }
                            // The reservation end is updated only if it already has a value that
                            // differs from time; a null end stays null.
                            if (getReservation().getReservationEndTime() != null && !getReservation().getReservationEndTime().equalsIgnoreCase(time)) {
                                String minutesToAdd = Utilities.addMinutesInCurrentTime(reservation.getReservationStartTime(), Integer.toString(areaDurations.get(i)));
                                if (minutesToAdd != null) {
                                    getReservation().setReservationEndTime(minutesToAdd);
                                }
                            }
                        }
                        break;
                    }
                }
                // A default that is not listed, or no area, clears and disables the duration
                // field.
                if (!endTimeFound || getReservation().getAreaId() == 0) {
                    resetAreaDurationList();
                    txtDurationValue.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void loadAreaDurationList(@NotNull ArrayList<Integer> areaDurations) {
        try {
            if (!areaDurations.isEmpty()) {
                this.areaDurations = areaDurations;
                txtDurationValue.setEnabled(true);
                if (getReservation().getReservationEndTime() != null) {
                    int difference = Utilities.getTimeDifference(getReservation().getReservationEndTime(), getReservation().getReservationStartTime());
                    boolean endTimeFound = false;
                    for (int i = 0; i < areaDurations.size(); i++) {
                        if (difference == areaDurations.get(i)) {
                            endTimeFound = true;
                            setAreaDurationIndex(i);
                            txtDurationValue.setText(Integer.toString(areaDurations.get(i)) + " Mins");
                            break;
                        }
                    }
                    if (!endTimeFound || getReservation().getAreaId() == 0) {
                        resetAreaDurationList();
                        txtDurationValue.setEnabled(false);
                    }
                } else if (!isEditReservation()) {
                    txtDurationValue.setText(Integer.toString(areaDurations.get(0)) + " Mins");
                    getReservation().setReservationEndTime(Utilities.addMinutesInCurrentTime(reservation.getReservationStartTime(), Integer.toString(areaDurations.get(0))));
                    setAreaDurationIndex(0);
                } else {
                    resetAreaDurationList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadTrainersDurations(@NotNull ArrayList<Integer> trainerDurations) {
        try {
            if (!trainerDurations.isEmpty()) {
                this.trainersDurations = trainerDurations;

                if (getReservation().getTrainer() != null && getReservation().getTrainer().getEndTime() != null && getReservation().getTrainer().getStartTime() != null) {
                    int difference = Utilities.getTimeDifference(getReservation().getTrainer().getEndTime(), getReservation().getTrainer().getStartTime());
                    boolean endTimeFound = false;
                    for (int i = 0; i < trainersDurations.size(); i++) {
                        if (difference == trainersDurations.get(i)) {
                            endTimeFound = true;
                            setTrainerDurationIndex(i);
                            txtTrainerDurationValue.setText(Integer.toString(trainerDurations.get(i)) + " Mins");
                            break;
                        }
                    }
                    if (!endTimeFound) {
                        setTrainerDurationIndex(0);
                        txtTrainerDurationValue.setText("");
                    }
                } else if (!isEditReservation() && getReservation().getTrainer() != null && getReservation().getTrainer().getTrainerId() != 0) {
                    txtTrainerDurationValue.setText(Integer.toString(trainerDurations.get(0)) + " Mins");
                    getReservation().getTrainer().setEndTime(Utilities.addMinutesInCurrentTime(reservation.getTrainer().getStartTime(), Integer.toString(trainerDurations.get(0))));
                    if (getReservation().getAreaId() == 0) {
                        getReservation().setReservationEndTime(getReservation().getTrainer().getEndTime());
                    }
                    setTrainerDurationIndex(0);
                } else {
                    resetTrainerDurations();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty implementation.
     */
    @Override
    public void resetActivityScreen() {
    }

    @Override
    public void resetActivityAreas() {
        try {
            getReservation().setAreaId(0);
            if (txtArea != null) {
                txtArea.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetAreaAvailableTimes() {
        try {
            setAreaAvailableTimeIndex(0);
            if (txtStartTimeValue != null) {
                txtStartTimeValue.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetAreaDurationList() {
        try {
            setAreaDurationIndex(0);
            if (txtDurationValue != null) {
                txtDurationValue.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessageDialogWithNavigation(@NotNull String message) {
        showInfoDialog(message, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showMessageDialogWithNavigation(@NotNull final String criteria, @NotNull String message) {
        showInfoDialog(message, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                try {
                    if (criteria != null && !fallBack) {
                        fallBack = true;
                        ActivityReservationViewSearchCriteria localCriteria = gson.fromJson(criteria, ActivityReservationViewSearchCriteria.class);
                        if (localCriteria != null && getReservation() != null && localCriteria.getStartTime() != null && getReservation().getReservationStartTime() != null && !localCriteria.getStartTime().equalsIgnoreCase(getReservation().getReservationStartTime())) {
                            loadOldReservation(localCriteria);
                            handleReservation(ActivitiesDetailsFragmentExtendedView.this.getActivitySlot());
                        } else {
                            onBackPressed();
                        }
                    } else {
                        onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    public int getAreaAvailableTimeIndex() {
        return areaAvailableTimeIndex;
    }

    public void setAreaAvailableTimeIndex(int areaAvailableTimeIndex) {
        this.areaAvailableTimeIndex = areaAvailableTimeIndex;
    }

    public int getAreaDurationIndex() {
        return areaDurationIndex;
    }

    public void setAreaDurationIndex(int areaDurationIndex) {
        this.areaDurationIndex = areaDurationIndex;
    }

    @Override
    public void createActivityReservationViewCriteria(@NotNull final ActivityReservation reservation) {
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getReservation() != null) {
                            criteria = new ActivityReservationViewSearchCriteria();
                            criteria.setForDate(reservation.getReservationDate());
                            criteria.setCompanyId(getMember().getCompanyId());
                            criteria.setSiteId(getMember().getSiteId());
                            if (firstLoad) {
                                firstLoad = false;
                                criteria.setFromSheet(true);
                            } else {
                                criteria.setFromSheet(false);
                            }
                            criteria.setFromSheetName(sheetType);
                            criteria.setReservationId(reservation.getReservationId());
                            criteria.setActivityId(selectedActivity.getActivityId());
                            // Area ids are sent only while an activityArea is set; with none, for
                            // example after picking area position 0, both area ids are 0 even if
                            // the reservation holds an area id.
                            if (getActivityArea() != null) {
                                criteria.setPreviousAreaId(criteria.getAreaId());
                                criteria.setAreaId(reservation.getAreaId());
                            } else {
                                criteria.setAreaId(0);
                                criteria.setPreviousAreaId(0);
                            }
                            criteria.setStartTime(reservation.getReservationStartTime());
                            criteria.setEndTime(reservation.getReservationEndTime());
                            // previousTime, when set, wins over the current start time as the
                            // previous start.
                            if (previousTime != null) {
                                criteria.setPreviousStartTime(previousTime);
                            } else {
                                criteria.setPreviousStartTime(reservation.getReservationStartTime());
                            }
                            if (getSheetRequestHeader() != null) {
                                criteria.setSheetRequestHeader(getSheetRequestHeader());
                            }
                            if (reservation.getTrainer() != null) {
                                criteria.setTrainerId(reservation.getTrainer().getTrainerId());
                            }
                            // With trainer id 0 the trainer window is the reservation window; with
                            // a trainer, its own start and end are sent and each falls back to the
                            // reservation's value when null.
                            if (criteria.getTrainerId() == 0) {
                                criteria.setTrainerStartTime(reservation.getReservationStartTime());
                                criteria.setTrainerEndTime(reservation.getReservationEndTime());
                            } else {
                                if (getReservation().getTrainer() != null) {
                                    if (getReservation().getTrainer().getStartTime() != null) {
                                        criteria.setTrainerStartTime(getReservation().getTrainer().getStartTime());
                                    } else {
                                        criteria.setTrainerStartTime(reservation.getReservationStartTime());
                                    }
                                    if (getReservation().getTrainer().getEndTime() != null) {
                                        criteria.setTrainerEndTime(getReservation().getTrainer().getEndTime());
                                    } else {
                                        criteria.setTrainerEndTime(reservation.getReservationEndTime());
                                    }
                                }
                            }
                            if (getReservation().getReservationType() != null) {
                                ActivityReservationType reservationType = getReservation().getReservationType();
                                criteria.setReservationTypeId(reservationType.getReservationTypeId());
                            }
                            // The built criteria go to the presenter together with the member id.
                            activityPresenter.getActivityView(criteria, getMemberId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // Cancelling before posting is what collapses rapid calls into one request.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(runnable, WAIT_TIME_SEARCH_CRITERIA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAreasPicker(@NotNull String[] areas) {
        try {
            if (areas.length > 0) {
                nextGenPicker.setType(PICKER_AREAS);
                nextGenPicker.setValuesWithIndex(areas, getAreaIndex());
                nextGenPicker.showPicker();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetActivityAreas();
        }
    }

    @Override
    public void showAreaAvailableTimesPicker(@NotNull String[] availableTimes) {
        try {
            if (availableTimes.length > 0 && getReservation().getAreaId() != 0) {
                nextGenPicker.setType(PICKER_AREA_AVAILABLE_TIMES);
                nextGenPicker.setValuesWithIndex(availableTimes, getAreaAvailableTimeIndex());
                nextGenPicker.showPicker();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetAreaAvailableTimes();
        }
    }

    @Override
    public void showAreaDurations(@NotNull String[] durations) {
        try {
            if (durations.length > 0 && getReservation().getAreaId() != 0) {
                nextGenPicker.setType(PICKER_AREA_DURATIONS);
                nextGenPicker.setValuesWithIndex(durations, getAreaDurationIndex());
                nextGenPicker.showPicker();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetAreaDurationList();
        }
    }

    public ArrayList<ActivityArea> getAreas() {
        return areas;
    }

    public void setAreas(ArrayList<ActivityArea> areas) {
        this.areas = areas;
    }

    public ArrayList<AvailableTime> getAvailableTimes() {
        return availableTimes;
    }

    public void setAvailableTimes(ArrayList<AvailableTime> availableTimes) {
        this.availableTimes = availableTimes;
    }

    public ArrayList<Integer> getAreaDurations() {
        return areaDurations;
    }

    public void setAreaDurations(ArrayList<Integer> areaDurations) {
        this.areaDurations = areaDurations;
    }

    public ArrayList<AvailableTime> getTrainerAvailableTimes() {
        return trainerAvailableTimes;
    }

    public void setTrainerAvailableTimes(ArrayList<AvailableTime> trainerAvailableTimes) {
        this.trainerAvailableTimes = trainerAvailableTimes;
    }

    public ArrayList<Integer> getTrainersDurations() {
        return trainersDurations;
    }

    public void setTrainersDurations(ArrayList<Integer> trainersDurations) {
        this.trainersDurations = trainersDurations;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    public ActivityTrainerView getTrainerView() {
        return trainerView;
    }

    public void setTrainerView(ActivityTrainerView trainerView) {
        this.trainerView = trainerView;
    }

    @Override
    public void onReceived(Object object, int requestCode) {
        if (linGuestFields.getChildCount() > 0) {
            linGuestFields.removeAllViews();
        }
        ArrayList<Member> guests = (ArrayList<Member>) object;
        activityPresenter.getMemberSearched(getMemberId(), guests);
    }

    @Override
    public void loadOldReservation(@NotNull ActivityReservationViewSearchCriteria criteria) {
        try {
            if (getReservation() != null) {
                reservation.setReservationDate(criteria.getForDate());
                reservation.setReservationId(criteria.getReservationId());
                selectedActivity.setActivityId(criteria.getActivityId());
                reservation.setAreaId(criteria.getAreaId());
                reservation.setReservationStartTime(criteria.getStartTime());
                reservation.setReservationEndTime(criteria.getEndTime());
                if (criteria.getTrainerId() == 0) {
                    reservation.setTrainer(null);
                } else {
                    if (trainers != null && !trainers.isEmpty()) {
                        for (Trainer trainer : trainers) {
                            if (trainer.getTrainerId() == criteria.getTrainerId()) {
                                reservation.setTrainer(trainer);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearAllMembers() {
        try {
            linGuestFields.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearPlayersArray() {
        try {
            if (playerActivities != null) {
                playerActivities.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearClientId() {
        // Removes the client registered under the header's client id with value 210, and dismisses
        // the dependants dialog if it is showing. No header means no client is removed.
        try {
            if (getSheetRequestHeader() != null) {
                getMainActivity().removeClient(getSheetRequestHeader().getClientId(), 210);
            }
            if (dependantsDialog != null && dependantsDialog.isVisible()) {
                dependantsDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendBackAfterHole() {
        // Posts a back press 200 ms later on a handler of its own, so the criteria debounce cannot
        // cancel it.
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!enableGoBack) {
            enableGoBack = true;
        } else {
            sendBackAfterHole();
        }
    }

    @Override
    public void showDependantsDialog(final PlayerActivity clickedPlayer, final ArrayList<Member> members) {
        try {
            dependantsDialog = new ActivitiesDependantsDialog();
            Bundle args = new Bundle();
            args.putString("key_dependants_list", gson.toJson(members));
            dependantsDialog.setArguments(args);
            dependantsDialog.setCallback(new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                    try {
                        Member member = (Member) object;
                        if (checkForDuplicateMembers(member, playerActivities)) {
                            if (linGuestFields != null) {
                                View view = linGuestFields.getChildAt(0);
                                PlayerActivity playerActivity = playerActivities.get(0);
                                playerActivity = member.activityPlayer();
                                showGuestUpdate(playerActivity, view);
                                activityPresenter.updatePlayer(playerActivity);
                                playerActivities.set(0, playerActivity);
                                dependantsDialog.dismiss();
                            }
                        } else {
                            dependantsDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            dependantsDialog.show(getActivity().getSupportFragmentManager(), dependantsDialog.getClass().getSimpleName());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false, after a message such as "Member already exist in reservation" when the player
     * has no display name, if any player's reference id equals the member id. A null member, a
     * null or empty list, or no match returns true.
     */
    private boolean checkForDuplicateMembers(Member member, ArrayList<PlayerActivity> playerActivities) {
        try {
            if (member != null && playerActivities != null && !playerActivities.isEmpty()) {
                for (PlayerActivity existingPlayer : playerActivities) {
                    if (existingPlayer.getReferenceId() == member.getMemberId()) {
                        StringBuilder errorText = new StringBuilder();
                        errorText.append(existingPlayer.getDisplayName() != null ? existingPlayer.getDisplayName() : "Member");
                        errorText.append(" already exist in reservation");
                        showInfoDialog(errorText.toString());
                        return false;
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void loadDependants() {
        try {
            activityPresenter.getSearchingCriteriaInsider(getMaxGuests(), getReservation(), getActivityArea());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void persistDependants(@NotNull ArrayList<Member> dependants) {
        this.dependants = dependants;
        if (isEditReservation() && activityProperties.isAllowDependentsWithoutOwner()) {
            activityPresenter.enforceAllowDependants();
        }
    }

    public String getPreviousTime() {
        return previousTime;
    }

    @Override
    public void setPreviousTime(String previousTime) {
        this.previousTime = previousTime;
    }
}
