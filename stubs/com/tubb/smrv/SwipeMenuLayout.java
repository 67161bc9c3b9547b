// Stand-in for the SwipeMenuRecyclerView library's SwipeMenuLayout: a row whose first child is its content and whose other children are the menu a swipe would reveal.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Without a finger to swipe with, a row whose swipe is enabled shows its menu beside the content;
 * one whose swipe is disabled shows the content alone.
 */
public class SwipeMenuLayout extends LinearLayout {

    private boolean swipeEnable = true;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(swipeEnable ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }
}
