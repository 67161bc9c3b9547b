/*
 * Shows calendar Publishable items as either section headers or event rows in one RecyclerView,
 * using a single layout in which one of two containers is hidden. Each bind reads isSection to
 * choose the container. For a header it also reports a SectionCarrier holding the position and
 * title through OnItemClickCallback. For an event it tags the row with the item for the shared
 * click listener, and CalendarProperties decides whether the event picture is shown. Theme colours
 * from BaseApplication are applied to the dividers and the event text background on every bind.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.dao.calendar.Publishable;
import com.normevo.greyocc.dao.calendar.SectionCarrier;
import com.normevo.greyocc.model.calendar.CalendarProperties;
import com.normevo.greyocc.utils.Utilities;

import java.util.List;

public class CalendarEventsAdapter extends RecyclerView.Adapter<CalendarEventsAdapter.CalendarFilterHolder> {

    private List<Publishable> filteredListItem;

    private Context mContext;
    /**
     * Rewritten on each bind with the item at the bound position.
     */
    Publishable publishable;
    View.OnClickListener listener;
    OnItemClickCallback onItemClickCallback;
    /**
     * May be null, and then event pictures are hidden for every row.
     */
    CalendarProperties calendarProperties;

    public CalendarEventsAdapter(Context context, List<Publishable> items, View.OnClickListener settingsItemListener, OnItemClickCallback onItemClickCallback, CalendarProperties calendarProperties) {
        this.filteredListItem = items;
        mContext = context;
        listener=settingsItemListener;
        this.onItemClickCallback = onItemClickCallback;
        this.calendarProperties = calendarProperties;
    }

    @Override
    public CalendarFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.list_item_publishable, null);
        CalendarFilterHolder viewHolder = new CalendarFilterHolder (itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(CalendarFilterHolder holder, final int position) {
        publishable = filteredListItem.get(position);
        // Both branches set the visibility of both containers, because a recycled holder may last
        // have shown the other kind of row.
        if (publishable.isSection()) {
            holder.linSection.setVisibility(View.VISIBLE);
            holder.relEvents.setVisibility(View.GONE);
            holder.txtSection.setText(publishable.getTitle());

            // The callback fires during binding, not on a tap, so it runs each time a header row
            // is bound, and again for the same position if that row is rebound.
            if(onItemClickCallback!=null){
                onItemClickCallback.onItemClicked(new SectionCarrier(position, publishable.getTitle()));
            }

            BaseApplication.themeManager.applySecondaryColor(holder.linSection);
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtSection);
        }else{
            holder.linSection.setVisibility(View.GONE);
            holder.relEvents.setVisibility(View.VISIBLE);
            holder.relEvents.setTag(publishable);
            holder.relEvents.setOnClickListener(listener);

            // The start time goes in the side column and the title in the main text.
            holder.txtSideView.setText(publishable.getStartTime());
            holder.txtEventInfo.setText(publishable.getTitle());

            // The picture is shown only when all three hold: properties are present,
            // upcoming-event images are enabled, and the item has a picture. For example, if
            // images are enabled but getPicture() is null, the else branch hides the image.
            if(calendarProperties!=null && calendarProperties.isUpcomingEventImages() && publishable.getPicture()!=null){
                holder.imgBackground.setVisibility(View.VISIBLE);
                // Loading is skipped when the picture carries no image info.
                if(publishable.getPicture().getImageInfo()!=null){
                    Utilities.displayImage(mContext, publishable.getPicture().getImageInfo(), holder.imgBackground);
                }
            }else{
                holder.imgBackground.setVisibility(View.GONE);
                holder.dummyView.setVisibility(View.GONE);
            }

        }

        // These run for both row kinds, so a header row also gets its divider colours.
        BaseApplication.themeManager.applyDividerColor(holder.viewBackground);
        BaseApplication.themeManager.applyDividerColor(holder.viewRightDivider);
        // Color.parseColor throws IllegalArgumentException if the theme's background colour code
        // is not a colour string it can parse.
        holder.txtEventInfo.setBackgroundColor(Color.parseColor(BaseApplication.theme.getPalette().getBackgroundColor().getColorCode()));

    }

    @Override
    public int getItemCount() {
        return (filteredListItem != null) ? filteredListItem.size() : 0;
    }

    public class CalendarFilterHolder extends RecyclerView.ViewHolder  {

        LinearLayout linSection;
        RelativeLayout relEvents;
        AnyTextView txtSection,txtSideView,txtEventInfo;
        ImageView imgBackground;
        View viewBackground, viewRightDivider;
        ImageView dummyView;

        public CalendarFilterHolder(View view) {
            super(view);
            linSection = (LinearLayout) view.findViewById(R.id.linSection);
            // The RelativeLayout is looked up under the id linEvents.
            relEvents = (RelativeLayout) view.findViewById(R.id.linEvents);
            txtSection = (AnyTextView) view.findViewById(R.id.txtSection);
            txtSideView = (AnyTextView) view.findViewById(R.id.txtSideView);
            txtEventInfo = (AnyTextView) view.findViewById(R.id.txtEventInfo);
            imgBackground = (ImageView) view.findViewById(R.id.imgBackground);
            viewBackground = (View) view.findViewById(R.id.viewBackground);
            viewRightDivider = (View) view.findViewById(R.id.viewRightDivider);
            dummyView = (ImageView) view.findViewById(R.id.dummyView);
        }

    }
}
