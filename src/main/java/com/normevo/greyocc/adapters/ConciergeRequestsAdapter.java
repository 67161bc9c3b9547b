/*
 * Shows ConciergeRequest items in a RecyclerView, each row holding the request message and a
 * status line. Every bind reads only the item at its position and also applies the theme's divider
 * colour.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.dao.conciergerequests.ConciergeRequest;

import java.util.List;

public class ConciergeRequestsAdapter extends RecyclerView.Adapter<ConciergeRequestsAdapter.ConciergeRequestsHolder> {

    private List<ConciergeRequest> conciergeRequests;
    private Context mContext;
    View.OnClickListener listener;

    /**
     * Rewritten with the bound item on every bind.
     */
    ConciergeRequest conciergeRequest;

    public ConciergeRequestsAdapter(Context context, List<ConciergeRequest> upcomingEventList, View.OnClickListener listener) {
        this.conciergeRequests = upcomingEventList;
        mContext = context;
        this.listener = listener;
    }

    @Override
    public ConciergeRequestsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.list_item_my_concierge_requests, null);
        ConciergeRequestsHolder viewHolder = new ConciergeRequestsHolder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ConciergeRequestsHolder holder, final int position) {

        conciergeRequest = conciergeRequests.get(position);
        holder.txtConciergeRequestInfo.setText(conciergeRequest.getConciergeMessage());
        // The status gets a fixed English prefix, so the text "Open" shows as "Status: Open". A
        // null status shows as "Status: null" through Java string concatenation.
        holder.txtStatus.setText("Status: "+conciergeRequest.getLifeCycleStatusText());

        // The divider is recoloured on each bind, so a theme change takes effect on rows as they
        // are rebound.
        BaseApplication.themeManager.applyDividerColor(holder.viewDivider);
    }

    private String getImageUrl(ConciergeRequest upComingEvent) {
        String url = null;
        return url;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return (conciergeRequests != null) ? conciergeRequests.size() : 0;
    }

    public class ConciergeRequestsHolder extends RecyclerView.ViewHolder  {
        AnyTextView txtConciergeRequestInfo,txtStatus;
        ImageView imgActivityType;
        View viewDivider;
        public ConciergeRequestsHolder(View view) {
            super(view);
            txtConciergeRequestInfo=(AnyTextView) view.findViewById(R.id.txtConciergeRequestInfo);
            txtStatus=(AnyTextView) view.findViewById(R.id.txtStatus);

            imgActivityType=(ImageView) view.findViewById(R.id.imgActivityType);
            // There is no cast here because only View methods are needed on the divider.
            viewDivider = view.findViewById(R.id.viewDivider);
        }
    }
}
