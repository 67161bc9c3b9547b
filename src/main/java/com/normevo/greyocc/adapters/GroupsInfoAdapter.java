/*
 * Lists groups as a name next to a circular-cropped group picture. Each name view is tagged with
 * its GroupResponse and shares one click listener. Pictures are fetched through
 * Utilities.displayImageChatGroup with the transfer utility and bucket, and this adapter is passed
 * as the callback so onReceived can refresh the row at the given position. addAll and clear
 * replace the contents of the caller's list in place. setBackgroundDrawable is a separate helper
 * for styling a TextView.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.Constants;
import com.normevo.greyocc.utils.CircleTransform;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class GroupsInfoAdapter extends RecyclerView.Adapter<GroupsInfoAdapter.BuddisChatHolder> implements OnReceivedCallBack {

    /**
     * The constructor replaces this initial list with the caller's list, so addAll and clear
     * change the list the caller holds.
     */
    private List<GroupResponse> groupsList = new ArrayList<>();
    private Context mContext;
    View.OnClickListener listener;
    private final CircleTransform roundedTransform;
    private final String nskey;
    private final TransferUtility transferUtility;
    private final String bucketName;

    public GroupsInfoAdapter(Context context, List<GroupResponse> groupsList, View.OnClickListener listener, String nsKey, TransferUtility transferUtility,String bucketName) {
        this.groupsList = groupsList;
        this.mContext = context;
        this.listener = listener;

        roundedTransform = new CircleTransform();
        this.nskey = nsKey;
        this.transferUtility = transferUtility;

        this.bucketName=bucketName;
    }

    @Override
    public BuddisChatHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // With a null parent, the LayoutParams from the item root are not resolved against the
        // RecyclerView when the view is inflated.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_text_view_with_image, null);
        BuddisChatHolder viewHolder = new BuddisChatHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(BuddisChatHolder holder, int position) {
        // The lookup sits outside the try, so an out-of-range position throws instead of being
        // printed.
        GroupResponse groupResponse = groupsList.get(position);
        try {
            if (groupResponse != null) {
                holder.txtInfo.setText(groupResponse.getGroupName());


                // The tag and listener sit on the text view, not the whole row, so only taps on
                // the name reach the listener.
                holder.txtInfo.setTag(groupResponse);
                holder.txtInfo.setOnClickListener(listener);

                // The picture is passed with no null or empty check, under the group folder root.
                // Handling of a missing picture is left to Utilities.displayImageChatGroup.
                Utilities.displayImageChatGroup(mContext,Constants.CHAT_FILE_ROOT_GROUP + groupResponse.getGroupPicture(), holder.imgGroup,transferUtility,this,position,R.drawable.ic_group,new CropCircleTransformation(),bucketName);

                BaseApplication.themeManager.applyCustomFontColor(holder.txtInfo, "#323C47");

            }
        } catch (Exception e) {
            // A failure while binding is printed, and the row stays only partly bound.
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }


    }

    public void setBackgroundDrawable(TextView view, Drawable drawable, String colorBg) {
        if (view != null) {
            // View.setBackground only exists from API 16, so older versions fall back to the
            // deprecated setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {
                view.setBackgroundDrawable(drawable);
            } else {
                view.setBackground(drawable);
            }
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse. A null view makes the whole call do nothing.
            view.setTextColor(Color.parseColor(colorBg));
        }

    }

    public void addAll(ArrayList<GroupResponse> groupsList) {

        try {
            // Both branches clear the list first, so addAll replaces the contents instead of
            // appending. A null or empty argument leaves the list empty.
            if (groupsList != null && !groupsList.isEmpty()) {
                this.groupsList.clear();
                this.groupsList.addAll(groupsList);
            } else {

                this.groupsList.clear();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        try {
            // A null list is skipped, but observers are still notified.
            if (groupsList != null) {

                groupsList.clear();
            }

            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // A null list reports zero rows.
        return groupsList != null ? groupsList.size() : 0;
    }

    @Override
    public void onReceived(Object entity, int position) {
        try {
            // Binds only this position again, which repeats the picture request for that row.
            notifyItemChanged(position);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public class BuddisChatHolder extends RecyclerView.ViewHolder {

        TextView txtInfo;
        ImageView imgGroup;

        /**
         * Looks up the name and picture views that binding fills in.
         */
        public BuddisChatHolder(View itemView) {
            super(itemView);
            txtInfo = (TextView) itemView.findViewById(R.id.txtInfo);
            imgGroup = (ImageView) itemView.findViewById(R.id.imgGroup);
        }
    }
}
