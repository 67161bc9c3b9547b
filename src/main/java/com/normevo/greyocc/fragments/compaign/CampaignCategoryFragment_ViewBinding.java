/*
 * Connects CampaignCategoryFragment's @BindView fields to views in its inflated layout, and clears
 * them again. ButterKnife.bind calls the constructor with the fragment and its root view. Each id
 * is looked up under that root and cast to the field's type. unbind nulls the same fields and the
 * stored target.
 */
package com.normevo.greyocc.fragments.compaign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;

public class CampaignCategoryFragment_ViewBinding implements Unbinder {
  private CampaignCategoryFragment target;

  @UiThread
  public CampaignCategoryFragment_ViewBinding(CampaignCategoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong type. The quoted field
    // name is used in that error message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", LinearLayout.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txtSection, "field 'txtSection'", AnyTextView.class);
    target.linSectionInfo = Utils.findRequiredViewAsType(source, R.id.linSectionInfo, "field 'linSectionInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignCategoryFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.scrollView = null;
    target.parentView = null;
    target.txtSection = null;
    target.linSectionInfo = null;
  }
}
