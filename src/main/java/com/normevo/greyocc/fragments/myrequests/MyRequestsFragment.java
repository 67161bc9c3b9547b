/*
 * Shows the signed-in member's concierge requests in a vertical list and offers a top-bar button
 * that opens the request-creation screen. onCreate builds the request manager, onCreateView
 * inflates and binds the layout, and onViewCreated sets up the list before fetching. The fetch
 * shows a loader, then hides it in the callback and builds an adapter only for a valid, non-empty
 * result.
 */
package com.normevo.greyocc.fragments.myrequests;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.ConciergeRequestsAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.conciergerequests.ConciergeRequest;
import com.normevo.greyocc.dao.conciergerequests.ConciergeRequestManager;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener so that loadData can hand this fragment to the adapter as its
 * listener.
 */
public class MyRequestsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that.
     */
    @BindView(R.id.listRecyclerRequests)
    RecyclerView listRecyclerRequests;
    View view;
    ConciergeRequestManager conciergeRequestManager;
    private ConciergeRequestsAdapter adapterConciergeRequests;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it already exists when onViewCreated calls getRequests.
        conciergeRequestManager = new ConciergeRequestManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // the container only supplies layout parameters.
        view = inflater.inflate(R.layout.fragment_my_requests, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the layout manager must be on the RecyclerView before loadData sets an
        // adapter, or the list draws nothing.
        initViews();
        getRequests();


    }

    private void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerRequests.setLayoutManager(manager);
        listRecyclerRequests.addItemDecoration(new VerticalSpaceItemDecoration(1));
    }

    /**
     * Builds a fresh adapter on every call. A null or empty list returns early, so the previous
     * adapter (or none) stays in place and no empty state is shown.
     */
    private void loadData(ArrayList<ConciergeRequest> conciergeRequests) {
        if (conciergeRequests != null && !conciergeRequests.isEmpty()) {
            adapterConciergeRequests = new ConciergeRequestsAdapter(getActivity(), conciergeRequests, this);
            listRecyclerRequests.setAdapter(adapterConciergeRequests);
            adapterConciergeRequests.notifyDataSetChanged();
        }
    }

    private void getRequests() {
        // The query object carries only the member id; no other filter is set here.
        ConciergeRequest conciergeRequest = new ConciergeRequest();
        conciergeRequest.setMemberId(getMemberId());
        showLoader();
        conciergeRequestManager.getRequests(conciergeRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // Hidden before the validity check, so the loader also goes away when the response
                // is invalid.
                hideLoader();
                if (response.isValid()) {
                    // Requires the payload of a valid response to be an ArrayList of
                    // ConciergeRequest. The cast is unchecked, so any other type fails at this
                    // line with a ClassCastException.
                    loadData((ArrayList<ConciergeRequest>) response.getResponse());
                }
            }
        });
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Takes no arguments, so the instance starts with no Bundle.
     */
    public static BaseFragment newInstance() {
        BaseFragment baseFragment = new MyRequestsFragment();
        return baseFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // Puts an add icon on the top bar's right side. Tapping it swaps this screen for a new
        // CreateNewRequestFragment.
        customTopBar.setRightMenuClickListener(R.drawable.ic_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(CreateNewRequestFragment.newInstance());
            }
        });
        // The title is set only when the activity has one; otherwise the bar keeps the title it
        // already shows.
        if (getMainActivity().getTitleText() != null) {
            customTopBar.setTitle(getMainActivity().getTitleText());
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
