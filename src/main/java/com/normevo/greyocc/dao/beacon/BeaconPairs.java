/*
 * Holds one front beacon id and one rear beacon id together with a client id. The values are
 * nullable Integer properties with plain getters and setters, and each stays null until it is set.
 */
package com.normevo.greyocc.dao.beacon;

public class BeaconPairs {
    private Integer frontBeaconId;
    private Integer rearBeaconId;
    private Integer clientId;

    public Integer getFrontBeaconId() {
        return frontBeaconId;
    }

    public void setFrontBeaconId(Integer frontBeaconId) {
        this.frontBeaconId = frontBeaconId;
    }

    public Integer getRearBeaconId() {
        return rearBeaconId;
    }

    public void setRearBeaconId(Integer rearBeaconId) {
        this.rearBeaconId = rearBeaconId;
    }

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }
}
