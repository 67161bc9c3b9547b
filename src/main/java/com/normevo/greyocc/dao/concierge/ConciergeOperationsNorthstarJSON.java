/*
 * Implements ConciergeOperations on top of NetworkOperations. Each method gets a service from
 * super.get with the caller's callback, makes one call, and enqueues it with super.getCallBack
 * around a local OnFetchData wrapper. That wrapper parses the raw payload with NorthstarJSON into
 * typed objects. It then replaces the payload on the same Response and hands it to the caller's
 * callback. Only getConciergeReservations wraps this setup in a try/catch.
 */
package com.normevo.greyocc.dao.concierge;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.model.GenericList;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.concierge.ConciergeReservationsNew;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

public class ConciergeOperationsNorthstarJSON extends NetworkOperations implements ConciergeOperations {

    public ConciergeOperationsNorthstarJSON(Client client) {
        super(client);
    }

    @Override
    public void loadMemberReservations(int memberId, final OnFetchData callback) {
        var onResponse = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                var object = response.getResponse();
                // The cast assumes getJsonEncodedObjectGson returns an ArrayList of
                // ConciergeReservation; the caller receives that list in place of the raw object.
                var conciergeReservations = (ArrayList<ConciergeReservation>) NorthstarJSON.getJsonEncodedObjectGson(object, ConciergeReservation.class);
                response.setResponse(conciergeReservations);
                callback.receivedData(response);
            }
        };
        // The original callback goes to get() and the parsing wrapper to getCallBack; the member
        // id is sent as a decimal string, so 42 becomes "42".
        super.get(callback).getConciergeReservations(Integer.toString(memberId))
                .enqueue(super.getCallBack(onResponse));
    }

    @Override
    public void loadTodaysMemberReservations(int memberId, final OnFetchData callback) {

        var onResponse = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                var object = response.getResponse();
                // Parsed exactly as in loadMemberReservations; only the service endpoint differs.
                var conciergeReservations = (ArrayList<ConciergeReservation>) NorthstarJSON.getJsonEncodedObjectGson(object, ConciergeReservation.class);
                response.setResponse(conciergeReservations);
                callback.receivedData(response);
            }
        };
        super.get(callback).getTodaysConciergeReservations(Integer.toString(memberId))
                .enqueue(super.getCallBack(onResponse));
    }

    @Override
    public void cancelConciergeReservation(ConciergeReservation reservation, final OnFetchData callBack) {

        var onResponse = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                var object = response.getResponse();
                // The cancel reply is parsed as a GenericList, not a reservation list.
                var conciergeReservations = (GenericList) NorthstarJSON.getJsonEncodedObjectGson(object, GenericList.class);
                // The caller receives the member roster items, or null when parsing produced no
                // GenericList.
                response.setResponse(conciergeReservations != null ? conciergeReservations.getMemberRosterItems() : null);
                callBack.receivedData(response);
            }
        };
        // The whole reservation object is passed to the service call, including any member id set
        // earlier by ConciergeManager.
        super.get(callBack).cancelConciergeReservation(reservation)
                .enqueue(super.getCallBack(onResponse));
    }

    @Override
    public void getConciergeReservations(int memberId, final OnFetchData callBack) {
        // If building or enqueuing the call throws, the caller still gets exactly one callback. It
        // holds a fresh Response with response code "00" and no payload.
        try {

            var onResponse = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    var object = response.getResponse();
                    var conciergeReservations = (ArrayList<ConciergeReservation>) NorthstarJSON.getJsonEncodedObjectGson(object, ConciergeReservation.class);
                    response.setResponse(conciergeReservations);
                    callBack.receivedData(response);
                }
            };
            super.get(callBack).getClubActivityReservations(Integer.toString(memberId))
                    .enqueue(super.getCallBack(onResponse));

        } catch (Exception e) {
            var responseEx = new Response();
            responseEx.setResponseCode("00");
            callBack.receivedData(responseEx);
            e.printStackTrace();
        }
    }

    @Override
    public void getConciergeReservationsNew(int memberId, OnFetchData callBack) {

        var onResponse = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                var object = response.getResponse();
                // Parsed into ConciergeReservationsNew items rather than ConciergeReservation.
                var conciergeReservations = (ArrayList<ConciergeReservationsNew>) NorthstarJSON.getJsonEncodedObjectGson(object, ConciergeReservationsNew.class);
                response.setResponse(conciergeReservations);
                callBack.receivedData(response);
            }
        };
        // Unlike the other calls here, the member id is passed as an int, with no string
        // conversion.
        super.get(callBack).getConciergeReservationsNew(memberId)
                .enqueue(super.getCallBack(onResponse));
    }
}
