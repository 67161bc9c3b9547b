/*
 * Connects a BuddiesRosterFragment to its inflated layout. The constructor looks up fifteen views
 * in the given source view by id, casts each one to the expected type and stores it in a fragment
 * field. unbind later sets every one of those fields back to null. Between the two calls the
 * binding keeps the fragment in its own target field, so unbind can succeed only once after
 * construction.
 */
package com.normevo.greyocc.fragments.user.buddiesroaster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.ScrollListenerListView;

public class BuddiesRosterFragment_ViewBinding implements Unbinder {
  private BuddiesRosterFragment target;

  /**
   * Must run on the UI thread. Each lookup fails with an exception whose message names the field
   * when source lacks the id or the view has another type, so the layout must contain all fifteen
   * ids.
   */
  @UiThread
  public BuddiesRosterFragment_ViewBinding(BuddiesRosterFragment target, View source) {
    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", AnyEditTextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    target.listSearch = Utils.findRequiredViewAsType(source, R.id.listSearch, "field 'listSearch'", ScrollListenerListView.class);
    // The field listMembers is filled from the view with id listMenu, not an id named after the
    // field, so renaming either one means keeping the other in step.
    target.listMembers = Utils.findRequiredViewAsType(source, R.id.listMenu, "field 'listMembers'", ScrollListenerListView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
    target.linSearch = Utils.findRequiredViewAsType(source, R.id.linSearch, "field 'linSearch'", LinearLayout.class);
    target.recyclerMembers = Utils.findRequiredViewAsType(source, R.id.recyclerMembers, "field 'recyclerMembers'", RecyclerView.class);
    target.linHorizontal = Utils.findRequiredViewAsType(source, R.id.linHorizontal, "field 'linHorizontal'", LinearLayout.class);
    target.btnAddFriends = Utils.findRequiredViewAsType(source, R.id.btnAddFriends, "field 'btnAddFriends'", AnyButtonView.class);
    target.btnCreateGroup = Utils.findRequiredViewAsType(source, R.id.btnCreateGroup, "field 'btnCreateGroup'", AnyButtonView.class);
    target.viewScroll2 = Utils.findRequiredViewAsType(source, R.id.viewScroll2, "field 'viewScroll2'", ImageView.class);
    target.innerLinearRoot = Utils.findRequiredViewAsType(source, R.id.innerLinearRoot, "field 'innerLinearRoot'", LinearLayout.class);
    target.linScrollhorizontal = Utils.findRequiredViewAsType(source, R.id.linScrollhorizontal, "field 'linScrollhorizontal'", HorizontalScrollView.class);
    target.txtLblContactInformation = Utils.findRequiredViewAsType(source, R.id.txtLblContactInformation, "field 'txtLblContactInformation'", AnyTextView.class);
    target.linTags = Utils.findRequiredViewAsType(source, R.id.linTags, "field 'linTags'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, as CallSuper marks. Clearing the fields drops the
   * fragment's references to the views, so they are not held after the view hierarchy is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuddiesRosterFragment target = this.target;
    // The target field doubles as the bound flag: it is nulled right away, so a second call to
    // unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.imgSearch = null;
    target.listSearch = null;
    target.listMembers = null;
    target.viewScroll = null;
    target.linSearch = null;
    target.recyclerMembers = null;
    target.linHorizontal = null;
    target.btnAddFriends = null;
    target.btnCreateGroup = null;
    target.viewScroll2 = null;
    target.innerLinearRoot = null;
    target.linScrollhorizontal = null;
    target.txtLblContactInformation = null;
    target.linTags = null;
  }
}
