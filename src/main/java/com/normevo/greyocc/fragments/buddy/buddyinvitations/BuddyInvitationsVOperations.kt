/*
 * Declares what an invitations screen accepts: the full invitation list, feedNotFound, and
 * removing one entry by its Buddy.
 */
package com.normevo.greyocc.fragments.buddy.buddyinvitations

import com.normevo.greyocc.dao.buddy.Buddy
import com.normevo.greyocc.dao.buddy.Invitation
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations

interface BuddyInvitationsVOperations : BaseViewOperations {
    fun showAllInvitations(allInvitations: MutableList<Invitation>)
    fun feedNotFound()
    fun removeInvitation(buddy: Buddy)
}
