/*
 * Applies a chosen theme, default or dark, to the MainActivity behind a context, once, at
 * construction time.
 */
package com.normevo.greyocc.utils;

import android.content.Context;

import com.normevo.greyocc.R;
import com.normevo.greyocc.activities.MainActivity;

public class ThemesHelper{
    public static int THEME_DEFAULT = R.style.AppTheme;
    public static int THEME_DARK = R.style.AppDarkTheme;

    private Context context;
    private int requiredTheme = THEME_DEFAULT;

    MainActivity mainActivity;

    /**
     * With no context, mainActivity stays null, so applyTheme does nothing.
     */
    public ThemesHelper() {
        applyTheme();
    }

    public ThemesHelper(Context context, int theme) {
        this.context = context;
        this.requiredTheme = theme;

        // A null result is left null and skipped by applyTheme; an activity that is not a
        // MainActivity makes the cast throw.
        mainActivity = (MainActivity) Utilities.getActivity(context);
        applyTheme();
    }

    private void applyTheme() {

        if (mainActivity != null) {
            mainActivity.setTheme(requiredTheme);
        }
    }
}
