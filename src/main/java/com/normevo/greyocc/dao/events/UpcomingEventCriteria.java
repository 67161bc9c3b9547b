/*
 * Holds the filters of one upcoming-events request as mutable fields. Location and type are
 * Integers so they can be null, while memberId is a primitive int that always holds a value, 0
 * until setMemberId is called.
 */
package com.normevo.greyocc.dao.events;

/**
 * Filter for the upcoming events list. Dates are "MM/dd/yyyy"; a null location, title, type or
 * date leaves that filter off.
 */
public class UpcomingEventCriteria {
    private int memberId;
    private Integer eventLocationId;
    private String eventTitle;
    private Integer eventType;
    /**
     * Both ends of the range are kept as text and are not parsed or compared here, so nothing
     * stops a fromDate later than toDate.
     */
    private String fromDate;
    private String toDate;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public Integer getEventLocationId() {
        return eventLocationId;
    }

    public void setEventLocationId(Integer eventLocationId) {
        this.eventLocationId = eventLocationId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
