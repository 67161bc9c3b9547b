/*
 * Wires the bug report form. The subject and description fields and the submit button are found in
 * the layout, and taps on the button reach ReportBugFragment.onClick through a debouncing listener
 * until unbind detaches it.
 */
package com.normevo.greyocc.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;

/**
 * Binds ReportBugFragment's fields and its submit click from the inflated layout, and clears them
 * on unbind.
 */
public class ReportBugFragment_ViewBinding implements Unbinder {
  private ReportBugFragment target;

  /**
   * Kept so that unbind can remove the click listener from this same view after the fragment's
   * field has been set to null.
   */
  private View viewBtnSubmit;

  @UiThread
  public ReportBugFragment_ViewBinding(final ReportBugFragment target, View source) {
    this.target = target;

    View view;
    target.edtBugSubject = Utils.findRequiredViewAsType(source, R.id.edtBugSubject, "field 'edtBugSubject'", AnyEditTextView.class);
    target.edtBugDescription = Utils.findRequiredViewAsType(source, R.id.edtBugDescription, "field 'edtBugDescription'", AnyEditTextView.class);
    // Found first as a plain view so that one reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AnyButtonView.class);
    viewBtnSubmit = view;
    // DebouncingOnClickListener ignores repeat taps in quick succession, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportBugFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtBugSubject = null;
    target.edtBugDescription = null;
    target.btnSubmit = null;

    // Removing the listener stops a later tap on the still existing view from calling into the
    // unbound fragment.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
