/*
 * Shows the members of a group chat, each with a circular picture and a button whose role depends
 * on the member and on the adapter's admin flag. The creator's row always shows a disabled button.
 * In admin mode every other row shows an enabled "Remove" button tagged with its member; otherwise
 * the button is hidden. Admin mode starts off false and is switched on by addAdmin, which redraws
 * every row. One click listener serves both the row and the Remove button, each tagged with the
 * member.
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
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.model.chat.GroupRecipient;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class BuddiesListAdapter extends RecyclerView.Adapter<BuddiesListAdapter.BuddisChatHolder> {

    private List<GroupRecipient> buddiesList = new ArrayList<>();
    private Context mContext;

    View.OnClickListener listener;
    /**
     * Starts false, so no Remove buttons appear until addAdmin or setAdmin(true) is called.
     */
    private boolean isAdmin;
    /**
     * Compared with each member's recipient id to find the creator's row.
     */
    private final int creatorId;


    public BuddiesListAdapter(Context context, List<GroupRecipient> buddiesList, View.OnClickListener listener, int creatorId) {

        this.buddiesList = buddiesList;
        this.mContext = context;
        this.listener = listener;
        this.creatorId = creatorId;
    }

    @Override
    public BuddisChatHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The null parent drops the row root's XML layout_ attributes; the RecyclerView supplies
        // layout params instead.
        View view = LayoutInflater.from((viewGroup.getContext())).inflate(R.layout.list_item_groups_buddies, null);
        BuddisChatHolder viewHolder = new BuddisChatHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(BuddisChatHolder holder, int i) {

        // Fetched before the try block, so an out-of-range position throws rather than being
        // printed and ignored.
        GroupRecipient model = buddiesList.get(i);

        try {

            if (model != null) {

                holder.txtName.setText(model.getRecipientName());
                // A member without a picture shows the placeholder.
                if (model.getRecipientPicture() != null) {
                    // Loads the picture cropped into a circle, showing the placeholder until the
                    // load finishes.
                    Picasso.with(mContext)
                            .load(model.getRecipientPicture().getImageInfo())
                            .placeholder(R.drawable.ic_chat_place_holder)
                            .transform(new CropCircleTransformation())
                            .into(holder.profilePicture);
                } else {
                    // Cancelling a pending load for this recycled view stops an earlier member's
                    // picture from arriving after the placeholder is set.
                    Picasso.with(mContext).cancelRequest(holder.profilePicture);
                    holder.profilePicture.setImageResource(R.drawable.ic_chat_place_holder);
                }

                // The creator check comes before the admin check. For example, an admin viewing
                // the creator's row still gets a visible but disabled button, so a listener left
                // over from a recycled row cannot fire.
                if (model.getRecipientId() == creatorId) {

                    holder.btnAdmin.setVisibility(View.VISIBLE);
                    holder.btnAdmin.setEnabled(false);


                } else if (isAdmin()) {

                    holder.btnAdmin.setVisibility(View.VISIBLE);
                    // a recycled creator row leaves the button disabled
                    holder.btnAdmin.setEnabled(true);
                    holder.btnAdmin.setText("Remove");
                    holder.btnAdmin.setTag(model);
                    holder.btnAdmin.setOnClickListener(listener);


                } else {

                    // Non-admins see no button on any row except the creator's.
                    holder.btnAdmin.setVisibility(View.GONE);

                }


                // The row and the Remove button share the listener and both carry the same member,
                // so the listener must tell them apart by the clicked view.
                holder.linParent.setTag(model);
                holder.linParent.setOnClickListener(listener);
                BaseApplication.themeManager.applyH2TextStyle(holder.txtName);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtName, "#323C47");
                BaseApplication.themeManager.applyCustomFontColor(holder.btnAdmin, "#323C47");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    public void addAll(ArrayList<GroupRecipient> list) {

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

    /**
     * Turns admin mode on and redraws every row, so the rows already shown gain their Remove
     * buttons.
     */
    public void addAdmin() {

        try {

            setAdmin(true);
            notifyDataSetChanged();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return buddiesList != null ? buddiesList.size() : 0;
    }


    /**
     * Read on every bind to decide whether non-creator rows show Remove.
     */
    public boolean isAdmin() {
        return isAdmin;
    }

    /**
     * Only stores the flag. Rows already on screen keep their old button state until the adapter
     * is notified, as addAdmin does.
     */
    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public class BuddisChatHolder extends RecyclerView.ViewHolder {

        LinearLayout linParent;
        ImageView profilePicture;
        TextView txtName;
        AnyButtonView btnAdmin;

        public BuddisChatHolder(View itemView) {
            super(itemView);

            // Caches the row container, picture, name and admin button once per inflated view.
            linParent = (LinearLayout) itemView.findViewById(R.id.linParent);
            profilePicture = (ImageView) itemView.findViewById(R.id.profilePicture);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            btnAdmin = (AnyButtonView) itemView.findViewById(R.id.btnAdmin);
        }
    }


}
