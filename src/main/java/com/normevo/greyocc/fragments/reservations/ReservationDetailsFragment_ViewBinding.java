/*
 * Fills 21 fields of ReservationDetailsFragment with views found by id under a source view, and
 * sets all of them back to null on unbind. Most are AnyTextView labels and values; the others are
 * an image button, an edit field, a button, a scroll view and several LinearLayout containers.
 * Construction must happen on the UI thread with a fully inflated layout, since each lookup is
 * required. The order of the lookups has no effect, because each one is independent.
 */
package com.normevo.greyocc.fragments.reservations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;

public class ReservationDetailsFragment_ViewBinding implements Unbinder {
    /**
     * This stays non-null from construction until the first unbind. After that it is null, which
     * blocks any second unbind.
     */
    private ReservationDetailsFragment target;

    @UiThread
    public ReservationDetailsFragment_ViewBinding(ReservationDetailsFragment target, View source) {
        // The target is stored before any lookup. If a lookup throws, the fields already assigned
        // stay set on the fragment.
        this.target = target;

        // Each required lookup throws if the id is missing or the view's class does not match. The
        // quoted text only names the field in that error.
        target.txtReservationDetails = Utils.findRequiredViewAsType(source, R.id.txtReservationDetails, "field 'txtReservationDetails'", AnyTextView.class);
        target.lblLocation = Utils.findRequiredViewAsType(source, R.id.lblLocation, "field 'lblLocation'", AnyTextView.class);
        // The field txtLocationValue is filled from the id txtAreaValue, so that id, not
        // txtLocationValue, must stay in the layout.
        target.txtLocationValue = Utils.findRequiredViewAsType(source, R.id.txtAreaValue, "field 'txtLocationValue'", AnyTextView.class);
        target.lblPartyOf = Utils.findRequiredViewAsType(source, R.id.lblPartyOf, "field 'lblPartyOf'", AnyTextView.class);
        target.txtPartyOf = Utils.findRequiredViewAsType(source, R.id.txtPartyOf, "field 'txtPartyOf'", AnyTextView.class);
        target.lblDate = Utils.findRequiredViewAsType(source, R.id.lblDate, "field 'lblDate'", AnyTextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", AnyTextView.class);
        target.lblTime = Utils.findRequiredViewAsType(source, R.id.lblTime, "field 'lblTime'", AnyTextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", AnyTextView.class);
        target.lblAddGuestDetails = Utils.findRequiredViewAsType(source, R.id.lblAddGuestDetails, "field 'lblAddGuestDetails'", AnyTextView.class);
        // The add-guests control is looked up as a plain ImageView rather than one of the Any*
        // custom views.
        target.imgBtnAddGuests = Utils.findRequiredViewAsType(source, R.id.imgBtnAddGuests, "field 'imgBtnAddGuests'", ImageView.class);
        target.linGuestFields = Utils.findRequiredViewAsType(source, R.id.linGuestFields, "field 'linGuestFields'", LinearLayout.class);
        // The comments input is the only editable view bound here.
        target.edtComments = Utils.findRequiredViewAsType(source, R.id.edtComments, "field 'edtComments'", AnyEditTextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AnyButtonView.class);
        // The scroll container is bound as well, so the fragment can control scrolling of the
        // details form.
        target.scrollParent = Utils.findRequiredViewAsType(source, R.id.scrollParent, "field 'scrollParent'", ScrollView.class);
        target.lblComments = Utils.findRequiredViewAsType(source, R.id.lblComments, "field 'lblComments'", AnyTextView.class);
        // linOneH1, linTwoH1 and linThreeH1 are bound as plain LinearLayout containers, with names
        // and ids kept as they are.
        target.linOneH1 = Utils.findRequiredViewAsType(source, R.id.linOneH1, "field 'linOneH1'", LinearLayout.class);
        target.linTwoH1 = Utils.findRequiredViewAsType(source, R.id.linTwoH1, "field 'linTwoH1'", LinearLayout.class);
        target.linThreeH1 = Utils.findRequiredViewAsType(source, R.id.linThreeH1, "field 'linThreeH1'", LinearLayout.class);
        target.linContent = Utils.findRequiredViewAsType(source, R.id.linContent, "field 'linContent'", LinearLayout.class);
        target.pickerGeneral = Utils.findRequiredViewAsType(source, R.id.pickerGeneral, "field 'pickerGeneral'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReservationDetailsFragment target = this.target;
        // A second unbind reaches this check with a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes the guard above trip on any later call, even if
        // clearing the fields below fails.
        this.target = null;

        // All 21 fields set in the constructor are nulled here, so the fragment holds no view
        // references after unbind. A field added to the constructor also needs a line here.
        target.txtReservationDetails = null;
        target.lblLocation = null;
        target.txtLocationValue = null;
        target.lblPartyOf = null;
        target.txtPartyOf = null;
        target.lblDate = null;
        target.txtDate = null;
        target.lblTime = null;
        target.txtTime = null;
        target.lblAddGuestDetails = null;
        target.imgBtnAddGuests = null;
        target.linGuestFields = null;
        target.edtComments = null;
        target.btnConfirm = null;
        target.scrollParent = null;
        target.lblComments = null;
        target.linOneH1 = null;
        target.linTwoH1 = null;
        target.linThreeH1 = null;
        target.linContent = null;
        target.pickerGeneral = null;
    }
}
