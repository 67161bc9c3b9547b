/*
 * The constructor sets the fragment's linParentViewGroup and scrollView from views in source,
 * failing if either is missing or of another type. Unbind sets both back to null and works only
 * once.
 */
package com.normevo.greyocc.fragments.events;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

/**
 * Connects the questionnaire fragment's fields to views in its inflated layout, and clears those
 * fields again on unbind.
 */
public class EventQuestionnaireFragment_ViewBinding implements Unbinder {
  private EventQuestionnaireFragment target;

  @UiThread
  public EventQuestionnaireFragment_ViewBinding(EventQuestionnaireFragment target, View source) {
    this.target = target;

    // The field takes the view with id linParent, so the field name and the layout id differ.
    target.linParentViewGroup = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linParentViewGroup'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventQuestionnaireFragment target = this.target;
    // Target is nulled on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linParentViewGroup = null;
    target.scrollView = null;
  }
}
