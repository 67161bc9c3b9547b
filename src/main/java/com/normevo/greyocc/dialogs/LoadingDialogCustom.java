/*
 * Shows the same loading layout in a dialog built from a Context, setting its content as soon as
 * it is constructed.
 */
package com.normevo.greyocc.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.normevo.greyocc.R;
import com.normevo.greyocc.dialogs.abstracts.BaseDialogCustom;

public class LoadingDialogCustom extends BaseDialogCustom {

    ProgressBar progressWheel;
    private View view;

    public LoadingDialogCustom(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);

    }

}
