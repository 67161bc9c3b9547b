/*
 * Adapts Retrofit's Callback<Response> to the app's OnFetchData and turns every failure into a
 * Response carrying a user-facing message. A non-null body is forwarded as is. A missing body, or
 * a thrown failure, becomes a fresh Response with an error message. On failure, the adapter hides
 * the main activity's loader, picks a message from the network state and the throwable's type,
 * shows it in a dock activity dialog when one exists, and then notifies the callback.
 */
package com.normevo.greyocc.dao.api.retrofit;

import android.util.Log;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.utils.Utilities;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit.Callback;
import retrofit.Retrofit;

public class CallbackAdapter implements Callback<Response> {

    public static String NETWORK_ERROR_CONNECTION_TIMOEUT = "The service is temporarily down. Please contact the Club or try again later.";
    public static String NETWORK_ERROR_NO_INTERNET_CONNECTION = "Network not connected. Please check your internet connection and try again.";
    public static String NETWORK_ERROR_UNKNOWN_HOST = "Check internet connection or try again!";
    public static String NETWORK_ERROR_SERVER_DOWN = "Server is not responding, please try again later.";
    public static String ERROR_401 = "You are not allowed to access these service.";

    private static String CENTRAL_SERVER_ERROR = "Central Server is down or not reachable.";
    private static String TIME_OUT_ERROR = "Web Service response timeout. Please try again later.";
    private static String CLUB_SERVER_ERROR = "server is down or not reachable.";
    
    public static String INVALID_CLUB_ID = "You have entered an Invalid Club Id, Please enter the correct one.";

    public CallbackAdapter() {
    }

    public CallbackAdapter(OnFetchData callback) {
        this.callBack = callback;
    }


    /**
     * Left null by the no-argument constructor until setCallBack is called. Without it, onResponse
     * drops every result, while onFailure still hides the loader and shows the dialog.
     */
    private OnFetchData callBack;

    public void setCallBack(OnFetchData callBack) {
        this.callBack = callBack;
    }

    public OnFetchData getCallBack() {
        return this.callBack;
    }


    @Override
    public void onResponse(final retrofit.Response<Response> response, Retrofit retrofit) {

        if (callBack != null) {
            // Retrofit leaves body null for unsuccessful HTTP statuses. Those reach the caller as
            // the generic service-down message rather than as no call at all.
            if (response.body() != null) {
                callBack.receivedData(response.body());
            } else {
                Log.e("CALLBACK ADAPTER", String.valueOf(response.errorBody()));

                Response responseServerDown = new Response();
                responseServerDown.setErrorMessage(NETWORK_ERROR_CONNECTION_TIMOEUT);
                callBack.receivedData(responseServerDown);

            }
        }

    }


    @Override
    public void onFailure(Throwable t) {


        try {

            if (BaseApplication.mainActivity != null) {
                BaseApplication.mainActivity.hideLoader();
            }
            Response response = new Response();

            // Connectivity is checked before the throwable, so a SocketTimeoutException raised
            // while the device is offline still reports no internet connection.
            if (!Utilities.isNetworkAvailable(BaseApplication.getAppContext())) {
                response.setErrorMessage(NETWORK_ERROR_NO_INTERNET_CONNECTION);
            } else if (t != null && (t instanceof ConnectException) && Configuration.getInstance().getClient() != null) {
                response.setErrorMessage(Configuration.getInstance().getClient().getClientName() + " " + CLUB_SERVER_ERROR);
            } else if (t != null && ((t instanceof SocketTimeoutException) || (t instanceof ConnectException))) {
                if (t.getMessage() != null) {
                    // A message that mentions either central host yields CENTRAL_SERVER_ERROR. Any
                    // other message gets the generic timeout text.
                    if (t.getMessage().contains("mainhub.example") || t.getMessage().contains("memberportal.example")) {
                        response.setErrorMessage(CENTRAL_SERVER_ERROR);
                    } else {
                        response.setErrorMessage(TIME_OUT_ERROR);
                    }
                }
            } else if (t.getCause() instanceof ConnectException) {
                response.setErrorMessage(NETWORK_ERROR_NO_INTERNET_CONNECTION);
            } else if (t.getCause() instanceof UnknownHostException) {
                // For an unknown host, the throwable's own message is shown verbatim instead of a
                // fixed text.
                response.setErrorMessage(t.getMessage());
            } else {
                // Both branches set the same message, so any failure not matched above reads as
                // the service being temporarily down.
                if (t.getMessage() == null) {
                    response.setErrorMessage(NETWORK_ERROR_CONNECTION_TIMOEUT);
                } else {
                    response.setErrorMessage(NETWORK_ERROR_CONNECTION_TIMOEUT);
                }
            }

            // The dialog is shown before the callback runs, and only when a message was produced
            // and a dock activity is registered.
            if (response.getResponseMessage() != null && BaseApplication.dockActivity != null) {
                BaseApplication.dockActivity.showDialogError(response.getResponseMessage(), null);
            }


            if (callBack != null) {
                callBack.receivedData(response);
            }
            t.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
