/*
 * Adds search text and a page number to the reservation; every other field comes from
 * ReservationTeeTime. query is null and pageNumber 0 until set. Because this class declares
 * Serializable itself, inherited fields are saved only if ReservationTeeTime is Serializable too;
 * otherwise they are rebuilt through its no-argument constructor on restore.
 */
package com.normevo.greyocc.dao.teetime;

import java.io.Serializable;

/**
 * Member search for a single tee time reservation: the reservation fields plus the query text and
 * page. Passed to the search screens in a Bundle, hence Serializable.
 */
public class ReservationTeeTimeMemberSearch extends ReservationTeeTime implements Serializable {
    private String query;
    private int pageNumber;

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
