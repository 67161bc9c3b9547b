/*
 * View contract for a tabbed chat screen. The presenter passes in the fragment for the recent
 * chats, buddies, groups or settings tab, disables tabs or the bottom bar, marks the selected tab
 * by index, and updates the unread-message and invitation badge counts.
 */
package com.normevo.greyocc.fragments.buddy.abstractchat;

import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;

public interface AbstractChatControlVOperations extends BaseViewOperations {


    void showRecentChats(BaseFragment recentChatFragment);

    void showBuddies(BaseFragment buddiesFragment);

    void showGroups(BaseFragment groupsFragment);

    void disableBuddies();

    void disableRecentChats();

    void disableSettings();

    void showSettings(BaseFragment settingsFragment);

    void showMarkedOption(int index);

    void showRecentCountImage(int unReadMessageCount);

    void disableGroups();

    void disableBottomView();

    void showInvitationsCount(int buddiesInvitationsCount);

    void showGroupInvitationsCount(int i);
}
