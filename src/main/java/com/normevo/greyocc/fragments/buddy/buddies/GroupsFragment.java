/*
 * Shows the member's chat groups and group invitations in one RecyclerView by swapping between two
 * adapters, and opens a bottom action panel for a long-pressed group. onCreate reads the settings,
 * onCreateView inflates and binds the views, and onViewCreated runs initViews and then
 * initPresenters, which builds a BuddiesPOpsImpl and asks it for the groups. The presenter answers
 * through the BuddiesVOps methods such as showGroups, showInvitations, showGroupPicker and
 * showMarked. A long press stores a RecentMessage for the group in a field, and the panel's row
 * handlers later read that field. onDestroyView unregisters the presenter from its bus.
 */
package com.normevo.greyocc.fragments.buddy.buddies;

import android.graphics.Color;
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

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.BuddiesInvitationsAdapter;
import com.normevo.greyocc.adapters.GroupsChatAdapter;
import com.normevo.greyocc.callbacks.OnClickListenerWithData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.ChatConstants;
import com.normevo.greyocc.dialogs.GenericConfirmationDialogWithText;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.buddy.abstractchat.ChatAbstractFragment;
import com.normevo.greyocc.fragments.buddy.buddygroup.creategroup.CreateBuddyGroupFragment;
import com.normevo.greyocc.fragments.buddy.chat.ChatFragment;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.InvitationResponse;
import com.normevo.greyocc.model.chat.MessageResponse;
import com.normevo.greyocc.model.chat.RecentMessage;
import com.normevo.greyocc.model.member.SettingsConfiguration;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

/**
 * Serves as the presenter's view and also as the click and long-click listener given to both
 * adapters, so onClick and onLongClick receive row and button events and pick the action by view
 * id.
 */
public class GroupsFragment extends BaseFragment implements View.OnClickListener, BuddiesVOps, View.OnLongClickListener {

    @BindView(R.id.edtSearch)
    AnyEditTextView edtSearch;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.linSearch)
    LinearLayout linSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    /**
     * This tab is hidden in setEventListeners, but showMarked still restyles it.
     */
    @BindView(R.id.txtBlocked)
    AnyButtonView txtBlocked;
    /**
     * Bound to the layout's txtBuddy button, which setEventListeners relabels "Groups", so the
     * buddy-tab and group-tab cases in showMarked both style this button.
     */
    @BindView(R.id.txtBuddy)
    AnyButtonView txtGroup;
    @BindView(R.id.txtInvitations)
    AnyButtonView txtInvitations;
    /**
     * Badge for the pending invitation count, shown or hidden by showInvitationsCount.
     */
    @BindView(R.id.txtTopInviationsCount)
    AnyTextView txtTopInviationsCount;
    @BindView(R.id.linContainerSection)
    LinearLayout linContainerSection;
    @BindView(R.id.linBuddiesOptions)
    LinearLayout linBuddiesOptions;
    @BindView(R.id.relRoot)
    RelativeLayout relRoot;

    @BindView(R.id.listRecentChat)
    RecyclerView listRecentChat;

    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.divider4)
    View divider4;
    @BindView(R.id.divider5)
    View divider5;
    @BindView(R.id.divider6)
    View divider6;
    @BindView(R.id.divider7)
    View divider7;
    @BindView(R.id.linContainerDeleteChat)
    LinearLayout linContainerDeleteChat;
    @BindView(R.id.linContainerMute)
    LinearLayout linContainerMute;
    @BindView(R.id.linContainerUnFriend)
    LinearLayout linContainerUnFriend;
    @BindView(R.id.linContainerDeleteGroup)
    LinearLayout linContainerDeleteGroup;
    @BindView(R.id.linContainerContactInfo)
    LinearLayout linContainerContactInfo;
    @BindView(R.id.linContainerBlock)
    LinearLayout linContainerBlock;
    @BindView(R.id.txtBlock)
    AnyTextView txtBlock;
    @BindView(R.id.txtDeleteChat)
    AnyTextView txtDeleteChat;
    @BindView(R.id.txtContactInfo)
    AnyTextView txtContactInfo;
    @BindView(R.id.txtDeleteGroup)
    AnyTextView txtDeleteGroup;
    @BindView(R.id.txtMute)
    AnyTextView txtMute;
    @BindView(R.id.txtUnfriend)
    AnyTextView txtUnfriend;
    @BindView(R.id.txtSectionHeading)
    AnyTextView txtSectionHeading;
    /**
     * Bottom action panel. showGroupPicker and hideAllPickers use its visibility to decide whether
     * to slide it in or out.
     */
    @BindView(R.id.viewGeneric)
    LinearLayout viewGeneric;
    @BindView(R.id.txtCancel)
    AnyTextView txtCancel;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;

    View view;
    /**
     * Read in onCreate and used by initViews for the key given to the groups adapter, so onCreate
     * must run before the view is built.
     */
    SettingsConfiguration settingsConfiguration;
    private final String TOPBAR_TITLE = "Groups";
    private final String LABEL_SEARCH_GROUP = "Search Group";
    private final String LABEL_SEARCH_INVITATION = "Search Invitations";
    /**
     * Set on the contact-info row when the member created the long-pressed group.
     */
    private final String LABEL_GROUP_EDIT_NAME = "Edit name";
    /**
     * Set on the block row when the member did not create the group; that row's handler then calls
     * deleteChat.
     */
    private final String LABEL_GROUP_LEAVE = "Leave";

    /**
     * Despite its name, this adapter holds the GroupResponse rows shown on the group tab.
     */
    private GroupsChatAdapter buddiesAdapter;
    private BuddiesInvitationsAdapter invitationsAdapter;
    /**
     * Passed to the groups adapter when initViews creates it, and replaced by showGroups whenever
     * the presenter delivers a new list.
     */
    private ArrayList<GroupResponse> groups = new ArrayList<>();
    /**
     * Set only by onLongClick. Every panel row handler reads it, so it keeps pointing at the last
     * long-pressed group until another long press replaces it.
     */
    private RecentMessage recentMessage;
    /**
     * The group whose row was last tapped. onClick opens its chat.
     */
    private GroupResponse groupResponse;
    /**
     * The group whose row was last long-pressed, and the one wrapped into recentMessage.
     */
    private GroupResponse group;
    private ChatConstants.BUDDY_OPTION selectedOption=ChatConstants.BUDDY_OPTION.GROUPS;
    private ArrayList<InvitationResponse> invitationResponses=new ArrayList<>();

    /**
     * Null until initPresenters succeeds. The listeners and onDestroyView call it without a null
     * check.
     */
    BuddiesPOpsImpl presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefHelper is read here, before any view exists, so settingsConfiguration is ready when
        // initViews builds the adapters.
        settingsConfiguration = prefHelper.getSettingsConfiguration();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_buddies_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapters are created first so that they already exist when the presenter, built
        // next, starts loading and calls back into showGroups or showInvitations.
        initViews();
        initPresenters();
    }

    @Override
    protected void setEventListeners() {
        // This screen has no blocked list, so that tab is hidden and the first tab is reused for
        // groups.
        txtBlocked.setVisibility(View.GONE);
        txtGroup.setText("Groups");
        txtGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the groups from the presenter, which answers through showGroups.
                presenter.getGroups();
                hideKeyboard();
            }
        });
        txtInvitations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The presenter answers through showInvitations, which swaps the list to the
                // invitations adapter.
                presenter.getGroupInvitations();
                hideKeyboard();
            }
        });


        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends the field's full text to the presenter's search. Any exception
                // is printed and ignored.
                try {
                    presenter.search(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        txtDeleteGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Does nothing unless a group has been long-pressed first, because
                    // recentMessage is built only in onLongClick.
                    if (recentMessage != null && recentMessage.getGroup() != null) {
                        String groupName = recentMessage.getGroup().getGroupName();
                        showInfoDialog("", "Are you Sure?\nYou want to delete " + groupName, "YES", "NO", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {
                                // The YES callback deletes the group only when the stored message
                                // reports isGroupMsg. The NO callback does nothing.
                                if (recentMessage.getMessage() != null && recentMessage.getMessage().isGroupMsg()) {
                                    presenter.deleteGroup(recentMessage);
                                }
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

        txtContactInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This row is visible only to the group's creator and is labelled "Edit name".
                    // It opens a dialog with a text field in place of contact info.
                    if (recentMessage != null) {
                        // The action panel slides out before the dialog opens.
                        hideAllPickers();
                        GenericConfirmationDialogWithText warningDialog = new GenericConfirmationDialogWithText();
                        Bundle args = new Bundle();
                        args.putString("title", "Edit Group");
                        args.putString("info", "");
                        args.putString("cancel_info", "Cancel");
                        args.putString("okay_info", "Edit");
                        args.putString("hint", "New Name");
                        warningDialog.setArguments(args);

                        warningDialog.setCallBack(new OnClickListenerWithData() {
                            @Override
                            public void onOkayPressed(Object data) {

                                // The instanceof test by itself already rejects null. The new name
                                // is sent together with the group's current picture, so the
                                // picture is kept.
                                if (data != null && data instanceof String) {
                                    Utilities.hideKeyboard(getMainActivity());
                                    presenter.changeGroupName(recentMessage.getGroup(), (String) data, recentMessage.getGroup().getGroupPicture());
                                }

                            }

                            @Override
                            public void onCancelledPressed() {

                            }

                            @Override
                            public void onCrossClicked() {

                            }
                        });
                        // The dialog's tag is its class's simple name.
                        warningDialog.show(getActivity().getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        txtMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The panel is hidden only after mute returns. If mute throws, the catch skips
                    // hideAllPickers and the panel stays open.
                    presenter.mute(recentMessage);
                    hideAllPickers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        txtUnfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This row is hidden by showGroupPicker, but its handler is still wired.
                    if (recentMessage != null) {
                        presenter.unFriend(recentMessage);
                        hideAllPickers();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        txtBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (recentMessage != null) {
                        // For a group, this row reads "Leave" and goes through deleteChat. The
                        // buddy branch instead toggles block and unblock by isYouBlockedBuddy.
                        if (recentMessage.getMessage() != null && recentMessage.getMessage().isGroupMsg()) {
                            presenter.deleteChat(recentMessage);
                        } else {
                            if (recentMessage.getBuddy().isYouBlockedBuddy())
                                presenter.unBlock(recentMessage);
                            else
                                presenter.block(recentMessage);

                        }
                        hideAllPickers();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        txtDeleteChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // recentMessage is dereferenced without a check. With no long-pressed group,
                    // the NullPointerException lands in the catch and no dialog appears.
                    String groupName = recentMessage.getGroup().getGroupName();
                    showInfoDialog("", "Are you Sure?\nYou want to Delete all chats with " + groupName, "YES", "NO", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            // The panel is hidden only after the user confirms. Pressing NO leaves
                            // it open.
                            presenter.deleteChat(recentMessage);
                            hideAllPickers();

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


        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hideAllPickers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // A second watcher on the same field. Each edit reaches presenter.search through both
        // watchers, and exceptions thrown from this one are not caught here.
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
        try {
            relRoot.setBackgroundColor(Color.WHITE);
            // The panel rows and heading get a fixed colour no matter which theme is active.
            themeManager.applyCustomFontColor(txtCancel, "#000000");
            themeManager.applyCustomFontColor(txtBlock, "#000000");
            themeManager.applyCustomFontColor(txtContactInfo, "#000000");
            themeManager.applyCustomFontColor(txtDeleteChat, "#000000");
            themeManager.applyCustomFontColor(txtDeleteGroup, "#000000");
            themeManager.applyCustomFontColor(txtMute, "#000000");
            themeManager.applyCustomFontColor(txtSectionHeading, "#000000");

            themeManager.applyPrimaryColor(linSearch);
            themeManager.applyIconsColorFilter(imgSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            // txtSectionHeading has already been given a fixed colour above. This later call
            // decides what shows if both set its text colour.
            themeManager.applyPrimaryFontColor(txtSectionHeading);
            themeManager.applyPrimaryColor(linContainerSection);


            // All three tabs start in the unselected style built from the accent, primary and
            // divider colours. showMarked later highlights one of them with the one-argument
            // overload.
            themeManager.setButtonBackground(txtBlocked, theme.getPalette().getAccentColor(), theme.getPalette().getPrimaryColor(), theme.getPalette().getDividerColor());
            themeManager.setButtonBackground(txtGroup, theme.getPalette().getAccentColor(), theme.getPalette().getPrimaryColor(), theme.getPalette().getDividerColor());
            themeManager.setButtonBackground(txtInvitations, theme.getPalette().getAccentColor(), theme.getPalette().getPrimaryColor(), theme.getPalette().getDividerColor());
            themeManager.applyAccentFontColor(txtTopInviationsCount);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static BaseFragment newInstance() {
        // Takes no arguments. Everything the fragment needs comes from preferences, the main
        // activity and the parent fragment.
        return new GroupsFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the presenter so that bus events stop reaching views that have been
        // destroyed.
        presenter.unRegisterBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume, so the title and new-group button come back after returning
        // from a fragment opened with replaceFragment.
        setCustomTopBar(getCustomTopBar());
    }


    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        if (customTopBar != null) {
            customTopBar.setTitle(TOPBAR_TITLE);
            customTopBar.setRightMenuClickListener(R.drawable.ic_new_group, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A null argument opens the group-creation screen with nothing filled in.
                        replaceFragment(CreateBuddyGroupFragment.newInstance(null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Each case relies on the adapter having put the matching model object in the view's tag.
        // A wrong tag type throws a ClassCastException, which is caught and printed.
        switch (v.getId()) {
            case R.id.linRoot:
                try {
                    groupResponse = (GroupResponse) v.getTag();
                    if (groupResponse != null) {
                        try {
                            // The second argument to ChatFragment.newInstance is always true on
                            // this screen.
                            replaceFragment(ChatFragment.newInstance(groupResponse,true));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnAccept:
                try {
                    // Both invitation buttons pass GROUP_INVITATIONS so the presenter treats the
                    // item as a group invitation and not a buddy invitation.
                    presenter.accept((InvitationResponse) v.getTag(), ChatConstants.BUDDY_OPTION.GROUP_INVITATIONS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnReject:
                try {
                    presenter.reject((InvitationResponse) v.getTag(), ChatConstants.BUDDY_OPTION.GROUP_INVITATIONS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


    }

    /**
     * No search bar is toggled on this screen, so both toggles are empty.
     */
    @Override
    public void showSearchBar() {

    }

    @Override
    public void hideSearchBar() {

    }

    @Override
    public void initViews() {
        // Builds a vertical list with a divider between rows.
        LinearLayoutManager horizontalLayoutManagaer =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listRecentChat.setLayoutManager(horizontalLayoutManagaer);
        listRecentChat.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The fragment is passed twice, as the click listener and as the long-click listener. The
        // key, transferUtility and bucket name are passed to the adapter unchanged, from settings
        // and the main activity's chat configuration.
        buddiesAdapter = new GroupsChatAdapter(getActivity(), getGroups(), this, this, settingsConfiguration.getNskey(),transferUtility,getMainActivity().getChatConfigurations().getBucketName());
        // Created now but attached only when showInvitations swaps the list over to it.
        invitationsAdapter=new BuddiesInvitationsAdapter(getActivity(),getInvitationResponses(),this);
        listRecentChat.setAdapter(buddiesAdapter);

        // The parent must be a ChatAbstractFragment. Any other parent throws a ClassCastException
        // here, because initViews has no catch.
        showInvitationsCount(((ChatAbstractFragment)getParentFragment()).getGroupsInvitationsCount());
    }

    /**
     * Groups have no friend panel, so this is empty.
     */
    @Override
    public void showFriendPicker(BuddyResponse buddyResponse) {

    }

    @Override
    public void hideFriendPicker() {
        hideAllPickers();
    }

    @Override
    public void showGroupPicker(GroupResponse groupResponse) {
        try {
            // Has no effect while the panel is already showing, so repeated long presses don't
            // rebuild or re-animate it.
            if (viewGeneric.getVisibility() == View.GONE) {
                // Every long press starts from the same base of visible rows: delete chat and
                // mute. The rows that follow depend on who created the group.
                linContainerDeleteChat.setVisibility(View.VISIBLE);
                linContainerBlock.setVisibility(View.GONE);
                linContainerMute.setVisibility(View.VISIBLE);
                linContainerContactInfo.setVisibility(View.GONE);
                linContainerUnFriend.setVisibility(View.GONE);
                // Example: if the logged-in member is 42 and the group reports createdBy 42, the
                // panel shows Delete Chat, Mute, Edit name and Delete Group. For any other creator
                // it shows Delete Chat, Mute and Leave.
                if (groupResponse != null && groupResponse.getCreatedBy() == getMemberId()) {
                    txtContactInfo.setText(LABEL_GROUP_EDIT_NAME);
                    linContainerContactInfo.setVisibility(View.VISIBLE);
                    linContainerDeleteGroup.setVisibility(View.VISIBLE);

                } else {
                    linContainerDeleteGroup.setVisibility(View.GONE);
                    linContainerContactInfo.setVisibility(View.GONE);
                    txtBlock.setText(LABEL_GROUP_LEAVE);
                    linContainerBlock.setVisibility(View.VISIBLE);
                }

                // A null group falls into the else branch above and then throws here. The catch
                // prints the error and the panel is not shown.
                txtSectionHeading.setText(groupResponse.getGroupName());


                // The label names the action the tap will take, so a group that still notifies
                // offers "Mute".
                if (groupResponse.isNotify()) {
                    txtMute.setText("Mute");
                } else {
                    txtMute.setText("UnMute");

                }

                showPicker(viewGeneric, getMainActivity().animSlideInBottom);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideGroupPicker() {
        hideAllPickers();
    }

    @Override
    public void hideAllPickers() {
        try {
            // Only a visible panel is animated out, so calling this when it is already hidden does
            // nothing.
            if (viewGeneric.getVisibility() == View.VISIBLE) {

                hidePicker(viewGeneric, getMainActivity().animSlideOutBottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideInvitations() {
        try {
            // Hides the whole tab and search options bar, not just the invitations tab.
            linBuddiesOptions.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteGroup(int index) {

    }

    @Override
    public void showInvitationsCount(int index) {
        try {
            // The parameter is a count, not an index. For example, 3 shows the badge with "3",
            // while 0 or a negative value hides it.
            if (index > 0) {
                txtTopInviationsCount.setVisibility(View.VISIBLE);
                txtTopInviationsCount.setText(Integer.toString(index));
            } else {
                txtTopInviationsCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideBlocked() {
        // Prints a stack trace to log where this was called from, without throwing. The blocked
        // list is not part of this screen.
        new RuntimeException().printStackTrace();

    }

    @Override
    public void showInvitationsCountForBuddies() {
        // The exception is created but neither thrown nor printed, so the call has no effect.
        new RuntimeException("Jim I am dead and can't use this code");
    }

    @Override
    public void getArgumentsData() {

    }

    @Override
    public void initPresenters() {
        try {
            // The presenter gets this fragment as its view, plus the main activity, the chat
            // configuration and the member id. configureInvitations runs before the first
            // getGroups.
            presenter = new BuddiesPOpsImpl(getMainActivity(), this, getMainActivity().getChatConfigurations(),getMemberId());
            presenter.configureInvitations();
            presenter.getGroups();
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
        showInfoDialog(message);
    }

    /**
     * Returns the list currently held in the field, which showGroups may have replaced.
     */
    public ArrayList<GroupResponse> getGroups() {
        return groups;
    }

    /**
     * Replaces only the field. The adapter is not told about the new list.
     */
    public void setRecentMessages(ArrayList<GroupResponse> groups) {
        this.groups = groups;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.linRoot:
                try {
                    // Row roots in the groups adapter carry their GroupResponse in the tag, like
                    // in onClick.
                    group = (GroupResponse) v.getTag();
                    if (group != null) {
                        // The group is wrapped in a RecentMessage with a new
                        // MessageResponse(true), so the panel handlers written around
                        // RecentMessage can act on a group. presenter.managePicker then decides
                        // which panel to show.
                        recentMessage = new RecentMessage();
                        recentMessage.setMessage(new MessageResponse(true));
                        recentMessage.setGroup(group);
                        presenter.managePicker(group);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
        // Returning true consumes every long press, so Android does not also deliver a click for
        // the same touch.
        return true;
    }

    @Override
    public void showBlockedPanel() {
        new RuntimeException().printStackTrace();
    }

    @Override
    public void showBuddies(ArrayList<BuddyResponse> buddyResponses) {
        new RuntimeException().printStackTrace();
    }

    @Override
    public void showInvitations(ArrayList<InvitationResponse> invitationResponses) {
        try {
            edtSearch.setHint(LABEL_SEARCH_INVITATION);
            // Clearing the adapter first makes the RecyclerView drop the groups adapter's views
            // before the invitations adapter is attached.
            listRecentChat.setAdapter(null);
            listRecentChat.setAdapter(invitationsAdapter);

            // Example: a list of 2 invitations is added to the adapter and sets the badge to "2".
            // A null or empty list clears the adapter and hides the badge.
            if (invitationResponses!=null&&!invitationResponses.isEmpty()) {
                invitationsAdapter.addAll(invitationResponses);
                showInvitationsCount(invitationResponses.size());
            } else {
                invitationsAdapter.clear();
                showInvitationsCount(0);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showGroups(ArrayList<GroupResponse> groupResponses) {
        try {
            edtSearch.setHint(LABEL_SEARCH_GROUP);

            try {
                edtSearch.setHint(LABEL_SEARCH_GROUP);
                listRecentChat.setAdapter(null);
                listRecentChat.setAdapter(buddiesAdapter);
                // A null list clears the adapter. Otherwise the list becomes the field, is added
                // to the adapter and is handed back to presenter.saveGroups.
                if (groupResponses!=null) {
                    groups = groupResponses;
                    buddiesAdapter.addAll(groups);
                    presenter.saveGroups(groupResponses);
                } else {
                    buddiesAdapter.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBlocked(ArrayList<BuddyResponse> buddyResponses) {
        new RuntimeException().printStackTrace();
    }

    @Override
    public void showMarked(ChatConstants.BUDDY_OPTION group_option) {
        // The selected tab gets the one-argument highlighted style and the other two get the
        // palette style. BUDDY and GROUPS both highlight txtGroup, and the two invitation options
        // both highlight txtInvitations.
        switch (group_option){
            case BUDDY:
                BaseApplication.themeManager.setButtonBackground(txtGroup);
                BaseApplication.themeManager.setButtonBackground(txtBlocked, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());
                BaseApplication.themeManager.setButtonBackground(txtInvitations, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());

                break;
            case GROUPS:
                BaseApplication.themeManager.setButtonBackground(txtGroup);
                BaseApplication.themeManager.setButtonBackground(txtBlocked, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());
                BaseApplication.themeManager.setButtonBackground(txtInvitations, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());

                break;
            case INVITATIONS:
                BaseApplication.themeManager.setButtonBackground(txtInvitations);
                BaseApplication.themeManager.setButtonBackground(txtBlocked, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());
                BaseApplication.themeManager.setButtonBackground(txtGroup, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());


                break;
            case GROUP_INVITATIONS:
                BaseApplication.themeManager.setButtonBackground(txtInvitations);
                BaseApplication.themeManager.setButtonBackground(txtBlocked, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());
                BaseApplication.themeManager.setButtonBackground(txtGroup, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());

                break;
            case BLOCKED:
                BaseApplication.themeManager.setButtonBackground(txtBlocked);
                BaseApplication.themeManager.setButtonBackground(txtGroup, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());
                BaseApplication.themeManager.setButtonBackground(txtInvitations, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());

                break;
        }
    }

    @Override
    public void showUnMarked(ChatConstants.BUDDY_OPTION group_option) {
        // Every case is empty, so un-marking changes nothing. Tab styling is handled entirely in
        // showMarked.
        switch (group_option){
            case BUDDY:
                break;
            case GROUPS:
                break;
            case INVITATIONS:
                break;
            case GROUP_INVITATIONS:
                break;
            case BLOCKED:
                break;
        }
    }

    /**
     * This is the same list the invitations adapter received in initViews.
     */
    public ArrayList<InvitationResponse> getInvitationResponses() {
        return invitationResponses;
    }

    /**
     * Replaces only the field. The invitations adapter keeps the list it was given.
     */
    public void setInvitationResponses(ArrayList<InvitationResponse> invitationResponses) {
        this.invitationResponses = invitationResponses;
    }
}
