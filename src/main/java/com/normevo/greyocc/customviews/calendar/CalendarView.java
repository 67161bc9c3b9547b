/*
 * Wraps a MaterialCalendarView in a themed layout and turns its date and month events into
 * CalendarCallBack calls. The constructor turns on single-day mode, then inflates, binds,
 * configures and themes the views. The widget reports taps and month pages back to this class,
 * which forwards them only when a callback is set. Event dates are shown by adding decorators, and
 * removeAllEvents clears every decorator at once.
 */
package com.normevo.greyocc.customviews.calendar;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;


public class CalendarView extends LinearLayout implements CalendarConfigurations, OnDateSelectedListener, OnMonthChangedListener {

    private Context context;
    private boolean singleDay;
    private boolean rangeSelection;
    private MaterialCalendarView materialCalendarView;
    private NsDayViewDecorator dayViewDecorator;
    private CalendarCallBack calendarCallBack;
    DisableDayViewDecorator disableDayViewDecorator;

    private LinearLayout linRootTopBar;

    public CalendarView(Context context) {
        super(context);
        // Defaults: single-day selection on, range selection off.
        singleDay = true;
        rangeSelection = false;
        dayViewDecorator = new NsDayViewDecorator(context, BaseApplication.theme.getPalette().getAccentColor().getColorCode());
        initCalendar(context);
        // Assigned only after initCalendar returns, so nothing run during initialization can read
        // this field.
        this.context = context;
    }

    private void initCalendar(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_custom_calendar, this, true);
        // bindViews must run first, because initViews and applyTheme use the views it finds.
        bindViews();
        initViews();
        applyTheme();
    }

    private void applyTheme() {
        BaseApplication.themeManager.applyPrimaryColor(linRootTopBar);
    }

    private void initViews() {
        materialCalendarView.setOnDateChangedListener(this);
        materialCalendarView.setOnMonthChangedListener(this);
        materialCalendarView.setSelectedDate(Calendar.getInstance().getTime());
        materialCalendarView.setArrowColor(Color.parseColor("#00000000"));
        materialCalendarView.setWeekDayLabels(new CharSequence[]{"S", "M", "T", "W", "T", "F", "S"});
        // The selectable range runs from January 1 of the current year to December 31 two years
        // later; in year Y that is Y-01-01 through (Y+2)-12-31. Calendar.set keeps the current
        // time of day on both bounds.
        Calendar min = Calendar.getInstance();
        min.set(min.get(Calendar.YEAR), Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.set(max.get(Calendar.YEAR)+2, Calendar.DECEMBER, 31);
       materialCalendarView.state().edit().setMinimumDate(min.getTime()).setMaximumDate(max.getTime()).commit();
    }


    /*
    * Bind all view components to this class
    * */
    private void bindViews() {
        linRootTopBar = (LinearLayout) findViewById(R.id.linRootTopBar);
        materialCalendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
         disableDayViewDecorator=new DisableDayViewDecorator(materialCalendarView.getCurrentDate());
    }

    @Override
    public void showCurrentDate() {
    }

    @Override
    public void showDate(String date) {
    }

    @Override
    public void setSingleDay(boolean isCheck) {
        singleDay = isCheck;
    }

    @Override
    public void setRangeSelection(boolean isCheck) {
        rangeSelection = isCheck;
    }

    @Override
    public void setCallBack(CalendarCallBack callBack) {
        calendarCallBack = callBack;
        // Sends the currently shown month right away, so a new callback gets an initial month
        // without waiting for the user to page.
        sendCurrentDate();
    }

    private void sendCurrentDate() {
        if (calendarCallBack != null) {
            calendarCallBack.onMonthChanged(materialCalendarView.getCurrentDate().getDate());
        }
    }


    @Override
    public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {
        // Taps are forwarded only in single-day mode; with single-day off they are dropped.
        if (calendarCallBack != null && isSingleDay())
            calendarCallBack.onDateSelected(calendarDay.getDate());
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        Log.e(CalendarView.class.getSimpleName(), date.getDate().toString());
        if (calendarCallBack != null)
            calendarCallBack.onMonthChanged(date.getDate());
    }


    public boolean isSingleDay() {
        return singleDay;
    }

    public boolean isRangeSelection() {
        return rangeSelection;
    }

    /**
     * Show events on the selected dates. using string array as dates in format MM/dd/yyyy
     *
     * @param dates date string array list
     */
    public void addEvents(ArrayList<String> dates) {
        // A null or empty list adds nothing. Each string is read as MM/dd/yyyy and becomes one
        // CalendarDay.
        if (dates != null && !dates.isEmpty()) {
            ArrayList<CalendarDay> calendarEvents = new ArrayList<>();
            for (String date : dates) {
                Date date1 = Utilities.getFormattedDateInDate(date, "MM/dd/yyyy", "MM/dd/yyyy");
                calendarEvents.add(CalendarDay.from(date1));
            }
            showEvents(calendarEvents);
        }
    }

    private void showEvents(ArrayList<CalendarDay> calendarEvents) {
        // Each call adds a new event decorator and a new past-day decorator without removing
        // earlier ones, so repeated calls stack decorators. removeAllEvents removes all of them,
        // including the past-day one.
        materialCalendarView.addDecorator(new EventDecorator(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()), calendarEvents));
        // Built from today, this decorator disables every day before today.
        materialCalendarView.addDecorator(new DisableDayViewDecorator(new CalendarDay(Calendar.getInstance().getTime())));
    }

    public Date getCurrentDate() {
        return materialCalendarView.getCurrentDate().getDate();
    }

    public void removeAllEvents() {
        materialCalendarView.removeDecorators();
    }
}
