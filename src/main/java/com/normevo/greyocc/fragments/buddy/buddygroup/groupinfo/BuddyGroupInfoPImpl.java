/*
 * Presenter for a buddy group's info screen that reads a BuddyGroup and pushes display values to
 * the view interface given at construction: the participant list, a participant count label, the
 * exit label and a text naming the creation date and, when it applies, the creator. It keeps no
 * state beyond the context and the view, and neither method calls the view when the group is null.
 */
package com.normevo.greyocc.fragments.buddy.buddygroup.groupinfo;

import android.content.Context;

import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.buddy.BuddyGroup;
import com.normevo.greyocc.fragments.buddy.buddygroup.BuddyGroupInfoPOperations;
import com.normevo.greyocc.fragments.buddy.buddygroup.BuddyGroupInfoVOperations;

public class BuddyGroupInfoPImpl implements BuddyGroupInfoPOperations 
{
	Context context;
	private final BuddyGroupInfoVOperations viewOperations;
	public BuddyGroupInfoPImpl(Context context, BuddyGroupInfoVOperations viewOperations) {
		super();
		this.context=context;
		this.viewOperations=viewOperations;
	}

	@Override
	public void getParticipants(int memberId, BuddyGroup buddyGroup) {
		// The view gets the list only when both the group and its participant list exist;
		// otherwise the call does nothing.
		if(buddyGroup!=null&&buddyGroup.getParticipants()!=null)
		{
			viewOperations.showParticipants(buddyGroup.getParticipants());
		}
		
	}

	@Override
	public void getGroupInfo(BuddyGroup buddyGroup) {
		if(buddyGroup!=null)
		{	
			if(buddyGroup.getParticipants()!=null&&!buddyGroup.getParticipants().isEmpty())
			{
				// For three participants the label becomes "3 Participants"; a null or empty list
				// falls to the branch below.
				viewOperations.showGroupCount(buddyGroup.getParticipants().size()+" Participants");
			}
			else
			{
				viewOperations.showGroupCount(" No Participant");
			}
			// The exit label is shown for every non-null group, whoever created it.
			viewOperations.showExitLabel(true);
			// getCreatedDate is joined as its string form, so its format decides what the user
			// sees.
			String s="Created on "+buddyGroup.getCreatedDate();
			// The "<br/>" is markup, so the view is expected to render this text as HTML; the
			// creator line shows only for a group the signed-in member created.
			viewOperations.showGroupInfo((buddyGroup.getCreatorId()==Configuration.getInstance().getMember().getMemberId()?"Group Created By You<br/>":"")+s);
			
		}
	}

}
