/*
 * Request body for updateShuttleLocation, pairing a RequestHeader with the ShuttleLocation to
 * send. Both fields start null and are filled only through the setters.
 */
package com.normevo.greyocc.dao.shuttledriver;

import com.normevo.greyocc.dao.dining.model.RequestHeader;

public class ShuttleLocationRequest
{
    private RequestHeader requestHeader;
    private ShuttleLocation shuttleLocation;

    public RequestHeader getRequestHeader()
    {
        return requestHeader;
    }

    public ShuttleLocation getShuttleLocation()
    {
        return shuttleLocation;
    }

    public void setRequestHeader(RequestHeader requestHeader)
    {
        this.requestHeader = requestHeader;
    }

    public void setShuttleLocation(ShuttleLocation shuttleLocation)
    {
        this.shuttleLocation = shuttleLocation;
    }
}
