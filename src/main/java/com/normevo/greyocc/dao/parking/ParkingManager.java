/*
 * Wraps parking requests behind a ParkingOperations instance chosen when the manager is built, and
 * forwards each call and its callback to it unchanged. Results arrive only through the OnFetchData
 * callbacks.
 */
package com.normevo.greyocc.dao.parking;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Operations;
import com.normevo.greyocc.utils.BasePreferenceHelper;

public class ParkingManager {

    private final Context context;
    private ParkingOperations parkingOperationsProtocol;
    /**
     * Created in the constructor and read only to supply the fallback client.
     */
    BasePreferenceHelper basePreferenceHelper;

    public ParkingManager(Context context) {
        this.context = context;
        parkingOperationsProtocol = Operations.getParkingOperations();
        basePreferenceHelper = new BasePreferenceHelper(context);
        // If the shared Configuration already holds a client, the default operations from the
        // factory are used. Otherwise the operations are built from the client saved in
        // preferences, together with the context.
        if (Configuration.getInstance().getClient() != null) {
            parkingOperationsProtocol = Operations.getParkingOperations();
        } else {
            parkingOperationsProtocol = Operations.getParkingOperations(basePreferenceHelper.getClient(), context);
        }
    }

    public void getParkingsForFencing(int id, OnFetchData callback) {
        this.parkingOperationsProtocol.getParkingsForFencing(id, callback);
    }

    public void memberEneteredParkingRegion(ParkingRequest parkingRequest, OnFetchData callback) {
        this.parkingOperationsProtocol.memberEneteredParkingRegion(parkingRequest, callback);
    }

    public void getParkingsForParkingSite(int id, OnFetchData callback) {
        this.parkingOperationsProtocol.getParkingsForParkingSite(id, callback);
    }
}
