/*
 * Event detail record that Jackson can bind from JSON. It has the same kinds of settings as
 * EventConfigurationDetails, but with a numeric id and price, plus a charge-per-day flag and a
 * publish page. Fields are only read and written through their accessors, with no checks or
 * derived values, so any combination of values is accepted.
 */
package com.normevo.greyocc.model.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.greyocc.dao.events.Question;

import java.util.ArrayList;

/**
 * Unknown JSON properties are skipped during deserialization instead of making it fail, so
 * incoming payloads may carry extra fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventDetail {

    /**
     * An int here, so a JSON payload without an id leaves it at 0.
     */
    private int eventId;

    private boolean  isMultiDayEvent;

    /**
     * Lists stay null until set, so a JSON payload that omits one leaves it null rather than
     * empty.
     */
    private ArrayList<EventSchedule> eventSchedules;

    private ArrayList<EventSeating> eventSeatings;

    /**
     * These explicit false defaults equal Java's own default for boolean. They hold until a setter
     * runs or JSON supplies the value.
     */
    private boolean  enforceResForEntireSchedule= false;

    private ArrayList<Waiver> waivers;

    private ArrayList<EventSaleItem> eventSaleItems;

    private int totalReservationLimits;

    /**
     * Stored as a double, so fractional amounts such as 12.5 are kept, but binary floating point
     * can round values such as 0.1.
     */
    private double eventPrice;

    private boolean  isPublishReservationsOnline= false;

    private boolean isAllowReservationCancellation= false;

    private ArrayList<Question> questions;

    private ArrayList<EventSeatingCounts> eventSeatingCounts;

    private ArrayList<EventReservationLimit> reservationLimits;

    /**
     * Read through isChargePerDay, so its JSON property is chargePerDay.
     */
    private boolean chargePerDay;

    /**
     * Free text, and nothing here checks its content.
     */
    private String publishPage;

    /**
     * The no-argument constructor lets Jackson create the object before calling the setters.
     */
    public EventDetail() {
        super();
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /**
     * Named getIsMultiDayEvent, so Jackson derives the property name isMultiDayEvent and keeps the
     * is prefix. The other getIs accessors follow the same pattern.
     */
    public boolean getIsMultiDayEvent() {
        return isMultiDayEvent;
    }

    public void setIsMultiDayEvent(boolean isMultiDayEvent) {
        this.isMultiDayEvent = isMultiDayEvent;
    }

    public boolean getEnforceResForEntireSchedule() {
        return enforceResForEntireSchedule;
    }

    public void setEnforceResForEntireSchedule(boolean enforceResForEntireSchedule) {
        this.enforceResForEntireSchedule = enforceResForEntireSchedule;
    }

    public boolean getIsPublishReservationsOnline() {
        return isPublishReservationsOnline;
    }

    public void setIsPublishReservationsOnline(boolean isPublishReservationsOnline) {
        this.isPublishReservationsOnline = isPublishReservationsOnline;
    }

    public int getTotalReservationLimits() {
        return totalReservationLimits;
    }

    public void setTotalReservationLimits(int totalReservationLimits) {
        this.totalReservationLimits = totalReservationLimits;
    }

    public double getEventPrice() {
        return eventPrice;
    }

    public void setEventPrice(double eventPrice) {
        this.eventPrice = eventPrice;
    }

    public ArrayList<EventSchedule> getEventSchedules() {
        return eventSchedules;
    }

    public void setEventSchedules(ArrayList<EventSchedule> eventSchedules) {
        this.eventSchedules = eventSchedules;
    }

    public ArrayList<EventSeating> getEventSeatings() {
        return eventSeatings;
    }

    public void setEventSeatings(ArrayList<EventSeating> eventSeatings) {
        this.eventSeatings = eventSeatings;
    }

    public ArrayList<Waiver> getWaivers() {
        return waivers;
    }

    public void setWaivers(ArrayList<Waiver> waivers) {
        this.waivers = waivers;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
    }

    public ArrayList<EventSaleItem> getEventSaleItems() {
        return eventSaleItems;
    }

    public void setEventSaleItems(ArrayList<EventSaleItem> eventSaleItems) {
        this.eventSaleItems = eventSaleItems;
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

    public boolean isChargePerDay() {
        return chargePerDay;
    }

    public void setChargePerDay(boolean chargePerDay) {
        this.chargePerDay = chargePerDay;
    }

    public boolean getIsAllowReservationCancellation() {
        return isAllowReservationCancellation;
    }

    public void setAllowReservationCancellation(boolean allowReservationCancellation) {
        isAllowReservationCancellation = allowReservationCancellation;
    }

    public String getPublishPage() {
        return publishPage;
    }

    public void setPublishPage(String publishPage) {
        this.publishPage = publishPage;
    }
}
