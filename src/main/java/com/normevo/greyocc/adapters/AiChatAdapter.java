/*
 * Renders a chat list that mixes AIChat messages with Publishable events in one bubble layout. A
 * message flagged isMe appears in a right bubble with its image hidden. Other messages appear in a
 * left bubble with no image, and events appear in a left bubble showing the event title and an
 * optional picture. Bubble colours come from the app-wide theme and are set on every bind. addAll
 * can only add AIChat messages, appending a non-empty batch or clearing the list.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.calendar.Publishable;
import com.normevo.greyocc.model.ai.AIChat;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class AiChatAdapter extends RecyclerView.Adapter<AiChatAdapter.AiChatHolder> {

    /**
     * Items are either AIChat or Publishable. Any other type reaching onBindViewHolder fails the
     * Publishable cast and throws ClassCastException.
     */
    private List<Object> aiChats = new ArrayList<>();
    private Context mContext;
    View.OnClickListener listener;
    /**
     * Holds the item bound most recently; it is overwritten on each bind and read only within
     * onBindViewHolder.
     */
    AIChat aiChat;
    Publishable event;

    public AiChatAdapter(Context context, List<Object> aiChats, View.OnClickListener listener) {
        this.aiChats = aiChats;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public AiChatHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_chat, null);
        AiChatHolder viewHolder = new AiChatHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(AiChatHolder holder, int i) {
        Object rawObject = aiChats.get(i);
        // Anything that is not an AIChat is treated as an event.
        if (rawObject instanceof AIChat) {
            aiChat = (AIChat) aiChats.get(i);
            if (aiChat.isMe()) {
                holder.linRight.setVisibility(View.VISIBLE);
                // The right image and the left image are hidden for plain messages, because a
                // recycled holder may have shown an event picture.
                holder.imgRight.setVisibility(View.GONE);
                holder.linLeft.setVisibility(View.GONE);
                holder.txtRightText.setText(aiChat.getMessage());
                BaseApplication.themeManager.setShapeBackgroundColor(holder.linRight.getBackground(), BaseApplication.theme.getPalette().getSecondaryColor().getColorCode());
                BaseApplication.themeManager.applySecondaryFontColor(holder.txtRightText);
            } else {
                holder.linRight.setVisibility(View.GONE);
                holder.linLeft.setVisibility(View.VISIBLE);
                holder.imageLeftImage.setVisibility(View.GONE);
                holder.txtLeftText.setText(aiChat.getMessage());
                BaseApplication.themeManager.setShapeBackgroundColor(holder.linLeft.getBackground(), BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
                BaseApplication.themeManager.applyPrimaryFontColor(holder.txtLeftText);
            }
        } else {
            event = (Publishable) aiChats.get(i);
            holder.linRight.setVisibility(View.GONE);
            holder.linLeft.setVisibility(View.VISIBLE);
            // Events are the only items that show the left image view.
            holder.imageLeftImage.setVisibility(View.VISIBLE);
            holder.txtLeftText.setText(event.getTitle());
            BaseApplication.themeManager.setShapeBackgroundColor(holder.linLeft.getBackground(), BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyPrimaryFontColor(holder.txtLeftText);
            // Events without a picture load nothing and have the recycled image view cleared.
            if (event.getPicture() != null && event.getPicture().getImageInfo() != null && Utilities.picasso(mContext) != null) {
                Utilities.picasso(mContext).load(event.getPicture().getImageInfo()).into(holder.imageLeftImage);
            } else {
                // The pending load is cancelled, so a slow request from a previously bound event
                // cannot fill this recycled view afterwards.
                if (Utilities.picasso(mContext) != null) {
                    Utilities.picasso(mContext).cancelRequest(holder.imageLeftImage);
                }
                holder.imageLeftImage.setImageDrawable(null);
            }

        }
    }


    /**
     * Only AIChat items can be added here. A non-empty batch is appended, while null or empty
     * clears the events as well as the messages.
     */
    public void addAll(ArrayList<AIChat> chat) {
        if (chat != null && !chat.isEmpty()) {
            aiChats.addAll(chat);
        } else {
            aiChats.clear();
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return aiChats != null ? aiChats.size() : 0;
    }

    public class AiChatHolder extends RecyclerView.ViewHolder {
        TextView txtRightText, txtLeftText;
        RelativeLayout linLeft, linRight;
        ImageView imageLeftImage, imgRight;

        public AiChatHolder(View view) {
            super(view);
            txtRightText = (TextView) view.findViewById(R.id.txtRightText);
            txtLeftText = (TextView) view.findViewById(R.id.txtLeftText);
            linLeft = (RelativeLayout) view.findViewById(R.id.linLeft);
            linRight = (RelativeLayout) view.findViewById(R.id.linRight);
            imageLeftImage = (ImageView) view.findViewById(R.id.imageLeftImage);
            imgRight = (ImageView) view.findViewById(R.id.imgRight);
        }
    }
}
