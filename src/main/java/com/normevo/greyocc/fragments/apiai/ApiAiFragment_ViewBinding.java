/*
 * Connects ApiAiFragment's five view fields to the inflated layout by ID, as ButterKnife.bind in
 * onCreateView requires. The constructor looks up each required view and assigns it to the target.
 * unbind nulls the same fields and releases the target, so it can succeed only once.
 */
package com.normevo.greyocc.fragments.apiai;

import ai.api.ui.AIButton;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

public class ApiAiFragment_ViewBinding implements Unbinder {
  private ApiAiFragment target;

  @UiThread
  public ApiAiFragment_ViewBinding(ApiAiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has a different type, and the
    // message names the field.
    target.resultTextView = Utils.findRequiredViewAsType(source, R.id.resultTextView, "field 'resultTextView'", TextView.class);
    target.micButton = Utils.findRequiredViewAsType(source, R.id.micButton, "field 'micButton'", AIButton.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", RelativeLayout.class);
    target.imgCross = Utils.findRequiredViewAsType(source, R.id.imgCross, "field 'imgCross'", ImageView.class);
    target.recyclerChat = Utils.findRequiredViewAsType(source, R.id.recyclerChat, "field 'recyclerChat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApiAiFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultTextView = null;
    target.micButton = null;
    target.bottomContainer = null;
    target.imgCross = null;
    target.recyclerChat = null;
  }
}
