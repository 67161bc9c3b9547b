/*
 * Fills each view field of ChatSettingsFragment by looking up its id in the inflated layout, and
 * clears them all again on unbind. ButterKnife.bind, called in the fragment's onCreateView,
 * constructs this binding with the fragment and its root view. Every lookup is required, so a
 * missing id or a view of the wrong class throws at bind time rather than leaving a null field.
 * unbind may run only once, because it clears the target reference before nulling the fields.
 */
package com.normevo.greyocc.fragments.buddy.chatsettings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.SwitchPlus;

public class ChatSettingsFragment_ViewBinding implements Unbinder {
  private ChatSettingsFragment target;

  /**
   * Must run on the UI thread; the description strings name the field in the exception thrown if a
   * lookup fails.
   */
  @UiThread
  public ChatSettingsFragment_ViewBinding(ChatSettingsFragment target, View source) {
    this.target = target;

    target.listRecyclerSettings = Utils.findRequiredViewAsType(source, R.id.listRecyclerSettings, "field 'listRecyclerSettings'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    target.txtToneSettings = Utils.findRequiredViewAsType(source, R.id.txtToneSettings, "field 'txtToneSettings'", AnyTextView.class);
    // The dividers are plain Views, so this lookup needs no cast.
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.txtImage = Utils.findRequiredViewAsType(source, R.id.txtImage, "field 'txtImage'", AnyTextView.class);
    target.switchDisableOffline = Utils.findRequiredViewAsType(source, R.id.switchDisableOffline, "field 'switchDisableOffline'", SwitchPlus.class);
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.linContainerSection = Utils.findRequiredViewAsType(source, R.id.linContainerSection, "field 'linContainerSection'", LinearLayout.class);
    target.txtNotificationsAllowed = Utils.findRequiredViewAsType(source, R.id.txtNotificationsAllowed, "field 'txtNotificationsAllowed'", AnyTextView.class);
    target.switchNotifications = Utils.findRequiredViewAsType(source, R.id.switchNotifications, "field 'switchNotifications'", SwitchPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSettingsFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first lets the guard above catch any repeated call.
    this.target = null;

    target.listRecyclerSettings = null;
    target.imgEmpty = null;
    target.linRoot = null;
    target.txtToneSettings = null;
    target.divider1 = null;
    target.txtImage = null;
    target.switchDisableOffline = null;
    target.divider2 = null;
    target.linContainerSection = null;
    target.txtNotificationsAllowed = null;
    target.switchNotifications = null;
  }
}
