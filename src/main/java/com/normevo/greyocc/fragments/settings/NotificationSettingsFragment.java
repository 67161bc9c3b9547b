/*
 * Shows the member's notification settings grouped by category, and saves a switch change at once.
 * onViewCreated sets up the RecyclerView and requests the categories from NotificationManagerNS.
 * On a valid reply getNotificationSettings flattens them into one list of category header rows and
 * setting rows for NotificationsAdapter. Toggling a switch flips the setting's status locally,
 * sends it as a NotificationRequest, and flips it back if the server rejects it.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.NotificationsAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.notification.NotificationManagerNS;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.notifications.NotificationRequest;
import com.normevo.greyocc.model.notifications.NotificationSettingCategory;
import com.normevo.greyocc.model.notifications.NotificationSettings;
import com.normevo.greyocc.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsFragment extends com.normevo.greyocc.fragments.abstracts.BaseFragment implements View.OnClickListener {

    private NotificationManagerNS notificationManagerNS;
    private NotificationsAdapter adapterNotificationSettings;

    @BindView(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;

    @BindView(R.id.viewDivider)
    View viewDivider;

    View view;

    /**
     * Holds the categories from the last valid load; it starts as an empty list so
     * getNotificationSettings yields no rows before the first reply.
     */
    private List<NotificationSettingCategory> notificationSettingCategories;

    @BindView(R.id.txtInfo)
    TextView txtInfo;

    public static BaseFragment newInstance() {
        return new NotificationSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationSettingCategories = new ArrayList<>();
        notificationManagerNS = new NotificationManagerNS(getActivity());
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
        getNotificationSettingsCategories();
    }

    private void initViews() {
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
        // The divider is looked up from the root view stored in onCreateView, so this needs the
        // view to be inflated first.
        View viewDivider = view.findViewById(R.id.viewDivider);
        themeManager.applyDividerColor(viewDivider);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Notifications");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A switch row carries its NotificationSettings in the view tag.
            case R.id.switchNotifications:
                handleNotificationsSettings((NotificationSettings) v.getTag());
                break;
            case R.id.txtInfo:
                replaceFragment(SettingsNotificationsTutorialFragment.newInstance());
                break;
        }
    }

    /**
     * The status is flipped before the request so the switch reflects the change at once. An
     * invalid response flips it back, so e.g. a switch turned off ends up on again, and then shows
     * the server's message.
     */
    private void handleNotificationsSettings(final NotificationSettings notificationSettings) {
        notificationSettings.setStatus(!notificationSettings.isStatus());
        showLoader();
        notificationManagerNS.saveNotificationSettings(new NotificationRequest(notificationSettings), new OnFetchData() {
            @Override
            public void receivedData(Response data) {
                hideLoader();
                if(!data.isValid()) {
                    notificationSettings.setStatus(!notificationSettings.isStatus());
                    showInfoDialog(data.getResponseMessage());
                }
            }
        });
    }

    /**
     * Each valid reply replaces the category list and attaches a new adapter built from the
     * flattened rows; an invalid reply keeps the current list.
     */
    private void getNotificationSettingsCategories() {
        showLoader();
        notificationManagerNS.getNotificationSettingCategories(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response data) {
                hideLoader();
                if(data.isValid()) {
                    setNotificationSettingCategories((List<NotificationSettingCategory>) data.getResponse());
                    adapterNotificationSettings = new NotificationsAdapter(getActivity(), getNotificationSettings(), NotificationSettingsFragment.this);
                    listRecyclerSettings.setAdapter(adapterNotificationSettings);
                    adapterNotificationSettings.notifyDataSetChanged();
                }
            }
        });
    }

    public void setNotificationSettingCategories(List<NotificationSettingCategory> notificationSettingCategories) {
        this.notificationSettingCategories = notificationSettingCategories;
    }

    public List<NotificationSettingCategory> getNotificationSettingCategories() {
        return notificationSettingCategories;
    }

    /**
     * Builds a new list on each call. Every category adds one row made from its title and 1,
     * followed by each non-null setting, which is marked with setType(2). E.g. category A with
     * settings x and y, plus category B with none, gives [A, x, y, B]. No categories gives an
     * empty list.
     */
    public List<NotificationSettings> getNotificationSettings() {
        List<NotificationSettings> notificationSettings = new ArrayList<>();
        if(getNotificationSettingCategories()!=null && getNotificationSettingCategories().size()>0) {
            for(NotificationSettingCategory notificationSettingCategory : getNotificationSettingCategories()) {
                notificationSettings.add(new NotificationSettings(notificationSettingCategory.getTitle(),1));
                if(notificationSettingCategory!=null && notificationSettingCategory.getNotificationsetting()!=null && notificationSettingCategory.getNotificationsetting().size()>0) {
                    for(NotificationSettings notificationSetting : notificationSettingCategory.getNotificationsetting()) {
                        if(notificationSetting!=null) {
                            notificationSetting.setType(2);
                            notificationSettings.add(notificationSetting);
                        }
                    }
                }
            }
        }
        return notificationSettings;
    }
}
