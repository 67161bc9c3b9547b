/*
 * Binds a Payment to a row with its receivable type, the amount due as currency, the client unit
 * from Configuration, and an editable payment amount. The typed amount is written back into the
 * Payment through setEdtTextAmount. That lets a recycled row show it again on rebind, and each
 * edit calls onItemClickCallback with null. The holder keeps the current TextWatcher so bindView
 * can detach it before reusing the row for another payment.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.model.payment.Payment;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class DuePaymentsBinder extends ViewBinder<Payment> {

    private Context context;
    private Payment entityTemp;
    private View.OnClickListener listener;
    private OnItemClickCallback onItemClickCallback;

    /**
     * Only the context and the callback are kept; the callback is what hears about amount edits.
     */
    public DuePaymentsBinder(Context context, View.OnClickListener listener, OnItemClickCallback onItemClickCallback) {
        super(R.layout.list_item_due_payments);
        this.context = context;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(final Payment entity, int position, int itemViewType, View v, final Activity activity) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.txtReceiveType.setText(entity.getReceivableType().getName());
        holder.txtAmountDue.setText(Utilities.getCurrencyWithAmount(entity.getAmount().toString()));
        holder.txtUnit.setText(Configuration.getInstance().getClient().getUnit());
        // Removing the old watcher before setText matters, because setText fires attached
        // watchers. Without this step the previous payment's watcher would receive this payment's
        // amount, or 0.0 for empty text, and overwrite the wrong entity.
        if (holder.amountWatcher != null)
            holder.txtPaymentAmt.removeTextChangedListener(holder.amountWatcher);
        // A stored amount of 0 shows as an empty field. A non-zero amount uses Double.toString, so
        // 12.5 shows "12.5" and 20 shows "20.0".
        if (entity.getEdtTextAmount() != 0)
            holder.txtPaymentAmt.setText(Double.toString(entity.getEdtTextAmount()));
        else
            holder.txtPaymentAmt.setText("");
        holder.txtPaymentAmt.setTag(entity);
        // The watcher from the previous bind is removed before setting the text above, so only
        // the watcher for the current entity stays attached to a recycled view.
        holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text stores 0.0. A value such as "12.5" is parsed and stored as 12.5 on
                // this row's payment.
                if (!editable.toString().equalsIgnoreCase("")) {
                    try {
                        entity.setEdtTextAmount(Double.parseDouble(editable.toString()));
                    } catch (NumberFormatException e) {
                        // partial input such as "." or "-" counts as no amount
                        entity.setEdtTextAmount(0.0);
                    }
                } else
                    entity.setEdtTextAmount(0.0);

                // let the caller know the entered amount changed
                if (onItemClickCallback != null)
                    onItemClickCallback.onItemClicked(null);
            }
        };
        // The watcher is attached only after the text is set, so binding itself never triggers the
        // callback.
        holder.txtPaymentAmt.addTextChangedListener(holder.amountWatcher);
    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtReceiveType;
        TextView txtAmountDue;
        TextView txtUnit;
        TextView txtPaymentAmt;
        /**
         * This is null until the first bind, which is why bindView checks it before removing it.
         */
        TextWatcher amountWatcher;

        ViewHolder(View view) {
            txtReceiveType = (TextView) view.findViewById(R.id.txtReceiveType);
            txtAmountDue = (TextView) view.findViewById(R.id.txtAmountDue);
            txtUnit = (TextView) view.findViewById(R.id.txtUnit);
            // The cast requires the layout view to be an AnyEditTextView, even though the field
            // holds it as a TextView.
            txtPaymentAmt = (AnyEditTextView) view.findViewById(R.id.txtPaymentAmt);
        }
    }
}
