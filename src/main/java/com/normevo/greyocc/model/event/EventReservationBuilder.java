/*
 * Groups one EventReservation with an EventSeating and a list of EventSchedule entries so they can
 * be passed together. Despite the name it only holds these three references. The constructor sets
 * all of them and each setter replaces one, with no checks, copying or assembly step.
 */
package com.normevo.greyocc.model.event;

import com.normevo.greyocc.dao.events.EventReservation;

import java.util.ArrayList;

public class EventReservationBuilder {


    private EventReservation eventReservation;


    private EventSeating eventSeating;


    private ArrayList<EventSchedule> eventSchedules;

    /**
     * Arguments are stored as given, so null is accepted for any of them, and later changes to the
     * passed list show here.
     */
    public EventReservationBuilder(EventReservation eventReservation, EventSeating eventSeating, ArrayList<EventSchedule> eventSchedules) {
        this.eventReservation = eventReservation;
        this.eventSeating = eventSeating;
        this.eventSchedules = eventSchedules;
    }

    public EventReservation getEventReservation() {
        return eventReservation;
    }

    public void setEventReservation(EventReservation eventReservation) {
        this.eventReservation = eventReservation;
    }

    public EventSeating getEventSeating() {
        return eventSeating;
    }

    public void setEventSeating(EventSeating eventSeating) {
        this.eventSeating = eventSeating;
    }

    public ArrayList<EventSchedule> getEventSchedules() {
        return eventSchedules;
    }

    public void setEventSchedules(ArrayList<EventSchedule> eventSchedules) {
        this.eventSchedules = eventSchedules;
    }
}
