/*
 * Looks up the offline page's PDF view and web view in the inflated layout and stores them in the
 * fragment's fields, then clears those fields again on unbind. Each lookup throws at once, naming
 * the field, if the id is missing or the view is of another type, so the layout and the fields
 * must stay in step.
 */
package com.normevo.greyocc.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.normevo.greyocc.R;

/**
 * Ties the offline page's web view and PDF view to their views in the layout.
 */
public class OfflineContentWebPageFragment_ViewBinding implements Unbinder {
  private OfflineContentWebPageFragment target;

  @UiThread
  public OfflineContentWebPageFragment_ViewBinding(OfflineContentWebPageFragment target, View source) {
    this.target = target;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineContentWebPageFragment target = this.target;
    // A second unbind throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.webview = null;
  }
}
