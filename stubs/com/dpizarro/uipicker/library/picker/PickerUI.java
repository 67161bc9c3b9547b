// Stands in for the com.dpizarro.uipicker library (PickerUI), which is not served: only the members the app calls.
package com.dpizarro.uipicker.library.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A plain vertical layout that holds the listener for item picks.
 */
public class PickerUI extends LinearLayout {

    private PickerUIItemClickListener listener;

    public PickerUI(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PickerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public PickerUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * The listener is only stored and never called in this stub, unlike the library's picker,
     * which calls it when an item is picked.
     */
    public void setOnClickItemPickerUIListener(PickerUIItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Told which picker, which position and which value was picked.
     */
    public interface PickerUIItemClickListener {
        void onItemClickPickerUI(int which, int position, String valueResult);
    }
}
