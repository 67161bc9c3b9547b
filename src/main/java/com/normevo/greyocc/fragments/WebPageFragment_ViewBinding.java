/*
 * Connects the in-app web page fragment to its layout: the web view and progress bar, plus the
 * back and forward arrows, their navigation bar and the divider. The constructor fills every field
 * in one pass. unbind sets them all to null and drops the target, and it may be called only once.
 */
package com.normevo.greyocc.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

/**
 * Ties each bound field of the in-app web page to its view; a missing id or wrong view type fails
 * at bind time.
 */
public class WebPageFragment_ViewBinding implements Unbinder {
  private WebPageFragment target;

  @UiThread
  public WebPageFragment_ViewBinding(WebPageFragment target, View source) {
    this.target = target;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.relWpNavigation = Utils.findRequiredViewAsType(source, R.id.relWpNavigation, "field 'relWpNavigation'", RelativeLayout.class);
    target.navigateBack = Utils.findRequiredViewAsType(source, R.id.navigateBack, "field 'navigateBack'", ImageView.class);
    target.navigateForward = Utils.findRequiredViewAsType(source, R.id.navigateForward, "field 'navigateForward'", ImageView.class);
    // The divider uses findRequiredView without a type, so whatever view carries this id is
    // accepted and no cast can fail.
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields means a repeated unbind stops at the check above.
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.relWpNavigation = null;
    target.navigateBack = null;
    target.navigateForward = null;
    target.viewDivider = null;
  }
}
