/*
 * Binds Client entries into list_item_settings rows, showing each client's name and marking the
 * default client with the imgClick icon. bindView expects the holder from createViewHolder to be
 * stored as the row view's tag.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class SettingsBinder extends ViewBinder<Client> {

    private Context context;
    private View.OnClickListener listener;

    public SettingsBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_settings);
        this.context = context;
        this.listener = listener;

    }

    @Override
    public ViewBinder.BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(Client entity, int position, int viewType, View view, Activity activity) {
        ViewHolder holder = ((ViewHolder) view.getTag());
        holder.txtClientName.setText(entity.getClientName());

        // Only an isDefault value of exactly 1 shows the icon; any other value, such as 0 or 2,
        // makes it INVISIBLE, which keeps its space in the row.
        if(entity.getIsDefault()==1) {
            holder.imgClick.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.imgClick.setVisibility(View.INVISIBLE);
        }
    }

    protected static class ViewHolder extends ViewBinder.BaseViewHolder {
        /**
         * Filled from the row layout once per created view, so repeated binds only update text and
         * visibility.
         */
        TextView txtClientName;
        ImageView imgClick;

        ViewHolder(View view) {
            txtClientName = (TextView) view.findViewById(R.id.txtClientName);
            imgClick = (ImageView) view.findViewById(R.id.imgClick);
        }
    }
}
