/*
 * Collects members for a booking in two lists that are kept in step. onCreate reads the arguments
 * into selectedMembers, maxMembers and invitationIds, and onViewCreated hands selectedMembers to
 * the upper adapter and the results list to the lower one. Every pick or removal goes through the
 * upper adapter, and onMemberAdded or onMemberRemoved then rebuilds selectedMemberIds, updates the
 * counter and redraws the results so that their picked state is current. A search runs once when
 * the view opens, then again whenever the trimmed search text changes, the search key is pressed
 * or the search icon is tapped.
 */
package com.normevo.greyocc.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.SwitchPlus;
import com.normevo.greyocc.dao.activities.ActivityProperties;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.R;
import com.normevo.greyocc.viewbinders.MemberSearchBinder;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base of the member search screens. The upper list (recyclerView1) holds the members picked so
 * far, the lower list (recyclerView2) the search results; tapping a result adds it to or removes
 * it from the picked list, and the guest form below adds a guest built from the typed name. The
 * top bar's tick returns the picked members to the target fragment through OnReceivedCallBack
 * with the target request code, then closes the screen.
 *
 * Arguments read here: "KEY_MEMBER" (JSON list of the members already picked), "no_of_members"
 * (the most members that may be picked; no limit when absent) and "invitation_ids" (JSON list of
 * invited buddy ids). Subclasses set searchType and run the actual search in
 * onRequestSearchQuery, reading getSearchText() and getPageNumber().
 */
public class MemberSearchFragment extends BaseFragment implements View.OnClickListener, MemberSearchBinder.MemberSearchListener {

    /**
     * Request code with which the invitation id list is returned after the picked members.
     */
    private static final int REQUEST_CODE_INVITATIONS = 6;

    public enum SearchType {
        TEETIME, DINNING, ACTIVITY, EVENT
    }

    /**
     * In BUDDY mode searchAgain keeps the result list, because subclasses filter it locally.
     */
    public enum MemberSearchType {
        MEMBER, BUDDY, GUEST
    }

    RecyclerView recyclerView1;
    protected RecyclerView recyclerView2;
    LinearLayout linNoOfMembers;
    protected AnyEditTextView edtTxtMemberSearch;
    ImageView imgSearch;
    TextView txtNoOfMembers;
    protected RelativeLayout relAddExtGuest;
    ImageView imgContacts;
    CheckBox checkBoxAdult;
    CheckBox checkBoxChild;
    protected Button btnAddGuest;
    AnyEditTextView edtTextGuestName;
    protected AnyEditTextView edtTextGuestEmail;
    protected LinearLayout linAdultChild;
    View linSearch;
    protected AnyTextView txtViewAddExtGuest;
    protected LinearLayout linAdditionalGuests;
    LinearLayout linRootElement;
    AnyTextView txtMembersTab;
    protected View viewMembersTab;
    protected RelativeLayout relMembers;
    View dividerCenter;
    AnyTextView txtBuddies;
    protected View viewBuddies;
    protected RelativeLayout relBuddies;
    protected LinearLayout linSegments;
    protected AnyTextView txtGuests;
    protected View viewGuests;
    protected RelativeLayout relGuests;
    View dividerCenterSecond;
    LinearLayout linGuests;
    protected AnyEditTextView edtPhoneNo;
    protected AnyButtonView btnAddGuestNew;
    protected AnyButtonView btnAddBuddy;
    protected CheckBox checkBoxSelectAll;
    AnyTextView txtLabel;
    protected RelativeLayout relAddBuddy;
    protected RelativeLayout relSearch;
    protected AnyTextView txtMemberType;
    AnyTextView txtImage;
    protected SwitchPlus imgSaveForFuture;
    protected LinearLayout pickerGeneral;
    protected LinearLayout linForFutureUsage;

    protected SearchType searchType;
    protected MemberSearchType memberSearchType = MemberSearchType.MEMBER;
    /**
     * Adapter of the picked members (upper list).
     */
    protected MemberSearchBinder recyclerAdapter1;
    /**
     * Adapter of the search results (lower list).
     */
    protected MemberSearchBinder recyclerAdapter2;
    /**
     * Search results; subclasses fill it and hand it to recyclerAdapter2.
     */
    protected ArrayList<Member> members = new ArrayList<>();
    protected MemberManager memberManager;
    protected OnReceivedCallBack onSelectCallback;
    /**
     * Ids of the buddies invited; null when the screen was opened without invitations.
     */
    protected ArrayList<Integer> invitationIds;
    /**
     * Ids of the picked members. The same list instance is kept for the whole screen, because
     * presenters hold it by reference.
     */
    protected ArrayList<Integer> selectedMemberIds = new ArrayList<>();
    protected TeeTimeProperties teeTimeProperties;
    protected ActivityProperties activityProperties;
    /**
     * Page of the current search, from 0; a new search text starts again at 0.
     */
    protected int pageNumber = 0;
    /**
     * Values of TeeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline().
     */
    protected int makeEmptyRowsAdditionalGuest = 1;
    protected int makeEmptyRowsTBD = 2;
    protected int makeEmptyRowsEmpty = 3;
    /**
     * Member type given to a guest added from the guest form; 0 leaves it unset.
     */
    protected int memberTypeId;
    /**
     * Whether a guest added from the guest form is saved for later use.
     */
    protected boolean setExternalGuest;
    /**
     * True only while a member built from the guest form is being added.
     */
    protected boolean addFromBotton;
    /**
     * True while the address book is open to pick a guest's details.
     */
    public boolean contactPick;
    /**
     * -1 means no limit. Any value of 0 or more is a cap, so 0 refuses every pick.
     */
    private int maxMembers = -1;
    /**
     * The members passed in through "KEY_MEMBER". It is given to recyclerAdapter1 in onViewCreated
     * and read by updateSelectedMemberIds only until that adapter exists.
     */
    private ArrayList<Member> selectedMembers = new ArrayList<>();
    /**
     * Starts empty, so an empty box does not search again until the text has changed.
     */
    private String lastSearchText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberManager = new MemberManager(getActivity());
        // Without a target that implements the callback, the tick only closes the screen.
        if (getTargetFragment() instanceof OnReceivedCallBack) {
            onSelectCallback = (OnReceivedCallBack) getTargetFragment();
        }
        if (getArguments() != null) {
            // getInt gives 0 for a missing key, which would mean a cap of 0, so an absent key has
            // to keep the -1 default.
            if (getArguments().containsKey("no_of_members")) {
                maxMembers = getArguments().getInt("no_of_members");
            }
            String strMembers = getArguments().getString("KEY_MEMBER");
            if (strMembers != null) {
                ArrayList<Member> picked = gson.fromJson(strMembers, new TypeToken<ArrayList<Member>>() {
                }.getType());
                // When Gson yields null, for example for the JSON text null, the empty default
                // list is kept.
                if (picked != null) {
                    selectedMembers = picked;
                }
            }
            // The key may also hold a boolean (see GeneralBuddiesSearchFragmentMulti); only a JSON
            // string is an id list.
            Object ids = getArguments().get("invitation_ids");
            if (ids instanceof String) {
                invitationIds = gson.fromJson((String) ids, new TypeToken<ArrayList<Integer>>() {
                }.getType());
            }
        }
        // No adapter exists yet, so the ids come from the members passed in the arguments.
        updateSelectedMemberIds();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerAdapter1 = new MemberSearchBinder(getActivity(), MemberSearchBinder.ListType.TOP, this);
        recyclerAdapter1.setMembers(selectedMembers);
        recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView1.setAdapter(recyclerAdapter1);

        recyclerAdapter2 = new MemberSearchBinder(getActivity(), MemberSearchBinder.ListType.MAIN, this, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The check box's tag is read as the Member of its row.
                onResultChecked((Member) buttonView.getTag(), isChecked);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResultClicked((Member) v.getTag());
            }
        });
        recyclerAdapter2.setMembers(members);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView2.setAdapter(recyclerAdapter2);
        // The adapters exist before the base class applies the theme and sets the listeners.
        super.onViewCreated(view, savedInstanceState);
        showNoOfMembers();
        // An error from a subclass's first search is printed, and the screen still opens.
        try {
            onRequestSearchQuery();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyBackgroundColor(linRootElement);
        themeManager.applyBackgroundFontColor(txtMembersTab);
        themeManager.applyBackgroundFontColor(txtBuddies);
        themeManager.applyBackgroundFontColor(txtGuests);
        themeManager.applyAccentColor(viewMembersTab);
        themeManager.applyAccentColor(viewBuddies);
        themeManager.applyAccentColor(viewGuests);
        themeManager.applyDividerColor(dividerCenter);
        themeManager.applyDividerColor(dividerCenterSecond);
        themeManager.applyDividerColor(linSearch);
        themeManager.applyIconsColorFilter(imgSearch);
        themeManager.applyIconsColorFilter(imgContacts);
        themeManager.applyBackgroundFontColor(txtNoOfMembers);
        themeManager.applyBackgroundFontColor(txtViewAddExtGuest);
        themeManager.applyBackgroundFontColor(txtImage);
        themeManager.applyBackgroundFontColor(txtLabel);
        themeManager.applyBackgroundFontColor(txtMemberType);
    }

    @Override
    protected void setEventListeners() {
        imgSearch.setOnClickListener(this);
        imgContacts.setOnClickListener(this);
        btnAddGuest.setOnClickListener(this);
        btnAddGuestNew.setOnClickListener(this);
        edtTxtMemberSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeated empty texts are skipped, so clearing the box reloads the list once.
                if (!getSearchText().equals(lastSearchText)) {
                    searchAgain();
                }
            }
        });
        edtTxtMemberSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    searchAgain();
                    return true;
                }
                return false;
            }
        });
        checkBoxAdult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The two boxes stay opposite. The other box's listener sets this box back to the
                // value it already has, and a check box that does not change fires no listener, so
                // the calls stop there.
                checkBoxChild.setChecked(!isChecked);
            }
        });
        checkBoxChild.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBoxAdult.setChecked(!isChecked);
            }
        });
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.setTitle("Search Members");
        customTopBar.setRightMenuClickListener(android.R.drawable.checkbox_on_background, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectCallback != null) {
                    // Returns the upper adapter's list, which includes guests added from the form.
                    onSelectCallback.onReceived(recyclerAdapter1.getMembers(), getTargetRequestCode());
                    // Sent after the members, because receivers drop their invitations when
                    // players arrive.
                    if (invitationIds != null) {
                        onSelectCallback.onReceived(invitationIds, REQUEST_CODE_INVITATIONS);
                    }
                }
                hideKeyboard();
                // Sent before the screen closes, so the receiver has the members when it is shown
                // again.
                getMainActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSearch:
                hideKeyboard();
                searchAgain();
                break;
            case R.id.imgContacts:
                pickContact();
                break;
            case R.id.btnAddGuest:
            case R.id.btnAddGuestNew:
                addGuest();
                break;
        }
    }

    /**
     * Runs the search for the current text from its first page. Result lists are emptied first,
     * except the buddy list, which subclasses filter locally.
     */
    private void searchAgain() {
        lastSearchText = getSearchText();
        pageNumber = 0;
        // Results are cleared before the new search, so page 0 is not shown below the old results.
        if (memberSearchType != MemberSearchType.BUDDY) {
            recyclerAdapter2.clearList();
            members.clear();
        }
        onRequestSearchQuery();
    }

    /**
     * Runs the search for getSearchText() and getPageNumber() and shows the results in
     * recyclerAdapter2. The base screen has no search of its own.
     */
    protected void onRequestSearchQuery() {
    }

    public String getSearchText() {
        return edtTxtMemberSearch == null ? "" : edtTxtMemberSearch.getText().toString().trim();
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Removes the signed-in member from a result list.
     */
    protected void removeSelf(ArrayList<Member> members) {
        if (members != null && !members.isEmpty()) {
            Iterator<Member> iterator = members.iterator();
            while (iterator.hasNext()) {
                Member member = iterator.next();
                // Members without an id are kept, and so is a guest with id 0.
                if (member.getMemberId() != null && member.getMemberId().intValue() == getMemberId()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Adds a member to the picked list unless it is already there or the list is full.
     */
    protected void addSelectedMember(Member member) {
        if (containsMember(member)) {
            return;
        }
        // Guests count toward the cap; with a cap of 4 and 4 picked, a fifth pick shows the dialog
        // and nothing is added.
        if (maxMembers >= 0 && recyclerAdapter1.getMembers().size() >= maxMembers) {
            showInfoDialog("You can add up to " + maxMembers + " members.");
            return;
        }
        recyclerAdapter1.addMember(member);
        // Scrolls to the item just added, which is the last one.
        recyclerView1.scrollToPosition(recyclerAdapter1.getItemCount() - 1);
    }

    /**
     * Called after the member at position was removed from the picked list; isMember is false
     * for guests.
     */
    protected void deleteMember(int position, boolean isMember) {
        updateSelectedMemberIds();
        showNoOfMembers();
        recyclerAdapter2.notifyDataSetChanged();
    }

    @Override
    public void onMemberRemoved(Member member, int index) {
        // A positive id marks a club member; a null, zero or negative id is passed as a guest.
        deleteMember(index, member.getMemberId() != null && member.getMemberId().intValue() > 0);
    }

    @Override
    public void onMemberAdded() {
        updateSelectedMemberIds();
        showNoOfMembers();
        recyclerAdapter2.notifyDataSetChanged();
    }

    /**
     * A member is picked when a member with the same positive id is in the picked list. Guests
     * (id 0 or less) never match.
     */
    @Override
    public boolean containsMember(Member member) {
        return findSelected(member) != null;
    }

    private Member findSelected(Member member) {
        if (member != null && member.getMemberId() != null && member.getMemberId().intValue() > 0 && recyclerAdapter1 != null) {
            for (Member selected : recyclerAdapter1.getMembers()) {
                // Integer values are compared with equals, so ids above the boxed cache still
                // match.
                if (member.getMemberId().equals(selected.getMemberId())) {
                    return selected;
                }
            }
        }
        return null;
    }

    /**
     * A tapped result is picked, or dropped from the picked list when it is there and may be
     * removed.
     */
    private void onResultClicked(Member member) {
        if (member == null) {
            return;
        }
        Member selected = findSelected(member);
        if (selected == null) {
            addSelectedMember(member);
        } else if (selected.isDeleteAble()) {
            recyclerAdapter1.removeMember(selected);
        }
    }

    /**
     * The check boxes of the buddy list mark buddies to invite.
     */
    private void onResultChecked(Member member, boolean isChecked) {
        if (member == null) {
            return;
        }
        member.setSelected(isChecked);
        // Created on the first check, so from then on the tick returns the list even when every
        // box has been unchecked again.
        if (invitationIds == null) {
            invitationIds = new ArrayList<>();
        }
        Integer id = member.getMemberId();
        if (isChecked) {
            if (!invitationIds.contains(id)) {
                invitationIds.add(id);
            }
        } else {
            // remove(Integer) removes the id itself, not the element at that index.
            invitationIds.remove(id);
        }
    }

    private void updateSelectedMemberIds() {
        // Before onViewCreated there is no adapter, so the members from the arguments are used.
        ArrayList<Member> picked = recyclerAdapter1 != null ? recyclerAdapter1.getMembers() : selectedMembers;
        // Cleared and refilled rather than replaced, so holders of this list see the new ids.
        selectedMemberIds.clear();
        for (Member member : picked) {
            // Guests from the form have id 0, so each adds a 0 here.
            if (member.getMemberId() != null) {
                selectedMemberIds.add(member.getMemberId());
            }
        }
    }

    private void showNoOfMembers() {
        int count = recyclerAdapter1.getItemCount();
        // Shows "Selected: 2/4" with a cap of 4, or "Selected: 2" with no cap.
        txtNoOfMembers.setText(maxMembers >= 0 ? "Selected: " + count + "/" + maxMembers : "Selected: " + count);
    }

    /**
     * Builds a guest from the guest form and adds it to the picked list. The name is required; a
     * name of two or more words is split into first and last name at the first space.
     */
    private void addGuest() {
        String name = edtTextGuestName.getText().toString().trim();
        if (name.isEmpty()) {
            showInfoDialog("Please enter the guest's name.");
            return;
        }
        Member guest = new Member();
        guest.setMemberId(0);
        guest.setDisplayName(name);
        int space = name.indexOf(' ');
        // The name is trimmed, so any space sits after the first character. "Ann Lee Smith" gives
        // first name "Ann" and last name "Lee Smith"; "Ann" gives an empty last name.
        guest.setFirstName(space > 0 ? name.substring(0, space) : name);
        guest.setLastName(space > 0 ? name.substring(space + 1).trim() : "");
        guest.setEmail(edtTextGuestEmail.getText().toString().trim());
        guest.setPhone(edtPhoneNo.getText().toString().trim());
        guest.setIsGuest(1);
        // The child box decides; with neither box checked, the guest is an adult.
        guest.setGender(checkBoxChild.isChecked() ? "Child" : "Adult");
        guest.setExternalGuest(setExternalGuest);
        guest.setDeleteAble(true);
        if (memberTypeId > 0) {
            guest.setMemberTypeId(memberTypeId);
        }
        // addSelectedMember can refuse when the list is full, so the form is cleared only when the
        // list has grown. Guests never match containsMember, so adding the same name twice adds
        // two guests.
        int countBefore = recyclerAdapter1.getItemCount();
        // Set only for the duration of the add and reset straight after it.
        addFromBotton = true;
        addSelectedMember(guest);
        addFromBotton = false;
        if (recyclerAdapter1.getItemCount() > countBefore) {
            edtTextGuestName.setText("");
            edtTextGuestEmail.setText("");
            edtPhoneNo.setText("");
            hideKeyboard();
        }
    }

    /**
     * Fills the guest form from a contact picked in the address book.
     */
    private void pickContact() {
        // Cleared when the address book answers, whatever kind of answer it is.
        contactPick = true;
        getMainActivity().getContactFromAddressbook(new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object response) {
                contactPick = false;
                if (response instanceof MemberBuddy) {
                    MemberBuddy contact = (MemberBuddy) response;
                    if (contact.getName() != null && !contact.getName().isEmpty()) {
                        edtTextGuestName.setText(contact.getName());
                    }
                    if (contact.getPhone() != null && !contact.getPhone().isEmpty()) {
                        // Removes every character that is not a letter, digit or underscore, so
                        // "(12) 345-67" becomes "1234567".
                        edtPhoneNo.setText(contact.getPhone().replaceAll("\\W+", ""));
                    }
                    if (contact.getEmail() != null && !contact.getEmail().isEmpty()) {
                        edtTextGuestEmail.setText(contact.getEmail());
                    }
                }
            }
        });
    }
}
