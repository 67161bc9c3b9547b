/*
 * Wraps a NumberPicker that shows a string array as wheel entries, inside a container the caller
 * supplies; that container is shown and hidden with the picker. The caller sets a type and values,
 * then calls showPicker. Wheel scrolls reach onValueChange and the Done tap reaches onClick, and
 * both map the wheel index back to the caller's array through getValueAt before reporting. The
 * shared type field is reset by hidePicker, so each showing needs its own setType.
 */
package com.normevo.greyocc.customviews.nextgenpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;

/**
 * A one-column value picker with a Done button, shown inside a caller's container. Scrolling the
 * wheel reports onValueChangedListener; Done reports onClickListener and hides the picker. The
 * type set by the caller tells the callback which field the picker serves; hiding resets it to
 * 0, so a caller can test getType() to toggle the picker for a field.
 */
public class NextGenPicker extends LinearLayout implements NumberPicker.OnValueChangeListener, View.OnClickListener {

    private static final int TYPE_NONE = 0;

    private CallbackNextGenPicker callBack;
    private LinearLayout parentView;
    private LinearLayout linRoot;
    private TextView txtDone;
    private NumberPicker numberPicker;
    private String[] values;
    private int type = TYPE_NONE;

    public NextGenPicker(Context context, CallbackNextGenPicker callBack, LinearLayout parentView) {
        super(context);
        this.callBack = callBack;
        this.parentView = parentView;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_next_gen_picker, this, true);
        linRoot = findViewById(R.id.linNextGenPickerRoot);
        txtDone = findViewById(R.id.txtNextGenPickerDone);
        numberPicker = findViewById(R.id.numberPickerNextGen);
        // Stops the wheel at the first and last entries instead of wrapping from the last back to
        // the first.
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setOnValueChangedListener(this);
        txtDone.setOnClickListener(this);
        // The overridable theme hook runs from the constructor, before any subclass field is
        // initialised, so overrides must not rely on their own fields.
        applyTheme();
        setVisibility(GONE);
    }

    /**
     * Colours the picker with the app theme when one is loaded.
     */
    protected void applyTheme() {
        if (BaseApplication.theme != null && BaseApplication.themeManager != null) {
            BaseApplication.themeManager.applyBackgroundColor(linRoot);
            BaseApplication.themeManager.applyBackgroundFontColor(txtDone);
        }
    }

    public void setCallBack(CallbackNextGenPicker callBack) {
        this.callBack = callBack;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Shows the given values with the first one selected.
     */
    public void setValues(String[] values) {
        setValuesWithIndex(values, 0);
    }

    /**
     * Shows the given values with the one at index selected; an index outside the values selects
     * the first one.
     */
    public void setValuesWithIndex(String[] values, int index) {
        // Keeps the caller's array, nulls included, so a blank entry is reported to callbacks as
        // null rather than as the empty text shown.
        this.values = values;
        // The old values are dropped first, because NumberPicker checks the displayed values
        // against the new range while it changes.
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        // With no values, the range becomes 0..0 and no displayed values are set, so the wheel
        // shows the number 0 while getValueAt reports null.
        if (values == null || values.length == 0) {
            numberPicker.setMaxValue(0);
            return;
        }
        numberPicker.setMaxValue(values.length - 1);
        // NumberPicker measures each value: a null one (the activity form's blank area) shows blank.
        String[] shown = values.clone();
        java.util.Collections.replaceAll(java.util.Arrays.asList(shown), null, "");
        numberPicker.setDisplayedValues(shown);
        // An out-of-range index falls back to 0; for example, index 5 with three values (range
        // 0..2) selects the first. setValue does not fire onValueChange, so setting values reports
        // nothing.
        numberPicker.setValue(index >= 0 && index < values.length ? index : 0);
    }

    public void showPicker() {
        if (parentView != null) {
            parentView.setVisibility(VISIBLE);
        }
        setVisibility(VISIBLE);
        if (callBack != null) {
            callBack.onShowPicker(type);
        }
    }

    /**
     * Hides the picker, reports the type it was showing, then resets the type to TYPE_NONE.
     */
    public void hidePicker() {
        setVisibility(GONE);
        if (parentView != null) {
            parentView.setVisibility(GONE);
        }
        // The type is captured before the reset, so during onHidePicker getType() already returns
        // TYPE_NONE while the callback still receives the old type.
        int hiddenType = type;
        type = TYPE_NONE;
        if (callBack != null) {
            callBack.onHidePicker(hiddenType);
        }
    }

    private String getValueAt(int index) {
        // The bounds check makes a pick before setValues, or on an emptied list, report null
        // rather than throw.
        return values != null && index >= 0 && index < values.length ? values[index] : null;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (callBack != null) {
            callBack.onValueChangedListener(newVal, getValueAt(newVal), type);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtNextGenPickerDone) {
            int index = numberPicker.getValue();
            if (callBack != null) {
                callBack.onClickListener(index, getValueAt(index), type);
            }
            // Hiding comes after the click report, so onClickListener sees the field's type.
            // onHidePicker follows with the same type, and only then is the type TYPE_NONE.
            hidePicker();
        }
    }
}
