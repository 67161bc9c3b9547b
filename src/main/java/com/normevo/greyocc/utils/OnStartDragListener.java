/*
 * Callback that is given the RecyclerView view holder whose drag should start.
 */
package com.normevo.greyocc.utils;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
