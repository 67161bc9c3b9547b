/*
 * Implements every activity request with one repeated pattern: a method wraps the caller's
 * OnFetchData in a local adapter, gets the API object from the inherited NetworkOperations, builds
 * the matching call from its arguments and queues it with the adapter wrapped by getCallBack. When
 * the adapter fires, it takes the raw payload from the Response, decodes it with NorthstarJSON
 * into the model type that request expects, stores that back into the same Response and forwards
 * it to the caller. The methods share no fields of their own, so each request stands alone.
 */
package com.normevo.greyocc.dao.activities;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.teetime.TeeSheetReservationResponse;
import com.normevo.greyocc.model.PopupMessage;
import com.normevo.greyocc.model.event.Message;
import com.normevo.greyocc.model.event.Waiver;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

public class ActivitiesOperationsNorthStarJson extends NetworkOperations implements ActivitiesOperationsProtocol {

	/**
	 * The Client is handed to NetworkOperations, which the code here reaches only through get and
	 * getCallBack.
	 */
	public ActivitiesOperationsNorthStarJson(Client client) {
		super(client);
	}

	@Override
	public void getActivities(int memberId, final OnFetchData callBack) {
		// The adapter swaps the untyped payload for a list of Activity before the caller sees it.
		// The helper is given the element class, not a list type, and its result is cast to
		// ArrayList, so this line depends on the helper returning a list for that form.
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				ArrayList<Activity> activities = (ArrayList<Activity>) NorthstarJSON.getJsonEncodedObjectGson(obj, Activity.class);
				response.setResponse(activities);
				callBack.receivedData(response);
			}
		};
		// The caller's own callback goes to get(), while the adapter is what getCallBack wraps for
		// the queued call. Numeric ids are sent as strings, so a memberId of 42 travels as "42".
		super.get(callBack).getActivitiesbyMemberId(String.valueOf(memberId)).enqueue(super.getCallBack(onFetchData));
	}
	
	@Override
	public void getActivities(ActivityAreaCriteria activityAreaCriteria , final OnFetchData callBack) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				ArrayList<Activity> activities = (ArrayList<Activity>) NorthstarJSON.getJsonEncodedObjectGson(obj, Activity.class);
				response.setResponse(activities);
				callBack.receivedData(response);
			}
		};
		// Same Activity-list decoding as the member-id overload; only the request differs,
		// carrying the whole criteria object.
		super.get(callBack).getActivities(activityAreaCriteria).enqueue(super.getCallBack(onFetchData));
	}
	
	@Override
	public void getActivitiesInitialSheetView(SheetRequestHeader sheetRequestHeader , final OnFetchData callBack) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				// A single object, not a list, is decoded here, so callers cast the payload to
				// ActivityInitialView.
				ActivityInitialView activities = (ActivityInitialView) NorthstarJSON.getJsonEncodedObjectGson(obj, ActivityInitialView.class);
				response.setResponse(activities);
				callBack.receivedData(response);
			}
		};
		super.get(callBack).getInitialSheetView(sheetRequestHeader).enqueue(super.getCallBack(onFetchData));
	}
	
	@Override
	public void getActivityView(ActivityViewSearchCriteria activityViewSearchCriteria , final OnFetchData callBack) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				// The decoded ActivityAreaView is the type whose markDirty can later apply pushed
				// slot changes to its slots.
				ActivityAreaView activitiesView = (ActivityAreaView) NorthstarJSON.getJsonEncodedObjectGson(obj, ActivityAreaView.class);
				response.setResponse(activitiesView);
				callBack.receivedData(response);
			}
		};
		super.get(callBack).getActivityView(activityViewSearchCriteria).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void getTrainerView(TrainerViewSearchCriteria trainerViewSearchCriteria , final OnFetchData callBack) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				// A single ActivityTrainerView is decoded, mirroring the area view above but for a
				// trainer.
				ActivityTrainerView activityTrainerView = (ActivityTrainerView) NorthstarJSON.getJsonEncodedObjectGson(obj, ActivityTrainerView.class);
				response.setResponse(activityTrainerView);
				callBack.receivedData(response);
			}
		};
		super.get(callBack).getTrainerView(trainerViewSearchCriteria).enqueue(super.getCallBack(onFetchData));
	}
	
	@Override
	public void getProperties(Activity activity , final OnFetchData callBack) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				// Both property requests decode ActivityProperties, so callers handle one type
				// whichever overload they used.
				ActivityProperties activityProperties = (ActivityProperties) NorthstarJSON.getJsonEncodedObjectGson(obj, ActivityProperties.class);
				response.setResponse(activityProperties);
				callBack.receivedData(response);
			}
		};
		super.get(callBack).getActivityProperties(activity).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void getActivitiesProperties(int activityId, int memberId, final OnFetchData callBack) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				ActivityProperties activityProperties = (ActivityProperties) NorthstarJSON.getJsonEncodedObjectGson(obj, ActivityProperties.class);
				response.setResponse(activityProperties);
				callBack.receivedData(response);
			}
		};
		// The member id is passed before the activity id, the reverse of this method's parameters;
		// for activityId 7 and memberId 42 the call receives "42" and then "7".
		super.get(callBack).getProperties(String.valueOf(memberId),
				String.valueOf(activityId)).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void reserve(ActivitiesReservationRequest activityRequest , final OnFetchData callBack) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				// Reservation results are decoded into the tee-time TeeSheetReservationResponse
				// type, so callers read the outcome through that class.
				TeeSheetReservationResponse activityReservationResponse = (TeeSheetReservationResponse) NorthstarJSON.getJsonEncodedObjectGson(obj, TeeSheetReservationResponse.class);
				response.setResponse(activityReservationResponse);
				callBack.receivedData(response);
			}
		};
		super.get(callBack).reserveActivity(activityRequest).enqueue(super.getCallBack(onFetchData));
	}
	
	@Override
	public void checkDurationAvailability(ActivitiesReservationRequest activityRequest ,final OnFetchData callBack) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				// The payload becomes a boxed Boolean, so callers get an object in the Response,
				// not a primitive.
				Boolean reservationAvailable = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(obj,Boolean.class);
				response.setResponse(reservationAvailable);
				callBack.receivedData(response);
			}
		};
		super.get(callBack).getActivityDuration(activityRequest).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void getActivityResource(ActivityResourceSearchCriteria activityResourceSearchCriteria , final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				// The answer is a list of ActivityResourceType; the same unchecked list cast as
				// the Activity requests applies.
				ArrayList<ActivityResourceType> activityResources = (ArrayList<ActivityResourceType>) NorthstarJSON.getJsonEncodedObjectGson(obj, ActivityResourceType.class);
				response.setResponse(activityResources);
				callback.receivedData(response);
			}
		};
		super.get(callback).getActivitiesResources(activityResourceSearchCriteria).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void loadTrainers(SportsReservationRequestTrainer sportsReservationRequest, final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				// Decodes a list of Trainer; the local variable reuses the name from the resource
				// method above, but it holds trainers.
				ArrayList<Trainer> activityResources = (ArrayList<Trainer>) NorthstarJSON.getJsonEncodedObjectGson(obj, Trainer.class);
				response.setResponse(activityResources);
				callback.receivedData(response);
			}
		};
		super.get(callback).loadTrainers(sportsReservationRequest).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void getActivityWaivers(int activityId, final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				ArrayList<Waiver> waivers = (ArrayList<Waiver>) NorthstarJSON.getJsonEncodedObjectGson(obj, Waiver.class);
				response.setResponse(waivers);
				callback.receivedData(response);
			}
		};
		// The activity id is converted to a string before it goes into the call.
		super.get(callback).getActivityWaivers(String.valueOf(activityId)).enqueue(super.getCallBack(onFetchData));
	}
	
	@Override
	public void cancelReservation(ActivitiesReservationRequest sportsReservationRequest, final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				// Cancellation answers with a PopupMessage, the same type checkCancellationRule
				// decodes.
				PopupMessage popupMessage = (PopupMessage) NorthstarJSON.getJsonEncodedObjectGson(obj, PopupMessage.class);
				response.setResponse(popupMessage);
				callback.receivedData(response);
			}
		};
		super.get(callback).cancelActivityReservation(sportsReservationRequest).enqueue(super.getCallBack(onFetchData));
	}
	
	@Override
	public void getReservationById(int memberId ,int reservationId ,final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				// A single ActivityReservation is decoded. The ids are sent as strings, member
				// first, matching this method's parameter order.
				ActivityReservation activityReservation = (ActivityReservation) NorthstarJSON.getJsonEncodedObjectGson(obj, ActivityReservation.class);
				response.setResponse(activityReservation);
				callback.receivedData(response);
			}
		};
		super.get(callback).getActivityReservationById(String.valueOf(memberId),String.valueOf(reservationId)).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void getActivityByAreaId(int areaId, final OnFetchData callBack) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				// A single Activity is decoded even though the lookup is by area id; the matching
				// argument is sent as a string.
				Activity activityArea = (Activity) NorthstarJSON.getJsonEncodedObjectGson(obj, Activity.class);
				response.setResponse(activityArea);
				callBack.receivedData(response);
			}
		};
		super.get(callBack).getActivityAreaByAreaId(String.valueOf(areaId)).enqueue(super.getCallBack(onFetchData));
	}

	
	@Override
	public void getSlotDurations(ActivitiesReservationRequest sportsReservationRequest, final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				// Durations come back as a list of Integer; getTrainerDurationList below decodes
				// the same shape.
				ArrayList<Integer> listOfIntegers = (ArrayList<Integer>) NorthstarJSON.getJsonEncodedObjectGson(obj, Integer.class);
				response.setResponse(listOfIntegers);
				callback.receivedData(response);
			}
		};
		super.get(callback).getSlotDurations(sportsReservationRequest).enqueue(super.getCallBack(onFetchData));
	}
	
	@Override
	public void getTrainerDurationList(ActivitiesReservationRequest sportsReservationRequest, final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				ArrayList<Integer> listOfIntegers = (ArrayList<Integer>) NorthstarJSON.getJsonEncodedObjectGson(obj, Integer.class);
				response.setResponse(listOfIntegers);
				callback.receivedData(response);
			}
		};
		super.get(callback).getTrainerDurationList(sportsReservationRequest).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void getActivityAreasForTrainer(ActivitiesReservationRequest sportsReservationRequest, final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				// The answer is a list of ActivityArea, decoded element by element from the raw
				// payload.
				ArrayList<ActivityArea> areas = (ArrayList<ActivityArea>) NorthstarJSON.getJsonEncodedObjectGson(obj, ActivityArea.class);
				response.setResponse(areas);
				callback.receivedData(response);
			}
		};
		super.get(callback).getActivityAreasForTrainer(sportsReservationRequest).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void getActivityByActivityId(int memberId, int activityId, final OnFetchData callBack) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				// Decoded as one Activity, the same type the area-id lookup returns.
				Activity activity = (Activity) NorthstarJSON.getJsonEncodedObjectGson(obj, Activity.class);
				response.setResponse(activity);
				callBack.receivedData(response);
			}
		};
		super.get(callBack).getActivityByActivityId(String.valueOf(activityId)).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void removeClient(int clientId,int moduleId,final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				// Decoded as a Message, unlike the cancel and cancellation-rule requests, which
				// decode PopupMessage.
				Message popupMessage = (Message) NorthstarJSON.getJsonEncodedObjectGson(obj, Message.class);
				response.setResponse(popupMessage);
				callback.receivedData(response);
			}
		};
		// Both ids go in as ints, not as the strings the other id-based requests build.
		super.get(callback).removeClientId(clientId, moduleId).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void checkCancellationRule(int reservationId ,final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj = response.getResponse();
				PopupMessage popupMessage = (PopupMessage) NorthstarJSON.getJsonEncodedObjectGson(obj, PopupMessage.class);
				response.setResponse(popupMessage);
				callback.receivedData(response);
			}
		};
		// The reservation id is passed as an int directly; the answer is decoded as a
		// PopupMessage.
		super.get(callback).checkCancellationRule(reservationId).enqueue(super.getCallBack(onFetchData));
	}
}
