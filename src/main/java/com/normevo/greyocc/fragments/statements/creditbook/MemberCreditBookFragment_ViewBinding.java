/*
 * Binds the fragment's list and scroll-icon fields to views in the inflated layout, and clears
 * them again on unbind.
 */
package com.normevo.greyocc.fragments.statements.creditbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

public class MemberCreditBookFragment_ViewBinding implements Unbinder {
  private MemberCreditBookFragment target;

  @UiThread
  public MemberCreditBookFragment_ViewBinding(MemberCreditBookFragment target, View source) {
    this.target = target;

    target.listData = Utils.findRequiredViewAsType(source, R.id.listData, "field 'listData'", RecyclerView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
  }

  /**
   * Can run only once: the first call nulls the target, and a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberCreditBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listData = null;
    target.viewScroll = null;
  }
}
