/*
 * Holds the results of one tee-time load: the reservation, course resources, latest reservations,
 * caddie timings, lottery times, consecutive slots and group member ids, along with the selected
 * slot and tee. It also holds flags about the slot lock, member activity, the nearest slot and a
 * consecutive-slots message. It is a plain holder with no logic of its own. Every list and object
 * field starts null and every flag starts false, so any part that was never set reads as null.
 */
package com.normevo.greyocc.dao.teetime;

import java.util.ArrayList;
import java.util.HashMap;

public class TeeTimeData {
    private ReservationTeeTime reservation;
    private ArrayList<ResourceTeeTime> courseResources;
    /**
     * The setter stores whatever list it is given; no size limit is applied in this class.
     */
    private ArrayList<ReservationTeeTimeExtended> threeLatestReservations;
    private ArrayList<String> caddieAvailableTimings;
    private ArrayList<LotteryTime> lotteryTimes;
    private ArrayList<ReservationTeeTime> consecutiveSlots;
    /**
     * Each flag reads false until its setter is called.
     */
    private boolean slotLocked = false;
    /**
     * The field name carries the is prefix, so the setter is named setMemberActivityAllowed and
     * assigns the field without this.
     */
    private boolean isMemberActivityAllowed = false;
    private boolean populatedNearestSlot = false;
    private boolean showConsecutiveSlotsConfirmationPoup = false;
    /**
     * Starts as an empty string rather than null, so it can be read without a null check.
     */
    private String consecutiveSlotsMsg = "";
    /**
     * selectedSlot and selectedTee have the same types as the like-named fields of
     * TeeTimeDataCriteria, so a selection can be copied across.
     */
    private TimeSlotTeeTime selectedSlot;
    private TeeSlot selectedTee;
    /**
     * Maps each Integer key to a list of Integers, stored by reference as passed to the setter.
     */
    private HashMap<Integer, ArrayList<Integer>> consecutiveSlotsIndex;
    /**
     * One inner list of Integer ids per group, kept in the order the caller built them.
     */
    private ArrayList<ArrayList<Integer>> memberIdsForGroups;

    public boolean isSlotLocked() {
        return slotLocked;
    }

    public void setSlotLocked(boolean slotLocked) {
        this.slotLocked = slotLocked;
    }

    public boolean isMemberActivityAllowed() {
        return isMemberActivityAllowed;
    }

    public void setMemberActivityAllowed(boolean memberActivityAllowed) {
        isMemberActivityAllowed = memberActivityAllowed;
    }

    public boolean isPopulatedNearestSlot() {
        return populatedNearestSlot;
    }

    public void setPopulatedNearestSlot(boolean populatedNearestSlot) {
        this.populatedNearestSlot = populatedNearestSlot;
    }

    public boolean isShowConsecutiveSlotsConfirmationPoup() {
        return showConsecutiveSlotsConfirmationPoup;
    }

    public void setShowConsecutiveSlotsConfirmationPoup(boolean showConsecutiveSlotsConfirmationPoup) {
        this.showConsecutiveSlotsConfirmationPoup = showConsecutiveSlotsConfirmationPoup;
    }

    public String getConsecutiveSlotsMsg() {
        return consecutiveSlotsMsg;
    }

    public void setConsecutiveSlotsMsg(String consecutiveSlotsMsg) {
        this.consecutiveSlotsMsg = consecutiveSlotsMsg;
    }

    public TimeSlotTeeTime getSelectedSlot() {
        return selectedSlot;
    }

    public void setSelectedSlot(TimeSlotTeeTime selectedSlot) {
        this.selectedSlot = selectedSlot;
    }

    public TeeSlot getSelectedTee() {
        return selectedTee;
    }

    public void setSelectedTee(TeeSlot selectedTee) {
        this.selectedTee = selectedTee;
    }

    public ReservationTeeTime getReservation() {
        return reservation;
    }

    public void setReservation(ReservationTeeTime reservation) {
        this.reservation = reservation;
    }

    public ArrayList<ResourceTeeTime> getCourseResources() {
        return courseResources;
    }

    public void setCourseResources(ArrayList<ResourceTeeTime> courseResources) {
        this.courseResources = courseResources;
    }

    public ArrayList<ReservationTeeTimeExtended> getThreeLatestReservations() {
        return threeLatestReservations;
    }

    public void setThreeLatestReservations(ArrayList<ReservationTeeTimeExtended> threeLatestReservations) {
        this.threeLatestReservations = threeLatestReservations;
    }

    public ArrayList<String> getCaddieAvailableTimings() {
        return caddieAvailableTimings;
    }

    public void setCaddieAvailableTimings(ArrayList<String> caddieAvailableTimings) {
        this.caddieAvailableTimings = caddieAvailableTimings;
    }

    public ArrayList<LotteryTime> getLotteryTimes() {
        return lotteryTimes;
    }

    public void setLotteryTimes(ArrayList<LotteryTime> lotteryTimes) {
        this.lotteryTimes = lotteryTimes;
    }

    public ArrayList<ReservationTeeTime> getConsecutiveSlots() {
        return consecutiveSlots;
    }

    public void setConsecutiveSlots(ArrayList<ReservationTeeTime> consecutiveSlots) {
        this.consecutiveSlots = consecutiveSlots;
    }

    public HashMap<Integer, ArrayList<Integer>> getConsecutiveSlotsIndex() {
        return consecutiveSlotsIndex;
    }

    public void setConsecutiveSlotsIndex(HashMap<Integer, ArrayList<Integer>> consecutiveSlotsIndex) {
        this.consecutiveSlotsIndex = consecutiveSlotsIndex;
    }

    public ArrayList<ArrayList<Integer>> getMemberIdsForGroups() {
        return memberIdsForGroups;
    }

    public void setMemberIdsForGroups(ArrayList<ArrayList<Integer>> memberIdsForGroups) {
        this.memberIdsForGroups = memberIdsForGroups;
    }
}
