/*
 * Carries the member, course, date and slot-time list used to select tee slot properties,
 * optionally tied to one reservation; TeeTimeManager.getTeeSlotCriteria forwards it unchanged to
 * TeeTimeOperations.
 */
package com.normevo.greyocc.dao.teetime;

import java.util.ArrayList;

public class TeeSlotPropertyCriteria {
    private int memberId = 0, courseId = 0;
    /**
     * The date is kept as a plain string, with no format check in this class.
     */
    private String date = "";
    private int reservationId = 0;
    /**
     * Stored by reference, not copied, so later changes to the caller's list show through
     * getSlotTimes.
     */
    private ArrayList<String> slotTimes;

    /**
     * Leaves reservationId at its default 0, the value this class holds when no reservation is
     * given.
     */
    public TeeSlotPropertyCriteria(int memberId, int courseId, String date, ArrayList<String> slotTimes) {
        this.memberId = memberId;
        this.courseId = courseId;
        this.date = date;
        this.slotTimes = slotTimes;
    }

    public TeeSlotPropertyCriteria(int memberId, int courseId, String date, ArrayList<String> slotTimes, int reservationId) {
        this.memberId = memberId;
        this.courseId = courseId;
        this.date = date;
        this.slotTimes = slotTimes;
        this.reservationId = reservationId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<String> getSlotTimes() {
        return slotTimes;
    }

    public void setSlotTimes(ArrayList<String> slotTimes) {
        this.slotTimes = slotTimes;
    }

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }
}
