/*
 * Adds a fixed gap under every item of a RecyclerView by setting only the bottom offset that the
 * list asks for.
 */
package com.normevo.greyocc.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space in pixels below each row of a vertical list.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpaceHeight;

    public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
        this.verticalSpaceHeight = verticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position is never checked, so the last item gets the gap too.
        outRect.bottom = verticalSpaceHeight;
    }
}
