/*
 * Connects the fragment's @BindView fields to views in its inflated layout and disconnects them
 * again. The constructor looks up each required id in the given root view and stores the typed
 * view on the target. unbind clears all of those fields and the stored target, so it can run only
 * once per binding.
 */
package com.normevo.greyocc.fragments.events;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.ScrollListenerListView;

public class EventReservationSalesItemFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private EventReservationSalesItemFragment target;

  /**
   * Each lookup throws if the id is missing from the layout or the view is not of the requested
   * type, naming the field in the message. A layout change that drops or retypes a view therefore
   * fails at bind time.
   */
  @UiThread
  public EventReservationSalesItemFragment_ViewBinding(EventReservationSalesItemFragment target,
      View source) {
    this.target = target;

    // The head-count list field is read from the listMenu id, not from an id named after the
    // field.
    target.listHeadCount = Utils.findRequiredViewAsType(source, R.id.listMenu, "field 'listHeadCount'", ScrollListenerListView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
    target.linParent = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linParent'", LinearLayout.class);
    target.listOptionalItems = Utils.findRequiredViewAsType(source, R.id.listOptionalItems, "field 'listOptionalItems'", ScrollListenerListView.class);
    target.txtGuestType = Utils.findRequiredViewAsType(source, R.id.txtGuestType, "field 'txtGuestType'", TextView.class);
    target.txtTotalCharges = Utils.findRequiredViewAsType(source, R.id.txtTotalCharges, "field 'txtTotalCharges'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.txtTotalChargesAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalChargesAmount, "field 'txtTotalChargesAmount'", TextView.class);
    target.edtFieldComments = Utils.findRequiredViewAsType(source, R.id.edtFieldComments, "field 'edtFieldComments'", AnyEditTextView.class);
    target.linHeadCountH2 = Utils.findRequiredViewAsType(source, R.id.linHeadCountH2, "field 'linHeadCountH2'", LinearLayout.class);
    target.linOptionalItems = Utils.findRequiredViewAsType(source, R.id.linOptionalItems, "field 'linOptionalItems'", LinearLayout.class);
    target.linPanelBottom = Utils.findRequiredViewAsType(source, R.id.linPanelBottom, "field 'linPanelBottom'", LinearLayout.class);
    target.txtLblComments = Utils.findRequiredViewAsType(source, R.id.txtLblComments, "field 'txtLblComments'", AnyTextView.class);
    target.linSearchBottom = Utils.findRequiredViewAsType(source, R.id.linSearchBottom, "field 'linSearchBottom'", LinearLayout.class);
    target.txtHeadCounts = Utils.findRequiredViewAsType(source, R.id.txtHeadCounts, "field 'txtHeadCounts'", AnyTextView.class);
    target.linHeadCount = Utils.findRequiredViewAsType(source, R.id.linHeadCount, "field 'linHeadCount'", LinearLayout.class);
    target.txtLblOptionalItems = Utils.findRequiredViewAsType(source, R.id.txtLblOptionalItems, "field 'txtLblOptionalItems'", AnyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventReservationSalesItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so any method call on them after unbind
    // throws NullPointerException.
    target.listHeadCount = null;
    target.linBottom = null;
    target.linParent = null;
    target.listOptionalItems = null;
    target.txtGuestType = null;
    target.txtTotalCharges = null;
    target.scrollView = null;
    target.txtTotalChargesAmount = null;
    target.edtFieldComments = null;
    target.linHeadCountH2 = null;
    target.linOptionalItems = null;
    target.linPanelBottom = null;
    target.txtLblComments = null;
    target.linSearchBottom = null;
    target.txtHeadCounts = null;
    target.linHeadCount = null;
    target.txtLblOptionalItems = null;
  }
}
