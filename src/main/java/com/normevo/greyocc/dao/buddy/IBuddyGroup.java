/*
 * Anything that can produce a BuddyGroupsInfo view of itself.
 */
package com.normevo.greyocc.dao.buddy;

public interface IBuddyGroup {
	public abstract BuddyGroupsInfo convertToDisplayable();
}
