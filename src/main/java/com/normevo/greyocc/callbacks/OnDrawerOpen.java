/*
 * Callback with one no-argument method to call when a drawer opens.
 */
package com.normevo.greyocc.callbacks;

public interface OnDrawerOpen {
    void onDrawerOpen();
}
