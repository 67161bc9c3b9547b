/*
 * Shows a searchable, paged member roster. After the view is created, it fetches roster display
 * settings from MemberManager; only when those arrive does it build the list adapter and request
 * the first page, so every roster load depends on that order. Text changes in the search box are
 * debounced through a one-second Timer, while the search icon and the keyboard done action search
 * at once. Each fresh search resets pageNo and advances searchGeneration, so late replies from
 * earlier searches are dropped. Reaching the bottom of the list asks for the next page, and taps
 * open a profile, email, dialer or picture viewer.
 */
package com.normevo.greyocc.fragments.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnDetectScrollListener;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.MemberRosterQuery;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.greyocc.model.ImageInfo;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.model.User;
import com.normevo.greyocc.viewbinders.MyProfileFamilyBinder;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MembersRoastersFragment extends BaseFragment implements View.OnClickListener {
    private static final String KEY_MEMBER = "member";
    public static final String KEY_EDIT = "key_edit";
    public static final String KEY_MEMBER_PROPERTIES = "key_member_properties";
    /**
     * Delay in milliseconds between the last text change and the debounced search request.
     */
    private static final long CONFIGURED_WAIT_TIME = 1000;

    @BindView(R.id.edtSearch)
    AnyEditTextView edtSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.listSearch)
    ScrollListenerListView listSearch;
    @BindView(R.id.listMenu)
    ScrollListenerListView listMembers;
    @BindView(R.id.viewScroll)
    ImageView viewScroll;
    @BindView(R.id.linSearch)
    LinearLayout linSearch;
    View view;
    /**
     * Reused request object; its query and page number are overwritten before each load.
     */
    MemberRosterQuery memberRoasterQuery = null;
    private MemberManager memberManager;
    private ArrayListAdapter<Member> adapterRosterMembers;
    private MemberProfileProperties memberRoasterProperties;
    /**
     * Mirror of the rows shown in the adapter. Its size decides whether bottom-of-list paging
     * happens.
     */
    ArrayList<Member> members = new ArrayList<>();
    /**
     * Last page requested. A value of 0 means the next request asks for page 1, and a page-1 reply
     * replaces the list instead of appending to it.
     */
    int pageNo = 0;
    /**
     * Advanced on every page reset, so responses to requests made before the reset are ignored.
     */
    private int searchGeneration = 0;
    /**
     * Users scanned by handleSearch; set through setList or setListData.
     */
    private ArrayList<User> listData;
    String roasterQuery = "";
    /**
     * Debounce timer and its task. Both are replaced on every text change, and the timer is
     * cancelled when the view is destroyed.
     */
    private Timer waitTask;
    private TimerTask timerTaskWaitService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberRoasterQuery = new MemberRosterQuery();
        memberManager = new MemberManager(getActivity());
    }

    public static BaseFragment newInstance() {
        return new MembersRoastersFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_member_roaster, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        setEventListeners();
        getMemberRoasterProperties(getMemberId());
    }

    /**
     * The callback stops unless the response is valid and carries settings. Without settings, the
     * adapter is never created and no roster is requested.
     */
    private void getMemberRoasterProperties(int memberId) {
        showLoader();
        memberManager.getMemberSettings(memberId, Constants.MEMBER_ROASTER_LIST, new OnFetchData() {
            @Override
            public void receivedData(Response resultObject) {
                hideLoader();
                if (resultObject.isValid()) {
                    memberRoasterProperties = (MemberProfileProperties) resultObject.getResponse();
                    if (memberRoasterProperties != null) {
                        initViews();
                        // An empty query loads the unfiltered roster. pageNo is 0 at this point,
                        // so this request becomes page 1.
                        getMemberRoasters("");
                    }
                }
            }
        });
    }

    private void getMemberRoasters(String query) {
        showLoader();
        // Both branches advance pageNo by one; they differ only in turning a null query into "".
        // Example: after resetPageIndex, three calls request pages 1, 2 and 3.
        if(query !=null && !query.isEmpty()){
            memberRoasterQuery.setQuery(query);
            memberRoasterQuery.setPageNumber(++pageNo);
        }
        else{
            memberRoasterQuery.setQuery("");
            memberRoasterQuery.setPageNumber(++pageNo);
        }
        // Captures the generation at send time. If resetPageIndex runs before the reply arrives,
        // the reply counts as stale.
        final int requestGeneration = searchGeneration;
        memberManager.loadMemberRosterItems(memberRoasterQuery, new OnFetchData() {
            @Override
            public void receivedData(Response resultObject) {
                // The loader is hidden for every reply, including stale or invalid ones, which are
                // otherwise ignored.
                hideLoader();
                if (resultObject.isValid() && requestGeneration == searchGeneration) {
                    ArrayList<Member> listMembers = (ArrayList<Member>) resultObject.getResponse();
                    loadRoasterMembers(listMembers);
                }
            }
        });
    }


    /**
     * A page-1 reply replaces the list: with results, the old rows are cleared and the new ones
     * added; with no results, the list is emptied. Later pages append, and an empty later page
     * leaves the list as it is. Any exception during the update is printed and swallowed.
     */
    private void loadRoasterMembers(ArrayList<Member> listMembers) {
        try{
            if(listMembers!=null && listMembers.size() > 0){
                if(pageNo == 1){
                    members.clear();
                    if(adapterRosterMembers!=null){
                        adapterRosterMembers.clearList();
                        adapterRosterMembers.notifyDataSetChanged();
                    }
                }
                members.addAll(listMembers);
                adapterRosterMembers.addAll(listMembers);
            }
            else{
                if(pageNo == 1){
                    members.clear();
                    adapterRosterMembers.clearList();
                    adapterRosterMembers.notifyDataSetChanged();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initViews() {
        // The binder receives this fragment, so row views can route their clicks to onClick; it
        // also receives the roster settings.
        adapterRosterMembers =new ArrayListAdapter<Member>(getActivity(),new ArrayList<Member>(),new MyProfileFamilyBinder(getActivity(), this,false,memberRoasterProperties));
        listMembers.setAdapter(adapterRosterMembers);
    }

    private void setList(ArrayList<User> list) {
        listData = list;
    }



    @Override
    protected void setEventListeners() {

        listMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!clickedAgain()) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    Member member = (Member) adapterRosterMembers.getItem(position);
                    Bundle args = new Bundle();
                    // The member and the settings travel to ProfileAbstractFragment as JSON, with
                    // editing off and the roster flag on.
                    args.putString("KEY_MEMBER", gson.toJson(member));
                    args.putBoolean(KEY_EDIT, false);
                    args.putBoolean("KEY_FROM_ROASTER",true);
                    args.putString(KEY_MEMBER_PROPERTIES, gson.toJson(memberRoasterProperties));
                    ProfileAbstractFragment memberProfileFragment = new ProfileAbstractFragment();
                    memberProfileFragment.setArguments(args);
                    replaceFragment(memberProfileFragment);
                }
            }
        });



        listMembers.setOnDetectScrollListener(new OnDetectScrollListener() {
            @Override
            public void onUpScrolling() {
                viewScroll.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDownScrolling() {
                viewScroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBottomScrollReached() {
                // Pages further only once more than 20 members are loaded, so a first page of 20
                // or fewer never triggers another request. Paging does not reset the index, so the
                // current text is sent with the next page number.
                if (members != null && members.size() > 20) {
                    getMemberRoasters(edtSearch.getText().toString().trim());
                }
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
                // Each edit stores the full text and restarts the debounce timer; the request
                // itself is made when the timer fires.
                if (s.toString() != null) {
                    roasterQuery = s.toString();
                    startWaitTimer();
                }
            }
        });
    }

    @Override
    protected void applyFragmentTheme() {
        Drawable drawableBackgroundHighlighter  = getDrawable(R.drawable.ic_under_line_field);
        linSearch.setBackground(themeManager.getColoredDrawable(drawableBackgroundHighlighter, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
        themeManager.applyIconsColorFilter(imgSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    private void setEditDoneListener() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Triggers on a hardware Enter key event or on the IME done action. Returning
                // false leaves the editor's default handling in place.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    boolean validateSearch = validateSearch();
                    if (validateSearch) {
                        resetPageIndex();
                        getMemberRoasters(edtSearch.getText().toString().trim());
                    }
                }
                return false;
            }
        });

    }

    /**
     * Walks listData to the first user whose name starts with alpha, ignoring case, and scrolls
     * the member list to that index. With no match, nothing scrolls. Example: for names Ann, Bob
     * and Cara, alpha "c" scrolls to position 2.
     */
    private void handleSearch(String alpha) {
        ArrayList<User> listItems = getListData();
        boolean isFound = false;
        int count = 0;
        for (User entry : listItems) {
            if (entry.getName().substring(0, 1).equalsIgnoreCase(alpha)) {
                isFound = true;
                break;
            }
            count++;
        }
        if (isFound) {
            listMembers.smoothScrollToPosition(count);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(MembersRoastersFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending debounce so it cannot post a search against the destroyed view.
        stopTimerTask();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        // The title is set only when the activity provides one.
        if(getMainActivity().getTitleText()!=null) {
            customTopBar.setTitle(getMainActivity().getTitleText());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                boolean validateSearch = validateSearch();
                if (validateSearch) {
                    resetPageIndex();
                    getMemberRoasters(edtSearch.getText().toString().trim());
                }

                break;
            case R.id.profilePicture:
                // The picture, email and phone cases all read the clicked view's tag as the
                // Member.
                Member selectedMember = (Member) view.getTag();
                loadRosterPicture(selectedMember);
                break;
            case R.id.txtFamilyMemberEmail:
                Member member = (Member)view.getTag();
                openEmailApp(member.getEmail());
                break;
            case R.id.txtPhone:
                Member member1 = (Member)view.getTag();
                // Dashes are removed before dialing, e.g. "555-01-23" becomes "5550123".
                dialPhone(member1.getPhone().replaceAll("-","").trim());
                break;
        }
    }

    /**
     * Returns true for every input, so both immediate search triggers always reset paging and
     * fetch.
     */
    private boolean validateSearch() {
        boolean valid = true;

        return valid;
    }

    public ArrayList<User> getListData() {
        return listData;
    }

    public void setListData(ArrayList<User> listData) {
        this.listData = listData;
    }



    /**
     * Starts over: the next request is page 1, and replies to any earlier request fail their
     * generation check.
     */
    private void resetPageIndex() {
        pageNo = 0;
        searchGeneration++;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadRosterPicture(Member member) {
        try {
            ImageInfo imageInfo = new ImageInfo();
            String url = null;
            // Uses the member's picture only when the settings allow pictures and the member has
            // image info; otherwise a fixed drawable URI is shown. The member's online name
            // becomes the title, and any exception is printed and swallowed.
            if (memberRoasterProperties.isShowPicture()) {
                if (member.getPicture() != null && member.getPicture().getImageInfo() != null) {
                    url = member.getPicture().getImageInfo();
                }
                else{
                    url = "drawable://2131231090";
                }
                imageInfo.setImageUrl(url);
            }
            else {
                imageInfo.setImageUrl("drawable://2131231090");
            }
            imageInfo.setTitle(member.getOnlineName());
            imageInfo.setImageDescription("");
            getMainActivity().showImageView(imageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Cancelling both the old Timer and its task before scheduling a new one means only the latest
     * edit fires. Example: edits at 0 ms and 400 ms leave a single search at 1400 ms with the
     * later text.
     */
    public void startWaitTimer() {
        if (waitTask != null) {
            waitTask.cancel();
            waitTask = null;
        }

        if (timerTaskWaitService != null) {
            timerTaskWaitService.cancel();
            timerTaskWaitService = null;
        }
        waitTask = new Timer();
        initWaitTask();
        waitTask.schedule(timerTaskWaitService, CONFIGURED_WAIT_TIME);
    }

    public void initWaitTask() {
        timerTaskWaitService = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's background thread, so the reset and the
                // request are posted to the view to run on the UI thread.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        resetPageIndex();
                        getMemberRoasters(roasterQuery);
                    }
                });
            }
        };
    }

    /**
     * Cancelling the Timer discards its scheduled task; the task reference is left for
     * startWaitTimer to replace.
     */
    public void stopTimerTask() {
        try {
            if (waitTask != null) {
                waitTask.cancel();
                waitTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
