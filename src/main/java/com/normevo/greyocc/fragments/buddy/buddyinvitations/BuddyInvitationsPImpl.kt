/*
 * Fills an invitations screen from entries made in place: getAllInvitations shows loaders, builds
 * the list, hands it to the BuddyInvitationsVOperations and only then hides loaders.
 */
package com.normevo.greyocc.fragments.buddy.buddyinvitations

import android.content.Context

import com.normevo.greyocc.dao.buddy.Buddy
import com.normevo.greyocc.dao.buddy.Invitation
import com.normevo.greyocc.utils.Utilities

import java.util.Date

class BuddyInvitationsPImpl(
    val context: Context,
    val viewOperations: BuddyInvitationsVOperations
) : BuddyInvitationsPOperations {
    override fun getAllInvitations(memberId: Int) {
        viewOperations.showLoaders()
        val allInvitations = arrayListOf<Invitation>()
        // Inclusive range: 10 invitations, buddy ids 1 to 10, each with a null image argument and
        // the same message.
        for(i in 1..10){
            allInvitations.add(Invitation(
                Buddy(i,"name $i",null,false),
                Utilities.getFormattedDate(Date(),"MM/dd/yyyy hh:mm a"),
                "Add me in your friends",
                1)
            )
        }

            viewOperations.showAllInvitations(allInvitations)
            viewOperations.hideLoaders()
        }
    override fun acceptInvitation(memberId: Int, buddy: Buddy) {
        TODO("not implemented")
    }

    override fun rejectInvitation(memberId: Int, buddy: Buddy) {
        TODO("not implemented")
    }
}
