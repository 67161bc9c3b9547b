/*
 * Connects MemberSearchFragment's view fields to the views of its inflated layout and later
 * releases them, following Butter Knife's Unbinder contract. The constructor looks up every id
 * once in the given root view and writes each result straight into the fragment's package-visible
 * fields, so the fragment may only touch those fields after this binding exists. unbind() reverses
 * the work: it detaches the binding from the fragment and sets each field back to null, and it may
 * run only once per binding. Both methods must cover the same list of fields, so a field added to
 * one needs its match in the other.
 */
package com.normevo.greyocc.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.SwitchPlus;

public class MemberSearchFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until unbind() runs,
   * and null after that marks the binding as spent.
   */
  private MemberSearchFragment target;

  /**
   * Runs on the UI thread, with source being the root of the fragment's layout. Each
   * findRequiredViewAsType call finds the id under source and casts it to the given class. It
   * fails with the quoted field description in its message when the id is absent or the view is of
   * another type. A layout edit that drops or retypes any of these views therefore breaks here, at
   * bind time, rather than later.
   */
  @UiThread
  public MemberSearchFragment_ViewBinding(MemberSearchFragment target, View source) {
    this.target = target;

    // The order of these lookups has no effect, since each one only reads source and writes one
    // field.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    // Field names and layout ids do not always match. linNoOfMembers and txtNoOfMembers come from
    // linTotalMembers and txtTotalMembers, so renaming either side means checking the other.
    target.linNoOfMembers = Utils.findRequiredViewAsType(source, R.id.linTotalMembers, "field 'linNoOfMembers'", LinearLayout.class);
    target.edtTxtMemberSearch = Utils.findRequiredViewAsType(source, R.id.edtTxtMemberSearch, "field 'edtTxtMemberSearch'", AnyEditTextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    target.txtNoOfMembers = Utils.findRequiredViewAsType(source, R.id.txtTotalMembers, "field 'txtNoOfMembers'", TextView.class);
    target.relAddExtGuest = Utils.findRequiredViewAsType(source, R.id.relAddExtGuest, "field 'relAddExtGuest'", RelativeLayout.class);
    target.imgContacts = Utils.findRequiredViewAsType(source, R.id.imgContacts, "field 'imgContacts'", ImageView.class);
    target.checkBoxAdult = Utils.findRequiredViewAsType(source, R.id.checkBoxAdult, "field 'checkBoxAdult'", CheckBox.class);
    target.checkBoxChild = Utils.findRequiredViewAsType(source, R.id.checkBoxChild, "field 'checkBoxChild'", CheckBox.class);
    target.btnAddGuest = Utils.findRequiredViewAsType(source, R.id.btnAddGuest, "field 'btnAddGuest'", Button.class);
    target.edtTextGuestName = Utils.findRequiredViewAsType(source, R.id.edtTextGuestName, "field 'edtTextGuestName'", AnyEditTextView.class);
    target.edtTextGuestEmail = Utils.findRequiredViewAsType(source, R.id.edtTextGuestEmail, "field 'edtTextGuestEmail'", AnyEditTextView.class);
    target.linAdultChild = Utils.findRequiredViewAsType(source, R.id.linAdultChild, "field 'linAdultChild'", LinearLayout.class);
    // findRequiredView applies no type, so linSearch holds a plain View and any view class may sit
    // at that id.
    target.linSearch = Utils.findRequiredView(source, R.id.linSearch, "field 'linSearch'");
    target.txtViewAddExtGuest = Utils.findRequiredViewAsType(source, R.id.txtViewAddExtGuest, "field 'txtViewAddExtGuest'", AnyTextView.class);
    target.linAdditionalGuests = Utils.findRequiredViewAsType(source, R.id.linAdditionalGuests, "field 'linAdditionalGuests'", LinearLayout.class);
    target.linRootElement = Utils.findRequiredViewAsType(source, R.id.linRootElement, "field 'linRootElement'", LinearLayout.class);
    target.txtMembersTab = Utils.findRequiredViewAsType(source, R.id.txtMembersTab, "field 'txtMembersTab'", AnyTextView.class);
    // Each tab pairs a label, an untyped indicator View and a RelativeLayout container, for
    // members, buddies and guests in turn. The dividers are untyped Views like linSearch.
    target.viewMembersTab = Utils.findRequiredView(source, R.id.viewMembersTab, "field 'viewMembersTab'");
    target.relMembers = Utils.findRequiredViewAsType(source, R.id.relMembers, "field 'relMembers'", RelativeLayout.class);
    target.dividerCenter = Utils.findRequiredView(source, R.id.dividerCenter, "field 'dividerCenter'");
    target.txtBuddies = Utils.findRequiredViewAsType(source, R.id.txtBuddies, "field 'txtBuddies'", AnyTextView.class);
    target.viewBuddies = Utils.findRequiredView(source, R.id.viewBuddies, "field 'viewBuddies'");
    target.relBuddies = Utils.findRequiredViewAsType(source, R.id.relBuddies, "field 'relBuddies'", RelativeLayout.class);
    target.linSegments = Utils.findRequiredViewAsType(source, R.id.linSegments, "field 'linSegments'", LinearLayout.class);
    target.txtGuests = Utils.findRequiredViewAsType(source, R.id.txtGuests, "field 'txtGuests'", AnyTextView.class);
    target.viewGuests = Utils.findRequiredView(source, R.id.viewGuests, "field 'viewGuests'");
    target.relGuests = Utils.findRequiredViewAsType(source, R.id.relGuests, "field 'relGuests'", RelativeLayout.class);
    target.dividerCenterSecond = Utils.findRequiredView(source, R.id.dividerCenterSecond, "field 'dividerCenterSecond'");
    target.linGuests = Utils.findRequiredViewAsType(source, R.id.linGuests, "field 'linGuests'", LinearLayout.class);
    target.edtPhoneNo = Utils.findRequiredViewAsType(source, R.id.edtPhoneNo, "field 'edtPhoneNo'", AnyEditTextView.class);
    target.btnAddGuestNew = Utils.findRequiredViewAsType(source, R.id.btnAddGuestNew, "field 'btnAddGuestNew'", AnyButtonView.class);
    target.btnAddBuddy = Utils.findRequiredViewAsType(source, R.id.btnAddBuddy, "field 'btnAddBuddy'", AnyButtonView.class);
    target.checkBoxSelectAll = Utils.findRequiredViewAsType(source, R.id.checkBoxSelectAll, "field 'checkBoxSelectAll'", CheckBox.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", AnyTextView.class);
    target.relAddBuddy = Utils.findRequiredViewAsType(source, R.id.relAddBuddy, "field 'relAddBuddy'", RelativeLayout.class);
    target.relSearch = Utils.findRequiredViewAsType(source, R.id.relSearch, "field 'relSearch'", RelativeLayout.class);
    target.txtMemberType = Utils.findRequiredViewAsType(source, R.id.txtMemberType, "field 'txtMemberType'", AnyTextView.class);
    target.txtImage = Utils.findRequiredViewAsType(source, R.id.txtImage, "field 'txtImage'", AnyTextView.class);
    // imgSaveForFuture must be a SwitchPlus in the layout, not an ImageView, or the cast check
    // above fails.
    target.imgSaveForFuture = Utils.findRequiredViewAsType(source, R.id.imgSaveForFuture, "field 'imgSaveForFuture'", SwitchPlus.class);
    target.pickerGeneral = Utils.findRequiredViewAsType(source, R.id.pickerGeneral, "field 'pickerGeneral'", LinearLayout.class);
    target.linForFutureUsage = Utils.findRequiredViewAsType(source, R.id.linForFutureUsage, "field 'linForFutureUsage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSearchFragment target = this.target;
    // A second call finds target already null and throws, so the caller must keep the Unbinder and
    // use it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference before the fields means the guard above trips on every
    // later call.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no reference to
    // views of a destroyed layout. Code in the fragment must treat these fields as null from this
    // point on.
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.linNoOfMembers = null;
    target.edtTxtMemberSearch = null;
    target.imgSearch = null;
    target.txtNoOfMembers = null;
    target.relAddExtGuest = null;
    target.imgContacts = null;
    target.checkBoxAdult = null;
    target.checkBoxChild = null;
    target.btnAddGuest = null;
    target.edtTextGuestName = null;
    target.edtTextGuestEmail = null;
    target.linAdultChild = null;
    target.linSearch = null;
    target.txtViewAddExtGuest = null;
    target.linAdditionalGuests = null;
    target.linRootElement = null;
    target.txtMembersTab = null;
    target.viewMembersTab = null;
    target.relMembers = null;
    target.dividerCenter = null;
    target.txtBuddies = null;
    target.viewBuddies = null;
    target.relBuddies = null;
    target.linSegments = null;
    target.txtGuests = null;
    target.viewGuests = null;
    target.relGuests = null;
    target.dividerCenterSecond = null;
    target.linGuests = null;
    target.edtPhoneNo = null;
    target.btnAddGuestNew = null;
    target.btnAddBuddy = null;
    target.checkBoxSelectAll = null;
    target.txtLabel = null;
    target.relAddBuddy = null;
    target.relSearch = null;
    target.txtMemberType = null;
    target.txtImage = null;
    target.imgSaveForFuture = null;
    target.pickerGeneral = null;
    target.linForFutureUsage = null;
  }
}
