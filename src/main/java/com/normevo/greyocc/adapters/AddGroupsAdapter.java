/*
 * Lists group-search results, where each entry is either a section header or a member row with a
 * name, an avatar and a checkbox image. Every item uses one layout that holds both a header part
 * and a content part, and binding shows one part and hides the other. Member rows tag both the
 * checkbox and the row with the member object, so the single shared listener receives it whichever
 * view is tapped. addAll and clear change the backing list in place and then redraw the whole
 * list.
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
import com.normevo.greyocc.model.chat.GroupSearching;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class AddGroupsAdapter extends RecyclerView.Adapter<AddGroupsAdapter.BuddisChatHolder> {

    /**
     * This empty list is replaced by the constructor argument. A null argument is tolerated by
     * getItemCount and clear, but in addAll the resulting exception is caught and printed.
     */
    private List<GroupSearching> groupSearchings = new ArrayList<>();
    private Context mContext;
    View.OnClickListener listener;

    public AddGroupsAdapter(Context context, List<GroupSearching> groupSearchings, View.OnClickListener listener) {
        this.groupSearchings = groupSearchings;
        this.mContext = context;
        this.listener=listener;
        BaseApplication.themeManager.getColoredDrawable(
                Utilities.getDrawableForViews(context, R.drawable.ic_group_avatar),
                BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    @Override
    public BuddisChatHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means layout params from the item XML's root are not
        // applied to the row.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_group_searching, null);
        BuddisChatHolder viewHolder = new BuddisChatHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BuddisChatHolder holder, int i) {
        // A null entry binds nothing, so its holder keeps the content of whatever item it showed
        // last.
        final GroupSearching groupSearching = groupSearchings.get(i);
        if (groupSearching != null) {
            try {
                // Both visibilities are set on every bind, because a holder can be recycled
                // between a header item and a member item.
                if (groupSearching.isSection()) {
                    holder.linContent.setVisibility(View.GONE);
                    holder.linHeader.setVisibility(View.VISIBLE);
                    // A null section name is shown as an empty string, so the header never keeps
                    // stale text.
                    holder.txtSectionName.setText(groupSearching.getSectionName() != null?groupSearching.getSectionName():"");
                    BaseApplication.themeManager.applySecondaryColor(holder.linHeader);
                    BaseApplication.themeManager.applySecondaryFontColor(holder.txtSectionName);
                } else {
                    holder.linContent.setVisibility(View.VISIBLE);
                    holder.linHeader.setVisibility(View.GONE);
                    holder.txtName.setText(groupSearching.getMemberBuddy().getName());
                    // The tick image is set in both branches, so a recycled holder never keeps the
                    // previous member's checked state.
                    if(groupSearching.getMemberBuddy().isChecked())
                    {
                        holder.imgCheckBox.setImageResource(R.drawable.ic_tick_checked);
                    }
                    else
                    {
                        holder.imgCheckBox.setImageResource(R.drawable.ic_tick_un_checked);
                    }
                    // Both views carry the member, so the listener can read it from either the
                    // checkbox or the whole row.
                    holder.imgCheckBox.setTag(groupSearching.getMemberBuddy());
                    holder.linContent.setTag(groupSearching.getMemberBuddy());
                    // A non-clickable member clears both the checkbox and row container listeners
                    // so a recycled holder does not keep a previously bound clickable row's listener.
                    if(groupSearching.getMemberBuddy().isClickable()){
                        holder.imgCheckBox.setOnClickListener(listener);
                        holder.linContent.setOnClickListener(listener);
                    }
                    else{
                        holder.imgCheckBox.setOnClickListener(null);
                        holder.linContent.setOnClickListener(null);
                    }
                    // When the member has a picture with image info, it is loaded over a chat
                    // placeholder. Otherwise the placeholder resource itself is loaded, which
                    // replaces any avatar left in a recycled view.
                    if (groupSearching.getMemberBuddy().getPicture() != null && groupSearching.getMemberBuddy().getPicture().getImageInfo() != null) {
                        Utilities.picasso(mContext).
                                load(groupSearching.getMemberBuddy().getPicture().getImageInfo()).
                                placeholder(R.drawable.ic_chat_place_holder).
                                into(holder.imgViewBuddies);
                    } else {
                        Utilities.picasso(mContext).
                                load(R.drawable.ic_chat_place_holder).
                                placeholder(R.drawable.ic_chat_place_holder).
                                into(holder.imgViewBuddies);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public class BuddisChatHolder extends RecyclerView.ViewHolder {
        ImageView imgViewBuddies, imgCheckBox;
        TextView txtName, txtSectionName;
        LinearLayout linContent, linHeader;

        public BuddisChatHolder(View view) {
            super(view);
            linContent = (LinearLayout) view.findViewById(R.id.linContent);
            linHeader = (LinearLayout) view.findViewById(R.id.linHeader);
            imgViewBuddies = (ImageView) view.findViewById(R.id.imgViewBuddies);
            imgCheckBox = (ImageView) view.findViewById(R.id.imgCheckBox);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtSectionName = (TextView) view.findViewById(R.id.txtSectionName);
        }
    }

    /**
     * A null or empty argument clears the list; otherwise the list is cleared and refilled from
     * the argument. Passing the adapter's own list therefore empties it. The list is redrawn in
     * every case.
     */
    public void addAll(ArrayList<GroupSearching> items) {
        try {
            if (items != null && !items.isEmpty()) {
                groupSearchings.clear();
                groupSearchings.addAll(items);

            } else {
                groupSearchings.clear();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works even if the list is null; the adapter is still notified so the views update.
     */
    public void clear() {
        try {
            if(groupSearchings!=null) {
                groupSearchings.clear();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return groupSearchings != null ? groupSearchings.size() : 0;
    }
}
