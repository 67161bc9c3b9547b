/*
 * Presenter for tee time member search that holds the context, the reservation screen's
 * TeeTimeVOps and the search view's MSearchVOps it is given. Its constructor is protected, so only
 * classes in this package or subclasses can create one.
 */
package com.normevo.greyocc.customviews.teetimemembersearch;

import android.content.Context;

import com.normevo.greyocc.fragments.teetime.multireservationteetime.TeeTimeVOps;

public class MSearchRootPImpl implements MSearchPOps {
    private final Context context;
    private final TeeTimeVOps reservationVOps;
    private final MSearchVOps vOps;

    protected MSearchRootPImpl(Context context, TeeTimeVOps reservationVOps, MSearchVOps vOps) {
        this.context = context;
        this.reservationVOps = reservationVOps;
        this.vOps = vOps;
    }

}
