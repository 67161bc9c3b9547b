/*
 * Declares the chat actions a presenter must offer, each taking the RecentMessage entry it acts
 * on: unfriending, blocking, muting, contact info, deleting chats, and leaving or deleting groups.
 */
package com.normevo.greyocc.fragments.abstracts;

import com.normevo.greyocc.model.chat.RecentMessage;

public interface BasePresenterChatOperations extends BasePresenterOperations
{
	void unFriend(RecentMessage recentMessage);
	void block(RecentMessage recentMessage);
	void unBlock(RecentMessage recentMessage);
	void mute(RecentMessage recentMessage);
	void getContactInfo(RecentMessage recentMessage);
	void deleteChat(RecentMessage recentMessage);
	void leaveGroup(RecentMessage recentMessage);
	void deleteGroup(RecentMessage recentMessage);
}
