/*
 * Fragment that lists buddy invitations in a vertical RecyclerView. onCreateView inflates the
 * layout and lets ButterKnife fill the bound field, then onViewCreated builds the list and adapter
 * before it creates the presenter and asks it for the member's invitations. The adapter is handed
 * the invitations field itself and this fragment as its listener, so whatever that list holds is
 * what the screen shows. The presenter reaches the screen through the view callbacks here: the
 * loader calls and showMessage forward to helpers inherited from BaseFragment.
 */
package com.normevo.greyocc.fragments.buddy.buddyinvitations;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.BuddiesInvitationsAdapter;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.buddy.Buddy;
import com.normevo.greyocc.dao.buddy.Invitation;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.chat.InvitationResponse;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class BuddyInvitationsFragment extends BaseFragment implements BuddyInvitationsVOperations,View.OnClickListener
{

	View view;
	@BindView(R.id.recyclerBuddiesInviatations)
    RecyclerView recyclerBuddiesInviatations;
	SwipeRefreshLayout swipeToRefresh;
	private BuddiesInvitationsAdapter buddiesAdapter;
	BuddyInvitationsPImpl presenter;
	private ArrayList<Buddy> buddies;
    /**
     * Created with the field rather than in a lifecycle method, because iniViews hands this exact
     * list to the adapter and it must exist by then.
     */
    private ArrayList<InvitationResponse> invitations = new ArrayList<>();



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		view=inflater.inflate(R.layout.buddy_invitations_fragment, container,false);
		// Fills recyclerBuddiesInviatations through the generated
		// BuddyInvitationsFragment_ViewBinding; iniViews reads that field, so this has to run
		// first.
		ButterKnife.bind(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are set up before the presenter so the adapter is attached before the invitations
		// request starts.
		iniViews();
		initPresenters();
	}

	private void iniViews() {
		// VERTICAL orientation with reverseLayout false, so items run top to bottom.
		LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
		recyclerBuddiesInviatations.setLayoutManager(horizontalLayoutManagaer);
		buddiesAdapter = new BuddiesInvitationsAdapter(getActivity(), invitations, this);
		recyclerBuddiesInviatations.setAdapter(buddiesAdapter);
		// Tells the RecyclerView that adapter changes don't alter its own size, letting it skip
		// relayout of itself on updates.
		recyclerBuddiesInviatations.setHasFixedSize(true);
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
	 * Creates the fragment with no arguments bundle.
	 */
	public static BaseFragment newInstance() {
		return new BuddyInvitationsFragment();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void setCustomTopBar(CustomTopBar topBar) {
		super.setCustomTopBar(topBar);
		// Right icons are hidden again after the title is set below.
		topBar.hideRightIcons();
		topBar.setTitle("Buddy Invitations");
		topBar.hideRightIcons();
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void getArgumentsData() {
		
	}

	@Override
	public void initPresenters() {
		// The presenter is built here rather than in onCreate, so it exists only once the view and
		// adapter are ready.
		presenter=new BuddyInvitationsPImpl(getActivity(), this);
		// The member id comes from BaseFragment's getMemberId.
		presenter.getAllInvitations(getMemberId());
		
	}

	@Override
	public void showLoaders() {
		showLoader();
	}

	@Override
	public void hideLoaders() {
		hideLoader();
		
	}

	@Override
	public void feedNotFound() {
		
	}

	@Override
	public void showMessage(String message) {
		// Messages from the presenter are shown as an info dialog from the base fragment.
		showInfoDialog(message);
		
	}

	public ArrayList<Buddy> getBuddies() {
		return buddies;
	}

	public void setBuddies(ArrayList<Buddy> buddies) {
		this.buddies = buddies;
	}

	@Override
	public void showAllInvitations(@NotNull List<Invitation> invitations) {}

	@Override
	public void removeInvitation(@NotNull Buddy buddy) {}
}
