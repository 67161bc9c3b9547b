/*
 * Contract for the concierge data source: loading a member's reservations in several forms and
 * cancelling a concierge reservation, each reporting its result through an OnFetchData callback
 * rather than a return value.
 */
package com.normevo.greyocc.dao.concierge;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.model.concierge.ConciergeReservation;

public interface ConciergeOperations {
    void loadMemberReservations(int memberId, OnFetchData callback);

    void loadTodaysMemberReservations(int memberId, OnFetchData callback);

    void cancelConciergeReservation(ConciergeReservation reservation, OnFetchData callBack);

    void getConciergeReservations(int memberId, OnFetchData callBack);

    void getConciergeReservationsNew(int memberId, OnFetchData callBack);
}
