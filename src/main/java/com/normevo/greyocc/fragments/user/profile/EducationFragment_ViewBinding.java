/*
 * ButterKnife binding for EducationFragment. The constructor finds linRoot in the source view,
 * requires it to be a LinearLayout, and sets it on the fragment. unbind clears that field and
 * drops the target, and it throws if called again.
 */
package com.normevo.greyocc.fragments.user.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

public class EducationFragment_ViewBinding implements Unbinder {
  private EducationFragment target;

  @UiThread
  public EducationFragment_ViewBinding(EducationFragment target, View source) {
    this.target = target;

    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field is nulled, so a repeated unbind fails at the check above.
    this.target = null;

    target.linRoot = null;
  }
}
