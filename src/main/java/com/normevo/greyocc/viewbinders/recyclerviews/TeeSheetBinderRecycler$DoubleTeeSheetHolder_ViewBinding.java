/*
 * Looks up the views of a TeeSheetBinderRecycler.DoubleTeeSheetHolder by id and stores them in its
 * fields, then clears those fields again in unbind. The constructor runs on the UI thread with the
 * holder's row view as source, and unbind can succeed only once.
 */
package com.normevo.greyocc.viewbinders.recyclerviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

/**
 * Unbinder that fills and later clears the view fields of one DoubleTeeSheetHolder.
 */
public class TeeSheetBinderRecycler$DoubleTeeSheetHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private TeeSheetBinderRecycler.DoubleTeeSheetHolder target;

  @UiThread
  public TeeSheetBinderRecycler$DoubleTeeSheetHolder_ViewBinding(TeeSheetBinderRecycler.DoubleTeeSheetHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or its view has the wrong type; the
    // quoted field description goes into that error message.
    target.linParentSingleTeeTime = Utils.findRequiredViewAsType(source, R.id.linParentSingleTeeTime, "field 'linParentSingleTeeTime'", LinearLayout.class);
    target.linParentDouble = Utils.findRequiredViewAsType(source, R.id.linParentDouble, "field 'linParentDouble'", LinearLayout.class);
    target.linParentBlocked = Utils.findRequiredViewAsType(source, R.id.linParentBlocked, "field 'linParentBlocked'", LinearLayout.class);
    target.viewBlock = Utils.findRequiredView(source, R.id.viewBlock, "field 'viewBlock'");
    target.txtTimeUnit = Utils.findRequiredViewAsType(source, R.id.txtTimeUnit, "field 'txtTimeUnit'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeeSheetBinderRecycler.DoubleTeeSheetHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.linParentSingleTeeTime = null;
    target.linParentDouble = null;
    target.linParentBlocked = null;
    target.viewBlock = null;
    target.txtTimeUnit = null;
    target.txtTime = null;
  }
}
