/*
 * Pairs a schedule id and its date text with two flags, one for a date already past and one for
 * the on-screen choice. Neither flag is derived from the date here, so datePassed stays whatever
 * was set.
 */
package com.normevo.greyocc.model.event;

/**
 * One day of an event. scheduleDate is MM/dd/yyyy; selected is the user's choice on screen.
 */
public class EventSchedule {
    private int scheduleId;
    private String scheduleDate;
    private boolean datePassed;
    private boolean selected;

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public boolean isDatePassed() {
        return datePassed;
    }

    public void setDatePassed(boolean datePassed) {
        this.datePassed = datePassed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
