/*
 * Forms the request envelope for an activity member search, pairing a dining-package RequestHeader
 * with the ActivityReservationMemberSearch payload. Both fields stay null until their setters are
 * called.
 */
package com.normevo.greyocc.dao.activities;

import com.normevo.greyocc.dao.dining.model.RequestHeader;

import java.io.Serializable;

public class ReservationActivitiesMemberSearchRequest implements Serializable {
    private RequestHeader requestHeader;
    private ActivityReservationMemberSearch resActivitiesMemberSearch;

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public ActivityReservationMemberSearch getResActivitiesMemberSearch() {
        return resActivitiesMemberSearch;
    }

    public void setResActivitiesMemberSearch(ActivityReservationMemberSearch resActivitiesMemberSearch) {
        this.resActivitiesMemberSearch = resActivitiesMemberSearch;
    }
}
