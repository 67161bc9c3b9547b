/*
 * Mutable carrier that gathers the objects of one tee-time booking: the chosen slot or slots,
 * course view, sheet header, reservation objects, search criteria, and buddy and lottery flags.
 * Each setter stores the reference it is given and each getter returns that same reference, so
 * whoever fills the holder and whoever reads it share the same objects. The class enforces no
 * relation between fields; for example lotteryRequest can be true while
 * lotteryReservationTeeTimeExtended is still null, so readers must check the objects they need.
 */
package com.normevo.greyocc.model;

import com.normevo.greyocc.dao.teetime.CourseViewSearchCriteria;
import com.normevo.greyocc.dao.teetime.CourseViewTeeTime;
import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ReservationTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;

import java.util.ArrayList;

public class BookTeeTimeDataHolder {


    private TimeSlotTeeTime timeSlotTeeTime;
    private CourseViewTeeTime courseViewTeeTime;
    /**
     * Plain string stored as given; the holder neither parses it nor checks it against the slot
     * objects.
     */
    private String parentRowTime;
    private TeeTimeProperties teeTimeProperties;
    private SheetRequestHeader sheetRequestHeader;
    private ReservationTeeTime reservationTeeTime;
    /**
     * Starts at 1, the only non-default initial value here; every other field is null or false
     * until set.
     */
    private int noOfConnectiveSlots=1;
    private ReservationTeeTimeExtended reservationTeeTimeExtended;

    private boolean buddyEnabled;

    private CourseViewSearchCriteria courseViewSearchCriteria;

    /**
     * Nothing here ties this flag to whether reservationTeeTimeExtended or
     * lotteryReservationTeeTimeExtended is filled; both may be set at once.
     */
    private boolean lotteryRequest;
    private LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended;

    /**
     * Kept alongside the single timeSlotTeeTime field; the holder does not keep the two
     * consistent, and the list stays null until setTimeSlotTeeTimes is called.
     */
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes;

    public BookTeeTimeDataHolder() {
    }

    public TimeSlotTeeTime getTimeSlotTeeTime() {
        return timeSlotTeeTime;
    }

    public void setTimeSlotTeeTime(TimeSlotTeeTime timeSlotTeeTime) {
        this.timeSlotTeeTime = timeSlotTeeTime;
    }

    public CourseViewTeeTime getCourseViewTeeTime() {
        return courseViewTeeTime;
    }

    public void setCourseViewTeeTime(CourseViewTeeTime courseViewTeeTime) {
        this.courseViewTeeTime = courseViewTeeTime;
    }

    public String getParentRowTime() {
        return parentRowTime;
    }

    public void setParentRowTime(String parentRowTime) {
        this.parentRowTime = parentRowTime;
    }

    public TeeTimeProperties getTeeTimeProperties() {
        return teeTimeProperties;
    }

    public void setTeeTimeProperties(TeeTimeProperties teeTimeProperties) {
        this.teeTimeProperties = teeTimeProperties;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    public ReservationTeeTime getReservationTeeTime() {
        return reservationTeeTime;
    }

    public void setReservationTeeTime(ReservationTeeTime reservationTeeTime) {
        this.reservationTeeTime = reservationTeeTime;
    }

    public int getNoOfConnectiveSlots() {
        return noOfConnectiveSlots;
    }

    /**
     * No range check: zero or a negative count is stored as given.
     */
    public void setNoOfConnectiveSlots(int noOfConnectiveSlots) {
        this.noOfConnectiveSlots = noOfConnectiveSlots;
    }

    public ReservationTeeTimeExtended getReservationTeeTimeExtended() {
        return reservationTeeTimeExtended;
    }

    public void setReservationTeeTimeExtended(ReservationTeeTimeExtended reservationTeeTimeExtended) {
        this.reservationTeeTimeExtended = reservationTeeTimeExtended;
    }

    public boolean isBuddyEnabled() {
        return buddyEnabled;
    }

    public void setBuddyEnabled(boolean buddyEnabled) {
        this.buddyEnabled = buddyEnabled;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes what later
     * readers of this holder see.
     */
    public ArrayList<TimeSlotTeeTime> getTimeSlotTeeTimes() {
        return timeSlotTeeTimes;
    }

    public void setTimeSlotTeeTimes(ArrayList<TimeSlotTeeTime> timeSlotTeeTimes) {
        this.timeSlotTeeTimes = timeSlotTeeTimes;
    }

    public CourseViewSearchCriteria getCourseViewSearchCriteria() {
        return courseViewSearchCriteria;
    }

    public void setCourseViewSearchCriteria(CourseViewSearchCriteria courseViewSearchCriteria) {
        this.courseViewSearchCriteria = courseViewSearchCriteria;
    }

    public boolean isLotteryRequest() {
        return lotteryRequest;
    }

    public void setLotteryRequest(boolean lotteryRequest) {
        this.lotteryRequest = lotteryRequest;
    }

    public LotteryReservationTeeTimeExtended getLotteryReservationTeeTimeExtended() {
        return lotteryReservationTeeTimeExtended;
    }

    public void setLotteryReservationTeeTimeExtended(LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended) {
        this.lotteryReservationTeeTimeExtended = lotteryReservationTeeTimeExtended;
    }
}
