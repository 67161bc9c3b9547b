/*
 * ButterKnife binding that finds each view of the activity details layout by resource id and
 * stores it in a matching field of the fragment. The constructor fills every field at once from
 * the inflated source view. unbind clears them again and may run only once per binding. The bind
 * must happen before the fragment reads any of these fields, and unbind must come before the views
 * are released.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPicker;
import com.normevo.greyocc.customviews.SwitchPlus;

/**
 * Binding class used by ButterKnife to find UI elements.
 *
 * @see {@link BaseActivitiesDetailsFragment}
 */
public class BaseActivitiesDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is also how a second unbind is detected.
     */
    private BaseActivitiesDetailsFragment target;

    /**
     * Each lookup is required, so a missing id or a view of another type throws at once instead of
     * leaving a null field; the quoted field name is used in that error message.
     */
    @UiThread
    public BaseActivitiesDetailsFragment_ViewBinding(BaseActivitiesDetailsFragment target, View source) {
        this.target = target;

        // Header rows: reservation title, location, area, date and start time.
        target.txtReservationDetails = Utils.findRequiredViewAsType(source, R.id.txtReservationDetails, "field 'txtReservationDetails'", AnyTextView.class);
        target.lblLocation = Utils.findRequiredViewAsType(source, R.id.lblLocation, "field 'lblLocation'", AnyTextView.class);
        // The field name differs from its id here, txtArea against txtAreaValue, so a layout
        // change must update the id, not the field name.
        target.txtArea = Utils.findRequiredViewAsType(source, R.id.txtAreaValue, "field 'txtArea'", AnyTextView.class);
        target.lblDate = Utils.findRequiredViewAsType(source, R.id.lblDate, "field 'lblDate'", AnyTextView.class);
        target.txtDateValue = Utils.findRequiredViewAsType(source, R.id.txtDateValue, "field 'txtDateValue'", AnyTextView.class);
        target.lblStartTime = Utils.findRequiredViewAsType(source, R.id.lblStartTime, "field 'lblStartTime'", AnyTextView.class);
        target.txtStartTimeValue = Utils.findRequiredViewAsType(source, R.id.txtStartTimeValue, "field 'txtStartTimeValue'", AnyTextView.class);
        // Container layouts and the duration and type rows of the first content block.
        target.linContent = Utils.findRequiredViewAsType(source, R.id.linContent, "field 'linContent'", LinearLayout.class);
        target.linOneH1 = Utils.findRequiredViewAsType(source, R.id.linOneH1, "field 'linOneH1'", LinearLayout.class);
        target.lblDuration = Utils.findRequiredViewAsType(source, R.id.lblDuration, "field 'lblDuration'", AnyTextView.class);
        target.txtDurationValue = Utils.findRequiredViewAsType(source, R.id.txtDurationValue, "field 'txtDurationValue'", AnyTextView.class);
        target.lblType = Utils.findRequiredViewAsType(source, R.id.lblType, "field 'lblType'", AnyTextView.class);
        target.txtTypeValue = Utils.findRequiredViewAsType(source, R.id.txtTypeValue, "field 'txtTypeValue'", AnyTextView.class);
        // Reservation type row and the looking-for-partner switch with its row.
        target.linReservationType = Utils.findRequiredViewAsType(source, R.id.linReservationType, "field 'linReservationType'", LinearLayout.class);
        target.lblLookingForPartner = Utils.findRequiredViewAsType(source, R.id.lblLookingForPartner, "field 'lblLookingForPartner'", AnyTextView.class);
        target.switchLookingForPartner = Utils.findRequiredViewAsType(source, R.id.switchLookingForPartner, "field 'switchLookingForPartner'", SwitchPlus.class);
        target.linLookingForPartner = Utils.findRequiredViewAsType(source, R.id.linLookingForPartner, "field 'linLookingForPartner'", LinearLayout.class);
        // Trainer section: a heading followed by label and value pairs for name, from and
        // duration.
        target.linContent3 = Utils.findRequiredViewAsType(source, R.id.linContent3, "field 'linContent3'", LinearLayout.class);
        target.lblTrainers = Utils.findRequiredViewAsType(source, R.id.lblTrainers, "field 'lblTrainers'", AnyTextView.class);
        target.lblTrainerName = Utils.findRequiredViewAsType(source, R.id.lblTrainerName, "field 'lblTrainerName'", AnyTextView.class);
        target.txtTrainerNameValue = Utils.findRequiredViewAsType(source, R.id.txtTrainerNameValue, "field 'txtTrainerNameValue'", AnyTextView.class);
        target.lblTrainerFrom = Utils.findRequiredViewAsType(source, R.id.lblTrainerFrom, "field 'lblTrainerFrom'", AnyTextView.class);
        target.txtTrainerFromValue = Utils.findRequiredViewAsType(source, R.id.txtTrainerFromValue, "field 'txtTrainerFromValue'", AnyTextView.class);
        target.lblTrainerDuration = Utils.findRequiredViewAsType(source, R.id.lblTrainerDuration, "field 'lblTrainerDuration'", AnyTextView.class);
        target.txtTrainerDurationValue = Utils.findRequiredViewAsType(source, R.id.txtTrainerDurationValue, "field 'txtTrainerDurationValue'", AnyTextView.class);
        // Guest area: the add-guests image button and the layout that holds guest fields.
        target.linOne1Content = Utils.findRequiredViewAsType(source, R.id.linOne1Content, "field 'linOne1Content'", LinearLayout.class);
        target.linOne1H1 = Utils.findRequiredViewAsType(source, R.id.linOne1H1, "field 'linOne1H1'", LinearLayout.class);
        target.lblAddGuestDetails = Utils.findRequiredViewAsType(source, R.id.lblAddGuestDetails, "field 'lblAddGuestDetails'", AnyTextView.class);
        target.imgBtnAddGuests = Utils.findRequiredViewAsType(source, R.id.imgBtnAddGuests, "field 'imgBtnAddGuests'", ImageView.class);
        target.linGuestFields = Utils.findRequiredViewAsType(source, R.id.linGuestFields, "field 'linGuestFields'", LinearLayout.class);
        // Comments row with its editable text field.
        target.linTwoH1 = Utils.findRequiredViewAsType(source, R.id.linTwoH1, "field 'linTwoH1'", LinearLayout.class);
        target.lblComments = Utils.findRequiredViewAsType(source, R.id.lblComments, "field 'lblComments'", AnyTextView.class);
        target.edtComments = Utils.findRequiredViewAsType(source, R.id.edtComments, "field 'edtComments'", AnyEditTextView.class);
        // Waiver row: the agree checkbox and the waiver text.
        target.linThreeH1 = Utils.findRequiredViewAsType(source, R.id.linThreeH1, "field 'linThreeH1'", LinearLayout.class);
        target.checkBoxAgree = Utils.findRequiredViewAsType(source, R.id.checkBoxAgree, "field 'checkBoxAgree'", CheckBox.class);
        target.txtWaiverContent = Utils.findRequiredViewAsType(source, R.id.txtWaiverContent, "field 'txtWaiverContent'", AnyTextView.class);
        // Confirm button and the scroll view that wraps the page.
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AnyButtonView.class);
        target.scrollParent = Utils.findRequiredViewAsType(source, R.id.scrollParent, "field 'scrollParent'", ScrollView.class);
        // Shared picker views; pickerGeneric and pickerRoot are bound to ids whose names differ
        // from theirs.
        target.linResourcePicker = Utils.findRequiredViewAsType(source, R.id.linResourcePicker, "field 'linResourcePicker'", LinearLayout.class);
        target.pickerGeneric = Utils.findRequiredViewAsType(source, R.id.picker_generic, "field 'pickerGeneric'", CustomNumberPicker.class);
        target.genericSinglePicker = Utils.findRequiredViewAsType(source, R.id.genericSinglePicker, "field 'genericSinglePicker'", LinearLayout.class);
        target.pickerRoot = Utils.findRequiredViewAsType(source, R.id.pickerGeneral, "field 'pickerRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local first so the field can be cleared before the views are
        // released.
        BaseActivitiesDetailsFragment target = this.target;
        // A second unbind fails here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is set to null here, so the fragment holds no view
        // references after unbinding.
        target.txtReservationDetails = null;
        target.lblLocation = null;
        target.txtArea = null;
        target.lblDate = null;
        target.txtDateValue = null;
        target.lblStartTime = null;
        target.txtStartTimeValue = null;
        target.linContent = null;
        target.linOneH1 = null;
        target.lblDuration = null;
        target.txtDurationValue = null;
        target.lblType = null;
        target.txtTypeValue = null;
        target.linReservationType = null;
        target.lblLookingForPartner = null;
        target.switchLookingForPartner = null;
        target.linLookingForPartner = null;
        target.linContent3 = null;
        target.lblTrainers = null;
        target.lblTrainerName = null;
        target.txtTrainerNameValue = null;
        target.lblTrainerFrom = null;
        target.txtTrainerFromValue = null;
        target.lblTrainerDuration = null;
        target.txtTrainerDurationValue = null;
        target.linOne1Content = null;
        target.linOne1H1 = null;
        target.lblAddGuestDetails = null;
        target.imgBtnAddGuests = null;
        target.linGuestFields = null;
        target.linTwoH1 = null;
        target.lblComments = null;
        target.edtComments = null;
        target.linThreeH1 = null;
        target.checkBoxAgree = null;
        target.txtWaiverContent = null;
        target.btnConfirm = null;
        target.scrollParent = null;
        target.linResourcePicker = null;
        target.pickerGeneric = null;
        target.genericSinglePicker = null;
        target.pickerRoot = null;
    }
}
