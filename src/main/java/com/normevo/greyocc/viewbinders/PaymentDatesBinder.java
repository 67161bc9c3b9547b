/*
 * Binds a plain String into the generic list_item_generic_listener row, showing it as the row's
 * text with no theme styling.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class PaymentDatesBinder extends ViewBinder<String> {


    private Context context;
    private View.OnClickListener listener;

    public PaymentDatesBinder(Context mContext,View.OnClickListener mListener) {
        super(R.layout.list_item_generic_listener);
        context = mContext;
        listener=mListener;
    }


    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(String paymentDate, int itemPosition, int itemViewType, View targetView, Activity activity) {
        final ViewHolder holder = (ViewHolder) targetView.getTag();

        // The string is shown as it is; no formatting or null check is done here.
        holder.txtInfo.setText(paymentDate);
        // The selection icon is hidden on every bind, so reused rows never show it.
        holder.imgSelection.setVisibility(View.GONE);
    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtInfo;
        ImageView imgSelection;


        ViewHolder(View view) {
            // Move all the findViewById() calls over here
            txtInfo = (TextView) view.findViewById(R.id.txtInfo);
            imgSelection = (ImageView) view.findViewById(R.id.imgSelection);

        }
    }
}
