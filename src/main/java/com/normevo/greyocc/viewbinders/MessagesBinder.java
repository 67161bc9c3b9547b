/*
 * Binds plain message strings into the messages row layout, putting each string into its text view
 * and applying the theme's B1 text style.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public  class MessagesBinder extends ViewBinder<String> {
    private Context context;
    private View.OnClickListener listener;

    public MessagesBinder(Context context, View.OnClickListener onClickListener) {
        super(R.layout.list_item_messages);
        this.context=context ;
        this.listener=onClickListener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(String message, int position, int viewType, View view, Activity activity) {

        ViewHolder baseViewHolder = (ViewHolder) view.getTag();
            // The text style is applied again on every bind, so recycled rows take on the current
            // theme style.
            baseViewHolder.txtMessage.setText(message);
            BaseApplication.themeManager.applyB1TextStyle(baseViewHolder.txtMessage);
    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtMessage;
        ViewHolder(View convertView) {
            // The message view is looked up once per row and reused for each bind.
            txtMessage = (TextView) convertView.findViewById(R.id.txtMessage);
        }
    }


}
