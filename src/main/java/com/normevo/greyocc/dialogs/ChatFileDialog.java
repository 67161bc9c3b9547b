/*
 * Shows a preview screen for a chat attachment before it is sent and reports the user's choices to
 * the fragment that opened it. onCreate reads the file path, receiver name and a chooser type from
 * the arguments, and takes the target fragment as the OnReceivedCallBack. onViewCreated loads the
 * image preview and switches between the image, video and document views according to that type.
 * setEventListeners maps each button and preview tap to a numeric code passed through
 * callback.onReceived. ButterKnife binds the views in onCreateView, and onDestroyView releases
 * them.
 */
package com.normevo.greyocc.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.squareup.picasso.Picasso;

public class ChatFileDialog extends BaseFragment {
    @BindView(R.id.imgPreview)
    ImageView imgPreview;
    @BindView(R.id.edtCaption)
    AnyEditTextView edtCaption;
    @BindView(R.id.btnUpload)
    AnyButtonView btnUpload;
    @BindView(R.id.btnCancel)
    AnyButtonView btnCancel;
    @BindView(R.id.txtReceiverName)
    AnyTextView txtReceiverName;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.imgVideoPreview)
    ImageView imgVideoPreview;
    @BindView(R.id.txtDocument)
    AnyTextView txtDocument;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it stays null
     * until a view has been created.
     */
    Unbinder unbinder;
    View view;
    /**
     * The target fragment, cast in onCreate; it is null when no target fragment was set, and then
     * the cancel, preview and document taps send nothing.
     */
    private OnReceivedCallBack callback;
    private String filePath;
    private String caption;
    private String videoFile;

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_chat_file, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the target fragment does not implement
        // OnReceivedCallBack; a missing target leaves callback null.
        callback = (OnReceivedCallBack) getTargetFragment();
        if (getArguments() != null) {
            setFilePath(getArguments().getString("receiver_file_path"));
            // The receiver_name argument becomes the caption, which setEventListeners shows in
            // txtReceiverName rather than in the caption field.
            setCaption(getArguments().getString("receiver_name"));
            setVideoFile(getArguments().getString("receiver_file_video"));
            // getInt returns 0 when key_video is absent, and none of the type branches here or in
            // the upload switch acts on 0.
            setChooserType(getArguments().getInt("key_video"));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (filePath != null) {
                StringBuilder builder = new StringBuilder();
                builder.append("file://").append(filePath);

                Picasso.with(getActivity())
                        .load(builder.toString())
                        .placeholder(R.drawable.ic_chat_place_holder)
                        .into(imgPreview);
            }
            // Type 3 adds the video overlay on top of the image preview. Type 4 hides both
            // previews and shows the document label instead. Any other type keeps the layout's
            // default visibility.
            if (chooserType == 3) {
                imgVideoPreview.setVisibility(View.VISIBLE);
            } else if (chooserType == 4) {
                imgPreview.setVisibility(View.GONE);
                imgVideoPreview.setVisibility(View.GONE);
                txtDocument.setVisibility(View.VISIBLE);
            }
            // Caps the caption length at the configured message length once chat configurations
            // are loaded; otherwise no length filter is added here.
            if (getMainActivity().getChatConfigurations() != null) {
                edtCaption.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMainActivity().getChatConfigurations().getMessageLength())});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void setEventListeners() {
        BaseApplication.themeManager.applyTopBarStyle(txtReceiverName);
        BaseApplication.themeManager.setBackgroundColor(txtReceiverName, BaseApplication.theme.getPrimaryColor());
        txtReceiverName.setText(caption);
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Maps the chooser type to the code sent with the caption text: 2 sends 1, 3
                    // sends 4 and 4 sends 5. Any other type sends nothing but still closes the
                    // screen.
                    switch (chooserType) {
                        case 2:
                            callback.onReceived(edtCaption.getText().toString(), 1);
                            break;
                        case 3:
                            callback.onReceived(edtCaption.getText().toString(), 4);
                            break;
                        case 4:
                            callback.onReceived(edtCaption.getText().toString(), 5);
                            break;
                    }
                    // The loader is shown and the screen is closed right after the caption is
                    // handed over.
                    showLoader();
                    onBackPressed();
                } else {
                    edtCaption.setError("Please enter caption");
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Code 2 with a null caption signals cancellation. Without a callback nothing
                    // happens and the screen stays open.
                    callback.onReceived(null, 2);
                    onBackPressed();
                }
            }
        });

        imgPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both previews send code 3 through playVideo, whatever the chooser type.
                playVideo();
            }
        });

        imgVideoPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });

        txtDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Code 6 with no caption reports a tap on the document label; the screen stays
                    // open.
                    callback.onReceived(null, 6);
                }
            }
        });
    }

    /**
     * Sends code 3 with no caption; any exception thrown by the callback is printed and swallowed.
     */
    private void playVideo() {
        try {
            if (callback != null) {
                callback.onReceived(null, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, so this call depends on a view having been
        // created.
        unbinder.unbind();
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String imgFilePath) {
        this.filePath = imgFilePath;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    public int getChooserType() {
        return chooserType;
    }

    public void setChooserType(int chooserType) {
        this.chooserType = chooserType;
    }

    /**
     * Set from the key_video argument; it chooses both the preview layout and the upload code, and
     * only 2, 3 and 4 are acted on.
     */
    private int chooserType;
}
