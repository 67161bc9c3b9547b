/*
 * Connects SpaReservationFragment's annotated view fields to the views in its inflated layout, and
 * clears those fields again when unbind is called. The constructor receives the fragment and the
 * root view and assigns each field by looking up its id. unbind nulls every field so the fragment
 * stops holding the views. The constructor has to run after inflation and before any field is
 * read, and unbind can run only once per binding.
 */
package com.normevo.greyocc.fragments.spa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.SwitchPlus;

/**
 * Implements Unbinder, so whoever creates this object keeps it and calls unbind when the
 * fragment's view goes away.
 */
public class SpaReservationFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks a binding that is already released.
   */
  private SpaReservationFragment target;

  @UiThread
  public SpaReservationFragment_ViewBinding(SpaReservationFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; a view that is missing or
    // of another type makes the lookup fail, and the text names the field for that error.
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txtDuration, "field 'txtDuration'", AnyTextView.class);
    target.lblDuration = Utils.findRequiredViewAsType(source, R.id.lblDuration, "field 'lblDuration'", AnyTextView.class);
    target.lblAddGuestDetails = Utils.findRequiredViewAsType(source, R.id.lblAddGuestDetails, "field 'lblAddGuestDetails'", AnyTextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", AnyTextView.class);
    target.lblDate = Utils.findRequiredViewAsType(source, R.id.lblDate, "field 'lblDate'", AnyTextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", AnyTextView.class);
    target.lblTime = Utils.findRequiredViewAsType(source, R.id.lblTime, "field 'lblTime'", AnyTextView.class);
    target.linTwoH1 = Utils.findRequiredViewAsType(source, R.id.linTwoH1, "field 'linTwoH1'", LinearLayout.class);
    target.lblProvider = Utils.findRequiredViewAsType(source, R.id.lblProvider, "field 'lblProvider'", AnyTextView.class);
    // The three provider switches are bound as SwitchPlus, the type handleSwitches in the fragment
    // uses to set their checked state.
    target.switchMale = Utils.findRequiredViewAsType(source, R.id.switchMale, "field 'switchMale'", SwitchPlus.class);
    target.switchFemale = Utils.findRequiredViewAsType(source, R.id.switchFemale, "field 'switchFemale'", SwitchPlus.class);
    target.switchBoth = Utils.findRequiredViewAsType(source, R.id.switchBoth, "field 'switchBoth'", SwitchPlus.class);
    target.linTwoH4 = Utils.findRequiredViewAsType(source, R.id.linTwoH4, "field 'linTwoH4'", LinearLayout.class);
    target.lblComments = Utils.findRequiredViewAsType(source, R.id.lblComments, "field 'lblComments'", AnyTextView.class);
    target.edtComments = Utils.findRequiredViewAsType(source, R.id.edtComments, "field 'edtComments'", AnyEditTextView.class);
    target.linThreeH1 = Utils.findRequiredViewAsType(source, R.id.linThreeH1, "field 'linThreeH1'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AnyButtonView.class);
    target.lblProvidera = Utils.findRequiredViewAsType(source, R.id.lblProvidera, "field 'lblProvidera'", AnyTextView.class);
    target.txtProvider = Utils.findRequiredViewAsType(source, R.id.txtProvider, "field 'txtProvider'", AnyTextView.class);
    target.lblService = Utils.findRequiredViewAsType(source, R.id.lblService, "field 'lblService'", AnyTextView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.txtService, "field 'txtService'", AnyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaReservationFragment target = this.target;
    // A second call finds target already null and throws, so a release cannot quietly happen
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer points at
    // the fragment.
    this.target = null;

    // Every field set in the constructor is reset here, so the fragment keeps no references to
    // views from a destroyed layout.
    target.txtDuration = null;
    target.lblDuration = null;
    target.lblAddGuestDetails = null;
    target.txtDate = null;
    target.lblDate = null;
    target.txtTime = null;
    target.lblTime = null;
    target.linTwoH1 = null;
    target.lblProvider = null;
    target.switchMale = null;
    target.switchFemale = null;
    target.switchBoth = null;
    target.linTwoH4 = null;
    target.lblComments = null;
    target.edtComments = null;
    target.linThreeH1 = null;
    target.btnConfirm = null;
    target.lblProvidera = null;
    target.txtProvider = null;
    target.lblService = null;
    target.txtService = null;
  }
}
