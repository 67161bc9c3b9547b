/*
 * View contract that adds committee display to the loader hooks; the presenter passes fetched
 * results to showCommittees.
 */
package com.normevo.greyocc.fragments.user.committeemvp;

import com.normevo.greyocc.dao.member.model.Committee;

import java.util.ArrayList;

public interface CommitteeViewOperations extends BaseViewOperations {
    void showCommittees(ArrayList<Committee> committees);
}
