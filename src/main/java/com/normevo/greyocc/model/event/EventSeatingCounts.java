/*
 * Holds the counts for one seating on one schedule date: capacity, waiting, reserved, available
 * and adjusted numbers, with the seating id, schedule id, date text and seating code. No count is
 * derived from another here, so available is not computed from capacity and reserved.
 */
package com.normevo.greyocc.model.event;

/**
 * Only "available" is a boxed Integer and starts out null; the other counts and ids are 0 until set.
 */
public class EventSeatingCounts
{

    private int seatingId;
    private int capacity;
    private int waiting;
    private int reserved;
    private Integer available;
    private int adjusted;
    private int eventScheduleId;
    /**
     * The date is kept as text with no parsing or format check.
     */
    private String eventDate;
    private int seatingCode;

    public EventSeatingCounts() {
        super();
    }

    public int getSeatingId() {
        return seatingId;
    }

    public void setSeatingId(int seatingId) {
        this.seatingId = seatingId;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getWaiting() {
        return waiting;
    }

    public void setWaiting(int waiting) {
        this.waiting = waiting;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }


    public Integer getAvailable() {
        return available;
    }

    /**
     * Takes an int and autoboxes it, so once this runs available cannot become null again through
     * the setter. Until then, assigning getAvailable to an int throws NullPointerException.
     */
    public void setAvailable(int available) {
        this.available = available;
    }

    public int getAdjusted() {
        return adjusted;
    }

    public void setAdjusted(int adjusted) {
        this.adjusted = adjusted;
    }

    public int getEventScheduleId() {
        return eventScheduleId;
    }

    public void setEventScheduleId(int eventScheduleId) {
        this.eventScheduleId = eventScheduleId;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public int getSeatingCode() {
        return seatingCode;
    }

    public void setSeatingCode(int seatingCode) {
        this.seatingCode = seatingCode;
    }

}
