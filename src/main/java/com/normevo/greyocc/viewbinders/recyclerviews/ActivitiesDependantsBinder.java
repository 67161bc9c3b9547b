/*
 * Binds a list of Member objects into rows that each show a name, a picture and a tick marking
 * whether that member is selected. onCreateViewHolder inflates the shared guest row layout, and
 * ReviewHolder hides the parts of it this list does not use. onBindViewHolder then fills the row
 * from the member at that position. One click listener serves every row, and each row's panel
 * carries its Member as the view tag, so the listener can read which member was tapped.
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

import com.normevo.greyocc.R;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

/**
 * Adapter whose rows are ReviewHolder instances built from list_item_my_guests.
 */
public class ActivitiesDependantsBinder extends RecyclerView.Adapter<ActivitiesDependantsBinder.ReviewHolder> {

    /**
     * Kept by reference from the constructor, so items the caller adds or removes show up here
     * once the adapter is notified.
     */
    ArrayList<Member> members;
    private final View.OnClickListener onClickListener;
    /**
     * Used only to get the image loader in onBindViewHolder; inflation uses the parent's context
     * instead.
     */
    private final Context context;

    public ActivitiesDependantsBinder(ArrayList<Member> members , View.OnClickListener onClickListener, Context context){
        this.members = members;
        this.onClickListener = onClickListener;
        this.context = context;
    }

    @Override
    public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_my_guests, parent, false);
        return new ReviewHolder(v);
    }

    @Override
    public void onBindViewHolder(ReviewHolder holder, int position) {
        Member member = members.get(position);
        if (member!=null) {
            holder.txtName.setText(member.getDisplayName());
            holder.linPanel.setOnClickListener(onClickListener);
            // The tag is set on every bind, so a recycled row always reports the member it now
            // shows.
            holder.linPanel.setTag(member);
            // The picture is requested only when Utilities.picasso returns a non-null loader; the
            // profile icon stands in until the image is ready.
            if (Utilities.picasso(context)!=null) {
                Utilities.picasso(context).load(member.getPictureImage().getImageInfo())
                        .placeholder(R.drawable.ic_menu_profile)
                        .into(holder.iconMemberPicture);
            }
            // INVISIBLE rather than GONE keeps the tick's space, so names line up whether or not a
            // member is selected. Both branches set visibility, so a recycled row never keeps an
            // earlier tick.
            if(member.isSelected()){
                holder.imgTick.setVisibility(View.VISIBLE);
            }else{
                holder.imgTick.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if (members != null) {
            return members.size();
        } else {
            return 0;
        }
    }

    public class ReviewHolder extends RecyclerView.ViewHolder {
        TextView txtName,txtType,txtCharges;
        ImageView iconMemberPicture,imgDeleteGuest,imgTick;
        LinearLayout linParentDelete,linOtherInfo,linImageView,linPanel;

        /**
         * Any failure while finding or setting up views is printed and swallowed, which leaves
         * fields not yet assigned at null.
         */
        public ReviewHolder(View itemView) {
            super(itemView);
            try {
                txtName = (TextView) itemView.findViewById(R.id.txtName);
                txtType = (TextView) itemView.findViewById(R.id.txtType);
                txtCharges = (TextView) itemView.findViewById(R.id.txtCharges);
                iconMemberPicture = (ImageView) itemView.findViewById(R.id.iconMemberPicture);
                iconMemberPicture = (ImageView) itemView.findViewById(R.id.iconMemberPicture);
                imgDeleteGuest = (ImageView) itemView.findViewById(R.id.imgDeleteGuest);
                // The tick is drawn in the view whose id is imgMoveForward; its image is replaced
                // with the white tick further down.
                imgTick = (ImageView) itemView.findViewById(R.id.imgMoveForward);
                linParentDelete = (LinearLayout)itemView.findViewById(R.id.linParentDeleteB);
                linOtherInfo = (LinearLayout)itemView.findViewById(R.id.linOtherInfo);
                linPanel = (LinearLayout)itemView.findViewById(R.id.linPanel);
                // The delete icon and extra info area belong to the shared layout but are hidden
                // for this list.
                imgDeleteGuest.setVisibility(View.GONE);
                linOtherInfo.setVisibility(View.GONE);
                imgTick.setImageResource(R.drawable.ic_white_tick);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
