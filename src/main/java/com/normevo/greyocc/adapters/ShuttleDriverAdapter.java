/*
 * Lists shuttles for a driver, mixing section headings with toggle rows. A Shuttle flagged as a
 * section is shown as a themed heading; otherwise it becomes a switch. The switch's checked state
 * comes from the status text and its enabled state from the shuttle's own flag. Both the switch
 * and its row are tagged with the Shuttle and share the caller's click listener, so the listener
 * can read which shuttle was tapped. The switch state is rebuilt from the Shuttle on every bind.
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
import com.normevo.greyocc.dao.shuttledriver.Shuttle;

import java.util.List;

public class ShuttleDriverAdapter extends RecyclerView.Adapter<ShuttleDriverAdapter.SettingsHolder> {


    /**
     * These status values are matched case-insensitively; among them, only SHUTTLE_AVAILABLE is
     * compared in this adapter.
     */
    public static final String SHUTTLE_AVAILABLE = "Available";
    public static final String SHUTTLE_ASSIGNED_TO_ME = "Acquired";
    public static final String SHUTTLE_RESERVERD = "Reserved";
    private List<Shuttle> shuttles;
    private Context mContext;
    View.OnClickListener listener;
    /**
     * Holds whichever shuttle was bound last and is overwritten on every onBindViewHolder, so it
     * does not track any particular row.
     */
    Shuttle shuttle;

    /**
     * One layout holds both a section heading and a switch container, and each bind shows exactly
     * one of them.
     */
    public class SettingsHolder extends RecyclerView.ViewHolder {
        AnyTextView txtSectionName;
        Switch switchGeneralSettings;
        LinearLayout linParentSwitches, linParentSection;
        View viewDivider;

        public SettingsHolder(View view) {
            super(view);
            switchGeneralSettings = (Switch) view.findViewById(R.id.switchGeneralSettings);
            linParentSwitches = (LinearLayout) view.findViewById(R.id.linParentSwitches);
            linParentSection = (LinearLayout) view.findViewById(R.id.linParentSection);
            txtSectionName = (AnyTextView) view.findViewById(R.id.txtSectionName);
            viewDivider = view.findViewById(R.id.viewDivider);
        }
    }

    public ShuttleDriverAdapter(Context mContext, List<Shuttle> shuttles, View.OnClickListener listener) {
        this.shuttles = shuttles;
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public SettingsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_general_settings, null);
        SettingsHolder viewHolder = new SettingsHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SettingsHolder holder, int position) {
        shuttle = shuttles.get(position);
        if (shuttle != null) {
            // Each branch sets both containers' visibility, because a holder can be recycled
            // between section and shuttle rows.
            if (shuttle.isSection()) {
                holder.linParentSwitches.setVisibility(View.GONE);
                holder.linParentSection.setVisibility(View.VISIBLE);
                holder.txtSectionName.setText(shuttle.getShuttleName());
                BaseApplication.themeManager.applyH2TextStyle(holder.txtSectionName);
                BaseApplication.themeManager.applySecondaryFontColor(holder.txtSectionName);
                BaseApplication.themeManager.applySecondaryColor(holder.linParentSection);
            } else {
                holder.linParentSection.setVisibility(View.GONE);
                holder.linParentSwitches.setVisibility(View.VISIBLE);
                holder.switchGeneralSettings.setText(" " + shuttle.getShuttleName());
                // Tagging the row and the switch with the same Shuttle lets the shared listener
                // handle a tap on either.
                holder.linParentSwitches.setTag(shuttle);
                holder.linParentSwitches.setOnClickListener(listener);
                holder.switchGeneralSettings.setTag(shuttle);
                holder.switchGeneralSettings.setOnClickListener(listener);
                // The switch is checked unless the status equals "Available" in any letter case:
                // "available" leaves it off, while "Acquired" or "Reserved" turns it on.
                // getStatus() must be non-null for non-section rows.
                if (shuttle.getStatus().equalsIgnoreCase(SHUTTLE_AVAILABLE)) {
                    holder.switchGeneralSettings.setChecked(false);
                } else {
                    holder.switchGeneralSettings.setChecked(true);
                }
                // Enabled follows isEnabled() on every bind, so a recycled switch never keeps a
                // stale enabled state.
                if (shuttle.isEnabled()) {
                    holder.switchGeneralSettings.setEnabled(true);
                } else {
                    holder.switchGeneralSettings.setEnabled(false);
                }
                BaseApplication.themeManager.applyB1TextStyle(holder.switchGeneralSettings);
                BaseApplication.themeManager.applyBackgroundFontColor(holder.txtSectionName);
            }
            // The divider is styled for both row kinds.
            BaseApplication.themeManager.applyDividerColor(holder.viewDivider);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return shuttles != null ? shuttles.size() : 0;
    }
}
