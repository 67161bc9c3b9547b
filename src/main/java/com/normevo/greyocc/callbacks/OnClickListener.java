/*
 * Listener for three button actions, okay, cross and cancel, none with arguments.
 */
package com.normevo.greyocc.callbacks;

public interface OnClickListener {
    void onOkayPressed();

    void onCrossClicked();

    void onCancelledPressed();
}
