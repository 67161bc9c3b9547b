/*
 * View callbacks for the recent-chats screen beyond the shared view operations: showing or hiding
 * the chat list, the search bar, and separate friend and group pickers for one chat, plus showing
 * typing from a socket response and a recent count as an integer.
 */
package com.normevo.greyocc.fragments.buddy.recentchats;

import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;
import com.normevo.greyocc.model.chat.RecentMessage;
import com.normevo.greyocc.model.chat.SocketResponse;

import java.util.ArrayList;

public interface RecentChatVOps extends BaseViewOperations {
    void initViews();
    void showRecentChats(ArrayList<RecentMessage> categories);
    void hideAllPickers();
    void showFriendPicker(RecentMessage recentMessage);
    void hideFriendPicker();
    void showGroupPicker(RecentMessage recentMessage);
    void hideGroupPicker();
    void hideRecentChats();
    void showSearchBar();
    void hideSearchBar();
    void showTyping(SocketResponse socketResponse);
    void showRecentCountImage(int count);

}
