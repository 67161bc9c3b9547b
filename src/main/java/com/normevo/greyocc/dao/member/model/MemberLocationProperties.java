/*
 * Carries per-member location settings: an auto check-in flag, a terminal id, a session timeout in
 * minutes and a list of beacon pairs.
 */
package com.normevo.greyocc.dao.member.model;

import java.util.ArrayList;

public class MemberLocationProperties
{
    /**
     * Auto check-in is on by default, and the two Integer values below start at 0 rather than
     * null.
     */
    private boolean autoCheckIn = true;
    private Integer grabNGoTerminalId = 0;
    private Integer sessiosTimeOutMinutes = 0;
    /**
     * Starts as an empty list, so getBeaconPairs returns null only after setBeaconPairs is given
     * null; the getter hands out the live list, so callers that add pairs change this object.
     */
    private ArrayList<BeaconPair> beaconPairs= new ArrayList<>();

    public boolean isAutoCheckIn()
    {
        return autoCheckIn;
    }

    public void setAutoCheckIn(boolean autoCheckIn)
    {
        this.autoCheckIn = autoCheckIn;
    }

    public Integer getGrabNGoTerminalId()
    {
        return grabNGoTerminalId;
    }

    public void setGrabNGoTerminalId(Integer grabNGoTerminalId)
    {
        this.grabNGoTerminalId = grabNGoTerminalId;
    }

    public Integer getSessiosTimeOutMinutes()
    {
        return sessiosTimeOutMinutes;
    }

    public void setSessiosTimeOutMinutes(Integer sessiosTimeOutMinutes)
    {
        this.sessiosTimeOutMinutes = sessiosTimeOutMinutes;
    }

    public ArrayList<BeaconPair> getBeaconPairs()
    {
        return beaconPairs;
    }

    public void setBeaconPairs(ArrayList<BeaconPair> beaconPairs)
    {
        this.beaconPairs = beaconPairs;
    }

}
