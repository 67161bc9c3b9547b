/*
 * Binds a PaymentInstrument into the generic list row and shows its name. Section rows are painted
 * with the theme's primary color and primary font color; other rows get the background color and
 * background font color. The selection icon is hidden on every bind.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.model.payment.PaymentInstrument;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class PaymentCardsBinder extends ViewBinder<PaymentInstrument> {

    private Context context;
    private View.OnClickListener listener;

    public PaymentCardsBinder(Context mContext,View.OnClickListener mListener) {
        super(R.layout.list_item_generic_listener);
        context = mContext;
        listener=mListener;
    }


    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(PaymentInstrument paymentInstrument, int itemPosition, int itemViewType, View targetView, Activity activity) {
        final ViewHolder holder = (ViewHolder) targetView.getTag();
        // The section flag alone decides the styling. For example, isSection() true gives linRoot
        // the primary color and txtInfo the primary font color.
        if(paymentInstrument.isSection()) {
            if (Build.VERSION.SDK_INT >= 16)
                BaseApplication.themeManager.applyPrimaryColor (holder.linRoot);
            else
                BaseApplication.themeManager.applyPrimaryColor (holder.linRoot);

                BaseApplication.themeManager.applyPrimaryFontColor(holder.txtInfo);
        }else {
            if (Build.VERSION.SDK_INT >= 16)
                BaseApplication.themeManager.applyBackgroundColor(holder.linRoot);
            else
                BaseApplication.themeManager.applyBackgroundColor(holder.linRoot);

                BaseApplication.themeManager.applyBackgroundFontColor(holder.txtInfo);
        }

        holder.txtInfo.setText(paymentInstrument.getInstrumentName());
        // Hidden on every bind, whatever the item, so reused rows never show a selection mark.
        holder.imgSelection.setVisibility(View.GONE);
    }
    /**
     * Holds the generic row's text, root layout and selection icon; linRoot is the view whose
     * color marks section rows.
     */
    protected static class ViewHolder extends BaseViewHolder {
        TextView txtInfo;
        LinearLayout linRoot;
        ImageView imgSelection;


        ViewHolder(View view) {
            // Move all the findViewById() calls over here
            txtInfo = (TextView) view.findViewById(R.id.txtInfo);
            linRoot = (LinearLayout) view.findViewById(R.id.linRoot);
            imgSelection = (ImageView) view.findViewById(R.id.imgSelection);

        }
    }
}
