/*
 * Subclass that skips the app theme by overriding the theme hook with an empty body.
 */
package com.normevo.greyocc.customviews.nextgenpicker;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * NextGenPicker without the app theme: the picker keeps its default colours, and callers colour
 * its first child (the picker's root container) themselves.
 */
public class NextGenPickerDefault extends NextGenPicker {

    public NextGenPickerDefault(Context context, CallbackNextGenPicker callBack, LinearLayout parentView) {
        super(context, callBack, parentView);
    }

    /**
     * This runs from NextGenPicker's constructor, before this class's own initialisation; left
     * empty, it keeps the layout's default colours.
     */
    @Override
    protected void applyTheme() {
    }
}
