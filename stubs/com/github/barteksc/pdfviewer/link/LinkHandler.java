// Stand-in for the android-pdf-viewer library (a renderer), which is not served: only the members the app calls.
package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.model.LinkTapEvent;

/**
 * Told when a link in the document is tapped.
 */
public interface LinkHandler {
    void handleLinkEvent(LinkTapEvent event);
}
