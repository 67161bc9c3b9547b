/*
 * Value object for one area of an activity, filled from the server's JSON.
 */
package com.normevo.greyocc.dao.activities;

/**
 * An area (court, lane...) of an activity. An advanceBookingDays of 0 means no limit.
 */
public class ActivityArea {
    /**
     * An Integer, so a missing id stays null.
     */
    private Integer areaId;
    private String areaName;
    /**
     * The int fields read as 0 when the JSON omits them; for advanceBookingDays, that 0 means no
     * limit.
     */
    private int defaultNoOfPlayers;
    private int advanceBookingDays;

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getDefaultNoOfPlayers() {
        return defaultNoOfPlayers;
    }

    public void setDefaultNoOfPlayers(int defaultNoOfPlayers) {
        this.defaultNoOfPlayers = defaultNoOfPlayers;
    }

    public int getAdvanceBookingDays() {
        return advanceBookingDays;
    }

    public void setAdvanceBookingDays(int advanceBookingDays) {
        this.advanceBookingDays = advanceBookingDays;
    }
}
