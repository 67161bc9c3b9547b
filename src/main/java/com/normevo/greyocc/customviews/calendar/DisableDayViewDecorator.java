/*
 * Marks days earlier than a given day as disabled in a MaterialCalendarView.
 */
package com.normevo.greyocc.customviews.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class DisableDayViewDecorator implements DayViewDecorator {

    CalendarDay currentDay;

    public DisableDayViewDecorator(CalendarDay currentDay) {
        this.currentDay = currentDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A null day is never decorated. Equal or later dates return false; only strictly earlier
        // dates return true.
        return day==null? false: day.getDate().compareTo(currentDay.getDate())<0;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
    }
}
