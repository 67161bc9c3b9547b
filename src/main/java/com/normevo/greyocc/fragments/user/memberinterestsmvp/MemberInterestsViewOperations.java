/*
 * Callbacks the interests presenter drives: loading and reset of the whole list, plus one call per
 * widget kind that it chooses for each attribute.
 */
package com.normevo.greyocc.fragments.user.memberinterestsmvp;

import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;
import com.normevo.greyocc.model.member.memberinterests.Interest;
import com.normevo.greyocc.model.member.memberinterests.InterestAttribute;

import java.util.ArrayList;

public interface MemberInterestsViewOperations extends BaseViewOperations {

    void loadInterests(ArrayList<Interest> interests);

    void resetInterests();

    void showPickerInterest(Interest interest, InterestAttribute attribute);

    void showDateInterest(Interest interest, InterestAttribute attribute);

    /**
     * The presenter passes the attribute data type code (3, 4 or 5) as interestValueType.
     */
    void showSingleText(Interest interest, InterestAttribute attribute, int interestValueType);

    void showRadioButtonInterest(Interest interest, InterestAttribute attribute);

    void showMemberInterest(Interest interest);

    void showTextTypeInterest(Interest interest);

    void showInterestName(Interest interest);
}
