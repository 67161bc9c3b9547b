/*
 * Loads event locations over the network through the shared NetworkOperations base. The request is
 * enqueued with a callback built from a local wrapper. That wrapper turns the raw response into a
 * list of Location objects, replaces the response payload with that list and only then passes the
 * response to the caller's callback.
 */
package com.normevo.greyocc.dao.locations;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.model.Location;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

public class LocationOperationsNorthStarJson extends NetworkOperations implements LocationOperationsProtocol {


    public LocationOperationsNorthStarJson(Client client){
        super(client);
    }


    public void loadEventLocations(final OnFetchData callback){
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object obj = response.getResponse();
                // Unchecked raw cast of the parsed result; the same Response object is changed in
                // place before it is forwarded.
                ArrayList<Location> events = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(obj, Location.class);
                response.setResponse(events);
                callback.receivedData(response);
            }
        };
        // The caller's callback goes to get(), while the parsing wrapper is the one handed to
        // getCallBack for the enqueued call.
        super.get(callback).getEventLocations().enqueue(super.getCallBack(onFetchData));
    }

}
