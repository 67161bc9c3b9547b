/*
 * Connects the views of a registration screen's layout to fields of RegistrationActivity, and
 * later clears those fields. The constructor looks up each view by its resource id under a root
 * view, checks that it has the expected class, and writes it straight into the activity's field.
 * unbind() nulls the same set of fields and drops this object's reference to the activity. The
 * only shared state is the target reference, which acts as the marker for whether the bindings are
 * still live. The constructor runs once after the layout is in place, and unbind() may succeed
 * only once afterwards.
 */
package com.normevo.greyocc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;

public class RegistrationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose view fields are filled in. It is set by the constructor and nulled by
   * unbind(), which is how a second unbind() call is detected.
   */
  private RegistrationActivity target;

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This constructor takes any ancestor view as the search root. Each lookup below only finds
   * views that are descendants of source.
   */
  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    // The activity is stored before any lookup, so unbind() can reach it later. If a lookup below
    // throws, construction fails and no binding object exists to unbind.
    this.target = target;

    // Each Butterknife findRequiredViewAsType call finds the view with the given id under source.
    // It fails with an exception if the view is absent or is not of the requested class. The
    // quoted text names the field in that error message and has no other effect.
    target.customTopBar = Utils.findRequiredViewAsType(source, R.id.customTopBar, "field 'customTopBar'", CustomTopBar.class);
    target.linActionBar = Utils.findRequiredViewAsType(source, R.id.linActionBar, "field 'linActionBar'", LinearLayout.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    target.relativeMain = Utils.findRequiredViewAsType(source, R.id.relativeMain, "field 'relativeMain'", RelativeLayout.class);
    target.drawerFrame = Utils.findRequiredViewAsType(source, R.id.drawerFrame, "field 'drawerFrame'", FrameLayout.class);
    target.drawerLeft = Utils.findRequiredViewAsType(source, R.id.drawer_left, "field 'drawerLeft'", LinearLayout.class);
    // The DrawerLayout, the drawer_left panel and drawerFrame come from the same window tree as
    // the form fields. With the single-argument constructor they are found only because the search
    // starts at the decor view.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // The form inputs are bound as AnyEditTextView. A field, its class here, and the element in
    // the layout must all agree, or this lookup fails at startup rather than when the field is
    // used.
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", AnyEditTextView.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", AnyEditTextView.class);
    target.linUserNames = Utils.findRequiredViewAsType(source, R.id.linUserNames, "field 'linUserNames'", LinearLayout.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", AnyEditTextView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", AnyEditTextView.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'", AnyEditTextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", AnyEditTextView.class);
    target.txtMemberType = Utils.findRequiredViewAsType(source, R.id.txtMemberType, "field 'txtMemberType'", AnyTextView.class);
    // Despite its edt prefix, this view is requested as AnyTextView, not AnyEditTextView. Its
    // declared field type and the layout element must match AnyTextView for the lookup to succeed.
    target.edtDateOfBirth = Utils.findRequiredViewAsType(source, R.id.edtDateOfBirth, "field 'edtDateOfBirth'", AnyTextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", AnyTextView.class);
    target.linContainer5 = Utils.findRequiredViewAsType(source, R.id.linContainer5, "field 'linContainer5'", LinearLayout.class);
    target.txAddressHeader = Utils.findRequiredViewAsType(source, R.id.txAddressHeader, "field 'txAddressHeader'", AnyTextView.class);
    target.linContainer6 = Utils.findRequiredViewAsType(source, R.id.linContainer6, "field 'linContainer6'", LinearLayout.class);
    target.edtAddress1 = Utils.findRequiredViewAsType(source, R.id.edtAddress1, "field 'edtAddress1'", AnyEditTextView.class);
    target.edtAddress2 = Utils.findRequiredViewAsType(source, R.id.edtAddress2, "field 'edtAddress2'", AnyEditTextView.class);
    target.linContainerAddress = Utils.findRequiredViewAsType(source, R.id.linContainerAddress, "field 'linContainerAddress'", LinearLayout.class);
    target.txtAddresType = Utils.findRequiredViewAsType(source, R.id.txtAddresType, "field 'txtAddresType'", AnyTextView.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txtCountry, "field 'txtCountry'", AnyTextView.class);
    target.linContainer8 = Utils.findRequiredViewAsType(source, R.id.linContainer8, "field 'linContainer8'", LinearLayout.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", AnyEditTextView.class);
    target.edtState = Utils.findRequiredViewAsType(source, R.id.edtState, "field 'edtState'", AnyEditTextView.class);
    target.edtZipCode = Utils.findRequiredViewAsType(source, R.id.edtZipCode, "field 'edtZipCode'", AnyEditTextView.class);
    target.linState = Utils.findRequiredViewAsType(source, R.id.linState, "field 'linState'", LinearLayout.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    target.scrollRoot = Utils.findRequiredViewAsType(source, R.id.scrollRoot, "field 'scrollRoot'", ScrollView.class);
    target.pickerGeneral = Utils.findRequiredViewAsType(source, R.id.pickerGeneral, "field 'pickerGeneral'", LinearLayout.class);
    // The design-library TextInputLayout for the state is bound as its own field, separately from
    // edtState, which it sits alongside.
    target.textInputState = Utils.findRequiredViewAsType(source, R.id.textInputState, "field 'textInputState'", TextInputLayout.class);
    target.edtEmailConfirm = Utils.findRequiredViewAsType(source, R.id.edtEmailConfirm, "field 'edtEmailConfirm'", AnyEditTextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txtState, "field 'txtState'", AnyTextView.class);
    // Each imgClear… ImageView is bound next to a LinearLayout container for the same choice:
    // member type, gender, address type, country and state. The date of birth has its clear image
    // bound further down.
    target.imgClearMemberType = Utils.findRequiredViewAsType(source, R.id.imgClearMemberType, "field 'imgClearMemberType'", ImageView.class);
    target.linContainerMemberType = Utils.findRequiredViewAsType(source, R.id.linContainerMemberType, "field 'linContainerMemberType'", LinearLayout.class);
    target.imgClearGender = Utils.findRequiredViewAsType(source, R.id.imgClearGender, "field 'imgClearGender'", ImageView.class);
    target.linContainerGender = Utils.findRequiredViewAsType(source, R.id.linContainerGender, "field 'linContainerGender'", LinearLayout.class);
    target.imgClearAddressType = Utils.findRequiredViewAsType(source, R.id.imgClearAddressType, "field 'imgClearAddressType'", ImageView.class);
    target.linContainerAddressType = Utils.findRequiredViewAsType(source, R.id.linContainerAddressType, "field 'linContainerAddressType'", LinearLayout.class);
    target.imgClearCountry = Utils.findRequiredViewAsType(source, R.id.imgClearCountry, "field 'imgClearCountry'", ImageView.class);
    target.linContainerCountry = Utils.findRequiredViewAsType(source, R.id.linContainerCountry, "field 'linContainerCountry'", LinearLayout.class);
    target.imgClearState = Utils.findRequiredViewAsType(source, R.id.imgClearState, "field 'imgClearState'", ImageView.class);
    target.linContainerState = Utils.findRequiredViewAsType(source, R.id.linContainerState, "field 'linContainerState'", LinearLayout.class);
    // The txtLbl… and lbl… views are label text views, bound as AnyTextView, alongside the inputs
    // they describe.
    target.txtLblMemberType = Utils.findRequiredViewAsType(source, R.id.txtLblMemberType, "field 'txtLblMemberType'", AnyTextView.class);
    target.linContainerInner = Utils.findRequiredViewAsType(source, R.id.linContainerInner, "field 'linContainerInner'", LinearLayout.class);
    target.linContainerMemberType1 = Utils.findRequiredViewAsType(source, R.id.linContainerMemberType1, "field 'linContainerMemberType1'", LinearLayout.class);
    target.txtLblDateOfBirth = Utils.findRequiredViewAsType(source, R.id.txtLblDateOfBirth, "field 'txtLblDateOfBirth'", AnyTextView.class);
    target.txtLblGender = Utils.findRequiredViewAsType(source, R.id.txtLblGender, "field 'txtLblGender'", AnyTextView.class);
    target.linContainerInnerLblGender = Utils.findRequiredViewAsType(source, R.id.linContainerInnerLblGender, "field 'linContainerInnerLblGender'", LinearLayout.class);
    target.txtLblCountry = Utils.findRequiredViewAsType(source, R.id.txtLblCountry, "field 'txtLblCountry'", AnyTextView.class);
    target.linContainerCountryLbl = Utils.findRequiredViewAsType(source, R.id.linContainerCountryLbl, "field 'linContainerCountryLbl'", LinearLayout.class);
    target.txtLblState = Utils.findRequiredViewAsType(source, R.id.txtLblState, "field 'txtLblState'", AnyTextView.class);
    target.linContainerStateInner = Utils.findRequiredViewAsType(source, R.id.linContainerStateInner, "field 'linContainerStateInner'", LinearLayout.class);
    target.lblFirstName = Utils.findRequiredViewAsType(source, R.id.lblFirstName, "field 'lblFirstName'", AnyTextView.class);
    target.lblLastName = Utils.findRequiredViewAsType(source, R.id.lblLastName, "field 'lblLastName'", AnyTextView.class);
    target.lblEmail = Utils.findRequiredViewAsType(source, R.id.lblEmail, "field 'lblEmail'", AnyTextView.class);
    target.lblConfirmEmail = Utils.findRequiredViewAsType(source, R.id.lblConfirmEmail, "field 'lblConfirmEmail'", AnyTextView.class);
    target.lblAddress1 = Utils.findRequiredViewAsType(source, R.id.lblAddress1, "field 'lblAddress1'", AnyTextView.class);
    target.lblAddress2 = Utils.findRequiredViewAsType(source, R.id.lblAddress2, "field 'lblAddress2'", AnyTextView.class);
    target.lblCity = Utils.findRequiredViewAsType(source, R.id.lblCity, "field 'lblCity'", AnyTextView.class);
    target.lblZipCode = Utils.findRequiredViewAsType(source, R.id.lblZipCode, "field 'lblZipCode'", AnyTextView.class);
    target.lblPhone = Utils.findRequiredViewAsType(source, R.id.lblPhone, "field 'lblPhone'", AnyTextView.class);
    target.txtLblAddressType = Utils.findRequiredViewAsType(source, R.id.txtLblAddressType, "field 'txtLblAddressType'", AnyTextView.class);
    target.linContainerAddressTypeC = Utils.findRequiredViewAsType(source, R.id.linContainerAddressTypeC, "field 'linContainerAddressTypeC'", LinearLayout.class);
    target.linContainerAddressTypeB = Utils.findRequiredViewAsType(source, R.id.linContainerAddressTypeB, "field 'linContainerAddressTypeB'", LinearLayout.class);
    target.imgClearDob = Utils.findRequiredViewAsType(source, R.id.imgClearDob, "field 'imgClearDob'", ImageView.class);
    // This is the last lookup. A newly bound field needs a line in this constructor and a matching
    // null assignment in unbind(); otherwise it is either never set or kept after unbinding.
    target.linAddressFields = Utils.findRequiredViewAsType(source, R.id.linAddressFields, "field 'linAddressFields'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local so the fields can still be reached through it after the
    // member reference is set to null.
    RegistrationActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException. This makes
    // unbind() usable only once per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the member first marks the bindings as released. It also means this binding object
    // no longer holds the activity.
    this.target = null;

    // From here on, every field set in the constructor is set back to null in the same order.
    // After unbind(), any code in the activity that reads these fields gets null, so it must not
    // touch them once the bindings are cleared.
    target.customTopBar = null;
    target.linActionBar = null;
    target.contentFrame = null;
    target.relativeMain = null;
    target.drawerFrame = null;
    target.drawerLeft = null;
    target.drawerLayout = null;
    target.edtFirstName = null;
    target.edtLastName = null;
    target.linUserNames = null;
    target.edtEmail = null;
    target.edtPassword = null;
    target.edtConfirmPassword = null;
    target.edtPhone = null;
    target.txtMemberType = null;
    target.edtDateOfBirth = null;
    target.txtGender = null;
    target.linContainer5 = null;
    target.txAddressHeader = null;
    target.linContainer6 = null;
    target.edtAddress1 = null;
    target.edtAddress2 = null;
    target.linContainerAddress = null;
    target.txtAddresType = null;
    target.txtCountry = null;
    target.linContainer8 = null;
    target.edtCity = null;
    target.edtState = null;
    target.edtZipCode = null;
    target.linState = null;
    target.linRoot = null;
    target.scrollRoot = null;
    target.pickerGeneral = null;
    target.textInputState = null;
    target.edtEmailConfirm = null;
    target.txtState = null;
    target.imgClearMemberType = null;
    target.linContainerMemberType = null;
    target.imgClearGender = null;
    target.linContainerGender = null;
    target.imgClearAddressType = null;
    target.linContainerAddressType = null;
    target.imgClearCountry = null;
    target.linContainerCountry = null;
    target.imgClearState = null;
    target.linContainerState = null;
    target.txtLblMemberType = null;
    target.linContainerInner = null;
    target.linContainerMemberType1 = null;
    target.txtLblDateOfBirth = null;
    target.txtLblGender = null;
    target.linContainerInnerLblGender = null;
    target.txtLblCountry = null;
    target.linContainerCountryLbl = null;
    target.txtLblState = null;
    target.linContainerStateInner = null;
    target.lblFirstName = null;
    target.lblLastName = null;
    target.lblEmail = null;
    target.lblConfirmEmail = null;
    target.lblAddress1 = null;
    target.lblAddress2 = null;
    target.lblCity = null;
    target.lblZipCode = null;
    target.lblPhone = null;
    target.txtLblAddressType = null;
    target.linContainerAddressTypeC = null;
    target.linContainerAddressTypeB = null;
    target.imgClearDob = null;
    // This is the last field cleared, mirroring the last lookup in the constructor. A field bound
    // above but left out of this list would keep its view referenced after unbind().
    target.linAddressFields = null;
  }
}
