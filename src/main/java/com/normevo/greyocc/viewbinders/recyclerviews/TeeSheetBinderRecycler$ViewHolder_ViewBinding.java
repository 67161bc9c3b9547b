/*
 * Binds ten views of TeeSheetBinderRecycler.ViewHolder by id, covering the time labels, the tee
 * type text and separate containers for single tee time, shotgun and blocked rows. unbind clears
 * every field and the stored holder, after which the binding cannot be used again.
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
 * Unbinder that fills and later clears the view fields of one ViewHolder.
 */
public class TeeSheetBinderRecycler$ViewHolder_ViewBinding implements Unbinder {
  private TeeSheetBinderRecycler.ViewHolder target;

  @UiThread
  public TeeSheetBinderRecycler$ViewHolder_ViewBinding(TeeSheetBinderRecycler.ViewHolder target,
      View source) {
    this.target = target;

    // The row view must contain every id looked up below, each with the stated type, or the
    // constructor throws with a message naming the field.
    target.linParentSingleTeeTime = Utils.findRequiredViewAsType(source, R.id.linParentSingleTeeTime, "field 'linParentSingleTeeTime'", LinearLayout.class);
    target.txtTimeSlotTeeTime = Utils.findRequiredViewAsType(source, R.id.txtTimeSlotTeeTime, "field 'txtTimeSlotTeeTime'", TextView.class);
    target.txtTeeType = Utils.findRequiredViewAsType(source, R.id.txtTeeType, "field 'txtTeeType'", TextView.class);
    target.relAllViews = Utils.findRequiredViewAsType(source, R.id.relAllViews, "field 'relAllViews'", RelativeLayout.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.linParentShotGun = Utils.findRequiredViewAsType(source, R.id.linParentShotGun, "field 'linParentShotGun'", LinearLayout.class);
    target.linParentBlocked = Utils.findRequiredViewAsType(source, R.id.linParentBlocked, "field 'linParentBlocked'", LinearLayout.class);
    // viewBlockTime and viewBlock are fetched as plain Views, so their concrete types are not
    // checked.
    target.viewBlockTime = Utils.findRequiredView(source, R.id.viewBlockTime, "field 'viewBlockTime'");
    target.txtTimeUnit = Utils.findRequiredViewAsType(source, R.id.txtTimeUnit, "field 'txtTimeUnit'", TextView.class);
    target.viewBlock = Utils.findRequiredView(source, R.id.viewBlock, "field 'viewBlock'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeeSheetBinderRecycler.ViewHolder target = this.target;
    // The first unbind clears target; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same ten fields the constructor filled, so the holder keeps no views after
    // unbinding.
    target.linParentSingleTeeTime = null;
    target.txtTimeSlotTeeTime = null;
    target.txtTeeType = null;
    target.relAllViews = null;
    target.txtTime = null;
    target.linParentShotGun = null;
    target.linParentBlocked = null;
    target.viewBlockTime = null;
    target.txtTimeUnit = null;
    target.viewBlock = null;
  }
}
