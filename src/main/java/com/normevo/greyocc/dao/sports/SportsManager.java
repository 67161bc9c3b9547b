/*
 * Forwards each sports reservation request to the SportsOperations implementation returned by
 * Operations.getSportsOperations. The caller's callback is passed through unchanged, so results
 * arrive through OnFetchData rather than as return values. The implementation is fetched once in
 * the constructor and reused for every call.
 */
package com.normevo.greyocc.dao.sports;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;
import com.normevo.greyocc.dao.activities.ActivitiesReservationRequest;
import com.normevo.greyocc.dao.activities.SportsReservationRequest;
import com.normevo.greyocc.dao.activities.extend.ActivityReservationViewSearchCriteria;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;

public class SportsManager {
    Context context;
    /**
     * Fixed at construction; if Operations later returns a different implementation, this instance
     * keeps the one it already holds.
     */
    SportsOperations sportsOperationsProtocol;

    public SportsManager(Context context) {
        this.context = context;
        this.sportsOperationsProtocol = Operations.getSportsOperations();
    }

    public void requestForUpdates(SheetRequestHeader sheetRequestHeader, final OnFetchData callback) {
        sportsOperationsProtocol.requestForUpdates(sheetRequestHeader, callback);
    }

    /**
     * Like every method here, this one does no work beyond delegating; any conversion of the
     * result happens in the implementation before the callback runs.
     */
    public void checkReservationLockAvailability(SportsReservationRequest reservationSynchronizationModel, final OnFetchData callback) {
        sportsOperationsProtocol.checkReservationLockAvailability(reservationSynchronizationModel, callback);
    }

    public void lockForReservation(SportsReservationRequest reservationSynchronizationModel, final OnFetchData callback) {
        sportsOperationsProtocol.lockForReservation(reservationSynchronizationModel, callback);
    }

    public void continueReservation(SportsReservationRequest reservationSynchronizationModel, final OnFetchData callback) {
        sportsOperationsProtocol.continueReservation(reservationSynchronizationModel, callback);
    }

    public void unlockForReservation(SportsReservationRequest reservationSynchronizationModel, final OnFetchData callback) {
        sportsOperationsProtocol.unlockForReservation(reservationSynchronizationModel, callback);
    }

    public void getActivityReservationView(ActivityReservationViewSearchCriteria reservationViewSearchCriteria, final OnFetchData callback) {
        sportsOperationsProtocol.getActivityReservationView(reservationViewSearchCriteria,callback);
    }

    /**
     * The overload is chosen at compile time by the argument's static type. A bare null argument
     * would be ambiguous between the two unlockForReservation versions and would not compile.
     */
    public void unlockForReservation(ActivitiesReservationRequest activitiesReservationRequest, OnFetchData callback) {
        sportsOperationsProtocol.unlockForReservation(activitiesReservationRequest,callback);
    }
}
