/*
 * Shows an optional title above a picture loaded from a URL, both passed in the arguments bundle.
 * onCreate reads the title and URL, onCreateView inflates a frameless layout, and onViewCreated
 * finds the views, sets or hides the title, and hands the URL and image view to
 * Utilities.displayImage for loading.
 */
package com.normevo.greyocc.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.dialogs.abstracts.BaseDialog;
import com.normevo.greyocc.utils.Utilities;

/**
 * The Class ProfilePictureViewDialog.
 */
public class ProfilePictureViewDialog extends BaseDialog {
    /**
     * The Constant KEY_TITLE.
     */
    public static final String KEY_TITLE = "title";

    /**
     * The Constant KEY_PIC_URL.
     */
    public static final String KEY_PIC_URL = "key_pic_url";

    /**
     * The txt title.
     */
    AnyTextView txtTitle;
    /**
     * The profile picture.
     */
    ImageView profilePicture;
    /**
     * The progress_wheel.
     */
    ProgressBar progress_wheel;

    /**
     * The m view.
     */
    View mView;

    /**
     * The title.
     */
    String title;
    /**
     * The image url.
     */
    String imageUrl;
    /**
     * The callback.
     */
    private OnClickListener callback;

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
     * , android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setCancelable(true);
        // Requesting no title before the layout is attached keeps the window from reserving a
        // system title bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent decor background means only the inflated layout's own shapes are drawn.
        getDialog().getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        mView = inflater.inflate(R.layout.dialog_pf_pic_view, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // KEY_TITLE must be present, since onViewCreated calls a method on the title string.
        // KEY_PIC_URL is passed to the image loader unchanged.
        title = getArguments().getString(KEY_TITLE);
        imageUrl = getArguments().getString(KEY_PIC_URL);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.Fragment#onViewCreated(android.view.View,
     * android.os.Bundle)
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtTitle = (AnyTextView) mView.findViewById(R.id.txtTitle);
        profilePicture = (ImageView) mView.findViewById(R.id.profilePicture);
        progress_wheel = (ProgressBar) mView.findViewById(R.id.progress_wheel);
        // An empty title removes the title view entirely (GONE) instead of showing an empty text
        // line.
        if (title.equalsIgnoreCase(""))
            txtTitle.setVisibility(View.GONE);
        else
            setTitle(title);
        // Loading and display of the picture are left to Utilities.displayImage, which receives
        // the fragment's context, the URL from the arguments and the target ImageView.
        Utilities.displayImage(getContext(),imageUrl,profilePicture);


    }


    /**
     * Sets the call back.
     */
    public void setCallBack(OnClickListener callback) {
        // The listener is kept in the callback field.
        this.callback = callback;
    }


    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.DialogFragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sets the title.
     *
     * @param title the new title
     */
    public void setTitle(String title) {
        txtTitle.setText(title);
    }


}
