/*
 * Hooks the three addView forms the same way CustomNumberPicker does, passing each new child to
 * updateView, which colours only an EditText child. There is no theme check here. The colour comes
 * from a new TeeSheetNewTheme made for each child, so it is read once, when the child is added,
 * and never updated afterwards.
 */
package com.normevo.greyocc.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.normevo.greyocc.adapters.newteesheet.TeeSheetNewTheme;

/**
 * A NumberPicker for the tee sheet screens: its value text takes the tee sheet's top bar colour
 * instead of the app theme. The colour is set on the input field as the picker adds it while it
 * is built, so the wheel's paint uses it too.
 */
public class CustomNumberPickerTeeTime extends NumberPicker {

    public CustomNumberPickerTeeTime(Context context) {
        super(context);
    }

    public CustomNumberPickerTeeTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPickerTeeTime(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The top bar colour must be a string Color.parseColor accepts, such as #RRGGBB; anything
        // else makes it throw while the picker is being built.
        if (view instanceof EditText) {
            ((EditText) view).setTextColor(Color.parseColor(new TeeSheetNewTheme().getTeeSheetTopBarColor()));
        }
    }
}
