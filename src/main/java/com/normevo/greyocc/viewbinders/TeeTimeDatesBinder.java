/*
 * Binds a row of the dates layout for a TempClass item. createViewHolder finds the day, date and
 * month text views, the root layout and the reservation status container. bindView fetches that
 * holder from the row's tag and sets nothing on it, so each row shows what the inflated layout
 * already contains.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.events.TempClass;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class TeeTimeDatesBinder extends ViewBinder<TempClass> {
    int height;
    private View.OnClickListener listener;
    private Context context;


    public TeeTimeDatesBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_dates);
        this.context = context;
        this.listener = listener;
    }


    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(TempClass tempClass, int position, int viewType, View view, Activity activity) {
        // The holder cast depends on the row having been tagged with the ViewHolder created from
        // createViewHolder.
        ViewHolder holder = (ViewHolder) view.getTag();


    }

    /**
     * Cached views for one date row; they are looked up once when the row is inflated.
     */
    protected static class ViewHolder extends BaseViewHolder {
        TextView txtDay;
        TextView txtMonth;
        TextView txtDate;
        LinearLayout linRoot;
        ImageView imgView;
        LinearLayout layoutReservationStatus;

        ViewHolder(View view) {
            this.txtDay = (TextView) view.findViewById(R.id.txtDay);
            this.txtDate = (TextView) view.findViewById(R.id.txtDate);
            this.txtMonth = (TextView) view.findViewById(R.id.txtMonth);
            this.linRoot = (LinearLayout) view.findViewById(R.id.linRoot);
            // The reservation status container is found under the id viewGeneric, not under an id
            // matching the field name.
            this.layoutReservationStatus = (LinearLayout) view.findViewById(R.id.viewGeneric);
        }
    }

}
