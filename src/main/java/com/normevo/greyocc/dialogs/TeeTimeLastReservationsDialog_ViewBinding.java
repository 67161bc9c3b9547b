/*
 * Connects TeeTimeLastReservationsDialog to its inflated layout by looking up three required views
 * by id and storing them in the dialog's fields. The constructor does the lookups, and unbind
 * clears the fields again so the dialog no longer holds its views.
 */
package com.normevo.greyocc.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.ScrollListenerListView;

/**
 * Butter Knife binding for TeeTimeLastReservationsDialog: fills its three bound views from the
 * inflated dialog and clears them on unbind.
 */
public class TeeTimeLastReservationsDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by the first unbind, which is how a second unbind is
   * detected.
   */
  private TeeTimeLastReservationsDialog target;

  @UiThread
  public TeeTimeLastReservationsDialog_ViewBinding(TeeTimeLastReservationsDialog target, View source) {
    this.target = target;

    // The lookup fails at once when a view with this id is missing from the layout or has another
    // type, so layout changes show up when the binding is built.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.listPlayers = Utils.findRequiredViewAsType(source, R.id.listPlayers, "field 'listPlayers'", ScrollListenerListView.class);
    target.linH2Bg = Utils.findRequiredViewAsType(source, R.id.linH2Bg, "field 'linH2Bg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeeTimeLastReservationsDialog target = this.target;
    // A second unbind throws instead of passing quietly, so each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.listPlayers = null;
    target.linH2Bg = null;
  }
}
