/*
 * Entry point for buddy features: listing a member's buddies and groups, creating a group, and
 * fetching or unsharing events tied to a Socializable reference. Each call is passed unchanged to
 * the BuddyNetworkOperations fetched from Operations at construction. Results come back through
 * the caller's callback.
 */
package com.normevo.greyocc.dao.buddy;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;

public class BuddyManager {
	private final Context context;
	private final BuddyNetworkOperations buddyOperations;

	
	public BuddyManager(Context context) {
		this.context=context;
		// Looked up once and reused for all four calls on this manager.
		buddyOperations = Operations.getBuddyNetworkOperations();	
	}
	
	public void getBuddyAndGroups(int memberId,OnFetchData callBack){
		buddyOperations.getBuddyAndGroups(memberId,callBack);
	}
	
	public void createBuddyGroup(BuddyGroup buddyGroup,OnFetchData callBack){
		buddyOperations.createBuddyGroup(buddyGroup,callBack);
	}
	
	
	public void getEventShareable(Socializable buddyGroup,OnFetchData callBack){
		buddyOperations.getShareAbleEvents(buddyGroup, callBack);
	}
	
	public void markUnShared(Socializable buddyGroup,OnFetchData callBack){
		buddyOperations.makeUnShareable(buddyGroup, callBack);
	}
	
}
