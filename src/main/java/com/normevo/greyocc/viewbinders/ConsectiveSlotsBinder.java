/*
 * Shows an Integer as a row in the larger players layout. It prints the number as decimal text and
 * hides the selection image, so each row is a plain number. The holder caches both views and is
 * read back from the row view's tag in bindView.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class ConsectiveSlotsBinder extends ViewBinder<Integer> {

    private Context context;
    private View.OnClickListener listener;

    public ConsectiveSlotsBinder(Context context, View.OnClickListener listener){
        super(R.layout.list_item_players_bigger);
        this.context=context;
        this.listener=listener;
    }
    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(Integer entity,final int position, int itemViewType, View v, final Activity activity) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Integer.toString unboxes the value, so 3 shows as "3". A null entity throws
        // NullPointerException when it is unboxed.
        holder.txtNameOfPlayer.setText(Integer.toString(entity));
        // The selection image is hidden on every bind, so no row ever shows it, recycled rows
        // included.
        holder.imgSelect.setVisibility(View.GONE);
    }

    protected static class ViewHolder extends BaseViewHolder{
        ImageView imgSelect;
        TextView txtNameOfPlayer;

        ViewHolder(View view){
            // imgSelect and txtNameOfPlayer must both exist in list_item_players_bigger for
            // bindView to work.
            imgSelect = (ImageView) view.findViewById(R.id.imgSelect);
            txtNameOfPlayer = (TextView) view.findViewById(R.id.txtNameOfPlayer);
        }
    }
}
