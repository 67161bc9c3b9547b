/*
 * Mutable bean that carries the filters for a slot lookup. Setters store values unchanged, and
 * nothing checks that the ids exist or that the date string follows its format.
 */
package com.normevo.greyocc.dao.spa;

/**
 * Search criteria for free spa time slots: the site, spa type, service, provider (0 = any) and
 * the day (MM/dd/yyyy).
 */
public class SlotSearchCriteria {
    private int memberId;
    private int siteId;
    private int spaActivityId;
    private int serviceId;
    /**
     * Left at 0, no provider is fixed; a value such as 12 narrows the search to that one provider.
     */
    private int providerId;
    /**
     * Kept as text rather than as a date object, so a string in the wrong format is stored without
     * error; nothing here parses or checks it.
     */
    private String date;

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

    public int getSpaActivityId() {
        return spaActivityId;
    }

    public void setSpaActivityId(int spaActivityId) {
        this.spaActivityId = spaActivityId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
