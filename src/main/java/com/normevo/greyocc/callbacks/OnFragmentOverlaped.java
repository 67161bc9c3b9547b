/*
 * Callback with one no-argument method to call when a fragment is overlapped.
 */
package com.normevo.greyocc.callbacks;

public interface OnFragmentOverlaped {
     void onFragmentOverLapped();
}
