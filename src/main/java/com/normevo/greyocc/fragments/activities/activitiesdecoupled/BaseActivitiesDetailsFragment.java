/*
 * Base screen for reserving an activity. In onViewCreated it reads the selected Activity and its
 * ActivityProperties from JSON arguments, builds a presenter that calls back through the
 * view-operation methods (loaders, messages, waivers, resource types), and then lets the screen
 * fill in. startTimer runs a hold-time countdown: a Runnable on a Handler fires once a second,
 * updates the top bar, blinks and may offer an extension near the end. When the countdown expires
 * it sets timeOut, closes pickers and dialogs, and leaves the screen unless onStop is set. onPause
 * and onResume work with the member-search and waiver screens, and on resume they handle a timeout
 * that ran out while the screen was stopped.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.callbacks.OnFragmentOverlaped;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPicker;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.SwitchPlus;
import com.normevo.greyocc.customviews.nextgenpicker.NextGenPicker;
import com.normevo.greyocc.dao.activities.ActivitiesManager;
import com.normevo.greyocc.dao.activities.Activity;
import com.normevo.greyocc.dao.activities.ActivityArea;
import com.normevo.greyocc.dao.activities.ActivityProperties;
import com.normevo.greyocc.dao.activities.ActivityReservation;
import com.normevo.greyocc.dao.activities.ActivityResourceType;
import com.normevo.greyocc.dao.activities.PlayerActivity;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.sports.SportsManager;
import com.normevo.greyocc.dialogs.GenericConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.activities.ActivityMemberSearchFragment;
import com.normevo.greyocc.fragments.events.EventWaiverFragment;
import com.normevo.greyocc.model.event.Waiver;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

/**
 * The fragment is its own touch listener for the scroll container, so a touch-down anywhere on the
 * form closes open pickers, dialogs and the keyboard.
 */
@Instrumented
public class BaseActivitiesDetailsFragment extends BaseFragment implements BaseActivitiesViewOperations, View.OnClickListener, View.OnTouchListener {


    /**
     * Returns an instance with no arguments; getArgumentsData reads getArguments() without a null
     * check, so callers must set a Bundle holding both JSON keys before the view is created.
     */
    public static BaseFragment newInstance() {
        return new BaseActivitiesDetailsFragment();
    }

    @BindView(R.id.imgBtnAddGuests)
    ImageView imgBtnAddGuests;
    View view;
    @BindView(R.id.btnConfirm)
    AnyButtonView btnConfirm;
    @BindView(R.id.txtAreaValue)
    AnyTextView txtArea;
    @BindView(R.id.txtTrainerNameValue)
    AnyTextView txtTrainerNameValue;
    @BindView(R.id.txtTrainerDurationValue)
    AnyTextView txtTrainerDurationValue;
    @BindView(R.id.txtTrainerFromValue)
    AnyTextView txtTrainerFromValue;
    @BindView(R.id.txtDateValue)
    AnyTextView txtDateValue;
    @BindView(R.id.txtStartTimeValue)
    AnyTextView txtStartTimeValue;
    @BindView(R.id.txtDurationValue)
    AnyTextView txtDurationValue;
    @BindView(R.id.linResourcePicker)
    LinearLayout linResourcePicker;
    @BindView(R.id.txtTypeValue)
    AnyTextView txtTypeValue;
    @BindView(R.id.lblLocation)
    AnyTextView lblLocation;
    @BindView(R.id.lblComments)
    AnyTextView lblComments;
    @BindView(R.id.linContent)
    LinearLayout linContent;
    @BindView(R.id.linTwoH1)
    LinearLayout linTwoH1;
    @BindView(R.id.linThreeH1)
    LinearLayout linThreeH1;
    @BindView(R.id.linContent3)
    LinearLayout linContent3;
    @BindView(R.id.linOne1Content)
    LinearLayout linOne1Content;
    @BindView(R.id.scrollParent)
    ScrollView scrollParent;
    @BindView(R.id.edtComments)
    AnyEditTextView edtComments;
    @BindView(R.id.checkBoxAgree)
    CheckBox checkBoxAgree;
    @BindView(R.id.txtWaiverContent)
    AnyTextView txtWaiverContent;

    @BindView(R.id.linReservationType)
    LinearLayout linReservationType;


    @BindView(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;

    @BindView(R.id.picker_generic)
    CustomNumberPicker pickerGeneric;

    @BindView(R.id.lblTrainers)
    AnyTextView lblTrainers;
    @BindView(R.id.lblTrainerFrom)
    AnyTextView lblTrainerFrom;
    @BindView(R.id.lblDuration)
    AnyTextView lblDuration;
    @BindView(R.id.lblType)
    AnyTextView lblType;


    @BindView(R.id.lblTrainerDuration)
    AnyTextView lblTrainerDuration;
    @BindView(R.id.lblTrainerName)
    AnyTextView lblTrainerName;
    @BindView(R.id.lblStartTime)
    AnyTextView lblStartTime;
    @BindView(R.id.lblDate)
    AnyTextView lblDate;
    @BindView(R.id.lblLookingForPartner)
    AnyTextView lblLookingForPartner;
    @BindView(R.id.switchLookingForPartner)
    SwitchPlus switchLookingForPartner;
    @BindView(R.id.linLookingForPartner)
    LinearLayout linLookingForPartner;

    @BindView(R.id.pickerGeneral)
    LinearLayout pickerRoot;

    @BindView(R.id.lblAddGuestDetails)
    AnyTextView lblAddGuestDetails;
    @BindView(R.id.linOneH1)
    LinearLayout linOneH1;
    @BindView(R.id.linOne1H1)
    LinearLayout linOne1H1;
    @BindView(R.id.linGuestFields)
    LinearLayout linGuestFields;
    @BindView(R.id.txtReservationDetails)
    AnyTextView txtReservationDetails;

    /**
     * Deserialized from the "key_activity" argument; null if that key is absent, since Gson
     * returns null for null input.
     */
    Activity selectedActivity;
    /**
     * Deserialized from "key_activity_propertie"; supplies the looking-for-partner flag, resource
     * display, hold time and the remaining extension count that the extension dialog decrements.
     */
    ActivityProperties activityProperties;
    /**
     * Defaults to 4 and changes only through setMaxGuests.
     */
    public int maxGuests = 4;
    public Animation animSlideInBottom;
    public Animation animSlideOutBottom;

    public Drawable drawableTrainer;
    protected Drawable drawableTypes;
    protected Drawable drawableDuration;
    protected Drawable drawable;


    protected Animation blinkAnimation;
    /**
     * Built in initPresenters from this view and the two managers created in onCreate.
     */
    BaseActivitiesPresenterOperationsImp basePresenter;

    ArrayList<ActivityResourceType> activityResourceType;


    ActivitiesManager activitiesManager;
    SportsManager sportsManager;
    MemberManager memberManager;

    protected static final int WARNING = 1;
    protected static final int INFORMATION = 4;
    private boolean lookingForPartner = false;
    /**
     * In the last minute (time 0), once seconds drops below 15, each tick sends the warning text
     * to callBackCounter and makes the visible timer blink.
     */
    private int MAX_DELAY_TO_SHOW_BLINKS = 15;
    /**
     * The extension dialog is offered once seconds is 10 or less, and only while extensions
     * remain.
     */
    private int MAX_DELAY_TO_SHOW_DIALOG = 10;
    /**
     * Minutes used when the hold time is 0; that countdown runs with viewTime false, so nothing is
     * shown in the top bar.
     */
    protected int DEFAULT_TIME=15;
    /**
     * Whether the countdown is drawn in the top bar; startTimer clears it for a zero hold time,
     * and onResume sets it again when not timed out and no member search is open.
     */
    private boolean viewTime = true;
    /**
     * Whole minutes left after the current one; startTimer sets it to the hold time minus one.
     */
    int time = 1;
    /**
     * Seconds left in the current minute; it starts at 59 and the tick sets it back to 59 at each
     * minute rollover.
     */
    int seconds = 59;
    /**
     * Created with the looper of the constructing thread; removeCallbacksAndMessages(null) in
     * cleanDetails and onDestroyView is what stops the countdown.
     */
    private Handler handlerCountDown = new Handler();
    /**
     * Blocks a second extension dialog while one is open; each dialog callback clears it.
     */
    private boolean showingDialog = false;
    /**
     * Set when the user declines or closes the extension dialog, after which no more extension
     * dialogs are offered.
     */
    private boolean dontShowAgain;
    /**
     * While true, the timer skips both navigation and the dialog on expiry; onResume then handles
     * the stored timeout.
     */
    private boolean onStop;
    /**
     * Receives the countdown warning text on every tick of the last window; it is pointed at the
     * extension dialog once that dialog is shown.
     */
    private OnItemClickCallback callBackCounter;
    /**
     * Set on expiry; it stops the Runnable from reposting and tells onResume to navigate away.
     */
    protected boolean timeOut;
    protected ActivityReservation reservation;
    private boolean editReservation;

    private boolean editForSecondaryMember;
    /**
     * Checked with isFragmentAlive before the extension dialog is shown; empty by default.
     */
    private String fragmentTag = "";
    /**
     * The target fragment cast to the overlap callback; it is told in onCreate that this screen
     * now covers it.
     */
    private OnFragmentOverlaped onFragmentOverlapped;
    NextGenPicker nextGenPicker;
    private ActivityArea activityArea;
    /**
     * Text views whose tags hold a PlayerActivity; loadActivityResourceType shows or hides them
     * and updates their text or resource.
     */
    private ArrayList<TextView> textViewsResources = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, and all the bound views
        // come from it.
        view = inflater.inflate(R.layout.fragment_activities_info_details, container, false);
        // Binding must happen before onViewCreated, because applyActivityProperties and
        // setEventListeners use the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when no target fragment is set; a target that does not implement
        // OnFragmentOverlaped throws ClassCastException here.
        onFragmentOverlapped = (OnFragmentOverlaped) getTargetFragment();
        if (onFragmentOverlapped != null)
            onFragmentOverlapped.onFragmentOverLapped();

        // The animations are loaded once per fragment: slide-out is used by removeViews, and blink
        // is used by the countdown in its last seconds.
        this.animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        this.animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
        this.blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink_animation);

        // The managers are created here because onViewCreated, which runs after onCreate, passes
        // them to the presenter in initPresenters.
        sportsManager = new SportsManager(getMainActivity());
        activitiesManager = new ActivitiesManager(getMainActivity());
        memberManager = new MemberManager(getMainActivity());

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments come first so activityProperties is set before applyActivityProperties and the
        // presenter read it.
        getArgumentsData();
        initPresenters();
        applyActivityProperties();
        // The screen is in view with its arguments and presenters: the screens fill in here.
        onFragmentVisible();
    }

    /**
     * The partner row is hidden only when properties exist and say so; with null properties the
     * row keeps its layout visibility.
     */
    private void applyActivityProperties() {

        if (getActivityProperties() != null) {
            if (!getActivityProperties().isShowLookingForPartner()) {
                linLookingForPartner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setEventListeners() {
        // Touches on the scroll view go to onTouch, which dismisses open overlays on touch-down.
        scrollParent.setOnTouchListener(this);
    }

    @Override
    protected void applyFragmentTheme() {

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onDestroyView() {
        // The countdown callbacks are removed so the Runnable cannot touch the top bar or views
        // after the view is gone; any exception from the top-bar access is printed and swallowed.
        super.onDestroyView();
        try {
            if (handlerCountDown != null) {
                handlerCountDown.removeCallbacksAndMessages(null);
            }
            getCustomTopBar().getCountDownTimer().clearAnimation();
            Log.e(BaseActivitiesDetailsFragment.class.getSimpleName(), "ON Pause");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // The right icons are hidden each time a top bar is attached to this screen.
        customTopBar.hideRightIcons();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void getArgumentsData() {
        // Either key may be missing, in which case the matching field becomes null and the later
        // null checks on activityProperties decide what is shown.
        String data = getArguments().getString("key_activity");
        setSelectedActivity(gson.fromJson(data, Activity.class));

        data = getArguments().getString("key_activity_propertie");
        setActivityProperties(gson.fromJson(data, ActivityProperties.class));


    }

    @Override
    public void initPresenters() {
        // The presenter keeps this fragment as its view, so its results come back through
        // showWaivers, loadActivityResourceType, showMessage and the loader methods.
        basePresenter = new BaseActivitiesPresenterOperationsImp(this, activitiesManager, sportsManager);

    }


    @Override
    public void showLoaders() {
        this.showLoader();

    }

    @Override
    public void hideLoaders() {
        this.hideLoader();

    }


    @Override
    public void showMessage(String msg) {
        this.showInfoDialog(msg);


    }


    protected boolean fragmentWaiverLoaded;
    protected boolean waiverNotRequired;

    @Override
    public void showWaivers(final ArrayList<Waiver> waivers) {
        try {
            // A non-empty list shows the agreement row; a null or empty list hides it and sets
            // waiverNotRequired.
            if (waivers != null && !waivers.isEmpty()) {
                String partOne = "I agree with this waiver content";
                String partTwo = "waiver";
                // The index of "waiver" is 18, so the underline covers "waiver content" up to the
                // end of the text.
                int index = partOne.indexOf(partTwo);

                SpannableString content = new SpannableString(partOne);
                content.setSpan(new UnderlineSpan(), index, partOne.length(), 0);
                txtWaiverContent.setVisibility(View.VISIBLE);
                checkBoxAgree.setVisibility(View.VISIBLE);
                txtWaiverContent.setText(content);
                txtWaiverContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag lets onPause close the waiver screen if the app is paused while
                        // it is open; onResume clears it.
                        fragmentWaiverLoaded = true;
                        Bundle bndlAnimation = new Bundle();
                        // The whole waiver list is passed to the waiver screen as JSON under
                        // "event_waivers".
                        bndlAnimation.putString("event_waivers", gson.toJson(waivers));
                        EventWaiverFragment eventWaiverFragment = new EventWaiverFragment();
                        eventWaiverFragment.setArguments(bndlAnimation);
                        replaceFragment(eventWaiverFragment);


                    }
                });
            } else {
                txtWaiverContent.setVisibility(View.GONE);
                checkBoxAgree.setVisibility(View.GONE);

                waiverNotRequired = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadActivityResourceType(ArrayList<ActivityResourceType> activityResourceType) {
        // The list is stored even when empty or null; only the visibility and text of the resource
        // views depend on its contents.
        this.activityResourceType = activityResourceType;
        if (activityResourceType != null && activityResourceType.size() > 0) {
            if (textViewsResources != null) {
            } else {
                return;
            }
            if (textViewsResources != null) {
                // With a non-empty list, nothing changes unless the properties ask for resources
                // to be shown.
                if (getActivityProperties() != null && getActivityProperties().isShowResources()) {
                    for (TextView textView : textViewsResources) {
                        if (textView != null) {
                            PlayerActivity playerActivity = (PlayerActivity) textView.getTag();
                            if (playerActivity != null) {
                                if (playerActivity.getResource() != null) {
                                    // A tagged view shows its chosen resource name, or the
                                    // equipment prompt if none is chosen; a view with no tag is
                                    // still made visible with its current text.
                                    textView.setText(playerActivity.getResource().getResourceName());
                                } else {
                                    textView.setText("Select Equipment");

                                }

                            }

                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }


        } else {
            // With no resource types, every tagged PlayerActivity has its resource cleared and its
            // view hidden, so no resource is left that can no longer be chosen.
            if (textViewsResources == null || textViewsResources.isEmpty()) {
                return;
            }
            if (textViewsResources != null) {
                for (TextView textView : textViewsResources) {
                    if (textView != null) {
                        PlayerActivity playerActivity = (PlayerActivity) textView.getTag();
                        if (playerActivity != null) {
                            playerActivity.setResource(null);
                        }
                        textView.setVisibility(View.GONE);
                    }
                }
            }


        }

    }


    /**
     * Converts the hold time into minutes plus the seconds counter and schedules the first tick
     * one second out. Example: holdTime 5 gives time 4, and the first tick shows 04:59. Ticks
     * continue down to 04:00, then roll over to 03:59, and so on until 00:00, which is followed by
     * the timeout; that makes 300 ticks.
     */
    public void startTimer(int holdTime) {
        try {
            if(holdTime == 0){
                viewTime = false;
                time = DEFAULT_TIME;
            }else {
                time = holdTime;
            }

            time = time - 1;
            runnable = new Runnable() {
                @Override
                public void run() {
                    // The final-window branch applies only to the last minute, once fewer than 15
                    // seconds remain.
                    if (time == 0 && seconds < MAX_DELAY_TO_SHOW_BLINKS) {
                        if (callBackCounter != null) {
                            callBackCounter.onItemClicked("Reservation hold time is ending in " + seconds + " seconds Do you want to extend it");

                        }
                        if (viewTime) {
                            // Blinking starts only if no animation is running, so later ticks do
                            // not restart it.
                            if (getCustomTopBar().getCountDownTimer().getAnimation() == null) {
                                getCustomTopBar().getCountDownTimer().startAnimation(blinkAnimation);
                            }
                            getCustomTopBar().showCountDownTimer(String.format("%02d", time) + ":" + String.format("%02d", seconds));
                        }
                        // The dialog needs at least one extension left, and
                        // showExtensionTimeDialog keeps it to a single open dialog.
                        if (getActivityProperties().getExtendTime() > 0) {
                            if (seconds <= MAX_DELAY_TO_SHOW_DIALOG) {
                                // show dialog
                                showExtensionTimeDialog();
                            }
                        }

                    } else {
                        if (viewTime) {
                            getCustomTopBar().showCountDownTimer(String.format("%02d", time) + ":" + String.format("%02d", seconds));
                        }

                    }
                    // At zero seconds a minute is taken off; setting seconds to 60 lets the
                    // decrement below bring it to 59 in the same tick.
                    if (seconds == 0) {
                        time--;
                        // Time becomes -1 only after 00:00 has been shown. When stopped,
                        // navigation is left for onResume, but the views are still cleaned and
                        // ticking stops.
                        if (time == -1) {
                            timeOut = true;
                            System.out.println("Time up");
                            seconds = 0;
                            if (!isOnStop()) {
                                handleTimeOut();
                            }
                            cleanDetails();

                        } else {
                            seconds = 60;
                        }
                    }
                    if (seconds > 0) {
                        seconds--;
                    } else {
                        seconds = 0;
                    }
                    // Ticking reposts itself once a second until the timeout, and
                    // removeCallbacksAndMessages ends it early.
                    if (!timeOut) {
                        handlerCountDown.postDelayed(runnable, 1000);
                    }

                }
            };
            handlerCountDown.postDelayed(runnable, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void showUpArrow(TextView txtVieww) {
        // The arrow is tinted with the theme's font background color and placed as the text view's
        // right-hand drawable.
        Drawable img = getDrawable(R.drawable.ic_up_arrow_white);
        themeManager.getColoredDrawable(img, this.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setViewDrawablesLTRB(txtVieww, null, null, img, null);
    }

    @Override
    protected void showDownArrow(TextView txtView) {
        Drawable img = getDrawable(R.drawable.ic_down_arrow_white);
        themeManager.getColoredDrawable(img, this.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setViewDrawablesLTRB(txtView, null, null, img, null);
    }

    private Runnable runnable;

    /**
     * Stops the countdown first, so no further tick runs after the overlays are removed.
     */
    private void cleanDetails() {
        handlerCountDown.removeCallbacksAndMessages(null);
        removeViews();
    }

    private void removeViews() {
        // Each picker is hidden only if it is visible, so the slide-out animation does not play on
        // a picker that is already hidden.
        if (linResourcePicker != null && linResourcePicker.getVisibility() == View.VISIBLE) {
            hidePicker(linResourcePicker, animSlideOutBottom);
        }

        if (nextGenPicker != null && nextGenPicker.getVisibility() == View.VISIBLE) {
            nextGenPicker.hidePicker();
        }


        getMainActivity().hideInfoDialog();
        // The extension dialog is dismissed only while it is marked as showing.
        if (showingDialog && warningDialog != null) {
            warningDialog.dismiss();
        }
        Utilities.hideKeyboard(getActivity());

    }

    private void handleTimeOut() {
        // Leaves through handleLeftNevigation when the countdown is visible or the hold time is 0;
        // otherwise it calls onBackPressed twice.
        if (isViewTime() || (getActivityProperties() != null && getActivityProperties().getHoldTime() == 0)) {
            handleLeftNevigation();
        } else {
            onBackPressed();
            onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With a hidden countdown and a non-zero hold time, an open member search is closed on
        // pause unless that screen is picking a contact.
        if (!isViewTime() && activityProperties.getHoldTime() != 0) {
            ActivityMemberSearchFragment activityMemberSearchFragment = (ActivityMemberSearchFragment) getMainActivity().getFragmentByTag(ActivityMemberSearchFragment.class.getSimpleName());
            if (activityMemberSearchFragment != null) {
                if (!activityMemberSearchFragment.contactPick) {
                    activityMemberSearchFragment.goBack();
                }

            }
        }
        // A waiver screen opened from this fragment is closed when the app pauses.
        if (fragmentWaiverLoaded) {
            EventWaiverFragment eventWaiverFragment = (EventWaiverFragment) getMainActivity().getFragmentByTag(EventWaiverFragment.class.getSimpleName());
            if (eventWaiverFragment != null) {
                eventWaiverFragment.goBack();


            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // The waiver flag is cleared because the waiver screen is either closed or has already
            // returned here.
            fragmentWaiverLoaded = false;
            ActivityMemberSearchFragment activityMemberSearchFragment = (ActivityMemberSearchFragment) getMainActivity().getFragmentByTag(ActivityMemberSearchFragment.class.getSimpleName());
            // A normal return shows the timer again and clears onStop. If the timeout happened
            // while stopped, the view is cleaned and the screen leaves at once.
            if (!isTimeOut() && activityMemberSearchFragment == null) {
                setViewTime(true);
                onStop = false;
            } else {
                if (isTimeOut() && isOnStop()) {
                    // remove runnable and navigate back immediately
                    cleanDetails();
                    handleTimeOut();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    public boolean isFragmentWaiverLoaded() {
        return fragmentWaiverLoaded;
    }

    public void setFragmentWaiverLoaded(boolean fragmentWaiverLoaded) {
        this.fragmentWaiverLoaded = fragmentWaiverLoaded;
    }


    public Activity getSelectedActivity() {
        return selectedActivity;
    }

    public void setSelectedActivity(Activity selectedActivity) {
        this.selectedActivity = selectedActivity;
    }

    public ActivityProperties getActivityProperties() {
        return activityProperties;
    }

    public void setActivityProperties(ActivityProperties activityProperties) {
        this.activityProperties = activityProperties;
    }

    public int getMaxGuests() {
        return maxGuests;
    }

    public void setMaxGuests(int maxGuests) {
        this.maxGuests = maxGuests;
    }

    public ArrayList<ActivityResourceType> getActivityResourceType() {
        return activityResourceType;
    }

    public void setActivityResourceType(ArrayList<ActivityResourceType> activityResourceType) {
        this.activityResourceType = activityResourceType;
    }

    public boolean isLookingForPartner() {
        return lookingForPartner;
    }

    public void setLookingForPartner(boolean lookingForPartner) {
        this.lookingForPartner = lookingForPartner;
    }

    public boolean isViewTime() {
        return viewTime;
    }

    public void setViewTime(boolean viewTime) {
        this.viewTime = viewTime;
    }

    private void showExtensionTimeDialog() {
        // The dialog is offered only when none is open, the user has not declined, and the screen
        // is not stopped.
        if (!showingDialog && !dontShowAgain && !isOnStop()) {
            showingDialog = true;
            warningDialog = new GenericConfirmationDialog();
            Bundle bund = new Bundle();
            bund.putString("title", "Confirmation");
            String msg = "Reservation hold time is ending in " + 10 + " seconds Do you want to extend it";
            bund.putString("info", msg);
            bund.putString("cancel_info", "No");
            bund.putString("okay_info", "Yes ");
            warningDialog.setArguments(bund);
            warningDialog.setCallBack(new OnClickListener() {
                @Override
                public void onOkayPressed() {
                    // Yes adds one minute. Example: at 00:07, time becomes 1 and the next tick
                    // shows 01:06. It also uses up one extension and stops the blinking.
                    time = time + 1;
                    getActivityProperties().setExtendTime(getActivityProperties().getExtendTime() - 1);
                    getMainActivity().hideInfoDialog();
                    showingDialog = false;
                    getCustomTopBar().getCountDownTimer().clearAnimation();
                }

                @Override
                public void onCancelledPressed() {
                    // Declining or closing the dialog turns off further extension offers for this
                    // screen, and the countdown carries on to its timeout.
                    showingDialog = false;
                    setDontShowAgain(true);
                }

                @Override
                public void onCrossClicked() {
                    showingDialog = false;
                    setDontShowAgain(true);
                }
            });
            // The dialog is shown only while the fragment with fragmentTag is alive; once shown it
            // also receives the countdown messages.
            if (isFragmentAlive(fragmentTag)) {
                warningDialog.show(getActivity().getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
                callBackCounter = warningDialog;
            }
        }


    }

    private GenericConfirmationDialog warningDialog;

    public Handler getHandlerCountDown() {
        return handlerCountDown;
    }

    public void setHandlerCountDown(Handler handlerCountDown) {
        this.handlerCountDown = handlerCountDown;
    }

    public ActivityReservation getReservation() {
        return reservation;
    }

    public void setReservation(ActivityReservation reservation) {
        this.reservation = reservation;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a touch-down acts: it closes pickers, dialogs and the keyboard.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeViews();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning false leaves the event unconsumed, so the scroll view still scrolls.
        return false;
    }

    public boolean isTimeOut() {
        return timeOut;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }

    public boolean isOnStop() {
        return onStop;
    }

    public void setOnStop(boolean onStop) {
        this.onStop = onStop;
    }

    public void setCallBackCounter(OnItemClickCallback callBackCounter) {
        this.callBackCounter = callBackCounter;
    }

    public boolean isShowingDialog() {
        return showingDialog;
    }

    public void setShowingDialog(boolean showingDialog) {
        this.showingDialog = showingDialog;
    }

    public boolean isDontShowAgain() {
        return dontShowAgain;
    }

    public void setDontShowAgain(boolean dontShowAgain) {
        this.dontShowAgain = dontShowAgain;
    }

    public boolean isEditReservation() {
        return editReservation;
    }

    public void setEditReservation(boolean editReservation) {
        this.editReservation = editReservation;
    }

    public boolean isEditForSecondaryMember() {
        return editForSecondaryMember;
    }

    public void setEditForSecondaryMember(boolean editForSecondaryMember) {
        this.editForSecondaryMember = editForSecondaryMember;
    }

    public ActivityArea getActivityArea() {
        return activityArea;
    }

    public void setActivityArea(ActivityArea activityArea) {
        this.activityArea = activityArea;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public ArrayList<TextView> getTextViewsResources() {
        return textViewsResources;
    }

    public void setTextViewsResources(ArrayList<TextView> textViewsResources) {
        this.textViewsResources = textViewsResources;
    }
}
