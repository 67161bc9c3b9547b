/*
 * Presenter contract for the buddy roster screen: invite, cancel, accept or reject buddy requests
 * for one MemberBuddy, dispatch by relationship state, and load buddy tags.
 */
package com.normevo.greyocc.fragments.user.buddiesroaster;

import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.fragments.abstracts.BasePresenterChatOperations;

public interface BuddiesRosterPOps extends BasePresenterChatOperations {

	void addBuddy(MemberBuddy memberBuddy,int moduleId,int typeId);

	void cancelBuddyRequest( MemberBuddy memberBuddy);

	void acceptRequest( MemberBuddy memberBuddy);

	void rejectRequest( MemberBuddy memberBuddy);

	void manageBuddy( MemberBuddy memberBuddy,int moduleId,int typeId);

	void getBuddyTags();
}
