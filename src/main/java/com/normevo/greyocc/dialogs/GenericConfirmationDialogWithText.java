/*
 * Shows a modal dialog that collects a text reason along with a confirm or cancel choice,
 * configured from the arguments Bundle read in onCreate. The deleteForMeEnabled flag picks one of
 * two modes. Normal mode uses the top okay and cancel buttons and reports to
 * OnClickListenerWithData. Delete-for-me mode swaps in the bottom btnOne and btnTwo row and
 * reports to OnClickListenerWithDataExtended. Some views are bound by ButterKnife in onCreateView
 * and the rest are found by id in onViewCreated, so the view setters work only after the view
 * exists.
 */
package com.normevo.greyocc.dialogs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnClickListenerWithData;
import com.normevo.greyocc.callbacks.OnClickListenerWithDataExtended;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.dialogs.abstracts.BaseDialog;
import com.normevo.greyocc.utils.Utilities;

public class GenericConfirmationDialogWithText extends BaseDialog implements View.OnClickListener {

    public static final String KEY_TITLE = "title";
    public static final String KEY_INFO = "info";
    public static final String KEY_HINT = "hint";
    public static final String KEY_BTN_CANCEL_TEXT = "cancel_info";
    public static final String KEY_BTN_OKAY_TEXT = "okay_info";
    public static final String KEY_BTN_REASON_MENDATORY = "reason_mendatory";
    public static final String KEY_BTN_DELETE_FOR_ME = "delete_for_me_enabled";
    public static final String KEY_BTN_CROSS_BTN = "cross_btn";
    public static final String KEY_BTN_SHOW_FIELD = "show_field";
    public static final String KEY_BTN_SHOW_DELETE_FOR_EVERYONE = "show_field_delete_for_every_one";

    Button btnCancel;
    Button btnOkay;

    AnyTextView txtTitle;
    AnyTextView txtInfo;
    private EditText txtComments;
    /**
     * Bound by ButterKnife during onCreateView, unlike the fields above, which onViewCreated looks
     * up by id.
     */
    @BindView(R.id.btnOne)
    Button btnOne;
    @BindView(R.id.btnTwo)
    Button btnTwo;

    ImageView imgCross;
    @BindView(R.id.linBottom)
    LinearLayout linBottom;
    @BindView(R.id.linTopButtons)
    LinearLayout linTopButtons;

    /**
     * Used only when deleteForMeEnabled is false; callbackExtended is used only when it is true.
     */
    private OnClickListenerWithData callback;
    private OnClickListenerWithDataExtended callbackExtended;
    private boolean crossShowing = false;
    private boolean reasonMedatory;
    private boolean deleteForMeEnabled;
    private boolean showCommentField;
    /**
     * Defaults to true, so btnOne stays visible unless the arguments set this key to false.
     */
    private boolean showDeleteForEveryOne = true;

    View mView;

    String title;
    String info;
    String hint;
    String okayText;
    String cancelText;


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Non-cancelable, so the dialog closes only through the button handlers in onClick.
        setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_generic_confirmation_text, container, false);
        mView = view;
        // Fills btnOne, btnTwo, linBottom and linTopButtons before onViewCreated uses them.
        ButterKnife.bind(this, view);

        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires a non-null arguments Bundle; missing strings read as null and a missing cross
        // flag reads as false.
        title = getArguments().getString(KEY_TITLE);
        info = getArguments().getString(KEY_INFO);
        hint = getArguments().getString(KEY_HINT);
        cancelText = getArguments().getString(KEY_BTN_CANCEL_TEXT);
        okayText = getArguments().getString(KEY_BTN_OKAY_TEXT);
        crossShowing = getArguments().getBoolean(KEY_BTN_CROSS_BTN);
        // Each optional flag keeps its current value when its key is absent: false, or true for
        // showDeleteForEveryOne, unless a setter ran first.
        if (getArguments().containsKey(KEY_BTN_REASON_MENDATORY)) {
            reasonMedatory = getArguments().getBoolean(KEY_BTN_REASON_MENDATORY);
        }
        if (getArguments().containsKey(KEY_BTN_DELETE_FOR_ME)) {
            deleteForMeEnabled = getArguments().getBoolean(KEY_BTN_DELETE_FOR_ME);
        }
        if (getArguments().containsKey(KEY_BTN_SHOW_FIELD)) {
            showCommentField = getArguments().getBoolean(KEY_BTN_SHOW_FIELD);
        }
        if (getArguments().containsKey(KEY_BTN_SHOW_DELETE_FOR_EVERYONE)) {
            showDeleteForEveryOne = getArguments().getBoolean(KEY_BTN_SHOW_DELETE_FOR_EVERYONE);
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txtTitle = (AnyTextView) mView.findViewById(R.id.txtTitle);
        btnOkay = (Button) mView.findViewById(R.id.btnOkay);
        btnCancel = (Button) mView.findViewById(R.id.btnCancel);
        txtInfo = (AnyTextView) mView.findViewById(R.id.txtInfo);
        imgCross = (ImageView) mView.findViewById(R.id.imgCross);
        txtComments = (EditText) mView.findViewById(R.id.txtComments);
        // A "*" in this hint later makes validateReason demand text in delete-for-me mode.
        txtComments.setHint(hint);

        // Okay starts disabled when a reason is mandatory; the text watcher below enables it once
        // the field has text.
        if (isReasonMedatory()) {
            btnOkay.setEnabled(false);
        }

        if (BaseApplication.themeManager != null) {
            BaseApplication.themeManager.applyH2TextStyle(txtTitle);
            // These views get a fixed color string rather than a theme color; only the comment
            // field's background follows the theme.
            BaseApplication.themeManager.applyCustomFontColor(txtInfo, "#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(btnOkay, "#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(btnCancel, "#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(txtTitle, "#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(txtComments, "#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(btnOne, "#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(btnTwo, "#ffffff");

            BaseApplication.themeManager.setShapeBackgroundColorEditText(txtComments.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        }
        btnCancel.setOnClickListener(this);
        btnOkay.setOnClickListener(this);
        imgCross.setOnClickListener(this);
        // Empty titles are handled as in GenericConfirmationDialog: INVISIBLE keeps the space when
        // the cross is shown, and GONE is used otherwise.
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
        // A null or empty cancel label hides the top cancel button.
        if (cancelText == null || cancelText.equalsIgnoreCase("")){
            btnCancel.setVisibility(View.GONE);
        }
        if (isCrossShowing()) {
            imgCross.setVisibility(View.VISIBLE);
        }

        txtComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Example: with a mandatory reason, typing "a" enables okay and deleting it disables
            // okay again. Without that flag this watcher never touches the button, and it never
            // affects btnOne.
            @Override
            public void afterTextChanged(Editable s) {
                if (isReasonMedatory()) {
                    if (s.toString().equalsIgnoreCase("")) {
                        btnOkay.setEnabled(false);
                    } else {
                        btnOkay.setEnabled(true);
                    }
                }
            }
        });
        // Delete-for-me mode hides the top button row and shows the bottom row, reusing the okay
        // and cancel labels. It also shows the cross whatever crossShowing says.
        if (deleteForMeEnabled) {
            linTopButtons.setVisibility(View.GONE);
            linBottom.setVisibility(View.VISIBLE);

            btnOne.setText(okayText);
            btnTwo.setText(cancelText);
            imgCross.setVisibility(View.VISIBLE);
            btnOne.setOnClickListener(this);
            btnTwo.setOnClickListener(this);

            // Fixes the comment field at four lines in this mode.
            txtComments.setLines(4);
            txtComments.setMaxLines(4);

            // showCommentField is only consulted in this mode; outside it, the comment field's
            // visibility is not changed.
            if (!showCommentField) {
                txtComments.setVisibility(View.GONE);
            }
            if (!isShowDeleteForEveryOne()) {
                btnOne.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives results in normal mode only.
     */
    public void setCallBack(OnClickListenerWithData callback) {
        this.callback = callback;
    }

    /**
     * Receives results in delete-for-me mode only.
     */
    public void setCallBackExtended(OnClickListenerWithDataExtended callback) {
        this.callbackExtended = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Replacing the listener takes the button out of onClick and its callbacks; btnCancel exists
     * only after onViewCreated.
     */
    public void setCancelListener(String text, View.OnClickListener onClickListener) {
        btnCancel.setText(text);
        btnCancel.setOnClickListener(onClickListener);
    }

    public void setCancelListener(View.OnClickListener onClickListener) {
        btnCancel.setOnClickListener(onClickListener);
    }

    public void setOkayBtnListener(String text, View.OnClickListener onClickListener) {
        btnOkay.setText(text);
        btnOkay.setOnClickListener(onClickListener);
    }

    public void setOkayBtnListener(View.OnClickListener onClickListener) {
        btnOkay.setOnClickListener(onClickListener);
    }

    public void setTitle(String title) {
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
    }

    /**
     * Null or empty input hides the message; a later non-empty value sets the text but leaves the
     * visibility as it is.
     */
    public void setInfo(String info) {
        if (info == null || info.isEmpty()) {
            txtInfo.setVisibility(View.GONE);
        } else {
            txtInfo.setText(info);
        }
    }

    public void setSingleButton(boolean singleButtonDialog) {
        btnCancel.setVisibility(View.GONE);
    }

    public void setConfiguration(String title, String details, String btnOkayText, String btnCancelText) {

    }

    @Override
    public void onClick(View v) {
        // btnOne and btnOkay share the confirm branch, and btnTwo and btnCancel share the cancel
        // branch; each branch then picks a callback by mode.
        switch (v.getId()) {
            case R.id.btnOne:
            case R.id.btnOkay:
                try {
                    // Normal mode calls onOkayPressed with the typed text before dismiss, the
                    // reverse of the order used by the cancel and cross branches.
                    if (!deleteForMeEnabled) {
                        if (callback != null) {
                            Utilities.hideKeyboardEditText(BaseApplication.mainActivity, txtComments);

                            callback.onOkayPressed(txtComments.getText().toString());
                            dismiss();

                        }
                    } else {
                        // Example: the hint "Reason*" with an empty field fails validateReason,
                        // but if showCommentField is false the check is skipped and the confirm
                        // goes through. When the condition fails, including when callbackExtended
                        // is null, a toast asks for a reason and the dialog stays open.
                        if (callbackExtended != null && (validateReason(txtComments) || !showCommentField)) {
                            Utilities.hideKeyboardEditText(BaseApplication.mainActivity, txtComments);

                            callbackExtended.onOkayPressed(txtComments.getText().toString());
                            dismiss();
                        } else {
                            Toast.makeText(getActivity(), "Please enter reason", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions from hiding the keyboard or from callbacks are printed and
                    // swallowed, so the dialog may stay open if one is thrown before dismiss.
                    ex.printStackTrace();
                }
                break;
            case R.id.btnTwo:
            case R.id.btnCancel:
                try {
                    if (!deleteForMeEnabled) {
                        if (callback != null) {
                            Utilities.hideKeyboardEditText(BaseApplication.mainActivity, txtComments);

                            dismiss();
                            callback.onCancelledPressed();
                        }
                    } else {
                        // In delete-for-me mode the second button reports through onOkay1Pressed
                        // with the typed text, not through a cancel callback.
                        if (callbackExtended != null) {
                            Utilities.hideKeyboardEditText(BaseApplication.mainActivity, txtComments);
                            dismiss();
                            callbackExtended.onOkay1Pressed(txtComments.getText().toString());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.imgCross:
                // The cross never passes text; it dismisses first and then reports onCrossClicked
                // to the current mode's callback.
                if (!deleteForMeEnabled) {
                    if (callback != null) {
                        dismiss();
                        callback.onCrossClicked();
                    }

                } else {
                    if (callbackExtended != null) {
                        dismiss();
                        callbackExtended.onCrossClicked();
                    }
                }
                break;
            default:
                break;
        }
    }

    // A hint containing "*" marks the reason as required
    private boolean validateReason(final EditText txtComments) {
        // Returns false only when the hint contains "*" and the text is exactly empty. For
        // example, the hint "Reason" always passes, and the hint "Reason*" with text " " passes
        // because spaces are not trimmed. Errors while reading count as valid.
        try {
            if (txtComments.getHint() != null && txtComments.getHint().toString().contains("*")) {
                if (txtComments.getText().toString().equalsIgnoreCase("")) {
                    return false;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    public boolean isCrossShowing() {
        return crossShowing;
    }

    public void setCrossShowing(boolean crossShowing) {
        this.crossShowing = crossShowing;
    }

    public boolean isReasonMedatory() {
        return reasonMedatory;
    }

    public void setReasonMedatory(boolean reasonMedatory) {
        this.reasonMedatory = reasonMedatory;
    }

    public boolean isDeleteForMeEnabled() {
        return deleteForMeEnabled;
    }

    public void setDeleteForMeEnabled(boolean deleteForMeEnabled) {
        this.deleteForMeEnabled = deleteForMeEnabled;
    }

    public boolean isShowDeleteForEveryOne() {
        return showDeleteForEveryOne;
    }

    public void setShowDeleteForEveryOne(boolean showDeleteForEveryOne) {
        this.showDeleteForEveryOne = showDeleteForEveryOne;
    }
}
