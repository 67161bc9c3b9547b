/*
 * Holds one calendar date, as a string, with the Publishable items listed for it, and serves as an
 * element of CalendarPublishableWrapper's event list.
 */
package com.normevo.greyocc.dao.calendar;

import java.util.ArrayList;

public class CalendarPublishable {
    private String date;
    private ArrayList<Publishable> publishables;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<Publishable> getPublishables() {
        return publishables;
    }

    public void setPublishables(ArrayList<Publishable> publishables) {
        this.publishables = publishables;
    }
}
