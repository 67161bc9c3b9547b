/*
 * Mutable bean for one service. It holds an id, a display name and an int duration, all stored and
 * returned unchanged.
 */
package com.normevo.greyocc.dao.spa;

/**
 * A spa service of a spa type: its name and how long it takes (minutes).
 */
public class Service {
    private int serviceId;
    private String serviceName;
    /**
     * Unset, this reads 0 minutes, and nothing here stops a negative value.
     */
    private int duration;

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
