/*
 * Loads the member's settings tree from MemberManager, flattens it into a list and shows it with
 * GeneralSettingsAdapter; flipping a row's switch sends the new value back. onViewCreated prepares
 * the RecyclerView and then calls getMemberSettings. Its callback flattens the tree with
 * traverselOfSetting into listOfsettings and builds a new adapter over that list. Each flattened
 * setting carries the chain of setting ids from the root, and handleNotificationsSettings sends
 * that chain with the flipped value in a MemberSettingRequest. The info text opens
 * SettingsNotificationsTutorialFragment.
 */
package com.normevo.greyocc.fragments.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.GeneralSettingsAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.dining.model.RequestHeader;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.notification.NotificationManagerNS;
import com.normevo.greyocc.dao.settings.Settings;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.member.MemberSettingRequest;
import com.normevo.greyocc.model.member.MemberSettingValue;
import com.normevo.greyocc.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GeneralSettingsFragment extends com.normevo.greyocc.fragments.abstracts.BaseFragment implements View.OnClickListener {

    private NotificationManagerNS notificationManagerNS;
    private GeneralSettingsAdapter adapterNotificationSettings;

    @BindView(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;

    @BindView(R.id.linNotificationSettings)
    LinearLayout linNotificationSettings;


    View view;

    /**
     * Created in onCreate; the list actually shown is listOfsettings.
     */
    private List<Settings> listNotificationSettings;

    private MemberManager memberManager;

    @BindView(R.id.txtInfo)
    TextView txtInfo;

    public static BaseFragment newInstance() {
        return new GeneralSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listNotificationSettings = new ArrayList<>();
        notificationManagerNS = new NotificationManagerNS(getActivity());
        memberManager= new MemberManager(getActivity());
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
        initViews();
        getMemberSettings();
    }

    private void initViews() {
       // The notification section of the shared layout is hidden, because this fragment shows only
       // the general settings list.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Preferences");
    }

    @Override
    public void onClick(View v) {
        // A switch row carries its Settings object in the view tag, which identifies the setting
        // to change.
        switch (v.getId()) {
            case R.id.switchGeneralSettings:
                handleNotificationsSettings((Settings) v.getTag());
                break;
            case R.id.txtInfo:
                replaceFragment(SettingsNotificationsTutorialFragment.newInstance());
                break;
        }
    }

    /**
     * A value of 1 becomes 0 and any other value becomes 1, and the local object is changed before
     * the request is sent. A failed response only shows its message, after the loader is hidden.
     */
    private void handleNotificationsSettings(Settings notificationSettings) {
        notificationSettings.setSettingValue(notificationSettings.getSettingValue() == 1 ? 0 : 1);
        MemberSettingValue memberSettingValue = new MemberSettingValue();
        // The key chain is the id path that traverselOfSetting stored on this setting, so only
        // settings that received setIds can be sent with a chain.
        memberSettingValue.setSettingKeyChain(notificationSettings.getIds());
        memberSettingValue.setSettingValue(notificationSettings.getSettingValue());
        RequestHeader requestHeader = new RequestHeader(getMemberId());
        MemberSettingRequest memberSettingRequest = new MemberSettingRequest();
        memberSettingRequest.setRequestHeader(requestHeader);
        memberSettingRequest.setMemberSettingValue(memberSettingValue);
        showLoader();
        memberManager.updateMemberSettings(memberSettingRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if(!response.isValid()) {
                    showInfoDialog(response.getResponseMessage());
                }

            }
        });
    }

    /**
     * listOfsettings lives on the fragment and is cleared when a load returns, before it is
     * filled again.
     */
    private Settings settings;
    ArrayList<Integer> listIds = new ArrayList<>();
    /**
     * getListOfsettings returns this same instance and setListOfsettings receives it back, so the
     * adapter shares the list that traverselOfSetting fills.
     */
    ArrayList<Settings> listOfsettings = new ArrayList<>();
    /**
     * On a valid response the list is cleared and rebuilt from the root Settings, and a new
     * adapter is attached each time; an invalid response leaves the old list and adapter in place.
     */
    private void getMemberSettings() {
        showLoader();
         memberManager.getMemberSettings(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if(response.isValid()) {
                    listOfsettings.clear();
                    settings = (Settings) response.getResponse();
                    if(settings!=null) {
                        traverselOfSetting(settings,new ArrayList<Integer>());
                    }
                    // Logs every flattened setting name at error level.
                    for (int i = 0; i < listOfsettings.size(); i++) {
                        Log.e("TOTAL VALUES", listOfsettings.get(i).getSettingName());
                    }
                    setListOfsettings(listOfsettings);
                    adapterNotificationSettings = new GeneralSettingsAdapter(getActivity(), getListOfsettings(), GeneralSettingsFragment.this);
                    listRecyclerSettings.setAdapter(adapterNotificationSettings);
                    adapterNotificationSettings.notifyDataSetChanged();

                }
            }
        });
    }


    /**
     * Puts the setting's name in the top bar; a null setting leaves the title unchanged.
     */
    private void updateTitleBar(Settings settings) {
        if (settings != null) {
          getCustomTopBar().setTitle(settings.getSettingName());
        }
    }

    /**
     * Walks the tree depth-first, appending each node before its children. Only nodes of type 1
     * that have children are descended into; every other node gets its id path stored. E.g. root
     * 10 (type 1) with child 11 (leaf) and child 12 (type 2, with child 13) yields [10, 11, 12]:
     * 11 gets [10, 11], 12 gets [10, 12], 13 is not listed, and 10 gets no ids.
     */
    private void traverselOfSetting(Settings setting , ArrayList<Integer> _listIds) {
        listOfsettings.add(setting);
        // A copy is made so sibling branches each extend their own path instead of sharing one
        // list.
        ArrayList<Integer> newListIds = new ArrayList<>(_listIds);
        newListIds.add(setting.getSettingId());
        if(setting.getSettings()!=null && setting.getSettings().size()>0) {

            if(setting.getSettingType()==1) {
                for (Settings thisSettings : setting.getSettings()) {
                    traverselOfSetting(thisSettings, newListIds);
                }
            } else {
                setting.setIds(newListIds);
            }
        } else {
            setting.setIds(newListIds);
        }
    }

    public ArrayList<Settings> getListOfsettings() {
        return listOfsettings;
    }

    public void setListOfsettings(ArrayList<Settings> listOfsettings) {
        this.listOfsettings = listOfsettings;
    }
}
