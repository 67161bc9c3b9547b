/*
 * Shows a mixed list of buddy groups and member buddies in a RecyclerView, one row per entry with
 * a picture, a name and a mute icon. onBindViewHolder checks each item's runtime type and converts
 * it with convertToDisplayable into a BuddyGroupsInfo, then fills the picture and name from that
 * result. The row's parent layout carries the item itself as its tag, so the one click listener
 * can tell which entry was tapped. addAll appends to the backing list, or clears it on null or
 * empty input, and then redraws every row.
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
import com.normevo.greyocc.dao.buddy.BuddyGroup;
import com.normevo.greyocc.dao.buddy.BuddyGroupsInfo;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BuddyGroupsAdapter extends RecyclerView.Adapter<BuddyGroupsAdapter.BuddyHolder> {

    /**
     * Holds BuddyGroup and MemberBuddy objects side by side. The constructor replaces this initial
     * list with the caller's list, so addAll appends to and clears that same list object.
     */
    private List<Object> buddyGroups = new ArrayList<>();


    private Context mContext;

    /**
     * These fields are rewritten on every bind. Only buddyGroupsInfo is read after the type
     * branch, so between binds they just hold whatever row was bound last.
     */
    BuddyGroup buddyGroup;
    BuddyGroupsInfo buddyGroupsInfo;
    MemberBuddy memberBuddy;
    View.OnClickListener listener;

    public BuddyGroupsAdapter(Context context, List<Object> items, View.OnClickListener videoItemListener) {
        this.buddyGroups = items;
        mContext = context;
        listener=videoItemListener;
    }

    @Override
    public BuddyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout parameters from the XML are not
        // resolved against the RecyclerView.
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.list_item_groups_buddies, null);
        BuddyHolder viewHolder = new BuddyHolder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(BuddyHolder holder, final int position) {
        // Anything that is not a BuddyGroup is cast to MemberBuddy, so an item of any third type
        // makes the cast throw a ClassCastException.
        Object itemVideoInfo = buddyGroups.get(position);
        if (itemVideoInfo instanceof BuddyGroup) {
            holder.imgMic.setVisibility(View.VISIBLE);
            buddyGroup = (BuddyGroup) itemVideoInfo;
            buddyGroupsInfo = buddyGroup.convertToDisplayable();
            //Mute
            if (((BuddyGroup)itemVideoInfo).getMuteStatus() == 1) {
                holder.imgMic.setImageResource(R.drawable.ic_volume_mute_white_24dp);
            }else{
                holder.imgMic.setImageResource(R.drawable.ic_volume_up_white_24dp);
            }

            BaseApplication.themeManager.applyIconsColorFilter(holder.imgMic,BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        } else {
            memberBuddy = (MemberBuddy) itemVideoInfo;
            buddyGroupsInfo = memberBuddy.convertToDisplayable();
            holder.imgMic.setVisibility(View.VISIBLE);
            //Mute
            if (((MemberBuddy)itemVideoInfo).getParticipantMuteStatus() == 1) {
                holder.imgMic.setImageResource(R.drawable.ic_volume_mute_white_24dp);
            }else{
                holder.imgMic.setImageResource(R.drawable.ic_volume_up_white_24dp);
            }
        }
        // With no image the old picture is cleared, so a recycled row does not keep the previous
        // item's image.
        if (buddyGroupsInfo.getImage() != null) {
            Utilities.displayImage(mContext, buddyGroupsInfo.getImage().getImageInfo(), holder.imgLabel);
        } else {
            Utilities.picasso(mContext).cancelRequest(holder.imgLabel);
            holder.imgLabel.setImageDrawable(null);
        }

        holder.txtValue.setText(buddyGroupsInfo.getName());
        // Tagging the row with the raw item lets the shared listener read the BuddyGroup or
        // MemberBuddy back from the clicked view.
        holder.linParent.setTag(itemVideoInfo);
        holder.linParent.setOnClickListener(listener);

        // This tint runs for both row types after the icon resource has been chosen.
        BaseApplication.themeManager.applyIconsColorFilter(holder.imgMic,BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
    }

    /**
     * Null or empty input empties the list instead of leaving it alone. For example, addAll with
     * an empty list on a 5-row adapter leaves 0 rows, while 3 new items on 5 rows give 8 rows.
     */
    public void addAll(ArrayList<Object> tempVideoInfo) {
        if(tempVideoInfo!=null && !tempVideoInfo.isEmpty()) {
            this.buddyGroups.addAll(tempVideoInfo);
        }else{
            this.buddyGroups.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null backing list is reported as zero rows.
        return (buddyGroups != null) ? buddyGroups.size() : 0;
    }

    public class BuddyHolder extends RecyclerView.ViewHolder  {
        ImageView imgLabel;
        ImageView imgMic;
        TextView txtValue;
        LinearLayout linParent;
        public BuddyHolder(View view) {
            super(view);
            imgLabel = (ImageView) view.findViewById(R.id.imgLabel);
            imgMic = (ImageView) view.findViewById(R.id.imgMic);
            txtValue = (TextView) view.findViewById(R.id.txtValue);
            linParent=(LinearLayout) view.findViewById(R.id.linParent);
        }
    }
}
