/*
 * Models one time slot on an activity sheet. A slot holds start and end times as strings, an
 * availability word, the reservation that occupies it if there is one, and slot-type and event
 * ids. It also keeps two view-side values, position and defaultSelection. No times are parsed or
 * compared here.
 */
package com.normevo.greyocc.dao.activities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips the "position" property in both directions, so position is never written to JSON
 * and is never filled from it; only setPosition sets it.
 */
@JsonIgnoreProperties("position")
public class ActivitySlot {
    /**
     * Both times default to empty strings rather than null.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * A new slot counts as "unblock" until the availability is set.
     */
    private String availability = "unblock";
    /**
     * Null for a slot with no booking attached.
     */
    private ActivityReservation reservationActivities;
    private int slotType;
    private String slotTypeText;
    private int eventId;
    private int position;
    private boolean defaultSelection;

    public String endTimeAfterMinutes(Double duration) {
        return null;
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

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public ActivityReservation getReservationActivities() {
        return reservationActivities;
    }

    public void setReservationActivities(ActivityReservation reservationActivities) {
        this.reservationActivities = reservationActivities;
    }

    public int getSlotType() {
        return slotType;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getSlotTypeText() {
        return slotTypeText;
    }

    public void setSlotTypeText(String slotTypeText) {
        this.slotTypeText = slotTypeText;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isDefaultSelection() {
        return defaultSelection;
    }

    public void setDefaultSelection(boolean defaultSelection) {
        this.defaultSelection = defaultSelection;
    }
}
