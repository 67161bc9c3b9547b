/*
 * Binds the fragment's view fields by id for ButterKnife. The constructor looks up four views in
 * the inflated layout and assigns them, and unbind sets those fields back to null.
 */
package com.normevo.greyocc.fragments.buddy.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.greyocc.R;

public class ChatShareFragment_ViewBinding implements Unbinder {
    private ChatShareFragment target;

    @UiThread
    public ChatShareFragment_ViewBinding(ChatShareFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type, and the
        // message names the field.
        target.linContainerSection = Utils.findRequiredViewAsType(source, R.id.linContainerSection, "field 'linContainerSection'", LinearLayout.class);
        target.listRecyclerSettings = Utils.findRequiredViewAsType(source, R.id.listRecyclerSettings, "field 'listRecyclerSettings'", RecyclerView.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
        target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatShareFragment target = this.target;
        // A second call to unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linContainerSection = null;
        target.listRecyclerSettings = null;
        target.imgEmpty = null;
        target.linRoot = null;
    }
}
