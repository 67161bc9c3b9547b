/*
 * Forwards event loading, reservation and lookup calls to the protocol object that
 * Operations.getEventOperations() supplies in the constructor. Results return through the
 * OnFetchData callback given to each call. The class also filters an already-loaded event list
 * locally and groups reservations by event id. The filter adds an event when any one criterion
 * matches: name substring, exact location, type id, or a schedule date within range. Criteria
 * therefore combine with OR, not AND, and each event appears at most once, in the order of its
 * first match.
 */
package com.normevo.greyocc.dao.events;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;
import com.normevo.greyocc.model.event.Event;
import com.normevo.greyocc.model.event.EventAttendee;
import com.normevo.greyocc.model.event.EventSchedule;
import com.normevo.greyocc.model.event.EventType;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This class implements following events operations: 1. Loading event
 * categories. 2. Filtering the events. 3. Load events. 4. Load upcoming events.
 * 5. Load upcoming with reservations
 *
 */
public class EventManager {
	private final Context context;
	private EventsOperationsProtocol eventsOperationsProtocol;

	public EventManager(Context context) {
		this.context = context;
		// The protocol is fetched once and reused by every forwarding method, so whatever
		// implementation Operations returns at construction handles every later call.
		this.eventsOperationsProtocol =Operations.getEventOperations();
	}





	/**
	 * Like the other load and reservation methods, this passes its arguments through unchanged and
	 * returns at once. Results arrive only through the callback.
	 */
	public void loadUpcommingEvents(int memberId, OnFetchData callback) {
		eventsOperationsProtocol.loadUpcommingEvents(memberId, callback);
	}

	public void loadUpcommingEventsWithMemberReservations(final int memberId,final OnFetchData callback) {
		eventsOperationsProtocol.loadUpcommingEventsWithMemberReservations(memberId, callback);
	}

	public void loadEvents(EventSearchCriteria eventSearchCriteria, OnFetchData callback) {
		eventsOperationsProtocol.loadEvents(eventSearchCriteria, callback);
	}

	public void loadFilteredEvents(int memberId, OnFetchData callback) {
		eventsOperationsProtocol.loadFilteredEvents(memberId, callback);
	}

	public void loadFilteredEventsWithMemberReservations(int memberId, OnFetchData callback) {
		eventsOperationsProtocol.loadFilteredEventsWithMemberReservations(memberId, callback);
	}




	public void loadEventDetail(int eventId, OnFetchData callback) {
		eventsOperationsProtocol.loadEventDetail(eventId, callback);
	}

    public void createReservation(EventReservation eventReservation, OnFetchData callback) {
        eventsOperationsProtocol.createReservation(eventReservation, callback);
    }

	public void cancelReservation(EventReservation eventReservation, OnFetchData callback) {
		eventsOperationsProtocol.cancelReservation(eventReservation, callback);
	}

	public void deleteReservation(EventReservation eventReservation, OnFetchData callback) {
		eventsOperationsProtocol.deleteReservation(eventReservation, callback);
	}



	public void loadEventProperties(int siteId, OnFetchData callback) {
		eventsOperationsProtocol.loadEventProperties(siteId, callback);
	}
	public void loadEventTypes(int memberId, OnFetchData callback) {
		eventsOperationsProtocol.loadEventTypes(memberId, callback);
	}
	public void loadValidatedAttendee(int eventId, String reservationStartDate, String reservationCreateDate, EventAttendee eventAttendee, OnFetchData callback){
		eventsOperationsProtocol.loadValidatedAttendee(eventId, reservationStartDate, reservationCreateDate, eventAttendee, callback);
	}
	/**
	 * This overload passes the whole reservation instead of a separate event id, dates and
	 * attendee.
	 */
	public void loadValidatedAttendee(EventReservation eventReservation, OnFetchData callback){
		eventsOperationsProtocol.loadValidatedAttendee(eventReservation, callback);
	}


	public void loadPublishedReservations(int eventId, int seatingId, int memberId, OnFetchData callback){
		eventsOperationsProtocol.loadPublishedReservations(eventId, seatingId, memberId, callback);
	}
	public void loadEventReservationsOfMember(int eventId, int memberId, OnFetchData callback){
		eventsOperationsProtocol.loadEventReservationsOfMember(eventId, memberId, callback);
	}
    public void loadReservationById(int eventReservationId, OnFetchData callback){
        eventsOperationsProtocol.loadReservationById(eventReservationId, callback);
    }

	public void loadQuickSelect(int siteId,int memberId,OnFetchData callback){
		eventsOperationsProtocol.loadQuickSelect(siteId, memberId, callback);
	}

	/**
	 * Returns a new list and leaves the input list unmodified. Because the method is synchronized,
	 * concurrent calls on the same manager run one at a time. eventName and locationName are
	 * dereferenced for every event, and from and to for every schedule, so pass empty strings, not
	 * null, to switch a criterion off.
	 */
	public synchronized ArrayList<Event> filterEvents(
            ArrayList<Event> eventsSearch, String eventName, String locationName, String from, String to, EventType selectedEventType) {

        ArrayList<Event> filteredEvents = new ArrayList<Event>();
        // Null or empty input returns the empty list.
        if( eventsSearch!=null && eventsSearch.size()>0 )
            for(Event event: eventsSearch){

                // Case-insensitive substring match: eventName "jazz" matches "Friday Jazz Night".
                // When eventName is non-empty, every event name must be non-null.
                if(!eventName.toLowerCase().equalsIgnoreCase("")&&event.getEventName().toLowerCase().contains(eventName.toLowerCase())){
                    addInTempList(filteredEvents,event);
                }

                // The location must equal the search text exactly after trimming and ignoring
                // case. " Main Hall " matches "main hall", but "Main" does not.
                if(!locationName.toLowerCase().trim().equalsIgnoreCase("")&&
                        event.getLocationName().toLowerCase().trim().equalsIgnoreCase(locationName.toLowerCase().trim())){
                    addInTempList(filteredEvents,event);
                }

                // A null selectedEventType skips this test.
                if(selectedEventType!=null&&event.getEventTypeId()==selectedEventType.getEventTypeId()){
                    addInTempList(filteredEvents,event);
                }

                // getEventDetail() must be non-null for every event. The schedule loop still runs
                // when from and to are both empty, but then no branch adds the event.
                if(event.getEventDetail().getEventSchedules() != null){

                        for(EventSchedule eventSchedule : event.getEventDetail().getEventSchedules()){
                            // Schedule dates are converted with the MM/dd/yyyy pattern pair, while
                            // from and to use MMM dd yyyy as their first pattern. The range text
                            // and the schedule text are therefore expected in different forms.
                            Date scheduleDate = Utilities.getFormattedDateInDate(eventSchedule.getScheduleDate(), "MM/dd/yyyy", "MM/dd/yyyy");
                            // The range strings are converted again for every schedule of every
                            // event. One schedule inside the range is enough to add the event.
                            if(!from.equalsIgnoreCase("")&&!to.equalsIgnoreCase("")){
                                Date fromDate = Utilities.getFormattedDateInDate(from, "MMM dd yyyy", "MM/dd/yyyy");
                                Date toDate =  Utilities.getFormattedDateInDate(to, "MMM dd yyyy", "MM/dd/yyyy");
                                int differenceFrom = Utilities.compareDates(fromDate, scheduleDate);
                                int differenceTo = Utilities.compareDates(toDate, scheduleDate);
                                // Keeps a schedule when compareDates(from, schedule) is zero or
                                // positive and compareDates(to, schedule) is zero or negative. The
                                // sign convention of Utilities.compareDates fixes which way each
                                // bound points, so check it before changing these tests.
                                if((differenceFrom == 0 || differenceFrom > 0)&&(differenceTo == 0 || differenceTo < 0)){
                                    addInTempList(filteredEvents,event);
                                }

                            }else if(!from.equalsIgnoreCase("")){
                                // Only a lower bound is given, so this applies the same from test
                                // as above with no upper limit.
                                Date fromDate = Utilities.getFormattedDateInDate(from, "MMM dd yyyy", "MM/dd/yyyy");
                                int differenceFrom = Utilities.compareDates(fromDate, scheduleDate);
                                if(differenceFrom == 0 || differenceFrom > 0){
                                    addInTempList(filteredEvents,event);
                                }
                            }else if(!to.equalsIgnoreCase("")){
                                // Only an upper bound is given, so this applies the same to test
                                // as the two-bound case.
                                Date toDate =  Utilities.getFormattedDateInDate(to, "MMM dd yyyy", "MM/dd/yyyy");
                                int differenceTo = Utilities.compareDates(toDate, scheduleDate);
                                if(differenceTo==0||differenceTo<0){
                                    addInTempList(filteredEvents,event);
                                }
                            }

                        }

                }
            }
        return filteredEvents;
    }
	
	/**
	 * Dedupes with contains, which relies on Event.equals and scans the whole list, so its cost
	 * grows with the result size. Without this check, an event matching several criteria or
	 * several schedules would be added repeatedly.
	 */
	private void addInTempList(ArrayList<Event> filteredEvents,Event event){
		if(!filteredEvents.contains(event))
			filteredEvents.add(event);		
	
	}

    /**
     * Groups reservations into lists keyed by event id and keeps input order within each list.
     * Null or empty input gives an empty table. Reservations for events 7, 9, 7 give 7 mapped to
     * the first and third, and 9 mapped to the second.
     */
    public Hashtable<Integer, ArrayList<EventReservation>> parseEventReservationsListToHashTable(ArrayList<EventReservation> memberReservations){

        Hashtable<Integer,ArrayList<EventReservation>> eventsReservations = new Hashtable<Integer,ArrayList<EventReservation>>();
        if(memberReservations != null && memberReservations.size()>0){

        	Iterator<EventReservation> iterator = memberReservations.iterator();
        	while(iterator.hasNext()){
        		EventReservation eventReservation = iterator.next();
				// The list fetched here is the same object stored in the table, so adding to it
				// updates the table without another put.
				if(eventsReservations.get(eventReservation.getEventId()) != null){
					ArrayList<EventReservation> localListReservations = eventsReservations.get(eventReservation.getEventId());
					localListReservations.add(eventReservation);
				}
				else{
					ArrayList<EventReservation> localListReservations = new ArrayList<EventReservation>();
					localListReservations.add(eventReservation);
					eventsReservations.put(eventReservation.getEventId(),localListReservations);
				}

        	}
		}
        return eventsReservations;
    }



	/**
	 * The name differs from the protocol method it forwards to (loadUpComingEventsProperties).
	 * Results still come only through the callback.
	 */
	public void getUpComingEventsProperties(OnFetchData callBack) {
		eventsOperationsProtocol.loadUpComingEventsProperties(callBack);
	}

	public void getUpComingEventsByFilter(UpcomingEventCriteria upcomingEventCriteria, OnFetchData callBack) {
		eventsOperationsProtocol.getUpComingEventsByFilter(upcomingEventCriteria, callBack);
	}
}
