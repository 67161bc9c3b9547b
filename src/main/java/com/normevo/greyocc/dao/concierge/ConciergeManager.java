/*
 * Cancels a concierge reservation by handing it to the module manager picked by its activity type.
 * Before that, it builds the request objects that module expects from the reservation and the
 * configured member id. Whatever response the module returns goes unchanged to the caller's
 * callback. Activity types that match no case fall back to the generic concierge cancel. That
 * cancel, like the load and fetch methods, delegates straight to the ConciergeOperations instance
 * taken from Operations at construction. Results come back only through OnFetchData callbacks,
 * never as return values.
 */
package com.normevo.greyocc.dao.concierge;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Operations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.activities.ActivitiesManager;
import com.normevo.greyocc.dao.activities.ActivitiesReservationRequest;
import com.normevo.greyocc.dao.activities.ActivityReservation;
import com.normevo.greyocc.dao.dining.DiningManager;
import com.normevo.greyocc.dao.dining.model.DiningReservation;
import com.normevo.greyocc.dao.dining.model.DiningReservationRequest;
import com.normevo.greyocc.dao.dining.model.RequestHeader;
import com.normevo.greyocc.dao.events.EventManager;
import com.normevo.greyocc.dao.events.EventReservation;
import com.normevo.greyocc.dao.spa.SpaManager;
import com.normevo.greyocc.dao.spa.SpaReservation;
import com.normevo.greyocc.dao.spa.SpaReservationModelRequest;
import com.normevo.greyocc.dao.teetime.ReservationTeeTime;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeReservationRequest;
import com.normevo.greyocc.model.concierge.ConciergeReservation;

public class ConciergeManager {

    /**
     * Kept so that cancelReservation can build a fresh per-module manager for each cancellation.
     */
    private final Context context;
    /**
     * Obtained once in the constructor; the default cancel path and every load or get method
     * delegate to this instance.
     */
    private final ConciergeOperations conciergeOperations;

    public ConciergeManager(Context context) {
        this.context = context;
        conciergeOperations = Operations.getConciergeOperations();
    }

    /**
     * The switch on getActivityType picks the module: type 29 builds a spa request, while an
     * unlisted type such as 99 takes the default branch. Each case wraps the caller's callback in
     * an OnFetchData that only forwards the response. Every branch dereferences
     * Configuration.getInstance().getMember(), so a member must be configured before this is
     * called.
     */
    public void cancelReservation(final ConciergeReservation reservation, final OnFetchData callback) {
        switch (reservation.getActivityType()) {
            // The header carries the configured member id and the reservation body carries only
            // the reservation id. The cancel-for-me-only flag is copied from the reservation's
            // delete-for-me setting.
            case 21: // tee times
                var requestHeader = new SheetRequestHeader();
                var reservationTeeTime = new ReservationTeeTime();
                requestHeader.setMemberId(Configuration.getInstance().getMember().getMemberId());
                reservationTeeTime.setReservationId(reservation.getReservationId());
                var reservationRequest = new TeeTimeReservationRequest(requestHeader, reservationTeeTime);
                reservationRequest.setCancelForMeOnly(reservation.isDeleteForMeEnabled());
                var teeTimeManager = new TeeTimeManager(context);
                teeTimeManager.cancelReservation(reservationRequest, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        callback.receivedData(response);
                    }
                });
                break;
            // Events use one model that holds both the reservation id and the configured member
            // id, with no separate header.
            case 23: // events
                var reservationModel = new EventReservation();
                reservationModel.setReservationId(reservation.getReservationId());
                reservationModel.setMemberId(Configuration.getInstance().getMember().getMemberId());
                var eventManager = new EventManager(context);
                eventManager.cancelReservation(reservationModel, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        callback.receivedData(response);
                    }
                });
                break;
            // The header gets the configured member id, but the dining reservation body takes its
            // member id and location id from the reservation itself, not from the configuration.
            case 32: // dining
                var reservationReq = new RequestHeader();
                DiningReservation reservation1 = new DiningReservation();
                reservationReq.setMemberId(Configuration.getInstance().getMember().getMemberId());
                reservation1.setReservationId(reservation.getReservationId());
                reservation1.setMemberId(reservation.getMemberId());
                reservation1.setLocationId(reservation.getLocationId());
                DiningReservationRequest request = new DiningReservationRequest(reservationReq, reservation1);
                DiningManager manager = new DiningManager(context);
                manager.cancelDiningReservation(request, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        callback.receivedData(response);
                    }
                });
                break;
            // The reservation's cancellation text is sent as the spa reservation's comment, and
            // only the reservation id identifies what to cancel.
            case 29: // spa
                var requestHeaderReq = new RequestHeader();
                var spaReservation = new SpaReservation();
                requestHeaderReq.setMemberId(Configuration.getInstance().getMember().getMemberId());
                spaReservation.setReservationId(reservation.getReservationId());
                spaReservation.setComment(reservation.getCancelReservationText());
                var reservationModelRequest = new SpaReservationModelRequest(requestHeaderReq, spaReservation);
                var spaManager = new SpaManager(context);
                spaManager.cancelSpaReservation(reservationModelRequest, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        callback.receivedData(response);
                    }
                });
                break;
            // The header also sets module id 210, the same value as this case, and the
            // reservation's ignore-warning flag is passed on to the activity reservation.
            case 210: // activities
                var header = new SheetRequestHeader();
                var sportReservation = new ActivityReservation();
                header.setMemberId(Configuration.getInstance().getMember().getMemberId());
                header.setModuleId(210);
                sportReservation.setReservationId(reservation.getReservationId());
                sportReservation.setIgnoreWarning(reservation.isIgnoreWarning());
                var reservations = new ActivitiesReservationRequest();
                reservations.setReservationActivities(sportReservation);
                reservations.setSheetRequestHeader(header);
                sportReservation.setCancelReservationText(reservation.getCancelReservationText());
                var activityManager = new ActivitiesManager(context);
                activityManager.cancelReservation(reservations, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        callback.receivedData(response);
                    }
                });
                break;

            // Overwrites the member id on the caller's reservation object with the configured
            // member before the generic cancel, so the caller sees this change afterwards.
            default:
                reservation.setMemberId(Configuration.getInstance().getMember().getMemberId());
                cancelConciergeReservation(reservation, callback);
                break;
        }

    }

    /**
     * Pure delegation; the member id and callback pass through unchanged.
     */
    public void loadMemberReservations(int memberId, OnFetchData callback) {
        conciergeOperations.loadMemberReservations(memberId, callback);
    }

    /**
     * Pure delegation to the operations' today's-reservations load.
     */
    public void loadTodaysMemberReservations(int memberId, OnFetchData callback) {
        conciergeOperations.loadTodaysMemberReservations(memberId, callback);
    }

    /**
     * Used directly by callers and as the default branch of cancelReservation; it does not set the
     * member id itself.
     */
    public void cancelConciergeReservation(ConciergeReservation reservation, OnFetchData callBack) {
        conciergeOperations.cancelConciergeReservation(reservation, callBack);
    }

    /**
     * The method name differs from its target: this forwards to getConciergeReservations on the
     * operations instance.
     */
    public void getClubActivityReservations(int memberId, OnFetchData callBack) {
        conciergeOperations.getConciergeReservations(memberId, callBack);
    }

    /**
     * Forwards to the operations call that yields reservations in the newer
     * ConciergeReservationsNew form.
     */
    public void getConciergeReservationsNew(int memberId, OnFetchData callBack) {
        conciergeOperations.getConciergeReservationsNew(memberId, callBack);
    }
}
