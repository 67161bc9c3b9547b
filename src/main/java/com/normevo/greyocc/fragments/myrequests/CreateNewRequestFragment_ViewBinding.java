/*
 * Connects each view field of a CreateNewRequestFragment to the matching view inside a given
 * layout root, and later releases those references. The constructor looks up nineteen views by id
 * and stores them on the fragment, and unbind sets the same nineteen fields back to null. The
 * fragment and this binder share those fields, so they are only usable between construction and
 * unbind. A binder can be unbound once; a second call throws IllegalStateException.
 */
package com.normevo.greyocc.fragments.myrequests;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPicker;

public class CreateNewRequestFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled; unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private CreateNewRequestFragment target;

  @UiThread
  public CreateNewRequestFragment_ViewBinding(CreateNewRequestFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is missing from source or the
    // view is not of the stated class. The quoted field name goes into that message, so a broken
    // layout fails here rather than later with a NullPointerException.
    target.linImages = Utils.findRequiredViewAsType(source, R.id.linImages, "field 'linImages'", LinearLayout.class);
    target.txtRequestAreaName = Utils.findRequiredViewAsType(source, R.id.txtRequestAreaName, "field 'txtRequestAreaName'", AnyTextView.class);
    target.linRequestArea = Utils.findRequiredViewAsType(source, R.id.linRequestArea, "field 'linRequestArea'", LinearLayout.class);
    target.pickerRequestArea = Utils.findRequiredViewAsType(source, R.id.picker_request_area, "field 'pickerRequestArea'", CustomNumberPicker.class);
    target.linRequestAreaPicker = Utils.findRequiredViewAsType(source, R.id.linRequestAreaPicker, "field 'linRequestAreaPicker'", LinearLayout.class);
    target.txtRequestTypeName = Utils.findRequiredViewAsType(source, R.id.txtRequestTypeName, "field 'txtRequestTypeName'", AnyTextView.class);
    target.linRequestType = Utils.findRequiredViewAsType(source, R.id.linRequestType, "field 'linRequestType'", LinearLayout.class);
    target.pickerRequestTypePicker = Utils.findRequiredViewAsType(source, R.id.picker_request_type_picker, "field 'pickerRequestTypePicker'", CustomNumberPicker.class);
    target.linRequestTypePicker = Utils.findRequiredViewAsType(source, R.id.linRequestTypePicker, "field 'linRequestTypePicker'", LinearLayout.class);
    target.txtLblComments = Utils.findRequiredViewAsType(source, R.id.txtLblComments, "field 'txtLblComments'", AnyTextView.class);
    target.txtComments = Utils.findRequiredViewAsType(source, R.id.txtComments, "field 'txtComments'", AnyEditTextView.class);
    target.linComments = Utils.findRequiredViewAsType(source, R.id.linComments, "field 'linComments'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AnyButtonView.class);
    target.imgCaptureImage = Utils.findRequiredViewAsType(source, R.id.imgCaptureImage, "field 'imgCaptureImage'", ImageView.class);
    // These two dividers use findRequiredView with no class argument, so they are typed as plain
    // View and only their presence is checked.
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.viewCameraDivider = Utils.findRequiredView(source, R.id.viewCameraDivider, "field 'viewCameraDivider'");
    target.scrollHorizontal = Utils.findRequiredViewAsType(source, R.id.scrollHorizontal, "field 'scrollHorizontal'", HorizontalScrollView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    target.imgCaptured = Utils.findRequiredViewAsType(source, R.id.imgCaptured, "field 'imgCaptured'", ImageView.class);
  }

  /**
   * Clears the bindings exactly once. The local copy lets the fields be nulled after this.target
   * has been reset.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateNewRequestFragment target = this.target;
    // Guards against a double unbind. A repeated call fails loudly instead of silently nulling
    // fields on a fragment that may since have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be garbage-collected while the fragment
    // object itself lives on.
    target.linImages = null;
    target.txtRequestAreaName = null;
    target.linRequestArea = null;
    target.pickerRequestArea = null;
    target.linRequestAreaPicker = null;
    target.txtRequestTypeName = null;
    target.linRequestType = null;
    target.pickerRequestTypePicker = null;
    target.linRequestTypePicker = null;
    target.txtLblComments = null;
    target.txtComments = null;
    target.linComments = null;
    target.btnConfirm = null;
    target.imgCaptureImage = null;
    target.viewDivider = null;
    target.viewCameraDivider = null;
    target.scrollHorizontal = null;
    target.imgDelete = null;
    target.imgCaptured = null;
  }
}
