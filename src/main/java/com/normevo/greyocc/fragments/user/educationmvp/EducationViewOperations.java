/*
 * View contract for showing education entries. It reuses the committee package's loader hooks, and
 * the presenter passes fetched school affiliations to showEducations.
 */
package com.normevo.greyocc.fragments.user.educationmvp;

import com.normevo.greyocc.dao.member.model.SchoolAffiliation;
import com.normevo.greyocc.fragments.user.committeemvp.BaseViewOperations;

import java.util.ArrayList;

public interface EducationViewOperations extends BaseViewOperations {
    void showEducations(ArrayList<SchoolAffiliation> schoolAffiliations);
}
