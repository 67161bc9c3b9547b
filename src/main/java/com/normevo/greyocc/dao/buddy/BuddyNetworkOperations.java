/*
 * Network contract for buddy features. Each method returns nothing and reports its result through
 * the given callback.
 */
package com.normevo.greyocc.dao.buddy;

import com.normevo.greyocc.callbacks.OnFetchData;

public interface BuddyNetworkOperations {
	void getBuddyAndGroups(int memberId, OnFetchData callBack);
	void createBuddyGroup(BuddyGroup buddyGroup,OnFetchData callBack);
	void getShareAbleEvents(Socializable buddyGroup,OnFetchData callBack);
	void makeUnShareable(Socializable buddyGroup,OnFetchData callBack);
}
