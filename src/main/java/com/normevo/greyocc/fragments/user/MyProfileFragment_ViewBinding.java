/*
 * Connects a MyProfileFragment to the views of an inflated layout, and later lets go of them. The
 * constructor looks up each view by its resource id under the given root view, checks its type and
 * stores it straight into a field of the fragment. unbind sets those same fields back to null. The
 * instance keeps the fragment in its one field between the two calls, so the expected order is to
 * construct once and then call unbind once; a second unbind throws. Because the fields are written
 * from this class, the fragment's bound fields must be visible within the package.
 */
package com.normevo.greyocc.fragments.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPicker;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.customviews.SlowRecyclerView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding keeps the returned object and
 * calls unbind on it to release the views. A second instance built for the same fragment writes
 * the same fields again with views from its own root, and either instance's unbind then nulls them
 * for both.
 */
public class MyProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from a completed construction until unbind and null
   * afterwards, and that null is how unbind detects that it has already run.
   */
  private MyProfileFragment target;

  @UiThread
  public MyProfileFragment_ViewBinding(MyProfileFragment target, View source) {
    // Stored before any lookup. If a later lookup throws, this object never reaches the caller, so
    // the stored reference only matters once all lookups have succeeded.
    this.target = target;

    // findRequiredViewAsType finds the view with this id under source and casts it to the given
    // class. It throws IllegalStateException if the view is absent or has another type. The quoted
    // text is used only in that message: a layout without profilePicture fails with a message
    // naming field 'profilePicture'. Lookups run top to bottom, so an earlier failure hides the
    // later ones, and fields before the failing one stay assigned.
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePicture'", RoundedImageView.class);
    // The result goes straight into the fragment field, so the field's declared type must be this
    // class or one of its supertypes, or the assignment does not compile. The view in the layout
    // must also be this class or a subclass: a plain TextView under txtMemberInfo would fail at
    // bind time even though the id is present.
    target.txtMemberInfo = Utils.findRequiredViewAsType(source, R.id.txtMemberInfo, "field 'txtMemberInfo'", AnyTextView.class);
    target.txtMemberId = Utils.findRequiredViewAsType(source, R.id.txtMemberId, "field 'txtMemberId'", AnyTextView.class);
    target.txtPersonalTab = Utils.findRequiredViewAsType(source, R.id.txtPersonalTab, "field 'txtPersonalTab'", AnyTextView.class);
    target.txtFamilyTab = Utils.findRequiredViewAsType(source, R.id.txtFamilyTab, "field 'txtFamilyTab'", AnyTextView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
    target.listUserInfo = Utils.findRequiredViewAsType(source, R.id.listUserInfo, "field 'listUserInfo'", ScrollListenerListView.class);
    target.btnEditProfile = Utils.findRequiredViewAsType(source, R.id.btnEditProfile, "field 'btnEditProfile'", AnyTextView.class);
    target.listUserFamilyMember = Utils.findRequiredViewAsType(source, R.id.listUserFamilyMember, "field 'listUserFamilyMember'", ScrollListenerListView.class);
    // The field name and resource id differ here: linTop is filled from R.id.linTopH1. Renaming
    // the id in the layout means changing it here, while renaming the field means changing both
    // the assignment and the quoted description.
    target.linTop = Utils.findRequiredViewAsType(source, R.id.linTopH1, "field 'linTop'", LinearLayout.class);
    target.txtLblDescription = Utils.findRequiredViewAsType(source, R.id.txtLblDescription, "field 'txtLblDescription'", AnyTextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", AnyTextView.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", AnyEditTextView.class);
    target.txtBusinessNo = Utils.findRequiredViewAsType(source, R.id.txtBusinessNo, "field 'txtBusinessNo'", AnyTextView.class);
    target.edtBusinessNo = Utils.findRequiredViewAsType(source, R.id.edtBusinessNo, "field 'edtBusinessNo'", AnyEditTextView.class);
    target.txtCellPhone = Utils.findRequiredViewAsType(source, R.id.txtCellPhone, "field 'txtCellPhone'", AnyTextView.class);
    target.edtCellPhone = Utils.findRequiredViewAsType(source, R.id.edtCellPhone, "field 'edtCellPhone'", AnyEditTextView.class);
    target.txtHomePhoneNo = Utils.findRequiredViewAsType(source, R.id.txtHomePhoneNo, "field 'txtHomePhoneNo'", AnyTextView.class);
    target.edtHomePhoneNo = Utils.findRequiredViewAsType(source, R.id.edtHomePhoneNo, "field 'edtHomePhoneNo'", AnyEditTextView.class);
    target.txtLblFaxPhone = Utils.findRequiredViewAsType(source, R.id.txtLblFaxPhone, "field 'txtLblFaxPhone'", AnyTextView.class);
    target.txtFaxPhoneNo = Utils.findRequiredViewAsType(source, R.id.txtFaxPhoneNo, "field 'txtFaxPhoneNo'", AnyTextView.class);
    target.edtFaxPhoneNo = Utils.findRequiredViewAsType(source, R.id.edtFaxPhoneNo, "field 'edtFaxPhoneNo'", AnyEditTextView.class);
    target.txtLblEmployerName = Utils.findRequiredViewAsType(source, R.id.txtLblEmployerName, "field 'txtLblEmployerName'", AnyTextView.class);
    target.txtEmployerName = Utils.findRequiredViewAsType(source, R.id.txtEmployerName, "field 'txtEmployerName'", AnyTextView.class);
    target.txtLblPrefix = Utils.findRequiredViewAsType(source, R.id.txtLblPrefix, "field 'txtLblPrefix'", AnyTextView.class);
    target.txtPrefix = Utils.findRequiredViewAsType(source, R.id.txtPrefix, "field 'txtPrefix'", AnyTextView.class);
    target.txtLblSuffix = Utils.findRequiredViewAsType(source, R.id.txtLblSuffix, "field 'txtLblSuffix'", AnyTextView.class);
    target.txtSuffix = Utils.findRequiredViewAsType(source, R.id.txtSuffix, "field 'txtSuffix'", AnyTextView.class);
    target.txtLblMemberStatus = Utils.findRequiredViewAsType(source, R.id.txtLblMemberStatus, "field 'txtLblMemberStatus'", AnyTextView.class);
    target.txtMemberStatus = Utils.findRequiredViewAsType(source, R.id.txtMemberStatus, "field 'txtMemberStatus'", AnyTextView.class);
    target.txtOccupation = Utils.findRequiredViewAsType(source, R.id.txtOccupation, "field 'txtOccupation'", AnyTextView.class);
    target.txtMeritalStatus = Utils.findRequiredViewAsType(source, R.id.txtMeritalStatus, "field 'txtMeritalStatus'", AnyTextView.class);
    // scrollPersonal is checked against the platform ScrollView, so any ScrollView subclass placed
    // under this id passes.
    target.scrollPersonal = Utils.findRequiredViewAsType(source, R.id.scrollPersonal, "field 'scrollPersonal'", ScrollView.class);
    target.txtLblBusiness = Utils.findRequiredViewAsType(source, R.id.txtLblBusiness, "field 'txtLblBusiness'", AnyTextView.class);
    target.txtLblCellPhone = Utils.findRequiredViewAsType(source, R.id.txtLblCellPhone, "field 'txtLblCellPhone'", AnyTextView.class);
    target.txtLblHomePhone = Utils.findRequiredViewAsType(source, R.id.txtLblHomePhone, "field 'txtLblHomePhone'", AnyTextView.class);
    target.txtLblOccupation = Utils.findRequiredViewAsType(source, R.id.txtLblOccupation, "field 'txtLblOccupation'", AnyTextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", AnyTextView.class);
    target.linTextFields = Utils.findRequiredViewAsType(source, R.id.linTextFields, "field 'linTextFields'", LinearLayout.class);
    target.txtAddressTab = Utils.findRequiredViewAsType(source, R.id.txtAddressTab, "field 'txtAddressTab'", AnyTextView.class);
    target.txtLblGender = Utils.findRequiredViewAsType(source, R.id.txtLblGender, "field 'txtLblGender'", AnyTextView.class);
    target.txtLblMeritalStatus = Utils.findRequiredViewAsType(source, R.id.txtLblMeritalStatus, "field 'txtLblMeritalStatus'", AnyTextView.class);
    target.linAddress = Utils.findRequiredViewAsType(source, R.id.linAddress, "field 'linAddress'", LinearLayout.class);
    // Another field whose id is spelled differently: picker comes from R.id.picker_generic and
    // must be a CustomNumberPicker. genericSinglePicker on the next line is a separate
    // LinearLayout lookup.
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker_generic, "field 'picker'", CustomNumberPicker.class);
    target.genericSinglePicker = Utils.findRequiredViewAsType(source, R.id.genericSinglePicker, "field 'genericSinglePicker'", LinearLayout.class);
    // The three date pickers use the ids picker_months, picker_days and picker_years, and are
    // typed as the platform NumberPicker, so any NumberPicker subclass in the layout passes the
    // type check.
    target.pickerMonths = Utils.findRequiredViewAsType(source, R.id.picker_months, "field 'pickerMonths'", NumberPicker.class);
    target.pickerDays = Utils.findRequiredViewAsType(source, R.id.picker_days, "field 'pickerDays'", NumberPicker.class);
    target.pickerYears = Utils.findRequiredViewAsType(source, R.id.picker_years, "field 'pickerYears'", NumberPicker.class);
    target.linDatePicker = Utils.findRequiredViewAsType(source, R.id.linDatePicker, "field 'linDatePicker'", LinearLayout.class);
    target.relativeMain = Utils.findRequiredViewAsType(source, R.id.relativeMain, "field 'relativeMain'", RelativeLayout.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.linMain, "field 'linMain'", LinearLayout.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
    target.prgImage = Utils.findRequiredViewAsType(source, R.id.prgImage, "field 'prgImage'", ProgressBar.class);
    // centerIndicator is checked only against the platform TextView, unlike the AnyTextView fields
    // around it, so any TextView or subclass is accepted for this id.
    target.centerIndicator = Utils.findRequiredViewAsType(source, R.id.centerIndicator, "field 'centerIndicator'", TextView.class);
    // listViewAddress must be a SlowRecyclerView or a subclass in the layout. listUserInfo and
    // listUserFamilyMember above are ScrollListenerListView instead.
    target.listViewAddress = Utils.findRequiredViewAsType(source, R.id.listViewAddress, "field 'listViewAddress'", SlowRecyclerView.class);
    target.linAddressViewGroup = Utils.findRequiredViewAsType(source, R.id.linAddressViewGroup, "field 'linAddressViewGroup'", LinearLayout.class);
    target.txtTypeName = Utils.findRequiredViewAsType(source, R.id.txtTypeName, "field 'txtTypeName'", AnyTextView.class);
    target.txtLblEmailAddress = Utils.findRequiredViewAsType(source, R.id.txtLblEmailAddress, "field 'txtLblEmailAddress'", AnyTextView.class);
    target.txtEmailAddress = Utils.findRequiredViewAsType(source, R.id.txtEmailAddress, "field 'txtEmailAddress'", AnyTextView.class);
    target.edtEmailAddress = Utils.findRequiredViewAsType(source, R.id.edtEmailAddress, "field 'edtEmailAddress'", AnyEditTextView.class);
    target.txtLblDateOfBirth = Utils.findRequiredViewAsType(source, R.id.txtLblDateOfBirth, "field 'txtLblDateOfBirth'", AnyTextView.class);
    target.txtDateOfBirth = Utils.findRequiredViewAsType(source, R.id.txtDateOfBirth, "field 'txtDateOfBirth'", AnyTextView.class);
    target.linEditAddressViewGroup = Utils.findRequiredViewAsType(source, R.id.linEditAddressViewGroup, "field 'linEditAddressViewGroup'", LinearLayout.class);
    target.linEditAddress = Utils.findRequiredViewAsType(source, R.id.linEditAddress, "field 'linEditAddress'", LinearLayout.class);
    target.linHeaderH1 = Utils.findRequiredViewAsType(source, R.id.linHeaderH1, "field 'linHeaderH1'", LinearLayout.class);
    target.linScrollParent = Utils.findRequiredViewAsType(source, R.id.linScrollParent, "field 'linScrollParent'", LinearLayout.class);
    target.linDescription = Utils.findRequiredViewAsType(source, R.id.linDescription, "field 'linDescription'", LinearLayout.class);
    // findRequiredView does the same absence check but no cast and returns a plain View, so any
    // element with the id is accepted. Every view* field from here down is looked up this way.
    target.viewDescription = Utils.findRequiredView(source, R.id.viewDescription, "field 'viewDescription'");
    target.linEmailAddress = Utils.findRequiredViewAsType(source, R.id.linEmailAddress, "field 'linEmailAddress'", LinearLayout.class);
    target.viewEmailAddress = Utils.findRequiredView(source, R.id.viewEmailAddress, "field 'viewEmailAddress'");
    target.linBussinessPhoneNo = Utils.findRequiredViewAsType(source, R.id.linBussinessPhoneNo, "field 'linBussinessPhoneNo'", LinearLayout.class);
    target.viewBusineesNo = Utils.findRequiredView(source, R.id.viewBusineesNo, "field 'viewBusineesNo'");
    target.linCellPhoneNo = Utils.findRequiredViewAsType(source, R.id.linCellPhoneNo, "field 'linCellPhoneNo'", LinearLayout.class);
    target.viewCellPhoneNo = Utils.findRequiredView(source, R.id.viewCellPhoneNo, "field 'viewCellPhoneNo'");
    target.linHomePhoneNo = Utils.findRequiredViewAsType(source, R.id.linHomePhoneNo, "field 'linHomePhoneNo'", LinearLayout.class);
    target.linFaxPhoneNo = Utils.findRequiredViewAsType(source, R.id.linFaxPhoneNo, "field 'linFaxPhoneNo'", LinearLayout.class);
    target.viewFaxPhone = Utils.findRequiredView(source, R.id.viewFaxPhone, "field 'viewFaxPhone'");
    target.linEmployerName = Utils.findRequiredViewAsType(source, R.id.linEmployerName, "field 'linEmployerName'", LinearLayout.class);
    target.viewEmployerName = Utils.findRequiredView(source, R.id.viewEmployerName, "field 'viewEmployerName'");
    target.linPrefix = Utils.findRequiredViewAsType(source, R.id.linPrefix, "field 'linPrefix'", LinearLayout.class);
    target.viewPrefix = Utils.findRequiredView(source, R.id.viewPrefix, "field 'viewPrefix'");
    target.linSuffix = Utils.findRequiredViewAsType(source, R.id.linSuffix, "field 'linSuffix'", LinearLayout.class);
    target.viewSuffix = Utils.findRequiredView(source, R.id.viewSuffix, "field 'viewSuffix'");
    target.linMemberStatus = Utils.findRequiredViewAsType(source, R.id.linMemberStatus, "field 'linMemberStatus'", LinearLayout.class);
    target.viewMemberStatus = Utils.findRequiredView(source, R.id.viewMemberStatus, "field 'viewMemberStatus'");
    target.linDateOfBirth = Utils.findRequiredViewAsType(source, R.id.linDateOfBirth, "field 'linDateOfBirth'", LinearLayout.class);
    target.viewDateOfBirth = Utils.findRequiredView(source, R.id.viewDateOfBirth, "field 'viewDateOfBirth'");
    target.linOccupation = Utils.findRequiredViewAsType(source, R.id.linOccupation, "field 'linOccupation'", LinearLayout.class);
    target.viewOccupation = Utils.findRequiredView(source, R.id.viewOccupation, "field 'viewOccupation'");
    target.linGender = Utils.findRequiredViewAsType(source, R.id.linGender, "field 'linGender'", LinearLayout.class);
    target.viewGender = Utils.findRequiredView(source, R.id.viewGender, "field 'viewGender'");
    target.linMaritalStatus = Utils.findRequiredViewAsType(source, R.id.linMaritalStatus, "field 'linMaritalStatus'", LinearLayout.class);
    // The resource id is R.id.viewMartitalStatus, while the field and its description use
    // viewMaritalStatus. A failure message names the field, so search the layout for the id
    // spelling shown here.
    target.viewMaritalStatus = Utils.findRequiredView(source, R.id.viewMartitalStatus, "field 'viewMaritalStatus'");
    target.viewHomePhoneNo = Utils.findRequiredView(source, R.id.viewHomePhoneNo, "field 'viewHomePhoneNo'");
    target.viewPersonal = Utils.findRequiredView(source, R.id.viewPersonal, "field 'viewPersonal'");
    target.viewDependants = Utils.findRequiredView(source, R.id.viewDependants, "field 'viewDependants'");
    target.viewAddress = Utils.findRequiredView(source, R.id.viewAddress, "field 'viewAddress'");
    target.relDependants = Utils.findRequiredViewAsType(source, R.id.relDependants, "field 'relDependants'", RelativeLayout.class);
    target.relAddress = Utils.findRequiredViewAsType(source, R.id.relAddress, "field 'relAddress'", RelativeLayout.class);
    target.relRight = Utils.findRequiredViewAsType(source, R.id.relRight, "field 'relRight'", RelativeLayout.class);
    target.linProfile = Utils.findRequiredViewAsType(source, R.id.linProfile, "field 'linProfile'", LinearLayout.class);
    // profilePictureRoaster and txtUserNameRoaser have their own ids, distinct from profilePicture
    // and txtUserName. They are therefore separate views, and updating one image or name leaves
    // the other unchanged.
    target.profilePictureRoaster = Utils.findRequiredViewAsType(source, R.id.profilePictureRoaster, "field 'profilePictureRoaster'", RoundedImageView.class);
    target.txtUserNameRoaser = Utils.findRequiredViewAsType(source, R.id.txtUserNameRoaser, "field 'txtUserNameRoaser'", AnyTextView.class);
    target.linRoasterProfile = Utils.findRequiredViewAsType(source, R.id.linRoasterProfile, "field 'linRoasterProfile'", LinearLayout.class);
    target.imgAddNewEmployer = Utils.findRequiredViewAsType(source, R.id.imgAddNewEmployer, "field 'imgAddNewEmployer'", ImageView.class);
    target.imgAddNewOccupation = Utils.findRequiredViewAsType(source, R.id.imgAddNewOccupation, "field 'imgAddNewOccupation'", ImageView.class);
    target.txtLblSinceDate = Utils.findRequiredViewAsType(source, R.id.txtLblSinceDate, "field 'txtLblSinceDate'", AnyTextView.class);
    target.txtSinceDate = Utils.findRequiredViewAsType(source, R.id.txtSinceDate, "field 'txtSinceDate'", AnyTextView.class);
    target.linDateSince = Utils.findRequiredViewAsType(source, R.id.linDateSince, "field 'linDateSince'", LinearLayout.class);
    target.viewMemberSince = Utils.findRequiredView(source, R.id.viewMemberSince, "field 'viewMemberSince'");
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.imgFamily = Utils.findRequiredViewAsType(source, R.id.imgFamily, "field 'imgFamily'", ImageView.class);
    target.viewDivider1 = Utils.findRequiredView(source, R.id.viewDivider1, "field 'viewDivider1'");
    target.imgAddresses = Utils.findRequiredViewAsType(source, R.id.imgAddresses, "field 'imgAddresses'", ImageView.class);
    target.viewDivider2 = Utils.findRequiredView(source, R.id.viewDivider2, "field 'viewDivider2'");
    target.imgCommittees = Utils.findRequiredViewAsType(source, R.id.imgCommittees, "field 'imgCommittees'", ImageView.class);
    target.viewCommittees = Utils.findRequiredView(source, R.id.viewCommittees, "field 'viewCommittees'");
    target.relCommittees = Utils.findRequiredViewAsType(source, R.id.relCommittees, "field 'relCommittees'", RelativeLayout.class);
    target.viewDivider3 = Utils.findRequiredView(source, R.id.viewDivider3, "field 'viewDivider3'");
    target.imgEducation = Utils.findRequiredViewAsType(source, R.id.imgEducation, "field 'imgEducation'", ImageView.class);
    target.viewEducations = Utils.findRequiredView(source, R.id.viewEducations, "field 'viewEducations'");
    target.relEducation = Utils.findRequiredViewAsType(source, R.id.relEducation, "field 'relEducation'", RelativeLayout.class);
    target.linNewViews = Utils.findRequiredViewAsType(source, R.id.linNewViews, "field 'linNewViews'", LinearLayout.class);
    target.txtTabDescription = Utils.findRequiredViewAsType(source, R.id.txtTabDescription, "field 'txtTabDescription'", AnyTextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", AnyTextView.class);
    target.txtLblMemberType = Utils.findRequiredViewAsType(source, R.id.txtLblMemberType, "field 'txtLblMemberType'", AnyTextView.class);
    target.txtMemberType = Utils.findRequiredViewAsType(source, R.id.txtMemberType, "field 'txtMemberType'", AnyTextView.class);
    target.linMemberType = Utils.findRequiredViewAsType(source, R.id.linMemberType, "field 'linMemberType'", LinearLayout.class);
    // Last lookup. Only when it returns is construction complete, with every field listed above
    // holding a live view from source.
    target.viewMemberType = Utils.findRequiredView(source, R.id.viewMemberType, "field 'viewMemberType'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the fragment's fields can still be reached through it after
    // this.target is cleared.
    MyProfileFragment target = this.target;
    // Null means unbind already ran, so a second call fails fast with IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes so the guard above trips on any later call.
    this.target = null;

    // Each field set in the constructor is set back to null, in the same order, so the fragment no
    // longer keeps the old views reachable. Fragment code that reads one of these fields after
    // this point gets null and must not dereference it until a new binding fills them again.
    target.profilePicture = null;
    target.txtMemberInfo = null;
    target.txtMemberId = null;
    target.txtPersonalTab = null;
    target.txtFamilyTab = null;
    target.viewScroll = null;
    target.listUserInfo = null;
    target.btnEditProfile = null;
    target.listUserFamilyMember = null;
    target.linTop = null;
    target.txtLblDescription = null;
    target.txtDescription = null;
    target.edtDescription = null;
    target.txtBusinessNo = null;
    target.edtBusinessNo = null;
    target.txtCellPhone = null;
    target.edtCellPhone = null;
    target.txtHomePhoneNo = null;
    target.edtHomePhoneNo = null;
    target.txtLblFaxPhone = null;
    target.txtFaxPhoneNo = null;
    target.edtFaxPhoneNo = null;
    target.txtLblEmployerName = null;
    target.txtEmployerName = null;
    target.txtLblPrefix = null;
    target.txtPrefix = null;
    target.txtLblSuffix = null;
    target.txtSuffix = null;
    target.txtLblMemberStatus = null;
    target.txtMemberStatus = null;
    target.txtOccupation = null;
    target.txtMeritalStatus = null;
    target.scrollPersonal = null;
    target.txtLblBusiness = null;
    target.txtLblCellPhone = null;
    target.txtLblHomePhone = null;
    target.txtLblOccupation = null;
    target.txtGender = null;
    target.linTextFields = null;
    target.txtAddressTab = null;
    target.txtLblGender = null;
    target.txtLblMeritalStatus = null;
    target.linAddress = null;
    target.picker = null;
    target.genericSinglePicker = null;
    target.pickerMonths = null;
    target.pickerDays = null;
    target.pickerYears = null;
    target.linDatePicker = null;
    target.relativeMain = null;
    target.imgEdit = null;
    target.linMain = null;
    target.linBottom = null;
    target.prgImage = null;
    target.centerIndicator = null;
    target.listViewAddress = null;
    target.linAddressViewGroup = null;
    target.txtTypeName = null;
    target.txtLblEmailAddress = null;
    target.txtEmailAddress = null;
    target.edtEmailAddress = null;
    target.txtLblDateOfBirth = null;
    target.txtDateOfBirth = null;
    target.linEditAddressViewGroup = null;
    target.linEditAddress = null;
    target.linHeaderH1 = null;
    target.linScrollParent = null;
    target.linDescription = null;
    // The plain View fields are cleared the same way as the typed ones; the type used at lookup
    // makes no difference here.
    target.viewDescription = null;
    target.linEmailAddress = null;
    target.viewEmailAddress = null;
    target.linBussinessPhoneNo = null;
    target.viewBusineesNo = null;
    target.linCellPhoneNo = null;
    target.viewCellPhoneNo = null;
    target.linHomePhoneNo = null;
    target.linFaxPhoneNo = null;
    target.viewFaxPhone = null;
    target.linEmployerName = null;
    target.viewEmployerName = null;
    target.linPrefix = null;
    target.viewPrefix = null;
    target.linSuffix = null;
    target.viewSuffix = null;
    target.linMemberStatus = null;
    target.viewMemberStatus = null;
    target.linDateOfBirth = null;
    target.viewDateOfBirth = null;
    target.linOccupation = null;
    target.viewOccupation = null;
    target.linGender = null;
    target.viewGender = null;
    target.linMaritalStatus = null;
    target.viewMaritalStatus = null;
    target.viewHomePhoneNo = null;
    target.viewPersonal = null;
    target.viewDependants = null;
    target.viewAddress = null;
    target.relDependants = null;
    target.relAddress = null;
    target.relRight = null;
    target.linProfile = null;
    target.profilePictureRoaster = null;
    target.txtUserNameRoaser = null;
    target.linRoasterProfile = null;
    target.imgAddNewEmployer = null;
    target.imgAddNewOccupation = null;
    target.txtLblSinceDate = null;
    target.txtSinceDate = null;
    target.linDateSince = null;
    target.viewMemberSince = null;
    target.imgProfile = null;
    target.imgFamily = null;
    target.viewDivider1 = null;
    target.imgAddresses = null;
    target.viewDivider2 = null;
    target.imgCommittees = null;
    target.viewCommittees = null;
    target.relCommittees = null;
    target.viewDivider3 = null;
    target.imgEducation = null;
    target.viewEducations = null;
    target.relEducation = null;
    target.linNewViews = null;
    target.txtTabDescription = null;
    target.txtUserName = null;
    target.txtLblMemberType = null;
    target.txtMemberType = null;
    target.linMemberType = null;
    // Last field. A binding added to the constructor needs a matching null assignment here, or
    // that view stays referenced after unbind.
    target.viewMemberType = null;
  }
}
