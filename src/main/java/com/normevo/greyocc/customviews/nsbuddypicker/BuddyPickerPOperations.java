/*
 * Presenter contract for the buddy picker: loading buddies for a module and handling a buddy being
 * selected or unselected.
 */
package com.normevo.greyocc.customviews.nsbuddypicker;

public interface BuddyPickerPOperations {
    void getBuddies(int moduleId);
    void manageBuddySelected(Object object);
    void manageBuddyUnSelected(Object object);

}
