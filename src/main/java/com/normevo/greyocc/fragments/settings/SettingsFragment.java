/*
 * Shows the member's settings menu as a vertical list and opens the screen for the row that is
 * tapped. When the view is created it shows a loader and asks MemberManager for the member's
 * settings configuration. The callback hides the loader, and on a valid response loadMenus
 * rebuilds listSettings from the enabled flags and initViews attaches a SettingsAdapter to the
 * recycler. The fragment is also the adapter's click listener, so onClick receives row taps and
 * loadContextualSettings routes them by the row's name.
 */
package com.normevo.greyocc.fragments.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.SettingsAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.compaign.CampaignCategoryFragment;
import com.normevo.greyocc.model.AppSetting;
import com.normevo.greyocc.model.member.SettingsConfiguration;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener{

    /**
     * These strings become the names of the AppSetting rows and are also the keys
     * loadContextualSettings matches on, so a row's name and its routing change together.
     */
    private final String SETTINGS_CLUBS= "Clubs";
    private final String SETTINGS_LOCATION_SERVICES= "Location Services";
    private final String SETTINGS_NOTIFICATIONS= "Notifications";
    private final String SETTINGS_PREFERENCES= "Preferences";
    private final String SETTINGS_CAMPAIGNS= "Campaigns";

    @BindView(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;

    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    private SettingsAdapter adapterSettings;

    private List<AppSetting> listSettings;


    public SettingsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is created once per fragment instance; loadMenus empties it before adding the
        // rows, so a view made again (back from a setting) shows each row once.
        listSettings = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The configuration is fetched each time the view is created, so coming back to this
        // screen requests it again.
        getAppConfigurationSettings(getMemberId());
    }

    private void getAppConfigurationSettings(int memberId) {
        showLoader();
        MemberManager memberManager = new MemberManager(getActivity());
        memberManager.getAppSettingsConfigurations(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // The loader is hidden before the validity check, so it also goes away on an
                // invalid response, which leaves the list as it was.
                hideLoader();
                if (response.isValid()){
                    // The payload is cast to SettingsConfiguration; a response of another type
                    // would throw ClassCastException here.
                    loadMenus((SettingsConfiguration)response.getResponse());
                }
            }
        });
    }


    private void loadMenus(SettingsConfiguration settingsConfiguration) {
        // A null configuration leaves the list and the recycler untouched. Otherwise rows keep a
        // fixed order and only enabled flags add one: with club and notification true and the rest
        // false, the list becomes Clubs, Notifications, then the app info row, which every
        // non-null configuration adds.
        if (settingsConfiguration!=null){
            listSettings.clear();
            if (settingsConfiguration.isClub()){
                listSettings.add(new AppSetting(SETTINGS_CLUBS));
            }
            if (settingsConfiguration.isLocation()){
                listSettings.add(new AppSetting(SETTINGS_LOCATION_SERVICES));
            }
            if (settingsConfiguration.isNotification()){
                listSettings.add(new AppSetting(SETTINGS_NOTIFICATIONS));
            }
            if (settingsConfiguration.isGeneral()){
                listSettings.add(new AppSetting(SETTINGS_PREFERENCES));
            }
            if (settingsConfiguration.isCampaignCategories()){
                listSettings.add(new AppSetting(SETTINGS_CAMPAIGNS));
            }
            listSettings.add(new AppSetting(Constants.SETTINGS_APP_INFO));
            initViews();
        }
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerSettings.setLayoutManager(linearLayoutManager);
        listRecyclerSettings.addItemDecoration(new VerticalSpaceItemDecoration(1));
        // The adapter gets the same list instance, so later changes to listSettings or its items
        // show after notifyDataSetChanged.
        adapterSettings = new SettingsAdapter(getActivity(), listSettings,this);
        listRecyclerSettings.setAdapter(adapterSettings);
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(SettingsFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Settings");
    }

    @Override
    public void onClick(View v) {
        // A tap is handled only when clickedAgain returns false, and the current clock time is
        // then stored with setmLastClickTime before the row is acted on.
        if (!clickedAgain()){
            setmLastClickTime(getSystemClockTime());
            switch (v.getId()) {
                case R.id.linParentB:
                    // The clicked view's tag must hold the row's AppSetting; any other tag type
                    // throws ClassCastException.
                    AppSetting appSetting= (AppSetting) v.getTag();
                    loadContextualSettings(appSetting);
                    break;
            }
        }
    }

    private void loadContextualSettings(AppSetting appSetting) {
        // Rows are matched by name against the constants in turn; a name that matches none of them
        // does nothing.
        if (SETTINGS_CLUBS.equals(appSetting.getName())){
            replaceFragment(ClubSettingsFragment.newInstance());
        }else if (SETTINGS_NOTIFICATIONS.equals(appSetting.getName())){
            replaceFragment(NotificationSettingsFragment.newInstance());
        }else if (SETTINGS_LOCATION_SERVICES.equals(appSetting.getName())){
            // Location Services opens no fragment; it hands off to Utilities.showGpsSettings with
            // the activity.
            Utilities.showGpsSettings(getActivity());
        }else if (SETTINGS_PREFERENCES.equals(appSetting.getName())){
            replaceFragment(GeneralSettingsFragment.newInstance());
        }else if (SETTINGS_CAMPAIGNS.equals(appSetting.getName())){
            replaceFragment(CampaignCategoryFragment.newInstance());
        }else if (Constants.SETTINGS_APP_INFO.equals(appSetting.getName())){
            // The app info row expands or collapses in place; adapterSettings is set by initViews
            // before this row can exist, and the full refresh redraws the list.
            appSetting.setExpanded(!appSetting.isExpanded());
            adapterSettings.notifyDataSetChanged();
        }
    }
}
