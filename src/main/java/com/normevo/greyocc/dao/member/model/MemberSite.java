/*
 * Holds one site choice as a read-only id and name with no setters.
 */
package com.normevo.greyocc.dao.member.model;

/**
 * A club site the member may switch to.
 */
public class MemberSite {

    private int siteId;
    private String siteName;

    public MemberSite() {
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }
}
