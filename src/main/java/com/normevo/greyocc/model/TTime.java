/*
 * Mutable holder of three separate counters set one by one; nothing here carries over, so setting
 * 75 seconds keeps 75 rather than becoming 1 minute 15.
 */
package com.normevo.greyocc.model;

/**
 * A count-down time in hours, minutes and seconds.
 */
public class TTime {

    private int hours;
    private int minutes;
    private int seconds;

    public TTime() {
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
