/*
 * A presenter that fetches a member's educations through MemberManager and hands them to an
 * EducationViewOperations view. loadEducations shows the loader and requests the data with a
 * callback. When the callback fires, it hides the loader and forwards the list only for a valid
 * response.
 */
package com.normevo.greyocc.fragments.user.educationmvp;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.SchoolAffiliation;

import java.util.ArrayList;

public class EducationViewOperationsImpl implements EducationPresenterOperations {
    EducationViewOperations committeeViewOperations;
    MemberManager memberManager;
    public EducationViewOperationsImpl(EducationViewOperations committeeFragment, MemberManager memberManager){
        this.committeeViewOperations = committeeFragment;
        this.memberManager = memberManager;
    }
    @Override
    public void loadEducations(int memberId) {
        committeeViewOperations.showLoader();
        memberManager.getMemberEducations(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response data) {
                // The loader is hidden before the validity check, so it is dismissed even when the
                // response is invalid and nothing is displayed.
                committeeViewOperations.hideLoader();
                if(data.isValid()){
                    // The cast assumes the payload is an ArrayList of SchoolAffiliation; a payload
                    // of any other type fails at this point.
                    committeeViewOperations.showEducations((ArrayList<SchoolAffiliation>) data.getResponse());
                }
            }
        });
    }

    @Override
    public void updateEducations(int memberId) {
        committeeViewOperations.showLoader();
    }
}
