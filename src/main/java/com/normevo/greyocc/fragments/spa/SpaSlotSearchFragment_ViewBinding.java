/*
 * Connects 32 views of a SpaSlotSearchFragment layout to that fragment's fields and later
 * disconnects them, following ButterKnife's Unbinder contract. The constructor finds each view by
 * resource id under the given root view and assigns it to a same-named field on the target, and
 * unbind sets every one of those fields back to null. The target reference is the only state kept
 * here. The constructor sets it and the first unbind clears it, so binding must come first and
 * unbinding can happen only once.
 */
package com.normevo.greyocc.fragments.spa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPicker;
import com.normevo.greyocc.customviews.ScrollListenerListView;

public class SpaSlotSearchFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it becomes null once unbind has run, and that null is the signal that
     * rejects a second unbind.
     */
    private SpaSlotSearchFragment target;

    /**
     * Must run on the main thread because it reads the view tree. Each lookup is required: a
     * missing id, or a view that is not the given class, makes ButterKnife throw
     * IllegalStateException whose message includes the quoted field text. Any change to the
     * layout's ids or view types therefore surfaces as a failure at bind time.
     */
    @UiThread
    public SpaSlotSearchFragment_ViewBinding(SpaSlotSearchFragment target, View source) {
        this.target = target;

        // Assignments go straight into the fragment's fields, so those fields cannot be private.
        // The lookups do not depend on each other, so their order does not matter.
        target.txtSelectProvider = Utils.findRequiredViewAsType(source, R.id.txtSelectProvider, "field 'txtSelectProvider'", AnyTextView.class);
        target.linSelectProvider = Utils.findRequiredViewAsType(source, R.id.linSelectProvider, "field 'linSelectProvider'", LinearLayout.class);
        target.pickerProvider = Utils.findRequiredViewAsType(source, R.id.picker_provider, "field 'pickerProvider'", CustomNumberPicker.class);
        target.linProviderPicker = Utils.findRequiredViewAsType(source, R.id.linProviderPicker, "field 'linProviderPicker'", LinearLayout.class);
        target.txtSelectService = Utils.findRequiredViewAsType(source, R.id.txtSelectService, "field 'txtSelectService'", AnyTextView.class);
        target.linServices = Utils.findRequiredViewAsType(source, R.id.linServices, "field 'linServices'", LinearLayout.class);
        target.pickerService = Utils.findRequiredViewAsType(source, R.id.picker_service, "field 'pickerService'", CustomNumberPicker.class);
        target.linServicePicker = Utils.findRequiredViewAsType(source, R.id.linServicePicker, "field 'linServicePicker'", LinearLayout.class);
        target.txtSelectDateTime = Utils.findRequiredViewAsType(source, R.id.txtSelectDateTime, "field 'txtSelectDateTime'", AnyTextView.class);
        target.linDateTime = Utils.findRequiredViewAsType(source, R.id.linDateTime, "field 'linDateTime'", LinearLayout.class);
        target.pickerDate = Utils.findRequiredViewAsType(source, R.id.picker_date, "field 'pickerDate'", CustomNumberPicker.class);
        target.linDatePicker = Utils.findRequiredViewAsType(source, R.id.linDatePicker, "field 'linDatePicker'", LinearLayout.class);
        target.pickerTime = Utils.findRequiredViewAsType(source, R.id.picker_time, "field 'pickerTime'", CustomNumberPicker.class);
        target.linRootProvider = Utils.findRequiredViewAsType(source, R.id.linRootProvider, "field 'linRootProvider'", LinearLayout.class);
        target.linRootService = Utils.findRequiredViewAsType(source, R.id.linRootService, "field 'linRootService'", LinearLayout.class);
        target.linRootDateTime = Utils.findRequiredViewAsType(source, R.id.linRootDateTime, "field 'linRootDateTime'", LinearLayout.class);
        target.listSpaTimeSlots = Utils.findRequiredViewAsType(source, R.id.listSpaTimeSlots, "field 'listSpaTimeSlots'", ScrollListenerListView.class);
        target.recyclerSpaSites = Utils.findRequiredViewAsType(source, R.id.recyclerSpaSites, "field 'recyclerSpaSites'", RecyclerView.class);
        target.linHorizontalSpaSite = Utils.findRequiredViewAsType(source, R.id.linHorizontalSpaSite, "field 'linHorizontalSpaSite'", LinearLayout.class);
        target.txtSelectSpaType = Utils.findRequiredViewAsType(source, R.id.txtSelectSpaType, "field 'txtSelectSpaType'", AnyTextView.class);
        target.linSpaTypes = Utils.findRequiredViewAsType(source, R.id.linSpaTypes, "field 'linSpaTypes'", LinearLayout.class);
        target.pickerSpaTypes = Utils.findRequiredViewAsType(source, R.id.picker_spa_types, "field 'pickerSpaTypes'", CustomNumberPicker.class);
        target.linSpaTypesPicker = Utils.findRequiredViewAsType(source, R.id.linSpaTypesPicker, "field 'linSpaTypesPicker'", LinearLayout.class);
        target.linRootSpaTypes = Utils.findRequiredViewAsType(source, R.id.linRootSpaTypes, "field 'linRootSpaTypes'", LinearLayout.class);
        // These last eight lookups bind label text views and inner child layouts for the date and
        // time, spa type, service and provider sections. Like every other lookup here they are
        // required, so the layout must contain all eight ids.
        target.txtLblSelectDateTime = Utils.findRequiredViewAsType(source, R.id.txtLblSelectDateTime, "field 'txtLblSelectDateTime'", AnyTextView.class);
        target.linDatePickerChild = Utils.findRequiredViewAsType(source, R.id.linDatePickerChild, "field 'linDatePickerChild'", LinearLayout.class);
        target.txtLblSelectSpaType = Utils.findRequiredViewAsType(source, R.id.txtLblSelectSpaType, "field 'txtLblSelectSpaType'", AnyTextView.class);
        target.linSpaTypesPickerChild = Utils.findRequiredViewAsType(source, R.id.linSpaTypesPickerChild, "field 'linSpaTypesPickerChild'", LinearLayout.class);
        target.txtLblServices = Utils.findRequiredViewAsType(source, R.id.txtLblServices, "field 'txtLblServices'", AnyTextView.class);
        target.linServicePickerChild = Utils.findRequiredViewAsType(source, R.id.linServicePickerChild, "field 'linServicePickerChild'", LinearLayout.class);
        target.txtLblProvider = Utils.findRequiredViewAsType(source, R.id.txtLblProvider, "field 'txtLblProvider'", AnyTextView.class);
        target.linProviderPickerChild = Utils.findRequiredViewAsType(source, R.id.linProviderPickerChild, "field 'linProviderPickerChild'", LinearLayout.class);
    }

    /**
     * Overriding subclasses must call super. Copying the target to a local and nulling this.target
     * before clearing the fields means a repeated call fails at the null check with
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        SpaSlotSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field releases the fragment's hold on the views, so they can be
        // garbage-collected. Fragment code that reads these fields after unbind gets null.
        target.txtSelectProvider = null;
        target.linSelectProvider = null;
        target.pickerProvider = null;
        target.linProviderPicker = null;
        target.txtSelectService = null;
        target.linServices = null;
        target.pickerService = null;
        target.linServicePicker = null;
        target.txtSelectDateTime = null;
        target.linDateTime = null;
        target.pickerDate = null;
        target.linDatePicker = null;
        target.pickerTime = null;
        target.linRootProvider = null;
        target.linRootService = null;
        target.linRootDateTime = null;
        target.listSpaTimeSlots = null;
        target.recyclerSpaSites = null;
        target.linHorizontalSpaSite = null;
        target.txtSelectSpaType = null;
        target.linSpaTypes = null;
        target.pickerSpaTypes = null;
        target.linSpaTypesPicker = null;
        target.linRootSpaTypes = null;
        // The label and child-layout fields are cleared as well. A field added to the constructor
        // needs a matching line here, or the fragment keeps a reference to that view after unbind.
        target.txtLblSelectDateTime = null;
        target.linDatePickerChild = null;
        target.txtLblSelectSpaType = null;
        target.linSpaTypesPickerChild = null;
        target.txtLblServices = null;
        target.linServicePickerChild = null;
        target.txtLblProvider = null;
        target.linProviderPickerChild = null;
    }
}
