/*
 * Mutable bean that collects four int ids for a lookup. Setters store each value as given, with no
 * check that the ids exist or fit together.
 */
package com.normevo.greyocc.dao.spa;

/**
 * Search criteria for the spa providers (or services) of a site, spa type and service; 0 leaves
 * a field out.
 */
public class ProviderServiceSearchCriteria {
    /**
     * Every id defaults to 0, so under the class's own rule any field never set is simply left out
     * of the search.
     */
    private int memberId;
    private int siteId;
    private int spaActivityId;
    private int serviceId;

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
}
