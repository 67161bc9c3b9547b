/*
 * Binds and clears the two view fields of RecentStatementFragment: the constructor looks up
 * listData and viewScroll in the inflated layout by id and expected type and assigns them, and
 * unbind sets both back to null, after which a second unbind throws IllegalStateException.
 */
package com.normevo.greyocc.fragments.statements;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

public class RecentStatementFragment_ViewBinding implements Unbinder
{
    private RecentStatementFragment target;

    @UiThread
    public RecentStatementFragment_ViewBinding(RecentStatementFragment target, View source)
    {
        this.target = target;
        // A missing id or a view of another type fails here at bind time, naming the field in the
        // error.
        target.listData = Utils.findRequiredViewAsType(source, R.id.listData, "field 'listData'", RecyclerView.class);
        target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        RecentStatementFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listData = null;
        target.viewScroll = null;
    }
}
