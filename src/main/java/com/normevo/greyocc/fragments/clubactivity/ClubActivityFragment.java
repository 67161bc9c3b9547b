/*
 * Shows a refreshable list of member locations that can be filtered by venue and a From/To time
 * window, and opens a detail screen for a tapped row. When the view is created, the adapter is
 * built and venues are fetched. Once a non-empty venue list arrives, the first member-location
 * fetch runs. Later fetches come from pull-to-refresh or the Search button. The venue dialog, time
 * picker and cross icons only change fields and labels, and nothing is fetched again until Search
 * or refresh reads them. Each result replaces the list as a whole through loadMemberLocations.
 */
package com.normevo.greyocc.fragments.clubactivity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPicker;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.MemberLocation;
import com.normevo.greyocc.dao.member.model.MemberTrackerCriteria;
import com.normevo.greyocc.dao.tracker.model.Venue;
import com.normevo.greyocc.dialogs.ClubActivityLocationsDialog;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.ClubActivityBinder;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Clicks from the filter controls all go through the single onClick switch on view id, with the
 * fragment acting as its own listener.
 */
@Instrumented
public class ClubActivityFragment extends BaseFragment implements android.view.View.OnClickListener {
    /**
     * Bundle key under which a tapped MemberLocation is passed, as Gson JSON, to
     * ClubActivityDetailFragment.
     */
    public static final String KEY_MEMBER_LOCATION = "member_location";
    /**
     * Placeholder labels for the From/To fields, written back when a time is cleared; while no
     * time is picked, their text is what getMemberLocations sends as the time.
     */
    private static final String FROM = "From";
    private static final String TO = "To";
    /**
     * Location label shown when no venue is chosen, set in initViews and resetFilters.
     */
    private static final String ALL_VENUS = "Location";
    @BindView(R.id.txtInfo)
    TextView txtInfo;
    @BindView(R.id.listMenu)
    ScrollListenerListView listMembers;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.picker_generic)
    CustomNumberPicker pickerGeneric;
    @BindView(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;
    @BindView(R.id.txtSearchQuery)
    AnyTextView txtSearchQuery;
    @BindView(R.id.linSeach)
    LinearLayout linSeach;
    @BindView(R.id.btnRemoveFilter)
    AnyButtonView btnRemoveFilter;
    @BindView(R.id.txtEventLocation)
    AnyTextView txtLocation;
    @BindView(R.id.imgCrossLocation)
    ImageView imgCrossLocation;
    @BindView(R.id.linEventLocations)
    RelativeLayout linEventLocations;
    @BindView(R.id.txtFrom)
    AnyTextView txtFrom;
    @BindView(R.id.imgCrossFrom)
    ImageView imgCrossFrom;
    @BindView(R.id.linFrom)
    RelativeLayout linFrom;
    @BindView(R.id.txtTo)
    AnyTextView txtTo;
    @BindView(R.id.imgCrossTo)
    ImageView imgCrossTo;
    @BindView(R.id.linTo)
    RelativeLayout linTo;
    @BindView(R.id.txtSearch)
    AnyButtonView txtSearch;
    @BindView(R.id.linH2Dialog)
    LinearLayout linH2Dialog;
    @BindView(R.id.linUpComingEventsSearch)
    LinearLayout linUpComingEventsSearch;
    @BindView(R.id.linSearchBar)
    LinearLayout linSearchBar;
    /**
     * Last venue picked in the locations dialog; its ids and name are copied into the filter
     * fields and the label.
     */
    Venue selectedVenue = null;
    View view;
    private Animation animSlideIn;
    private Animation animSlideInBottom;
    private Animation animSlideOutBottom;
    private Animation animSlideOut;
    private MemberManager memberManager;
    private Timer timer;
    private ArrayListAdapter<MemberLocation> adapterMemberLocations;
    private ArrayList<MemberLocation> memberLocations = new ArrayList<>();
    /**
     * Current filter ids copied from the picked venue; 0 is both the start value and what
     * resetFilters restores.
     */
    private int moduleId = 0;
    private int venueTypeId = 0;
    private int venueId = 0;
    private ArrayList<Venue> venuesList = new ArrayList<>();
    /**
     * True while the shared picker edits the From time and false for To; it is set at the end of
     * showHideTypePicker and read by the picker's change listener.
     */
    private boolean fromPicker = true;
    /**
     * Labels shown by pickerGeneric; a picker value is an index into this array.
     */
    private String[] time;
    private String timeSelected;
    /**
     * Mirrors the visibility of linUpComingEventsSearch and is flipped by showHideSearchBar.
     */
    private boolean searchBarVisible = false;
    /**
     * Stops a second locations dialog from opening on top of the first; set when one opens and
     * cleared when it reports null.
     */
    private boolean showingDialog = false;
    /**
     * Picker indexes of the chosen times; 0 after a clear or reset.
     */
    private int selectedFromTimeIndex;
    private int selectedToTimeIndex;

    /**
     * Loads the four slide animations once, so the picker and search bar reuse them on every show
     * or hide.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberManager = new MemberManager(getActivity());
        animSlideIn = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_in_top);
        animSlideInBottom = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_in_bottom);
        animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_out_bottom);
        animSlideOut = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_out_top);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_club_activity, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initViews must run before getVenues, because the venue response can start
     * getMemberLocations, whose rows go into the adapter built in initViews.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        getVenues();
        populateTimePicker();

    }

    /**
     * Hooks up pull-to-refresh and wires each filter control to onClick.
     */
    @Override
    protected void setEventListeners() {
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is dropped at once; the fetch shows its own loader instead.
                swipeToRefresh.setRefreshing(false);
                getMemberLocations(moduleId, venueTypeId, venueId);
            }
        });
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);

        txtTo.setOnClickListener(this);
        txtFrom.setOnClickListener(this);
        imgCrossFrom.setOnClickListener(this);
        imgCrossTo.setOnClickListener(this);
        txtLocation.setOnClickListener(this);
        txtSearchQuery.setOnClickListener(this);
        btnRemoveFilter.setOnClickListener(this);
        txtSearch.setOnClickListener(this);


    }

    private void hidePullToRefresh() {
        if (swipeToRefresh != null) {
            swipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Identifies this screen by its class name to the shared bottom-menu handling.
        handleBottomMenu(ClubActivityFragment.class.getSimpleName());


    }

    public static BaseFragment newInstance() {
        return new ClubActivityFragment();
    }

    /**
     * Cancels the timer, if one was set, so its scheduled tasks do not outlive the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null)
            timer.cancel();
    }

    /**
     * Hides the right icon and reuses the activity's title text when it has one.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        if (getMainActivity().getTitleText() != null)
            topBar.setTitle(getMainActivity().getTitleText());
    }


    /**
     * Opens the venue chooser only when venues are loaded and no chooser is already open; the list
     * is sent to the dialog as Gson JSON under key_venues_list.
     */
    private void showLocationsDialog() {
        if (getVenuesList() != null && getVenuesList().size() > 0 && !isShowingDialog()) {
            setShowingDialog(true);
            ClubActivityLocationsDialog clubLocationsDialog = new ClubActivityLocationsDialog();
            Bundle args = new Bundle();
            args.putString("key_venues_list", gson.toJson(getVenuesList()));
            clubLocationsDialog.setArguments(args);
            clubLocationsDialog.setCallback(new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                    // A picked venue updates the label and the three filter ids, but the list is
                    // only fetched again on Search; the picked index is stored on the first venue
                    // entry, which resetFilters sets back to 0.
                    if (object != null) {
                        selectedVenue = (Venue) object;
                        getVenuesList().get(0).setIndex(selectedVenue.getIndex());
                        txtLocation.setText(selectedVenue.getName());
                        venueId = selectedVenue.getVenueId();
                        moduleId = selectedVenue.getModuleId();
                        venueTypeId = selectedVenue.getVenueType();
                    } else {
                        // A null result clears the guard flag so the chooser can be opened again.
                        setShowingDialog(false);
                    }
                }
            });
            clubLocationsDialog.show(getActivity().getSupportFragmentManager(), clubLocationsDialog.getClass().getSimpleName());
        } else {
            showInfoDialog("Locations not found");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRemoveFilter:
                resetFilters();
                break;

            case R.id.txtFrom:
                showHideTypePicker(true);
                break;
            case R.id.txtTo:
                showHideTypePicker(false);
                break;
            // Clearing a time restores its placeholder label, zeroes its index, hides its cross
            // and closes the picker, whichever field the picker was showing.
            case R.id.imgCrossTo:
                txtTo.setText(TO);
                selectedToTimeIndex = 0;
                imgCrossTo.setVisibility(View.GONE);
                hidePicker(genericSinglePicker, animSlideOutBottom);
                break;
            case R.id.imgCrossFrom:
                txtFrom.setText(FROM);
                selectedFromTimeIndex = 0;
                imgCrossFrom.setVisibility(View.GONE);
                hidePicker(genericSinglePicker, animSlideOutBottom);
                break;
            case R.id.txtEventLocation:
                showLocationsDialog();
                break;
            case R.id.txtSearchQuery:
                showHideSearchBar();
                break;

            // Search closes an open picker, toggles the search panel (closing it when it was open)
            // and fetches with the current filter values.
            case R.id.txtSearch:
                if (genericSinglePicker.getVisibility() == View.VISIBLE) {
                    hidePicker(genericSinglePicker, animSlideOutBottom);
                }
                showHideSearchBar();
                getMemberLocations(moduleId, venueTypeId, venueId);
                break;

            default:
                break;
        }

    }

    /**
     * Returns every filter to its start state without fetching, so the list keeps its old rows
     * until the next refresh or Search.
     */
    private void resetFilters() {
        // venues may not have been loaded yet
        if (getVenuesList() != null && !getVenuesList().isEmpty()) {
            getVenuesList().get(0).setIndex(0);
        }
        txtLocation.setText(ALL_VENUS);
        txtFrom.setText("From");
        selectedFromTimeIndex = 0;
        imgCrossFrom.setVisibility(View.GONE);
        txtTo.setText("To");
        selectedToTimeIndex = 0;
        imgCrossTo.setVisibility(View.GONE);
        hidePicker(genericSinglePicker, animSlideOutBottom);

        moduleId = 0;
        venueTypeId = 0;
        venueId = 0;
    }

    /**
     * Shows a ConfirmationDialog with no arguments or callback attached.
     */
    public void showDialog() {

        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());

    }

    /**
     * Fetches venues; on an invalid response nothing else happens, so no member locations load.
     */
    private void getVenues() {
        memberManager.loadVenues(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    handleVenuesSettings((ArrayList<Venue>) response.getResponse());
                }
            }
        });
    }

    /**
     * Stores the venues and starts the first member fetch only for a non-empty list; null or empty
     * input keeps the previous list.
     */
    private void handleVenuesSettings(final ArrayList<Venue> venues) {
        if (venues != null && !venues.isEmpty()) {
            this.venuesList = venues;
            getMemberLocations(moduleId, venueTypeId, venueId);
        }
    }

    /**
     * Builds the query from the member id, venueId and the raw From/To label texts; the loader
     * stays up until the callback, and an invalid response leaves the current rows in place.
     */
    private void getMemberLocations(Integer moduleId, Integer venueTypeId, Integer venueId) {
        MemberTrackerCriteria criteria = new MemberTrackerCriteria();
        criteria.setMemberId(getMemberId());
        criteria.setVenueId(venueId);
        criteria.setStartingTime(txtFrom.getText().toString());
        criteria.setEndingTime(txtTo.getText().toString());

        showLoader();
        memberManager.loadMemberLocations(criteria, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    ArrayList<MemberLocation> members = (ArrayList<MemberLocation>) response.getResponse();
                    loadMemberLocations(members);
                }

            }
        });
    }

    /**
     * Replaces the rows: the local copy and the adapter are both emptied, the empty state is
     * published, then the new items are added to each.
     */
    private void loadMemberLocations(ArrayList<MemberLocation> memberLocations) {
        this.memberLocations.clear();
        adapterMemberLocations.clearList();
        adapterMemberLocations.notifyDataSetChanged();
        this.memberLocations.addAll(memberLocations);
        adapterMemberLocations.addAll(memberLocations);
    }

    /**
     * The adapter starts empty; rows arrive later through loadMemberLocations.
     */
    private void initViews() {
        adapterMemberLocations = new ArrayListAdapter<MemberLocation>(getActivity(), new ArrayList<MemberLocation>(), new ClubActivityBinder(getActivity(),this));
        listMembers.setAdapter(adapterMemberLocations);
        listMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped row is serialized with Gson under KEY_MEMBER_LOCATION, and the detail
                // fragment replaces this one.
                MemberLocation memberLocation = adapterMemberLocations.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(KEY_MEMBER_LOCATION, gson.toJson(memberLocation));
                ClubActivityDetailFragment clubActivityDetailFragment = new ClubActivityDetailFragment();
                clubActivityDetailFragment.setArguments(bundle);
                replaceFragment(clubActivityDetailFragment);
            }
        });
        txtLocation.setText(ALL_VENUS);

    }

    public ArrayList<Venue> getVenuesList() {
        return venuesList;
    }

    public void setVenuesList(ArrayList<Venue> venuesList) {
        this.venuesList = venuesList;
    }

    /**
     * Tints the header, info label, picker and search field from the current theme's palette and
     * font colors.
     */
    @Override
    protected void applyFragmentTheme() {
        themeManager.applyBackgroundColor(linH2Dialog);
        themeManager.setShapeBackgroundColor(txtInfo.getBackground());
        themeManager.applyPrimaryFontColor(txtInfo);
        themeManager.getColoredDrawable(getDrawable(R.drawable.blue_tick), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyBackgroundColor(pickerGeneric);
        themeManager.setShapeBackgroundColor(txtSearchQuery.getBackground(), theme.getPalette().getBackgroundColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtSearchQuery.getBackground(), theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
        Drawable drawableSearch = getDrawable(R.drawable.ic_search_white_24dp);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    /**
     * Fills the shared picker with the labels from Utilities.getTimeLapses(15); a null array
     * leaves the picker unconfigured.
     */
    private void populateTimePicker() {
        time = Utilities.getTimeLapses(15);
        if (time != null) {
            // Displayed values are cleared before the range changes, so a label array of a
            // different length cannot clash with the new min and max.
            pickerGeneric.setDisplayedValues(null);
            pickerGeneric.setMinValue(0);
            pickerGeneric.setMaxValue(time.length - 1);
            pickerGeneric.setDisplayedValues(time);
            // Blocks the picker's inner text field from taking focus, so values change only by
            // scrolling.
            pickerGeneric.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerGeneric.setValue(0);
            // No wrapping, so scrolling stops at the first and last label.
            pickerGeneric.setWrapSelectorWheel(false);
            pickerGeneric.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // The same picker serves both fields, and fromPicker decides which index and
                    // label a new value updates; for example, with fromPicker false, moving to
                    // value 4 sets selectedToTimeIndex to 4 and txtTo to time[4].
                    if(isFromPicker()){
                        selectedFromTimeIndex = newVal;
                    }else{
                        selectedToTimeIndex = newVal;
                    }
                    timeSelected = time[newVal];

                    updateText(timeSelected, fromPicker);

                }
            });

            pickerGeneric.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker view, int scrollState) {
                }
            });
        }
    }

    /**
     * Shows the chosen label and its cross icon so the user can clear that field.
     */
    private void updateText(String timeSelected, boolean fromTime) {
        if (fromTime) {
            txtFrom.setText(timeSelected);
            imgCrossFrom.setVisibility(View.VISIBLE);
        } else {
            txtTo.setText(timeSelected);
            imgCrossTo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The visibility check uses the mode from before this tap, and the new mode is stored only at
     * the end; for example, with the From picker open, tapping From hides it, while tapping To
     * keeps it shown and switches it to editing To.
     */
    private void showHideTypePicker(boolean fromPicker) {
        Utilities.hideKeyboard(getActivity());
        if (fromPicker) {
            if (genericSinglePicker.getVisibility() == View.VISIBLE && isFromPicker() ) {
                hidePicker(genericSinglePicker, animSlideOutBottom);
            } else {
                showPicker(genericSinglePicker, animSlideInBottom);
            }
        } else {
            if (genericSinglePicker.getVisibility() == View.VISIBLE && !isFromPicker() ) {
                hidePicker(genericSinglePicker, animSlideOutBottom);
            } else {
                showPicker(genericSinglePicker, animSlideInBottom);
            }
        }

        setFromPicker(fromPicker);
    }




    /**
     * Toggles the search panel with the matching slide animation and flips searchBarVisible to
     * match.
     */
    private void showHideSearchBar() {
        if (!isSearchBarVisible()) {
            linUpComingEventsSearch.setVisibility(View.VISIBLE);
            linUpComingEventsSearch.startAnimation(animSlideIn);
        } else {
            linUpComingEventsSearch.startAnimation(animSlideOut);
            linUpComingEventsSearch.setVisibility(View.GONE);
        }

        setSearchBarVisible(!isSearchBarVisible() ? true : false);
    }

    private void setFromPicker(boolean pickerType) {
        fromPicker = pickerType;
    }

    public boolean isFromPicker() {
        return fromPicker;
    }

    public boolean isSearchBarVisible() {
        return searchBarVisible;
    }

    public void setSearchBarVisible(boolean searchBarVisible) {
        this.searchBarVisible = searchBarVisible;
    }



    public boolean isShowingDialog() {
        return showingDialog;
    }

    public void setShowingDialog(boolean showingDialog) {
        this.showingDialog = showingDialog;
    }

}
