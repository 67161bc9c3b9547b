/*
 * Butter Knife binding for ApiAiChatFragment: the constructor finds seven views in the inflated
 * layout by id and stores them in the fragment's fields, and unbind clears those fields once.
 * findRequiredViewAsType fails with an exception naming the field when a view is missing or of
 * another type.
 */
package com.normevo.greyocc.fragments.apiai;

import ai.api.ui.AIButton;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyEditTextView;

public class ApiAiChatFragment_ViewBinding implements Unbinder {
  private ApiAiChatFragment target;

  @UiThread
  public ApiAiChatFragment_ViewBinding(ApiAiChatFragment target, View source) {
    this.target = target;

    // Runs when ButterKnife.bind is called from onCreateView, so every field the fragment uses
    // afterwards is set from here.
    target.resultTextView = Utils.findRequiredViewAsType(source, R.id.resultTextView, "field 'resultTextView'", TextView.class);
    target.micButton = Utils.findRequiredViewAsType(source, R.id.micButton, "field 'micButton'", AIButton.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);
    target.imgCross = Utils.findRequiredViewAsType(source, R.id.imgCross, "field 'imgCross'", ImageView.class);
    target.recyclerChat = Utils.findRequiredViewAsType(source, R.id.recyclerChat, "field 'recyclerChat'", RecyclerView.class);
    target.edtChat = Utils.findRequiredViewAsType(source, R.id.edtChat, "field 'edtChat'", AnyEditTextView.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.imgSend, "field 'imgSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApiAiChatFragment target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails at the check above without
    // touching them.
    this.target = null;

    target.resultTextView = null;
    target.micButton = null;
    target.bottomContainer = null;
    target.imgCross = null;
    target.recyclerChat = null;
    target.edtChat = null;
    target.imgSend = null;
  }
}
