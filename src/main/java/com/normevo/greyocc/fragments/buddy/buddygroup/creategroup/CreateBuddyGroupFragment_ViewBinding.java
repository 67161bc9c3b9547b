/*
 * Binds the views of the create-group layout to fields of CreateBuddyGroupFragment, and later
 * releases them. The constructor looks up each view id in the source view with ButterKnife's
 * Utils.findRequiredViewAsType, which fails with an exception naming the field if the view is
 * absent or of another type. unbind undoes the constructor and may run only once per binding.
 */
package com.normevo.greyocc.fragments.buddy.buddygroup.creategroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class CreateBuddyGroupFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null in unbind, which is how a repeated
   * unbind is detected.
   */
  private CreateBuddyGroupFragment target;

  /**
   * The source must hold every listed id, so binding fails fast on a layout that lacks any of
   * these fourteen views, not later on first use.
   */
  @UiThread
  public CreateBuddyGroupFragment_ViewBinding(CreateBuddyGroupFragment target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message. The class argument is the type the view
    // must have for the assignment to hold.
    target.imgGroup = Utils.findRequiredViewAsType(source, R.id.imgGroup, "field 'imgGroup'", ImageView.class);
    target.edtGroupName = Utils.findRequiredViewAsType(source, R.id.edtGroupName, "field 'edtGroupName'", AnyEditTextView.class);
    target.linGroupName = Utils.findRequiredViewAsType(source, R.id.linGroupName, "field 'linGroupName'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.linGroupName1 = Utils.findRequiredViewAsType(source, R.id.linGroupName1, "field 'linGroupName1'", LinearLayout.class);
    target.recyclerMembers = Utils.findRequiredViewAsType(source, R.id.recyclerMembers, "field 'recyclerMembers'", RecyclerView.class);
    target.linHorizontal = Utils.findRequiredViewAsType(source, R.id.linHorizontal, "field 'linHorizontal'", LinearLayout.class);
    target.linSecondHeader = Utils.findRequiredViewAsType(source, R.id.linSecondHeader, "field 'linSecondHeader'", LinearLayout.class);
    target.linMembers = Utils.findRequiredViewAsType(source, R.id.linMembers, "field 'linMembers'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", AnyEditTextView.class);
    target.linBackground = Utils.findRequiredViewAsType(source, R.id.linBackground, "field 'linBackground'", LinearLayout.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", AnyTextView.class);
    target.scrollHorizontal = Utils.findRequiredViewAsType(source, R.id.scrollHorizontal, "field 'scrollHorizontal'", HorizontalScrollView.class);
    target.btnCreateGroup = Utils.findRequiredViewAsType(source, R.id.btnCreateGroup, "field 'btnCreateGroup'", AnyButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads into a local first so the field can be cleared before the fragment's fields are
    // touched.
    CreateBuddyGroupFragment target = this.target;
    // A second unbind, or an unbind after a finished one, throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference lets the fragment outlive its view hierarchy without keeping
    // those views reachable.
    target.imgGroup = null;
    target.edtGroupName = null;
    target.linGroupName = null;
    target.rootView = null;
    target.linGroupName1 = null;
    target.recyclerMembers = null;
    target.linHorizontal = null;
    target.linSecondHeader = null;
    target.linMembers = null;
    target.edtSearch = null;
    target.linBackground = null;
    target.txtDescription = null;
    target.scrollHorizontal = null;
    target.btnCreateGroup = null;
  }
}
