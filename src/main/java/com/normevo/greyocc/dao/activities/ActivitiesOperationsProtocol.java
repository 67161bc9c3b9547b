/*
 * Lists the activity requests a backend must serve. ActivitiesManager calls only through this
 * type, and ActivitiesOperationsNorthStarJson is the implementation shown. No method returns a
 * value: any result is handed to the OnFetchData argument, whose Response payload the shown
 * implementation first replaces with a decoded model.
 */
package com.normevo.greyocc.dao.activities;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;

public interface ActivitiesOperationsProtocol {

	/**
	 * Overloaded by argument: a member id or an area criteria object selects different requests,
	 * both answered with a list of Activity in the shown implementation.
	 */
	void getActivities(int  memberId, OnFetchData onFetchData);
	void getActivities(ActivityAreaCriteria activityAreaCriteria, OnFetchData onFetchData);
	void getActivitiesInitialSheetView(SheetRequestHeader sheetRequestHeader, OnFetchData onFetchData);
	void getActivityView(ActivityViewSearchCriteria activityViewSearchCriteria, OnFetchData callBack);
	void getTrainerView(TrainerViewSearchCriteria trainerViewSearchCriteria, OnFetchData callBack);
	void getProperties(Activity activity, OnFetchData onFetchData);
	/**
	 * activityId comes first here, but the shown implementation passes memberId first to its API
	 * call.
	 */
	void getActivitiesProperties(int  activityId, int memberId, OnFetchData onFetchData);
	void reserve(ActivitiesReservationRequest activityRequest,OnFetchData onFetchData);
	void checkDurationAvailability(ActivitiesReservationRequest activityRequest ,final OnFetchData callBack);
	void getActivityResource(ActivityResourceSearchCriteria activityResourceSearchCriteria , final OnFetchData onFetchData);
	void loadTrainers(SportsReservationRequestTrainer sportsReservationRequest,final OnFetchData callback);
	void getActivityWaivers(int activityId,final OnFetchData callback);
	void cancelReservation(ActivitiesReservationRequest sportsReservationRequest, final OnFetchData callback);
	void getReservationById(int memberId,int reservationId,final OnFetchData callback);
	void getActivityByAreaId(int areaId, final OnFetchData callBack);
	void getSlotDurations(ActivitiesReservationRequest sportsReservationRequest, final OnFetchData callback);
	void getTrainerDurationList(ActivitiesReservationRequest sportsReservationRequest, final OnFetchData callback);
	void getActivityAreasForTrainer(ActivitiesReservationRequest sportsReservationRequest, final OnFetchData callback);
	void getActivityByActivityId(int memberId, int activityId, final OnFetchData callBack);
	void removeClient(int clientId, int moduleId, final OnFetchData onFetchData);
	void checkCancellationRule(int reservationId ,final OnFetchData callback);

}
