/*
 * Declares invitation requests for a member: loading all invitations, and accepting or rejecting
 * one Buddy's invitation.
 */
package com.normevo.greyocc.fragments.buddy.buddyinvitations

import com.normevo.greyocc.dao.buddy.Buddy
import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations

interface BuddyInvitationsPOperations : BasePresenterOperations {
    fun getAllInvitations(memberId: Int)
    fun acceptInvitation(memberId: Int, buddy: Buddy)
    fun rejectInvitation(memberId: Int, buddy: Buddy)
}
