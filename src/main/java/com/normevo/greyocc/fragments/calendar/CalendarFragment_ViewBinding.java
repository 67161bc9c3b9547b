/*
 * Connects CalendarFragment's view fields to the views inside its inflated layout, and later
 * clears them again. The constructor looks up each id under the given root view and assigns it to
 * the matching field on the fragment, checking the view's class as it goes. unbind() reverses this
 * by setting every field to null, and it may run only once for each binding object. The two
 * methods must therefore be called in order: construct first, then unbind.
 */
package com.normevo.greyocc.fragments.calendar;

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
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPicker;
import com.normevo.greyocc.customviews.calendar.CalendarSideView;

public class CalendarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this object fills; null means the bindings have already been
   * cleared.
   */
  private CalendarFragment target;

  /**
   * Must run on the UI thread. Every lookup is required, so if the layout lacks one of these ids,
   * or holds a view of another class under it, construction throws, and the quoted field name in
   * the message tells which lookup failed.
   */
  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", RelativeLayout.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    target.txtMonthInfo = Utils.findRequiredViewAsType(source, R.id.txtMonthInfo, "field 'txtMonthInfo'", AnyTextView.class);
    target.linToolBar = Utils.findRequiredViewAsType(source, R.id.linToolBar, "field 'linToolBar'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", AnyEditTextView.class);
    target.txtSite = Utils.findRequiredViewAsType(source, R.id.txtSite, "field 'txtSite'", AnyEditTextView.class);
    target.linSearchContainer = Utils.findRequiredViewAsType(source, R.id.linSearchContainer, "field 'linSearchContainer'", LinearLayout.class);
    target.calendarSideView = Utils.findRequiredViewAsType(source, R.id.calendarSideView, "field 'calendarSideView'", CalendarSideView.class);
    target.linSideView = Utils.findRequiredViewAsType(source, R.id.linSideView, "field 'linSideView'", LinearLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", AnyButtonView.class);
    target.listRecyclerEvents = Utils.findRequiredViewAsType(source, R.id.listRecyclerEvents, "field 'listRecyclerEvents'", RecyclerView.class);
    // The layout id picker_generic differs in spelling from the field pickerGeneric; the quoted
    // text names the field so that errors point at the Java side.
    target.pickerGeneric = Utils.findRequiredViewAsType(source, R.id.picker_generic, "field 'pickerGeneric'", CustomNumberPicker.class);
    target.genericSinglePicker = Utils.findRequiredViewAsType(source, R.id.genericSinglePicker, "field 'genericSinglePicker'", LinearLayout.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txtSection, "field 'txtSection'", AnyTextView.class);
    target.linRecycler = Utils.findRequiredViewAsType(source, R.id.linRecycler, "field 'linRecycler'", LinearLayout.class);
    target.linSectionDate = Utils.findRequiredViewAsType(source, R.id.linSectionDate, "field 'linSectionDate'", LinearLayout.class);
    target.btnRemoveFilter = Utils.findRequiredViewAsType(source, R.id.btnRemoveFilter, "field 'btnRemoveFilter'", AnyButtonView.class);
    // The only lookup with no type check: it uses the id viewDividerCalendar and assigns the
    // result as a plain View.
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDividerCalendar, "field 'viewDivider'");
  }

  /**
   * Releases the fragment's references to its views so they can be freed once the view hierarchy
   * is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means that even a failure partway through still leaves
    // this binding marked as used.
    this.target = null;

    target.linRoot = null;
    target.imgSearch = null;
    target.imgMenu = null;
    target.txtMonthInfo = null;
    target.linToolBar = null;
    target.edtSearch = null;
    target.txtSite = null;
    target.linSearchContainer = null;
    target.calendarSideView = null;
    target.linSideView = null;
    target.btnSearch = null;
    target.listRecyclerEvents = null;
    target.pickerGeneric = null;
    target.genericSinglePicker = null;
    target.txtSection = null;
    target.linRecycler = null;
    target.linSectionDate = null;
    target.btnRemoveFilter = null;
    target.viewDivider = null;
  }
}
