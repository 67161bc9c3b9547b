/*
 * Generated ButterKnife binding for EventReservationsListFragment. The constructor looks up the
 * four header labels, the reservation list and the header row by id, casts each to its declared
 * type and stores it on the fragment. unbind clears those fields, and a second call throws because
 * the stored fragment is already gone.
 */
package com.normevo.greyocc.fragments.events;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.ScrollListenerListView;

public class EventReservationsListFragment_ViewBinding implements Unbinder {
  private EventReservationsListFragment target;

  @UiThread
  public EventReservationsListFragment_ViewBinding(EventReservationsListFragment target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if this id is missing from the inflated layout or has a
    // different view type.
    target.txtLblWelcome = Utils.findRequiredViewAsType(source, R.id.txtLblWelcome, "field 'txtLblWelcome'", AnyTextView.class);
    target.txtLblDate = Utils.findRequiredViewAsType(source, R.id.txtLblDate, "field 'txtLblDate'", AnyTextView.class);
    target.txtLblname = Utils.findRequiredViewAsType(source, R.id.txtLblname, "field 'txtLblname'", AnyTextView.class);
    target.txtLblStatus = Utils.findRequiredViewAsType(source, R.id.txtLblStatus, "field 'txtLblStatus'", AnyTextView.class);
    target.listResrvations = Utils.findRequiredViewAsType(source, R.id.listResrvations, "field 'listResrvations'", ScrollListenerListView.class);
    target.linHeader = Utils.findRequiredViewAsType(source, R.id.linHeader, "field 'linHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after the binder's own reference is nulled; a null
    // reference means unbind already ran.
    EventReservationsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLblWelcome = null;
    target.txtLblDate = null;
    target.txtLblname = null;
    target.txtLblStatus = null;
    target.listResrvations = null;
    target.linHeader = null;
  }
}
