/*
 * Connects the three layout fields of LotteryTimeDialog to views in the inflated layout when
 * ButterKnife.bind runs in onCreateView. A missing view, or a view of the wrong type, throws at
 * bind time.
 */
package com.normevo.greyocc.fragments.teetime.lotterymvp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

public class LotteryTimeDialog_ViewBinding implements Unbinder {
  private LotteryTimeDialog target;

  @UiThread
  public LotteryTimeDialog_ViewBinding(LotteryTimeDialog target, View source) {
    this.target = target;

    target.linParent = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linParent'", LinearLayout.class);
    target.linEmptyView = Utils.findRequiredViewAsType(source, R.id.linEmptyView, "field 'linEmptyView'", LinearLayout.class);
    target.pickerGeneral = Utils.findRequiredViewAsType(source, R.id.pickerGeneral, "field 'pickerGeneral'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryTimeDialog target = this.target;
    // Unbinding clears the fields and the target, so it works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linParent = null;
    target.linEmptyView = null;
    target.pickerGeneral = null;
  }
}
