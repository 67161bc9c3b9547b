/*
 * View contract for the buddy picker, which adds to the base view operations one callback that
 * receives the loaded buddy list.
 */
package com.normevo.greyocc.customviews.nsbuddypicker;

import com.normevo.greyocc.dao.buddy.Buddy;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

public interface BuddyPickerVOperations extends BaseViewOperations {
    void showBuddies(ArrayList<Buddy> buddies);
}
