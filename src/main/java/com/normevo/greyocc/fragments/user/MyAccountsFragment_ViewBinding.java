/*
 * Connects MyAccountsFragment's view fields to the inflated layout and disconnects them again. The
 * constructor looks up each field's id in the source view and assigns the result, with
 * findRequiredViewAsType also checking the view's class. unbind nulls the same twelve fields and
 * may run only once.
 */
package com.normevo.greyocc.fragments.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;

public class MyAccountsFragment_ViewBinding implements Unbinder {
  private MyAccountsFragment target;

  /**
   * Each lookup fails with an exception naming the field when its id is absent from the layout, so
   * the layout must contain all twelve ids.
   */
  @UiThread
  public MyAccountsFragment_ViewBinding(MyAccountsFragment target, View source) {
    this.target = target;

    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.txtRecentTab = Utils.findRequiredViewAsType(source, R.id.txtRecentTab, "field 'txtRecentTab'", AnyTextView.class);
    target.txtStatementsTab = Utils.findRequiredViewAsType(source, R.id.txtStatementsTab, "field 'txtStatementsTab'", AnyTextView.class);
    target.txtPayTab = Utils.findRequiredViewAsType(source, R.id.txtPayTab, "field 'txtPayTab'", AnyTextView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
    target.frameChildContent = Utils.findRequiredViewAsType(source, R.id.frame_child_content, "field 'frameChildContent'", FrameLayout.class);
    // Fields typed as plain View need no cast, so the untyped findRequiredView lookup is used.
    target.viewTab = Utils.findRequiredView(source, R.id.viewTab, "field 'viewTab'");
    target.linH1Bg = Utils.findRequiredViewAsType(source, R.id.linH1Bg, "field 'linH1Bg'", LinearLayout.class);
    target.viewRecentTab = Utils.findRequiredView(source, R.id.viewRecentTab, "field 'viewRecentTab'");
    target.viewTxtStatementsTab = Utils.findRequiredView(source, R.id.viewTxtStatementsTab, "field 'viewTxtStatementsTab'");
    target.viewPaymentTab = Utils.findRequiredView(source, R.id.viewPaymentTab, "field 'viewPaymentTab'");
    target.relPayment = Utils.findRequiredViewAsType(source, R.id.relPayment, "field 'relPayment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountsFragment target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references to the old view tree; the fragment must not touch
    // these views after unbind.
    target.swipeToRefresh = null;
    target.txtRecentTab = null;
    target.txtStatementsTab = null;
    target.txtPayTab = null;
    target.viewScroll = null;
    target.frameChildContent = null;
    target.viewTab = null;
    target.linH1Bg = null;
    target.viewRecentTab = null;
    target.viewTxtStatementsTab = null;
    target.viewPaymentTab = null;
    target.relPayment = null;
  }
}
