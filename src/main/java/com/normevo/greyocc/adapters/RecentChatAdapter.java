package com.normevo.greyocc.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.model.chat.Constants;
import com.normevo.greyocc.model.chat.RecentMessage;
import com.normevo.greyocc.model.chat.ReferenceTypes;
import com.normevo.greyocc.model.chat.SocketResponse;
import com.normevo.greyocc.model.member.ChatConfigurations;
import com.normevo.greyocc.utils.EncryptionDecription;
import com.normevo.greyocc.utils.NorthstarJSON;
import com.normevo.greyocc.utils.RoundedTransform;
import com.normevo.greyocc.utils.Utilities;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * Binds the recent-chat list and refreshes a row when its group picture finishes loading through
 * onReceived.
 */
@Instrumented
public class RecentChatAdapter extends RecyclerView.Adapter<RecentChatAdapter.RecentChatHolder> implements OnReceivedCallBack {
    View.OnClickListener listener;
    View.OnLongClickListener longClickListener;
    private final ChatConfigurations chatConfigurations;
    private final TransferUtility transferUtility;
    private List<RecentMessage> recentMessages = new ArrayList<RecentMessage>();
    private Context mContext;
    private RoundedTransform roundedTransform;
    private String caption;
    private String LABEL_YOU = "You:";
    private String nsKey;
    Gson gson = new Gson();

    /**
     * The list passed in is kept as-is, not copied, so addAll and clear change the caller's list
     * too. nskey is the key used to decrypt message text and captions.
     */
    public RecentChatAdapter(Context context, List<RecentMessage> recentMessages, View.OnClickListener listener, View.OnLongClickListener longClickListener, ChatConfigurations chatConfigurations, String nskey, TransferUtility transferUtility) {
        this.recentMessages = recentMessages;
        this.mContext = context;
        this.listener = listener;
        this.longClickListener = longClickListener;
        this.chatConfigurations = chatConfigurations;
        this.transferUtility = transferUtility;
        this.nsKey = nskey;
        // The radius 50, border 3 and divider colour are fixed once here. The transform is built
        // but never applied to any image in this class.
        roundedTransform = new RoundedTransform(50, 3, BaseApplication.theme.getPalette().getDividerColor().getColorCode());
        Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.ic_group_avatar);
        // The tinted result is not kept. The group avatar shown below comes from
        // R.drawable.ic_group, not this drawable.
        BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    @Override
    public RecentChatHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v;
        // Inflating with a null parent means the layout params from the row's root view are
        // ignored.
        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_chat_members, null);
        RecentChatHolder viewHolder = new RecentChatHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecentChatHolder viewHolder, final int position) {
        // A null entry leaves the recycled holder showing whatever row it was last bound to.
        RecentMessage recentMessage = recentMessages.get(position);
        try {
            if (recentMessage != null) {
                // Odd rows get a grey background and even rows white, so the stripes follow the
                // position and not the message.
                if (position % 2 == 1) {
                    viewHolder.linRoot.setBackgroundColor(Color.parseColor("#eeeeee"));
                } else {
                    viewHolder.linRoot.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                handleLastMessage(recentMessage, viewHolder.txtLastMessage);
                // A group message with a null group falls to the one-to-one branch. That branch
                // does nothing if there is also no buddy, so stale name and picture text can
                // remain.
                if (recentMessage.getMessage().isGroupMsg() && recentMessage.getGroup() != null) {

                    if (recentMessage.getGroup().getGroupPicture() != null) {
                        // The position and this adapter are handed to the loader so that
                        // onReceived can refresh just this row once the image arrives.
                        Utilities.displayImageChatGroup(mContext, Constants.CHAT_FILE_ROOT_GROUP + recentMessage.getGroup().getGroupPicture(), viewHolder.profilePicture,
                                transferUtility, this, position, R.drawable.ic_group, new RoundedCornersTransformation(20, 2), chatConfigurations.getBucketName());
                    } else {
                        Utilities.picasso(mContext).load(R.drawable.ic_group).placeholder(R.drawable.ic_group).into(viewHolder.profilePicture);
                    }

                    viewHolder.txtName.setText(recentMessage.getGroup().getGroupName());
                    viewHolder.imgStatus.setVisibility(View.INVISIBLE);
                } else {
                    if (recentMessage.getBuddy() != null) {
                        viewHolder.imgStatus.setVisibility(View.VISIBLE);
                        viewHolder.txtName.setText(recentMessage.getBuddy().getName());
                        // Without a picture nothing is loaded, so a recycled view may keep the
                        // previous row's image.
                        if (recentMessage.getBuddy().getPicture() != null && recentMessage.getBuddy().getPicture().getImageInfo() != null) {
                            Utilities.picasso(mContext).load(recentMessage.getBuddy().getPicture().getImageInfo()).placeholder(R.drawable.ic_chat_place_holder).into(viewHolder.profilePicture);
                        }
                        // Green is shown only when the buddy is online and neither side has
                        // blocked the other. Otherwise the dot is grey.
                        if (recentMessage.getBuddy().isOnline() && !recentMessage.getBuddy().isYouBlockedBuddy()
                                && !recentMessage.getBuddy().isBuddyBlockedYou()) {
                            viewHolder.imgStatus.setImageResource(R.drawable.ic_circle_green);
                        } else {
                            viewHolder.imgStatus.setImageResource(R.drawable.ic_circle_grey);
                        }

                    }
                }

                // With no sent date the time view is not set and may show a recycled value.
                if (recentMessage.getMessage().getSentDate() != null) {
                    addTime(recentMessage.getMessage().getSentDate(), new Date(), viewHolder.txtTime);
                }

                // A count of 0 or less hides the badge but keeps its space in the layout.
                if (recentMessage.getUnreadMsgCount() > 0) {
                    viewHolder.txtCount.setVisibility(View.VISIBLE);
                    viewHolder.txtCount.setText(Integer.toString(recentMessage.getUnreadMsgCount()));
                } else {
                    viewHolder.txtCount.setVisibility(View.INVISIBLE);
                }

                BaseApplication.themeManager.applyIconsColorFilter(viewHolder.imgArrowRight, BaseApplication.theme.getAccentColor());
                viewHolder.imgArrowRight.setVisibility(View.VISIBLE);

                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtLastMessage, "#989898");
                BaseApplication.themeManager.applyH2TextStyle(viewHolder.txtName);
                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtName, "#323C47");
                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTime, "#989898");
                BaseApplication.themeManager.applyAccentFontColor(viewHolder.txtCount);
                // Click listeners get the RecentMessage from the row's tag, so the tag must be set
                // before they can fire.
                viewHolder.linRoot.setTag(recentMessage);
                viewHolder.linRoot.setOnClickListener(listener);
                viewHolder.linRoot.setOnLongClickListener(longClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleLastMessage(RecentMessage recentMessage, TextView lblLastMessage) {
        try {
            if (recentMessage.getMessage() != null) {
                // Any typing text replaces the last-message preview until it is cleared.
                // getTyping() must not return null, or the whole preview is skipped by the catch
                // below.
                if (!recentMessage.getMessage().getTyping().isEmpty()) {
                    // shows the typing indicator
                    lblLastMessage.setText(recentMessage.getMessage().getTyping());
                } else {
                    StringBuilder sb = new StringBuilder();
                    // Your own messages get the "You:" prefix. Other people's messages get "name:"
                    // only when a group sender name is present.
                    if (recentMessage.getMessage().getSenderId() == Configuration.getInstance().getMember().getMemberId()) {
                        sb.append(LABEL_YOU);
                    } else {
                        if (recentMessage.getMessage().getGroupMsgSenderName() != null && !recentMessage.getMessage().getGroupMsgSenderName().isEmpty()) {
                            sb.append(recentMessage.getMessage().getGroupMsgSenderName()).append(":");
                        }
                    }
                    // shows the message based on the message type
                    switch (recentMessage.getMessage().getMessageType()) {
                        case 1:
                            if (recentMessage.getMessage().getMessage() != null) {
                                sb.append(EncryptionDecription._decrypt(recentMessage.getMessage().getMessage(), nsKey));
                            }
                            break;
                        case 2:
                            // caption is a field reused across rows. It only carries the value
                            // from one case to the append right after it.
                            caption = getParsedMessage(recentMessage.getMessage().getMessage(), getNsKey());
                            if (caption == null || caption.isEmpty()) {
                                sb.append("Image");
                            } else {
                                sb.append(caption);
                            }
                            break;
                        case 3:
                            caption = getParsedMessage(recentMessage.getMessage().getMessage(), getNsKey());
                            if (caption == null || caption.isEmpty()) {
                                sb.append("Video");
                            } else {
                                sb.append(caption);
                            }
                            break;
                        case 4:
                            caption = getParsedMessage(recentMessage.getMessage().getMessage(), getNsKey());
                            if (caption == null || caption.isEmpty()) {
                                sb.append("Document");
                            } else {
                                sb.append(caption);
                            }
                            break;
                        case 21:
                            sb.append("TeeTime");
                            break;
                        case 23:
                            sb.append("Event");
                            break;
                        case 32:
                            sb.append("Dining");
                            break;
                        case 210:
                            sb.append("Activities");
                            break;
                    }
                    lblLastMessage.setText(sb.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input empties the list. Otherwise the contents are replaced in place.
     */
    public void addAll(ArrayList<RecentMessage> recentMessages1) {
        try {
            if (recentMessages1 != null && !recentMessages1.isEmpty()) {
                recentMessages.clear();
                recentMessages.addAll(recentMessages1);

            } else {
                recentMessages.clear();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clear() {
        try {
            if (recentMessages != null) {
                recentMessages.clear();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return (recentMessages != null) ? recentMessages.size() : 0;
    }

    public String getNsKey() {
        return nsKey;
    }

    public void setNsKey(String nsKey) {
        this.nsKey = nsKey;
    }

    /**
     * Called by the image loader. index is the adapter position given when the load began.
     */
    @Override
    public void onReceived(Object result, int index) {
        try {
            notifyItemChanged(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets typing text on every row whose group id (reference type 8) or buddy member id matches
     * the socket reference id.
     */
    public void showTyping(SocketResponse socketResponse) {
        try {
            ReferenceTypes referenceTypes = (ReferenceTypes) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), ReferenceTypes.class);
            if (referenceTypes != null) {
                boolean isGroup = false;
                if (referenceTypes.getReferenceType() == 8) {
                    isGroup = true;
                }
                for (int i = 0; i < recentMessages.size(); i++) {
                    RecentMessage recentMessage = recentMessages.get(i);
                    if (isGroup) {
                        if (recentMessage.getGroup() != null && recentMessage.getGroup().getGroupId() == referenceTypes.getReferenceId()) {
                            recentMessage.getMessage().setTyping(socketResponse.getMessage());
                            notifyItemChanged(i);

                        }
                    } else {
                        if (recentMessage.getBuddy() != null && recentMessage.getBuddy().getMemberId() == referenceTypes.getReferenceId()) {
                            recentMessage.getMessage().setTyping(socketResponse.getMessage());
                            notifyItemChanged(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON object with a "caption" field. Null input, a missing field or a decrypt
     * failure all return null.
     */
    private String getParsedMessage(String jsonObject, String nsKey) {
        try {
            if (jsonObject != null) {
                JSONObject json = JSONObjectInstrumentation.init(jsonObject);
                String caption = json.getString("caption");
                return EncryptionDecription._decrypt(caption, nsKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The days are counted after reducing both dates to MM/dd/yyyy, so the time of day does not
     * matter. For example, 23:50 and 00:10 the next day count as 1 day and show "Yesterday". The
     * same day shows the local time as "h:mm a".
     */
    private void addTime(Date sentDate, Date currentDate, TextView lblTime) {
        try {
            int days = Utilities.computeDaysBetweenDates(Utilities.getDateFromCustomFormat(sentDate, "MM/dd/yyyy"), Utilities.getDateFromCustomFormat(currentDate, "MM/dd/yyyy"));
            if (days == 0) {
                lblTime.setText(Utilities.getFormattedDateInLocalTime(sentDate, "h:mm a"));
            } else if (days == 1) {
                lblTime.setText("Yesterday");
            } else {
                lblTime.setText(Utilities.getFormattedDate(sentDate, "MMM dd yyyy"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class RecentChatHolder extends RecyclerView.ViewHolder {
        ImageView imgArrowRight;
        ImageView profilePicture;
        ImageView imgStatus;
        TextView txtName;
        TextView txtTime;
        TextView txtLastMessage;
        TextView txtCount;
        RelativeLayout linRoot;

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
            // Keeps the layout's typeface but forces italic on the preview line.
            txtLastMessage.setTypeface(txtLastMessage.getTypeface(), Typeface.ITALIC);
        }
    }


}
