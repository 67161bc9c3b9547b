/*
 * Shows a title-less confirmation popup whose layout supplies a title, a message and an okay
 * button. onCreateView inflates the layout; onViewCreated finds the views, styles them when a
 * theme manager is present and wires the button to dismiss the dialog.
 */
package com.normevo.greyocc.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.dialogs.abstracts.BaseDialog;

/**
 * Plain confirmation dialog with a title, a message and one button that closes it.
 */
public class ConfirmationDialog extends BaseDialog implements View.OnClickListener {

    TextView txtTitle;
    TextView txtInfo;
    Button btnOkay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, and
        // onCreateView runs before that, so the system title bar is removed here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_confirmation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtTitle = view.findViewById(R.id.txtConfirmationTitle);
        txtInfo = view.findViewById(R.id.txtConfirmationInfo);
        btnOkay = view.findViewById(R.id.btnConfirmationOkay);
        // themeManager is copied from BaseApplication when the dialog is created and can be null;
        // the views then keep their layout styling.
        if (themeManager != null) {
            themeManager.applyH2TextStyle(txtTitle);
            themeManager.applyPrimaryFontColor(txtInfo);
        }
        btnOkay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This dialog listens only to its okay button, but the id check keeps other views' clicks
        // from closing it.
        if (v.getId() == R.id.btnConfirmationOkay) {
            dismiss();
        }
    }
}
