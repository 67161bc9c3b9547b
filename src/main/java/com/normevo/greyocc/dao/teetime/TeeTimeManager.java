/*
 * Gives callers one entry point for tee-time work: loading properties, courses, course views,
 * resources and reservations; making, locking, continuing, unlocking and cancelling reservations;
 * and requesting, listing and cancelling lottery entries. Each method forwards its arguments
 * unchanged to the TeeTimeOperations instance fetched from Operations.getTeeTimeOperations() when
 * the manager is built, and returns nothing. Results reach the caller only through the OnFetchData
 * callback it passes in. The manager keeps no state between calls, so any order the calls need is
 * set by TeeTimeOperations and the caller, not checked here.
 */
package com.normevo.greyocc.dao.teetime;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.Operations;

import java.util.ArrayList;

/**
 * Suppresses unused-declaration inspection warnings for the class and its members.
 */
@SuppressWarnings("UnusedDeclaration")
public class TeeTimeManager {

    private final Context context;
    /**
     * Package-private and not final, so code in the same package can replace the instance after
     * construction; every method reads it at call time.
     */
    TeeTimeOperations teeTimeOperations;

    public TeeTimeManager(Context context) {
        this.context = context;
        // Fetched once per manager, and every method below goes through this one instance; two
        // managers share it only if Operations returns the same object.
        teeTimeOperations = Operations.getTeeTimeOperations();
    }


    public void loadProperties(OnFetchData callBack) {
        teeTimeOperations.loadProperties(callBack);
    }

    public void loadCourses(OnFetchData callBack) {
        teeTimeOperations.loadCourses(callBack);
    }

    public void loadCourseView(CourseViewSearchCriteria courseViewSearchCriteria, OnFetchData callBack) {
        teeTimeOperations.loadCourseView(courseViewSearchCriteria, callBack);
    }

    public void loadLastThreeReservations(int memberId, OnFetchData callBack) {
        teeTimeOperations.loadLastThreeReservations(memberId, callBack);
    }

    public void loadCourseResources(CourseResourceSearchCriteria courseResourceSearchCriteria, OnFetchData callBack) {
        teeTimeOperations.loadCourseResources(courseResourceSearchCriteria, callBack);
    }

    /**
     * Takes a single-reservation request, while reserveNewTime below takes the multi-reservation
     * type and calls reserveNewTeeTime, whose name differs from its wrapper.
     */
    public void reserve(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData callBack) {
        teeTimeOperations.reserve(teeTimeReservationRequest, callBack);
    }

    public void reserveNewTime(TeeTimeMultiReservationRequest teeTimeReservationRequest, OnFetchData callBack) {
        teeTimeOperations.reserveNewTeeTime(teeTimeReservationRequest, callBack);
    }

    public void cancelReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData callBack) {
        teeTimeOperations.cancelReservation(teeTimeReservationRequest, callBack);
    }

    public void requestForUpdates(SheetRequestHeader sheetRequestHeader, OnFetchData callBack) {
        teeTimeOperations.requestForUpdates(sheetRequestHeader, callBack);
    }

    /**
     * This and the next three methods take the same TeeTimeReservationRequest type, so one request
     * object can go through the check, lock, continue and unlock calls; the manager does not track
     * which of them were made.
     */
    public void checkReservationLockAvailability(TeeTimeReservationRequest reservationSynchronizationModel, OnFetchData callBack) {
        teeTimeOperations.checkReservationLockAvailability(reservationSynchronizationModel, callBack);
    }

    public void lockForReservation(TeeTimeReservationRequest reservationSynchronizationModel, OnFetchData callBack) {
        teeTimeOperations.lockForReservation(reservationSynchronizationModel, callBack);
    }

    public void continueReservation(TeeTimeReservationRequest reservationSynchronizationModel, OnFetchData callBack) {
        teeTimeOperations.continueReservation(reservationSynchronizationModel, callBack);
    }

    public void unlockForReservation(TeeTimeReservationRequest reservationSynchronizationModel, OnFetchData callBack) {
        teeTimeOperations.unlockForReservation(reservationSynchronizationModel, callBack);
    }

    /**
     * This overload is picked at compile time by the argument's static type: a
     * TeeTimeMultiReservationRequest lands here and a TeeTimeReservationRequest lands above.
     */
    public void unlockForReservation(TeeTimeMultiReservationRequest multiReservationRequest, OnFetchData callBack) {
        teeTimeOperations.unlockForReservation(multiReservationRequest, callBack);
    }

    /**
     * Separate from the multi-request overload above; both take the same argument type but forward
     * it to different TeeTimeOperations methods.
     */
    public void unlockForReservationForTeeTime(TeeTimeMultiReservationRequest multiReservationRequest, OnFetchData callBack) {
        teeTimeOperations.unlockForReservationForTeeTime(multiReservationRequest, callBack);
    }

    /**
     * The time is passed as a string, with no parsing here.
     */
    public void loadLotteryAlternateTimings(int memberId, int lotterId, String time, OnFetchData callBack) {
        teeTimeOperations.loadLotteryAlternateTimings(memberId, lotterId, time, callBack);
    }

    public void requestLottery(LotteryReservationTeeTime lotteryReservationTeeTime, OnFetchData callBack) {
        teeTimeOperations.requestLottery(lotteryReservationTeeTime, callBack);
    }

    public void getTeeSlotCriteria(TeeSlotPropertyCriteria criteria, OnFetchData callBack) {
        teeTimeOperations.getTeeSlotCriteria(criteria, callBack);
    }

    /**
     * Forwards the whole list in one call rather than looping over requestLottery.
     */
    public void requestLotteries(ArrayList<LotteryReservationTeeTimeExtended> lotteryReservationTeeTimes, OnFetchData callBack) {
        teeTimeOperations.requestLotteries(lotteryReservationTeeTimes, callBack);
    }

    public void loadReservationById(int memberId, int reservationId, OnFetchData callback) {
        teeTimeOperations.loadReservationById(memberId, reservationId, callback);
    }

    /**
     * Takes only the reservation id, with no member id, unlike loadReservationById.
     */
    public void getAvailablePlayersCountOnSlot(int reservationId, OnFetchData callback) {
        teeTimeOperations.getAvailablePlayersCountOnSlot(reservationId, callback);

    }

    public void loadReservationByIdWithRequest(int memberId, int reservationId, OnFetchData callback) {
        teeTimeOperations.loadReservationByIdWithRequest(memberId, reservationId, callback);
    }

    public void getReservationTeeTime(TeeTimeReservationCriteria teeTimeReservationCriteria, OnFetchData callback) {
        teeTimeOperations.getReservationTeeTime(teeTimeReservationCriteria, callback);
    }

    public void getEarliestAndLatestTimings(LotteryCriteria lotteryCriteria, OnFetchData callback) {
        teeTimeOperations.getEarliestAndLatestTimings(lotteryCriteria, callback);
    }

    public void getCaddieAllowed(CourseResourceSearchCriteriaSlotTime courseResourceSearchCriteriaSlotTime, OnFetchData callback) {
        teeTimeOperations.getCaddieAllowed(courseResourceSearchCriteriaSlotTime, callback);
    }

    /**
     * The wrapper name drops the ID suffix of the removeClientID method it calls; the arguments go
     * through in the same order.
     */
    public void removeClient(int clientId, int moduleId, OnFetchData callback) {
        teeTimeOperations.removeClientID(clientId, moduleId, callback);
    }


    public void getMaxPlayersMemberRule(TeeTimeReservationRequest reservationSynchronizationModel, OnFetchData callBack) {
        teeTimeOperations.getMaxPlayersMemberRule(reservationSynchronizationModel, callBack);
    }

    public void getTeeSlot(int memberId, int reservationId, OnFetchData callback) {
        teeTimeOperations.getTeeSlot(memberId, reservationId, callback);
    }

    public void getCourseByCourseId(int courseId, OnFetchData callback) {
        teeTimeOperations.getCourseByCourseId(courseId, callback);
    }

    /**
     * The criteria's switches and inputs are passed on as they are; no defaults are filled in or
     * checked here.
     */
    public void loadTeeTimeData(TeeTimeDataCriteria teeTimeDataCriteria, OnFetchData callback) {
        teeTimeOperations.loadTeeTimeData(teeTimeDataCriteria, callback);
    }

    public void getMemberInterestCart(int memberId, int courseId, String reservationDate, OnFetchData callback) {
        teeTimeOperations.getMemberInterestCart(memberId, courseId, reservationDate, callback);
    }

    /**
     * Receives a whole MemberBuddy and forwards it; nothing here reads an id from it.
     */
    public void deleteGuestFromTeetime(MemberBuddy memberId, OnFetchData callback) {
        teeTimeOperations.deleteGuestFromTeetime(memberId, callback);
    }

    public void updateExternalGuest(MemberBuddy memberBuddy, OnFetchData callback) {
        teeTimeOperations.updateExternalGuest(memberBuddy, callback);
    }

    public void getLotteryRequests(int memberId, OnFetchData callback) {
        teeTimeOperations.getLotteryRequests(memberId, callback);
    }

    /**
     * The ids go as one string; how several are joined is left to the caller and
     * TeeTimeOperations.
     */
    public void cancelLotteryRequests(String lotteryIds, OnFetchData callback) {
        teeTimeOperations.cancelLotteryRequests(lotteryIds, callback);
    }

    public void getLotteryRequestById(int memberId, int lotteryId, OnFetchData callback) {
        teeTimeOperations.getLotteryRequestById(memberId, lotteryId, callback);
    }

    /**
     * The time is forwarded as an unparsed string.
     */
    public void getAdvanceBookingTimer(String time, OnFetchData callback) {
        teeTimeOperations.getAdvanceBookingTimer(time, callback);
    }
}
