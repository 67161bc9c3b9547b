/*
 * Pairs an event type id with its display name as a mutable bean; the id reads 0 and the name null
 * until their setters run.
 */
package com.normevo.greyocc.model.event;

public class EventType {
    private int eventTypeId;
    private String eventTypeName;

    public int getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(int eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }
}
