/*
 * ButterKnife-style binder for the chat fragment. Its constructor looks up each view the fragment
 * needs in the inflated layout and writes it into the matching field, and unbind clears those same
 * fields and drops the target so the fragment no longer holds views after they are gone. The
 * constructor runs on the UI thread, and unbind is valid only once per binding.
 */
package com.normevo.greyocc.fragments.buddy.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings were already
   * cleared.
   */
  private ChatFragment target;

  @UiThread
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, so a layout change that drops one of these ids fails at bind time, not later in the
    // fragment.
    target.recyclerMessages = Utils.findRequiredViewAsType(source, R.id.recyclerMessages, "field 'recyclerMessages'", RecyclerView.class);
    target.edtChatBox = Utils.findRequiredViewAsType(source, R.id.edtChatBox, "field 'edtChatBox'", AnyEditTextView.class);
    target.btnSendChat = Utils.findRequiredViewAsType(source, R.id.btnSendChat, "field 'btnSendChat'", ImageView.class);
    target.linInner = Utils.findRequiredViewAsType(source, R.id.linInner, "field 'linInner'", LinearLayout.class);
    target.layoutChatbox = Utils.findRequiredViewAsType(source, R.id.layout_chatbox, "field 'layoutChatbox'", LinearLayout.class);
    target.txtTyping = Utils.findRequiredViewAsType(source, R.id.txtTyping, "field 'txtTyping'", AnyTextView.class);
    target.relBackground = Utils.findRequiredViewAsType(source, R.id.relBackground, "field 'relBackground'", RelativeLayout.class);
    target.picImage = Utils.findRequiredViewAsType(source, R.id.picImage, "field 'picImage'", ImageView.class);
    target.txtSectionHeading = Utils.findRequiredViewAsType(source, R.id.txtSectionHeading, "field 'txtSectionHeading'", AnyTextView.class);
    // Dividers are fetched with findRequiredView and kept as plain View, since no subtype is
    // requested.
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.linContainerSection = Utils.findRequiredViewAsType(source, R.id.linContainerSection, "field 'linContainerSection'", LinearLayout.class);
    // Field names and layout ids differ here: txtCamera and linCamera hold the contact info text
    // and container, and the pairs down to linDocument hold the mute, unfriend, block and delete
    // group views in that order.
    target.txtCamera = Utils.findRequiredViewAsType(source, R.id.txtContactInfo, "field 'txtCamera'", AnyTextView.class);
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.linCamera = Utils.findRequiredViewAsType(source, R.id.linContainerContactInfo, "field 'linCamera'", LinearLayout.class);
    // txtPhotoGallery and linPhotoGallery take the views with the mute ids.
    target.txtPhotoGallery = Utils.findRequiredViewAsType(source, R.id.txtMute, "field 'txtPhotoGallery'", AnyTextView.class);
    target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
    target.linPhotoGallery = Utils.findRequiredViewAsType(source, R.id.linContainerMute, "field 'linPhotoGallery'", LinearLayout.class);
    // txtRecordVideo and linRecordVideo take the views with the unfriend ids.
    target.txtRecordVideo = Utils.findRequiredViewAsType(source, R.id.txtUnfriend, "field 'txtRecordVideo'", AnyTextView.class);
    target.divider4 = Utils.findRequiredView(source, R.id.divider4, "field 'divider4'");
    target.linRecordVideo = Utils.findRequiredViewAsType(source, R.id.linContainerUnFriend, "field 'linRecordVideo'", LinearLayout.class);
    // txtImportVideo and linImportVideo take the views with the block ids.
    target.txtImportVideo = Utils.findRequiredViewAsType(source, R.id.txtBlock, "field 'txtImportVideo'", AnyTextView.class);
    target.divider5 = Utils.findRequiredView(source, R.id.divider5, "field 'divider5'");
    target.linImportVideo = Utils.findRequiredViewAsType(source, R.id.linContainerBlock, "field 'linImportVideo'", LinearLayout.class);
    // txtDocument and linDocument take the views with the delete group ids.
    target.txtDocument = Utils.findRequiredViewAsType(source, R.id.txtDeleteGroup, "field 'txtDocument'", AnyTextView.class);
    target.divider6 = Utils.findRequiredView(source, R.id.divider6, "field 'divider6'");
    target.linDocument = Utils.findRequiredViewAsType(source, R.id.linContainerDeleteGroup, "field 'linDocument'", LinearLayout.class);
    // From here the field names match their ids again.
    target.txtDeleteChat = Utils.findRequiredViewAsType(source, R.id.txtDeleteChat, "field 'txtDeleteChat'", AnyTextView.class);
    target.linContainerDeleteChat = Utils.findRequiredViewAsType(source, R.id.linContainerDeleteChat, "field 'linContainerDeleteChat'", LinearLayout.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", AnyTextView.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    target.viewGeneric = Utils.findRequiredViewAsType(source, R.id.viewGeneric, "field 'viewGeneric'", LinearLayout.class);
    target.txtNothingToType = Utils.findRequiredViewAsType(source, R.id.txtNothingToType, "field 'txtNothingToType'", AnyTextView.class);
    target.linSecondRoot = Utils.findRequiredViewAsType(source, R.id.linSecondRoot, "field 'linSecondRoot'", LinearLayout.class);
    // disabledView is kept as a plain View, like the dividers.
    target.disabledView = Utils.findRequiredView(source, R.id.disabledView, "field 'disabledView'");
    target.divider7 = Utils.findRequiredView(source, R.id.divider7, "field 'divider7'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer refers to the fragment
    // even if a later line fails.
    this.target = null;

    // Every field the constructor set is nulled here in the same order; a new binding added above
    // needs its matching line below.
    target.recyclerMessages = null;
    target.edtChatBox = null;
    target.btnSendChat = null;
    target.linInner = null;
    target.layoutChatbox = null;
    target.txtTyping = null;
    target.relBackground = null;
    target.picImage = null;
    target.txtSectionHeading = null;
    target.divider1 = null;
    target.linContainerSection = null;
    target.txtCamera = null;
    target.divider2 = null;
    target.linCamera = null;
    target.txtPhotoGallery = null;
    target.divider3 = null;
    target.linPhotoGallery = null;
    target.txtRecordVideo = null;
    target.divider4 = null;
    target.linRecordVideo = null;
    target.txtImportVideo = null;
    target.divider5 = null;
    target.linImportVideo = null;
    target.txtDocument = null;
    target.divider6 = null;
    target.linDocument = null;
    target.txtDeleteChat = null;
    target.linContainerDeleteChat = null;
    target.txtCancel = null;
    target.linRoot = null;
    target.viewGeneric = null;
    target.txtNothingToType = null;
    target.linSecondRoot = null;
    target.disabledView = null;
    target.divider7 = null;
  }
}
