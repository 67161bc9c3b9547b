/*
 * Button that, when inflated from XML outside the layout editor and with a theme loaded, takes its
 * typeface from the attributes, its text colour from the theme's primary font colour and its
 * background from the theme manager.
 */
package com.normevo.greyocc.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import com.normevo.greyocc.BaseApplication;

/**
 * A button that applies the app theme's typeface, primary font colour and button background.
 */
public class AnyButtonView extends Button {
    /**
     * A button built from code keeps the platform defaults, because no theme styling runs here.
     */
    public AnyButtonView(Context context) {
        super(context);
    }

    public AnyButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (BaseApplication.theme != null && !isInEditMode()) {
            Util.setTypefaceButton(attrs, this);
            // The theme's colour code must be in a format Color.parseColor accepts, because
            // nothing here catches its exception.
            setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
            BaseApplication.themeManager.setButtonBackground(this);
        }
    }

    public AnyButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (BaseApplication.theme != null && !isInEditMode()) {
            Util.setTypefaceButton(attrs, this);
            setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
            BaseApplication.themeManager.setButtonBackground(this);

        }
    }
}
