/*
 * Binds an EventSaleItem to a head-count row with its menu item name, its price after any
 * discount, and a selection mark. The mark follows the item's selected flag and is tinted with the
 * theme's font background colour. The holder is read from the row view's tag on each bind.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.model.event.EventSaleItem;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class HeadCountBinder extends ViewBinder<EventSaleItem> {

    private Context context;
    private View.OnClickListener listener;

    public HeadCountBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_head_count);
        // Only the context is stored here.
        this.context = context;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(EventSaleItem entity, int position, int itemViewType, View v, final Activity activity) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The net price is the price minus the discount when one is set. For example, 50 with a
        // discount of 10 shows as 40, and 50 with a null discount stays 50.
        double price = entity.getPrice();
        if (entity.getDiscount() != null) {
            price = price - entity.getDiscount();
        }

        holder.txtClientName.setText(entity.getMenuItemName());
        // The net price, not the list price, is formatted by getCurrencyWithAmountInt.
        holder.txtPrice.setText(Utilities.getCurrencyWithAmountInt(price));

        // INVISIBLE rather than GONE keeps the mark's space, so the price column stays aligned
        // across selected and unselected rows.
        if (entity.isSelected())
            holder.imgClick.setVisibility(View.VISIBLE);
        else
            holder.imgClick.setVisibility(View.INVISIBLE);


        BaseApplication.themeManager.applyIconsColorFilter(holder.imgClick, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtClientName;
        TextView txtPrice;
        ImageView imgClick;

        /**
         * txtClientName, txtPrice and imgClick must exist in list_item_head_count for bindView to
         * work.
         */
        ViewHolder(View view) {
            txtClientName = (TextView) view.findViewById(R.id.txtClientName);
            txtPrice = (TextView) view.findViewById(R.id.txtPrice);
            imgClick = (ImageView) view.findViewById(R.id.imgClick);
        }
    }
}
