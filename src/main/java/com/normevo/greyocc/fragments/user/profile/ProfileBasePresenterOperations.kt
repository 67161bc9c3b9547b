/*
 * Presenter contract for the profile tabs, keyed by an Int tab type, with separate property
 * fetches for a member and for a roster member.
 */
package com.normevo.greyocc.fragments.user.profile

import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations
import com.normevo.greyocc.model.MemberProfileProperties

interface ProfileBasePresenterOperations : BasePresenterOperations {

    fun handleTabClick(type: Int)
    fun getMemberProfileProperties(memberId: Int)
    fun getMemberProfilePropertiesRoster(memberId: Int)
    fun manageProperties(properties: MemberProfileProperties)
}
