/*
 * Lists the parking requests that ParkingManager forwards and ParkingOperationsJson implements;
 * results arrive through the callback.
 */
package com.normevo.greyocc.dao.parking;

import com.normevo.greyocc.callbacks.OnFetchData;

public interface ParkingOperations {
    void getParkingsForFencing(int id, OnFetchData callback);

    void memberEneteredParkingRegion(ParkingRequest parkingRequest, OnFetchData callback);

    void getParkingsForParkingSite(int id, OnFetchData callback);
}
