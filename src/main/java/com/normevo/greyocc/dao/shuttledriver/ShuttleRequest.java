/*
 * Request body for acquireShuttle and leaveShuttle, pairing a RequestHeader with the Shuttle
 * involved. Both fields stay null until their setters are called.
 */
package com.normevo.greyocc.dao.shuttledriver;

import com.normevo.greyocc.dao.dining.model.RequestHeader;

public class ShuttleRequest
{
    private RequestHeader requestHeader;
    private Shuttle shuttle;

    public RequestHeader getRequestHeader()
    {
        return requestHeader;
    }

    public Shuttle getShuttle()
    {
        return shuttle;
    }

    public void setRequestHeader(RequestHeader requestHeader)
    {
        this.requestHeader = requestHeader;
    }

    public void setShuttle(Shuttle shuttle)
    {
        this.shuttle = shuttle;
    }
}
