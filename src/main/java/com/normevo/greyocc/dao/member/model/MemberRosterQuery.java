/*
 * Holds one roster search page as a mutable query text and page number; a fresh query has null
 * text and page 0, and nothing here checks either.
 */
package com.normevo.greyocc.dao.member.model;

/**
 * One page of a member roster search: the typed text and the page number.
 */
public class MemberRosterQuery {

    private String query;
    private int pageNumber;

    public MemberRosterQuery() {
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
