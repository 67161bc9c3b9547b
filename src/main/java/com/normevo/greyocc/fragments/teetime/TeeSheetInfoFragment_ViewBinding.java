/*
 * Copies the fragment's layout views into the fragment's fields and later clears them again. The
 * constructor looks up each view in the given root by resource id, casts it to the field's
 * declared type and stores it on the target fragment. unbind() then nulls those same fields and
 * drops the reference to the fragment. The binding holds the fragment between those two calls, so
 * the constructor must run on a root that already holds the inflated layout, and unbind() must run
 * once when the views are released.
 */
package com.normevo.greyocc.fragments.teetime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.ScrollListenerListView;

/**
 * Each field set in the constructor has a matching null assignment in unbind(). A view field added
 * to only one of the two lists is either never bound, or keeps its view reachable from the
 * fragment after unbind().
 */
public class TeeSheetInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null once unbind() has run, which is how a
   * second unbind() call is detected.
   */
  private TeeSheetInfoFragment target;

  /**
   * Every lookup here is required: if the root holds no view with the id, or the view is not of
   * the requested class, the ButterKnife helper throws and puts the quoted field description in
   * its message. The whole binding then fails instead of leaving a null field, so every id below
   * must exist in the layout passed as source.
   */
  @UiThread
  public TeeSheetInfoFragment_ViewBinding(TeeSheetInfoFragment target, View source) {
    this.target = target;

    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    // The field txtAll is filled from the view with id txtTime, not from an id named after the
    // field, so renaming either side must keep this pairing.
    target.txtAll = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtAll'", TextView.class);
    target.txtMorning = Utils.findRequiredViewAsType(source, R.id.txtMorning, "field 'txtMorning'", TextView.class);
    target.txtAfterNoon = Utils.findRequiredViewAsType(source, R.id.txtAfterNoon, "field 'txtAfterNoon'", TextView.class);
    target.txtAvailable = Utils.findRequiredViewAsType(source, R.id.txtAvailable, "field 'txtAvailable'", TextView.class);
    // listData is bound as the project's ScrollListenerListView, so the view at this id must be
    // that class or a subclass of it for the cast to succeed.
    target.listData = Utils.findRequiredViewAsType(source, R.id.listData, "field 'listData'", ScrollListenerListView.class);
    target.genericSinglePicker = Utils.findRequiredViewAsType(source, R.id.genericSinglePicker, "field 'genericSinglePicker'", LinearLayout.class);
    target.linCourseTimeSlots = Utils.findRequiredViewAsType(source, R.id.linCourseTimeSlots, "field 'linCourseTimeSlots'", LinearLayout.class);
    target.linCourseView = Utils.findRequiredViewAsType(source, R.id.linCourseView, "field 'linCourseView'", LinearLayout.class);
    // pickerGeneric is the NumberPicker itself, while genericSinglePicker and pickerGeneral are
    // bound as LinearLayout containers; each class passed must match the view declared in the
    // layout.
    target.pickerGeneric = Utils.findRequiredViewAsType(source, R.id.picker_generic, "field 'pickerGeneric'", NumberPicker.class);
    target.listViewDates = Utils.findRequiredViewAsType(source, R.id.listViewDates, "field 'listViewDates'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.linCourse = Utils.findRequiredViewAsType(source, R.id.linCourse, "field 'linCourse'", LinearLayout.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txtSection, "field 'txtSection'", TextView.class);
    target.linSectionInfo = Utils.findRequiredViewAsType(source, R.id.linSectionInfo, "field 'linSectionInfo'", LinearLayout.class);
    target.linMemberRule = Utils.findRequiredViewAsType(source, R.id.linMemberRule, "field 'linMemberRule'", LinearLayout.class);
    target.linDates = Utils.findRequiredViewAsType(source, R.id.linDates, "field 'linDates'", LinearLayout.class);
    target.txtLabelCourse = Utils.findRequiredViewAsType(source, R.id.txtLabelCourse, "field 'txtLabelCourse'", TextView.class);
    target.txtLabelCourseCondition = Utils.findRequiredViewAsType(source, R.id.txtLabelCourseCondition, "field 'txtLabelCourseCondition'", TextView.class);
    target.txtCourseCondition = Utils.findRequiredViewAsType(source, R.id.txtCourseCondition, "field 'txtCourseCondition'", TextView.class);
    target.linCourseViewRestriction = Utils.findRequiredViewAsType(source, R.id.linCourseViewRestriction, "field 'linCourseViewRestriction'", LinearLayout.class);
    target.txtCourseRestriction = Utils.findRequiredViewAsType(source, R.id.txtCourseRestriction, "field 'txtCourseRestriction'", TextView.class);
    target.linCourseViewCondition = Utils.findRequiredViewAsType(source, R.id.linCourseViewCondition, "field 'linCourseViewCondition'", LinearLayout.class);
    target.linCourseCondition = Utils.findRequiredViewAsType(source, R.id.linCourseCondition, "field 'linCourseCondition'", LinearLayout.class);
    target.linConditionRoot = Utils.findRequiredViewAsType(source, R.id.linConditionRoot, "field 'linConditionRoot'", LinearLayout.class);
    target.linRootCourse = Utils.findRequiredViewAsType(source, R.id.linRootCourse, "field 'linRootCourse'", LinearLayout.class);
    target.listHorizontalLocations = Utils.findRequiredViewAsType(source, R.id.listHorizontalLocations, "field 'listHorizontalLocations'", RecyclerView.class);
    target.linHorizontalLocations = Utils.findRequiredViewAsType(source, R.id.linHorizontalLocations, "field 'linHorizontalLocations'", LinearLayout.class);
    target.imgCross = Utils.findRequiredViewAsType(source, R.id.imgCross, "field 'imgCross'", ImageView.class);
    target.imgArrowRight = Utils.findRequiredViewAsType(source, R.id.imgArrowRight, "field 'imgArrowRight'", ImageView.class);
    target.btnBookMultipleSlots = Utils.findRequiredViewAsType(source, R.id.btnBookMultipleSlots, "field 'btnBookMultipleSlots'", Button.class);
    target.linMultiSelectionSlots = Utils.findRequiredViewAsType(source, R.id.linMultiSelectionSlots, "field 'linMultiSelectionSlots'", LinearLayout.class);
    target.txtSlotInformation = Utils.findRequiredViewAsType(source, R.id.txtSlotInformation, "field 'txtSlotInformation'", TextView.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.linTop, "field 'linTop'", LinearLayout.class);
    target.cardViewMemberSearch = Utils.findRequiredViewAsType(source, R.id.cardViewMemberSearch, "field 'cardViewMemberSearch'", CardView.class);
    target.pickerGeneral = Utils.findRequiredViewAsType(source, R.id.pickerGeneral, "field 'pickerGeneral'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeeSheetInfoFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the views be released while the fragment object lives on; any
    // fragment code that reads these fields after unbind() gets null.
    target.txtLocation = null;
    target.txtAll = null;
    target.txtMorning = null;
    target.txtAfterNoon = null;
    target.txtAvailable = null;
    target.listData = null;
    target.genericSinglePicker = null;
    target.linCourseTimeSlots = null;
    target.linCourseView = null;
    target.pickerGeneric = null;
    target.listViewDates = null;
    target.recyclerView = null;
    target.swipeToRefresh = null;
    target.linCourse = null;
    target.txtSection = null;
    target.linSectionInfo = null;
    target.linMemberRule = null;
    target.linDates = null;
    target.txtLabelCourse = null;
    target.txtLabelCourseCondition = null;
    target.txtCourseCondition = null;
    target.linCourseViewRestriction = null;
    target.txtCourseRestriction = null;
    target.linCourseViewCondition = null;
    target.linCourseCondition = null;
    target.linConditionRoot = null;
    target.linRootCourse = null;
    target.listHorizontalLocations = null;
    target.linHorizontalLocations = null;
    target.imgCross = null;
    target.imgArrowRight = null;
    target.btnBookMultipleSlots = null;
    target.linMultiSelectionSlots = null;
    target.txtSlotInformation = null;
    target.linTop = null;
    target.cardViewMemberSearch = null;
    target.pickerGeneral = null;
  }
}
