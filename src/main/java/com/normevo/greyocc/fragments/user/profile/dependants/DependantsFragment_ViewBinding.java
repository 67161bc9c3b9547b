/*
 * Binds the dependants fragment's root layout and member list to its fields, checking each by id
 * and type, and clears both on unbind. A second unbind throws because the stored target is already
 * null.
 */
package com.normevo.greyocc.fragments.user.profile.dependants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.ScrollListenerListView;

public class DependantsFragment_ViewBinding implements Unbinder {
    private DependantsFragment target;

    @UiThread
    public DependantsFragment_ViewBinding(DependantsFragment target, View source) {
        this.target = target;

        target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
        target.listMembers = Utils.findRequiredViewAsType(source, R.id.listMembers, "field 'listMembers'", ScrollListenerListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DependantsFragment target = this.target;
        // Nulling the target first makes any later unbind fail here instead of clearing the
        // fragment's fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linRoot = null;
        target.listMembers = null;
    }
}
