package com.normevo.greyocc.dao.spa;

/**
 * A club site (location); spa and dining lists are per site.
 */
public class Site {
    private int siteId;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
