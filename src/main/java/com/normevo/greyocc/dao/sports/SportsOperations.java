/*
 * Declares the sports reservation calls. Each method takes a request object and an OnFetchData
 * callback and returns nothing, so results are delivered only through the callback.
 */
package com.normevo.greyocc.dao.sports;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.activities.ActivitiesReservationRequest;
import com.normevo.greyocc.dao.activities.SportsReservationRequest;
import com.normevo.greyocc.dao.activities.extend.ActivityReservationViewSearchCriteria;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;

public interface SportsOperations {

    void getActivityReservationView(ActivityReservationViewSearchCriteria reservationViewSearchCriteria, OnFetchData callback);

    void requestForUpdates(SheetRequestHeader sheetRequestHeader, final OnFetchData callback);

    void checkReservationLockAvailability(SportsReservationRequest reservationSynchronizationModel, final OnFetchData callback);

    void lockForReservation(SportsReservationRequest reservationSynchronizationModel, final OnFetchData callback);

    void continueReservation(SportsReservationRequest reservationSynchronizationModel, final OnFetchData callback);

    void unlockForReservation(SportsReservationRequest reservationSynchronizationModel, final OnFetchData callback);

    /**
     * Overload of the unlock call that takes an activities request; implementations must provide
     * both versions, and callers pick one by the argument's static type.
     */
    void unlockForReservation(ActivitiesReservationRequest activitiesReservationRequest, OnFetchData callback);
}
