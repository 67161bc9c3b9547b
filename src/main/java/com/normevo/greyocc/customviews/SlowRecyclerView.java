/*
 * Overrides only fling, scaling both velocities before RecyclerView handles them, so dragging
 * keeps its normal speed.
 */
package com.normevo.greyocc.customviews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that flings at a fraction of the gesture's speed, so a swipe moves only a few
 * items.
 */
public class SlowRecyclerView extends RecyclerView {

    /**
     * Share of the fling velocity that is kept; 0.5 halves the fling.
     */
    private static final double FLING_SCALE = 0.5;

    public SlowRecyclerView(Context context) {
        super(context);
    }

    public SlowRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlowRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The cast truncates toward zero: 2001 becomes 1000 and -3 becomes -1. A scaled speed
        // below RecyclerView's minimum fling velocity gives no fling, and the call returns false.
        return super.fling((int) (velocityX * FLING_SCALE), (int) (velocityY * FLING_SCALE));
    }
}
