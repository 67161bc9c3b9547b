/*
 * Binds ClubActivityLocationsDialog's list and linCross fields to views of the inflated layout,
 * and unbind clears them again. findRequiredViewAsType throws when an id is missing or the view
 * has the wrong type. A second unbind throws IllegalStateException because target is already null.
 */
package com.normevo.greyocc.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.ScrollListenerListView;

public class ClubActivityLocationsDialog_ViewBinding implements Unbinder {
  private ClubActivityLocationsDialog target;

  @UiThread
  public ClubActivityLocationsDialog_ViewBinding(ClubActivityLocationsDialog target, View source) {
    this.target = target;

    target.listPlayers = Utils.findRequiredViewAsType(source, R.id.listPlayers, "field 'listPlayers'", ScrollListenerListView.class);
    target.linCross = Utils.findRequiredViewAsType(source, R.id.linCross, "field 'linCross'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubActivityLocationsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.listPlayers = null;
    target.linCross = null;
  }
}
