/*
 * Binds each view field of ChatProfileFragment to the view with the matching id inside a given
 * root view, and clears those fields again on unbind. Every lookup here is required, so the
 * constructor can only run once the fragment's layout has been inflated into source. unbind may
 * then be called once, after which the fragment holds no references to the released views.
 */
package com.normevo.greyocc.fragments.buddy.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyTextView;

public class ChatProfileFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that is how a second unbind is detected.
   */
  private ChatProfileFragment target;

  @UiThread
  public ChatProfileFragment_ViewBinding(ChatProfileFragment target, View source) {
    this.target = target;

    target.txtLblContactInformation = Utils.findRequiredViewAsType(source, R.id.txtLblContactInformation, "field 'txtLblContactInformation'", AnyTextView.class);
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePicture'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", AnyTextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", AnyTextView.class);
    target.txtPhoneNo = Utils.findRequiredViewAsType(source, R.id.txtPhoneNo, "field 'txtPhoneNo'", AnyTextView.class);
    target.linContactInformation = Utils.findRequiredViewAsType(source, R.id.linContactInformation, "field 'linContactInformation'", LinearLayout.class);
    target.linTags = Utils.findRequiredViewAsType(source, R.id.linTags, "field 'linTags'", LinearLayout.class);
    target.linSharedGroups = Utils.findRequiredViewAsType(source, R.id.linSharedGroups, "field 'linSharedGroups'", LinearLayout.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    target.txtLblTags = Utils.findRequiredViewAsType(source, R.id.txtLblTags, "field 'txtLblTags'", AnyTextView.class);
    // The three RecyclerView fields (tags, shared groups, group members) are only bound here; an
    // adapter and a layout manager still have to be attached before they show anything.
    target.recyclerGridTags = Utils.findRequiredViewAsType(source, R.id.recyclerGridTags, "field 'recyclerGridTags'", RecyclerView.class);
    target.txtLblSharedGroups = Utils.findRequiredViewAsType(source, R.id.txtLblSharedGroups, "field 'txtLblSharedGroups'", AnyTextView.class);
    target.recyclerSharedGroups = Utils.findRequiredViewAsType(source, R.id.recyclerSharedGroups, "field 'recyclerSharedGroups'", RecyclerView.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    target.relRoot = Utils.findRequiredViewAsType(source, R.id.relRoot, "field 'relRoot'", RelativeLayout.class);
    target.btnOne = Utils.findRequiredViewAsType(source, R.id.btnOne, "field 'btnOne'", AnyButtonView.class);
    target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btnTwo, "field 'btnTwo'", AnyButtonView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
    target.txtLblGroups = Utils.findRequiredViewAsType(source, R.id.txtLblGroups, "field 'txtLblGroups'", AnyTextView.class);
    target.recyclerGroupMembers = Utils.findRequiredViewAsType(source, R.id.recyclerGroupMembers, "field 'recyclerGroupMembers'", RecyclerView.class);
    target.linGroupsInfo = Utils.findRequiredViewAsType(source, R.id.linGroupsInfo, "field 'linGroupsInfo'", LinearLayout.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btnChange, "field 'btnChange'", AnyButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatProfileFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first; the local copy above is used for the field resets that follow.
    this.target = null;

    target.txtLblContactInformation = null;
    target.profilePicture = null;
    target.txtName = null;
    target.txtEmail = null;
    target.txtPhoneNo = null;
    target.linContactInformation = null;
    target.linTags = null;
    target.linSharedGroups = null;
    target.linRoot = null;
    target.txtLblTags = null;
    target.recyclerGridTags = null;
    target.txtLblSharedGroups = null;
    target.recyclerSharedGroups = null;
    target.nestedScroll = null;
    target.relRoot = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.linBottom = null;
    target.txtLblGroups = null;
    target.recyclerGroupMembers = null;
    target.linGroupsInfo = null;
    target.btnChange = null;
  }
}
