/*
 * Mutable bean for one free slot. It holds start and end times as text plus the id and display
 * name of the provider, each stored as given.
 */
package com.normevo.greyocc.dao.spa;

/**
 * A free spa time slot (start and end "HH:mm") with the provider offering it.
 */
public class SpaTimeSlot {
    /**
     * Times are strings, so comparing slots as text orders them correctly only while both use the
     * zero-padded HH:mm form; for example, 09:30 comes before 14:00.
     */
    private String startTime;
    private String endTime;
    private int providerId;
    private String providerName;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }
}
