/*
 * ButterKnife view binding for the fragment: the constructor finds the two views by id in the
 * inflated layout and writes them into the fragment's fields, failing if either is missing or of
 * another type. unbind nulls those fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.normevo.greyocc.fragments.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

public class ParkingInfoMapFragment_ViewBinding implements Unbinder {
  private ParkingInfoMapFragment target;

  @UiThread
  public ParkingInfoMapFragment_ViewBinding(ParkingInfoMapFragment target, View source) {
    this.target = target;

    target.recyclerParkingSites = Utils.findRequiredViewAsType(source, R.id.recyclerParkingSites, "field 'recyclerParkingSites'", RecyclerView.class);
    target.linHorizontalSpaSite = Utils.findRequiredViewAsType(source, R.id.linHorizontalSpaSite, "field 'linHorizontalSpaSite'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingInfoMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerParkingSites = null;
    target.linHorizontalSpaSite = null;
  }
}
