/*
 * Request body of getActivities, carrying just a member id and a date; memberId goes out as 0 if
 * it was never set.
 */
package com.normevo.greyocc.dao.activities;

/**
 * Asks for the activities (with their areas and trainers) open to a member on a date.
 */
public class ActivityAreaCriteria {
    private int memberId;
    private String date;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
