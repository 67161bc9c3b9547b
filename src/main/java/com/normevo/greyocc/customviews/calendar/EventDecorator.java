/*
 * Draws a dot under each calendar day found in a fixed set of dates. The calendar calls
 * shouldDecorate for every day and calls decorate only for the days that pass.
 */
package com.normevo.greyocc.customviews.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

/**
 * Marks each day that has an event with a dot of the given colour under the day number.
 */
public class EventDecorator implements DayViewDecorator {

    private static final float DOT_RADIUS = 5;

    private final int color;
    private final HashSet<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        // Copies the dates into a hash set, so later changes to the caller's collection never
        // reach the decorator. Each day's lookup is a hash check on CalendarDay rather than a
        // scan.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(DOT_RADIUS, color));
    }
}
