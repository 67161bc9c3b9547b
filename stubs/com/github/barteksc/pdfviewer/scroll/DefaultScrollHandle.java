// Stand-in for the android-pdf-viewer library (a renderer), which is not served: only the members the app calls.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The handle beside the document for scrolling through its pages.
 */
public class DefaultScrollHandle extends RelativeLayout {

    /**
     * Draws nothing here, unlike the library's scroll handle.
     */
    public DefaultScrollHandle(Context context) {
        super(context);
    }
}
