/*
 * Lists pending invitations, each either a friend request or a request to join a group, with
 * accept and reject buttons. onBindViewHolder chooses the wording by whether the invitation's
 * group id is positive, then fills in the sender's name and picture. It tags both buttons with the
 * invitation, so one shared click listener can tell which invitation was acted on. addAll and
 * clear edit the list given to the constructor in place and redraw every row.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.model.chat.InvitationResponse;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class BuddiesInvitationsAdapter extends RecyclerView.Adapter<BuddiesInvitationsAdapter.BuddyHolder> {


    private List<InvitationResponse> invitationList = new ArrayList<>();

    private Context mContext;
    /**
     * Friend-request rows show this fixed text under the sender's name.
     */
    final String LABEL_INVITATION = "Wants to be your friend";
    /**
     * The trailing space lets the group name be appended directly. For example, a group named
     * "Hiking" yields "Wants you to join Hiking".
     */
    final String LABEL_INVITATION_GROUP = "Wants you to join ";

    View.OnClickListener listener;


    public BuddiesInvitationsAdapter(Context context, List<InvitationResponse> invitationList, View.OnClickListener listener) {

        this.invitationList = invitationList;
        this.mContext = context;
        this.listener = listener;

    }

    @Override
    public BuddyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A null parent means the row root's XML layout_ attributes are ignored and the
        // RecyclerView supplies the layout params.
        View view = LayoutInflater.from((viewGroup.getContext())).inflate(R.layout.list_item_invitations, null);
        BuddyHolder viewHolder = new BuddyHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(BuddyHolder holder, int i) {

        // Read outside any try block, so an out-of-range position throws from this method.
        InvitationResponse model = invitationList.get(i);

        if (model != null) {

            // Only a group id above zero marks a group invitation. An id of 0 or below falls to
            // the friend-request branch and shows "Wants to be your friend".
            if (model.getGroupId() > 0) {
                holder.txtName.setText(model.getSenderName());
                // A missing sender picture clears the image so a recycled row shows no stale picture.
                if (model.getSenderPicture() != null) {
                    Utilities.displayImage(mContext, model.getSenderPicture().getImageInfo(), holder.imgViewBuddies);
                } else {
                    Utilities.picasso(mContext).cancelRequest(holder.imgViewBuddies);
                    holder.imgViewBuddies.setImageDrawable(null);
                }
                // Concatenation does not check for null, so a missing group name would appear as
                // the text "null" after the prefix.
                holder.txtDescription.setText(LABEL_INVITATION_GROUP + model.getGroupName());
                holder.txtTime.setVisibility(View.GONE);

            } else {
                holder.txtName.setText(model.getSenderName());
                if (model.getSenderPicture() != null) {
                    Utilities.displayImage(mContext, model.getSenderPicture().getImageInfo(), holder.imgViewBuddies);
                } else {
                    Utilities.picasso(mContext).cancelRequest(holder.imgViewBuddies);
                    holder.imgViewBuddies.setImageDrawable(null);
                }
                holder.txtDescription.setText(LABEL_INVITATION);
                holder.txtTime.setVisibility(View.GONE);
            }

            // The same listener serves both buttons. It must tell them apart by the view itself,
            // since both carry the same tag.
            holder.btnAccept.setOnClickListener(listener);
            holder.btnReject.setOnClickListener(listener);

            holder.btnAccept.setTag(model);
            holder.btnReject.setTag(model);

        }

        // This runs outside the null check, so even a row whose model is null gets the themed
        // accept button.
        BaseApplication.themeManager.setButtonBackground(
                holder.btnAccept,
                BaseApplication.theme.getPalette().getAccentColor(),
                BaseApplication.theme.getPalette().getPrimaryColor(),
                BaseApplication.theme.getPalette().getDividerColor());

    }


    /**
     * Replaces the contents with the given items, or empties the list for null or empty input. It
     * then redraws every row. This method has no try block, so a failure here propagates to the
     * caller, unlike in clear.
     */
    public void addAll(ArrayList<InvitationResponse> list) {

        if (list != null && !list.isEmpty()) {

            invitationList.clear();
            invitationList.addAll(list);

        } else {

            invitationList.clear();
        }

        notifyDataSetChanged();
    }


    /**
     * Empties the list when present and always redraws. Any exception is printed and swallowed.
     */
    public void clear() {

        try {

            if (invitationList != null) {
                invitationList.clear();
            }

            notifyDataSetChanged();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return invitationList != null ? invitationList.size() : 0;
    }

    /**
     * Caches the row's image, text views and two buttons once per inflated view.
     */
    public class BuddyHolder extends RecyclerView.ViewHolder {

        ImageView imgViewBuddies;
        TextView txtName, txtTime, txtDescription;
        AnyButtonView btnAccept, btnReject;

        public BuddyHolder(View itemView) {
            super(itemView);
            imgViewBuddies = (ImageView) itemView.findViewById(R.id.imgViewBuddies);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            txtDescription = (TextView) itemView.findViewById(R.id.txtDescription);
            btnAccept = (AnyButtonView) itemView.findViewById(R.id.btnAccept);
            btnReject = (AnyButtonView) itemView.findViewById(R.id.btnReject);

        }


    }


}
