/*
 * Shows a mixed list of groups, buddies and section headers that the user can tick as share
 * targets. getItemViewType picks a row kind from the runtime class of each SocketResponseObj.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder back and
 * calls its bind. Group and buddy rows tag themselves with their item and send clicks to the
 * caller's listener, and the tick icon is redrawn from the item's selected flag on each bind. The
 * adapter is also the OnReceivedCallBack handed to the group-image loader, so it can refresh a
 * single row by position.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.Constants;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.HeadResponse;
import com.normevo.greyocc.model.chat.SocketResponseObj;
import com.normevo.greyocc.model.member.ChatConfigurations;
import com.normevo.greyocc.utils.RoundedTransform;
import com.normevo.greyocc.utils.Utilities;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class ShareChatAdapter extends RecyclerView.Adapter implements OnReceivedCallBack {

    View.OnLongClickListener longClickListener;
    private Context mContext;
    private List<SocketResponseObj> friendsGroupsList;
    private final View.OnClickListener listener;
    /**
     * These ids must stay distinct: getItemViewType returns them, and both onCreateViewHolder and
     * onBindViewHolder branch on them.
     */
    private static final int VIEW_TYPE_RESPONSE_GROUP = 1;
    private static final int VIEW_TYPE_RESPONSE_FRIEND = 2;
    private static final int VIEW_TYPE_HEADER = 3;
    private final TransferUtility transferUtility;
    private final ChatConfigurations chatConfigurations;
    private final RoundedTransform roundedTransform;

    /**
     * The list is stored by reference, and its entries' selected flags are what the tick icons
     * show. transferUtility and chatConfigurations are used only to fetch group pictures.
     */
    public ShareChatAdapter(Context mContext, List<SocketResponseObj> messageList, View.OnClickListener listener, ChatConfigurations chatConfigurations, TransferUtility transferUtility) {
        this.mContext = mContext;
        friendsGroupsList = messageList;
        this.listener = listener;
        this.transferUtility = transferUtility;
        this.chatConfigurations = chatConfigurations;
        this.roundedTransform=new RoundedTransform(50,3, BaseApplication.theme.getPalette().getDividerColor().getColorCode());
        BaseApplication.themeManager.getColoredDrawable(Utilities.getDrawableForViews(mContext, R.drawable.ic_group_avatar), BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    @Override
    public int getItemCount() {
        // There is no null guard here, so the caller must pass a non-null list.
        return friendsGroupsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Group is tested before buddy. Anything else, including a HeadResponse or a null entry,
        // becomes a header row; a null entry then reaches HeaderHolder.bind, which skips it.
        SocketResponseObj socketResponseObj = friendsGroupsList.get(position);
        if (socketResponseObj instanceof GroupResponse) {
            return VIEW_TYPE_RESPONSE_GROUP;
        } else if (socketResponseObj instanceof BuddyResponse) {
            return VIEW_TYPE_RESPONSE_FRIEND;
        }
        return VIEW_TYPE_HEADER;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every id getItemViewType can return has a branch, so viewHolder is not left null for
        // those ids.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_RESPONSE_FRIEND) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_members, parent, false);
            viewHolder = new ResponseHolder(view);
        } else if (viewType == VIEW_TYPE_RESPONSE_GROUP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_members, parent, false);
            viewHolder = new GroupHolder(view);
        } else if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recent_heading_x1, parent, false);
            viewHolder = new HeaderHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SocketResponseObj socketResponseObj = friendsGroupsList.get(position);
        // Switching on the holder's own type keeps each cast matched to the class
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_RESPONSE_GROUP:
                GroupHolder chatReceivedHolder = (GroupHolder) holder;
                chatReceivedHolder.bind(socketResponseObj, position);
                break;
            case VIEW_TYPE_RESPONSE_FRIEND:
                ResponseHolder chatSentHolder = (ResponseHolder) holder;
                chatSentHolder.bind(socketResponseObj, position);
                break;
            case VIEW_TYPE_HEADER:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.bind(socketResponseObj, position);
                break;
        }
    }

    @Override
    public void onReceived(Object object, int position) {
        try {
            notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Group rows share the list_item_chat_members layout with buddy rows but fill it differently.
     */
    private class GroupHolder extends RecyclerView.ViewHolder {
        RelativeLayout linRoot;
        ImageView profilePicture, imgStatus, imgArrowRight;
        TextView txtName, txtTime, txtLastMessage;

        public GroupHolder(View view) {
            super(view);
            linRoot = (RelativeLayout) view.findViewById(R.id.linRoot);
            profilePicture = (ImageView) view.findViewById(R.id.profilePicture);
            imgStatus = (ImageView) view.findViewById(R.id.imgStatus);
            imgArrowRight = (ImageView) view.findViewById(R.id.imgArrowRight);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtTime = (TextView) view.findViewById(R.id.txtTime);
            txtLastMessage = (TextView) view.findViewById(R.id.txtLastMessage);
        }

        void bind(SocketResponseObj data, int position) {
            try {
                // The cast matches because this holder is created only for GroupResponse entries.
                // The surrounding try prints and swallows any failure during binding.
                GroupResponse groupResponse = (GroupResponse) data;
                if (groupResponse != null) {
                    // Stripes follow the absolute adapter position, headers included: positions 1,
                    // 3 and 5 are grey, and 0, 2 and 4 are white.
                    if (position % 2 == 1) {
                        linRoot.setBackgroundColor(Color.parseColor("#eeeeee"));
                    } else {
                        linRoot.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                    imgStatus.setVisibility(View.VISIBLE);
                    txtName.setText(groupResponse.getGroupName());

                    // A group picture is requested only when its key is non-null and non-empty.
                    // Otherwise the default group icon is shown in profilePicture.
                    if (groupResponse.getGroupPicture() != null && !groupResponse.getGroupPicture().isEmpty()) {
                        // The picture key is prefixed with the group file root and fetched from
                        // the configured bucket. This adapter and the position are passed along so
                        // onReceived can refresh the row, with ic_group and a rounded-corner
                        // transform also given.
                        Utilities.displayImageChatGroup(mContext, Constants.CHAT_FILE_ROOT_GROUP + groupResponse.getGroupPicture(), profilePicture, transferUtility, ShareChatAdapter.this, position, R.drawable.ic_group, new RoundedCornersTransformation(20, 2),chatConfigurations.getBucketName());
                    } else {
                        // Cancelling first keeps a load started for a previous item on this
                        // recycled view from replacing the default icon.
                        Utilities.picasso(mContext).cancelRequest(profilePicture);
                        profilePicture.setImageResource(R.drawable.ic_group);
                    }
                    // The status icon, last message and time all end up hidden, so a group row
                    // shows only picture, name and tick.
                    imgStatus.setVisibility(View.GONE);
                    txtLastMessage.setVisibility(View.GONE);
                    txtTime.setVisibility(View.GONE);
                    // Row and arrow carry the same item and listener, so a tap anywhere on the row
                    // has the same effect.
                    linRoot.setTag(data);
                    imgArrowRight.setTag(data);
                    linRoot.setOnClickListener(listener);
                    imgArrowRight.setOnClickListener(listener);
                    // The tick only reflects isSelected() at bind time; after the flag changes,
                    // the row must be rebound to update.
                    if(groupResponse.isSelected()) {
                        imgArrowRight.setImageResource(R.drawable.ic_tick_checked);
                    }else{
                        imgArrowRight.setImageResource(R.drawable.ic_tick_un_checked);
                    }
                    // Fixed hex colours are applied after the H2 style, so they override any
                    // colour the style sets.
                    BaseApplication.themeManager.applyCustomFontColor(txtLastMessage, "#989898");
                    BaseApplication.themeManager.applyH2TextStyle(txtName);
                    BaseApplication.themeManager.applyCustomFontColor(txtName, "#323C47");
                    BaseApplication.themeManager.applyCustomFontColor(txtTime, "#989898");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Buddy rows reuse the group layout but load their picture directly with Picasso.
     */
    private class ResponseHolder extends RecyclerView.ViewHolder {
        RelativeLayout linRoot;
        ImageView profilePicture, imgStatus, imgArrowRight;
        TextView txtName, txtTime, txtLastMessage;

        public ResponseHolder(View view) {
            super(view);
            linRoot = (RelativeLayout) view.findViewById(R.id.linRoot);
            profilePicture = (ImageView) view.findViewById(R.id.profilePicture);
            imgStatus = (ImageView) view.findViewById(R.id.imgStatus);
            imgArrowRight = (ImageView) view.findViewById(R.id.imgArrowRight);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtTime = (TextView) view.findViewById(R.id.txtTime);
            txtLastMessage = (TextView) view.findViewById(R.id.txtLastMessage);
        }

        void bind(SocketResponseObj data, int position) {
            try {
                BuddyResponse buddyResponse = (BuddyResponse) data;
                if (buddyResponse != null) {
                    if (position % 2 == 1) {
                        linRoot.setBackgroundColor(Color.parseColor("#eeeeee"));
                    } else {
                        linRoot.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                    imgStatus.setVisibility(View.GONE);
                    txtName.setText(buddyResponse.getName());
                    // Cancelling and resetting to the placeholder first stops a recycled view from
                    // showing the previous buddy's picture. A new load starts only when both
                    // getPicture() and getImageInfo() are non-null.
                    Utilities.picasso(mContext).cancelRequest(profilePicture);
                    profilePicture.setImageResource(R.drawable.image_placeholder);
                    if (buddyResponse.getPicture() != null) {
                        if (buddyResponse.getPicture().getImageInfo() != null) {
                            Utilities.picasso(mContext).load(buddyResponse.getPicture().getImageInfo()).placeholder(R.drawable.image_placeholder).into(profilePicture);
                        }
                    }
                    // The status icon was already hidden above, and last message and time are
                    // hidden here, as in group rows.
                    txtLastMessage.setVisibility(View.GONE);
                    txtTime.setVisibility(View.GONE);
                    linRoot.setTag(data);
                    imgArrowRight.setTag(data);
                    linRoot.setOnClickListener(listener);
                    imgArrowRight.setOnClickListener(listener);
                    if(buddyResponse.isSelected()){
                        imgArrowRight.setImageResource(R.drawable.ic_tick_checked);
                    } else {
                        imgArrowRight.setImageResource(R.drawable.ic_tick_un_checked);
                    }
                    BaseApplication.themeManager.applyCustomFontColor(txtLastMessage, "#989898");
                    BaseApplication.themeManager.applyH2TextStyle(txtName);
                    BaseApplication.themeManager.applyCustomFontColor(txtName, "#323C47");
                    BaseApplication.themeManager.applyCustomFontColor(txtTime, "#989898");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Header rows use a separate heading layout and take no clicks.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {
        AnyTextView lblRecent;
        LinearLayout linTopOneH1;
        HeaderHolder(View itemView) {
            super(itemView);
            linTopOneH1 = (LinearLayout)itemView.findViewById(R.id.linTopOneH1);
            lblRecent = (AnyTextView) itemView.findViewById(R.id.lblRecent);
        }

        void bind(SocketResponseObj data, int position) {
            try {
                // The cast matches header entries; a null entry skips all binding.
                HeadResponse groupResponse = (HeadResponse) data;
                if (groupResponse != null) {
                    lblRecent.setText(groupResponse.getName());
                    lblRecent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    BaseApplication.themeManager.applyH2TextStyle(lblRecent);
                    BaseApplication.themeManager.applyBoldStyle(lblRecent);
                    BaseApplication.themeManager.applySecondaryFontColor(lblRecent);
                    BaseApplication.themeManager.applySecondaryColor(linTopOneH1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
