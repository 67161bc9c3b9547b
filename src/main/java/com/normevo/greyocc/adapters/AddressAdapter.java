/*
 * Shows address names in a RecyclerView, and a label starts a zoom-in animation when its address
 * is selected. The items are the package-level AddressHolder model, while the inner view holder
 * shares that simple name. That is why the model type is written fully qualified throughout. Each
 * row container is tagged with its model.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.R;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

    String[] data;
    // Items are the package-level AddressHolder model, not the inner view holder
    ArrayList<com.normevo.greyocc.adapters.AddressHolder> mData;
    /**
     * Animations are loaded once in the constructor, and the same instances are shared by every
     * row.
     */
    private final Animation animZoomIn;
    private final Animation animZoomOut;
    private final Animation animZoomOut_;


    public AddressAdapter(ArrayList<com.normevo.greyocc.adapters.AddressHolder> data, Context context) {
        animZoomIn = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        animZoomOut = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
        animZoomOut_ = AnimationUtils.loadAnimation(context, R.anim.zoom_out_);
        mData = data;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_address_item, parent, false);
        return new AddressHolder(v);
    }

    /**
     * Returns null only when the list is null; an out-of-range index still throws.
     */
    public com.normevo.greyocc.adapters.AddressHolder getItem(int index) {
        return mData == null ? null : mData.get(index);
    }

    @Override
    public void onBindViewHolder(final AddressHolder holder, int position) {
        holder.txtLbl.setText(mData.get(position).getAddressName());
        // Only selected rows start the zoom-in; nothing is done to the label for unselected ones.
        if (mData.get(position).isSelected()) {
            holder.txtLbl.startAnimation(animZoomIn);
        }
        // The row container carries its model in the tag, so click handling can identify the
        // address.
        holder.linParentContainer.setTag(mData.get(position));
        holder.linParentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class AddressHolder extends RecyclerView.ViewHolder {
        TextView txtLbl;
        LinearLayout linParentContainer;

        public AddressHolder(View itemView) {
            super(itemView);
            txtLbl = (TextView) itemView.findViewById(R.id.txtLbl);
            linParentContainer = (LinearLayout) itemView.findViewById(R.id.linParentContainer);
        }
    }
}
