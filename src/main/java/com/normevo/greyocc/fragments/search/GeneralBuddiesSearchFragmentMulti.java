/*
 * Lets the user choose members, buddies or guests for either a dining or a tee-time reservation,
 * with one screen that switches between tabs. onCreate reads the fragment arguments to pick the
 * search mode and build the matching search object, then creates the presenter. Tab clicks set
 * memberSearchType, ask the presenter to lay out the tabs, and call onRequestSearchQuery, which
 * routes to a presenter call for that tab and mode. The presenter answers through the view
 * callbacks here (showMembers, showBuddies, the show/hide tab methods and showMemberTypes).
 * memberSearchType, searchType, pageNumber, invitationIds and teeTimeProperties are shared state
 * that those callbacks and listeners read.
 */
package com.normevo.greyocc.fragments.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.greyocc.customviews.nextgenpicker.NextGenPicker;
import com.normevo.greyocc.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.greyocc.dao.spa.Site;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.fragments.MemberSearchFragment;
import com.normevo.greyocc.fragments.user.buddiesroaster.BuddiesRosterFragment;

import java.util.ArrayList;

public class GeneralBuddiesSearchFragmentMulti extends MemberSearchFragment implements BuddiesSearchVperations, View.OnClickListener, CallbackNextGenPicker {
    /**
     * Picker type passed to nextGenPicker.setType in showMemberTypes and matched again in
     * showPickerInfo, so the picker's value callbacks can be told apart by type.
     */
    public static final int PICKER_SLOT_DURATIONS = 1;
    /**
     * Set only in the tee-time branch of onCreate, from the "KEY_FROM" argument; otherwise it
     * stays false.
     */
    private boolean navigationFromBuddy;
    /**
     * Built in initPresenters; it stays null if onCreate fails before that call or if construction
     * throws.
     */
    BuddiesSearchPOps presenter;
    private Site site;
    /**
     * Dining search starts with empty text and 20; onCreate then sets its site id from the parsed
     * site.
     */
    private DiningReservationMemberSearch diningReservationMemberSearch = new DiningReservationMemberSearch("",20);
    /**
     * Taken from the "teetime_reservation" argument and only set in the tee-time branch, so it is
     * null in dining mode.
     */
    private ReservationTeeTimeMemberSearchMultiReservation teetimeReservationMemberSearch;
    /**
     * Raised by goBack(); the next onPause then pops this fragment.
     */
    private boolean goBack;
    private NextGenPicker nextGenPicker;
    /**
     * Index last chosen in the guest-type picker; 0 opens the picker with default values, any
     * other index reopens it at that position.
     */
    private int typeIndex;
    /**
     * Read from the "restricted_tbd" argument. When true, the save-for-future box in
     * the tee-time guest tab stays enabled instead of locked on.
     */
    private boolean restrictedTDB=false;
    /** Page number the member search starts from, as set when this fragment was built. */
    private final int initialPageNumber = pageNumber;

    /**
     * A "dining_ste" argument wins over "key_tee_time_properties"; with neither key, searchType
     * keeps its inherited value and only memberSearchType is reset to MEMBER.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberSearchType = MemberSearchType.MEMBER;
        try {
            if (getArguments() != null) {
                if (getArguments().containsKey("dining_ste")) {
                    searchType = SearchType.DINNING;
                    String site = getArguments().getString("dining_ste");
                    // Uses the inherited gson instance; the site must be parsed and stored before
                    // getSite is read on the next line.
                    setSite(gson.fromJson(site, Site.class));
                    diningReservationMemberSearch.setSiteId(getSite().getSiteId());
                } else if (getArguments().containsKey("key_tee_time_properties")) {
                    searchType = SearchType.TEETIME;
                    teetimeReservationMemberSearch = (ReservationTeeTimeMemberSearchMultiReservation) getArguments().getSerializable("teetime_reservation");
                    // Binds the tee-time search to the current member id before any query uses it.
                    teetimeReservationMemberSearch.setMemberId(getMemberId());
                    String strTeeTimeProperties = getArguments().getString("key_tee_time_properties");
                    // This local Gson shadows the inherited gson used in the dining branch.
                    Gson gson = new Gson();
                    teeTimeProperties = gson.fromJson(strTeeTimeProperties,TeeTimeProperties.class);
                    if (getArguments().containsKey("KEY_FROM")) {
                        setNavigationFromBuddy(getArguments().getBoolean("KEY_FROM"));
                    }
                    if(getArguments().containsKey("restricted_tbd")) {
                        restrictedTDB =getArguments().getBoolean("restricted_tbd");
                    }
                }
            }
            // Must run after argument parsing, because the presenter receives teeTimeProperties at
            // construction; any exception above skips this call and leaves presenter null.
            initPresenters();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The picker is created here and added to pickerGeneral, so showMemberTypes depends on the
     * view existing; showMembersTab then sets the first tab layout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linSegments.setVisibility(View.VISIBLE);
        nextGenPicker = new NextGenPicker(getActivity(), this, pickerGeneral);
        pickerGeneral.addView(nextGenPicker);
        showMembersTab();
    }

    @Override
    protected void applyFragmentTheme() {
        super.applyFragmentTheme();
    }

    /**
     * Adds paging on the results list, the three tab buttons, the add-buddy button and select-all
     * on top of the inherited listeners.
     */
    @Override
    protected void setEventListeners() {
        super.setEventListeners();
        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once the list is scrolled to the bottom and has stopped
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Each stop at the bottom asks for one more page; for example, after two
                    // bottom stops the page is initialPageNumber + 2. Only the members tab resets
                    // it.
                    pageNumber++;
                    onRequestSearchQuery();
                }
            }
        });

        // The buddy tab does not reset pageNumber; buddy fetches pass 0 to the presenter, so the
        // page count does not matter here.
        relBuddies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    memberSearchType = MemberSearchType.BUDDY;
                    presenter.manageTabs(memberSearchType, searchType);
                    recyclerAdapter2.clearList();
                    onRequestSearchQuery();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        relMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    memberSearchType = MemberSearchType.MEMBER;
                    presenter.manageTabs(memberSearchType, searchType);
                    recyclerAdapter2.clearList();
                    // Restarts paging so that returning to the members tab fetches the first page
                    // again instead of continuing from the last scrolled page.
                    pageNumber = initialPageNumber;
                    onRequestSearchQuery();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The guest tab clears the list but runs no query; onRequestSearchQuery has no GUEST case
        // anyway.
        relGuests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    memberSearchType = MemberSearchType.GUEST;
                    presenter.manageTabs(memberSearchType, searchType);
                    recyclerAdapter2.clearList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens the buddy roster with 32 for dining and 21 for tee time, the same codes passed to
        // getBuddies; other search types do nothing.
        btnAddBuddy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (searchType) {
                    case DINNING:
                        replaceFragment(BuddiesRosterFragment.newInstance(32, 0));
                        break;
                    case TEETIME:
                        replaceFragment(BuddiesRosterFragment.newInstance(21, 0));
                        break;
                }
            }
        });

        // Select-all hands the current selectedMemberIds to the presenter. The handler also fires
        // when showBuddies ticks the box in code.
        checkBoxSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    presenter.selectAll(isChecked, selectedMemberIds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * On the buddy tab, non-empty search text filters buddies locally, and empty or null text
     * fetches the full buddy list for the mode. On the members tab, the mode's search object, text
     * and current page go to manageMemberSearch. The guest tab sends nothing.
     */
    @Override
    protected void onRequestSearchQuery() {
        switch (memberSearchType) {
            case BUDDY:
                if (getSearchText() != null && !getSearchText().isEmpty()){
                    presenter.getLocalBuddySearch(getSearchText());
                }else {
                    switch (searchType) {
                        case DINNING:
                            presenter.getBuddies(32, getMemberId(), 0);
                            break;
                        case TEETIME:
                            presenter.getBuddies(21, getMemberId(), 0);
                            break;
                    }
                }
                break;
            case MEMBER:
                switch (searchType) {
                    case DINNING:
                        presenter.manageMemberSearch(searchType, diningReservationMemberSearch, getSearchText(), getPageNumber());
                        break;
                    case TEETIME:
                        presenter.manageMemberSearch(searchType, teetimeReservationMemberSearch, getSearchText(), getPageNumber());
                        break;
                }
                break;
        }
    }

    /**
     * goBack() only sets a flag; the actual back navigation happens here, the next time the
     * fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isGoBack()) {
            onBackPressed();
        }

    }

    /**
     * Reloads buddies whenever the fragment resumes on the buddy tab, such as after returning from
     * the roster opened by btnAddBuddy.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (memberSearchType == MemberSearchType.BUDDY) {
            onRequestSearchQuery();
        }
    }

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    /**
     * Left empty; arguments are read in onCreate instead.
     */
    @Override
    public void getArgumentsData() {

    }

    @Override
    public void initPresenters() {
        try {
            presenter = new BuddiesSearchPOpsImpl(getMainActivity(), this, memberManager, selectedMemberIds, teeTimeProperties);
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


    /**
     * Marks each returned buddy whose id appears in invitationIds as selected before the list is
     * shown.
     */
    @Override
    public void showBuddies(ArrayList<Member> members) {
        try {
            if (invitationIds != null && !invitationIds.isEmpty() && members != null && !members.isEmpty()) {
                int selectedCount = 0;
                for (int j = 0; j < members.size(); j++) {
                    for (int i = 0; i < invitationIds.size(); i++) {
                        if (members.get(j).getMemberId().equals(invitationIds.get(i))) {
                            members.get(j).setSelected(true);
                            selectedCount++;
                            // Stopping at the first match counts each buddy at most once, so
                            // duplicate ids in invitationIds cannot push selectedCount past
                            // members.size().
                            break;
                        }
                    }
                }

                // Select-all is ticked only when every returned buddy was marked selected.
                if (selectedCount == members.size()) {
                    // This never unticks the box; for example, 3 buddies with 2 invited gives
                    // selectedCount 2, and the box keeps its previous state.
                    checkBoxSelectAll.setChecked(true);
                }
            }
            relSearch.setVisibility(View.VISIBLE);
            recyclerAdapter2.setMembers(members);
            recyclerAdapter2.notifyDataSetChanged();
            // Buddies show checkboxes, unlike the member results in showMembers.
            recyclerAdapter2.setShowCheckBox(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result list first passes through removeSelf, then replaces the adapter contents with
     * checkboxes hidden.
     */
    @Override
    public void showMembers(ArrayList<Member> members) {
        try {
            removeSelf(members);
            recyclerAdapter2.setMembers(members);
            recyclerAdapter2.notifyDataSetChanged();
            recyclerAdapter2.setShowCheckBox(false);
            relSearch.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void clearMembers() {
        try {
            recyclerAdapter2.clearList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets to the members layout: the members underline and list are shown, the guest and buddy
     * panels are hidden, and the guest and buddy tab buttons are visible.
     */
    @Override
    public void showMembersTab() {
        try {
            try {
                edtTxtMemberSearch.setHint("Click here to search Member/Guest");
                viewMembersTab.setVisibility(View.VISIBLE);
                viewGuests.setVisibility(View.GONE);
                viewBuddies.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
                linAdditionalGuests.setVisibility(View.GONE);
                relAddBuddy.setVisibility(View.GONE);
                relGuests.setVisibility(View.VISIBLE);
                relBuddies.setVisibility(View.VISIBLE);
                if (searchType == SearchType.TEETIME) {
                    // In tee-time mode, when a member or guest is mandatory or empty rows become
                    // TBD or empty, the guest tab is hidden if no guest types are configured. For
                    // example, mandatory with an empty guest-type list hides it. In all other
                    // cases it stays visible.
                    if (teeTimeProperties.isMemberOrGuestMandatoryForReservation() || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsTBD || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsEmpty) {
                        if (teeTimeProperties.getGuestTypes() == null || teeTimeProperties.getGuestTypes().isEmpty()) {
                            hideExternalGuestTab();
                        } else {
                            relGuests.setVisibility(View.VISIBLE);
                        }
                    } else {
                        relGuests.setVisibility(View.VISIBLE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBuddyTab() {
        try {
            relAddBuddy.setVisibility(View.VISIBLE);
            viewBuddies.setVisibility(View.VISIBLE);
            viewGuests.setVisibility(View.GONE);
            viewMembersTab.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.VISIBLE);
            linAdditionalGuests.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showExternalGuestTab() {
        try {
            viewGuests.setVisibility(View.VISIBLE);
            viewMembersTab.setVisibility(View.GONE);
            viewBuddies.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
            linAdditionalGuests.setVisibility(View.VISIBLE);
            relAddExtGuest.setVisibility(View.GONE);
            relAddBuddy.setVisibility(View.GONE);
            relSearch.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tee-time guest form: the email and phone fields follow the tee-time properties, and the type
     * picker appears only when more than one guest type exists.
     */
    @Override
    public void showExternalTabForTeeTime() {
        try {
            txtGuests.setText("Add Guests");
            txtViewAddExtGuest.setText("Add Guests");
            btnAddGuest.setVisibility(View.GONE);
            viewGuests.setVisibility(View.VISIBLE);
            viewMembersTab.setVisibility(View.GONE);
            viewBuddies.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
            linAdditionalGuests.setVisibility(View.VISIBLE);
            relAddExtGuest.setVisibility(View.GONE);
            relAddBuddy.setVisibility(View.GONE);
            relSearch.setVisibility(View.GONE);
            if (teeTimeProperties != null) {
                if (teeTimeProperties.isShowPlayersEmail()) {
                    edtTextGuestEmail.setVisibility(View.VISIBLE);
                } else {
                    edtTextGuestEmail.setVisibility(View.GONE);
                }
                if (teeTimeProperties.isShowPlayersPhone()) {
                    edtPhoneNo.setVisibility(View.VISIBLE);
                } else {
                    edtPhoneNo.setVisibility(View.GONE);
                }
                if(teeTimeProperties.getGuestTypes()!=null && teeTimeProperties.getGuestTypes().size()>1) {
                    txtMemberType.setVisibility(View.VISIBLE);
                    // Tapping the type label asks the presenter to turn the guest types into
                    // names, which return through showMemberTypes.
                    txtMemberType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.getMemberTypes(teeTimeProperties.getGuestTypes());
                        }
                    });
                    // The block below can still hide this row again; for example, with 2 guest
                    // types and the additional-guest mode, the row stays visible.
                    linForFutureUsage.setVisibility(View.VISIBLE);
                }else {
                    txtMemberType.setVisibility(View.GONE);
                }
                // With mandatory or TBD/empty rows and guest types present, save-for-future is
                // ticked and setExternalGuest is set. The box is locked unless restrictedTDB is
                // true. Without guest types, the row is hidden.
                if (teeTimeProperties.isMemberOrGuestMandatoryForReservation() || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsTBD || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsEmpty) {
                    if (teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty() && !restrictedTDB) {
                        linForFutureUsage.setVisibility(View.VISIBLE);
                        imgSaveForFuture.setChecked(true);
                        imgSaveForFuture.setEnabled(false);
                        setExternalGuest = true;
                    } else if (teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty() && restrictedTDB) {
                        linForFutureUsage.setVisibility(View.VISIBLE);
                        imgSaveForFuture.setChecked(true);
                        imgSaveForFuture.setEnabled(true);
                        setExternalGuest = true;
                    } else {
                        linForFutureUsage.setVisibility(View.GONE);
                    }
                } else {
                    // In additional-guest mode with guest types, the box is user-controlled, and
                    // setExternalGuest follows each toggle. Its starting checked state is not set
                    // here.
                    if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsAdditionalGuest) {
                        if (teeTimeProperties.getGuestTypes() == null || teeTimeProperties.getGuestTypes().isEmpty()) {
                            linForFutureUsage.setVisibility(View.GONE);
                        } else {
                            linForFutureUsage.setVisibility(View.VISIBLE);
                            imgSaveForFuture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    setExternalGuest = isChecked;
                                }
                            });
                        }
                    }
                }
                // Defaults the chosen guest type to the first entry; showPickerInfo replaces it
                // when the user picks another.
                if(teeTimeProperties.getGuestTypes()!=null && !teeTimeProperties.getGuestTypes().isEmpty()){
                    memberTypeId=teeTimeProperties.getGuestTypes().get(0).getId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideMemberTab() {
        try {
            relMembers.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideExternalGuestTab() {
        try {
            relGuests.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideBuddyTab() {
        try {
            relBuddies.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshList() {
        try {
            recyclerAdapter2.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored ids in place, keeping the same list object. A null or empty argument
     * leaves the previous ids untouched, so it cannot clear them.
     */
    @Override
    public void updateInvitationList(ArrayList<Integer> invitationIds) {
        try {
            if (invitationIds != null && !invitationIds.isEmpty()) {
                if (this.invitationIds != null) {
                    this.invitationIds.clear();
                } else {
                    this.invitationIds = new ArrayList<>();
                }
                this.invitationIds.addAll(invitationIds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty array opens nothing. Otherwise the picker opens at the last chosen index, or
     * with default positioning when that index is 0.
     */
    @Override
    public void showMemberTypes(String[] memberTypes) {
        if (memberTypes != null && memberTypes.length > 0) {
            nextGenPicker.setType(PICKER_SLOT_DURATIONS);
            if(typeIndex == 0) {
                nextGenPicker.setValues(memberTypes);
            }else {
                nextGenPicker.setValuesWithIndex(memberTypes,typeIndex);
            }
            nextGenPicker.showPicker();
        }
    }

    public boolean isNavigationFromBuddy() {
        return navigationFromBuddy;
    }

    public void setNavigationFromBuddy(boolean navigationFromBuddy) {
        this.navigationFromBuddy = navigationFromBuddy;
    }

    public boolean isGoBack() {
        return goBack;
    }

    public void setGoBack(boolean goBack) {
        this.goBack = goBack;
    }

    /**
     * Only raises the flag; see onPause.
     */
    public void goBack() {
        setGoBack(true);
    }

    /**
     * Both scrolling and clicking in the picker update the chosen guest type immediately through
     * showPickerInfo.
     */
    @Override
    public void onValueChangedListener(int index, String value, int type) {
        showPickerInfo(index, value, type);
    }

    @Override
    public void onClickListener(int index, String value, int type) {
        showPickerInfo(index, value, type);
    }

    @Override
    public void onShowPicker(int type) {

    }

    @Override
    public void onHidePicker(int type) {

    }

    /**
     * The picker index is used directly as an index into getGuestTypes, so the names shown must be
     * in the same order as the guest types.
     */
    public void showPickerInfo(int index, String value, int type) {
        switch (type) {
            case PICKER_SLOT_DURATIONS:
                if (value != null) {
                    txtMemberType.setText(value);
                    typeIndex = index;
                    // For example, index 1 selects the second guest type's id and is kept as
                    // typeIndex, so the picker reopens at that row.
                    memberTypeId = teeTimeProperties.getGuestTypes().get(index).getId();
                }
                break;
            default:
                break;
        }
    }

    public boolean isRestrictedTDB() {
        return restrictedTDB;
    }

    public void setRestrictedTDB(boolean restrictedTDB) {
        this.restrictedTDB = restrictedTDB;
    }
}
