/*
 * Attaches the listAllMessages list view from a fragment's inflated layout to its field, and later
 * detaches it. The constructor does the lookup, and unbind clears both the field and the stored
 * target.
 */
package com.normevo.greyocc.fragments.statements;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.ScrollListenerListView;

public class MessagesDetailsFragment_ViewBinding implements Unbinder {
  private MessagesDetailsFragment target;

  @UiThread
  public MessagesDetailsFragment_ViewBinding(MessagesDetailsFragment target, View source) {
    this.target = target;

    target.listAllMessages = Utils.findRequiredViewAsType(source, R.id.listAllMessages, "field 'listAllMessages'", ScrollListenerListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagesDetailsFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listAllMessages = null;
  }
}
