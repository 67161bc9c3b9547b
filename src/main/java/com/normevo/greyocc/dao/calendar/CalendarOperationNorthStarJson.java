/*
 * Loads calendar data over the network. Every method follows one pattern: it builds an inner
 * callback and enqueues a request through the NetworkOperations base. When the reply arrives, the
 * inner callback turns the raw payload into a typed object with Gson, stores it back into the same
 * Response and hands that Response to the caller's callback.
 */
package com.normevo.greyocc.dao.calendar;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.model.calendar.CalendarProperties;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

public class CalendarOperationNorthStarJson extends NetworkOperations implements CalendarOperations {

    public CalendarOperationNorthStarJson(Client client) {
        super(client);
    }

    @Override
    public void loadCalendarEventTypes(final int memberdId, final OnFetchData callback) {
        final OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                // The payload is decoded with PublishableType as the element type and cast to a
                // raw list, so callers receive an ArrayList of PublishableType.
                ArrayList<PublishableType> publishableTypes = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, PublishableType.class);
                response.setResponse(publishableTypes);
                callback.receivedData(response);
            }
        };
        super.get(callback).getCalendarEventsType(memberdId).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadCalendarEventsWith(PublishableSearchCriteriaRequest criteriaRequest, final OnFetchData callBack) {
        final OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                // Events come back as one wrapper holding per-date CalendarPublishable groups plus
                // paging details, not as a flat list.
                CalendarPublishableWrapper events = (CalendarPublishableWrapper) NorthstarJSON.getJsonEncodedObjectGson(object, CalendarPublishableWrapper.class);
                response.setResponse(events);
                callBack.receivedData(response);
            }
        };
        super.get(callBack).loadCalendarEventsWith(criteriaRequest).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadCalendarEventDatesWith(PublishableSearchCriteriaRequest criteriaRequest, final OnFetchData callBack) {
        final OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                // Dates are decoded as String elements, and no date parsing happens here, so
                // callers get the strings as sent.
                ArrayList<String> eventDates = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, String.class);
                response.setResponse(eventDates);
                callBack.receivedData(response);
            }
        };
        super.get(callBack).loadCalendarEventsDates(criteriaRequest).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadCalendarProperties(final OnFetchData callBack) {
        final OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                // Properties are a single CalendarProperties object decoded from the payload.
                CalendarProperties properties = (CalendarProperties) NorthstarJSON.getJsonEncodedObjectGson(object, CalendarProperties.class);
                response.setResponse(properties);
                callBack.receivedData(response);
            }
        };
        super.get(callBack).getCalendarProperties().enqueue(super.getCallBack(onFetchData));
    }
}
