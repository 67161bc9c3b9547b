/*
 * Binds the views of a profile screen's tab layout to fields of a ProfileAbstractFragment and
 * later releases them, under ButterKnife's Unbinder contract. The constructor looks up each view
 * by its resource id under the given source view and assigns it to the matching fragment field,
 * and unbind sets every one of those fields back to null. The two must run in that order and once
 * each, because a second unbind finds the stored target already cleared and throws.
 */
package com.normevo.greyocc.fragments.user.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;

public class ProfileAbstractFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; null means the bindings have been cleared,
   * which unbind uses as its guard against a repeat call.
   */
  private ProfileAbstractFragment target;

  /**
   * Must run on the UI thread, with source being a view that contains every id below; the
   * findRequiredView helpers throw if an id is missing, the typed ones also when the view is of
   * another class, and the quoted text names the field in that error.
   */
  @UiThread
  public ProfileAbstractFragment_ViewBinding(ProfileAbstractFragment target, View source) {
    this.target = target;

    target.txtPersonal = Utils.findRequiredViewAsType(source, R.id.txtPersonal, "field 'txtPersonal'", AnyTextView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    // Fields declared as plain View, such as this one, are looked up without a type check, so a
    // view of any class with this id is accepted.
    target.viewPerosonalTab = Utils.findRequiredView(source, R.id.viewPerosonalTab, "field 'viewPerosonalTab'");
    target.relPersonalTab = Utils.findRequiredViewAsType(source, R.id.relPersonalTab, "field 'relPersonalTab'", RelativeLayout.class);
    target.imgDependants = Utils.findRequiredViewAsType(source, R.id.imgDependants, "field 'imgDependants'", ImageView.class);
    target.viewDependantsTab = Utils.findRequiredView(source, R.id.viewDependantsTab, "field 'viewDependantsTab'");
    target.relDependantsTab = Utils.findRequiredViewAsType(source, R.id.relDependantsTab, "field 'relDependantsTab'", RelativeLayout.class);
    target.viewTab = Utils.findRequiredView(source, R.id.viewTab, "field 'viewTab'");
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", AnyTextView.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.imgAddress, "field 'imgAddress'", ImageView.class);
    target.viewAddressTab = Utils.findRequiredView(source, R.id.viewAddressTab, "field 'viewAddressTab'");
    target.relAddresses = Utils.findRequiredViewAsType(source, R.id.relAddresses, "field 'relAddresses'", RelativeLayout.class);
    target.viewDividerCommittees = Utils.findRequiredView(source, R.id.viewDividerCommittees, "field 'viewDividerCommittees'");
    target.txtCommettees = Utils.findRequiredViewAsType(source, R.id.txtCommettees, "field 'txtCommettees'", AnyTextView.class);
    target.imgCommittees = Utils.findRequiredViewAsType(source, R.id.imgCommittees, "field 'imgCommittees'", ImageView.class);
    target.viewCommittees = Utils.findRequiredView(source, R.id.viewCommittees, "field 'viewCommittees'");
    target.relCommittees = Utils.findRequiredViewAsType(source, R.id.relCommittees, "field 'relCommittees'", RelativeLayout.class);
    target.viewDividerEducation = Utils.findRequiredView(source, R.id.viewDividerEducation, "field 'viewDividerEducation'");
    target.txtEducation = Utils.findRequiredViewAsType(source, R.id.txtEducation, "field 'txtEducation'", AnyTextView.class);
    target.imgEducation = Utils.findRequiredViewAsType(source, R.id.imgEducation, "field 'imgEducation'", ImageView.class);
    target.viewEducations = Utils.findRequiredView(source, R.id.viewEducations, "field 'viewEducations'");
    target.relEducation = Utils.findRequiredViewAsType(source, R.id.relEducation, "field 'relEducation'", RelativeLayout.class);
    target.linH1Bg = Utils.findRequiredViewAsType(source, R.id.linH1Bg, "field 'linH1Bg'", LinearLayout.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
    target.txtDependants = Utils.findRequiredViewAsType(source, R.id.txtDependants, "field 'txtDependants'", AnyTextView.class);
    target.viewProfile = Utils.findRequiredView(source, R.id.viewProfile, "field 'viewProfile'");
    target.txtTabDescription = Utils.findRequiredViewAsType(source, R.id.txtTabDescription, "field 'txtTabDescription'", AnyTextView.class);
    // The field name differs from its resource id, frame_child_content, so renaming either the
    // field or the layout id means editing this line.
    target.frameChildContent = Utils.findRequiredViewAsType(source, R.id.frame_child_content, "field 'frameChildContent'", FrameLayout.class);
    target.pickerGeneral = Utils.findRequiredViewAsType(source, R.id.pickerGeneral, "field 'pickerGeneral'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so a
    // second call sees null and throws instead of running again.
    ProfileAbstractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to its views, so the views can be
    // released even while the fragment object itself is kept.
    target.txtPersonal = null;
    target.imgProfile = null;
    target.viewPerosonalTab = null;
    target.relPersonalTab = null;
    target.imgDependants = null;
    target.viewDependantsTab = null;
    target.relDependantsTab = null;
    target.viewTab = null;
    target.txtAddress = null;
    target.imgAddress = null;
    target.viewAddressTab = null;
    target.relAddresses = null;
    target.viewDividerCommittees = null;
    target.txtCommettees = null;
    target.imgCommittees = null;
    target.viewCommittees = null;
    target.relCommittees = null;
    target.viewDividerEducation = null;
    target.txtEducation = null;
    target.imgEducation = null;
    target.viewEducations = null;
    target.relEducation = null;
    target.linH1Bg = null;
    target.viewScroll = null;
    target.txtDependants = null;
    target.viewProfile = null;
    target.txtTabDescription = null;
    target.frameChildContent = null;
    target.pickerGeneral = null;
  }
}
