/*
 * Binds the fragment's @BindView fields to views in the inflated layout and releases them again.
 * The constructor is reached through ButterKnife.bind in onCreateView. It looks up each id under
 * the given root and casts the view to the field's type. findRequiredViewAsType throws, naming the
 * field, if a view is missing or has the wrong type. unbind nulls every field so the fragment no
 * longer holds the views.
 */
package com.normevo.greyocc.fragments.buddy.buddygroup;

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
import com.normevo.greyocc.customviews.AnyTextView;

public class BuddyGroupsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; its null state marks the bindings as cleared.
     */
    private BuddyGroupsFragment target;

    @UiThread
    public BuddyGroupsFragment_ViewBinding(BuddyGroupsFragment target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.addBuddies = Utils.findRequiredViewAsType(source, R.id.addBuddies, "field 'addBuddies'", ImageView.class);
        target.txtAddGuests = Utils.findRequiredViewAsType(source, R.id.txtAddGuests, "field 'txtAddGuests'", AnyTextView.class);
        target.linHeader = Utils.findRequiredViewAsType(source, R.id.linHeader, "field 'linHeader'", LinearLayout.class);
        target.recyclerViewBuddies = Utils.findRequiredViewAsType(source, R.id.recyclerViewBuddies, "field 'recyclerViewBuddies'", RecyclerView.class);
        target.txtMute = Utils.findRequiredViewAsType(source, R.id.txtMute, "field 'txtMute'", AnyTextView.class);
        target.txtContactInfo = Utils.findRequiredViewAsType(source, R.id.txtContactInfo, "field 'txtContactInfo'", AnyTextView.class);
        target.txtDeleteChat = Utils.findRequiredViewAsType(source, R.id.txtDeleteChat, "field 'txtDeleteChat'", AnyTextView.class);
        target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", AnyTextView.class);
        target.linGroupInfo = Utils.findRequiredViewAsType(source, R.id.linGroupInfo, "field 'linGroupInfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuddyGroupsFragment target = this.target;
        // A second unbind throws instead of running again on an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled, so any later unbind call
        // hits the check above.
        this.target = null;

        target.rootView = null;
        target.addBuddies = null;
        target.txtAddGuests = null;
        target.linHeader = null;
        target.recyclerViewBuddies = null;
        target.txtMute = null;
        target.txtContactInfo = null;
        target.txtDeleteChat = null;
        target.txtCancel = null;
        target.linGroupInfo = null;
    }
}
