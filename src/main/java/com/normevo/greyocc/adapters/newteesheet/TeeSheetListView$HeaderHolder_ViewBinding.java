/*
 * Fills the view fields of a TeeSheetListView.HeaderHolder from a source layout and clears them
 * again on unbind. The constructor looks up each required view by resource id and casts it to the
 * field's type where a class is given. unbind nulls the same fields and can succeed only once,
 * because it clears the stored target before anything else.
 */
package com.normevo.greyocc.adapters.newteesheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

public class TeeSheetListView$HeaderHolder_ViewBinding implements Unbinder {
  private TeeSheetListView.HeaderHolder target;

  @UiThread
  public TeeSheetListView$HeaderHolder_ViewBinding(TeeSheetListView.HeaderHolder target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw if the id is absent from source, so the layout must
    // contain every id listed here; the quoted field name labels that error.
    target.linHeader = Utils.findRequiredViewAsType(source, R.id.linHeader, "field 'linHeader'", LinearLayout.class);
    target.txtTimeSlotTeeTime = Utils.findRequiredViewAsType(source, R.id.txtTimeSlotTeeTime, "field 'txtTimeSlotTeeTime'", TextView.class);
    target.relAllViews = Utils.findRequiredViewAsType(source, R.id.relAllViews, "field 'relAllViews'", RelativeLayout.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    // These two fields are plain View, so no cast is applied.
    target.viewBlockSlot = Utils.findRequiredView(source, R.id.viewBlockSlot, "field 'viewBlockSlot'");
    target.viewBlockTime = Utils.findRequiredView(source, R.id.viewBlockTime, "field 'viewBlockTime'");
    target.cardViewParent = Utils.findRequiredViewAsType(source, R.id.cardViewParent, "field 'cardViewParent'", CardView.class);
    target.relRoot = Utils.findRequiredViewAsType(source, R.id.relRoot, "field 'relRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeeSheetListView.HeaderHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linHeader = null;
    target.txtTimeSlotTeeTime = null;
    target.relAllViews = null;
    target.linRoot = null;
    target.viewBlockSlot = null;
    target.viewBlockTime = null;
    target.cardViewParent = null;
    target.relRoot = null;
  }
}
