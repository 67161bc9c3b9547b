/*
 * Shows a list of BuddyTags as clickable text chips: an active tag is filled dark with white text,
 * and an inactive one gets a cornered shape with dark text. The adapter works on the list it was
 * given, and addAll and clear change that same list in place before asking the RecyclerView to
 * redraw every row. Each chip is tagged with its BuddyTags and shares the caller's listener, so
 * the listener can tell which tag was tapped.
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
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.model.chat.BuddyTags;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.BuddisChatHolder> {
    /**
     * The empty ArrayList is replaced by the constructor's argument, so addAll and clear change
     * the caller's own list.
     */
    private List<BuddyTags> tagsList=new ArrayList<>();
    private Context mContext;
    View.OnClickListener listener;


    public class BuddisChatHolder extends RecyclerView.ViewHolder {
        TextView txtInfo;

        public BuddisChatHolder(View view) {
            super(view);
            txtInfo = (TextView) view.findViewById(R.id.txtInfo);
        }
    }

    /**
     * With a null list, getItemCount returns 0 and clear skips the list; the list must be mutable
     * for addAll and clear to work.
     */
    public TagsAdapter(Context mContext, List<BuddyTags> tagsList, View.OnClickListener listener) {
        this.tagsList=tagsList;
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public BuddisChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_text_view, null);
        BuddisChatHolder viewHolder = new BuddisChatHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BuddisChatHolder holder, int position) {
        BuddyTags buddyTags = tagsList.get(position);
        try {
            if (buddyTags != null) {
                try {
                    holder.txtInfo.setText(buddyTags.getTagName());
                    // Each branch sets both background and text colour, because a recycled chip
                    // may have shown the other state.
                    if (buddyTags.isActive()) {
                        BaseApplication.themeManager.setBackgroundColor(holder.txtInfo, "#323C47");
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtInfo, "#ffffff");
                    } else {
                        // The shape drawable is installed with the theme's primary font colour for
                        // text. It is then recoloured through the two theme-manager calls, and the
                        // final text colour call replaces the primary colour set here.
                        setBackgroundDrawable(holder.txtInfo, Utilities.getDrawableForViews(mContext, R.drawable.shape_cornered_white_transparent), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                        BaseApplication.themeManager.setShapeBackgroundColor(holder.txtInfo.getBackground(), "#00000000");
                        BaseApplication.themeManager.setShapeBackgroundColorEditText(holder.txtInfo.getBackground(), "#323C47");
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtInfo, "#323C47");
                    }
                    holder.txtInfo.setTag(buddyTags);
                    holder.txtInfo.setOnClickListener(listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below API 16 it falls back to setBackgroundDrawable, since setBackground does not exist
     * there. Color.parseColor throws IllegalArgumentException on an unparseable color string. A
     * null view is skipped entirely.
     */
    public void setBackgroundDrawable(TextView inputView, Drawable drawable, String color) {
        if (inputView != null) {
            if (Build.VERSION.SDK_INT < 16) {
                inputView.setBackgroundDrawable(drawable);
            } else {
                inputView.setBackground(drawable);
            }
            inputView.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * Replaces the contents: a non-empty input is copied in after clearing, while null or empty
     * input just clears. For example, 3 current tags and 5 given leaves 5 rows;
     * notifyDataSetChanged runs in either case.
     */
    public void addAll(ArrayList<BuddyTags> messageList) {
        try {
            if (messageList != null && !messageList.isEmpty()) {
                this.tagsList.clear();
                this.tagsList.addAll(messageList);
            } else {
                this.tagsList.clear();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the list in place and redraws; a null list is left as is.
     */
    public void clear() {
        try {
            if (tagsList != null) {
                tagsList.clear();

            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of throwing.
        return tagsList != null ? tagsList.size() : 0;
    }
}
