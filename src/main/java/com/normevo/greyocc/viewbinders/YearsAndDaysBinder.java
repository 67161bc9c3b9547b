/*
 * Renders a DateHandler as a text cell in the double picker layout. A selected item gets the
 * theme's accent colour as its background, and any other item gets a fully transparent one.
 * Because both branches set the background, a recycled cell never keeps an earlier highlight.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.model.DateHandler;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class YearsAndDaysBinder extends ViewBinder<DateHandler> {

    private Context context;
    private View.OnClickListener listener;


    public YearsAndDaysBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_double_picker);
        this.context = context;
        this.listener = listener;
    }


    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(DateHandler obj, int position, int viewType, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.txtInfo.setText(obj.getText());
        // Color.parseColor throws IllegalArgumentException on a malformed accent code, and a null
        // theme part throws NullPointerException. Both are caught, and the cell then keeps its
        // previous background.
        try {
            if (obj.isSelected()) {
                holder.txtInfo.setBackgroundColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
            } else {
                // "#00000000" is ARGB with zero alpha, which clears the highlight.
                holder.txtInfo.setBackgroundColor(Color.parseColor("#00000000"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Caches the picker cell's text view, found under the id txtInfo.
     */
    protected static class ViewHolder extends BaseViewHolder {


        TextView txtInfo;


        ViewHolder(View view) {
            this.txtInfo = (TextView) view.findViewById(R.id.txtInfo);

        }
    }

}
