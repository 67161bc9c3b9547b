/*
 * The fragment calls these to fetch a member's interests, pass a loaded non-empty list back for
 * display, flag an interest after an edit, and submit the edited set when the top-bar tick is
 * tapped.
 */
package com.normevo.greyocc.fragments.user.memberinterestsmvp;

import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations;
import com.normevo.greyocc.model.member.memberinterests.Interest;
import com.normevo.greyocc.model.member.memberinterests.InterestGroup;

import java.util.ArrayList;

/* Operations the member interests view invokes on its presenter */
public interface MemberInterestPresenterOperations extends BasePresenterOperations  {
    void getMemberInterests(int memberId);
    void updateMemberInterest(InterestGroup interests);
    void manageMemberInterests(ArrayList<Interest> interests);
    void markInterestAsUsed(Interest interest);
}
