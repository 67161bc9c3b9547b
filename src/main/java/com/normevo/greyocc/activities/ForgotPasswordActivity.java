/*
 * Supplies DockActivity's two required overrides, with a zero frame id and an empty back-stack
 * handler, and adds nothing else.
 */
package com.normevo.greyocc.activities;

public class ForgotPasswordActivity extends DockActivity {

    @Override
    public int getContentFrameId() {
        return 0;
    }

    @Override
    public void onBackStackChanged() {

    }
}
