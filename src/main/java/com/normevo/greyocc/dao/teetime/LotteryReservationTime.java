/*
 * Mutable bean for one requested window: start, end and priority. The three-argument constructor
 * sets all of them, while the empty one leaves both times null and priority 0, which is none of
 * the listed kinds until setPriority is called.
 */
package com.normevo.greyocc.dao.teetime;

/**
 * A time window requested in a lottery entry. priority 1 is the chosen slot time, 2 an
 * earliest-latest range; other values rank alternate times.
 */
public class LotteryReservationTime {
    private String requestStartTime;
    private String requestEndTime;
    private int priority;

    public LotteryReservationTime() {
    }

    /**
     * Start and end are not compared, so a window that ends before it starts is stored unchanged.
     */
    public LotteryReservationTime(String requestStartTime, String requestEndTime, int priority) {
        this.requestStartTime = requestStartTime;
        this.requestEndTime = requestEndTime;
        this.priority = priority;
    }

    public String getRequestStartTime() {
        return requestStartTime;
    }

    public void setRequestStartTime(String requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public String getRequestEndTime() {
        return requestEndTime;
    }

    public void setRequestEndTime(String requestEndTime) {
        this.requestEndTime = requestEndTime;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
