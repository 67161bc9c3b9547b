/*
 * Shows the details of one buddy group. It reads the group as JSON from its arguments, builds a
 * presenter, lists the group's participants in a vertical RecyclerView and asks the presenter for
 * the group's info. The presenter then calls back through the view methods here to set the
 * participant count, the HTML info text, the visibility of the exit label, the loader and
 * messages. Tapping the exit label opens a confirmation dialog whose confirm button goes back.
 */
package com.normevo.greyocc.fragments.buddy.buddygroup;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.Gson;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.BuddyGroupParticipantsAdapter;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.buddy.BuddyGroup;
import com.normevo.greyocc.dao.buddy.Participant;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.buddy.buddygroup.groupinfo.BuddyGroupInfoPImpl;

import java.util.ArrayList;

public class BuddyGroupInfoFragment extends BaseFragment implements BuddyGroupInfoVOperations, View.OnClickListener {

    @BindView(R.id.txtParticipantsCount)
    AnyTextView txtParticipantsCount;
    @BindView(R.id.linParticipantsCount)
    LinearLayout linParticipantsCount;
    @BindView(R.id.recyclerViewBuddies)
    RecyclerView recyclerViewBuddies;
    @BindView(R.id.txtExit)
    AnyTextView txtExit;
    @BindView(R.id.txtCreationDate)
    AnyTextView txtCreationDate;
    @BindView(R.id.linExit)
    LinearLayout linExit;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * The root of the inflated layout, kept from onCreateView.
     */
    View view;
    private BuddyGroupParticipantsAdapter adapter;
    private BuddyGroupInfoPImpl presenter;
    /**
     * Starts as an empty list, so getParticipants returns non-null unless a caller sets null.
     */
    private ArrayList<Participant> participants = new ArrayList<>();
    private BuddyGroup buddyGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. Binding here fills the BindView fields before onViewCreated uses them.
        view = inflater.inflate(R.layout.buddy_group_info_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. The group must be parsed before initViews reads its participants, and
        // the presenter must exist before initViews calls it.
        getArgumentsData();
        initPresenters();
        initViews();
    }

    @Override
    protected void setEventListeners() {
        // Only the exit label gets a click handler; onClick dispatches by view id.
        txtExit.setOnClickListener(this);

    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyPrimaryColor(txtParticipantsCount);
        themeManager.applyPrimaryFontColor(txtParticipantsCount);
        themeManager.applyAccentColor(txtExit);
        themeManager.applyAccentFontColor(txtExit);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static BaseFragment newInstance() {
        return new BuddyGroupInfoFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
        topBar.setTitle("Group Info");
        topBar.hideRightIcons();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtExit:
                // The confirm callback navigates back through onBackPressed. The cancel callback
                // is empty, so choosing cancel triggers nothing further here.
                showInfoDialog("", "Do you want to leaveGroup this group?", "Okay", "Cancel", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        onBackPressed();
                    }
                }, new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {

                    }
                });
                break;
        }
    }

    @Override
    public void initViews() {
        // The layout manager and adapter are created only when the group has at least one
        // participant. Otherwise the list gets no adapter, while the group info request below
        // still runs.
        if (buddyGroup.getParticipants() != null && !buddyGroup.getParticipants().isEmpty()) {
            // A vertical, non-reversed list.
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerViewBuddies.setLayoutManager(horizontalLayoutManagaer);
            adapter = new BuddyGroupParticipantsAdapter(getActivity(), buddyGroup.getParticipants(), this);
            recyclerViewBuddies.setAdapter(adapter);
            recyclerViewBuddies.setHasFixedSize(true);
        }
        presenter.getGroupInfo(getBuddyGroup());
    }

    @Override
    public void showParticipants(ArrayList<MemberBuddy> memberBuddies) {
        // Null or empty results are ignored; any other list is handed to the adapter's addAll.
        if (memberBuddies != null && !memberBuddies.isEmpty()) {
            adapter.addAll(memberBuddies);
        }

    }

    @Override
    public void removeBuddy() {

    }

    @Override
    public void showGroupCount(String participantsCount) {
        txtParticipantsCount.setText(participantsCount);

    }

    @Override
    public void showExitLabel(boolean showLabel) {
        // GONE removes the label from layout, so the space it took collapses, unlike INVISIBLE.
        if (showLabel) {
            txtExit.setVisibility(View.VISIBLE);
        } else {
            txtExit.setVisibility(View.GONE);
        }

    }

    @Override
    public void showGroupInfo(String groupInfo) {
        // On API 24 and later the overload with flags is used, and FROM_HTML_MODE_LEGACY selects
        // legacy parsing. Older versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtCreationDate.setText(Html.fromHtml(groupInfo, Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtCreationDate.setText(Html.fromHtml(groupInfo));
        }

    }

    @Override
    public void getArgumentsData() {
        // Requires arguments that hold the group as JSON under KEY_GROUP. Without arguments,
        // getArguments returns null and this line throws. Gson maps the JSON fields onto
        // BuddyGroup by name.
        String buddyGroupJson = getArguments().getString("KEY_GROUP");
        setBuddyGroup(new Gson().fromJson(buddyGroupJson, BuddyGroup.class));
    }

    @Override
    public void initPresenters() {
        // The presenter receives this fragment as its view and reports results through the show
        // methods.
        presenter = new BuddyGroupInfoPImpl(getActivity(), this);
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
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    public ArrayList<Participant> getParticipants() {
        return participants;
    }

    public void setParticipants(ArrayList<Participant> participants) {
        this.participants = participants;
    }

    public BuddyGroup getBuddyGroup() {
        return buddyGroup;
    }

    public void setBuddyGroup(BuddyGroup buddyGroup) {
        this.buddyGroup = buddyGroup;
    }
}
