/*
 * Shows a title and two buttons whose labels come from the arguments bundle, and reports which
 * button was tapped through an OnClickListener. onCreate reads the strings, onCreateView inflates
 * the layout without a window frame, and onViewCreated looks up the views, fills them, wires the
 * clicks and tints the title. The bottom (gallery) button reports onOkayPressed and the top
 * (camera) button reports onCancelledPressed. setCallBack must be called before the user taps, or
 * taps are ignored and the dialog stays open.
 */
package com.normevo.greyocc.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.ButterKnife;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.dialogs.abstracts.BaseDialog;

/**
 * The Class PickerDialog.
 */
public class PickerDialog extends BaseDialog implements View.OnClickListener {
    /**
     * The Constant KEY_TITLE.
     */
    public static final String KEY_TITLE = "title";
    /**
     * The Constant KEY_BTN_TOP.
     */
    public static final String KEY_BTN_TOP = "top_btn_text";
    /**
     * The Constant KEY_BTN_BOTTOM.
     */
    public static final String KEY_BTN_BOTTOM = "bottom_btn_text";
    /**
     * The Constant KEY_INFO.
     */
    public static final String KEY_INFO = "info";
    /**
     * The txt title.
     */
    AnyTextView txtTitle;

    /**
     * The btn camera.
     */
    Button btnCamera;

    /**
     * The btn gallery.
     */
    Button btnGallery;
    /**
     * The m view.
     */
    View mView;
    /**
     * The info.
     */
    String info;
    /**
     * The title.
     */
    String title;
    /**
     * The top text.
     */
    String topText;
    /**
     * The bottom text.
     */
    String bottomText;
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
        // The no-title feature has to be requested before the window gets content, which is why it
        // runs before the layout is inflated and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent decor view lets the inflated layout draw its own background instead of the
        // default dialog frame.
        getDialog().getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        mView = inflater.inflate(R.layout.dialog_picker, container, false);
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
        // The arguments bundle must be set before the fragment is created, and it must hold a
        // KEY_TITLE entry, because onViewCreated calls equalsIgnoreCase on the value.
        title = getArguments().getString(KEY_TITLE);
        topText = getArguments().getString(KEY_BTN_TOP);
        bottomText = getArguments().getString(KEY_BTN_BOTTOM);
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
        // The views are looked up in mView, the root returned by onCreateView, which the framework
        // has created by this point.
        txtTitle = (AnyTextView) mView.findViewById(R.id.txtTitle);
        btnCamera = (Button) mView.findViewById(R.id.btnCamera);
        btnGallery = (Button) mView.findViewById(R.id.btnGallery);
        btnCamera.setOnClickListener(this);
        btnGallery.setOnClickListener(this);
        // An empty title removes the title view from the layout (GONE) rather than leaving a blank
        // line; any other value is shown through setTitle.
        if (title.equalsIgnoreCase(""))
            txtTitle.setVisibility(View.GONE);
        else
            setTitle(title);
        // The bottom-button text labels the gallery button and the top-button text labels the
        // camera button.
        btnGallery.setText(bottomText);
        btnCamera.setText(topText);
        applyTheme();
    }


    /**
     * Sets the call back.
     */
    public void setCallBack(OnClickListener callback) {
        this.callback = callback;
    }

    /**
     * Apply theme.
     */
    private void applyTheme() {
        // The title colour comes from the accent colour of the palette held in the static
        // BaseApplication state, so that state must be set up before this dialog is shown.
        BaseApplication.themeManager.applyCustomFontColor(txtTitle, BaseApplication.theme.getPalette().getAccentColor().getColorCode());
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


    /**
     * Sets the configuration.
     *
     * @param title            the title
     * @param details          the details
     * @param btnOkayText      the btn okay text
     * @param btnCancelText    the btn cancel text
     */
    public void setConfiguration(String title, String details,
                                 String btnOkayText, String btnCancelText) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGallery:
                // The dialog is dismissed before the callback runs, so the receiver acts after it
                // has closed. With no callback set, the tap does nothing and the dialog stays
                // open.
                if (callback != null) {
                    dismiss();
                    callback.onOkayPressed();
                }
                break;
            case R.id.btnCamera:
                if (callback != null) {
                    dismiss();
                    // The camera button maps to the cancel path of the shared OnClickListener
                    // interface.
                    callback.onCancelledPressed();
                }
                break;
            default:
                break;
        }
    }


}
