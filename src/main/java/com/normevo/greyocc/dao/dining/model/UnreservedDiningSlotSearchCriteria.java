/*
 * Holds the criteria of one open-slot search as mutable fields. Every numeric field is a primitive
 * starting at 0, so an unset locationId already means the whole site, and unset member and site
 * ids read 0. The date is text and is not checked here.
 */
package com.normevo.greyocc.dao.dining.model;

/**
 * Search criteria for open dining slots: the day (MM/dd/yyyy), the party size, the member asking
 * and the site; location 0 searches every location of the site.
 */
public class UnreservedDiningSlotSearchCriteria {
    private String date;
    private int partySize;
    private int memberId;
    private int siteId;
    private int locationId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPartySize() {
        return partySize;
    }

    public void setPartySize(int partySize) {
        this.partySize = partySize;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }
}
