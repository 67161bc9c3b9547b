/*
 * Holds the name of one concierge request area in a single mutable field that is null until
 * setAreaName is called.
 */
package com.normevo.greyocc.dao.conciergerequests;

/**
 * An area a concierge request can be made for.
 */
public class RequestArea {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
