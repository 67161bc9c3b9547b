/*
 * Declares member-profile requests and extends BasePresenterOperations. Every method returns Unit,
 * so loaded profiles, lookup lists and update outcomes cannot come back as return values.
 */
package com.normevo.greyocc.fragments.user.profile.memberprofile

import com.normevo.greyocc.coredata.Member
import com.normevo.greyocc.coredata.MemberDetails
import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations
import com.normevo.greyocc.model.Employer
import com.normevo.greyocc.model.MemberProfileProperties
import com.normevo.greyocc.model.Occupation

interface ProfilePOperations : BasePresenterOperations {

    fun getMemberInfo(memberId: Int)

    fun getEditProfile(
        member: MemberDetails,
        memberProfileProperties: MemberProfileProperties,
    )

    fun updateMemberProfile(member: Member)
    fun getMaritalStatus()
    fun addNewOccupation(occupation: Occupation)
    fun addNewEmployer(employer: Employer)
    fun getEmployers(memberId: Int)
    fun getOccupations()
    fun getGenders()
    fun getPrefixes()
    fun getSuffixes()
    fun getSupportedResources(memberId: Int)
    /**
     * This overloads getMemberInfo(Int). It takes details and properties that are already held,
     * the same pair that getEditProfile takes.
     */
    fun getMemberInfo(
        member: MemberDetails,
        memberProfileProperties: MemberProfileProperties,
    )
}
