/*
 * Drives one screen for booking, editing or viewing a reservation of a trainer-led activity, where
 * the trainer comes fixed with the reservation and the member picks an area, an area duration, a
 * trainer duration and an optional type. getArgumentsData rebuilds the slot, area view and trainer
 * view from JSON arguments, then onFragmentVisible asks the presenter for intervals, adds a fresh
 * picker and lets handleReservation choose one of five form modes. The presenter answers through
 * the load*, show* and reset* callbacks, and each picker choice comes back through showPickerInfo,
 * which stores an index into the matching list. createReservation and updateReservation later read
 * those indexes and lists to set end times, area and type on the shared reservation before sending
 * it through activitiesManager.reserve. onDestroyView releases the slot hold.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled;

import android.content.Context;
import android.graphics.Color;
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
import com.normevo.greyocc.dao.teetime.TeeSheetReservationResponse;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.activities.ActivityMemberSearchFragment;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.ActivitiesResourceBinder;

import java.util.ArrayList;

/**
 * Serves as the view half of the trainer presenter, owns the one shared NextGenPicker for all
 * drop-down fields, and receives member-search results through OnReceivedCallBack. Every selection
 * is kept as an index field whose list can be replaced by a later presenter callback, so any index
 * read must be paired with the list it was set for.
 */
public class TrainerDetailsFragment extends BaseActivitiesDetailsFragment implements
        TrainerViewOperations, View.OnClickListener, CallbackNextGenPicker, OnReceivedCallBack {


    /**
     * Picker type ids: the value given to nextGenPicker.setType marks which field the shared
     * picker serves. onClick compares getType against it to close an open picker instead of
     * reopening it, and showPickerInfo, onShowPicker and onHidePicker switch on the same ids to
     * route the chosen value and the arrow icon to the right field.
     */
    public final static int PICKER_NONE = 0;
    public final static int PICKER_SLOT_DURATIONS = 1;
    public final static int PICKER_TYPE = 2;
    public final static int PICKER_TRAINER_NAME = 3;
    public final static int PICKER_TRAINER_FROM_TIME = 4;
    public final static int PICKER_TRAINER_DURATION = 5;
    public final static int PICKER_RESOURCE = 6;
    public final static int PICKER_TRAINER_AREAS = 7;
    public final static int PICKER_AREA_DURATION = 8;
    /**
     * Delay in milliseconds, 1.5 seconds, before the durations of a newly picked area are
     * requested from the presenter.
     */
    private final static long WAIT_TIME=1500;
    /**
     * Created in initPresenters and used from onFragmentVisible onward, so initPresenters has to
     * have run before the fragment becomes visible. Its activityPlayers list is copied onto the
     * reservation right before each submit.
     */
    TrainerPresenterOperationsImpl trainerPresenter;
    private final int NEW_RESERVATION = 0;
    private final int EDIT_RESERVATION = 1;
    private ActivitySlot activitySlot;
    private ActivityAreaView activityAreaView;
    /**
     * Trainer durations in minutes as sent by the presenter through loadSlotDurations;
     * slotDurationIndex points into this list and createReservation turns the chosen entry into
     * the trainer end time.
     */
    private ArrayList<Integer> listSlotDurations;
    private ArrayList<Trainer> trainers;
    /**
     * Starts as an empty list rather than null, so the null check in onClick passes until a setter
     * stores null.
     */
    private ArrayList<String> trainerStartTimes = new ArrayList<String>();
    private ArrayList<String> trainerDurations = new ArrayList<String>();
    /**
     * Position in listSlotDurations. A value of 0 also makes showSlotDurations open the picker
     * without a preselected row.
     */
    private int slotDurationIndex = 0;
    /**
     * Position in the selected activity's getTypes() list; it picks the reservation type at submit
     * and the trainer-mandatory rule checked there.
     */
    private int activityTypeIndex = 0;
    /**
     * Position in activityAreas; loadTrainerAreas resets it to 0 each time a new list arrives, and
     * createReservation reads the area id from this entry.
     */
    private int activityAreaIndex = 0;
    /**
     * Position in areaDurations; its entry sets the reservation end time and is the duration
     * string passed to every resource lookup.
     */
    private int trainerAreaDurationIndex = 0;
    private ActivityTrainerView activityTrainerView;
    /**
     * Areas offered for the trainer, filled by loadTrainerAreas; the area name field and its
     * picker are built from this list.
     */
    private ArrayList<ActivityArea> activityAreas;
    /**
     * Area durations in minutes from loadAreaDurations; resetAreaDurations sets it back to null,
     * which makes createReservation fall back to the trainer duration for the reservation end
     * time.
     */
    private ArrayList<Integer> areaDurations;
    /**
     * Handler bound to the looper of the thread that creates the fragment; it only debounces the
     * area-duration request posted from showPickerInfo.
     */
    private Handler handler=new Handler();

    /**
     * Returns a fragment with no arguments bundle; getArgumentsData reads getArguments() directly,
     * so the caller has to attach one holding the slot, area view and optional trainer view JSON
     * before the fragment starts.
     */
    public static BaseFragment newInstance() {
        BaseFragment fragment = new TrainerDetailsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentTag(TrainerDetailsFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Sends the reservation, the current area (null on first entry, as getArgumentsData clears
        // it) and the trainer view to the presenter; the results come back through the view
        // callbacks.
        trainerPresenter.getNoOfIntervals(getReservation(), getActivityArea(), getActivityTrainerView());
        // A new picker is built and added to pickerRoot on each call, and the field is replaced,
        // so onClick and the show* methods always act on the most recently added one.
        nextGenPicker = new NextGenPicker(getActivity(), this, pickerRoot);
        pickerRoot.addView(nextGenPicker);
        // Runs last so the mode-specific load method fills the form only after the presenter and
        // picker are in place.
        handleReservation(getActivitySlot());
    }

    @Override
    protected void setEventListeners() {

        // Each picker-backed field, the guest button and the partner switch share the single
        // onClick switch below, keyed by view id.
        btnConfirm.setOnClickListener(this);
        txtTrainerNameValue.setOnClickListener(this);
        txtTrainerDurationValue.setOnClickListener(this);
        txtTrainerFromValue.setOnClickListener(this);
        txtDurationValue.setOnClickListener(this);
        txtTypeValue.setOnClickListener(this);
        imgBtnAddGuests.setOnClickListener(this);
        switchLookingForPartner.setOnClickListener(this);
        scrollParent.setOnTouchListener(this);
        // Keeps the reservation flag in step with the switch; it also fires when a load method
        // calls setChecked with the stored value, and the null check covers changes made before a
        // reservation is set.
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

        // Colors the screen from the active theme: section headers take the secondary color and
        // font color, content blocks the primary color, and the value fields an underline tinted
        // with the primary font color.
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


        // The comments box border is drawn in the palette's divider color rather than a font
        // color.
        themeManager.setShapeBackgroundColorEditText(edtComments.getBackground(), theme.getPalette().getDividerColor().getColorCode());


        imgBtnAddGuests.setImageDrawable(getDrawable(R.drawable.ic_add_guest));

        // The add-guest icon is tinted with the primary font color so it matches the text around
        // it.
        themeManager.applyIconsColorFilter(imgBtnAddGuests, theme.getTypography().getFontColor().getFontPrimaryColor()
                        .getColorCode()
        );

        // Collects every label and value view that shares the primary font color so the theme
        // manager can color them in one call.
        ArrayList<Object> listPrimaryColors = new ArrayList<Object>();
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
        // Underline drawables for the value fields; each is tinted with the primary font color
        // below before becoming a background, and the trainer name, from and duration fields reuse
        // drawableTrainer.
        drawable = getDrawable(R.drawable.ic_under_line_field);
        drawableTrainer = getDrawable(R.drawable.ic_under_line_field);
        drawableDuration = getDrawable(R.drawable.ic_under_line_field);
        drawableTypes = getDrawable(R.drawable.ic_under_line_field);

        txtTypeValue.setBackground(
                themeManager.getColoredDrawable(drawableTypes, theme.getTypography().getFontColor()
                        .getFontPrimaryColor().getColorCode())
        );
        txtDurationValue.setBackground(
                themeManager.getColoredDrawable(drawableDuration, theme.getTypography().getFontColor()
                        .getFontPrimaryColor().getColorCode()));

        txtTrainerNameValue.setBackground(
                themeManager.getColoredDrawable(drawableTrainer, theme.getTypography().getFontColor()
                .getFontPrimaryColor().getColorCode()));

        txtTrainerFromValue.setBackground(
                themeManager.getColoredDrawable(drawableTrainer, theme.getTypography().getFontColor()
                        .getFontPrimaryColor().getColorCode()));

        txtTrainerDurationValue.setBackground(
                themeManager.getColoredDrawable(drawableTrainer,theme.getTypography().getFontColor()
                .getFontPrimaryColor().getColorCode()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Tears down the view and then asks the presenter to unblock the held slot.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        try
        {
            // Uses the area view's request header for the unblock call; any exception here, a null
            // area view included, is printed and swallowed so teardown still finishes.
            trainerPresenter.unblockActivityReservation(getReservation(), getActivityAreaView().getSheetRequestHeader());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the top bar: a countdown timer appears only when the slot carries no reservation
     * activities and the activity properties have a hold time above zero; in every other case the
     * right icon stays hidden. The placeholder title is replaced by the selected activity's name
     * when one is set.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideNotificationIcon();
        customTopBar.hideRightIcon();
        customTopBar.setTitle("Activity Name");
        if (getActivitySlot() != null && getActivitySlot().getReservationActivities() != null) {
            customTopBar.hideRightIcon();
        } else if(getActivityProperties()!=null)
        {
            if(getActivityProperties().getHoldTime() > 0){
                customTopBar.showCountDownTimer();
            }
            else
            {
                customTopBar.hideRightIcon();
            }
        } else
        {
            customTopBar.hideRightIcon();
        }
        // Clears any compound drawables on the title text.
        setViewDrawablesLTRB(getCustomTopBar().getTitleText(), null, null, null, null);

        if (getSelectedActivity() != null) {
            getCustomTopBar().setTitle(getSelectedActivity().getActivityName());
        }
    }


    /**
     * Dispatches taps by view id. Each picker field toggles: if the shared picker already serves
     * that field it is hidden, otherwise the presenter is asked to format the values and answers
     * through the matching show* callback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnConfirm:
                // Members editing as secondary participants go straight to updateReservation with
                // no waiver check. Otherwise the booking is created when the waiver box is visible
                // and ticked, or when waiverNotRequired is set; any other combination, such as a
                // visible but unticked box, only shows the waiver prompt.
                if(isEditForSecondaryMember()){
                    updateReservation();
                }
                else {
                    if ((checkBoxAgree.getVisibility() == View.VISIBLE && checkBoxAgree.isChecked() && !waiverNotRequired)) {
                        createReservation();
                    } else if (waiverNotRequired) {
                        createReservation();
                    } else {
                        showInfoDialog("You must agree waiver statement");
                    }
                }
                break;

            case R.id.imgBtnAddGuests:
                // The presenter builds the search criteria from the guest limit, reservation and
                // area, then calls loadSearchedMembers, which opens the member search screen.
                trainerPresenter.getSearchingCriteria(getMaxGuests(), getReservation(), getActivityArea());
                break;

            case R.id.switchLookingForPartner:
                getReservation().setLookingForPartner(switchLookingForPartner.isChecked());
                break;

            // Opens the trainer-duration picker, but only when a non-empty duration list has been
            // loaded.
            case R.id.txtDurationValue:
                if (nextGenPicker.getType() == PICKER_SLOT_DURATIONS) {
                    nextGenPicker.hidePicker();
                } else {
                    if (getListSlotDurations() != null && !getListSlotDurations().isEmpty()) {
                        trainerPresenter.getSlotDurationsArray(getListSlotDurations());
                    }
                }
                break;

            // This field holds the area duration, so it toggles PICKER_AREA_DURATION rather than
            // PICKER_TRAINER_DURATION.
            case R.id.txtTrainerDurationValue:
                if (nextGenPicker.getType() == PICKER_AREA_DURATION) {
                    nextGenPicker.hidePicker();
                } else {
                    if(getAreaDurations()!=null){
                        trainerPresenter.getAreaDurationsArray(getAreaDurations());
                    }

                }
                break;

            case R.id.txtTrainerFromValue:
                if (nextGenPicker.getType() == PICKER_TRAINER_FROM_TIME) {
                    nextGenPicker.hidePicker();
                } else {
                    if(getTrainerStartTimes()!=null){
                        trainerPresenter.getTrainerFromValues(getTrainerStartTimes());
                    }

                }
                break;

            // The trainer-name field is relabeled "Area Name:" by every load method, so a tap
            // opens the area picker when areas are loaded.
            case R.id.txtTrainerNameValue:
                if (nextGenPicker.getType() == PICKER_TRAINER_AREAS) {
                    nextGenPicker.hidePicker();
                } else {
                    if (getActivityAreas() != null && !getActivityAreas().isEmpty()) {
                        trainerPresenter.getAreaNames(getActivityAreas());
                    }
                }
                break;

            // getSelectedActivity() is read without a null check, so the type picker assumes an
            // activity was selected before this screen opened.
            case R.id.txtTypeValue:
                if (nextGenPicker.getType() == PICKER_TYPE) {
                    nextGenPicker.hidePicker();
                } else {
                    if (getSelectedActivity().getTypes() != null && !getSelectedActivity().getTypes().isEmpty()) {
                        trainerPresenter.getActivityTypes(getSelectedActivity());
                    }
                }
                break;
        }
    }

    /**
     * Sends the reservation as edited by a member who is not its owner, sharing the response
     * handling of createReservation. Accepting a warning sets ignoreWarning and resubmits through
     * createReservation, so that retry runs the full validation path.
     */
    private void updateReservation(){
        try {

            showLoader();
            // The presenter's current player list replaces the reservation's players right before
            // sending, so guest edits made on this screen are what gets submitted.
            reservation.setPlayers(trainerPresenter.activityPlayers);
            final ActivitiesReservationRequest activitiesReservationRequest = new ActivitiesReservationRequest();
            activitiesReservationRequest.setSheetRequestHeader(getActivityTrainerView().getSheetRequestHeader());
            activitiesReservationRequest.setReservationActivities(reservation);
            activitiesManager.reserve(activitiesReservationRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    // An invalid response only hides the loader; no message is shown.
                    if (response.isValid())
                    {
                        TeeSheetReservationResponse teeSheetReservationResponse
                                = (TeeSheetReservationResponse) response.getResponse();
                        if (teeSheetReservationResponse != null) {
                            // messageType 1 is answered with a Yes/No warning dialog; any other
                            // type is shown as a plain message whose dismissal leaves the screen.
                            if (teeSheetReservationResponse.getMessageType() == 1) {
                                showInfoDialog("Warning", teeSheetReservationResponse.getMessage(),
                                        "Yes", "No", new
                                                OnItemClickCallback() {
                                                    @Override
                                                    public void onItemClicked
                                                            (Object object) {
                                                        reservation
                                                                .setIgnoreWarning(true);
                                                        createReservation();
                                                    }
                                                }, new OnItemClickCallback
                                        () {
                                            @Override
                                            public void onItemClicked
                                                    (Object object) {
                                                //do Nothing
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
            // Any exception while building or sending the request closes the loader and asks the
            // member to retry.
            hideLoader();
            showInfoDialog("Please try again");
        }
    }
    /**
     * Validates the form, writes the chosen type, end times and area onto the shared reservation,
     * and submits it. Each failed check shows a dialog and returns before the loader appears, so
     * no loader is left open; an exception anywhere lands in the catch with a generic failure
     * dialog.
     */
    private void createReservation() {

        try {


            // The type is applied only when the activity shows reservation types and has a
            // non-empty list; activityTypeIndex picks the entry. A null properties object throws
            // here and goes to the catch.
            if (getActivityProperties().isShowReservationTypes()) {
                if (getSelectedActivity().getTypes() != null && !getSelectedActivity().getTypes().isEmpty()) {
                    reservation.setReservationType(getSelectedActivity().getTypes().get(getActivityTypeIndex()));
                }
            }

            // The status text is set before validation, so it stays on the reservation even when a
            // later check returns early.
            reservation.setStatusText("Reserved");
            // With areas, area durations and trainer durations all present, the reservation ends
            // after the chosen area duration and the trainer after the chosen trainer duration.
            // For area durations [30, 60] with index 1 and trainer durations [45] with index 0, a
            // 10:00 start gives a reservation end 60 minutes later at 11:00 and a trainer end 45
            // minutes later at 10:45.
            if (getActivityAreas() != null && getAreaDurations()!=null && !getAreaDurations().isEmpty() && getListSlotDurations()!=null) {
                reservation.setReservationEndTime(Utilities.addMinutesInCurrentTime(reservation.getReservationStartTime(),
                        Integer.toString(getAreaDurations().get(getTrainerAreaDurationIndex()))));
                reservation.getTrainer().setEndTime(Utilities.addMinutesInCurrentTime(reservation.getReservationStartTime(),
                        Integer.toString(getListSlotDurations().get(getSlotDurationIndex()))));
            } else {
                // Without trainer durations neither end time can be computed, so the submit stops
                // here.
                if(getListSlotDurations()==null){
                    showInfoDialog("Trainer Durations not found");
                    return;
                }
                // Without area durations both the reservation and the trainer end after the same
                // chosen trainer duration.
                reservation.setReservationEndTime(Utilities.addMinutesInCurrentTime(reservation.getReservationStartTime(),
                        Integer.toString(getListSlotDurations().get(getSlotDurationIndex()))));
                reservation.getTrainer().setEndTime(Utilities.addMinutesInCurrentTime(reservation.getReservationStartTime(),
                        Integer.toString(listSlotDurations.get(getSlotDurationIndex()))));
            }
            // The area id comes from the picked area; with no areas loaded it is set to 0.
            if (getActivityAreas() != null && getActivityAreas().size() > 0) {
                if (getActivityAreas().get(getActivityAreaIndex()) != null) {
                    reservation.setAreaId(getActivityAreas().get(getActivityAreaIndex()).getAreaId());
                }

            } else {
                reservation.setAreaId(0);
            }
            // When the chosen type marks the trainer as mandatory, a reservation without a trainer
            // is refused.
            if (getActivityProperties() != null && getActivityProperties().isShowReservationTypes()) {
                if (getSelectedActivity().getTypes() != null && !getSelectedActivity().getTypes().isEmpty()) {

                    if (getSelectedActivity().getTypes().get(getActivityTypeIndex()).isTrainerMandatory()) {
                        if (reservation.getTrainer() == null) {
                            showInfoDialog("Trainer is mandatory");
                            return;

                        }
                    }
                }
            }
            // The same trainer-mandatory flag also requires an area, and this check runs even when
            // reservation types are hidden: an area id of 0, from having no areas or from
            // resetAreas, blocks the submit.
            if(getSelectedActivity().getTypes()!=null && getSelectedActivity().getTypes().size()>0){
                if(getSelectedActivity().getTypes().get(getActivityTypeIndex())!=null){
                    if(getSelectedActivity().getTypes().get(getActivityTypeIndex()).isTrainerMandatory()){
                        if(reservation.getAreaId()==0){
                            showInfoDialog("Area is mandatory");
                            return;
                        }
                    }
                }
            }


            // The loader is shown only after every check has passed, so the early returns above
            // never leave it open.
            showLoader();

            reservation.setPlayers(trainerPresenter.activityPlayers);
            final ActivitiesReservationRequest activitiesReservationRequest = new ActivitiesReservationRequest();
            // The request header comes from the trainer view, unlike onDestroyView, which uses the
            // area view's header.
            activitiesReservationRequest.setSheetRequestHeader(getActivityTrainerView().getSheetRequestHeader());
            activitiesReservationRequest.setReservationActivities(reservation);
            activitiesManager.reserve(activitiesReservationRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid())
                    {
                        TeeSheetReservationResponse teeSheetReservationResponse
                                = (TeeSheetReservationResponse) response.getResponse();
                        if (teeSheetReservationResponse != null) {
                            // Yes sets ignoreWarning and resubmits the same reservation through
                            // this method; No leaves the form as it is.
                            if (teeSheetReservationResponse.getMessageType() == 1) {
                                showInfoDialog("Warning", teeSheetReservationResponse.getMessage(),
                                        "Yes", "No", new
                                                OnItemClickCallback() {
                                                    @Override
                                                    public void onItemClicked
                                                            (Object object) {
                                                        reservation
                                                                .setIgnoreWarning(true);
                                                        createReservation();
                                                    }
                                                }, new OnItemClickCallback
                                        () {
                                            @Override
                                            public void onItemClicked
                                                    (Object object) {
                                                //do Nothing
                                            }
                                        });
                            } else {
                                // Any other message type is informational; dismissing it leaves
                                // the screen through onBackPressed.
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
            hideLoader();
            showInfoDialog("Unable to create Reservation");
        }
    }

    /**
     * Builds the trainer presenter with this fragment as its view and the managers prepared by the
     * base class, which is why super runs first.
     */
    @Override
    public void initPresenters() {
        super.initPresenters();
        trainerPresenter = new TrainerPresenterOperationsImpl(this, activitiesManager, sportsManager, memberManager);
    }


    /**
     * Receives the trainer durations in minutes. For a new booking the first entry is shown as
     * text; when editing, the stored trainer end minus the start is matched against the list to
     * restore the index, and the edit load methods have already set the text. For example, a 09:00
     * start and 09:45 trainer end give 45, which in [30, 45, 60] selects index 1; if nothing
     * matches, the index keeps its previous value, and with duplicates the last match wins.
     */
    @Override
    public void loadSlotDurations(ArrayList<Integer> durations) {

        try
        {
            if (durations != null && !durations.isEmpty()) {
                setListSlotDurations(durations);


                if (!isEditReservation()) {
                    txtDurationValue.setText(String.valueOf(durations.get(0)) + " Mins");
                } else {
                    int selectedDurationValue = Utilities.getTimeDifference(getReservation().getTrainer().getEndTime(),
                            getReservation().getReservationStartTime());
                    int index = 0;
                    for (int duration : durations) {
                        if (selectedDurationValue == duration) {
                            setSlotDurationIndex(index);
                        }
                        index++;
                    }

                }
                // Resource availability depends on the area duration, so the lookup runs only once
                // area durations exist and the activity shows resources.
                if (getAreaDurations() != null && !getAreaDurations().isEmpty() && getActivityProperties().isShowResources()) {
                    basePresenter.getActivityResources(getMemberId(),getReservation(),Integer.toString(getAreaDurations().get(getTrainerAreaDurationIndex())));
                }

            } else {
                // A null or empty list clears the text but leaves the previous list and index
                // stored.
                txtDurationValue.setText("");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The trainer on this screen comes from the reservation itself, so these trainer-list
     * callbacks leave the view unchanged.
     */
    @Override
    public void loadTrainers(ArrayList<Trainer> trainers) {
    }

    @Override
    public void loadTrainerFrom(ArrayList<String> trainerFromDurations) {
    }

    @Override
    public void loadTrainerDurations(ArrayList<String> trainerDurations) {
    }

    @Override
    public void onValidateTrainer(Trainer trainer, int trainerIndex) {
    }

    /**
     * Picks the form mode. A reservation id of 0 means a new booking. A positive id that is
     * editable opens the owner edit when the owner is the current member; otherwise it opens the
     * secondary-member edit when the presenter does not find the member among the players, or the
     * delete-only form when it does. Everything else is view-only: since getArgumentsData marks
     * the reservation editable, that case is reached for a negative id or after editable has been
     * cleared.
     */
    @Override
    public void handleReservation (ActivitySlot activitySlot) {

        if (activitySlot.getReservationActivities().getReservationId() == 0)
        {
            loadNewActivityReservation(getReservation());
        }
        else if (getReservation().getReservationId() > 0
                && getReservation().getMemberId() == getMemberId()
                && getReservation().isEditable())
        {
            loadEditActivityReservation(getReservation());
        }
        else if (getReservation().getReservationId() > 0
                && getReservation().isEditable())
        {
            if(!trainerPresenter.isMeExist(getReservation(),getMemberId()))
            {
                loadEditReservationBySecondaryMember(getReservation());
            }
            else
            {
                loadEditReservationDeleteOnly(getReservation());
            }

        }
        else
        {
            viewReservation(getReservation());
        }

    }

    /**
     * Fills the form for a new booking: reservation header, trainer name, start time and date, the
     * default type, and the current member as the only player; it then requests areas and waivers
     * and starts the hold timer. An exception at any step is printed and leaves the rest of the
     * form unfilled.
     */
    @Override
    public void loadNewActivityReservation (ActivityReservation reservation)
    {

        try
        {
        txtReservationDetails.setText("Reservation for " + reservation.getReservationOwnerName());
        txtArea.setText(getReservation().getTrainer().getTrainerName());
        txtStartTimeValue.setText(getActivitySlot().getStartTime());
        // Rewrites the stored date from the "MM/dd/yyyy" pattern to the "EEE, MMM dd" display
        // pattern.
        txtDateValue.setText(Utilities.getFormattedDate(reservation.getReservationDate(),"MM/dd/yyyy", "EEE, MMM dd"));
        switchLookingForPartner.setChecked(reservation.isLookingForPartner());
        edtComments.setText(reservation.getReservationNote());
        // The layout's location and trainer labels are reused for a trainer-and-area booking, so
        // they are relabeled here and in every other load method.
        lblLocation.setText("Trainer:");
        lblTrainers.setText("Areas");
        lblTrainerName.setText("Area Name:");
        // The trainer start equals the slot start and cannot be changed; the field is disabled,
        // its drawables are removed and its background is made fully transparent (alpha 00 in
        // ARGB), so it reads as plain text.
        txtTrainerFromValue.setText(getActivitySlot().getStartTime());
        txtTrainerFromValue.setEnabled(false);
        txtTrainerNameValue.setHint("Select Area");
        setViewDrawablesLTRB(txtTrainerFromValue, null, null, null, null);
        txtTrainerFromValue.setBackgroundColor(Color.parseColor("#00000000"));
            if(getActivityProperties().isShowReservationTypes())
            {
                if (getSelectedActivity().getTypes() != null && !getSelectedActivity().getTypes().isEmpty())
                {
                    // The presenter chooses which type starts selected; its index becomes
                    // activityTypeIndex and the type's name is shown.
                    setActivityTypeIndex(trainerPresenter.getDefaultActivityType(getSelectedActivity()));
                    txtTypeValue.setText(getSelectedActivity().getTypes().get(getActivityTypeIndex()).getReservationTypeName());

                }
            }
            else
            {
                // When types are not shown, the whole type row is hidden, and createReservation
                // then skips setting a type.
                linReservationType.setVisibility(View.GONE);
            }
        // The presenter answers with loadTrainerAreas; for a new booking that shows the first area
        // without selecting it on the reservation, since createReservation reads the area id from
        // activityAreaIndex at submit.
        trainerPresenter.getActivityAreasForTrainers(getReservation(), getActivityTrainerView());
        ArrayList<Member> members = new ArrayList<Member>();
        members.add(getMember());
        // A new booking starts with the signed-in member as its only player; further guests are
        // added through member search.
        trainerPresenter.getPlayersForNewReservation(getMemberId(),members);
        basePresenter.getActivityWaivers(getSelectedActivity());
        // Every change, clearing included, is stored as the note.
        edtComments.addTextChangedListener(new TextWatcher() {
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

        // Starts the hold countdown with the activity's hold time.
        startTimer(getActivityProperties().getHoldTime());

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form for the owner editing an existing booking. setEditReservation(true) comes
     * first so that loadSlotDurations, loadTrainerAreas and loadAreaDurations restore the stored
     * choices instead of defaulting to the first entries.
     */
    @Override
    public void loadEditActivityReservation (ActivityReservation reservation) {

        try
        {
            setEditReservation(true);
            txtReservationDetails.setText("Reservation for " + reservation.getReservationOwnerName());
            txtArea.setText(getReservation().getTrainer().getTrainerName());
            txtStartTimeValue.setText(getActivitySlot().getStartTime());
            txtDateValue.setText(Utilities.getFormattedDate(reservation.getReservationDate(),"MM/dd/yyyy", "EEE, MMM dd"));
            switchLookingForPartner.setChecked(reservation.isLookingForPartner());
            edtComments.setText(reservation.getReservationNote());
            lblLocation.setText("Trainer:");
            lblTrainers.setText("Areas");
            lblTrainerName.setText("Area Name:");
            txtTrainerFromValue.setText(getActivitySlot().getStartTime());
            txtTrainerFromValue.setEnabled(false);
            txtTrainerNameValue.setHint("Select Area");
            setViewDrawablesLTRB(txtTrainerFromValue, null, null, null, null);
            txtTrainerFromValue.setBackgroundColor(Color.parseColor("#00000000"));
            btnConfirm.setText("Update");
            // The waiver box starts ticked so Update passes the waiver check in onClick without
            // the member agreeing again.
            checkBoxAgree.setChecked(true);

                // Both durations are derived from the stored times rather than from the picker
                // lists: a 10:00 start with a 10:30 trainer end shows "30 Mins" here, and a 11:00
                // reservation end shows "60 Mins" for the area duration.
                txtDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getTrainer().getEndTime(),
                        getReservation().getReservationStartTime())) + " Mins");

                txtTrainerDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getReservationEndTime(),
                        getReservation().getReservationStartTime())) + " Mins");


            if(getActivityProperties().isShowReservationTypes())
            {
                if (getSelectedActivity().getTypes() != null && !getSelectedActivity().getTypes().isEmpty() )
                {
                    if(getReservation().getReservationType()!=null){
                        int index=0;
                        // Finds the stored type by id with a linear scan; without a match
                        // activityTypeIndex keeps its earlier value, 0 at first, and with repeated
                        // ids the last one wins.
                        for(ActivityReservationType reservationType:getSelectedActivity().getTypes()){
                            if(reservationType.getReservationTypeId().equals(getReservation().getReservationType().getReservationTypeId())){
                                setActivityTypeIndex(index);
                            }
                            index++;
                        }
                    }
                    txtTypeValue.setText(getSelectedActivity().getTypes().get(getActivityTypeIndex()).getReservationTypeName());

                }
            }
            else
            {
                linReservationType.setVisibility(View.GONE);
            }
            trainerPresenter.getActivityAreasForTrainers(getReservation(), getActivityTrainerView());
            // Loads the existing players through the presenter's owner-edit path, passing the
            // current member id.
            trainerPresenter.getPlayersForSelfEdit(getMemberId(), getReservation().getPlayers());
            basePresenter.getActivityWaivers(getSelectedActivity());
            edtComments.addTextChangedListener(new TextWatcher() {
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


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fills a largely read-only form for a member who is on the booking but does not own it.
     * Setting the secondary-member flag routes Confirm to updateReservation; the partner switch,
     * area, both durations, type, comments and guest adding are disabled, and no text watcher is
     * added, so the note is sent as it was loaded.
     */
    @Override
    public void loadEditReservationBySecondaryMember (ActivityReservation reservation) {

        try
        {
            setEditReservation(true);
            setEditForSecondaryMember(true);
            txtReservationDetails.setText("Reservation for " + reservation.getReservationOwnerName());
            txtArea.setText(getReservation().getTrainer().getTrainerName());
            txtStartTimeValue.setText(getActivitySlot().getStartTime());
            txtDateValue.setText(Utilities.getFormattedDate(reservation.getReservationDate(),"MM/dd/yyyy", "EEE, MMM dd"));
            switchLookingForPartner.setChecked(reservation.isLookingForPartner());
            switchLookingForPartner.setEnabled(false);
            edtComments.setText(reservation.getReservationNote());
            lblLocation.setText("Trainer:");
            lblTrainers.setText("Areas");
            lblTrainerName.setText("Area Name:");
            txtTrainerFromValue.setText(getActivitySlot().getStartTime());
            txtTrainerFromValue.setEnabled(false);
            txtTrainerNameValue.setHint("Select Area");
            txtTrainerNameValue.setEnabled(false);
            txtTrainerDurationValue.setEnabled(false);
            imgBtnAddGuests.setVisibility(View.GONE);
            setViewDrawablesLTRB(txtTrainerFromValue, null, null, null, null);
            txtTrainerFromValue.setBackgroundColor(Color.parseColor("#00000000"));
            btnConfirm.setText("Update");
            checkBoxAgree.setChecked(true);

            txtDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getTrainer().getEndTime(),
                    getReservation().getReservationStartTime())) + " Mins");

            txtTrainerDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getReservationEndTime(),
                    getReservation().getReservationStartTime())) + " Mins");
            txtDurationValue.setEnabled(false);


            if(getActivityProperties().isShowReservationTypes())
            {
                if (getSelectedActivity().getTypes() != null && !getSelectedActivity().getTypes().isEmpty() )
                {
                    if(getReservation().getReservationType()!=null){
                        int index=0;
                        for(ActivityReservationType reservationType:getSelectedActivity().getTypes()){
                            if(reservationType.getReservationTypeId().equals(getReservation().getReservationType().getReservationTypeId())){
                                setActivityTypeIndex(index);
                            }
                            index++;
                        }
                    }
                    txtTypeValue.setText(getSelectedActivity().getTypes().get(getActivityTypeIndex()).getReservationTypeName());
                    txtTypeValue.setEnabled(false);

                }
            }
            else
            {
                linReservationType.setVisibility(View.GONE);
            }
            trainerPresenter.getActivityAreasForTrainers(getReservation(), getActivityTrainerView());
            // Uses the presenter's secondary-member player path, passing the whole member rather
            // than the member id.
            trainerPresenter.getPlayersForEditSecondaryMember( getMember(), getReservation().getPlayers());
            basePresenter.getActivityWaivers(getSelectedActivity());
            edtComments.setEnabled(false);
            startTimer(getActivityProperties().getHoldTime());


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same locked-down form as the secondary-member edit; only the presenter's
     * player-loading call differs. The secondary-member flag is set here too, so Confirm also goes
     * through updateReservation.
     */
    @Override
    public void loadEditReservationDeleteOnly (ActivityReservation reservation) {

        try
        {
            setEditReservation(true);
            setEditForSecondaryMember(true);
            txtReservationDetails.setText("Reservation for " + reservation.getReservationOwnerName());
            txtArea.setText(getReservation().getTrainer().getTrainerName());
            txtStartTimeValue.setText(getActivitySlot().getStartTime());
            txtDateValue.setText(Utilities.getFormattedDate(reservation.getReservationDate(),"MM/dd/yyyy", "EEE, MMM dd"));
            switchLookingForPartner.setChecked(reservation.isLookingForPartner());
            switchLookingForPartner.setEnabled(false);
            edtComments.setText(reservation.getReservationNote());
            lblLocation.setText("Trainer:");
            lblTrainers.setText("Areas");
            lblTrainerName.setText("Area Name:");
            txtTrainerFromValue.setText(getActivitySlot().getStartTime());
            txtTrainerFromValue.setEnabled(false);
            txtTrainerNameValue.setHint("Select Area");
            txtTrainerNameValue.setEnabled(false);
            txtTrainerDurationValue.setEnabled(false);
            imgBtnAddGuests.setVisibility(View.GONE);
            setViewDrawablesLTRB(txtTrainerFromValue, null, null, null, null);
            txtTrainerFromValue.setBackgroundColor(Color.parseColor("#00000000"));
            btnConfirm.setText("Update");
            checkBoxAgree.setChecked(true);
            txtDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getTrainer().getEndTime(),
                    getReservation().getReservationStartTime())) + " Mins");

            txtTrainerDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getReservationEndTime(),
                    getReservation().getReservationStartTime())) + " Mins");

            txtDurationValue.setEnabled(false);


            if(getActivityProperties().isShowReservationTypes())
            {
                if (getSelectedActivity().getTypes() != null && !getSelectedActivity().getTypes().isEmpty() )
                {
                    if(getReservation().getReservationType()!=null){
                        int index=0;
                        for(ActivityReservationType reservationType:getSelectedActivity().getTypes()){
                            if(reservationType.getReservationTypeId().equals(getReservation().getReservationType().getReservationTypeId())){
                                setActivityTypeIndex(index);
                            }
                            index++;
                        }
                    }
                    txtTypeValue.setText(getSelectedActivity().getTypes().get(getActivityTypeIndex()).getReservationTypeName());
                    txtTypeValue.setEnabled(false);

                }
            }
            else
            {
                linReservationType.setVisibility(View.GONE);
            }
            trainerPresenter.getActivityAreasForTrainers(getReservation(), getActivityTrainerView());
            trainerPresenter.getPlayersForEditReservation( getMember(), getReservation().getPlayers());
            basePresenter.getActivityWaivers(getSelectedActivity());
            edtComments.setEnabled(false);
            startTimer(getActivityProperties().getHoldTime());

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows a booking that cannot be changed: every input is disabled, and, unlike the other
     * modes, no hold timer is started. Players are loaded through the presenter's view-only path.
     */
    @Override
    public void viewReservation (ActivityReservation reservation) {

        try
        {
            txtReservationDetails.setText("Reservation for " + reservation.getReservationOwnerName());
            txtArea.setText(getReservation().getTrainer().getTrainerName());
            txtStartTimeValue.setText(getActivitySlot().getStartTime());
            txtDateValue.setText(Utilities.getFormattedDate(reservation.getReservationDate(),"MM/dd/yyyy", "EEE, MMM dd"));
            switchLookingForPartner.setChecked(reservation.isLookingForPartner());
            switchLookingForPartner.setEnabled(false);
            edtComments.setText(reservation.getReservationNote());
            lblLocation.setText("Trainer:");
            lblTrainers.setText("Areas");
            lblTrainerName.setText("Area Name:");
            txtTrainerFromValue.setText(getActivitySlot().getStartTime());
            txtTrainerFromValue.setEnabled(false);
            txtTrainerNameValue.setHint("Select Area");
            txtTrainerNameValue.setEnabled(false);
            txtTrainerDurationValue.setEnabled(false);
            imgBtnAddGuests.setVisibility(View.GONE);
            setViewDrawablesLTRB(txtTrainerFromValue, null, null, null, null);
            txtTrainerFromValue.setBackgroundColor(Color.parseColor("#00000000"));
            btnConfirm.setText("Update");
            checkBoxAgree.setChecked(true);
            checkBoxAgree.setEnabled(false);
            // INVISIBLE rather than GONE keeps the button's space in the layout while hiding it.
            btnConfirm.setVisibility(View.INVISIBLE);

            txtDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getTrainer().getEndTime(),
                    getReservation().getReservationStartTime())) + " Mins");

            txtTrainerDurationValue.setText(Integer.toString(Utilities.getTimeDifference(getReservation().getReservationEndTime(),
                    getReservation().getReservationStartTime())) + " Mins");

            txtDurationValue.setEnabled(false);


            if(getActivityProperties().isShowReservationTypes())
            {
                if (getSelectedActivity().getTypes() != null && !getSelectedActivity().getTypes().isEmpty() )
                {
                    if(getReservation().getReservationType()!=null){
                        int index=0;
                        for(ActivityReservationType reservationType:getSelectedActivity().getTypes()){
                            if(reservationType.getReservationTypeId().equals(getReservation().getReservationType().getReservationTypeId())){
                                setActivityTypeIndex(index);
                            }
                            index++;
                        }
                    }
                    txtTypeValue.setText(getSelectedActivity().getTypes().get(getActivityTypeIndex()).getReservationTypeName());
                    txtTypeValue.setEnabled(false);

                }
            }
            else
            {
                linReservationType.setVisibility(View.GONE);
            }
            trainerPresenter.getActivityAreasForTrainers(getReservation(), getActivityTrainerView());
            trainerPresenter.getPlayersForViewReservation(getReservation().getPlayers());
            basePresenter.getActivityWaivers(getSelectedActivity());
            edtComments.setEnabled(false);
            txtWaiverContent.setEnabled(false);


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Opens the trainer-duration picker with the formatted values; a stored index above 0
     * preselects that row, while 0 opens at the default position. A null array leaves the picker
     * as it is.
     */
    @Override
    public void showSlotDurations(String[] slotDurations) {
        if (slotDurations != null)
        {
            nextGenPicker.setType(PICKER_SLOT_DURATIONS);
            if (getSlotDurationIndex() == 0)
            {
                nextGenPicker.setValues(slotDurations);
            } else
            {
                nextGenPicker.setValuesWithIndex(slotDurations, getSlotDurationIndex());
            }
                nextGenPicker.showPicker();
        }

    }

    /**
     * No-op: the trainer is fixed by the reservation, so there is no trainer list to show.
     */
    @Override
    public void showTrainers(String[] trainers) {
    }

    @Override
    public void showTrainersAvailableTimes(String[] trainersFrom) {
    }

    @Override
    public void resetTrainersAvailableTimes() {
    }

    @Override
    public void showTrainersDurations(String[] trainersDurations) {
    }

    @Override
    public void resetTrainerDurations() {
    }

    /**
     * Opens the type picker. id is the index suggested by the presenter and is used only while
     * nothing has been chosen: with id 0 and index 0 the values open plainly; with id 2 and index
     * 0 the index becomes 2 and that row is preselected; with any index above 0 that index wins. A
     * null array hides the whole type row instead.
     */
    @Override
    public void showActivityTypes(String[] types, int id) {

        if (types != null)
        {
            nextGenPicker.setType(PICKER_TYPE);
            if (id == 0 && getActivityTypeIndex() == 0)
            {
                nextGenPicker.setValues(types);
            } else if (id != 0 && getActivityTypeIndex() == 0)
            {
                setActivityTypeIndex(id);
                nextGenPicker.setValuesWithIndex(types, getActivityTypeIndex());

            } else
            {
                nextGenPicker.setValuesWithIndex(types, getActivityTypeIndex());
            }
            showUpArrow(txtTypeValue);
            nextGenPicker.showPicker();
        }
        else
        {
            linReservationType.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a presenter error; when goBack is true, dismissing the dialog also leaves the screen.
     */
    @Override
    public void showError(String message, final boolean goBack) {
        showInfoDialog(message, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                if(goBack)
                {
                    onBackPressed();
                }

            }
        });
    }

    /**
     * Starts the trainer-duration choice over from index 0 and re-renders the current list; in
     * edit mode loadSlotDurations then re-matches the stored duration and may restore a different
     * index.
     */
    @Override
    public void resetSlotDurations() {
        setSlotDurationIndex(0);
        loadSlotDurations(getListSlotDurations());
       if (getAreaDurations() != null && !getAreaDurations().isEmpty() && getActivityProperties().isShowResources()) {
            basePresenter.getActivityResources(getMemberId(),getReservation(),Integer.toString(getAreaDurations().get(getTrainerAreaDurationIndex())));
        }
    }

    @Override
    public void resetTrainers() {
    }


    /**
     * Adds one player row to the guest list: the display name, an optional delete icon, and an
     * optional equipment field whose taps open the resource picker. The player object is stored as
     * a tag on the row's views so the click handlers can tell which player they belong to.
     */
    @Override
    public void showGuest(PlayerActivity playerActivity) {

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_add_guests_activities,
                null);
        final ImageView imgDelete = (ImageView) view.findViewById(R.id.imgCancel);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relRoot);
        AnyTextView txtName = (AnyTextView) view
                .findViewById(R.id.txtName);
        View viewDivider = view.findViewById(R.id.viewDivider);
        AnyTextView txtResource = (AnyTextView) view.findViewById(R.id.txtResource);
        ImageView imgAddContact = (ImageView) view.findViewById(R.id.imgAddContact);
        AnyTextView lblEmailNotifications = (AnyTextView) view.findViewById(R.id.lblEmailNotifications);
        // The same underline drawable backs both the name and equipment fields and is tinted with
        // the primary font color below.
        Drawable drawable=getDrawable(R.drawable.ic_under_line_field);
        txtName.setBackground(
                themeManager.getColoredDrawable(
                        drawable, theme.getPalette().getDividerColor().getColorCode()));
        themeManager.applyBackgroundTintListEditText(txtResource);
        themeManager.applyPrimaryColor(relativeLayout);
        themeManager.applyBackgroundColor(viewDivider);
        themeManager.applyBackgroundTintListEditText(txtName);
        themeManager.applyPrimaryFontColor(txtName);
        themeManager.applyPrimaryFontColor(txtResource);
        themeManager.applyIconsColorFilter(imgAddContact, theme.getTypography().getFontColor()
                .getFontPrimaryColor().getColorCode());
        themeManager.applyIconsColorFilter(imgDelete, theme.getTypography().getFontColor()
                .getFontPrimaryColor().getColorCode());
        themeManager.applyPrimaryFontColor(lblEmailNotifications);

        txtName.setBackground(
                themeManager.getColoredDrawable(
                        drawable, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));

        txtResource.setBackground(
                themeManager.getColoredDrawable(
                        drawable, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));

        themeManager.applyB1TextStyle(txtName);
        themeManager.applyHintColor(txtName);
        themeManager.applyB1TextStyle(txtResource);
        themeManager.applyPrimaryFontColor(txtName);
        themeManager.applyPrimaryFontColor(txtResource);

            // Shows the player's chosen equipment, or the "Select Equipment" prompt when none is
            // set.
            if (playerActivity.getResource() != null) {
                txtResource.setText(playerActivity.getResource().getResourceName());
            } else {
                txtResource.setText("Select Equipment");
            }
        // Registers the equipment label in the base class's shared list of resource text views.
        getTextViewsResources().add(txtResource);
        // Visibility of the equipment field is settled in steps: if resources are not shown it is
        // hidden; if the player's resource is editable it is visible only when resource types
        // exist; otherwise it stays hidden only when the resource type is null.
        if(getActivityResourceType()==null){
            txtResource.setVisibility(View.GONE);
        }
        // The add-contact icon from the shared row layout is never offered on this screen.
        imgAddContact.setVisibility(View.GONE);


        if (!playerActivity.isDeletable()) {
            imgDelete.setVisibility(View.GONE);
        } else {
            // The delete handler reads the player back from the tag and asks the presenter to
            // remove it; the presenter then calls removeGuest.
            imgDelete.setTag(playerActivity);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    trainerPresenter.deletePlayer((PlayerActivity) imgDelete.getTag());
                }
            });
        }

        txtName.setText(playerActivity.getDisplayName());
        txtName.setTag(playerActivity);
        // A tappable name reopens the member search so that player can be chosen again.
        if (playerActivity.isNameClickAble()) {
            txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trainerPresenter.getSearchingCriteria(getMaxGuests(), getReservation(), getActivityArea());
                }
            });
        }

        txtResource.setTag(playerActivity);


        if(!getActivityProperties().isShowResources())
        {
            txtResource.setVisibility(View.GONE);
        }
        else if(playerActivity.isEditableResource())
        {
            txtResource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap toggles the bottom resource picker: it closes if open, otherwise the
                    // presenter loads the resources for this row's text view.
                    if (linResourcePicker.getVisibility() == View.VISIBLE) {
                        hidePicker(linResourcePicker, animSlideOutBottom);
                        showDownArrow((TextView) v);
                    } else {
                        trainerPresenter.getResources((TextView) v,getActivityResourceType());
                    }
                }
            });
            if(getActivityResourceType()!=null && getActivityResourceType().size()>0){
                txtResource.setVisibility(View.VISIBLE);
            }
            else
            {
                txtResource.setVisibility(View.GONE);
            }
        }

        // The row is added hidden and then expanded so it animates into view, and it takes focus
        // afterwards.
        linGuestFields.addView(view);
        view.setVisibility(View.GONE);
        expand(view);
        view.requestFocus();
    }

    /**
     * index is the row's child position in linGuestFields, so it matches the presenter's player
     * order only while rows are appended in that order by showGuest and cleared together by
     * onReceived.
     */
    @Override
    public void removeGuest(int index) {

        linGuestFields.removeViewAt(index);
    }


    /**
     * Opens the member search screen, passing the guest limit, the current members as JSON and the
     * search request under fixed bundle keys. This fragment is set as its target so the search
     * screen can hand back its result, which arrives in onReceived; the top bar's right icon is
     * hidden and setViewTime(false) is called while the search is open.
     */
    @Override
    public void loadSearchedMembers(int maxGuests, ArrayList<Member> members, ActivityReservationMemberSearch memberSearch) {

        ReservationActivitiesMemberSearchRequest reservationActivitiesMemberSearchRequest = new ReservationActivitiesMemberSearchRequest();
        reservationActivitiesMemberSearchRequest.setResActivitiesMemberSearch(memberSearch);

        Bundle bundle = new Bundle();
        bundle.putInt("no_of_members", maxGuests);
        bundle.putString("KEY_MEMBER", gson.toJson(members));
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

    /**
     * Rebuilds the resource pop-up on every call from a fresh layout and adapter; a null or empty
     * list does nothing. Parent rows act as group headers and ignore taps, while a tapped resource
     * goes to the presenter together with the guest's text view so it can update that guest's
     * selection.
     */
    @Override
    public void showResources(final TextView textView, final ArrayList<ActivitiesResourcesWrapper> resources) {

        if(resources!=null && !resources.isEmpty()){
            showPicker(linResourcePicker, animSlideInBottom);
            showUpArrow(textView);


            linResourcePicker.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View morePopUp = inflater.inflate(R.layout.pop_up_window_more, null);
            linResourcePicker.addView(morePopUp);
            final ScrollListenerListView listView = (ScrollListenerListView) morePopUp.findViewById(R.id.listMenu);
            LinearLayout linBackground = (LinearLayout) morePopUp.findViewById(R.id.linTopPopUpH1);
            themeManager.setShapeBackgroundColorEditText(linBackground.getBackground(),
                    theme.getPalette().getBackgroundColor().getColorCode()
                    );
            themeManager.applyBackgroundColor(linBackground);
            themeManager.applyListDividerColor(listView);
            final ArrayListAdapter<ActivitiesResourcesWrapper> adapterActivitiesResources= new ArrayListAdapter<ActivitiesResourcesWrapper>(getActivity(), resources,
                    new ActivitiesResourceBinder(getActivity(),this,getActivityProperties()));
            listView.setAdapter(adapterActivitiesResources);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ActivitiesResourcesWrapper wrapper = (ActivitiesResourcesWrapper) adapterActivitiesResources.getItem(position);
                    if(!wrapper.isParent())
                    {
                        ActivityResource resource = wrapper.getResource();
                        trainerPresenter.manageResourcesCount(textView,resource,getActivityResourceType());
                    }
                }
            });
        }
    }

    /**
     * A null or empty text leaves the label as it was, for example keeping the "Select Equipment"
     * prompt.
     */
    @Override
    public void showResourcesText(TextView textView, String text) {

        if(text!=null && !text.isEmpty()){
            textView.setText(text);
        }

    }

    /**
     * Closes the resource picker only when it is showing, and turns the field's arrow back down.
     */
    @Override
    public void hideResourcesPicker(TextView textView) {
        if (linResourcePicker != null) {
            if (linResourcePicker.getVisibility() == View.VISIBLE) {
                hidePicker(linResourcePicker, animSlideOutBottom);
                showDownArrow((TextView) textView);
            }
        }
    }



    /**
     * Both scrolling the picker and tapping a value commit the selection at once through
     * showPickerInfo, so each scroll step can start a new resource lookup.
     */
    @Override
    public void onValueChangedListener(int index, String value, int id) {
       showPickerInfo(index, value, id);
    }

    @Override
    public void onClickListener(int index, String value, int id) {
        showPickerInfo(index, value, id);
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
     * Turns a field's arrow back down when its picker closes. The two trainer-name types map to
     * txtTrainerNameValue and the two duration types to txtTrainerDurationValue; any other type,
     * such as PICKER_NONE or PICKER_RESOURCE, does nothing. Exceptions are printed and swallowed
     * so a failed arrow update cannot interrupt closing the picker.
     */
    private void showDownArrows(int type) {
        switch (type) {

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

            case PICKER_TRAINER_AREAS:
                try {
                    showDownArrow(txtTrainerNameValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case PICKER_AREA_DURATION:
                try {
                    showDownArrow(txtTrainerDurationValue);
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

            default:
                break;

        }
    }

    /**
     * The int overload maps a picker type to its field and calls the TextView overload, using the
     * same pairing as showDownArrows.
     */
    private void showUpArrow(final int type){
        switch (type) {
            case PICKER_SLOT_DURATIONS:
                try
                {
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
            case PICKER_TRAINER_AREAS:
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

            case PICKER_AREA_DURATION:
                try {
                    showUpArrow(txtTrainerDurationValue);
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
            default:
                break;
        }
    }

    /**
     * Applies a picker choice to the field named by id; a null value is ignored. Trainer durations
     * and types only store the index and text, while area and area-duration choices also start a
     * resource lookup, always keyed by the current area duration.
     */
    @Override
    public void showPickerInfo(final int index, String value, int id) {
        switch (id) {
            case PICKER_SLOT_DURATIONS:
                if (value != null) {
                    txtDurationValue.setText(value);
                    setSlotDurationIndex(index);
                    // The resource lookup is keyed by the area duration, not the trainer duration
                    // just picked, and needs a non-empty area duration list.
                    if(getAreaDurations()!=null && !getAreaDurations().isEmpty() && getActivityProperties().isShowResources()) {
                    basePresenter.getActivityResources(getMemberId(), getReservation(), Integer.toString(getAreaDurations().get(getTrainerAreaDurationIndex())));
                    }
                }
                break;
            case PICKER_TYPE:
                if (value != null) {
                    txtTypeValue.setText(value);
                    setActivityTypeIndex(index);
                }
                break;

            case PICKER_TRAINER_AREAS:
                if (value != null) {
                    // The area choice is written to the reservation at once, so the area-mandatory
                    // check in createReservation passes even before the durations arrive.
                    setActivityAreaIndex(index);
                    txtTrainerNameValue.setText(value);
                    getReservation().setAreaId(getActivityAreas().get(index).getAreaId());
                    setActivityArea(getActivityAreas().get(index));
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // index is captured by the runnable, so the delayed request asks for
                            // the durations of the area picked at that moment.
                            trainerPresenter.getAreaDurations(getReservation(),getActivityTrainerView(),getActivityAreas().get(index));
                        }
                    };
                    // Only the last area picked within WAIT_TIME triggers the durations lookup
                    handler.removeCallbacksAndMessages(null);
                    // Picks at 0 ms and 800 ms leave only the second request, which runs at 2300
                    // ms.
                    handler.postDelayed(runnable, WAIT_TIME);
                    // Because the duration request is still delayed, areaDurations here still
                    // holds the list loaded for the previous area; index 0 skips this lookup.
                    if(index!=0 && getAreaDurations()!=null && getActivityProperties().isShowResources()){
                        basePresenter.getActivityResources(getMemberId(),getReservation(),Integer.toString(getAreaDurations().get(getTrainerAreaDurationIndex())));
                    }
                    // Picking the first entry, index 0, clears the resource type and passes null
                    // to loadActivityResourceType.
                    if(index==0){
                        activityResourceType=null;
                        loadActivityResourceType(activityResourceType);
                    }
                }
                break;
           case PICKER_AREA_DURATION:
                if (value != null) {
                    // The chosen area duration sets the reservation end time at submit and keys
                    // the resource lookup below.
                    setTrainerAreaDurationIndex(index);
                    txtTrainerDurationValue.setText(value);
                    if(getAreaDurations()!=null && getActivityProperties().isShowResources()){
                        basePresenter.getActivityResources(getMemberId(),getReservation(),Integer.toString(getAreaDurations().get(getTrainerAreaDurationIndex())));
                    }
                }
                break;

        }

    }

    /**
     * Rebuilds the screen state from JSON arguments. The reservation is read from the slot, marked
     * editable (the ownership tests in handleReservation decide what can actually be changed), and
     * the area is cleared so the first interval request starts without one. The trainer view is
     * optional; without its key the field stays null.
     */
    @Override
    public void getArgumentsData() {
        super.getArgumentsData();
        // The slot JSON is stored under "key_activity_slot" and parsed with the shared Gson
        // instance.
        String jsonSelotObject = getArguments().getString("key_activity_slot");
        setActivitySlot(gson.fromJson(jsonSelotObject, ActivitySlot.class));

        String jsonACArea = getArguments().getString("key_activity_area_view");
        setActivityAreaView(gson.fromJson(jsonACArea, ActivityAreaView.class));

        setReservation(getActivitySlot().getReservationActivities());
        getReservation().setEditable(true);
        setActivityArea(null);

        String jsonTrainerViewObject = getArguments().getString("key_activity_trainer_view");
        if(jsonTrainerViewObject!=null){
            setActivityTrainerView(gson.fromJson(jsonTrainerViewObject, ActivityTrainerView.class));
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

    public ActivityTrainerView getActivityTrainerView() {
        return activityTrainerView;
    }

    public void setActivityTrainerView(ActivityTrainerView activityTrainerView) {
        this.activityTrainerView = activityTrainerView;
    }

    /**
     * Receives the trainer's areas and resets the area index to 0. In edit mode it searches for
     * the area whose id equals the reservation's, selects and shows it, and asks for its
     * durations; if none matches, nothing is shown and no durations are requested. For a new
     * booking only the first area's name is shown. A null or empty list clears the field but keeps
     * the previous list.
     */
    @Override
    public void loadTrainerAreas(ArrayList<ActivityArea> activityAreas) {

        try
        {
            if(activityAreas != null && !activityAreas.isEmpty())
            {
                setActivityAreaIndex(0);
                setActivityAreas(activityAreas);
                if(isEditReservation()){
                    int index=0;
                    for(ActivityArea activityArea:activityAreas){
                        if(activityArea.getAreaId().equals(getReservation().getAreaId()))
                        {
                            setActivityArea(activityArea);
                            setActivityAreaIndex(index);
                            txtTrainerNameValue.setText(getActivityArea().getAreaName());
                            // In edit mode the area's durations are requested immediately, without
                            // the picker's delay, so loadAreaDurations can restore the stored
                            // duration.
                            trainerPresenter.getAreaDurations(getReservation(),getActivityTrainerView(),getActivityAreas().get(index));
                            return;
                        }
                        index++;
                    }
                }
                else
                {
                    txtTrainerNameValue.setText(getActivityAreas().get(getActivityAreaIndex()).getAreaName());
                }
            }
            else
            {
                txtTrainerNameValue.setText("");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opens the area picker; a stored index above 0 preselects that row. A null or empty array
     * does nothing.
     */
    @Override
    public void showTrainerAreas(String[] areaNames) {

        try
        {
            if(areaNames != null && areaNames.length > 0)
            {
                nextGenPicker.setType(PICKER_TRAINER_AREAS);
                if(getActivityAreaIndex()==0){
                    nextGenPicker.setValues(areaNames);
                }
                else
                {
                    nextGenPicker.setValuesWithIndex(areaNames, getActivityAreaIndex());
                }
                nextGenPicker.showPicker();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Clears the area, trainer-start and area-duration fields and sets the reservation's area id
     * to 0, which makes createReservation refuse a trainer-mandatory type until another area is
     * picked; the area list and its index are left as they were.
     */
    @Override
    public void resetAreas() {
        try
        {
            txtTrainerNameValue.setText("");
            txtTrainerFromValue.setText("");
            txtTrainerDurationValue.setText("");
            getReservation().setAreaId(0);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Receives the chosen area's durations in minutes and resets the index to 0. For a new booking
     * the first entry is shown; when editing, the stored reservation end minus the start is
     * matched to restore the index: a 10:00 start and 11:00 end give 60, which in [30, 60] selects
     * index 1. Without a match the index stays 0; with duplicates the last match wins. A resource
     * lookup follows when resources are shown.
     */
    @Override
    public void loadAreaDurations(ArrayList<Integer> durations) {
        try {
            if (durations != null && !durations.isEmpty()) {
                setTrainerAreaDurationIndex(0);
                setAreaDurations(durations);
                if (!isEditReservation()) {
                    txtTrainerDurationValue.setText(String.valueOf(getAreaDurations().get(0)) + " Mins");
                } else {
                    int selectedDurationValue = Utilities.getTimeDifference(getReservation().getReservationEndTime(),
                            getReservation().getReservationStartTime());
                    int index = 0;
                    for (int duration : durations) {
                        if (duration == selectedDurationValue) {
                            setTrainerAreaDurationIndex(index);
                        }
                        index++;
                    }
                }
                if (getAreaDurations() != null && getActivityProperties().isShowResources()) {
                    basePresenter.getActivityResources(getMemberId(),getReservation(),Integer.toString(getAreaDurations().get(getTrainerAreaDurationIndex())));
                }
            }
            else
            {
                // A null or empty list clears the text but keeps the previous list and index.
                txtTrainerDurationValue.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the area-duration picker; a stored index above 0 preselects that row. A null or empty
     * array does nothing.
     */
    @Override
    public void showAreaDurations(String[] durations) {
        if (durations != null && durations.length > 0) {
            nextGenPicker.setType(PICKER_AREA_DURATION);
            if (getTrainerAreaDurationIndex() == 0) {
                nextGenPicker.setValues(durations);
            } else {
                nextGenPicker.setValuesWithIndex(durations, getTrainerAreaDurationIndex());
            }
            nextGenPicker.showPicker();
        }
    }

    /**
     * Dropping the list to null makes createReservation take its fallback branch, where the
     * trainer duration also sets the reservation end.
     */
    @Override
    public void resetAreaDurations() {
        try
        {
            setAreaDurations(null);
            setTrainerAreaDurationIndex(0);
            txtTrainerDurationValue.setText("");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public ArrayList<ActivityArea> getActivityAreas() {
        return activityAreas;
    }

    public void setActivityAreas(ArrayList<ActivityArea> activityAreas) {
        this.activityAreas = activityAreas;
    }

    public int getActivityAreaIndex() {
        return activityAreaIndex;
    }

    public void setActivityAreaIndex(int activityAreaIndex) {
        this.activityAreaIndex = activityAreaIndex;
    }

    public int getTrainerAreaDurationIndex() {
        return trainerAreaDurationIndex;
    }

    public void setTrainerAreaDurationIndex(int trainerAreaDurationIndex) {
        this.trainerAreaDurationIndex = trainerAreaDurationIndex;
    }

    public ArrayList<Integer> getAreaDurations() {
        return areaDurations;
    }

    public void setAreaDurations(ArrayList<Integer> areaDurations) {
        this.areaDurations = areaDurations;
    }

    /**
     * Receives the members picked in the search screen: every guest row is removed first, because
     * the presenter rebuilds the full list through showGuest. The object is cast to a member list
     * without a check, and requestCode is ignored.
     */
    @Override
    public void onReceived(Object object, int requestCode) {
        if(linGuestFields.getChildCount()>0){
            linGuestFields.removeAllViews();
        }
        ArrayList<Member> members=(ArrayList<Member>)object;
        trainerPresenter.getMemberSearched(getMemberId(),members);
    }

    /**
     * No-op: default durations come from the first entries loaded by loadSlotDurations and
     * loadAreaDurations instead.
     */
    @Override
    public void setReservationDefaultDuration(Integer slotDuration, Integer areaDuration) {

    }
}
