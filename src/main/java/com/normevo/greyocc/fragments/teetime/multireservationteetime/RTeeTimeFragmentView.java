/*
 * Renders the tee-time booking screen for one or more reservations and acts as the passive view
 * for a TeeTimePOpsImplV2 presenter. Construction inflates the layout, looks up the views, applies
 * the tee-sheet colours, then creates the presenter and has it load a new, edited or lottery
 * booking from mainActivity.bookTeeTimeDataHolder. The presenter drives the screen through the
 * many show/hide/refresh callbacks, and user input (taps, checkbox changes, picker values,
 * member-search results) is routed back to it. The row list in reservationViewables is one
 * instance shared by the RecyclerView adapter and the presenter. Screen-level signals (loaded,
 * back, refresh position, client id) go out as WebSocketEvent posts on the default EventBus. The
 * host is expected to call onStart, onPause and onDestroyView.
 */
package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.adapters.TeeTimeAdapter;
import com.normevo.greyocc.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.greyocc.callbacks.CallBackLotteryTimings;
import com.normevo.greyocc.callbacks.OnClickListenerWithData;
import com.normevo.greyocc.callbacks.OnClickListenerWithDataExtended;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPickerTeeTime;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.greyocc.customviews.nextgenpicker.NextGenPickerDefault;
import com.normevo.greyocc.customviews.teetimemembersearch.MemberSearchTeeTimeView;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.concierge.ConciergeManager;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.MemberSearchHolder;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.RefreshLocation;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.teetime.TeeSheetReservationResponse;
import com.normevo.greyocc.dao.teetime.TeeSlot;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.dialogs.GenericConfirmationDialog;
import com.normevo.greyocc.dialogs.GenericConfirmationDialogWithText;
import com.normevo.greyocc.dialogs.TeeTimeLastReservationsDialog;
import com.normevo.greyocc.fragments.buddy.share.ChatShareFragment;
import com.normevo.greyocc.fragments.teetime.lotterymvp.LotteryTimeFragment;
import com.normevo.greyocc.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.event.EventChat;
import com.normevo.greyocc.theme.Theme;
import com.normevo.greyocc.theme.ThemeManager;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RTeeTimeFragmentView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TeeTimeVOpsExtended,
        TextWatcher, CallbackNextGenPicker, OnReceivedCallBack, CallBackLotteryTimings, View.OnTouchListener {

    /**
     * Set in initRTeeTimeView and used for drawable lookups, keyboard hiding and string resources.
     * It is the inflating context, not necessarily mainActivity.
     */
    private Context context;
    /**
     * Passed to presenter.handleLastReservations by the screen-wide last-reservations button.
     * Per-row buttons pass that row's reservation index instead, so this value marks "all rows".
     */
    private static final int LAST_PLAY_ALL = -1;
    /**
     * Type tags set on nextGenPicker before it is shown. onValueReceived switches on the tag to
     * decide where a chosen value goes. PICKER_NONE has no branch there, so a value arriving with
     * that tag is dropped.
     */
    private static final int PICKER_NONE = 0;
    private static final int PICKER_RESOURCES = 1;
    private static final int PICKER_EARLIEST = 2;
    private static final int PICKER_LATEST = 3;
    /**
     * initViews assigns every one of these annotated fields again by findViewById against the
     * inflated layout, so those lookups decide which view each field points to.
     */
    @BindView(R.id.relRoot)
    RelativeLayout relRoot;
    @BindView(R.id.txtLbGolfCourse)
    AnyTextView txtLbGolfCourse;
    @BindView(R.id.txtCourseTimingInfo)
    AnyTextView txtCourseTimingInfo;
    @BindView(R.id.txtLableSelectGolfers)
    AnyTextView txtLableSelectGolfers;
    @BindView(R.id.linH2Golfers)
    LinearLayout linH2Golfers;
    @BindView(R.id.txtLableSelectHoles)
    AnyTextView txtLableSelectHoles;
    @BindView(R.id.txtHole9)
    AnyTextView txtHole9;
    @BindView(R.id.txtHole18)
    AnyTextView txtHole18;
    @BindView(R.id.linH2SelectHoles)
    LinearLayout linH2SelectHoles;
    @BindView(R.id.txtLottery)
    AnyTextView txtLottery;
    @BindView(R.id.txtSelectPlayers)
    AnyTextView txtSelectPlayers;
    @BindView(R.id.btnInviteBuddies)
    AnyButtonView btnInviteBuddies;
    /**
     * Bound to the txtSelectPlayerPop id. Its click listener in setEventListeners asks the
     * presenter for last reservations with LAST_PLAY_ALL.
     */
    @BindView(R.id.txtSelectPlayerPop)
    AnyButtonView btnLastReservations;
    @BindView(R.id.linBtnLastPlay)
    LinearLayout linBtnLastPlay;
    @BindView(R.id.linH2SelectLastPlay)
    LinearLayout linH2SelectLastPlay;
    @BindView(R.id.txtCrossOverDetails)
    TextView txtCrossOverDetails;
    @BindView(R.id.txtLblHoles1To9)
    TextView txtLblHoles1To9;
    @BindView(R.id.txtHoles1To9)
    TextView txtHoles1To9;
    @BindView(R.id.txtLblHoles1To18)
    TextView txtLblHoles1To18;
    @BindView(R.id.txtHoles1To18)
    TextView txtHoles1To18;
    @BindView(R.id.linCrossOver)
    LinearLayout linCrossOver;
    @BindView(R.id.txtAddMembers)
    AnyTextView txtAddMembers;
    @BindView(R.id.btnTbd)
    AnyButtonView btnTbd;
    @BindView(R.id.imgAddGuests)
    ImageView imgAddGuests;
    @BindView(R.id.linH2Members)
    LinearLayout linH2Members;
    @BindView(R.id.linAddMembersName)
    LinearLayout linAddMembersName;
    @BindView(R.id.txtLblComments)
    AnyTextView txtLblComments;
    @BindView(R.id.txtComments)
    EditText txtComments;
    @BindView(R.id.txtBookNow)
    Button txtBookNow;
    @BindView(R.id.linComments)
    LinearLayout linComments;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.picker_generic)
    CustomNumberPickerTeeTime pickerGeneric;
    @BindView(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;
    /**
     * initViews overwrites this with mainActivity.pickerGeneral, so nextGenPicker is hosted in the
     * activity's container rather than in this layout.
     */
    @BindView(R.id.pickerGeneral)
    LinearLayout pickerGeneral;
    @BindView(R.id.recyclerPlayerTeeTimes)
    RecyclerView recyclerPlayerTeeTimes;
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
    @BindView(R.id.linGolfers)
    LinearLayout linGolfers;
    @BindView(R.id.linAllGolfers)
    RelativeLayout linAllGolfers;
    @BindView(R.id.checkLinkGroups)
    CheckBox checkLinkGroups;
    @BindView(R.id.checkBreakLinkAllow)
    CheckBox checkBreakLinkAllow;
    @BindView(R.id.linLinkBreak)
    LinearLayout linLinkBreak;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.linLottery)
    LinearLayout linLottery;
    @BindView(R.id.linGolfInfo)
    LinearLayout linGolfInfo;
    @BindView(R.id.txtDate)
    TextView txtDate;
    /**
     * initViews replaces this with cardViewMemberSearchParent. The member search panel is
     * therefore the card supplied by the caller, and loadReservations adds the search view into
     * it.
     */
    @BindView(R.id.cardViewMemberSearch)
    CardView cardViewMemberSearch;
    @BindView(R.id.viewDivider)
    View viewDivider;
    /**
     * Only showCancelReservationButton assigns this. cancelReservation calls it directly, so the
     * cancel flow depends on that method having run with a non-null reservation.
     */
    private ConciergeManager conciergeManager;
    /**
     * Both point into the popup built by the most recent showEarliestAndLatestDialog call and are
     * replaced on each call. onValueReceived writes picker values into them for PICKER_EARLIEST
     * and PICKER_LATEST.
     */
    private TextView txtEarliestTime;
    private TextView txtLatestTime;
    /**
     * Null when no lottery popup exists. dismissPopUpEarliestAndLatest resets it to null, so the
     * next showEarliestAndLatestDialog builds a fresh popup.
     */
    private PopupWindow popUpEarliestAndLatest;
    /**
     * Keys 0 to 7 map to txtPlayer1 to txtPlayer8, filled in initViews. A presenter index is one
     * less than the button's label number, and lookups outside 0 to 7 return null.
     */
    HashMap<Integer, TextView> players = new HashMap<>();
    private Theme theme;
    View view;
    /**
     * Static, so every instance and its adapter share the last loaded pair. The main constructor
     * loads them, and applyFragmentTheme reassigns them after tinting with the tee-sheet top-bar
     * colour.
     */
    public static Drawable shapeWhiteUnFilled;
    public static Drawable shapeWhiteFilled;
    /**
     * Stored by showEarliestAndLatestDialog. The popup's time-field listeners read it through
     * getLotteryTime when tapped, not when the popup is built.
     */
    private LotteryTime lotteryTime;
    /**
     * Copied from mainActivity.editTeeTimeReservations in the main constructor. It chooses the
     * edit branches in initPresenters and is also handed to the presenter's constructor.
     */
    private boolean editReservation;


    private TeeTimeAdapter teeTimeReservationAdapter;
    /**
     * The single list given to the adapter in initViews. showMultiReservations refills it in place
     * and passes the same instance to the presenter, so both see one set of rows.
     */
    private ArrayList<MultiReservationViewable> reservationViewables = new ArrayList<>();


    private ThemeManager themeManager;
    private SheetRequestHeader sheetRequestHeader;

    private CustomTopBar topBar;
    /**
     * Written only through setSelectedHoles by mark9Holes and mark18Holes, so it holds 9 or 18
     * once either has run, and 0 before that.
     */
    private int selectedHoles;
    private int reservationIndex;
    private boolean groupBlockSlot;
    private ArrayList<ArrayList<Integer>> groupIds;
    private boolean showTimer = true;
    /**
     * Index of the last resource picked, saved in onValueReceived. The one-argument
     * showResourcesPicker reopens the picker at this index.
     */
    private int resourcesIndex = 0;
    /**
     * Gates showCountDownTimer. share clears it before leaving for the chat screen, so later timer
     * ticks no longer touch the top bar.
     */
    private boolean showingTime = true;
    /**
     * Set by navigateToAlternateTimings. Forwarded with lottery timings from
     * onLotteryTimingsReceived and onMessageEvent, and with player lists from onReceived.
     */
    private boolean globalAdd;

    private View linTopView;
    /**
     * hideGuestView, groupBlockSlot and groupIds are read only when loadReservations constructs
     * the member search view. Values set after that call do not reach the search panel.
     */
    private boolean hideGuestView;
    private ArrayList<ReservationTeeTimeExtended> reservations;
    private boolean tdbReservation;
    private ArrayList<Integer> invitations;
    private Drawable drawableDownArrow;
    private Drawable drawableUpArrow;

    /**
     * Read by clearClientId. With the default of 2 the client is removed only when a header with a
     * positive client id exists. With 1 it is removed unconditionally.
     */
    private int navigationFrom = 2;
    private ConciergeReservation conciergeReservation;
    /**
     * The main constructor sets this to false so that the first onStart only re-arms it. See
     * onStart.
     */
    private boolean enableGoBack = true;
    TeeSheetNewTheme teeSheetNewTheme = new TeeSheetNewTheme();

    Gson gson = new Gson();
    private View viewDividerSpace;
    private NextGenPickerDefault nextGenPicker;
    /**
     * Passed with row-level 9 or 18 hole taps in onClick, so the presenter gets the hole count
     * rather than a button id.
     */
    private final int HOLES_9 = 9;
    private final int HOLES_18 = 18;
    private TeeTimePOpsImplV2 presenter;
    private MainActivity mainActivity;
    /**
     * Holds the 0-based golfer count chosen in the most recent player-button tap in onClick.
     */
    int playerNo;

    /**
     * Every field assigned here is read during initRTeeTimeView. initViews needs mainActivity, the
     * two drawables and the parent card, and initPresenters needs memberId, member and
     * editReservation. That is why all assignments come before the init call. The parent card's
     * corner radius is set to 0.
     */
    public RTeeTimeFragmentView(Context context, MainActivity mainActivity, int memberId, Member member,
                                CardView cardViewMemberSearchParent, int position) {
        super(context);
        enableGoBack = false;
        this.mainActivity = mainActivity;
        this.memberId = memberId;
        this.member = member;
        shapeWhiteUnFilled = Utilities.getDrawableForViews(context, R.drawable.ic_number_border);
        shapeWhiteFilled = Utilities.getDrawableForViews(context, R.drawable.ic_number_white_bg);
        this.cardViewMemberSearchParent = cardViewMemberSearchParent;
        this.cardViewMemberSearchParent.setRadius(0);
        this.position = position;
        // Both values come from the activity at construction. onDestroyView resets the
        // activity-side flag and reservation, so the next view built starts from a fresh state.
        editReservation = mainActivity.editTeeTimeReservations;
        conciergeReservation = mainActivity.conciergeReservation;
        themeManager = BaseApplication.themeManager;
        initRTeeTimeView(context);
    }

    LinearLayout linInviteBuddies;
    private TextView txtClose;

    /**
     * The layout-inflation constructors go straight to initRTeeTimeView. mainActivity, memberId,
     * member and cardViewMemberSearchParent keep their default values of null or 0 here.
     */
    public RTeeTimeFragmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initRTeeTimeView(context);
    }

    public RTeeTimeFragmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRTeeTimeView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RTeeTimeFragmentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initRTeeTimeView(context);
    }

    /**
     * Inflates the layout with this view as parent, so the layout's content becomes this
     * LinearLayout's child. It then binds and themes views and creates the presenter, attaches the
     * top-level listeners, and finally subscribes to EventBus.
     */
    private void initRTeeTimeView(Context context) {
        this.context = context;
        view = inflate(context, R.layout.fragment_tee_time_reservation_next_view, this);
        bindViews();
        setEventListeners();
        registerEventBus();
    }

    /**
     * initViews must run first because both theming and the adapter need the views. initPresenters
     * comes last so the views, adapter and theme exist before the presenter is created with this
     * view and asked to load the booking.
     */
    private void bindViews() {
        getArgumentsData();
        initViews();
        applyFragmentTheme();
        initPresenters();
    }


    /**
     * All lookups share one try block. An exception part way through leaves every later field
     * unassigned, and the only trace is the stack trace.
     */
    private void initViews() {
        try {
            topBar = mainActivity.getCustomTopBar();
            txtLbGolfCourse = view.findViewById(R.id.txtLbGolfCourse);
            txtCourseTimingInfo = view.findViewById(R.id.txtCourseTimingInfo);
            txtLableSelectGolfers = view.findViewById(R.id.txtLableSelectGolfers);
            linH2Golfers = view.findViewById(R.id.linH2Golfers);
            txtLableSelectHoles = view.findViewById(R.id.txtLableSelectHoles);
            txtHole9 = view.findViewById(R.id.txtHole9);
            txtHole18 = view.findViewById(R.id.txtHole18);
            linH2SelectHoles = view.findViewById(R.id.linH2SelectHoles);
            txtLottery = view.findViewById(R.id.txtLottery);
            linLottery = view.findViewById(R.id.linLottery);
            txtSelectPlayers = view.findViewById(R.id.txtSelectPlayers);
            btnInviteBuddies = view.findViewById(R.id.btnInviteBuddies);
            btnLastReservations = view.findViewById(R.id.txtSelectPlayerPop);
            linBtnLastPlay = view.findViewById(R.id.linBtnLastPlay);
            linH2SelectLastPlay = view.findViewById(R.id.linH2SelectLastPlay);
            txtCrossOverDetails = view.findViewById(R.id.txtCrossOverDetails);
            txtLblHoles1To9 = view.findViewById(R.id.txtLblHoles1To9);
            txtHoles1To9 = view.findViewById(R.id.txtHoles1To9);
            txtLblHoles1To18 = view.findViewById(R.id.txtLblHoles1To18);
            txtHoles1To18 = view.findViewById(R.id.txtHoles1To18);
            linCrossOver = view.findViewById(R.id.linCrossOver);
            txtAddMembers = view.findViewById(R.id.txtAddMembers);
            btnTbd = view.findViewById(R.id.btnTbd);
            imgAddGuests = view.findViewById(R.id.imgAddGuests);
            linH2Members = view.findViewById(R.id.linH2Members);
            linAddMembersName = view.findViewById(R.id.linAddMembersName);
            txtLblComments = view.findViewById(R.id.txtLblComments);
            txtComments = view.findViewById(R.id.txtComments);
            txtBookNow = view.findViewById(R.id.txtBookNow);
            linComments = view.findViewById(R.id.linComments);
            scrollView = view.findViewById(R.id.scrollView);
            pickerGeneric = view.findViewById(R.id.picker_generic);
            genericSinglePicker = view.findViewById(R.id.genericSinglePicker);
            pickerGeneral = view.findViewById(R.id.pickerGeneral);
            pickerGeneral = mainActivity.pickerGeneral;
            recyclerPlayerTeeTimes = view.findViewById(R.id.recyclerPlayerTeeTimes);
            txtPlayer1 = view.findViewById(R.id.txtPlayer1);
            txtPlayer2 = view.findViewById(R.id.txtPlayer2);
            txtPlayer3 = view.findViewById(R.id.txtPlayer3);
            txtPlayer4 = view.findViewById(R.id.txtPlayer4);
            txtPlayer5 = view.findViewById(R.id.txtPlayer5);
            txtPlayer6 = view.findViewById(R.id.txtPlayer6);
            txtPlayer7 = view.findViewById(R.id.txtPlayer7);
            txtPlayer8 = view.findViewById(R.id.txtPlayer8);
            linGolfers = view.findViewById(R.id.linGolfers);
            viewDivider = view.findViewById(R.id.viewDivider);
            viewDividerSpace = view.findViewById(R.id.viewDividerSpace);
            checkLinkGroups = view.findViewById(R.id.checkLinkGroups);
            checkBreakLinkAllow = view.findViewById(R.id.checkBreakLinkAllow);
            linLinkBreak = view.findViewById(R.id.linLinkBreak);
            btnCancel = view.findViewById(R.id.btnCancel);
            linAllGolfers = view.findViewById(R.id.linAllGolfers);
            relRoot = view.findViewById(R.id.relRoot);
            linGolfInfo = view.findViewById(R.id.linGolfInfo);
            linTopView = view.findViewById(R.id.linTopView);
            linGolfInfo.setVisibility(GONE);
            txtDate = view.findViewById(R.id.txtDate);
            cardViewMemberSearch = view.findViewById(R.id.cardViewMemberSearch);
            // Replaces the inflated card with the one the caller passed, so showMemberSearch and
            // hideMemberSearch animate the caller's card.
            cardViewMemberSearch = cardViewMemberSearchParent;
            themeManager = BaseApplication.themeManager;
            theme = BaseApplication.theme;
            if (Build.VERSION.SDK_INT >= 21) {
            }
            // The arrow drawables are tinted black and handed to the adapter for rows to use.
            drawableDownArrow = getDrawable(R.drawable.ic_arrow_drop_down_white_24dp);
            themeManager.getColoredDrawable(drawableDownArrow, "#000000");

            drawableUpArrow = getDrawable(R.drawable.ic_arrow_drop_up_white_24dp);
            themeManager.getColoredDrawable(drawableUpArrow, "#000000");

            //recyclerview step
            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerPlayerTeeTimes.setLayoutManager(verticalLayoutManager);
            // The adapter receives this view three times along with the shared list. Rows put
            // their MultiReservationViewable in the view tag, and onClick and onCheckedChanged
            // cast that tag back.
            teeTimeReservationAdapter = new TeeTimeAdapter(context, reservationViewables, this, BaseApplication.themeManager,
                    this, this, getMemberId(),
                    mainActivity.bookTeeTimeDataHolder.getTeeTimeProperties(), shapeWhiteUnFilled, shapeWhiteFilled, teeSheetNewTheme,
                    drawableDownArrow, drawableUpArrow);

            recyclerPlayerTeeTimes.setAdapter(teeTimeReservationAdapter);


            // Fills the index-to-button map that showDefaultNoOfGolfer, disablePlayer,
            // showMemberMinimumRule and showDisabledView use.
            players.put(0, txtPlayer1);
            players.put(1, txtPlayer2);
            players.put(2, txtPlayer3);
            players.put(3, txtPlayer4);
            players.put(4, txtPlayer5);
            players.put(5, txtPlayer6);
            players.put(6, txtPlayer7);
            players.put(7, txtPlayer8);
            // Clears the activity's picker container before adding nextGenPicker, so only this
            // screen's picker is in it. The picker's first child then gets the sheet background
            // colour.
            nextGenPicker = new NextGenPickerDefault(context, this, pickerGeneral);
            if (pickerGeneral != null) {
                pickerGeneral.removeAllViews();
            }
            pickerGeneral.addView(nextGenPicker);
            themeManager.applyBackgroundCustomColor(nextGenPicker.getChildAt(0),
                    teeSheetNewTheme.getSheetBackgroundColor());
            // onTouch returns false, so these listeners only hide the keyboard and picker on
            // touch-down. Scrolling and row clicks still happen normally.
            scrollView.setOnTouchListener(this);
            recyclerPlayerTeeTimes.setOnTouchListener(this);
            // Turns off nested scrolling on the outer NestedScrollView, which contains the
            // RecyclerView of reservation rows.
            scrollView.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wires the screen-level controls. Controls inside reservation rows reach the presenter
     * through onClick instead.
     */
    protected void setEventListeners() {
        try {
            // The visibility check reads state left by initPresenters, which ran earlier in
            // bindViews. A hole button that was hidden at that moment and is shown later by
            // show9Holes or show18Holes gets no listener here.
            if (txtHole9.getVisibility() == VISIBLE) {
                txtHole9.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.handleHoles(9);
                    }
                });

            }
            if (txtHole18.getVisibility() == VISIBLE) {
                txtHole18.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.handleHoles(18);
                    }
                });

            }

            txtBookNow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Taps less than 1000 ms apart are ignored. For example, a tap at 5000 ms
                        // is handled and one at 5600 ms returns early, because 600 < 1000.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        if (elapsedRealtime - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = elapsedRealtime;
                        // Only the first tee of the selected time slot decides the path. Slot type
                        // 7, or a lottery request on the holder, goes to lottery validation, and
                        // anything else goes to a normal reserve.
                        TeeSlot teeSlot = mainActivity.bookTeeTimeDataHolder.getTimeSlotTeeTime().getTees().get(0);
                        if (teeSlot.getTeeSlotType() != 7 && !mainActivity.bookTeeTimeDataHolder.isLotteryRequest()) {
                            presenter.reserve();
                        } else {
                            presenter.validateLotteryReservation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            imgAddGuests.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.manageAddPlayers(true, 0);
                }
            });

            btnLastReservations.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        presenter.handleLastReservations(LAST_PLAY_ALL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Every edit pushes the whole text to the presenter, so it always holds the current
            // note. showReservationNote's setText also fires this watcher, which sends the loaded
            // note straight back.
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

            // The screen-wide lottery label. Row-level lottery taps arrive in onClick under
            // linLottery and call manageLotteryIndividual instead.
            txtLottery.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.manageLotteryGlobal();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Paints the root with the sheet background and tints the filled and unfilled number shapes
     * with the top-bar colour, storing the results back into the static fields. It then applies
     * the heading, bold and font-colour styles. Runs after initViews because it needs the bound
     * views and the theme fields.
     */
    protected void applyFragmentTheme() {
        view.setBackgroundColor(Color.parseColor(teeSheetNewTheme.getSheetBackgroundColor()));
        shapeWhiteUnFilled = themeManager.getColoredDrawable(shapeWhiteUnFilled, teeSheetNewTheme.getTeeSheetTopBarColor());
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_number_birder_cross), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

        shapeWhiteFilled = themeManager.getColoredDrawable(shapeWhiteFilled, teeSheetNewTheme.getTeeSheetTopBarColor());
        Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
        themeManager.getColoredDrawable(drawable, theme.getPalette().
                getDividerColor().getColorCode());
        themeManager.createBorderShape(txtLbGolfCourse);
        themeManager.applyH2TextStyle(txtLbGolfCourse);
        themeManager.applyBoldStyle(txtCourseTimingInfo);
        themeManager.applyBackgroundFontColor(txtLbGolfCourse);
        themeManager.applyIconsColorFilter(imgAddGuests, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

        themeManager.applyNumberPickerBackground(genericSinglePicker);

        Drawable drawableSearch = getDrawable(R.drawable.ic_chevron_right_white_24dp);

        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

        themeManager.setButtonBackground(btnLastReservations,
                teeSheetNewTheme.getTeeSheetTopBarColor(), teeSheetNewTheme.getTeeSheetTopBarColor(), theme.getFontDisabledColor());
        themeManager.applyCustomFontColor(btnLastReservations, "#ffffff");

        themeManager.applyH2TextStyle(txtDate);
        themeManager.applyPrimaryFontColor(txtLbGolfCourse);
        themeManager.applyBoldStyle(txtLableSelectGolfers);
        themeManager.applyCustomFontColor(txtLableSelectGolfers, teeSheetNewTheme.getTeeSheetTopBarColor());


    }

    private Drawable getDrawable(int drawable) {
        return Utilities.getDrawableForViews(context, drawable);
    }


    /**
     * presenter.cleanDetails runs outside the try block. The remaining steps unsubscribe from
     * EventBus, clear the activity's edit flag and concierge reservation that the constructor
     * read, and hide the picker.
     */
    public void onDestroyView() {
        presenter.cleanDetails();
        try {
            unRegisterBus();
            mainActivity.editTeeTimeReservations = false;
            mainActivity.conciergeReservation = null;
            nextGenPicker.hidePicker();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        hideKeyBoard();
        switch (v.getId()) {
            case R.id.btnIndividualLastPlay:
                try {
                    MultiReservationViewable multiReservationViewable = (MultiReservationViewable) v.getTag();
                    presenter.handleLastReservations(multiReservationViewable.getReservationIndex());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnTbd:
                try {
                    MultiReservationViewable multiReservationViewable = (MultiReservationViewable) v.getTag();
                    presenter.handleTbd(multiReservationViewable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imgAddGuests:
            case R.id.txtSelectPlayers:
                try {
                    // Only taps whose click listener is this view arrive here. The header
                    // imgAddGuests has its own listener from setEventListeners. A null tag skips
                    // the presenter call.
                    MultiReservationViewable multiReservationViewable = (MultiReservationViewable) v.getTag();
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    if (multiReservationViewable != null) {
                        presenter.addPlayerTeeTime(multiReservationViewable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imgCross:
                try {
                    MultiReservationViewable multiReservationViewable = (MultiReservationViewable) v.getTag();
                    if (multiReservationViewable != null) {
                        presenter.deleteReservation(multiReservationViewable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.linDeleteView:
                try {
                    // Both delete cases pass the full shared list plus the tapped row.
                    // linDeleteView calls deletePlayerTeeTime and imgDeletePlayer calls
                    // deletePlayerTeeTimeWithoutDecrease.
                    presenter.deletePlayerTeeTime(getReservationViewables(), (MultiReservationViewable) v.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txtPlayer1:
            case R.id.txtPlayer2:
            case R.id.txtPlayer3:
            case R.id.txtPlayer4:
            case R.id.txtPlayer5:
            case R.id.txtPlayer6:
            case R.id.txtPlayer7:
            case R.id.txtPlayer8:
                try {
                    // Maps the button id to a 0-based golfer count. For example, a tap on
                    // txtPlayer3 sets playerNo to 2.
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
                    // Row buttons carry their MultiReservationViewable. Header buttons carry the
                    // Integer index set in showDefaultNoOfGolfer, which goes to onGlobalGolfer
                    // together with playerNo.
                    if ((v.getTag()) instanceof MultiReservationViewable) {
                        MultiReservationViewable multiReservationViewable = (MultiReservationViewable) v.getTag();
                        presenter.onSelectGolfer(multiReservationViewable, playerNo);
                    } else {
                        int index = (int) v.getTag();
                        presenter.onGlobalGolfer(index, playerNo);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txtBack:
                try {
                    navigateBack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.linLottery:
                try {
                    MultiReservationViewable multiReservationViewable = (MultiReservationViewable) v.getTag();
                    if (multiReservationViewable != null) {
                        presenter.manageLotteryIndividual(multiReservationViewable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.txtHole9:
                try {
                    // Raises the tapped hole button above its overlapping sibling before the
                    // presenter restyles the row.
                    v.bringToFront();
                    MultiReservationViewable multiReservationViewable = (MultiReservationViewable) v.getTag();
                    if (multiReservationViewable != null) {
                        presenter.handleHolesIndividual(HOLES_9, multiReservationViewable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txtHole18:
                try {
                    v.bringToFront();
                    MultiReservationViewable multiReservationViewable = (MultiReservationViewable) v.getTag();
                    if (multiReservationViewable != null) {
                        presenter.handleHolesIndividual(HOLES_18, multiReservationViewable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txtLblAddResources:
                try {
                    MultiReservationViewable multiReservationViewable = (MultiReservationViewable) v.getTag();
                    presenter.handleResourcesPicker(multiReservationViewable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txtHole9Individual:
                try {
                    MultiReservationViewable multiReservationViewable = (MultiReservationViewable) v.getTag();
                    presenter.manageIndividualHoles(multiReservationViewable, HOLES_9);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txtHole18Individual:
                try {
                    MultiReservationViewable multiReservationViewable = (MultiReservationViewable) v.getTag();
                    presenter.manageIndividualHoles(multiReservationViewable, HOLES_18);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imgDeletePlayer:
                try {
                    presenter.deletePlayerTeeTimeWithoutDecrease(getReservationViewables(), (MultiReservationViewable) v.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void scrollToPlayerPosition(int position) {

        try {
            final Handler uiHandler = new Handler();
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final View view = recyclerPlayerTeeTimes.getChildAt(position);
                    float y = view.getBottom();
                    y = y + 20;
                    final float finalY = y;
                    scrollToPlayer(view);
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fling(0);
                            scrollView.smoothScrollTo(0, (int) finalY);
                        }
                    });
                }
            }, 700);

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


    @Override
    public void getArgumentsData() {

    }

    @Override
    public void initPresenters() {
        presenter = new TeeTimePOpsImplV2(getMainActivity(), mainActivity.bookTeeTimeDataHolder, getMemberId(),
                this, getMember(), editReservation, true);
        if (editReservation && mainActivity.bookTeeTimeDataHolder.isLotteryRequest()) {
            presenter.manageEditLotteryReservations(mainActivity.bookTeeTimeDataHolder);
        } else if (editReservation) {
            presenter.manageEditReservation(mainActivity.bookTeeTimeDataHolder);
        } else {
            presenter.manageNewReservation(mainActivity.bookTeeTimeDataHolder);
        }
    }

    private Member member;

    private Member getMember() {
        return member;
    }

    private int memberId;

    private int getMemberId() {
        return memberId;
    }


    private Context getMainActivity() {
        return mainActivity;
    }

    @Override
    public void showLoaders() {

    }

    @Override
    public void hideLoaders() {

    }

    @Override
    public void showLoadersForLotteryReservations() {
        mainActivity.showLoader();
    }

    @Override
    public void hideLoadersForLotteryReservations() {
        mainActivity.hideLoader();
    }


    @Override
    public void showLoadersLocal() {
        mainActivity.showLoader();
    }

    @Override
    public void hideLoadersLocal() {
        mainActivity.hideLoader();
    }

    @Override
    public void showMessage(String message) {
        mainActivity.showDialog(message);
    }

    public ConciergeReservation getConciergeReservation() {
        return conciergeReservation;
    }

    public void setConciergeReservation(ConciergeReservation conciergeReservation) {
        this.conciergeReservation = conciergeReservation;
    }

    public int getNavigationFrom() {
        return navigationFrom;
    }

    public void setNavigationFrom(int navigationFrom) {
        this.navigationFrom = navigationFrom;
    }

    @Override
    public void showInformationDialog(String message, OnItemClickCallback callback) {
        try {
            mainActivity.showDialog("", message, "Cancel", "Ok",
                    null, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showInformationDialogWithSingleButton(String message, OnItemClickCallback callback) {
        try {
            mainActivity.showDialog(message, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    @Override
    public void refreshGolfers() {
        try {
            recyclerPlayerTeeTimes.post(new Runnable() {
                @Override
                public void run() {
                    teeTimeReservationAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void refreshGolfersAt(final int index) {
        try {
            view.clearFocus();
            recyclerPlayerTeeTimes.post(new Runnable() {
                @Override
                public void run() {
                    teeTimeReservationAdapter.notifyItemChanged(index);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, fromIndex 2 and toIndex 5 give a count of 4, so rows 2, 3, 4 and 5 rebind.
     */
    @Override
    public void refreshGolfersRange(int fromIndex, int toIndex) {
        try {
            // Refreshes every row from fromIndex through toIndex.
            teeTimeReservationAdapter.notifyItemRangeChanged(fromIndex, toIndex - fromIndex + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showCommentsLabel(String label) {
        try {
            txtComments.setHint(label);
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


    @Override
    public void hideCourseTimingsInfo() {
        try {
            txtCourseTimingInfo.setVisibility(GONE);
            viewDivider.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showDefaultNoOfGolfer(int defaultNoOfPlayers, int selectedPlayerIndex) {
        try {
            for (int i = defaultNoOfPlayers; i < 8; i++) {
                players.get(i).setVisibility(GONE);
            }
            for (int i = 0; i < defaultNoOfPlayers; i++) {
                final TextView txtPlayer = players.get(i);
                txtPlayer.setVisibility(VISIBLE);
                if (i == selectedPlayerIndex) {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteFilled);
                    themeManager.applyCustomFontColor(players.get(i), "#ffffff");
                } else {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteUnFilled);
                    themeManager.applyCustomFontColor(players.get(i), teeSheetNewTheme.getTeeSheetTopBarColor());
                }
                txtPlayer.setTag(i);
                txtPlayer.setOnClickListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showOnGlobalGolferSelected(int defaultNoOfPlayers, int selectedPlayerIndex) {
        try {
            for (int i = 0; i < defaultNoOfPlayers; i++) {
                if (i == selectedPlayerIndex) {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteFilled);
                    themeManager.applyCustomFontColor(players.get(i), "#ffffff");
                } else {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteUnFilled);
                    themeManager.applyCustomFontColor(players.get(i), teeSheetNewTheme.getTeeSheetTopBarColor());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showCrossOver(String course1, String course2) {
        try {
            linCrossOver.setVisibility(VISIBLE);
            txtHoles1To9.setText(course1 + " Course");
            txtHoles1To18.setText(course2 + " Course");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideCrossOver() {
        try {
            linCrossOver.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void show18Holes() {
        try {
            txtHole18.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show9Holes() {
        txtHole9.setVisibility(VISIBLE);
    }

    @Override
    public void hide18Holes() {
        try {
            txtHole18.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hide9Holes() {
        try {
            txtHole9.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void mark9Holes(int selectedHoles) {
        try {
            setSelectedHoles(selectedHoles);
            themeManager.applyCustomFontColor(txtHole9, "#ffffff");
            themeManager.setShapeBackgroundColor(txtHole9.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
            themeManager.applyCustomFontColor(txtHole18, teeSheetNewTheme.getTeeSheetTopBarColor());
            themeManager.setShapeBackgroundColor(txtHole18.getBackground(), "#ffffff");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void mark18Holes(int selectedHoles) {
        try {
            setSelectedHoles(selectedHoles);
            themeManager.applyCustomFontColor(txtHole18, "#ffffff");
            themeManager.setShapeBackgroundColor(txtHole18.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
            themeManager.applyCustomFontColor(txtHole9, teeSheetNewTheme.getTeeSheetTopBarColor());
            themeManager.setShapeBackgroundColor(txtHole9.getBackground(), "#ffffff");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCountDownTimer(String showCountDownTimer) {
        try {
            if (isShowingTime()) {
                getTopBar().hideRightIcon();
                getTopBar().hideRightIcons();
                getTopBar().showCountDownTimer(showCountDownTimer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateBack() {
        try {
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.DELETE, "Delete"));
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.NAVIGATE_BACK,
                    "Navigate_Back"));
            hideMemberSearch();
            topBar.showLeftNavigation();
            dismissPopUpEarliestAndLatest();
            mainActivity.bookTeeTimeDataHolder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showResourcesPicker(String[] resources) {
        try {

            if (resources != null && resources.length > 0) {
                nextGenPicker.setType(PICKER_RESOURCES);
                nextGenPicker.setValuesWithIndex(resources, resourcesIndex);
                nextGenPicker.showPicker();
                hideMemberSearchOnly();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    @Override
    public void showInfoDialogWithCallBack(String title, String message, String leftButtonText, String rightButtonText, OnItemClickCallback
            onLeftItemClickCallback, OnItemClickCallback onRightItemClickCallback, OnItemClickCallback onCrossClicked) {
        mainActivity.showDialog(title, message, leftButtonText, rightButtonText,
                onLeftItemClickCallback, onRightItemClickCallback, onCrossClicked);
    }


    @Override
    public void showDialogWithSingleCallBack(String message, String okText, String cancelText, OnItemClickCallback onItemClickCallback) {
        mainActivity.showDialog(message, okText, cancelText, onItemClickCallback);
    }

    @Override
    public void share(ConciergeReservation conciergeReservation) {
        try {
            setShowingTime(false);
            mainActivity.replaceFragment(ChatShareFragment.newInstance(new EventChat(0, conciergeReservation.getReservationId()), 21));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addTeeTimePlayers(int currentPlayerIndex, ArrayList<Member> previousReservationPlayers, int reservationIndex, TeeTimeProperties teeTimeProperties,
                                  ReservationTeeTimeExtended reservationTeeTime, boolean addGlobally) {

    }

    @Override
    public void clearPlayers() {
        try {
            getReservationViewables().clear();
            teeTimeReservationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<MultiReservationViewable> getReservationViewables() {
        return reservationViewables;
    }

    /**
     * Replaces only this field. The adapter keeps the list it was given in initViews.
     */
    public void setReservationViewables(ArrayList<MultiReservationViewable> reservationViewables) {
        this.reservationViewables = reservationViewables;
    }

    @Override
    public void onCheckedChanged(CompoundButton b, boolean isChecked) {
        try {
            switch (b.getId()) {
                case R.id.switchGeneralSettings:
                    presenter.manageCaddyRequired((MultiReservationViewable) b.getTag(), isChecked);
                    break;
                default:
                    presenter.manageIndividualHoles((MultiReservationViewable) b.getTag(), isChecked);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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


    @Override
    public void onValueChangedListener(int index, String value, int type) {
        onValueReceived(index, value, type);
    }

    @Override
    public void onClickListener(int index, String value, int type) {
        onValueReceived(index, value, type);
    }

    /**
     * A null value is ignored in every branch. Resource picks also remember the index for the next
     * opening. The lottery time picks only update the popup labels; the presenter sees them when
     * Done is pressed.
     */
    private void onValueReceived(int index, String value, int pickerType) {
        switch (pickerType) {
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

    @Override
    public void onShowPicker(int type) {

    }

    @Override
    public void onHidePicker(int type) {
        presenter.hidePickers();
    }

    public boolean isShowingTime() {
        return showingTime;
    }

    public void setShowingTime(boolean showingTime) {
        this.showingTime = showingTime;
    }

    @Override
    public void onReceived(Object object, int type) {
        try {
            if (type == 3) {
                presenter.onPlayersReceived((ArrayList) object, reservationIndex, globalAdd);
            } else if (type == 4) {
                presenter.onMemberReceived((MemberSearchHolder) object);
            } else if (type == 7) {
                presenter.onMemberRemoved((MemberSearchHolder) object);
            } else if (type == 5) {
                if (object != null && object instanceof EditText) {
                    Utilities.hideKeyboardEditText(context, (EditText) object);
                }
                hideMemberSearch();
            } else {
                invitations = (ArrayList<Integer>) object;
                presenter.setInvitationIds(invitations);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showTeeTimeLastReservationsDialog(ArrayList<ReservationTeeTimeExtended> lastReservations, OnReceivedCallBack onReceivedCallBack) {
        try {
            if (lastReservations != null) {
                TeeTimeLastReservationsDialog teeTimeLastReservationsDialog = new TeeTimeLastReservationsDialog();
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                bundle.putString("key_players_list", gson.toJson(lastReservations));
                teeTimeLastReservationsDialog.setArguments(bundle);
                teeTimeLastReservationsDialog.setCallback(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        ReservationTeeTimeExtended reservationTeeTime = (ReservationTeeTimeExtended) object;
                        if (onReceivedCallBack != null) {
                            int size = reservationTeeTime.getPlayers().size();
                            onReceivedCallBack.onReceived(reservationTeeTime, 0);
                        }
                    }
                });
                teeTimeLastReservationsDialog.show(mainActivity.getSupportFragmentManager(), teeTimeLastReservationsDialog.getClass().getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLottery() {
        try {
            if (linLottery != null) {
                linLottery.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLastPlayButton() {
        try {
            linH2SelectLastPlay.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setReserveNowText(String text) {
        try {
            txtBookNow.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
            topBar.setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLotteryView() {
        try {
            linLottery.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLotteryTimings(String lotteryRange) {
        try {
            txtLottery.setText(lotteryRange);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showEarliestAndLatestDialog(LotteryTime lotteryTime, int index, boolean addGloabally,
                                            String preSelectedEarliestTime, String preSelectedLatestTime) {
        try {
            setLotteryTime(lotteryTime);
            // Dismissing the old popup runs its dismiss listener, which re-enables Book Now before
            // the line after the null check disables it again.
            if (popUpEarliestAndLatest != null) {
                popUpEarliestAndLatest.dismiss();
                popUpEarliestAndLatest = null;
            }
            if (popUpEarliestAndLatest == null) {
                txtBookNow.setEnabled(false);
                LayoutInflater layoutInflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View morePopUp = layoutInflater.inflate(R.layout.pop_up_earliest_and_latest, null);
                popUpEarliestAndLatest = new PopupWindow(morePopUp, Utilities.dpToPx(350), ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout linTopPopUpH1 = morePopUp.findViewById(R.id.linTopPopUpH1);
                TextView txtBookTeeTimeLable = morePopUp.findViewById(R.id.txtBookTeeTimeLable);
                TextView txtLblEarliestTime = morePopUp.findViewById(R.id.txtLblEarliestTime);
                txtEarliestTime = morePopUp.findViewById(R.id.txtEarliestTime);
                TextView txtLblLatestTime = morePopUp.findViewById(R.id.txtLblLatestTime);
                txtLatestTime = morePopUp.findViewById(R.id.txtLatestTime);
                Button btnDone = morePopUp.findViewById(R.id.btnDone);
                final Drawable imgDownArrow = Utilities.getDrawableForViews(mainActivity, R.drawable.ic_down_arrow);
                final Drawable imgUpArrow = Utilities.getDrawableForViews(mainActivity, R.drawable.ic_up_arrow);
                themeManager.getColoredDrawable(imgDownArrow, teeSheetNewTheme.getTeeSheetTopBarColor());
                themeManager.getColoredDrawable(imgUpArrow, teeSheetNewTheme.getTeeSheetTopBarColor());

                ImageView imgDismiss = morePopUp.findViewById(R.id.imgDismiss);
                imgDismiss.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissPopUpEarliestAndLatest();
                    }
                });


                if (getLotteryTime() != null) {
                    if (getLotteryTime().getEarliestTimings() != null) {
                        txtEarliestTime.setText(preSelectedEarliestTime);
                    }
                    if (getLotteryTime().getLatestTimings() != null) {
                        txtLatestTime.setText(preSelectedLatestTime);
                    }
                }


                txtEarliestTime.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a field whose picker is already showing closes it. Otherwise it
                        // opens the picker only when the lottery list has entries, and tags it so
                        // onValueReceived writes into this field.
                        if (nextGenPicker.getType() == PICKER_EARLIEST) {
                            nextGenPicker.hidePicker();
                        } else if (getLotteryTime() != null && getLotteryTime().getEarliestTimings() != null &&
                                !getLotteryTime().getEarliestTimings().isEmpty()) {
                            nextGenPicker.setType(PICKER_EARLIEST);
                            String[] values = new String[getLotteryTime().getEarliestTimings().size()];
                            for (int i = 0; i < getLotteryTime().getEarliestTimings().size(); i++) {
                                values[i] = getLotteryTime().getEarliestTimings().get(i);
                            }
                            // indexOf returns -1 when the preselected time is not in the list, for
                            // example an empty string. That -1 is passed to setValuesWithIndex.
                            nextGenPicker.setValuesWithIndex(values, getLotteryTime().getEarliestTimings().indexOf(preSelectedEarliestTime));
                            nextGenPicker.showPicker();
                        }
                    }
                });

                txtLatestTime.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (nextGenPicker.getType() == PICKER_LATEST) {
                            nextGenPicker.hidePicker();
                        } else if (getLotteryTime() != null && getLotteryTime().getLatestTimings() != null &&
                                !getLotteryTime().getLatestTimings().isEmpty()) {
                            nextGenPicker.setType(PICKER_LATEST);
                            String[] values = new String[getLotteryTime().getLatestTimings().size()];
                            for (int i = 0; i < getLotteryTime().getLatestTimings().size(); i++) {
                                values[i] = getLotteryTime().getLatestTimings().get(i);
                            }
                            nextGenPicker.setValuesWithIndex(values, getLotteryTime().getLatestTimings().indexOf(preSelectedLatestTime));
                            nextGenPicker.showPicker();
                        }

                    }
                });

                btnDone.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both fields must be non-empty. Dismissing first also triggers the
                        // dismiss listener, which re-enables Book Now, before the presenter
                        // receives the two times and the global flag.
                        if (txtEarliestTime.getText().toString().equalsIgnoreCase("")) {
                            mainActivity.showDialog(context.getString(R.string.str_select_earliest_time));
                        } else if (txtLatestTime.getText().toString().equalsIgnoreCase("")) {
                            mainActivity.showDialog(context.getString(R.string.str_select_latest_time));
                        } else {
                            popUpEarliestAndLatest.dismiss();
                            presenter.handleEarliestAndLatestTimings(txtEarliestTime.getText().toString(), txtLatestTime.getText().toString(), addGloabally);
                        }
                    }
                });

                themeManager.applyIconsColorFilter(imgDismiss, "#000000");
                popUpEarliestAndLatest.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Not outside-touchable and not focusable, so outside taps leave the popup open.
                // It closes through the cross icon, Done, or dismissPopUpEarliestAndLatest from
                // navigateBack or hideMemberSearch.
                popUpEarliestAndLatest.setOutsideTouchable(false);
                popUpEarliestAndLatest.setFocusable(false);
                popUpEarliestAndLatest.update();
                popUpEarliestAndLatest.showAtLocation(view, Gravity.CENTER, 0, 0);
                // Any dismissal re-enables Book Now and clears the popup field and picker. That
                // includes Done, the cross icon and dismissals from elsewhere.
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

    @Override
    public void navigateToAlternateTimings(ArrayList<LotteryTimeModel> lotterySlots,
                                           LotteryTime lotteryTime, TimeSlotTeeTime timeSlotTeeTime, boolean addGlobally) {
        try {

            this.globalAdd = addGlobally;
            Bundle args = new Bundle();
            Gson gson = new Gson();
            args.putString("key_lottery_time", gson.toJson(lotteryTime));
            Gson timeSlotGson = new Gson();
            args.putString("key_time_slot_tee_time", timeSlotGson.toJson(timeSlotTeeTime));

            if (lotterySlots != null) {
                Gson lotterySlotsGson = new Gson();
                args.putString("key_lottery_timings", lotterySlotsGson.toJson(lotterySlots));
            }
            LotteryTimeFragment lotteryTimeFragment = new LotteryTimeFragment();
            lotteryTimeFragment.setArguments(args);
            mainActivity.replaceFragment(lotteryTimeFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNoOfGolfers() {
        try {
            linH2Golfers.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showLinkGroupView() {
        try {
            linLinkBreak.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLinkGroupView() {
        try {
            linLinkBreak.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showLinkGroup() {
        try {
            checkLinkGroups.setVisibility(VISIBLE);
            checkLinkGroups.setChecked(true);
            checkLinkGroups.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    presenter.handleLinkGroup(isChecked);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void hideBreakLink() {
        try {
            checkBreakLinkAllow.setVisibility(GONE);
            checkBreakLinkAllow.setChecked(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBreakLink() {
        try {
            checkBreakLinkAllow.setVisibility(VISIBLE);
            checkBreakLinkAllow.setChecked(false);
            checkBreakLinkAllow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    presenter.handleBreakLink(isChecked);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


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

    @Override
    public void showMemberMinimumRule(int minimum) {
        try {
            if (minimum > 0) {
                for (int i = 0; i < minimum - 1; i++) {
                    players.get(i).setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Time of the last accepted Book Now tap, on the SystemClock.elapsedRealtime scale.
     */
    long lastClickTime = 0;

    @Override
    public void showCancelReservationButton(final ConciergeReservation conciergeReservation) {
        if (conciergeReservation != null) {
            try {
                conciergeManager = new ConciergeManager(mainActivity);
                viewDividerSpace.setVisibility(VISIBLE);
                btnCancel.setText("Cancel Booking");
                btnCancel.setVisibility(VISIBLE);
                btnCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleCancellationDialog(conciergeReservation);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleCancellationDialog(final ConciergeReservation conciergeReservation) {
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

    @Override
    public void showDisabledView() {
        try {
            txtHole9.setEnabled(false);
            txtHole18.setEnabled(false);
            btnLastReservations.setEnabled(false);
            imgAddGuests.setEnabled(false);
            txtComments.setEnabled(false);
            txtBookNow.setVisibility(INVISIBLE);
            btnCancel.setVisibility(INVISIBLE);
            for (int i = 0; i < players.size(); i++) {
                players.get(i).setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void hideGlobalGolfers() {
        try {
            linAllGolfers.setVisibility(GONE);
            txtLableSelectHoles.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showReservationButton() {
        try {
            txtBookNow.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideReserveButton() {
        try {
            txtBookNow.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showCancellationButton() {
        try {
            btnCancel.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void loadSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        try {
            setSheetRequestHeader(sheetRequestHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showWholeView() {
        try {
            relRoot.setVisibility(VISIBLE);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.LOADED, "Loaded"));
            if (topBar != null) {
                topBar.hideLeftNavigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void updateSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        try {
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.UPDATE_CLIENT_ID, gson.toJson(sheetRequestHeader)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void scrollToPlayer(View view, int x, int y) {
        try {
            RefreshLocation refreshLocation = new RefreshLocation(x, y);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.REFRESH, gson.toJson(refreshLocation)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void scrollToPlayer(View view) {
        try {
            if (view != null) {
                View txtSelectPlayers = view.findViewById(R.id.txtSelectPlayers);
                if (txtSelectPlayers != null) {
                    int[] location = new int[2];
                    txtSelectPlayers.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    int buttonY = (int) (y - Utilities.dipToPixels(context, txtSelectPlayers.getBottom() + 25));
                    RefreshLocation refreshLocation = new RefreshLocation(x, buttonY);
                    EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.REFRESH, gson.toJson(refreshLocation)));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void hideHoleView() {
        try {
            relRoot.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDate(String date) {
        if (date != null) {
            try {
                this.txtDate.setText(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void showMemberSearch() {
        try {
            if (cardViewMemberSearch != null && cardViewMemberSearch.getVisibility() ==
                    GONE) {
                cardViewMemberSearch.startAnimation(mainActivity.animSlideInBottom);
                cardViewMemberSearch.setVisibility(VISIBLE);
                nextGenPicker.hidePicker();
                hideKeyBoard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void hideMemberSearch() {
        try {

            if (cardViewMemberSearch != null && cardViewMemberSearch.getVisibility()
                    == VISIBLE) {
                cardViewMemberSearch.startAnimation(mainActivity.animSlideOutBottom);
                cardViewMemberSearch.setVisibility(GONE);
                nextGenPicker.hidePicker();
                EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SCROLL_TO_POSITION,
                        "SCROLL_RESET"));
            }
            hideKeyBoard();
            markPlayerUnselected();
            dismissPopUpEarliestAndLatest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideMemberSearchOnly() {
        try {
            if (cardViewMemberSearch != null && cardViewMemberSearch.getVisibility() ==
                    VISIBLE) {
                cardViewMemberSearch.startAnimation(mainActivity.animSlideOutBottom);
                cardViewMemberSearch.setVisibility(GONE);
                EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SCROLL_TO_POSITION,
                        "SCROLL_RESET"));
            }
            hideKeyBoard();
            markPlayerUnselected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void hideNoOfGolfers() {
        try {
            linH2Golfers.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears only the first type-2 row whose player is selected, refreshes that one row and stops.
     */
    private void markPlayerUnselected() {
        try {
            for (MultiReservationViewable multiReservationViewable : getReservationViewables()) {
                if (multiReservationViewable != null && multiReservationViewable.getPlayerTeeTime() != null
                        && multiReservationViewable.getType() == 2) {
                    if (multiReservationViewable.getPlayerTeeTime().isSelected()) {
                        multiReservationViewable.getPlayerTeeTime().setSelected(false);
                        refreshGolfersAt(getReservationViewables().indexOf(multiReservationViewable));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void loadReservations(ArrayList<ReservationTeeTimeExtended> reservations) {
        try {
            this.reservations = reservations;
            ReservationTeeTimeMemberSearchMultiReservation reservationSearch
                    = new ReservationTeeTimeMemberSearchMultiReservation(reservations.get(0), "", 20, 0);
            memberSearch = new MemberSearchTeeTimeView(getMainActivity(), this, this, getMemberId(),
                    mainActivity.bookTeeTimeDataHolder.getTeeTimeProperties(), teeSheetNewTheme, 0,
                    reservationSearch, hideGuestView, groupBlockSlot, groupIds);
            cardViewMemberSearch.addView(memberSearch);
            memberSearch.setTheme(teeSheetNewTheme);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private MemberSearchTeeTimeView memberSearch;

    @Override
    public void hideKeyBoard() {
        try {
            Utilities.hideKeyboard(getMainActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void editExternalMember(MemberBuddy externalMember) {
        try {
            memberSearch.editExternalMember(externalMember);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadGroupInformations(ArrayList<ArrayList<Integer>> groupIds, boolean groupBlockSlot) {
        this.groupIds = groupIds;
        this.groupBlockSlot = groupBlockSlot;
    }

    @Override
    public void loadGuestSearched(ArrayList<MemberBuddy> guestsGlobal) {
        if (guestsGlobal != null) {
            presenter.setGuests(guestsGlobal);
        }
    }

    @Override
    public void setMembersLoaded(boolean membersLoaded) {
        try {
            presenter.setMembersLoaded(membersLoaded);
            memberSearch.loadDefaultTab();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void syncToCalendar() {
        if (mainActivity.getPrefHelper().getSyncCalendarStatus()) {
            mainActivity.downloadFile(getMemberId(), Configuration.getInstance().getClient().getSiteId(), true);
        }
    }

    private CardView cardViewMemberSearchParent;

    /**
     * The reason hint gains a trailing "*" when a reason is mandatory; for example, "Reason for
     * cancellation*".
     */
    private void showWarningWithEditText(final ConciergeReservation conciergeReservation) {
        GenericConfirmationDialogWithText genericConfirmationDialog = new GenericConfirmationDialogWithText();
        Bundle args = new Bundle();
        args.putString("title", "Confirmation");
        args.putString("info", conciergeReservation.getCancellationMessage());
        args.putString("cancel_info", "No");
        args.putString("okay_info", "Yes");
        args.putBoolean("reason_mendatory", conciergeReservation.isCancelReasonMandatory());
        StringBuilder stringBuilder = new StringBuilder("Reason for cancellation");
        if (conciergeReservation.isCancelReasonMandatory()) {
            stringBuilder.append("*");
        }
        args.putString("hint", stringBuilder.toString());
        genericConfirmationDialog.setArguments(args);
        genericConfirmationDialog.setCallBack(new OnClickListenerWithData() {
            @Override
            public void onOkayPressed(Object object) {
                // Cancellation proceeds only when the dialog returns a String, which is stored as
                // the cancel text. The No and cross buttons do nothing.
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
        genericConfirmationDialog.show(mainActivity.getSupportFragmentManager(), genericConfirmationDialog.getClass().getSimpleName());
    }

    /**
     * Confirmation without a reason field. Yes cancels with whatever cancel text the reservation
     * already holds.
     */
    public void showDialog(final ConciergeReservation conciergeReservation) {
        GenericConfirmationDialog genericConfirmationDialog = new GenericConfirmationDialog();
        Bundle args = new Bundle();
        args.putString("title", "Confirmation");
        args.putString("info", conciergeReservation.getCancellationMessage());
        args.putString("cancel_info", "No");
        args.putString("okay_info", "Yes");
        genericConfirmationDialog.setArguments(args);
        genericConfirmationDialog.setCallBack(new com.normevo.greyocc.callbacks.OnClickListener() {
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
        genericConfirmationDialog.show(mainActivity.getSupportFragmentManager(), genericConfirmationDialog.getClass().getSimpleName());
    }

    /**
     * Like showWarningWithEditText, but it enables the remove-myself option. show_field and
     * show_field_delete_for_every_one come from the partial-cancel argument and the reservation.
     */
    private void showWarningWithEditTextForMe(final ConciergeReservation conciergeReservation, boolean partialReservationCancelation) {
        GenericConfirmationDialogWithText genericConfirmationDialog = new GenericConfirmationDialogWithText();
        Bundle args = new Bundle();
        args.putString("title", "Confirmation");
        args.putString("info", conciergeReservation.getCancellationMessage());
        args.putString("cancel_info", "Remove Myself");
        args.putString("okay_info", "Cancel Reservation");
        args.putBoolean("reason_mendatory", conciergeReservation.isCancelReasonMandatory());
        args.putBoolean("delete_for_me_enabled", true);
        args.putBoolean("show_field", partialReservationCancelation);
        args.putBoolean("show_field_delete_for_every_one", conciergeReservation.isDeleteForEveryOneEnabled());
        StringBuilder stringBuilder = new StringBuilder("Reason for cancellation");
        if (conciergeReservation.isCancelReasonMandatory()) {
            stringBuilder.append("*");
        }
        args.putString("hint", stringBuilder.toString());

        genericConfirmationDialog.setArguments(args);
        genericConfirmationDialog.setCallBackExtended(new OnClickListenerWithDataExtended() {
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
        genericConfirmationDialog.show(mainActivity.getSupportFragmentManager(), genericConfirmationDialog.getClass().getSimpleName());
    }

    /**
     * On a valid response the calendar event is removed unless messageType 1 asks for
     * confirmation; on Yes, that retries with ignoreWarning set. messageType 2 lists the server messages. Other
     * types show the single message and go back when it is acknowledged.
     */
    private void cancelReservation(final ConciergeReservation conciergeReservation) {
        // A null reservation does nothing. The loader shows for the request and is hidden when any
        // response arrives.
        if (conciergeReservation != null) {
            try {
                mainActivity.showLoader();
                conciergeManager.cancelReservation(conciergeReservation, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        mainActivity.hideLoader();
                        try {
                            if (response.isValid()) {
                                TeeSheetReservationResponse teeSheetReservationResponse = (TeeSheetReservationResponse) response.getResponse();
                                // The calendar event is removed before any dialog for a null body
                                // or for every type except 1. Type 1 keeps it until the retry
                                // succeeds.
                                if (teeSheetReservationResponse == null || teeSheetReservationResponse.getMessageType() != 1) {
                                    Utilities.deleteEvent(conciergeReservation, mainActivity.getContext(), true);
                                }
                                if (teeSheetReservationResponse != null) {
                                    if (teeSheetReservationResponse.getMessageType() == 1) {
                                        String message = response.getResponseMessage();
                                        if (teeSheetReservationResponse.getMessages() != null && !teeSheetReservationResponse.getMessages().isEmpty()) {
                                            StringBuilder msg = new StringBuilder();
                                            // Each server message gets its own line; for example,
                                            // ["A", "B"] becomes "A\nB\n", which replaces the
                                            // response message.
                                            for (String m : teeSheetReservationResponse.getMessages()) {
                                                msg.append(m).append("\n");
                                            }
                                            message = msg.toString();
                                        }
                                        // Yes sets ignoreWarning and calls this method again,
                                        // which shows the loader and repeats the request. No
                                        // leaves the reservation unchanged.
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
                                    } else if (teeSheetReservationResponse.getMessageType() == 2) {
                                        String message = response.getResponseMessage();
                                        if (teeSheetReservationResponse.getMessages() != null && !teeSheetReservationResponse.getMessages().isEmpty()) {
                                            StringBuilder msg = new StringBuilder();
                                            for (String m : teeSheetReservationResponse.getMessages()) {
                                                msg.append(m).append("\n");
                                            }
                                            message = msg.toString();
                                        }
                                        mainActivity.showDialog(message);
                                    } else {
                                        showInformationDialogWithSingleButton(teeSheetReservationResponse.getMessage(), new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                navigateBack();
                                            }
                                        });
                                    }
                                } else {
                                    showInformationDialogWithSingleButton(teeSheetReservationResponse.getMessage(), new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            navigateBack();
                                        }
                                    });
                                }
                            } else {
                                mainActivity.showDialog(response.getResponseMessage());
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
     * Uses the disabled font colour for both fill and thin stroke, so the outlined and filled
     * styles look the same once disabled.
     */
    private void applyDisabledPlayersTheme(TextView textView) {
        try {
            themeManager.setShapeBackgroundColor(textView.getBackground(), BaseApplication.theme.
                    getTypography().getFontColor().getFontDisableColor().getColorCode());
            themeManager.setShapeBackgroundColorEditTextSmallStroke(textView.getBackground(), BaseApplication.theme.
                    getTypography().getFontColor().getFontDisableColor().getColorCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Can be called repeatedly. When it runs again from the popup's own dismiss listener,
     * isShowing is false and it just clears the field. The picker is hidden in every case.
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

    /**
     * The first onStart after construction only re-arms the flag. Any later onStart, such as
     * returning from the lottery or share screen, triggers a delayed back press.
     */
    public void onStart() {
        if (!enableGoBack) {
            enableGoBack = true;
        } else {
            sendBackAfterHole();
        }

    }


    /**
     * Waits 200 ms before asking the activity to go back, so the back press lands after the
     * current start completes.
     */
    private void sendBackAfterHole() {
        try {
            final Handler uiHandler = new Handler();
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainActivity.onBackPressed();
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        clearClientId();
    }

    /**
     * navigationFrom 1 removes the header's client id without checking the header. Otherwise
     * removal needs a header with a client id above 0; for example, an id of 0 leaves nothing to
     * remove.
     */
    private void clearClientId() {
        try {
            if (getNavigationFrom() == 1) {
                mainActivity.removeClient(getSheetRequestHeader().getClientId(), 21);
            } else if (getSheetRequestHeader() != null && getSheetRequestHeader().getClientId() > 0) {
                mainActivity.removeClient(getSheetRequestHeader().getClientId(), 21);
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

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Utilities.hideKeyboard(getMainActivity());
                if (nextGenPicker != null) {
                    nextGenPicker.hidePicker();
                }
                break;
            default:
                break;
        }
        return false;

    }

    /**
     * Slides the view vertically by its own height over 2000 ms with an accelerating curve.
     * Expanding shows the view first and moves it from −height to 0; for example, a height of 120
     * starts at −120. Collapsing moves it up and sets it GONE when the animation ends.
     */
    public void expandOrCollapse(final View v, boolean isExpand) {
        TranslateAnimation anim = null;
        if (isExpand) {
            anim = new TranslateAnimation(0.0f, 0.0f, -v.getHeight(), 0.0f);
            v.setVisibility(VISIBLE);
        } else {
            anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, -v.getHeight());
            Animation.AnimationListener collapselistener = new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    v.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            };
            anim.setAnimationListener(collapselistener);
        }

        anim.setDuration(2000);
        anim.setInterpolator(new AccelerateInterpolator(0.5f));
        v.startAnimation(anim);
    }

    @Override
    public void markPlayerSelected(final int position) {

    }


    @Override
    public void addPlayer(MemberSearchHolder memberSearchHolder) {
        try {
            memberSearch.setMemberSearchHolder(memberSearchHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removePlayerFromSelection(int memberId) {
        try {
            memberSearch.refreshPlayers(memberId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTopView() {
        try {
            linTopView.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hideTopView() {
        try {
            linTopView.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadinvitations(ArrayList<Integer> invitations) {
        try {
            if (memberSearch != null) {
                memberSearch.setInvitations(invitations);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideGuestView(boolean hideGuestView) {
        try {
            this.hideGuestView = hideGuestView;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setMemberSearchType(int type) {
        try {
            memberSearch.setTab(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The isRegistered guard skips a second registration of the same subscriber.
     */
    public void registerEventBus() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call when not registered, because the guard skips it.
     */
    public void unRegisterBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Set by the main constructor and exposed through getPosition and setPosition.
     */
    int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        try {
            if (event != null && event.getMessage() != null) {
                Log.e(RTeeTimeFragmentView.class.getSimpleName(), event.getMessage());
            }
            if (event.getMessage() == null) {
                return;
            }
            switch (event.getMessageType()) {
                case LOTTERY_ALTERNATE_TIMINGS:
                    try {
                        // A TypeToken keeps the element type of the generic list, which a plain
                        // class literal would lose to erasure.
                        Type lotteryModelType = new TypeToken<ArrayList<LotteryTimeModel>>() {
                        }.getType();
                        ArrayList<LotteryTimeModel> lotterySlots = gson.fromJson(event.getMessage(), lotteryModelType);
                        if (lotterySlots != null) {
                            presenter.onLotteryTimingsReceived(lotterySlots, globalAdd);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CustomTopBar getTopBar() {
        return topBar;
    }

    public void setTopBar(CustomTopBar topBar) {
        this.topBar = topBar;
    }
}
