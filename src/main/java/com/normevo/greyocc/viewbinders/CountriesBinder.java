/*
 * Binds a Country to the generic listener row layout. It shows the country name and hides the
 * selection image, because this list has no selected state. createViewHolder caches the two views,
 * and bindView reads them from the row view's tag.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.lookup.Country;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class CountriesBinder extends ViewBinder<Country> {

    private Context context;
    private View.OnClickListener listener;

    public CountriesBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_generic_listener);
        this.context=context;
        this.listener=listener;
    }
    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(Country entity, final int position, int itemViewType, View v, final Activity activity) {
        // The tag must be the ViewHolder made by createViewHolder, or the cast throws
        // ClassCastException.
        ViewHolder holder = (ViewHolder) v.getTag();
        // The country name is rewritten on each bind, so a reused row shows the current country.
        holder.txtInfo.setText(entity.getCountryName());
        // The selection image is hidden on every bind, so no country row shows a check mark.
        holder.imgSelection.setVisibility(View.GONE);
    }

    protected static class ViewHolder extends BaseViewHolder {

        TextView txtInfo;
        ImageView imgSelection;
        ViewHolder(View view){
            txtInfo = (TextView) view.findViewById(R.id.txtInfo);
            imgSelection = (ImageView) view.findViewById(R.id.imgSelection);
        }
    }
}
