/*
 * Checks the date and time helpers in Utilities. They reformat strings between patterns, cut dates
 * to the day and count days and minutes. They also add minutes, build the day's time slots and
 * decide whether a slot has passed. The default locale is switched to French before each test, so
 * the checks prove month names and AM/PM come out in English whatever the device language; it is
 * restored afterwards.
 */
package com.normevo.greyocc.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/** The date and time rules the booking screens use, with the formats they pass. */
public class UtilitiesTest {

    private final Locale locale = Locale.getDefault();

    @Before
    public void deviceInAnotherLanguage() {
        Locale.setDefault(Locale.FRANCE);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * GregorianCalendar months are 0-based, so callers pass Calendar constants; the date is in the
     * default time zone.
     */
    private static Date day(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month, day, hour, minute).getTime();
    }

    @Test
    public void formatsDatesInEnglishAndBadInputGivesNull() {
        assertEquals("Mar 05 2021", Utilities.getFormattedDate("03/05/2021", "MM/dd/yyyy", "MMM dd yyyy"));
        assertEquals("Fri, Mar 05", Utilities.getFormattedDate("03/05/2021", "MM/dd/yyyy", "EEE, MMM dd"));
        // 14:30 read with HH:mm and written with hh:mm a gives 02:30 PM; 00:15 becomes 12:15 AM
        // because the 12-hour clock shows hour zero as 12.
        assertEquals("spa slots come in 24h, show in 12h", "02:30 PM", Utilities.getFormattedDate("14:30", "HH:mm", "hh:mm a"));
        assertEquals("12:15 AM", Utilities.getFormattedDate("00:15", "HH:mm", "hh:mm a"));
        assertEquals("03/05/2021", Utilities.getFormattedDate(day(2021, Calendar.MARCH, 5, 18, 0), "MM/dd/yyyy"));
        assertEquals(day(2021, Calendar.MARCH, 5, 22, 5), Utilities.getDateFromCustomFormat("03/05/2021 10:05 PM", "MM/dd/yyyy hh:mm a"));

        // Empty, null or unreadable input gives null from each helper instead of throwing.
        assertNull(Utilities.getFormattedDate("", "MM/dd/yyyy", "MMM dd yyyy"));
        assertNull(Utilities.getFormattedDate((String) null, "MM/dd/yyyy", "MMM dd yyyy"));
        assertNull(Utilities.getFormattedDate("March 5", "MM/dd/yyyy", "MMM dd yyyy"));
        assertNull(Utilities.getDateFromCustomFormat("soon", "hh:mm a"));
        assertNull(Utilities.getFormattedDateInDate(null, "MM/dd/yyyy", "MM/dd/yyyy"));
        assertNull(Utilities.getCurrentDateInCalendar("", "MM/dd/yyyy"));
    }

    @Test
    public void datesCutToTheDayAndCountDays() {
        // Re-parsing with the shorter day pattern drops the time, leaving midnight of the same
        // day.
        assertEquals("the time of day is dropped", day(2021, Calendar.MARCH, 5, 0, 0),
                Utilities.getFormattedDateInDate("03/05/2021 10:30 AM", "MM/dd/yyyy hh:mm a", "MM/dd/yyyy"));
        // With only a time pattern both values fall on the same default day, so the comparison
        // orders by time of day alone.
        assertTrue("tee times sort by time of day, 1 PM after 11 AM",
                Utilities.getFormattedDateInDate("1:05 PM", "h:mm a", "h:mm a")
                        .compareTo(Utilities.getFormattedDateInDate("11:55 AM", "h:mm a", "h:mm a")) > 0);

        Calendar start = Utilities.getCurrentDateInCalendar("03/30/2021", "MM/dd/yyyy");
        // Five days from the 30th of a 31-day month rolls into the next month's 4th; the start
        // calendar still reads 30, so the helper works on a copy.
        Calendar last = Utilities.getCurrentDateWithAdvanceDays(start, 5);
        assertEquals("04/04/2021", Utilities.getFormattedDate(last.getTime(), "MM/dd/yyyy"));
        assertEquals("the start date is left as it was", 30, start.get(Calendar.DAY_OF_MONTH));

        // The 1st to the 5th counts 4 days; compareDates is positive when the first date is
        // earlier.
        assertEquals(4, Utilities.computeDaysBetweenDates(day(2021, Calendar.MARCH, 1, 0, 0), day(2021, Calendar.MARCH, 5, 0, 0)));
        assertTrue(Utilities.compareDates(day(2021, Calendar.MARCH, 1, 0, 0), day(2021, Calendar.MARCH, 5, 0, 0)) > 0);
        // The last day of the month keeps the input's time of day, 9:00 here.
        assertEquals(day(2021, Calendar.FEBRUARY, 28, 9, 0), Utilities.getLastDayOfCurrentMonth(day(2021, Calendar.FEBRUARY, 10, 9, 0)));
    }

    @Test
    public void durationsAndEndTimesIn12And24Hours() {
        // The later time comes first and the result is in minutes: 11:45 AM to 01:15 PM is 15 + 75
        // = 90; 24-hour times work as well.
        assertEquals(45, Utilities.getTimeDifference("10:45 AM", "10:00 AM"));
        assertEquals("across noon", 90, Utilities.getTimeDifference("01:15 PM", "11:45 AM"));
        assertEquals(30, Utilities.getTimeDifference("14:00", "13:30"));
        assertEquals("an unreadable time counts as no duration", 0, Utilities.getTimeDifference(null, "10:00 AM"));

        // The result keeps the input's clock style: 11:30 AM + 60 gives 12:30 PM, 23:30 + 45 wraps
        // to 00:15, and non-numeric minutes give null.
        assertEquals("10:45 AM", Utilities.addMinutesInCurrentTime("10:00 AM", "45"));
        assertEquals("12:30 PM", Utilities.addMinutesInCurrentTime("11:30 AM", "60"));
        assertEquals("00:15", Utilities.addMinutesInCurrentTime("23:30", "45"));
        assertNull(Utilities.addMinutesInCurrentTime("10:00 AM", "Mins"));

        // Thirty-minute steps over a day give 24 * 60 / 30 = 48 slots, from 12:00 AM to 11:30 PM.
        String[] day = Utilities.getTimeLapses(30);
        assertEquals(48, day.length);
        assertArrayEquals(new String[]{"12:00 AM", "12:30 AM"}, Arrays.copyOf(day, 2));
        assertEquals("11:30 PM", day[47]);
    }

    @Test
    public void slotHasPassedByTheServersClock() {
        // A slot has passed when it is at or before the server's time: the same minute counts, one
        // minute later does not, nor does the next day's earlier hour. Slot and server clock may
        // each be 12- or 24-hour.
        String server = "03/05/2021 10:00 AM";
        assertTrue("a slot at the server's minute has passed", Utilities.isTimePassedByServerTime("10:00 AM", "03/05/2021", server));
        assertFalse(Utilities.isTimePassedByServerTime("10:01 AM", "03/05/2021", server));
        assertTrue(Utilities.isTimePassedByServerTime("09:59", "03/05/2021", server));
        assertFalse(Utilities.isTimePassedByServerTime("08:00 AM", "03/06/2021", server));
        assertTrue("a 24h server clock is read too", Utilities.isTimePassedByServerTime("01:00 PM", "03/05/2021", "03/05/2021 13:00"));
        assertFalse("an unreadable slot is not passed", Utilities.isTimePassedByServerTime("", "03/05/2021", server));

        // An empty server time falls back to the device clock; a far past date has passed, a far
        // future one has not, and a null date never has.
        assertTrue("without a server date the device clock decides", Utilities.isTimePassedByServerTime("10:00 AM", "03/05/2021", ""));
        assertTrue(Utilities.isDateTimePassed("11:59 PM", "01/01/2001"));
        assertFalse(Utilities.isDateTimePassed("08:00 AM", "01/01/2999"));
        assertFalse(Utilities.isDateTimePassed("08:00 AM", null));
    }
}
