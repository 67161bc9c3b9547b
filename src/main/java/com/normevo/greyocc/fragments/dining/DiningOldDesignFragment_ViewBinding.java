/*
 * Binds the twenty-five views that DiningOldDesignFragment uses and releases them again: its
 * reservation list, number pickers, and location, section and detail panels. The constructor finds
 * each id inside the given source view and stores it in the fragment field of the same role.
 * unbind nulls the same fields in the same order. Every lookup is required, so the layout must
 * contain all these ids with matching view types. Otherwise construction throws, and the fields
 * assigned before the failing lookup stay set while the later ones stay unassigned.
 */
package com.normevo.greyocc.fragments.dining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.ScrollListenerListView;

public class DiningOldDesignFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private DiningOldDesignFragment target;

  @UiThread
  public DiningOldDesignFragment_ViewBinding(DiningOldDesignFragment target, View source) {
    this.target = target;

    target.listReservations = Utils.findRequiredViewAsType(source, R.id.listReservations, "field 'listReservations'", ScrollListenerListView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
    // Picker ids such as picker_persons use snake_case while the fields use camelCase, so renaming
    // one in the layout means updating both the R.id reference and the message string.
    target.pickerPersons = Utils.findRequiredViewAsType(source, R.id.picker_persons, "field 'pickerPersons'", NumberPicker.class);
    target.pickerDay = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'pickerDay'", NumberPicker.class);
    target.pickerTime = Utils.findRequiredViewAsType(source, R.id.picker_time, "field 'pickerTime'", NumberPicker.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", AnyTextView.class);
    target.linDateTime = Utils.findRequiredViewAsType(source, R.id.linDateTime, "field 'linDateTime'", LinearLayout.class);
    target.txtLblLocation = Utils.findRequiredViewAsType(source, R.id.txtLblLocation, "field 'txtLblLocation'", AnyTextView.class);
    target.txtLblTime = Utils.findRequiredViewAsType(source, R.id.txtLblTime, "field 'txtLblTime'", AnyTextView.class);
    target.txtSiteName = Utils.findRequiredViewAsType(source, R.id.txtSiteName, "field 'txtSiteName'", AnyTextView.class);
    target.linModuleTypes = Utils.findRequiredViewAsType(source, R.id.linModuleTypes, "field 'linModuleTypes'", LinearLayout.class);
    // The site-type and location-type pickers are bound as fields separate from
    // linSitesTypesPicker and linLocationsTypesPicker.
    target.pickerSitesTypes = Utils.findRequiredViewAsType(source, R.id.picker_sites_types, "field 'pickerSitesTypes'", NumberPicker.class);
    target.linSitesTypesPicker = Utils.findRequiredViewAsType(source, R.id.linSitesTypesPicker, "field 'linSitesTypesPicker'", LinearLayout.class);
    target.linRootSites = Utils.findRequiredViewAsType(source, R.id.linRootSites, "field 'linRootSites'", LinearLayout.class);
    target.linLocationTypes = Utils.findRequiredViewAsType(source, R.id.linLocationTypes, "field 'linLocationTypes'", LinearLayout.class);
    target.txtLocationName = Utils.findRequiredViewAsType(source, R.id.txtLocationName, "field 'txtLocationName'", AnyTextView.class);
    target.pickerLocationTypes = Utils.findRequiredViewAsType(source, R.id.picker_location_types, "field 'pickerLocationTypes'", NumberPicker.class);
    target.linLocationsTypesPicker = Utils.findRequiredViewAsType(source, R.id.linLocationsTypesPicker, "field 'linLocationsTypesPicker'", LinearLayout.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txtSection, "field 'txtSection'", AnyTextView.class);
    target.txtReadMore = Utils.findRequiredViewAsType(source, R.id.txtReadMore, "field 'txtReadMore'", AnyTextView.class);
    target.linSectionInfo = Utils.findRequiredViewAsType(source, R.id.linSectionInfo, "field 'linSectionInfo'", LinearLayout.class);
    // innerLL, like every other container here, must be a LinearLayout in the layout.
    target.innerLL = Utils.findRequiredViewAsType(source, R.id.innerLL, "field 'innerLL'", LinearLayout.class);
    target.txtAdditionalDetail = Utils.findRequiredViewAsType(source, R.id.txtAdditionalDetail, "field 'txtAdditionalDetail'", AnyTextView.class);
    target.linAdditionalDetail = Utils.findRequiredViewAsType(source, R.id.linAdditionalDetail, "field 'linAdditionalDetail'", LinearLayout.class);
    // This is the last lookup, so a failure on any earlier id leaves this field unassigned.
    target.linDatesPicker = Utils.findRequiredViewAsType(source, R.id.linDatesPicker, "field 'linDatesPicker'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiningOldDesignFragment target = this.target;
    // Guards against a second unbind; the target is detached first, so every call after the first
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the constructor's order. A field added to one list must also be added
    // to the other, or the fragment keeps holding that view after unbind.
    target.listReservations = null;
    target.viewScroll = null;
    target.pickerPersons = null;
    target.pickerDay = null;
    target.pickerTime = null;
    target.txtInfo = null;
    target.linDateTime = null;
    target.txtLblLocation = null;
    target.txtLblTime = null;
    target.txtSiteName = null;
    target.linModuleTypes = null;
    target.pickerSitesTypes = null;
    target.linSitesTypesPicker = null;
    target.linRootSites = null;
    target.linLocationTypes = null;
    target.txtLocationName = null;
    target.pickerLocationTypes = null;
    target.linLocationsTypesPicker = null;
    target.txtSection = null;
    target.txtReadMore = null;
    target.linSectionInfo = null;
    target.innerLL = null;
    target.txtAdditionalDetail = null;
    target.linAdditionalDetail = null;
    target.linDatesPicker = null;
  }
}
