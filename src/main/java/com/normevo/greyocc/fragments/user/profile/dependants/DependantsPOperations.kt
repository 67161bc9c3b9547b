/*
 * Declares two requests on dependants; both return Unit, so no result comes back directly.
 */
package com.normevo.greyocc.fragments.user.profile.dependants

import com.normevo.greyocc.coredata.Member

interface DependantsPOperations {

    fun getMemberDependants(memberId: Int, fromRoster: Boolean)

    fun deleteDependant(member: Member)

}
