/*
 * Shows a list of lottery time slots that the user can reorder by dragging and select or deselect
 * by tapping, keeping the selected items at the front of the list. All adapter state is static:
 * the item list, the LotteryTime it came from, the selected count and the pending drag positions.
 * This lets the static ItemViewHolder finish a drag in onItemClear, using the positions that
 * onItemMove recorded. The first getMandatoryNumberOfAlternateTimes() positions are always
 * selected and can't be tapped. New selections stop once the count reaches
 * getTotalNumberOfAlternateTimes().
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.LotteryTimeData;
import com.normevo.greyocc.utils.ItemTouchHelperAdapter;
import com.normevo.greyocc.utils.ItemTouchHelperViewHolder;
import com.normevo.greyocc.utils.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;

public class RecyclerDragAndDropAdapter extends RecyclerView.Adapter<RecyclerDragAndDropAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Shared with the static view holder; the constructor replaces it with the list returned by
     * the given LotteryTime.
     */
    public static ArrayList<LotteryTimeData> lotteryTimeData = new ArrayList<>();
    static LotteryTime lotteryTime;
    /**
     * Drag endpoints recorded by onItemMove and consumed by onItemClear; -1 means no move happened
     * during the current drag.
     */
    static int fromPosition = -1;
    static int toPosition = -1;
    /**
     * Lets the static view holder call notifyDataSetChanged on the most recently constructed
     * adapter.
     */
    static RecyclerDragAndDropAdapter selfRecyclerDragAndDropAdapter;
    /**
     * Number of selected items, which also marks where the selected block at the front of the list
     * ends.
     */
    private static int maxSelected;
    private OnStartDragListener mDragStartListener = null;
    private Context context;

    public RecyclerDragAndDropAdapter(Context context,
                                      OnStartDragListener dragStartListener, LotteryTime lt) {
        this.context = context;
        selfRecyclerDragAndDropAdapter = this;

        lotteryTime = lt;
        mDragStartListener = dragStartListener;
        lotteryTimeData = lotteryTime.getLotteryTimeDatas();
        // Seeds the selected count from the flags already stored, before any bind forces mandatory
        // items on.
        setMaxSelected(getMaximumSelection());
    }

    private int getMaximumSelection() {
        int number = 0;
        for (LotteryTimeData lotteryTimeData : getLotteryTime().getLotteryTimeDatas()) {
            if (lotteryTimeData.isSelected()) {
                number++;
            }
        }
        return number;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_drag_drop, parent, false);
        final ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // The text colour is applied on every bind because recycled holders may carry another
        // theme colour.
        BaseApplication.themeManager.applyCustomFontColor(holder.txtTime, "#000000");
        holder.txtTime.setText(lotteryTimeData.get(position).getTime());

        holder.txtTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing the time text starts a drag at once. Returning false lets the touch
                // carry on to the row's click handling.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                }

                return false;
            }
        });
        // Mandatory slots are forced selected in the data as well as shown checked. Other slots
        // only reflect their stored flag.
        if (position < getLotteryTime().getMandatoryNumberOfAlternateTimes()) {
            holder.imgConfirmed.setVisibility(View.VISIBLE);
            lotteryTimeData.get(position).setSelected(true);
        } else {
            if (lotteryTimeData.get(position).isSelected()) {
                holder.imgConfirmed.setVisibility(View.VISIBLE);
                lotteryTimeData.get(position).setSelected(true);
            } else {
                holder.imgConfirmed.setVisibility(View.INVISIBLE);
                lotteryTimeData.get(position).setSelected(false);
            }
        }


        // Only optional slots get a click listener. onViewRecycled clears it so that a holder
        // later bound to a mandatory slot does not keep one.
        if (position >= getLotteryTime().getMandatoryNumberOfAlternateTimes()) {
            holder.linParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Selecting moves the tapped item into the first unselected slot so the
                    // selected block grows at its end. Example: flags [T,T,F,F] with position 3
                    // tapped gives movingPosition 2. Items 2 and 3 swap, slot 2 becomes selected,
                    // and the recount gives 3.
                    if (!lotteryTimeData.get(position).isSelected() && (maxSelected < getLotteryTime().getTotalNumberOfAlternateTimes())) {
                        holder.imgConfirmed.setVisibility(View.VISIBLE);
                        int movingPosition = calcMovingPosition(lotteryTimeData);
                        onClickSwap(movingPosition, position);
                        lotteryTimeData.get(movingPosition).setSelected(true);
                        calculateSize();

                    } else if (lotteryTimeData.get(position).isSelected()) {
                        holder.imgConfirmed.setVisibility(View.INVISIBLE);
                        lotteryTimeData.get(position).setSelected(false);
                        // The swap is only attempted for positions below the total limit.
                        if (position < getLotteryTime().getTotalNumberOfAlternateTimes()) {
                            // Deselecting swaps the item with the last selected slot (maxSelected
                            // - 1) so the selected block stays contiguous.
                            if (lotteryTimeData.get(maxSelected - 1).isSelected()) {
                                onClickSwap(position, maxSelected - 1);
                            }
                        }
                        // The count never drops below the mandatory number here. calculateSize is
                        // not called on this path.
                        if (maxSelected > getLotteryTime().getMandatoryNumberOfAlternateTimes()) {
                            maxSelected--;
                        }
                    }
                }
            });
        }


    }

    /**
     * Marks every index below pos as selected and every other index as unselected, then redraws
     * the whole list.
     */
    private void updateOthers(ArrayList<LotteryTimeData> lotteryTimeData, int pos) {
        for (int i = 0; i < lotteryTimeData.size(); i++) {
            if (i < pos) {
                lotteryTimeData.get(i).setSelected(true);
            } else {
                lotteryTimeData.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first unselected item, or 0 when every item is selected or the list
     * is empty.
     */
    static int calcMovingPosition(ArrayList<LotteryTimeData> lotteryTimeData) {
        for (int i = 0; i < lotteryTimeData.size(); i++) {
            if (!lotteryTimeData.get(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }

    private void onClickSwap(int fromPosition, int toPosition) {
        // Swapping is symmetric, so the argument order does not change the result. A full refresh
        // is used because both rows and any checkmarks change.
        Collections.swap(lotteryTimeData, toPosition, fromPosition);
        notifyDataSetChanged();

    }


    @Override
    public void onItemDismiss(int position) {
        lotteryTimeData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Records the positions but leaves the list unchanged during the drag. Returning true accepts
     * the move, and onItemClear applies it once on release.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Log.e("Position", "To :" + toPosition + " From :" + fromPosition);
        RecyclerDragAndDropAdapter.fromPosition = fromPosition;
        RecyclerDragAndDropAdapter.toPosition = toPosition;

        return true;
    }

    @Override
    public int getItemCount() {
        return lotteryTimeData.size();
    }


    public LotteryTime getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(LotteryTime lotteryTime) {
        RecyclerDragAndDropAdapter.lotteryTime = lotteryTime;
    }

    public Context getContext() {

        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ArrayList<LotteryTimeData> getLotteryTimeData() {
        return lotteryTimeData;
    }

    public int getMaxSelected() {
        return maxSelected;
    }

    public void setMaxSelected(int maxSelected) {
        RecyclerDragAndDropAdapter.maxSelected = maxSelected;
    }

    /**
     * Without this, a holder first bound to an optional slot would keep its click listener after
     * being rebound to a mandatory one.
     */
    @Override
    public void onViewRecycled(ItemViewHolder holder) {
        super.onViewRecycled(holder);
        holder.linParent.setOnClickListener(null);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public final TextView txtTime;
        public final ImageView imgDragDrop;
        public final ImageView imgConfirmed;
        LinearLayout linParent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            imgDragDrop = (ImageView) itemView.findViewById(R.id.imgDragDrop);
            imgConfirmed = (ImageView) itemView.findViewById(R.id.imgConfirmed);
            linParent = (LinearLayout) itemView.findViewById(R.id.linParent);
        }

        @Override
        public void onItemSelected() {
            // Highlights the row while it is being dragged.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Clears the drag highlight. A colour of 0 is fully transparent.
            itemView.setBackgroundColor(0);
            // A drop is applied only when a move was recorded and the target lies within the
            // selectable range, 0 to the total limit inclusive.
            if (toPosition >= 0 && toPosition <= lotteryTime.getTotalNumberOfAlternateTimes()) {
                Log.e(RecyclerDragAndDropAdapter.class.getSimpleName(), "Calculating dragging");
                if (toPosition <= lotteryTime.getTotalNumberOfAlternateTimes()) {
                    // Swaps the dragged item into the target slot and marks it selected. Every
                    // index from the target onward that is at or beyond the total limit is then
                    // unselected. Example: with total 3, dragging from 5 to 1 swaps items 5 and 1
                    // and selects slot 1. Slots 3 and above become unselected.
                    Collections.swap(lotteryTimeData, fromPosition, toPosition);
                    lotteryTimeData.get(toPosition).setSelected(true);
                    for (int i = toPosition; i < lotteryTimeData.size(); i++) {
                        if (i >= lotteryTime.getTotalNumberOfAlternateTimes()) {
                            lotteryTimeData.get(i).setSelected(false);
                        }
                    }
                    calculateSize();
                } else {
                    lotteryTimeData.get(toPosition).setSelected(false);
                }
                selfRecyclerDragAndDropAdapter.notifyDataSetChanged();
            }
            // Resetting these means a later press-and-release with no move leaves the list
            // untouched.
            fromPosition = -1;
            toPosition = -1;

        }
    }

    /**
     * Recounts the selected flags from scratch. Callers use it after a swap or drag so that
     * maxSelected matches the data.
     */
    private static void calculateSize() {
        maxSelected = 0;

        for (int i = 0; i < lotteryTimeData.size(); i++) {
            if (lotteryTimeData.get(i).isSelected()) {
                maxSelected++;
            }
        }
    }


}
