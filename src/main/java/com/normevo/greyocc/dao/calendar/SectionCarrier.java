/*
 * Pairs a list position with a date text; both are set only by the constructor and have no
 * setters, so a carrier never changes after it is made.
 */
package com.normevo.greyocc.dao.calendar;

/**
 * A date heading of the calendar list and its position in the list.
 */
public class SectionCarrier {
    private int position;
    private String date;

    public SectionCarrier(int position, String date) {
        this.position = position;
        this.date = date;
    }

    public int getPosition() {
        return position;
    }

    public String getDate() {
        return date;
    }
}
