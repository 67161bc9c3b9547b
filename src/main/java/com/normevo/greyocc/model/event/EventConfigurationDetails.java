/*
 * Holds one event's configuration as plain mutable fields, each with a getter and setter. It keeps
 * an id and a price as text, flags for multi-day events, schedule-wide reservations, online
 * publishing and cancellation, and a total reservation limit. It also keeps lists of schedules,
 * seatings, waivers, sale items, questions, seating counts and reservation limit entries. No
 * method reads another field, so calls can come in any order and no value is checked.
 */
package com.normevo.greyocc.model.event;

import com.normevo.greyocc.dao.events.Question;

import java.util.ArrayList;

public class EventConfigurationDetails {
    /**
     * Kept as a String here, while EventDetail carries the same id as an int, so converting
     * between the two is left to callers.
     */
    private String eventId;
    /**
     * Under JavaBeans naming the accessors below expose this field as the property multiDayEvent,
     * without the is prefix. The other two is-prefixed booleans are handled the same way.
     */
    private boolean isMultiDayEvent;
    /**
     * Every list field stays null until its setter runs, so callers must check for null before
     * iterating.
     */
    private ArrayList<EventSchedule> eventSchedules;
    private ArrayList<EventSeating> eventSeatings;
    private boolean  enforceResForEntireSchedule;
    private ArrayList<Waiver> waivers;
    private ArrayList<EventSaleItem> eventSaleItems;
    /**
     * Primitive int, so an unset total reads as 0 rather than null.
     */
    private int totalReservationLimits;
    /**
     * Text rather than a number, unlike the double price in EventDetail, so no format or range is
     * checked on it.
     */
    private String eventPrice;
    private boolean  isPublishReservationsOnline;
    private boolean isAllowReservationCancellation;
    private ArrayList<Question> questions;
    private ArrayList<EventSeatingCounts> eventSeatingCounts;
    private ArrayList<EventReservationLimit> reservationLimits;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public boolean isMultiDayEvent() {
        return isMultiDayEvent;
    }

    public void setMultiDayEvent(boolean multiDayEvent) {
        isMultiDayEvent = multiDayEvent;
    }

    public ArrayList<EventSchedule> getEventSchedules() {
        return eventSchedules;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getEventSchedules. The other list setters work the same way.
     */
    public void setEventSchedules(ArrayList<EventSchedule> eventSchedules) {
        this.eventSchedules = eventSchedules;
    }

    public ArrayList<EventSeating> getEventSeatings() {
        return eventSeatings;
    }

    public void setEventSeatings(ArrayList<EventSeating> eventSeatings) {
        this.eventSeatings = eventSeatings;
    }

    public boolean isEnforceResForEntireSchedule() {
        return enforceResForEntireSchedule;
    }

    public void setEnforceResForEntireSchedule(boolean enforceResForEntireSchedule) {
        this.enforceResForEntireSchedule = enforceResForEntireSchedule;
    }

    public ArrayList<Waiver> getWaivers() {
        return waivers;
    }

    public void setWaivers(ArrayList<Waiver> waivers) {
        this.waivers = waivers;
    }

    public ArrayList<EventSaleItem> getEventSaleItems() {
        return eventSaleItems;
    }

    public void setEventSaleItems(ArrayList<EventSaleItem> eventSaleItems) {
        this.eventSaleItems = eventSaleItems;
    }

    public int getTotalReservationLimits() {
        return totalReservationLimits;
    }

    public void setTotalReservationLimits(int totalReservationLimits) {
        this.totalReservationLimits = totalReservationLimits;
    }

    public String getEventPrice() {
        return eventPrice;
    }

    public void setEventPrice(String eventPrice) {
        this.eventPrice = eventPrice;
    }

    public boolean isPublishReservationsOnline() {
        return isPublishReservationsOnline;
    }

    public void setPublishReservationsOnline(boolean publishReservationsOnline) {
        isPublishReservationsOnline = publishReservationsOnline;
    }

    public boolean isAllowReservationCancellation() {
        return isAllowReservationCancellation;
    }

    public void setAllowReservationCancellation(boolean allowReservationCancellation) {
        isAllowReservationCancellation = allowReservationCancellation;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
    }

    public ArrayList<EventSeatingCounts> getEventSeatingCounts() {
        return eventSeatingCounts;
    }

    public void setEventSeatingCounts(ArrayList<EventSeatingCounts> eventSeatingCounts) {
        this.eventSeatingCounts = eventSeatingCounts;
    }

    public ArrayList<EventReservationLimit> getReservationLimits() {
        return reservationLimits;
    }

    public void setReservationLimits(ArrayList<EventReservationLimit> reservationLimits) {
        this.reservationLimits = reservationLimits;
    }
}
