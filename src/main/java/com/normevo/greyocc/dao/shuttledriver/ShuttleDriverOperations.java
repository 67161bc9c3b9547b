/*
 * Declares the shuttle-driver calls: listing shuttles and their locations by member, taking or
 * leaving a shuttle, and posting its location. Each call answers through OnFetchData.
 */
package com.normevo.greyocc.dao.shuttledriver;

import com.normevo.greyocc.callbacks.OnFetchData;

public interface ShuttleDriverOperations
{
    void getShuttles(int memberId, OnFetchData callBack);

    void acquireShuttle(ShuttleRequest shuttleRequest, OnFetchData callBack);

    void updateShuttleLocation(ShuttleLocationRequest shuttleLocationRequest, OnFetchData callBack);

    void leaveShuttle(ShuttleRequest shuttleRequest, OnFetchData callBack);

    void getShuttleLocations(int memberId, OnFetchData callBack);
}
