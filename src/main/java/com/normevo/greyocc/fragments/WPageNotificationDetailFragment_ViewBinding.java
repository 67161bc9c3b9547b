/*
 * Binds the notification detail page's views into WPageNotificationDetailFragment: the web view
 * and its progress bar, the back and forward arrows with their navigation bar and divider, and the
 * background layout. The constructor does every lookup at once on the UI thread, and each throws
 * if its id is missing or the view is of another class. unbind clears every field, so the fragment
 * holds no views after its layout goes.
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

public class WPageNotificationDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check there rejects a second call.
   */
  private WPageNotificationDetailFragment target;

  @UiThread
  public WPageNotificationDetailFragment_ViewBinding(WPageNotificationDetailFragment target, View source) {
    this.target = target;

    target.relWpNavigation = Utils.findRequiredViewAsType(source, R.id.relWpNavigation, "field 'relWpNavigation'", RelativeLayout.class);
    target.relBackground = Utils.findRequiredViewAsType(source, R.id.relBackground, "field 'relBackground'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.navigateForward = Utils.findRequiredViewAsType(source, R.id.navigateForward, "field 'navigateForward'", ImageView.class);
    target.navigateBack = Utils.findRequiredViewAsType(source, R.id.navigateBack, "field 'navigateBack'", ImageView.class);
    // Looked up as View.class, so a view of any type with this id is accepted.
    target.viewDivider = Utils.findRequiredViewAsType(source, R.id.viewDivider, "field 'viewDivider'", View.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WPageNotificationDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relWpNavigation = null;
    target.relBackground = null;
    target.webView = null;
    target.navigateForward = null;
    target.navigateBack = null;
    target.viewDivider = null;
    target.progressBar = null;
  }
}
