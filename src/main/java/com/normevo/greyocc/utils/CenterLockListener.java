/*
 * Acts only when a scroll settles to idle. It scans the children laid out on screen, picks the one
 * whose horizontal midpoint is nearest centerLock, and smooth-scrolls by the remaining offset.
 * That scroll settles to idle again, and the second pass finds a distance of 0 and stops.
 */
package com.normevo.greyocc.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scroll listener for a horizontal list: when scrolling stops, the row nearest the centre line (x
 * position centerLock in the list) is scrolled onto it.
 */
public class CenterLockListener extends RecyclerView.OnScrollListener {

    private final int centerLock;
    private final Activity activity;
    private final int itemCount;

    public CenterLockListener(int centerLock, Activity activity, int itemCount) {
        this.centerLock = centerLock;
        this.activity = activity;
        this.itemCount = itemCount;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Ignoring the dragging and settling states keeps the snap from fighting a drag or fling
        // in progress. An empty list, or one with no attached children, has nothing to snap.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || itemCount < 1 || recyclerView.getChildCount() == 0) {
            return;
        }
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int childCenter = (child.getLeft() + child.getRight()) / 2;
            int distance = Math.abs(childCenter - centerLock);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        // A child spanning 100 to 300 has midpoint 200; with centerLock 240 the list scrolls by
        // -40. A distance of 0 means the child is already centred, so no scroll starts.
        if (nearest != null && nearestDistance > 0) {
            recyclerView.smoothScrollBy((nearest.getLeft() + nearest.getRight()) / 2 - centerLock, 0);
        }
    }
}
