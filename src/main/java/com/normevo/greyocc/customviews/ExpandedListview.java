/*
 * Replaces only the height spec in onMeasure and passes the width spec through, so the list's own
 * measuring adds up its rows' heights and reports the total as its height.
 */
package com.normevo.greyocc.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that measures to the full height of all its rows, so it can sit inside a scroll
 * view without a scroll of its own.
 */
public class ExpandedListview extends ListView {

    public ExpandedListview(Context context) {
        super(context);
    }

    public ExpandedListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandedListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size an AT_MOST spec can carry lets the list lay out every row.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 is 536870911, which fits below the two mode bits; the parent's height
        // limit is set aside, so the list grows as tall as its rows.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
