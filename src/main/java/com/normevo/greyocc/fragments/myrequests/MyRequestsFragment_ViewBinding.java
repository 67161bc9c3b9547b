/*
 * Attaches the fragment's single RecyclerView field to the view with id listRecyclerRequests
 * inside the given root and releases it on unbind. Calling unbind twice throws
 * IllegalStateException.
 */
package com.normevo.greyocc.fragments.myrequests;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

public class MyRequestsFragment_ViewBinding implements Unbinder {
  private MyRequestsFragment target;

  @UiThread
  public MyRequestsFragment_ViewBinding(MyRequestsFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or not a RecyclerView.
    target.listRecyclerRequests = Utils.findRequiredViewAsType(source, R.id.listRecyclerRequests, "field 'listRecyclerRequests'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRequestsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRecyclerRequests = null;
  }
}
