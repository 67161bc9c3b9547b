/*
 * Lists group participants in a RecyclerView, one row per MemberBuddy, showing the full name, the
 * picture and an admin label. Each row's container carries its participant as tag and shares one
 * click listener, so the listener finds the tapped participant from the tag. addAll appends to the
 * list given to the constructor, or empties it, then refreshes every row.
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
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class BuddyGroupParticipantsAdapter extends RecyclerView.Adapter<BuddyGroupParticipantsAdapter.BuddyHolder> {
    View.OnClickListener listener;
    /**
     * The initial empty list is replaced by the constructor's list, which is kept by reference;
     * getItemCount treats a null list as no rows.
     */
    private List<MemberBuddy> participants = new ArrayList<>();
    private Context mContext;

    public BuddyGroupParticipantsAdapter(Context context, List<MemberBuddy> participants, View.OnClickListener listener) {
        this.participants = participants;
        mContext = context;
        this.listener = listener;
    }

    @Override
    public BuddyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_groups_participants, null);
        BuddyHolder viewHolder = new BuddyHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BuddyHolder holder, int i) {
        final MemberBuddy participant = participants.get(i);
        // Null entries bind nothing.
        if (participant != null) {
            holder.txtValue.setText(participant.getFullName());
            // With no picture the image view is cleared, so a recycled row does not show
            // the previous participant's image.
            if (participant.getPictureImage() != null) {
                Utilities.displayImage(mContext, participant.getPictureImage().getImageInfo(), holder.imgLabel);
            } else {
                Utilities.picasso(mContext).cancelRequest(holder.imgLabel);
                holder.imgLabel.setImageDrawable(null);
            }
            holder.linParent.setOnClickListener(listener);
            holder.linParent.setTag(participant);
            // Participant status 1 shows the admin label, tinted with the theme's accent color;
            // any other status hides it, which also resets recycled rows.
            if (participant.getParticipantStatus() == 1) {
                holder.txtAdmin.setVisibility(View.VISIBLE);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtAdmin, BaseApplication.theme.getPalette().getAccentColor().getColorCode());
            } else {
                holder.txtAdmin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A non-empty list is appended after the existing entries, while a null or empty one clears
     * all current entries. Example: 3 rows plus addAll of 2 gives 5, and addAll of an empty list
     * then gives 0.
     */
    public void addAll(ArrayList<MemberBuddy> participants) {
        if (participants != null && !participants.isEmpty()) {
            this.participants.addAll(participants);
        } else {
            this.participants.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return participants != null ? participants.size() : 0;
    }

    public class BuddyHolder extends RecyclerView.ViewHolder {
        ImageView imgLabel;
        TextView txtValue;
        TextView txtAdmin;
        LinearLayout linParent;

        public BuddyHolder(View itemView) {
            super(itemView);
            imgLabel = (ImageView) itemView.findViewById(R.id.imgLabel);
            txtValue = (TextView) itemView.findViewById(R.id.txtValue);
            txtAdmin = (TextView) itemView.findViewById(R.id.txtAdmin);
            linParent = (LinearLayout) itemView.findViewById(R.id.linParent);
        }
    }
}
