/*
 * Connects the check-in fragment's view fields to views in its inflated layout and releases them
 * again. The constructor looks up each id under the given root and assigns it with the expected
 * type; a missing view or a wrong type fails with the quoted field name in the message. unbind
 * clears the stored target first and then nulls every field, so a second call throws instead of
 * running again.
 */
package com.normevo.greyocc.fragments.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;

public class MemberCheckInFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared.
     */
    private MemberCheckInFragment target;

    @UiThread
    public MemberCheckInFragment_ViewBinding(MemberCheckInFragment target, View source) {
        this.target = target;

        // The quoted field text is used only in the error message when the lookup fails.
        target.txtCheckInInfo = Utils.findRequiredViewAsType(source, R.id.txtCheckInInfo, "field 'txtCheckInInfo'", AnyTextView.class);
        target.imgCross = Utils.findRequiredViewAsType(source, R.id.imgCross, "field 'imgCross'", ImageView.class);
        target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePicture'", RoundedImageView.class);
        target.imgEdit = Utils.findRequiredViewAsType(source, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
        target.prgImage = Utils.findRequiredViewAsType(source, R.id.prgImage, "field 'prgImage'", ProgressBar.class);
        target.txtLblWelcome = Utils.findRequiredViewAsType(source, R.id.txtLblWelcome, "field 'txtLblWelcome'", AnyTextView.class);
        target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", AnyTextView.class);
        target.txtLine1 = Utils.findRequiredViewAsType(source, R.id.txtLine1, "field 'txtLine1'", AnyTextView.class);
        target.txtLine2 = Utils.findRequiredViewAsType(source, R.id.txtLine2, "field 'txtLine2'", AnyTextView.class);
        target.txtLine3 = Utils.findRequiredViewAsType(source, R.id.txtLine3, "field 'txtLine3'", AnyTextView.class);
        target.txtLine4 = Utils.findRequiredViewAsType(source, R.id.txtLine4, "field 'txtLine4'", AnyTextView.class);
        target.linTop = Utils.findRequiredViewAsType(source, R.id.linTop, "field 'linTop'", LinearLayout.class);
        target.linContent = Utils.findRequiredViewAsType(source, R.id.linContent, "field 'linContent'", LinearLayout.class);
        target.txtCheckIn = Utils.findRequiredViewAsType(source, R.id.txtCheckIn, "field 'txtCheckIn'", AnyTextView.class);
        target.txtCLubInfo = Utils.findRequiredViewAsType(source, R.id.txtCLubInfo, "field 'txtCLubInfo'", AnyTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberCheckInFragment target = this.target;
        // Makes unbind single-use: the target is read and nulled before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the discarded view hierarchy so
        // it can be collected.
        target.txtCheckInInfo = null;
        target.imgCross = null;
        target.profilePicture = null;
        target.imgEdit = null;
        target.prgImage = null;
        target.txtLblWelcome = null;
        target.txtUserName = null;
        target.txtLine1 = null;
        target.txtLine2 = null;
        target.txtLine3 = null;
        target.txtLine4 = null;
        target.linTop = null;
        target.linContent = null;
        target.txtCheckIn = null;
        target.txtCLubInfo = null;
    }
}
