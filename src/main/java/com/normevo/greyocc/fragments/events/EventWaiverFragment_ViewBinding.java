/*
 * Connects EventWaiverFragment's annotated view fields to views inside a given root, and later
 * clears them. The constructor looks up each id and stores the view in the fragment. unbind nulls
 * the same six fields and may be called only once.
 */
package com.normevo.greyocc.fragments.events;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;

public class EventWaiverFragment_ViewBinding implements Unbinder {
  private EventWaiverFragment target;

  @UiThread
  public EventWaiverFragment_ViewBinding(EventWaiverFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.txtHtmlContent = Utils.findRequiredViewAsType(source, R.id.txtHtmlContent, "field 'txtHtmlContent'", WebView.class);
    target.txtPageNumber = Utils.findRequiredViewAsType(source, R.id.txtPageNumber, "field 'txtPageNumber'", AnyTextView.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", AnyTextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", AnyTextView.class);
    // viewDivider is looked up without a type cast, since the field is a plain View.
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.linBackground = Utils.findRequiredViewAsType(source, R.id.linBackground, "field 'linBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventWaiverFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHtmlContent = null;
    target.txtPageNumber = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.viewDivider = null;
    target.linBackground = null;
  }
}
