/*
 * Base class for the per-feature network operations. A subclass is built with a Client, asks
 * get(...) for a WebServices instance rooted at that client's services root (or at a given URL, or
 * with a timeout), and wraps its OnFetchData callback with getCallBack or
 * getCallbackAdapterWithoutDialogs. Before a request is made, each get checks the active network.
 * When building the service throws, the callback receives noResponse, a Response with code "04",
 * which Response.isValid treats as a failure.
 */
package com.normevo.greyocc.dao;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.api.retrofit.CallbackAdapter;
import com.normevo.greyocc.dao.api.retrofit.CallbackAdapterWithoutDialogs;
import com.normevo.greyocc.dao.api.retrofit.WebServiceFactory;
import com.normevo.greyocc.dao.api.retrofit.WebServices;

/**
 * Base class for network operations; provides the web services for the client's
 * server along with the callback adapters and the network status checks
 */

public class NetworkOperations {

    protected final String ERROR_INTERNET_NOT_AVAILABLE = "Network not connected. Please check your Internet Connection or try again";

    Client client;
    /**
     * Holds only the adapter from the latest getCallBack call; each call replaces it.
     */
    CallbackAdapter callbackAdapter;

    CallbackAdapterWithoutDialogs callbackAdapterWithoutDialogs;

    public NetworkOperations(Client client) {
        this.client = client;
    }

    /**
     * Builds a new adapter on every call and forwards its results to the given callback.
     */
    public CallbackAdapter getCallBack(OnFetchData callBack) {
        callbackAdapter = new CallbackAdapter();
        callbackAdapter.setCallBack(callBack);
        return callbackAdapter;

    }

    public CallbackAdapterWithoutDialogs getCallbackAdapterWithoutDialogs(OnFetchData callBack) {
        callbackAdapterWithoutDialogs = new CallbackAdapterWithoutDialogs();
        callbackAdapterWithoutDialogs.setCallBack(callBack);
        return callbackAdapterWithoutDialogs;
    }

    /**
     * While online, returns services for the client's services root. If creating them throws, it
     * sends noResponse to the callback and returns null, so callers must check for null.
     */
    public WebServices get(OnFetchData callBack) {
        if (isNetworkAvailable(BaseApplication.getAppContext())) {

            try {
                Log.e("Server URL",client.getServicesRoot());
                return WebServiceFactory.getInstance().getWebServices(client.getServicesRoot());
            } catch (Exception e) {
                e.printStackTrace();
                callBack.receivedData(noResponse());
            }
        } else {
            if (BaseApplication.dockActivity != null) {
                BaseApplication.dockActivity.hideLoader();
                return WebServiceFactory.getInstance().getWebServices(client.getServicesRoot());
            }
        }
        return null;
    }

    /**
     * Same as get(callBack), but rooted at serverUrl rather than the client's root. When offline,
     * it shows a long toast, hides the dock activity's loader if one exists, and returns null.
     */
    public WebServices get(OnFetchData callBack, String serverUrl) {
        if (isNetworkAvailable(BaseApplication.getAppContext())) {

            try {
                return WebServiceFactory.getInstance().getWebServices(serverUrl);
            } catch (Exception e) {
                e.printStackTrace();
                callBack.receivedData(noResponse());
            }
        } else {
            showMessage(BaseApplication.getAppContext(), ERROR_INTERNET_NOT_AVAILABLE);
            if (BaseApplication.dockActivity != null) {
                BaseApplication.dockActivity.hideLoader();
            }
        }
        return null;
    }

    /**
     * Passes timeout on to the factory only on the online path.
     */
    public WebServices get(OnFetchData callBack, long timeout) {
        if (isNetworkAvailable(BaseApplication.getAppContext())) {

            try {
                Log.e("Server URL",client.getServicesRoot());
                return WebServiceFactory.getInstance().getWebServices(client.getServicesRoot(),timeout);
            } catch (Exception e) {
                e.printStackTrace();
                callBack.receivedData(noResponse());
            }
        } else {
            if (BaseApplication.dockActivity != null) {
                BaseApplication.dockActivity.hideLoader();
                return WebServiceFactory.getInstance().getWebServices(client.getServicesRoot());
            }
        }
        return null;
    }


    /**
     * Code "04" equals Response.NETWORK_ERROR, so isValid() on this result is false.
     */
    protected Response noResponse() {
        Response response = new Response();
        response.setResponseCode("04");
        response.setResponseMessage("Invalid Operation");
        return response;
    }

    /**
     * Returns the network status
     *
     * @param context context
     * @return boolean
     */
    protected boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as not connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows the error message
     *
     * @param context  context
     * @param errorMsg error message string
     */
    protected void showMessage(Context context, String errorMsg) {
        // Skips the toast for a null context and for a null or empty message.
        if (context != null && errorMsg != null && !errorMsg.isEmpty()) {
            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
        }
    }


}
