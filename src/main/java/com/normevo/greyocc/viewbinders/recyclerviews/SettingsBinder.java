/*
 * Lists clients as rows with a name, a tick on the default client and a swipe-to-reveal delete
 * area. A row whose client id is above zero is a selectable client; an id of zero or less marks a
 * header row, which is shown indented by four spaces and never swipes. Both kinds attach the same
 * click listener to the row and to its delete area, each tagged with the Client, so the listener
 * gets the client from the view tag. Swipe is also blocked on the row matching the client held by
 * Configuration.getInstance(), so the current client's row cannot be swiped open.
 */
package com.normevo.greyocc.viewbinders.recyclerviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.Configuration;
import com.tubb.smrv.SwipeMenuLayout;

import java.util.ArrayList;

/**
 * Adapter whose rows are ReviewHolder instances built from item_swipe_menu.
 */
public class SettingsBinder extends RecyclerView.Adapter<SettingsBinder.ReviewHolder> {
    String[] data;
    /**
     * Holds the client from the most recent bind; it is shared by all rows and only meaningful
     * inside onBindViewHolder.
     */
    Client entity;
    ArrayList<Client> mData;
    private final View.OnClickListener onClickListener;

    /**
     * The list is kept by reference and must not be null, since getItemCount reads its size
     * directly.
     */
    public SettingsBinder(ArrayList<Client> data,View.OnClickListener onClickListener) {
        this.mData = data;
        this.onClickListener = onClickListener;
    }

    @Override
    public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_swipe_menu, parent, false);
        return new ReviewHolder(v);
    }

    @Override
    public void onBindViewHolder(ReviewHolder holder, int position) {
        entity = mData.get(position);
        if(entity.getClientId() > 0) {                                   //its not parent item
            holder.txtClientName.setText(entity.getClientName());

            // Only an isDefault of exactly 1 shows the tick, tinted with the theme's font
            // background color; the else branch hides it again on recycled rows.
            if(entity.getIsDefault() == 1) {
                holder.imgClick.setVisibility(View.VISIBLE);
                BaseApplication.themeManager.applyIconsColorFilter(holder.imgClick, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            } else{
                holder.imgClick.setVisibility(View.INVISIBLE);
            }
            holder.linParent.setOnClickListener(onClickListener);
            holder.linParent.setTag(entity);
            // delete functionality
            holder.linParentDelete.setOnClickListener(onClickListener);
            holder.linParentDelete.setTag(entity);
            // Example: with a current client id of 7, the row for client 9 can be swiped open to
            // its delete area, while the row for client 7 cannot. Setting the flag in both
            // branches stops recycled holders from keeping an earlier setting.
            if(Configuration.getInstance().getClient().getClientId()!=entity.getClientId()) {
                holder.sml.setSwipeEnable(true);
            }else {
                //change swipe enable to false for the current client
                holder.sml.setSwipeEnable(false);

            }
            BaseApplication.themeManager.applyB1TextStyle(holder.txtClientName);
            BaseApplication.themeManager.applyDividerColor(holder.viewDivider);
            // Only client rows get the accent font color; header rows are styled with the B1 text
            // style alone.
            BaseApplication.themeManager.applyCustomFontColor(holder.txtClientName, BaseApplication.theme.getPalette().getAccentColor().getColorCode());
        }
        else{
            // Four leading spaces indent the header text.
            holder.txtClientName.setText("    "+entity.getClientName());
            if (entity.getIsDefault() == 1) {
                holder.imgClick.setVisibility(View.VISIBLE);
                BaseApplication.themeManager.applyIconsColorFilter(holder.imgClick, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            } else{
                holder.imgClick.setVisibility(View.INVISIBLE);
            }
            holder.linParent.setOnClickListener(onClickListener);
            holder.linParent.setTag(entity);
            // delete functionality
            holder.linParentDelete.setOnClickListener(onClickListener);
            holder.linParentDelete.setTag(entity);
            //change swipe enable to false to suppress current header section
            holder.sml.setSwipeEnable(false);
            BaseApplication.themeManager.applyB1TextStyle(holder.txtClientName);
            BaseApplication.themeManager.applyDividerColor(holder.viewDivider);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ReviewHolder extends RecyclerView.ViewHolder {
        TextView txtClientName;
        ImageView imgClick;
        View viewDivider;
        LinearLayout linParent, linParentDelete;
        /**
         * Wraps the whole row; its swipe flag is set again on every bind.
         */
        private final SwipeMenuLayout sml;

        public ReviewHolder(View itemView) {
            super(itemView);

            sml = (SwipeMenuLayout) itemView.findViewById(R.id.sml);
            txtClientName = (TextView) itemView.findViewById(R.id.txtClientName);
            imgClick = (ImageView) itemView.findViewById(R.id.imgClick);
            linParent = (LinearLayout) itemView.findViewById(R.id.linParentB);

            // The delete area that a swipe reveals.
            linParentDelete = (LinearLayout) itemView.findViewById(R.id.linParentDeleteB);
            viewDivider = (View) itemView.findViewById(R.id.viewDivider);
        }
    }
}
