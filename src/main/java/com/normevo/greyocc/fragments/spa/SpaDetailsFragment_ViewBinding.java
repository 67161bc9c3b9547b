/*
 * Connects SpaDetailsFragment's bound fields to views in its inflated layout and clears them
 * again. The constructor looks up each view by id, and unbind nulls the same fields so the
 * fragment stops referencing the old hierarchy.
 */
package com.normevo.greyocc.fragments.spa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;

public class SpaDetailsFragment_ViewBinding implements Unbinder {
  private SpaDetailsFragment target;

  @UiThread
  public SpaDetailsFragment_ViewBinding(SpaDetailsFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing under source.
    // The AsType variant also casts the view to the field's type.
    target.txtServiceTab = Utils.findRequiredViewAsType(source, R.id.txtServiceTab, "field 'txtServiceTab'", AnyTextView.class);
    target.viewServiceTab = Utils.findRequiredView(source, R.id.viewServiceTab, "field 'viewServiceTab'");
    target.txtProviderTab = Utils.findRequiredViewAsType(source, R.id.txtProviderTab, "field 'txtProviderTab'", AnyTextView.class);
    target.viewProviderTab = Utils.findRequiredView(source, R.id.viewProviderTab, "field 'viewProviderTab'");
    target.linH1Bg = Utils.findRequiredViewAsType(source, R.id.linH1Bg, "field 'linH1Bg'", LinearLayout.class);
    target.frameChildContent = Utils.findRequiredViewAsType(source, R.id.frame_child_content, "field 'frameChildContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaDetailsFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtServiceTab = null;
    target.viewServiceTab = null;
    target.txtProviderTab = null;
    target.viewProviderTab = null;
    target.linH1Bg = null;
    target.frameChildContent = null;
  }
}
