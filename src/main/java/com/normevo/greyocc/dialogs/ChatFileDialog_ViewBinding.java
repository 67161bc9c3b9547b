/*
 * Connects ChatFileDialog's annotated view fields to the views of an inflated layout and later
 * clears them. The constructor looks up each id in the source view, checks the view's type and
 * stores it on the dialog. unbind nulls the same fields and drops the dialog, so it can run only
 * once.
 */
package com.normevo.greyocc.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;

public class ChatFileDialog_ViewBinding implements Unbinder {
  private ChatFileDialog target;

  @UiThread
  public ChatFileDialog_ViewBinding(ChatFileDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the field-name string only labels that error.
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    target.edtCaption = Utils.findRequiredViewAsType(source, R.id.edtCaption, "field 'edtCaption'", AnyEditTextView.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btnUpload, "field 'btnUpload'", AnyButtonView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", AnyButtonView.class);
    target.txtReceiverName = Utils.findRequiredViewAsType(source, R.id.txtReceiverName, "field 'txtReceiverName'", AnyTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.imgVideoPreview = Utils.findRequiredViewAsType(source, R.id.imgVideoPreview, "field 'imgVideoPreview'", ImageView.class);
    target.txtDocument = Utils.findRequiredViewAsType(source, R.id.txtDocument, "field 'txtDocument'", AnyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFileDialog target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields stops any later call from reaching the dialog, and nulling
    // each field drops the dialog's references to the released views.
    this.target = null;

    target.imgPreview = null;
    target.edtCaption = null;
    target.btnUpload = null;
    target.btnCancel = null;
    target.txtReceiverName = null;
    target.progressBar = null;
    target.imgVideoPreview = null;
    target.txtDocument = null;
  }
}
