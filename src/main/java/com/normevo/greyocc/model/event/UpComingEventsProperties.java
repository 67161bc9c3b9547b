/*
 * Holds settings for an upcoming events listing: a number of days, lists of event type ids and
 * location ids, and a flag for showing event images, each with a plain getter and setter.
 */
package com.normevo.greyocc.model.event;

import java.util.ArrayList;

public class UpComingEventsProperties {

    /**
     * Primitive int, so it is 0 until set, and no range is checked, so negative values are stored
     * as given.
     */
    private int noOfDays;

    private ArrayList<Integer> eventTypes;

    private ArrayList<Integer> eventLocations;

    private boolean showUpcomingEventImages;

    public UpComingEventsProperties() {
    }

    public boolean isShowUpcomingEventImages() {
        return showUpcomingEventImages;
    }

    public void setShowUpcomingEventImages(boolean showUpcomingEventImages) {
        this.showUpcomingEventImages = showUpcomingEventImages;
    }

    public ArrayList<Integer> getEventTypes() {
        return eventTypes;
    }

    public void setEventTypes(ArrayList<Integer> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public int getNoOfDays() {
        return noOfDays;
    }

    public void setNoOfDays(int noOfDays) {
        this.noOfDays = noOfDays;
    }

    public ArrayList<Integer> getEventLocations() {
        return eventLocations;
    }

    public void setEventLocations(ArrayList<Integer> eventLocations) {
        this.eventLocations = eventLocations;
    }
}
