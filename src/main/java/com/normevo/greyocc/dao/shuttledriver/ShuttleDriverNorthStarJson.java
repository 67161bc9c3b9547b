/*
 * Sends shuttle-driver requests through NetworkOperations and decodes each reply before passing it
 * on. Each method builds an inner OnFetchData that uses NorthstarJSON.getJsonEncodedObjectGson to
 * turn the raw body into a list of Shuttle or ShuttleLocation objects, or into a single String. It
 * stores the result back into the same Response and calls the caller's callBack. The request is
 * taken from the inherited get(callBack) and enqueued with the inner listener wrapped by
 * getCallBack.
 */
package com.normevo.greyocc.dao.shuttledriver;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

public class ShuttleDriverNorthStarJson extends NetworkOperations implements ShuttleDriverOperations
{
    public ShuttleDriverNorthStarJson(Client client)
    {
        super(client);
    }

    @Override
    public void getShuttles(int memberId, final OnFetchData callBack)
    {
        OnFetchData onFetchData = new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                Object object = response.getResponse();
                // The cast to ArrayList<Shuttle> is unchecked, so element types are not verified
                // here.
                ArrayList<Shuttle> shuttles = (ArrayList<Shuttle>) NorthstarJSON.getJsonEncodedObjectGson(object, Shuttle.class);
                response.setResponse(shuttles);
                callBack.receivedData(response);
            }
        };
        // Unlike the payment calls, memberId is passed to the endpoint as an int rather than
        // converted to a string.
        super.get(callBack).getShuttles(memberId).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void acquireShuttle(ShuttleRequest shuttleRequest, final OnFetchData callBack)
    {
        OnFetchData onFetchData = new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                Object object = response.getResponse();
                // acquireShuttle, updateShuttleLocation and leaveShuttle all decode the reply as a
                // plain String rather than a model object.
                String shuttleResponse = (String) NorthstarJSON.getJsonEncodedObjectGson(object, String.class);
                response.setResponse(shuttleResponse);
                callBack.receivedData(response);
            }
        };
        super.get(callBack).acquireShuttle(shuttleRequest).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void updateShuttleLocation(ShuttleLocationRequest shuttleLocationRequest, final OnFetchData callBack)
    {
        OnFetchData onFetchData = new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                Object object = response.getResponse();
                String shuttleResponse = (String) NorthstarJSON.getJsonEncodedObjectGson(object, String.class);
                response.setResponse(shuttleResponse);
                callBack.receivedData(response);
            }
        };
        // If either argument is null, nothing is sent and callBack is never invoked, so the caller
        // gets no reply; none of the other methods in this class make this check.
        if ((callBack != null) && (shuttleLocationRequest != null))
        {
            super.get(callBack).updateShuttleLocation(shuttleLocationRequest).enqueue(super.getCallBack(onFetchData));
        }
    }

    @Override
    public void leaveShuttle(ShuttleRequest shuttleRequest, final OnFetchData callBack)
    {
        OnFetchData onFetchData = new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                Object object = response.getResponse();
                String shuttleResponse = (String) NorthstarJSON.getJsonEncodedObjectGson(object, String.class);
                response.setResponse(shuttleResponse);
                callBack.receivedData(response);
            }
        };
        // Takes the same ShuttleRequest type as acquireShuttle, but sends it to the separate
        // leaveShuttle endpoint.
        super.get(callBack).leaveShuttle(shuttleRequest).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getShuttleLocations(int memberId, final OnFetchData callBack)
    {
        OnFetchData onFetchData = new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                Object object = response.getResponse();
                // The elements are the same ShuttleLocation type that ShuttleLocationRequest
                // carries.
                ArrayList<ShuttleLocation> shuttleLocations = (ArrayList<ShuttleLocation>) NorthstarJSON.getJsonEncodedObjectGson(object, ShuttleLocation.class);
                response.setResponse(shuttleLocations);
                callBack.receivedData(response);
            }
        };
        super.get(callBack).getShuttleLocations(memberId).enqueue(super.getCallBack(onFetchData));
    }


}
