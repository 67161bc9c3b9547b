/*
 * Connects a BuddyGroupInfoFragment to its layout views. The constructor looks up each of the
 * seven views by id and throws an IllegalStateException if one is missing or has the wrong type.
 * unbind clears the same fields.
 */
package com.normevo.greyocc.fragments.buddy.buddygroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;

public class BuddyGroupInfoFragment_ViewBinding implements Unbinder {
  private BuddyGroupInfoFragment target;

  /**
   * Must run after the layout is inflated, with source as the layout's root view.
   */
  @UiThread
  public BuddyGroupInfoFragment_ViewBinding(BuddyGroupInfoFragment target, View source) {
    this.target = target;

    target.txtParticipantsCount = Utils.findRequiredViewAsType(source, R.id.txtParticipantsCount, "field 'txtParticipantsCount'", AnyTextView.class);
    target.linParticipantsCount = Utils.findRequiredViewAsType(source, R.id.linParticipantsCount, "field 'linParticipantsCount'", LinearLayout.class);
    target.recyclerViewBuddies = Utils.findRequiredViewAsType(source, R.id.recyclerViewBuddies, "field 'recyclerViewBuddies'", RecyclerView.class);
    target.txtExit = Utils.findRequiredViewAsType(source, R.id.txtExit, "field 'txtExit'", AnyTextView.class);
    target.txtCreationDate = Utils.findRequiredViewAsType(source, R.id.txtCreationDate, "field 'txtCreationDate'", AnyTextView.class);
    target.linExit = Utils.findRequiredViewAsType(source, R.id.linExit, "field 'linExit'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuddyGroupInfoFragment target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the two lists must be kept in step.
    target.txtParticipantsCount = null;
    target.linParticipantsCount = null;
    target.recyclerViewBuddies = null;
    target.txtExit = null;
    target.txtCreationDate = null;
    target.linExit = null;
    target.rootView = null;
  }
}
