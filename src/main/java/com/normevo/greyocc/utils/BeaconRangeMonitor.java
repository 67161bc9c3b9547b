/*
 * Offers startRangeMonitoring as its public entry point, with private helpers whose signatures
 * take an Estimote Region, a list of the app's Beacon models and a beacon id.
 */
package com.normevo.greyocc.utils;

import android.content.Context;

import com.estimote.sdk.Region;
import com.normevo.greyocc.dao.member.model.Beacon;

import java.util.List;

public class BeaconRangeMonitor {

    Context context;
    public BeaconRangeMonitor(Context context) {
    }

    public void startRangeMonitoring(){
    }

    private void initRangeMonitor() {
    }

    private void handleRangeBeacons(Region region, List<Beacon> beacons) {
    }

    private void updateMemberLocation(Integer beaconId){
    }

}
