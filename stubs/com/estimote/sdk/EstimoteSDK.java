// Stand-in for the Estimote beacon SDK (a device): plain stand-in that lets the code run.
package com.estimote.sdk;

import android.content.Context;

/**
 * Keeps the credentials and the logging flag; there is no beacon hardware to talk to.
 */
public class EstimoteSDK {

    private static Context applicationContext;
    private static String appId;
    private static String appToken;
    private static boolean debugLogging;

    public static void initialize(Context context, String appId, String appToken) {
        EstimoteSDK.applicationContext = context.getApplicationContext();
        EstimoteSDK.appId = appId;
        EstimoteSDK.appToken = appToken;
    }

    /**
     * Only stores the flag here; no logs follow, unlike the SDK.
     */
    public static void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }
}
