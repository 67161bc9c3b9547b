/*
 * ButterKnife-style binder that, on construction, finds the fragment's invitations RecyclerView in
 * the inflated view and assigns it, and on unbind clears that field and its own target reference.
 */
package com.normevo.greyocc.fragments.buddy.buddyinvitations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

public class BuddyInvitationsFragment_ViewBinding implements Unbinder {
  private BuddyInvitationsFragment target;

  @UiThread
  public BuddyInvitationsFragment_ViewBinding(BuddyInvitationsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or it is not a
    // RecyclerView; the quoted text names the field in that error.
    target.recyclerBuddiesInviatations = Utils.findRequiredViewAsType(source, R.id.recyclerBuddiesInviatations, "field 'recyclerBuddiesInviatations'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuddyInvitationsFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerBuddiesInviatations = null;
  }
}
