/*
 * Binds the views of the reservations-list layout to six fields of MyReservationsFragment, and
 * clears those fields again on unbind. The constructor looks up each id under the given source
 * view and casts it to the field's type. unbind must run at most once for each binding object,
 * because it drops the target reference and a second call throws.
 */
package com.normevo.greyocc.fragments.reservations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.ScrollListenerListView;

public class MyReservationsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled. It is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private MyReservationsFragment target;

    @UiThread
    public MyReservationsFragment_ViewBinding(MyReservationsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field if the id is
        // absent under source or the view has another class. So every id here must exist in the
        // inflated layout.
        target.listMyReservations = Utils.findRequiredViewAsType(source, R.id.listMyReservations, "field 'listMyReservations'", ScrollListenerListView.class);
        target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txtEmptyView, "field 'txtEmptyView'", TextView.class);
        target.txtMyReservations = Utils.findRequiredViewAsType(source, R.id.txtMyReservations, "field 'txtMyReservations'", TextView.class);
        target.txtMyLotteryRequests = Utils.findRequiredViewAsType(source, R.id.txtMyLotteryRequests, "field 'txtMyLotteryRequests'", TextView.class);
        target.linTabRoot = Utils.findRequiredViewAsType(source, R.id.linTabRoot, "field 'linTabRoot'", LinearLayout.class);
        target.wholeView = Utils.findRequiredViewAsType(source, R.id.wholeView, "field 'wholeView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyReservationsFragment target = this.target;
        // This guard turns a second unbind into an IllegalStateException instead of a silent
        // no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so even this call marks the
        // binding as used.
        this.target = null;

        target.listMyReservations = null;
        target.txtEmptyView = null;
        target.txtMyReservations = null;
        target.txtMyLotteryRequests = null;
        target.linTabRoot = null;
        target.wholeView = null;
    }
}
