/*
 * Connects SurchargeDetailsFragment's two bound views to an inflated layout and later clears them.
 * The constructor looks up each id in the source view, and fails if the view is missing or of the
 * wrong type. unbind nulls the target and the fields, so a second call throws
 * IllegalStateException.
 */
package com.normevo.greyocc.fragments.statements;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

public class SurchargeDetailsFragment_ViewBinding implements Unbinder {
    private SurchargeDetailsFragment target;



    @UiThread
    public SurchargeDetailsFragment_ViewBinding(SurchargeDetailsFragment target, View source) {
        this.target = target;
        target.linTransactionDetailsRoot = Utils.findRequiredViewAsType(source, R.id.linTransactionDetailsRoot, "field 'linTransactionDetailsRoot'", LinearLayout.class);
        target.scrollRoot= Utils.findRequiredViewAsType(source, R.id.scrollRoot, "field 'scrollRoot'", ScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SurchargeDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.linTransactionDetailsRoot = null;
        target.scrollRoot= null;
    }
}
