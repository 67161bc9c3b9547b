/*
 * Presenter operations for the recent-chats screen beyond the shared chat operations: loading,
 * managing and searching recent chats, cancel and picker handling for one chat, renaming a group
 * and unregistering from the event bus.
 */
package com.normevo.greyocc.fragments.buddy.recentchats;

import com.normevo.greyocc.fragments.abstracts.BasePresenterChatOperations;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.RecentMessage;

public interface RecentChatPOps extends BasePresenterChatOperations {

    void getRecentChats();

    void manageRecentChats();

    void cancel(RecentMessage recentMessage);

    void managePicker(RecentMessage recentMessage);

    void search(String query);

    void changeGroupName(GroupResponse groupResponse, String name, String digest);

    void unRegisterEventBus();
}
