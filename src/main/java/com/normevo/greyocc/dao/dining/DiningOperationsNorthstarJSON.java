/*
 * Network implementation of DiningOperations. Each method follows one pattern: a wrapper
 * OnFetchData takes the raw reply from the Response, decodes it with NorthstarJSON into a typed
 * object or list, writes that value back into the same Response and then calls the caller's
 * callback. The call itself comes from super.get, given the caller's callback, and is queued with
 * super.getCallBack around the wrapper, so each method returns before the reply arrives. A
 * decoding exception thrown inside a wrapper keeps the caller's callback from being reached.
 */
package com.normevo.greyocc.dao.dining;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.dining.model.DiningLocation;
import com.normevo.greyocc.dao.dining.model.DiningProperties;
import com.normevo.greyocc.dao.dining.model.DiningReservation;
import com.normevo.greyocc.dao.dining.model.DiningReservationRequest;
import com.normevo.greyocc.dao.dining.model.DiningSlot;
import com.normevo.greyocc.dao.dining.model.UnreservedDiningSlotSearchCriteria;
import com.normevo.greyocc.dao.spa.Site;
import com.normevo.greyocc.dialogs.LoadingDialog;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

public class DiningOperationsNorthstarJSON extends NetworkOperations implements DiningOperations {

    Context context;
    private LoadingDialog loadingDialog;

    public DiningOperationsNorthstarJSON(Client client) {
        super(client);
    }

    @Override
    public void loadDiningSlot(final UnreservedDiningSlotSearchCriteria unreservedDiningSlotSearchCriteria, final OnFetchData callBack) {

        OnFetchData callBack1 = new OnFetchData() {
            @Override
            public void receivedData(Response clientResponse) {
                Object object = clientResponse.getResponse();
                ArrayList<DiningSlot> arrayListDiningLocations = (ArrayList<DiningSlot>) NorthstarJSON.getJsonEncodedObjectGson(object, DiningSlot.class);

                clientResponse.setResponse(arrayListDiningLocations);
                callBack.receivedData(clientResponse);
            }
        };
        // The search criteria go to loadUnReservedSlots, and the reply becomes a list of
        // DiningSlot entries.
        super.get(callBack).loadUnReservedSlots(unreservedDiningSlotSearchCriteria).enqueue(super.getCallBack(callBack1));
    }

    @Override
    public void loadDiningLocations(final OnFetchData callBack) {
        OnFetchData callBack1 = new OnFetchData() {
            @Override
            public void receivedData(Response clientResponse) {
                Object object = clientResponse.getResponse();
                // Unlike the other methods, this one uses the dedicated getDiningLocation decoder
                // instead of the generic Gson decoder.
                ArrayList<DiningLocation> arrayListDiningLocations = NorthstarJSON.getDiningLocation(object);

                clientResponse.setResponse(arrayListDiningLocations);
                callBack.receivedData(clientResponse);
            }
        };
        super.get(callBack).loadDiningLocations().enqueue(super.getCallBack(callBack1));
    }

    @Override
    public void reserveDiningLocations(DiningReservation diningReservation, final OnFetchData callBack) {
        OnFetchData callBack1 = new OnFetchData() {
            @Override
            public void receivedData(Response clientResponse) {
                Object object = clientResponse.getResponse();
                // The reply may take one of two shapes. It is first decoded as a
                // ConciergeReservation, and if that throws, as a plain Integer reservation id. The
                // callback therefore receives either a ConciergeReservation or an Integer, and
                // callers must check which one they got.
                try {
                    ConciergeReservation conciergeReservation = (ConciergeReservation) NorthstarJSON.getJsonEncodedObjectGson(object, ConciergeReservation.class);
                    clientResponse.setResponse(conciergeReservation);
                }catch (Exception e)
                {
                    e.printStackTrace();
                    // Unboxing into int means a null result from the decoder would throw
                    // NullPointerException here.
                    int reservationId=(Integer) NorthstarJSON.getJsonEncodedObjectGson(object,Integer.class);
                    clientResponse.setResponse(reservationId);
                }
                // Reached from either branch, so the caller is called once with whichever shape
                // was decoded.
                callBack.receivedData(clientResponse);
            }
        };
        super.get(callBack).reserveDining(diningReservation).enqueue(super.getCallBack(callBack1));
    }

    @Override
    public void cancelDiningReservation(DiningReservationRequest diningReservationRequest, final OnFetchData callBack) {
        OnFetchData callBack1 = new OnFetchData() {
            @Override
            public void receivedData(Response clientResponse) {
                Object object = clientResponse.getResponse();
                // A cancel reply decodes to a single DiningReservation, not a list.
                DiningReservation diningReservation = (DiningReservation) NorthstarJSON.getJsonEncodedObjectGson(object, DiningReservation.class);
                clientResponse.setResponse(diningReservation);
                callBack.receivedData(clientResponse);
            }
        };
        super.get(callBack).cancelDiningReservations(diningReservationRequest).enqueue(super.getCallBack(callBack1));
    }

    @Override
    public void getSitesByModuleId(int moduleId, final OnFetchData callBack) {
        OnFetchData callBack1 = new OnFetchData() {
            @Override
            public void receivedData(Response clientResponse) {
                Object object = clientResponse.getResponse();
                ArrayList<Site> sites = (ArrayList<Site>) NorthstarJSON.getJsonEncodedObjectGson(object, Site.class);
                clientResponse.setResponse(sites);
                callBack.receivedData(clientResponse);
            }
        };
        // The request is built without arguments, and its reply becomes a list of Site entries.
        super.get(callBack).getSitesByModuleId().enqueue(super.getCallBack(callBack1));
    }

    @Override
    public void getDiningLocationsBySiteId(int siteId, final OnFetchData callBack) {
        OnFetchData callBack1 = new OnFetchData() {
            @Override
            public void receivedData(Response clientResponse) {
                Object object = clientResponse.getResponse();
                ArrayList<DiningLocation> arrayListDiningLocations = (ArrayList<DiningLocation>) NorthstarJSON.getJsonEncodedObjectGson(object, DiningLocation.class);

                clientResponse.setResponse(arrayListDiningLocations);
                callBack.receivedData(clientResponse);
            }
        };
        // The id goes into the call as its decimal string; for example, siteId 42 becomes "42".
        super.get(callBack).getDiningLocationsBySiteId(Integer.toString(siteId)).enqueue(super.getCallBack(callBack1));
    }

    @Override
    public void getDiningReservation(int memberId, int reservationId, final OnFetchData callBack) {
        OnFetchData callBack1 = new OnFetchData() {
            @Override
            public void receivedData(Response clientResponse) {
                Object object = clientResponse.getResponse();
                DiningReservation diningReservation = (DiningReservation) NorthstarJSON.getJsonEncodedObjectGson(object, DiningReservation.class);
                clientResponse.setResponse(diningReservation);
                callBack.receivedData(clientResponse);
            }
        };
        // Both ids become decimal strings in the order member then reservation; for example, 7 and
        // 1203 give "7" and "1203".
        super.get(callBack).getDiningReservation(Integer.toString(memberId), Integer.toString(reservationId)).enqueue(super.getCallBack(callBack1));
    }

    @Override
    public void getDiningProperties(final OnFetchData callBack) {
        OnFetchData callBack1 = new OnFetchData() {
            @Override
            public void receivedData(Response clientResponse) {
                Object object = clientResponse.getResponse();
                // Properties come back as one DiningProperties object, not a list.
                DiningProperties diningProperties = (DiningProperties) NorthstarJSON.getJsonEncodedObjectGson(object, DiningProperties.class);
                clientResponse.setResponse(diningProperties);
                callBack.receivedData(clientResponse);
            }
        };
        super.get(callBack).getDiningProperties().enqueue(super.getCallBack(callBack1));
    }

    @Override
    public void getBlockedDates(int locationId, int siteId, final OnFetchData callBack) {
        OnFetchData callBack1 = new OnFetchData() {
            @Override
            public void receivedData(Response clientResponse) {
                Object object = clientResponse.getResponse();
                // Each blocked date stays a String; no date parsing happens here, so callers
                // handle the format.
                ArrayList<String> blockedDates = (ArrayList<String>) NorthstarJSON.getJsonEncodedObjectGson(object, String.class);
                clientResponse.setResponse(blockedDates);
                callBack.receivedData(clientResponse);
            }
        };
        // Unlike the site and reservation lookups, these ids are passed to the call as ints with
        // no string conversion, location first and then site.
        super.get(callBack).getBlockedDates(locationId, siteId).enqueue(super.getCallBack(callBack1));
    }
}
