/*
 * Hooks the three addView forms so that each child the picker adds is passed to updateView after
 * the base class has added it. Only an EditText child is styled, and only when both
 * BaseApplication.theme and themeManager are set. A picker built before the theme loads keeps the
 * platform's text style.
 */
package com.normevo.greyocc.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.normevo.greyocc.BaseApplication;

/**
 * A NumberPicker whose value text takes the theme's B1 text style. The style is applied to the
 * input field as the picker adds it, which happens while the picker is built, so the wheel's
 * paint picks up the same size and colour.
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    private void updateView(View view) {
        // The check runs only when a child is added, so a theme loaded later does not restyle a
        // picker that already exists.
        if (view instanceof EditText && BaseApplication.theme != null && BaseApplication.themeManager != null) {
            BaseApplication.themeManager.applyB1TextStyle(view);
        }
    }
}
