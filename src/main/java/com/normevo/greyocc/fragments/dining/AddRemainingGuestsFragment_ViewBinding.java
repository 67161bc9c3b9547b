/*
 * Connects AddRemainingGuestsFragment to its three layout views and releases them again. The
 * constructor looks up each id in the given source view and stores it in the fragment's matching
 * field. unbind nulls those fields and succeeds only once per binding.
 */
package com.normevo.greyocc.fragments.dining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;

public class AddRemainingGuestsFragment_ViewBinding implements Unbinder {
  private AddRemainingGuestsFragment target;

  @UiThread
  public AddRemainingGuestsFragment_ViewBinding(AddRemainingGuestsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type, and names the field
    // in its message.
    target.linAddGuestsRoot = Utils.findRequiredViewAsType(source, R.id.linAddGuestsRoot, "field 'linAddGuestsRoot'", LinearLayout.class);
    target.txtLoadReservationDetails = Utils.findRequiredViewAsType(source, R.id.txtLoadReservationDetails, "field 'txtLoadReservationDetails'", AnyTextView.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRemainingGuestsFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linAddGuestsRoot = null;
    target.txtLoadReservationDetails = null;
    target.linRoot = null;
  }
}
