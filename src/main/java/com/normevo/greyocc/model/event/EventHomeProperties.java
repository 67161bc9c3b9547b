/*
 * Holds settings for an event home view: a list of integer event filter ids, a count of events and
 * a list of filter property objects, each with a plain getter and setter.
 */
package com.normevo.greyocc.model.event;

import java.util.ArrayList;

public class EventHomeProperties {

    private ArrayList<Integer> eventFilters;

    /**
     * Primitive int, so it is 0 until set, and no bound is enforced.
     */
    private int numberOfEvents;

    private ArrayList<EventTypesProperty> eventFiltersProperty;

    public EventHomeProperties() {
    }

    public ArrayList<Integer> getEventFilters() {
        return eventFilters;
    }

    public void setEventFilters(ArrayList<Integer> eventFilters) {
        this.eventFilters = eventFilters;
    }

    public int getNumberOfEvents() {
        return numberOfEvents;
    }

    public void setNumberOfEvents(int numberOfEvents) {
        this.numberOfEvents = numberOfEvents;
    }

    public ArrayList<EventTypesProperty> getEventFiltersProperty() {
        return eventFiltersProperty;
    }

    public void setEventFiltersProperty(ArrayList<EventTypesProperty> eventFiltersProperty) {
        this.eventFiltersProperty = eventFiltersProperty;
    }
}
