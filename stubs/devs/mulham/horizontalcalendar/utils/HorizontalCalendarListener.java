// Stand-in for the HorizontalCalendar library (devs.mulham.horizontalcalendar): told when a date is picked.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

/**
 * The library's listener also offers scroll and long-click callbacks; this stub lacks both.
 */
public abstract class HorizontalCalendarListener {

    public abstract void onDateSelected(Calendar date, int position);
}
