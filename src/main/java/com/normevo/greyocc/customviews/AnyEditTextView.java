/*
 * Validating text field that, when inflated from XML outside the layout editor, sets its typeface
 * from the attributes and, if a theme is loaded, tints its background, hint, cursor and text style
 * through the theme manager. The typeface step runs even with no theme, so fonts still apply
 * before a theme exists. setBackgroundColor recolours whatever background drawable the field
 * already has with the palette's accent colour.
 */
package com.normevo.greyocc.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;

import com.andreabaccega.widget.FormEditText;
import com.normevo.greyocc.BaseApplication;

public class AnyEditTextView extends FormEditText {

    /**
     * Fields built from code get no typeface or theme styling.
     */
    public AnyEditTextView(Context context) {
        super(context);
    }
    public AnyEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            Util.setTypeface(attrs, this);
            if (BaseApplication.theme != null) {
                BaseApplication.themeManager.applyBackgroundTintListEditText(this);
                BaseApplication.themeManager.applyHintColor(this);
                // Cursor colouring is limited to Lollipop (API 21) and later, so older devices
                // keep the default cursor.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    BaseApplication.themeManager.applyCursorColorTextFields(this);
                }
                BaseApplication.themeManager.applyB1TextStyle(this);
            }
        }
    }

    public AnyEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            Util.setTypeface(attrs, this);
            if (BaseApplication.theme != null) {
                BaseApplication.themeManager.applyHintColor(this);
                BaseApplication.themeManager.applyBackgroundTintListEditText(this);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    BaseApplication.themeManager.applyCursorColorTextFields(this);
                }
                BaseApplication.themeManager.applyB1TextStyle(this);
            }
        }

    }

    /**
     * This no-argument overload is separate from View.setBackgroundColor(int), and it edits the
     * existing drawable in place instead of replacing it. A ShapeDrawable is recoloured through
     * its Paint, and a GradientDrawable or ColorDrawable through setColor. Any other drawable
     * type, or no background at all, is left unchanged.
     */
    public void setBackgroundColor() {
        try {
            Drawable backgroundDrawable = getBackground();
            // Cast the drawable to its specific type
            if (backgroundDrawable instanceof ShapeDrawable) {
                ShapeDrawable shapeDrawable = (ShapeDrawable) backgroundDrawable;
                shapeDrawable.getPaint().setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
            } else if (backgroundDrawable instanceof android.graphics.drawable.GradientDrawable) {
                // Cast to GradientDrawable if it's a shape
                android.graphics.drawable.GradientDrawable gradientDrawable = (android.graphics.drawable.GradientDrawable) backgroundDrawable;
                gradientDrawable.setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
            } else if (backgroundDrawable instanceof android.graphics.drawable.ColorDrawable) {
                // Cast to ColorDrawable if it's a color
                android.graphics.drawable.ColorDrawable colorDrawable = (android.graphics.drawable.ColorDrawable) backgroundDrawable;
                colorDrawable.setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
            }
        } catch (Exception ex) {
            // A missing theme or an unparseable colour code ends up here and is only logged, so
            // the background keeps its old colour.
            ex.printStackTrace();
        }

    }
}
