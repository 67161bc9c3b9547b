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

/**
 * Handles the same Retrofit Callback<Response> flow and builds failure messages exactly as
 * CallbackAdapter does, but reports failures only to the log instead of in a dialog. It still
 * hides the main activity's loader on failure. The class has no constructor that takes a callback,
 * so setCallBack must be called before the call completes, or onResponse discards the result.
 */
public class CallbackAdapterWithoutDialogs implements Callback<Response> {

    public static String NETWORK_ERROR_CONNECTION_TIMOEUT = "The service is temporarily down. Please contact the Club or try again later.";
    public static String NETWORK_ERROR_NO_INTERNET_CONNECTION = "Network not connected. Please check your internet connection and try again.";
    public static String NETWORK_ERROR_UNKNOWN_HOST = "Check internet connection or try again!";
    public static String NETWORK_ERROR_SERVER_DOWN = "Server is not responding, please try again later.";
    public static String ERROR_401 = "You are not allowed to access these service.";

    private static String CENTRAL_SERVER_ERROR = "Central Server is down or not reachable.";
    private static String TIME_OUT_ERROR = "Web Service response timeout. Please try again later.";
    private static String CLUB_SERVER_ERROR = "server is down or not reachable.";
    public static String INVALID_CLUB_ID = "You have entered an Invalid Club Id, Please enter the correct one.";



    /**
     * Null until setCallBack is called. onResponse then ignores results, and onFailure still hides
     * the loader and logs the message.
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
            // A null body, which Retrofit gives for unsuccessful statuses, is replaced by a
            // Response carrying NETWORK_ERROR_CONNECTION_TIMOEUT, so the callback still fires.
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

            // Classification order matters. Being offline outranks every throwable type, and a
            // ConnectException names the configured client before the generic timeout branch can
            // see it.
            if (!Utilities.isNetworkAvailable(BaseApplication.getAppContext())) {
                response.setErrorMessage(NETWORK_ERROR_NO_INTERNET_CONNECTION);
            } else if (t != null && (t instanceof ConnectException) && Configuration.getInstance().getClient() != null) {
                response.setErrorMessage(Configuration.getInstance().getClient().getClientName() + " " + CLUB_SERVER_ERROR);
            } else if (t != null && ((t instanceof SocketTimeoutException) || (t instanceof ConnectException))) {
                if (t.getMessage() != null) {
                    // A timeout or connection message naming either central host reports the
                    // central server as down. Other hosts get TIME_OUT_ERROR, and a null message
                    // sets nothing.
                    if (t.getMessage().contains("mainhub.example") || t.getMessage().contains("memberportal.example")) {
                        response.setErrorMessage(CENTRAL_SERVER_ERROR);
                    } else {
                        response.setErrorMessage(TIME_OUT_ERROR);
                    }
                }
            } else if (t.getCause() instanceof ConnectException) {
                response.setErrorMessage(NETWORK_ERROR_NO_INTERNET_CONNECTION);
            } else if (t.getCause() instanceof UnknownHostException) {
                response.setErrorMessage(t.getMessage());
            } else {
                if (t.getMessage() == null) {
                    response.setErrorMessage(NETWORK_ERROR_CONNECTION_TIMOEUT);
                } else {
                    response.setErrorMessage(NETWORK_ERROR_CONNECTION_TIMOEUT);
                }
            }

            // Here the callback runs before the message is logged, the reverse of the
            // dialog-then-callback order in CallbackAdapter.
            if (callBack != null) {
                callBack.receivedData(response);
            }

            if (response.getResponseMessage() != null) {
                Log.e(CallbackAdapterWithoutDialogs.class.getSimpleName(), response.getResponseMessage());
            }
        } catch (Exception e) {
            // Log.e is skipped when the exception has no message, so such failures leave no trace
            // in the log.
            if(e.getMessage()!=null) {
                Log.e(CallbackAdapterWithoutDialogs.class.getSimpleName(), e.getMessage());
            }
        }
    }

}
