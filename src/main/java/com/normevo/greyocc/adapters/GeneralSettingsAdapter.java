/*
 * Shows a list of Settings as either a section header or a labelled switch row, chosen per item by
 * its setting type. Switch rows carry their Settings object as a tag on both the row and the
 * switch and share one click listener, so the listener can read the tag from whichever view was
 * clicked. The adapter keeps the list it was given, and the item count follows that list's current
 * size.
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
import com.normevo.greyocc.dao.settings.Settings;

import java.util.List;

public class GeneralSettingsAdapter extends RecyclerView.Adapter<GeneralSettingsAdapter.SettingsHolder> {

    private List<Settings> settingsListItem;
    private Context mContext;
    View.OnClickListener listener;

    public GeneralSettingsAdapter(Context context, List<Settings> settingsListItem, View.OnClickListener listener) {
        this.settingsListItem = settingsListItem;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public SettingsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the LayoutParams from the item root are not resolved against the
        // RecyclerView when the view is inflated.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_general_settings, null);
        SettingsHolder viewHolder = new SettingsHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SettingsHolder holder, int position) {

        Settings notificationSettings = settingsListItem.get(position);
        // A null entry binds nothing, so a recycled holder keeps whatever it showed for its
        // previous item.
        if (notificationSettings != null) {
            // Type 1 is a section header; any other type, including 0, is shown as a switch row.
            if (notificationSettings.getSettingType() == 1) {
                holder.linParentSwitches.setVisibility(View.GONE);
                holder.linParentSection.setVisibility(View.VISIBLE);

                holder.txtSectionName.setText(notificationSettings.getSettingName());
                BaseApplication.themeManager.applyPrimaryFontColor(holder.txtSectionName);
                BaseApplication.themeManager.applyPrimaryColor(holder.linParentSection);
            } else {
                holder.linParentSection.setVisibility(View.GONE);
                holder.linParentSwitches.setVisibility(View.VISIBLE);
                holder.switchGeneralSettings.setText(" " + notificationSettings.getSettingName());
                // Both views get the tag because either one can be the view passed to the shared
                // listener.
                holder.linParentSwitches.setTag(notificationSettings);
                holder.linParentSwitches.setOnClickListener(listener);
                holder.switchGeneralSettings.setTag(notificationSettings);
                holder.switchGeneralSettings.setOnClickListener(listener);
                // Only a value of exactly 1 checks the switch; 0, 2 or any other value leaves it
                // unchecked. Setting the checked state in both branches clears the state a
                // recycled row may still carry.
                if (notificationSettings.getSettingValue() == 1) {
                    holder.switchGeneralSettings.setChecked(true);
                } else holder.switchGeneralSettings.setChecked(false);

                BaseApplication.themeManager.applyB1TextStyle(holder.switchGeneralSettings);
                BaseApplication.themeManager.applyBackgroundFontColor(holder.txtSectionName);
                BaseApplication.themeManager.applyDividerColor(holder.viewDivider);

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return settingsListItem != null ? settingsListItem.size() : 0;
    }

    public class SettingsHolder extends RecyclerView.ViewHolder {

        Switch switchGeneralSettings;
        AnyTextView txtSectionName;
        LinearLayout linParentSwitches;
        LinearLayout linParentSection;
        View viewDivider;

        /**
         * Looks up both row variants once. Binding then shows one variant and hides the other by
         * visibility.
         */
        public SettingsHolder(View itemView) {
            super(itemView);
            switchGeneralSettings = (Switch) itemView.findViewById(R.id.switchGeneralSettings);
            linParentSwitches = (LinearLayout) itemView.findViewById(R.id.linParentSwitches);
            linParentSection = (LinearLayout) itemView.findViewById(R.id.linParentSection);
            txtSectionName = (AnyTextView) itemView.findViewById(R.id.txtSectionName);
            viewDivider = itemView.findViewById(R.id.viewDivider);
        }
    }
}
