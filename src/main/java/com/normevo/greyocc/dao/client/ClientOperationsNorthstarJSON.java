/*
 * Network-backed client operations that pass the configured Client to NetworkOperations and turn
 * service replies into model objects. Each remote call wraps the caller's OnFetchData in an inner
 * callback. That callback converts the raw payload with NorthstarJSON, puts the result back on the
 * same Response, and forwards it. Requests are built with super.get, queued with enqueue, and
 * answered through super.getCallBack. A uniqueId that is a URL is parsed locally into a Client,
 * with no request sent. The local-store methods return null or an empty list, or do nothing.
 */
package com.normevo.greyocc.dao.client;

import android.util.Base64;
import android.util.Log;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.theme.Font;
import com.normevo.greyocc.theme.Theme;
import com.normevo.greyocc.utils.NorthstarJSON;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ClientOperationsNorthstarJSON extends NetworkOperations implements ClientOperations {

    Client client;

    public ClientOperationsNorthstarJSON(Client client) {
        super(client);
        this.client = client;
    }

    @Override
    public void loadClient(int clientId, final OnFetchData callback) {

        OnFetchData callBack = new OnFetchData() {

            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                Client client = (Client) NorthstarJSON.getJsonEncodedObject(object);
                response.setResponse(client);
                callback.receivedData(response);
            }
        };
        // get receives the caller's callback, while getCallBack wraps the converting callBack, so
        // the caller sees a Client decoded from the reply. The id is sent as a string.
        super.get(callback).getClient(Integer.toString(clientId)).enqueue(super.getCallBack(callBack));

    }

    @Override
    public void loadClient(String uniqueId, final OnFetchData callback) {
        try {
            // A URL is answered at once with a client built locally; any other uniqueId is looked
            // up remotely.
            if (Utilities.isURL(uniqueId)) {
                //Its a URL,create a dummy client object.

                String protocol = uniqueId.substring(0, uniqueId.indexOf(":"));

                String domain = uniqueId.substring(uniqueId.indexOf(protocol) + protocol.length() + 3, uniqueId.lastIndexOf(":"));

                String port = uniqueId.substring(uniqueId.indexOf(domain) + domain.length() + 1, uniqueId.lastIndexOf("/"));
                String applicationName = uniqueId.substring(uniqueId.lastIndexOf("/") + 1, uniqueId.length());

                Response response = new Response();
                response.setResponseCode("20");

                Client client = new Client();
                client.setClientName(uniqueId);
                client.setUniqueId(uniqueId);
                // The id is random, from 0 to 999, so loading the same URL twice gives different
                // clientIds.
                client.setClientId(new Random().nextInt(1000));
                client.setProtocol(protocol);
                client.setClientServer(domain);
                client.setClientServerPort(Integer.parseInt(port));
                client.setClientAdminEmail("admin@mobileclient.example");
                client.setApplicationName(applicationName);
                client.setUrlExt("api/jsonws");
                client.setIsDataHolder(1);
                client.setStatus("Active");
                client.setVersion(1);
                client.setDataSourceType(1);
                client.setCompanyId(1);
                client.setSiteId(1);

                response.setResponse(client);
                callback.receivedData(response);
            } else {

                String url = this.client.getServicesRoot();
                String val = "USERNAME_PLACEHOLDER:PASSWORD_PLACEHOLDER";
                // Builds an HTTP Basic authorization value by Base64-encoding the credential
                // string. NO_WRAP keeps the encoding free of newlines.
                String base64String = "Basic " + Base64.encodeToString(val.getBytes(), Base64.NO_WRAP);

                ArrayList<Object> pars = new ArrayList<>();

                pars.add(url);
                pars.add(base64String);
                pars.add(uniqueId);

                OnFetchData callBack = new OnFetchData() {

                    @Override
                    public void receivedData(Response response) {
                        Object object = response.getResponse();
                        Client client = (Client) NorthstarJSON.getJsonEncodedObjectGson(object, Client.class);
                        response.setResponse(client);
                        callback.receivedData(response);
                    }
                };
                // Sends the authorization value and uniqueId to dynamicCallGet, and the reply is
                // decoded into a Client with Gson.
                super.get(callback).dynamicCallGet((String) pars.get(1), (String) pars.get(2)).enqueue(super.getCallBack(callBack));
            }
        } catch (Exception e) {
            // Any exception while parsing the URL or setting up the request is reported
            // synchronously, with code 00 and the message Invalid Server Url.
            Response response = new Response();
            response.setResponseCode("00");
            response.setResponseMessage("Invalid Server Url");
            callback.receivedData(response);
        }
    }

    @Override
    public Client getDefaultClient() {
        return null;
    }

    @Override
    public void saveClient(Client client, final OnFetchData callback) {
        // Saving is not done remotely; the caller gets noResponse() straight away.
        callback.receivedData(super.noResponse());
    }

    @Override
    public List<Client> listClients() {
        return new ArrayList<>();
    }

    @Override
    public void deleteClient(Client client) {

    }

    @Override
    public void setAsDefault(Client client) {

    }

    /**
     * GenericDao methods do nothing here: save and delete have empty bodies, and create, read and
     * update return null.
     */
    @Override
    public void save(Client client) {

    }

    @Override
    public Client create(Client client) {
        return null;
    }

    @Override
    public Client read(Client client) {
        return null;
    }

    @Override
    public Client update(Client client) {
        return null;
    }

    @Override
    public void delete(Client client) {

    }

    @Override
    public void deleteExtended(Client client) {

    }

    @Override
    public void getClientTheme(String deviceType, final OnFetchData callback) {
        OnFetchData callBack = new OnFetchData() {
            @Override
            public void receivedData(Response response) {

                Object object = response.getResponse();
                // The payload is decoded into a Theme with Gson before it is forwarded to the
                // caller.
                final Theme theme = (Theme) NorthstarJSON.getJsonEncodedObjectGson(object, Theme.class);
                response.setResponse(theme);
                callback.receivedData(response);
            }
        };
        Log.i(getClass().getSimpleName(), "theme/get-mobile-app-theme/2");
        super.get(callback).getAppTheme().enqueue(super.getCallBack(callBack));
    }

    @Override
    public void getClientFontFamily(String deviceType, final OnFetchData callback) {
        OnFetchData callBack = new OnFetchData() {
            @Override
            public void receivedData(Response response) {

                Object object = response.getResponse();

                // The Gson result is cast to ArrayList<Font> and forwarded as the response
                // payload.
                ArrayList<Font> fontList = (ArrayList<Font>) NorthstarJSON.getJsonEncodedObjectGson(object, Font.class);
                response.setResponse(fontList);
                callback.receivedData(response);
            }
        };
        Log.i(getClass().getSimpleName(), "theme/get-font-families/2");
        super.get(callback).getClientFontFamily().enqueue(super.getCallBack(callBack));
    }


    @Override
    public void ping(final OnFetchData callback) {
        OnFetchData callBack = new OnFetchData() {
            @Override
            public void receivedData(Response response) {

                Object object = response.getResponse();

                response.setResponse(object);
                callback.receivedData(response);
            }
        };
        Log.i(getClass().getSimpleName(), "ping/simple");
        // Uses the get overload that takes 10L, unlike the other calls, and forwards the payload
        // unconverted.
        super.get(callback, 10L).ping().enqueue(super.getCallBack(callBack));
    }

}
