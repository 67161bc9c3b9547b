/*
 * Groups two MemberBeacon objects, a front one and a rear one, under a pair identifier;
 * MemberLocationProperties keeps a list of these pairs.
 */
package com.normevo.greyocc.dao.member.model;

public class BeaconPair
{
    /**
     * Boxed and never given a default, so it stays null until setPairId is called.
     */
    private Integer pairId;
    private MemberBeacon frontBeacon;
    private MemberBeacon rearBeacon;

    public Integer getPairId()
    {
        return pairId;
    }

    public void setPairId(Integer pairId)
    {
        this.pairId = pairId;
    }

    public MemberBeacon getFrontBeacon()
    {
        return frontBeacon;
    }

    public void setFrontBeacon(MemberBeacon frontBeacon)
    {
        this.frontBeacon = frontBeacon;
    }

    public MemberBeacon getRearBeacon()
    {
        return rearBeacon;
    }

    public void setRearBeacon(MemberBeacon rearBeacon)
    {
        this.rearBeacon = rearBeacon;
    }
}
