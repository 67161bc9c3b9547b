/*
 * Carries the two paging numbers of a calendar search result as mutable ints; both start at 0
 * until set, so a fresh Page reads as page 0 of 0.
 */
package com.normevo.greyocc.dao.calendar;

/**
 * Paging detail of a calendar search: the page returned and how many there are.
 */
public class Page {
    private int currentPage;
    private int totalPages;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
