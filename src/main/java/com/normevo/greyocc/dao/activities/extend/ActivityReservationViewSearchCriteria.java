/*
 * Collects the inputs for loading an activity reservation view: activity, area, date, company and
 * site, portal and sheet flags with a sheet name, a previous area and start time, a reservation
 * id, a start and end time, a trainer with its own time window, a sheet request header and a
 * reservation type. Objects can be made with the default constructor or taken from the static
 * shared instance. getInstance creates that instance on its first call and returns the same object
 * from then on, so values set by one caller stay visible to later callers until they are
 * overwritten.
 */
package com.normevo.greyocc.dao.activities.extend;

import com.normevo.greyocc.dao.teetime.SheetRequestHeader;

public class ActivityReservationViewSearchCriteria {

    //private members
    private int activityId;
    /**
     * The int ids here (activityId, areaId, previousAreaId, reservationId, trainerId,
     * reservationTypeId) default to 0 when not set, while companyId and siteId are boxed and
     * default to null.
     */
    private int areaId;
    /**
     * Dates and times are held as plain strings with no format checks in this class, and they stay
     * null until set.
     */
    private String blockArea;
    private String forDate;
    private Integer companyId;
    private Integer siteId;
    /**
     * Both source flags are independent booleans that default to false.
     */
    private boolean fromPortal;
    private boolean fromSheet;
    private String fromSheetName;
    private String multiple;
    private int previousAreaId;
    private String previousStartTime;
    private int reservationId;
    //shared singleton instance
    public static ActivityReservationViewSearchCriteria instance;
    private String startTime;
    private String endTime;
    private int trainerId;
    private String trainerStartTime;
    private String trainerEndTime;
    private SheetRequestHeader sheetRequestHeader;
    private int reservationTypeId;

    //public getter for singleton
    public static ActivityReservationViewSearchCriteria getInstance() {
        // The instance field is public and static, so other code can replace or clear it; when it
        // is null, the next call builds a fresh empty object and every earlier setting is lost.
        if (instance == null) {
            instance = new ActivityReservationViewSearchCriteria();
        }
        // Returns the shared object itself, not a copy.
        return instance;
    }

    public String getForDate() {
        return forDate;
    }

    public void setForDate(String forDate) {
        this.forDate = forDate;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public boolean isFromPortal() {
        return fromPortal;
    }

    public void setFromPortal(boolean fromPortal) {
        this.fromPortal = fromPortal;
    }

    public boolean isFromSheet() {
        return fromSheet;
    }

    public void setFromSheet(boolean fromSheet) {
        this.fromSheet = fromSheet;
    }

    public String getFromSheetName() {
        return fromSheetName;
    }

    public void setFromSheetName(String fromSheetName) {
        this.fromSheetName = fromSheetName;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getBlockArea() {
        return blockArea;
    }

    public void setBlockArea(String blockArea) {
        this.blockArea = blockArea;
    }

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    //Getters and setters
    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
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

    public int getPreviousAreaId() {
        return previousAreaId;
    }

    public void setPreviousAreaId(int previousAreaId) {
        this.previousAreaId = previousAreaId;
    }

    public String getPreviousStartTime() {
        return previousStartTime;
    }

    public void setPreviousStartTime(String previousStartTime) {
        this.previousStartTime = previousStartTime;
    }

    public int getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(int trainerId) {
        this.trainerId = trainerId;
    }

    public String getTrainerStartTime() {
        return trainerStartTime;
    }

    public void setTrainerStartTime(String trainerStartTime) {
        this.trainerStartTime = trainerStartTime;
    }

    public String getTrainerEndTime() {
        return trainerEndTime;
    }

    public void setTrainerEndTime(String trainerEndTime) {
        this.trainerEndTime = trainerEndTime;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    public int getReservationTypeId() {
        return reservationTypeId;
    }

    public void setReservationTypeId(int reservationTypeId) {
        this.reservationTypeId = reservationTypeId;
    }

}
