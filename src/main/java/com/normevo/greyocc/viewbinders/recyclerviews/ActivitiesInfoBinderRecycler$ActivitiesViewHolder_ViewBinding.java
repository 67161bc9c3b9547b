/*
 * Finds each view of an activity slot row by its id inside the given item view and stores it in
 * the matching field of the holder. unbind() drops all of those references again. The constructor
 * is marked to run on the UI thread. unbind() may be called only once per instance, because it
 * throws once the bindings are gone.
 */
package com.normevo.greyocc.viewbinders.recyclerviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

public class ActivitiesInfoBinderRecycler$ActivitiesViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind() sets this to null, which is how a second unbind()
   * call is detected.
   */
  private ActivitiesInfoBinderRecycler.ActivitiesViewHolder target;

  @UiThread
  public ActivitiesInfoBinderRecycler$ActivitiesViewHolder_ViewBinding(
      ActivitiesInfoBinderRecycler.ActivitiesViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when source has no view with this id or the view is not of the given
    // class; the quoted text names the field in that error.
    target.linGreenPart = Utils.findRequiredViewAsType(source, R.id.linGreenPart, "field 'linGreenPart'", LinearLayout.class);
    target.relParent = Utils.findRequiredViewAsType(source, R.id.relParent, "field 'relParent'", RelativeLayout.class);
    target.linParentSingleTeeTime = Utils.findRequiredViewAsType(source, R.id.linParentSingleTeeTime, "field 'linParentSingleTeeTime'", LinearLayout.class);
    target.linTextPart = Utils.findRequiredViewAsType(source, R.id.linTextPart, "field 'linTextPart'", LinearLayout.class);
    target.txtTimeFrom = Utils.findRequiredViewAsType(source, R.id.txtTimeFrom, "field 'txtTimeFrom'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    // The button field is filled from the id txtReserveNow, so the layout id and the field name
    // differ here, as they do for layoutReservationStatus and viewGeneric below.
    target.btnReserveNow = Utils.findRequiredViewAsType(source, R.id.txtReserveNow, "field 'btnReserveNow'", Button.class);
    // Typed as a plain View, so no class check is made for this lookup.
    target.viewDisable = Utils.findRequiredView(source, R.id.viewDisable, "field 'viewDisable'");
    target.txtTimeUnit = Utils.findRequiredViewAsType(source, R.id.txtTimeUnit, "field 'txtTimeUnit'", TextView.class);
    target.txtTimeTo = Utils.findRequiredViewAsType(source, R.id.txtTimeTo, "field 'txtTimeTo'", TextView.class);
    target.layoutReservationStatus = Utils.findRequiredViewAsType(source, R.id.viewGeneric, "field 'layoutReservationStatus'", LinearLayout.class);
    target.linNeedsPartner = Utils.findRequiredViewAsType(source, R.id.linNeedsPartner, "field 'linNeedsPartner'", LinearLayout.class);
    target.linResourceInfo = Utils.findRequiredViewAsType(source, R.id.linResourceInfo, "field 'linResourceInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesInfoBinderRecycler.ActivitiesViewHolder target = this.target;
    // A repeated call fails at once instead of nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linGreenPart = null;
    target.relParent = null;
    target.linParentSingleTeeTime = null;
    target.linTextPart = null;
    target.txtTimeFrom = null;
    target.txtTitle = null;
    target.txtDescription = null;
    target.btnReserveNow = null;
    target.viewDisable = null;
    target.txtTimeUnit = null;
    target.txtTimeTo = null;
    target.layoutReservationStatus = null;
    target.linNeedsPartner = null;
    target.linResourceInfo = null;
  }
}
