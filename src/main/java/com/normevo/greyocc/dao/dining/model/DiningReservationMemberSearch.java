/*
 * Holds one member search request; the two-argument constructor sets query and page size and
 * leaves pageNumber and siteId at 0, while the no-argument one leaves every field unset.
 */
package com.normevo.greyocc.dao.dining.model;

/**
 * Member search for a dining reservation: the query text, page size and page, at one site.
 */
public class DiningReservationMemberSearch {
    private String query;
    /**
     * No setter exists for numberOfRecords, so only the two-argument constructor gives it a value;
     * after the no-argument constructor it stays 0.
     */
    private int numberOfRecords;
    private int pageNumber;
    private int siteId;

    public DiningReservationMemberSearch() {
    }

    public DiningReservationMemberSearch(String query, int numberOfRecords) {
        this.query = query;
        this.numberOfRecords = numberOfRecords;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getNumberOfRecords() {
        return numberOfRecords;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
