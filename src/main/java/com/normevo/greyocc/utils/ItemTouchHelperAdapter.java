/*
 * Contract for an adapter to remove the item at a position and to move an item between two
 * positions.
 */
package com.normevo.greyocc.utils;

public interface ItemTouchHelperAdapter {

    void onItemDismiss(int position);

    boolean onItemMove(int fromPosition, int toPosition);
}
