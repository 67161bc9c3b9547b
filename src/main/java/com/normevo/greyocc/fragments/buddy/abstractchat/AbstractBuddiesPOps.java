/*
 * Presenter contract for the buddy and group lists. It covers actions on a single RecentMessage
 * (unfriend, delete, leave, mute, block and unblock, contact info), loading buddies and groups,
 * saving received lists of recent chats, groups and buddies, and unregistering from the event bus.
 */
package com.normevo.greyocc.fragments.buddy.abstractchat;

import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.RecentMessage;

import java.util.ArrayList;

public interface AbstractBuddiesPOps extends BasePresenterOperations {

    void unFriend(RecentMessage recentMessage);

    void getBuddies();

    void getGroups();

    void deleteGroup(RecentMessage recentMessage);

    void leaveGroup(RecentMessage recentMessage);

    void deleteChat(RecentMessage recentMessage);

    void mute(RecentMessage recentMessage);

    void block(RecentMessage recentMessage);

    void unBlock(RecentMessage recentMessage);

    void getContactInfo(RecentMessage recentMessage);

    void unRegisterBus();

    void saveRecentChats(ArrayList<RecentMessage> receivedRecentChats);

    void saveGroups(ArrayList<GroupResponse> receivedGroups);

    void saveBuddies(ArrayList<BuddyResponse> receivedBuddiesAll);
}
