/*
 * Shows the profile screen for one chat partner (buddy) or one group chat, and routes every action
 * on it through a presenter. newInstance stores the Gson-serialized buddy or group plus an
 * is-group flag in the arguments. onViewCreated then parses them, creates ChatProfilePOpsImpl and
 * asks it to handle the profile. The presenter calls back the ChatProfileVOps methods here, which
 * fill or hide sections and wire the buttons for buddy or group mode. The adapters are built in
 * initViews, which runs after the presenter is created. Changing a group picture follows a fixed
 * chain: picker dialog, image chooser, activity result, onImageChosen, upload, then a tick in the
 * top bar that saves it.
 */
package com.normevo.greyocc.fragments.buddy.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.BuddiesListAdapter;
import com.normevo.greyocc.adapters.GroupsInfoAdapter;
import com.normevo.greyocc.adapters.TagsAdapter;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.callbacks.OnClickListenerWithData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.OnPermissionsCallBack;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberDetails;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dialogs.GenericConfirmationDialogWithText;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.buddy.buddygroup.creategroup.CreateBuddyGroupFragment;
import com.normevo.greyocc.fragments.buddy.chat.ChatFragment;
import com.normevo.greyocc.model.ImageInfo;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.BuddyTags;
import com.normevo.greyocc.model.chat.Constants;
import com.normevo.greyocc.model.chat.GroupHolder;
import com.normevo.greyocc.model.chat.GroupRecipient;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.MessageResponse;
import com.normevo.greyocc.model.chat.RecentMessage;
import com.normevo.greyocc.utils.FileUploadAwsS3;
import com.normevo.greyocc.utils.Utilities;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * Serves as the view side of the profile presenter and as the click listener handed to the tag,
 * group and member adapters. It also receives images from the image chooser and permission
 * results. The same onClick receives clicks from views inside several adapters and tells them
 * apart by view id.
 */
public class ChatProfileFragment extends BaseFragment implements View.OnClickListener, ChatProfileVOps, ImageChooserListener, ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {

    /**
     * Created in initPresenters; every server-side action on this screen (tags, membership, block,
     * rename, delete) goes through it.
     */
    private ChatProfilePOps presenter;

    @BindView(R.id.btnOne)
    AnyButtonView btnOne;

    @BindView(R.id.btnTwo)
    AnyButtonView btnTwo;

    @BindView(R.id.btnChange)
    AnyButtonView btnChange;

    @BindView(R.id.relRoot)
    RelativeLayout relRoot;

    @BindView(R.id.linTags)
    LinearLayout linTags;

    @BindView(R.id.linRoot)
    LinearLayout linRoot;

    @BindView(R.id.txtLblGroups)
    AnyTextView txtLblGroups;

    @BindView(R.id.linGroupsInfo)
    LinearLayout linGroupsInfo;

    @BindView(R.id.txtLblSharedGroups)
    AnyTextView txtLblSharedGroups;

    @BindView(R.id.linSharedGroups)
    LinearLayout linSharedGroups;

    @BindView(R.id.linContactInformation)
    LinearLayout linContactInformation;

    @BindView(R.id.linBottom)
    LinearLayout linBottom;

    @BindView(R.id.txtLblContactInformation)
    AnyTextView txtLblContactInformation;

    @BindView(R.id.txtLblTags)
    AnyTextView txtLblTags;

    @BindView(R.id.recyclerSharedGroups)
    RecyclerView recyclerSharedGroups;

    @BindView(R.id.recyclerGroupMembers)
    RecyclerView recyclerGroupMembers;

    @BindView(R.id.recyclerGridTags)
    RecyclerView recyclerGridTags;

    @BindView(R.id.profilePicture)
    ImageView profilePicture;

    @BindView(R.id.txtPhoneNo)
    AnyTextView txtPhoneNo;

    @BindView(R.id.txtEmail)
    AnyTextView txtEmail;

    @BindView(R.id.txtName)
    AnyTextView txtName;

    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;


    /**
     * Two-column grid for the tag list; the groups grid below uses four columns.
     */
    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager gridLayoutManagerGroups;

    /**
     * The target fragment set by whoever opened this screen, cast to ChatFragment in onCreate;
     * showGroupsInfo hands it the latest group data. A target of any other type makes the cast in
     * onCreate throw.
     */
    private ChatFragment callBackFragment;
    /**
     * Backing lists passed to the tag and shared-groups adapters in initViews; the presenter's
     * results are appended through the adapters' addAll.
     */
    private ArrayList<BuddyTags> buddyTags;
    private ArrayList<GroupResponse> groupResponses;

    /**
     * Only one of these is filled from the arguments, chosen by isGroup; showGroupsInfo later
     * replaces groupResponse with the presenter's copy.
     */
    private BuddyResponse buddyResponse;
    private GroupResponse groupResponse;

    private TagsAdapter buddiesTagAdapter;
    private GroupsInfoAdapter groupsInfoAdapter;
    private BuddiesListAdapter buddiesAdapter;

    /**
     * Read from the arguments; decides which response type is parsed, which branch handleProfile
     * takes and which top bar title is shown.
     */
    private boolean isGroup;

    View view;

    /**
     * Member list for the group members adapter built in setGroupEvents. It is cleared and
     * refilled, or shrunk, in place, and each change is followed by a notify call on
     * buddiesAdapter.
     */
    private ArrayList<GroupRecipient> groupParticipents;

    /**
     * Set to true by showDeleteGroup; onResume checks it to put the delete action back on the top
     * bar.
     */
    private boolean adminEnabled;


    /**
     * Starts all three lists empty so the adapters built in initViews and setGroupEvents receive a
     * non-null list even before the presenter delivers data.
     */
    public ChatProfileFragment() {
        buddyTags = new ArrayList<>();
        groupResponses = new ArrayList<>();
        groupParticipents = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; if no target fragment was set the field stays null, and the notification
        // in showGroupsInfo fails inside its own try block.
        callBackFragment = (ChatFragment) getTargetFragment();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chat_profile, container, false);
        // Binds the @BindView fields; every later view access depends on this having run against
        // the inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: arguments must be parsed first because initPresenters reads isGroup
        // and the parsed response, and initViews builds the adapters after the presenter exists.
        getArgumentsData();
        initPresenters();
        initViews();
    }

    private void initViews() {
        try {

            // Tags are shown two per row and shared groups four per row.
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManagerGroups = new GridLayoutManager(getActivity(), 4);
            recyclerGridTags.setLayoutManager(gridLayoutManager);
            recyclerSharedGroups.setLayoutManager(gridLayoutManagerGroups);

            buddiesTagAdapter = new TagsAdapter(getActivity(), getBuddyTags(), this);
            // Besides the shared list and this fragment as click listener, the groups adapter gets
            // the key from the settings configuration, the transfer utility and the bucket name
            // from the chat configuration.
            groupsInfoAdapter = new GroupsInfoAdapter(getActivity(), getGroupResponses(), this,
                    prefHelper.getSettingsConfiguration().getNskey(),transferUtility,getMainActivity().getChatConfigurations().getBucketName());


            recyclerGridTags.setAdapter(buddiesTagAdapter);
            recyclerSharedGroups.setAdapter(groupsInfoAdapter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void setEventListeners() {


    }

    @Override
    protected void applyFragmentTheme() {
        try {
            // Fixed hex colors are used for the background, labels and texts; only btnOne's third
            // color and btnTwo's font color come from the application theme.
            themeManager.applyBackgroundCustomColor(relRoot, "#DCDCDC");
            themeManager.applyH2TextStyle(txtLblGroups);
            themeManager.applyH2TextStyle(txtLblContactInformation);
            themeManager.applyH2TextStyle(txtLblSharedGroups);
            themeManager.applyH2TextStyle(txtLblTags);
            themeManager.applyH2TextStyle(txtName);

            themeManager.applyCustomFontColor(txtLblContactInformation, "#323C47");
            themeManager.applyCustomFontColor(txtLblGroups, "#323C47");
            themeManager.applyCustomFontColor(txtName, "#323C47");
            themeManager.applyCustomFontColor(txtEmail, "#323C47");
            themeManager.applyCustomFontColor(txtPhoneNo, "#323C47");
            themeManager.applyCustomFontColor(txtLblSharedGroups, "#323C47");
            themeManager.applyCustomFontColor(txtLblTags, "#323C47");

            themeManager.setButtonBackground(btnOne, "#989898", "#0D1F34", BaseApplication.theme.getPalette().getDividerColor().getColorCode());

            // btnTwo gets a cornered drawable first, then its background shape is recolored and
            // its text set to the same red used in the second recolor call.
            setBackgroundDrawable(btnTwo, Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_cornered_white_transparent), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            themeManager.setShapeBackgroundColor(btnTwo.getBackground(), "#00000000");
            themeManager.setShapeBackgroundColorEditText(btnTwo.getBackground(), "#FF4867");
            themeManager.applyCustomFontColor(btnTwo, "#FF4867");

            Drawable drawable = getDrawable(R.drawable.shadow_chat_profile);
            themeManager.getColoredDrawable(drawable,theme.getPalette().getAccentColor().getColorCode());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    /**
     * Example: newInstance(buddy, false) stores the buddy's JSON under "key_buddy" and false under
     * "key_is_group". getArgumentsData then parses that JSON back as a BuddyResponse, so data must
     * be a GroupResponse when isGroup is true and a BuddyResponse otherwise.
     */
    public static BaseFragment newInstance(Object data, boolean isGroup) {
        ChatProfileFragment chatProfileFragment = new ChatProfileFragment();
        Bundle bundle = new Bundle();

        Gson gson = new Gson();
        bundle.putString("key_buddy", gson.toJson(data));
        bundle.putBoolean("key_is_group", isGroup);

        chatProfileFragment.setArguments(bundle);

        return chatProfileFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hides the right-side icons, then picks the title from isGroup; admin mode puts a right icon
     * back later through showDeleteGroup or showEditPicture.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            customTopBar.hideRightIcons();
            if (isGroup) {
                customTopBar.setTitle("Group Info");
            } else {
                customTopBar.setTitle("Buddy Profile");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles clicks coming from adapter item views, identified by id. A txtInfo view must carry a
     * BuddyTags as its tag and a btnAdmin view a GroupRecipient; any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtInfo:
                try {
                    BuddyTags buddyTags = (BuddyTags) view.getTag();
                    // Uses the buddy's id, so it only works in buddy mode; in group mode
                    // getBuddyResponse returns null and the resulting exception is caught and
                    // printed.
                    presenter.updateTag(buddyTags, getBuddyResponse().getBuddyId());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.btnAdmin:

                try {

                    final GroupRecipient recipient = (GroupRecipient) view.getTag();
                    // Without a recipient tag or a loaded group there is nothing to remove, so no
                    // dialog is shown.
                    if (recipient != null && groupResponse != null) {
                        try {

                            // YES removes the member through the presenter; NO runs an empty
                            // callback, so nothing changes.
                            showInfoDialog("", "Are you Sure?\nYou want to remove " + recipient.getRecipientName(), "YES", "NO", new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object object) {
                                    // Passes the group's id and the recipient's own
                                    // group-recipient id, not the member id.
                                    presenter.removeGroupMember(getGroupResponse().getGroupId(), recipient.getGroupRecipientId());
                                }
                            }, new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object object) {

                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // adminEnabled stays true once showDeleteGroup has run, so every later resume installs the
        // delete icon and handler on the top bar again.
        if (isAdminEnabled()) {
            showDeleteGroup();
        }

    }

    @Override
    public void getArgumentsData() {
        try {


            // In buddy mode the JSON is parsed as a BuddyResponse, in group mode as a
            // GroupResponse. A missing "key_buddy" gives null and leaves both responses null;
            // missing arguments altogether throw, which is caught and printed.
            String strData = getArguments().getString("key_buddy");
            isGroup = getArguments().getBoolean("key_is_group");

            if (strData != null) {

                if (isGroup) {
                    setGroupResponse(gson.fromJson(strData, GroupResponse.class));
                } else {
                    setBuddyResponse(gson.fromJson(strData, BuddyResponse.class));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void initPresenters() {
        try {
            // The presenter receives the activity, this fragment as its view and the member id.
            // handleProfile is then called with whichever response was parsed and the flag telling
            // the presenter which kind it is.
            presenter = new ChatProfilePOpsImpl(getMainActivity(), this, getMemberId());

            if (isGroup) {
                presenter.handleProfile(getGroupResponse(), true);
            } else {
                presenter.handleProfile(getBuddyResponse(), false);
            }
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

    public ArrayList<BuddyTags> getBuddyTags() {
        return buddyTags;
    }

    public void setBuddyTags(ArrayList<BuddyTags> buddyTags) {
        this.buddyTags = buddyTags;
    }

    public GroupResponse getGroupResponse() {
        return groupResponse;
    }

    public void setGroupResponse(GroupResponse groupResponse) {
        this.groupResponse = groupResponse;
    }

    public BuddyResponse getBuddyResponse() {
        return buddyResponse;
    }

    public void setBuddyResponse(BuddyResponse buddyResponse) {
        this.buddyResponse = buddyResponse;
    }

    public ChatProfilePOps getPresenter() {
        return presenter;
    }

    public void setPresenter(ChatProfilePOps presenter) {
        this.presenter = presenter;
    }

    /**
     * Null input is ignored; otherwise the tags are appended through the adapter and the whole
     * list is redrawn.
     */
    @Override
    public void showTagsInfo(ArrayList<BuddyTags> buddyTags) {

        if (buddyTags != null) {
            try {

                buddiesTagAdapter.addAll(buddyTags);
                buddiesTagAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Redraws the tag list after the presenter has handled a tag update started from onClick.
     */
    @Override
    public void updateChange() {
        try {

            buddiesTagAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Each part is shown according to the profile properties. The name is set only when allowed;
     * the email is set and made tappable or hidden. The phone field is touched only if any of the
     * three phone flags is set. The picture comes from buddyResponse rather than memberDetails, so
     * it needs buddy mode.
     */
    @Override
    public void showFriendInfo(MemberDetails memberDetails, final MemberProfileProperties properties) {
        try {

            if (properties.isShowName()) {
                txtName.setText(memberDetails.getFullName());
            }

            if (properties.isShowEmail()) {

                // The details are stored as the view's tag so the click listener reads the address
                // from the clicked view rather than from a captured variable.
                txtEmail.setTag(memberDetails);
                txtEmail.setText(memberDetails.getEmail());
                txtEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            MemberDetails memberDetails = (MemberDetails) view.getTag();
                            if (memberDetails != null) {
                                openEmailApp(memberDetails.getEmail());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

            } else {
                txtEmail.setVisibility(View.GONE);
            }
            // Any one of the home, business or cell flags is enough, and all three show the same
            // single phone value. With none of the flags set, txtPhoneNo keeps whatever visibility
            // the layout gave it.
            if (properties.isShowHomePhone() || properties.isShowBusinessPhone() || properties.isShowCellPhone()) {
                // An empty or null number hides the field even when a phone flag allows it.
                if (memberDetails.getPhone() != null && !memberDetails.getPhone().isEmpty()) {
                    txtPhoneNo.setVisibility(View.VISIBLE);
                    txtPhoneNo.setTag(memberDetails);
                    txtPhoneNo.setText(memberDetails.getPhone());
                    txtPhoneNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Member phone = (Member) view.getTag();
                            try {
                                if (phone.getPhone() != null) {
                                    // Dashes are removed before dialing and the ends trimmed, e.g.
                                    // "555-010-2000 " becomes "5550102000".
                                    dialPhone(phone.getPhone().replaceAll("-", "").trim());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                } else {
                    txtPhoneNo.setVisibility(View.GONE);
                }
            }

            if (properties.isShowPicture()) {
                // Loads the buddy's picture into profilePicture with the chat placeholder
                // drawable; the buddy response is also stored as the tag for the click handler
                // below.
                Utilities.displayImage(getMainActivity(), buddyResponse.getPicture().getImageInfo(), profilePicture, R.drawable.ic_chat_place_holder);
                profilePicture.setTag(buddyResponse);
                profilePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // Opens the image viewer only when the buddy has both a picture and
                            // image info. The image info string becomes the URL, the buddy's name
                            // the title, and the description is left empty.
                            BuddyResponse buddyResponse = (BuddyResponse) view.getTag();
                            if (buddyResponse.getPicture() != null) {
                                if (buddyResponse.getPicture().getImageInfo() != null) {
                                    ImageInfo imageInfo = new ImageInfo();
                                    String image = buddyResponse.getPicture().getImageInfo();
                                    imageInfo.setImageUrl(image);
                                    imageInfo.setTitle(buddyResponse.getName());
                                    imageInfo.setImageDescription("");
                                    getMainActivity().showImageView(imageInfo);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Same pattern as showTagsInfo: null is ignored, otherwise the groups are appended and the
     * grid redrawn.
     */
    @Override
    public void showFriendGroups(ArrayList<GroupResponse> groupResponses) {
        if (groupResponses != null) {
            try {
                groupsInfoAdapter.addAll(groupResponses);
                groupsInfoAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Replaces the member list contents in place rather than swapping the list, then redraws.
     * buddiesAdapter must already exist, which happens in setGroupEvents; before that the notify
     * call throws and is caught.
     */
    @Override
    public void showGroupParticipants(ArrayList<GroupRecipient> groupRecipient) {
        try {


            if (groupRecipient != null) {

                if (groupParticipents != null) {
                    groupParticipents.clear();
                }

                groupParticipents.addAll(groupRecipient);
                buddiesAdapter.notifyDataSetChanged();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void hideContactInfo() {
        try {

            // Checked for null, unlike the other hide methods, which rely on their try block
            // instead.
            if (linContactInformation != null) {
                linContactInformation.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hideTags() {
        try {
            linTags.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void hideGroupsInfo() {
        try {
            linSharedGroups.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Switches the screen into group mode. It builds the vertical member list and relabels the
     * contact section as group information. btnOne becomes "leave" with a confirmation, and btnTwo
     * is hidden with a click handler that does nothing.
     */
    @Override
    public void setGroupEvents() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerGroupMembers.setLayoutManager(layoutManager);

            // The adapter gets the shared member list, this fragment for admin-button clicks and
            // the group's createdBy value.
            buddiesAdapter = new BuddiesListAdapter(getActivity(), groupParticipents, this, getGroupResponse().getCreatedBy());
            recyclerGroupMembers.setAdapter(buddiesAdapter);
            // Declares that list content changes do not change the RecyclerView's own size.
            recyclerGroupMembers.setHasFixedSize(true);
            btnTwo.setVisibility(View.GONE);
            txtLblContactInformation.setText(getString(R.string.txt_group_information));

            btnOne.setText(getString(R.string.txt_leave));
            btnTwo.setText(getString(R.string.block));


            btnOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {

                        final String groupName = getGroupResponse().getGroupName();
                        // On YES the leave request is sent and the back action runs twice, not
                        // once; NO does nothing.
                        showInfoDialog("", "Are you Sure?\nYou want to leave " + groupName, "YES", "NO", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {

                                try {

                                    RecentMessage recentMessage = new RecentMessage();
                                    // Group actions build their RecentMessage with
                                    // MessageResponse(true) and set the group, while buddy actions
                                    // pass false and set the buddy.
                                    recentMessage.setMessage(new MessageResponse(true));
                                    recentMessage.setGroup(getGroupResponse());

                                    presenter.leaveGroup(recentMessage);

                                    onBackPressed();
                                    onBackPressed();

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {

                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            btnTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets up buddy mode. btnOne always unfriends, and btnTwo toggles between block and unblock
     * according to isYouBlockedBuddy. The initial state decides the starting labels and whether
     * unfriend is visible.
     */
    @Override
    public void setBuddyEvents() {
        try {

            // INVISIBLE rather than GONE keeps btnOne's space in the layout, so btnTwo does not
            // shift when the buddy is blocked.
            if (getBuddyResponse().isYouBlockedBuddy()) {
                btnOne.setVisibility(View.INVISIBLE);
                btnTwo.setText("Unblock");
            } else {
                btnTwo.setText(getString(R.string.block));
            }
            btnOne.setText(getString(R.string.unfriend));

            btnOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        final String buddyName = getBuddyResponse().getName();
                        showInfoDialog("", "Are you Sure?\nYou want to remove " + buddyName, "YES", "NO", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {

                                try {

                                    RecentMessage recentMessage = new RecentMessage();
                                    recentMessage.setMessage(new MessageResponse(false));
                                    recentMessage.setBuddy(getBuddyResponse());

                                    presenter.unFriend(recentMessage);


                                    // When the settings show a buddy list, one back action is
                                    // taken after unfriending; otherwise two are taken.
                                    if (prefHelper.getSettingsConfiguration().isShowBuddyList()) {
                                        onBackPressed();
                                    } else {
                                        onBackPressed();
                                        onBackPressed();
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {

                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            btnTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Built once per click and used by whichever branch runs, so block and unblock
                    // send the same buddy payload.
                    final RecentMessage recentMessage = new RecentMessage();
                    recentMessage.setMessage(new MessageResponse(false));
                    recentMessage.setBuddy(getBuddyResponse());

                    // The branch follows the local flag, which the YES handlers flip right after
                    // calling the presenter, so the next tap takes the opposite branch.
                    if (getBuddyResponse().isYouBlockedBuddy()) {

                        try {
                            String buddyName = getBuddyResponse().getName();
                            showInfoDialog("", "Are you Sure?\nYou want to unblock " + buddyName, "YES", "NO", new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object object) {

                                    try {
                                        presenter.unBlock(recentMessage);
                                        // Unblocking makes unfriend available again and switches
                                        // the label back; the literal "Block" is used here while
                                        // setBuddyEvents takes the label from R.string.block.
                                        btnOne.setVisibility(View.VISIBLE);
                                        getBuddyResponse().setYouBlockedBuddy(false);
                                        btnTwo.setText("Block");

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }, new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object object) {

                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        try {
                            String buddyName = getBuddyResponse().getName();
                            showInfoDialog("", "Are you Sure?\nYou want to block " + buddyName, "YES", "NO", new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object object) {
                                    try {
                                        // Blocking flips the local flag, relabels btnTwo and hides
                                        // unfriend, the same state setBuddyEvents creates for an
                                        // already blocked buddy.
                                        presenter.block(recentMessage);
                                        getBuddyResponse().setYouBlockedBuddy(true);
                                        btnTwo.setText("Unblock");
                                        btnOne.setVisibility(View.INVISIBLE);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }, new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object object) {

                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the header with the presenter's group data and replaces groupResponse with it. The
     * name goes into txtName, and txtEmail is reused for the created-since text with the date
     * formatted as day, short month name and four-digit year. The updated group is then passed on
     * to ChatFragment.
     */
    @Override
    public void showGroupsInfo(GroupResponse groupsInfo) {
        try {
            linGroupsInfo.setVisibility(View.VISIBLE);

            try {

                setGroupResponse(groupsInfo);
                txtLblGroups.setText(getString(R.string.txt_group_members));
                txtName.setText(groupsInfo.getGroupName());
                String txtCreatedBy = getString(R.string.txt_created_since);

                String createDate = Utilities.getFormattedDate(groupsInfo.getCreatedDate(), "dd MMM yyyy");
                txtEmail.setText(txtCreatedBy + " " + createDate);
                if (groupsInfo.getGroupPicture() != null) {


                    // The stored picture name is prefixed with the group root before loading
                    // through the transfer utility. The result callback is empty, the request code
                    // is 0, and ic_group is the fallback. Corners are rounded with radius 20 and
                    // margin 2.
                    Utilities.displayImageChatGroup(getMainActivity(), Constants.CHAT_FILE_ROOT_GROUP + groupsInfo.getGroupPicture(), profilePicture, transferUtility, new OnReceivedCallBack() {
                        @Override
                        public void onReceived(Object anyResponse, int requestCode) {

                        }
                    }, 0, R.drawable.ic_group,new RoundedCornersTransformation( 20, 2),getMainActivity().getChatConfigurations().getBucketName());

                    profilePicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (getGroupResponse() != null && getGroupResponse().getGroupPicture() != null) {

                                    // The preview opens only if Utilities.getGroupFile returns a
                                    // file for the picture name. Its absolute path is used as the
                                    // image URL, with the group name as description.
                                    File file = Utilities.getGroupFile(getGroupResponse().getGroupPicture());
                                    if (file != null) {
                                        ImageInfo imageInfo = new ImageInfo();
                                        imageInfo.setImageUrl(Utilities.getGroupFile(getGroupResponse().getGroupPicture()).getAbsolutePath());
                                        imageInfo.setImageDescription(getGroupResponse().getGroupName());
                                        imageInfo.setTitle("Group Picture Preview");
                                        getMainActivity().showImageViewVideo(imageInfo);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                } else {
                    // With no group picture the default icon is shown and no preview listener is
                    // attached here.
                    profilePicture.setImageResource(R.drawable.ic_group);
                }

                try {
                    this.callBackFragment.onGroupResponseReceived(getGroupResponse());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the whole group-members section.
     */
    @Override
    public void hideGroupMembers() {
        try {
            linGroupsInfo.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * txtPhoneNo is reused in group mode to show who created the group.
     */
    @Override
    public void showGroupCreatedBy(String groupCreatedBy) {
        try {
            txtPhoneNo.setText(groupCreatedBy);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Marks the user as admin, lets the member adapter show admin controls and puts a delete icon
     * in the top bar. Deleting asks for confirmation, sends a group-flagged RecentMessage and then
     * runs the back action twice. onResume calls this again whenever adminEnabled is true.
     */
    @Override
    public void showDeleteGroup() {


        try {
            this.adminEnabled = true;
            // buddiesAdapter is created in setGroupEvents, so that has to run first; otherwise
            // this throws, the catch skips the top bar setup, and adminEnabled has already been
            // set to true.
            buddiesAdapter.addAdmin();
            getCustomTopBar().setRightMenuClickListener(R.drawable.ic_delete_white_24dp, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        final String groupName = getGroupResponse().getGroupName();
                        showInfoDialog("", "Are you Sure?\nYou want to delete " + groupName, "YES", "NO", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {

                                try {

                                    RecentMessage recentMessage = new RecentMessage();
                                    recentMessage.setMessage(new MessageResponse(true));
                                    recentMessage.setGroup(getGroupResponse());

                                    presenter.deleteGroup(recentMessage);

                                    onBackPressed();
                                    onBackPressed();

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {

                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes the member at position and reports the same position to the adapter so list and
     * adapter stay in step. An out-of-range position throws before the notify and is caught.
     */
    @Override
    public void updateMembers(int position) {
        try {
            groupParticipents.remove(position);
            buddiesAdapter.notifyItemRemoved(position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hideBottomView() {
        try {
            linBottom.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gives the group admin editing controls. btnOne becomes "Add participants" and opens the
     * group editor with the current group and members. Tapping the name, which gets an edit icon,
     * opens a rename dialog. btnChange is shown to pick a new picture, and btnTwo is hidden.
     */
    @Override
    public void showAdminControl() {
        try {
            btnOne.setText("Add participants");
            btnOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // GroupHolder carries the current group and the live participant list into
                        // CreateBuddyGroupFragment.
                        replaceFragment(CreateBuddyGroupFragment.newInstance(new GroupHolder(getGroupResponse(), groupParticipents)));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            btnTwo.setVisibility(View.GONE);
            // The arguments are left, top, right and bottom, so the edit icon sits to the right of
            // the name.
            setViewDrawablesLTRB(txtName, null, null, getDrawable(R.drawable.ic_edit_black_24dp), null);
            txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (getGroupResponse() != null) {

                            GenericConfirmationDialogWithText warningDialog = new GenericConfirmationDialogWithText();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "Edit Group");
                            bundle.putString("info", "");
                            bundle.putString("cancel_info", "Cancel");
                            bundle.putString("okay_info", "Edit");
                            bundle.putString("hint", "New Name");
                            warningDialog.setArguments(bundle);
                            warningDialog.setCallBack(new OnClickListenerWithData() {
                                @Override
                                public void onOkayPressed(Object object) {

                                    // Only a String result is accepted (instanceof is already
                                    // false for null). The rename keeps the current picture, and
                                    // the keyboard is hidden afterwards.
                                    if (object != null && object instanceof String) {
                                        presenter.changeGroupName(getGroupResponse(), (String) object, getGroupResponse().getGroupPicture());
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
                            // Shown through the activity's support fragment manager, tagged with
                            // the dialog class's simple name.
                            warningDialog.show(getActivity().getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });


            btnChange.setVisibility(View.VISIBLE);
            btnChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the gallery/camera choice; the chosen image arrives later in
                    // onImageChosen.
                    showCameraDialog();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called after a new picture has been uploaded. The top bar's right icon becomes a tick that
     * saves the group with its current name and the new picture name. showDeleteGroup then puts
     * the delete icon back.
     */
    @Override
    public void showEditPicture() {
        try {
            getCustomTopBar().setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        presenter.changeGroupName(getGroupResponse(), getGroupResponse().getGroupName(), getGroupResponse().getGroupPicture());
                        showDeleteGroup();


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showCameraDialog() {
        // The negative button ("Gallery") runs chooseImage and the positive one ("Camera") runs
        // takePicture; the cross dismisses without action.
        showPickerDialog("Please Select", "Gallery", "Camera", new OnClickListener() {
            @Override
            public void onOkayPressed() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // lets file:// URIs be handed to the camera app on API 24+
                    try {
                        Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                        // The method is static, so it is invoked with a null receiver; if the
                        // lookup or call fails the error is only printed and takePicture still
                        // runs.
                        m.invoke(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                takePicture();
            }

            @Override
            public void onCancelledPressed() {
                chooseImage();
            }

            @Override
            public void onCrossClicked() {

            }
        });
    }


    /**
     * Camera capture and gallery pick differ only in the request code given to
     * ImageChooserManager; the same code is kept in chooserType.
     */
    private void takePicture() {
        chooserType = 294;
        imageChooserManager = new ImageChooserManager(this, 294, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            // choose() returns the media path, which is kept so onActivityResult can rebuild a
            // manager if this one is gone.
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void chooseImage() {
        chooserType = 291;
        imageChooserManager = new ImageChooserManager(this, 291, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only RESULT_OK results are handled. If no manager is held, a new one is created from the
     * returned request code and reinitialized with the saved mediaPath. submit then processes the
     * result and leads to onImageChosen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(getClass().getName(), "" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (imageChooserManager == null) {
                imageChooserManager = new ImageChooserManager(this, requestCode, true);
                imageChooserManager.setImageChooserListener(this);
                imageChooserManager.reinitialize(mediaPath);
            }
            imageChooserManager.submit(requestCode, data);
        }
    }


    public ArrayList<GroupResponse> getGroupResponses() {
        return groupResponses;
    }

    public void setGroupResponses(ArrayList<GroupResponse> groupResponses) {
        this.groupResponses = groupResponses;
    }

    public boolean isAdminEnabled() {
        return adminEnabled;
    }

    public void setAdminEnabled(boolean adminEnabled) {
        this.adminEnabled = adminEnabled;
    }

    private String finalPath;
    private String thumbPath;
    private int chooserType;
    private ImageChooserManager imageChooserManager;
    private String mediaPath;
    private String thumbPathSmall;
    private String groupPicture;

    /**
     * Records the chosen file paths, then continues on the UI thread because the rest touches
     * views and the loader. presenter.getFile prepares the file, which is uploaded under the group
     * root plus its name. On success, only the bare file name is stored as the group picture,
     * since showGroupsInfo adds the group root prefix again when loading. The change is saved only
     * when the tick from showEditPicture is tapped.
     */
    @Override
    public void onImageChosen(final ChosenImage image) {
        Log.d(getClass().getName(), "onImageChosen: " + image.getFilePathOriginal());
        finalPath = image.getFilePathOriginal();
        thumbPath = image.getFileThumbnail();
        thumbPathSmall = image.getFileThumbnailSmall();
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {

                    final File file = presenter.getFile(image, getMemberId());
                    // A null file from the presenter ends the flow without showing the loader or
                    // uploading.
                    if (file != null) {

                        showLoader();
                        FileUploadAwsS3 awsTask = new FileUploadAwsS3(Constants.CHAT_FILE_ROOT_GROUP+file.getName(),transferUtility,
                                file, 0, new OnReceivedCallBack() {
                            @Override
                            public void onReceived(Object anyResponse, int requestCode) {


                                hideLoader();
                                // A null upload response means no result: the loader is hidden and
                                // the group picture stays unchanged.
                                if (anyResponse == null) {
                                    return;
                                }

                                getGroupResponse().setGroupPicture(file.getName());
                                showEditPicture();

                                if (image.getFileThumbnail() != null) {

                                    // The preview is read from external storage at the chat root
                                    // path followed by the group root and file name, which assumes
                                    // the file was stored at that same relative path.
                                    String rootPath = Environment.getExternalStorageDirectory().toString();
                                    String path = Constants.CHAT_FILE_ROOT_PATH;
                                    String fileName =  Constants.CHAT_FILE_ROOT_GROUP+file.getName();
                                    File imgFile = new File(rootPath + "/" + path + fileName);

                                    Utilities.displayImage(getActivity(), imgFile, profilePicture);
                                } else {

                                    Utilities.picasso(getMainActivity()).load(R.drawable.ic_group).into(profilePicture);
                                }
                            }
                        },getMainActivity().getChatConfigurations().getBucketName());

                        awsTask.execute();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onImagesChosen(ChosenImages chosenImages) {

    }

    /**
     * A granted camera permission reopens the picture dialog; denied results and any other
     * permission are ignored.
     */
    @Override
    public void onPermissionsGranted(boolean isGranted, String permission) {

        if (isGranted) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    showCameraDialog();
                    break;
                default:
                    break;
            }
        }

    }

    public String getGroupPicture() {
        return groupPicture;
    }

    public void setGroupPicture(String groupPicture) {
        this.groupPicture = groupPicture;
    }
}
