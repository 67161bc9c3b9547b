/*
 * Connects ClubSettingsFragment's imgEmpty and listRecyclerSettings fields to views in the
 * inflated layout, and clears them again on unbind.
 */
package com.normevo.greyocc.fragments.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

public class ClubSettingsFragment_ViewBinding implements Unbinder {
  private ClubSettingsFragment target;

  @UiThread
  public ClubSettingsFragment_ViewBinding(ClubSettingsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.listRecyclerSettings = Utils.findRequiredViewAsType(source, R.id.listRecyclerSettings, "field 'listRecyclerSettings'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubSettingsFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgEmpty = null;
    target.listRecyclerSettings = null;
  }
}
