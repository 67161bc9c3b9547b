/*
 * Mutable answer record whose three fields are set one by one; implementing Serializable lets it
 * be written out together with the reservation holding it.
 */
package com.normevo.greyocc.model;

import java.io.Serializable;

/**
 * A member's answer to an event question; eventAttendeeId tells which attendee gave it (0 when
 * not tied to one). Serializable, as it travels inside an EventReservation.
 */
public class QuestionAnswer implements Serializable {

    /**
     * Ties the answer to its question; stays 0 until setQuestionId is called.
     */
    private int questionId;
    private int eventAttendeeId;
    /**
     * Free answer text; null until setAnswer is called.
     */
    private String answer;

    public QuestionAnswer() {
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getEventAttendeeId() {
        return eventAttendeeId;
    }

    public void setEventAttendeeId(int eventAttendeeId) {
        this.eventAttendeeId = eventAttendeeId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
