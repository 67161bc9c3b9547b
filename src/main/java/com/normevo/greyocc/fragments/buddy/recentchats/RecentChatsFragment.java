/*
 * Shows the user's recent buddy and group conversations in a vertical list, with a bottom action
 * sheet for the selected conversation and a search field. onCreateView binds the views, then
 * onViewCreated builds the adapter and only then the presenter, which at once asks for the recent
 * chats and hands results back through showRecentChats. A tap on a row opens the chat screen. A
 * long tap stores the row in recentMessage and passes it to the presenter's managePicker. Each
 * action in the sheet reads that shared recentMessage, asks for confirmation where needed and
 * calls the presenter. Typed search text goes straight to presenter.search.
 */
package com.normevo.greyocc.fragments.buddy.recentchats;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.RecentChatAdapter;
import com.normevo.greyocc.callbacks.OnClickListenerWithData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dialogs.GenericConfirmationDialogWithText;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.buddy.abstractchat.ChatAbstractFragment;
import com.normevo.greyocc.fragments.buddy.chat.ChatFragment;
import com.normevo.greyocc.fragments.buddy.profile.ChatProfileFragment;
import com.normevo.greyocc.fragments.user.buddiesroaster.BuddiesRosterFragment;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.RecentMessage;
import com.normevo.greyocc.model.chat.SocketResponse;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RecentChatsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RecentChatsFragment extends BaseFragment implements View.OnClickListener, RecentChatVOps, View.OnLongClickListener {

    /**
     * ButterKnife.bind in onCreateView fills these view fields, so they stay null until then and
     * nothing below may touch them earlier.
     */
    @BindView(R.id.txtCancel)
    AnyTextView txtCancel;
    @BindView(R.id.linContainerUnFriend)
    LinearLayout linContainerUnFriend;
    @BindView(R.id.linContainerMute)
    LinearLayout linContainerMute;
    @BindView(R.id.linContainerDeleteChat)
    LinearLayout linContainerDeleteChat;
    @BindView(R.id.linContainerBlock)
    LinearLayout linContainerBlock;
    @BindView(R.id.linContainerContactInfo)
    LinearLayout linContainerContactInfo;
    /**
     * Header strip of the action sheet; applyFragmentTheme gives it the primary colour, and
     * txtSectionHeading inside it shows the selected buddy or group name.
     */
    @BindView(R.id.linContainerSection)
    LinearLayout linContainerSection;
    @BindView(R.id.txtSectionHeading)
    AnyTextView txtSectionHeading;
    @BindView(R.id.txtContactInfo)
    AnyTextView txtContactInfo;
    @BindView(R.id.txtMute)
    AnyTextView txtMute;
    @BindView(R.id.txtDeleteChat)
    AnyTextView txtDeleteChat;
    @BindView(R.id.txtDeleteGroup)
    AnyTextView txtDeleteGroup;
    @BindView(R.id.txtBlock)
    AnyTextView txtBlock;
    @BindView(R.id.txtUnfriend)
    AnyTextView txtUnfriend;
    @BindView(R.id.listRecentChat)
    RecyclerView listRecentChat;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.divider4)
    View divider4;
    @BindView(R.id.divider5)
    View divider5;
    /**
     * Container of the action sheet. Its visibility is the sheet's only open/closed state: the
     * show methods act only when it is GONE and the hide methods only when it is VISIBLE.
     */
    @BindView(R.id.viewGeneric)
    LinearLayout viewGeneric;
    @BindView(R.id.linContainerDeleteGroup)
    LinearLayout linContainerDeleteGroup;
    @BindView(R.id.edtSearch)
    AnyEditTextView edtSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.linSearch)
    LinearLayout linSearch;

    /**
     * Root inflated in onCreateView and kept for the fragment.
     */
    View view;

    @BindView(R.id.divider6)
    View divider6;

    @BindView(R.id.relRoot)
    RelativeLayout relRoot;

    /**
     * Created in initPresenters, so it is null until onViewCreated has run; every action handler,
     * the search watcher and onDestroyView call it.
     */
    RecentChatsPOpsImpl presenter;

    /**
     * Built in initViews over the current recentMessages list, with this fragment as both its
     * click and long-click listener.
     */
    private RecentChatAdapter recentChatAdapter;

    /**
     * Fixed labels: the picker methods put Mute/UnMute, Block/Unblock/Leave and Edit name on the
     * shared action buttons, depending on the selected row.
     */
    private final String TOPBAR_TITLE = "Chat";
    private final String LABEL_MUTE = "Mute";
    private final String LABEL_UNBLOCK = "Unblock";
    private final String LABEL_BLOCK = "Block";
    private final String LABEL_UN_MUTE = "UnMute";
    private final String LABEL_GROUP_EDIT_NAME = "Edit name";
    private final String LABEL_GROUP_LEAVE = "Leave";

    /**
     * Row picked by the latest tap or long tap, read from the row view's tag; every sheet action
     * works on it, and it stays null until the first tap.
     */
    private RecentMessage recentMessage;


    public RecentChatsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_recent_chats, container, false);
        // Binding before the view is returned means the @BindView fields are set by the time
        // onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: showRecentChats uses recentChatAdapter, so initViews must build the
        // adapter before initPresenters starts the presenter that delivers the chats.
        initViews();
        initPresenters();
    }

    @Override
    protected void setEventListeners() {


        // One button with two meanings. For a group row it opens a rename dialog (showGroupPicker
        // labels it "Edit name" and shows it only to the group's creator). For a buddy row it
        // opens that buddy's profile.
        txtContactInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (recentMessage != null) {
                        // The sheet is closed first, so it is not left open behind the dialog or
                        // the new screen.
                        hideAllPickers();
                        if (recentMessage.getGroup() != null) {
                            // The dialog reads its title, info, button labels and input hint from
                            // these argument keys; the hint "New Name" marks it as a text-entry
                            // dialog.
                            final GenericConfirmationDialogWithText warningDialog = new GenericConfirmationDialogWithText();
                            Bundle data = new Bundle();
                            data.putString("title", "Edit Group");
                            data.putString("info", "");
                            data.putString("cancel_info", "Cancel");
                            data.putString("okay_info", "Edit");
                            data.putString("hint", "New Name");
                            warningDialog.setArguments(data);
                            warningDialog.setCallBack(new OnClickListenerWithData() {
                                @Override
                                public void onOkayPressed(Object objectRecieved) {
                                    // Only a String result, the entered name, is acted on. The
                                    // group's current picture goes along with the new name to
                                    // changeGroupName, and the keyboard is hidden after the
                                    // request.
                                    if (objectRecieved != null && objectRecieved instanceof String) {
                                        presenter.changeGroupName(recentMessage.getGroup(), (String) objectRecieved, recentMessage.getGroup().getGroupPicture());
                                        hideKeyboard();
                                    }
                                }

                                @Override
                                public void onCancelledPressed() {

                                }

                                @Override
                                public void onCrossClicked() {

                                }
                            });
                            // Shown on the activity's fragment manager and tagged with the dialog
                            // class's simple name.
                            warningDialog.show(getActivity().getSupportFragmentManager(), warningDialog.getClass().getSimpleName());

                        } else {
                            try {
                                if (recentMessage.getBuddy() != null) {
                                    // A buddy row with no buddy object does nothing here; the
                                    // sheet was already hidden above.
                                    replaceFragment(ChatProfileFragment.newInstance(recentMessage.getBuddy(), false));
                                    hideAllPickers();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Mute and unmute use this one button with no confirmation; showFriendPicker and
        // showGroupPicker set its label from isNotify, and the presenter receives the selected row
        // as it is.
        txtMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    presenter.mute(recentMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Removing a friend needs a YES in the dialog before presenter.unFriend runs; NO does
        // nothing. Group rows never reach this, because showGroupPicker hides
        // linContainerUnFriend.
        txtUnfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (recentMessage != null) {
                        String name = recentMessage.getBuddy().getName();
                        showInfoDialog("", "Are you Sure?" + "\n" + "You want to remove " + name, "YES", "NO", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {
                                presenter.unFriend(recentMessage);
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // This button serves three actions. For a group message it is labelled "Leave" and, after
        // confirmation, calls presenter.deleteChat. For a buddy it either unblocks or blocks, as
        // chosen by isYouBlockedBuddy.
        txtBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (recentMessage != null) {

                        // The group case is chosen by the message's group flag, while the
                        // contact-info handler above checks whether getGroup() is present.
                        if (recentMessage.getMessage() != null && recentMessage.getMessage().isGroupMsg()) {
                            try {
                                // The group branch names the group in the dialog text.
                                String name = recentMessage.getGroup().getGroupName();
                                showInfoDialog("", "Are you Sure?" + "\n" + "You want to Delete all chats with " + name, "YES", "NO", new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {
                                        presenter.deleteChat(recentMessage);

                                    }
                                }, new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            if (recentMessage != null) {

                                // The same flag set the button text to Unblock or Block in
                                // showFriendPicker, so the dialog wording matches the label the
                                // user tapped.
                                if (recentMessage.getBuddy().isYouBlockedBuddy()) {
                                    String name = recentMessage.getBuddy().getName();
                                    showInfoDialog("", "Are you Sure?" + "\n" + "You want to unblock " + name, "YES", "NO", new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            presenter.unBlock(recentMessage);
                                        }
                                    }, new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {

                                        }
                                    });
                                } else {
                                    String name = recentMessage.getBuddy().getName();
                                    showInfoDialog("", "Are you Sure?" + "\n" + "You want to block " + name, "YES", "NO", new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            presenter.block(recentMessage);
                                        }
                                    }, new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {

                                        }
                                    });
                                }
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The dialog names the buddy when there is one, else the group. For example, a group row
        // called "Team" gives "Are you Sure?\nYou want to Delete all chats with Team", and YES
        // calls presenter.deleteChat.
        txtDeleteChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    StringBuilder builder = new StringBuilder();
                    builder.append("Are you Sure?");
                    builder.append("\n");
                    builder.append("You want to Delete all chats with ");
                    builder.append(recentMessage.getBuddy() != null ? recentMessage.getBuddy().getName() : recentMessage.getGroup().getGroupName());
                    showInfoDialog("", builder.toString(), "YES", "NO", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            presenter.deleteChat(recentMessage);
                        }
                    }, new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Only group creators see this action, because showGroupPicker makes
        // linContainerDeleteGroup visible only when createdBy equals getMemberId().
        txtDeleteGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showInfoDialog("", "Are you Sure?\nYou want to delete " + recentMessage.getGroup().getGroupName(), "YES", "NO", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            presenter.deleteGroup(recentMessage);
                        }
                    }, new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Cancel only closes the sheet; recentMessage keeps the last selected row.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hideFriendPicker();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Only afterTextChanged does work. Each edit sends the whole current text, so typing "ab"
        // calls search("a") and then search("ab"), and clearing the field calls search("").
        edtSearch.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.search(s.toString());
            }

        });
    }

    @Override
    protected void applyFragmentTheme() {

        getDrawable(R.drawable.ic_under_line_field);
        themeManager.applyPrimaryColor(linSearch);

        // The search icon is tinted with the theme's font background colour, not the primary
        // colour used for the search bar.
        themeManager.applyIconsColorFilter(imgSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        themeManager.applyPrimaryFontColor(txtSectionHeading);

        themeManager.applyBackgroundCustomColor(relRoot, "#ffffff");

        Drawable drawableLetter = getDrawable(R.drawable.ic_red_circle_new);
        themeManager.getColoredDrawable(drawableLetter, "#237F40");

        Drawable drawable = getDrawable(R.drawable.shape_blue_circled_corners_filled);
        themeManager.setShapeBackgroundColor(drawable, "#ffffff");

        // The sheet's action labels get a fixed black text colour, whatever the theme.
        themeManager.applyCustomFontColor(txtCancel, "#000000");

        themeManager.applyPrimaryColor(linContainerSection);

        themeManager.applyCustomFontColor(txtBlock, "#000000");
        themeManager.applyCustomFontColor(txtContactInfo, "#000000");
        themeManager.applyCustomFontColor(txtDeleteChat, "#000000");
        themeManager.applyCustomFontColor(txtDeleteGroup, "#000000");
        themeManager.applyCustomFontColor(txtMute, "#000000");
        themeManager.applyCustomFontColor(txtUnfriend, "#000000");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host's bottom menu is told which screen is showing, using this class's simple name.
        handleBottomMenu(RecentChatsFragment.class.getSimpleName());
    }

    /**
     * Factory used in place of the constructor; the fragment takes no arguments, so
     * getArgumentsData has nothing to read.
     */
    public static BaseFragment newInstance() {
        BaseFragment fragment = new RecentChatsFragment();
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is created anew for each view in initPresenters, so its bus registration
        // is released together with the view it updates.
        presenter.unRegisterBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The top bar is set again on each resume, so that after returning from another screen
            // its title and right-hand button belong to this fragment.
            setCustomTopBar(getCustomTopBar());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        if (customTopBar != null) {
            customTopBar.setTitle(TOPBAR_TITLE);
            // New-chat button. If any recent chat is a buddy chat, it clicks the parent's buddies
            // tab; otherwise it opens the buddy roster. For example, [group, buddy] stops the loop
            // at the buddy and performs the click, while an empty list or only group chats opens
            // BuddiesRosterFragment.
            customTopBar.setRightMenuClickListener(R.drawable.ic_new_chat, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        if (recentMessages != null && !recentMessages.isEmpty()) {
                            boolean checkForBuddy = false;
                            for (RecentMessage recentMessage : recentMessages) {
                                if (!recentMessage.getMessage().isGroupMsg()) {
                                    checkForBuddy = true;
                                    break;
                                }
                            }
                            if (checkForBuddy) {
                                // This assumes the parent fragment is a ChatAbstractFragment; any
                                // other parent throws, and the catch below swallows it.
                                ChatAbstractFragment parentFragment = (ChatAbstractFragment) getParentFragment();
                                parentFragment.imgBuddies.performClick();

                            } else {
                                replaceFragment(BuddiesRosterFragment.newInstance(0, 0));
                            }

                        } else {
                            replaceFragment(BuddiesRosterFragment.newInstance(0, 0));
                        }
                        // Reached in both branches, so the sheet is closed whenever navigation
                        // does not throw.
                        hideAllPickers();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Tap listener for list rows (id linRoot); each row's tag holds its RecentMessage, which also
     * becomes the current selection.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.linRoot:
                try {
                    recentMessage = (RecentMessage) view.getTag();
                    if (recentMessage != null && recentMessage.getMessage() != null) {
                        hideAllPickers();
                        // The message's group flag decides the chat type: buddy rows open
                        // ChatFragment with the buddy and false, group rows with the group and
                        // true. A row without the matching object opens nothing.
                        if (!recentMessage.getMessage().isGroupMsg()) {
                            try {
                                BuddyResponse buddyResponse = recentMessage.getBuddy();
                                if (buddyResponse != null) {
                                    replaceFragment(ChatFragment.newInstance(buddyResponse, false));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                GroupResponse groupResponse = recentMessage.getGroup();
                                if (groupResponse != null) {
                                    replaceFragment(ChatFragment.newInstance(groupResponse, true));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The parent's recent-unread badge is hidden once a chat is opened, even
                        // when no chat screen was opened.
                        showRecentCountImage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Clicks from any other view are ignored.
            default:
        }
    }


    @Override
    public void showSearchBar() {

    }

    @Override
    public void hideSearchBar() {

    }

    /**
     * A non-empty result replaces the stored list, fills the adapter from it and is passed back to
     * the presenter to be saved. A null or empty result only clears the adapter and leaves the
     * stored list as it was.
     */
    @Override
    public void showRecentChats(ArrayList<RecentMessage> recentMessages) {
        try {
            if (recentMessages != null && !recentMessages.isEmpty()) {
                setRecentMessages(recentMessages);
                recentChatAdapter.addAll(getRecentMessages());
                presenter.saveRecentChats(recentMessages);
            } else {
                recentChatAdapter.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void hideRecentChats() {

    }

    /**
     * A vertical list with divider lines. The adapter receives the activity, the shared
     * recentMessages list, this fragment twice as listener, the activity's chat configurations,
     * the settings' nskey and transferUtility.
     */
    @Override
    public void initViews() {
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listRecentChat.setLayoutManager(horizontalLayoutManagaer);
        listRecentChat.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recentChatAdapter = new RecentChatAdapter(getActivity(), getRecentMessages(), this, this, getMainActivity().getChatConfigurations(), prefHelper.getSettingsConfiguration().getNskey(), transferUtility);
        listRecentChat.setAdapter(recentChatAdapter);

    }

    /**
     * Opens the sheet for a buddy only if it is closed. It shows every buddy action and hides
     * delete-group. For example, a buddy you blocked gets "Unblock" on the block button, and mute,
     * unfriend and delete are hidden.
     */
    @Override
    public void showFriendPicker(final RecentMessage recentMessage) {
        try {
            if (viewGeneric.getVisibility() == View.GONE) {
                hideKeyboard();
                linContainerDeleteChat.setVisibility(View.VISIBLE);
                linContainerBlock.setVisibility(View.VISIBLE);
                linContainerMute.setVisibility(View.VISIBLE);
                linContainerContactInfo.setVisibility(View.VISIBLE);
                linContainerUnFriend.setVisibility(View.VISIBLE);
                linContainerDeleteGroup.setVisibility(View.GONE);
                txtSectionHeading.setText(recentMessage.getBuddy().getName());
                if (recentMessage.getBuddy().isNotify()) {
                    txtMute.setText(LABEL_MUTE);
                } else {
                    txtMute.setText(LABEL_UN_MUTE);
                }
                if (recentMessage.getBuddy().isYouBlockedBuddy()) {
                    txtBlock.setText(LABEL_UNBLOCK);
                } else {
                    txtBlock.setText(LABEL_BLOCK);
                }
                // For a blocked buddy, mute, unfriend and delete are hidden. For any other buddy
                // they are shown again.
                if (recentMessage.getBuddy().isYouBlockedBuddy()) {
                    txtMute.setVisibility(View.GONE);
                    txtUnfriend.setVisibility(View.GONE);
                    txtDeleteChat.setVisibility(View.GONE);
                } else {
                    txtMute.setVisibility(View.VISIBLE);
                    txtUnfriend.setVisibility(View.VISIBLE);
                    txtDeleteChat.setVisibility(View.VISIBLE);
                }
                // Slides the sheet in with the activity's bottom slide-in animation.
                showPicker(viewGeneric, getMainActivity().animSlideInBottom);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the sheet is already hidden; otherwise it slides out with the activity's
     * bottom slide-out animation.
     */
    @Override
    public void hideFriendPicker() {
        try {
            if (viewGeneric.getVisibility() == View.VISIBLE) {
                hidePicker(viewGeneric, getMainActivity().animSlideOutBottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the sheet only for a row whose group has recipient status 1 and a status other than 2,
     * and only while the sheet is closed. The group's creator gets Edit name and Delete group;
     * other members get the block button relabelled "Leave". Delete chat and mute show for both.
     */
    @Override
    public void showGroupPicker(RecentMessage recentMessage) {
        try {
            if (recentMessage.getGroup() != null && recentMessage.getGroup().getRecipientStatus() == 1 && recentMessage.getGroup().getStatus() != 2) {
                if (viewGeneric.getVisibility() == View.GONE) {
                    hideKeyboard();
                    linContainerDeleteChat.setVisibility(View.VISIBLE);
                    txtDeleteChat.setVisibility(View.VISIBLE);
                    txtMute.setVisibility(View.VISIBLE);
                    linContainerBlock.setVisibility(View.GONE);
                    linContainerMute.setVisibility(View.VISIBLE);
                    linContainerContactInfo.setVisibility(View.GONE);
                    linContainerUnFriend.setVisibility(View.GONE);
                    if (recentMessage.getGroup() != null && recentMessage.getGroup().getCreatedBy() == getMemberId()) {
                        txtContactInfo.setText(LABEL_GROUP_EDIT_NAME);
                        linContainerContactInfo.setVisibility(View.VISIBLE);
                        linContainerDeleteGroup.setVisibility(View.VISIBLE);
                    } else {
                        linContainerDeleteGroup.setVisibility(View.GONE);
                        linContainerContactInfo.setVisibility(View.GONE);
                        txtBlock.setText(LABEL_GROUP_LEAVE);
                        linContainerBlock.setVisibility(View.VISIBLE);
                    }
                    // The heading shows the group name, and the mute label follows the group's
                    // isNotify just as it follows the buddy's in showFriendPicker.
                    txtSectionHeading.setText(recentMessage.getGroup().getGroupName());
                    if (recentMessage.getGroup().isNotify()) {
                        txtMute.setText(LABEL_MUTE);
                    } else {
                        txtMute.setText(LABEL_UN_MUTE);
                    }
                    showPicker(viewGeneric, getMainActivity().animSlideInBottom);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Friend and group pickers share viewGeneric, so this closes the same sheet as
     * hideFriendPicker.
     */
    @Override
    public void hideGroupPicker() {
        try {
            if (viewGeneric.getVisibility() == View.VISIBLE) {
                hidePicker(viewGeneric, getMainActivity().animSlideOutBottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One call is enough because both pickers use the single viewGeneric sheet.
     */
    @Override
    public void hideAllPickers() {
        try {
            hideFriendPicker();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the unread badge on the parent fragment: a count of 3 shows "3", while 0 or less
     * hides the badge. The parent must be a ChatAbstractFragment, or the cast throws and is
     * caught.
     */
    @Override
    public void showRecentCountImage(int count) {
        try {
            if (count > 0) {
                ChatAbstractFragment chatAbstractFragment = (ChatAbstractFragment) getParentFragment();
                chatAbstractFragment.txtUnReadCountRecent.setVisibility(View.VISIBLE);
                chatAbstractFragment.txtUnReadCountRecent.setText(Integer.toString(count));
            } else {
                ChatAbstractFragment chatAbstractFragment = (ChatAbstractFragment) getParentFragment();
                chatAbstractFragment.txtUnReadCountRecent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Typing events from the socket are passed straight to the adapter, which decides which row
     * shows them.
     */
    @Override
    public void showTyping(SocketResponse socketResponse) {
        try {
            recentChatAdapter.showTyping(socketResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getArgumentsData() {

    }

    /**
     * Builds a new presenter for each created view and at once asks it for the recent chats;
     * results come back through showRecentChats.
     */
    @Override
    public void initPresenters() {
        try {
            presenter = new RecentChatsPOpsImpl(getMainActivity(), this);
            presenter.getRecentChats();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These view operations pass straight through to the base fragment's loader and info-dialog
     * helpers.
     */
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

    /**
     * Returns the stored list itself, the same reference given to the adapter in initViews.
     */
    public ArrayList<RecentMessage> getRecentMessages() {
        return recentMessages;
    }

    public void setRecentMessages(ArrayList<RecentMessage> recentMessages) {
        this.recentMessages = recentMessages;
    }

    /**
     * Starts as an empty list, so initViews and the new-chat loop have a list before any result
     * arrives; setRecentMessages is called here only with non-empty results.
     */
    private ArrayList<RecentMessage> recentMessages = new ArrayList<>();

    /**
     * Long tap on a row stores its tagged RecentMessage and hands it to presenter.managePicker.
     * Returning true for every view consumes the long tap, so no click follows it.
     */
    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {

            case R.id.linRoot:
                try {
                    recentMessage = (RecentMessage) view.getTag();
                    if (recentMessage != null) {
                        presenter.managePicker(recentMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
        return true;
    }
}
