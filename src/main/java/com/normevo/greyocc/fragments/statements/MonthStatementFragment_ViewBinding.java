/*
 * Connects the eight view fields of a MonthStatementFragment to views in its inflated layout, and
 * later disconnects them. The constructor resolves each id in source and assigns the typed view.
 * unbind may run once, after which it nulls every field it set and drops the fragment reference.
 */
package com.normevo.greyocc.fragments.statements;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;

public class MonthStatementFragment_ViewBinding implements Unbinder {
  private MonthStatementFragment target;

  @UiThread
  public MonthStatementFragment_ViewBinding(MonthStatementFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or is not of the requested class; the
    // quoted field text names the field in that error.
    target.txtPreviousDate = Utils.findRequiredViewAsType(source, R.id.txtPreviousDate, "field 'txtPreviousDate'", AnyTextView.class);
    target.txtCurrentDate = Utils.findRequiredViewAsType(source, R.id.txtCurrentDate, "field 'txtCurrentDate'", AnyTextView.class);
    target.txtNextDate = Utils.findRequiredViewAsType(source, R.id.txtNextDate, "field 'txtNextDate'", AnyTextView.class);
    target.listData = Utils.findRequiredViewAsType(source, R.id.listData, "field 'listData'", RecyclerView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
    target.relParent = Utils.findRequiredViewAsType(source, R.id.relParent, "field 'relParent'", RelativeLayout.class);
    target.linPicker = Utils.findRequiredViewAsType(source, R.id.linPicker, "field 'linPicker'", LinearLayout.class);
    target.txtPickerDate = Utils.findRequiredViewAsType(source, R.id.txtPickerDate, "field 'txtPickerDate'", AnyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthStatementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    // Fields are nulled so the fragment keeps no views from a layout that has been torn down.
    target.txtPreviousDate = null;
    target.txtCurrentDate = null;
    target.txtNextDate = null;
    target.listData = null;
    target.viewScroll = null;
    target.relParent = null;
    target.linPicker = null;
    target.txtPickerDate = null;
  }
}
