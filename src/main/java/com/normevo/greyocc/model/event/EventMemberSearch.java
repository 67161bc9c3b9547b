/*
 * Extends Event with paging and search fields: a page number, a page size, a query string and a
 * member id. Two constructors pass an existing Event to the Event constructor and one starts from
 * Event's no-argument constructor. Two of the three also set the query and page size.
 */
package com.normevo.greyocc.model.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips the property named description both when writing and when reading this type.
 */
@JsonIgnoreProperties("description")
public class EventMemberSearch extends Event {

    /**
     * Starts at page 0 with 20 records per page unless a constructor or setter changes them. The
     * one-argument constructor keeps 20 and leaves query null.
     */
    private int pageNumber=0;
    private int numberOfRecords=20;
    private String query;
    private int memberId;

    public EventMemberSearch(Event event) {
        super(event);
    }

    public EventMemberSearch(Event event,String query,int numberOfRecords) {
        super(event);
        this.query = query;
        this.numberOfRecords = numberOfRecords;
    }

    public EventMemberSearch(String query, int numberOfRecords) {
        super();
        this.query = query;
        this.numberOfRecords = numberOfRecords;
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

    public int getNumberOfRecords() {
        return numberOfRecords;
    }

    public void setNumberOfRecords(int numberOfRecords) {
        this.numberOfRecords = numberOfRecords;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
