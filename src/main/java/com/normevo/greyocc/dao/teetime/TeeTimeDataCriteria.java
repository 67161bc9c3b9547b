/*
 * Gathers the options for one TeeTimeManager.loadTeeTimeData call, which passes it on unchanged to
 * TeeTimeOperations. These are boolean switches for what to check, lock, load or populate, the
 * member and reservation ids, and the inputs those parts use: the selected slot and tee, search
 * criteria, the multi-reservation request, and lottery and group member criteria. The constructor
 * sets the selection, resource search, reservation request and lottery criteria; every other input
 * is set through setters after construction. Switches and counters keep their field defaults until
 * a setter changes them.
 */
package com.normevo.greyocc.dao.teetime;

import java.util.ArrayList;

public class TeeTimeDataCriteria {
    /**
     * The first four switches and freshSlot default to true and the rest to false, so a caller
     * must turn the true ones off and the false ones on explicitly.
     */
    private boolean checkMemberActivitiyAllowed = true;
    private boolean lockSlot = true;
    private boolean loadCourseResource = true;
    private boolean loadThreeLatestReservations = true;
    private boolean loadCaddieAvailableTimings = false;
    private boolean loadMemberBuddies = false;
    private boolean populateNearestSlot = false;
    private boolean populateConsecutiveSlots = false;
    private boolean populateLotteryData = false;
    private boolean populateReservation = false;
    /**
     * Zero is the default for both ids; nothing here checks that a positive id was set before the
     * load call.
     */
    private int memberId = 0;
    private int reservationId = 0;
    /**
     * Defaults to 1, not 0, and the setter accepts any int, including zero or negative values,
     * without checking.
     */
    private int numberOfConsecutiveSlots = 1;
    private boolean populateGroupMemberIds = false;
    private boolean freshSlot = true;

    private CourseViewTeeTime courseView = null;
    /**
     * selectedSlot and selectedTee have the same types as the fields of TeeTimeData, so a loaded
     * result can carry the same selection.
     */
    private TimeSlotTeeTime selectedSlot;
    private TeeSlot selectedTee;
    /**
     * Same type that TeeTimeManager.loadCourseResources takes.
     */
    private CourseResourceSearchCriteria courseResourceSearchCriteria;
    /**
     * Same type that TeeTimeManager.reserveNewTime and unlockForReservationForTeeTime take, so one
     * request object can serve both the load and those calls.
     */
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;
    private ArrayList<LotteryCriteria> lotteryCriterias;
    /**
     * groupMemberCriterias and courseViewSearchCriteria are not constructor arguments and stay
     * null until their setters run, so turning on populateGroupMemberIds alone leaves its criteria
     * list null.
     */
    private ArrayList<GroupMemberCriteria> groupMemberCriterias;
    private CourseViewSearchCriteria courseViewSearchCriteria;


    /**
     * Stores the references as given, without copying lists or checking for null; the switches
     * keep their defaults, so a caller configures them with setters afterwards.
     */
    public TeeTimeDataCriteria(CourseViewTeeTime courseView, TimeSlotTeeTime selectedSlot, TeeSlot selectedTee,
                               CourseResourceSearchCriteria courseResourceSearchCriteria, TeeTimeMultiReservationRequest teeTimeReservationRequest,
                               ArrayList<LotteryCriteria> lotteryCriterias) {
        this.selectedSlot = selectedSlot;
        this.selectedTee = selectedTee;
        this.courseResourceSearchCriteria = courseResourceSearchCriteria;
        this.teeTimeReservationRequest = teeTimeReservationRequest;
        this.lotteryCriterias = lotteryCriterias;
    }

    public boolean isCheckMemberActivitiyAllowed() {
        return checkMemberActivitiyAllowed;
    }

    /**
     * The setter name keeps the field's spelling, so bean-style property mapping sees the property
     * as checkMemberActivitiyAllowed.
     */
    public void setCheckMemberActivitiyAllowed(boolean checkMemberActivitiyAllowed) {
        this.checkMemberActivitiyAllowed = checkMemberActivitiyAllowed;
    }

    public boolean isLockSlot() {
        return lockSlot;
    }

    public void setLockSlot(boolean lockSlot) {
        this.lockSlot = lockSlot;
    }

    public boolean isLoadCourseResource() {
        return loadCourseResource;
    }

    public void setLoadCourseResource(boolean loadCourseResource) {
        this.loadCourseResource = loadCourseResource;
    }

    public boolean isLoadThreeLatestReservations() {
        return loadThreeLatestReservations;
    }

    public void setLoadThreeLatestReservations(boolean loadThreeLatestReservations) {
        this.loadThreeLatestReservations = loadThreeLatestReservations;
    }

    public boolean isLoadCaddieAvailableTimings() {
        return loadCaddieAvailableTimings;
    }

    public void setLoadCaddieAvailableTimings(boolean loadCaddieAvailableTimings) {
        this.loadCaddieAvailableTimings = loadCaddieAvailableTimings;
    }

    public boolean isLoadMemberBuddies() {
        return loadMemberBuddies;
    }

    public void setLoadMemberBuddies(boolean loadMemberBuddies) {
        this.loadMemberBuddies = loadMemberBuddies;
    }

    public boolean isPopulateNearestSlot() {
        return populateNearestSlot;
    }

    public void setPopulateNearestSlot(boolean populateNearestSlot) {
        this.populateNearestSlot = populateNearestSlot;
    }

    public boolean isPopulateConsecutiveSlots() {
        return populateConsecutiveSlots;
    }

    public void setPopulateConsecutiveSlots(boolean populateConsecutiveSlots) {
        this.populateConsecutiveSlots = populateConsecutiveSlots;
    }

    public boolean isPopulateLotteryData() {
        return populateLotteryData;
    }

    public void setPopulateLotteryData(boolean populateLotteryData) {
        this.populateLotteryData = populateLotteryData;
    }

    public boolean isPopulateReservation() {
        return populateReservation;
    }

    public void setPopulateReservation(boolean populateReservation) {
        this.populateReservation = populateReservation;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public int getNumberOfConsecutiveSlots() {
        return numberOfConsecutiveSlots;
    }

    public void setNumberOfConsecutiveSlots(int numberOfConsecutiveSlots) {
        this.numberOfConsecutiveSlots = numberOfConsecutiveSlots;
    }

    public CourseViewTeeTime getCourseView() {
        return courseView;
    }

    public void setCourseView(CourseViewTeeTime courseView) {
        this.courseView = courseView;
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

    public CourseResourceSearchCriteria getCourseResourceSearchCriteria() {
        return courseResourceSearchCriteria;
    }

    public void setCourseResourceSearchCriteria(CourseResourceSearchCriteria courseResourceSearchCriteria) {
        this.courseResourceSearchCriteria = courseResourceSearchCriteria;
    }

    public TeeTimeMultiReservationRequest getTeeTimeReservationRequest() {
        return teeTimeReservationRequest;
    }

    public void setTeeTimeReservationRequest(TeeTimeMultiReservationRequest teeTimeReservationRequest) {
        this.teeTimeReservationRequest = teeTimeReservationRequest;
    }

    public ArrayList<LotteryCriteria> getLotteryCriterias() {
        return lotteryCriterias;
    }

    public void setLotteryCriterias(ArrayList<LotteryCriteria> lotteryCriterias) {
        this.lotteryCriterias = lotteryCriterias;
    }

    public boolean isPopulateGroupMemberIds() {
        return populateGroupMemberIds;
    }

    public void setPopulateGroupMemberIds(boolean populateGroupMemberIds) {
        this.populateGroupMemberIds = populateGroupMemberIds;
    }

    public ArrayList<GroupMemberCriteria> getGroupMemberCriterias() {
        return groupMemberCriterias;
    }

    public void setGroupMemberCriterias(ArrayList<GroupMemberCriteria> groupMemberCriterias) {
        this.groupMemberCriterias = groupMemberCriterias;
    }

    public CourseViewSearchCriteria getCourseViewSearchCriteria() {
        return courseViewSearchCriteria;
    }

    public void setCourseViewSearchCriteria(CourseViewSearchCriteria courseViewSearchCriteria) {
        this.courseViewSearchCriteria = courseViewSearchCriteria;
    }

    public boolean isFreshSlot() {
        return freshSlot;
    }

    /**
     * freshSlot starts true, and this setter is the only way to clear it.
     */
    public void setFreshSlot(boolean freshSlot) {
        this.freshSlot = freshSlot;
    }
}
