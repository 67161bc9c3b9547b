/*
 * Mutable bean pairing a site id with its name. Both are stored as given; the id is 0 and the name
 * null until set.
 */
package com.normevo.greyocc.dao.spa;

/**
 * A club site (location); spa and dining lists are per site.
 */
public class Site {
    private int siteId;
    private String siteName;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
