/*
 * Receives calendar events from CalendarView: a tapped date, a selected range of dates, a chosen
 * event, and the date of a newly shown month.
 */
package com.normevo.greyocc.customviews.calendar;

import com.normevo.greyocc.model.event.Event;

import java.util.ArrayList;
import java.util.Date;

public interface CalendarCallBack {

    public void onDateSelected(Date date);

    public void onRangeSelection(ArrayList<Date> date);

    public void onEventSelected(Event event);

    public void onMonthChanged(Date date);

}
