/*
 * Binds the ten annotated views of a CreateNewACHEFTFragment from an inflated layout and later
 * clears them, following ButterKnife's Unbinder contract. The held fragment reference is cleared
 * on unbind and marks whether that has already happened.
 */
package com.normevo.greyocc.fragments.statements;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.SwitchPlus;

public class CreateNewACHEFTFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private CreateNewACHEFTFragment target;

  @UiThread
  public CreateNewACHEFTFragment_ViewBinding(CreateNewACHEFTFragment target, View source) {
    // Each lookup below throws, naming the field, if the id is missing or the view is of another
    // class. The classes given must match the fragment's field types.
    this.target = target;

    target.txtCardType = Utils.findRequiredViewAsType(source, R.id.txtCardType, "field 'txtCardType'", AnyTextView.class);
    target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txtBankName, "field 'txtBankName'", AnyEditTextView.class);
    target.txtCardHolderName = Utils.findRequiredViewAsType(source, R.id.txtCardHolderName, "field 'txtCardHolderName'", AnyEditTextView.class);
    target.txtRoutingNumber = Utils.findRequiredViewAsType(source, R.id.txtRoutingNumber, "field 'txtRoutingNumber'", AnyEditTextView.class);
    target.txtAccountNumber = Utils.findRequiredViewAsType(source, R.id.txtAccountNumber, "field 'txtAccountNumber'", AnyEditTextView.class);
    target.txtImage = Utils.findRequiredViewAsType(source, R.id.txtImage, "field 'txtImage'", AnyTextView.class);
    target.imgSaveForFuture = Utils.findRequiredViewAsType(source, R.id.imgSaveForFuture, "field 'imgSaveForFuture'", SwitchPlus.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txtSave, "field 'txtSave'", AnyButtonView.class);
    target.txtReset = Utils.findRequiredViewAsType(source, R.id.txtReset, "field 'txtReset'", AnyButtonView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewACHEFTFragment target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference. The fragment's view code must not run after this, because
    // these fields are null.
    target.txtCardType = null;
    target.txtBankName = null;
    target.txtCardHolderName = null;
    target.txtRoutingNumber = null;
    target.txtAccountNumber = null;
    target.txtImage = null;
    target.imgSaveForFuture = null;
    target.txtSave = null;
    target.txtReset = null;
    target.scrollView = null;
  }
}
