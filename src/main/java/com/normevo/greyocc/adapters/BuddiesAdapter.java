/*
 * Shows a list of buddies as RecyclerView rows, filling each inflated row from the list entry at
 * the bound position. The constructor keeps the caller's list by reference, so addAll and clear
 * change that same list in place before asking the view to redraw every row. Rows alternate grey
 * and white backgrounds by position. The status dot is green only for an online buddy with no
 * block in either direction. Each row carries its model as its tag, so the shared click and
 * long-click listeners can tell which buddy was touched.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.member.ChatConfigurations;
import com.normevo.greyocc.utils.RoundedTransform;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class BuddiesAdapter extends RecyclerView.Adapter<BuddiesAdapter.BuddisChatHolder> {

    /**
     * The constructor replaces this empty list with the caller's list. If that argument is null,
     * getItemCount returns 0, and addAll or clear end up in their catch blocks or skip the work.
     */
    private List<BuddyResponse> buddiesList = new ArrayList<>();
    private Context mContext;
    private RoundedTransform roundedTransform;

    View.OnClickListener listener;
    View.OnLongClickListener longClickListener;
    private final ChatConfigurations chatConfigurations;


    public BuddiesAdapter(Context context, List<BuddyResponse> buddiesList, View.OnClickListener listener, View.OnLongClickListener longClickListener, ChatConfigurations chatConfigurations) {
        this.buddiesList = buddiesList;
        this.mContext = context;
        this.listener = listener;
        this.longClickListener=longClickListener;
        this.chatConfigurations=chatConfigurations;
        roundedTransform = new RoundedTransform(50, 3,BaseApplication.theme.getPalette().getDividerColor().getColorCode());
        BaseApplication.themeManager.getColoredDrawable(Utilities.getDrawableForViews(context,R.drawable.ic_group_avatar),BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());


    }

    @Override
    public BuddisChatHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the row root's XML layout_ attributes, so the
        // RecyclerView assigns its own layout params to the row.
        View view = LayoutInflater.from((viewGroup.getContext())).inflate(R.layout.list_item_chat_members, null);
        BuddisChatHolder viewHolder = new BuddisChatHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(BuddisChatHolder holder, int i) {


        // The lookup runs outside the try block, so a position past the end of the list throws out
        // of this method instead of being caught below.
        BuddyResponse model = buddiesList.get(i);
        try {

            if (model != null) {

                // Odd positions are grey and even positions are white. For example, positions 0
                // and 2 are white and 1 and 3 are grey. Both branches set a colour, so a recycled
                // row never keeps its previous shade.
                if (i % 2 == 1) {

                    holder.linRoot.setBackgroundColor(Color.parseColor("#eeeeee"));

                } else {

                    holder.linRoot.setBackgroundColor(Color.parseColor("#ffffff"));

                }


                // The visibility is set on every bind, so a reused row always shows the dot
                // whatever state it was left in.
                holder.imgStatus.setVisibility(View.VISIBLE);

                holder.txtName.setText(model.getName());

                // With no picture info the recycled view is reset to the placeholder.
                if (model.getPicture() != null && model.getPicture().getImageInfo() != null) {

                    Utilities.picasso(mContext).load(model.getPicture().getImageInfo()).placeholder(R.drawable.image_placeholder).into(holder.profilePicture);
                } else {
                    Utilities.picasso(mContext).cancelRequest(holder.profilePicture);
                    holder.profilePicture.setImageResource(R.drawable.image_placeholder);
                }

                // All three conditions must hold for green. For example, a buddy who is online but
                // has blocked you still gets the grey dot.
                if (model.isOnline() && !model.isYouBlockedBuddy() && !model.isBuddyBlockedYou()) {

                    holder.imgStatus.setImageResource(R.drawable.ic_circle_green);

                } else {

                    holder.imgStatus.setImageResource(R.drawable.ic_circle_grey);

                }


                BaseApplication.themeManager.applyIconsColorFilter(holder.imgArrowRight, BaseApplication.theme.getAccentColor());
                // This list shows only names and status, so the last-message and time views are
                // hidden on every row.
                holder.txtLastMessage.setVisibility(View.GONE);
                holder.txtTime.setVisibility(View.GONE);
                // The listeners have no position argument; they read this tag to get the
                // BuddyResponse for the touched row.
                holder.linRoot.setTag(model);
                holder.linRoot.setOnClickListener(listener);
                holder.linRoot.setOnLongClickListener(longClickListener);

                // Colours are applied to the hidden message and time views too, which keeps them
                // styled if a later change makes them visible.
                BaseApplication.themeManager.applyCustomFontColor(holder.txtLastMessage, "#989898");
                BaseApplication.themeManager.applyH2TextStyle(holder.txtName);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtName, "#323C47");
                BaseApplication.themeManager.applyCustomFontColor(holder.txtTime, "#989898");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the contents with the given items, or empties the list when given null or an empty
     * list. It then always redraws every row. Passing the adapter's own list leaves it empty,
     * because clear runs before addAll copies from the now-empty list.
     */
    public void addAll(ArrayList<BuddyResponse> list) {

        try {

            if (list != null && !list.isEmpty()) {

                buddiesList.clear();
                buddiesList.addAll(list);

            } else {

                buddiesList.clear();
            }

            notifyDataSetChanged();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Empties the list if there is one and redraws every row. The null check keeps a null list
     * from throwing here.
     */
    public void clear() {

        try {

            if (buddiesList != null) {
                buddiesList.clear();
            }

            notifyDataSetChanged();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Treats a null list as zero rows, so the view can lay out before any data is set.
        return buddiesList != null ? buddiesList.size() : 0;
    }

    /**
     * Looks up each child view once per inflated row, so binding only fills the cached views.
     */
    public class BuddisChatHolder extends RecyclerView.ViewHolder {

        RelativeLayout linRoot;
        ImageView profilePicture, imgStatus, imgArrowRight;
        TextView txtName, txtLastMessage;
        TextView txtTime;


        public BuddisChatHolder(View itemView) {
            super(itemView);

            linRoot = (RelativeLayout) itemView.findViewById(R.id.linRoot);


            profilePicture = (ImageView) itemView.findViewById(R.id.profilePicture);
            imgStatus = (ImageView) itemView.findViewById(R.id.imgStatus);
            imgArrowRight = (ImageView) itemView.findViewById(R.id.imgArrowRight);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            txtLastMessage = (TextView) itemView.findViewById(R.id.txtLastMessage);


        }
    }


}
