/*
 * Supplies the custom filter row layout for Alphabets entries and creates a holder for each row.
 * Binding reads that holder back from the view's tag.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.model.Alphabets;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class MembersRoastersSearchListBinder extends ViewBinder<Alphabets> {

    private Context context;
    private View.OnClickListener listener;


    /**
     * The context and the click listener are kept for the binder's lifetime.
     */
    public MembersRoastersSearchListBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_custom_filter);
        this.context=context ;
        this.listener=listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }



    @Override
    public void bindView(Alphabets entity, int position, int viewType, View view, Activity activity) {
     ViewHolder baseViewHolder = (ViewHolder) view.getTag();
    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtLblAlphabets;

        ViewHolder(View convertView) {

        }
    }


}
