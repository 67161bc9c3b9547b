/*
 * Adds nothing to Switch; its three constructors pass straight through, so it behaves as a plain
 * Switch that differs only by its class.
 */
package com.normevo.greyocc.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The app's on/off switch. ThemeManager styles it as a Switch.
 */
public class SwitchPlus extends Switch {

    public SwitchPlus(Context context) {
        super(context);
    }

    public SwitchPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
