/*
 * Reports whether a permission was granted, along with a type string.
 */
package com.normevo.greyocc.callbacks;

public interface OnPermissionsCallBack {
    void onPermissionsGranted(boolean permissionGranted, String type);
}
