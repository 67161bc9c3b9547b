/*
 * Bundles three lists for event screens: events, the member's event reservations and club
 * announcements. It declares no constructor, so all three start null until their setters run, and
 * the getters hand back the stored lists themselves rather than copies.
 */
package com.normevo.greyocc.model;

import com.normevo.greyocc.dao.events.EventReservation;
import com.normevo.greyocc.model.event.ClubAnnouncement;
import com.normevo.greyocc.model.event.Event;

import java.util.ArrayList;

public class EventsWrapper {
    private ArrayList<Event> events;
    private ArrayList<EventReservation> memberReservations;
    private ArrayList<ClubAnnouncement> announcements;

    /**
     * Returns null when setEvents has not been called, so callers that iterate should check first.
     */
    public ArrayList<Event> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<Event> events) {
        this.events = events;
    }

    public ArrayList<EventReservation> getMemberReservations() {
        return memberReservations;
    }

    public void setMemberReservations(ArrayList<EventReservation> memberReservations) {
        this.memberReservations = memberReservations;
    }

    public ArrayList<ClubAnnouncement> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(ArrayList<ClubAnnouncement> announcements) {
        this.announcements = announcements;
    }
}
