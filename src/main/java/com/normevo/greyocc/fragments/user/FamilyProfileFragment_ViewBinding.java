/*
 * Wires the views of one inflated layout into the fields of a FamilyProfileFragment, then detaches
 * them again. The constructor looks up every id in the given root view and assigns the result to
 * the matching field on the target, all at once. The target reference is kept so that unbind can
 * later set each of those same fields back to null. The expected order is one construction and
 * then one unbind; a second unbind throws instead of clearing twice.
 */
package com.normevo.greyocc.fragments.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPicker;

/**
 * Each field declared on the fragment and looked up here needs a matching null assignment in
 * unbind. Adding a binding in one place only leaves a view reference behind, or leaves a field
 * that is never filled.
 */
public class FamilyProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind sets it to null and then relies on that
   * null to reject a repeated call.
   */
  private FamilyProfileFragment target;

  /**
   * source must be the inflated root that contains every id below, and the call must run on the UI
   * thread. Because every lookup is eager and required, a layout that lacks any one of these ids
   * fails here at bind time, not later when the field is first used.
   */
  @UiThread
  public FamilyProfileFragment_ViewBinding(FamilyProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found under source.
    // The quoted field description is the text placed in that error. The view is also cast to the
    // given class, so the layout element must be that class or a subclass of it.
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePicture'", RoundedImageView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", AnyTextView.class);
    // Although named like a button, this field is bound as AnyTextView. Changing the layout
    // element to a plain Button would fail the type check unless the field type here changes with
    // it.
    target.btnEditProfile = Utils.findRequiredViewAsType(source, R.id.btnEditProfile, "field 'btnEditProfile'", AnyTextView.class);
    target.txtLblEmailAddress = Utils.findRequiredViewAsType(source, R.id.txtLblEmailAddress, "field 'txtLblEmailAddress'", AnyTextView.class);
    target.txtEmailAddress = Utils.findRequiredViewAsType(source, R.id.txtEmailAddress, "field 'txtEmailAddress'", AnyTextView.class);
    target.edtEmailAddress = Utils.findRequiredViewAsType(source, R.id.edtEmailAddress, "field 'edtEmailAddress'", AnyEditTextView.class);
    target.txtLblBusiness = Utils.findRequiredViewAsType(source, R.id.txtLblBusiness, "field 'txtLblBusiness'", AnyTextView.class);
    target.txtBusinessNo = Utils.findRequiredViewAsType(source, R.id.txtBusinessNo, "field 'txtBusinessNo'", AnyTextView.class);
    target.edtBusinessNo = Utils.findRequiredViewAsType(source, R.id.edtBusinessNo, "field 'edtBusinessNo'", AnyEditTextView.class);
    target.txtLblCellPhone = Utils.findRequiredViewAsType(source, R.id.txtLblCellPhone, "field 'txtLblCellPhone'", AnyTextView.class);
    target.txtCellPhone = Utils.findRequiredViewAsType(source, R.id.txtCellPhone, "field 'txtCellPhone'", AnyTextView.class);
    target.edtCellPhone = Utils.findRequiredViewAsType(source, R.id.edtCellPhone, "field 'edtCellPhone'", AnyEditTextView.class);
    target.txtLblHomePhone = Utils.findRequiredViewAsType(source, R.id.txtLblHomePhone, "field 'txtLblHomePhone'", AnyTextView.class);
    target.txtHomePhoneNo = Utils.findRequiredViewAsType(source, R.id.txtHomePhoneNo, "field 'txtHomePhoneNo'", AnyTextView.class);
    target.edtHomePhoneNo = Utils.findRequiredViewAsType(source, R.id.edtHomePhoneNo, "field 'edtHomePhoneNo'", AnyEditTextView.class);
    target.txtLblDateOfBirth = Utils.findRequiredViewAsType(source, R.id.txtLblDateOfBirth, "field 'txtLblDateOfBirth'", AnyTextView.class);
    target.txtDateOfBirth = Utils.findRequiredViewAsType(source, R.id.txtDateOfBirth, "field 'txtDateOfBirth'", AnyTextView.class);
    target.edtDateOfBirth = Utils.findRequiredViewAsType(source, R.id.edtDateOfBirth, "field 'edtDateOfBirth'", AnyEditTextView.class);
    target.txtLblOccupation = Utils.findRequiredViewAsType(source, R.id.txtLblOccupation, "field 'txtLblOccupation'", AnyTextView.class);
    target.txtOccupation = Utils.findRequiredViewAsType(source, R.id.txtOccupation, "field 'txtOccupation'", AnyTextView.class);
    target.txtLblGender = Utils.findRequiredViewAsType(source, R.id.txtLblGender, "field 'txtLblGender'", AnyTextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", AnyTextView.class);
    // The label and value here use the ids spelled "Merital", while the separator and container
    // further down use "Marital". Each lookup must keep the exact spelling of the id in R, so
    // renaming either set alone breaks the bind.
    target.txtLblMeritalStatus = Utils.findRequiredViewAsType(source, R.id.txtLblMeritalStatus, "field 'txtLblMeritalStatus'", AnyTextView.class);
    target.txtMeritalStatus = Utils.findRequiredViewAsType(source, R.id.txtMeritalStatus, "field 'txtMeritalStatus'", AnyTextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.linMenuBottom = Utils.findRequiredViewAsType(source, R.id.linMenuBottom, "field 'linMenuBottom'", LinearLayout.class);
    target.linTextFields = Utils.findRequiredViewAsType(source, R.id.linTextFields, "field 'linTextFields'", LinearLayout.class);
    target.scrollPersonal = Utils.findRequiredViewAsType(source, R.id.scrollPersonal, "field 'scrollPersonal'", ScrollView.class);
    // The field name and the id differ here: the field picker is read from R.id.picker_generic.
    // Renaming the id in the layout does not rename the field, and the reverse is also true.
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker_generic, "field 'picker'", CustomNumberPicker.class);
    target.genericSinglePicker = Utils.findRequiredViewAsType(source, R.id.genericSinglePicker, "field 'genericSinglePicker'", LinearLayout.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
    target.prgImage = Utils.findRequiredViewAsType(source, R.id.prgImage, "field 'prgImage'", ProgressBar.class);
    target.linEmail = Utils.findRequiredViewAsType(source, R.id.linEmail, "field 'linEmail'", LinearLayout.class);
    // findRequiredView returns a plain View with no cast. These view* fields therefore accept any
    // element type in the layout, but they are still required and throw when the id is missing.
    target.viewBusineesNo = Utils.findRequiredView(source, R.id.viewBusineesNo, "field 'viewBusineesNo'");
    target.linBusinessNo = Utils.findRequiredViewAsType(source, R.id.linBusinessNo, "field 'linBusinessNo'", LinearLayout.class);
    target.viewCellPhoneNo = Utils.findRequiredView(source, R.id.viewCellPhoneNo, "field 'viewCellPhoneNo'");
    target.linCellPhone = Utils.findRequiredViewAsType(source, R.id.linCellPhone, "field 'linCellPhone'", LinearLayout.class);
    // The id viewCellHomePhoneNo and the later id viewHomePhoneNo are two separate lookups bound
    // to two separate fields. Both ids must exist in the layout.
    target.viewCellHomePhoneNo = Utils.findRequiredView(source, R.id.viewCellHomePhoneNo, "field 'viewCellHomePhoneNo'");
    target.linHomePhone = Utils.findRequiredViewAsType(source, R.id.linHomePhone, "field 'linHomePhone'", LinearLayout.class);
    target.viewDateOfBirth = Utils.findRequiredView(source, R.id.viewDateOfBirth, "field 'viewDateOfBirth'");
    target.linDateOfBirth = Utils.findRequiredViewAsType(source, R.id.linDateOfBirth, "field 'linDateOfBirth'", LinearLayout.class);
    target.viewOccupation = Utils.findRequiredView(source, R.id.viewOccupation, "field 'viewOccupation'");
    target.linOccupation = Utils.findRequiredViewAsType(source, R.id.linOccupation, "field 'linOccupation'", LinearLayout.class);
    target.viewGender = Utils.findRequiredView(source, R.id.viewGender, "field 'viewGender'");
    target.linGender = Utils.findRequiredViewAsType(source, R.id.linGender, "field 'linGender'", LinearLayout.class);
    target.viewMaritalStatus = Utils.findRequiredView(source, R.id.viewMaritalStatus, "field 'viewMaritalStatus'");
    target.viewLast = Utils.findRequiredView(source, R.id.viewLast, "field 'viewLast'");
    target.txtLblEmployerName = Utils.findRequiredViewAsType(source, R.id.txtLblEmployerName, "field 'txtLblEmployerName'", AnyTextView.class);
    target.txtEmployerName = Utils.findRequiredViewAsType(source, R.id.txtEmployerName, "field 'txtEmployerName'", AnyTextView.class);
    target.linEmployerName = Utils.findRequiredViewAsType(source, R.id.linEmployerName, "field 'linEmployerName'", LinearLayout.class);
    target.viewEmployerName = Utils.findRequiredView(source, R.id.viewEmployerName, "field 'viewEmployerName'");
    target.imgAddNewOccupation = Utils.findRequiredViewAsType(source, R.id.imgAddNewOccupation, "field 'imgAddNewOccupation'", ImageView.class);
    target.imgAddNewEmployer = Utils.findRequiredViewAsType(source, R.id.imgAddNewEmployer, "field 'imgAddNewEmployer'", ImageView.class);
    target.txtLblSinceDate = Utils.findRequiredViewAsType(source, R.id.txtLblSinceDate, "field 'txtLblSinceDate'", AnyTextView.class);
    target.txtSinceDate = Utils.findRequiredViewAsType(source, R.id.txtSinceDate, "field 'txtSinceDate'", AnyTextView.class);
    target.linDateSince = Utils.findRequiredViewAsType(source, R.id.linDateSince, "field 'linDateSince'", LinearLayout.class);
    target.viewMemberSince = Utils.findRequiredView(source, R.id.viewMemberSince, "field 'viewMemberSince'");
    target.linMaritalStatus = Utils.findRequiredViewAsType(source, R.id.linMaritalStatus, "field 'linMaritalStatus'", LinearLayout.class);
    target.relBgColor = Utils.findRequiredViewAsType(source, R.id.relBgColor, "field 'relBgColor'", RelativeLayout.class);
    target.relRoot = Utils.findRequiredViewAsType(source, R.id.relRoot, "field 'relRoot'", RelativeLayout.class);
    target.linScrollParent = Utils.findRequiredViewAsType(source, R.id.linScrollParent, "field 'linScrollParent'", LinearLayout.class);
    // The three date pickers come from ids with underscores (picker_months, picker_days,
    // picker_years), unlike the camel-case field names. They are bound independently of the single
    // generic picker above.
    target.pickerMonths = Utils.findRequiredViewAsType(source, R.id.picker_months, "field 'pickerMonths'", CustomNumberPicker.class);
    target.pickerDays = Utils.findRequiredViewAsType(source, R.id.picker_days, "field 'pickerDays'", CustomNumberPicker.class);
    target.pickerYears = Utils.findRequiredViewAsType(source, R.id.picker_years, "field 'pickerYears'", CustomNumberPicker.class);
    target.linDatePicker = Utils.findRequiredViewAsType(source, R.id.linDatePicker, "field 'linDatePicker'", LinearLayout.class);
    target.txtLblDescription = Utils.findRequiredViewAsType(source, R.id.txtLblDescription, "field 'txtLblDescription'", AnyTextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", AnyTextView.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", AnyEditTextView.class);
    target.linDescription = Utils.findRequiredViewAsType(source, R.id.linDescription, "field 'linDescription'", LinearLayout.class);
    target.viewDescription = Utils.findRequiredView(source, R.id.viewDescription, "field 'viewDescription'");
    target.viewHomePhoneNo = Utils.findRequiredView(source, R.id.viewHomePhoneNo, "field 'viewHomePhoneNo'");
    target.txtLblFaxPhone = Utils.findRequiredViewAsType(source, R.id.txtLblFaxPhone, "field 'txtLblFaxPhone'", AnyTextView.class);
    target.txtFaxPhoneNo = Utils.findRequiredViewAsType(source, R.id.txtFaxPhoneNo, "field 'txtFaxPhoneNo'", AnyTextView.class);
    target.edtFaxPhoneNo = Utils.findRequiredViewAsType(source, R.id.edtFaxPhoneNo, "field 'edtFaxPhoneNo'", AnyEditTextView.class);
    target.linFaxPhoneNo = Utils.findRequiredViewAsType(source, R.id.linFaxPhoneNo, "field 'linFaxPhoneNo'", LinearLayout.class);
    target.viewFaxPhone = Utils.findRequiredView(source, R.id.viewFaxPhone, "field 'viewFaxPhone'");
    target.viewPrefix = Utils.findRequiredView(source, R.id.viewPrefix, "field 'viewPrefix'");
    target.txtLblSuffix = Utils.findRequiredViewAsType(source, R.id.txtLblSuffix, "field 'txtLblSuffix'", AnyTextView.class);
    target.txtSuffix = Utils.findRequiredViewAsType(source, R.id.txtSuffix, "field 'txtSuffix'", AnyTextView.class);
    target.linSuffix = Utils.findRequiredViewAsType(source, R.id.linSuffix, "field 'linSuffix'", LinearLayout.class);
    target.viewSuffix = Utils.findRequiredView(source, R.id.viewSuffix, "field 'viewSuffix'");
    target.txtLblPrefix = Utils.findRequiredViewAsType(source, R.id.txtLblPrefix, "field 'txtLblPrefix'", AnyTextView.class);
    target.txtPrefix = Utils.findRequiredViewAsType(source, R.id.txtPrefix, "field 'txtPrefix'", AnyTextView.class);
    // This is the last lookup. At this point every field listed here holds a view from source, or
    // construction has already thrown, so no field is left half-bound.
    target.linPrefix = Utils.findRequiredViewAsType(source, R.id.linPrefix, "field 'linPrefix'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so that the instance field can be cleared first while the fields are
    // still reachable through the local.
    FamilyProfileFragment target = this.target;
    // A second call finds the instance field already null and throws. The fragment's fields are
    // never touched twice, and a double unbind is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the instance field before nulling the views means that if the fragment later calls
    // unbind again, it fails at the check above even partway through its lifecycle.
    this.target = null;

    // From here on, each fragment field bound in the constructor is set to null, in the same
    // order. Fragment code that reads these fields after unbind gets null, so such access needs
    // its own guard.
    target.profilePicture = null;
    target.viewScroll = null;
    target.txtUserName = null;
    target.btnEditProfile = null;
    target.txtLblEmailAddress = null;
    target.txtEmailAddress = null;
    target.edtEmailAddress = null;
    target.txtLblBusiness = null;
    target.txtBusinessNo = null;
    target.edtBusinessNo = null;
    target.txtLblCellPhone = null;
    target.txtCellPhone = null;
    target.edtCellPhone = null;
    target.txtLblHomePhone = null;
    target.txtHomePhoneNo = null;
    target.edtHomePhoneNo = null;
    target.txtLblDateOfBirth = null;
    target.txtDateOfBirth = null;
    target.edtDateOfBirth = null;
    target.txtLblOccupation = null;
    target.txtOccupation = null;
    target.txtLblGender = null;
    target.txtGender = null;
    target.txtLblMeritalStatus = null;
    target.txtMeritalStatus = null;
    target.btnUpdate = null;
    target.btnCancel = null;
    target.linMenuBottom = null;
    target.linTextFields = null;
    target.scrollPersonal = null;
    // The picker field is cleared by its field name, not by the picker_generic id it was bound
    // from.
    target.picker = null;
    target.genericSinglePicker = null;
    target.linBottom = null;
    target.imgEdit = null;
    target.prgImage = null;
    target.linEmail = null;
    target.viewBusineesNo = null;
    target.linBusinessNo = null;
    target.viewCellPhoneNo = null;
    target.linCellPhone = null;
    target.viewCellHomePhoneNo = null;
    target.linHomePhone = null;
    target.viewDateOfBirth = null;
    target.linDateOfBirth = null;
    target.viewOccupation = null;
    target.linOccupation = null;
    target.viewGender = null;
    target.linGender = null;
    target.viewMaritalStatus = null;
    target.viewLast = null;
    target.txtLblEmployerName = null;
    target.txtEmployerName = null;
    target.linEmployerName = null;
    target.viewEmployerName = null;
    target.imgAddNewOccupation = null;
    target.imgAddNewEmployer = null;
    target.txtLblSinceDate = null;
    target.txtSinceDate = null;
    target.linDateSince = null;
    target.viewMemberSince = null;
    target.linMaritalStatus = null;
    target.relBgColor = null;
    target.relRoot = null;
    target.linScrollParent = null;
    // The month, day and year pickers are released together with the other fields, so any date
    // state held only in these views is gone after unbind.
    target.pickerMonths = null;
    target.pickerDays = null;
    target.pickerYears = null;
    target.linDatePicker = null;
    target.txtLblDescription = null;
    target.txtDescription = null;
    target.edtDescription = null;
    target.linDescription = null;
    target.viewDescription = null;
    target.viewHomePhoneNo = null;
    target.txtLblFaxPhone = null;
    target.txtFaxPhoneNo = null;
    target.edtFaxPhoneNo = null;
    target.linFaxPhoneNo = null;
    target.viewFaxPhone = null;
    target.viewPrefix = null;
    target.txtLblSuffix = null;
    target.txtSuffix = null;
    target.linSuffix = null;
    target.viewSuffix = null;
    target.txtLblPrefix = null;
    target.txtPrefix = null;
    // This is the last field assigned in the constructor, so nothing bound there is left
    // referenced here. The counts on both sides are equal at eighty-seven each, and any new
    // binding must add its own line to both lists.
    target.linPrefix = null;
  }
}
