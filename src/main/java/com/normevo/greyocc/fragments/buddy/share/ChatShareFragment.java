/*
 * Shows a selectable list of buddies and groups and shares a serialized EventChat with the ones
 * picked. newInstance stores the EventChat as JSON and a message type in the arguments, and
 * onViewCreated reads them back, builds the RecyclerView with its adapter, then creates a
 * SharePOpsImpl that requests both lists. The presenter calls back through ShareVOps:
 * showGroupsList fills the shared friendsGroupsList, update refreshes the tapped row, and
 * showMessage reports the share and leaves the screen. Row taps reach onClick and go to the
 * presenter, which keeps the selection, and the top bar's share icon sends to every selected
 * recipient.
 */
package com.normevo.greyocc.fragments.buddy.share;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.ShareChatAdapter;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.SocketResponseObj;
import com.normevo.greyocc.model.event.EventChat;
import com.normevo.greyocc.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;

@Instrumented
public class ChatShareFragment extends BaseFragment implements View.OnClickListener,ShareVOps {

    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    View view;
    private ShareChatAdapter adapterMembers;
    /**
     * Backing list for the adapter. The same instance is handed to ShareChatAdapter in initViews,
     * so entries are added to it in place and the adapter is notified rather than the list being
     * replaced.
     */
    private ArrayList<SocketResponseObj> friendsGroupsList = new ArrayList<>();
    /**
     * Deserialized from the "KEY_RESERVATION" argument and passed to the presenter when the share
     * icon is tapped. It stays null if the arguments are missing or the JSON fails to parse,
     * because getArgumentsData catches the exception.
     */
    private EventChat reservation;
    @BindView(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;
    /**
     * Created in initPresenters. The top-bar share listener and onClick both dereference it, so it
     * must exist before either can fire.
     */
    SharePOpsImpl presenter;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.linContainerSection)
    LinearLayout linContainerSection;
    /**
     * Read from "KEY_TYPE" and passed unchanged to presenter.share, which uses it for every
     * recipient.
     */
    private int messageType;

    public ChatShareFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_chat_settings, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. Arguments are read first so reservation and messageType are set
        // before anything can share. initViews must create adapterMembers before initPresenters
        // starts loading, because showGroupsList and update call the adapter.
        getArgumentsData();
        initViews();
        initPresenters();
    }

    private void initViews() {
        linContainerSection.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerSettings.setLayoutManager(linearLayoutManager);
        listRecyclerSettings.addItemDecoration(new VerticalSpaceItemDecoration(1));
        // The adapter receives friendsGroupsList by reference together with this fragment. Later
        // list changes reach it only through the notify calls in showGroupsList and update.
        adapterMembers = new ShareChatAdapter(getActivity(), friendsGroupsList, this, getMainActivity().getChatConfigurations(), transferUtility);
        listRecyclerSettings.setAdapter(adapterMembers);
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {
        // The selection tick icons are tinted through themeManager: the checked tick with the
        // theme accent color and the unchecked one with the disabled font color.
        linRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        Drawable drawableChecked = getDrawable(R.drawable.ic_tick_checked);
        themeManager.getColoredDrawable(drawableChecked, theme.getAccentColor());
        Drawable drawableUnChecked = getDrawable(R.drawable.ic_tick_un_checked);
        themeManager.getColoredDrawable(drawableUnChecked, theme.getFontDisabledColor());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The EventChat is serialized to JSON under "KEY_RESERVATION" and the message type is stored
     * under "KEY_TYPE". getArgumentsData reads the same keys, so both places must stay in step.
     */
    public static BaseFragment newInstance(EventChat eventChat, int messageType) {
        ChatShareFragment fragment = new ChatShareFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        // With a non-null Gson the instanceof check is true, so serialization goes through
        // GsonInstrumentation.toJson.
        String data = !(gson instanceof Gson) ? gson.toJson(eventChat) : GsonInstrumentation.toJson((Gson) gson, (Object) eventChat);
        args.putString("KEY_RESERVATION", data);
        args.putInt("KEY_TYPE", messageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // The right icon is hidden first, then given the share drawable and a listener that sends
        // the reservation to whatever selection the presenter currently holds.
        customTopBar.hideRightIcon();
        customTopBar.setRightMenuClickListener(R.drawable.ic_share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure while sharing, including a null presenter, is caught and only
                // printed, so the user sees no message in that case.
                try {
                    presenter.share(reservation, getMessageType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        customTopBar.setTitle("Buddies/Groups");
    }

    @Override
    public void onClick(View view) {
        // The cast needs the clicked view's tag to be a SocketResponseObj. A null tag passes
        // through manageItem and update without changing anything, and a tag of another type
        // throws, which is caught and printed.
        switch (view.getId()) {
            case R.id.linRoot:
            case R.id.imgArrowRight:
                try {
                    SocketResponseObj object = (SocketResponseObj) view.getTag();
                    presenter.manageItem(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void getArgumentsData() {
        try {
            // this.gson is inherited. For a non-null instance the instanceof check sends parsing
            // through GsonInstrumentation.fromJson.
            Gson gson = this.gson;
            String data = getArguments().getString("KEY_RESERVATION");
            reservation = !(gson instanceof Gson) ? gson.fromJson(data, EventChat.class) : GsonInstrumentation.fromJson((Gson) gson, data, EventChat.class);
            setMessageType(getArguments().getInt("KEY_TYPE"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initPresenters() {
        try {
            // The presenter gets the main activity as its context and this fragment as its view.
            // getGroupsFriends starts both loads, and the combined result comes back later through
            // showGroupsList once both lists have arrived.
            presenter = new SharePOpsImpl(getMainActivity(), this);
            presenter.getGroupsFriends();
            // The top bar is set up only after the presenter exists, because its share listener
            // calls presenter.share.
            setCustomTopBar(getCustomTopBar());
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        // Dismissing the dialog calls onBackPressed, so after the share confirmation the screen
        // closes.
        showInfoDialog(message, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showGroupsList(ArrayList<SocketResponseObj> list) {
        try {
            // New entries are appended rather than replacing the old ones, so a second call adds
            // every entry again after the existing rows.
            friendsGroupsList.addAll(list);
            adapterMembers.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(SocketResponseObj item) {
        try {
            if (item != null) {
                // Each toggle reapplies the top bar, repeating the hide-then-set sequence from
                // setCustomTopBar.
                setCustomTopBar(getCustomTopBar());
                boolean isGroup = false;
                GroupResponse groupResponse = null;
                BuddyResponse buddyResponse = null;
                // Anything that is not a GroupResponse is cast to BuddyResponse. Another
                // SocketResponseObj, such as a HeadResponse, throws here and is caught below.
                if (item instanceof GroupResponse) {
                    isGroup = true;
                    groupResponse = (GroupResponse) item;
                } else {
                    buddyResponse = (BuddyResponse) item;
                }
                // Rows are matched by type as well as id. For example, for a GroupResponse with id
                // 7, a BuddyResponse with memberId 7 is skipped and only the group row is
                // refreshed. The loop stops at the first match.
                for (int index = 0; index < friendsGroupsList.size(); index++) {
                    if (isGroup) {
                        if (friendsGroupsList.get(index) instanceof GroupResponse) {
                            GroupResponse response = (GroupResponse) friendsGroupsList.get(index);
                            if (response.getGroupId() == groupResponse.getGroupId()) {
                                adapterMembers.notifyItemChanged(index);
                                break;
                            }
                        }
                    } else {
                        if (friendsGroupsList.get(index) instanceof BuddyResponse) {
                            BuddyResponse response = (BuddyResponse) friendsGroupsList.get(index);
                            if (response.getMemberId() == buddyResponse.getMemberId()) {
                                adapterMembers.notifyItemChanged(index);
                                break;
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
