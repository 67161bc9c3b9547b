/*
 * Describes a paged member search tied to an activity reservation. It passes that reservation to
 * the SportsReservation constructor and adds the query text, page number, page size, an include
 * flag and a reference id.
 */
package com.normevo.greyocc.dao.activities;

public class ActivityReservationMemberSearch extends SportsReservation {
    /**
     * Pages start at 0, with an empty query string.
     */
    private int pageNumber = 0;
    private String query = "";
    /**
     * Three records per page by default. The field is boxed, so it can be set to null.
     */
    private Integer numberOfRecords = 3;
    private boolean allowMemberIncludeInSearch = true;
    private int referenceId = 0;

    /**
     * This is the only constructor, so every search must be built from an existing
     * ActivityReservation.
     */
    public ActivityReservationMemberSearch(ActivityReservation sportsReservation) {
        super(sportsReservation);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public Integer getNumberOfRecords() {
        return numberOfRecords;
    }

    public void setNumberOfRecords(Integer numberOfRecords) {
        this.numberOfRecords = numberOfRecords;
    }

    public boolean isAllowMemberIncludeInSearch() {
        return allowMemberIncludeInSearch;
    }

    public void setAllowMemberIncludeInSearch(boolean allowMemberIncludeInSearch) {
        this.allowMemberIncludeInSearch = allowMemberIncludeInSearch;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }
}
