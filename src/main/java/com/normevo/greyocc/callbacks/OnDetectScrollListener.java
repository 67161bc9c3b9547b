package com.normevo.greyocc.callbacks;

/**
 * Scroll events; bottom-reached is reported apart from the direction events.
 */
public interface OnDetectScrollListener {
    /**
     * Called when the scrollview reaches bottom
     */
    void onBottomScrollReached();

    /**
     * Called when user scrolls the view down
     */
    void onDownScrolling();

    /**
     * Called when user scrolls the view up
     */
    void onUpScrolling();
}
