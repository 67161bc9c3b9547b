/*
 * Binds an AddNewCreditCardFragment to the views of an inflated layout through ButterKnife's
 * Unbinder contract, and later releases them. The constructor finds twenty-three views by id
 * inside the root and writes each one directly into a fragment field. unbind sets those same
 * fields back to null. The held fragment reference also records whether unbinding has already
 * happened, so construction must come first and unbind can succeed only once.
 */
package com.normevo.greyocc.fragments.statements;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.SwitchPlus;

public class AddNewCreditCardFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. It is non-null from construction until the first unbind, and
   * null after that.
   */
  private AddNewCreditCardFragment target;

  /**
   * Must run on the main thread, as the annotation says. Each lookup throws, naming the quoted
   * field, if the id is missing from source or the view is not of the requested class. A layout
   * that lacks one of these ids therefore stops binding at that field instead of leaving a null.
   */
  @UiThread
  public AddNewCreditCardFragment_ViewBinding(AddNewCreditCardFragment target, View source) {
    this.target = target;

    // The quoted string only labels the field in the exception message. The class argument fixes
    // the cast, so AnyTextView here and AnyEditTextView for the editable entries must match the
    // widgets in the layout.
    target.txtLblCardType = Utils.findRequiredViewAsType(source, R.id.txtLblCardType, "field 'txtLblCardType'", AnyTextView.class);
    target.txtCardType = Utils.findRequiredViewAsType(source, R.id.txtCardType, "field 'txtCardType'", AnyTextView.class);
    target.txtLblCardNumber = Utils.findRequiredViewAsType(source, R.id.txtLblCardNumber, "field 'txtLblCardNumber'", AnyTextView.class);
    target.txtCardNumber = Utils.findRequiredViewAsType(source, R.id.txtCardNumber, "field 'txtCardNumber'", AnyEditTextView.class);
    target.txtLblCardExpiration = Utils.findRequiredViewAsType(source, R.id.txtLblCardExpiration, "field 'txtLblCardExpiration'", AnyTextView.class);
    target.txtCardExpiration = Utils.findRequiredViewAsType(source, R.id.txtCardExpiration, "field 'txtCardExpiration'", AnyTextView.class);
    target.txtLblSecurityUpdate = Utils.findRequiredViewAsType(source, R.id.txtLblSecurityUpdate, "field 'txtLblSecurityUpdate'", AnyTextView.class);
    target.txtSecurityCode = Utils.findRequiredViewAsType(source, R.id.txtSecurityCode, "field 'txtSecurityCode'", AnyEditTextView.class);
    target.txtLblCardHolderName = Utils.findRequiredViewAsType(source, R.id.txtLblCardHolderName, "field 'txtLblCardHolderName'", AnyTextView.class);
    target.txtCardHolderName = Utils.findRequiredViewAsType(source, R.id.txtCardHolderName, "field 'txtCardHolderName'", AnyEditTextView.class);
    target.txtLblBillingAddress = Utils.findRequiredViewAsType(source, R.id.txtLblBillingAddress, "field 'txtLblBillingAddress'", AnyTextView.class);
    target.txtBillingAddress1 = Utils.findRequiredViewAsType(source, R.id.txtBillingAddress1, "field 'txtBillingAddress1'", AnyEditTextView.class);
    target.txtBillingAddress2 = Utils.findRequiredViewAsType(source, R.id.txtBillingAddress2, "field 'txtBillingAddress2'", AnyEditTextView.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txtCountry, "field 'txtCountry'", AnyTextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", AnyEditTextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txtState, "field 'txtState'", AnyTextView.class);
    target.txtZipCode = Utils.findRequiredViewAsType(source, R.id.txtZipCode, "field 'txtZipCode'", AnyEditTextView.class);
    target.txtImage = Utils.findRequiredViewAsType(source, R.id.txtImage, "field 'txtImage'", AnyTextView.class);
    // Save and reset are checked only as Button, so any Button subclass in the layout passes.
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txtSave, "field 'txtSave'", Button.class);
    target.txtReset = Utils.findRequiredViewAsType(source, R.id.txtReset, "field 'txtReset'", Button.class);
    target.imgSaveForFuture = Utils.findRequiredViewAsType(source, R.id.imgSaveForFuture, "field 'imgSaveForFuture'", SwitchPlus.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.linAutoPay = Utils.findRequiredViewAsType(source, R.id.linAutoPay, "field 'linAutoPay'", LinearLayout.class);
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddNewCreditCardFragment target = this.target;
    // A second call finds the reference already cleared and throws, so each binding is unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the old view tree be released while the fragment object lives
    // on. Code that reads these fields after unbind sees null.
    target.txtLblCardType = null;
    target.txtCardType = null;
    target.txtLblCardNumber = null;
    target.txtCardNumber = null;
    target.txtLblCardExpiration = null;
    target.txtCardExpiration = null;
    target.txtLblSecurityUpdate = null;
    target.txtSecurityCode = null;
    target.txtLblCardHolderName = null;
    target.txtCardHolderName = null;
    target.txtLblBillingAddress = null;
    target.txtBillingAddress1 = null;
    target.txtBillingAddress2 = null;
    target.txtCountry = null;
    target.txtCity = null;
    target.txtState = null;
    target.txtZipCode = null;
    target.txtImage = null;
    target.txtSave = null;
    target.txtReset = null;
    target.imgSaveForFuture = null;
    target.scrollView = null;
    target.linAutoPay = null;
  }
}
