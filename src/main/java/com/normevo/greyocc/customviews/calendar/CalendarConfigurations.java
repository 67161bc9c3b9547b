package com.normevo.greyocc.customviews.calendar;

/**
 * Settings a calendar view exposes for what it shows and how dates can be selected.
 */
public interface CalendarConfigurations {
    /**
     * Set the current date to be used by the CalendarView
     */
    public void showCurrentDate();

    /**
     * Set the date to make the calendar view show the specified date
     *
     * @param date formatted date string
     */
    public void showDate(String date);

    /**
     * Set true to enable single date selection in a calendar view
     *
     * @param isCheck boolean value to set selection true or false. True by default
     */
    public void setSingleDay(boolean isCheck);

    /**
     * Set true to enable/show range selection in a calendar view
     *
     * @param isCheck boolean value to set range selection true or false. False by default
     */
    public void setRangeSelection(boolean isCheck);

    /**
     * Set the CallBack to get the required callback from the Calendar view
     *
     * @param callBack interface to implement for receiving callbacks from the Calendar view
     */
    public void setCallBack(CalendarCallBack callBack);

}
