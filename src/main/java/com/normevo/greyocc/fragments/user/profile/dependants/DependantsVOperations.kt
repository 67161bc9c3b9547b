/*
 * Declares callbacks that receive a list of dependant members, hide the dependants, or remove a
 * single member, and extends BaseViewOperations.
 */
package com.normevo.greyocc.fragments.user.profile.dependants

import com.normevo.greyocc.coredata.Member
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations

import java.util.ArrayList

interface DependantsVOperations : BaseViewOperations {
    fun showDependants(members: ArrayList<Member>)

    fun hideDependants()

    fun removeMember(member: Member)

}
