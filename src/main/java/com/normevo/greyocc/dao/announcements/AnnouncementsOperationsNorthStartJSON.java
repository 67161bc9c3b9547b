/*
 * Fetches announcements over the network and converts the raw payload into a list before handing
 * it to the caller. Each method wraps the caller's callback in an inner OnFetchData that swaps the
 * response payload for the converted list and then forwards the same Response object. The wrapper
 * goes through getCallBack from NetworkOperations to become the Retrofit callback for the enqueued
 * call, so conversion runs when the call completes rather than at the point of the request.
 */
package com.normevo.greyocc.dao.announcements;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

public class AnnouncementsOperationsNorthStartJSON extends NetworkOperations implements AnnouncementOperationsProtocol {

    public AnnouncementsOperationsNorthStartJSON(Client client) {
        super(client);
    }

    @Override
    public void loadAnnouncements(int accountId, final OnFetchData callback) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                // The raw payload is converted with an explicit element type, Notificaitons.class,
                // and the cast to ArrayList is unchecked, so the list's element type depends
                // entirely on that conversion.
                ArrayList<Notificaitons> announcements = (ArrayList<Notificaitons>) NorthstarJSON.getJsonEncodedObjectGson(object, Notificaitons.class);
                // The original Response is reused with only its payload replaced, so any status or
                // error fields it already carries reach the caller unchanged.
                response.setResponse(announcements);
                callback.receivedData(response);
            }
        };

        // super.get receives the caller's callback, but the enqueued call reports to the
        // converting wrapper, which alone invokes the caller.
        super.get(callback).getAnnouncements(Integer.toString(accountId)).enqueue(super.getCallBack(onFetchData));

    }

    @Override
    public void loadTodayAnnouncements(int accountId, final OnFetchData callback) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                // Unlike the full list, this conversion is done without an element class.
                ArrayList<Notificaitons> announcementses = (ArrayList<Notificaitons>) NorthstarJSON.getJsonEncodedObject(object);
                response.setResponse(announcementses);
                callback.receivedData(response);
            }
        };

        super.get(callback).getTodayAnnouncements(Integer.toString(accountId)).enqueue(super.getCallBack(onFetchData));

    }

}
