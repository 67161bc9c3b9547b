/*
 * Shows a member's buddies, pending invitations and blocked buddies in one RecyclerView and lets
 * the user act on them. The fragment is the view side of BuddiesPOpsImpl: tab buttons, search text
 * and row clicks call into the presenter, and the BuddiesVOps callbacks it implements
 * (showBuddies, showInvitations, showBlocked, showMarked) swap the list's adapter and restyle the
 * tabs. A long press on a buddy row builds recentMessage and passes the buddy to
 * presenter.managePicker. Every action-sheet button (profile, mute, unfriend, block, delete chat)
 * then reads that shared recentMessage. The settings flag isShowBuddyList switches to a mode that
 * hides the tab row, opens profiles instead of chats and ignores long presses.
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
import com.normevo.greyocc.adapters.BuddiesAdapter;
import com.normevo.greyocc.adapters.BuddiesInvitationsAdapter;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.ChatConstants;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.buddy.abstractchat.ChatAbstractFragment;
import com.normevo.greyocc.fragments.buddy.chat.ChatFragment;
import com.normevo.greyocc.fragments.buddy.profile.ChatProfileFragment;
import com.normevo.greyocc.fragments.user.buddiesroaster.BuddiesRosterFragment;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.InvitationResponse;
import com.normevo.greyocc.model.chat.MessageResponse;
import com.normevo.greyocc.model.chat.RecentMessage;
import com.normevo.greyocc.model.member.SettingsConfiguration;

import java.util.ArrayList;

/**
 * Implements both click interfaces itself, so the same instance is passed to the adapters as row
 * listener; onClick and onLongClick then dispatch on the clicked view's id.
 */
public class BuddiesFragment extends BaseFragment implements View.OnClickListener, BuddiesVOps,View.OnLongClickListener{

    @BindView(R.id.edtSearch)
    AnyEditTextView edtSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.linSearch)
    LinearLayout linSearch;
    @BindView(R.id.txtTopInviationsCount)
    AnyTextView txtTopInviationsCount;
    @BindView(R.id.relInvitations)
    RelativeLayout relInvitations;
    @BindView(R.id.txtBuddy)
    AnyButtonView txtBuddy;
    @BindView(R.id.txtBlocked)
    AnyButtonView txtBlocked;
    @BindView(R.id.txtInvitations)
    AnyButtonView txtInvitations;
    @BindView(R.id.linBuddiesOptions)
    LinearLayout linBuddiesOptions;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    /**
     * Created in initPresenters and used by every tab, search and sheet action, so it is null
     * until onViewCreated has run.
     */
    BuddiesPOpsImpl presenter;

    /**
     * Title put on the shared top bar in setCustomTopBar.
     */
    private final String TOPBAR_TITLE = "Buddy List";
    /**
     * Search hints; showBuddies, showBlocked and showInvitations each set the matching one, so the
     * box tells which list is being filtered.
     */
    private final String LABEL_SEARCH_BUDDY = "Search Buddy";
    private final String LABEL_SEARCH_BLOCKED="Search Blocked Friend";
    private final String LABEL_SEARCH_INVITATION="Search Invitations";
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.txtSectionHeading)
    AnyTextView txtSectionHeading;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.linContainerSection)
    LinearLayout linContainerSection;
    @BindView(R.id.divider4)
    View divider4;
    @BindView(R.id.txtContactInfo)
    AnyTextView txtContactInfo;
    @BindView(R.id.linContainerContactInfo)
    LinearLayout linContainerContactInfo;
    @BindView(R.id.divider5)
    View divider5;
    @BindView(R.id.txtUnfriend)
    AnyTextView txtUnfriend;
    @BindView(R.id.linContainerUnFriend)
    LinearLayout linContainerUnFriend;
    @BindView(R.id.divider6)
    View divider6;
    @BindView(R.id.txtDeleteChat)
    AnyTextView txtDeleteChat;
    @BindView(R.id.linContainerDeleteChat)
    LinearLayout linContainerDeleteChat;
    @BindView(R.id.divider7)
    View divider7;
    @BindView(R.id.txtBlock)
    AnyTextView txtBlock;
    @BindView(R.id.linContainerBlock)
    LinearLayout linContainerBlock;
    @BindView(R.id.txtCancel)
    AnyTextView txtCancel;
    @BindView(R.id.viewGeneric)
    LinearLayout viewGeneric;

    /**
     * Read once in onCreate; its isShowBuddyList flag selects the buddy-list mode used by onClick,
     * initViews, hideInvitations and hideBlocked.
     */
    SettingsConfiguration settingsConfiguration;
    @BindView(R.id.relRoot)
    RelativeLayout relRoot;
    /**
     * The single list shared by all three tabs; its adapter is switched between buddiesAdapter and
     * invitationsAdapter.
     */
    @BindView(R.id.listRecentChat)
    RecyclerView listRecentChat;
    @BindView(R.id.txtMute)
    AnyTextView txtMute;
    @BindView(R.id.txtDeleteGroup)
    AnyTextView txtDeleteGroup;
    @BindView(R.id.linContainerMute)
    LinearLayout linContainerMute;
    @BindView(R.id.linContainerDeleteGroup)
    LinearLayout linContainerDeleteGroup;

    View view;
    /**
     * Serves both the buddies and the blocked tab; built once in initViews and refilled by
     * showBuddies and showBlocked.
     */
    private BuddiesAdapter buddiesAdapter;
    /**
     * Holds the list last passed to showBuddies or showBlocked when that list was non-empty;
     * starts as the empty list handed to the adapter in initViews.
     */
    private ArrayList<BuddyResponse> buddies;
    private BuddiesInvitationsAdapter invitationsAdapter;
    private ArrayList<InvitationResponse> invitationResponses;


    /**
     * Starts with empty lists and the BUDDY option, so initViews has lists to give the adapters.
     */
    public BuddiesFragment() {
        buddies = new ArrayList<>();
        invitationResponses = new ArrayList<>();
        this.selectedOption = ChatConstants.BUDDY_OPTION.BUDDY;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Loaded before the view exists so initViews can read it; it may be null, which initViews
        // and the hide methods check for.
        settingsConfiguration = prefHelper.getSettingsConfiguration();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the view field; attachToRoot is false because the fragment manager attaches the
        // returned view itself.
        view = inflater.inflate(R.layout.fragment_buddies_fragment, container, false);
        // Fills every @BindView field; they are null until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first: it creates the adapters that showBuddies and the other
        // callbacks fill once initPresenters starts the first load.
        initViews();
        initPresenters();
    }

    @Override
    protected void setEventListeners() {
        // Tab buttons only forward to the presenter; they change nothing on screen themselves.
        txtBuddy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getBuddies();
            }
        });
        txtInvitations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getInvitations();
            }
        });
        txtBlocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getBlocked();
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
                // Sends the full current text after every edit, not just the changed part.
                try {
                    presenter.search(s.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        txtContactInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // recentMessage is set only by a long press on a buddy row; before that this
                    // button does nothing.
                    if (recentMessage != null) {
                        replaceFragment(ChatProfileFragment.newInstance(recentMessage.getBuddy(), false));
                        hideAllPickers();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        txtMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Mute and unmute share this button; showFriendPicker sets the label that
                    // tells which, and the presenter gets the same recentMessage either way.
                    presenter.mute(recentMessage);
                    hideAllPickers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        txtUnfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The name is read first so the confirm text names the buddy; only the YES
                    // callback acts, NO does nothing.
                    String name = recentMessage.getBuddy().getName();
                    showInfoDialog("", "Are you Sure?\nYou want to remove " + name, "YES", "NO", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (recentMessage != null) {
                                presenter.unFriend(recentMessage);
                                // Asks for a fresh buddy list straight after the removal request.
                                presenter.getBuddies();
                                hideAllPickers();
                            }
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
        txtBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (recentMessage != null) {
                        // One button both blocks and unblocks: isYouBlockedBuddy picks the dialog
                        // text and the presenter call, matching the Block/Unblock label set in
                        // showFriendPicker.
                        if (recentMessage.getBuddy().isYouBlockedBuddy()) {
                            String name = recentMessage.getBuddy().getName();
                            showInfoDialog("", "Are you Sure?\nYou want to unblock " + name, "YES", "NO", new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object object) {
                                    presenter.unBlock(recentMessage);
                                    hideAllPickers();
                                }
                            }, new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object object) {

                                }
                            });
                        } else {
                            String name = recentMessage.getBuddy().getName();
                            showInfoDialog("", "Are you Sure?\nYou want to block " + name, "YES", "NO", new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object object) {
                                    presenter.block(recentMessage);
                                    hideAllPickers();
                                }
                            }, new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object object) {

                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        txtDeleteChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String name = recentMessage.getBuddy().getName();
                    // YES passes recentMessage to presenter.deleteChat and closes the sheet; NO
                    // does nothing.
                    showInfoDialog("", "Are you Sure?\nYou want to Delete all chats with " + name, "YES", "NO", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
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
            public void onClick(View view) {
                try {
                    // Cancel only closes the sheet; recentMessage keeps its value until the next
                    // long press.
                    hideFriendPicker();
                    hideAllPickers();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void applyFragmentTheme() {
        // Fixed white background; the rest of the styling comes from the theme manager.
        relRoot.setBackgroundColor(Color.WHITE);
        getDrawable(R.drawable.ic_under_line_field);
        themeManager.applyPrimaryColor(linSearch);
        themeManager.applyIconsColorFilter(imgSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyPrimaryFontColor(txtSectionHeading);
        // Only Blocked and Invitations get the unselected style here; Buddies keeps the selected
        // look, matching the BUDDY option set in the constructor.
        BaseApplication.themeManager.setButtonBackground(txtBlocked, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());
        BaseApplication.themeManager.setButtonBackground(txtInvitations, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());
        // Action-sheet entries use a fixed black text colour instead of a theme colour.
        themeManager.applyCustomFontColor(txtCancel, "#000000");
        themeManager.applyCustomFontColor(txtBlock, "#000000");
        themeManager.applyPrimaryColor(linContainerSection);
        themeManager.applyCustomFontColor(txtContactInfo, "#000000");
        themeManager.applyCustomFontColor(txtDeleteChat, "#000000");
        themeManager.applyCustomFontColor(txtDeleteGroup, "#000000");
        themeManager.applyCustomFontColor(txtMute, "#000000");
        themeManager.applyCustomFontColor(txtUnfriend, "#000000");
        themeManager.applyAccentFontColor(txtTopInviationsCount);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Takes no arguments; the fragment starts with the defaults set in the constructor, and
     * getArgumentsData reads nothing.
     */
    public static BaseFragment newInstance() {
        BuddiesFragment fragment = new BuddiesFragment();
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the presenter created in onViewCreated: its bus registration ends when the
        // view goes away.
        presenter.unRegisterBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume, so the title and add-friend button are set each time the
        // fragment returns to the front.
        setCustomTopBar(getCustomTopBar());
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // With a null top bar only the base class call runs.
        if (customTopBar != null) {
            customTopBar.setTitle(TOPBAR_TITLE);
            customTopBar.setRightMenuClickListener(R.drawable.ic_add_friend, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The add-friend icon replaces this screen with the roster screen.
                        replaceFragment(BuddiesRosterFragment.newInstance(0, 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Rows of both adapters report here, and the view tag carries the item: an
        // InvitationResponse for the accept and reject buttons, a BuddyResponse for a buddy row
        // (linRoot).
        switch (view.getId()) {
            case R.id.btnAccept: {
                try {
                    // Both invitation actions pass INVITATIONS as the current option.
                    presenter.accept((InvitationResponse) view.getTag(), ChatConstants.BUDDY_OPTION.INVITATIONS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case R.id.btnReject: {
                try {
                    presenter.reject((InvitationResponse) view.getTag(), ChatConstants.BUDDY_OPTION.INVITATIONS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case R.id.linRoot: {
                try {
                    BuddyResponse buddy = (BuddyResponse) view.getTag();
                    // Normal mode opens a chat with the tapped buddy; buddy-list mode opens the
                    // buddy's profile instead. A null settingsConfiguration throws here and the
                    // catch swallows it, so the tap does nothing.
                    if (!settingsConfiguration.isShowBuddyList()) {
                        if (buddy != null) {
                            replaceFragment(ChatFragment.newInstance(buddy, false));
                        }
                    } else {
                        if (buddy != null) {
                            replaceFragment(ChatProfileFragment.newInstance(buddy, false));

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    @Override
    public void showSearchBar() {

    }

    @Override
    public void hideSearchBar() {

    }

    @Override
    public void initViews() {
        try {
            // Vertical, non-reversed layout, with a divider drawn between rows.
            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            listRecentChat.setLayoutManager(horizontalLayoutManagaer);
            listRecentChat.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            // The buddies adapter gets this fragment as both click and long-click listener, the
            // invitations adapter as click listener, which routes row events to onClick and
            // onLongClick.
            buddiesAdapter = new BuddiesAdapter(getActivity(), getBuddies(), this, this, getMainActivity().getChatConfigurations());
            invitationsAdapter = new BuddiesInvitationsAdapter(getActivity(), getInvitationResponses(), this);
            // The buddies adapter is attached first, matching the BUDDY option set at
            // construction.
            listRecentChat.setAdapter(buddiesAdapter);
            // The starting badge count comes from the parent fragment, which must be a
            // ChatAbstractFragment; any other parent throws, and the catch then skips the
            // buddy-list check below.
            showInvitationsCount(((ChatAbstractFragment) getParentFragment()).getBuddiesInvitationsCount());
            // In buddy-list mode the Buddies/Blocked/Invitations tab row is not shown.
            if (settingsConfiguration != null && settingsConfiguration.isShowBuddyList()) {
                linBuddiesOptions.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showFriendPicker(BuddyResponse buddy) {
        try {
            // Opens the sheet only when it is GONE, so a long press while it shows changes
            // nothing. Its content comes from recentMessage, which onLongClick sets just before
            // managePicker, not from the buddy argument.
            if (viewGeneric.getVisibility() == View.GONE) {
                linContainerDeleteChat.setVisibility(View.VISIBLE);
                linContainerBlock.setVisibility(View.VISIBLE);
                linContainerMute.setVisibility(View.VISIBLE);
                linContainerContactInfo.setVisibility(View.VISIBLE);
                linContainerUnFriend.setVisibility(View.VISIBLE);
                // The sheet also holds group actions; for a buddy the delete-group entry is
                // hidden.
                linContainerDeleteGroup.setVisibility(View.GONE);
                txtSectionHeading.setText(recentMessage.getBuddy().getName());
                // The label offers the opposite of the current state: a buddy with isNotify true
                // shows Mute, one with it false shows UnMute.
                if (recentMessage.getBuddy().isNotify()) {
                    txtMute.setText("Mute");
                } else {
                    txtMute.setText("UnMute");
                }

                if (recentMessage.getBuddy().isYouBlockedBuddy()) {
                    txtBlock.setText("Unblock");
                } else {
                    txtBlock.setText("Block");
                }

                // For a buddy you blocked, only Block (now Unblock), Contact info and Cancel
                // remain; the text views are hidden while their containers stay VISIBLE.
                if (recentMessage.getBuddy().isYouBlockedBuddy()) {
                    txtMute.setVisibility(View.GONE);
                    txtUnfriend.setVisibility(View.GONE);
                    txtDeleteChat.setVisibility(View.GONE);
                } else {
                    txtMute.setVisibility(View.VISIBLE);
                    txtUnfriend.setVisibility(View.VISIBLE);
                    txtDeleteChat.setVisibility(View.VISIBLE);
                }
                // showPicker runs the main activity's slide-in-from-bottom animation on the sheet.
                showPicker(viewGeneric, getMainActivity().animSlideInBottom);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hideFriendPicker() {
        // Buddy and group sheets share viewGeneric, so both hide methods close the same view.
        hideAllPickers();
    }

    @Override
    public void showGroupPicker(GroupResponse groupResponse) {

    }

    @Override
    public void hideGroupPicker() {
        hideAllPickers();
    }

    @Override
    public void hideAllPickers() {
        try {
            // Only a VISIBLE sheet is animated out, so calling this with no sheet open does
            // nothing.
            if (viewGeneric.getVisibility() == View.VISIBLE) {
                hidePicker(viewGeneric, getMainActivity().animSlideOutBottom);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void hideInvitations() {
        try {
            // In buddy-list mode the whole tab row is hidden too, but only while it is VISIBLE and
            // the sheet's Block entry is GONE; in every case the invitations area is hidden.
            if (settingsConfiguration != null && settingsConfiguration.isShowBuddyList() && linBuddiesOptions != null && linBuddiesOptions.getVisibility() == View.VISIBLE && txtBlock.getVisibility() == View.GONE) {
                linBuddiesOptions.setVisibility(View.GONE);
            }
            relInvitations.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void deleteGroup(int groupId) {
        new RuntimeException("not applicable");
    }

    @Override
    public void showInvitationsCount(int count) {
        try {
            // The badge shows only positive counts: 3 shows "3", while 0 or a negative count hides
            // it.
            if (count > 0) {
                txtTopInviationsCount.setVisibility(View.VISIBLE);
                txtTopInviationsCount.setText(Integer.toString(count));
            } else {
                txtTopInviationsCount.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hideBlocked() {
        try {
            // In buddy-list mode the whole tab row is hidden as well; the Blocked tab is hidden in
            // every case.
            if (settingsConfiguration != null && settingsConfiguration.isShowBuddyList() && linBuddiesOptions != null && linBuddiesOptions.getVisibility() == View.VISIBLE) {
                linBuddiesOptions.setVisibility(View.GONE);
            }
            txtBlocked.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showInvitationsCountForBuddies() {
        try {
            // Takes the count from the parent ChatAbstractFragment instead of a parameter; a
            // parent of another type throws and the catch leaves the badge unchanged.
            showInvitationsCount(((ChatAbstractFragment) getParentFragment()).getBuddiesInvitationsCount());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showBlockedPanel() {
        try {
            // Reverses hideBlocked: brings back the tab row if it is GONE and shows the Blocked
            // tab.
            if (linBuddiesOptions != null && linBuddiesOptions.getVisibility() == View.GONE) {
                linBuddiesOptions.setVisibility(View.VISIBLE);
            }
            txtBlocked.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getArgumentsData() {

    }


    @Override
    public void initPresenters() {
        try {
            // Needs the main activity's chat configuration and the member id; configureInvitations
            // runs before the first getBuddies request.
            presenter = new BuddiesPOpsImpl(getMainActivity(), this, getMainActivity().getChatConfigurations(), getMemberId());
            presenter.configureInvitations();
            presenter.getBuddies();
        } catch (Exception ex) {
            ex.printStackTrace();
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

    public ArrayList<BuddyResponse> getBuddies() {
        return buddies;
    }

    /**
     * Sets the buddies field that getBuddies returns; nothing on screen changes until the adapter
     * is refilled.
     */
    public void setRecentMessages(ArrayList<BuddyResponse> buddy) {
        this.buddies = buddy;
    }

    /**
     * Built on each long press that passes the checks in onLongClick: a new RecentMessage holding
     * the pressed buddy and a new MessageResponse(false). Every sheet handler reads it, so it must
     * be set before the sheet opens.
     */
    private RecentMessage recentMessage;
    private ChatConstants.BUDDY_OPTION selectedOption;
    /**
     * The last long-pressed buddy, stored even when the press is then ignored.
     */
    private BuddyResponse buddy;

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.linRoot: {
                try {
                    buddy = (BuddyResponse) view.getTag();
                    // Reads the settings afresh instead of the cached field; in buddy-list mode,
                    // or for a row whose tag holds no buddy, the press does nothing.
                    if (buddy != null && !prefHelper.getSettingsConfiguration().isShowBuddyList()) {
                        recentMessage = new RecentMessage();
                        recentMessage.setMessage(new MessageResponse(false));
                        recentMessage.setBuddy(buddy);
                        presenter.managePicker(buddy);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            default:
                break;
        }
        // Returning true consumes every long press, so Android does not also deliver a click for
        // it.
        return true;
    }

    @Override
    public void showBuddies(ArrayList<BuddyResponse> buddies) {
        try {
            // Detaching and re-attaching makes the RecyclerView drop its current rows, which
            // matters when the invitations adapter was attached before.
            edtSearch.setHint(LABEL_SEARCH_BUDDY);
            listRecentChat.setAdapter(null);
            listRecentChat.setAdapter(buddiesAdapter);
            if (buddies != null && !buddies.isEmpty()) {
                // A non-empty result replaces the buddies field, fills the adapter and goes back
                // to the presenter for saving; null or empty clears the list and leaves the field
                // as it was.
                this.buddies = buddies;
                buddiesAdapter.addAll(buddies);
                presenter.saveBuddies(buddies);
            } else {
                buddiesAdapter.clear();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showInvitations(ArrayList<InvitationResponse> invitationResponses) {
        try {
            edtSearch.setHint(LABEL_SEARCH_INVITATION);
            listRecentChat.setAdapter(null);
            listRecentChat.setAdapter(invitationsAdapter);
            if (invitationResponses != null && !invitationResponses.isEmpty()) {
                // The badge follows the list shown: 5 invitations set it to 5, none hides it.
                invitationsAdapter.addAll(invitationResponses);
                showInvitationsCount(invitationResponses.size());
            } else {
                invitationsAdapter.clear();
                showInvitationsCount(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void showGroups(ArrayList<GroupResponse> groupResponses) {
        new RuntimeException().printStackTrace();
    }

    @Override
    public void showBlocked(ArrayList<BuddyResponse> buddies) {
        try {
            edtSearch.setHint(LABEL_SEARCH_BLOCKED);
            listRecentChat.setAdapter(null);
            listRecentChat.setAdapter(buddiesAdapter);
            // A non-empty list makes sure the Blocked tab is visible; null or empty clears the
            // list and calls hideBlocked, which hides that tab and, in buddy-list mode, the tab
            // row.
            if (buddies != null && !buddies.isEmpty()) {
                if (txtBlocked.getVisibility() == View.GONE) {
                    txtBlocked.setVisibility(View.VISIBLE);
                }
                this.buddies = buddies;
                buddiesAdapter.addAll(buddies);
            } else {
                buddiesAdapter.clear();
                hideBlocked();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showMarked(ChatConstants.BUDDY_OPTION buddyOption) {
        // Exactly one tab gets the selected style from the one-argument setButtonBackground; the
        // other two get the accent/primary/divider unselected style.
        switch (buddyOption) {
            case BUDDY: {
                BaseApplication.themeManager.setButtonBackground(txtBuddy);
                BaseApplication.themeManager.setButtonBackground(txtBlocked, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());
                BaseApplication.themeManager.setButtonBackground(txtInvitations, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());
            }
            break;

            case BLOCKED: {
                BaseApplication.themeManager.setButtonBackground(txtBlocked);
                BaseApplication.themeManager.setButtonBackground(txtBuddy, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());
                BaseApplication.themeManager.setButtonBackground(txtInvitations, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());
            }
            break;

            case INVITATIONS: {
                BaseApplication.themeManager.setButtonBackground(txtInvitations);
                BaseApplication.themeManager.setButtonBackground(txtBlocked, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());
                BaseApplication.themeManager.setButtonBackground(txtBuddy, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());
            }
            break;
        }
    }

    @Override
    public void showUnMarked(ChatConstants.BUDDY_OPTION buddyOption) {
        // Every case is empty; showMarked already restyles the tabs that are not selected.
        switch (buddyOption) {
            case BUDDY: {

            }
            break;

            case BLOCKED: {

            }
            break;

            case INVITATIONS: {

            }
            break;
        }
    }

    /**
     * Returns the same list that initViews passes to invitationsAdapter; the setter below replaces
     * only the field.
     */
    public ArrayList<InvitationResponse> getInvitationResponses() {
        return invitationResponses;
    }

    public void setInvitationResponses(ArrayList<InvitationResponse> invitationResponses) {
        this.invitationResponses = invitationResponses;
    }
}
