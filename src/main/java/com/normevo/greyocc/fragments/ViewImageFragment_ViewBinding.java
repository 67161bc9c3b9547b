/*
 * Links ViewImageFragment's four view fields to the views with matching ids inside an inflated
 * layout, then clears them. The constructor looks up each id under source; findRequiredViewAsType
 * fails when the view is missing or is not of the field's type. unbind nulls every field.
 */
package com.normevo.greyocc.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alexvasilkov.gestures.commons.circle.CircleGestureImageView;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyTextView;

public class ViewImageFragment_ViewBinding implements Unbinder {
  private ViewImageFragment target;

  @UiThread
  public ViewImageFragment_ViewBinding(ViewImageFragment target, View source) {
    this.target = target;
    target.imageFull = Utils.findRequiredViewAsType(source, R.id.imageFull, "field 'imageFull'", CircleGestureImageView.class);
    target.txtImageDescription = Utils.findRequiredViewAsType(source, R.id.txtImageDescription, "field 'txtImageDescription'", AnyTextView.class);
    target.linViewImageRoot = Utils.findRequiredViewAsType(source, R.id.linViewImageRoot, "field 'linViewImageRoot'", RelativeLayout.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btnReset, "field 'btnReset'", AnyButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewImageFragment target = this.target;
    // Clearing target first means a second unbind throws instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageFull = null;
    target.txtImageDescription = null;
    target.linViewImageRoot = null;
    target.btnReset = null;
  }
}
