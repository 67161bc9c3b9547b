/*
 * Connects each annotated field of ParkingLotDetailsFragment to its view inside an inflated
 * layout, and later clears those references. The constructor is reached through
 * ButterKnife.bind(this, view) on the UI thread. It looks up each view by resource ID under source
 * and casts it to the field's type. unbind nulls the stored target and every field, so the
 * fragment no longer holds views of that layout. Each instance binds one target and can be unbound
 * only once.
 */
package com.normevo.greyocc.fragments.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;


public class ParkingLotDetailsFragment_ViewBinding implements Unbinder {

  /**
   * Non-null between construction and unbind; null marks the bindings as already cleared.
   */
  private ParkingLotDetailsFragment target;

  @UiThread
  public ParkingLotDetailsFragment_ViewBinding(ParkingLotDetailsFragment target, View source) {

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field description, when the
    // ID is absent under source or the view has a different type. The layout must therefore
    // contain every listed ID with a matching class.
    target.txtParkingName = Utils.findRequiredViewAsType(source, R.id.txtReservationDetails, "field 'txtParkingName'", AnyTextView.class);
    target.lblLocation = Utils.findRequiredViewAsType(source, R.id.lblLocation, "field 'lblLocation'", AnyTextView.class);
    target.txtLocationValue = Utils.findRequiredViewAsType(source, R.id.txtAreaValue, "field 'txtLocationValue'", AnyTextView.class);
    target.lblPartyOf = Utils.findRequiredViewAsType(source, R.id.lblPartyOf, "field 'lblPartyOf'", AnyTextView.class);
    target.txtPartyOf = Utils.findRequiredViewAsType(source, R.id.txtPartyOf, "field 'txtPartyOf'", AnyTextView.class);
    // R.id.lblDate and R.id.txtDate feed the percentage fields, matching the fragment's reuse of
    // the date row.
    target.lblAvailablePercentage = Utils.findRequiredViewAsType(source, R.id.lblDate, "field 'lblAvailablePercentage'", AnyTextView.class);
    target.txtPercentage = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtPercentage'", AnyTextView.class);
    target.lblTime = Utils.findRequiredViewAsType(source, R.id.lblTime, "field 'lblTime'", AnyTextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", AnyTextView.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.linContent, "field 'linContent'", LinearLayout.class);
    target.linOneH1 = Utils.findRequiredViewAsType(source, R.id.linOneH1, "field 'linOneH1'", LinearLayout.class);
    target.lblAddGuestDetails = Utils.findRequiredViewAsType(source, R.id.lblAddGuestDetails, "field 'lblAddGuestDetails'", AnyTextView.class);
    target.imgBtnAddGuests = Utils.findRequiredViewAsType(source, R.id.imgBtnAddGuests, "field 'imgBtnAddGuests'", ImageView.class);
    target.linGuestFields = Utils.findRequiredViewAsType(source, R.id.linGuestFields, "field 'linGuestFields'", LinearLayout.class);
    target.linTwoH1 = Utils.findRequiredViewAsType(source, R.id.linTwoH1, "field 'linTwoH1'", LinearLayout.class);
    target.lblComments = Utils.findRequiredViewAsType(source, R.id.lblComments, "field 'lblComments'", AnyTextView.class);
    target.edtComments = Utils.findRequiredViewAsType(source, R.id.edtComments, "field 'edtComments'", AnyEditTextView.class);
    target.linThreeH1 = Utils.findRequiredViewAsType(source, R.id.linThreeH1, "field 'linThreeH1'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AnyButtonView.class);
    target.scrollParent = Utils.findRequiredViewAsType(source, R.id.scrollParent, "field 'scrollParent'", ScrollView.class);
    target.linPartyOf = Utils.findRequiredViewAsType(source, R.id.linPartyOf, "field 'linPartyOf'", LinearLayout.class);
    target.linDate = Utils.findRequiredViewAsType(source, R.id.linDate, "field 'linDate'", LinearLayout.class);
    target.linTime = Utils.findRequiredViewAsType(source, R.id.linTime, "field 'linTime'", LinearLayout.class);
  }

  @CallSuper
  @Override
  @SuppressWarnings("CallSuper")
  public void unbind() {

    ParkingLotDetailsFragment target = this.target;
    // A second unbind fails loudly instead of doing nothing, because target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields so the bindings count as released even if later steps are
    // interrupted.
    this.target = null;

    // After these assignments any fragment code that reads a bound field gets null, so view access
    // must stop once unbind has run.
    target.txtParkingName = null;
    target.lblLocation = null;
    target.txtLocationValue = null;
    target.lblPartyOf = null;
    target.txtPartyOf = null;
    target.lblAvailablePercentage = null;
    target.txtPercentage = null;
    target.lblTime = null;
    target.txtTime = null;
    target.linContent = null;
    target.linOneH1 = null;
    target.lblAddGuestDetails = null;
    target.imgBtnAddGuests = null;
    target.linGuestFields = null;
    target.linTwoH1 = null;
    target.lblComments = null;
    target.edtComments = null;
    target.linThreeH1 = null;
    target.btnConfirm = null;
    target.scrollParent = null;
    target.linPartyOf = null;
    target.linDate = null;
    target.linTime = null;
  }
}
