/*
 * Renders chat messages as bubbles. Messages flagged isMe appear on the right in the secondary
 * colours, and all others appear on the left in the primary colours. Each item layout contains
 * both bubbles, and binding shows one and hides the other. addAll appends a non-empty batch or
 * clears the list, then redraws everything.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.model.ai.AIChat;

import java.util.ArrayList;
import java.util.List;

public class AiAdapter extends RecyclerView.Adapter<AiAdapter.AiChatHolder> {

    private List<AIChat> aiChats = new ArrayList<>();
    private Context mContext;
    View.OnClickListener listener;

    public AiAdapter(Context context, List<AIChat> aiChats, View.OnClickListener listener) {
        this.aiChats = aiChats;
        this.mContext = context;
        this.listener=listener;
    }

    @Override
    public AiChatHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, layout params from the item XML's root are not applied to the row.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_chat, null);
        AiChatHolder viewHolder = new AiChatHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(AiChatHolder holder, int i) {

        final AIChat aiChat = aiChats.get(i);
        // Both bubble visibilities are set in each branch, because a holder can be reused for a
        // message from the other side.
        if (aiChat.isMe()) {
            holder.linRight.setVisibility(View.VISIBLE);
            holder.linLeft.setVisibility(View.GONE);
            holder.txtRightText.setText(aiChat.getMessage());
            // The bubble background shape is tinted on every bind, so recycled bubbles never keep
            // the other side's colour.
            BaseApplication.themeManager.setShapeBackgroundColor(holder.linRight.getBackground(), BaseApplication.theme.getPalette().getSecondaryColor().getColorCode());
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtRightText);
        } else {
            holder.linRight.setVisibility(View.GONE);
            holder.linLeft.setVisibility(View.VISIBLE);
            holder.txtLeftText.setText(aiChat.getMessage());
            BaseApplication.themeManager.setShapeBackgroundColor(holder.linLeft.getBackground(), BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyPrimaryFontColor(holder.txtLeftText);
        }
    }


    /**
     * A non-empty batch is appended after the existing messages rather than replacing them. A null
     * or empty batch removes every message. For example, with 3 messages, adding 2 gives 5, while
     * adding an empty list gives 0.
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

        public AiChatHolder(View view) {
            super(view);
            txtRightText = (TextView) view.findViewById(R.id.txtRightText);
            txtLeftText = (TextView) view.findViewById(R.id.txtLeftText);
            linLeft = (RelativeLayout) view.findViewById(R.id.linLeft);
            linRight = (RelativeLayout) view.findViewById(R.id.linRight);
        }
    }
}
