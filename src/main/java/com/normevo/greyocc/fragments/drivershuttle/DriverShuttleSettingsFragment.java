/*
 * Lists shuttles for the current member in a sectioned RecyclerView and lets the member reserve or
 * release one by tapping its switch. onViewCreated sets up the list and calls getShuttles. Its
 * callback stores the fetched shuttles in listOfShuttles and passes them to handleShuttles.
 * handleShuttles rebuilds that same list in place as header rows followed by the member's reserved
 * shuttles, the available ones, and those reserved by others. A tap reaches onClick with the row's
 * Shuttle taken from the view tag, and handleShuttle either releases it through leaveShuttle or
 * reserves it through acquireShuttle. A successful acquire refetches the whole list, while a
 * successful leave only marks the shuttle Available locally and re-sections the list.
 */
package com.normevo.greyocc.fragments.drivershuttle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.ShuttleDriverAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.dining.model.RequestHeader;
import com.normevo.greyocc.dao.notification.NotificationManagerNS;
import com.normevo.greyocc.dao.shuttledriver.Shuttle;
import com.normevo.greyocc.dao.shuttledriver.ShuttleDriverManager;
import com.normevo.greyocc.dao.shuttledriver.ShuttleRequest;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.settings.SettingsNotificationsTutorialFragment;
import com.normevo.greyocc.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DriverShuttleSettingsFragment extends BaseFragment implements View.OnClickListener {

    View view;

    @BindView(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;

    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;

    @BindView(R.id.txtInfo)
    TextView txtInfo;

    @BindView(R.id.linNotificationSettings)
    LinearLayout linNotificationSettings;

    private ShuttleDriverAdapter adapterShuttles;
    private NotificationManagerNS notificationManagerNS;


    private ShuttleDriverManager shuttleDriverManager;
    ArrayList<Integer> listIds = new ArrayList<>();

    /**
     * Holds the fetched shuttles until handleShuttles runs, then holds the sectioned rows, header
     * rows included. This is the list passed to the adapter and the list that handleShuttle scans.
     */
    ArrayList<Shuttle> listOfShuttles = new ArrayList<Shuttle>();

    private List<Shuttle> listShuttles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.listShuttles = new ArrayList<>();
        // Built in onCreate, so it exists before onViewCreated triggers the first fetch.
        shuttleDriverManager = new ShuttleDriverManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notification_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager is installed before getShuttles, so one is in place whenever a fetch
        // result sets an adapter.
        initViews();
        getShuttles();
    }

    private void initViews() {
        // The inflated layout is the notification settings screen; its settings row is hidden so
        // only the list and the info text are shown.
        linNotificationSettings.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerSettings.setLayoutManager(linearLayoutManager);
        listRecyclerSettings.addItemDecoration(new VerticalSpaceItemDecoration(1));
    }

    @Override
    protected void setEventListeners() {
        txtInfo.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyB1TextStyle(txtInfo);
    }

    public static BaseFragment newInstance() {
        BaseFragment baseFragment = new DriverShuttleSettingsFragment();
        return baseFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        // The title is changed only when the activity has one; otherwise the bar keeps whatever
        // title it already had.
        if (getMainActivity().getTitleText() != null) {
            topBar.setTitle(getMainActivity().getTitleText());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The adapter is given this fragment as its click listener, and a switch's tag is
            // expected to hold the Shuttle of its row.
            case R.id.switchGeneralSettings:
                handleShuttle((Shuttle) v.getTag());
                break;
            case R.id.txtInfo:
                replaceFragment(SettingsNotificationsTutorialFragment.newInstance());
                break;
        }
    }

    private void handleShuttle(Shuttle shuttle) {
        RequestHeader requestHeader = new RequestHeader(getMemberId());
        ShuttleRequest shuttleRequest = new ShuttleRequest();
        shuttleRequest.setShuttle(shuttle);
        shuttleRequest.setRequestHeader(requestHeader);

        // A tap on a shuttle that this member has reserved releases it. Any other tap requests it,
        // whether the shuttle is available or reserved by someone else.
        if (shuttle.getStatus().equals("Reserved") && shuttle.getMemberId().equals(getMemberId())) {
            leaveShuttle(shuttleRequest);
        } else {
            acquireShuttle(shuttleRequest);
            // After requesting the tapped shuttle, every other shuttle this member holds as
            // Reserved is released, so only the new one is kept. For example, if the member holds
            // S1 and taps S2, S2 is acquired and S1 is left. The same request object is reused,
            // with its shuttle swapped to each one being released.
            for (Shuttle shuttle1 : listOfShuttles) {
                if (shuttle1.getShuttleId() != null && !shuttle1.getShuttleId().equals(shuttle.getShuttleId())) {
                    if (shuttle1.getStatus() != null && shuttle1.getStatus().equalsIgnoreCase("Reserved")) {
                        if (shuttle1.getMemberId().equals(getMemberId())) {
                            shuttleRequest.setShuttle(shuttle1);
                            leaveShuttle(shuttleRequest);
                        }
                    }
                }
            }
        }
    }

    private void acquireShuttle(final ShuttleRequest shuttleRequest) {
        // The loader is hidden in the callback whether or not the response is valid.
        showLoader();
        shuttleDriverManager.acquireShuttle(shuttleRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // On success the list is cleared and refetched, so the screen is rebuilt from
                    // server state instead of being patched.
                    listOfShuttles.clear();
                    getShuttles();
                }
            }
        });
    }


    private void leaveShuttle(final ShuttleRequest shuttleRequest) {
        showLoader();
        shuttleDriverManager.leaveShuttle(shuttleRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // Leaving does not refetch. The request's shuttle, which is the row object
                    // from the list, is set to Available and the current list is re-sectioned. The
                    // shuttle saved to preferences during sectioning is then cleared.
                    handleShuttleUI(shuttleRequest.getShuttle());
                    prefHelper.putShuttle(null);
                }
            }
        });
    }

    private void handleShuttleUI(Shuttle shuttle) {
        shuttle.setStatus("Available");
        // The list passed here already contains the header rows from the previous sectioning.
        handleShuttles(listOfShuttles);
    }

    private void getShuttles() {
        showLoader();
        shuttleDriverManager.getShuttles(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // A null payload leaves the old list in place. An empty list replaces the
                    // field, but the displayed adapter is left untouched.
                    ArrayList<Shuttle> fetched = (ArrayList<Shuttle>) response.getResponse();
                    if (fetched != null) {
                        listOfShuttles = fetched;
                        if (!listOfShuttles.isEmpty()) {
                            handleShuttles(listOfShuttles);
                        }
                    }
                }
            }
        });
    }

    /**
     * A first pass sets three flags for the sections that have members. Three further passes then
     * append a header row and its shuttles in the order Acquired, Available, Reserved-by-others.
     * For example, the statuses Available, Reserved by me and Reserved by X give: Acquired header,
     * mine, Available header, the available one, Reserved header, X's.
     */
    private void handleShuttles(ArrayList<Shuttle> listOfShuttles) {

        boolean mineShuttle = false;
        boolean available = false;
        boolean unavailable = false;
        ArrayList<Shuttle> listSectionedShuttles = new ArrayList<Shuttle>();

        for (Shuttle shuttle : listOfShuttles) {
            if (shuttle.getStatus() != null) {
                // An Available status is checked first and skips the member check, so an available
                // shuttle never sets mineShuttle.
                if (shuttle.getStatus().equalsIgnoreCase("Available")) {
                    available = true;
                    continue;
                }
            }
            // mineShuttle is set for any non-available shuttle with this member's id. The Acquired
            // pass below only lists shuttles whose status is exactly Reserved, so with any other
            // status the header is added with no rows under it.
            if (shuttle.getMemberId() != null) {
                if (shuttle.getMemberId().equals(getMemberId())) {
                    mineShuttle = true;
                    continue;
                }
            }

            if (shuttle.getStatus() != null) {
                if (shuttle.getStatus().equalsIgnoreCase("Reserved")) {
                    if (shuttle.getMemberId() != null) {
                        if (!shuttle.getMemberId().equals(getMemberId())) {
                            unavailable = true;
                        }
                    }
                }
            }
        }

        Iterator<Shuttle> itr = listOfShuttles.iterator();

        if (mineShuttle) {
            Shuttle shuttle = new Shuttle("Acquired", true);
            listSectionedShuttles.add(shuttle);
            while (itr.hasNext()) {
                Shuttle shuttle1 = itr.next();
                if (shuttle1.getMemberId() != null) {
                    if (shuttle1.getMemberId().equals(getMemberId())) {
                        if (shuttle1.getStatus().equals("Reserved")) {
                            shuttle1.setEnabled(true);
                            listSectionedShuttles.add(shuttle1);
                            // Each listed own shuttle is saved to preferences. If there are
                            // several, the last one saved remains.
                            prefHelper.putShuttle(shuttle1);
                        }
                    }
                }
            }
        }

        itr = listOfShuttles.iterator();

        if (available) {
            Shuttle shuttle = new Shuttle("Available", true);
            listSectionedShuttles.add(shuttle);
            while (itr.hasNext()) {
                Shuttle shuttle1 = itr.next();
                if (shuttle1.getStatus() != null) {
                    if (shuttle1.getStatus().equals("Available")) {
                        shuttle1.setEnabled(true);
                        listSectionedShuttles.add(shuttle1);
                    }
                }
            }
        }


        itr = listOfShuttles.iterator();

        if (unavailable) {
            Shuttle shuttle = new Shuttle("Reserved", true);
            listSectionedShuttles.add(shuttle);
            while (itr.hasNext()) {
                Shuttle shuttle1 = itr.next();
                if (shuttle1.getStatus() != null) {
                    if (shuttle1.getStatus().equals("Reserved")) {
                        if (!shuttle1.getMemberId().equals(getMemberId())) {
                            // Shuttles reserved by other members are added marked as not enabled,
                            // unlike the rows in the first two sections.
                            shuttle1.setEnabled(false);
                            listSectionedShuttles.add(shuttle1);
                        }
                    }
                }
            }
        }
        // The parameter shadows the field. Callers pass the field itself, so clearing and
        // refilling it here leaves the field holding the sectioned rows that getListOfShuttles
        // returns.
        listOfShuttles.clear();
        listOfShuttles.addAll(listSectionedShuttles);

        // A new adapter is built on every re-section, with this fragment as its listener so that
        // switch taps reach onClick.
        adapterShuttles = new ShuttleDriverAdapter(getActivity(), getListOfShuttles(), this);
        listRecyclerSettings.setAdapter(adapterShuttles);
        adapterShuttles.notifyDataSetChanged();
    }

    public ArrayList<Shuttle> getListOfShuttles() {
        return listOfShuttles;
    }

    /**
     * Only the reference is replaced; the list is not re-sectioned and the adapter is not updated.
     */
    public void setListOfShuttles(ArrayList<Shuttle> listOfShuttles) {
        this.listOfShuttles = listOfShuttles;
    }
}
