/*
 * Delivers an untyped Object together with an int position.
 */
package com.normevo.greyocc.callbacks;

public interface OnReceivedCallBack {
    void onReceived(Object object, int position);
}
