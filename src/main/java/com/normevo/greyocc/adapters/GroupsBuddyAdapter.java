/*
 * Lists buddy groups by display name. Each row's container is tagged with its BuddyGroup and wired
 * to the shared click listener, so the listener can tell which group was clicked from the tag. The
 * adapter holds the caller's list directly.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.buddy.BuddyGroup;

import java.util.ArrayList;

public class GroupsBuddyAdapter extends
        RecyclerView.Adapter<GroupsBuddyAdapter.GroupsHolder> {


    /**
     * This is the list passed to the constructor; changes the caller makes to it show up here once
     * the adapter is notified.
     */
    ArrayList<BuddyGroup> mData;
    private final Context context;
    private final View.OnClickListener onClickListener;


    public GroupsBuddyAdapter(ArrayList<BuddyGroup> data, Context context, View.OnClickListener onItemClickListener) {
        this.context = context;
        mData = data;
        this.onClickListener = onItemClickListener;
    }


    @Override
    public GroupsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout

        View contactView = inflater.inflate(R.layout.list_item_groups_buddies, parent, false);

        // Return a new holder instance
        GroupsHolder viewHolder = new GroupsHolder(contactView);
        return viewHolder;


    }

    /**
     * Returns null only when the list itself is null; an out-of-range position still throws from
     * ArrayList.get.
     */
    public BuddyGroup getItem(int position) {
        if (mData == null) {
            return null;
        } else {
            return mData.get(position);
        }

    }

    @Override
    public void onBindViewHolder(GroupsHolder holder, int position) {
        // Get the data model based on position

        BuddyGroup contact = mData.get(position);

        holder.txtLbl.setText(contact.getDisplayName());
        // The tag carries the group so the click listener can read it back from the clicked view.
        holder.linParentContainer.setTag(contact);
        holder.linParentContainer.setOnClickListener(onClickListener);

    }


    @Override
    public int getItemCount() {
        // The row count is taken straight from the list on each call.
        return mData.size();
    }


    public class GroupsHolder extends RecyclerView.ViewHolder {

        TextView txtLbl;
        LinearLayout linParentContainer;


        /**
         * Looks up the label and the clickable container that binding fills in.
         */
        public GroupsHolder(View itemView) {
            super(itemView);
            txtLbl = (TextView) itemView.findViewById(R.id.txtLbl);
            linParentContainer = (LinearLayout) itemView.findViewById(R.id.linParentContainer);
        }
    }
}
