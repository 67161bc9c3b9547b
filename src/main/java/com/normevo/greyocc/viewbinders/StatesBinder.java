/*
 * Renders a State as a row showing its state name in a generic list layout, with the layout's
 * selection image hidden. bindView reads back the holder that createViewHolder built and that the
 * row carries as its tag.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.lookup.State;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class StatesBinder extends ViewBinder<State> {

    private Context context;
    private View.OnClickListener listener;


    public StatesBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_generic_listener);
        this.context = context;
        this.listener = listener;
    }


    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(State obj, int position, int viewType, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.txtInfo.setText(obj.getStateName());
        // The selection image is hidden on every bind, so a recycled row never shows it.
        holder.imgSelection.setVisibility(View.GONE);
    }

    /**
     * Looks up the text and selection image once per inflated row, using the generic layout's ids
     * txtInfo and imgSelection.
     */
    protected static class ViewHolder extends BaseViewHolder {

        TextView txtInfo;
        ImageView imgSelection;
        ViewHolder(View view) {
            this.txtInfo = (TextView) view.findViewById(R.id.txtInfo);
            this.imgSelection = (ImageView) view.findViewById(R.id.imgSelection);
        }
    }

}
