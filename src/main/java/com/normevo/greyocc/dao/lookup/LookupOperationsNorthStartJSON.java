/*
 * Network implementation of the lookup contract on top of NetworkOperations. Each method builds a
 * wrapper callback, starts the matching request through get(callback) and enqueues it with
 * getCallBack(wrapper). When the wrapper runs, it parses the raw payload into a list of model
 * objects, puts that list back into the same Response and forwards the response to the caller.
 * Employers take a different path: they are parsed on a background thread, and the result is
 * posted back to the main looper before the caller is told.
 */
package com.normevo.greyocc.dao.lookup;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.model.Employer;
import com.normevo.greyocc.model.MemberPart;
import com.normevo.greyocc.model.Occupation;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

public class LookupOperationsNorthStartJSON extends NetworkOperations implements LookUpOperationsProtocol {


    public LookupOperationsNorthStartJSON(Client client) {
        super(client);
    }

    public void getOccupations(final OnFetchData callback) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object obj = response.getResponse();
                // Raw payload becomes an unchecked ArrayList of Occupation before it is forwarded.
                ArrayList<Occupation> event = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(obj, Occupation.class);
                response.setResponse(event);
                callback.receivedData(response);
            }
        };
        super.get(callback).getOccupations().enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getMaritalStatus(final OnFetchData callback) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object obj = response.getResponse();
                // MaritalStatus and Country are not imported, so they resolve to classes in this
                // same lookup package.
                ArrayList<MaritalStatus> event = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(obj, MaritalStatus.class);
                response.setResponse(event);
                callback.receivedData(response);
            }
        };
        // The endpoint accessor is spelled getMeritalStatus, while the protocol method is
        // getMaritalStatus.
        super.get(callback).getMeritalStatus().enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getCountries(final OnFetchData callback) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object obj = response.getResponse();
                ArrayList<Country> event = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(obj, Country.class);
                response.setResponse(event);
                callback.receivedData(response);
            }
        };
        super.get(callback).getCountries().enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getGenders(final OnFetchData callback) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object obj = response.getResponse();
                // Genders, prefixes and suffixes are all parsed into the same MemberPart type.
                ArrayList<MemberPart> event = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(obj, MemberPart.class);
                response.setResponse(event);
                callback.receivedData(response);
            }
        };
        super.get(callback).getGenders().enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getPrefixes(final OnFetchData callback) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object obj = response.getResponse();
                ArrayList<MemberPart> event = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(obj, MemberPart.class);
                response.setResponse(event);
                callback.receivedData(response);
            }
        };
        super.get(callback).getPrefixes().enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getSuffixes(final OnFetchData callback) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object obj = response.getResponse();
                ArrayList<MemberPart> event = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(obj, MemberPart.class);
                response.setResponse(event);
                callback.receivedData(response);
            }
        };
        super.get(callback).getSuffixes().enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getEmployers(final int memberId, final OnFetchData callback) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(final Response response) {
                // AsyncTask.execute moves the Gson parsing onto a background executor, so a large
                // employer list does not block the thread that received the response.
                AsyncTask.execute(new Runnable() {
                    public void run() {
                        Object obj = response.getResponse();
                        // The timestamps logged before and after parsing show how long conversion
                        // takes; they are written at error level.
                        Log.e(LookupOperationsNorthStartJSON.class.getSimpleName(), "Response Received before parsing " + System.currentTimeMillis());
                        final ArrayList<Employer> event = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(obj, Employer.class);
                        Log.e(LookupOperationsNorthStartJSON.class.getSimpleName(), "Response Received after parsing" + System.currentTimeMillis());
                        // Posting to the main looper means the caller's callback always runs on
                        // the UI thread, whichever thread did the parsing.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Any exception thrown by the caller's callback is caught and
                                // printed here, so it does not propagate out of the main-thread
                                // runnable.
                                try {
                                    response.setResponse(event);
                                    callback.receivedData(response);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        };
        // The member id is sent as its decimal string form, for example 42 becomes "42".
        super.get(callback).getEmployers(Integer.toString( memberId)).enqueue(super.getCallBack(onFetchData));
    }
}
