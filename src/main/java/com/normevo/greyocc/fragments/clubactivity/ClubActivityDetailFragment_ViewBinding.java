/*
 * Connects ClubActivityDetailFragment's eight view fields to the views in its layout and clears
 * them again on unbind. Every lookup is required and type-checked, so a layout that lacks any of
 * these ids, or holds the wrong view class under one, fails while this object is being
 * constructed. unbind() nulls the same fields and can be called only once for each instance.
 */
package com.normevo.greyocc.fragments.clubactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.ScrollListenerListView;

public class ClubActivityDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means unbind has already run.
   */
  private ClubActivityDetailFragment target;

  /**
   * Must run on the UI thread, with source being the root view inflated from the fragment's
   * layout.
   */
  @UiThread
  public ClubActivityDetailFragment_ViewBinding(ClubActivityDetailFragment target, View source) {
    this.target = target;

    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePicture'", RoundedImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtMemberType = Utils.findRequiredViewAsType(source, R.id.txtMemberType, "field 'txtMemberType'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.linParent = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linParent'", LinearLayout.class);
    target.lblFamilyMembers = Utils.findRequiredViewAsType(source, R.id.lblFamilyMembers, "field 'lblFamilyMembers'", AnyTextView.class);
    target.listReservations = Utils.findRequiredViewAsType(source, R.id.listReservations, "field 'listReservations'", ScrollListenerListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubActivityDetailFragment target = this.target;
    // A repeated call throws instead of clearing the fields silently a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so this binding counts as used even
    // if a later step fails.
    this.target = null;

    target.profilePicture = null;
    target.txtUserName = null;
    target.txtMemberType = null;
    target.txtPhone = null;
    target.txtEmail = null;
    target.linParent = null;
    target.lblFamilyMembers = null;
    target.listReservations = null;
  }
}
