/*
 * Fills the seven view fields of a TeeSheetBinderRecycler.SingleTeeHolder from its row view and
 * releases them again in unbind. The lookups run on the UI thread, and every id must be present in
 * the row view or construction throws.
 */
package com.normevo.greyocc.viewbinders.recyclerviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

/**
 * Unbinder tied to one SingleTeeHolder for as long as target is non-null.
 */
public class TeeSheetBinderRecycler$SingleTeeHolder_ViewBinding implements Unbinder {
  private TeeSheetBinderRecycler.SingleTeeHolder target;

  @UiThread
  public TeeSheetBinderRecycler$SingleTeeHolder_ViewBinding(TeeSheetBinderRecycler.SingleTeeHolder target,
      View source) {
    this.target = target;

    target.linGreenPart = Utils.findRequiredViewAsType(source, R.id.linGreenPart, "field 'linGreenPart'", LinearLayout.class);
    target.relAllViews = Utils.findRequiredViewAsType(source, R.id.relAllViews, "field 'relAllViews'", RelativeLayout.class);
    target.linParentBlocked = Utils.findRequiredViewAsType(source, R.id.linParentBlocked, "field 'linParentBlocked'", LinearLayout.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtTimeUnit = Utils.findRequiredViewAsType(source, R.id.txtTimeUnit, "field 'txtTimeUnit'", TextView.class);
    // The field layoutReservationStatus is filled from the view whose id is viewGeneric, so
    // renaming either the field or the id must keep this pairing.
    target.layoutReservationStatus = Utils.findRequiredViewAsType(source, R.id.viewGeneric, "field 'layoutReservationStatus'", LinearLayout.class);
    // viewBlock is fetched as a plain View, so its concrete type is not checked.
    target.viewBlock = Utils.findRequiredView(source, R.id.viewBlock, "field 'viewBlock'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeeSheetBinderRecycler.SingleTeeHolder target = this.target;
    // Guards against unbinding twice: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linGreenPart = null;
    target.relAllViews = null;
    target.linParentBlocked = null;
    target.txtTime = null;
    target.txtTimeUnit = null;
    target.layoutReservationStatus = null;
    target.viewBlock = null;
  }
}
