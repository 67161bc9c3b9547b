/*
 * Declares the four asynchronous concierge calls; each returns nothing and delivers its outcome to
 * the supplied OnFetchData callback.
 */
package com.normevo.greyocc.dao.conciergerequests;

import com.normevo.greyocc.callbacks.OnFetchData;

public interface ConciergeRequestsOperations {

    void createServiceRequest(ConciergeRequest conciergeRequestCriteria, OnFetchData callBack);
    void getRequestTypes(RequestTypeCriteria requestAreaCriteria, OnFetchData callBack);
    void getRequestAreas(OnFetchData callBack);
    void getRequests(ConciergeRequest conciergeRequest, OnFetchData callBack);
}
