package com.normevo.greyocc.dao.spa;

/**
 * A free spa time slot with the provider offering it.
 */
public class SpaTimeSlot {
    private String startTime;
    private String providerName;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }
}
