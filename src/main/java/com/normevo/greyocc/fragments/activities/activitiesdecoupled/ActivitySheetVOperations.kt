/*
 * Declares sheet calls to show, hide or reset member-rule output: message text, a minimum TTime
 * with an allowed flag, and a message section.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled

import com.normevo.greyocc.model.TTime

interface ActivitySheetVOperations {
    fun hideMemberRule()
    fun resetMemberRule()
    fun hideMessageSection()
    fun showMessageSection()
    fun showMemberRuleMessage(message: String)
    fun showMemberRuleTime(minTime : TTime, isAllowed : Boolean)
    fun showActivitiesMemberRule()
}
