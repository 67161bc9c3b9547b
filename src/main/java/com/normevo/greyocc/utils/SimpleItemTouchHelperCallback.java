/*
 * Sets up an ItemTouchHelper for reordering rows by dragging them vertically: a long press starts
 * a drag, and swiping is off. Each step of a drag asks the adapter to move the item between two
 * positions. A row that implements ItemTouchHelperViewHolder is told when it is picked up and when
 * it is dropped. After every drag the listener gets the holder.
 */
package com.normevo.greyocc.utils;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.normevo.greyocc.callbacks.onDragStopped;

/**
 * Lets rows be dragged up and down after a long press. Moves go to the adapter; when a drag ends
 * the row is cleared and the listener gets the dragged row's holder.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter adapter;
    private final onDragStopped dragStoppedListener;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter, onDragStopped dragStoppedListener) {
        this.adapter = adapter;
        this.dragStoppedListener = dragStoppedListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The drag flags allow only up and down; the swipe flags are 0, matching
        // isItemViewSwipeEnabled.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Rows of different view types never trade places; returning false leaves the dragged row
        // where it is for this step.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The adapter's answer decides whether ItemTouchHelper counts the move as made and keeps
        // dragging from the new position.
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state also comes with a null holder when a drag ends, so only active states
        // mark the row as selected.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The super call restores the row's default drawing before the holder clears its own look.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
        // Called after every drag, even one that moved nothing, so the listener should not assume
        // the order changed.
        if (dragStoppedListener != null) {
            dragStoppedListener.onDragStopped(viewHolder);
        }
    }
}
