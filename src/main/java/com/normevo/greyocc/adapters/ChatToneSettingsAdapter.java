/*
 * Shows ChatRingTone entries as settings rows with a name and a tick image marking the selected
 * tone, on alternating row backgrounds. Each row's inner layout carries its ChatRingTone as the
 * tag for the shared click listener. clear and addAll change the backing list, which is the list
 * given to the constructor, and then refresh the whole view. Exceptions in binding and in these
 * two methods are caught and printed rather than passed on.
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
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.buddy.ChatRingTone;

import java.util.ArrayList;
import java.util.List;

public class ChatToneSettingsAdapter extends RecyclerView.Adapter<ChatToneSettingsAdapter.SettingsHolder> {

    private List<ChatRingTone> settingsListItem;

    private Context mContext;
    View.OnClickListener listener;

    public ChatToneSettingsAdapter(Context context, List<ChatRingTone> items, View.OnClickListener settingsItemListener) {
        this.settingsListItem = items;
        mContext = context;
        listener=settingsItemListener;
    }

    @Override
    public SettingsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.list_item_settings, null);
        SettingsHolder viewHolder = new SettingsHolder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(SettingsHolder holder, final int position) {
        // If a step throws, the rest of this bind is skipped for the row, and the exception is
        // only printed.
        try {
            // Rows alternate by parity: positions 1, 3, 5 get the first colour and 0, 2, 4 the
            // second. The colour is set on every bind so a recycled row takes the colour of its
            // new position.
            if (position % 2 == 1) {
                holder.linParentA.setBackgroundColor(Color.parseColor("#eeeeee"));
            } else {
                holder.linParentA.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            ChatRingTone chatRingTone = settingsListItem.get(position);
            holder.txtSettingsName.setText(chatRingTone.getName());
            // The tag and listener sit on linParentB, so only taps inside that inner layout reach
            // the listener.
            holder.linParentB.setTag(chatRingTone);
            holder.linParentB.setOnClickListener(listener);

            BaseApplication.themeManager.applyDividerColor(holder.viewBackground);
            BaseApplication.themeManager.applyB1TextStyle(holder.txtSettingsName);

            // The tick image is set in both cases so recycled rows do not keep a previous tick.
            if (chatRingTone.isSelected()) {
                holder.imgClick.setImageResource(R.drawable.ic_tick_checked);
            } else {
                holder.imgClick.setImageResource(R.drawable.ic_tick_un_checked);
            }
            // This runs after the B1 style, so this fixed colour is the one the name keeps if that
            // style also sets a colour.
            BaseApplication.themeManager.applyCustomFontColor(holder.txtSettingsName, "#323C47");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return (settingsListItem != null) ? settingsListItem.size() : 0;
    }
    public class SettingsHolder extends RecyclerView.ViewHolder  {

        TextView txtSettingsName;
        LinearLayout linParentB;
        LinearLayout linParentA;
        View viewBackground;
        ImageView imgClick;
        public SettingsHolder(View view) {
            super(view);
            txtSettingsName = (TextView) view.findViewById(R.id.txtSettingsName);
            linParentB = (LinearLayout) view.findViewById(R.id.linParentB);
            linParentA = (LinearLayout) view.findViewById(R.id.linParentA);
            viewBackground = (View) view.findViewById(R.id.viewBackground);
            imgClick = (ImageView) view.findViewById(R.id.imgClick);

        }

    }

    /**
     * When a list is present it is emptied in place, so the caller's list is emptied too; a null
     * list leaves everything unchanged.
     */
    public void clear() {
        try {
            if (settingsListItem != null) {
                settingsListItem.clear();
                notifyDataSetChanged();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null argument makes addAll throw a NullPointerException, which is caught and printed, and
     * then no refresh happens.
     */
    public void addAll(ArrayList<ChatRingTone> chatRingTones) {
        try {
            if (settingsListItem != null) {
                settingsListItem.addAll(chatRingTones);
                notifyDataSetChanged();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
