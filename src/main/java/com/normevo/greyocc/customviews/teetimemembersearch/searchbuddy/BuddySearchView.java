/*
 * Shows one list (buddies, members or guests, chosen by `type`) inside the tee-time member search,
 * and keeps its rows in step with the slot selections and invitations held by the parent
 * MSearchVOps. The full constructor stores the collaborators and then inflates, binds, themes and
 * builds the adapter before `initPresenters` starts the first load. The presenter answers through
 * `showBuddiesSearched` or `showMembersSearched`, which fill the shared `members` list in place
 * and notify the adapter. Row clicks update the parent's MemberSearchHolder and invitation list
 * and report through `callBack` with request codes 4, 6 and 7. Typed searches are debounced by 500
 * ms, and scrolling to the bottom requests the next page of members.
 */
package com.normevo.greyocc.customviews.teetimemembersearch.searchbuddy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.UserBinderTeeTime;
import com.normevo.greyocc.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.customviews.teetimemembersearch.MSearchVOps;
import com.normevo.greyocc.customviews.teetimemembersearch.MemberSearchTeeTimeView;
import com.normevo.greyocc.dao.teetime.MemberSearchHolder;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.fragments.teetime.multireservationteetime.TeeTimeVOps;
import com.normevo.greyocc.fragments.user.buddiesroaster.BuddiesRosterPOps;
import com.normevo.greyocc.fragments.user.buddiesroaster.BuddiesRosterPOpsImpl;
import com.normevo.greyocc.fragments.user.buddiesroaster.BuddiesRosterVOps;
import com.normevo.greyocc.model.chat.BuddyTags;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Iterator;

public class BuddySearchView extends LinearLayout implements BuddySearchVOps, View.OnClickListener, BuddiesRosterVOps, OnReceivedCallBack {
    /**
     * Vertical layout manager that catches the IndexOutOfBoundsException a layout pass can throw
     * when the adapter's list has changed in a way the RecyclerView was not told about. It logs
     * the error instead of crashing, so the list is laid out again on the next pass.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e(BuddySearchView.class.getSimpleName(), "Inconsistency detected");
            }
        }
    }
    /**
     * `MEMBER` (1) and `BUDDY` (0) match the values of `type` used in the switches; the value 3
     * marks the guest list, which sets `showGuests` on the reservation and shows the add button.
     */
    private final int MEMBER = 1;
    private final int BUDDY = 0;
    /**
     * Backing list shared by reference with `usersAdapter`, which receives this instance at
     * construction. It must be changed in place (clear/addAll/remove) and then the adapter
     * notified; assigning a new list would detach the adapter.
     */
    ArrayList<MemberBuddy> members = new ArrayList<>();
    LinearLayout linRoot;
    private TextView btnAddbuddy;
    private TextView emptyTextView;
    RecyclerView listUsers;
    private UserBinderTeeTime usersAdapter;
    private Drawable drawableUnChecked;
    private Drawable drawableChecked;
    private MemberSearchHolder memberSearchHolder;
    private BuddySearchPOpsImpl presenter;
    private BuddiesRosterPOps presenterBuddy;
    private TeeTimeVOps reservationVOps;
    private int memberId;
    private int type;
    private Context appContext;
    private TeeSheetNewTheme theme;
    private TeeTimeProperties teeTimeProperties;
    private String text;
    private OnReceivedCallBack callBack;
    private ReservationTeeTimeMemberSearchMultiReservation reservation;
    private MSearchVOps mSearchVOps;
    /**
     * Page number saved just before a scroll-triggered page increment.
     */
    private int lastPageNumber;

    /**
     * The parent's searched-members list; the no-argument `showMembersSearched` rewrites it in
     * place with this view's rows.
     */
    private ArrayList<MemberBuddy> membersParent;
    private boolean groupBlockSlot;
    private ArrayList<ArrayList<Integer>> groupIds;
    Handler uiHandler = new Handler();
    /**
     * Values passed to `MemberBuddy.setShowInviteButton`: 1 shows the invite button, 0 hides it
     * for a member placed in a slot, and 3 disables it for a member already invited.
     */
    private int SHOW_INVITE_BUTTON = 1;
    private int HIDE_INVITE_BUTTON = 0;
    private int DISABLE_INVITE_BUTTON = 3;
    /**
     * Inflation constructors: no reservation, parent or theme is supplied, and `type` stays 0, so
     * `initPresenters` takes the buddy-loading branch.
     */
    public BuddySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAppContext(context);
        initMemberSearch(context);
        if (attrs != null) {
            initAttrs(context, attrs);
        }
    }

    public BuddySearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAppContext(context);
        initMemberSearch(context);
        if (attrs != null) {
            initAttrs(context, attrs);
        }
    }

    /**
     * All fields must be assigned before `initMemberSearch`. `applyTheme` reads `theme`, the
     * adapter is built with `type` and `teeTimeProperties`, and `initPresenters` reads `type`,
     * `reservation` and `callBack`.
     */
    public BuddySearchView(Context context, TeeTimeVOps reservationVOps, MSearchVOps mSearchVOps, int memberId, int type, TeeSheetNewTheme theme, TeeTimeProperties teeTimeProperties, OnReceivedCallBack callback, ReservationTeeTimeMemberSearchMultiReservation reservation, boolean groupBlockSlot, ArrayList<ArrayList<Integer>> groupIds) {
        super(context);
        setAppContext(context);
        setReservationVOps(reservationVOps);
        this.memberId = memberId;
        this.type = type;
        this.theme = theme;
        this.teeTimeProperties = teeTimeProperties;
        this.callBack = callback;
        this.reservation = reservation;
        this.mSearchVOps = mSearchVOps;
        setMemberSearchHolder(mSearchVOps.getMemberSearchHolder());
        membersParent = mSearchVOps.getSearchedMembers();
        this.groupBlockSlot = groupBlockSlot;
        this.groupIds = groupIds;
        initMemberSearch(context);
    }

    /**
     * Order matters: `bindViews` also creates the tick drawables that `initViews` hands to the
     * adapter. The presenters start last, because their first load can call back into methods that
     * use `usersAdapter`.
     */
    private void initMemberSearch(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_recycler_view, this, true);
        bindViews();
        initViews();
        initPresenters();
    }

    /**
     * Handles only Boolean results. With search text present, the search bar is shown whatever the
     * value. Without text, it is shown only when the value is true and `requestCode` equals this
     * view's `type`, and hidden otherwise. `memberLoaded` is called after every Boolean.
     */
    @Override
    public void onReceived(Object object, int requestCode) {
        if (object instanceof Boolean) {
            if (text != null && !text.equalsIgnoreCase("")) {
                mSearchVOps.showSearchBar();
            } else {
                if (((Boolean) object) && type == requestCode) {
                    Log.e(BuddySearchView.class.getSimpleName(), "Show ");
                    mSearchVOps.showSearchBar(requestCode);
                } else {
                    Log.e(BuddySearchView.class.getSimpleName(), "Hide");
                    mSearchVOps.hideSearchBar();
                }
            }
            mSearchVOps.memberLoaded();
        }
    }

    /**
     * Sets up the vertical list with dividers and creates the adapter over `members`, with this
     * view as both the click listener and the result callback. It also attaches the bottom-of-list
     * paging listener; the surrounding try only covers setup, not later scroll events.
     */
    private void initViews() {
        try {
            CustomLinearLayoutManager verticalLayoutManager = new CustomLinearLayoutManager(appContext, RecyclerView.VERTICAL, false);
            listUsers.setLayoutManager(verticalLayoutManager);
            listUsers.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            usersAdapter = new UserBinderTeeTime(appContext, members, this, theme, type, drawableChecked, drawableUnChecked, teeTimeProperties, this);
            listUsers.setAdapter(usersAdapter);

            // The add button is visible only for the guest list (type 3).
            if (type == 3) {
                btnAddbuddy.setVisibility(View.VISIBLE);
            } else {
                btnAddbuddy.setVisibility(View.GONE);
            }
            // Loads the next page of members once the list is scrolled to the bottom
            listUsers.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // `canScrollVertically(1)` is false once the last row is fully shown, and the
                    // idle check makes one fling trigger a single page request rather than one per
                    // scroll frame.
                    if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (type == MEMBER) {
                            // This needs `mSearchVOps` to be a MemberSearchTeeTimeView. With
                            // search text present, paging is not used, and the page is only reset
                            // to 0. Without text, both page counters advance and the next page is
                            // fetched at once, skipping the debounce. For example, page 2 becomes
                            // 3, with 2 kept in `lastPageNumber`.
                            if (((MemberSearchTeeTimeView) mSearchVOps).getSearchText() != null && !((MemberSearchTeeTimeView) mSearchVOps).getSearchText().isEmpty()) {
                                reservation.setPageNumber(0);
                            } else {
                                lastPageNumber = reservation.getPageNumber();
                                reservation.setPageNumberMember(reservation.getPageNumberMember() + 1);
                                reservation.setPageNumber(reservation.getPageNumber() + 1);
                                searchMemberWithoutDelay(text);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
    }

    /**
     * Binds the inflated children, then applies the theme and wires the add button. Both need the
     * views found here.
     */
    private void bindViews() {
        linRoot = (LinearLayout) findViewById(R.id.linRoot);
        btnAddbuddy = (TextView) findViewById(R.id.btnAddbuddy);
        listUsers = (RecyclerView) findViewById(R.id.listUsers);
        emptyTextView = (TextView) findViewById(R.id.emptyTextView);
        applyTheme();
        setEventListeners();
    }

    /**
     * Selected ticks take the theme's top-bar colour when a theme is set, and unselected ticks a fixed grey. Both
     * drawables must exist before initViews creates the adapter.
     */
    private void applyTheme() {
        this.drawableChecked = Utilities.getDrawableForViews(appContext, R.drawable.ic_tick_checked);
        if (theme != null) {
            BaseApplication.themeManager.getColoredDrawable(drawableChecked, theme.getTeeSheetTopBarColor());
        }
        this.drawableUnChecked = Utilities.getDrawableForViews(appContext, R.drawable.ic_tick_un_checked);
        BaseApplication.themeManager.getColoredDrawable(drawableUnChecked, "#C0C0C0");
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
     * Type 0 loads buddies for `memberId`. Types 1 and 3 switch the reservation to members-only or
     * guests-only and run an empty-text search. Any other type loads nothing. `presenterBuddy` is
     * created after the load is started and is used only by the invite-button click for types 1
     * and 3.
     */
    @Override
    public void initPresenters() {
        presenter = new BuddySearchPOpsImpl(appContext, this,teeTimeProperties,callBack);
        switch (type) {
            case 0:
                presenter.getBuddies(21, memberId, 0);
                break;
            case 1:
                reservation.setShowGuests(false);
                reservation.setShowMembers(true);
                presenter.manageMemberSearch(reservation, "");
                break;
            case 3:
                reservation.setShowGuests(true);
                reservation.setShowMembers(false);
                presenter.manageMemberSearch(reservation, "");
                break;
        }

        presenterBuddy = new BuddiesRosterPOpsImpl(appContext, this);
    }

    @Override
    public void showLoaders() {
        getReservationVOps().showLoaders();
    }

    @Override
    public void hideLoaders() {
        getReservationVOps().hideLoaders();
    }

    /**
     * Hands the current rows to the parent as external guests and opens the add-guest form, with
     * the back-to-listing control enabled. The automatic opening in `showMembersSearched()`
     * disables that control.
     */
    private void setEventListeners() {
        try {
            btnAddbuddy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    getmSearchVOps().showBackToListing(true);
                    getmSearchVOps().setExternalGuests(members);
                    getmSearchVOps().addGuestMember();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {
        getmSearchVOps().showMessage(message);
    }

    public TeeTimeVOps getReservationVOps() {
        return reservationVOps;
    }

    public void setReservationVOps(TeeTimeVOps reservationVOps) {
        this.reservationVOps = reservationVOps;
    }

    @Override
    public void showBuddies(ArrayList<Member> tempList) {
    }

    /**
     * Replaces the whole list, then lets the parent mark rows that are already placed in slots or
     * invited. A null `tempList` leaves the list unchanged, while an empty one clears it. The loop
     * below then disables the invite button on every row whose id is in the invitations list; the
     * rows in `tempList` are the same objects now held in `members`.
     */
    @Override
    public void showBuddiesSearched(ArrayList<MemberBuddy> tempList) {
        try {
            if (members != null && tempList != null) {
                members.clear();
                members.addAll(tempList);
                mSearchVOps.markSelected(members, mSearchVOps.getPlayerTeeTimes());
                mSearchVOps.markInvited(members, mSearchVOps.getInvitations(), mSearchVOps.getPlayerTeeTimes());

                if (mSearchVOps.getInvitations() != null && !mSearchVOps.getInvitations().isEmpty()) {
                    for (MemberBuddy memberBuddy : tempList) {
                        if (memberBuddy.getMemberId() != null) {
                            for (Integer memberId : mSearchVOps.getInvitations()) {
                                if (memberId != null && memberBuddy.getMemberId() != null && memberId.equals(memberBuddy.getMemberId())) {
                                    memberBuddy.setShowInviteButton(DISABLE_INVITE_BUTTON);
                                }
                            }
                        }
                    }
                }

                usersAdapter.notifyChange();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearMembers() {
        if (members != null) {
            members.clear();
        }
    }

    @Override
    public void clearMemberSearched() {
        if (members != null && !members.isEmpty()) {
            members.clear();
            usersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMemberTypes(String[] guestTypesArray) {
    }

    @Override
    public void showMembers(ArrayList<Member> tempList) {
    }

    /**
     * Appends rather than replaces, so successive pages accumulate. A null or empty `tempList`
     * adds nothing, but the adapter is still notified. Invited rows are disabled before grouping,
     * and selection marking then runs over the whole accumulated list.
     */
    @Override
    public void showMembersSearched(ArrayList<MemberBuddy> tempList) {
        try {
            if (members != null && tempList != null && !tempList.isEmpty()) {
                if (mSearchVOps.getInvitations() != null && !mSearchVOps.getInvitations().isEmpty()) {
                    for (MemberBuddy memberBuddy : tempList) {
                        if (memberBuddy.getMemberId() != null) {
                            for (Integer memberId : mSearchVOps.getInvitations()) {
                                if (memberId != null && memberBuddy.getMemberId() != null && memberId.equals(memberBuddy.getMemberId())) {
                                    memberBuddy.setShowInviteButton(DISABLE_INVITE_BUTTON);
                                }
                            }
                        }
                    }
                }

                // Each call groups only its own page, so with paging the "My Guests" and "Other
                // Guests" header rows are produced per page, and only for pages that contain both
                // kinds.
                members.addAll(getMembersWithHeaders(tempList));
                mSearchVOps.markSelected(members, mSearchVOps.getPlayerTeeTimes());
            }
            usersAdapter.notifyChange();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Splits rows by whether `hostId` equals the logged-in `memberId` and keeps the original order
     * within each group. Header rows (memberType 1 plus a name) are added only when both groups
     * are non-empty. For example, with memberId 5 and host ids [5,7,5] for a,b,c, the result is
     * [My Guests, a, c, Other Guests, b]. If an exception occurs, the input list is returned
     * ungrouped.
     */
    private ArrayList<MemberBuddy> getMembersWithHeaders(ArrayList<MemberBuddy> members) {
        try {
            ArrayList<MemberBuddy> memberBuddies = new ArrayList<>();
            ArrayList<MemberBuddy> myGuests = new ArrayList<>();
            ArrayList<MemberBuddy> othersGuests = new ArrayList<>();
            for (MemberBuddy memberBuddy : members) {
                if (memberBuddy.getHostId() == memberId) {
                    myGuests.add(memberBuddy);
                } else {
                    othersGuests.add(memberBuddy);
                }
            }

            if (!myGuests.isEmpty() && !othersGuests.isEmpty()) {
                MemberBuddy memberBuddy = new MemberBuddy();
                memberBuddy.setMemberType(1);
                memberBuddy.setName("My Guests");
                memberBuddies.add(memberBuddy);
                memberBuddies.addAll(myGuests);

                MemberBuddy memberBuddy1 = new MemberBuddy();
                memberBuddy1.setMemberType(1);
                memberBuddy1.setName("Other Guests");
                memberBuddies.add(memberBuddy1);
                memberBuddies.addAll(othersGuests);
            } else if (!myGuests.isEmpty()) {
                memberBuddies.addAll(myGuests);
            } else if (!othersGuests.isEmpty()) {
                memberBuddies.addAll(othersGuests);
            }

            return memberBuddies;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return members;
    }

    /**
     * Publishes this view's rows to the parent's `membersParent` with headers, marks selections on
     * that parent list and refreshes the adapter. It also toggles the empty-state text against the
     * list. Invite disabling runs only for buddies (type 0). For guests (type 3) with no rows, it
     * opens the add-guest form directly, without the back-to-listing control.
     */
    public void showMembersSearched() {
        try {
            if (membersParent != null && members != null) {
                if (mSearchVOps.getInvitations() != null && !mSearchVOps.getInvitations().isEmpty() && type == 0) {
                    for (MemberBuddy memberBuddy : members) {
                        if (memberBuddy.getMemberId() != null) {
                            for (Integer memberId : mSearchVOps.getInvitations()) {
                                if (memberId != null && memberBuddy.getMemberId() != null && memberId.equals(memberBuddy.getMemberId())) {
                                    memberBuddy.setShowInviteButton(DISABLE_INVITE_BUTTON);
                                }
                            }
                        }
                    }
                }

                membersParent.clear();
                membersParent.addAll(getMembersWithHeaders(members));
            }
            mSearchVOps.markSelected(membersParent, mSearchVOps.getPlayerTeeTimes());
            usersAdapter.notifyChange();

            if (members.size() == 0) {
                emptyTextView.setVisibility(View.VISIBLE);
                listUsers.setVisibility(View.GONE);
            } else {
                emptyTextView.setVisibility(View.GONE);
                listUsers.setVisibility(View.VISIBLE);
            }

            if (type == 3 && members.size() == 0) {
                getmSearchVOps().showBackToListing(false);
                getmSearchVOps().setExternalGuests(members);
                getmSearchVOps().addGuestMember();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * `index` is an adapter position; the row is removed from the adapter's data before the
     * removal animation is requested.
     */
    @Override
    public void refreshList(int index) {
        try {
            usersAdapter.removeItem(index);
            usersAdapter.notifyItemRemoved(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Non-empty guest results are forwarded to the parent; null or empty results are ignored.
     */
    @Override
    public void showGuestSearched(ArrayList<MemberBuddy> members) {
        try {
            if (members != null && !members.isEmpty()) {
                mSearchVOps.setGuestSearched(members);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void refreshList() {
        try {
            usersAdapter.notifyChange();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops every entry whose id equals the logged-in `memberId`. The iterator's own `remove` is
     * used so that deleting while looping does not throw ConcurrentModificationException.
     */
    protected void removeSelf(ArrayList<Member> members) {
        if (members != null && !members.isEmpty()) {
            Iterator<Member> iterator = members.iterator();
            while (iterator.hasNext()) {
                Member member = iterator.next();
                if (member.getMemberId().equals(memberId)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Each row view carries its MemberBuddy as the tag. The delete icon asks for confirmation, a
     * row or tick click toggles placement in a slot, and the text button toggles an invitation or
     * manages a buddy.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.imgDelete:
                    handleDeleteGuest(view);
                    break;
                case R.id.linRoot:
                case R.id.imgTick:
                    try {
                        MemberBuddy member = (MemberBuddy) view.getTag();
                        // Group restrictions are always checked against the first group (index 0).
                        if (validateMember(member, 0)) {
                            // Three cases. A deletable, unselected row is placed in the holder's
                            // current slot (code 4). A selected row that is the current slot's
                            // player is removed from it (code 7). A selected row placed in another
                            // slot is found by reference id and removed from there (code 7).
                            if (member.isDeleteAble() && !member.isSelected()) {
                                mSearchVOps.getMemberSearchHolder().setSearchedMember(member);
                                int index = members.indexOf(member);
                                member.setSelected(true);
                                member.setShowInviteButton(HIDE_INVITE_BUTTON);
                                // Frees the row of whoever occupied this slot before, so only one
                                // row per slot shows as selected.
                                unMarkOthers(members, mSearchVOps.getMemberSearchHolder().getPlayerIndex(), member, mSearchVOps.getMemberSearchHolder().getPlayerTeeTimes());
                                usersAdapter.notifyItemChanged(index);
                                if (mSearchVOps.getInvitations().contains(member.getMemberId())) {
                                    // `getMemberId()` is an Integer here, so `remove(Object)`
                                    // deletes by value, not by position. A member placed in a slot
                                    // stops being a pending invitee, and the new list is reported
                                    // with code 6 before the holder is reported with code 4.
                                    mSearchVOps.getInvitations().remove(member.getMemberId());
                                    if (callBack != null) {
                                        callBack.onReceived(mSearchVOps.getInvitations(), 6);
                                    }
                                }
                                if (callBack != null) {
                                    callBack.onReceived(mSearchVOps.getMemberSearchHolder(), 4);
                                }
                            } else if (member.isSelected() && member.getMemberId() != null && member.getMemberId() == mSearchVOps.getMemberSearchHolder().getSelectedPlayerTeeTime().getReferenceId()) {
                                mSearchVOps.getMemberSearchHolder().setDeletingMember(member);
                                int indexOfPlayer = mSearchVOps.getMemberSearchHolder().getPlayerTeeTimes().indexOf(mSearchVOps.getMemberSearchHolder().getSelectedPlayerTeeTime());
                                unMarkSingleMember(members, indexOfPlayer, member, mSearchVOps.getMemberSearchHolder().getPlayerTeeTimes());
                                if (callBack != null) {
                                    callBack.onReceived(mSearchVOps.getMemberSearchHolder(), 7);
                                }
                            } else if (member.isSelected() && member.getMemberId() != null && member.getMemberId() != mSearchVOps.getMemberSearchHolder().getSelectedPlayerTeeTime().getReferenceId()) {
                                // Stops at the first slot whose reference id matches the member,
                                // so only one slot is cleared per click.
                                for (int i = 0; i < mSearchVOps.getMemberSearchHolder().getPlayerTeeTimes().size(); i++) {
                                    PlayerTeeTime playerTeeTime = mSearchVOps.getMemberSearchHolder().getPlayerTeeTimes().get(i);
                                    if (playerTeeTime.getReferenceId() == member.getMemberId()) {
                                        unMarkSingleMember(members, i, member, mSearchVOps.getMemberSearchHolder().getPlayerTeeTimes());
                                        mSearchVOps.getMemberSearchHolder().setDeletingMember(member);
                                        if (callBack != null) {
                                            callBack.onReceived(mSearchVOps.getMemberSearchHolder(), 7);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Rows that are not deletable ignore the button. For buddies (type 0), the click
                // toggles the member in the invitation list: it switches between disabled (3) and
                // shown (1), reports the list with code 6 and redraws that row. For types 1 and 3,
                // the row is passed to the buddy presenter.
                case R.id.txtButton:
                    try {
                        MemberBuddy member = (MemberBuddy) view.getTag();
                        if (member.isDeleteAble()) {
                            switch (type) {
                                case 0:
                                    if (mSearchVOps.getInvitations() != null && member.getMemberId() != null) {
                                        if (mSearchVOps.getInvitations().contains(member.getMemberId())) {
                                            mSearchVOps.getInvitations().remove(member.getMemberId());
                                            member.setShowInviteButton(SHOW_INVITE_BUTTON);
                                        } else {
                                            mSearchVOps.getInvitations().add(member.getMemberId());
                                            member.setShowInviteButton(DISABLE_INVITE_BUTTON);
                                        }
                                        if (callBack != null) {
                                            callBack.onReceived(mSearchVOps.getInvitations(), 6);
                                        }
                                        usersAdapter.notifyItemChanged(members.indexOf(member));
                                    }
                                    break;
                                case 3:
                                case 1:
                                    MemberBuddy memberBuddy = (MemberBuddy) view.getTag();
                                    presenterBuddy.manageBuddy(memberBuddy, 21, 0);
                                    break;
                            }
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

    /**
     * Asks for confirmation, with the guest's name or a generic fallback, and deletes through the
     * presenter only when the dialog returns true.
     */
    private void handleDeleteGuest(View view) {
        try {
            final MemberBuddy memberBuddy = (MemberBuddy) view.getTag();
            BaseApplication.mainActivity.showDialog("Are you sure you want to delete " + (memberBuddy.getName() != null ? memberBuddy.getName() : "this member") + " from your guest list?", "Yes", "No", new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                    if (memberBuddy != null && ((Boolean) object)) {
                        presenter.deleteGuest(memberBuddy);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only to group-block slots that have group id lists. A member whose id is not in
     * `groupIds[index]` gets a message and is rejected. For example, group [4, 9] rejects member
     * 7. Without group rules, or if an exception is thrown, the member is accepted.
     */
    private boolean validateMember(MemberBuddy member, int index) {
        try {
            if (groupBlockSlot && groupIds != null && !groupIds.isEmpty() && groupIds.size() >= index) {
                ArrayList<Integer> idsOfMembers = groupIds.get(index);
                if (!idsOfMembers.contains(member.getMemberId())) {
                    String name = member.getName();
                    mSearchVOps.showMessage("Member " + name + " is not allowed in this group");
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Resets the first row, other than the newly chosen member, whose id equals the slot's current
     * reference id. That row becomes unselected, deletable and invitable again. Rows without a
     * member id are skipped.
     */
    private void unMarkOthers(ArrayList<MemberBuddy> members, int playerIndex, MemberBuddy member, ArrayList<PlayerTeeTime> playerTeeTimes) {
        if (members != null && member != null && playerTeeTimes != null) {
            try {
                // A `playerIndex` outside `playerTeeTimes` throws inside the try, and then no row
                // is reset.
                int referenceId = playerTeeTimes.get(playerIndex).getReferenceId();
                for (Member member1 : members) {
                    if (member1.getMemberId() != null && !member1.getMemberId().equals(member.getMemberId())) {
                        if (member1.getMemberId().equals(referenceId)) {
                            int index = members.indexOf(member1);
                            member1.setSelected(false);
                            member1.setDeleteAble(true);
                            member1.setShowInviteButton(SHOW_INVITE_BUTTON);
                            usersAdapter.notifyItemChanged(index);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets only the clicked member's own row, and only when its id matches the reference id of
     * slot `playerIndex`. For example, member 12 with slot reference 12 is unselected and made
     * invitable again, while a slot holding 15 leaves it untouched. The slot list itself is not
     * changed here; the caller reports the removal through `callBack`.
     */
    private void unMarkSingleMember(ArrayList<MemberBuddy> members, int playerIndex, MemberBuddy member, ArrayList<PlayerTeeTime> playerTeeTimes) {
        if (members != null && member != null && playerTeeTimes != null) {
            try {
                int referenceId = playerTeeTimes.get(playerIndex).getReferenceId();
                for (Member member1 : members) {
                    if (member1.getMemberId() != null && member1.getMemberId().equals(member.getMemberId())) {
                        if (member1.getMemberId().equals(referenceId)) {
                            int index = members.indexOf(member1);
                            member1.setSelected(false);
                            member1.setDeleteAble(true);
                            member1.setShowInviteButton(SHOW_INVITE_BUTTON);
                            usersAdapter.notifyItemChanged(index);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Filters buddies through the presenter without a network page reset or debounce.
     */
    public void searchBuddy(String text) {
        try {
            presenter.getLocalBuddySearch(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public MSearchVOps getmSearchVOps() {
        return mSearchVOps;
    }

    public void setmSearchVOps(MSearchVOps mSearchVOps) {
        this.mSearchVOps = mSearchVOps;
    }

    public MemberSearchHolder getMemberSearchHolder() {
        return memberSearchHolder;
    }

    public void setMemberSearchHolder(MemberSearchHolder memberSearchHolder) {
        this.memberSearchHolder = memberSearchHolder;
    }

    /**
     * Debounces typing: every call cancels anything pending on `uiHandler` and schedules a new
     * search 500 ms later. Typing "ab" then "abc" within that window therefore runs only the "abc"
     * search. The text is stored at once so that scroll paging and `search()` use the latest
     * value.
     */
    public void searchMember(final String text) {
        try {
            this.text = text;
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BuddySearchView.this.searchMemberWithoutDelay(text);
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the reservation filters for members or guests. When the parent's search field has text,
     * it also restarts member paging at page 0, so a new query begins from the first page. Null
     * text is sent as an empty string. For other types, the reservation is passed on unchanged.
     */
    private void searchMemberWithoutDelay(String text) {
        try {
            this.text = text;
            switch (type) {
                case MEMBER:
                    reservation.setShowMembers(true);
                    reservation.setShowGuests(false);
                    if(((MemberSearchTeeTimeView) mSearchVOps).getSearchText()!=null && !((MemberSearchTeeTimeView) mSearchVOps).getSearchText().isEmpty()){
                        lastPageNumber = 0;
                        reservation.setPageNumber(lastPageNumber);
                    }
                    break;
                case 3:
                    reservation.setShowMembers(false);
                    reservation.setShowGuests(true);
                    break;
            }
            presenter.manageMemberSearch(reservation, (text == null) ? "" : text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the row holding this buddy after the buddy presenter changes it; the row is found
     * with `indexOf` in the shared list.
     */
    @Override
    public void updateBuddy(MemberBuddy memberBuddy) {
        try {
            usersAdapter.notifyItemChanged(members.indexOf(memberBuddy));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTags(ArrayList<BuddyTags> buddyTags) {
    }

    /**
     * Re-runs the debounced search with the last stored text for members and guests; buddies (type
     * 0) are not searched here.
     */
    @Override
    public void search() {
        switch (type) {
            case MEMBER:
                searchMember(text);
                break;
            case 3:
                searchMember(text);
                break;
        }
    }

    @Override
    public void hideTags() {
    }

    /**
     * Returns the live list shared with the adapter, not a copy.
     */
    public ArrayList<MemberBuddy> getMembers() {
        return members;
    }


    /**
     * Repeats the initial buddy load that `initPresenters` performs for type 0.
     */
    public void reloadBuddies() {
        try {
            presenter.getBuddies(21, memberId, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
