/*
 * Contract for a view holder to react when its item is selected and when that selection is
 * cleared.
 */
package com.normevo.greyocc.utils;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
