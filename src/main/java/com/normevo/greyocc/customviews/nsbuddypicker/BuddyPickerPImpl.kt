/*
 * Answers a buddy request with a list built in place: getBuddies brackets the work with
 * showLoaders and hideLoaders on the given BuddyPickerVOperations, then hands it the list.
 */
package com.normevo.greyocc.customviews.nsbuddypicker

import android.content.Context

import com.normevo.greyocc.dao.buddy.Buddy
import com.normevo.greyocc.model.image.ImageInfoNS

import java.util.ArrayList

class BuddyPickerPImpl(
    private val context: Context,
    private val viewOperations: BuddyPickerVOperations
) : BuddyPickerPOperations {
    override fun manageBuddySelected(any: Any) {

    }

    override fun manageBuddyUnSelected(any: Any) {

    }

    override fun getBuddies(memberId: Int) {
        viewOperations.showLoaders()
        val list = ArrayList<Buddy>()
        // The range is inclusive, giving 21 buddies with ids 0 through 20, named like "Buddy Name
        // :5".
        for (i in 0..20) {
            list.add(Buddy(i, "Buddy Name :$i", ImageInfoNS(), false))
        }
        viewOperations.hideLoaders()
        viewOperations.showBuddies(list)
    }


}
