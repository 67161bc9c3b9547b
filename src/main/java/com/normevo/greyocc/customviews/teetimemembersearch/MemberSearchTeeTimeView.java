/*
 * A tee-time player picker that stacks four panels in one container: buddy search, member search,
 * guest search and an external guest form. The top tabs switch between them. A tab click is
 * debounced for one second, then showSelectedMenu highlights the tab and shows the container child
 * whose index equals the menu type. A TextWatcher on the search box sends typed text to the buddy
 * or member panel. The view also serves as the MSearchVOps the panels call back into, sharing the
 * members, playerTeeTimes, invitations and editableMemberBuddy state. setTheme has to run before
 * any tab is shown, because the highlighting reads teeTimetheme.
 */
package com.normevo.greyocc.customviews.teetimemembersearch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.customviews.teetimemembersearch.externalguestview.ExternalGuestView;
import com.normevo.greyocc.customviews.teetimemembersearch.searchbuddy.BuddySearchView;
import com.normevo.greyocc.dao.teetime.MemberSearchHolder;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.fragments.teetime.multireservationteetime.TeeTimeVOps;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The view is set as its own touch listener on the inflated root and on linRoot, so a touch on the
 * background dismisses the keyboard and the external guest picker.
 */
public class MemberSearchTeeTimeView extends LinearLayout implements MSearchVOps, View.OnTouchListener {
    private BuddySearchView memberSearchView;
    private BuddySearchView buddySearchView;
    private BuddySearchView guestSearchView;
    private ExternalGuestView externalGuestView;
    LinearLayout linRoot;
    LinearLayout linTopMenu;
    TextView txtDone, txtBuddy, txtMembers, txtAddGuests;
    private static final int BUDDY = 1;
    private static final int GUEST = 3;
    private static final int MEMBER = 0;
    EditText edtSearch;
    LinearLayout container;
    private TeeTimeVOps reservationVOps;
    private MSearchRootPImpl presenter;
    private Drawable drawableSearch;
    private TeeSheetNewTheme teeTimetheme;
    private Context appContext;
    public MemberSearchHolder memberSearchHolder;
    /**
     * These values are compared in bindViews with
     * TeeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline(); only makeEmptyRowsTBD and
     * makeEmptyRowsEmpty are read there.
     */
    protected int makeEmptyRowsAdditionalGuest = 1;
    protected int makeEmptyRowsTBD = 2;
    protected int makeEmptyRowsEmpty = 3;
    /**
     * Menu types double as child indexes in container (buddy 0, member 1, guest search 2, external
     * form 3), matching the addView order in initViews. GUEST and GUEST_MEMBER both map to
     * txtAddGuests in menus.
     */
    private final int MENU_TYPE_BUDDY = 0;
    private final int MENU_TYPE_MEMBER = 1;
    private final int MENU_TYPE_GUEST = 3;
    private final int MENU_TYPE_GUEST_MEMBER = 2;
    /**
     * Holds the last position passed to showSelectedMenu; showSearchBar(int) compares against it.
     */
    private int selectedMenu = MENU_TYPE_BUDDY;
    /**
     * Keyed by menu type; bindViews fills all four keys, and two of them share the same TextView.
     */
    HashMap<Integer, TextView> menus = new HashMap<>();
    protected ArrayList<MemberBuddy> members = new ArrayList<>();
    protected ArrayList<MemberBuddy> buddies = new ArrayList<>();
    protected ArrayList<MemberBuddy> guests = new ArrayList<>();
    protected ArrayList<PlayerTeeTime> playerTeeTimes = new ArrayList<>();
    private ArrayList<Integer> invitations = new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so
     * construction must happen on a thread with a looper, normally the main thread.
     */
    private Handler handlerCountDown = new Handler();
    /**
     * Set to false for one second after a tab click; while it is false, tab clicks and setTab do
     * nothing.
     */
    private boolean enableClick = true;
    /**
     * True when the last text the member branch of the watcher saw was non-empty; it lets exactly
     * one empty-text member search through after the box is cleared.
     */
    private boolean allowSearch = true;
    OnReceivedCallBack callback;
    private int memberId;
    private TeeTimeProperties teeTimeProperties;
    private TeeSheetNewTheme theme;
    private int type;
    private ReservationTeeTimeMemberSearchMultiReservation reservation;
    private boolean hideGuestView;
    /**
     * The guest being edited in the external form; showSelectedMenu clears it for every position
     * except MENU_TYPE_GUEST.
     */
    private MemberBuddy editableMemberBuddy;
    private boolean groupBlockSlot;
    private ArrayList<ArrayList<Integer>> groupIds;
    /**
     * Makes loadDefaultTab act only on its first call.
     */
    private boolean loaded;


    /**
     * In the XML constructors hideGuestView, teeTimeProperties, theme, callback and the other
     * constructor-supplied fields keep their defaults, so all four panels are built and bindViews
     * skips the guest-tab rules.
     */
    public MemberSearchTeeTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAppContext(context);
        initMemberSearch(context);
        if (attrs != null) {
            initAttrs(context, attrs);
        }
    }

    public MemberSearchTeeTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAppContext(context);
        initMemberSearch(context);
        if (attrs != null) {
            initAttrs(context, attrs);
        }
    }


    /**
     * Fields are assigned before initMemberSearch because bindViews and initViews read
     * hideGuestView and teeTimeProperties and pass the rest to the child panels; calling it
     * earlier would build the panels with default values.
     */
    public MemberSearchTeeTimeView(Context context,OnReceivedCallBack callback,TeeTimeVOps reservationVOps, int memberId, TeeTimeProperties teeTimeProperties, TeeSheetNewTheme theme,int type, ReservationTeeTimeMemberSearchMultiReservation reservation,boolean hideGuestView,boolean groupBlockSlot, ArrayList<ArrayList<Integer>> groupIds) {
        super(context);
        setAppContext(context);
        this.callback=callback;
        this.memberId=memberId;
        this.teeTimeProperties=teeTimeProperties;
        this.theme=theme;
        this.type=type;
        setReservationVOps(reservationVOps);
        this.reservation=reservation;
        this.hideGuestView=hideGuestView;
        this.groupBlockSlot=groupBlockSlot;
        this.groupIds=groupIds;
        initMemberSearch(context);
    }


    private void initMemberSearch(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so the touch listener below
        // covers the whole search view.
        View v = layoutInflater.inflate(R.layout.layout_member_search_root, this, true);
        v.setOnTouchListener(this);
        // bindViews must run first: initViews adds panels to container and toggles txtAddGuests,
        // and both are looked up in bindViews.
        bindViews();
        initViews();
    }

    private void initViews() {
        try {

            // Add order fixes the child indexes that showSelectedMenu uses through getChildAt(menu
            // type), so this panel must be child 0 and the member panel child 1.
            buddySearchView = new BuddySearchView(appContext, getReservationVOps(), this, memberId, MENU_TYPE_BUDDY, theme, teeTimeProperties, callback, reservation,groupBlockSlot,groupIds);
            container.addView(buddySearchView);

            memberSearchView = new BuddySearchView(appContext, getReservationVOps(), this, memberId, MENU_TYPE_MEMBER, theme, teeTimeProperties, callback, reservation,groupBlockSlot,groupIds);
            container.addView(memberSearchView);
            // When hideGuestView is true only two children exist and guestSearchView and
            // externalGuestView stay null; the handlers below check externalGuestView for null
            // before using it.
            if(hideGuestView){
                txtAddGuests.setVisibility(GONE);
            }else{
                txtAddGuests.setVisibility(VISIBLE);
                guestSearchView = new BuddySearchView(appContext, getReservationVOps(), this, memberId, MENU_TYPE_GUEST, theme, teeTimeProperties, callback, reservation,groupBlockSlot,groupIds);
                container.addView(guestSearchView);
                externalGuestView=new ExternalGuestView(appContext,getReservationVOps(), this, memberId,-1, theme, teeTimeProperties, callback,reservation);
                container.addView(externalGuestView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void initAttrs(Context context, AttributeSet attributeSet) {
    }

    private void bindViews() {
        linRoot = (LinearLayout) findViewById(R.id.linRoot);
        container = (LinearLayout) findViewById(R.id.container);
        linTopMenu = (LinearLayout) findViewById(R.id.linTopMenu);

        txtDone = (TextView) findViewById(R.id.txtDone);
        txtBuddy = (TextView) findViewById(R.id.txtBuddy);
        txtMembers = (TextView) findViewById(R.id.txtMembers);
        txtAddGuests = (TextView) findViewById(R.id.txtAddGuests);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        menus.put(MENU_TYPE_BUDDY, txtBuddy);
        menus.put(MENU_TYPE_MEMBER, txtMembers);
        menus.put(MENU_TYPE_GUEST_MEMBER, txtAddGuests);
        menus.put(MENU_TYPE_GUEST, txtAddGuests);
        linRoot.setOnTouchListener(this);
        setEventListeners();
        // Guest tab rule: it is visible when a member or guest is not mandatory and the empty-rows
        // setting is neither makeEmptyRowsTBD nor makeEmptyRowsEmpty; otherwise it is visible only
        // if guest types are non-null. For example, not mandatory with setting 1 shows it, while
        // setting 2 with null guest types hides it.
        if (!hideGuestView && teeTimeProperties != null) {
            if (!teeTimeProperties.isMemberOrGuestMandatoryForReservation() && teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() != makeEmptyRowsTBD && teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() != makeEmptyRowsEmpty) {
                txtAddGuests.setVisibility(VISIBLE);
            } else {
                if(teeTimeProperties.getGuestTypes()==null){
                    txtAddGuests.setVisibility(GONE);
                }else{
                    txtAddGuests.setVisibility(VISIBLE);
                }
            }
        }
    }


    /**
     * Needs teeTimetheme, which setTheme assigns just before calling this; it tints the search
     * icon with the top bar colour and places it at the end of the field.
     */
    private void applyTheme() {
        try {
            drawableSearch = Utilities.getDrawableForViews(appContext, R.drawable.ic_search_white_24dp);
            BaseApplication.themeManager.getColoredDrawable(drawableSearch, teeTimetheme.getTeeSheetTopBarColor());
            edtSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSearch, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }


    @Override
    public void getArgumentsData() {
    }

    /**
     * Called from setTheme, so the presenter gets whatever reservationVOps is set at that moment.
     */
    @Override
    public void initPresenters() {
        presenter = new MSearchRootPImpl(appContext, getReservationVOps(), this);
    }

    /**
     * Loader and message requests are forwarded to reservationVOps.
     */
    @Override
    public void showLoaders() {
        getReservationVOps().showLoaders();
    }

    @Override
    public void hideLoaders() {
        getReservationVOps().hideLoaders();
    }

    private void setEventListeners() {
        try {
            // The hint is set before the TextWatcher is attached further down, so clearing the
            // text here starts no search; the panels do not exist yet because initViews runs
            // later.
            setSearchBarHintText("Tap here to search Buddy list");
            txtBuddy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The first tap sets enableClick to false and waitForEnabled restores it
                        // after one second; taps in between are ignored.
                        if (enableClick) {
                            enableClick = false;
                            waitForEnabled();
                            showSelectedMenu(MENU_TYPE_BUDDY);
                            // setSearchBarHintText clears the text after the buddy panel is
                            // visible, so the watcher calls buddySearchView.searchBuddy("") before
                            // reloadBuddies runs.
                            setSearchBarHintText("Tap here to search Buddy list");
                            buddySearchView.reloadBuddies();
                            buddySearchView.showMembersSearched();
                            if (externalGuestView != null) {
                                externalGuestView.resetEditPlayer();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            txtAddGuests.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // enableClick is already false when showGuestSearchMenu calls performClick
                        // on this same tab, so the re-entered listener fails this check and does
                        // not loop.
                        if (enableClick) {


                            enableClick = false;
                            waitForEnabled();
                            if (externalGuestView != null) {
                                externalGuestView.resetEditPlayer();
                            }

                            showGuestSearchMenu();
                            guestSearchView.showMembersSearched();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            txtMembers.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (enableClick) {
                            enableClick = false;
                            waitForEnabled();
                            // Clearing the text may send an empty search to memberSearchView
                            // through the watcher when allowSearch is true; searchMember(null)
                            // then runs either way.
                            showSelectedMenu(MENU_TYPE_MEMBER);
                            setSearchBarHintText("Tap here to search Members list");
                            memberSearchView.showMembersSearched();
                            memberSearchView.searchMember(null);
                            if (externalGuestView != null) {
                                externalGuestView.resetEditPlayer();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Done is not debounced. It hands the search field and code 5 to the callback, then
            // drops any edit in progress in the external guest form.
            txtDone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onReceived(edtSearch, 5);
                    if (externalGuestView != null) {
                        externalGuestView.resetEditPlayer();
                    }
                }
            });


            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Routing depends only on whether the buddy panel is visible: when it is
                        // hidden, the text goes to memberSearchView whichever other tab is open.
                        if (buddySearchView.getVisibility() == VISIBLE) {
                            buddySearchView.searchBuddy(s.toString());
                        } else {
                            // Net rule: non-empty text always searches, and empty text searches
                            // only right after non-empty text. For example, deleting "ab" searches
                            // "a", then "" once; a later setText("") is skipped because
                            // allowSearch is now false.
                            if (allowSearch || s.toString().length() > 0) {
                                memberSearchView.searchMember(s.toString());
                            }
                            if (s.toString().length() == 0) {
                                allowSearch = false;
                            }
                            allowSearch = s.toString().length() > 0;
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

    @Override
    public void showMessage(String message) {
        getReservationVOps().showMessage(message);
    }

    @Override
    public void showSelectedMenu(int position) {

        try {
            // The keyboard is hidden whenever menus has entries, which holds after bindViews.
            if (menus != null && !menus.isEmpty()) {
                try {
                    getReservationVOps().hideKeyBoard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (Map.Entry<Integer, TextView> entry : menus.entrySet()) {
                System.out.println("Key: " + entry.getKey() + " & Value: " + entry.getValue());
                TextView textView = entry.getValue();
                // The Integer key is auto-unboxed to compare with position; the matching tab is
                // highlighted and its panel shown.
                if (entry.getKey() == position) {
                    selectedMenu = position;

                    // Only the external form keeps editableMemberBuddy; editExternalMember sets
                    // the member before calling here for this reason.
                    if (selectedMenu != MENU_TYPE_GUEST) {
                        editableMemberBuddy = null;
                    }
                    // If teeTimetheme is null, the exception is caught by the outer handler and
                    // the loop stops partway, leaving some panels not updated.
                    BaseApplication.themeManager.setShapeBackgroundColor(textView.getBackground(), teeTimetheme.getTeeSheetTopBarColor());
                    BaseApplication.themeManager.applyCustomFontColor(textView, "#ffffff");
                    container.getChildAt(position).setVisibility(VISIBLE);
                } else {
                    // Skipping the GUEST key keeps the shared txtAddGuests from being repainted
                    // white while GUEST_MEMBER is highlighted. selectedMenu changes inside the
                    // loop, so once a guest position has matched, later entries are only hidden,
                    // not restyled.
                    if (entry.getKey() != MENU_TYPE_GUEST && selectedMenu != MENU_TYPE_GUEST_MEMBER && selectedMenu != MENU_TYPE_GUEST) {

                        BaseApplication.themeManager.setShapeBackgroundColor(textView.getBackground(), "#ffffff");
                        BaseApplication.themeManager.applyCustomFontColor(textView, teeTimetheme.getTeeSheetTopBarColor());
                    }

                    // The panel is hidden even when its tab is not restyled.
                    container.getChildAt(entry.getKey()).setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTheme(TeeSheetNewTheme teeTimetheme) {
        try {
            this.teeTimetheme = teeTimetheme;
            initPresenters();
            applyTheme();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideSearchBar() {
        try {
            if (edtSearch.getVisibility() == VISIBLE) {
                edtSearch.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void memberLoaded() {
        try {
            getReservationVOps().setMembersLoaded(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSearchBar() {
        try {
            if (edtSearch.getVisibility() == GONE) {
                edtSearch.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets a panel ask for the search bar for its own menu type; the bar reappears only if that
     * type is the current tab.
     */
    @Override
    public void showSearchBar(int menuType) {
        try {
            if (edtSearch.getVisibility() == GONE) {
                if (menuType == selectedMenu) {
                    edtSearch.setVisibility(VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing first fires the TextWatcher with empty text, so changing the hint can itself start
     * a search.
     */
    @Override
    public void setSearchBarHintText(String hint) {
        try {
            clearSearchText();
            edtSearch.setHint(hint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearSearchText() {
        try {
            edtSearch.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * When the holder carries player tee times, that list replaces playerTeeTimes and the current
     * members field is marked against it.
     */
    @Override
    public void setMemberSearchHolder(MemberSearchHolder holder) {
        try {
            this.memberSearchHolder = holder;
            if (getMemberSearchHolder() != null && getMemberSearchHolder().getPlayerTeeTimes() != null) {
                playerTeeTimes = getMemberSearchHolder().getPlayerTeeTimes();
                markSelected(members, playerTeeTimes);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MemberSearchHolder getMemberSearchHolder() {
        return memberSearchHolder;
    }

    @Override
    public ArrayList<MemberBuddy> getSearchedMembers() {
        return members;
    }

    @Override
    public void setSearchedMembers(ArrayList<MemberBuddy> members) {
        this.members = members;
    }

    @Override
    public void setExternalGuests(ArrayList<MemberBuddy> members) {
        this.guests = members;
    }

    @Override
    public ArrayList<MemberBuddy> getExternalGuests() {
        return guests;
    }

    @Override
    public ArrayList<MemberBuddy> getSearchedBuddies() {
        return buddies;
    }

    public TeeTimeVOps getReservationVOps() {
        return reservationVOps;
    }

    public void setReservationVOps(TeeTimeVOps reservationVOps) {
        this.reservationVOps = reservationVOps;
    }

    /**
     * Does nothing when playerTeeTimes is null or empty. Otherwise it stores members as the
     * searched list, and each member whose id equals a player referenceId becomes selected and
     * non-deletable with invite button 0; the other members are left untouched.
     */
    @Override
    public void markSelected(ArrayList<MemberBuddy> members, ArrayList<PlayerTeeTime> playerTeeTimes) {
        try {
            if (playerTeeTimes != null && !playerTeeTimes.isEmpty()) {
                setSearchedMembers(members);
                for (Member member : members) {
                    if (member.getMemberId()!=null && member.getMemberId() != null) {
                        for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                            if (playerTeeTime.getReferenceId() == member.getMemberId()) {
                                member.setSelected(true);
                                member.setDeleteAble(false);
                                member.setShowInviteButton(0);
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
    public ArrayList<PlayerTeeTime> getPlayerTeeTimes() {
        return playerTeeTimes;
    }

    @Override
    public ArrayList<Integer> getInvitations() {
        return invitations;
    }

    /**
     * Each invitation id is handled in turn. Example with ids [7, 9] and player 7 present: the
     * pass for 7 sets member 7 to non-deletable with button 0, leaves member 9 alone because it is
     * in the list, and sets member 4 to 1. The pass for 9 then sets member 9 to 3 and member 4 to
     * 1 again.
     */
    @Override
    public void markInvited(ArrayList<MemberBuddy> members, ArrayList<Integer> invitationIds, ArrayList<PlayerTeeTime> playerTeeTimes) {
        try {
            for (Integer invitationId : invitationIds) {
                boolean isPresentId = false;
                for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                    if (playerTeeTime.getReferenceId() == invitationId) {
                        isPresentId = true;
                        break;
                    }
                }
                for (Member member : members) {
                    if (member.getMemberId().equals(invitationId) && isPresentId) {
                        member.setDeleteAble(false);
                        member.setShowInviteButton(0);
                    } else if (member.getMemberId().equals(invitationId)) {
                        member.setShowInviteButton(3);
                    } else if (!invitationIds.contains(member.getMemberId())) {
                        member.setShowInviteButton(1);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the memberId field. Only the buddy panel's list is reset: each
     * matching row is unselected, made deletable, given invite button 1 and redrawn at its index.
     */
    @Override
    public void refreshPlayers(int memberId) {
        try {
            if (buddySearchView.getMembers() != null && !buddySearchView.getMembers().isEmpty()) {
                for (Member member : buddySearchView.getMembers()) {
                    if (member.getMemberId().equals(memberId)) {
                        member.setSelected(false);
                        member.setDeleteAble(true);
                        member.setShowInviteButton(1);
                        buddySearchView.refreshList(buddySearchView.getMembers().indexOf(member));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When called while clicks are enabled, performClick runs the guest tab listener, which
     * disables clicks and calls this method again; that nested performClick is then ignored. The
     * hint is set directly, so unlike setSearchBarHintText the text is not cleared.
     */
    @Override
    public void showGuestSearchMenu() {
        try {
            showSelectedMenu(MENU_TYPE_GUEST_MEMBER);
            txtAddGuests.performClick();
            edtSearch.setHint("Tap here to search Guests list");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The current search text is copied into the external form before the bar is hidden. Showing
     * MENU_TYPE_GUEST keeps editableMemberBuddy, so an edit already in progress survives.
     */
    @Override
    public void addGuestMember() {
        try {
            if (externalGuestView != null) {
                externalGuestView.setSearchedValue(getSearchText());
                externalGuestView.applyProperties();
            }
            showSelectedMenu(MENU_TYPE_GUEST);
            hideSearchBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MemberBuddy getEditableMember() {
        return editableMemberBuddy;
    }

    @Override
    public void showBackToListing(boolean visibility) {
        externalGuestView.showBacktoListing(visibility);
    }

    /**
     * Guest search results go to reservationVOps.
     */
    @Override
    public void setGuestSearched(ArrayList<MemberBuddy> memberGuests) {
        try {
            reservationVOps.loadGuestSearched(memberGuests);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * editableMemberBuddy must be set before showSelectedMenu(MENU_TYPE_GUEST), which keeps it
     * only for that position; the form then loads its editable values.
     */
    public void editExternalMember(MemberBuddy member) {
        try {
            editableMemberBuddy = member;
            showSelectedMenu(MENU_TYPE_GUEST);
            hideSearchBar();
            if (externalGuestView != null) {
                externalGuestView.setEditableValues();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false, so the event is not consumed and normal touch handling continues after the
     * keyboard and picker are dismissed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            getReservationVOps().hideKeyBoard();
            if (externalGuestView != null) {
                externalGuestView.hidePicker();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public void setInvitations(ArrayList<Integer> invitations) {
        this.invitations = invitations;
    }

    public MemberBuddy getEditableMemberBuddy() {
        return editableMemberBuddy;
    }

    public void setEditableMemberBuddy(MemberBuddy editableMemberBuddy) {
        this.editableMemberBuddy = editableMemberBuddy;
    }

    public ArrayList<ArrayList<Integer>> getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(ArrayList<ArrayList<Integer>> groupIds) {
        this.groupIds = groupIds;
    }

    public boolean isGroupBlockSlot() {
        return groupBlockSlot;
    }

    public void setGroupBlockSlot(boolean groupBlockSlot) {
        this.groupBlockSlot = groupBlockSlot;
    }


    /**
     * Switches by performClick, so the full tab listener runs, including the debounce: within a
     * second of another tab click nothing happens. Values other than buddy, guest and member, such
     * as MENU_TYPE_GUEST_MEMBER, do nothing.
     */
    public void setTab(int tab) {
        switch (tab) {
            case MENU_TYPE_BUDDY: {
                try {
                    txtBuddy.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case MENU_TYPE_GUEST: {
                try {
                    txtAddGuests.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case MENU_TYPE_MEMBER: {
                try {
                    txtMembers.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }


    }

    /**
     * Returns an empty string if reading the field throws.
     */
    public String getSearchText() {
        String searchText="";
        try {
           searchText= edtSearch.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchText;
    }

    // Re-enables the menu tabs one second after a click to ignore rapid repeated taps.
    public void waitForEnabled() {
        try {
            // Removing pending callbacks restarts the one-second window instead of queueing
            // several re-enables.
            handlerCountDown.removeCallbacksAndMessages(null);
            handlerCountDown.postDelayed(new Runnable() {
                @Override
                public void run() {
                    enableClick = true;
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Acts once per view and calls showSelectedMenu directly, bypassing the debounce. A
     * reservation with id 0 opens the member tab with its hint; anything else, including a null
     * reservation, opens the buddy tab and leaves the hint as it is.
     */
    public void loadDefaultTab() {
        if (!loaded) {
            loaded = true;
            if (reservation != null && reservation.getReservationId() == 0) {
                showSelectedMenu(MENU_TYPE_MEMBER);
                setSearchBarHintText("Tap here to search Members list");
            } else {
                showSelectedMenu(MENU_TYPE_BUDDY);

            }
        }
    }

}
