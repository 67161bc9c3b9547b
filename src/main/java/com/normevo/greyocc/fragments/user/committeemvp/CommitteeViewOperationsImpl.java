/*
 * A presenter that fetches a member's committees through MemberManager and hands them to a
 * CommitteeViewOperations view. loadCommittees shows the loader and requests the data with a
 * callback. When the callback fires, it hides the loader and forwards the list only if the
 * response is valid.
 */
package com.normevo.greyocc.fragments.user.committeemvp;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.Committee;

import java.util.ArrayList;

public class CommitteeViewOperationsImpl implements CommitteePresenterOperations{
    CommitteeViewOperations committeeViewOperations;
    MemberManager memberManager;
    public CommitteeViewOperationsImpl(CommitteeViewOperations committeeFragment,MemberManager memberManager){
        this.committeeViewOperations = committeeFragment;
        this.memberManager = memberManager;
    }
    @Override
    public void loadCommittees(int memberId) {
        committeeViewOperations.showLoader();
        memberManager.getMemberCommittees(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response data) {
                // The loader is hidden before the validity check, so it is dismissed even when the
                // response is invalid and nothing is shown.
                committeeViewOperations.hideLoader();
                if(data.isValid()){
                    // The cast assumes the payload is an ArrayList of Committee; a payload of
                    // another type fails here.
                    committeeViewOperations.showCommittees((ArrayList<Committee>) data.getResponse());
                }
            }
        });
    }

    @Override
    public void updateCommittees(int memberId) {
        committeeViewOperations.showLoader();
    }
}
