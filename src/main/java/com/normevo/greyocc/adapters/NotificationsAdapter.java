/*
 * Shows notification settings as section headers or labelled switches, chosen by each item's type.
 * Switch rows tag both the row and the switch with their NotificationSettings and share one click
 * listener, so the listener can read the setting from whichever view was clicked. Each switch's
 * checked state mirrors isStatus, and the item count follows the caller's list.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.model.notifications.NotificationSettings;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.SettingsHolder> {

    private List<NotificationSettings> settingsListItem;
    private Context mContext;
    View.OnClickListener listener;

    public NotificationsAdapter(Context context, List<NotificationSettings> settingsListItem, View.OnClickListener listener) {
        this.settingsListItem = settingsListItem;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public SettingsHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // With a null parent, the LayoutParams from the item root are not resolved against the
        // RecyclerView when the view is inflated.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_notification_settings, null);
        SettingsHolder viewHolder = new SettingsHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SettingsHolder holder, int position) {
// The whole bind sits in a try, so an out-of-range position or a missing view is printed instead
// of thrown.
try {
    NotificationSettings notificationSetting = settingsListItem.get(position);
    if (notificationSetting != null) {
        // Type 2 is a switch row and type 1 is a header. Any other type changes nothing, so a
        // recycled holder keeps the visibility and text of its previous item.
        if (notificationSetting.getType() == 2) {
            holder.linParentNotifications.setVisibility(View.GONE);
            holder.linParentSwitches.setVisibility(View.VISIBLE);
            holder.switchNotifications.setText("    " + notificationSetting.getLabel());
            // Both views get the tag because either one can be the view passed to the shared
            // listener.
            holder.linParentSwitches.setTag(notificationSetting);
            holder.linParentSwitches.setOnClickListener(listener);
            holder.switchNotifications.setTag(notificationSetting);
            holder.switchNotifications.setOnClickListener(listener);
            // Setting the checked state in both branches clears the state a recycled row may still
            // carry.
            if (notificationSetting.isStatus())
                holder.switchNotifications.setChecked(true);
            else
                holder.switchNotifications.setChecked(false);

            BaseApplication.themeManager.applyBackgroundFontColor(holder.switchNotifications);
            BaseApplication.themeManager.applyB1TextStyle( holder.switchNotifications);

        } else if (notificationSetting.getType() == 1) {
            holder.linParentSwitches.setVisibility(View.GONE);
            holder.linParentNotifications.setVisibility(View.VISIBLE);
            // The section name is made visible here because header rows depend on it being shown.
            holder.txtSectionName.setVisibility(View.VISIBLE);
            holder.txtSectionName.setText(notificationSetting.getLabel());
            BaseApplication.themeManager.applyH2TextStyle(holder.txtSectionName);
            BaseApplication.themeManager.applyPrimaryFontColor(holder.txtSectionName);
        }
    }
}catch (Exception e){
    e.printStackTrace();
}
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return settingsListItem != null ? settingsListItem.size() : 0;
    }

    public class SettingsHolder extends RecyclerView.ViewHolder {

        Switch switchNotifications;
        LinearLayout linParentNotifications;
        View viewDivider;
        LinearLayout linParentSwitches;
        AnyTextView txtSectionName;

        /**
         * Looks up both row variants once. Binding then picks between them by visibility.
         */
        public SettingsHolder(View itemView) {
            super(itemView);
            switchNotifications = (Switch) itemView.findViewById(R.id.switchNotifications);
            linParentNotifications = (LinearLayout) itemView.findViewById(R.id.linParentNotifications);
            linParentSwitches = (LinearLayout) itemView.findViewById(R.id.linParentSwitches);
            viewDivider = itemView.findViewById(R.id.viewDivider);
            txtSectionName = (AnyTextView) itemView.findViewById(R.id.txtSectionName);

        }
    }
}
