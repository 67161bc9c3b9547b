/*
 * Binds an EventSchedule to the generic listener row. It shows the schedule date and a selection
 * mark for a selected date that has not passed. Both the date text and the mark take the theme's
 * secondary font colour, so they match. The holder is read from the row view's tag on each bind.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.model.event.EventSchedule;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class EventScheduleBinder extends ViewBinder<EventSchedule> {

    private Context context;
    private View.OnClickListener listener;

    public EventScheduleBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_generic_listener);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(EventSchedule entity, final int position, int itemViewType, View v, final Activity activity) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.txtInfo.setText(entity.getScheduleDate());

        // A passed date never shows the mark, even when it is selected. INVISIBLE keeps the
        // image's space in the layout, so the row doesn't shift when the mark toggles.
        if (!entity.isDatePassed() && entity.isSelected()) {
            holder.imgSelection.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelection.setVisibility(View.INVISIBLE);
        }
        // The icon tint and the text colour both use the secondary font colour.
        BaseApplication.themeManager.applyIconsColorFilter(holder.imgSelection, BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        BaseApplication.themeManager.applySecondaryFontColor(holder.txtInfo);

    }

    protected static class ViewHolder extends BaseViewHolder {

        TextView txtInfo;
        ImageView imgSelection;

        /**
         * Both views must exist in list_item_generic_listener for bindView to work.
         */
        ViewHolder(View view) {
            txtInfo = (TextView) view.findViewById(R.id.txtInfo);
            imgSelection = (ImageView) view.findViewById(R.id.imgSelection);
        }
    }
}
