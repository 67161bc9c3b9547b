// Stand-in for the Estimote beacon SDK (a device): plain stand-in that lets the code run.
package com.estimote.sdk;

import android.content.Context;

import com.estimote.sdk.eddystone.Eddystone;

import java.util.List;

/**
 * Beacon scanning without a radio: connecting reports the service ready at once, scans get an id
 * and never find a beacon.
 */
public class BeaconManager {

    public interface ServiceReadyCallback {
        void onServiceReady();
    }

    public interface EddystoneListener {
        void onEddystonesFound(List<Eddystone> eddystones);
    }

    private final Context context;
    private EddystoneListener eddystoneListener;
    private int scanCount = 0;

    public BeaconManager(Context context) {
        this.context = context;
    }

    public void connect(ServiceReadyCallback callback) {
        callback.onServiceReady();
    }

    public void disconnect() {
    }

    public void setEddystoneListener(EddystoneListener listener) {
        this.eddystoneListener = listener;
    }

    public String startEddystoneScanning() {
        scanCount++;
        return "eddystone-scan-" + scanCount;
    }

    public void stopEddystoneScanning(String scanId) {
    }

    public void setBackgroundScanPeriod(long scanPeriodMillis, long waitTimeMillis) {
    }
}
