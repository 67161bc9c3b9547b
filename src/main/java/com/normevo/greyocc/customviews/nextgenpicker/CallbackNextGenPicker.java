/*
 * Callback contract through which NextGenPicker reports wheel moves, the Done pick, and its own
 * showing and hiding, each tagged with the type the caller set.
 */
package com.normevo.greyocc.customviews.nextgenpicker;

/**
 * Receives the picks of a NextGenPicker. index is the position in the values last set, value the
 * text at it, and type the picker type set by the caller before showing the picker.
 */
public interface CallbackNextGenPicker {
    void onValueChangedListener(int index, String value, int type);

    void onClickListener(int index, String value, int type);

    void onShowPicker(int type);

    void onHidePicker(int type);
}
