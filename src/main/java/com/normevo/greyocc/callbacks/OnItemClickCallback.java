/*
 * Reports a clicked item as an untyped Object that implementers must cast.
 */
package com.normevo.greyocc.callbacks;

public interface OnItemClickCallback {
    void onItemClicked(Object object);
}
