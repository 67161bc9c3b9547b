/*
 * Forwards each concierge call unchanged to the ConciergeRequestsOperations implementation that
 * Operations returns when the manager is built. Every method returns at once, and results reach
 * the caller only through the OnFetchData callback.
 */
package com.normevo.greyocc.dao.conciergerequests;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;

public class ConciergeRequestManager {
    private final Context context;

    public ConciergeRequestManager(Context context) {
        this.context=context;
        // Looked up once here, so the manager keeps using this implementation for its whole life.
        conciergeRequestsOperations= Operations.getConciergeRequestOperations();
    }

    /**
     * Package-private and set only by the constructor; every method below dereferences it.
     */
    ConciergeRequestsOperations conciergeRequestsOperations;
    public void createServiceRequest(final ConciergeRequest conciergeRequestCriteria, OnFetchData callBack)
    {
        conciergeRequestsOperations.createServiceRequest(conciergeRequestCriteria, callBack);
    }

    public void getRequestTypes(RequestTypeCriteria requestAreaCriteria, OnFetchData callBack) {
        conciergeRequestsOperations.getRequestTypes(requestAreaCriteria, callBack);
    }

    public void getRequestAreas(OnFetchData callBack) {
        conciergeRequestsOperations.getRequestAreas(callBack);
    }

    public void getRequests(ConciergeRequest conciergeRequestCriteria, OnFetchData callBack)
    {
        conciergeRequestsOperations.getRequests(conciergeRequestCriteria, callBack);
    }
}
