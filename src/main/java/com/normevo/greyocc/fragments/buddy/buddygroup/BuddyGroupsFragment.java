/*
 * Shows a member's buddy groups in a vertical list and routes taps to other screens. After the
 * layout is inflated and bound, onViewCreated builds the presenter and then the list, and the list
 * setup asks the presenter for groups, whose results come back through view callbacks such as
 * showGroups. Row taps open a chat, and the header opens the roster. The notifications action
 * stores the tapped group in selectedGroup and expands an options panel. That panel's mute,
 * contact info, delete and cancel entries act on the stored group and collapse the panel again.
 */
package com.normevo.greyocc.fragments.buddy.buddygroup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.BuddyGroupsAdapter;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.buddy.BuddyGroup;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.apiai.ApiAiChatFragment;
import com.normevo.greyocc.fragments.buddy.buddygroup.creategroup.CreateBuddyGroupFragment;
import com.normevo.greyocc.fragments.user.buddiesroaster.BuddiesRosterFragment;

import java.util.ArrayList;

@Instrumented
public class BuddyGroupsFragment extends BaseFragment implements BuddyGroupVOperations, View.OnClickListener {


    /**
     * Item type codes. They are sent to the presenter when loading, and put under KEY_TYPE when
     * opening a chat: 1 for a group, 2 for anything else.
     */
    public static final int BUDDY_GROUP = 1;
    public static final int BUDDY = 2;


    /**
     * Created in initPresenters, and it must exist before initViews runs, because initViews calls
     * getGroups on it.
     */
    BuddyGroupPImpl presenter;
    View view;

    @BindView(R.id.rootView)
    RelativeLayout rootView;


    @BindView(R.id.addBuddies)
    ImageView addBuddies;

    @BindView(R.id.txtAddGuests)
    AnyTextView txtAddGuests;

    @BindView(R.id.linHeader)
    LinearLayout linHeader;

    @BindView(R.id.recyclerViewBuddies)
    RecyclerView recyclerViewBuddies;

    @BindView(R.id.txtMute)
    AnyTextView txtMute;

    @BindView(R.id.txtContactInfo)
    AnyTextView txtContactInfo;

    @BindView(R.id.txtDeleteChat)
    AnyTextView txtDeleteChat;

    @BindView(R.id.txtCancel)
    AnyTextView txtCancel;

    @BindView(R.id.linGroupInfo)
    LinearLayout linGroupInfo;


    /**
     * The group whose options panel is open. It is set by the actionNotifications click and read
     * by the contact info and mute entries, and it stays null until that first click.
     */
    private BuddyGroup selectedGroup;

    /**
     * Starts empty and is handed to the adapter in initViews; showGroups clears it before adding
     * results through the adapter.
     */
    private ArrayList<Object> buddyGroups = new ArrayList<>();
    private BuddyGroupsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.buddy_groups_fragment, container, false);
        // Fills every @BindView field from the inflated layout; those fields stay null until this
        // runs, so nothing may touch them earlier.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter comes first because initViews uses it to request the groups.
        initPresenters();
        initViews();
    }

    @Override
    protected void setEventListeners() {
        linHeader.setOnClickListener(this);
        txtMute.setOnClickListener(this);
        txtContactInfo.setOnClickListener(this);

        txtCancel.setOnClickListener(this);
        txtDeleteChat.setOnClickListener(this);

    }

    @Override
    protected void applyFragmentTheme() {

        themeManager.applySecondaryColor(linHeader);
        themeManager.applyBoldStyle(txtAddGuests);
        themeManager.applyIconsColorFilter(addBuddies, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        themeManager.applyPrimaryFontColor(txtAddGuests);


        themeManager.applySecondaryColor(linGroupInfo);
        themeManager.applySecondaryFontColor(txtContactInfo);
        // Delete uses the palette accent color instead of the secondary font color given to the
        // other panel entries.
        themeManager.applyCustomFontColor(txtDeleteChat, theme.getPalette().getAccentColor().getColorCode());
        themeManager.applySecondaryFontColor(txtCancel);
        themeManager.applySecondaryFontColor(txtMute);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Takes no arguments, so getArgumentsData has nothing to read.
     */
    public static BaseFragment newInstance() {
        BaseFragment fragment = new BuddyGroupsFragment();
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A null or empty result leaves the list as it is; a result replaces the rows the fragment
     * kept from its last view.
     */
    @Override
    public void showGroups(ArrayList<Object> groups) {
        if (groups != null && !groups.isEmpty()) {
            buddyGroups.clear();
            adapter.addAll(groups);
        }
    }


    @Override
    public void showBuddies(ArrayList<BuddyGroup> groups) {

    }

    @Override
    public void showGroupDetails(BuddyGroup group) {

    }

    @Override
    public void loadGroups(ArrayList<BuddyGroup> groups) {

    }

    @Override
    public void loadBuddies(ArrayList<BuddyGroup> groups) {

    }


    @Override
    public void initViews() {

        // Despite the variable name, the layout is vertical and not reversed.
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewBuddies.setLayoutManager(horizontalLayoutManagaer);
        adapter = new BuddyGroupsAdapter(getActivity(), getBuddyGroups(), this);
        recyclerViewBuddies.setAdapter(adapter);
        // Tells the RecyclerView that item changes do not resize the view itself, so it can skip
        // relayout of itself.
        recyclerViewBuddies.setHasFixedSize(true);
        // Asks for the member's items of type BUDDY_GROUP; the result comes back through showGroups.
        presenter.getGroups(getMemberId(), BUDDY_GROUP);
    }


    @Override
    public void getArgumentsData() {

    }


    @Override
    public void initPresenters() {
        presenter = new BuddyGroupPImpl(getActivity(), this);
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

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
        topBar.setTitle("Group Info");
        // The add icon on the top bar opens group creation with a null argument, that is, with no
        // existing group.
        topBar.setRightMenuClickListener(R.drawable.ic_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(CreateBuddyGroupFragment.newInstance(null));
            }
        });
    }

    public ArrayList<Object> getBuddyGroups() {
        return buddyGroups;
    }

    public void setBuddyGroups(ArrayList<Object> buddyGroups) {

        this.buddyGroups = buddyGroups;

    }


    /**
     * One handler serves the fragment's own views and the list's row views. linParent and
     * actionNotifications are not registered in setEventListeners, and those views carry their
     * item in the view tag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linHeader: {
                // Opens the roster with both arguments set to 0.
                replaceFragment(BuddiesRosterFragment.newInstance(0, 0));
            }
            break;
            case R.id.linParent: {
                Bundle bundle = new Bundle();

                // Example: a BuddyGroup tag gives KEY_TYPE 1, and any other tag, including null,
                // gives 2.
                if (v.getTag() instanceof BuddyGroup) {
                    bundle.putInt("KEY_TYPE", BUDDY_GROUP);
                } else {
                    bundle.putInt("KEY_TYPE", BUDDY);
                }
                BaseFragment fragment = ApiAiChatFragment.newInstance();
                // The tapped item travels to the chat as JSON text under KEY_GROUP, serialized
                // with Gson.
                bundle.putString("KEY_GROUP", gson.toJson(v.getTag()));
                fragment.setArguments(bundle);
                replaceFragment(fragment);
            }
            break;
            case R.id.actionNotifications: {
                // Remembers the tapped group so the panel entries act on it; the tag must be a
                // BuddyGroup for this cast to succeed.
                selectedGroup = (BuddyGroup) v.getTag();
                // The label shows what the toggle will do: status 1 gives "Un Mute", and any other
                // value gives "Mute".
                if (selectedGroup.getMuteStatus() == 1) {
                    txtMute.setText("Un Mute");
                } else {
                    txtMute.setText("Mute");
                }
                expand(linGroupInfo);
            }
            break;
            case R.id.txtContactInfo: {
                // Without a stored group nothing opens, but the panel still collapses.
                if (selectedGroup != null) {
                    Bundle bundle = new Bundle();
                    BaseFragment fragment = BuddyGroupInfoFragment.newInstance();
                    bundle.putString("KEY_GROUP", gson.toJson(selectedGroup));
                    fragment.setArguments(bundle);
                    replaceFragment(fragment);
                }

                collapse(linGroupInfo);
            }
            break;

            case R.id.txtMute: {
                // status 1 means muted; toggle it
                if (selectedGroup.getMuteStatus() == 1) {
                    // Example: 1 becomes 2, while 2, 0 or any other value becomes 1.
                    selectedGroup.setMuteStatus(2);
                } else {
                    selectedGroup.setMuteStatus(1);
                }
                collapse(linGroupInfo);
                // Redraws every row so the new status shows; only the local object changes, and
                // the presenter is not called here.
                adapter.notifyDataSetChanged();


            }
            break;

            case R.id.txtCancel: {
                collapse(linGroupInfo);
            }
            break;

            case R.id.txtDeleteChat: {
                // The panel closes only on Okay; the Cancel callback does nothing, which leaves
                // the panel expanded.
                showInfoDialog("", "Do you want to delete the chat?", "Okay", "Cancel", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        collapse(linGroupInfo);
                        showInfoDialog("Group Chat Deleted");
                    }
                }, new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {

                    }
                });
            }
            break;

        }
    }

}
