/*
 * Gives fragment dialogs the app-wide theme objects and a small text helper that subclasses use
 * when building their views.
 */
package com.normevo.greyocc.dialogs.abstracts;

import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.theme.Theme;
import com.normevo.greyocc.theme.ThemeManager;

/**
 * Base of the app's fragment dialogs. The theme and its manager are taken from BaseApplication
 * when the dialog is created, so a theme must be loaded before the dialog is built.
 */
public class BaseDialog extends DialogFragment {

    /**
     * Field initializers copy the static references when the dialog is constructed, so a theme
     * loaded or replaced later is not seen by a dialog that already exists.
     */
    protected ThemeManager themeManager = BaseApplication.themeManager;
    protected Theme theme = BaseApplication.theme;

    /**
     * Applies the theme to the dialog's views; dialogs that theme their views override it.
     */
    protected void applyFragmentTheme() {
    }

    /**
     * Returns the view's current text as a String.
     */
    public String getText(TextView textView) {
        return textView.getText().toString();
    }
}
