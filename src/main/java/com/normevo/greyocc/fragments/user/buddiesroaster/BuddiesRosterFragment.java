/*
 * Shows a paged, searchable roster of member buddies from which the user ticks members into a
 * horizontal participant strip and then opens group creation with them. Once the view exists,
 * member roster settings are fetched; only when they arrive non-null are the list adapters built,
 * the presenter created and the first page requested. getMemberRoasters increments pageNo and tags
 * each request with searchGeneration, so that replies issued before a reset are dropped;
 * loadRoasterMembers then replaces or appends rows. Search typing is debounced through
 * handlerCountDown, reaching the list bottom loads the next page, and the shared participants list
 * backs both the checkbox handling in onClick and MembersAdapter.
 */
package com.normevo.greyocc.fragments.user.buddiesroaster;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnDetectScrollListener;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.buddy.BuddyGroup;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.MemberRosterQuery;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.buddy.buddygroup.creategroup.CreateBuddyGroupFragment;
import com.normevo.greyocc.model.Alphabets;
import com.normevo.greyocc.model.ImageInfo;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.model.User;
import com.normevo.greyocc.model.chat.BuddyTags;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.BuddiesMemberBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its presenter's view callback and as the click listener handed to BuddiesMemberBinder,
 * so onClick switches on ids from its own layout and from roster rows such as the checkbox and add
 * button, whose tags carry the row's member.
 */
@Instrumented
public class BuddiesRosterFragment extends BaseFragment implements View.OnClickListener,BuddiesRosterVOps {

    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    /**
     * One query object is reused for every page request; its query text and page number are
     * overwritten before each load.
     */
    MemberRosterQuery memberRoasterQuery = null;

    /**
     * Mirror of every loaded page, kept up to date even while adapterRosterMembers is still null.
     */
    ArrayList<MemberBuddy> members = new ArrayList<>();
    /**
     * Number of the last page requested; 0 means none yet, so the next request asks for page 1.
     */
    int pageNo = 0;
    // Advanced on every page reset, so pages requested before the reset are ignored.
    private int searchGeneration = 0;
    View view;
    private ArrayListAdapter<Alphabets> adapter;
    private MemberManager memberManager;
    private ArrayListAdapter<MemberBuddy> adapterRosterMembers;
    private ArrayList<User> listData;
    private boolean rosterConnection;
    private MemberProfileProperties memberRoasterProperties;
    BuddiesRosterPOps presenter;

    /**
     * Debounce delay in milliseconds between the last search keystroke and the search request.
     */
    private static final long WAIT_TIME_MEMBER_RULE = 1000;

    /**
     * Holds at most one pending debounced search, because startWaitTime clears its queue before
     * each post.
     */
    private Handler handlerCountDown;
    private Runnable runnable;

    @BindView(R.id.edtSearch)
    AnyEditTextView edtSearch;

    @BindView(R.id.linSearch)
    LinearLayout linSearch;

    @BindView(R.id.linTags)
    LinearLayout linTags;

    @BindView(R.id.linScrollhorizontal)
    HorizontalScrollView linScrollhorizontal;

    @BindView(R.id.viewScroll)
    ImageView viewScroll;

    @BindView(R.id.viewScroll2)
    ImageView viewScroll2;



    @BindView(R.id.linHorizontal)
    LinearLayout linHorizontal;

    @BindView(R.id.innerLinearRoot)
    LinearLayout innerLinearRoot;

    @BindView(R.id.recyclerMembers)
    RecyclerView recyclerMembers;
    /**
     * Wraps the same participants list that onClick edits, so changes there only need adapter
     * notifications to show.
     */
    private MembersAdapter membersAdapter;
    private static final int SHOW_CHECK_BOX=1;

    private int module;
    private int typeId;

    private static final String KEY_MEMBER="member";


    public static final String KEY_EDIT = "key_edit";
    public static final String KEY_MEMBER_PROPERTIES = "key_member_properties";

    @BindView(R.id.txtLblContactInformation)
    AnyTextView txtLblContactInformation;
    @BindView(R.id.listSearch)
    ScrollListenerListView listSearch;
    @BindView(R.id.listMenu)
    ScrollListenerListView listMembers;
    @BindView(R.id.btnAddFriends)
    AnyButtonView btnAddFriends;
    @BindView(R.id.btnCreateGroup)
    AnyButtonView btnCreateGroup;

    public ArrayList<MemberBuddy> getParticipants() {
        return participants;
    }

    public void setParticipants(ArrayList<MemberBuddy> participants) {
        this.participants = participants;
    }

    /**
     * Selected buddies shown in the horizontal strip and sent to group creation; MembersAdapter
     * keeps the instance it was given in initViews.
     */
    private ArrayList<MemberBuddy> participants=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handler, query and manager are made here, before any view exists, because onViewCreated
        // and the search listeners use them straight away.
        handlerCountDown = new Handler();
        memberRoasterQuery=new MemberRosterQuery();
        memberManager = new MemberManager(getActivity());
    }

    /**
     * The two keys stored here are the ones getArgumentsData reads back into module and typeId.
     */
    public static BaseFragment newInstance(int moduleId,int typeId){
        BuddiesRosterFragment buddiesRosterFragment=new BuddiesRosterFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("key_moduleId",moduleId);
        bundle.putInt("key_moduleType",typeId);
        buddiesRosterFragment.setArguments(bundle);
        return buddiesRosterFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_member_roaster_buddies, container, false);
        // Binds the @BindView fields to the inflated layout; every later view access depends on
        // this having run.
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read first so that module is set before initPresenters checks getModule
        // once the settings arrive.
        getArgumentsData();
        setEventListeners();
        // The roster settings load asynchronously; all list setup and the first page request wait
        // for its callback.
        getMemberRoasterProperties(getMemberId());

    }

    private void getMemberRoasterProperties(int memberId)
    {
        showLoader();
        memberManager.getMemberSettings(memberId, Constants.MEMBER_ROASTER_LIST, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    memberRoasterProperties = (MemberProfileProperties)  response.getResponse();
                    // With null properties the views are never initialised, so
                    // adapterRosterMembers stays null and later page loads only update the
                    // members list.
                    if(memberRoasterProperties!=null)
                    {
                        // initViews builds the adapters and the presenter, and
                        // getMemberRoasters("") then loads page 1 with an empty query.
                        initViews();
                        getMemberRoasters("");
                    }
                }
            }
        });

    }

    /**
     * Both branches advance paging the same way; only the query differs, and a null or empty
     * search becomes "". Example: after resetPageIndex pageNo is 0, so this requests page 1, and a
     * later bottom scroll requests page 2.
     */
    private void getMemberRoasters(String search) {
        showLoader();
        if(search!=null && !search.isEmpty())
        {
            memberRoasterQuery.setQuery(search);
        pageNo++;
        memberRoasterQuery.setPageNumber(pageNo);
        }
        else
        {
            memberRoasterQuery.setQuery("");
            pageNo++;
            memberRoasterQuery.setPageNumber(pageNo);
        }

        // Captures the generation current at request time so the reply can be compared with it.
        final int requestGeneration = searchGeneration;
        memberManager.loadMemberRosterItemsBuddies(memberRoasterQuery, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // Example: typing resets paging and raises searchGeneration from 0 to 1, so a
                // reply to a page requested under generation 0 is ignored; the loader is hidden
                // either way.
                if (response.isValid() && requestGeneration == searchGeneration) {
                    // The local list shadows the field; loadRoasterMembers copies its contents
                    // into the field.
                    ArrayList<MemberBuddy> members = (ArrayList<MemberBuddy>) response.getResponse();
                    loadRoasterMembers(members);
                }
            }
        });
    }


    private void loadRoasterMembers(ArrayList<MemberBuddy> members)
    {
        // the first page replaces whatever was listed before, even when it is empty; an empty or
        // null later page leaves the list untouched.
        if (pageNo == 1) {
            this.members.clear();
            // adapterRosterMembers is null until initViews runs, for example when a text change
            // triggers a load before the settings have arrived.
            if (adapterRosterMembers != null) {
                adapterRosterMembers.clearList();
                adapterRosterMembers.notifyDataSetChanged();
            }
        }
        if (members != null && members.size() > 0) {
            this.members.addAll(members);
            if (adapterRosterMembers != null) {
                adapterRosterMembers.addAll(members);
            }
        }

    }

    private void initViews() {
        listSearch.setAdapter(adapter);
        // The roster adapter starts empty; rows reach it only through loadRoasterMembers, and the
        // binder receives this fragment and the loaded settings.
        adapterRosterMembers = new ArrayListAdapter<MemberBuddy>(getActivity(), new ArrayList<MemberBuddy>(), new BuddiesMemberBinder(getActivity(), this, memberRoasterProperties));
        listMembers.setAdapter(adapterRosterMembers);


        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        recyclerMembers.setLayoutManager(horizontalLayoutManagaer);
        // Passing the participants list itself, not a copy, is what lets onClick and the delete
        // button edit the strip's data directly.
        membersAdapter = new MembersAdapter(getParticipants());
        recyclerMembers.setAdapter(membersAdapter);
        recyclerMembers.setHasFixedSize(true);

        // The presenter is created last, after the adapters, because its callbacks such as
        // updateBuddy notify adapterRosterMembers.
        initPresenters();

    }

    private void setList(ArrayList<User> list)
    {
        this.listData=list;
    }
    @Override
    protected void setEventListeners() {
        listSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on an alphabet index entry scrolls the roster to the first name starting
                // with that letter.
                Alphabets alphabet = (Alphabets) adapter.getItem(position);
                handleSearch(alphabet.getLabel());

            }
        });
        listMembers.setOnDetectScrollListener(new OnDetectScrollListener() {
            @Override
            public void onUpScrolling() {
                // The viewScroll indicator is hidden while scrolling up and shown while scrolling
                // down.
                viewScroll.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDownScrolling() {
                viewScroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBottomScrollReached() {
                // Loads the next page for the current trimmed search text without resetting, so
                // pageNo advances and the rows are appended.
                getMemberRoasters(edtSearch.getText().toString().trim());
            }
        });
        imgSearch.setOnClickListener(this);

        edtSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        setEditDoneListener();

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
                    // Clearing the text cancels any pending debounced search, resets paging and
                    // loads page 1 at once with no query; any other text is debounced.
                    if (s.toString() != null && s.toString().equalsIgnoreCase("")) {
                        clearHandler();
                        resetPageIndex();
                        if (members != null && !members.isEmpty()) {
                            members.clear();
                        }
                        getMemberRoasters("");
                    } else {
                        startWaitTime();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        btnAddFriends.setOnClickListener(this);
        btnCreateGroup.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        Drawable backgroundDraw = getDrawable(R.drawable.ic_under_line_field);
        linSearch.setBackground(themeManager.getColoredDrawable(backgroundDraw,theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
        themeManager.applyIconsColorFilter(imgSearch,theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    private void setEditDoneListener() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 6 is the value of EditorInfo.IME_ACTION_DONE; returning false leaves the default
                // editor action handling in place.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == 6)
                {
                    hideKeyboard();
                }
                return false;
            }
        });
    }

    /**
     * Counts the users before the first whose name starts with the letter, ignoring case, and
     * scrolls listMembers to that index. Example: names Anna, Ben, Carl with "c" gives count 2.
     * Any exception while scanning is printed and no scroll happens.
     */
    private void handleSearch(String alphabet) {
        try {
            int count = 0;
            boolean contains=false;
            for (User user : getListData()) {
                if (user.getName().substring(0, 1).equalsIgnoreCase(alphabet)) {
                    contains = true;
                    break;
                }
                count++;
            }
            if (contains) {
                listMembers.smoothScrollToPosition(count);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending debounced search so it cannot run against a destroyed view.
        clearHandler();
    }

    private void clearHandler() {
        try {
            if (handlerCountDown != null) {
                // A null token removes every pending callback and message on this handler,
                // whichever runnable was posted.
                handlerCountDown.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Member Roster");
        topBar.hideRightIcons();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.profilePicture:
                Member member=(Member)v.getTag();
                loadRosterPicture(member);
                break;
            case R.id.txtFamilyMemberEmail:
                Member emailMember = (Member) v.getTag();
                openEmailApp(emailMember.getEmail());
                break;

            case R.id.txtPhone:
                Member phoneMember = (Member) v.getTag();
                String number=phoneMember.getPhone();
                // Dashes are stripped before dialing, so "555-123-4567" becomes "5551234567".
                dialPhone(number.replaceAll("-","").trim());
                break;
            case R.id.checkBox:
                CheckBox checkBox=(CheckBox)v;

                // A checked box marks the buddy, appends it to participants, inserts it at the
                // last strip index and scrolls there, then refreshes the roster rows.
                if(checkBox.isChecked()){
                    MemberBuddy buddy=(MemberBuddy) checkBox.getTag();
                    buddy.setChecked(true);
                    participants.add(buddy);
                    membersAdapter.notifyItemInserted(participants.size()-1);
                    recyclerMembers.smoothScrollToPosition(participants.size()-1);
                    adapterRosterMembers.notifyDataSetChanged();
                }else{
                    ((MemberBuddy)checkBox.getTag()).setChecked(false);
                    // The index is taken before removal so notifyItemRemoved receives the position
                    // the buddy held in the strip.
                    int posiiton=participants.indexOf((MemberBuddy)checkBox.getTag());
                    participants.remove((MemberBuddy)checkBox.getTag());
                    membersAdapter.notifyItemRemoved(posiiton);
                }
                // Shows or hides the participant strip to match the new selection size.
                checkSize();
                break;
            case R.id.imgSearch:
                if(validateSearch()){
                    // Resetting first makes this search start at page 1 and discards replies still
                    // in flight for the old query.
                    resetPageIndex();
                    getMemberRoasters(edtSearch.getText().toString().trim());
                }
                break;
            case R.id.btnAdd:
                try {
                    MemberBuddy memberBuddy=(MemberBuddy)v.getTag();
                    // module and typeId from the arguments go to the presenter with the tapped
                    // buddy; exceptions are printed.
                    presenter.manageBuddy(memberBuddy,module,typeId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnCreateGroup:
                if(participants !=null && !participants.isEmpty()){
                    for(MemberBuddy buddy:participants){
                        // Each participant's id is copied from its member id before the group is
                        // serialized.
                        buddy.setParticipantId(buddy.getMemberId());
                    }

                    Bundle bundle=new Bundle();
                    BuddyGroup buddyGroup=new BuddyGroup();

                    buddyGroup.setParticipants(participants);
                    // The selection travels to the group creation screen as BuddyGroup JSON under
                    // "buddy_group", replacing its own arguments bundle.
                    bundle.putString("buddy_group", gson.toJson(buddyGroup));
                    BaseFragment baseFragment=CreateBuddyGroupFragment.newInstance(null);
                    baseFragment.setArguments(bundle);
                    replaceFragment(baseFragment);
                }else{
                    showInfoDialog("Please select Members");
                }
                break;
        }
    }

    /**
     * The strip is VISIBLE with one or more participants and GONE with none; visibility is only
     * written when it changes.
     */
    private void checkSize() {
        if(participants.size()>0){
            if(linHorizontal.getVisibility()!=View.VISIBLE){
                linHorizontal.setVisibility(View.VISIBLE);
            }
        }else{
            if(linHorizontal.getVisibility()!=View.GONE){
                linHorizontal.setVisibility(View.GONE);
            }
        }
    }

    private boolean validateSearch() {

        boolean validate=true;
        return  validate;
    }

    public ArrayList<User> getListData() {
        return listData;
    }

    public void setListData(ArrayList<User> listData) {
        this.listData = listData;
    }

    private void resetPageIndex() {
        // Zero makes the next request page 1, and incrementing the generation invalidates every
        // request already in flight.
        pageNo = 0;
        searchGeneration++;
    }

    @Override
    public void onResume()
    {
        super.onResume();


    }
    public void loadRosterPicture(Member member) {
        ImageInfo imageInfo = new ImageInfo();
        String imageUrl = "";
        // The member's own picture is shown only when the roster settings allow pictures;
        // otherwise a bundled drawable URI is used.
        if (memberRoasterProperties.isShowPicture()) {
            imageUrl = member.getPictureImage().getImageInfo();
        } else {
            imageUrl = "drawable://2131231090";
        }

        imageInfo.setImageUrl(imageUrl);
        imageInfo.setTitle(member.getOnlineName());
        imageInfo.setImageDescription("");
        getMainActivity().showImageView(imageInfo);
    }

    @Override
    public void getArgumentsData() {
        try {
            // getInt yields 0 for a missing key; with no arguments at all the exception is printed
            // and both fields stay 0.
            module=getArguments().getInt("key_moduleId");
            typeId=getArguments().getInt("key_moduleType");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initPresenters() {
        try {
            presenter=new BuddiesRosterPOpsImpl(getMainActivity(),this);
            // Module 0 asks the presenter for buddy tags; any other module hides the tag bar.
            if(getModule()==0){
                presenter.getBuddyTags();
            }else{
                hideTags();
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

    }

    @Override
    public void updateBuddy(MemberBuddy memberBuddy) {
        try {
            participants.indexOf(participants);
            // Rebinds every roster row so a changed buddy's state is shown.
            adapterRosterMembers.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTags(ArrayList<BuddyTags> list) {
        try {
            // Adds one inflated row per tag to innerLinearRoot; the tag object rides on the text
            // view so a click toggles its active flag and restyles that view.
            if(list !=null && !list.isEmpty()){

                for(BuddyTags buddyTags:list){
                    LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View row = vi.inflate(R.layout.list_item_text_view, null);

                    innerLinearRoot.addView(row);
                    AnyTextView anyTextView=(AnyTextView) row.findViewById(R.id.txtInfo);
                    anyTextView.setTag(buddyTags);
                    anyTextView.setText(buddyTags.getName());
                    setButtonSelection(anyTextView,buddyTags);
                    anyTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BuddyTags buddyTags=(BuddyTags)v.getTag();
                                buddyTags.setActive(!buddyTags.isActive());
                                setButtonSelection((AnyTextView)v,buddyTags);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void search() {
        try {
            // Lets the presenter trigger the same debounced reload as typing.
            startWaitTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideTags() {
        try {
            linTags.setVisibility(View.GONE);
            linScrollhorizontal.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setButtonSelection(AnyTextView txtSelection, BuddyTags status) {

        try {
            // Active tags get the accent background fill; inactive ones get a cornered drawable
            // with a fully transparent ARGB fill.
            if (status.isActive()) {
                themeManager.setShapeBackgroundColor(txtSelection.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtSelection.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtSelection);
            } else {
                setBackgroundDrawable(txtSelection, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                themeManager.setShapeBackgroundColor(txtSelection.getBackground(), "#00000000");
                themeManager.setShapeBackgroundColorEditText(txtSelection.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyBackgroundFontColor(txtSelection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public boolean isRosterConnection() {
        return rosterConnection;
    }

    public void setRosterConnection(boolean rosterConnection) {
        this.rosterConnection = rosterConnection;
    }

    /**
     * Unchecks the first roster row whose member id equals the removed buddy's, so the list
     * checkbox matches the strip; the search stops at that match.
     */
    private void manageBuddiesGroups(MemberBuddy memberBuddy) {

            for(MemberBuddy buddy:members){
                if(buddy.getMemberId().equals(memberBuddy.getMemberId())){
                    buddy.setChecked(false);
                    adapterRosterMembers.notifyDataSetChanged();
                    break;
                }
            }
    }
    /**
     * Each call replaces the pending search, so only the last keystroke within 1000 ms fires.
     * Example: keys at 0, 400 and 900 ms give one search at 1900 ms.
     */
    public void startWaitTime(){
        try {
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Paging is reset inside the runnable, so in-flight results are
                        // invalidated only when the search actually fires.
                        resetPageIndex();
                        getMemberRoasters(getText(edtSearch));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            handlerCountDown.removeCallbacksAndMessages(null);
            handlerCountDown.postDelayed(runnable, WAIT_TIME_MEMBER_RULE);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds participants to the horizontal strip; each item shows the name and picture plus a
     * delete icon that removes the buddy from the strip and unchecks it in the roster.
     */
    public class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.MyViewHolder> {

        private List<MemberBuddy> participants;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtName;
            public ImageView imgDelete;
            public ImageView imgViewBuddies;

            public MyViewHolder(View view) {
                super(view);
                txtName = (TextView) view.findViewById(R.id.txtName);
                imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
                imgViewBuddies = (ImageView) view.findViewById(R.id.imgViewBuddies);
            }
        }

        public MembersAdapter(List<MemberBuddy> buddy) {
            this.participants = buddy;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_buddy_member, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Reads the fragment's getParticipants() while getItemCount uses the adapter's own
            // field; both are the same list unless setParticipants swaps it after initViews.
            MemberBuddy memberBuddy = getParticipants().get(position);
            holder.txtName.setText(memberBuddy.getFullName());

            // The picture is loaded only when the buddy has image info.
            if(memberBuddy.getPictureImage()!=null && memberBuddy.getPictureImage().getImageInfo()!=null){
                Utilities.displayImage(getActivity(),memberBuddy.getPictureImage().getImageInfo(),holder.imgViewBuddies);
            }

            // The delete icon carries its buddy, so the shared click handler knows which one to
            // remove.
            holder.imgDelete.setTag(memberBuddy);

            themeManager.applyIconsColorFilter(holder.imgViewBuddies,theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Remove from Group List
                    manageBuddiesGroups((MemberBuddy) v.getTag());
                    //Remove from View
                    participants.remove(v.getTag());
                    notifyDataSetChanged();

                    checkSize();

                }
            });


        }

        @Override
        public int getItemCount() {
            return participants.size();
        }
    }
}
