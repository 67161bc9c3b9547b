/*
 * Contract for event data access: listing and filtering events, loading event details, properties,
 * types and quick selections, checking attendees, and creating, reading, deleting and cancelling
 * reservations. Every method returns void and hands its result to the OnFetchData callback it is
 * given, so callers must wait for that callback rather than reading a return value. Reservations
 * travel as EventReservation objects, and filters as EventSearchCriteria or UpcomingEventCriteria.
 */
package com.normevo.greyocc.dao.events;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.model.event.EventAttendee;

public interface EventsOperationsProtocol {
    void loadEvents(EventSearchCriteria criteria, OnFetchData callback);

    void loadEventDetail(int eventId, OnFetchData callback);

    void loadEventProperties(int eventId, OnFetchData callback);

    void loadEventTypes(int categoryId, OnFetchData callback);

    void loadUpcommingEvents(int memberId, OnFetchData callback);

    void loadUpcommingEventsWithMemberReservations(int memberId, OnFetchData callback);

    void getUpComingEventsByFilter(UpcomingEventCriteria criteria, OnFetchData callback);

    void loadUpComingEventsProperties(OnFetchData callback);

    void loadFilteredEvents(int categoryId, OnFetchData callback);

    void loadFilteredEventsWithMemberReservations(int categoryId, OnFetchData callback);

    /**
     * First of two loadValidatedAttendee overloads: this one checks a single attendee given by id
     * and name. The overload below checks the attendees carried inside a whole reservation.
     */
    void loadValidatedAttendee(int attendeeId, String firstName, String lastName, EventAttendee attendee, OnFetchData callback);

    void loadQuickSelect(int eventId, int attendeeId, OnFetchData callback);

    void loadValidatedAttendee(EventReservation reservation, OnFetchData callback);

    void createReservation(EventReservation reservation, OnFetchData callback);

    void deleteReservation(EventReservation reservation, OnFetchData callback);

    void loadEventReservationsOfMember(int eventId, int memberId, OnFetchData callback);

    void loadPublishedReservations(int eventId, int attendeeId, int reservationId, OnFetchData callback);

    void loadReservationById(int reservationId, OnFetchData callback);

    void cancelReservation(EventReservation reservation, OnFetchData callback);
}
