/*
 * View contract for the member profile screen, split into five sections: profile, dependants,
 * education, committees and addresses. Each section has the same five calls: manage, show with a
 * showIcon flag, hide, select and unSelect.
 */
package com.normevo.greyocc.fragments.user.profile

import com.normevo.greyocc.fragments.abstracts.BaseViewOperations
import com.normevo.greyocc.model.MemberProfileProperties

interface ProfileBaseViewOperations : BaseViewOperations {


    /**
     * Takes the same Int tab type as the presenter's handleTabClick.
     */
    fun showTabClick(type: Int)

    fun showTabDescription()

    fun hideTabDescription()

    /**
     * Receives the MemberProfileProperties type that the presenter's manageProperties also takes.
     */
    fun loadMemberProperties(properties: MemberProfileProperties)
    /*
    * profile*/

    fun manageProfile()

    fun showProfile(showIcon: Boolean)

    fun hideProfile()

    fun selectProfile()

    fun unSelectProfile()

    /**
     * These two calls sit with the profile section but name no section.
     */
    fun hideAllViews()

    fun showMainView()

    /*
    * dependants*/

    fun manageDependants()

    fun showDependants(showIcon: Boolean)

    fun hideDependants()

    fun selectDependants()

    fun unSelectDependants()

    /*
    * education*/


    fun manageEducation()

    fun showEducation(showIcon: Boolean)

    fun hideEducation()

    fun selectEduction()

    fun unSelectEducation()

    /*
    *committees*/

    fun manageCommittee()

    fun showCommittees(showIcon: Boolean)

    fun hideCommittees()

    fun selectCommittee()

    fun unSelectCommittee()

    /*
    *addresses*/

    fun manageAddresses()
    fun showAddresses(showIcon: Boolean)

    fun hideAddresses()

    fun selectAddresses()

    fun unSelectAddresses()

}
