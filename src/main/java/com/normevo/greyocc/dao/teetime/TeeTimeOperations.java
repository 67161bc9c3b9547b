/*
 * Declares the tee time data operations: loading properties, courses, sheets and slots, locking,
 * reserving, unlocking and cancelling tee times, and submitting, loading and cancelling lottery
 * requests. Every method returns void and takes an OnFetchData as its last parameter, so results
 * reach callers only through that callback and never as a return value. Most requests travel as
 * criteria or request objects from this package, while some lookups take plain ids.
 */
package com.normevo.greyocc.dao.teetime;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.MemberBuddy;

import java.util.ArrayList;

public interface TeeTimeOperations {
    void loadProperties(OnFetchData onFetchData);
    void loadCourseView(CourseViewSearchCriteria courseViewSearchCriteria, OnFetchData onFetchData);
    void getAvailablePlayersCountOnSlot(int teetimeId, OnFetchData onFetchData);
    void getReservationTeeTime(TeeTimeReservationCriteria reservationCriteria, OnFetchData onFetchData);
    void loadCourseResources(CourseResourceSearchCriteria criteria, OnFetchData onFetchData);
    void getCaddieAllowed(CourseResourceSearchCriteriaSlotTime criteria, OnFetchData onFetchData);
    void loadCourses(OnFetchData onFetchData);
    void getCourseByCourseId(int courseId, OnFetchData onFetchData);
    void loadLastThreeReservations(int memberId, OnFetchData onFetchData);
    void getEarliestAndLatestTimings(LotteryCriteria criteria, OnFetchData onFetchData);
    /**
     * Has the same parameter list as loadReservationByIdWithRequest, so the two need different
     * names and cannot be overloads.
     */
    void loadReservationById(int reservationId, int memberId, OnFetchData onFetchData);
    void getMemberInterestCart(int primaryMemberId, int dependentId, String cartId, OnFetchData onFetchData);
    void cancelReservation(TeeTimeReservationRequest reservationRequest, OnFetchData onFetchData);
    void updateExternalGuest(MemberBuddy memberBuddy, OnFetchData onFetchData);
    void reserve(TeeTimeReservationRequest reservationRequest, OnFetchData onFetchData);
    /**
     * Overloaded by the unlockForReservation that takes a TeeTimeMultiReservationRequest; Java
     * chooses between them at compile time from the declared type of the argument, not its runtime
     * class.
     */
    void unlockForReservation(TeeTimeReservationRequest reservationRequest, OnFetchData onFetchData);
    /**
     * Takes the same request type as the second unlockForReservation overload, so the two differ
     * only by name.
     */
    void unlockForReservationForTeeTime(TeeTimeMultiReservationRequest reservationRequest, OnFetchData onFetchData);
    void getMaxPlayersMemberRule(TeeTimeReservationRequest reservationRequest, OnFetchData onFetchData);
    void reserveNewTeeTime(TeeTimeMultiReservationRequest reservationRequest, OnFetchData onFetchData);
    void checkReservationLockAvailability(TeeTimeReservationRequest reservationRequest, OnFetchData onFetchData);
    void lockForReservation(TeeTimeReservationRequest reservationRequest, OnFetchData onFetchData);
    void getAdvanceBookingTimer(String msgKey, OnFetchData onFetchData);
    void unlockForReservation(TeeTimeMultiReservationRequest reservationRequest, OnFetchData onFetchData);
    void removeClientID(int transactionId, int justification,OnFetchData onFetchData);
    void loadTeeTimeData(TeeTimeDataCriteria criteria, OnFetchData onFetchData);
    void loadReservationByIdWithRequest(int reservationId, int memberId, OnFetchData onFetchData);
    void requestForUpdates(SheetRequestHeader sheetRequestHeader, OnFetchData onFetchData);
    /**
     * Takes a list of extended lottery entries, while requestLottery takes one non-extended entry.
     */
    void requestLotteries(ArrayList<LotteryReservationTeeTimeExtended> requests,OnFetchData onFetchData);
    void requestLottery(LotteryReservationTeeTime lotteryReservationTeeTime, OnFetchData onFetchData);
    void loadLotteryAlternateTimings(int memberId, int requestId, String componentId, OnFetchData onFetchData);
    void getTeeSlot(int propertyId, int courseId, OnFetchData onFetchData);
    void getTeeSlotCriteria(TeeSlotPropertyCriteria propertyCriteria, OnFetchData onFetchData);
    /**
     * The requests to cancel arrive as one String, not a list, so their layout is fixed by the
     * implementation.
     */
    void cancelLotteryRequests(String requests, OnFetchData onFetchData);
    void deleteGuestFromTeetime(MemberBuddy buddy, OnFetchData onFetchData);
    void getLotteryRequests(int rowTypeId, OnFetchData onFetchData);
    void getLotteryRequestById(int rowTypeId, int requestId, OnFetchData onFetchData);
    void continueReservation(TeeTimeReservationRequest reservationRequest, OnFetchData onFetchData);
}
