/*
 * Gson target for the calendar event search reply. It holds a list of per-date CalendarPublishable
 * groups together with a Page of paging details.
 */
package com.normevo.greyocc.dao.calendar;

import java.util.ArrayList;

public class CalendarPublishableWrapper {

    public ArrayList<CalendarPublishable> getCalendarEvents() {
        return calendarEvents;
    }

    public void setCalendarEvents(ArrayList<CalendarPublishable> calendarEvents) {
        this.calendarEvents = calendarEvents;
    }

    private ArrayList<CalendarPublishable> calendarEvents;

    public Page getPagingDetail() {
        return pagingDetail;
    }

    public void setPagingDetail(Page pagingDetail) {
        this.pagingDetail = pagingDetail;
    }

    private Page pagingDetail;
}
