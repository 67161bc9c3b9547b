/*
 * Runs the chat hub's start-up in a fixed order. onViewCreated builds the presenter and puts it on
 * the event bus, getArgumentsData fetches the chat configurations, and only when chat is on does
 * connect fetch the socket address. A good address connects the socket, keeps one
 * ChatConnectionWatchDog across instances, asks for invitations and recent chats, and opens a tab.
 * Tab clicks reach the presenter as tab indexes, and showMarkedOption turns an index into a
 * selected icon and a new child fragment. Badge counts come back through the count methods, and
 * the invitation counts are kept for the public getters.
 */
package com.normevo.greyocc.fragments.buddy.abstractchat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.buddy.buddies.BuddiesFragment;
import com.normevo.greyocc.fragments.buddy.buddies.GroupsFragment;
import com.normevo.greyocc.fragments.buddy.chatsettings.ChatSettingsFragment;
import com.normevo.greyocc.fragments.buddy.recentchats.RecentChatsFragment;
import com.normevo.greyocc.model.member.ChatConfigurations;
import com.normevo.greyocc.utils.ChatConnectionWatchDog;

import java.util.ArrayList;

/**
 * The chat hub: recent chats, buddies, groups and settings as tabs at the bottom, each tab a child
 * fragment in frame_child_content (the tabs reach this screen through getParentFragment()). The
 * hub reads the club's chat configurations and the socket address from the server, connects the
 * socket for the signed-in member, then opens the recent chats tab.
 */
@Instrumented
public class ChatAbstractFragment extends BaseFragment implements AbstractChatControlVOperations, View.OnClickListener {

    /**
     * Tab indexes used by onClick and showMarkedOption; in showMarkedOption any index other than
     * 1, 2 or 3 falls to the recent chats tab through its default branch.
     */
    public static final int TAB_RECENT = 0;
    public static final int TAB_BUDDIES = 1;
    public static final int TAB_GROUPS = 2;
    public static final int TAB_SETTINGS = 3;

    FrameLayout frameChildContent;
    LinearLayout linBottomView;
    LinearLayout linRecent;
    LinearLayout linBuddies;
    LinearLayout linGroups;
    LinearLayout linSettings;
    ImageView imgRecent;
    public ImageView imgBuddies;
    ImageView imgGroups;
    ImageView imgSettings;
    AnyTextView txtRecent;
    AnyTextView txtBuddies;
    AnyTextView txtGroups;
    AnyTextView txtSettings;
    public AnyTextView txtUnReadCountRecent;
    AnyTextView txtInvitationsCount;
    AnyTextView txtGroupInvitationsCount;

    /** Reconnects a dropped chat socket (HEART_BEAT every few seconds) while the app runs. */
    private static ChatConnectionWatchDog watchDog;

    private AbstractChatPOpsImpl presenter;
    private MemberManager memberManager;
    /**
     * Last counts handed over by the presenter, read through the getters below; both stay 0 until
     * the first invitations answer arrives.
     */
    private int buddiesInvitationsCount;
    private int groupsInvitationsCount;
    /**
     * -1 means no tab chosen yet, so connect opens TAB_RECENT; once a tab has been shown, a later
     * connect on the same instance reopens that tab instead.
     */
    private int selectedTab = -1;

    public static BaseFragment newInstance() {
        return new ChatAbstractFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment; both server requests, in getArgumentsData and connect, go
        // through it.
        memberManager = new MemberManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chat_abstract, container, false);
        frameChildContent = view.findViewById(R.id.frame_child_content);
        linBottomView = view.findViewById(R.id.linBottomView);
        linRecent = view.findViewById(R.id.linRecent);
        linBuddies = view.findViewById(R.id.linBuddies);
        linGroups = view.findViewById(R.id.linGroups);
        linSettings = view.findViewById(R.id.linSettings);
        imgRecent = view.findViewById(R.id.imgRecent);
        imgBuddies = view.findViewById(R.id.imgBuddies);
        imgGroups = view.findViewById(R.id.imgGroups);
        imgSettings = view.findViewById(R.id.imgSettings);
        txtRecent = view.findViewById(R.id.txtRecent);
        txtBuddies = view.findViewById(R.id.txtBuddies);
        txtGroups = view.findViewById(R.id.txtGroups);
        txtSettings = view.findViewById(R.id.txtSettings);
        txtUnReadCountRecent = view.findViewById(R.id.txtUnReadCountRecent);
        txtInvitationsCount = view.findViewById(R.id.txtInvitationsCount);
        txtGroupInvitationsCount = view.findViewById(R.id.txtGroupInvitationsCount);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before the requests go out, because the answers in
        // getArgumentsData and connect call straight into it.
        initPresenters();
        getArgumentsData();
    }

    @Override
    protected void setEventListeners() {
        // The buddies icon gets its own listener besides its row, and onClick treats both as the
        // buddies tab.
        linRecent.setOnClickListener(this);
        linBuddies.setOnClickListener(this);
        linGroups.setOnClickListener(this);
        linSettings.setOnClickListener(this);
        imgBuddies.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        // Theme errors are printed and dropped, so a failure here leaves the tab bar unthemed
        // without stopping the screen.
        try {
            themeManager.applySecondaryColor(linBottomView);
            ArrayList<Object> views = new ArrayList<>();
            views.add(txtRecent);
            views.add(txtBuddies);
            views.add(txtGroups);
            views.add(txtSettings);
            themeManager.applyGroupSecondaryFontColor(views);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the four tab rows and the buddies icon fall through and do nothing.
        int id = v.getId();
        if (id == R.id.linRecent) {
            presenter.manageBottomTab(TAB_RECENT);
        } else if (id == R.id.linBuddies || id == R.id.imgBuddies) {
            presenter.manageBottomTab(TAB_BUDDIES);
        } else if (id == R.id.linGroups) {
            presenter.manageBottomTab(TAB_GROUPS);
        } else if (id == R.id.linSettings) {
            presenter.manageBottomTab(TAB_SETTINGS);
        }
    }

    @Override
    public void initPresenters() {
        presenter = new AbstractChatPOpsImpl(getMainActivity(), this);
        // Paired with unRegisterBus in onDestroyView, so each created view registers once and
        // unregisters once.
        presenter.registerEventBus();
    }

    /**
     * The chat configurations first (the tabs read them from MainActivity), then the socket's
     * address; the member's id ends the address so the server knows whose socket it is.
     */
    @Override
    public void getArgumentsData() {
        // The loader stays up across both requests; connect hides it, or one of the failure
        // branches below does.
        showLoader();
        memberManager.getChatConfigurations(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // The answer can arrive after the fragment has left its activity, when touching
                // views or getMainActivity() would fail. It stops here and leaves the loader as it
                // is.
                if (!isAdded()) {
                    return;
                }
                // Any answer that is not a ChatConfigurations, such as an error answer, counts as
                // missing, and the server's message is shown when it has one.
                ChatConfigurations configurations = response.getResponse() instanceof ChatConfigurations
                        ? (ChatConfigurations) response.getResponse() : null;
                if (configurations == null) {
                    hideLoader();
                    disableBottomView();
                    showMessage(response.getResponseMessage() != null ? response.getResponseMessage() : "Chat is not available.");
                    return;
                }
                // Stored even when chat is off, so MainActivity always holds the latest
                // configurations that came back.
                getMainActivity().setChatConfigurations(configurations);
                if (!configurations.isChatAvailable()) {
                    hideLoader();
                    disableBottomView();
                    showMessage("Chat is not available.");
                    return;
                }
                connect();
            }
        });
    }

    private void connect() {
        memberManager.getWebSocketUrl(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // Same guard as in getArgumentsData, for an address that comes back after the
                // fragment was detached.
                if (!isAdded()) {
                    return;
                }
                hideLoader();
                if (response.getResponse() instanceof String) {
                    // The member id is appended with nothing in between: an address A and member
                    // 42 give A42.
                    presenter.manageConnection(response.getResponse() + String.valueOf(getMemberId()));
                    // The static field shares one watchdog across hub instances. It is replaced
                    // only when the activity changed, and the old one is stopped first so it does
                    // not run beside the new one.
                    if (watchDog == null || watchDog.getContext() != getMainActivity()) {
                        if (watchDog != null) {
                            watchDog.stopWatchDog();
                        }
                        watchDog = new ChatConnectionWatchDog(getMainActivity());
                    }
                    // Invitations and recent chats are asked for on every successful connect, so
                    // the badges refresh each time the hub is opened.
                    presenter.getInvitations();
                    presenter.getRecentChats();
                    // Restores the tab last shown on this instance, or the recent chats tab on
                    // first start.
                    presenter.manageBottomTab(selectedTab < 0 ? TAB_RECENT : selectedTab);
                } else {
                    // A non-String answer means no socket address, so the tab bar is hidden and
                    // nothing connects.
                    disableBottomView();
                    showMessage(response.getResponseMessage() != null ? response.getResponseMessage() : "Chat is not available.");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus calls into a view that is gone; the static watchdog is left running and
        // outlives the view.
        presenter.unRegisterBus();
        presenter.clearDownloadingList();
    }

    @Override
    public void showMarkedOption(int index) {
        // Remembered so that a later connect reopens this tab.
        selectedTab = index;
        imgRecent.setSelected(index == TAB_RECENT);
        imgBuddies.setSelected(index == TAB_BUDDIES);
        imgGroups.setSelected(index == TAB_GROUPS);
        imgSettings.setSelected(index == TAB_SETTINGS);
        switch (index) {
            case TAB_BUDDIES:
                showBuddies(BuddiesFragment.newInstance());
                break;
            case TAB_GROUPS:
                showGroups(GroupsFragment.newInstance());
                break;
            case TAB_SETTINGS:
                showSettings(ChatSettingsFragment.newInstance(true));
                break;
            default:
                showRecentChats(RecentChatsFragment.newInstance());
                break;
        }
    }

    private void showChild(BaseFragment fragment) {
        // replace drops the current child, so only one tab fragment lives in the frame.
        // commitAllowingStateLoss lets a tab switch started by a late server answer go through
        // after state was saved, but such a switch is not restored afterwards.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_child_content, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void showRecentChats(BaseFragment recentChatFragment) {
        showChild(recentChatFragment);
    }

    @Override
    public void showBuddies(BaseFragment buddiesFragment) {
        showChild(buddiesFragment);
    }

    @Override
    public void showGroups(BaseFragment groupsFragment) {
        showChild(groupsFragment);
    }

    @Override
    public void showSettings(BaseFragment settingsFragment) {
        showChild(settingsFragment);
    }

    @Override
    public void disableBuddies() {
        // Hides only this tab's row; the other tabs stay usable.
        linBuddies.setVisibility(View.GONE);
    }

    @Override
    public void disableRecentChats() {
        linRecent.setVisibility(View.GONE);
    }

    @Override
    public void disableSettings() {
        linSettings.setVisibility(View.GONE);
    }

    @Override
    public void disableGroups() {
        linGroups.setVisibility(View.GONE);
    }

    @Override
    public void disableBottomView() {
        // Hides the whole tab bar; the start-up code here does this when chat is off or no socket
        // address came back.
        linBottomView.setVisibility(View.GONE);
    }

    @Override
    public void showRecentCountImage(int unReadMessageCount) {
        showCount(txtUnReadCountRecent, unReadMessageCount);
    }

    @Override
    public void showInvitationsCount(int buddiesInvitationsCount) {
        // Stored before drawing so getBuddiesInvitationsCount always matches the badge.
        this.buddiesInvitationsCount = buddiesInvitationsCount;
        showCount(txtInvitationsCount, buddiesInvitationsCount);
    }

    @Override
    public void showGroupInvitationsCount(int count) {
        this.groupsInvitationsCount = count;
        showCount(txtGroupInvitationsCount, count);
    }

    private void showCount(AnyTextView badge, int count) {
        // Zero or a negative count hides the badge without clearing its text: 3 shows "3", while 0
        // or -1 hides it.
        if (count > 0) {
            badge.setText(Integer.toString(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    public int getBuddiesInvitationsCount() {
        return buddiesInvitationsCount;
    }

    public int getGroupsInvitationsCount() {
        return groupsInvitationsCount;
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
    public void showMessage(String msg) {
        // Every message from this screen and its presenter ends up in the base fragment's info
        // dialog.
        showInfoDialog(msg);
    }
}
