/*
 * Connects the views of an inflated member profile layout to fields of MemberProfileFragment, and
 * later disconnects them. The constructor takes the fragment and a root View. It finds each child
 * by its R.id through ButterKnife's Utils and writes the result straight into a fragment field, so
 * those fields must be reachable from this package. unbind reverses the work: it drops the stored
 * fragment reference first, then sets to null each field the constructor assigned, in the same
 * order. The two methods must be kept in step field by field. The expected order is one
 * construction followed by one unbind; a second unbind throws.
 */
package com.normevo.greyocc.fragments.user.profile.memberprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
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

/**
 * Holds the fragment whose fields were filled, so that unbind can clear them. The caller keeps
 * this object as an Unbinder and calls unbind once to release every bound view.
 */
public class MemberProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind treats null here as the sign that
   * the bindings are already cleared, so nothing else should reset it.
   */
  private MemberProfileFragment target;

  /**
   * Must run on the UI thread. source must be a root that contains every id listed below. If an id
   * is missing, or its view is not the requested class, the Utils lookup throws
   * IllegalStateException and the message names the field. A layout variant that lacks even one of
   * these ids cannot be bound.
   */
  @UiThread
  public MemberProfileFragment_ViewBinding(MemberProfileFragment target, View source) {
    // Stored before any lookup. If a lookup throws part way, the fields assigned before it stay
    // set on target, and the constructor never returns a binding that could unbind them.
    this.target = target;

    // Every line has the same shape: find the id under source, check the class, assign to the
    // field. The quoted string is used only to build the error message. For example, if
    // R.id.linRoot were absent, the exception would name field 'linRoot', so each string should
    // match its field.
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    // The Description entry sets the pattern most entries repeat: an AnyTextView label (txtLbl…),
    // an AnyTextView value, an AnyEditTextView input, a LinearLayout row (lin…) and a plain View
    // (view…).
    target.txtLblDescription = Utils.findRequiredViewAsType(source, R.id.txtLblDescription, "field 'txtLblDescription'", AnyTextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", AnyTextView.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", AnyEditTextView.class);
    target.linDescription = Utils.findRequiredViewAsType(source, R.id.linDescription, "field 'linDescription'", LinearLayout.class);
    // findRequiredView does no cast check, so any view class at this id is accepted. The
    // assignment compiles only because the target field's type accepts a plain View.
    target.viewDescription = Utils.findRequiredView(source, R.id.viewDescription, "field 'viewDescription'");
    // Email address entry, with the same five parts as Description.
    target.txtLblEmailAddress = Utils.findRequiredViewAsType(source, R.id.txtLblEmailAddress, "field 'txtLblEmailAddress'", AnyTextView.class);
    target.txtEmailAddress = Utils.findRequiredViewAsType(source, R.id.txtEmailAddress, "field 'txtEmailAddress'", AnyTextView.class);
    target.edtEmailAddress = Utils.findRequiredViewAsType(source, R.id.edtEmailAddress, "field 'edtEmailAddress'", AnyEditTextView.class);
    target.linEmailAddress = Utils.findRequiredViewAsType(source, R.id.linEmailAddress, "field 'linEmailAddress'", LinearLayout.class);
    target.viewEmailAddress = Utils.findRequiredView(source, R.id.viewEmailAddress, "field 'viewEmailAddress'");
    // Business number entry. The five names here differ in spelling (txtLblBusiness,
    // linBussinessPhoneNo, viewBusineesNo), so each field must be matched to its R.id exactly as
    // written, not by a shared stem.
    target.txtLblBusiness = Utils.findRequiredViewAsType(source, R.id.txtLblBusiness, "field 'txtLblBusiness'", AnyTextView.class);
    target.txtBusinessNo = Utils.findRequiredViewAsType(source, R.id.txtBusinessNo, "field 'txtBusinessNo'", AnyTextView.class);
    target.edtBusinessNo = Utils.findRequiredViewAsType(source, R.id.edtBusinessNo, "field 'edtBusinessNo'", AnyEditTextView.class);
    target.linBussinessPhoneNo = Utils.findRequiredViewAsType(source, R.id.linBussinessPhoneNo, "field 'linBussinessPhoneNo'", LinearLayout.class);
    target.viewBusineesNo = Utils.findRequiredView(source, R.id.viewBusineesNo, "field 'viewBusineesNo'");
    // Cell, home and fax phone entries follow the same five-part shape; each uses its own suffix
    // (No, PhoneNo, Phone).
    target.txtLblCellPhone = Utils.findRequiredViewAsType(source, R.id.txtLblCellPhone, "field 'txtLblCellPhone'", AnyTextView.class);
    target.txtCellPhone = Utils.findRequiredViewAsType(source, R.id.txtCellPhone, "field 'txtCellPhone'", AnyTextView.class);
    target.edtCellPhone = Utils.findRequiredViewAsType(source, R.id.edtCellPhone, "field 'edtCellPhone'", AnyEditTextView.class);
    target.linCellPhoneNo = Utils.findRequiredViewAsType(source, R.id.linCellPhoneNo, "field 'linCellPhoneNo'", LinearLayout.class);
    target.viewCellPhoneNo = Utils.findRequiredView(source, R.id.viewCellPhoneNo, "field 'viewCellPhoneNo'");
    target.txtLblHomePhone = Utils.findRequiredViewAsType(source, R.id.txtLblHomePhone, "field 'txtLblHomePhone'", AnyTextView.class);
    target.txtHomePhoneNo = Utils.findRequiredViewAsType(source, R.id.txtHomePhoneNo, "field 'txtHomePhoneNo'", AnyTextView.class);
    target.edtHomePhoneNo = Utils.findRequiredViewAsType(source, R.id.edtHomePhoneNo, "field 'edtHomePhoneNo'", AnyEditTextView.class);
    target.linHomePhoneNo = Utils.findRequiredViewAsType(source, R.id.linHomePhoneNo, "field 'linHomePhoneNo'", LinearLayout.class);
    target.viewHomePhoneNo = Utils.findRequiredView(source, R.id.viewHomePhoneNo, "field 'viewHomePhoneNo'");
    // The fax entry's plain View is viewFaxPhone, while its other parts are named FaxPhoneNo; the
    // id and field must both use the name as written.
    target.txtLblFaxPhone = Utils.findRequiredViewAsType(source, R.id.txtLblFaxPhone, "field 'txtLblFaxPhone'", AnyTextView.class);
    target.txtFaxPhoneNo = Utils.findRequiredViewAsType(source, R.id.txtFaxPhoneNo, "field 'txtFaxPhoneNo'", AnyTextView.class);
    target.edtFaxPhoneNo = Utils.findRequiredViewAsType(source, R.id.edtFaxPhoneNo, "field 'edtFaxPhoneNo'", AnyEditTextView.class);
    target.linFaxPhoneNo = Utils.findRequiredViewAsType(source, R.id.linFaxPhoneNo, "field 'linFaxPhoneNo'", LinearLayout.class);
    target.viewFaxPhone = Utils.findRequiredView(source, R.id.viewFaxPhone, "field 'viewFaxPhone'");
    // Employer entry breaks the pattern: the value is an AutoCompleteTextView, no AnyEditTextView
    // is bound, and imgAddNewEmployer is bound alongside it.
    target.txtLblEmployerName = Utils.findRequiredViewAsType(source, R.id.txtLblEmployerName, "field 'txtLblEmployerName'", AnyTextView.class);
    // Requested as AutoCompleteTextView. A layout that put a plain TextView at
    // R.id.txtEmployerName would fail the class check here and throw.
    target.txtEmployerName = Utils.findRequiredViewAsType(source, R.id.txtEmployerName, "field 'txtEmployerName'", AutoCompleteTextView.class);
    target.imgAddNewEmployer = Utils.findRequiredViewAsType(source, R.id.imgAddNewEmployer, "field 'imgAddNewEmployer'", ImageView.class);
    target.linEmployerName = Utils.findRequiredViewAsType(source, R.id.linEmployerName, "field 'linEmployerName'", LinearLayout.class);
    target.viewEmployerName = Utils.findRequiredView(source, R.id.viewEmployerName, "field 'viewEmployerName'");
    // Prefix and suffix entries have a label, an AutoCompleteTextView value, a row and a plain
    // View, with no separate edit field.
    target.txtLblPrefix = Utils.findRequiredViewAsType(source, R.id.txtLblPrefix, "field 'txtLblPrefix'", AnyTextView.class);
    target.txtPrefix = Utils.findRequiredViewAsType(source, R.id.txtPrefix, "field 'txtPrefix'", AutoCompleteTextView.class);
    target.linPrefix = Utils.findRequiredViewAsType(source, R.id.linPrefix, "field 'linPrefix'", LinearLayout.class);
    target.viewPrefix = Utils.findRequiredView(source, R.id.viewPrefix, "field 'viewPrefix'");
    target.txtLblSuffix = Utils.findRequiredViewAsType(source, R.id.txtLblSuffix, "field 'txtLblSuffix'", AnyTextView.class);
    target.txtSuffix = Utils.findRequiredViewAsType(source, R.id.txtSuffix, "field 'txtSuffix'", AutoCompleteTextView.class);
    target.linSuffix = Utils.findRequiredViewAsType(source, R.id.linSuffix, "field 'linSuffix'", LinearLayout.class);
    target.viewSuffix = Utils.findRequiredView(source, R.id.viewSuffix, "field 'viewSuffix'");
    // Member type, member status, date of birth and since date bind only a label, an AnyTextView
    // value, a row and a plain View. No input view is bound for them here.
    target.txtLblMemberType = Utils.findRequiredViewAsType(source, R.id.txtLblMemberType, "field 'txtLblMemberType'", AnyTextView.class);
    target.txtMemberType = Utils.findRequiredViewAsType(source, R.id.txtMemberType, "field 'txtMemberType'", AnyTextView.class);
    target.linMemberType = Utils.findRequiredViewAsType(source, R.id.linMemberType, "field 'linMemberType'", LinearLayout.class);
    target.viewMemberType = Utils.findRequiredView(source, R.id.viewMemberType, "field 'viewMemberType'");
    target.txtLblMemberStatus = Utils.findRequiredViewAsType(source, R.id.txtLblMemberStatus, "field 'txtLblMemberStatus'", AnyTextView.class);
    target.txtMemberStatus = Utils.findRequiredViewAsType(source, R.id.txtMemberStatus, "field 'txtMemberStatus'", AnyTextView.class);
    target.linMemberStatus = Utils.findRequiredViewAsType(source, R.id.linMemberStatus, "field 'linMemberStatus'", LinearLayout.class);
    target.viewMemberStatus = Utils.findRequiredView(source, R.id.viewMemberStatus, "field 'viewMemberStatus'");
    target.txtLblDateOfBirth = Utils.findRequiredViewAsType(source, R.id.txtLblDateOfBirth, "field 'txtLblDateOfBirth'", AnyTextView.class);
    target.txtDateOfBirth = Utils.findRequiredViewAsType(source, R.id.txtDateOfBirth, "field 'txtDateOfBirth'", AnyTextView.class);
    target.linDateOfBirth = Utils.findRequiredViewAsType(source, R.id.linDateOfBirth, "field 'linDateOfBirth'", LinearLayout.class);
    target.viewDateOfBirth = Utils.findRequiredView(source, R.id.viewDateOfBirth, "field 'viewDateOfBirth'");
    // Occupation mirrors the employer entry: an AutoCompleteTextView value plus
    // imgAddNewOccupation, with no AnyEditTextView.
    target.txtLblOccupation = Utils.findRequiredViewAsType(source, R.id.txtLblOccupation, "field 'txtLblOccupation'", AnyTextView.class);
    target.txtOccupation = Utils.findRequiredViewAsType(source, R.id.txtOccupation, "field 'txtOccupation'", AutoCompleteTextView.class);
    target.imgAddNewOccupation = Utils.findRequiredViewAsType(source, R.id.imgAddNewOccupation, "field 'imgAddNewOccupation'", ImageView.class);
    target.linOccupation = Utils.findRequiredViewAsType(source, R.id.linOccupation, "field 'linOccupation'", LinearLayout.class);
    target.viewOccupation = Utils.findRequiredView(source, R.id.viewOccupation, "field 'viewOccupation'");
    // Gender and the Merital/Marital entry use AutoCompleteTextView values. Within that entry the
    // names mix Merital, Marital and Martital, and each must match its id exactly as spelled.
    target.txtLblGender = Utils.findRequiredViewAsType(source, R.id.txtLblGender, "field 'txtLblGender'", AnyTextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", AutoCompleteTextView.class);
    target.linGender = Utils.findRequiredViewAsType(source, R.id.linGender, "field 'linGender'", LinearLayout.class);
    target.viewGender = Utils.findRequiredView(source, R.id.viewGender, "field 'viewGender'");
    target.txtLblMeritalStatus = Utils.findRequiredViewAsType(source, R.id.txtLblMeritalStatus, "field 'txtLblMeritalStatus'", AnyTextView.class);
    target.txtMeritalStatus = Utils.findRequiredViewAsType(source, R.id.txtMeritalStatus, "field 'txtMeritalStatus'", AutoCompleteTextView.class);
    target.linMaritalStatus = Utils.findRequiredViewAsType(source, R.id.linMaritalStatus, "field 'linMaritalStatus'", LinearLayout.class);
    target.viewMartitalStatus = Utils.findRequiredView(source, R.id.viewMartitalStatus, "field 'viewMartitalStatus'");
    target.txtLblSinceDate = Utils.findRequiredViewAsType(source, R.id.txtLblSinceDate, "field 'txtLblSinceDate'", AnyTextView.class);
    target.txtSinceDate = Utils.findRequiredViewAsType(source, R.id.txtSinceDate, "field 'txtSinceDate'", AnyTextView.class);
    target.linDateSince = Utils.findRequiredViewAsType(source, R.id.linDateSince, "field 'linDateSince'", LinearLayout.class);
    target.viewMemberSince = Utils.findRequiredView(source, R.id.viewMemberSince, "field 'viewMemberSince'");
    // Containers around the entries. These are bound as single views, and none of them is tied to
    // a particular entry.
    target.linTextFields = Utils.findRequiredViewAsType(source, R.id.linTextFields, "field 'linTextFields'", LinearLayout.class);
    target.scrollPersonal = Utils.findRequiredViewAsType(source, R.id.scrollPersonal, "field 'scrollPersonal'", ScrollView.class);
    // Named lin… but requested as RelativeLayout. The class argument, not the name, decides the
    // check, so the layout must hold a RelativeLayout or a subclass at this id.
    target.linScrollParent = Utils.findRequiredViewAsType(source, R.id.linScrollParent, "field 'linScrollParent'", RelativeLayout.class);
    // RoundedImageView comes from the siyamed shapeimageview library. A plain ImageView at this id
    // would fail the class check.
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePicture'", RoundedImageView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
    // ProgressBar bound beside the picture and imgEdit.
    target.prgImage = Utils.findRequiredViewAsType(source, R.id.prgImage, "field 'prgImage'", ProgressBar.class);
    // Header text views and their enclosing layouts (linTopH1, relRight, linProfile), followed by
    // a plain View divider.
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", AnyTextView.class);
    target.txtMemberInfo = Utils.findRequiredViewAsType(source, R.id.txtMemberInfo, "field 'txtMemberInfo'", AnyTextView.class);
    target.txtMemberId = Utils.findRequiredViewAsType(source, R.id.txtMemberId, "field 'txtMemberId'", AnyTextView.class);
    target.txtTypeName = Utils.findRequiredViewAsType(source, R.id.txtTypeName, "field 'txtTypeName'", AnyTextView.class);
    target.linTopH1 = Utils.findRequiredViewAsType(source, R.id.linTopH1, "field 'linTopH1'", LinearLayout.class);
    target.relRight = Utils.findRequiredViewAsType(source, R.id.relRight, "field 'relRight'", RelativeLayout.class);
    target.linProfile = Utils.findRequiredViewAsType(source, R.id.linProfile, "field 'linProfile'", LinearLayout.class);
    target.viewParentDivider = Utils.findRequiredView(source, R.id.viewParentDivider, "field 'viewParentDivider'");
    // Second block for the entries above: each gets a LinearLayout ending in Detail, and from
    // business number onward an ImageView too. Description and email have a Detail layout but no
    // image here.
    target.linDescriptionDetail = Utils.findRequiredViewAsType(source, R.id.linDescriptionDetail, "field 'linDescriptionDetail'", LinearLayout.class);
    target.linEmailAddressDetail = Utils.findRequiredViewAsType(source, R.id.linEmailAddressDetail, "field 'linEmailAddressDetail'", LinearLayout.class);
    target.imgBusinessNo = Utils.findRequiredViewAsType(source, R.id.imgBusinessNo, "field 'imgBusinessNo'", ImageView.class);
    target.linBussinessPhoneNoDetail = Utils.findRequiredViewAsType(source, R.id.linBussinessPhoneNoDetail, "field 'linBussinessPhoneNoDetail'", LinearLayout.class);
    target.imgCellNo = Utils.findRequiredViewAsType(source, R.id.imgCellNo, "field 'imgCellNo'", ImageView.class);
    target.linCellPhoneNoDetail = Utils.findRequiredViewAsType(source, R.id.linCellPhoneNoDetail, "field 'linCellPhoneNoDetail'", LinearLayout.class);
    target.imgHomePhone = Utils.findRequiredViewAsType(source, R.id.imgHomePhone, "field 'imgHomePhone'", ImageView.class);
    target.linHomePhoneNoDetail = Utils.findRequiredViewAsType(source, R.id.linHomePhoneNoDetail, "field 'linHomePhoneNoDetail'", LinearLayout.class);
    target.imgFaxPhoneNo = Utils.findRequiredViewAsType(source, R.id.imgFaxPhoneNo, "field 'imgFaxPhoneNo'", ImageView.class);
    target.linFaxPhoneNoDetail = Utils.findRequiredViewAsType(source, R.id.linFaxPhoneNoDetail, "field 'linFaxPhoneNoDetail'", LinearLayout.class);
    target.imgEmployerName = Utils.findRequiredViewAsType(source, R.id.imgEmployerName, "field 'imgEmployerName'", ImageView.class);
    target.linEmployerNameDetail = Utils.findRequiredViewAsType(source, R.id.linEmployerNameDetail, "field 'linEmployerNameDetail'", LinearLayout.class);
    // From prefix onward the image fields carry an imglin… prefix instead of img…; the field names
    // and ids are used as they stand.
    target.imglinPrefix = Utils.findRequiredViewAsType(source, R.id.imglinPrefix, "field 'imglinPrefix'", ImageView.class);
    target.linPrefixDetail = Utils.findRequiredViewAsType(source, R.id.linPrefixDetail, "field 'linPrefixDetail'", LinearLayout.class);
    target.imglinSuffix = Utils.findRequiredViewAsType(source, R.id.imglinSuffix, "field 'imglinSuffix'", ImageView.class);
    target.linSuffixDetail = Utils.findRequiredViewAsType(source, R.id.linSuffixDetail, "field 'linSuffixDetail'", LinearLayout.class);
    target.imglinMemberType = Utils.findRequiredViewAsType(source, R.id.imglinMemberType, "field 'imglinMemberType'", ImageView.class);
    target.linMemberTypeDetail = Utils.findRequiredViewAsType(source, R.id.linMemberTypeDetail, "field 'linMemberTypeDetail'", LinearLayout.class);
    target.imglinMemberStatus = Utils.findRequiredViewAsType(source, R.id.imglinMemberStatus, "field 'imglinMemberStatus'", ImageView.class);
    target.linMemberStatusDetail = Utils.findRequiredViewAsType(source, R.id.linMemberStatusDetail, "field 'linMemberStatusDetail'", LinearLayout.class);
    target.imglinDateOfBirth = Utils.findRequiredViewAsType(source, R.id.imglinDateOfBirth, "field 'imglinDateOfBirth'", ImageView.class);
    target.linDateOfBirthDetail = Utils.findRequiredViewAsType(source, R.id.linDateOfBirthDetail, "field 'linDateOfBirthDetail'", LinearLayout.class);
    target.imglinOccupation = Utils.findRequiredViewAsType(source, R.id.imglinOccupation, "field 'imglinOccupation'", ImageView.class);
    target.linOccupationDetail = Utils.findRequiredViewAsType(source, R.id.linOccupationDetail, "field 'linOccupationDetail'", LinearLayout.class);
    target.imglinGender = Utils.findRequiredViewAsType(source, R.id.imglinGender, "field 'imglinGender'", ImageView.class);
    target.linGenderDetail = Utils.findRequiredViewAsType(source, R.id.linGenderDetail, "field 'linGenderDetail'", LinearLayout.class);
    target.imglinMaritalStatus = Utils.findRequiredViewAsType(source, R.id.imglinMaritalStatus, "field 'imglinMaritalStatus'", ImageView.class);
    target.linMaritalStatusDetail = Utils.findRequiredViewAsType(source, R.id.linMaritalStatusDetail, "field 'linMaritalStatusDetail'", LinearLayout.class);
    target.imglinDateSince = Utils.findRequiredViewAsType(source, R.id.imglinDateSince, "field 'imglinDateSince'", ImageView.class);
    target.linDateSinceDetail = Utils.findRequiredViewAsType(source, R.id.linDateSinceDetail, "field 'linDateSinceDetail'", LinearLayout.class);
    // Second image views for the employer and occupation entries, alongside imgAddNewEmployer and
    // imgAddNewOccupation bound earlier.
    target.imgRemoveEmployer = Utils.findRequiredViewAsType(source, R.id.imgRemoveEmployer, "field 'imgRemoveEmployer'", ImageView.class);
    target.imgRemoveOccupation = Utils.findRequiredViewAsType(source, R.id.imgRemoveOccupation, "field 'imgRemoveOccupation'", ImageView.class);
    // Despite its name, this field is requested as a LinearLayout, and the class check enforces
    // that type.
    target.pickerGeneral = Utils.findRequiredViewAsType(source, R.id.pickerGeneral, "field 'pickerGeneral'", LinearLayout.class);
    // The Ghn entry binds all seven parts in one run: image, label, value, input, Detail layout,
    // row and plain View.
    target.imgGhnNo = Utils.findRequiredViewAsType(source, R.id.imgGhnNo, "field 'imgGhnNo'", ImageView.class);
    target.txtLblGhn = Utils.findRequiredViewAsType(source, R.id.txtLblGhn, "field 'txtLblGhn'", AnyTextView.class);
    target.txtGhnNo = Utils.findRequiredViewAsType(source, R.id.txtGhnNo, "field 'txtGhnNo'", AnyTextView.class);
    target.edtGhnNo = Utils.findRequiredViewAsType(source, R.id.edtGhnNo, "field 'edtGhnNo'", AnyEditTextView.class);
    target.linGhnNoDetail = Utils.findRequiredViewAsType(source, R.id.linGhnNoDetail, "field 'linGhnNoDetail'", LinearLayout.class);
    target.linGhnNo = Utils.findRequiredViewAsType(source, R.id.linGhnNo, "field 'linGhnNo'", LinearLayout.class);
    target.viewGhnNo = Utils.findRequiredView(source, R.id.viewGhnNo, "field 'viewGhnNo'");
    // RelativeLayout around the picture area, bound separately from linScrollParent and relRight.
    target.relPicture = Utils.findRequiredViewAsType(source, R.id.relPicture, "field 'relPicture'", RelativeLayout.class);
    // Resource entry: image, label, value and two LinearLayouts. It has no input view and no plain
    // View.
    target.imgResource = Utils.findRequiredViewAsType(source, R.id.imgResource, "field 'imgResource'", ImageView.class);
    target.txtLblResource = Utils.findRequiredViewAsType(source, R.id.txtLblResource, "field 'txtLblResource'", AnyTextView.class);
    target.txtResource = Utils.findRequiredViewAsType(source, R.id.txtResource, "field 'txtResource'", AnyTextView.class);
    target.linResourceDetails = Utils.findRequiredViewAsType(source, R.id.linResourceDetails, "field 'linResourceDetails'", LinearLayout.class);
    target.linCustomResource = Utils.findRequiredViewAsType(source, R.id.linCustomResource, "field 'linCustomResource'", LinearLayout.class);
    // Business extension entry, with the same seven parts as Ghn. Its names keep the
    // Bussiness/Businees spellings of the business number entry with Extension appended.
    target.imgBusinessNoExtension = Utils.findRequiredViewAsType(source, R.id.imgBusinessNoExtension, "field 'imgBusinessNoExtension'", ImageView.class);
    target.txtLblBusinessExtension = Utils.findRequiredViewAsType(source, R.id.txtLblBusinessExtension, "field 'txtLblBusinessExtension'", AnyTextView.class);
    target.txtBusinessNoExtension = Utils.findRequiredViewAsType(source, R.id.txtBusinessNoExtension, "field 'txtBusinessNoExtension'", AnyTextView.class);
    target.edtBusinessNoExtension = Utils.findRequiredViewAsType(source, R.id.edtBusinessNoExtension, "field 'edtBusinessNoExtension'", AnyEditTextView.class);
    target.linBussinessPhoneNoDetailExtension = Utils.findRequiredViewAsType(source, R.id.linBussinessPhoneNoDetailExtension, "field 'linBussinessPhoneNoDetailExtension'", LinearLayout.class);
    target.linBussinessPhoneNoExtension = Utils.findRequiredViewAsType(source, R.id.linBussinessPhoneNoExtension, "field 'linBussinessPhoneNoExtension'", LinearLayout.class);
    target.viewBusineesNoExtension = Utils.findRequiredView(source, R.id.viewBusineesNoExtension, "field 'viewBusineesNoExtension'");
    // Secondary email entry: label, value, input, Detail layout, row and plain View, with no
    // image.
    target.txtLblEmailAddressSecondary = Utils.findRequiredViewAsType(source, R.id.txtLblEmailAddressSecondary, "field 'txtLblEmailAddressSecondary'", AnyTextView.class);
    target.txtEmailAddressSecondary = Utils.findRequiredViewAsType(source, R.id.txtEmailAddressSecondary, "field 'txtEmailAddressSecondary'", AnyTextView.class);
    target.edtEmailAddressSecondary = Utils.findRequiredViewAsType(source, R.id.edtEmailAddressSecondary, "field 'edtEmailAddressSecondary'", AnyEditTextView.class);
    target.linEmailAddressDetailSecondary = Utils.findRequiredViewAsType(source, R.id.linEmailAddressDetailSecondary, "field 'linEmailAddressDetailSecondary'", LinearLayout.class);
    target.linEmailAddressSecondary = Utils.findRequiredViewAsType(source, R.id.linEmailAddressSecondary, "field 'linEmailAddressSecondary'", LinearLayout.class);
    // Last lookup. Any field added above needs a matching null assignment in unbind, or the
    // fragment keeps referencing that view after unbinding.
    target.viewEmailAddressSecondary = Utils.findRequiredView(source, R.id.viewEmailAddressSecondary, "field 'viewEmailAddressSecondary'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the member can be cleared first while the fragment's fields stay
    // reachable for nulling.
    MemberProfileFragment target = this.target;
    // A second call finds target already null and throws. For example, unbind() then unbind()
    // fails on the second call. Callers must make sure unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop. From here on this binding holds no reference to the fragment,
    // whatever happens to the fields.
    this.target = null;

    // Setting each field to null drops the fragment's references to the view hierarchy. After
    // this, fragment code that reads any of these fields gets null, so such reads must run between
    // binding and unbinding or check for null.
    target.linRoot = null;
    target.txtLblDescription = null;
    target.txtDescription = null;
    target.edtDescription = null;
    target.linDescription = null;
    target.viewDescription = null;
    target.txtLblEmailAddress = null;
    target.txtEmailAddress = null;
    target.edtEmailAddress = null;
    target.linEmailAddress = null;
    target.viewEmailAddress = null;
    target.txtLblBusiness = null;
    target.txtBusinessNo = null;
    target.edtBusinessNo = null;
    target.linBussinessPhoneNo = null;
    target.viewBusineesNo = null;
    target.txtLblCellPhone = null;
    target.txtCellPhone = null;
    target.edtCellPhone = null;
    target.linCellPhoneNo = null;
    target.viewCellPhoneNo = null;
    target.txtLblHomePhone = null;
    target.txtHomePhoneNo = null;
    target.edtHomePhoneNo = null;
    target.linHomePhoneNo = null;
    target.viewHomePhoneNo = null;
    target.txtLblFaxPhone = null;
    target.txtFaxPhoneNo = null;
    target.edtFaxPhoneNo = null;
    target.linFaxPhoneNo = null;
    target.viewFaxPhone = null;
    // Employer and later entries are cleared in the same order the constructor set them, which
    // makes it easier to check the two lists against each other.
    target.txtLblEmployerName = null;
    target.txtEmployerName = null;
    target.imgAddNewEmployer = null;
    target.linEmployerName = null;
    target.viewEmployerName = null;
    target.txtLblPrefix = null;
    target.txtPrefix = null;
    target.linPrefix = null;
    target.viewPrefix = null;
    target.txtLblSuffix = null;
    target.txtSuffix = null;
    target.linSuffix = null;
    target.viewSuffix = null;
    target.txtLblMemberType = null;
    target.txtMemberType = null;
    target.linMemberType = null;
    target.viewMemberType = null;
    target.txtLblMemberStatus = null;
    target.txtMemberStatus = null;
    target.linMemberStatus = null;
    target.viewMemberStatus = null;
    target.txtLblDateOfBirth = null;
    target.txtDateOfBirth = null;
    target.linDateOfBirth = null;
    target.viewDateOfBirth = null;
    target.txtLblOccupation = null;
    target.txtOccupation = null;
    target.imgAddNewOccupation = null;
    target.linOccupation = null;
    target.viewOccupation = null;
    target.txtLblGender = null;
    target.txtGender = null;
    target.linGender = null;
    target.viewGender = null;
    target.txtLblMeritalStatus = null;
    target.txtMeritalStatus = null;
    target.linMaritalStatus = null;
    target.viewMartitalStatus = null;
    target.txtLblSinceDate = null;
    target.txtSinceDate = null;
    target.linDateSince = null;
    target.viewMemberSince = null;
    // Container, picture and header fields are cleared here, matching the single views bound after
    // the entry rows.
    target.linTextFields = null;
    target.scrollPersonal = null;
    target.linScrollParent = null;
    target.profilePicture = null;
    target.imgEdit = null;
    target.prgImage = null;
    target.txtUserName = null;
    target.txtMemberInfo = null;
    target.txtMemberId = null;
    target.txtTypeName = null;
    target.linTopH1 = null;
    target.relRight = null;
    target.linProfile = null;
    target.viewParentDivider = null;
    // Detail layouts and their images, in the same pairs the constructor bound them.
    target.linDescriptionDetail = null;
    target.linEmailAddressDetail = null;
    target.imgBusinessNo = null;
    target.linBussinessPhoneNoDetail = null;
    target.imgCellNo = null;
    target.linCellPhoneNoDetail = null;
    target.imgHomePhone = null;
    target.linHomePhoneNoDetail = null;
    target.imgFaxPhoneNo = null;
    target.linFaxPhoneNoDetail = null;
    target.imgEmployerName = null;
    target.linEmployerNameDetail = null;
    target.imglinPrefix = null;
    target.linPrefixDetail = null;
    target.imglinSuffix = null;
    target.linSuffixDetail = null;
    target.imglinMemberType = null;
    target.linMemberTypeDetail = null;
    target.imglinMemberStatus = null;
    target.linMemberStatusDetail = null;
    target.imglinDateOfBirth = null;
    target.linDateOfBirthDetail = null;
    target.imglinOccupation = null;
    target.linOccupationDetail = null;
    target.imglinGender = null;
    target.linGenderDetail = null;
    target.imglinMaritalStatus = null;
    target.linMaritalStatusDetail = null;
    target.imglinDateSince = null;
    target.linDateSinceDetail = null;
    // The remove images and pickerGeneral are cleared next, then the seven-part Ghn entry.
    target.imgRemoveEmployer = null;
    target.imgRemoveOccupation = null;
    target.pickerGeneral = null;
    target.imgGhnNo = null;
    target.txtLblGhn = null;
    target.txtGhnNo = null;
    target.edtGhnNo = null;
    target.linGhnNoDetail = null;
    target.linGhnNo = null;
    target.viewGhnNo = null;
    // Picture container and the five Resource views follow.
    target.relPicture = null;
    target.imgResource = null;
    target.txtLblResource = null;
    target.txtResource = null;
    target.linResourceDetails = null;
    target.linCustomResource = null;
    // The business extension entry's seven fields are cleared here.
    target.imgBusinessNoExtension = null;
    target.txtLblBusinessExtension = null;
    target.txtBusinessNoExtension = null;
    target.edtBusinessNoExtension = null;
    target.linBussinessPhoneNoDetailExtension = null;
    target.linBussinessPhoneNoExtension = null;
    target.viewBusineesNoExtension = null;
    // The secondary email entry's six fields come last and close the list, which mirrors the
    // constructor one for one.
    target.txtLblEmailAddressSecondary = null;
    target.txtEmailAddressSecondary = null;
    target.edtEmailAddressSecondary = null;
    target.linEmailAddressDetailSecondary = null;
    target.linEmailAddressSecondary = null;
    target.viewEmailAddressSecondary = null;
  }
}
