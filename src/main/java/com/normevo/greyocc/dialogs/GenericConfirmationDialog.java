/*
 * Shows a modal confirmation dialog whose title, message, button labels, cross icon and optional
 * extra button come from the arguments Bundle. onCreate reads that Bundle, and onViewCreated
 * applies the values to the views. onCreateView inflates the layout and keeps it in mView, which
 * onViewCreated then searches for each view, so the setters that touch views work only after that
 * point. Okay, cancel and cross clicks go through onClick, which dismisses the dialog and then
 * forwards to the one OnClickListener set by setCallBack. With no callback set, those clicks do
 * nothing.
 */
package com.normevo.greyocc.dialogs;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.dialogs.abstracts.BaseDialog;
import com.normevo.greyocc.utils.Utilities;

public class GenericConfirmationDialog extends BaseDialog implements View.OnClickListener,OnItemClickCallback {

    /**
     * These are the argument keys read in onCreate; the caller puts values under these names
     * before showing the dialog.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_INFO = "info";
    public static final String KEY_BTN_CANCEL_TEXT = "cancel_info";
    public static final String KEY_BTN_OKAY_TEXT = "okay_info";
    public static final String KEY_BTN_CROSS_BTN = "cross_btn";
    public static final String KEY__SHARE_CONTENT = "Share";

    Button btnCancel;
    Button btnOkay;

    AnyTextView txtTitle;
    AnyTextView txtInfo;
    Button btnFirst;

    ImageView imgCross;
    private LinearLayout linParent;

    private OnClickListener callback;
    /**
     * Copied from the arguments in onCreate; it also decides whether an empty title is hidden with
     * INVISIBLE or GONE.
     */
    private boolean crossShowing = false;

    View mView;

    String title;
    String info;
    String okayText;
    String cancelText;

    /**
     * Label of the extra button; when its key is absent it stays null, and that button's
     * visibility and listener are left untouched.
     */
    private String shareText;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stops back presses and outside taps from closing the dialog, so it ends only through a
        // button handled below.
        setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent decor background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_generic_confirmation, container, false);
        // Kept so onViewCreated can look views up from it.
        mView = view;
        ButterKnife.bind(this, view);
        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here or these calls throw; a missing string key gives
        // null and a missing boolean gives false.
        title = getArguments().getString(KEY_TITLE);
        info = getArguments().getString(KEY_INFO);
        cancelText = getArguments().getString(KEY_BTN_CANCEL_TEXT);
        okayText = getArguments().getString(KEY_BTN_OKAY_TEXT);
        crossShowing = getArguments().getBoolean(KEY_BTN_CROSS_BTN);
        // The containsKey guard leaves shareText unchanged, for example a value from setShareText,
        // when the key is absent.
        if (getArguments().containsKey(KEY__SHARE_CONTENT)) {
            shareText = getArguments().getString(KEY__SHARE_CONTENT);
        }

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txtTitle = (AnyTextView) mView.findViewById(R.id.txtTitle);
        btnOkay = (Button) mView.findViewById(R.id.btnOkay);
        btnCancel = (Button) mView.findViewById(R.id.btnCancel);
        txtInfo = (AnyTextView) mView.findViewById(R.id.txtInfo);
        imgCross = (ImageView) mView.findViewById(R.id.imgCross);
        btnFirst = (Button) mView.findViewById(R.id.btnFirst);
        linParent = (LinearLayout) mView.findViewById(R.id.linParent);
        // Theming is skipped entirely when no theme manager exists, leaving the layout's own
        // styles in place.
        if (BaseApplication.themeManager != null) {
            BaseApplication.themeManager.applyH2TextStyle(txtTitle);
            BaseApplication.themeManager.applyPrimaryFontColor(txtInfo);
            BaseApplication.themeManager.applyPrimaryFontColor(btnOkay);
            BaseApplication.themeManager.applyPrimaryFontColor(btnCancel);
            BaseApplication.themeManager.applyPrimaryFontColor(txtTitle);
            BaseApplication.themeManager.applyPrimaryFontColor(btnFirst);
            BaseApplication.themeManager.applyPrimaryColor(linParent);

            // One Drawable object is set as the background of all three buttons, and each
            // background is then tinted with the palette background color.
            Drawable drawable = Utilities.getDrawableForViews(getContext(), R.drawable.shape_gradient);
            btnOkay.setBackground(drawable);
            btnCancel.setBackground(drawable);
            btnFirst.setBackground(drawable);

            BaseApplication.themeManager.setShapeBackgroundColorEditText(btnOkay.getBackground(), BaseApplication.theme.getPalette().getBackgroundColor().getColorCode());
            BaseApplication.themeManager.setShapeBackgroundColorEditText(btnCancel.getBackground(), BaseApplication.theme.getPalette().getBackgroundColor().getColorCode());
            BaseApplication.themeManager.setShapeBackgroundColorEditText(btnFirst.getBackground(), BaseApplication.theme.getPalette().getBackgroundColor().getColorCode());

        }

        // The cross and these two buttons share onClick; btnFirst gets its own listener further
        // down.
        btnCancel.setOnClickListener(this);
        btnOkay.setOnClickListener(this);
        imgCross.setOnClickListener(this);


        // Example: an empty title with the cross shown makes the title INVISIBLE, so it keeps its
        // space in the layout; with no cross it becomes GONE and takes no space.
        if (title != null && !title.equalsIgnoreCase("")) {
            setTitle(title);
        } else {
            if (isCrossShowing()) {
                txtTitle.setVisibility(View.INVISIBLE);
            } else {
                txtTitle.setVisibility(View.GONE);
            }
        }

        setInfo(info);
        btnOkay.setText(okayText);
        btnCancel.setText(cancelText);
        // A null or empty cancel label hides the cancel button, leaving only the okay button.
        if (cancelText == null || cancelText.equalsIgnoreCase("")) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
        }
        // The cross is only ever made visible here; when crossShowing is false, its visibility
        // stays as the layout sets it.
        if (isCrossShowing()) {
            imgCross.setVisibility(View.VISIBLE);
        }
        if (getShareText() != null && !getShareText().isEmpty()) {
            btnFirst.setText(getShareText());
            btnFirst.setVisibility(View.VISIBLE);
            // Like the cross, this listener dismisses the dialog and forwards to the callback
            // only when a callback is set.
            btnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        dismiss();
                        callback.onCrossClicked();
                    }
                }
            });

        }

    }

    /**
     * Must be set for any button press to close the dialog, since onClick checks it before
     * dismissing.
     */
    public void setCallBack(OnClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Replacing the listener takes this button out of onClick, so the callback is no longer
     * notified. Call this only after onViewCreated, when btnCancel exists.
     */
    public void setCancelListener(String text, View.OnClickListener onClickListener) {
        btnCancel.setText(text);
        btnCancel.setOnClickListener(onClickListener);
    }

    public void setCancelListener(View.OnClickListener onClickListener) {
        btnCancel.setOnClickListener(onClickListener);
    }

    /**
     * Works like the cancel variants: the given listener takes over from onClick, and btnOkay must
     * already be looked up.
     */
    public void setOkayBtnListener(String text, View.OnClickListener onClickListener) {
        btnOkay.setText(text);
        btnOkay.setOnClickListener(onClickListener);
    }

    public void setOkayBtnListener(View.OnClickListener onClickListener) {
        btnOkay.setOnClickListener(onClickListener);
    }

    /**
     * Also shows a title that onViewCreated hid.
     */
    public void setTitle(String title) {
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
    }

    public void setInfo(String info) {
        txtInfo.setText(info);
    }

    public void setSingleButton(boolean singleButtonDialog) {
        btnCancel.setVisibility(View.GONE);
    }

    public void setConfiguration(String title, String details, String btnOkayText, String btnCancelText) {

    }


    @Override
    public void onClick(View v) {
        // Each case dismisses the dialog before calling the callback. btnFirst shares the cross's
        // branch, so both report onCrossClicked.
        switch (v.getId()) {
            case R.id.btnFirst:
            case R.id.imgCross:
                if (callback != null) {
                    dismiss();
                    callback.onCrossClicked();
                }

                break;
            case R.id.btnOkay:
                if (callback != null) {
                    dismiss();
                    callback.onOkayPressed();
                }
                break;
            case R.id.btnCancel:
                if (callback != null) {
                    dismiss();
                    callback.onCancelledPressed();
                }
                break;
        }
    }

    public boolean isCrossShowing() {
        return crossShowing;
    }

    public void setCrossShowing(boolean crossShowing) {
        this.crossShowing = crossShowing;
    }

    /**
     * Lets the dialog act as an item-click target: a String item replaces the message text, and
     * null or other types are ignored.
     */
    @Override
    public void onItemClicked(Object object) {
        if (object != null && object instanceof String) {
            setInfo((String) object);
        }
    }

    public String getShareText() {
        return shareText;
    }

    /**
     * Must be set before onViewCreated reads it; a share key in the arguments overrides it in
     * onCreate.
     */
    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

}
