/*
 * Declares callbacks for buddy selection changes and loader visibility.
 */
package com.normevo.greyocc.customviews.nsbuddypicker

interface CallBackBuddyPicker {
    fun onBuddySelected(any: Any)
    fun onBuddyUnselected(any: Any)
    fun showLoader()
    fun hideLoader()
}
