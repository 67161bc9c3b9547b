/*
 * Sends a BugReport as a JSON ticket to the client's configured support-desk endpoint using HTTP
 * Basic authentication. The base URL and credentials are read from the Configuration singleton on
 * each call, and the report is converted to a map for the request body. The reply reaches the
 * caller with its payload cleared.
 */
package com.normevo.greyocc.dao.bugreport;

import android.util.Base64;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;
import java.util.HashMap;

public class BugReportOperationsJson extends NetworkOperations implements BugReportOperations {
    public BugReportOperationsJson(Client client) {
        super(client);
    }

    @Override
    public void fileBugReport(BugReport bugReport, final OnFetchData callBack) {
        Client client = Configuration.getInstance().getClient();
        String freshdeskURL = client.getFreshdeskURL();
        String key = client.getFreshdeskAPIKey();
        String password = client.getFreshdeskAPIPassword();


        String url = freshdeskURL + "/api/v2/tickets";
        // The Basic credential is key:password in Base64, and NO_WRAP keeps line breaks out of the
        // header value. For key "k" and password "p", "k:p" becomes "Basic azpw".
        String val = "" + key + ":" + password;
        String base64EncodedString = "Basic " + Base64.encodeToString(val.getBytes(), Base64.NO_WRAP);
        HashMap<String, Object> objectHashMap = NorthstarJSON.getJSON(bugReport);
        final OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                // The reply body is always dropped, so callers learn the outcome from the Response
                // itself and never from its payload.
                response.setResponse(null);
                callBack.receivedData(response);
            }
        };
        ArrayList<Object> objects = new ArrayList<>();
        objects.add(url);
        objects.add(base64EncodedString);
        objects.add(objectHashMap);
        // The URL, auth header and JSON map go to dynamicCall in that order, and the wrapper
        // callback, not the caller's, receives the reply.
        super.get(callBack, url).dynamicCall((String) objects.get(0), (String) objects.get(1), (Object) objects.get(2)).enqueue(super.getCallBack(onFetchData));
    }
}
