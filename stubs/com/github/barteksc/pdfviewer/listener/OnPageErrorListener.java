// Stand-in for the android-pdf-viewer library (a renderer), which is not served: only the members the app calls.
package com.github.barteksc.pdfviewer.listener;

/**
 * Told when a page of the document cannot be drawn.
 */
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
