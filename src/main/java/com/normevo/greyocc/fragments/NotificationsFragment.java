package com.normevo.greyocc.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.notification.Notification;
import com.normevo.greyocc.dao.notification.NotificationManagerNS;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.member.SettingsConfiguration;
import com.normevo.greyocc.viewbinders.NotificationsBinder;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The member's notifications, newest first as the server sends them: a tap opens one's detail
 * (which marks it read), the cross deletes one, and the bottom bar reads or deletes them all. The
 * unread count goes to the badge observers (the home screen's bell).
 */
public class NotificationsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.listAnnouncements)
    ScrollListenerListView listNotifications;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.btnDeleteAll)
    AnyButtonView btnDeleteAll;
    @BindView(R.id.btnReadAll)
    AnyButtonView btnReadAll;
    @BindView(R.id.linBottomDelete)
    RelativeLayout linBottomDelete;

    View view;
    private NotificationManagerNS notificationManager;
    private ArrayListAdapter<Notification> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationManager = new NotificationManagerNS(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notifications, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SettingsConfiguration settings = prefHelper.getSettingsConfiguration();
        int dateDisplay = settings != null && settings.getNotificationDateDisplay() != null ? settings.getNotificationDateDisplay() : 1;
        adapter = new ArrayListAdapter<>(getActivity(), new ArrayList<Notification>(), new NotificationsBinder(getActivity(), this, dateDisplay));
        listNotifications.setAdapter(adapter);
        listNotifications.setOnItemClickListener(this);
        loadNotifications();
    }

    private void loadNotifications() {
        showLoader();
        notificationManager.loadNotifications(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                ArrayList<Notification> notifications = response.isValid() && response.getResponse() != null
                        ? (ArrayList<Notification>) response.getResponse() : new ArrayList<Notification>();
                adapter.clearList();
                adapter.addAll(notifications);
                imgEmpty.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
                linBottomDelete.setVisibility(notifications.isEmpty() ? View.GONE : View.VISIBLE);
                int unread = 0;
                for (Notification notification : notifications) {
                    if (notification.getStatus() == 1) {
                        unread++;
                    }
                }
                ((BaseApplication) getActivity().getApplication()).getBadgeCounterObservable().notifyOthers(String.valueOf(unread));
            }
        });
    }

    /** Reloads the list after a change the server confirmed; a refused one leaves the list as it is. */
    private OnFetchData reloadAfter() {
        return new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    loadNotifications();
                }
            }
        };
    }

    @Override
    protected void setEventListeners() {
        btnDeleteAll.setOnClickListener(this);
        btnReadAll.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.setButtonBackground(btnDeleteAll);
        themeManager.setButtonBackground(btnReadAll);
    }

    public static BaseFragment newInstance() {
        return new NotificationsFragment();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.hideNotificationIcon();
        customTopBar.setTitle(getMainActivity().getTitleText());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        getMainActivity().setNotification(adapter.getItem(position));
        replaceFragment(WPageNotificationDetailFragment.newInstance());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnReadAll:
                showLoader();
                notificationManager.readAllNotifications(getMemberId(), reloadAfter());
                break;
            case R.id.btnDeleteAll:
                getMainActivity().showDialog("Are you sure you want to delete all notifications?", "Yes", "No", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if ((Boolean) object) {
                            showLoader();
                            notificationManager.deleteAllNotifications(getMemberId(), reloadAfter());
                        }
                    }
                });
                break;
            case R.id.imgCancel:
                showLoader();
                notificationManager.deleteNotification((Notification) view.getTag(), reloadAfter());
                break;
        }
    }
}
