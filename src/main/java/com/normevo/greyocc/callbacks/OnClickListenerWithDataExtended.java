/*
 * Adds a second okay action to the data listener; both pass an Object.
 */
package com.normevo.greyocc.callbacks;

public interface OnClickListenerWithDataExtended {
    void onOkayPressed(Object object);
    void onOkay1Pressed(Object object);
    void onCrossClicked();
    void onCancelledPressed();
}
