/*
 * Declares callbacks that display a member's details and fill lookup lists for employers,
 * occupations, marital status, name parts and genders. They also switch profile editing and view
 * visibility on or off. It extends BaseViewOperations.
 */
package com.normevo.greyocc.fragments.user.profile.memberprofile

import com.normevo.greyocc.coredata.MemberDetails
import com.normevo.greyocc.dao.lookup.MaritalStatus
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations
import com.normevo.greyocc.model.Employer
import com.normevo.greyocc.model.MemberPart
import com.normevo.greyocc.model.MemberProfileProperties
import com.normevo.greyocc.model.Occupation

import java.util.ArrayList

interface ProfileVOperations : BaseViewOperations {
    fun showMember(
        member: MemberDetails, memberProfileProperties: MemberProfileProperties,
    )

    fun updateMember(response: MemberDetails)
    fun loadEmployers(employer: ArrayList<Employer>)
    fun loadOccupations(occupations: ArrayList<Occupation>)
    fun loadMaritalStatus(maritalStatus: ArrayList<MaritalStatus>)
    /**
     * Prefixes, suffixes and genders all use the same MemberPart type.
     */
    fun loadPrefixes(prefixes: ArrayList<MemberPart>)
    fun loadSuffixes(suffixes: ArrayList<MemberPart>)
    fun loadGenders(genders: ArrayList<MemberPart>)
    /**
     * Like showNewOccupationAdded, this takes a whole list rather than the single added item.
     */
    fun showNewEmployerAdded(employers: ArrayList<Employer>)
    fun showNewOccupationAdded(occupations: ArrayList<Occupation>)
    fun enableEditProfile()
    fun disableEditProfile()
    /**
     * It takes the same details-and-properties pair as showMember.
     */
    fun showEditProfile(
        member: MemberDetails,
        memberProfileProperties: MemberProfileProperties,
    )
    fun hideAllViews()
    fun showViews()

    fun loadResourcePicker(index: Int)
}
