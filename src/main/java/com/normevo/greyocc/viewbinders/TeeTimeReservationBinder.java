/*
 * Binds a single tee time row for a TimeSlotTeeTime. Each bind attaches the shared click listener
 * to the row's parent layout and tags that layout with the row's reservation status container. The
 * click handler therefore receives a status view through getTag, not the data item.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class TeeTimeReservationBinder extends ViewBinder<TimeSlotTeeTime> {

    private View.OnClickListener listener;
    int height;

    private Context context;


    public TeeTimeReservationBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_single_tee);
        this.context = context;
        this.listener = listener;


    }


    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(TimeSlotTeeTime timeSlotTeeTime, int position, int viewType, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();

        // The listener is set again on every bind, so a recycled row always uses this binder's
        // listener.
        holder.linSimpleReservation.setOnClickListener(listener);
        // The tag is the status container, not timeSlotTeeTime, so whatever the listener changes
        // through the tag applies to that row's view.
        holder.linSimpleReservation.setTag(holder.layoutReservationStatus);

    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtName;
        TextView txtCount;
        TextView txtPrice;
        LinearLayout linSimpleReservation;

        ImageView imgView;
        LinearLayout layoutReservationStatus;

        /**
         * Only the parent layout (id linParentSingleTeeTime) and the status container (id
         * viewGeneric) are looked up here; the text and image fields stay null.
         */
        ViewHolder(View view) {
            this.linSimpleReservation = (LinearLayout) view.findViewById(R.id.linParentSingleTeeTime);
            this.layoutReservationStatus = (LinearLayout) view.findViewById(R.id.viewGeneric);
        }
    }

}
