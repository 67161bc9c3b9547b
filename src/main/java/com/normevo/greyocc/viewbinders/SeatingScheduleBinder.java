/*
 * Binds EventSeating entries into list_item_generic_listener rows, showing each seating's time
 * range as marquee text next to a selection icon. bindView expects the holder from
 * createViewHolder to be the view's tag. It applies theme colors first, then shows the icon only
 * for selected seatings and dims the text for disabled ones.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.model.event.EventSeating;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class SeatingScheduleBinder extends ViewBinder<EventSeating> {
    private Context context;
    private View.OnClickListener listener;

    public SeatingScheduleBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_generic_listener);
        this.context = context;
        this.listener = listener;

    }

    @Override
    public ViewBinder.BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(EventSeating entity, int position, int viewType, View view, Activity activity) {
        ViewHolder holder = ((ViewHolder) view.getTag());
        // The times are joined with a hyphen exactly as the entity returns them; for example,
        // start 18:00 and end 20:00 display as 18:00-20:00.
        holder.txtInfo.setText(entity.getStartTime() + "-" + entity.getEndTime());
        Utilities.applyMarquee(holder.txtInfo);

        BaseApplication.themeManager.applyIconsColorFilter(holder.imgSelection, BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        // The secondary color is set on every bind before the disabled check, so a recycled row
        // that was dimmed gets its normal color back.
        BaseApplication.themeManager.applySecondaryFontColor(holder.txtInfo);

        if (entity.isSelected()) {
            holder.imgSelection.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelection.setVisibility(View.GONE);
        }
        if (entity.isSeatingDisabled()) {
            // A clickable child view takes the touch itself, so for a disabled seating, taps on
            // the text reach txtInfo rather than the row.
            holder.txtInfo.setClickable(true);
            BaseApplication.themeManager.applyFontDisbledColor(holder.txtInfo);
        } else {
            holder.txtInfo.setClickable(false);
        }
    }

    protected static class ViewHolder extends ViewBinder.BaseViewHolder {
        ImageView imgSelection;
        TextView txtInfo;

        ViewHolder(View view) {
            txtInfo = (TextView) view.findViewById(R.id.txtInfo);
            imgSelection = (ImageView) view.findViewById(R.id.imgSelection);
        }
    }
}
