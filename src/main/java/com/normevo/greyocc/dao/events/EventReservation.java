/*
 * Plain serializable record for one event reservation: the event and member it belongs to, the
 * attendee's name, seating, schedule entries, answers to event questions, attendees, nested
 * sub-reservations and flags for billing, publicity, cancelling and editing. Every member is a
 * private field with a getter and setter and no logic, so an instance is only as consistent as
 * whoever fills it. Jackson maps JSON to and from these accessors. The add-on charge is left out
 * of that mapping, so it only exists in memory after a setter call.
 */
package com.normevo.greyocc.dao.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.greyocc.model.QuestionAnswer;
import com.normevo.greyocc.model.event.AddonCharge;
import com.normevo.greyocc.model.event.EventAttendee;
import com.normevo.greyocc.model.event.EventSchedule;
import com.normevo.greyocc.model.event.EventSeating;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Jackson skips the "addonCharge" property in both directions, so a value set through
 * setAddonCharge never reaches serialized JSON and is never filled in from incoming JSON.
 */
@JsonIgnoreProperties(value = "addonCharge")
public class EventReservation implements Serializable {

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    /**
     * Declared among the accessors instead of with the other fields further down; it is still a
     * plain int that defaults to 0 until set.
     */
    private int reservationId;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public EventSeating getEventSeating() {
        return eventSeating;
    }

    public void setEventSeating(EventSeating eventSeating) {
        this.eventSeating = eventSeating;
    }

    public ArrayList<EventSchedule> getEventSchedule() {
        return eventSchedule;
    }

    public void setEventSchedule(ArrayList<EventSchedule> eventSchedule) {
        this.eventSchedule = eventSchedule;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getReservationCreationDate() {
        return reservationCreationDate;
    }

    public void setReservationCreationDate(String reservationCreationDate) {
        this.reservationCreationDate = reservationCreationDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Jackson derives the property name "isReservationPublic" from this getter and setter pair, so
     * JSON uses that key and not "reservationPublic".
     */
    public boolean getIsReservationPublic() {
        return isReservationPublic;
    }

    public void setIsReservationPublic(boolean reservationPublic) {
        isReservationPublic = reservationPublic;
    }

    public ArrayList<QuestionAnswer> getQuestionAnswersList() {
        return questionAnswersList;
    }

    public void setQuestionAnswersList(ArrayList<QuestionAnswer> questionAnswersList) {
        this.questionAnswersList = questionAnswersList;
    }

    /**
     * As with the public flag, the accessor names make the JSON key "isBilled"; the field is a
     * primitive, so it reads false until set.
     */
    public boolean getIsBilled() {
        return isBilled;
    }

    public void setIsBilled(boolean billed) {
        isBilled = billed;
    }

    /**
     * Named in the usual boolean "is" form, so the JSON key here is "allowCancelReservation",
     * unlike the two "getIs" flags above.
     */
    public boolean isAllowCancelReservation() {
        return allowCancelReservation;
    }

    public void setAllowCancelReservation(boolean allowCancelReservation) {
        this.allowCancelReservation = allowCancelReservation;
    }

    /**
     * Holds further reservations of the same type, so one reservation can carry a tree of them;
     * the list starts empty instead of null.
     */
    public ArrayList<EventReservation> getSubReservations() {
        return subReservations;
    }

    public void setSubReservations(ArrayList<EventReservation> subReservations) {
        this.subReservations = subReservations;
    }

    public ArrayList<EventAttendee> getEventAttendees() {
        return eventAttendees;
    }

    public void setEventAttendees(ArrayList<EventAttendee> eventAttendees) {
        this.eventAttendees = eventAttendees;
    }

    /**
     * Boxed Integer, unlike the int ids, so it stays null until set and callers that unbox it must
     * check for that.
     */
    public Integer getEventReservationSeq() {
        return eventReservationSeq;
    }

    public void setEventReservationSeq(Integer eventReservationSeq) {
        this.eventReservationSeq = eventReservationSeq;
    }

    public String getReservationStartDate() {
        return reservationStartDate;
    }

    public void setReservationStartDate(String reservationStartDate) {
        this.reservationStartDate = reservationStartDate;
    }

    private int eventId;
    private int memberId;
    private String firstName;
    private String lastName;
    private EventSeating eventSeating;
    private ArrayList<EventSchedule> eventSchedule;
    /**
     * Starts as an empty string, so reading comments before a setter call yields "" rather than
     * null.
     */
    private String comments = "";
    private String reservationCreationDate;
    private String status;
    /**
     * Defaults to private until setIsReservationPublic(true) is called or the JSON sets it.
     */
    private boolean isReservationPublic = false;
    private ArrayList<QuestionAnswer> questionAnswersList;
    private ArrayList<EventAttendee> eventAttendees;
    private boolean isBilled;
    private boolean allowCancelReservation;
    /**
     * Replacing this list through the setter stores the caller's list by reference, and passing
     * null brings back the null case the initializer avoids.
     */
    private ArrayList<EventReservation> subReservations = new ArrayList<>();
    private Integer eventReservationSeq;


    private String reservationStartDate;

    /**
     * Kept only in memory because of the class-level JsonIgnoreProperties.
     */
    private AddonCharge addonCharge;
    private boolean editableReservation;

    public AddonCharge getAddonCharge() {
        return addonCharge;
    }

    public void setAddonCharge(AddonCharge addonCharge) {
        this.addonCharge = addonCharge;
    }

    public boolean isEditableReservation() {
        return editableReservation;
    }

    public void setEditableReservation(boolean editableReservation) {
        this.editableReservation = editableReservation;
    }
}
