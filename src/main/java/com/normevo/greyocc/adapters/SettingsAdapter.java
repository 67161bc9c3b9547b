/*
 * Renders AppSetting rows in a RecyclerView, each with the setting name, a chevron and a
 * collapsible detail panel. onCreateViewHolder inflates one row per holder, and onBindViewHolder
 * fills it from the item at that position. It also tags the clickable row with that item, so the
 * caller's shared click listener can tell which setting was tapped. Only the app-info item can
 * show its detail panel, and the expanded flag kept on that AppSetting decides whether it opens.
 * Theme text styles and colours come from BaseApplication's theme manager on every bind.
 */
package com.normevo.greyocc.adapters;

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
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.model.AppSetting;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsHolder> {

    private List<AppSetting> settingsListItem;
    private Context mContext;
    View.OnClickListener listener;
    /**
     * Looks up the row's views once per inflated row, so later binds reuse the same references
     * instead of searching the view tree.
     */
    public class SettingsHolder extends RecyclerView.ViewHolder {

        TextView txtSettingsName, txtAppTagName, txtAppVersionName, txtAppVersionCodeName;
        LinearLayout linParentB, linParentC;
        View viewBackground;
        ImageView imgClick;

        public SettingsHolder(View view) {
            super(view);
            txtSettingsName = (TextView) view.findViewById(R.id.txtSettingsName);
            linParentB = (LinearLayout) view.findViewById(R.id.linParentB);
            linParentC = (LinearLayout) view.findViewById(R.id.linParentC);
            txtAppTagName = (TextView) view.findViewById(R.id.txtAppTagName);
            txtAppVersionName = (TextView) view.findViewById(R.id.txtAppVersionName);
            txtAppVersionCodeName = (TextView) view.findViewById(R.id.txtAppVersionCodeName);
            viewBackground =  view.findViewById(R.id.viewBackground);
            imgClick = (ImageView) view.findViewById(R.id.imgClick);
        }

        /**
         * Drives panel and icon from one flag: isExpanded() true gives a VISIBLE panel and the
         * downward chevron, false gives GONE and the right chevron. The three detail texts are
         * fixed strings and are not read from element.
         */
        private void bind(AppSetting element) {
           boolean visibility=element.isExpanded();
           linParentC.setVisibility(visibility ? View.VISIBLE : View.GONE);
            imgClick.setImageResource(visibility?R.drawable.ic_chevron_bottom_white:R.drawable.ic_chevron_right_white_24dp);
            txtAppTagName.setText("ClubNow Tag :CLUBNOW-APPME6208-145");
            txtAppVersionName.setText("Version Name :1.0.44");
            txtAppVersionCodeName.setText("Version Code :" + String.valueOf(45));
        }
    }

    /**
     * The list is kept by reference, so items the caller adds or changes appear once the caller
     * notifies the adapter.
     */
    public SettingsAdapter(Context mContext, List<AppSetting> settingsItems, View.OnClickListener listener) {
        settingsListItem = settingsItems;
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public SettingsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_settings, null);
        SettingsHolder viewHolder = new SettingsHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SettingsHolder holder, int position) {
        AppSetting settingsItem = settingsListItem.get(position);

        if (settingsItem != null) {
            holder.txtSettingsName.setText(settingsItem.getName());
            // The listener reads this tag back from the clicked view to learn which AppSetting was
            // tapped.
            holder.linParentB.setTag(settingsItem);
            // Only an item whose name is the same String reference as Constants.SETTINGS_APP_INFO
            // goes through bind. Every other row is forced collapsed with a right chevron, which
            // also resets a holder recycled from an expanded app-info row.
            if(settingsItem.getName()==Constants.SETTINGS_APP_INFO){
              holder.bind(settingsItem);
            }else {
                holder.imgClick.setImageResource(R.drawable.ic_chevron_right_white_24dp);
                holder.linParentC.setVisibility(View.GONE);
            }
            holder.linParentB.setOnClickListener(listener);

            // Styling is reapplied on each bind, so a recycled holder always picks up the current
            // theme.
            BaseApplication.themeManager.applyDividerColor(holder.viewBackground);
            BaseApplication.themeManager.applyB1TextStyle(holder.txtSettingsName);
            BaseApplication.themeManager.applyIconsColorFilter(holder.imgClick,BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return settingsListItem != null ? settingsListItem.size() : 0;
    }

}
