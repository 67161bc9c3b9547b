/*
 * PickerUI subclass whose three constructors pass their arguments unchanged to the matching
 * superclass constructors.
 */
package com.normevo.greyocc.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.dpizarro.uipicker.library.picker.PickerUI;

public class  UIPickerExtended extends PickerUI {

    public UIPickerExtended(Context context) {
        super(context);
    }

    public UIPickerExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIPickerExtended(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only forwards to PickerUI, so item click listener handling is exactly the library's own.
     */
    @Override
    public void setOnClickItemPickerUIListener(PickerUIItemClickListener listener) {
        super.setOnClickItemPickerUIListener(listener);
    }
}
