/*
 * A vertical linear layout manager whose smooth scrolls use a scroller with a slower per-pixel
 * speed. Every smoothScrollToPosition call builds a fresh LinearSmoothScroller, points it at the
 * target position and starts it. Plain scrollToPosition and the layout itself are left to the base
 * class.
 */
package com.normevo.greyocc.viewbinders.recyclerviews;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * LinearLayoutManager whose smooth scrolls run slower than the default, so a programmatic scroll
 * to an item can be followed by eye.
 */
public class CustomLayoutManager extends LinearLayoutManager {

    /**
     * Milliseconds to scroll one inch; the default scroller uses 25.
     */
    private static final float MILLISECONDS_PER_INCH = 100f;

    public CustomLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The anonymous subclass only overrides the speed. Target choice and snapping stay as in
        // LinearSmoothScroller.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel. At a densityDpi of 400, 100/400 = 0.25 ms
                // per pixel, so a 1000 px scroll takes about 250 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // The target has to be set before startSmoothScroll, which runs the scroller toward it.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
