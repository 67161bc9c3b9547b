/*
 * Shows one chat conversation, with either a single buddy or a group, chosen by the fragment
 * arguments, and acts as the view for a ChatPOpsImpl presenter that loads, sends and deletes
 * messages and calls back into the ChatVOperations methods here. The messages live in the `chats`
 * list, which is handed to BuddyChatAdapter; presenter callbacks and user actions insert or change
 * entries in it, and the fragment then notifies the adapter by index. Text is encrypted with the
 * settings key before it is sent. Media follows a longer path: a picker or chooser returns through
 * onActivityResult, the chosen-file callbacks open ChatFileDialog via showCaptionDialog, and
 * onReceived then adds a temporary message, uploads the file through FileUploadAwsS3 and sends the
 * real message when the upload reports back. onCreate must run before onViewCreated, because the
 * settings key and the transfer utility it prepares are needed to build the adapter and the
 * presenter.
 */
package com.normevo.greyocc.fragments.buddy.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.gson.Gson;
import com.kbeanie.imagechooser.api.ChosenFile;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ChosenVideos;
import com.kbeanie.imagechooser.api.FileChooserListener;
import com.kbeanie.imagechooser.api.FileChooserManager;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.kbeanie.imagechooser.api.VideoChooserListener;
import com.kbeanie.imagechooser.api.VideoChooserManager;
import com.kbeanie.multipicker.api.CameraVideoPicker;
import com.kbeanie.multipicker.api.VideoPicker;
import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenVideo;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.BuddyChatAdapter;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dialogs.ChatFileDialog;
import com.normevo.greyocc.fragments.PdfPageFragment;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.buddy.preview.VideoViewFragment;
import com.normevo.greyocc.fragments.buddy.profile.ChatProfileFragment;
import com.normevo.greyocc.model.ImageInfo;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.ImageResponse;
import com.normevo.greyocc.model.chat.MessageResponse;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.member.SettingsConfiguration;
import com.normevo.greyocc.utils.AWSUtil;
import com.normevo.greyocc.utils.EncryptionDecription;
import com.normevo.greyocc.utils.FileUploadAwsS3;
import com.normevo.greyocc.utils.Mapper;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the click, long-click, chooser, picker and OnReceivedCallBack interfaces itself, so
 * the same instance can be passed as listener to the adapter, to the image, video and file chooser
 * managers, to the video pickers and to the caption dialog. All of these callbacks therefore end
 * up in the switch-based handlers below, keyed by view id, request code or temporaryIndex.
 */
@Instrumented
public class ChatFragment extends BaseFragment implements View.OnClickListener, ChatVOperations, View.OnLongClickListener, ImageChooserListener, VideoChooserListener, FileChooserListener, OnReceivedCallBack, VideoPickerCallback {

    @BindView(R.id.recyclerMessages)
    RecyclerView recyclerMessages;

    @BindView(R.id.txtNothingToType)
    AnyTextView txtNothingToType;

    @BindView(R.id.edtChatBox)
    AnyEditTextView edtChatBox;

    @BindView(R.id.txtTyping)
    AnyTextView txtTyping;

    @BindView(R.id.linRoot)
    LinearLayout linRoot;

    @BindView(R.id.linInner)
    LinearLayout linInner;

    @BindView(R.id.linSecondRoot)
    LinearLayout linSecondRoot;

    @BindView(R.id.linContainerSection)
    LinearLayout linContainerSection;

    @BindView(R.id.txtSectionHeading)
    AnyTextView txtSectionHeading;

    /**
     * The option sheet's rows are bound under names that differ from their ids: this row and the
     * four after it get their camera, gallery, video and document labels in initViews, and their
     * click handlers in setEventListeners, so the ids must not be read as describing what the rows
     * do here.
     */
    @BindView(R.id.linContainerContactInfo)
    LinearLayout linCamera;

    @BindView(R.id.txtContactInfo)
    AnyTextView txtCamera;

    @BindView(R.id.linContainerMute)
    LinearLayout linPhotoGallery;

    @BindView(R.id.txtMute)
    AnyTextView txtPhotoGallery;

    @BindView(R.id.linContainerBlock)
    LinearLayout linImportVideo;

    @BindView(R.id.txtBlock)
    AnyTextView txtImportVideo;

    @BindView(R.id.linContainerUnFriend)
    LinearLayout linRecordVideo;

    @BindView(R.id.txtUnfriend)
    AnyTextView txtRecordVideo;

    @BindView(R.id.linContainerDeleteGroup)
    LinearLayout linDocument;

    @BindView(R.id.txtDeleteGroup)
    AnyTextView txtDocument;

    /**
     * The delete-chat row belongs to the same sheet layout but is hidden in initViews and never
     * given a handler in this fragment.
     */
    @BindView(R.id.linContainerDeleteChat)
    LinearLayout linContainerDeleteChat;

    @BindView(R.id.txtDeleteChat)
    AnyTextView txtDeleteChat;

    @BindView(R.id.txtCancel)
    AnyTextView txtCancel;

    @BindView(R.id.btnSendChat)
    ImageView btnSendChat;

    /**
     * Root of the inflated fragment_chat layout, kept from onCreateView.
     */
    View view;

    /**
     * Created in initPresenters, so it stays null until onViewCreated has run; most calls through
     * it sit inside try blocks, so an early call only prints a stack trace.
     */
    private ChatPOpsImpl presenter;

    /**
     * Single list of rows shown by the adapter; every position passed to notifyItemChanged,
     * scrollTo or getChats().get in this class is an index into this list, so it must change only
     * on the UI thread and together with the matching adapter notification.
     */
    private ArrayList<MessageResponse> chats = new ArrayList<>();
    @BindView(R.id.picImage)
    ImageView picImage;

    @BindView(R.id.viewGeneric)
    LinearLayout viewGeneric;

    @BindView(R.id.layout_chatbox)
    LinearLayout layoutChatbox;

    private BuddyChatAdapter buddyChatAdapter;

    @BindView(R.id.divider1)
    View divider1;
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
    @BindView(R.id.relBackground)
    RelativeLayout relBackground;

    /**
     * Records the request code of the last image chooser started, 294 for the camera and 291 for
     * the gallery.
     */
    private int chooserType;


    private BuddyResponse buddyResponse;

    private HashMap<Integer, Integer> listOfUpdates = new HashMap<>();
    /**
     * Read from the arguments; it decides whether the JSON argument is parsed as a GroupResponse
     * or a BuddyResponse.
     */
    private boolean isGroup;

    /**
     * Row index of the message whose options popup is open; the popup's dismiss listener uses it
     * to clear that row's selection.
     */
    private int positionSelected;

    private GroupResponse groupResponse;
    private ImageChooserManager imageChooserManager;

    private VideoChooserManager videoChooserManager;
    private FileChooserManager fileChooserManager;
    private ChatFileDialog fileDialog;

    /**
     * Set from the chosen image in onImageChosen, together with the two thumbnail paths below.
     */
    private String finalPath;
    /**
     * File waiting for a caption: set by showCaptionDialog and read later by onReceived for the
     * upload, the video preview and the document preview, so a second pick before the first
     * caption is confirmed replaces it.
     */
    private File file;
    private String thumbPath;
    private String thumbPathSmall;
    /**
     * Path returned by ImageChooserManager.choose(); it is saved in onSaveInstanceState so that a
     * chooser rebuilt in onActivityResult can be reinitialized with it.
     */
    private String mediaPath;
    /**
     * Settings loaded in onCreate; the send paths read the key from it again each time instead of
     * using the nskey field.
     */
    private SettingsConfiguration configuration;
    /**
     * Key taken from the settings in onCreate; it is passed to the presenter and used to decrypt a
     * message when copying it to the clipboard.
     */
    private String nskey;


    /**
     * Overlay shown while sending is disabled; the null checks let the enable and disable methods
     * work even if the layout lacks this view.
     */
    @BindView(R.id.disabledView)
    View disabledView;

    private LinearLayoutManager verticalHorizontalManager;
    /**
     * Holds the caption returned by the dialog, and is then overwritten with its encrypted form
     * before getCaption() is read to build the ImageResponse body.
     */
    private String caption;


    /**
     * Runs before the view exists and prepares what initViews and initPresenters need. The
     * settings configuration must be non-null, since nskey is read from it without a check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = prefHelper.getSettingsConfiguration();
        nskey = configuration.getNskey();
        //Android Nougat File Exposure
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Installs a VM policy built with no detections or penalties, replacing whatever policy
        // was active for the process.
        final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // One TransferUtility is created here and shared by the adapter, the group avatar loader
        // and every upload started from onReceived.
        util = new AWSUtil();
        transferUtility = util.getTransferUtility(getMainActivity());
    }


    /**
     * Path used to rebuild a CameraVideoPicker in onActivityResult; in this class it is assigned
     * only from saved state.
     */
    private String pickerPath;
    private AWSUtil util;

    private TransferUtility transferUtility;
    private CameraVideoPicker cameraPicker;
    private VideoPicker videoPicker;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chat, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Saves the two picker paths so that onActivityCreated can restore them if the fragment is
     * recreated while a camera or chooser activity is in front.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picker_path", pickerPath);
        outState.putString("media_path", mediaPath);
        super.onSaveInstanceState(outState);
    }

    /**
     * Order matters: the arguments must be parsed first, because initPresenters asks for messages
     * of the parsed buddy or group, and the adapter in initViews must exist before the presenter
     * starts delivering rows.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArgumentsData();
        initViews();
        setEventListeners();
        initPresenters();

        // Only one-to-one chats are checked: if either side has blocked the other, the input
        // controls are disabled; group chats never take this path.
        if (!isGroup && getBuddyResponse() != null) {
            if (getBuddyResponse().isYouBlockedBuddy() || getBuddyResponse().isBuddyBlockedYou()) {
                disableSendMessage();
            }
        }
    }

    /**
     * Last scroll state seen by the scroll listener. It starts at 0, which equals
     * SCROLL_STATE_IDLE, so an idle callback that arrives before any scrolling does not ask for
     * older messages.
     */
    private int previousState;
    private int firstVisibleItem;


    /**
     * Sets the option labels, caps the message length and attaches the adapter. If the main
     * activity has no chat configuration, no length filter is applied and the adapter receives a
     * null configuration.
     */
    private void initViews() {
        linContainerDeleteChat.setVisibility(View.GONE);
        txtSectionHeading.setText(getString(R.string.chat_options_header));
        txtCamera.setText(getString(R.string.txt_camera));
        txtPhotoGallery.setText(getString(R.string.txt_photo_gallery));
        txtRecordVideo.setText(getString(R.string.txt_record_video));
        txtImportVideo.setText(getString(R.string.txt_import_video));
        txtDocument.setText(getString(R.string.txt_Document));
        if (getMainActivity().getChatConfigurations() != null) {
            edtChatBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMainActivity().getChatConfigurations().getMessageLength())});
        }
        // A plain top-to-bottom list, not reversed: older pages are inserted at index 0 by
        // showChat, so row 0 holds the oldest loaded message and the newest row is at the end.
        verticalHorizontalManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerMessages.setLayoutManager(verticalHorizontalManager);
        // The adapter receives the same `chats` instance that this fragment keeps changing,
        // together with this fragment as its listeners.
        buddyChatAdapter = new BuddyChatAdapter(getActivity(), getChats(), getMemberId(), this, this, transferUtility, getMainActivity().getChatConfigurations(), getConfiguration().getNskey(), this);
        recyclerMessages.setAdapter(buddyChatAdapter);
    }

    /**
     * Wires paging on scroll, sending, typing notices and the media option sheet; each option only
     * forwards to the presenter.
     */
    @Override
    protected void setEventListeners() {
        recyclerMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Index of the first row that is fully on screen; 0 means the top of the loaded
                // history is showing.
                int itemno = verticalHorizontalManager.findFirstCompletelyVisibleItemPosition();
                try {
                    // Any scroll state change closes an open message options popup, since the
                    // popup is placed at a fixed screen spot and would no longer match its row.
                    dismissPopUp();
                    // History is requested only when a scroll comes to rest (idle) with the
                    // first item fully visible, and only on the move into rest from a scrolling
                    // state. This keeps repeated idle callbacks from asking for the same page
                    // again.
                    if (itemno == 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (previousState != 0) {
                            Log.e(ChatFragment.class.getSimpleName(), "Item no Called");
                            // Buddy takes priority: the group response is used only when no buddy
                            // response was parsed.
                            presenter.getMessages(getBuddyResponse() == null ? getGroupResponse() : getBuddyResponse());
                        }
                    }
                    // Updated on every callback, so the next idle state can tell whether it
                    // followed a real scroll.
                    previousState = newState;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Sends the typed text. Empty text is ignored; otherwise the text is encrypted with the
        // settings key and handed to the presenter. If the configuration or its key is null, or
        // encryption throws, nothing is sent and the text stays in the box.
        btnSendChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keepText = getText(edtChatBox);
                if (!keepText.equalsIgnoreCase("")) {
                    // The constructor flag is true exactly when there is no buddy response, that
                    // is, for a group chat.
                    MessageResponse messageResponse = new MessageResponse(getBuddyResponse() != null ? false : true);
                    // For a group the recipient is the group id; for a buddy it is the buddy's
                    // member id.
                    messageResponse.setRecipientId(getBuddyResponse() == null ? getGroupResponse().getGroupId() : getBuddyResponse().getMemberId());
                    if (getConfiguration() != null) {
                        if (getConfiguration().getNskey() != null) {
                            try {
                                // The box is read a second time here, so the encrypted value
                                // replaces the plain text held in keepText.
                                keepText = EncryptionDecription._encrypt(getText(edtChatBox), getConfiguration().getNskey());
                                messageResponse.setMessage(keepText);
                                presenter.sendMessage(messageResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        });
        // Typing notices: each edit calls enableTyping before the change and holdForTyping after
        // it, so the presenter sees a pair of calls per keystroke and decides when the other side
        // is told.
        edtChatBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                try {
                    presenter.enableTyping(getBuddyResponse() == null ? getGroupResponse().getGroupId() : getBuddyResponse().getMemberId(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    presenter.holdForTyping(getBuddyResponse() == null ? getGroupResponse().getGroupId() : getBuddyResponse().getMemberId(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The attach icon and the Cancel row both call managePicker, so opening and closing the
        // option sheet are decided by the presenter.
        picImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.managePicker();
            }
        });
        txtCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pickImageFromCamera();
            }
        });
        txtPhotoGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pickImageFromGallery();
            }
        });
        txtRecordVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pickVideoFromCamera();
            }
        });
        txtImportVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pickVideoFromGallery();
            }
        });
        txtDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pickFromDocument();
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.managePicker();
            }
        });
    }

    /**
     * Colors the chat box, option sheet and labels, mostly with fixed values. The whole method
     * sits in one try block, so a failure part way through leaves the remaining views with their
     * layout colors.
     */
    @Override
    protected void applyFragmentTheme() {
        try {
            Drawable ic_arrow = getDrawable(R.drawable.ic_keyboard_arrow_right_white_24dp);
            Drawable ic_add_white = getDrawable(R.drawable.ic_add_white);
            themeManager.getColoredDrawable(ic_add_white, theme.getFontPrimaryColor());

            themeManager.applyPrimaryColor(linContainerSection);
            edtChatBox.setTextColor(Color.parseColor("#000000"));
            // The hint uses the same black with alpha 0x80, about half opacity, so it looks
            // lighter than typed text.
            edtChatBox.setHintTextColor(Color.parseColor("#80000000"));

            themeManager.applyBackgroundCustomColor(linSecondRoot, "#EDF0F1");
            themeManager.applyCustomFontColor(txtCamera, "#000000");
            themeManager.applyCustomFontColor(txtTyping, "#ffffff");
            themeManager.applyCustomFontColor(txtPhotoGallery, "#000000");
            themeManager.applyCustomFontColor(txtImportVideo, "#000000");
            themeManager.applyCustomFontColor(txtRecordVideo, "#000000");
            themeManager.applyCustomFontColor(txtDocument, "#000000");
            themeManager.applyCustomFontColor(txtCancel, "#000000");
            themeManager.applyCustomFontColor(txtNothingToType, "#000000");
            themeManager.applyPrimaryFontColor(txtSectionHeading);

            Drawable drawableDelete = Utilities.getDrawableForViews(getMainActivity(), R.drawable.ic_delete_white_24dp);
            BaseApplication.themeManager.getColoredDrawable(drawableDelete, BaseApplication.theme.getFontPrimaryColor());
            drawableDelete.invalidateSelf();
            Drawable drawableCopy = Utilities.getDrawableForViews(getMainActivity(), R.drawable.ic_copy);
            BaseApplication.themeManager.getColoredDrawable(drawableCopy, BaseApplication.theme.getFontPrimaryColor());

            themeManager.applyPrimaryColor(layoutChatbox);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs after onViewCreated and restores the picker paths saved in onSaveInstanceState, ready
     * for onActivityResult.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("picker_path")) {
                pickerPath = savedInstanceState.getString("picker_path");
            }
            if (savedInstanceState.containsKey("media_path")) {
                mediaPath = savedInstanceState.getString("media_path");
            }
        }
    }

    /**
     * Builds the fragment with the chat target serialized to JSON under "key_buddy" and the group
     * flag under "key_is_group". Callers must pass a GroupResponse when isGroup is true and a
     * BuddyResponse otherwise, because getArgumentsData parses the JSON as the class the flag
     * names.
     */
    public static BaseFragment newInstance(Object response, boolean isGroup) {
        ChatFragment chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        // The instanceof test is true for any non-null Gson, so GsonInstrumentation.toJson is the
        // branch that runs; the same pattern recurs at every Gson and AsyncTask call below.
        String json = !(gson instanceof Gson) ? gson.toJson(response) : GsonInstrumentation.toJson((Gson) gson, response);
        bundle.putString("key_buddy", json);
        bundle.putBoolean("key_is_group", isGroup);
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    /**
     * Tears down the chat state in order: the typing notice is cancelled, the presenter leaves the
     * event bus, the activity is told no chat is active, and a refresh event is posted. One outer
     * try covers all of it, so if an early step throws, for example with a null presenter, the
     * later steps are skipped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            presenter.disableTyping(getBuddyResponse() != null ? getBuddyResponse().getMemberId() : getGroupResponse().getGroupId(), false);
            presenter.unRegisterBus();
            markChatStatus(false);
            getMainActivity().setActiveChat(null);
            try {
                // Posts REFRESH_SCREEN with an empty payload on the default EventBus for other
                // subscribers; its own try keeps a failure here from being mixed up with the
                // earlier steps.
                EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.REFRESH_SCREEN, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onResume to rebuild the top bar: the right icons are hidden, presence is
     * refreshed through the presenter, and title, avatar and profile link are set. For a group
     * this happens only when getRecipientStatus() is 1; otherwise the bar keeps no title from this
     * method and no profile link.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            customTopBar.hideRightIcons();

            presenter.manageBuddyStatus();
            if (getBuddyResponse() != null) {
                customTopBar.setTitle(getBuddyResponse().getName());
                // The buddy's picture is drawn into the right icon as a circle, with the chat
                // placeholder shown when it cannot be loaded.
                Utilities.displayImage(getMainActivity(), getBuddyResponse().getPicture().getImageInfo(), customTopBar.getRightIcon(), R.drawable.ic_chat_place_holder, new CropCircleTransformation());
                customTopBar.setRightMenuClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        replaceFragment(ChatProfileFragment.newInstance(getBuddyResponse(), false));
                    }
                });

            } else {


                if (getGroupResponse().getRecipientStatus() == 1) {
                    customTopBar.setTitle(getGroupResponse().getGroupName());
                    // Group avatars are loaded from the bucket named in the chat configuration,
                    // under CHAT_FILE_ROOT_GROUP plus the picture name; the result callback is
                    // empty and its index 0 is unused.
                    Utilities.displayImageChatGroup(getMainActivity(), com.normevo.greyocc.model.chat.Constants.CHAT_FILE_ROOT_GROUP + getGroupResponse().getGroupPicture(), customTopBar.getRightIcon(), transferUtility, new OnReceivedCallBack() {
                        @Override
                        public void onReceived(Object response, int temporaryIndex) {

                        }
                    }, 0, R.drawable.ic_group_avatar, new CropCircleTransformation(), getMainActivity().getChatConfigurations().getBucketName());
                    customTopBar.setRightMenuClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked again at tap time because onGroupResponseReceived may have
                            // replaced the group response since the bar was built.
                            if (getGroupResponse().getRecipientStatus() == 1 || getGroupResponse().getStatus() != 2) {
                                ChatProfileFragment chatProfileFragment = (ChatProfileFragment) ChatProfileFragment.newInstance(getGroupResponse(), true);
                                // Setting this fragment as target gives the profile screen a way
                                // back to this chat fragment.
                                chatProfileFragment.setTargetFragment(ChatFragment.this, 0);
                                replaceFragment(chatProfileFragment);
                            }


                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles taps on message rows. A tap on an image or a text clears any selection and opens a
     * preview, but only for messages with status below 7, so a message marked 7 by a
     * delete-for-everyone is not previewed. The view tag is either the MessageResponse itself or
     * its Integer position; for example, a tag of 3 previews chats.get(3).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageLeftImage:
            case R.id.imageRight:
                try {
                    presenter.clearSelection(getChats());
                    if (v.getTag() instanceof MessageResponse) {
                        MessageResponse messageResponse = (MessageResponse) v.getTag();
                        if (messageResponse.getStatus() < 7) {
                            presenter.handlePreview(messageResponse);
                        }
                    } else {
                        try {
                            MessageResponse messageResponse = getChats().get((Integer) v.getTag());
                            if (messageResponse.getStatus() < 7) {
                                presenter.handlePreview(messageResponse);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A tap on the row background only clears the selection made by a long press.
            case R.id.relLeftRoot:
            case R.id.relRightRoot:
                presenter.clearSelection(getChats());
                break;
            case R.id.txtLeftText:
            case R.id.txtRightText:
                try {
                    presenter.clearSelection(getChats());
                    if (v.getTag() instanceof MessageResponse) {
                        MessageResponse messageResponse = (MessageResponse) v.getTag();
                        if (messageResponse.getStatus() < 7) {
                            presenter.handlePreview(messageResponse);
                        }
                    } else {
                        try {
                            MessageResponse messageResponse = getChats().get((Integer) v.getTag());
                            if (messageResponse.getStatus() < 7) {
                                presenter.handlePreview(messageResponse);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Restores the chat target from the arguments and registers it as the main activity's active
     * chat. Any parse failure is swallowed, leaving both responses null; later calls that reach
     * getGroupResponse() then throw inside their own try blocks.
     */
    @Override
    public void getArgumentsData() {
        try {
            String response = getArguments().getString("key_buddy");
            isGroup = getArguments().getBoolean("key_is_group");
            if (response != null) {
                if (isGroup) {
                    Gson gson = this.gson;
                    GroupResponse groupResponse = !(gson instanceof Gson) ? gson.fromJson(response, GroupResponse.class) : GsonInstrumentation.fromJson((Gson) gson, response, GroupResponse.class);
                    setGroupResponse(groupResponse);
                    getMainActivity().setActiveChat(getGroupResponse());
                } else {
                    Gson gson = this.gson;
                    BuddyResponse buddyResponse = !(gson instanceof Gson) ? gson.fromJson(response, BuddyResponse.class) : GsonInstrumentation.fromJson((Gson) gson, response, BuddyResponse.class);
                    setBuddyResponse(buddyResponse);
                    getMainActivity().setActiveChat(getBuddyResponse());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the chat active before rebuilding the top bar, which also refreshes presence through
     * the presenter.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            markChatStatus(true);
            setCustomTopBar(getCustomTopBar());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deleted messages are requested before the first page of history, so the presenter can take
     * deletions into account when that page arrives.
     */
    @Override
    public void initPresenters() {
        try {
            presenter = new ChatPOpsImpl(getMainActivity(), this, getMemberId(), getClientId(), nskey, getMainActivity().getChatConfigurations());
            presenter.getDeletedMessages();
            presenter.getMessages(getBuddyResponse() == null ? getGroupResponse() : getBuddyResponse());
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

    @Override
    public void showChat(ArrayList<MessageResponse> chatMessageList) {
        try {
            // An empty or null page shows the empty-chat view only when no messages are loaded
            // yet.
            if (chatMessageList != null && !chatMessageList.isEmpty() && getChats() != null) {
                hideEmptyChat();
                // Each item goes to index i, so the page keeps its own order and ends up above the
                // rows already shown. Example: with chats [C, D] and a page [A, B], A is inserted
                // at 0 giving [A, C, D], then B at 1 giving [A, B, C, D].
                for (int i = 0; i < chatMessageList.size(); i++) {
                    getChats().add(i, chatMessageList.get(i));
                    buddyChatAdapter.notifyItemInserted(i);
                }
            } else if (getChats() == null || getChats().isEmpty()) {
                showEmptyChat();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the message after the newest row. No adapter notification is made here; notifyAtLast
     * refreshes the last row and scrolls to it.
     */
    @Override
    public void showSingleMessage(MessageResponse chatMessage) {
        if (chatMessage != null) {
            try {
                hideEmptyChat();
                getChats().add(chatMessage);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used when either side is blocked: shows the overlay and disables sending, the attach icon
     * and typing, whereas disableSendMessageButton below disables only the send button.
     */
    @Override
    public void disableSendMessage() {
        try {
            if (disabledView != null) {
                disabledView.setVisibility(View.VISIBLE);
            }
            btnSendChat.setEnabled(false);
            picImage.setEnabled(false);
            edtChatBox.setEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyChatUpdate(int position) {
        try {
            buddyChatAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disableSendMessageButton() {
        try {
            btnSendChat.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses disableSendMessage: hides the overlay and enables all three controls again.
     */
    @Override
    public void enableSendMessageButton() {
        try {
            if (disabledView != null) {
                disabledView.setVisibility(View.GONE);
            }
            btnSendChat.setEnabled(true);
            picImage.setEnabled(true);
            edtChatBox.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearChatBox() {
        try {
            edtChatBox.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the newest row and scrolls to it, after a message has been appended with
     * showSingleMessage.
     */
    @Override
    public void notifyAtLast() {
        try {
            buddyChatAdapter.notifyItemChanged(getChats().size() - 1);
            scrollTo(getChats().size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrolls only to indexes inside the list; an index equal to or above the size is ignored.
     */
    @Override
    public void scrollTo(int index) {
        try {
            if (getChats() != null && getChats().size() > index)
                recyclerMessages.scrollToPosition(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first row with the same message id and, only when the update is for a message sent
     * by the current member, sets its status to 2 and refreshes that row. indexOf gives the
     * position because the found object is itself an element of the list.
     */
    @Override
    public void updateStatus(MessageResponse chatMessage) {
        try {
            if (chatMessage != null && getChats() != null && !getChats().isEmpty()) {
                Iterator<MessageResponse> messageResponseIterator = getChats().iterator();
                while (messageResponseIterator.hasNext()) {
                    MessageResponse messageResponse = messageResponseIterator.next();
                    if (chatMessage.getMessageId() == messageResponse.getMessageId() && chatMessage.getSenderId() == getMemberId()) {
                        messageResponse.setStatus(2);
                        int index = getChats().indexOf(messageResponse);
                        buddyChatAdapter.notifyItemChanged(index);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the first row with the same message id as 7, but only when the event's sender is not
     * the current member, so deletions of this member's own messages are not applied here. The
     * index is counted beside the iterator so the right row is refreshed.
     */
    @Override
    public void deleteMessage(MessageResponse chatMessage) {
        try {
            if (chatMessage != null && getChats() != null && !getChats().isEmpty()) {
                Iterator<MessageResponse> messageResponseIterator = getChats().iterator();
                int index = 0;
                while (messageResponseIterator.hasNext()) {
                    MessageResponse messageResponse = messageResponseIterator.next();
                    if (chatMessage.getMessageId() == messageResponse.getMessageId() && chatMessage.getSenderId() != getMemberId()) {
                        messageResponse.setStatus(7);
                        buddyChatAdapter.notifyItemChanged(index);
                        break;
                    }
                    index++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every entry of message type 444 from the given list in place; iterator.remove is
     * used because removing through the list while iterating it would throw
     * ConcurrentModificationException.
     */
    @Override
    public void clearHeaders(ArrayList<MessageResponse> chats) {
        try {
            if (chats != null && !chats.isEmpty()) {
                for (Iterator<MessageResponse> iterator = chats.iterator(); iterator.hasNext(); ) {
                    MessageResponse response = iterator.next();
                    if (response.getMessageType() == 444) {
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A full adapter refresh runs only when the flag is true; otherwise nothing is redrawn.
     */
    @Override
    public void notifyAdapter(boolean isNewMessageDestroyed) {
        if (isNewMessageDestroyed) {
            try {
                buddyChatAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tells the main activity whether this chat is on screen; onResume sets it to true and
     * onDestroyView to false.
     */
    @Override
    public void markChatStatus(boolean isChatActive) {
        try {
            getMainActivity().setChatActive(isChatActive);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the typing text in the top bar's subtitle and expands it; hideTyping collapses the
     * subtitle only while the top bar is visible.
     */
    @Override
    public void showTyping(String text) {
        try {
            getCustomTopBar().setSubTitle(text);
            expand(getCustomTopBar().getSubTitleView());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideTyping() {
        try {
            if (getCustomTopBar() != null && getCustomTopBar().getVisibility() == View.VISIBLE) {
                collapse(getCustomTopBar().getSubTitleView());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the camera through ImageChooserManager with request code 294. The path returned by
     * choose() is kept in mediaPath, so that if the fragment is recreated before the result
     * arrives, onActivityResult can rebuild the manager and reinitialize it with that path.
     */
    @Override
    public void showCameraDialog() {
        chooserType = 294;
        imageChooserManager = new ImageChooserManager(this, 294, true);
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
     * Same as showCameraDialog but with request code 291 for the gallery; the result reaches
     * onImageChosen.
     */
    @Override
    public void showGallery() {
        try {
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
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the gallery video picker with metadata and preview images turned on; the result is
     * routed to the VideoPicker in onActivityResult and then reaches onVideosChosen.
     */
    @Override
    public void showVideoGallery() {
        try {
            videoPicker = new VideoPicker(this);
            videoPicker.setVideoPickerCallback(this);
            videoPicker.shouldGenerateMetadata(true);
            videoPicker.shouldGeneratePreviewImages(true);
            videoPicker.pickVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a video with CameraVideoPicker, which also generates metadata and preview images;
     * the result goes through the same VideoPickerCallback as the gallery picker.
     */
    @Override
    public void showVideoFromCamera() {
        try {
            Bundle extras = new Bundle();
            extras.putInt(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            cameraPicker = new CameraVideoPicker(this);
            cameraPicker.shouldGenerateMetadata(true);
            cameraPicker.shouldGeneratePreviewImages(true);
            cameraPicker.setVideoPickerCallback(this);
            cameraPicker.pickVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the file for onReceived and opens ChatFileDialog with the recipient's name, the
     * display path and the type code passed in: 2 from onImageChosen, 3 from onVideoCompressed and
     * 4 from onFileChosen. Setting this fragment as target lets the dialog reach it.
     */
    @Override
    public void showCaptionDialog(File fileCompressed, int type, String path) {
        try {
            this.file = fileCompressed;
            fileDialog = new ChatFileDialog();
            Bundle bundle = new Bundle();
            bundle.putString("receiver_file_path", path);
            bundle.putString("receiver_name", getBuddyResponse() != null ? getBuddyResponse().getName() : getGroupResponse().getGroupName());
            bundle.putInt("key_video", type);
            // The file's own path is sent under "receiver_file_video" for every type, while
            // "receiver_file_path" gets the path given by the caller; for a video that is the
            // preview image, for images and documents it is the file itself.
            bundle.putString("receiver_file_video", fileCompressed.getAbsolutePath());
            fileDialog.setArguments(bundle);
            fileDialog.setTargetFragment(this, 0);
            replaceFragment(fileDialog);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void playVideo(String url) {
        replaceFragment(VideoViewFragment.newInstance(url));
    }

    @Override
    public void showPicture(ImageInfo imageInfo) {
        getMainActivity().showImageViewVideo(imageInfo);
    }

    /**
     * Hides the keyboard and slides the option sheet in from the bottom, but only if it is
     * currently gone, so repeated calls do not replay the animation.
     */
    @Override
    public void showPicker() {
        try {
            Utilities.hideKeyboardEditText(getMainActivity(), edtChatBox);
            if (viewGeneric.getVisibility() == View.GONE) {
                showPicker(viewGeneric, getMainActivity().animSlideInBottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Slides the option sheet out only if it is visible, then hides the keyboard in either case.
     */
    @Override
    public void hidePicker() {
        try {
            if (viewGeneric.getVisibility() == View.VISIBLE) {
                hidePicker(viewGeneric, getMainActivity().animSlideOutBottom);
            }
            Utilities.hideKeyboardEditText(getMainActivity(), edtChatBox);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the row's selection flag and redraws it; the popup's dismiss listener uses this to
     * remove the long-press highlight.
     */
    @Override
    public void notifyAdapterChange(MessageResponse chatMessage, final int position) {
        try {
            chatMessage.setSelected(false);
            buddyChatAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the document chooser; in onActivityResult, results with request code 500 are handed to
     * this manager, which then calls onFileChosen.
     */
    @Override
    public void showDocumentPicker() {
        fileChooserManager = new FileChooserManager(this);
        fileChooserManager.setFileChooserListener(this);
        try {
            fileChooserManager.choose();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the document in PdfPageFragment, with the document flag telling that screen the path
     * is a chat document.
     */
    @Override
    public void showDocument(String path) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("receiver_file_path", path);
            bundle.putBoolean(com.normevo.greyocc.dao.Constants.KEY_IS_DOCUMENT, true);
            PdfPageFragment pdfPageFragment = new PdfPageFragment();
            pdfPageFragment.setArguments(bundle);
            replaceFragment(pdfPageFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDate(String date) {
    }

    @Override
    public void hideDate() {
    }

    /**
     * Puts the header message into the typing label; a null message collapses the label.
     */
    @Override
    public void showHeader(MessageResponse chatMessage) {
        try {
            if (chatMessage != null) {
                txtTyping.setText(chatMessage.getMessage());
                txtTyping.setVisibility(View.VISIBLE);
                txtTyping.setVisibility(View.GONE);
            } else {
                collapse(txtTyping);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //pop up
    private PopupWindow popUpMessageOptions;

    /**
     * Builds the options popup for the long-pressed row. Cancel closes it, Copy decrypts the
     * message text to the clipboard, and Delete removes the message for everyone or only for this
     * member depending on who sent it. The row is taken from chats at the given position when the
     * popup opens, and again inside each button handler.
     */
    @Override
    public void showMessagePopUp(View anchorView, final int position) {
        if (getChats() != null) {
            positionSelected = position;
            final MessageResponse chatMessage = getChats().get(position);
            if (chatMessage != null) {

                LayoutInflater popUpInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = popUpInflater.inflate(R.layout.pop_up_chat_messages, null);
                RelativeLayout linTopPopUpH1 = (RelativeLayout) view.findViewById(R.id.linTopPopUpH1);
                themeManager.applyPrimaryColor(linTopPopUpH1);
                ImageView btnCancel = (ImageView) view.findViewById(R.id.btnCancel);
                ImageView btnCopy = (ImageView) view.findViewById(R.id.btnCopy);
                ImageView btnDelete = (ImageView) view.findViewById(R.id.btnDelete);

                BaseApplication.themeManager.applyIconsColorFilter(btnCancel, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                BaseApplication.themeManager.applyIconsColorFilter(btnCopy, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                BaseApplication.themeManager.applyIconsColorFilter(btnDelete, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                // only text messages can be copied
                if (chatMessage.getMessageType() != 1) {
                    btnCopy.setVisibility(View.INVISIBLE);
                }
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popUpMessageOptions != null && popUpMessageOptions.isShowing()) {
                            popUpMessageOptions.dismiss();
                        }
                    }
                });
                btnCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popUpMessageOptions != null && popUpMessageOptions.isShowing()) {
                            popUpMessageOptions.dismiss();
                            // The stored message is encrypted, so it is decrypted with nskey
                            // before copying; the toast appears only when setClipboard reports
                            // success.
                            String keepText = EncryptionDecription._decrypt(getChats().get(position).getMessage(), getNskey());
                            if (Utilities.setClipboard(getMainActivity(), keepText)) {
                                showToast(getString(R.string.txt_copy_to_clip_board));
                            }
                        }
                    }
                });
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (popUpMessageOptions != null && popUpMessageOptions.isShowing()) {
                                popUpMessageOptions.dismiss();


                                ArrayList<MessageResponse> messageResponses = new ArrayList<MessageResponse>();
                                messageResponses.add(getChats().get(position));
                                // Own messages are deleted for everyone with status 7 and others'
                                // messages for this member only with status 3; the row's status is
                                // set at once, without waiting for the presenter, and the row is
                                // redrawn.
                                if (chatMessage.getSenderId() == getMemberId()) {
                                    //self message
                                    presenter.deleteMessagesForEveryOne(messageResponses, 7);

                                    getChats().get(position).setStatus(7);
                                } else {
                                    //buddy message
                                    presenter.deleteForMe(messageResponses, 3);

                                    getChats().get(position).setStatus(3);
                                }
                                buddyChatAdapter.notifyItemChanged(position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Full width and only as tall as its content, shown at the window's top-left
                // corner. It is neither focusable nor closed by outside touches, so it stays until
                // a button, a scroll or dismissPopUp closes it.
                int popUpWidth = LinearLayout.LayoutParams.MATCH_PARENT;
                int popUpHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
                popUpMessageOptions = new PopupWindow(view, popUpWidth, popUpHeight);
                popUpMessageOptions.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                popUpMessageOptions.setOutsideTouchable(false);
                popUpMessageOptions.setFocusable(false);
                popUpMessageOptions.update();
                popUpMessageOptions.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, 0, 0);
                // On dismiss the selection highlight is cleared on the remembered row; the size
                // check skips this if the list has shrunk below that index.
                popUpMessageOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        try {
                            if (getChats() != null && !getChats().isEmpty() && getChats().size() > positionSelected) {
                                notifyAdapterChange(getChats().get(positionSelected), positionSelected);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        }
    }

    @Override
    public void dismissPopUp() {
        try {
            if (popUpMessageOptions != null && popUpMessageOptions.isShowing()) {
                popUpMessageOptions.dismiss();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This method and the three after it open the details of a concierge reservation through the
     * main activity; only the tee time call passes an extra false flag.
     */
    @Override
    public void navigateToEventDetails(ConciergeReservation conciergeReservation) {
        try {
            getMainActivity().handleEventNavigation(conciergeReservation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToDiningDetails(ConciergeReservation conciergeReservation) {
        try {
            getMainActivity().handleDiningNavigation(conciergeReservation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToActivitiesDetails(ConciergeReservation conciergeReservation) {
        try {
            getMainActivity().handleActivitiesNavigationExtended(conciergeReservation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToTeeTimeDetails(ConciergeReservation conciergeReservation) {
        try {
            getMainActivity().handleTeeTimeNavigation(conciergeReservation, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Presence is shown as the background of the top bar's avatar: a green circle here and a grey
     * one in showOffline.
     */
    @Override
    public void showOnline() {
        try {
            getCustomTopBar().getRightIcon().setBackground(Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_circle_green));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOffline() {
        try {
            getCustomTopBar().getRightIcon().setBackground(Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_circle_grey));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the message list and the typing label and shows the empty-chat text; the overload
     * below also replaces that text first.
     */
    @Override
    public void showEmptyChat() {
        try {
            recyclerMessages.setVisibility(View.GONE);
            txtNothingToType.setVisibility(View.VISIBLE);
            txtTyping.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEmptyChat(String message) {
        try {
            txtNothingToType.setText(message);
            recyclerMessages.setVisibility(View.GONE);
            txtNothingToType.setVisibility(View.VISIBLE);
            txtTyping.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Restores the list only when it is hidden, but calls presenter.configureChat on every call,
     * so it runs for each single message and each page shown.
     */
    @Override
    public void hideEmptyChat() {
        try {
            if (recyclerMessages.getVisibility() == View.GONE) {
                recyclerMessages.setVisibility(View.VISIBLE);
                txtNothingToType.setVisibility(View.GONE);
            }
            presenter.configureChat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A compressed video goes to the caption dialog as type 3, with its preview image as the
     * display path.
     */
    @Override
    public void onVideoCompressed(File fileCompressed, ChosenVideo chosenVideo) {
        try {
            showCaptionDialog(fileCompressed, 3, (chosenVideo.getPreviewImage()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the server's fields into the temporary row at index id, the index given to
     * sendTempMessage; no adapter notification is made here.
     */
    @Override
    public void updateTempMessage(int id, MessageResponse chatMessage) {
        try {
            if (chatMessage != null && getChats() != null && !getChats().isEmpty()) {
                MessageResponse response = getChats().get(id);
                Mapper.copyMessage(response, chatMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<MessageResponse> getChats() {
        return chats;
    }

    public void setChats(ArrayList<MessageResponse> chats) {
        this.chats = chats;
    }


    /**
     * Selects a row and opens its options popup. Text and background views carry an Integer
     * position as tag; image views carry the MessageResponse, so its position is found by scanning
     * for the same message id. If no row matches, id stays 0 and the popup opens for row 0.
     * Returning false leaves the long press unconsumed, so the view's click handling may still
     * run.
     */
    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.relLeftRoot:
            case R.id.relRightRoot:
            case R.id.txtLeftText:
            case R.id.txtRightText:
                try {
                    MessageResponse messageResponse = getChats().get((Integer) view.getTag());
                    if (messageResponse != null) {
                        presenter.clearSelection(getChats());
                        // The selection flag is set before the row is redrawn, so the adapter can
                        // draw the highlight.
                        getChats().get((Integer) view.getTag()).setSelected(true);
                        buddyChatAdapter.notifyItemChanged((Integer) view.getTag());
                        showMessagePopUp(view, (Integer) view.getTag());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imageLeftImage:
            case R.id.imageRight:
                try {
                    MessageResponse chatMessage = (MessageResponse) view.getTag();
                    presenter.clearSelection(getChats());
                    int id = 0;
                    for (int i = 0; i < getChats().size(); i++) {
                        MessageResponse listedMessage = getChats().get(i);
                        if (listedMessage.getMessageId() == chatMessage.getMessageId()) {
                            id = i;
                            break;
                        }
                    }
                    chatMessage.setSelected(true);
                    buddyChatAdapter.notifyItemChanged(id);
                    showMessagePopUp(view, id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;

        }
        return false;
    }


    public ChatPOpsImpl getPresenter() {
        return presenter;
    }

    public void setPresenter(ChatPOpsImpl presenter) {
        this.presenter = presenter;
    }

    public BuddyResponse getBuddyResponse() {
        return buddyResponse;
    }

    public void setBuddyResponse(BuddyResponse buddyResponse) {
        this.buddyResponse = buddyResponse;
    }

    public GroupResponse getGroupResponse() {
        return groupResponse;
    }

    public void setGroupResponse(GroupResponse groupResponse) {
        this.groupResponse = groupResponse;
    }

    /**
     * Keeps the original and thumbnail paths, then moves to the UI thread with runOnUiThread,
     * where the presenter turns the chosen image into a file that opens the caption dialog as type
     * 2.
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
                if (image != null) {
                    File file = presenter.getFile(image);
                    showCaptionDialog(file, 2, file.getAbsolutePath());
                }

            }
        });

    }

    /**
     * Result from the older chooser API; on the UI thread the presenter works out the video path.
     */
    @Override
    public void onVideoChosen(final com.kbeanie.imagechooser.api.ChosenVideo chosenVideo) {
        if (chosenVideo != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (chosenVideo != null) {
                        presenter.getVideoPath(chosenVideo);
                    }
                }
            });
        }
    }

    /**
     * On the UI thread the presenter turns the chosen document into a file, which opens the
     * caption dialog as type 4.
     */
    @Override
    public void onFileChosen(final ChosenFile chosenFile) {
        try {


            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (chosenFile != null) {
                        File file = presenter.getFile(chosenFile);
                        showCaptionDialog(file, 4, file.getAbsolutePath());
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onVideosChosen(ChosenVideos videos) {

    }

    @Override
    public void onImagesChosen(ChosenImages images) {

    }


    /**
     * Only RESULT_OK results are handled, so a cancelled pick does nothing. Each request code goes
     * to the object that started it; when that object was lost because the fragment was recreated,
     * it is rebuilt first from the restored paths.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        Log.d(getClass().getName(), "" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5333) {
                // The picker is rebuilt if the fragment was recreated, so submit still reaches a
                // callback registered on this instance.
                if (videoPicker == null) {
                    videoPicker = new VideoPicker(this);
                    videoPicker.setVideoPickerCallback(this);
                }
                videoPicker.submit(data);
            } else if (requestCode == 6444) {
                if (cameraPicker == null) {
                    // The camera picker is rebuilt with the restored pickerPath, so it can find
                    // the recording it started.
                    cameraPicker = new CameraVideoPicker(this, pickerPath);
                    cameraPicker.setVideoPickerCallback(this);
                }
                cameraPicker.submit(data);

            } else if ((requestCode == 294 || requestCode == 291) && imageChooserManager != null) {
                imageChooserManager.submit(requestCode, data);
            } else if ((requestCode == 291 || requestCode == 294) && imageChooserManager == null) {
                imageChooserManager = new ImageChooserManager(this, requestCode, true);
                imageChooserManager.setImageChooserListener(this);
                imageChooserManager.reinitialize(mediaPath);
                imageChooserManager.submit(requestCode, data);
            } else if (requestCode == 500) {
                fileChooserManager.submit(requestCode, data);
            }
        }
    }


    /**
     * Dispatches on temporaryIndex: 1, 4 and 5 send the pending file with message type 2, 3 and 4,
     * each with the caption passed as response; 3 plays the pending video; 6 opens the pending
     * document; 9 passes a header string to showDate, or calls hideDate when it is null.
     */
    @Override
    public void onReceived(Object response, int temporaryIndex) {
        switch (temporaryIndex) {

            case 1:
                try {
                    caption = (String) response;
                    if (file != null) {
                        // The message starts with status 1, the current time and this member as
                        // sender, so it can be shown as a temporary row before the upload ends.
                        final MessageResponse messageResponse = new MessageResponse(getBuddyResponse() != null ? false : true);
                        messageResponse.setRecipientId(getBuddyResponse() == null ? getGroupResponse().getGroupId() : getBuddyResponse().getMemberId());
                        messageResponse.setMessageType(2);
                        messageResponse.setSentDate(new Date());
                        messageResponse.setSenderId(getMemberId());
                        messageResponse.setStatus(1);

                        //encryption
                        if (caption != null) {
                            if (getConfiguration() != null) {
                                if (getConfiguration().getNskey() != null) {
                                    try {
                                        caption = EncryptionDecription._encrypt(caption, getConfiguration().getNskey());
                                        Gson gson = this.gson;
                                        // The body is the JSON of an ImageResponse holding the
                                        // file name and the already encrypted caption, since
                                        // getCaption() returns the field just overwritten.
                                        ImageResponse image = new ImageResponse(file.getName(), getCaption());
                                        messageResponse.setMessage(!(gson instanceof Gson) ? gson.toJson(image) : GsonInstrumentation.toJson((Gson) gson, image));
                                        // The temp message is placed at index chats.size(), and
                                        // the upload below gets that same index. When the upload
                                        // finishes, its callback refreshes that row and then, if it
                                        // went up, sends the real message. If anything is added to chats between
                                        // these two calls, the indexes no longer match.
                                        presenter.sendTempMessage(chats.size(), messageResponse);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }

                        // The file is uploaded under CHAT_FILE_ROOT_DATA plus its name, to the
                        // bucket named in the chat configuration, with the current chats.size() as
                        // its row index. When the upload reports back, that row is redrawn, and
                        // the message is sent only if the response is non-null.
                        FileUploadAwsS3 fileUploadAwsS3 = new FileUploadAwsS3(com.normevo.greyocc.model.chat.Constants.CHAT_FILE_ROOT_DATA + file.getName(), transferUtility, file, chats.size(), new OnReceivedCallBack() {
                            @Override
                            public void onReceived(Object response, int temporaryIndex) {
                                try {
                                    buddyChatAdapter.notifyItemChanged(temporaryIndex);
                                    if (response != null) {
                                        presenter.sendMessage(messageResponse);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, getMainActivity().getChatConfigurations().getBucketName());


                        if (!(fileUploadAwsS3 instanceof AsyncTask)) {
                            fileUploadAwsS3.execute();
                        } else {
                            AsyncTaskInstrumentation.execute((AsyncTask) fileUploadAwsS3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            // Plays the pending file as a video preview in VideoViewFragment.
            case 3:
                try {
                    replaceFragment(VideoViewFragment.newInstance(file.getAbsolutePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same steps as case 1, but the message is given type 3.
            case 4:

                try {
                    caption = (String) response;
                    if (file != null) {
                        final MessageResponse messageResponse = new MessageResponse(getBuddyResponse() != null ? false : true);
                        messageResponse.setRecipientId(getBuddyResponse() == null ? getGroupResponse().getGroupId() : getBuddyResponse().getMemberId());
                        messageResponse.setMessageType(3);
                        messageResponse.setSentDate(new Date());
                        messageResponse.setSenderId(getMemberId());
                        messageResponse.setStatus(1);

                        //encryption
                        if (caption != null) {
                            if (getConfiguration() != null) {
                                if (getConfiguration().getNskey() != null) {
                                    try {
                                        caption = EncryptionDecription._encrypt(caption, getConfiguration().getNskey());
                                        Gson gson = this.gson;
                                        ImageResponse image = new ImageResponse(file.getName(), getCaption());
                                        messageResponse.setMessage(!(gson instanceof Gson) ? gson.toJson(image) : GsonInstrumentation.toJson((Gson) gson, image));
                                        presenter.sendTempMessage(chats.size(), messageResponse);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }

                        FileUploadAwsS3 fileUploadAwsS3 = new FileUploadAwsS3(com.normevo.greyocc.model.chat.Constants.CHAT_FILE_ROOT_DATA + file.getName(), transferUtility, file, chats.size(), new OnReceivedCallBack() {
                            @Override
                            public void onReceived(Object response, int temporaryIndex) {
                                buddyChatAdapter.notifyItemChanged(temporaryIndex);
                                if (response != null) {
                                    presenter.sendMessage(messageResponse);
                                }
                            }
                        }, getMainActivity().getChatConfigurations().getBucketName());


                        if (!(fileUploadAwsS3 instanceof AsyncTask)) {
                            fileUploadAwsS3.execute();
                        } else {
                            AsyncTaskInstrumentation.execute((AsyncTask) fileUploadAwsS3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            // Same steps as case 1, but the message is given type 4.
            case 5:
                try {
                    caption = (String) response;
                    if (file != null) {
                        final MessageResponse messageResponse = new MessageResponse(getBuddyResponse() != null ? false : true);
                        messageResponse.setRecipientId(getBuddyResponse() == null ? getGroupResponse().getGroupId() : getBuddyResponse().getMemberId());
                        messageResponse.setMessageType(4);
                        messageResponse.setSentDate(new Date());
                        messageResponse.setSenderId(getMemberId());
                        messageResponse.setStatus(1);

                        //encryption

                        if (caption != null) {
                            if (getConfiguration() != null) {
                                if (getConfiguration().getNskey() != null) {
                                    try {
                                        caption = EncryptionDecription._encrypt(caption, getConfiguration().getNskey());
                                        Gson gson = this.gson;
                                        ImageResponse image = new ImageResponse(file.getName(), getCaption());
                                        messageResponse.setMessage(!(gson instanceof Gson) ? gson.toJson(image) : GsonInstrumentation.toJson((Gson) gson, image));
                                        presenter.sendTempMessage(chats.size(), messageResponse);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                        FileUploadAwsS3 fileUploadAwsS3 = new FileUploadAwsS3(com.normevo.greyocc.model.chat.Constants.CHAT_FILE_ROOT_DATA + file.getName(), transferUtility, file, chats.size(), new OnReceivedCallBack() {
                            @Override
                            public void onReceived(Object response, int temporaryIndex) {
                                buddyChatAdapter.notifyItemChanged(temporaryIndex);
                                if (response != null) {
                                    presenter.sendMessage(messageResponse);
                                }
                            }
                        }, getMainActivity().getChatConfigurations().getBucketName());


                        if (!(fileUploadAwsS3 instanceof AsyncTask)) {
                            fileUploadAwsS3.execute();
                        } else {
                            AsyncTaskInstrumentation.execute((AsyncTask) fileUploadAwsS3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            // Opens the pending file as a document preview.
            case 6:
                try {
                    showDocument(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 9:
                try {
                    String header = (String) response;
                    if (header != null) {
                        showDate(header);
                    } else {
                        hideDate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Only the first video in the list is used; the presenter works out its path on the UI thread.
     */
    @Override
    public void onVideosChosen(List<ChosenVideo> chosenVideos) {
        try {
            if (chosenVideos != null) {
                if (!chosenVideos.isEmpty()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (chosenVideos.get(0) != null) {
                                presenter.getVideoPath(chosenVideos.get(0));
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored group with the new one and lets the presenter apply the change; a null
     * response or one of another type is ignored.
     */
    public void onGroupResponseReceived(Object response) {
        if (response != null) {
            if (response instanceof GroupResponse) {
                setGroupResponse((GroupResponse) response);
                presenter.handleGroupUpdate(getGroupResponse());
            }
        }
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public SettingsConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(SettingsConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Key used by the copy action to decrypt messages; it is set once in onCreate from the
     * settings.
     */
    public String getNskey() {
        return nskey;
    }

    public void setNskey(String nskey) {
        this.nskey = nskey;
    }
}
