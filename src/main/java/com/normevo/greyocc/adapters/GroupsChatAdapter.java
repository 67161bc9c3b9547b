/*
 * Shows chat groups as rows with a picture, a name and an arrow, on alternating row backgrounds;
 * the last-message, time and status views stay hidden. Group pictures go through
 * Utilities.displayImageChatGroup together with the S3 TransferUtility, the bucket name, this
 * adapter as OnReceivedCallBack and the row position. When that callback reports back, onReceived
 * calls notifyItemChanged for the position, which binds the row again. Clicks and long clicks go
 * to the caller's listeners, which read the GroupResponse from the row tag. addAll and clear
 * change the caller's list in place.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.gson.Gson;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.model.chat.Constants;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.utils.RoundedTransform;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class GroupsChatAdapter extends RecyclerView.Adapter<GroupsChatAdapter.RecentChatHolder> implements OnReceivedCallBack {

    /**
     * The constructor replaces this initial list with the caller's list, so addAll and clear
     * change the list the caller passed in.
     */
    private List<GroupResponse> groups = new ArrayList<>();
    private String LABEL_YOU = "You:";
    private Context mContext;
    View.OnClickListener listener;
    View.OnLongClickListener longClickListener;
    Gson gson = new Gson();
    private RoundedTransform roundedTransform;
    private final String nskey;
    private final TransferUtility transferUtility;
    private final String bucketName;

    public GroupsChatAdapter(Context context, List<GroupResponse> groupsList, View.OnClickListener listener,
                             View.OnLongClickListener longClickListener, String nskey, TransferUtility transferUtility,String bucketName) {
        this.groups = groupsList;
        this.mContext = context;
        this.listener = listener;
        this.nskey = nskey;
        this.longClickListener = longClickListener;
        this.transferUtility = transferUtility;

        // The ring colour for this transform comes from the theme's divider colour.
        roundedTransform = new RoundedTransform(50, 3, BaseApplication.theme.getPalette().getDividerColor().getColorCode());

        Drawable groupAvatar = Utilities.getDrawableForViews(context, R.drawable.ic_group_avatar);
        BaseApplication.themeManager.getColoredDrawable(groupAvatar, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        this.bucketName = bucketName;

    }

    @Override
    public RecentChatHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // With a null parent, the LayoutParams from the item root are not resolved against the
        // RecyclerView when the view is inflated.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_chat_members, null);
        RecentChatHolder viewHolder = new RecentChatHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecentChatHolder holder, int position) {
        // The lookup sits outside the try, so an out-of-range position throws out of the method
        // instead of being printed.
        GroupResponse group = groups.get(position);
        try {

            if (group != null) {
                // Odd positions get grey and even positions white, so positions 0, 1, 2 show
                // white, grey, white. Both branches set a colour, so a recycled row never keeps
                // its old shade.
                if (position % 2 == 1) {
                    holder.linRoot.setBackgroundColor(Color.parseColor("#eeeeee"));
                } else {
                    holder.linRoot.setBackgroundColor(Color.parseColor("#ffffff"));
                }

                // A non-empty picture name is resolved under CHAT_FILE_ROOT_GROUP. A null or empty
                // name loads the ic_group drawable directly.
                if (group.getGroupPicture() != null && !group.getGroupPicture().isEmpty()) {

                    // Passing this adapter and the position lets the utility call onReceived for
                    // exactly this row; ic_group is the fallback drawable handed to it.
                    Utilities.displayImageChatGroup(mContext, Constants.CHAT_FILE_ROOT_GROUP + group.getGroupPicture(), holder.profilePicture,transferUtility, this, position, R.drawable.ic_group, new RoundedCornersTransformation(20, 2),bucketName);

                } else {

                    Utilities.picasso(mContext).load(R.drawable.ic_group).into(holder.profilePicture);
                }

                holder.txtName.setText(group.getGroupName());
                // INVISIBLE keeps the status icon's space in the layout, while GONE removes the
                // last-message and time views from it.
                holder.imgStatus.setVisibility(View.INVISIBLE);
                holder.txtLastMessage.setVisibility(View.GONE);
                holder.txtTime.setVisibility(View.GONE);
                BaseApplication.themeManager.applyIconsColorFilter(holder.imgArrowRight, BaseApplication.theme.getFontBackgroundColor());
                BaseApplication.themeManager.applyFontDisbledColor(holder.txtLastMessage);

                // The tag is set together with both listeners, so either handler can read the
                // bound group from the clicked row.
                holder.linRoot.setTag(group);
                holder.linRoot.setOnClickListener(listener);
                holder.linRoot.setOnLongClickListener(longClickListener);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtLastMessage, "#989898");

                BaseApplication.themeManager.applyH2TextStyle(holder.txtName);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtName, "#323C47");
                BaseApplication.themeManager.applyCustomFontColor(holder.txtTime, "#989898");
            }
        } catch (Exception e) {

            // Any failure while binding is printed, and the row is left only partly bound.
            e.printStackTrace();
        }
    }

    public void addAll(ArrayList<GroupResponse> groupsList) {

        try {
            // Both branches clear the list first, so addAll replaces the contents instead of
            // appending. For example, 5 rows followed by addAll with 2 groups leaves 2 rows, and a
            // null or empty argument leaves none.
            if (groupsList != null && !groupsList.isEmpty()) {
                groups.clear();
                groups.addAll(groupsList);
            } else {
                groups.clear();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        try {
            // A null list is skipped, but observers are still notified.
            if (groups != null) {

                groups.clear();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {

        // A null list reports zero rows.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public void onReceived(Object entity, int position) {
        try {
            // Only this position is bound again, which runs onBindViewHolder for it and repeats
            // the picture request.
            notifyItemChanged(position);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public class RecentChatHolder extends RecyclerView.ViewHolder {

        RelativeLayout linRoot;
        ImageView profilePicture;
        ImageView imgStatus;
        ImageView imgArrowRight;
        TextView txtName;
        TextView txtTime;
        TextView txtLastMessage;
        TextView txtCount;

        /**
         * Looks up every row view once, so binding only sets their content.
         */
        public RecentChatHolder(View itemView) {
            super(itemView);
            linRoot = (RelativeLayout) itemView.findViewById(R.id.linRoot);
            profilePicture = (ImageView) itemView.findViewById(R.id.profilePicture);
            imgStatus = (ImageView) itemView.findViewById(R.id.imgStatus);
            imgArrowRight = (ImageView) itemView.findViewById(R.id.imgArrowRight);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            txtLastMessage = (TextView) itemView.findViewById(R.id.txtLastMessage);
            txtCount = (TextView) itemView.findViewById(R.id.txtCount);
        }
    }
}
