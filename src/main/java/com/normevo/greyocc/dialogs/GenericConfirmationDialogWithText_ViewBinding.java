/*
 * Fills the four bound view fields of GenericConfirmationDialogWithText from a root view and
 * clears them again on unbind. Each lookup throws an exception if the layout lacks that id or the
 * view has another type.
 */
package com.normevo.greyocc.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

public class GenericConfirmationDialogWithText_ViewBinding implements Unbinder {
  private GenericConfirmationDialogWithText target;

  @UiThread
  public GenericConfirmationDialogWithText_ViewBinding(GenericConfirmationDialogWithText target,
      View source) {
    this.target = target;

    target.btnOne = Utils.findRequiredViewAsType(source, R.id.btnOne, "field 'btnOne'", Button.class);
    target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btnTwo, "field 'btnTwo'", Button.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
    target.linTopButtons = Utils.findRequiredViewAsType(source, R.id.linTopButtons, "field 'linTopButtons'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenericConfirmationDialogWithText target = this.target;
    // A second unbind call throws because the first one nulled target, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOne = null;
    target.btnTwo = null;
    target.linBottom = null;
    target.linTopButtons = null;
  }
}
