/*
 * Mutable bean for one pushed change, with every setter storing its value as given. Both field
 * sets live in this one class: the tee-style blockDate, time, label and timeIntervalOrder, and the
 * activity-style date, startTime and endTime. A push that fills only one set leaves the other
 * set's strings null and timeIntervalOrder 0, so a matcher must read the fields that belong to its
 * own sheet type.
 */
package com.normevo.greyocc.dao.teetime;

/**
 * A live sheet update pushed by the server: a slot of a venue (course or activity area) whose
 * block status changed. Tee sheets match it by blockDate, time, label and timeIntervalOrder;
 * activity sheets by date, startTime and endTime.
 */
public class PushedData {
    /**
     * A bare int id with no type tag, so this class does not tell a course id from an activity
     * area id.
     */
    private int venueId;
    /**
     * Kept as text with no constants here, so any string is stored.
     */
    private String blockStatus;
    private String blockDate;
    private String date;
    private String time;
    private String startTime;
    private String endTime;
    private String label;
    /**
     * Defaults to 0 when absent, so a tee-sheet push that omits it compares as order 0.
     */
    private int timeIntervalOrder;

    public int getVenueId() {
        return venueId;
    }

    public void setVenueId(int venueId) {
        this.venueId = venueId;
    }

    public String getBlockStatus() {
        return blockStatus;
    }

    public void setBlockStatus(String blockStatus) {
        this.blockStatus = blockStatus;
    }

    public String getBlockDate() {
        return blockDate;
    }

    public void setBlockDate(String blockDate) {
        this.blockDate = blockDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getTimeIntervalOrder() {
        return timeIntervalOrder;
    }

    public void setTimeIntervalOrder(int timeIntervalOrder) {
        this.timeIntervalOrder = timeIntervalOrder;
    }
}
