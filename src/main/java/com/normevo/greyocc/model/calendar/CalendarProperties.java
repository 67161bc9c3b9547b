/*
 * Holds one flag with a plain getter and setter; it reads false until the setter is called.
 */
package com.normevo.greyocc.model.calendar;

public class CalendarProperties {
    private boolean upcomingEventImages;

    public boolean isUpcomingEventImages() {
        return upcomingEventImages;
    }

    public void setUpcomingEventImages(boolean upcomingEventImages) {
        this.upcomingEventImages = upcomingEventImages;
    }
}
