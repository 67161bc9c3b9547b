/*
 * Callback with one no-argument method that signals something was received.
 */
package com.normevo.greyocc.callbacks;

public interface GcmCallBack {
    void received();
}
