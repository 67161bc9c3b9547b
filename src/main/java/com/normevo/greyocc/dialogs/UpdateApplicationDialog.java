/*
 * Shows a non-cancelable prompt to update the app, driven by an AppReleaseConfiguration parsed
 * from the JSON string under KEY_INFO. onCreate reads the arguments and parses the configuration,
 * and onViewCreated finds the views, applies fixed colours when the theme manager exists, and sets
 * the title. When a configuration is present it also shows the update message, an "Update Now"
 * button and, only for optional updates, an underlined "Maybe later" button. Taps go to an
 * OnClickListener callback. "Update Now" closes the dialog only for optional updates, so a
 * mandatory update stays on screen. The dialog also acts as an OnItemClickCallback: a String
 * passed to it replaces the message text.
 */
package com.normevo.greyocc.dialogs;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.dialogs.abstracts.BaseDialog;
import com.normevo.greyocc.model.AppReleaseConfiguration;

/**
 * The Class UpdateApplicationDialog.
 */
@Instrumented
public class UpdateApplicationDialog extends BaseDialog implements
        View.OnClickListener, OnItemClickCallback {

    /**
     * The Constant KEY_TITLE.
     */
    public static final String KEY_TITLE = "title";

    /**
     * The Constant KEY_INFO.
     */
    public static final String KEY_INFO = "info";

    /**
     * The Constant KEY_BTN_OKAY_TEXT.
     */
    public static final String KEY_BTN_OKAY_TEXT = "okay_info";

    /**
     * The Constant KEY_BTN_CANCEL_TEXT.
     */

    public static final String KEY_BTN_CANCEL_TEXT = "cancel_info";

    /**
     * The Constant KEY__SHARE_CONTENT.
     */
    public static final String KEY__SHARE_CONTENT = "Share";

    /**
     * The Constant KEY_BTN_CROSS_BTN.
     */
    public static final String KEY_BTN_CROSS_BTN = "cross_btn";
    /**
     * Parsed release settings. They stay null when KEY_INFO is absent or parsing throws, and they
     * decide which buttons appear and whether "Update Now" closes the dialog.
     */
    private AppReleaseConfiguration appReleaseConfiguration;
    /**
     * The txt title.
     */
    AnyTextView txtTitle;


    /**
     * The btn may be later.
     */
    Button btnMayBeLater;

    /**
     * The btn update now.
     */
    Button btnUpdateNow;

    /**
     * The txt info.
     */
    AnyTextView txtInfo;


    /**
     * The m view.
     */
    View mView;

    /**
     * The title.
     */
    String title;

    /**
     * The info.
     */
    String info;

    /**
     * The okay text.
     */
    String okayText;

    /**
     * The cancel text.
     */
    String cancelText;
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
        // Not cancelable: back presses and outside touches do not close the dialog, so only the
        // buttons can close it.
        setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        mView = inflater.inflate(R.layout.dialog_update_dialog, container,
                false);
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


        // Any exception while reading or parsing is printed and swallowed. Fields assigned before
        // the failure keep their values, and later ones stay null; for example, malformed info
        // JSON leaves appReleaseConfiguration null.
        try {
            title = getArguments().getString(KEY_TITLE);
            info = getArguments().getString(KEY_INFO);
            cancelText = getArguments().getString(KEY_BTN_CANCEL_TEXT);
            okayText = getArguments().getString(KEY_BTN_OKAY_TEXT);
            // Parsing is skipped when no info string was passed, so the configuration stays null.
            if(info!=null){
                Gson gson=new Gson();
                setAppReleaseConfiguration(GsonInstrumentation.fromJson(gson,info, AppReleaseConfiguration.class));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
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
        btnMayBeLater = (Button) mView.findViewById(R.id.btnMayBeLater);
        btnUpdateNow = (Button) mView.findViewById(R.id.btnUpdateNow);
        txtInfo = (AnyTextView) mView.findViewById(R.id.txtInfo);


        // themeManager is static and may be null; in that case the views keep the styling from the
        // layout.
        if (BaseApplication.themeManager != null) {
            BaseApplication.themeManager.applyH1TextStyle(txtTitle);
            BaseApplication.themeManager.applyBoldStyle(txtTitle);
            // These calls use fixed colour strings rather than colours from the theme palette.
            BaseApplication.themeManager.applyCustomFontColor(btnMayBeLater, "#1e3049");
            BaseApplication.themeManager.applyH2TextStyle(txtInfo);
            BaseApplication.themeManager.applyCustomFontColor(txtTitle, "#1e3049");
            BaseApplication.themeManager.applyCustomFontColor(txtInfo, "#000000");
            BaseApplication.themeManager.setShapeBackgroundColor(btnUpdateNow.getBackground(), "#1e3049");
            BaseApplication.themeManager.applyCustomFontColor(btnUpdateNow, "#ffffff");
        }
        btnUpdateNow.setOnClickListener(this);
        btnMayBeLater.setOnClickListener(this);
        // The title is always set, and setTitle also forces the title view to be visible.
        setTitle(title);
        // Without a configuration, the message is not set and the buttons keep the visibility from
        // the layout.
        if(appReleaseConfiguration!=null){
            setInfo(appReleaseConfiguration.getUpdateMessage());
            btnUpdateNow.setText("Update Now");


            SpannableString text = new SpannableString("Maybe later");
            // The underline span covers the whole label, from index 0 to its length, with no span
            // flags.
            text.setSpan(new UnderlineSpan(), 0, text.length(), 0);

            btnUpdateNow.setVisibility(View.VISIBLE);
            // For a mandatory update, "Maybe later" is not made visible here, so "Update Now" is
            // the only choice this method shows.
            if(!appReleaseConfiguration.isAndroidUpdateMandatory()){
                btnMayBeLater.setVisibility(View.VISIBLE);
                btnMayBeLater.setText(text);
            }
        }
    }


    /**
     * Sets the call back.
     */
    public void setCallBack(OnClickListener callback) {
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
        // Visibility is forced on in case the layout or an earlier call hid the title.
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
    }

    /**
     * Sets the info.
     *
     * @param info the new info
     */
    public void setInfo(String info) {
        txtInfo.setText(info);
    }


    /**
     * Sets the single button.
     *
     * @param isSingleButtonDialog
     */
    public void setSingleButton(boolean isSingleButtonDialog) {
        btnUpdateNow.setVisibility(View.GONE);
    }


    /**
     * Sets the configuration.
     *
     * @param title             the title
     * @param details           the details
     * @param btnMayBeLaterText the btn may be later text
     * @param btnUpdateNowText  the btn update now text
     */
    public void setConfiguration(String title, String details,
                                 String btnMayBeLaterText, String btnUpdateNowText) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMayBeLater:
                // Exceptions from dismiss or the callback are printed and swallowed, so a failure
                // inside the handler does not crash the tap.
                try {
                    if (callback != null) {
                        // The dialog closes before onCancelledPressed runs; with no callback set,
                        // the tap is ignored.
                        dismiss();
                        callback.onCancelledPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.btnUpdateNow:
                try {
                    if (callback != null) {
                        // The dialog is dismissed only when a configuration exists and the update
                        // is optional. For a mandatory update, or with no configuration,
                        // onOkayPressed runs while the dialog stays open.
                        if(appReleaseConfiguration!=null&& !appReleaseConfiguration.isAndroidUpdateMandatory()){
                            dismiss();
                        }
                        callback.onOkayPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClicked(Object object) {
        // Only String payloads update the message text; any other object is ignored.
        if (object != null && object instanceof String) {
            setInfo((String) object);
        }
    }

    public AppReleaseConfiguration getAppReleaseConfiguration() {
        return appReleaseConfiguration;
    }

    /**
     * Called from onCreate with the parsed configuration; onViewCreated and onClick read it
     * afterwards.
     */
    public void setAppReleaseConfiguration(AppReleaseConfiguration appReleaseConfiguration) {
        this.appReleaseConfiguration = appReleaseConfiguration;
    }


}
