/*
 * Implements the sports reservation calls over the network layer inherited from NetworkOperations.
 * Each method builds a wrapper OnFetchData that takes the raw payload from the Response and
 * converts it with NorthstarJSON.getJsonEncodedObjectGson into the expected type. The wrapper
 * stores that typed value back into the same Response and then hands it to the caller's callback.
 * The request is built from the object returned by super.get and enqueued with a callback from
 * super.getCallBack that wraps the converter, so the caller's callback sees converted data rather
 * than the raw payload.
 */
package com.normevo.greyocc.dao.sports;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.activities.ActivitiesReservationRequest;
import com.normevo.greyocc.dao.activities.SportsReservationRequest;
import com.normevo.greyocc.dao.activities.extend.ActivityReservationView;
import com.normevo.greyocc.dao.activities.extend.ActivityReservationViewSearchCriteria;
import com.normevo.greyocc.dao.teetime.PushedData;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

public class SportsReservationsNorthStarJSON extends NetworkOperations implements SportsOperations{

    /**
     * The client goes only to the superclass constructor; this class keeps no state of its own.
     */
    public SportsReservationsNorthStarJSON(Client client) {
        super(client);
    }

    @Override
    public void requestForUpdates(SheetRequestHeader sheetRequestHeader, final OnFetchData callBack) {
        // getCallBack receives this wrapper, so the caller's callback runs only after conversion;
        // the original callback is separately given to get.
        OnFetchData onFetchData=new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Unchecked cast: the list's element type is not verified at runtime, so a
                // mismatch would only show when an element is read as PushedData.
                ArrayList<PushedData> activityInitialView= (ArrayList<PushedData>) NorthstarJSON.getJsonEncodedObjectGson(object,PushedData.class);
                // Overwrites the raw payload in the same Response object, so after this point the
                // raw form can no longer be reached through it.
                response.setResponse(activityInitialView);
                callBack.receivedData(response);
            }
        };
        super.get(callBack).requestForUpdates(sheetRequestHeader).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void checkReservationLockAvailability(SportsReservationRequest reservationSynchronizationModel, final OnFetchData callBack) {
        OnFetchData onFetchData=new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // A null conversion result casts to null without error, so the callback may
                // receive a null Boolean and must check it before unboxing.
                Boolean available= (Boolean) NorthstarJSON.getJsonEncodedObjectGson(object,Boolean.class);
                response.setResponse(available);
                callBack.receivedData(response);
            }
        };
        super.get(callBack).checkReservationLockAvailability(reservationSynchronizationModel).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void lockForReservation(SportsReservationRequest reservationSynchronizationModel, final OnFetchData callBack) {
        OnFetchData onFetchData=new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Same conversion as the availability check: the payload becomes a Boolean,
                // possibly null.
                Boolean isLocked= (Boolean) NorthstarJSON.getJsonEncodedObjectGson(object,Boolean.class);
                response.setResponse(isLocked);
                callBack.receivedData(response);
            }
        };
        super.get(callBack).lockForReservation(reservationSynchronizationModel).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void continueReservation(SportsReservationRequest reservationSynchronizationModel, final OnFetchData callBack) {
        OnFetchData onFetchData=new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                Boolean continueReservation= (Boolean) NorthstarJSON.getJsonEncodedObjectGson(object,Boolean.class);
                response.setResponse(continueReservation);
                callBack.receivedData(response);
            }
        };
        super.get(callBack).continueReservation(reservationSynchronizationModel).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void unlockForReservation(SportsReservationRequest reservationSynchronizationModel, final OnFetchData callBack) {
        OnFetchData onFetchData=new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Both unlock overloads convert the reply to Boolean in the same way; only the
                // request type sent differs.
                Boolean continueReservation= (Boolean) NorthstarJSON.getJsonEncodedObjectGson(object,Boolean.class);
                response.setResponse(continueReservation);
                callBack.receivedData(response);
            }
        };
        super.get(callBack).unlockForReservation(reservationSynchronizationModel).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void unlockForReservation(ActivitiesReservationRequest activitiesReservationRequest, final OnFetchData callBack) {
        OnFetchData onFetchData=new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                Boolean continueReservation= (Boolean) NorthstarJSON.getJsonEncodedObjectGson(object,Boolean.class);
                response.setResponse(continueReservation);
                callBack.receivedData(response);
            }
        };
        // Sends the activities request object instead of the sports one; reply handling is the
        // same as in the other unlock.
        super.get(callBack).unlockForReservation(activitiesReservationRequest).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getActivityReservationView(ActivityReservationViewSearchCriteria reservationViewSearchCriteria, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Converts the payload into a single ActivityReservationView; the cast throws
                // ClassCastException if the conversion returns a non-null object of another type.
                ActivityReservationView activityReservationView= (ActivityReservationView) NorthstarJSON.getJsonEncodedObjectGson(object,ActivityReservationView.class);
                response.setResponse(activityReservationView);
                callback.receivedData(response);
            }
        };
        super.get(callback).getActivityReservationView(reservationViewSearchCriteria).enqueue(super.getCallBack(onFetchData));
    }
}
