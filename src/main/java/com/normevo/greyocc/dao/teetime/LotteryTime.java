/*
 * Holds the state of one lottery tee-time request: candidate time strings, detail entries per
 * time, earliest and latest bounds, a selected index and counts of alternate times. Every method
 * is a plain getter or setter with no checks or derived values, so callers must keep the fields
 * consistent with each other. The list setters keep the caller's list and the getters return that
 * same list, so a change made through either side is seen by both.
 */
package com.normevo.greyocc.dao.teetime;

import java.util.ArrayList;

public class LotteryTime {
    /**
     * No initializer, so this starts at 0, which is also a valid first position. No setter checks
     * it against the length of timings.
     */
    private int selectedIndex;
    private boolean timeInRange = false;
    /**
     * Both counts start at 0. Nothing here keeps the mandatory count at or below the total.
     */
    private int totalNumberOfAlternateTimes = 0;
    private int mandatoryNumberOfAlternateTimes = 0;
    /**
     * The list fields start null and stay null until their setters run, so each list getter can
     * return null.
     */
    private ArrayList<String> timings;
    private ArrayList<LotteryTimeData> lotteryTimeDatas;
    private ArrayList<String> earliestTimings;
    private ArrayList<String> latestTimings;
    /**
     * The bounds are stored as raw strings and are never parsed or compared here. Any ordering
     * between earliest and latest is left to the caller.
     */
    private String earliestRequestedTime;
    private String latestRequestedTime;

    public boolean isTimeInRange() {
        return timeInRange;
    }

    public void setTimeInRange(boolean timeInRange) {
        this.timeInRange = timeInRange;
    }

    public int getTotalNumberOfAlternateTimes() {
        return totalNumberOfAlternateTimes;
    }

    public void setTotalNumberOfAlternateTimes(int totalNumberOfAlternateTimes) {
        this.totalNumberOfAlternateTimes = totalNumberOfAlternateTimes;
    }

    public int getMandatoryNumberOfAlternateTimes() {
        return mandatoryNumberOfAlternateTimes;
    }

    public void setMandatoryNumberOfAlternateTimes(int mandatoryNumberOfAlternateTimes) {
        this.mandatoryNumberOfAlternateTimes = mandatoryNumberOfAlternateTimes;
    }

    public ArrayList<String> getTimings() {
        return timings;
    }

    public void setTimings(ArrayList<String> timings) {
        this.timings = timings;
    }

    public ArrayList<LotteryTimeData> getLotteryTimeDatas() {
        return lotteryTimeDatas;
    }

    public void setLotteryTimeDatas(ArrayList<LotteryTimeData> lotteryTimeDatas) {
        this.lotteryTimeDatas = lotteryTimeDatas;
    }

    public ArrayList<String> getEarliestTimings() {
        return earliestTimings;
    }

    public void setEarliestTimings(ArrayList<String> earliestTimings) {
        this.earliestTimings = earliestTimings;
    }

    public ArrayList<String> getLatestTimings() {
        return latestTimings;
    }

    public void setLatestTimings(ArrayList<String> latestTimings) {
        this.latestTimings = latestTimings;
    }

    public String getEarliestRequestedTime() {
        return earliestRequestedTime;
    }

    public void setEarliestRequestedTime(String earliestRequestedTime) {
        this.earliestRequestedTime = earliestRequestedTime;
    }

    public String getLatestRequestedTime() {
        return latestRequestedTime;
    }

    public void setLatestRequestedTime(String latestRequestedTime) {
        this.latestRequestedTime = latestRequestedTime;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
