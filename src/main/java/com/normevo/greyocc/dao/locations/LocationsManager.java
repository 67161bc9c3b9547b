/*
 * Thin entry point for event locations: it takes its implementation from Operations when
 * constructed and forwards each request to it.
 */
package com.normevo.greyocc.dao.locations;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;

public class LocationsManager {
    private final LocationOperationsProtocol locationOperationsProtocol;
    private final Context context;

    public LocationsManager(Context context){
        this.context=context;
        // The implementation comes from Operations, not from the caller, so the context plays no
        // part in choosing it.
        locationOperationsProtocol= Operations.getLocationOperations();
    }

    public void loadEventLocations(OnFetchData callback){
        locationOperationsProtocol.loadEventLocations(callback);
    }

}
