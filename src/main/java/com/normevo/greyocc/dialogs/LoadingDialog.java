/*
 * Shows a non-cancelable, untitled loading dialog with a transparent window over a progress
 * layout, and tints its spinner with the theme's accent color when a theme is loaded.
 */
package com.normevo.greyocc.dialogs;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dialogs.abstracts.BaseDialog;

public class LoadingDialog extends BaseDialog {

    ProgressBar progressWheel;
    private View view;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the layout's spinner visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        view = inflater.inflate(R.layout.dialog_loading, container, false);
        return view;
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressWheel = (ProgressBar) view.findViewById(R.id.progress_wheel);

        // setProgressTintList needs API 21, so older devices keep the spinner's default colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (BaseApplication.theme != null) {
                // SRC_IN recolors the drawable while keeping its shape; Color.parseColor throws if
                // the accent code is not a valid color string.
                progressWheel.getIndeterminateDrawable().setColorFilter(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()), PorterDuff.Mode.SRC_IN);

                progressWheel.setProgressTintList(ColorStateList.valueOf(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode())));
            }


        }

    }


}
