package com.normevo.greyocc.dao.api.retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.model.member.MemberSession;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit.JacksonConverterFactory;
import retrofit.Retrofit;

/**
 * Builds Retrofit WebServices proxies for a given base URL and keeps every OkHttpClient it
 * creates, so pending calls can be cancelled together. Each getWebServices call creates a new
 * client with its own timeouts and interceptor. It registers that client in the static list and
 * overwrites the static client and webServices fields. removeAllCalls later walks that list,
 * cancels by tag, and empties it, so only clients built after the last clear are affected by the
 * next cancel.
 */
public class WebServiceFactory {


    private static WebServiceFactory webServiceFactory;

    private static WebServices webServices;
    /**
     * Grows by one client on every getWebServices call and is emptied only by removeAllCalls.
     */
    public static ArrayList<OkHttpClient> okHttpClients = new ArrayList<>();
    BasePreferenceHelper preferenceHelper = new BasePreferenceHelper(BaseApplication.getAppContext());
    MemberSession memberSession = new MemberSession();
    Gson gson = new Gson();

    private WebServiceFactory() {
    }

    /**
     * The instance is created on the first call and reused afterwards. Nothing here synchronizes
     * that creation.
     */
    public static WebServiceFactory getInstance() {
        if (webServiceFactory == null) {
            webServiceFactory = new WebServiceFactory();
        }
        return webServiceFactory;
    }

    /**
     * Holds only the most recently built client. removeAllCalls uses it merely as a check that at
     * least one client was ever built.
     */
    public static OkHttpClient client;

    public WebServices getWebServices(String url) {

        client = new OkHttpClient();
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);

        // Hosts matching these names use the stock logger; all others use
        // CustomHttpInterceptor.
        if (url.contains("memberportal.example") || url.contains("mainhub.example")) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Level NONE keeps this interceptor from logging anything, and the custom interceptor
            // below is set the same way.
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            client.interceptors().add(interceptor);
        } else {

            CustomHttpInterceptor interceptor_custom = new CustomHttpInterceptor();
            interceptor_custom.setLevel(CustomHttpInterceptor.Level.NONE);
            client.interceptors().add(interceptor_custom);
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(JacksonConverterFactory.create())
                .client(client)
                .build();

        okHttpClients.add(client);
        webServices = retrofit.create(WebServices.class);

        return webServices;
    }

    /**
     * Same construction, but sec applies to all three timeouts. For example, sec = 60 gives
     * 60-second connect, read and write limits instead of the fixed 30.
     */
    public WebServices getWebServices(String url, long sec) {

        client = new OkHttpClient();
        client.setConnectTimeout(sec, TimeUnit.SECONDS);
        client.setReadTimeout(sec, TimeUnit.SECONDS);
        client.setWriteTimeout(sec, TimeUnit.SECONDS);

        if (url.contains("memberportal.example") || url.contains("mainhub.example")) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            client.interceptors().add(interceptor);
        } else {

            CustomHttpInterceptor interceptor_custom = new CustomHttpInterceptor();
            interceptor_custom.setLevel(CustomHttpInterceptor.Level.NONE);
            client.interceptors().add(interceptor_custom);
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(JacksonConverterFactory.create())
                .client(client)
                .build();

        okHttpClients.add(client);
        webServices = retrofit.create(WebServices.class);

        return webServices;
    }


    public void removeAllCalls() {
        int i = 0;
        try {
            if (client != null) {
                for (OkHttpClient client : okHttpClients) {
                    // OkHttp's cancel(tag) stops only calls tagged "calls" on each client. Calls
                    // tagged otherwise keep running even though their client is dropped from the
                    // list.
                    client.cancel("calls");
                    Log.e(WebServiceFactory.class.getSimpleName(), "Cancelling Request " + i);
                    i++;
                }
                // Clearing after the loop means a later removeAllCalls will not revisit clients
                // already cancelled here.
                okHttpClients.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
