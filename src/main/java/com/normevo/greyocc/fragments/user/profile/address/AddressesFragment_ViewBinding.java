/*
 * Binds the address fragment's seven layout views to its fields and clears them again on unbind.
 * The constructor looks up each view by id in the source view and checks its type before assigning
 * it. unbind must run at most once per binding, because a second call throws.
 */
package com.normevo.greyocc.fragments.user.profile.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.SlowRecyclerView;

public class AddressesFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. A null value means the bindings were already cleared, which
     * is how a repeated unbind is detected.
     */
    private AddressesFragment target;

    @UiThread
    public AddressesFragment_ViewBinding(AddressesFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent from the source view or
        // the view is not of the given class. The quoted field description appears in that error,
        // so a layout mismatch fails here rather than at first use.
        target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
        target.centerIndicator = Utils.findRequiredViewAsType(source, R.id.centerIndicator, "field 'centerIndicator'", TextView.class);
        target.listViewAddress = Utils.findRequiredViewAsType(source, R.id.listViewAddress, "field 'listViewAddress'", SlowRecyclerView.class);
        target.linAddressViewGroup = Utils.findRequiredViewAsType(source, R.id.linAddressViewGroup, "field 'linAddressViewGroup'", LinearLayout.class);
        target.linAddress = Utils.findRequiredViewAsType(source, R.id.linAddress, "field 'linAddress'", LinearLayout.class);
        target.linEditAddressViewGroup = Utils.findRequiredViewAsType(source, R.id.linEditAddressViewGroup, "field 'linEditAddressViewGroup'", LinearLayout.class);
        target.linEditAddress = Utils.findRequiredViewAsType(source, R.id.linEditAddress, "field 'linEditAddress'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressesFragment target = this.target;
        // The target is read into a local and the field is nulled before any view fields are
        // cleared. A second call therefore fails fast instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linRoot = null;
        target.centerIndicator = null;
        target.listViewAddress = null;
        target.linAddressViewGroup = null;
        target.linAddress = null;
        target.linEditAddressViewGroup = null;
        target.linEditAddress = null;
    }
}
