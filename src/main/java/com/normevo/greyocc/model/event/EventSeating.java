/*
 * Describes one seating slot of an event: id, start and end times as text, available guest count,
 * seating code and number, and flags for selection, a past session and a disabled seating. Each
 * accessor reads or writes one field with no checks.
 */
package com.normevo.greyocc.model.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson leaves the selected property out of written JSON and ignores it in incoming JSON, so
 * selection exists only in the Java object.
 */
@JsonIgnoreProperties("selected")
public class EventSeating {
    private int seatingId;
    /**
     * Times are plain strings that are never parsed or checked for format, so comparing them is
     * left to callers.
     */
    private String startTime;
    private String endTime;
    private int totalAvailableGuests;
    /**
     * All three flags start false until a setter runs.
     */
    private boolean  selected=false;
    private boolean  sessionPast=false;
    private int seatingCode;
    private int seatingNumber;
    private boolean seatingDisabled=false;

    public int getSeatingId() {
        return seatingId;
    }

    public void setSeatingId(int seatingId) {
        this.seatingId = seatingId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTotalAvailableGuests() {
        return totalAvailableGuests;
    }

    public void setTotalAvailableGuests(int totalAvailableGuests) {
        this.totalAvailableGuests = totalAvailableGuests;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSeatingCode() {
        return seatingCode;
    }

    public void setSeatingCode(int seatingCode) {
        this.seatingCode = seatingCode;
    }

    public int getSeatingNumber() {
        return seatingNumber;
    }

    public void setSeatingNumber(int seatingNumber) {
        this.seatingNumber = seatingNumber;
    }

    public boolean isSessionPast() {
        return sessionPast;
    }

    public void setSessionPast(boolean sessionPast) {
        this.sessionPast = sessionPast;
    }

    public boolean isSeatingDisabled() {
        return seatingDisabled;
    }

    public void setSeatingDisabled(boolean seatingDisabled) {
        this.seatingDisabled = seatingDisabled;
    }
}
