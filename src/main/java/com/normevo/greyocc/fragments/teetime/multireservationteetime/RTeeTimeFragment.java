/*
 * Drives the screen for booking or editing a tee-time reservation that can hold several groups of
 * golfers. The screen inflates and binds the layout, builds a TeeTimePOpsImplV2 presenter and then
 * acts as that presenter's view: user taps, checkbox changes, picker values and results returned
 * from child screens go to the presenter, and the presenter calls back the show, hide and refresh
 * methods here. The list reservationViewables is shared by the fragment, the RecyclerView adapter
 * and the presenter, and is refilled in place. Setup order matters: onCreate loads drawables and
 * registers on EventBus, onCreateView binds views, and onViewCreated reads arguments, creates the
 * views and only then creates the presenter. Cancelling goes through ConciergeManager, and lottery
 * bookings use a popup for the earliest and latest time.
 */
package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.TeeTimeAdapter;
import com.normevo.greyocc.adapters.newteesheet.TeeSheetNewTheme;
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
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.buddy.share.ChatShareFragment;
import com.normevo.greyocc.fragments.search.GeneralBuddiesSearchFragmentMulti;
import com.normevo.greyocc.fragments.teetime.lotterymvp.LotteryTimeFragment;
import com.normevo.greyocc.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.event.EventChat;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The class implements many listener interfaces so that it can pass itself as the listener to the
 * adapter, the picker, the member search view and its child screens. Clicks, checks, picker values
 * and results all arrive back in the methods of this one class.
 */
@Instrumented
public class RTeeTimeFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TeeTimeVOpsExtended, TextWatcher, CallbackNextGenPicker, OnReceivedCallBack, CallBackLotteryTimings, View.OnTouchListener {
    /**
     * Row index that handleLastReservations receives from the global last-play button. Per-row
     * buttons in onClick pass the reservation index of their own row instead.
     */
    private static final int LAST_PLAY_ALL = -1;
    /**
     * These two drawables are static, so every instance shares them. onCreate loads them,
     * applyFragmentTheme swaps in tinted copies, and they are read each time a player chip is
     * styled. The adapter gets whatever they hold when initViews runs.
     */
    public static Drawable shapeWhiteUnFilled;
    public static Drawable shapeWhiteFilled;
    /**
     * Backing list of the RecyclerView adapter, which keeps this same reference. For that reason
     * showMultiReservations and clearPlayers change the list in place rather than replacing it.
     */
    private ArrayList<MultiReservationViewable> reservationViewables = new ArrayList<>();
    /**
     * Adapter for the per-group rows. It is created in initViews, and the refresh methods notify
     * it of changes.
     */
    private TeeTimeAdapter teeTimeReservationAdapter;
    private static final int PICKER_NONE = 0;
    /**
     * Picker type codes. The value given to nextGenPicker.setType comes back as the type argument
     * of the picker callbacks, and onValueReceived branches on it.
     */
    private static final int PICKER_RESOURCES = 1;
    private static final int PICKER_EARLIEST = 2;
    private static final int PICKER_LATEST = 3;
    /**
     * Single picker shared by three uses: resources, earliest time and latest time. Its current
     * type decides how a chosen value is handled, and several methods hide it before showing other
     * panels.
     */
    private NextGenPickerDefault nextGenPicker;
    /**
     * The lottery time popup is built only while this field is null. dismissPopUpEarliestAndLatest
     * resets it to null, so the next request builds a fresh popup.
     */
    private PopupWindow popUpEarliestAndLatest;

    /**
     * Maps indices 0 to 7 to the global player chips txtPlayer1 to txtPlayer8. initViews fills it.
     * Visibility, styling and disabling address chips by these indices, and an index outside 0 to
     * 7 gives null.
     */
    HashMap<Integer, TextView> players = new HashMap<>();
    /**
     * Lottery time options of the open popup. The popup's picker handlers read it each time they
     * run, not at the moment the popup is built.
     */
    private LotteryTime lotteryTime;
    /**
     * Invitation ids from the fallback branch of onReceived. They are serialized into the
     * arguments of the next buddy-search screen.
     */
    private ArrayList<Integer> invitations;
    private Drawable drawableDownArrow;
    private Drawable drawableUpArrow;
    private ConciergeReservation conciergeReservation;
    /**
     * ButterKnife fills these view fields in onCreateView. Before that they are null, and a view
     * method called earlier fails inside its try block.
     */
    @BindView(R.id.linGolfers)
    LinearLayout linGolfers;
    @BindView(R.id.linGolfInfo)
    LinearLayout linGolfInfo;
    @BindView(R.id.linCrossOver)
    LinearLayout linCrossOver;
    @BindView(R.id.txtCrossOverDetails)
    TextView txtCrossOverDetails;
    @BindView(R.id.txtHole9)
    TextView txtHole9;
    @BindView(R.id.txtHole18)
    TextView txtHole18;
    @BindView(R.id.txtHoles1To9)
    TextView txtHoles1To9;
    @BindView(R.id.txtHoles1To18)
    TextView txtHoles1To18;
    @BindView(R.id.linBtnLastPlay)
    LinearLayout linBtnLastPlay;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtSelectPlayers)
    TextView txtSelectPlayers;
    @BindView(R.id.txtPlayer1)
    TextView txtPlayer1;
    @BindView(R.id.txtPlayer2)
    TextView txtPlayer2;
    @BindView(R.id.txtPlayer3)
    TextView txtPlayer3;
    @BindView(R.id.txtPlayer4)
    TextView txtPlayer4;
    @BindView(R.id.txtPlayer5)
    TextView txtPlayer5;
    @BindView(R.id.txtPlayer6)
    TextView txtPlayer6;
    @BindView(R.id.txtPlayer7)
    TextView txtPlayer7;
    @BindView(R.id.txtPlayer8)
    TextView txtPlayer8;
    @BindView(R.id.linH2SelectHoles)
    LinearLayout linH2SelectHoles;
    @BindView(R.id.linH2Members)
    LinearLayout linH2Members;
    @BindView(R.id.linH2SelectLastPlay)
    LinearLayout linH2SelectLastPlay;
    @BindView(R.id.linH2Golfers)
    LinearLayout linH2Golfers;
    @BindView(R.id.cardViewMemberSearch)
    CardView cardViewMemberSearch;
    @BindView(R.id.linLottery)
    LinearLayout linLottery;
    @BindView(R.id.txtLottery)
    TextView txtLottery;
    @BindView(R.id.linComments)
    LinearLayout linComments;
    @BindView(R.id.txtComments)
    EditText txtComments;
    @BindView(R.id.txtBookNow)
    Button txtBookNow;
    @BindView(R.id.imgAddGuests)
    ImageView imgAddGuests;
    @BindView(R.id.recyclerPlayerTeeTimes)
    RecyclerView recyclerPlayerTeeTimes;
    @BindView(R.id.linLinkBreak)
    LinearLayout linLinkBreak;
    @BindView(R.id.checkLinkGroups)
    CheckBox checkLinkGroups;
    @BindView(R.id.checkBreakLinkAllow)
    CheckBox checkBreakLinkAllow;
    @BindView(R.id.txtLblComments)
    TextView txtLblComments;
    @BindView(R.id.txtLbGolfCourse)
    TextView txtLbGolfCourse;
    @BindView(R.id.btnInviteBuddies)
    AnyButtonView btnInviteBuddies;
    @BindView(R.id.linInviteBuddies)
    LinearLayout linInviteBuddies;
    @BindView(R.id.pickerGeneral)
    LinearLayout pickerGeneral;
    @BindView(R.id.btnTbd)
    AnyButtonView btnTbd;
    @BindView(R.id.linAllGolfers)
    RelativeLayout linAllGolfers;
    @BindView(R.id.txtLableSelectGolfers)
    TextView txtLableSelectGolfers;
    @BindView(R.id.txtLableSelectHoles)
    TextView txtLableSelectHoles;
    @BindView(R.id.txtCourseTimingInfo)
    TextView txtCourseTimingInfo;
    @BindView(R.id.txtLblHoles1To18)
    TextView txtLblHoles1To18;
    @BindView(R.id.txtLblHoles1To9)
    TextView txtLblHoles1To9;
    @BindView(R.id.txtAddMembers)
    TextView txtAddMembers;
    @BindView(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;
    @BindView(R.id.picker_generic)
    NumberPicker pickerGeneric;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.viewDividerSpace)
    View viewDividerSpace;
    /**
     * The global last-play button is bound from the id txtSelectPlayerPop. setEventListeners gives
     * it its own listener, and applyFragmentTheme tints it.
     */
    @BindView(R.id.txtSelectPlayerPop)
    Button btnLastReservations;
    @BindView(R.id.dividerlastPlay)
    View dividerlastPlay;
    @BindView(R.id.relRoot)
    RelativeLayout relRoot;
    @BindView(R.id.linTopView)
    LinearLayout linTopView;
    @BindView(R.id.viewDivider)
    View viewDivider;

    /**
     * Created in initPresenters after the views exist. onDestroyView calls its cleanDetails.
     */
    private TeeTimePOpsImplV2 presenter;
    /**
     * Member search panel. loadReservations creates it. Methods that delegate to it before then
     * throw inside their try blocks and do nothing.
     */
    private MemberSearchTeeTimeView memberSearch;
    /**
     * Header stored through loadSheetRequestHeader. clearClientId reads its client id in onPause.
     */
    private SheetRequestHeader sheetRequestHeader;
    View view;
    /**
     * Remembers whether the add or lottery flow started from the global controls. onReceived and
     * onLotteryTimingsReceived pass it back to the presenter when the child screen returns a
     * result.
     */
    private boolean globalAdd;
    /**
     * Set in getArgumentsData when KEY_FROM is 1. It must be set before initPresenters, which
     * passes it to the presenter constructor and uses it to choose between the edit and new flows.
     */
    private boolean editReservation;
    private ConciergeManager conciergeManager;
    private ArrayList<ReservationTeeTimeExtended> reservations;
    /**
     * Row index saved by addTeeTimePlayers. onReceived passes it to the presenter when the player
     * list comes back with request code 3.
     */
    private int reservationIndex;
    private boolean tdbReservation;
    /**
     * Stored by hideGuestView and read only when loadReservations constructs the member search
     * view, so it must be set before that call to have any effect.
     */
    private boolean hideGuestView;
    private int selectedHoles;
    /**
     * groupBlockSlot and groupIds come from loadGroupInformations and are given to the member
     * search view when loadReservations creates it.
     */
    private boolean groupBlockSlot;
    private ArrayList<ArrayList<Integer>> groupIds;
    /**
     * Hole counts sent by the global hole buttons. The per-row hole cases in onClick pass the
     * literals 9 and 18, which have the same values.
     */
    private final int HOLES_9 = 9;
    private final int HOLES_18 = 18;
    private boolean showTimer = true;
    private TextView txtEarliestTime;
    private TextView txtLatestTime;
    /**
     * Index of the last resource the user picked. The one-argument showResourcesPicker preselects
     * it.
     */
    private int resourcesIndex = 0;
    /**
     * Gates showCountDownTimer. It is set to false before the screen is replaced by another
     * fragment, so the countdown text is not written to the top bar after leaving.
     */
    private boolean showingTime = true;
    /**
     * Defaults to 2. Only the value 1 is tested: it turns on edit mode in getArgumentsData and
     * changes the client-id check in clearClientId.
     */
    private int navigationFrom = 2;
    /**
     * Set to false in onCreate and back to true in onStart. Outside code can read it through
     * isEnableGoBack.
     */
    private boolean enableGoBack = true;
    /**
     * Colour source for this screen. The adapter, the member search view, the picker background
     * and the chip styling all take their colours from it.
     */
    TeeSheetNewTheme teeSheetNewTheme = new TeeSheetNewTheme();

    public RTeeTimeFragment() {
    }

    /**
     * Runs before the view exists. It loads the two chip drawables and registers the fragment on
     * EventBus. onDestroyView undoes the registration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableGoBack = false;
        shapeWhiteUnFilled = getDrawable(R.drawable.ic_number_border);
        shapeWhiteFilled = getDrawable(R.drawable.ic_number_white_bg);
        registerEventBus();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot set to false because the fragment manager
        // attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_tee_time_reservation_next, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first because the edit flag they set is passed to the presenter.
        // Views are created before the presenter because view methods the presenter calls, such as
        // showMultiReservations, use the adapter and the picker that initViews creates.
        getArgumentsData();
        initViews();
        initPresenters();
    }

    private void initViews() {
        try {
            // The arrow drawables are tinted and then handed to the adapter together with the two
            // chip shapes.
            drawableDownArrow = getDrawable(R.drawable.ic_arrow_drop_down_white_24dp);
            themeManager.getColoredDrawable(drawableDownArrow, "#000000");
            drawableUpArrow = getDrawable(R.drawable.ic_arrow_drop_up_white_24dp);
            themeManager.getColoredDrawable(drawableUpArrow, "#000000");

            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerPlayerTeeTimes.setLayoutManager(verticalLayoutManager);
            // The fragment is passed in several listener positions, so row clicks come back to
            // onClick and row checkbox changes come back to onCheckedChanged. The adapter shares
            // reservationViewables as its data.
            teeTimeReservationAdapter = new TeeTimeAdapter(getActivity(), reservationViewables, this, themeManager, this,
                    this, getMemberId(), getMainActivity().bookTeeTimeDataHolder.getTeeTimeProperties(), shapeWhiteUnFilled, shapeWhiteFilled, teeSheetNewTheme, drawableDownArrow, drawableUpArrow);
            recyclerPlayerTeeTimes.setAdapter(teeTimeReservationAdapter);
            // Nested scrolling is off, so the list lays out inside the outer NestedScrollView and
            // scrolls with it instead of on its own.
            recyclerPlayerTeeTimes.setNestedScrollingEnabled(false);

            // Chip index equals player number minus one. onClick relies on the same 0-based
            // mapping when it computes playerNo.
            players.put(0, txtPlayer1);
            players.put(1, txtPlayer2);
            players.put(2, txtPlayer3);
            players.put(3, txtPlayer4);
            players.put(4, txtPlayer5);
            players.put(5, txtPlayer6);
            players.put(6, txtPlayer7);
            players.put(7, txtPlayer8);

            // The picker view is placed inside the pickerGeneral container, and the fragment
            // receives its value callbacks.
            nextGenPicker = new NextGenPickerDefault(getActivity(), this, pickerGeneral);
            pickerGeneral.addView(nextGenPicker);
            themeManager.applyBackgroundCustomColor(nextGenPicker.getChildAt(0), teeSheetNewTheme.getSheetBackgroundColor());
            // Both scrolling surfaces report touches to onTouch, which hides the keyboard and the
            // picker on finger down. onTouch returns false, so scrolling still happens.
            scrollView.setOnTouchListener(this);
            recyclerPlayerTeeTimes.setOnTouchListener(this);
            scrollView.setNestedScrollingEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each hole button gets a global listener only if it is visible at the moment this method
     * runs. A button that becomes visible later through show9Holes or show18Holes gets no listener
     * here.
     */
    @Override
    protected void setEventListeners() {
        try {
            if (txtHole9.getVisibility() == View.VISIBLE) {
                txtHole9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.handleHoles(HOLES_9);
                    }
                });
            }

            if (txtHole18.getVisibility() == View.VISIBLE) {
                txtHole18.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.handleHoles(HOLES_18);
                    }
                });
            }
            txtBookNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // clickedAgain gates repeated taps. The click time is recorded only after
                        // the validate or reserve call has been made. If the tee list is empty or
                        // its first entry is not a TeeSlot, the exception is caught and nothing is
                        // sent.
                        if (!clickedAgain()) {
                            // lottery slots and lottery requests are validated instead of reserved directly
                            if (((TeeSlot) getMainActivity().bookTeeTimeDataHolder.getTimeSlotTeeTime().getTees().get(0)).getTeeSlotType() == 7 || getMainActivity().bookTeeTimeDataHolder.isLotteryRequest()) {
                                presenter.validateLotteryReservation();
                            } else

                                presenter.reserve();
                            setmLastClickTime(getSystemClockTime());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // This bound header icon has its own listener. Row icons that share the same id reach
            // the imgAddGuests case in onClick instead and carry their row in the tag.
            imgAddGuests.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.manageAddPlayers(true, 0);
                }
            });
            btnLastReservations.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        presenter.handleLastReservations(LAST_PLAY_ALL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Every edit pushes the full note text to the presenter, so the presenter always holds
            // the latest note without a separate save step.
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
            // Focusing the comment box closes the lottery popup and the picker, so neither stays
            // open while the user types.
            txtComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        dismissPopUpEarliestAndLatest();
                    }
                }
            });
            // The lottery text opens the global lottery flow. Rows have their own linLottery case
            // in onClick.
            txtLottery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.manageLotteryGlobal();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void applyFragmentTheme() {
        // The static chip shapes are replaced by tinted copies here. Chips styled after this point
        // use the tinted versions.
        view.setBackgroundColor(Color.parseColor(teeSheetNewTheme.getSheetBackgroundColor()));
        shapeWhiteUnFilled = themeManager.getColoredDrawable(shapeWhiteUnFilled, teeSheetNewTheme.getTeeSheetTopBarColor());
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_number_birder_cross), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        shapeWhiteFilled = themeManager.getColoredDrawable(shapeWhiteFilled, teeSheetNewTheme.getTeeSheetTopBarColor());
        Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
        themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode());
        themeManager.applyIconsColorFilter(imgAddGuests, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.applyNumberPickerBackground(genericSinglePicker);
        Drawable drawableSearch = getDrawable(R.drawable.ic_chevron_right_white_24dp);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.setButtonBackground(btnLastReservations, teeSheetNewTheme.getTeeSheetTopBarColor(), teeSheetNewTheme.getTeeSheetTopBarColor(), theme.getFontDisabledColor());
        themeManager.applyCustomFontColor(btnLastReservations, "#ffffff");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tells the base fragment which screen is active by passing the class's simple name.
        handleBottomMenu(RTeeTimeFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new RTeeTimeFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cleanDetails();
        unRegisterBus();
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
        // Hides the right-hand icons and sets a fixed title. showTitleText can later replace the
        // title.
        topBar.setTitle("Book TeeTime");
    }

    /**
     * Routes clicks by view id. Row views carry their MultiReservationViewable in the tag, and
     * global player chips carry an Integer index. Each case catches its own exception so that one
     * failing row does not affect other clicks.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Per-row last-play button. It passes that row's reservation index, whereas the global
            // button passes LAST_PLAY_ALL.
            case R.id.btnIndividualLastPlay:
                try {
                    presenter.handleLastReservations(((MultiReservationViewable) v.getTag()).getReservationIndex());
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
            // The add-guest icon and the select-players label of a row share this path. A view
            // without a tag is ignored.
            case R.id.imgAddGuests:
            case R.id.txtSelectPlayers:
                try {
                    MultiReservationViewable reservationViewable = (MultiReservationViewable) v.getTag();
                    if (reservationViewable != null) {
                        presenter.addPlayerTeeTime(reservationViewable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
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

            // The delete row view and the delete player icon both pass the shared list and the
            // tapped row, but call different presenter methods.
            case R.id.linDeleteView:
                try {
                    presenter.deletePlayerTeeTime(reservationViewables, (MultiReservationViewable) v.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imgDeletePlayer:
                try {

                    presenter.deletePlayerTeeTimeWithoutDecrease(reservationViewables, (MultiReservationViewable) v.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Per-row hole choices use this path. onCheckedChanged calls an overload of
            // manageIndividualHoles that takes a boolean instead.
            case R.id.txtHole9Individual:
                try {
                    presenter.manageIndividualHoles((MultiReservationViewable) v.getTag(), 9);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txtHole18Individual:
                try {
                    presenter.manageIndividualHoles((MultiReservationViewable) v.getTag(), 18);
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
            // Opens the resource picker for the tapped row. The presenter then calls
            // showResourcesPicker.
            case R.id.txtLblAddResources:
                try {
                    presenter.handleResourcesPicker((MultiReservationViewable) v.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // All eight chip ids share one path. The inner switch turns the id into a 0-based
            // index stored in playerNo; for example, txtPlayer3 gives 2.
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
                    // The tag type decides the scope. A row chip carries its
                    // MultiReservationViewable and goes to onSelectGolfer. A global chip carries
                    // the Integer that showDefaultNoOfGolfer set, which equals playerNo, and goes
                    // to onGlobalGolfer.
                    if (v.getTag() instanceof MultiReservationViewable) {
                        presenter.onSelectGolfer((MultiReservationViewable) v.getTag(), playerNo);
                    } else
                        presenter.onGlobalGolfer((Integer) v.getTag(), playerNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * The scroll runs 700 ms later through a Handler on the calling thread's looper. getChildAt
     * indexes the recycler's current child views, so a position without a child throws and is
     * caught. The target is the child's top plus Utilities.dipToPixels of 40; for example, a top
     * of 600 plus 120 gives 720. fling(0) stops any fling in progress before the smooth scroll
     * starts.
     */
    @Override
    public void scrollToPlayerPosition(final int position) {
        try {
            Handler uiHandler = new Handler();
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        final float y = recyclerPlayerTeeTimes.getChildAt(position).getTop() + Utilities.dipToPixels(getMainActivity(), 40);
                        scrollView.post(new Runnable() {
                            public void run() {
                                scrollView.fling(0);
                                scrollView.smoothScrollTo(0, (int) y);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 700);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lottery and local loader variants both use the same shared loader.
     */
    @Override
    public void showLoadersForLotteryReservations() {
        showLoaders();
    }

    @Override
    public void hideLoadersForLotteryReservations() {
        hideLoaders();
    }

    @Override
    public void showLoadersLocal() {
        showLoaders();
    }

    @Override
    public void hideLoadersLocal() {
        hideLoaders();
    }

    @Override
    public void hideCourseTimingsInfo() {
        try {
            txtCourseTimingInfo.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLinkGroupView() {
        try {
            linLinkBreak.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scrollToPlayer(View view, int x, int y) {
        new RuntimeException("Can't use this function here");
    }

    @Override
    public void scrollToPlayer(View view) {
        new RuntimeException("Can't use this function here");
    }

    /**
     * Unlike hideMemberSearch, this variant leaves the picker alone and posts a SCROLL_RESET event
     * when it closes the card. showResourcesPicker calls it right after opening the picker, so
     * hiding the picker here would close it again. The keyboard is hidden and the selected player
     * is cleared in every case.
     */
    @Override
    public void hideMemberSearchOnly() {
        try {
            if (cardViewMemberSearch != null && cardViewMemberSearch.getVisibility() == View.VISIBLE) {
                cardViewMemberSearch.startAnimation(getMainActivity().animSlideOutBottom);
                cardViewMemberSearch.setVisibility(View.GONE);
                EventBus.getDefault().post(new WebSocketEvent(com.normevo.websockets.utils.Constants.MESSAGE_TYPES.SCROLL_TO_POSITION, "SCROLL_RESET"));
            }
            hideKeyBoard();
            markPlayerUnselected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If no arguments bundle exists, the exception is caught and the defaults stay: navigationFrom
     * is 2 and edit mode is off. The concierge reservation arrives as JSON and is parsed with
     * gson.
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
                    editReservation = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of three start-up flows: editing a lottery request, editing a normal reservation,
     * or creating a new one. The presenter receives the shared booking data holder from the main
     * activity in each case.
     */
    @Override
    public void initPresenters() {
        try {

            presenter = new TeeTimePOpsImplV2(getMainActivity(), getMainActivity().bookTeeTimeDataHolder, getMemberId(), this, getMember(), editReservation, false);
            if (editReservation && getMainActivity().bookTeeTimeDataHolder.isLotteryRequest()) {
                presenter.manageEditLotteryReservations(getMainActivity().bookTeeTimeDataHolder);
            } else if (editReservation) {
                presenter.manageEditReservation(getMainActivity().bookTeeTimeDataHolder);
            } else {
                presenter.manageNewReservation(getMainActivity().bookTeeTimeDataHolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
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

    public int getNavigationFrom() {
        return navigationFrom;
    }

    public void setNavigationFrom(int navigationFrom) {
        this.navigationFrom = navigationFrom;
    }

    /**
     * The fragment's own callback, which navigates back, is passed together with the Cancel and Ok
     * labels. The caller's callback is passed after it.
     */
    @Override
    public void showInformationDialog(String message, OnItemClickCallback callback) {
        try {
            showInfoDialog("", message, "Cancel", "Ok", new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                    navigateBack();
                }
            }, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showInformationDialogWithSingleButton(String message, OnItemClickCallback callback) {
        try {
            showInfoDialog(message, callback);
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

    /**
     * Replaces the adapter's data without replacing the list object, then gives the presenter the
     * same list and redraws. The argument must be a different list instance, because clear runs
     * before addAll and would empty a shared list first.
     */
    @Override
    public void showMultiReservations(ArrayList<MultiReservationViewable> reservationViewables) {
        try {
            if (getReservationViewables() != null)
                getReservationViewables().clear();
            getReservationViewables().addAll(reservationViewables);
            presenter.setReservationViewables(getReservationViewables());
            teeTimeReservationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posting defers the notify to the recycler's message queue, so it runs outside any layout
     * pass in progress. refreshGolfersAt works the same way for a single row.
     */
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
     * Both bounds are inclusive. For example, 2 to 5 notifies four items starting at position 2.
     * Unlike the other refresh methods, this one runs immediately instead of being posted.
     */
    @Override
    public void refreshGolfersRange(int fromRange, int toRange) {
        try {
            teeTimeReservationAdapter.notifyItemRangeChanged(fromRange, toRange - fromRange + 1);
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

    /**
     * Shows chips 0 to defaultNoOfPlayers − 1 and hides the rest, fills the chip at
     * selectedPlayerIndex and outlines the others. For example, 4 and 1 hide chips 4 to 7, show
     * chips 0 to 3 and fill chip 1. A count above 8 fails at index 8 after all chips are shown,
     * and the exception is caught.
     */
    @Override
    public void showDefaultNoOfGolfer(int defaultNoOfPlayers, int selectedPlayerIndex) {
        try {
            for (int i = defaultNoOfPlayers; i < 8; i++) {
                players.get(i).setVisibility(View.GONE);
            }
            for (int i = 0; i < defaultNoOfPlayers; i++) {
                TextView textView = players.get(i);
                textView.setVisibility(View.VISIBLE);
                if (i == selectedPlayerIndex) {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteFilled);
                    themeManager.applyCustomFontColor(players.get(i), "#ffffff");
                } else {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteUnFilled);
                    themeManager.applyCustomFontColor(players.get(i), teeSheetNewTheme.getTeeSheetTopBarColor());
                }
                // The Integer tag marks a global chip for onClick, and the fragment becomes its
                // click listener.
                textView.setTag(i);
                textView.setOnClickListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only restyles the first defaultNoOfPlayers chips. Visibility, tags and listeners stay as
     * showDefaultNoOfGolfer left them.
     */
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
            linCrossOver.setVisibility(View.VISIBLE);
            // Each crossover label is the course name followed by " Course".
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
     * Stores the choice, brings the 9-hole button to the front of its parent's drawing order, and
     * swaps the filled and outlined backgrounds and text colours of the two buttons. mark18Holes
     * does the mirror image.
     */
    @Override
    public void mark9Holes(int selectedHoles) {
        try {
            txtHole9.bringToFront();
            this.selectedHoles = selectedHoles;
            themeManager.applyCustomFontColor(txtHole9, "#ffffff");
            themeManager.applyCustomFontColor(txtHole18, teeSheetNewTheme.getTeeSheetTopBarColor());
            txtHole9.setBackgroundResource(R.drawable.shape_cornered_tee_time_filled);
            txtHole18.setBackgroundResource(R.drawable.shape_cornered_tee_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void mark18Holes(int selectedHoles) {
        try {
            txtHole18.bringToFront();
            this.selectedHoles = selectedHoles;
            themeManager.applyCustomFontColor(txtHole18, "#ffffff");
            themeManager.applyCustomFontColor(txtHole9, teeSheetNewTheme.getTeeSheetTopBarColor());
            txtHole9.setBackgroundResource(R.drawable.shape_cornered_tee_time);
            txtHole18.setBackgroundResource(R.drawable.shape_cornered_tee_time_filled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the countdown to the top bar only while showingTime is true. It becomes false once
     * this screen has been replaced by another fragment.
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
     * Posts a NAVIGATE_BACK event, closes the member search, goes back, and then closes any
     * lottery popup and the picker.
     */
    @Override
    public void navigateBack() {
        try {
            EventBus.getDefault().post(new WebSocketEvent(com.normevo.websockets.utils.Constants.MESSAGE_TYPES.NAVIGATE_BACK, "Navigate_Back"));
            hideMemberSearch();
            onBackPressed();
            dismissPopUpEarliestAndLatest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The literal type 1 equals PICKER_RESOURCES, so picks go through onValueReceived to
     * manageResourcePicker. The last picked index is preselected. A null or empty array shows
     * nothing.
     */
    @Override
    public void showResourcesPicker(String[] resources) {
        try {
            if (resources != null && resources.length > 0) {
                nextGenPicker.setType(1);
                nextGenPicker.setValuesWithIndex(resources, resourcesIndex);
                nextGenPicker.showPicker();
                hideMemberSearchOnly();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preselects the given index only when it is below the array length. For example, with three
     * resources an index of 5 shows the values with no preselection.
     */
    @Override
    public void showResourcesPicker(String[] resources, int index) {
        try {
            if (resources != null && resources.length > 0) {
                nextGenPicker.setType(1);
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
     * Both dialog helpers pass their arguments through to the main activity's dialog methods
     * unchanged.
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
     * Pops this screen, stops the countdown display, then opens the chat share screen for the
     * reservation's id.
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
     * Opens the buddy search screen with the current members, properties and reservation
     * serialized into its arguments. Its result comes back through onReceived with request code 3,
     * which is the target request code set below.
     */
    @Override
    public void addTeeTimePlayers(int maxPlayers, ArrayList<Member> members, int reservationIndex, TeeTimeProperties teeTimeProperties, ReservationTeeTimeExtended reservationTeeTime, boolean globalAdd) {
        try {
            this.reservationIndex = reservationIndex;
            this.globalAdd = globalAdd;
            Bundle bundle = new Bundle();
            bundle.putInt("no_of_members", maxPlayers);
            try {
                // Because && binds tighter than ||, the first member is made undeletable whenever
                // the user is not the reservation owner, or when members exist and reservations
                // without an owner are not allowed. The inner try keeps a failure here from
                // stopping the navigation.
                if (members.size() > 0 && !teeTimeProperties.isAllowReservationWithoutOwner() || !reservationTeeTime.isReservationOwner()) {
                    members.get(0).setDeleteAble(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            bundle.putString("KEY_MEMBER", gson.toJson(members));
            bundle.putString("key_tee_time_properties", gson.toJson(teeTimeProperties));
            bundle.putSerializable("teetime_reservation", new ReservationTeeTimeMemberSearchMultiReservation(reservationTeeTime, "", 20, 0));
            if (tdbReservation) {
                bundle.putBoolean("KEY_FROM", true);
            } else {
                bundle.putBoolean("KEY_FROM", false);
            }
            GeneralBuddiesSearchFragmentMulti fragment = new GeneralBuddiesSearchFragmentMulti();
            fragment.setTargetFragment(this, 3);
            bundle.putString("invitation_ids", gson.toJson(invitations));
            fragment.setArguments(bundle);
            replaceFragment(fragment);
            // Hides the top-bar right icon and stops the countdown display before this screen is
            // covered.
            getCustomTopBar().hideRightIcon();
            setShowingTime(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the shared list in place and redraws. The adapter and presenter references stay
     * valid.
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

    public ArrayList<MultiReservationViewable> getReservationViewables() {
        return reservationViewables;
    }

    public void setReservationViewables(ArrayList<MultiReservationViewable> reservationViewables) {
        this.reservationViewables = reservationViewables;
    }

    /**
     * The caddy switch of a row goes to manageCaddyRequired. Any other compound button reaching
     * this listener is taken as a per-row hole toggle. The link and break-link checkboxes get
     * their own listeners and never reach here.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (buttonView.getId() == R.id.switchGeneralSettings) {
                MultiReservationViewable reservationViewable = (MultiReservationViewable) buttonView.getTag();
                presenter.manageCaddyRequired(reservationViewable, isChecked);
            } else {
                MultiReservationViewable reservationViewable = (MultiReservationViewable) buttonView.getTag();
                presenter.manageIndividualHoles(reservationViewable, isChecked);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fragment-level TextWatcher methods do nothing. The comment box uses its own watcher,
     * added in setEventListeners.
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
     * A scroll change and a tap on the picker are handled the same way.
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
     * Resource picks are saved and sent to the presenter at once. Earliest and latest picks only
     * update the popup labels, and the presenter gets those values when Done is pressed. Null
     * values and other types are ignored.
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
                if (value != null)
                    txtEarliestTime.setText(value);
                break;
            case PICKER_LATEST:
                if (value != null)
                    txtLatestTime.setText(value);
                break;

        }
    }

    @Override
    public void onShowPicker(int type) {

    }

    @Override
    public void onHidePicker(int type) {

    }

    public boolean isShowingTime() {
        return showingTime;
    }

    public void setShowingTime(boolean showingTime) {
        this.showingTime = showingTime;
    }


    /**
     * Results from child screens and the search view are routed by request code. Code 3 returns
     * the player list for the saved row and global flag. Codes 4 and 7 add or remove a member, and
     * code 5 closes the search panel. Any other code is taken as the invitation id list, which is
     * kept for the next buddy search and sent to the presenter.
     */
    @Override
    public void onReceived(Object object, int requestCode) {
        try {
            if (requestCode == 3) {
                ArrayList members = (ArrayList) object;
                presenter.onPlayersReceived(members, reservationIndex, globalAdd);
            } else if (requestCode == 4) {
                presenter.onMemberReceived((MemberSearchHolder) object);
            } else if (requestCode == 7) {
                presenter.onMemberRemoved((MemberSearchHolder) object);
            } else if (requestCode == 5) {
                hideMemberSearch();
            } else {
                invitations = (ArrayList<Integer>) object;
                presenter.setInvitationIds(invitations);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the last-reservations dialog with the list serialized as JSON. The reservation the
     * user picks is forwarded to the caller's callback with request code 0. A null list shows
     * nothing.
     */
    @Override
    public void showTeeTimeLastReservationsDialog(ArrayList<ReservationTeeTimeExtended> lastReservations, final OnReceivedCallBack callBack) {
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
                            reservationTeeTime.getPlayers().size();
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
            getCustomTopBar().setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The expand and collapse helpers used for the lottery and link panels come from the base
     * fragment.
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
    public void showLotteryTimings(String timings) {
        try {
            txtLottery.setText(timings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the popup only when none exists. A call made while a popup already exists only
     * replaces lotteryTime, and the open popup keeps the selections and global flag it was built
     * with. Booking is disabled while the popup is open and re-enabled by its dismiss listener.
     */
    @Override
    public void showEarliestAndLatestDialog(LotteryTime lotteryTime, int index, final boolean global, String eSelection, String lSelection) {
        try {
            setLotteryTime(lotteryTime);
            if (popUpEarliestAndLatest == null) {
                txtBookNow.setEnabled(false);
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View morePopUp = inflater.inflate(R.layout.pop_up_earliest_and_latest, null);
                // The popup is 350 dp wide and as tall as its content.
                popUpEarliestAndLatest = new PopupWindow(
                        morePopUp,
                        (int) Utilities.dpToPx(350),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                LinearLayout layout = (LinearLayout) morePopUp.findViewById(R.id.linTopPopUpH1);
                TextView view = (TextView) morePopUp.findViewById(R.id.txtBookTeeTimeLable);
                TextView txtLblEarliestTime = (TextView) morePopUp.findViewById(R.id.txtLblEarliestTime);
                txtEarliestTime = (TextView) morePopUp.findViewById(R.id.txtEarliestTime);
                TextView txtLblLatestTime = (TextView) morePopUp.findViewById(R.id.txtLblLatestTime);
                txtLatestTime = (TextView) morePopUp.findViewById(R.id.txtLatestTime);
                Button btnDone = (Button) morePopUp.findViewById(R.id.btnDone);

                Drawable imgDownArrow = Utilities.getDrawableForViews(getActivity(), R.drawable.ic_down_arrow);
                themeManager.getColoredDrawable(imgDownArrow, teeSheetNewTheme.getTeeSheetTopBarColor());

                themeManager.setShapeBackgroundColor(txtLblEarliestTime.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
                themeManager.applyCustomFontColor(txtLblEarliestTime, "#ffffff");
                themeManager.setShapeBackgroundColor(txtLblLatestTime.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
                themeManager.applyCustomFontColor(txtLblLatestTime, "#ffffff");
                themeManager.setShapeBackgroundColor(btnDone.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
                themeManager.applyCustomFontColor(btnDone, "#ffffff");

                ImageView imgDismiss = (ImageView) morePopUp.findViewById(R.id.imgDismiss);
                imgDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissPopUpEarliestAndLatest();
                    }
                });

                // The saved selections are shown only for lists that exist. A null timing list
                // leaves its label blank.
                if (getLotteryTime() != null) {
                    if (getLotteryTime().getEarliestTimings() != null) {
                        txtEarliestTime.setText(eSelection);
                    }
                    if (getLotteryTime().getLatestTimings() != null) {
                        txtLatestTime.setText(lSelection);
                    }
                }
                txtEarliestTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap while the picker already has this type hides the picker. Otherwise
                        // the picker loads the earliest-time list, but only if that list is
                        // non-empty.
                        if (nextGenPicker.getType() == PICKER_EARLIEST) {
                            nextGenPicker.hidePicker();
                        } else if (getLotteryTime() != null && getLotteryTime().getEarliestTimings() != null && (!getLotteryTime().getEarliestTimings().isEmpty())) {
                            nextGenPicker.setType(PICKER_EARLIEST);
                            String[] earliestTimes = new String[getLotteryTime().getEarliestTimings().size()];
                            for (int i = 0; i < getLotteryTime().getEarliestTimings().size(); i++) {
                                earliestTimes[i] = (String) getLotteryTime().getEarliestTimings().get(i);
                            }
                            // The preselected index is the position of the first-call selection in
                            // the list. For example, with the list [07:00, 07:10, 07:20] and the
                            // selection 07:10 it is 1; a selection that is not in the list gives
                            // -1.
                            nextGenPicker.setValuesWithIndex(earliestTimes, getLotteryTime().getEarliestTimings().indexOf(eSelection));
                            nextGenPicker.showPicker();
                        }
                    }
                });
                txtLatestTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (nextGenPicker.getType() == PICKER_LATEST) {
                            nextGenPicker.hidePicker();
                        } else if (getLotteryTime() != null && getLotteryTime().getLatestTimings() != null && (!getLotteryTime().getLatestTimings().isEmpty())) {
                            nextGenPicker.setType(PICKER_LATEST);
                            String[] latestTimes = new String[getLotteryTime().getLatestTimings().size()];
                            for (int i = 0; i < getLotteryTime().getLatestTimings().size(); i++) {
                                latestTimes[i] = (String) getLotteryTime().getLatestTimings().get(i);
                            }
                            nextGenPicker.setValuesWithIndex(latestTimes, getLotteryTime().getLatestTimings().indexOf(lSelection));
                            nextGenPicker.showPicker();
                        }
                    }
                });
                // Done checks the earliest time first, then the latest, and shows a message for
                // the first one missing. Only when both are set does it dismiss the popup and give
                // both strings and the global flag to the presenter.
                btnDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getText(txtEarliestTime).equalsIgnoreCase("")) {
                            showInfoDialog(getString(R.string.str_select_earliest_time));
                        } else if (getText(txtLatestTime).equalsIgnoreCase("")) {
                            showInfoDialog(getString(R.string.str_select_latest_time));
                        } else {
                            popUpEarliestAndLatest.dismiss();
                            presenter.handleEarliestAndLatestTimings(getText(txtEarliestTime), getText(txtLatestTime), global);
                        }
                    }
                });
                themeManager.applyIconsColorFilter(imgDismiss, "#000000");
                // The popup neither takes focus nor handles outside touches, so touches outside it
                // go to the window below.
                popUpEarliestAndLatest.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popUpEarliestAndLatest.setOutsideTouchable(false);
                popUpEarliestAndLatest.setFocusable(false);
                popUpEarliestAndLatest.update();
                popUpEarliestAndLatest.showAtLocation(this.view, Gravity.CENTER, 0, 0);
                // On dismiss, booking is re-enabled and the field is reset, so the next request
                // builds a new popup.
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
     * Opens the lottery time screen with the lottery data serialized into its arguments. Timings
     * are included only when they are non-null. The global flag is kept for
     * onLotteryTimingsReceived.
     */
    @Override
    public void navigateToAlternateTimings(ArrayList<LotteryTimeModel> lotteryTimings, LotteryTime lotteryTime, TimeSlotTeeTime timeSlotTeeTime, boolean globalAdd) {
        try {
            this.globalAdd = globalAdd;
            Bundle bundle = new Bundle();
            bundle.putString("key_lottery_time", gson.toJson(lotteryTime));
            bundle.putString("key_time_slot_tee_time", gson.toJson(timeSlotTeeTime));
            if (lotteryTimings != null) {
                bundle.putString("key_lottery_timings", gson.toJson(lotteryTimings));
            }
            LotteryTimeFragment lotteryTimeFragment = new LotteryTimeFragment();
            lotteryTimeFragment.setTargetFragment(RTeeTimeFragment.this, 0);
            lotteryTimeFragment.setArguments(bundle);
            replaceFragment(lotteryTimeFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
     * The box is checked before the listener is attached, so on the first call the initial check
     * does not reach the presenter.
     */
    @Override
    public void showLinkGroup() {
        try {
            expand(checkLinkGroups);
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

    /**
     * The listener that showBreakLink attached stays on the box, so unchecking a checked box here
     * reports false to handleBreakLink.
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
     * The box is reset to unchecked before the new listener is attached, and only later user
     * toggles go to handleBreakLink.
     */
    @Override
    public void showBreakLink() {
        try {
            expand(checkBreakLinkAllow);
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

    /**
     * An index outside 0 to 7 has no chip and is ignored. Disabled chips get the disabled font
     * colour as their fill and stroke.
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
     * Hides the first minimum − 1 chips. For example, a minimum of 3 hides chips 0 and 1, and a
     * minimum of 1 hides none. The loop stops at the first failure.
     */
    @Override
    public void showMemberMinimumRule(int minimum) {
        if (minimum > 0) {
            for (int i = 0; i < minimum - 1; i++) {
                try {
                    players.get(i).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Creates the ConciergeManager that cancelReservation uses, so a cancellation depends on this
     * call having run first. A null reservation leaves the button hidden.
     */
    @Override
    public void showCancelReservationButton(final ConciergeReservation conciergeReservation) {
        if (conciergeReservation == null) {
            return;
        }
        try {
            conciergeManager = new ConciergeManager(getActivity());
            viewDividerSpace.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleCancellationDialog(conciergeReservation);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Read-only mode: the inputs are disabled, and the book and cancel buttons are hidden but
     * still take up their space. The chip loop covers keys 0 to players.size() − 1, which are the
     * keys initViews put in.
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
     * Hides the global golfer chips and the holes label. The per-row controls in the list are left
     * as they are.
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
    public void hideNoOfGolfers() {
        try {
            linH2Golfers.setVisibility(View.GONE);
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

    @Override
    public void loadSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        try {
            setSheetRequestHeader(sheetRequestHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * showWholeView and hideHoleView toggle the same root layout.
     */
    @Override
    public void showWholeView() {
        try {
            relRoot.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideHoleView() {
        try {
            relRoot.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDate(String date) {
        if (date != null) {
            try {
                txtDate.setText(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns early unless the card exists and is GONE, so a card that is already visible, or
     * INVISIBLE, is left alone. Otherwise it slides the card in and hides the picker and the
     * keyboard.
     */
    @Override
    public void showMemberSearch() {
        try {
            if (cardViewMemberSearch == null || cardViewMemberSearch.getVisibility() != View.GONE)
                return;
            cardViewMemberSearch.startAnimation(getMainActivity().animSlideInBottom);
            cardViewMemberSearch.setVisibility(View.VISIBLE);
            nextGenPicker.hidePicker();
            hideKeyBoard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides the card out and hides the picker only if the card is visible. The keyboard is hidden
     * and the selected player row is cleared in every case.
     */
    @Override
    public void hideMemberSearch() {
        try {
            if (cardViewMemberSearch != null && cardViewMemberSearch.getVisibility() == View.VISIBLE) {
                cardViewMemberSearch.startAnimation(getMainActivity().animSlideOutBottom);
                cardViewMemberSearch.setVisibility(View.GONE);
                nextGenPicker.hidePicker();
            }
            hideKeyBoard();
            markPlayerUnselected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the selection on the first selected player row of type 2 it finds, refreshes only
     * that row, and stops. Any later selected rows keep their selection.
     */
    private void markPlayerUnselected() {
        try {
            for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                if (multiReservationViewable != null && multiReservationViewable.getPlayerTeeTime() != null && multiReservationViewable.getType() == 2) {
                    if (multiReservationViewable.getPlayerTeeTime().isSelected()) {
                        multiReservationViewable.getPlayerTeeTime().setSelected(false);
                        refreshGolfersAt(reservationViewables.indexOf(multiReservationViewable));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The member search view is built for the first reservation, using the guest, group and theme
     * settings stored before this call. An empty list throws and leaves no search view. Each call
     * adds one more search view to the card.
     */
    @Override
    public void loadReservations(ArrayList<ReservationTeeTimeExtended> reservations) {
        try {
            this.reservations = reservations;
            ReservationTeeTimeMemberSearchMultiReservation reservationTeeTimeMemberSearch = new ReservationTeeTimeMemberSearchMultiReservation(reservations.get(0), "", 20, 0);
            memberSearch = new MemberSearchTeeTimeView(getMainActivity(), this, this, getMemberId(), getMainActivity().bookTeeTimeDataHolder.getTeeTimeProperties(), teeSheetNewTheme, 0, reservationTeeTimeMemberSearch, hideGuestView, groupBlockSlot, groupIds);
            cardViewMemberSearch.addView(memberSearch);
            memberSearch.setTheme(teeSheetNewTheme);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideKeyBoard() {
        try {
            Utilities.hideKeyboard(getMainActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void editExternalMember(MemberBuddy member) {
        try {
            memberSearch.editExternalMember(member);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These values reach the member search view only if they are stored before loadReservations
     * creates it.
     */
    @Override
    public void loadGroupInformations(ArrayList<ArrayList<Integer>> groupIds, boolean groupBlockSlot) {
        this.groupIds = groupIds;
        this.groupBlockSlot = groupBlockSlot;
    }

    //=========================Cancellation=========================================================

    private void showWarningWithEditText(final ConciergeReservation conciergeReservation) {
        // Confirmation dialog with a reason field. The hint gets an asterisk when a reason is
        // mandatory. Cancellation goes ahead only when the dialog returns a String.
        final GenericConfirmationDialogWithText warningDialog = new GenericConfirmationDialogWithText();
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
     * Plain Yes or No confirmation with no reason field. Yes cancels at once.
     */
    public void showDialog(final ConciergeReservation reservation) {
        final GenericConfirmationDialog warningDialog = new GenericConfirmationDialog();
        Bundle args = new Bundle();
        args.putString("title", "Confirmation");
        args.putString("info", reservation.getCancellationMessage());
        args.putString("cancel_info", "No");
        args.putString("okay_info", "Yes");
        warningDialog.setArguments(args);
        warningDialog.setCallBack(new OnClickListener() {
            @Override
            public void onOkayPressed() {
                cancelReservation(reservation);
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

    private void showWarningWithEditTextForMe(final ConciergeReservation conciergeReservation, boolean showField) {
        // Partial-cancel dialog with two confirming actions. onOkayPressed cancels with the
        // entered reason. onOkay1Pressed also sets the delete-for-me flag before cancelling.
        // showField decides whether the reason field is shown.
        final GenericConfirmationDialogWithText warningDialog = new GenericConfirmationDialogWithText();
        Bundle args = new Bundle();
        args.putString("title", "Confirmation");
        args.putString("info", conciergeReservation.getCancellationMessage());
        args.putString("cancel_info", "Remove Myself");
        args.putString("okay_info", "Cancel Reservation");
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
     * Sends the cancellation and handles the reply. When the server asks for confirmation,
     * answering Yes sets ignoreWarning and sends the request again through this same method. A
     * null reservation is ignored.
     */
    private void cancelReservation(final ConciergeReservation conciergeReservation) {
        if (conciergeReservation == null)
            return;
        try {
            showLoader();
            conciergeManager.cancelReservation(conciergeReservation, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // The loader is hidden before the response is inspected, so it also disappears
                    // when handling the response throws.
                    hideLoader();
                    try {
                        if (response.isValid()) {
                            TeeSheetReservationResponse reservationResponse = (TeeSheetReservationResponse) response.getResponse();
                            // The local calendar event is removed once the server accepts the
                            // request, unless it first asks for confirmation (message type 1).
                            if (reservationResponse == null || reservationResponse.getMessageType() != 1) {
                                Utilities.deleteEvent(conciergeReservation, getActivity(), true);
                            }
                            if (reservationResponse != null) {
                                if (reservationResponse.getMessageType() == 1) {
                                    String message = response.getResponseMessage();
                                    // Server messages replace the response message, each followed
                                    // by a newline. For example, the list [A, B] becomes "A\nB\n".
                                    if (reservationResponse.getMessages() != null && !reservationResponse.getMessages().isEmpty()) {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        for (String singleMessage : reservationResponse.getMessages()) {
                                            stringBuilder.append(singleMessage).append("\n");
                                        }
                                        message = stringBuilder.toString();
                                    }
                                    // Yes resends with the warning ignored. No and the close
                                    // button do nothing, and the screen stays open.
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
                                    // This check is an else of type 1, so a type-1 response shows
                                    // only the confirmation dialog.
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
                                    // Any other message type shows the server's message, and
                                    // pressing OK on that dialog leaves the screen.
                                    showInformationDialogWithSingleButton(reservationResponse.getMessage(), new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            navigateBack();
                                        }
                                    });
                                }

                            } else {
                                // A valid response with no payload also shows its message and
                                // leaves the screen after OK.
                                showInformationDialogWithSingleButton(response.getResponseMessage(), new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {
                                        navigateBack();
                                    }
                                });
                            }
                        } else {
                            // An invalid response only shows its message. The screen and the
                            // reservation stay as they were.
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

    private void applyDisabledPlayersTheme(TextView textView) {
        try {

            themeManager.setShapeBackgroundColor(textView.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
            themeManager.setShapeBackgroundColorEditTextSmallStroke(textView.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called again and again. After the first call the field is null, so later calls only
     * hide the picker. It also runs from the popup's own dismiss listener.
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
     * Null results are ignored. The global flag saved by navigateToAlternateTimings goes to the
     * presenter with the timings.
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
        if (!enableGoBack) {
            enableGoBack = true;
        }
    }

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
     * Releases the client id registered for this screen every time the screen pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        clearClientId();
    }

    /**
     * In edit mode (navigationFrom 1) the client is removed whatever its id. Otherwise it is
     * removed only for a positive id; for example, an id of 0 in the new-booking flow removes
     * nothing. Without a stored header nothing happens.
     */
    private void clearClientId() {
        try {
            if (getSheetRequestHeader() != null) {
                if (getNavigationFrom() == 1) {
                    getMainActivity().removeClient(getSheetRequestHeader().getClientId(), 21);
                } else {
                    if (getSheetRequestHeader() != null && getSheetRequestHeader().getClientId() > 0) {
                        getMainActivity().removeClient(getSheetRequestHeader().getClientId(), 21);
                    }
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
     * Only the finger-down action hides the keyboard and the picker. Returning false lets the
     * scroll view and the list go on handling the same gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Utilities.hideKeyboard(getMainActivity());
                if (nextGenPicker != null) {
                    nextGenPicker.hidePicker();
                }
                break;
        }
        return false;
    }

    /**
     * Slides the view vertically by its own height over 2000 ms. Expanding makes the view visible
     * at once and moves it from −height to 0. Collapsing moves it up and sets it to GONE only when
     * the animation ends. For example, a view 120 px tall expands from −120 to 0, and a view not
     * yet laid out has height 0 and does not move.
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

    @Override
    public void markPlayerSelected(int position) {

    }

    /**
     * Player index set by the chip cases in onClick just before it is passed to the presenter.
     */
    int playerNo;

    /**
     * The member search methods delegate to the search view created in loadReservations. Before
     * that view exists they throw inside their try blocks and do nothing.
     */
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
            linTopView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the holes row, the timing text and the golfer count inside the top area. linTopView
     * itself, which showTopView makes visible, keeps its own visibility.
     */
    @Override
    public void hideTopView() {
        try {
            linH2SelectHoles.setVisibility(View.GONE);
            txtCourseTimingInfo.setVisibility(View.GONE);
            linH2SelectHoles.setVisibility(View.GONE);
            linH2Golfers.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadinvitations(ArrayList<Integer> invitationIds) {
        try {

            memberSearch.setInvitations(invitationIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the flag. It takes effect when loadReservations next builds the member search
     * view.
     */
    @Override
    public void hideGuestView(boolean hideGuest) {
        try {


            this.hideGuestView = hideGuest;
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
     * The isRegistered checks keep the register and unregister calls from being made twice for the
     * same fragment.
     */
    @Override
    public void registerEventBus() {
        try {
            if (!EventBus.getDefault().isRegistered(RTeeTimeFragment.this)) {
                EventBus.getDefault().register(RTeeTimeFragment.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterBus() {
        try {
            if (EventBus.getDefault().isRegistered(RTeeTimeFragment.this)) {
                EventBus.getDefault().unregister(RTeeTimeFragment.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the cancel dialog from two flags. With the reason popup on, partial cancel gives the
     * two-action dialog with a reason field, and otherwise the single reason dialog. With the
     * reason popup off, partial cancel gives the two-action dialog without the field, and
     * otherwise the plain Yes or No dialog.
     */
    @Override
    public void handleCancellationDialog(ConciergeReservation conciergeReservation) {
        try {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the header as JSON on the event bus. The stored sheetRequestHeader that clearClientId
     * reads is not changed.
     */
    @Override
    public void updateSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        try {
            EventBus.getDefault().post(new WebSocketEvent(com.normevo.websockets.utils.Constants.MESSAGE_TYPES.UPDATE_CLIENT_ID, gson.toJson(sheetRequestHeader)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null guest list is ignored. Otherwise the guests go to the presenter.
     */
    @Override
    public void loadGuestSearched(ArrayList<MemberBuddy> memberBuddies) {

        if (memberBuddies != null) {
            try {
                presenter.setGuests(memberBuddies);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tells the presenter that members are loaded, then switches the search view to its default
     * tab. If no search view exists yet, the tab switch fails inside the try block after the
     * presenter call has already run.
     */
    @Override
    public void setMembersLoaded(boolean membersLoaded) {
        try {
            presenter.setMembersLoaded(membersLoaded);
            memberSearch.loadDefaultTab();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the calendar download only when the calendar sync preference is on. It passes the
     * member id, the configured site id and true.
     */
    @Override
    public void syncToCalendar() {
        if (prefHelper.getSyncCalendarStatus()) {
            getMainActivity().downloadFile(getMemberId(), Configuration.getInstance().getClient().getSiteId(), true);
        }
    }
}
