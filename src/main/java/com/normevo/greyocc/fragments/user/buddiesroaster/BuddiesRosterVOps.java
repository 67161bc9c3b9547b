/*
 * Callbacks the roster presenter drives: redraw one buddy after its relationship changes, show or
 * hide the buddy tags, and run the search again.
 */
package com.normevo.greyocc.fragments.user.buddiesroaster;

import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;
import com.normevo.greyocc.model.chat.BuddyTags;

import java.util.ArrayList;

public interface BuddiesRosterVOps extends BaseViewOperations {

	void updateBuddy(MemberBuddy memberBuddy);

	public void showTags(ArrayList<BuddyTags> buddyTags);

	void search();

	void hideTags();
}
