/*
 * Declares one request: checking an ActivityAreaView against a member rule.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled

import com.normevo.greyocc.dao.activities.ActivityAreaView

interface ActivitySheetPOperations {
    fun checkActivityMemberRule(areaView: ActivityAreaView)
}
