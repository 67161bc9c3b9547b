/*
 * Binds sale items into rows that show the name, the price after discount, an editable quantity
 * and a selection marker, and writes quantity edits back into the item. bindView turns a null or
 * zero quantity into 1 and stores it on the item. It then moves the count field's text watcher to
 * the current item and gives the name the shared click listener, with the item in its tag.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.model.event.EventSaleItem;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

@Deprecated
public class MoreOptionsBinder extends ViewBinder<EventSaleItem> {
    private Context context;
    private OnClickListener listener;
    OnItemClickCallback onItemClickCallback;
    private MainActivity mainActivity;

    public OnItemClickCallback getOnItemClickCallback() {
        return onItemClickCallback;
    }

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    /**
     * The context is cast to MainActivity, so any other Context throws ClassCastException.
     */
    public MoreOptionsBinder(Context context, OnClickListener listener, OnItemClickCallback onItemClickCallback) {
        super(R.layout.list_item_more_options);
        this.context = context;
        this.listener = listener;
        this.onItemClickCallback = onItemClickCallback;
        this.mainActivity = (MainActivity) context;

    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(EventSaleItem entity, final int position, final int section, final View view, final Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        double quantity = 1;

        // A null or zero quantity is shown and stored as 1, so every bound item leaves with a
        // quantity of at least one entry.
        if (entity.getQuantity() != null && entity.getQuantity() != 0) {
            quantity = entity.getQuantity();
        }
        double price = entity.getPrice();
        // A null discount leaves the full price. For example, a price of 10 with a discount of 2.5
        // displays as 7.5 through Utilities.getCurrencyWithAmountInt.
        if (entity.getDiscount() != null) {
            price -= entity.getDiscount();
        }
        holder.txtName.setText(entity.getMenuItemName());
        holder.txtPrice.setText(Utilities.getCurrencyWithAmountInt(price));
        // The watcher of the item this view showed before is taken off first, so neither this
        // text nor later edits reach that item.
        holder.txtCount.removeTextChangedListener(holder.countWatcher);
        // Concatenating a double gives decimal text, so a quantity of 2 shows as "2.0".
        holder.txtCount.setText("" + quantity);
        entity.setQuantity(quantity);
        // Each bind adds its own watcher and keeps it in the holder, to be removed at the next bind.
        holder.countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field leaves the item's last quantity in place rather than setting
                // it to zero.
                if (!s.toString().equalsIgnoreCase("")) {
                    try {
                        double value = Double.parseDouble(s.toString());
                        entity.setQuantity(value);
                    } catch (NumberFormatException ex) {
                        // Text that is not a number (yet), such as "." or "-", leaves the quantity
                        // as it was.
                    }
                }
            }
        };
        holder.txtCount.addTextChangedListener(holder.countWatcher);
        // INVISIBLE keeps the marker's space, so names line up whether or not the item is
        // selected.
        if (entity.isSelected()) {
            holder.imgOptionalClick.setVisibility(View.VISIBLE);
        } else {
            holder.imgOptionalClick.setVisibility(View.INVISIBLE);

        }


        // The click listener reads the item back from this tag.
        holder.txtName.setTag(entity);
        holder.txtName.setOnClickListener(listener);
    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtName;
        TextView txtCount;
        TextView txtPrice;
        ImageView imgOptionalClick;
        /**
         * Holds the watcher added by the latest bindView so the next bind can remove it before
         * reusing the row.
         */
        TextWatcher countWatcher;

        ViewHolder(View view) {
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtCount = (TextView) view.findViewById(R.id.txtCount);
            txtPrice = (TextView) view.findViewById(R.id.txtPrice);
            imgOptionalClick = (ImageView) view.findViewById(R.id.imgOptionalClick);
        }

    }
}
