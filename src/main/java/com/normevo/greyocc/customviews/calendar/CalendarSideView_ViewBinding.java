/*
 * Fills CalendarSideView's linRootTopBar from a source view by its id and clears it again on
 * unbind. The one-argument constructor uses the target itself as the source.
 */
package com.normevo.greyocc.customviews.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

public class CalendarSideView_ViewBinding implements Unbinder {
  private CalendarSideView target;

  @UiThread
  public CalendarSideView_ViewBinding(CalendarSideView target) {
    this(target, target);
  }

  @UiThread
  public CalendarSideView_ViewBinding(CalendarSideView target, View source) {
    this.target = target;

    target.linRootTopBar = Utils.findRequiredViewAsType(source, R.id.linRootTopBar, "field 'linRootTopBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarSideView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linRootTopBar = null;
  }
}
