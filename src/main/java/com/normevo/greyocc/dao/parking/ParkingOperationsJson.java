/*
 * Carries out parking requests over the network, in the same pattern as the notification
 * operations. Each method wraps the caller's callback and converts the raw payload with
 * NorthstarJSON into the expected type. The wrapper writes the result back into the same Response
 * and forwards it. Requests come from the inherited get(callBack) and are enqueued with the
 * wrapper from getCallBack.
 */
package com.normevo.greyocc.dao.parking;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

public class ParkingOperationsJson extends NetworkOperations implements ParkingOperations {

    public ParkingOperationsJson(Client client) {
        super(client);
    }

    @Override
    public void getParkingsForFencing(int id, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response responseData) {
                Object object = responseData.getResponse();
                // Fencing results are cast to ArrayList and parsed with Parking.class, so each
                // element is expected to be a Parking.
                ArrayList<Parking> gatesByRegion = (ArrayList<Parking>) NorthstarJSON.getJsonEncodedObjectGson(object, Parking.class);
                responseData.setResponse(gatesByRegion);
                callBack.receivedData(responseData);
            }
        };
        super.get(callBack).getParkingsForFencing(Integer.toString(id)).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void memberEneteredParkingRegion(ParkingRequest parkingRequest, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response responseData) {
                Object object = responseData.getResponse();
                // The region-entry reply is read as a Boolean. A null result from the helper
                // passes the cast and reaches the caller as null.
                Boolean result = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(object, Boolean.class);
                responseData.setResponse(result);
                callBack.receivedData(responseData);
            }
        };
        super.get(callBack).memberEnteredInParkingRegion(parkingRequest).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getParkingsForParkingSite(int id, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response responseData) {
                Object object = responseData.getResponse();
                ArrayList<ParkingLot> parkingLots = (ArrayList<ParkingLot>) NorthstarJSON.getJsonEncodedObjectGson(object, ParkingLot.class);
                responseData.setResponse(parkingLots);
                callBack.receivedData(responseData);
            }
        };
        // Unlike fencing, site results are parsed as ParkingLot; an id of 5 is sent as "5".
        super.get(callBack).getParkingsForParkingSite(Integer.toString(id)).enqueue(super.getCallBack(onFetchData));
    }
}
