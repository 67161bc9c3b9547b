/*
 * Fronts the shuttle-driver calls: it builds a ShuttleDriverOperations once and forwards each
 * request and its callback to it. Which operations object it uses depends on where a Client is
 * found when the manager is created.
 */
package com.normevo.greyocc.dao.shuttledriver;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Operations;
import com.normevo.greyocc.utils.BasePreferenceHelper;

public class ShuttleDriverManager
{
    private ShuttleDriverOperations shuttleDriverOperations;
    private Context context;
    private BasePreferenceHelper basePreferenceHelper;

    public ShuttleDriverManager(Context context)
    {
        this.context = context;
        // Built before the client check because the fallback branch reads the saved client from
        // it.
        this.basePreferenceHelper = new BasePreferenceHelper(context);
        // Prefers the client held by Configuration and falls back to the one saved in preferences.
        // If neither exists the field stays null, so the manager may only be used once a client is
        // available.
        if (Configuration.getInstance().getClient() != null)
        {
            this.shuttleDriverOperations = Operations.getShuttleDriverOperations();
        } else if (basePreferenceHelper.getClient() != null)
        {
            // getClient is called twice on this path, once to test for null and once to pass the
            // client on.
            this.shuttleDriverOperations = Operations.getShuttleDriverOperations(basePreferenceHelper.getClient());

        }

    }

    public void getShuttles(int memberId, OnFetchData callBack)
    {
        this.shuttleDriverOperations.getShuttles(memberId, callBack);
    }

    public void getShuttleLocations(int memberId, OnFetchData callBack)
    {
        this.shuttleDriverOperations.getShuttleLocations(memberId, callBack);
    }

    public void acquireShuttle(ShuttleRequest shuttleRequest, OnFetchData callBack)
    {
        this.shuttleDriverOperations.acquireShuttle(shuttleRequest, callBack);
    }

    public void updateShuttleLocation(ShuttleLocationRequest shuttleLocationRequest, OnFetchData callBack)
    {
        this.shuttleDriverOperations.updateShuttleLocation(shuttleLocationRequest, callBack);
    }

    public void leaveShuttle(ShuttleRequest shuttleRequest, OnFetchData callBack)
    {
        this.shuttleDriverOperations.leaveShuttle(shuttleRequest, callBack);
    }

}
