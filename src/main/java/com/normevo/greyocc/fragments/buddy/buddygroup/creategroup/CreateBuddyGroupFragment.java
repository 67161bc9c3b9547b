/*
 * Screen for building a new buddy chat group or, when given a serialized GroupHolder, adding
 * participants to an existing one. newInstance stores the group as JSON in the arguments, and
 * onCreate reads it back. onViewCreated builds the member list and then the presenter, which
 * drives this view through the CreateBuddyGroupVOperations callbacks: it fills the list, adds or
 * removes chips in the selected-members panel, and shows or hides that panel. Member taps go back
 * to the presenter. The tick in the top bar creates the group only while the panel is visible.
 * Search input is debounced through handlerCountDown, and reaching the end of the list asks the
 * presenter for more members. A group picture is picked with ImageChooserManager and uploaded to
 * S3, and its file name is kept for createBuddyGroup.
 */
package com.normevo.greyocc.fragments.buddy.buddygroup.creategroup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.AddGroupsAdapter;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.OnPermissionsCallBack;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.buddy.Buddy;
import com.normevo.greyocc.dao.buddy.BuddyGroup;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.model.chat.Constants;
import com.normevo.greyocc.model.chat.GroupHolder;
import com.normevo.greyocc.model.chat.GroupSearching;
import com.normevo.greyocc.utils.FileUploadAwsS3;
import com.normevo.greyocc.utils.Utilities;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;

@Instrumented
public class CreateBuddyGroupFragment extends BaseFragment implements CreateBuddyGroupVOperations, View.OnClickListener, ImageChooserListener, ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {
    View view;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.scrollHorizontal)
    HorizontalScrollView scrollHorizontal;
    @BindView(R.id.linHorizontal)
    LinearLayout linHorizontal;
    @BindView(R.id.imgGroup)
    ImageView imgGroup;
    @BindView(R.id.edtGroupName)
    AnyEditTextView edtGroupName;
    @BindView(R.id.edtSearch)
    AnyEditTextView edtSearch;
    @BindView(R.id.btnCreateGroup)
    AnyButtonView btnCreateGroup;
    @BindView(R.id.linGroupName)
    LinearLayout linGroupName;
    @BindView(R.id.linGroupName1)
    LinearLayout linGroupName1;
    @BindView(R.id.recyclerMembers)
    RecyclerView recyclerMembers;
    @BindView(R.id.linBackground)
    LinearLayout linBackground;
    @BindView(R.id.linSecondHeader)
    LinearLayout linSecondHeader;
    @BindView(R.id.txtDescription)
    AnyTextView txtDescription;
    @BindView(R.id.linMembers)
    LinearLayout linMembers;

    /**
     * Created in initPresenters during onViewCreated; every listener and callback that calls it
     * relies on the view already having been created.
     */
    CreateBuddyPOperationsImpl presenter;
    private AddGroupsAdapter addGroupsAdapter;
    /**
     * Backing list handed to AddGroupsAdapter when initViews builds the adapter.
     */
    private ArrayList<GroupSearching> groupSearchings = new ArrayList<>();
    /**
     * Written only through setAllowNotSelectedOnly, which allowOnlyNotSelected calls with true;
     * nothing in this class resets it.
     */
    private boolean allowNotSelectedOnly;
    private MemberProfileProperties memberProfileProperties;
    /**
     * Starts empty and is what the initial load, list paging and propertiesLoaded pass to
     * getRoasterMembers; typed searches go through searchWithText instead and do not update it.
     */
    private String searchString = "";
    /**
     * S3 file name of the uploaded picture, set only when an upload callback returns a non-null
     * result; it stays null otherwise and is passed as-is to createBuddyGroup.
     */
    private String groupPicture;
    /**
     * Non-null means edit mode: the title reads "Edit Group", the tick adds participants instead
     * of creating a group, and initPresenters calls handleEditGroup.
     */
    private GroupHolder buddyGroup;

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public ArrayList<GroupSearching> getGroupSearchings() {
        return groupSearchings;
    }

    public void setGroupSearchings(ArrayList<GroupSearching> groupSearchings) {
        this.groupSearchings = groupSearchings;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The handler is created before any text watcher can call startWaitTime, and the arguments
        // are parsed here so getBuddyGroup already holds the group when setCustomTopBar and
        // initPresenters check it.
        super.onCreate(savedInstanceState);
        handlerCountDown = new Handler();
        getArgumentsData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.create_buddy_group_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initPresenters();
    }

    /**
     * The list is vertical despite the variable name; the adapter receives this fragment as its
     * click listener, so row taps arrive in onClick carrying a MemberBuddy tag.
     */
    private void initViews() {
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerMembers.setLayoutManager(horizontalLayoutManagaer);
        recyclerMembers.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        addGroupsAdapter = new AddGroupsAdapter(getActivity(), getGroupSearchings(), this);
        recyclerMembers.setAdapter(addGroupsAdapter);
    }

    @Override
    protected void setEventListeners() {
        imgGroup.setOnClickListener(this);
        recyclerMembers.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once nothing is left below, and this runs on
                // every scroll-state change at the bottom (for example settling, then idle), so
                // the presenter can be asked for the same page more than once.
                if (!recyclerView.canScrollVertically(1)) {
                    Log.e(CreateBuddyGroupFragment.class.getSimpleName(), "bottom reached");
                    presenter.getRoasterMembers(searchString);
                }
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit restarts the 500 ms timer, so only the text present after typing pauses
            // gets searched.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    startWaitTime(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        edtSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter or the Done action searches immediately without cancelling the pending
                // debounced run, so the same text can be searched twice; returning false leaves
                // the default editor handling in place.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    try {
                        presenter.searchWithText(edtSearch.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyIconsColorFilterCustomColor(imgGroup, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable drawableChecked = getDrawable(R.drawable.ic_tick_checked);
        themeManager.getColoredDrawable(drawableChecked, theme.getAccentColor());
        Drawable drawableUnChecked = getDrawable(R.drawable.ic_tick_un_checked);
        themeManager.getColoredDrawable(drawableUnChecked, theme.getFontDisabledColor());
        Drawable drawableSearch = getDrawable(R.drawable.ic_tick_un_checked);
        themeManager.getColoredDrawable(drawableSearch, theme.getFontDisabledColor());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * A null group gives an empty bundle, which means create mode; otherwise the group is stored
     * as JSON under KEY_GROUP, the key getArgumentsData reads.
     */
    public static BaseFragment newInstance(GroupHolder buddyGroup) {
        CreateBuddyGroupFragment buddyGroupFragment = new CreateBuddyGroupFragment();
        Bundle bundle = new Bundle();
        if (buddyGroup != null) {
            Gson gson = new Gson();
            bundle.putString("KEY_GROUP", gson.toJson(buddyGroup));
        }
        buddyGroupFragment.setArguments(bundle);
        return buddyGroupFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearHandler();
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
        if(getBuddyGroup()!=null){
            topBar.setTitle("Edit Group");
        }else {
            topBar.setTitle("New Group");
        }
        topBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getBuddyGroup()!=null){
                    presenter.addParticipants(getBuddyGroup().getGroupResponse());
                }else {
                    // A visible panel is the sign that members are selected; creation also needs a
                    // non-empty name and loaded chat configurations, since their bucket name is
                    // needed for uploads.
                    if (scrollHorizontal != null && scrollHorizontal.getVisibility() == View.VISIBLE) {
                        if (!getText(edtGroupName).equalsIgnoreCase("") && getMainActivity().getChatConfigurations()!=null) {
                            presenter.createBuddyGroup(getText(edtGroupName), getGroupPicture());
                            // Hiding the tick stops a second create while the request runs;
                            // showMessage shows it again.
                            topBar.hideRightIcons();
                        } else {
                            edtGroupName.setError("Please enter valid name");
                        }
                    } else {
                        showInfoDialog("Please add participants");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgCheckBox:
            case R.id.imgDelete:
            case R.id.linContent:
                try {
                    presenter.handleSelectedMembers((MemberBuddy) v.getTag(), linMembers);
                    presenter.manageMember((MemberBuddy) v.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imgGroup:
                showCameraDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void showGroup(BuddyGroup buddyGroup) {

    }

    @Override
    public void showCameraForGallery() {

    }

    @Override
    public void showCameraForImage() {

    }

    @Override
    public void showMemberSelected(Buddy buddy) {

    }

    @Override
    public void showSuccessMessage(String s) {
        showInfoDialog(s, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                onBackPressed();
            }
        });
    }

    @Override
    public void addGroupMember(MemberBuddy buddy) {
        try {
            View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.list_item_chat_members_with_delete, null);
            ImageView imageView = view.findViewById(R.id.imgMember);
            ImageView imgDelete = view.findViewById(R.id.imgDelete);
            AnyTextView txtName = view.findViewById(R.id.txtName);
            themeManager.applyIconsColorFilter(imgDelete, theme.getAccentColor());
            if (buddy.getPicture() != null && buddy.getPicture().getImageInfo() != null) {
                Utilities.displayImage(getActivity(), buddy.getPicture().getImageInfo(), imageView, R.drawable.ic_chat_place_holder);
            } else {
                Utilities.picasso(getMainActivity()).load(R.drawable.ic_chat_place_holder).placeholder(R.drawable.ic_chat_place_holder).into(imageView);
            }
            String name = buddy.getName();
            String[] tempName;
            if (name != null) {
                // Only the first part of the name is shown in the panel
                if (name.contains(",")) {
                    // A comma is checked before a space, e.g. "Smith, John" becomes "Smith" while
                    // "John Smith" becomes "John".
                    tempName = name.split(",");
                    if (tempName != null) {
                        name = tempName[0];
                    }
                } else if (name.contains(" ")) {
                    tempName = name.split(" ");
                    if (tempName != null) {
                        name = tempName[0];
                    }
                }
                txtName.setText(name);
                // The same buddy is tagged on the image, delete icon and chip root, so onClick can
                // recover it from the delete icon.
                imageView.setTag(buddy);
                imgDelete.setTag(buddy);
                view.setTag(buddy);
                linMembers.addView(view);
                imgDelete.setOnClickListener(this);
                // The count comes from the panel's child count, so it reflects the chips actually
                // shown.
                showParticipants(linMembers.getChildCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the count label, e.g. 1 gives "1 Participant", 3 gives "3 Participants", and 0 hides
     * the label.
     */
    private void showParticipants(int count) {
        try {
            if (count > 0) {
                txtDescription.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append(count);
                sb.append(" ");
                if (1 < count) {
                    sb.append("Participants");
                } else {
                    sb.append("Participant");
                }
                txtDescription.setText(sb.toString());
            } else {
                txtDescription.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showMemberBuddies(ArrayList<GroupSearching> buddies) {
        try {
            if (buddies != null && !buddies.isEmpty()) {
                addGroupsAdapter.addAll(buddies);
            } else {
                addGroupsAdapter.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void propertiesLoaded(MemberProfileProperties memberProfileProperties) {
        if (memberProfileProperties != null) {
            try {
                this.memberProfileProperties = memberProfileProperties;
                presenter.getRoasterMembers(searchString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void refreshUi() {
        try {
            if (addGroupsAdapter != null)
                addGroupsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSelectedPanel() {
        try {
            if (scrollHorizontal != null && scrollHorizontal.getVisibility() == View.GONE) {
                scrollHorizontal.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideSelectedPanel() {
        try {
            if (scrollHorizontal != null && scrollHorizontal.getVisibility() == View.VISIBLE) {
                scrollHorizontal.setVisibility(View.GONE);
                txtDescription.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeMemberFromPanel(int index) {
        try {
            if (linMembers != null && linMembers.getChildCount() > index) {
                linMembers.removeViewAt(index);
                linMembers.invalidate();
                showParticipants(linMembers.getChildCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disableGroupClick() {
        try {
            imgGroup.setOnClickListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disableEditGroupName() {
        try {
            edtGroupName.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void allowOnlyNotSelected() {
        try{
            setAllowNotSelectedOnly(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showGroupName(String groupName) {
        try {
            edtGroupName.setText(groupName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showGroupPicture(String groupPicture) {
        try {
            Utilities.displayImageChatGroup(getMainActivity(), groupPicture, imgGroup, transferUtility, new OnReceivedCallBack() {
                @Override
                public void onReceived(Object object, int requestCode) {

                }
            }, 0, R.drawable.ic_group, new CropSquareTransformation(),getMainActivity().getChatConfigurations().getBucketName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void hideKeyBoard() {
        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getArgumentsData() {
        try{
            if (getArguments().containsKey("KEY_GROUP")) {
                String buddyGroup = getArguments().getString("KEY_GROUP");
                setBuddyGroup(gson.fromJson(buddyGroup, GroupHolder.class));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void initPresenters() {
        try {
            presenter = new CreateBuddyPOperationsImpl(getActivity(), this);
            if(getBuddyGroup()!=null){
                presenter.handleEditGroup(getBuddyGroup());
            }
            presenter.getBuddies();
            presenter.getRoasterMembers(searchString);
        }catch (Exception e){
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
    public void showLoader() {
        super.showLoader();
    }

    @Override
    public void hideLoader() {
        super.hideLoader();
    }

    @Override
    public void showMessage(String errorMessage) {
        showInfoDialog(errorMessage, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                onBackPressed();
            }
        });
        try {
            getCustomTopBar().showRightButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
                    if (file != null) {
                        // The file is uploaded under CHAT_FILE_ROOT_GROUP plus its name to the
                        // configured bucket.
                        FileUploadAwsS3 s = new FileUploadAwsS3(Constants.CHAT_FILE_ROOT_GROUP + file.getName(), transferUtility, file, 0, new OnReceivedCallBack() {
                            @Override
                            public void onReceived(Object object, int requestCode) {
                                hideLoader();
                                // A null result keeps the previous picture and groupPicture
                                // unchanged.
                                if (object == null) {
                                    return;
                                }
                                setGroupPicture(file.getName());
                                if (image.getFileThumbnail() != null) {
                                    // Shows the local copy at external storage plus
                                    // CHAT_FILE_ROOT_PATH, CHAT_FILE_ROOT_GROUP and the file name;
                                    // without a thumbnail the default group icon is shown instead.
                                    String imagePath = Environment.getExternalStorageDirectory().toString();
                                    imagePath += "/" + Constants.CHAT_FILE_ROOT_PATH + Constants.CHAT_FILE_ROOT_GROUP + file.getName();
                                    File fileGroup = new File(imagePath);
                                    Utilities.displayImage(getActivity(), fileGroup, imgGroup);
                                } else {
                                    Utilities.picasso(getMainActivity())
                                            .load(R.drawable.ic_group).into(imgGroup);
                                }
                            }
                        },getMainActivity().getChatConfigurations().getBucketName());
                        s.execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    @Override
    public void onPermissionsGranted(boolean granted, String permission) {
        if (granted) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    showCameraDialog();
                    break;
                default:
                    break;
            }
        }
    }

    private void showCameraDialog() {
        // The okay path takes a new photo and the cancel path picks from the gallery; closing with
        // the cross does nothing.
        showPickerDialog("Please Select", "Gallery", "Camera", new OnClickListener() {
            @Override
            public void onOkayPressed() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Allows passing file:// URIs to the camera app on Android N and above
                    try {
                        // The method is looked up by reflection; if the lookup or call fails it is
                        // only logged and the camera is launched anyway.
                        Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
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

    private void takePicture() {
        // The same value is passed to the manager as its chooser type and comes back as the
        // request code in onActivityResult.
        chooserType = 294;
        imageChooserManager = new ImageChooserManager(this,
                294, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            // The returned path is kept so onActivityResult can reinitialize a new manager when
            // the field is null.
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImageChooserManager imageChooserManager;
    private int chooserType;
    private String mediaPath;
    private String finalPath;
    private String thumbPath;
    private String thumbPathSmall;

    private void chooseImage() {
        // Same pattern as takePicture, but with the gallery chooser type.
        chooserType = 291;
        imageChooserManager = new ImageChooserManager(this,
                291, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(getClass().getName(), String.valueOf(requestCode));
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (imageChooserManager == null) {
                imageChooserManager = new ImageChooserManager(this,
                        requestCode, true);
                imageChooserManager.setImageChooserListener(this);
                imageChooserManager.reinitialize(mediaPath);
            }
            imageChooserManager.submit(requestCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setCustomTopBar(getCustomTopBar());
    }

    public String getGroupPicture() {
        return groupPicture;
    }

    public void setGroupPicture(String groupPicture) {
        this.groupPicture = groupPicture;
    }

    public boolean isAllowNotSelectedOnly() {
        return allowNotSelectedOnly;
    }

    public void setAllowNotSelectedOnly(boolean allowNotSelectedOnly) {
        this.allowNotSelectedOnly = allowNotSelectedOnly;
    }

    public GroupHolder getBuddyGroup() {
        return buddyGroup;
    }

    public void setBuddyGroup(GroupHolder buddyGroup) {
        this.buddyGroup = buddyGroup;
    }

    /**
     * Drops every pending runnable on the handler, not just the search; if the presenter was never
     * created, the unregister fails and is only logged.
     */
    private void clearHandler() {
        try {
            if (handlerCountDown != null) {
                handlerCountDown.removeCallbacksAndMessages(null);
            }
            presenter.unRegisterBus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Handler handlerCountDown;
    private Runnable runnable;
    /**
     * Debounce delay in milliseconds.
     */
    private static final long WAIT_TIME_MEMBER_RULE = 500;

    /**
     * Replaces any queued search, e.g. typing "an" then "ann" within 500 ms cancels the "an" run,
     * and "ann" is searched 500 ms after the last keystroke.
     */
    public void startWaitTime(final String text) {
        try {
            // Debounces the search so it runs only after typing pauses
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        presenter.searchWithText(text);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            handlerCountDown.removeCallbacksAndMessages(null);
            handlerCountDown.postDelayed(runnable, WAIT_TIME_MEMBER_RULE);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private boolean dialogAlreadyShowing = false;

    public boolean isDialogAlreadyShowing() {
        return dialogAlreadyShowing;
    }

    public void setDialogAlreadyShowing(boolean dialogAlreadyShowing) {
        this.dialogAlreadyShowing = dialogAlreadyShowing;
    }
}
