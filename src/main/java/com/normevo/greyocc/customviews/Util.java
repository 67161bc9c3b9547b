/*
 * Both public methods pick a TextSizeStyle from the loaded theme's typography and hand it to
 * applyFont. applyFont looks up the typeface by font name through the theme manager and sets it
 * together with the style read from the layout attributes.
 */
package com.normevo.greyocc.customviews;

import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.theme.TextSizeStyle;

/**
 * Sets the theme's fonts on the custom text views, keeping the bold or italic style given in the
 * layout's android:textStyle. Nothing changes while no theme is loaded or the theme's font is not
 * loaded.
 */
public class Util {

    /**
     * The namespace used to read android: attributes out of an AttributeSet.
     */
    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    /**
     * Body text views and edit texts take the B1 font.
     */
    public static void setTypeface(AttributeSet attrs, TextView textView) {
        if (BaseApplication.theme != null && BaseApplication.themeManager != null) {
            applyFont(attrs, textView, BaseApplication.theme.getTypography().getFontStyle().getB1());
        }
    }

    /**
     * Buttons take the button font.
     */
    public static void setTypefaceButton(AttributeSet attrs, TextView button) {
        if (BaseApplication.theme != null && BaseApplication.themeManager != null) {
            applyFont(attrs, button, BaseApplication.theme.getTypography().getFontStyle().getButton());
        }
    }

    private static void applyFont(AttributeSet attrs, TextView textView, TextSizeStyle textSizeStyle) {
        // A theme without this style leaves the view's font as it is.
        if (textSizeStyle == null) {
            return;
        }
        Typeface typeface = BaseApplication.themeManager.getFont(textSizeStyle.getFontName());
        if (typeface != null) {
            // textStyle is stored as flags matching Typeface: bold 1, italic 2, bold|italic 3.
            // Without attributes or a textStyle the style is NORMAL. Passing it to setTypeface
            // keeps bold or italic when the font is replaced.
            int style = attrs != null ? attrs.getAttributeIntValue(ANDROID_NAMESPACE, "textStyle", Typeface.NORMAL) : Typeface.NORMAL;
            textView.setTypeface(typeface, style);
        }
    }
}
