/*
 * Presenter contract for the chat container: selects bottom tabs by index, loads recent chats and
 * invitations, manages the connection to a given base URL, and registers and unregisters the event
 * bus.
 */
package com.normevo.greyocc.fragments.buddy.abstractchat;

import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations;

public interface AbstractPChatOperations extends BasePresenterOperations {


    void manageBottomTab(int index);

    void handleTopBuddiesClick();

    void getRecentChats();

    void manageConnection(String wsBaseUrl);

    void registerEventBus();

    void unRegisterBus();

    void getInvitations();

    void clearDownloadingList();
}
