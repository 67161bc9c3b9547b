/*
 * Binds the views of a membership card layout onto MemberShipCardFragment's fields, and later
 * clears them. The constructor looks up each view in the inflated source by id and stores it on
 * the fragment. unbind() drops the fragment reference and nulls those same fields, so the fragment
 * must not use them after unbinding. One binding object serves a single bind and unbind cycle.
 */
package com.normevo.greyocc.fragments.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.customviews.SlowRecyclerView;

public class MemberShipCardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind() sets this to null, which is how a second unbind
   * call is detected.
   */
  private MemberShipCardFragment target;

  /**
   * Must run on the UI thread. Each lookup throws an exception naming the field when the id is
   * absent from source or the view is not of the requested class, so a layout missing any of these
   * views cannot be bound.
   */
  @UiThread
  public MemberShipCardFragment_ViewBinding(MemberShipCardFragment target, View source) {
    this.target = target;

    target.txtCheckInInfo = Utils.findRequiredViewAsType(source, R.id.txtCheckInInfo, "field 'txtCheckInInfo'", AnyTextView.class);
    target.imgCross = Utils.findRequiredViewAsType(source, R.id.imgCross, "field 'imgCross'", ImageView.class);
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePicture'", RoundedImageView.class);
    target.txtLblWelcome = Utils.findRequiredViewAsType(source, R.id.txtLblWelcome, "field 'txtLblWelcome'", AnyTextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", AnyTextView.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.linTop, "field 'linTop'", LinearLayout.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.linContent, "field 'linContent'", LinearLayout.class);
    target.txtLine1 = Utils.findRequiredViewAsType(source, R.id.txtLine1, "field 'txtLine1'", AnyTextView.class);
    target.txtLine2 = Utils.findRequiredViewAsType(source, R.id.txtLine2, "field 'txtLine2'", AnyTextView.class);
    target.txtLine3 = Utils.findRequiredViewAsType(source, R.id.txtLine3, "field 'txtLine3'", AnyTextView.class);
    target.txtLine4 = Utils.findRequiredViewAsType(source, R.id.txtLine4, "field 'txtLine4'", AnyTextView.class);
    // Two separate member card lists are bound: listMemberCards as a ScrollListenerListView and
    // listViewMemberCards as a SlowRecyclerView, each from its own id.
    target.listMemberCards = Utils.findRequiredViewAsType(source, R.id.listMemberCards, "field 'listMemberCards'", ScrollListenerListView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
    target.prgImage = Utils.findRequiredViewAsType(source, R.id.prgImage, "field 'prgImage'", ProgressBar.class);
    target.txtLine5 = Utils.findRequiredViewAsType(source, R.id.txtLine5, "field 'txtLine5'", AnyTextView.class);
    target.btnCheckIn = Utils.findRequiredViewAsType(source, R.id.btnCheckIn, "field 'btnCheckIn'", AnyButtonView.class);
    target.relRightSide = Utils.findRequiredViewAsType(source, R.id.relRightSide, "field 'relRightSide'", RelativeLayout.class);
    // This is a plain lookup with no class check, so imgShadow receives the view as a generic View
    // whatever its actual type.
    target.imgShadow = Utils.findRequiredView(source, R.id.imgShadow, "field 'imgShadow'");
    target.listViewMemberCards = Utils.findRequiredViewAsType(source, R.id.listViewMemberCards, "field 'listViewMemberCards'", SlowRecyclerView.class);
    target.centerIndicator = Utils.findRequiredViewAsType(source, R.id.centerIndicator, "field 'centerIndicator'", TextView.class);
    target.linCards = Utils.findRequiredViewAsType(source, R.id.linCards, "field 'linCards'", LinearLayout.class);
    target.relPicture = Utils.findRequiredViewAsType(source, R.id.relPicture, "field 'relPicture'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberShipCardFragment target = this.target;
    // A second call, or any call after the target was cleared, throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding holds no fragment
    // afterwards.
    this.target = null;

    // Nulling each field releases the view hierarchy from the fragment. This list mirrors the
    // constructor one to one, so a field bound there must also be cleared here.
    target.txtCheckInInfo = null;
    target.imgCross = null;
    target.profilePicture = null;
    target.txtLblWelcome = null;
    target.txtUserName = null;
    target.linTop = null;
    target.linContent = null;
    target.txtLine1 = null;
    target.txtLine2 = null;
    target.txtLine3 = null;
    target.txtLine4 = null;
    target.listMemberCards = null;
    target.imgEdit = null;
    target.prgImage = null;
    target.txtLine5 = null;
    target.btnCheckIn = null;
    target.relRightSide = null;
    target.imgShadow = null;
    target.listViewMemberCards = null;
    target.centerIndicator = null;
    target.linCards = null;
    target.relPicture = null;
  }
}
