/*
 * Hosts the spa booking screen. When its view is created it fetches all spa sites, and once a
 * valid, non-empty list arrives it puts SpaSlotSearchFragment into frameChildContent, with the tab
 * header hidden. Callers request time slots through getTimeSlots, which stores the latest criteria
 * and callback and debounces them with a java.util.Timer: each call cancels the pending task and
 * schedules a new one 1500 ms later. The task moves to the UI thread, sets loading and queries
 * SpaManager. A search made while a request is in flight only sets searchPending; the next
 * response is then dropped and the timer restarted, so the newest criteria are sent.
 */
package com.normevo.greyocc.fragments.spa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.spa.Provider;
import com.normevo.greyocc.dao.spa.Service;
import com.normevo.greyocc.dao.spa.Site;
import com.normevo.greyocc.dao.spa.SlotSearchCriteria;
import com.normevo.greyocc.dao.spa.SpaManager;
import com.normevo.greyocc.dao.spa.SpaProperties;
import com.normevo.greyocc.dao.spa.SpaReservation;
import com.normevo.greyocc.dao.spa.SpaType;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@Instrumented
public class SpaDetailsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.linH1Bg)
    LinearLayout linH1Bg;
    @BindView(R.id.txtServiceTab)
    AnyTextView txtServiceTab;
    @BindView(R.id.viewServiceTab)
    View viewServiceTab;
    @BindView(R.id.viewProviderTab)
    View viewProviderTab;
    @BindView(R.id.txtProviderTab)
    AnyTextView txtProviderTab;
    @BindView(R.id.frame_child_content)
    FrameLayout frameChildContent;

    /**
     * Tab indices used by handleTabs. selectedIndex starts at TAB_PROVIDER, so loadTabs shows
     * SpaSlotSearchFragment unless a tab click has changed it.
     */
    private final int TAB_SERVICE = 1;
    private final int TAB_PROVIDER = 0;

    private int selectedIndex;
    public ArrayList<Provider> providers;
    public ArrayList<Site> sites;
    public ArrayList<Service> services;
    public ArrayList<SpaType> spaTypes;
    SpaManager spaManager;
    /**
     * These hold the latest values from getTimeSlots. The timer task reads them when it fires, not
     * when it is scheduled.
     */
    private SlotSearchCriteria searchCriteria;
    private OnItemClickCallback callBack;
    /**
     * startWaitTimer and stopTimerTask cancel and null both of these before anything new is
     * scheduled, so at most one search waits on the timer.
     */
    private Timer waitTask;
    private TimerTask timerTaskWaitService;
    /**
     * Debounce delay in milliseconds. With calls at t=0 and t=1000 ms, the first task is cancelled
     * and one request goes out at t=2500 ms.
     */
    private static final long CONFIGURED_WAIT_TIME = 1500;
    /**
     * The inflated root is kept so the timer task, which runs on the Timer's background thread,
     * can post its work to the UI thread.
     */
    View view;
    /**
     * Set to true only while a time-slot request is in flight. While it is true, initWaitTask
     * creates no task, so new search requests wait and the latest one is sent when it completes.
     */
    private boolean loading = false;
    /**
     * Set when startWaitTimer runs during a request. The next response clears it, discards itself
     * and restarts the timer.
     */
    private boolean searchPending = false;


    private SpaProperties spaProperties;
    private OnItemClickCallback callBackEditReservation;
    /**
     * Parsed from the KEY_RESERVATION argument, or a new empty instance when that argument is
     * absent, so it is non-null after onCreate.
     */
    SpaReservation spaReservation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectedIndex = TAB_PROVIDER;

        spaManager = new SpaManager(getActivity());
        // The cast throws ClassCastException if the target fragment is of another type; with no
        // target fragment the callback stays null.
        callBackEditReservation = (OnItemClickCallback) getTargetFragment();


        if (getArguments() != null && getArguments().containsKey("KEY_RESERVATION")) {
            String mData = getArguments().getString("KEY_RESERVATION");
            // The argument holds JSON text that gson turns into a SpaReservation.
            setSpaReservation(gson.fromJson(mData, SpaReservation.class));
        }else{
            spaReservation=new SpaReservation();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_spa_details, container, false);
        // Binding has to happen here, because onViewCreated hides linH1Bg and handleTabs later
        // uses the indicator views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAllSpaSites();
        //hide tabs
        linH1Bg.setVisibility(View.GONE);
    }

    @Deprecated
    private void getProvidersFromServer() {
        showLoader();
        spaManager.getAllProviders(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // setProviders prepends the Any entry before the tab loads.
                    setProviders((ArrayList<Provider>) response.getResponse());
                    loadTabs();
                }
            }
        });
    }

    @Deprecated
    private void getServicesFromServer() {
        showLoader();
        spaManager.getAllServices(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    setServices((ArrayList<Service>) response.getResponse());
                    loadTabs();
                }
            }
        });
    }

    private void getSpaTypesByMemberId(int memberId) {
        showLoader();
        spaManager.getSpaTypesByMemberId(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    setSpaTypes((ArrayList<SpaType>) response.getResponse());
                    // The chain continues to the site lookup only on a valid response; an invalid
                    // one stops after the loader is hidden.
                    getSpaSitesByModuleId(29);
                }
            }
        });
    }

    @Deprecated
    private void getSpaSites(int memberId) {
        showLoader();
        spaManager.getSpaSites(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    setSites((ArrayList<Site>) response.getResponse());
                }
                loadTabs();
            }
        });
    }

    private void getSpaSitesByModuleId(int moduleId) {
        showLoader();
        spaManager.getSpaSitesByModuleId(moduleId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    setSites((ArrayList<Site>) response.getResponse());
                }
                // This runs even for an invalid response, so the tab loads with whatever site list
                // was stored before.
                loadTabs();
            }
        });
    }

    private void getAllSpaSites() {
        showLoader();
        spaManager.getAllSpaSites(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    setSites((ArrayList<Site>) response.getResponse());
                    // A valid but null or empty list shows an info dialog instead of the tab. An
                    // invalid response does nothing beyond hiding the loader.
                    if (getSites() != null && getSites().size() > 0) {
                        loadTabs();
                    } else {
                        showInfoDialog("Spa sites not found");
                    }
                }
            }
        });
    }

    @Deprecated
    public void getSpaPropertiesFromServer() {
        showLoader();
        spaManager.getSpaProperties(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    setSpaProperties((SpaProperties) response.getResponse());
                    // Chain: properties, then spa types for the member, then sites by module,
                    // whose callback finally calls loadTabs.
                    getSpaTypesByMemberId(getMemberId());
                }
            }
        });
    }


    private void loadTabs() {
        // Nothing is loaded while the main activity reports that it is loading.
        if (!getMainActivity().isLoading()) {
            handleTabs(selectedIndex); //load tab
        }
    }

    @Override
    protected void setEventListeners() {
        txtProviderTab.setOnClickListener(this);
        txtServiceTab.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applySecondaryColor(linH1Bg);

        themeManager.applyAccentColor(viewProviderTab);
        themeManager.applyAccentColor(viewServiceTab);

        ArrayList<Object> listH2Styles = new ArrayList<>();
        listH2Styles.add(txtProviderTab);
        listH2Styles.add(txtServiceTab);

        themeManager.applyGroupSecondaryFontColor(listH2Styles);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(SpaDetailsFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new SpaDetailsFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending debounce task so no search fires after the view is gone.
        stopTimerTask();
    }

    public void stopTimerTask() {
        System.out.println("Removing count down timer");
        // Each part is null-checked, so this can run even when no search was ever scheduled.
        if (timerTaskWaitService != null) {
            timerTaskWaitService.cancel();
            timerTaskWaitService = null;
        }
        if (waitTask != null) {
            waitTask.cancel();
            waitTask = null;
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        // The title is replaced only when the activity supplies one.
        if (getMainActivity().getTitleText() != null)
            topBar.setTitle(getMainActivity().getTitleText());
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.txtProviderTab:
                // A tap on the tab that is already selected is ignored, so the child fragment is
                // not replaced again.
                if (selectedIndex != TAB_PROVIDER) {
                    handleTabs(TAB_PROVIDER);
                }
                break;
            case R.id.txtServiceTab:

                if (selectedIndex != TAB_SERVICE) {
                    handleTabs(TAB_SERVICE);
                }

                break;
        }

    }

    /**
     * Shows the chosen tab's indicator and swaps the matching child into frameChildContent. Any
     * other index changes no view but is still stored in selectedIndex.
     */
    public void handleTabs(int index) {
        switch (index) {
            case TAB_PROVIDER:
                viewProviderTab.setVisibility(View.VISIBLE);
                viewServiceTab.setVisibility(View.GONE);
                replaceFragment(SpaSlotSearchFragment.newInstance(), frameChildContent.getId(), false);
                break;
            case TAB_SERVICE:
                viewProviderTab.setVisibility(View.GONE);
                viewServiceTab.setVisibility(View.VISIBLE);
                replaceFragment(SpaServiceTypeFragment.newInstance(), frameChildContent.getId(), false);
                break;
        }
        selectedIndex = index;
    }


    public ArrayList<Provider> getProviders() {
        return providers;
    }

    public void setProviders(ArrayList<Provider> providers) {
        // Prepends a placeholder with id 0 named Any, so [A, B] becomes [Any, A, B]. The caller's
        // list is changed in place, and a null list throws NullPointerException.
        Provider providerAny = new Provider();
        providerAny.setProviderId(0);
        providerAny.setFirstName("Any");
        providerAny.setLastName("Any");
        providers.add(0, providerAny);

        this.providers = providers;
    }

    /**
     * Only stores the inputs and restarts the debounce timer; callBack receives the payload later,
     * and only for a valid response.
     */
    public void getTimeSlots(SlotSearchCriteria searchCriteria, OnItemClickCallback callBack) {
        this.searchCriteria = searchCriteria;

        this.callBack = callBack;


        startWaitTimer();


    }


    public void startWaitTimer() {

        // Cancelling the previous timer and task first means repeated calls within 1500 ms send
        // only the last search.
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
        // no task is created while a request is still loading
        if (timerTaskWaitService != null) {
            waitTask.schedule(timerTaskWaitService, CONFIGURED_WAIT_TIME);
        } else {
            // Instead of scheduling, the in-flight request's response performs the retry.
            searchPending = true;
        }
    }

    public void initWaitTask() {
        // While a request is loading, no task is built and timerTaskWaitService keeps the null
        // that startWaitTimer just set.
        if (!isLoading()) {
            timerTaskWaitService = new TimerTask() {
                @Override
                public void run() {

                    // TimerTask.run executes on the Timer thread, so the loader and the request
                    // are posted to the UI thread through the view.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(SpaDetailsFragment.class.getSimpleName(), "Running ::::: ");
                            showLoader();
                            // Loading is set before the request is sent, so any search made during
                            // the request waits instead of overlapping it. setLoading(false)
                            // runs on every response, valid or not.
                            setLoading(true);
                            // Sends whatever searchCriteria holds at this moment, which is the
                            // last value given to getTimeSlots.
                            spaManager.getSpaTimeSlots(searchCriteria, new OnFetchData() {
                                @Override
                                public void receivedData(Response response) {
                                    Log.e(SpaDetailsFragment.class.getSimpleName(), "Calling Service");
                                    setLoading(false);
                                    hideLoader();
                                    // A search arrived during this request: this response is
                                    // discarded and the newer criteria are fetched 1500 ms later.
                                    if (searchPending) {
                                        searchPending = false;
                                        // The timer restarts only while the fragment still has a
                                        // view.
                                        if (getView() != null) startWaitTimer();
                                        return;
                                    }
                                    // Invalid responses and a null callback end here without
                                    // notice.
                                    if (response.isValid()) {
                                        if (callBack != null) {
                                            callBack.onItemClicked(response.getResponse());
                                        }
                                    }

                                }
                            });
                        }
                    });


                }
            };
        }
    }


    public ArrayList<Service> getServices() {
        return services;
    }

    public void setServices(ArrayList<Service> services) {
        this.services = services;
    }

    public SpaProperties getSpaProperties() {
        return spaProperties;
    }

    public void setSpaProperties(SpaProperties spaProperties) {
        this.spaProperties = spaProperties;
    }

    public ArrayList<SpaType> getSpaTypes() {
        return spaTypes;
    }

    public void setSpaTypes(ArrayList<SpaType> spaTypes) {
        this.spaTypes = spaTypes;
    }

    public ArrayList<Site> getSites() {
        return sites;
    }

    public void setSites(ArrayList<Site> sites) {
        this.sites = sites;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Read by initWaitTask; it is true from just before each time-slot request until its response
     * arrives.
     */
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public OnItemClickCallback getCallBackEditReservation() {
        return callBackEditReservation;
    }

    public void setCallBackEditReservation(OnItemClickCallback callBackEditReservation) {
        this.callBackEditReservation = callBackEditReservation;
    }

    public SpaReservation getSpaReservation() {
        return spaReservation;
    }

    /**
     * onCreate calls this when a reservation argument is present.
     */
    public void setSpaReservation(SpaReservation spaReservation) {
        this.spaReservation = spaReservation;
    }
}
