/*
 * Binds the nine views of the notifications tutorial layout to the matching fields of
 * SettingsNotificationsTutorialFragment, then clears them on unbind. The constructor must run on
 * the UI thread with the inflated root as source; each lookup fails with IllegalStateException if
 * its id is absent or the view has another type, naming the field in the message.
 */
package com.normevo.greyocc.fragments.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;

public class SettingsNotificationsTutorialFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private SettingsNotificationsTutorialFragment target;

  @UiThread
  public SettingsNotificationsTutorialFragment_ViewBinding(
      SettingsNotificationsTutorialFragment target, View source) {
    this.target = target;

    target.txtInfo1 = Utils.findRequiredViewAsType(source, R.id.txtInfo1, "field 'txtInfo1'", AnyTextView.class);
    target.txtInfo2 = Utils.findRequiredViewAsType(source, R.id.txtInfo2, "field 'txtInfo2'", AnyTextView.class);
    target.txtStep1 = Utils.findRequiredViewAsType(source, R.id.txtStep1, "field 'txtStep1'", AnyTextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.txtStep1Info = Utils.findRequiredViewAsType(source, R.id.txtStep1Info, "field 'txtStep1Info'", AnyTextView.class);
    target.txtStep2 = Utils.findRequiredViewAsType(source, R.id.txtStep2, "field 'txtStep2'", AnyTextView.class);
    target.imgStep2 = Utils.findRequiredViewAsType(source, R.id.imgStep2, "field 'imgStep2'", ImageView.class);
    target.txtStep2Info = Utils.findRequiredViewAsType(source, R.id.txtStep2Info, "field 'txtStep2Info'", AnyTextView.class);
    target.txtGoToDetails = Utils.findRequiredViewAsType(source, R.id.txtGoToDetails, "field 'txtGoToDetails'", AnyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsNotificationsTutorialFragment target = this.target;
    // Copying to a local and nulling the field first makes a second unbind fail here instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment itself lives on.
    target.txtInfo1 = null;
    target.txtInfo2 = null;
    target.txtStep1 = null;
    target.imgEmpty = null;
    target.txtStep1Info = null;
    target.txtStep2 = null;
    target.imgStep2 = null;
    target.txtStep2Info = null;
    target.txtGoToDetails = null;
  }
}
