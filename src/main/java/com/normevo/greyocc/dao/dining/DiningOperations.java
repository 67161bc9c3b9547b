/*
 * Declares the asynchronous dining calls: slot search, location lists, reserving, cancelling, site
 * lookup, a single reservation, dining properties and blocked dates. Each returns nothing and
 * reports its result through the OnFetchData callback.
 */
package com.normevo.greyocc.dao.dining;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.dining.model.DiningReservation;
import com.normevo.greyocc.dao.dining.model.DiningReservationRequest;
import com.normevo.greyocc.dao.dining.model.UnreservedDiningSlotSearchCriteria;

public interface DiningOperations {

    void loadDiningSlot(UnreservedDiningSlotSearchCriteria unreservedDiningSlotSearchCriteria, OnFetchData callBack);

    void loadDiningLocations(OnFetchData callBack);

    void reserveDiningLocations(DiningReservation diningReservation, OnFetchData callBack);

    void cancelDiningReservation(DiningReservationRequest diningReservationRequest, OnFetchData callaBack);

    void getSitesByModuleId(int currentModuleId, OnFetchData callaBack);

    void getDiningLocationsBySiteId(int siteId, OnFetchData callaBack);

    /**
     * Looks up one reservation using both the member id and the reservation id.
     */
    void getDiningReservation(int memberId, int reservationId, OnFetchData callaBack);

    void getDiningProperties(OnFetchData callaBack);

    void getBlockedDates(int locationId, int siteId, OnFetchData callaBack);

}
