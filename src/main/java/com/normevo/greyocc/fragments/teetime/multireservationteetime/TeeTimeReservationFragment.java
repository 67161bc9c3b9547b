/*
 * Runs a tee-time booking screen as the view half of a view/presenter pair. onViewCreated reads
 * the arguments, binds the widgets and builds a TeeTimePOpsImpl over the activity's shared
 * bookTeeTimeDataHolder. Taps, checkbox changes, comment edits, picker choices and results from
 * child screens all go to that presenter. The presenter answers through the TeeTimeVOps methods
 * here to show dialogs, toggle controls and redraw reservation rows. The row list in
 * reservationViewables is one instance shared by the adapter and the presenter, so the presenter's
 * edits appear after a notify call here. The screen also opens member search, lottery timing
 * selection and the last-reservations dialog, and cancels bookings through a ConciergeManager.
 */
package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Explode;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.TeeTimeAdapter;
import com.normevo.greyocc.callbacks.CallBackLotteryTimings;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.callbacks.OnClickListenerWithData;
import com.normevo.greyocc.callbacks.OnClickListenerWithDataExtended;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPicker;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.greyocc.customviews.nextgenpicker.NextGenPicker;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.concierge.ConciergeManager;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.teetime.TeeSheetReservationResponse;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.dialogs.GenericConfirmationDialog;
import com.normevo.greyocc.dialogs.GenericConfirmationDialogWithText;
import com.normevo.greyocc.dialogs.TeeTimeLastReservationsDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.buddy.share.ChatShareFragment;
import com.normevo.greyocc.fragments.search.GeneralBuddiesSearchFragmentMulti;
import com.normevo.greyocc.fragments.teetime.lotterymvp.LotteryTimeFragment;
import com.normevo.greyocc.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.event.EventChat;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * One fragment acts as the click, checkbox, text, picker, touch, result and lottery-timing
 * listener for its own widgets and for the adapter's rows, and it also serves as the presenter's
 * view. Most view callbacks wrap their widget work in try/catch and only print failures, so a
 * missing binding or a bad tag ends the call quietly instead of crashing the screen.
 */
@Deprecated
@Instrumented
public class TeeTimeReservationFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TeeTimeVOps, TextWatcher, CallbackNextGenPicker, OnReceivedCallBack, CallBackLotteryTimings, View.OnTouchListener {

    @BindView(R.id.linH2SelectLastPlay)
    LinearLayout linH2SelectLastPlay;
    @BindView(R.id.linBtnLastPlay)
    LinearLayout linBtnLastPlay;
    @BindView(R.id.txtLottery)
    AnyTextView txtLottery;
    @BindView(R.id.txtAddMembers)
    AnyTextView txtAddMembers;
    @BindView(R.id.txtLbGolfCourse)
    AnyTextView txtLbGolfCourse;
    @BindView(R.id.txtCourseTimingInfo)
    AnyTextView txtCourseTimingInfo;
    @BindView(R.id.linH2Members)
    LinearLayout linH2Members;
    @BindView(R.id.linH2Golfers)
    LinearLayout linH2Golfers;
    @BindView(R.id.linH2SelectHoles)
    LinearLayout linH2SelectHoles;
    @BindView(R.id.linCrossOver)
    LinearLayout linCrossOver;
    @BindView(R.id.txtCrossOverDetails)
    AnyTextView txtCrossOverDetails;
    @BindView(R.id.linAddMembersName)
    LinearLayout linAddMembersName;
    @BindView(R.id.imgAddGuests)
    ImageView imgAddGuests;
    @BindView(R.id.linGolfers)
    LinearLayout linGolfers;
    @BindView(R.id.linAllGolfers)
    LinearLayout linAllGolfers;
    @BindView(R.id.txtHoles1To9)
    AnyTextView txtHoles1To9;
    @BindView(R.id.txtHoles1To18)
    AnyTextView txtHoles1To18;
    @BindView(R.id.linLinkBreak)
    LinearLayout linLinkBreak;
    @BindView(R.id.txtLblHoles1To18)
    AnyTextView txtLblHoles1To18;
    @BindView(R.id.txtHole18)
    AnyTextView txtHole18;
    @BindView(R.id.txtLblHoles1To9)
    AnyTextView txtLblHoles1To9;
    @BindView(R.id.txtHole9)
    AnyTextView txtHole9;
    @BindView(R.id.txtHole1)
    AnyTextView txtHole1;
    @BindView(R.id.txtHole2)
    AnyTextView txtHole2;
    @BindView(R.id.linLottery)
    LinearLayout linLottery;
    @BindView(R.id.checkLinkGroups)
    CheckBox checkLinkGroups;
    @BindView(R.id.checkBreakLinkAllow)
    CheckBox checkBreakLinkAllow;
    @BindView(R.id.recyclerPlayerTeeTimes)
    RecyclerView recyclerPlayerTeeTimes;
    @BindView(R.id.linInviteBuddies)
    LinearLayout linInviteBuddies;
    @BindView(R.id.btnInviteBuddies)
    AnyButtonView btnInviteBuddies;
    @BindView(R.id.btnTbd)
    AnyButtonView btnTbd;
    @BindView(R.id.linComments)
    LinearLayout linComments;
    @BindView(R.id.txtLblComments)
    AnyTextView txtLblComments;
    @BindView(R.id.txtComments)
    AnyEditTextView txtComments;
    @BindView(R.id.txtSelectPlayerPop)
    AnyButtonView btnLastReservations;
    @BindView(R.id.relRoot)
    RelativeLayout relRoot;
    @BindView(R.id.txtLableSelectGolfers)
    AnyTextView txtLableSelectGolfers;
    @BindView(R.id.txtLableSelectHoles)
    AnyTextView txtLableSelectHoles;
    @BindView(R.id.txtSelectPlayers)
    AnyTextView txtSelectPlayers;
    @BindView(R.id.txtPlayer1)
    AnyTextView txtPlayer1;
    @BindView(R.id.txtPlayer2)
    AnyTextView txtPlayer2;
    @BindView(R.id.txtPlayer3)
    AnyTextView txtPlayer3;
    @BindView(R.id.txtPlayer4)
    AnyTextView txtPlayer4;
    @BindView(R.id.txtPlayer5)
    AnyTextView txtPlayer5;
    @BindView(R.id.txtPlayer6)
    AnyTextView txtPlayer6;
    @BindView(R.id.txtPlayer7)
    AnyTextView txtPlayer7;
    @BindView(R.id.txtPlayer8)
    AnyTextView txtPlayer8;
    @BindView(R.id.btnCancel)
    AnyButtonView btnCancel;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.txtBookNow)
    AnyButtonView txtBookNow;
    @BindView(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;
    @BindView(R.id.picker_generic)
    CustomNumberPicker pickerGeneric;
    @BindView(R.id.pickerGeneral)
    LinearLayout pickerGeneral;
    /**
     * Root view from onCreateView; showEarliestAndLatestDialog uses it as the anchor that centres
     * the lottery popup.
     */
    View view;
    /**
     * Maps positions 0 to 7 to the eight global golfer-count buttons; initViews fills it, and
     * every later lookup by index returns null outside that range.
     */
    HashMap<Integer, TextView> players = new HashMap<>();
    private TeeTimeAdapter teeTimeReservationAdapter;
    /**
     * Static, so every instance shares them; onCreate reloads them, applyFragmentTheme recolours
     * them, and initViews hands them to the adapter for its row buttons.
     */
    public static Drawable shapeWhiteUnFilled;
    public static Drawable shapeWhiteFilled;
    private ConciergeManager conciergeManager;
    private ConciergeReservation conciergeReservation;
    /**
     * These two text views exist only after the lottery popup has been built once; onValueReceived
     * writes picker choices into them.
     */
    private TextView txtEarliestTime;
    private TextView txtLatestTime;
    /**
     * Non-null only while a lottery popup exists; showEarliestAndLatestDialog builds a new popup
     * only when this is null, and dismissPopUpEarliestAndLatest clears it again.
     */
    private PopupWindow popUpEarliestAndLatest;
    private LotteryTime lotteryTime;
    private boolean editReservation;
    private final int HOLES_9 = 9;
    private final int HOLES_18 = 18;
    /**
     * Picker type codes; nextGenPicker carries one of these so onValueReceived can tell which list
     * a selection came from.
     */
    private static final int PICKER_NONE = 0;
    private static final int PICKER_RESOURCES = 1;
    /**
     * Passed to handleLastReservations in place of a row's reservation index when the header
     * button is used.
     */
    private static final int LAST_PLAY_ALL = -1;
    private static final int PICKER_EARLIEST = 2;
    private static final int PICKER_LATEST = 3;
    private boolean showTimer = true;
    private NextGenPicker nextGenPicker;
    /**
     * Index of the last resource picked, kept between picker openings; it starts at 0.
     */
    private int resourcesIndex = 0;
    /**
     * reservationIndex and globalAdd are saved before a child screen opens, and onReceived and
     * onLotteryTimingsReceived read them when the result comes back.
     */
    private int reservationIndex;
    private boolean globalAdd;
    /**
     * While false, showCountDownTimer draws nothing; it is set false whenever this screen hands
     * over to share, member search or lottery timing.
     */
    private boolean showingTime = true;
    /**
     * Defaults to 2; an argument value of 1 turns on edit mode and changes how clearClientId
     * releases the client id.
     */
    private int navigationFrom = 2;
    /**
     * Invitation ids from the member search result; they are sent back to the next member search
     * as JSON.
     */
    private ArrayList<Integer> invitations;
    /**
     * Starts false in onCreate so the first onStart only sets it; every later onStart leaves the
     * screen.
     */
    private boolean enableGoBack = true;
    /**
     * Its client id is released in onPause through clearClientId.
     */
    private SheetRequestHeader sheetRequestHeader;
    private boolean tdbReservation;
    /**
     * Recomputed on each addTeeTimePlayers call and passed to member search under
     * "restricted_tbd".
     */
    private boolean restrictedTBD;
    /**
     * Position 0 to 7 of the last golfer-count button tapped, set in onClick just before the
     * presenter is called.
     */
    int playerNo;
    private String transitionName;


    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment;
     * newInstance uses it too.
     */
    public TeeTimeReservationFragment() {
    }

    /**
     * Loads the two number-button shapes before initViews passes them to the adapter. It also
     * holds back the enter transition, which initViews releases once the views exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the first onStart pass without navigating back.
        enableGoBack = false;
        shapeWhiteUnFilled = getDrawable(R.drawable.ic_number_border);
        shapeWhiteFilled = getDrawable(R.drawable.ic_number_white_bg);
        // Paired with startPostponedEnterTransition at the end of initViews; if that call were
        // skipped the transition would stay postponed.
        postponeEnterTransition();
        // Shared-element and explode transitions need API 21, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSharedElementEnterTransition(TransitionInflater.from(
                    getContext()).inflateTransition(android.R.transition.move));
        }
    }

    /**
     * Builds the explode enter transition with a bounce interpolator; onCreateView applies it on
     * API 21 and later.
     */
    private Explode makeExplodeTransition() {
        Explode explodeIn = new Explode();
        explodeIn.setInterpolator(new BounceInterpolator());
        return explodeIn;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tee_time_reservation_new, container, false);
        ButterKnife.bind(this, view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setEnterTransition(makeExplodeTransition());
        }
        return view;
    }

    /**
     * Reads three optional arguments: a JSON ConciergeReservation, the navigation source and a
     * transition name. A KEY_FROM value of 1 switches on edit mode, which initPresenters reads
     * later. If the arguments are missing the exception is caught, and the defaults remain:
     * navigationFrom 2, not editing, and a null transition name.
     */
    @Override
    public void getArgumentsData() {
        try {
            if (getArguments().containsKey("key_concierge_reservation")) {
                String conciergeRequest = getArguments().getString("key_concierge_reservation");
                setConciergeReservation(gson.fromJson(conciergeRequest, ConciergeReservation.class));
            }
            if (getArguments().containsKey("KEY_FROM")) {
                setNavigationFrom(getArguments().getInt("KEY_FROM"));
                if (getNavigationFrom() == 1) {
                    setEditReservation(true);
                }
            }
            transitionName = getArguments().getString("transition_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: the arguments must be read before initPresenters checks editReservation,
     * and the views must exist before the presenter starts calling back into them. presenter stays
     * null until the last line.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArgumentsData();
        initViews();
        expand(scrollView);
        initPresenters();
    }

    /**
     * One list instance, shared by reference with the adapter and the presenter;
     * showMultiReservations refills it in place so all three keep seeing the same rows.
     */
    private ArrayList<MultiReservationViewable> reservationViewables = new ArrayList<>();
    private TeeTimePOpsImpl presenter;

    /**
     * Sets up the row list, the golfer-button map and the shared picker, then releases the
     * postponed transition. The fragment itself is passed to the adapter as a listener, and
     * onClick expects row views to carry their MultiReservationViewable as the view tag.
     */
    private void initViews() {
        // The shared-element name from the arguments must match the one on the launching view for
        // the move transition to pair them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            relRoot.setTransitionName(transitionName);
        }
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerPlayerTeeTimes.setLayoutManager(verticalLayoutManager);
        recyclerPlayerTeeTimes.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        teeTimeReservationAdapter = new TeeTimeAdapter(getActivity(), reservationViewables, this, themeManager, this, this, getMemberId(), getMainActivity().bookTeeTimeDataHolder.getTeeTimeProperties(), shapeWhiteUnFilled, shapeWhiteFilled, null, null);
        recyclerPlayerTeeTimes.setAdapter(teeTimeReservationAdapter);
        // Position i holds golfer button i+1; showDefaultNoOfGolfer and onClick rely on this
        // order.
        players.put(0, txtPlayer1);
        players.put(1, txtPlayer2);
        players.put(2, txtPlayer3);
        players.put(3, txtPlayer4);
        players.put(4, txtPlayer5);
        players.put(5, txtPlayer6);
        players.put(6, txtPlayer7);
        players.put(7, txtPlayer8);
        // One picker serves resources, earliest times and latest times; its type field tells
        // onValueReceived which one is open.
        nextGenPicker = new NextGenPicker(getActivity(), this, pickerGeneral);
        pickerGeneral.addView(nextGenPicker);
        // onTouch hides the keyboard and the picker when the scroll area is touched.
        scrollView.setOnTouchListener(this);
        startPostponedEnterTransition();
    }

    /**
     * Hole listeners are attached only to the hole buttons visible at the moment this runs; each
     * handler reaches presenter, so it must exist before a tap arrives.
     */
    @Override
    protected void setEventListeners() {
        try {
            if (txtHole9.getVisibility() == View.VISIBLE) {
                txtHole9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.handleHoles(HOLES_9);
                    }
                });
            }
            if (txtHole18.getVisibility() == View.VISIBLE) {
                txtHole18.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.handleHoles(HOLES_18);
                    }
                });
            }

            txtBookNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // If the first tee of the chosen slot has slot type 7, the request goes to
                        // lottery validation; any other type books directly. An empty tee list
                        // throws, the exception is printed, and nothing is sent.
                        if (getMainActivity().bookTeeTimeDataHolder.getTimeSlotTeeTime().getTees().get(0).getTeeSlotType() == 7) {
                            presenter.validateLotteryReservation();
                        } else {
                            presenter.reserve();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            imgAddGuests.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // true marks a global add; the 0 index does not pick a single row.
                    presenter.manageAddPlayers(true, 0);
                }
            });
            btnLastReservations.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // LAST_PLAY_ALL (-1) takes the place of a row's reservation index, which
                        // the btnIndividualLastPlay case passes instead.
                        presenter.handleLastReservations(LAST_PLAY_ALL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The whole note is pushed to the presenter after every edit, so it always holds the
            // current text; showReservationNote's setText also runs through this watcher.
            txtComments.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        presenter.setReservationNotes(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            txtLottery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens lottery handling for the whole booking; rows use
                    // manageLotteryIndividual from onClick instead.
                    presenter.manageLotteryGlobal();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tints the shared number shapes and most labels, blocks and icons with the theme's colours.
     * The two static shapes are reassigned from getColoredDrawable, so the adapter only gets the
     * tinted versions if this runs before initViews.
     */
    @Override
    protected void applyFragmentTheme() {
        shapeWhiteUnFilled = themeManager.getColoredDrawable(shapeWhiteUnFilled, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

        themeManager.getColoredDrawable(this.getDrawable(R.drawable.ic_number_birder_cross), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        shapeWhiteFilled = themeManager.getColoredDrawable(shapeWhiteFilled, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        Drawable drawable = this.getDrawable(R.drawable.ic_under_line_field);
        themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode());
        themeManager.createBorderShape(txtLbGolfCourse);
        themeManager.applyH2TextStyle(txtLbGolfCourse);
        themeManager.applyBoldStyle(txtCourseTimingInfo);
        themeManager.applyBackgroundFontColor(txtLbGolfCourse);
        themeManager.applyPrimaryColor(txtCourseTimingInfo);
        themeManager.applyPrimaryFontColor(txtLableSelectGolfers);
        themeManager.applyPrimaryFontColor(txtLableSelectHoles);
        themeManager.applyPrimaryFontColor(txtSelectPlayers);
        themeManager.applyPrimaryFontColor(txtCrossOverDetails);
        themeManager.applyPrimaryFontColor(txtLblHoles1To9);
        themeManager.applyPrimaryFontColor(txtLblHoles1To18);
        themeManager.applyPrimaryFontColor(txtHoles1To9);
        themeManager.applyPrimaryFontColor(txtHoles1To18);
        themeManager.applyPrimaryFontColor(txtCourseTimingInfo);
        themeManager.applyPrimaryFontColor(txtAddMembers);
        themeManager.applyPrimaryColor(linH2Members);
        themeManager.applyPrimaryColor(linH2Golfers);
        themeManager.applyPrimaryColor(linH2SelectHoles);
        themeManager.applyPrimaryColor(linH2SelectLastPlay);
        themeManager.applyPrimaryColor(linCrossOver);
        themeManager.applyPrimaryFontColor(txtPlayer1);
        themeManager.applyPrimaryFontColor(txtPlayer2);
        themeManager.applyPrimaryFontColor(txtPlayer3);
        themeManager.applyPrimaryFontColor(txtPlayer4);
        themeManager.applyPrimaryFontColor(txtPlayer5);
        themeManager.applyPrimaryFontColor(txtPlayer6);
        themeManager.applyPrimaryFontColor(txtPlayer7);
        themeManager.applyPrimaryFontColor(txtPlayer8);
        themeManager.applyPrimaryFontColor(txtHole9);
        themeManager.applyPrimaryFontColor(txtHole18);
        themeManager.applyPrimaryFontColor(txtLottery);
        themeManager.setShapeBackgroundColorEditText(txtComments.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyIconsColorFilter(imgAddGuests, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.getColoredDrawable(shapeWhiteFilled, theme.getPalette().getAccentColor().getColorCode());
        themeManager.applyNumberPickerBackground(genericSinglePicker);
        Drawable drawableSearch;
        drawableSearch = this.getDrawable(R.drawable.ic_chevron_right_white_24dp);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
    }

    /**
     * The bottom menu is chosen by this class's simple name.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(TeeTimeReservationFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new TeeTimeReservationFragment();
    }

    /**
     * Lets the presenter drop its state when the view goes; presenter must already exist, or the
     * error surfaces here uncaught.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cleanDetails();
    }

    /**
     * Clears the right icons; showTitleText may later replace the fixed title.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
        topBar.setTitle("Book TeeTime");
    }

    /**
     * Handles clicks from the adapter's rows and the global golfer buttons. Row views carry their
     * MultiReservationViewable as the tag, so each case casts the tag and passes it, or one of its
     * indexes, to the presenter. A wrong or missing tag throws, the exception is printed, and
     * nothing changes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The row's own reservation index, unlike the header button, which passes
            // LAST_PLAY_ALL.
            case R.id.btnIndividualLastPlay:
                try {
                    presenter.handleLastReservations(((MultiReservationViewable) v.getTag()).getReservationIndex());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Row views may use these ids too; the click is sent to the parent row found through
            // getParentIndex, and false marks it as a per-row add.
            case R.id.txtSelectPlayers:
            case R.id.imgAddGuests:
                try {
                    MultiReservationViewable reservationViewable = (MultiReservationViewable) v.getTag();
                    MultiReservationViewable parentViewable = reservationViewables.get(reservationViewable.getParentIndex());
                    if (reservationViewable != null) {
                        presenter.manageAddPlayers(false, parentViewable.getReservationIndex());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Removes the whole reservation that the tapped row belongs to.
            case R.id.imgCross:
                try {
                    MultiReservationViewable reservationViewable = (MultiReservationViewable) v.getTag();
                    if (reservationViewable != null) {
                        presenter.deleteReservation(reservationViewable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // These two cases handle row hole buttons with the same ids; the screen's own hole
            // buttons get anonymous listeners in setEventListeners instead.
            case R.id.txtHole18:
                try {
                    MultiReservationViewable reservationViewable = (MultiReservationViewable) v.getTag();
                    if (reservationViewable != null) {
                        presenter.handleHolesIndividual(HOLES_18, reservationViewable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txtHole9:
                try {
                    MultiReservationViewable reservationViewable = (MultiReservationViewable) v.getTag();
                    if (reservationViewable != null) {
                        presenter.handleHolesIndividual(HOLES_9, reservationViewable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The boolean is true for the 9-hole button and false for the 18-hole one;
            // onCheckedChanged passes the checkbox state to the same presenter call.
            case R.id.txtHole18Individual:
                try {
                    presenter.manageIndividualHoles((MultiReservationViewable) v.getTag(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.txtHole9Individual:
                try {
                    presenter.manageIndividualHoles((MultiReservationViewable) v.getTag(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Gets the whole list and the tapped player row so the presenter can remove that
            // player from the shared list.
            case R.id.imgDeletePlayer:
                try {
                    presenter.deletePlayerTeeTime(reservationViewables, (MultiReservationViewable) v.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.linLottery:
                try {
                    MultiReservationViewable reservationViewable = (MultiReservationViewable) v.getTag();

                    if (reservationViewable != null) {
                        presenter.manageLotteryIndividual(reservationViewable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnTbd:
                try {
                    presenter.handleTbd((MultiReservationViewable) v.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txtLblAddResources:
                try {
                    presenter.handleResourcesPicker((MultiReservationViewable) v.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Converts the button id to a position 0 to 7, then picks a path by the tag's type.
            // showDefaultNoOfGolfer tags the global buttons with an Integer, so tapping txtPlayer3
            // there gives onGlobalGolfer(2, 2). A row button tagged with its
            // MultiReservationViewable goes to onSelectGolfer(row, 2).
            case R.id.txtPlayer1:
            case R.id.txtPlayer2:
            case R.id.txtPlayer3:
            case R.id.txtPlayer4:
            case R.id.txtPlayer5:
            case R.id.txtPlayer6:
            case R.id.txtPlayer7:
            case R.id.txtPlayer8:
                try {
                    switch (v.getId()) {
                        case R.id.txtPlayer1:
                            playerNo = 0;
                            break;
                        case R.id.txtPlayer2:
                            playerNo = 1;
                            break;
                        case R.id.txtPlayer3:
                            playerNo = 2;
                            break;
                        case R.id.txtPlayer4:
                            playerNo = 3;
                            break;
                        case R.id.txtPlayer5:
                            playerNo = 4;
                            break;
                        case R.id.txtPlayer6:
                            playerNo = 5;
                            break;
                        case R.id.txtPlayer7:
                            playerNo = 6;
                            break;
                        case R.id.txtPlayer8:
                            playerNo = 7;
                            break;
                    }
                    if (v.getTag() instanceof MultiReservationViewable) {
                        presenter.onSelectGolfer((MultiReservationViewable) v.getTag(), playerNo);
                    } else {
                        presenter.onGlobalGolfer((int) v.getTag(), playerNo);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds the presenter with the activity's shared booking holder and the edit flag read from
     * the arguments, then starts the edit or the new-booking path on that same holder.
     */
    @Override
    public void initPresenters() {
        presenter = new TeeTimePOpsImpl(getMainActivity(), getMainActivity().bookTeeTimeDataHolder, getMemberId(), this, getMember(), editReservation);
        if (editReservation) {
            presenter.manageEditReservation(getMainActivity().bookTeeTimeDataHolder);
        } else {
            presenter.manageNewReservation(getMainActivity().bookTeeTimeDataHolder);
        }
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    /**
     * The presenter's plain messages use the info dialog with no callback.
     */
    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    public ConciergeReservation getConciergeReservation() {
        return conciergeReservation;
    }

    public void setConciergeReservation(ConciergeReservation conciergeReservation) {
        this.conciergeReservation = conciergeReservation;
    }

    /**
     * 1 means edit mode; 2 is the default when no KEY_FROM argument was given.
     */
    public int getNavigationFrom() {
        return navigationFrom;
    }

    public void setNavigationFrom(int navigationFrom) {
        this.navigationFrom = navigationFrom;
    }

    /**
     * Two-button dialog with an empty title and Cancel/Ok labels; null and then the callback are
     * passed as the two button handlers.
     */
    @Override
    public void showInformationDialog(String message, OnItemClickCallback callback) {
        try {
            showInfoDialog("", message, "Cancel", "Ok", null, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-button variant; cancelReservation uses it to show a result and then call navigateBack.
     */
    @Override
    public void showInformationDialogWithSingleButton(String message, OnItemClickCallback callback) {
        try {
            showInfoDialog(message, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enabling or disabling the comment box leaves its text alone, so the presenter's copy of the
     * note stays as it is.
     */
    @Override
    public void enableCommentsBox() {
        try {
            txtComments.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disableCommentBox() {
        try {
            txtComments.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also turned off while the lottery popup is open; the popup's dismiss listener turns it back
     * on.
     */
    @Override
    public void enableReserveButton() {
        try {
            txtBookNow.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disableReserveButton() {
        try {
            txtBookNow.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills the shared list in place rather than replacing it, so the adapter's reference stays
     * valid. The same list is then handed back to the presenter. The argument must be a different
     * list from this fragment's own, because the shared list is cleared before the copy.
     */
    @Override
    public void showMultiReservations(ArrayList<MultiReservationViewable> reservationViewables) {
        try {
            if (getReservationViewables() != null) {
                getReservationViewables().clear();
            }
            getReservationViewables().addAll(reservationViewables);
            presenter.setReservationViewables(getReservationViewables());
            teeTimeReservationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws every row; refreshGolfersAt and refreshGolfersRange redraw fewer.
     */
    @Override
    public void refreshGolfers() {
        try {
            teeTimeReservationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshGolfersAt(int index) {
        try {
            teeTimeReservationAdapter.notifyItemChanged(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both ends are inclusive: from 2 to 5 gives notifyItemRangeChanged(2, 4).
     */
    @Override
    public void refreshGolfersRange(int fromIndex, int toIndex) {
        try {
            teeTimeReservationAdapter.notifyItemRangeChanged(fromIndex, toIndex - fromIndex + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCommentsLabel(String label) {
        try {
            txtLblComments.setText(label);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCourseName(String courseName) {
        try {
            txtLbGolfCourse.setText(courseName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCourseTimingInfo(String date) {
        try {
            txtCourseTimingInfo.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides buttons at positions defaultNoOfPlayers through 7, shows the rest and fills the
     * selected one. With 4 players and selection 1, buttons 5 to 8 are hidden and button 2 is
     * filled. Each shown button is tagged with its Integer position, which sends its taps to
     * onGlobalGolfer. A count above 8 fails at position 8 with a caught exception after the first
     * eight are shown.
     */
    @Override
    public void showDefaultNoOfGolfer(int defaultNoOfPlayers, int selectedPlayerIndex) {
        try {
            for (int i = defaultNoOfPlayers; i < 8; i++) {
                TextView view = players.get(i);
                view.setVisibility(View.GONE);
            }
            for (int i = 0; i < defaultNoOfPlayers; i++) {
                TextView view = players.get(i);
                view.setVisibility(View.VISIBLE);
                if (i == selectedPlayerIndex) {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteFilled);
                } else {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteUnFilled);
                }
                view.setTag(i);
                view.setOnClickListener(TeeTimeReservationFragment.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only repaints the fill; visibility, tags and listeners stay as showDefaultNoOfGolfer left
     * them.
     */
    @Override
    public void showOnGlobalGolferSelected(int defaultNoOfPlayers, int selectedPlayerIndex) {
        try {
            for (int i = 0; i < defaultNoOfPlayers; i++) {
                if (i == selectedPlayerIndex) {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteFilled);
                } else {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteUnFilled);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each course name gets " Course" appended, so "North" becomes "North Course".
     */
    @Override
    public void showCrossOver(String course1, String course2) {
        try {
            linCrossOver.setVisibility(View.VISIBLE);
            txtHoles1To9.setText(course1 + " Course");
            txtHoles1To18.setText(course2 + " Course");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideCrossOver() {
        try {
            linCrossOver.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show18Holes() {
        try {
            txtHole18.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show9Holes() {
        txtHole9.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide18Holes() {
        try {
            txtHole18.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hide9Holes() {
        try {
            txtHole9.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The hole count last marked by the presenter through mark9Holes or mark18Holes.
     */
    private int selectedHoles;

    /**
     * Records the count and swaps the filled and unfilled shapes between the two hole buttons;
     * mark18Holes does the reverse.
     */
    @Override
    public void mark9Holes(int selectedHoles) {
        try {
            this.selectedHoles = selectedHoles;
            setBackgroundDrawable(txtHole9, shapeWhiteFilled, true);
            setBackgroundDrawable(txtHole18, shapeWhiteUnFilled, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void mark18Holes(int selectedHoles) {
        try {
            this.selectedHoles = selectedHoles;
            setBackgroundDrawable(txtHole18, shapeWhiteFilled, false);
            setBackgroundDrawable(txtHole9, shapeWhiteUnFilled, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drawn only while showingTime is true, so no countdown appears while a child screen is in
     * front.
     */
    @Override
    public void showCountDownTimer(String time) {
        try {
            if (isShowingTime()) {
                getCustomTopBar().showCountDownTimer(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes back through the base fragment's onBackPressed; cancelReservation uses it after a final
     * message.
     */
    @Override
    public void navigateBack() {
        try {
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null or empty array. Otherwise it switches the shared picker to resource
     * mode, so the choice comes back through onValueReceived and updates resourcesIndex.
     */
    @Override
    public void showResourcesPicker(String resources[]) {
        try {
            if (resources != null && resources.length > 0) {
                nextGenPicker.setType(PICKER_RESOURCES);
                if (resourcesIndex == 0) {
                    nextGenPicker.setValues(resources);
                } else {
                    if (resourcesIndex < resources.length) {
                        nextGenPicker.setValues(resources);
                    } else {
                        nextGenPicker.setValuesWithIndex(resources, resourcesIndex);
                    }
                }
                nextGenPicker.showPicker();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preselects index when it falls inside the array, for example index 1 of three items; an
     * index of 5 against three items shows the list with no preselection.
     */
    @Override
    public void showResourcesPicker(String[] resources, int index) {
        try {
            if (resources != null && resources.length > 0) {
                nextGenPicker.setType(PICKER_RESOURCES);
                if (index < resources.length) {
                    nextGenPicker.setValuesWithIndex(resources, index);
                } else {
                    nextGenPicker.setValues(resources);
                }
                nextGenPicker.showPicker();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both dialog helpers pass straight to the activity, which owns the dialog layout and button
     * wiring.
     */
    @Override
    public void showInfoDialogWithCallBack(String title, String message, String leftBtnText, String rightBtnText, OnItemClickCallback leftOnClickListener, OnItemClickCallback rightOnClickListener, OnItemClickCallback crossListener) {
        getMainActivity().showDialog(title, message, leftBtnText, rightBtnText, leftOnClickListener, rightOnClickListener, crossListener);
    }

    @Override
    public void showDialogWithSingleCallBack(String message, String okMessage, String cancelMessage, OnItemClickCallback callback) {
        getMainActivity().showDialog(message, okMessage, cancelMessage, callback);
    }

    /**
     * Leaves this screen first, stops the countdown, then opens chat sharing for the reservation's
     * id.
     */
    @Override
    public void share(ConciergeReservation conciergeReservation) {
        try {
            onBackPressed();
            setShowingTime(false);
            replaceFragment(ChatShareFragment.newInstance(new EventChat(0, conciergeReservation.getReservationId()), 21));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the row index and global flag that onReceived needs, then builds the member-search
     * arguments. The search gets the current members, a copy of the properties changed for lottery
     * mode, the reservation wrapper, the invitation ids and the TBD restriction, and opens with
     * this fragment as its target. The countdown stops while search is open.
     */
    @Override
    public void addTeeTimePlayers(int maxPlayers, ArrayList<Member> members, int reservationIndex, TeeTimeProperties teeTimeProperties, ReservationTeeTimeExtended reservationTeeTime, boolean globalAdd) {
        try {
            this.reservationIndex = reservationIndex;
            this.globalAdd = globalAdd;
            Bundle bundle = new Bundle();
            bundle.putInt("no_of_members", maxPlayers);
            try {
                // The first member loses delete rights when an owner is required, or when the user
                // doesn't own the reservation. With an empty list the second case throws; the
                // inner catch keeps the rest of the method running.
                if ((members.size() > 0 && !teeTimeProperties.isAllowReservationWithoutOwner()) || !reservationTeeTime.isReservationOwner()) {

                    members.get(0).setDeleteAble(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Normalises placeholder names: "TBD 2" becomes "TBD", so the search screen sees one
            // label.
            for (Member member : members) {
                if (member.getDisplayName() != null && member.getDisplayName().contains("TBD")) {
                    member.setDisplayName("TBD");
                }
            }

            bundle.putString("KEY_MEMBER", gson.toJson(members));
            // A JSON round trip makes a separate copy, so the lottery overrides below never reach
            // the properties the presenter holds.
            TeeTimeProperties teeTimeProperty = gson.fromJson(gson.toJson(teeTimeProperties),
                    TeeTimeProperties.class);
            // While the lottery block is visible, lottery rules replace booking rules in the copy:
            // the lottery mandatory flag is used, and an empty-rows setting of 2 becomes 3.
            if (linLottery != null && linLottery.getVisibility() == View.VISIBLE) {
                teeTimeProperty.setMemberOrGuestMandatoryForReservation(teeTimeProperty.isMemberOrGuestMandatoryForLotteryRequest());
                if (teeTimeProperty.getMakeEmptyRowsAdditionalGuestOrRemoveRows() == 2) {
                    teeTimeProperty.setMakeEmptyRowsTBDorAdditionalGuestOnline(3);
                } else {
                    teeTimeProperty.setMakeEmptyRowsTBDorAdditionalGuestOnline(teeTimeProperty.getMakeEmptyRowsAdditionalGuestOrRemoveRows());
                }
            }
            bundle.putString("key_tee_time_properties", gson.toJson(teeTimeProperty));
            bundle.putSerializable("teetime_reservation", new ReservationTeeTimeMemberSearchMultiReservation(reservationTeeTime, "", 20, 0));
            if (tdbReservation) {
                bundle.putBoolean("KEY_FROM", true);
            } else {
                bundle.putBoolean("KEY_FROM", false);
            }
            // The TBD check reads the original properties, not the lottery copy; only an
            // empty-rows setting of 2 with a date the presenter reports as restricted sets the
            // flag. The course date is parsed as MM/dd/yyyy.
            if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2) {
                Date date = Utilities.getDateFromCustomFormat(getMainActivity().bookTeeTimeDataHolder.getCourseViewTeeTime().getDate(), "MM/dd/yyyy");
                if (presenter.tbdRestricted(teeTimeProperties, date)) {
                    restrictedTBD = true;
                } else {
                    restrictedTBD = false;
                }
            } else {
                restrictedTBD = false;
            }
            GeneralBuddiesSearchFragmentMulti memberSearchFragment = new GeneralBuddiesSearchFragmentMulti();
            memberSearchFragment.setTargetFragment(this, 3);
            // With no result yet, invitations is null and gson writes the JSON literal null.
            bundle.putString("invitation_ids", gson.toJson(invitations));
            bundle.putBoolean("restricted_tbd", restrictedTBD);
            memberSearchFragment.setArguments(bundle);
            replaceFragment(memberSearchFragment);
            getCustomTopBar().hideRightIcon();
            setShowingTime(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the shared list, so the adapter and the presenter both see no rows.
     */
    @Override
    public void clearPlayers() {
        try {
            getReservationViewables().clear();
            teeTimeReservationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the instance shared with the adapter and the presenter.
     */
    public ArrayList<MultiReservationViewable> getReservationViewables() {
        return reservationViewables;
    }

    /**
     * Only replaces this fragment's reference; the adapter keeps the list given to it in
     * initViews.
     */
    public void setReservationViewables(ArrayList<MultiReservationViewable> reservationViewables) {
        this.reservationViewables = reservationViewables;
    }

    /**
     * The general-settings switch controls the caddy request; any other row checkbox with this
     * listener toggles that row's hole choice by its checked state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (buttonView.getId() == R.id.switchGeneralSettings) {
                presenter.manageCaddyRequired((MultiReservationViewable) buttonView.getTag(), isChecked);
            } else {
                presenter.manageIndividualHoles((MultiReservationViewable) buttonView.getTag(), isChecked);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fragment's own TextWatcher methods do nothing; the comment box uses the watcher added in
     * setEventListeners.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public int getSelectedHoles() {
        return selectedHoles;
    }

    public void setSelectedHoles(int selectedHoles) {
        this.selectedHoles = selectedHoles;
    }

    /**
     * Scrolling to a value and tapping one are handled the same way.
     */
    @Override
    public void onValueChangedListener(int index, String value, int type) {
        onValueReceived(index, value, type);
    }

    @Override
    public void onClickListener(int index, String value, int type) {
        onValueReceived(index, value, type);
    }

    /**
     * Sends a picker choice by the picker's current type, ignoring null values. A resource choice
     * updates resourcesIndex before reaching the presenter. Earliest and latest choices only
     * change the popup's text, and the presenter reads that text when Done is pressed. Only the
     * popup's own listeners set those two types, so the popup's text views exist when such a value
     * arrives.
     */
    private void onValueReceived(int index, String value, int type) {
        switch (type) {
            case PICKER_RESOURCES:
                if (value != null) {
                    resourcesIndex = index;
                    presenter.manageResourcePicker(index, value);
                }
                break;
            case PICKER_EARLIEST:
                if (value != null) {
                    txtEarliestTime.setText(value);
                }
                break;
            case PICKER_LATEST:
                if (value != null) {
                    txtLatestTime.setText(value);
                }
                break;

        }
    }

    /**
     * Picker show and hide events need no handling here.
     */
    @Override
    public void onShowPicker(int pickerId) {

    }

    @Override
    public void onHidePicker(int pickerId) {

    }

    /**
     * Read by showCountDownTimer; child-screen launches set it false.
     */
    public boolean isShowingTime() {
        return showingTime;
    }

    public void setShowingTime(boolean showingTime) {
        this.showingTime = showingTime;
    }

    /**
     * Results from member search. Type 3 carries the chosen players, sent with the row index and
     * global flag saved in addTeeTimePlayers. Any other type carries invitation ids, kept for the
     * next search and given to the presenter. The casts are unchecked, so a wrong payload throws
     * and is only printed.
     */
    @Override
    public void onReceived(Object object, int type) {
        try {
            if (type == 3) {
                presenter.onPlayersReceived((ArrayList<MemberBuddy>) object, reservationIndex, globalAdd);
            } else {
                invitations = (ArrayList<Integer>) object;
                presenter.setInvitationIds(invitations);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows nothing for a null list. The past reservations go to the dialog as JSON, and the one
     * the user picks is sent to callBack with type 0.
     */
    @Override
    public void showTeeTimeLastReservationsDialog(ArrayList<ReservationTeeTimeExtended> lastReservations, OnReceivedCallBack callBack) {
        try {
            if (lastReservations != null) {
                TeeTimeLastReservationsDialog teeTimeLastReservationsDialog = new TeeTimeLastReservationsDialog();
                Bundle args = new Bundle();
                args.putString("key_players_list", gson.toJson(lastReservations));
                teeTimeLastReservationsDialog.setArguments(args);
                teeTimeLastReservationsDialog.setCallback(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        ReservationTeeTimeExtended reservationTeeTime = (ReservationTeeTimeExtended) object;
                        if (callBack != null) {
                            int players = reservationTeeTime.getPlayers().size();
                            callBack.onReceived(reservationTeeTime, 0);
                        }
                    }
                });
                teeTimeLastReservationsDialog.show(getActivity().getSupportFragmentManager(), teeTimeLastReservationsDialog.getClass().getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the lottery block; addTeeTimePlayers checks its visibility to choose between lottery
     * and booking rules.
     */
    @Override
    public void hideLottery() {
        try {
            linLottery.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLastPlayButton() {
        try {
            linH2SelectLastPlay.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setReserveNowText(String reserveNowText) {
        try {
            txtBookNow.setText(reserveNowText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting the text also fires the comment watcher, which copies the note back to the
     * presenter.
     */
    @Override
    public void showReservationNote(String reservationNote) {
        try {
            txtComments.setText(reservationNote);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTitleText(String title) {
        try {
            getCustomTopBar().setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reveals the lottery block through the base class's expand animation.
     */
    @Override
    public void showLotteryView() {
        try {
            expand(linLottery);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLotteryTimings(String lotteryTimings) {
        try {
            txtLottery.setText(lotteryTimings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the lottery times, then builds the lottery popup only if none exists, so a second
     * call while one is open only updates lotteryTime. The booking button is off while the popup
     * is open. Each time label toggles the shared picker in its own mode, and Done passes both
     * chosen times and the global flag to the presenter. Closing by any route runs the dismiss
     * listener, which enables booking again and clears the popup so the next call builds a new
     * one.
     */
    @Override
    public void showEarliestAndLatestDialog(LotteryTime lotteryTime, int reservationIndex, boolean globalRequest, String earliestTime, String lastTime) {
        try {
            setLotteryTime(lotteryTime);
            if (popUpEarliestAndLatest == null) {
                txtBookNow.setEnabled(false);
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View morePopUp = inflater.inflate(R.layout.pop_up_earliest_and_latest, null);
                // The popup takes the lottery label's width and its content's height.
                popUpEarliestAndLatest = new PopupWindow(morePopUp, txtLottery.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout linBackground = (LinearLayout) morePopUp.findViewById(R.id.linTopPopUpH1);
                TextView txtBookTeeTimeLabel = (TextView) morePopUp.findViewById(R.id.txtBookTeeTimeLable);
                TextView txtLblEarliestTime = (TextView) morePopUp.findViewById(R.id.txtLblEarliestTime);
                txtEarliestTime = (TextView) morePopUp.findViewById(R.id.txtEarliestTime);
                TextView txtLblLatestTime = (TextView) morePopUp.findViewById(R.id.txtLblLatestTime);
                txtLatestTime = (TextView) morePopUp.findViewById(R.id.txtLatestTime);
                Button btnDone = (Button) morePopUp.findViewById(R.id.btnDone);
                Drawable imgDownArrow = Utilities.getDrawableForViews(getActivity(), R.drawable.ic_down_arrow);
                themeManager.getColoredDrawable(imgDownArrow, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                ImageView imgDismiss = (ImageView) morePopUp.findViewById(R.id.imgDismiss);
                imgDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissPopUpEarliestAndLatest();
                    }
                });
                // A time is shown only when its list exists; otherwise the label stays empty and
                // Done refuses to continue.
                if (getLotteryTime() != null) {
                    if (getLotteryTime().getEarliestTimings() != null) {
                        txtEarliestTime.setText(earliestTime);
                    }
                    if (getLotteryTime().getLatestTimings() != null) {
                        txtLatestTime.setText(lastTime);
                    }
                }
                txtEarliestTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A second tap while the picker is already in earliest mode hides it
                        // instead of rebuilding it.
                        if (nextGenPicker.getType() == PICKER_EARLIEST) {
                            nextGenPicker.hidePicker();
                        } else {
                            if (getLotteryTime() != null && getLotteryTime().getEarliestTimings() != null && !getLotteryTime().getEarliestTimings().isEmpty()) {
                                nextGenPicker.setType(PICKER_EARLIEST);
                                String values[] = new String[getLotteryTime().getEarliestTimings().size()];
                                for (int i = 0; i < getLotteryTime().getEarliestTimings().size(); i++) {
                                    values[i] = getLotteryTime().getEarliestTimings().get(i);
                                }
                                // indexOf gives -1 when the current value is not in the list, for
                                // example when it was empty at first.
                                nextGenPicker.setValuesWithIndex(values, getLotteryTime().getEarliestTimings().indexOf(earliestTime));
                                nextGenPicker.showPicker();
                            }
                        }
                    }
                });
                txtLatestTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (nextGenPicker.getType() == PICKER_LATEST) {
                            nextGenPicker.hidePicker();
                        } else {
                            if (getLotteryTime() != null && getLotteryTime().getLatestTimings() != null && !getLotteryTime().getLatestTimings().isEmpty()) {
                                nextGenPicker.setType(PICKER_LATEST);
                                String values[] = new String[getLotteryTime().getLatestTimings().size()];
                                for (int i = 0; i < getLotteryTime().getLatestTimings().size(); i++) {
                                    values[i] = getLotteryTime().getLatestTimings().get(i);
                                }
                                nextGenPicker.setValuesWithIndex(values, getLotteryTime().getLatestTimings().indexOf(lastTime));
                                nextGenPicker.showPicker();
                            }
                        }
                    }
                });
                btnDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both times must be non-empty; the earliest time is checked first, so
                        // with both empty only its message appears.
                        if (getText(txtEarliestTime).equalsIgnoreCase("")) {
                            showInfoDialog(getString(R.string.str_select_earliest_time));
                        } else if (getText(txtLatestTime).equalsIgnoreCase("")) {
                            showInfoDialog(getString(R.string.str_select_latest_time));
                        } else {
                            popUpEarliestAndLatest.dismiss();
                            presenter.handleEarliestAndLatestTimings(getText(txtEarliestTime), getText(txtLatestTime), globalRequest);
                        }
                    }
                });
                themeManager.setShapeBackgroundColor(linBackground.getBackground(), theme.getPalette().getPrimaryColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(linBackground.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.applyIconsColorFilter(imgDismiss, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                themeManager.applyH2TextStyle(txtLblEarliestTime);
                themeManager.applyH2TextStyle(txtLblLatestTime);
                themeManager.applySecondaryColor(txtLblEarliestTime);
                themeManager.applySecondaryColor(txtLblLatestTime);
                themeManager.applyPrimaryFontColor(txtEarliestTime);
                themeManager.applyPrimaryFontColor(txtLatestTime);
                themeManager.applyPrimaryFontColor(txtBookTeeTimeLabel);
                popUpEarliestAndLatest.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // Not focusable and not closed by outside touches, so only the cross, Done or
                // dismissPopUpEarliestAndLatest close it.
                popUpEarliestAndLatest.setOutsideTouchable(false);
                popUpEarliestAndLatest.setFocusable(false);
                popUpEarliestAndLatest.update();
                popUpEarliestAndLatest.showAtLocation(view, Gravity.CENTER, 0, 0);
                popUpEarliestAndLatest.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        txtBookNow.setEnabled(true);
                        dismissPopUpEarliestAndLatest();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the global flag for onLotteryTimingsReceived, then opens lottery timing selection with
     * the lottery time and slot as JSON, targeting this fragment. The timings list is optional and
     * left out when null.
     */
    @Override
    public void navigateToAlternateTimings(ArrayList<LotteryTimeModel> timings, LotteryTime lotteryTime, TimeSlotTeeTime timeSlotTeeTime, boolean globalAdd) {
        try {
            this.globalAdd = globalAdd;
            Bundle bundle = new Bundle();
            bundle.putString("key_lottery_time", gson.toJson(lotteryTime));
            bundle.putString("key_time_slot_tee_time", gson.toJson(timeSlotTeeTime));
            if (timings != null) {
                bundle.putString("key_lottery_timings", gson.toJson(timings));
            }
            LotteryTimeFragment lotteryTimeFragment = new LotteryTimeFragment();
            lotteryTimeFragment.setTargetFragment(this, 0);
            lotteryTimeFragment.setArguments(bundle);
            replaceFragment(lotteryTimeFragment);
            setShowingTime(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the golfer-count header, which the layout may start hidden.
     */
    @Override
    public void showNoOfGolfers() {
        try {
            linH2Golfers.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLinkGroupView() {
        try {
            expand(linLinkBreak);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The box is checked before this call attaches its listener, so that first check is not
     * reported to the presenter.
     */
    @Override
    public void showLinkGroup() {
        try {
            expand(checkLinkGroups);
            checkLinkGroups.setChecked(true);
            checkLinkGroups.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    presenter.handleLinkGroup(isChecked);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If showBreakLink attached its listener earlier and the box was checked, unchecking it here
     * reports false to the presenter.
     */
    @Override
    public void hideBreakLink() {
        try {
            collapse(checkBreakLinkAllow);
            checkBreakLinkAllow.setChecked(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts unchecked, then sends each later change to the presenter's break-link handling.
     */
    @Override
    public void showBreakLink() {
        try {
            expand(checkBreakLinkAllow);
            checkBreakLinkAllow.setChecked(false);
            checkBreakLinkAllow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    presenter.handleBreakLink(isChecked);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An index with no button, outside 0 to 7, is ignored.
     */
    @Override
    public void disablePlayer(int index) {
        try {
            if (players.get(index) != null) {
                players.get(index).setEnabled(false);
                applyDisabledPlayersTheme(players.get(index));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the first playersSize - 1 buttons: for 3, buttons 1 and 2 disappear and 3 becomes the
     * smallest choice. A size of 0 or less changes nothing.
     */
    @Override
    public void showMemberMinimumRule(int playersSize) {
        if (playersSize > 0) {
            try {
                for (int i = 0; i < playersSize - 1; i++) {
                    players.get(i).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing for a null reservation. Otherwise it creates the ConciergeManager that
     * cancelReservation needs and picks a dialog on each tap. With a reason popup and partial
     * cancel, the two-action dialog shows the reason field. With a reason popup only, the reason
     * dialog is used. With partial cancel only, the two-action dialog has no field. With neither,
     * a plain yes/no dialog is used.
     */
    @Override
    public void showCancelReservationButton(ConciergeReservation conciergeReservation) {
        if (conciergeReservation != null) {
            try {
                conciergeManager = new ConciergeManager(getActivity());
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (conciergeReservation.isShowCancelReasonPopup()) {
                            if (conciergeReservation.isAllowPartialCancelReservation()) {
                                showWarningWithEditTextForMe(conciergeReservation, true);
                            } else {
                                showWarningWithEditText(conciergeReservation);
                            }
                        } else {
                            if (conciergeReservation.isAllowPartialCancelReservation()) {
                                showWarningWithEditTextForMe(conciergeReservation, false);
                            } else {
                                showDialog(conciergeReservation);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Read-only mode: the booking and cancel buttons become invisible but keep their space, and
     * all eight golfer buttons are disabled whether or not they are shown.
     */
    @Override
    public void showDisabledView() {
        try {
            txtHole9.setEnabled(false);
            txtHole18.setEnabled(false);
            btnLastReservations.setEnabled(false);
            imgAddGuests.setEnabled(false);
            txtComments.setEnabled(false);
            txtBookNow.setVisibility(View.INVISIBLE);
            btnCancel.setVisibility(View.INVISIBLE);
            for (int i = 0; i < players.size(); i++) {
                players.get(i).setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the global golfer buttons and their holes label; rows keep their own controls.
     */
    @Override
    public void hideGlobalGolfers() {
        try {
            linAllGolfers.setVisibility(View.GONE);
            txtLableSelectHoles.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showReservationButton() {
        try {
            txtBookNow.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideReserveButton() {
        try {
            txtBookNow.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCancellationButton() {
        try {
            btnCancel.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored header's client id is what clearClientId releases on pause.
     */
    @Override
    public void loadSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        try {
            setSheetRequestHeader(sheetRequestHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Several view callbacks have no effect on this screen.
     */
    @Override
    public void showWholeView() {

    }

    @Override
    public void hideHoleView() {

    }

    @Override
    public void showDate(String date) {

    }

    @Override
    public void showMemberSearch() {

    }

    @Override
    public void hideMemberSearch() {

    }

    @Override
    public void loadReservations(ArrayList<ReservationTeeTimeExtended> reservations) {

    }

    @Override
    public void hideKeyBoard() {

    }

    @Override
    public void editExternalMember(MemberBuddy member) {
        new RuntimeException("Jim I am dead");
    }

    @Override
    public void loadGroupInformations(ArrayList<ArrayList<Integer>> groupIds, boolean groupBlockSlot) {
        new RuntimeException("Jim I am dead, Sorry");
    }

    @Override
    public void loadGuestSearched(ArrayList<MemberBuddy> memberGuests) {
        new RuntimeException("Jim I am dead, Sorry");
    }

    @Override
    public void setMembersLoaded(boolean membersLoaded) {
        new RuntimeException("Jim I am dead, Sorry");
    }

    /**
     * Runs only when calendar sync is enabled in preferences; it downloads the member's file for
     * the configured client site.
     */
    @Override
    public void syncToCalendar() {
        if (getMainActivity().getPrefHelper().getSyncCalendarStatus()) {
            getMainActivity().downloadFile(getMemberId(), Configuration.getInstance().getClient().getSiteId(), true);
        }
    }

    /**
     * Yes/No cancel dialog with a reason field. When a reason is required, the hint gets an
     * asterisk: "Reason for cancellation*". Cancelling only goes ahead when the dialog returns a
     * String; No and the cross do nothing. The bundle keys, "reason_mendatory" included, are the
     * ones this dialog class is given.
     */
    private void showWarningWithEditText(final ConciergeReservation conciergeReservation) {
        GenericConfirmationDialogWithText warningDialog = new GenericConfirmationDialogWithText();
        Bundle args = new Bundle();
        args.putString("title", "Confirmation");
        args.putString("info", "Are you sure, You want to cancel " + conciergeReservation.getDisplayMessage());
        args.putString("cancel_info", "No");
        args.putString("okay_info", "Yes");
        args.putBoolean("reason_mendatory", conciergeReservation.isCancelReasonMandatory());
        StringBuilder stringBuilder = new StringBuilder("Reason for cancellation");
        if (conciergeReservation.isCancelReasonMandatory()) {
            stringBuilder.append("*");
        }
        args.putString("hint", stringBuilder.toString());
        warningDialog.setArguments(args);
        warningDialog.setCallBack(new OnClickListenerWithData() {
            @Override
            public void onOkayPressed(Object object) {
                if (object != null && object instanceof String) {
                    conciergeReservation.setCancelReservationText((String) object);
                    cancelReservation(conciergeReservation);
                }
            }

            @Override
            public void onCancelledPressed() {

            }

            @Override
            public void onCrossClicked() {

            }
        });
        warningDialog.show(getActivity().getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
    }

    /**
     * Plain yes/no confirmation; Yes cancels straight away with no reason text.
     */
    public void showDialog(final ConciergeReservation conciergeReservation) {
        GenericConfirmationDialog warningDialog = new GenericConfirmationDialog();
        Bundle args = new Bundle();
        args.putString("title", "Confirmation");
        args.putString("info", "Are you sure, You want to cancel " + conciergeReservation.getDisplayMessage());
        args.putString("cancel_info", "No");
        args.putString("okay_info", "Yes");
        warningDialog.setArguments(args);
        warningDialog.setCallBack(new OnClickListener() {
            @Override
            public void onOkayPressed() {
                cancelReservation(conciergeReservation);
            }

            @Override
            public void onCancelledPressed() {

            }

            @Override
            public void onCrossClicked() {

            }
        });
        warningDialog.show(getActivity().getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
    }

    /**
     * Two-action cancel dialog. onOkayPressed cancels with the reason text only. onOkay1Pressed
     * also sets the delete-for-me flag before cancelling. Both act only on a String result.
     * show_field comes from whether a reason popup is configured, and the everyone option from the
     * reservation's own flag.
     */
    private void showWarningWithEditTextForMe(final ConciergeReservation conciergeReservation, boolean showField) {
        GenericConfirmationDialogWithText warningDialog = new GenericConfirmationDialogWithText();
        Bundle args = new Bundle();
        args.putString("title", "Confirmation");
        args.putString("info", "Are you sure, You want to cancel " + conciergeReservation.getDisplayMessage());
        args.putString("cancel_info", "Remove Myself");
        args.putString("okay_info", "Cancel Whole Reservation");
        args.putBoolean("reason_mendatory", conciergeReservation.isCancelReasonMandatory());
        args.putBoolean("delete_for_me_enabled", true);
        args.putBoolean("show_field", showField);
        args.putBoolean("show_field_delete_for_every_one", conciergeReservation.isDeleteForEveryOneEnabled());
        StringBuilder stringBuilder = new StringBuilder("Reason for cancellation");
        if (conciergeReservation.isCancelReasonMandatory()) {
            stringBuilder.append("*");
        }
        args.putString("hint", stringBuilder.toString());
        warningDialog.setArguments(args);
        warningDialog.setCallBackExtended(new OnClickListenerWithDataExtended() {
            @Override
            public void onOkayPressed(Object object) {
                if (object != null && object instanceof String) {
                    conciergeReservation.setCancelReservationText((String) object);
                    cancelReservation(conciergeReservation);
                }
            }

            @Override
            public void onOkay1Pressed(Object object) {
                if (object != null && object instanceof String) {
                    conciergeReservation.setCancelReservationText((String) object);
                    conciergeReservation.setDeleteForMeEnabled(true);
                    cancelReservation(conciergeReservation);
                }
            }

            @Override
            public void onCancelledPressed() {

            }

            @Override
            public void onCrossClicked() {

            }
        });
        warningDialog.show(getActivity().getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
    }

    /**
     * Sends the cancellation and handles the reply after hiding the loader. An invalid response
     * shows its message. Type 1 is a warning: the server messages are joined one per line, so
     * ["A","B"] becomes "A\nB\n". Yes sets ignoreWarning and resends the same object; No does
     * nothing. Type 2 shows the message and stays. A null conciergeManager, from a screen where
     * showCancelReservationButton never ran, makes the send throw, and the exception is only
     * printed.
     */
    private void cancelReservation(final ConciergeReservation conciergeReservation) {
        if (conciergeReservation != null) {
            try {
                showLoader();
                conciergeManager.cancelReservation(conciergeReservation, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        try {
                            if (response.isValid()) {
                                TeeSheetReservationResponse reservationResponse = (TeeSheetReservationResponse) response.getResponse();
                                if (reservationResponse != null) {
                                    if (reservationResponse.getMessageType() == 1) {
                                        String message = response.getResponseMessage();
                                        if (reservationResponse.getMessages() != null && !reservationResponse.getMessages().isEmpty()) {
                                            StringBuilder stringBuilder = new StringBuilder();
                                            for (String singleMessage : reservationResponse.getMessages()) {
                                                stringBuilder.append(singleMessage).append("\n");
                                            }
                                            message = stringBuilder.toString();
                                        }
                                        showInfoDialogWithCallBack("", message, "Yes", "No", new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                conciergeReservation.setIgnoreWarning(true);
                                                cancelReservation(conciergeReservation);
                                            }
                                        }, new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {

                                            }
                                        }, null);
                                    } else if (reservationResponse.getMessageType() == 2) {
                                        String message = response.getResponseMessage();
                                        if (reservationResponse.getMessages() != null && !reservationResponse.getMessages().isEmpty()) {
                                            StringBuilder stringBuilder = new StringBuilder();
                                            for (String singleMessage : reservationResponse.getMessages()) {
                                                stringBuilder.append(singleMessage).append("\n");
                                            }
                                            message = stringBuilder.toString();
                                        }
                                        showInfoDialog(message);
                                    } else {
                                        // For all types other than 1 and 2, the message is shown
                                        // with one button, and confirming leaves this screen.
                                        showInformationDialogWithSingleButton(reservationResponse.getMessage(), new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                navigateBack();
                                            }
                                        });
                                    }
                                } else {
                                    showInformationDialogWithSingleButton(reservationResponse.getMessage(), new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            navigateBack();
                                        }
                                    });
                                }

                            } else {
                                showInfoDialog(response.getResponseMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tints the button's background fill and its thin stroke with the theme's disabled font
     * colour.
     */
    private void applyDisabledPlayersTheme(TextView textView) {
        try {
            themeManager.setShapeBackgroundColor(textView.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
            themeManager.setShapeBackgroundColorEditTextSmallStroke(textView.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the popup if it is showing and drops the reference, so the next
     * showEarliestAndLatestDialog builds a new one; it also hides the shared picker. The popup's
     * dismiss listener calls it again, and that second pass finds the reference already cleared.
     */
    private void dismissPopUpEarliestAndLatest() {
        try {
            if (popUpEarliestAndLatest != null) {
                if (popUpEarliestAndLatest.isShowing()) {
                    popUpEarliestAndLatest.dismiss();
                }
                popUpEarliestAndLatest = null;
            }
            if (nextGenPicker != null) {
                nextGenPicker.hidePicker();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isEditReservation() {
        return editReservation;
    }

    public void setEditReservation(boolean editReservation) {
        this.editReservation = editReservation;
    }

    public LotteryTime getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(LotteryTime lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    /**
     * Null results are ignored; the global flag comes from the last navigateToAlternateTimings
     * call.
     */
    @Override
    public void onLotteryTimingsReceived(Object object) {
        if (object != null) {
            try {
                presenter.onLotteryTimingsReceived(object, globalAdd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start only arms the flag; any later start leaves this screen.
        if (!enableGoBack) {
            enableGoBack = true;
        } else {
            sendBackAfterHole();
        }
    }

    /**
     * Back navigation is posted 200 ms later on the current thread's looper, so it runs after the
     * start callback has returned.
     */
    private void sendBackAfterHole() {
        try {
            Handler uiHandler = new Handler();
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every pause, including each move to a child screen, so the client id is released
     * then too.
     */
    @Override
    public void onPause() {
        super.onPause();
        clearClientId();
    }

    /**
     * In edit mode the id is released without the null and positive checks that the other branch
     * uses, so a missing header there ends in a caught exception.
     */
    private void clearClientId() {
        try {
            if (getNavigationFrom() == 1) {
                getMainActivity().removeClient(getSheetRequestHeader().getClientId(), 21);
            } else {
                if (getSheetRequestHeader() != null && getSheetRequestHeader().getClientId() > 0) {
                    getMainActivity().removeClient(getSheetRequestHeader().getClientId(), 21);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isEnableGoBack() {
        return enableGoBack;
    }

    public void setEnableGoBack(boolean enableGoBack) {
        this.enableGoBack = enableGoBack;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    /**
     * Any touch-down on the scroll area hides the keyboard and the shared picker. Returning false
     * lets the scroll view still handle the touch.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Utilities.hideKeyboard(getActivity());
                if (nextGenPicker != null) {
                    nextGenPicker.hidePicker();
                }
                break;
        }
        return false;
    }

    /**
     * Slides the view vertically by its own height over 2000 ms. To expand, it shows the view at
     * once and moves it from -height to 0: from -120 to 0 for a 120-pixel view. To collapse, it
     * moves the view up by its height and sets it GONE when the animation ends. A view not yet
     * laid out has height 0 and does not move.
     */
    public void expandOrCollapse(final View v, boolean expand) {
        TranslateAnimation anim = null;
        if (expand) {
            anim = new TranslateAnimation(0.0f, 0.0f, -v.getHeight(), 0.0f);
            v.setVisibility(View.VISIBLE);
        } else {
            anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, -v.getHeight());
            Animation.AnimationListener collapselistener = new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    v.setVisibility(View.GONE);

                }
            };

            anim.setAnimationListener(collapselistener);
        }

        anim.setDuration(2000);
        anim.setInterpolator(new AccelerateInterpolator(0.5f));
        v.startAnimation(anim);
    }
}
