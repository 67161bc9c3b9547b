// Stand-in for the Estimote beacon SDK (a device): plain stand-in that lets the code run.
package com.estimote.sdk;

import android.content.Context;

import com.estimote.sdk.eddystone.Eddystone;

import java.util.ArrayList;
import java.util.List;

/**
 * Beacon scanning without a radio: connecting reports the service ready at once and scans get an
 * id; the sightings a device would make are handed in through {@link #sighted(List)}.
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
    private String scanId;

    /** The managers now scanning for Eddystones. */
    private static final List<BeaconManager> SCANNING = new ArrayList<>();

    /** Plays the radio: hands a batch of sightings to the listener of every manager that is scanning. */
    public static void sighted(List<Eddystone> eddystones) {
        for (BeaconManager manager : new ArrayList<>(SCANNING)) {
            if (manager.eddystoneListener != null) {
                manager.eddystoneListener.onEddystonesFound(new ArrayList<>(eddystones));
            }
        }
    }

    public BeaconManager(Context context) {
        this.context = context;
    }

    /**
     * Reports ready at once on the calling thread in this stub, unlike the Estimote SDK, which
     * reports ready only after its scanning service has bound.
     */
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
        scanId = "eddystone-scan-" + scanCount;
        SCANNING.add(this);
        return scanId;
    }

    public void stopEddystoneScanning(String scanId) {
        if (scanId != null && scanId.equals(this.scanId)) {
            SCANNING.remove(this);
        }
    }

    /**
     * Both periods are ignored here, as nothing scans in the background.
     */
    public void setBackgroundScanPeriod(long scanPeriodMillis, long waitTimeMillis) {
    }
}
