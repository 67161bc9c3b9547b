/*
 * Screen for choosing the people on a dining or tee-time reservation, with tabs for members,
 * buddies and external guests. onCreate picks the reservation kind from the fragment arguments and
 * builds the presenter, which runs every search and tab switch and answers through the view
 * methods here (showMembers, showBuddies, the tab show/hide methods). Tab clicks and end-of-list
 * scrolling change memberSearchType or pageNumber and then call onRequestSearchQuery, which routes
 * to the presenter by memberSearchType and searchType. A NextGenPicker chooses the guest type, and
 * its callbacks set memberTypeId and the label text.
 */
package com.normevo.greyocc.fragments.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.greyocc.customviews.nextgenpicker.NextGenPicker;
import com.normevo.greyocc.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.greyocc.dao.spa.Site;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearch;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.fragments.MemberSearchFragment;
import com.normevo.greyocc.fragments.user.buddiesroaster.BuddiesRosterFragment;

import java.util.ArrayList;

@Instrumented
public class GeneralBuddiesSearchFragment extends MemberSearchFragment implements BuddiesSearchVperations, View.OnClickListener, CallbackNextGenPicker {

    /**
     * Created in initPresenters; every query and tab change goes through it, and it reports back
     * through the view callbacks of this class.
     */
    BuddiesSearchPOps presenter;
    private Site site;
    private ReservationTeeTimeMemberSearch teetimeReservationMemberSearch;
    /**
     * Built with an empty string and 20; when dining arguments are present, onCreate adds the site
     * id before any member search uses it.
     */
    private DiningReservationMemberSearch diningReservationMemberSearch = new DiningReservationMemberSearch("", 20);
    /**
     * Set from KEY_FROM, and only in the tee-time branch of onCreate; in this class it is read
     * only through its getter.
     */
    private boolean navigationFromBuddy;
    /**
     * When true, onPause calls onBackPressed, so the fragment leaves at its next pause; goBack()
     * sets it.
     */
    private boolean goBack;
    private NextGenPicker nextGenPicker;
    /**
     * Type tag given to the picker in showMemberTypes and matched in showPickerInfo, so only picks
     * made in that picker change the member type.
     */
    public static final int PICKER_SLOT_DURATIONS = 1;


    /**
     * Index of the last picked guest type. A value of 0 reopens the picker with setValues and any
     * other value reopens it on that choice with setValuesWithIndex, so a first pick of index 0
     * looks the same as no pick.
     */
    private int typeIndex;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The members tab is the default. initPresenters runs next, before the arguments below are
        // read.
        memberSearchType = MemberSearchType.MEMBER;
        initPresenters();
        try {

            // dining_ste wins over key_tee_time_properties. If neither key is present, searchType
            // keeps whatever value the superclass gave it. Any exception is printed and swallowed,
            // which can leave state half set; for example, a missing teetime_reservation gives a
            // NullPointerException when setMemberId is called on it.
            if (getArguments() != null) {
                if (getArguments().containsKey("dining_ste")) {
                    searchType = SearchType.DINNING;
                    String site = getArguments().getString("dining_ste");
                    // Parsed with the gson field inherited from the superclass, and the site's id
                    // is copied into the dining search request.
                    setSite(gson.fromJson(site, Site.class));
                    diningReservationMemberSearch.setSiteId(getSite().getSiteId());
                } else if (getArguments().containsKey("key_tee_time_properties")) {
                    searchType = SearchType.TEETIME;
                    teetimeReservationMemberSearch = (ReservationTeeTimeMemberSearch) getArguments().getSerializable("teetime_reservation");
                    // Adds the current member's id to the tee-time search request before the
                    // presenter receives it.
                    teetimeReservationMemberSearch.setMemberId(getMemberId());
                    String strTeeTimeProperties = getArguments().getString("key_tee_time_properties");
                    // Read later by showMembersTab, showExternalTabForTeeTime and showPickerInfo
                    // to decide which guest controls appear.
                    teeTimeProperties = new Gson().fromJson(strTeeTimeProperties, TeeTimeProperties.class);
                    if (getArguments().containsKey("KEY_FROM")) {
                        setNavigationFromBuddy(getArguments().getBoolean("KEY_FROM"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // pickerGeneral holds the picker view. Calling showMembersTab makes the first screen match
        // the MEMBER type set in onCreate.
        linSegments.setVisibility(View.VISIBLE);
        nextGenPicker = new NextGenPicker(getActivity(), this, pickerGeneral);
        pickerGeneral.addView(nextGenPicker);
        showMembersTab();
    }

    @Override
    protected void applyFragmentTheme() {
        super.applyFragmentTheme();
    }

    @Override
    protected void setEventListeners() {
        super.setEventListeners();
        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot scroll further down, so
                // a scroll at the bottom requests the next page once, when the list has stopped
                // (idle); the other state changes of that scroll request nothing.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Bottom of the list reached
                    pageNumber++;
                    onRequestSearchQuery();
                }
            }
        });
        // Unlike the members tab, this one leaves pageNumber as it is; the buddy queries in
        // onRequestSearchQuery always send 0 as their last argument.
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
        // pageNumber goes back to 0 so the member search starts again from the first page after
        // the list is cleared.
        relMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    memberSearchType = MemberSearchType.MEMBER;
                    presenter.manageTabs(memberSearchType, searchType);
                    recyclerAdapter2.clearList();
                    pageNumber = 0;
                    onRequestSearchQuery();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // No query is sent for this tab; the list is only cleared, because guests are entered by
        // hand.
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

        // Opens the buddy roster with the same code that onRequestSearchQuery gives getBuddies (32
        // for dining, 21 for tee time). Any other searchType does nothing.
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
        checkBoxSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // The presenter gets the shared selectedMemberIds list together with the new
                    // checked state.
                    presenter.selectAll(isChecked, selectedMemberIds);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onRequestSearchQuery() {
        // With buddies and an empty search text, the whole buddy list for the reservation kind is
        // fetched; with text, the search is done locally. Members are searched page by page: after
        // one end-of-list scroll pageNumber goes from 0 to 1, and a dining search then calls
        // manageMemberSearch(DINNING, diningReservationMemberSearch, text, 1). GUEST sends
        // nothing.
        switch (memberSearchType) {
            case BUDDY:
                if (getSearchText() == null || getSearchText().isEmpty()) {
                    switch (searchType) {
                        case DINNING:
                            presenter.getBuddies(32, getMemberId(), 0);
                            break;
                        case TEETIME:
                            presenter.getBuddies(21, getMemberId(), 0);
                            break;
                    }
                } else {
                    presenter.getLocalBuddySearch(getSearchText());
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


    @Override
    public void onPause() {
        super.onPause();
        // Lets goBack() take effect on the next pause rather than at once.
        if (isGoBack()) {
            onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the buddy query again on resume so the list is current after returning from another
        // screen, such as the roster opened by btnAddBuddy.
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

    @Override
    public void showBuddies(ArrayList<Member> members) {
        try {
            // Members whose id is in invitationIds are marked selected. Select-all is ticked only
            // when every returned member was marked selected.
            if (invitationIds != null && !invitationIds.isEmpty() && members != null && !members.isEmpty()) {
                int selectedCount = 0;
                // Example: member ids [5, 7] and invitationIds [7, 9] mark only 7, so
                // selectedCount is 1, not 2, and select-all is left unchanged. Nothing here ever
                // unticks it.
                for (int j = 0; j < members.size(); j++) {
                    for (int i = 0; i < invitationIds.size(); i++) {
                        if (members.get(j).getMemberId().equals(invitationIds.get(i))) {
                            members.get(j).setSelected(true);
                            selectedCount++;
                            break;
                        }
                    }
                }
                if (selectedCount == members.size()) {
                    checkBoxSelectAll.setChecked(true);
                }
            }
            relSearch.setVisibility(View.VISIBLE);
            recyclerAdapter2.setMembers(members);
            recyclerAdapter2.notifyDataSetChanged();
            // Buddy rows show checkboxes; showMembers hides them.
            recyclerAdapter2.setShowCheckBox(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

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

    @Override
    public void showMembersTab() {
        try {
            try {
                viewMembersTab.setVisibility(View.VISIBLE);
                viewGuests.setVisibility(View.GONE);
                viewBuddies.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
                linAdditionalGuests.setVisibility(View.GONE);
                relAddBuddy.setVisibility(View.GONE);
                relBuddies.setVisibility(View.VISIBLE);
                if (searchType == MemberSearchFragment.SearchType.TEETIME) {
                    // For tee times, when a member or guest is mandatory or empty rows are set to
                    // TBD or empty, the guest tab appears only if guest types exist. Otherwise the
                    // tab appears and the save-for-future row is hidden. Dining always shows the
                    // guest tab.
                    if (teeTimeProperties.isMemberOrGuestMandatoryForReservation() || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsTBD || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsEmpty) {
                        if (teeTimeProperties.getGuestTypes() == null) {
                            hideExternalGuestTab();
                        } else {
                            relGuests.setVisibility(View.VISIBLE);
                        }
                    } else {
                        relGuests.setVisibility(View.VISIBLE);
                        linForFutureUsage.setVisibility(View.GONE);
                    }
                } else {
                    relGuests.setVisibility(View.VISIBLE);
                    linForFutureUsage.setVisibility(View.GONE);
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
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showExternalTabForTeeTime() {
        try {
            // Does the same as showExternalGuestTab, and also sets the email, phone, guest-type
            // and save-for-future controls from teeTimeProperties; when those properties are null,
            // only the shared part is done.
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
                // The type picker appears only with two or more guest types; with one type the
                // label is hidden and the default set at the end of this method is used.
                if (teeTimeProperties.getGuestTypes() != null && teeTimeProperties.getGuestTypes().size() > 1) {
                    txtMemberType.setVisibility(View.VISIBLE);
                    txtMemberType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.getMemberTypes(teeTimeProperties.getGuestTypes());
                        }
                    });
                } else {
                    txtMemberType.setVisibility(View.GONE);
                }

                if (teeTimeProperties.getGuestTypes() == null) {
                    linForFutureUsage.setVisibility(View.GONE);
                } else {
                    linForFutureUsage.setVisibility(View.VISIBLE);
                    // Until the rule below locks it, the checkbox sets setExternalGuest directly.
                    imgSaveForFuture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            setExternalGuest = isChecked;
                        }
                    });

                }


                // Under the same mandatory/TBD/empty rule as showMembersTab, and when guest types
                // exist, saving for future is forced on and locked, so setExternalGuest is always
                // true in that case.
                if (teeTimeProperties.isMemberOrGuestMandatoryForReservation() || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsTBD || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsEmpty) {
                    if (teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty()) {
                        linForFutureUsage.setVisibility(View.VISIBLE);
                        imgSaveForFuture.setChecked(true);
                        imgSaveForFuture.setEnabled(false);
                        setExternalGuest = true;
                    }
                }
                if (teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty()) {
                    // Defaults to the first guest type, so a guest has a type id even if the
                    // picker is never opened; a pick in showPickerInfo overwrites it.
                    memberTypeId = teeTimeProperties.getGuestTypes().get(0).getId();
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
            linAdditionalGuests.setVisibility(View.GONE);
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
     * updates list for selected buddy ids
     *
     * @param invitationIds
     */
    @Override
    public void updateInvitationList(ArrayList<Integer> invitationIds) {
        try {
            // A null or empty list leaves the stored ids as they were. Otherwise the stored
            // contents are replaced rather than added to, so ids from earlier calls do not pile
            // up.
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

    @Override
    public void showMemberTypes(String[] memberTypes) {
        // A null or empty array opens no picker.
        if (memberTypes != null && memberTypes.length > 0) {
            nextGenPicker.setType(PICKER_SLOT_DURATIONS);
            if (typeIndex == 0) {
                nextGenPicker.setValues(memberTypes);
            } else {
                nextGenPicker.setValuesWithIndex(memberTypes, typeIndex);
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

    public void goBack() {
        setGoBack(true);
    }

    @Override
    public void onValueChangedListener(int index, String value, int type) {
        // Scrolling to a value and tapping one both go to showPickerInfo, so either action updates
        // the selection.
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
     * Only PICKER_SLOT_DURATIONS is handled, and a null value is ignored. The same index is used
     * for the label and for getGuestTypes, so picker values must be in guest-type order. Example:
     * index 2 sets the label to value, memberTypeId to the id of guest type 2, and typeIndex to 2,
     * so the next opening starts there.
     */
    public void showPickerInfo(int index, String value, int type) {
        switch (type) {
            case PICKER_SLOT_DURATIONS:
                if (value != null) {
                    txtMemberType.setText(value);
                    typeIndex = index;
                    memberTypeId = teeTimeProperties.getGuestTypes().get(index).getId();
                }
                break;
        }
    }
}
