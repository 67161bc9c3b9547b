/*
 * Holds an Android Context and one of the app's Beacon models passed to its constructor, alongside
 * Estimote BeaconManager, Region and NotificationManager fields; the class is marked deprecated.
 */
package com.normevo.greyocc.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;
import com.normevo.greyocc.dao.member.model.Beacon;

@Deprecated
public class BeaconMonitor {

    private BeaconManager beaconManager;
    private Region region;
    private NotificationManager notificationManager;

    Context context;
    Beacon beacon;

    public BeaconMonitor(Context context,Beacon beacon) {
        this.context = context;
        this.beacon = beacon;
    }

}
