/*
 * Text view that, when inflated from XML with both the theme and the theme manager loaded, applies
 * the attribute typeface, the theme's primary font colour, an accent-coloured background and the
 * B1 text style. The theme check comes before the edit-mode check, so the layout editor leaves the
 * view unstyled either way.
 */
package com.normevo.greyocc.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;

public class AnyTextView extends TextView {

    /**
     * Views built from code get no styling.
     */
    public AnyTextView(Context context) {
        super(context);

    }

    public AnyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (BaseApplication.theme != null && BaseApplication.themeManager !=null) {
            if (isInEditMode()) {
                return;
            }
            Util.setTypeface(attrs, this);
            setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
            // This runs after super, so the background it recolours is the one set by the XML
            // attributes.
            setBackgroundColor();
            BaseApplication.themeManager.applyB1TextStyle(this);

        }

    }

    public AnyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (BaseApplication.theme != null && BaseApplication.themeManager !=null) {
            if (isInEditMode()) {
                return;
            }

            Util.setTypeface(attrs, this);
            setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
            setBackgroundColor();
            BaseApplication.themeManager.applyB1TextStyle(this);

        }

    }

    /**
     * Recolours the current background in place with the palette's accent colour, for a
     * ShapeDrawable (through its Paint) or a GradientDrawable only. A ColorDrawable or any other
     * background keeps its colour, and failures are only logged.
     */
    public void setBackgroundColor() {
        // Get the background drawable
        try{
            Drawable backgroundDrawable = getBackground();
            // Cast the drawable to its specific type
            if (backgroundDrawable instanceof ShapeDrawable) {
                ShapeDrawable shapeDrawable = (ShapeDrawable) backgroundDrawable;
                shapeDrawable.getPaint().setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
            } else if (backgroundDrawable instanceof android.graphics.drawable.GradientDrawable) {
                // Cast to GradientDrawable if it's a shape
                android.graphics.drawable.GradientDrawable gradientDrawable = (android.graphics.drawable.GradientDrawable) backgroundDrawable;
                gradientDrawable.setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }


    }

}
