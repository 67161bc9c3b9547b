/*
 * Issues the event-related backend requests and turns each raw reply into a typed event model
 * before handing it back. Every public method follows the same path: it wraps the caller's
 * OnFetchData in a local OnFetchData, asks the inherited get(callback) for a request object, calls
 * one endpoint on it, and enqueues that call with the inherited getCallBack(wrapper). When the
 * reply arrives, the wrapper converts the payload with NorthstarJSON.getJsonEncodedObjectGson (or
 * Gson directly in one method), stores the result back into the same Response, and then calls the
 * caller's callback. Cancel and delete forward the reply unchanged. Results arrive asynchronously,
 * never as return values.
 */
package com.normevo.greyocc.dao.events;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.model.EventsWrapper;
import com.normevo.greyocc.model.event.Event;
import com.normevo.greyocc.model.event.EventAttendee;
import com.normevo.greyocc.model.event.EventAttendeeWrapper;
import com.normevo.greyocc.model.event.EventType;
import com.normevo.greyocc.model.event.UpComingEventsProperties;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * EventOperationsNorthStarJson is the implementation of EventsOperationsProtocol for the
 * backend functionality related to events operations
 */

public class EventOperationsNorthStarJson extends NetworkOperations implements
		EventsOperationsProtocol {

	/**
	 * The client is only handed to NetworkOperations, which the inherited get(...) and
	 * getCallBack(...) methods rely on for every request made here.
	 */
	public EventOperationsNorthStarJson(Client client) {
		super(client);
	}

	/**
	 * The int member id is sent as its decimal string, so 42 becomes "42". The caller's callback
	 * is passed to get(...) as well as being wrapped, so the caller may hear from both paths.
	 */
	@Override
	public void loadUpcommingEvents(int memberid,final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				// The cast to ArrayList is checked at runtime. If the converted payload is not a
				// list, a ClassCastException is thrown inside the reply callback, and the caller's
				// callback is never reached.
				ArrayList<Event> responseobj = (ArrayList<Event>) NorthstarJSON.getJsonEncodedObjectGson(obj,Event.class);
				// The converted model replaces the raw payload inside the same Response, so the
				// caller reads a typed object through getResponse() rather than the raw value.
				response.setResponse(responseobj);
				callback.receivedData(response);
			}
		};

		// The wrapper has to exist before enqueue, because getCallBack(onFetchData) binds it to
		// the reply. Passing callback here instead of onFetchData would skip the conversion step.
		super.get(callback).getUpComingEvents(Integer.toString(memberid)).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void loadUpcommingEventsWithMemberReservations(int memberid,final OnFetchData callback) {

		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				// Unlike loadUpcommingEvents, this reply is converted into a single EventsWrapper
				// object rather than a list of events.
				EventsWrapper responseobj = (EventsWrapper) NorthstarJSON.getJsonEncodedObjectGson(obj,EventsWrapper.class);
				response.setResponse(responseobj);
				callback.receivedData(response);
			}
		};

		super.get(callback).getUpComingEventsWithMemberReservations(Integer.toString(memberid)).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void loadEvents(EventSearchCriteria eventSearchCriteria,final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				ArrayList<Event> responseobj = (ArrayList<Event>) NorthstarJSON.getJsonEncodedObjectGson(obj,Event.class);
				response.setResponse(responseobj);
				callback.receivedData(response);
			}
		};

		// The search criteria object goes to the endpoint as it is, without the string conversion
		// that the id-based methods apply.
		super.get(callback).getEvents(eventSearchCriteria).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void loadFilteredEvents(int memberid,final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				ArrayList<Event> responseobj = (ArrayList<Event>) NorthstarJSON.getJsonEncodedObjectGson(obj,Event.class);
				response.setResponse(responseobj);
				callback.receivedData(response);
			}
		};

		super.get(callback).getFilteredEvents(Integer.toString(memberid)).enqueue(super.getCallBack(onFetchData));

	}

	@Override
	public void loadFilteredEventsWithMemberReservations(int memberid,final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				// A new Gson instance is built for each reply. No shared converter is used here.
				Gson gson=new Gson();
				// The instanceof test is true for any non-null Gson, so the condition is false.
				// Both this conversion and the next one therefore go through GsonInstrumentation.
				// The payload is serialised to a JSON string and then parsed back into an
				// EventsWrapper.
				String json = !(gson instanceof Gson)
						? gson.toJson(obj)
						: GsonInstrumentation.toJson(gson, obj);
				EventsWrapper responseobj = !(gson instanceof Gson)
						? gson.fromJson(json,EventsWrapper.class)
						: GsonInstrumentation.fromJson(gson, json, EventsWrapper.class);
				response.setResponse(responseobj);
				callback.receivedData(response);
			}
		};

		super.get(callback).getFilteredEventsWithMemberReservations(Integer.toString(memberid)).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void loadEventDetail(int eventId,final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				// The event detail reply is converted to one Event object and cast to it.
				Event responseobj = (Event) NorthstarJSON.getJsonEncodedObjectGson(obj,Event.class);
				response.setResponse(responseobj);
				callback.receivedData(response);
			}
		};

		super.get(callback).getEventDetail(Integer.toString(eventId)).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void createReservation(EventReservation eventReservation,final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				EventReservation responseobj = (EventReservation) NorthstarJSON.getJsonEncodedObjectGson(obj,EventReservation.class);
				response.setResponse(responseobj);
				callback.receivedData(response);
			}
		};

		super.get(callback).createEventReservation(eventReservation).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void cancelReservation(EventReservation eventReservation,final OnFetchData callback) {
		// The reply is forwarded unconverted, so the caller gets whatever raw payload getCallBack
		// produced. deleteReservation below behaves the same way.
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				callback.receivedData(response);
			}
		};

		super.get(callback).cancelEventReservations(eventReservation).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void deleteReservation(EventReservation deleteReservation,final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				callback.receivedData(response);
			}
		};

		super.get(callback).deleteEventReservations(deleteReservation).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void loadEventProperties(int siteId, final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				// The reply becomes an EventProperties instance. Nothing in this method stores it
				// in EventProperties.eventPropertiesDic.
				EventProperties responseobj = (EventProperties) NorthstarJSON.getJsonEncodedObjectGson(obj,EventProperties.class);
				response.setResponse(responseobj);
				callback.receivedData(response);
			}
		};

		super.get(callback).getEventProperties(Integer.toString(siteId)).enqueue(super.getCallBack(onFetchData));

	}

	@Override
	public void loadValidatedAttendee(int eventId,String reservationStartDate,String reservationCreateDate, EventAttendee attendee, final OnFetchData callback) {
		// The key map carries the two date strings and the attendee object to getValidatedAttendee
		// alongside the event id. HashMap accepts null values, so null arguments still appear
		// under their keys.
		HashMap<String,Object> keyMap=new HashMap<String, Object>();

		keyMap.put("reservationStartDate",reservationStartDate);
		keyMap.put("reservationCreateDate",reservationCreateDate);
		keyMap.put("attendee",attendee);
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				EventAttendeeWrapper responseobj = (EventAttendeeWrapper) NorthstarJSON.getJsonEncodedObjectGson(obj,EventAttendeeWrapper.class);
				response.setResponse(responseobj);
				callback.receivedData(response);
			}
		};

		super.get(callback).getValidatedAttendee(Integer.toString(eventId),keyMap).enqueue(super.getCallBack(onFetchData));

	}


	@Override
	public void loadValidatedAttendee(EventReservation eventReservation,final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				EventAttendeeWrapper responseobj = (EventAttendeeWrapper) NorthstarJSON.getJsonEncodedObjectGson(obj,EventAttendeeWrapper.class);
				response.setResponse(responseobj);
				callback.receivedData(response);
			}
		};

		super.get(callback).validateAttendee(eventReservation).enqueue(super.getCallBack(onFetchData));

	}

	@Override
	public void loadPublishedReservations(int eventId, int seatingId,int memberId, final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				ArrayList<EventReservation> responseobj = (ArrayList<EventReservation>) NorthstarJSON.getJsonEncodedObjectGson(obj,EventReservation.class);
				response.setResponse(responseobj);
				callback.receivedData(response);
			}
		};

		super.get(callback).getPublishedEventsReservations(Integer.toString(eventId),Integer.toString(seatingId),Integer.toString(memberId)).enqueue(super.getCallBack(onFetchData));

	}

	@Override
	public void loadEventReservationsOfMember(int eventId, int memberId, final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				ArrayList<EventReservation> responseobj = (ArrayList<EventReservation>) NorthstarJSON.getJsonEncodedObjectGson(obj,EventReservation.class);
				response.setResponse(responseobj);
				callback.receivedData(response);
			}
		};

		super.get(callback).getEventReservationsOfMember(Integer.toString(eventId),Integer.toString(memberId)).enqueue(super.getCallBack(onFetchData));

	}

	@Override
	public void loadReservationById(int reservationId, final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				EventReservation responseobj = (EventReservation) NorthstarJSON.getJsonEncodedObjectGson(obj,EventReservation.class);
				response.setResponse(responseobj);
				callback.receivedData(response);
			}
		};

		super.get(callback).getReservationByReservationId(Integer.toString(reservationId)).enqueue(super.getCallBack(onFetchData));

	}

	@Override
	public void loadQuickSelect(int siteId, int memberId, final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				// Quick-select entries are converted into a list of EventAttendee.
				ArrayList<EventAttendee> responseobj = (ArrayList<EventAttendee>) NorthstarJSON.getJsonEncodedObjectGson(obj, EventAttendee.class);
				response.setResponse(responseobj);
				callback.receivedData(response);
			}
		};
		super.get(callback).getQuickSelectOfEvent(Integer.toString(siteId),Integer.toString(memberId)).enqueue(super.getCallBack(onFetchData));

	}

	@Override
	public void loadEventTypes(int memberId, final OnFetchData callback) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				ArrayList<EventType> responseobj = (ArrayList<EventType>) NorthstarJSON.getJsonEncodedObjectGson(obj, EventType.class);
				response.setResponse(responseobj);
				callback.receivedData(response);
			}
		};

		super.get(callback).getEventTypes(Integer.toString(memberId)).enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void loadUpComingEventsProperties(final OnFetchData callBack) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				UpComingEventsProperties responseobj = (UpComingEventsProperties) NorthstarJSON.getJsonEncodedObjectGson(obj, UpComingEventsProperties.class);
				response.setResponse(responseobj);
				callBack.receivedData(response);
			}
		};

		super.get(callBack).getUpComingEventsProperties().enqueue(super.getCallBack(onFetchData));
	}

	@Override
	public void getUpComingEventsByFilter(UpcomingEventCriteria	upcomingEventCriteria,final OnFetchData callBack) {
		OnFetchData onFetchData = new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				Object obj=response.getResponse();
				EventsWrapper responseobj = (EventsWrapper) NorthstarJSON.getJsonEncodedObjectGson(obj,EventsWrapper.class);
				response.setResponse(responseobj);
				callBack.receivedData(response);
			}
		};

		super.get(callBack).getFilteredEvents(upcomingEventCriteria).enqueue(super.getCallBack(onFetchData));
	}
}
