/*
 * Same three actions as OnClickListener, but okay passes an untyped Object.
 */
package com.normevo.greyocc.callbacks;

public interface OnClickListenerWithData {
    void onOkayPressed(Object object);
    void onCrossClicked();
    void onCancelledPressed();
}
