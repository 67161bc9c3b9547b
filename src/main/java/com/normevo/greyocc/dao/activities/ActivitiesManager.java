/*
 * Gives screens one entry point for activity booking requests: each method passes its arguments
 * unchanged to the ActivitiesOperationsProtocol chosen when the manager is built. The outcome
 * comes back only through the OnFetchData passed in, never as a return value. No method keeps
 * state between calls, so the methods can be called in any order, and the manager holds only the
 * Context and that operations object.
 */
package com.normevo.greyocc.dao.activities;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;

public class ActivitiesManager {
	private final Context context;
	private ActivitiesOperationsProtocol activtiesOperationsProtocol;

	public ActivitiesManager(Context context) {
		this.context = context;
		// The field is assigned only here, so each manager keeps whichever operations object
		// Operations returned when it was built.
		activtiesOperationsProtocol =Operations.getActivtiesOperations();
	}

	/**
	 * Criteria-based lookup; the member-id overload below reaches a different API call, yet both
	 * deliver a list of Activity in the JSON implementation.
	 */
	public void loadActivities(final ActivityAreaCriteria activityAreaCriteria, final OnFetchData onFetchData) {
		activtiesOperationsProtocol.getActivities(activityAreaCriteria, onFetchData);
	}

	public void loadActivities(int memberId, final OnFetchData onFetchData) {
		activtiesOperationsProtocol.getActivities(memberId, onFetchData);
	}

	/**
	 * The payload this leads to is an ActivityInitialView: the header plus the activities and
	 * slots for the first sheet shown.
	 */
	public void loadActivitiesInitialSheetView(final SheetRequestHeader sheetRequestHeader, final OnFetchData onFetchData){
		activtiesOperationsProtocol.getActivitiesInitialSheetView(sheetRequestHeader, onFetchData);
	}
	
	public void loadActivityView(final ActivityViewSearchCriteria activityViewSearchCriteria , final OnFetchData onFetchData){
		activtiesOperationsProtocol.getActivityView(activityViewSearchCriteria,onFetchData);
	}

	public void loadTrainerView(final TrainerViewSearchCriteria trainerViewSearchCriteria , final OnFetchData onFetchData){
		activtiesOperationsProtocol.getTrainerView(trainerViewSearchCriteria,onFetchData);
	}
	
	/**
	 * Two property overloads: this one sends a whole Activity, the next sends bare ids; both end
	 * up as ActivityProperties in the callback.
	 */
	public void loadProperties(final Activity activity , final OnFetchData onFetchData){
		activtiesOperationsProtocol.getProperties(activity,onFetchData);
	}

	/**
	 * The protocol takes activityId before memberId, the same order as here, so the arguments pass
	 * straight through.
	 */
	public void loadProperties(int activityId, int memberId, final OnFetchData onFetchData){
		activtiesOperationsProtocol.getActivitiesProperties(activityId, memberId, onFetchData);
	}

	
	/**
	 * Reserve, duration check, cancel, slot durations, trainer durations and trainer areas all
	 * take the same ActivitiesReservationRequest type, so one request object can be built and
	 * reused across these steps.
	 */
	public void reserve(final ActivitiesReservationRequest activityRequest , final OnFetchData onFetchData){
		activtiesOperationsProtocol.reserve(activityRequest,onFetchData);
	}
	
	public void checkDurationAvailability(final ActivitiesReservationRequest sportsReservationRequest , final OnFetchData onFetchData){
		activtiesOperationsProtocol.checkDurationAvailability(sportsReservationRequest, onFetchData);
	}
	
	/**
	 * The manager calls this getAreaResource, but it forwards to getActivityResource, which
	 * answers with a list of ActivityResourceType.
	 */
	public void getAreaResource(final ActivityResourceSearchCriteria resourceSearchCriteria , final OnFetchData onFetchData){
		activtiesOperationsProtocol.getActivityResource(resourceSearchCriteria, onFetchData);
	}

	public void loadTrainers(final SportsReservationRequestTrainer sportsReservationRequest , final OnFetchData callBack){
		activtiesOperationsProtocol.loadTrainers(sportsReservationRequest,callBack);
	}
	
	/**
	 * The id is a primitive int, so there is no null case; the JSON implementation sends it as a
	 * string.
	 */
	public void getActivityWaivers(final int activityId , final OnFetchData callBack){
		activtiesOperationsProtocol.getActivityWaivers(activityId, callBack);
	}
	
	
	public void cancelReservation(final ActivitiesReservationRequest sportsReservationRequest , final OnFetchData callBack){
		activtiesOperationsProtocol.cancelReservation(sportsReservationRequest, callBack);
	}
	
	public void getReservationById(final int memberId ,final int reservationId , final OnFetchData callBack){
		activtiesOperationsProtocol.getReservationById(memberId, reservationId, callBack);
	}

	public void getActivityByAreaId(final int areaId ,final OnFetchData callBack){
		activtiesOperationsProtocol.getActivityByAreaId(areaId, callBack);
	}
	
	public void getSlotDurations(ActivitiesReservationRequest actvitiesReservationRequest,final OnFetchData callBack){
		activtiesOperationsProtocol.getSlotDurations(actvitiesReservationRequest, callBack);
	}

	public void getTrainerDurationList(ActivitiesReservationRequest actvitiesReservationRequest,final OnFetchData callBack){
		activtiesOperationsProtocol.getTrainerDurationList(actvitiesReservationRequest, callBack);
	}
	
	public void getActivityAreasForTrainer(ActivitiesReservationRequest actvitiesReservationRequest,final OnFetchData callBack){
		activtiesOperationsProtocol.getActivityAreasForTrainer(actvitiesReservationRequest, callBack);
	}

	public void getActivityByActivityId(int memberId, int activityId ,final OnFetchData callBack){
		activtiesOperationsProtocol.getActivityByActivityId(memberId, activityId, callBack);
	}

	/**
	 * Both ids are forwarded as ints; in the JSON implementation the answer is decoded as a
	 * Message.
	 */
	public void removeClient(int clientId ,int moduleId, final OnFetchData onFetchData){
		activtiesOperationsProtocol.removeClient(clientId,moduleId,onFetchData);
	}

	/**
	 * The answer is decoded into the same PopupMessage type that cancelReservation yields.
	 */
	public void checkCancellationRule(int reservationId ,final OnFetchData onFetchData) {
		activtiesOperationsProtocol.checkCancellationRule(reservationId,onFetchData);
	}
}
