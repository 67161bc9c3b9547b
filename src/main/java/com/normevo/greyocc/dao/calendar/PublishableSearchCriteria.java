/*
 * Collects the filters of one calendar search page as mutable fields set one by one; nothing here
 * checks them, so date format, page bounds and list contents are whatever the caller set.
 */
package com.normevo.greyocc.dao.calendar;

import java.util.ArrayList;

/**
 * Calendar search: entry types, location, title text and a date range ("MM/dd/yyyy"; an empty
 * end date leaves the range open), one page at a time.
 */
public class PublishableSearchCriteria {
    /**
     * Null until setPublishableTypes is called; the setter keeps the caller's list itself, so
     * selections changed on that list later also change these criteria.
     */
    private ArrayList<PublishableType> publishableTypes;
    private String locationName;
    private String title;
    /**
     * Kept as text rather than parsed dates, so a wrong format is not caught here.
     */
    private String startDate;
    private String endDate;
    /**
     * Both paging fields start at 0; a caller that never sets them sends page 0 with page size 0.
     */
    private int pageNumber;
    private int pageSize;

    public ArrayList<PublishableType> getPublishableTypes() {
        return publishableTypes;
    }

    public void setPublishableTypes(ArrayList<PublishableType> publishableTypes) {
        this.publishableTypes = publishableTypes;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
