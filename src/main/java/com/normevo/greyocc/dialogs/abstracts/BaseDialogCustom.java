/*
 * Plain dialog base that back presses and outside touches cannot dismiss. It has no title bar and
 * draws on a transparent window, so the content layout supplies its own background.
 */
package com.normevo.greyocc.dialogs.abstracts;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class BaseDialogCustom extends Dialog {

    public BaseDialogCustom(Context context) {
        super(context);
        this.setCancelable(false);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }
}
