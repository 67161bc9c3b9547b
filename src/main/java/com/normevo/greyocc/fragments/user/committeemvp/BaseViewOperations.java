/*
 * Loader hooks a view exposes so its presenter can signal loading progress.
 */
package com.normevo.greyocc.fragments.user.committeemvp;

public interface BaseViewOperations {
    void showLoader();
    void hideLoader();
}
