/*
 * Lists PublishableType entries as checkboxes used to filter calendar items. Each bind writes the
 * row's position into the item and tags the checkbox with that item, so the shared click listener
 * can get both the type and its index from the clicked view. The checked state is read from
 * isSelected on every bind.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.calendar.PublishableType;

import java.util.List;

public class CalendarFilterAdapter extends RecyclerView.Adapter<CalendarFilterAdapter.CalendarFilterHolder> {

    private List<PublishableType> filteredListItem;

    private Context mContext;
    PublishableType publishableType;
    View.OnClickListener listener;

    public CalendarFilterAdapter(Context context, List<PublishableType> items, View.OnClickListener settingsItemListener) {
        this.filteredListItem = items;
        mContext = context;
        listener=settingsItemListener;
    }

    @Override
    public CalendarFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.list_item_calendar_filter, null);
        CalendarFilterHolder viewHolder = new CalendarFilterHolder (itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(CalendarFilterHolder holder, final int position) {
        publishableType = filteredListItem.get(position);
        // The item stores the adapter position of its latest bind, so the stored index changes if
        // the list is reordered and rebound.
        publishableType.setPosition(position);

        holder.checkBoxFilter.setText(publishableType .getTypeName());
        // The checkbox is set explicitly in both cases, because a recycled checkbox would
        // otherwise keep its last state.
        if(publishableType.isSelected()){
            holder.checkBoxFilter.setChecked(true);
        }else {
            holder.checkBoxFilter.setChecked(false);
        }

        // This adapter only reads isSelected, so a tap's change survives rebinding only if the
        // click handler updates the tagged item.
        holder.checkBoxFilter.setOnClickListener(listener);
        holder.checkBoxFilter.setTag(publishableType);

        BaseApplication.themeManager.applyDividerColor(holder.viewBackground);
        // The checkbox label takes the theme's background-font colour.
        BaseApplication.themeManager.applyCustomFontColor(holder.checkBoxFilter, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    @Override
    public int getItemCount() {
        return (filteredListItem != null) ? filteredListItem.size() : 0;
    }

    public class CalendarFilterHolder extends RecyclerView.ViewHolder  {

        CheckBox checkBoxFilter;
        View viewBackground;

        public CalendarFilterHolder(View view) {
            super(view);
            checkBoxFilter = (CheckBox) view.findViewById(R.id.checkBoxFilter);
            viewBackground = (View) view.findViewById(R.id.viewBackground);
        }

    }
}
