/*
 * Connects ConnectLoginActivity's three view fields to views found by id, either in the activity's
 * window or under a given root view, and clears them again on unbind.
 */
package com.normevo.greyocc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyEditTextView;

public class ConnectLoginActivity_ViewBinding implements Unbinder {
  private ConnectLoginActivity target;

  @UiThread
  public ConnectLoginActivity_ViewBinding(ConnectLoginActivity target) {
    // The window's decor view serves as the root under which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectLoginActivity_ViewBinding(ConnectLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.edtClubId = Utils.findRequiredViewAsType(source, R.id.edtClubId, "field 'edtClubId'", AnyEditTextView.class);
    target.btnConnect = Utils.findRequiredViewAsType(source, R.id.btnConnect, "field 'btnConnect'", Button.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectLoginActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtClubId = null;
    target.btnConnect = null;
    target.linRoot = null;
  }
}
