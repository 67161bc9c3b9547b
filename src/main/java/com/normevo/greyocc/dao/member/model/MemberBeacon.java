/*
 * Holds one beacon's identity and its latest reading for a member: UUID, major and minor values,
 * type, measured accuracy and range state. Every field starts with a default, so a fresh instance
 * already has the fixed UUID, the name "BEACON", zero ids and the silent type, and callers
 * overwrite only what they know.
 */
package com.normevo.greyocc.dao.member.model;

public class MemberBeacon
{
    /**
     * These type codes are not final, so they can be reassigned at runtime; a new instance's
     * beaconType takes whatever BEACON_TYPE_SILENT holds when that instance is created.
     */
    public static Integer BEACON_TYPE_SILENT = 1;
    public static Integer BEACON_TYPE_PROMPT = 2;
    private Integer memberId = 0;
    private String beaconName = "BEACON";
    private Integer beaconId = 0;
    /**
     * Default UUID given to every new beacon until setBeaconUUID replaces it.
     */
    private String beaconUUID = "A4950000-C5B1-4B44-B512-1370F02D74DE";
    private Integer major = 0;
    private Integer minor = 0;
    private Integer beaconType = BEACON_TYPE_SILENT;
    /**
     * accuracy, inRange and updated carry reading state rather than identity; they start as 0.0,
     * false and false, and change only through their setters.
     */
    private double accuracy=0.0;
    private boolean inRange = false;
    private boolean updated = false;

    public Integer getMemberId()
    {
        return memberId;
    }

    public void setMemberId(Integer memberId)
    {
        this.memberId = memberId;
    }

    public String getBeaconName()
    {
        return beaconName;
    }

    public void setBeaconName(String beaconName)
    {
        this.beaconName = beaconName;
    }

    public Integer getBeaconId()
    {
        return beaconId;
    }

    public void setBeaconId(Integer beaconId)
    {
        this.beaconId = beaconId;
    }

    public String getBeaconUUID()
    {
        return beaconUUID;
    }

    public void setBeaconUUID(String beaconUUID)
    {
        this.beaconUUID = beaconUUID;
    }

    public Integer getMajor()
    {
        return major;
    }

    public void setMajor(Integer major)
    {
        this.major = major;
    }

    public Integer getMinor()
    {
        return minor;
    }

    public void setMinor(Integer minor)
    {
        this.minor = minor;
    }

    public Integer getBeaconType()
    {
        return beaconType;
    }

    public void setBeaconType(Integer beaconType)
    {
        this.beaconType = beaconType;
    }

    public double getAccuracy()
    {
        return accuracy;
    }

    public void setAccuracy(double accuracy)
    {
        this.accuracy = accuracy;
    }

    public boolean isInRange()
    {
        return inRange;
    }

    public void setInRange(boolean inRange)
    {
        this.inRange = inRange;
    }

    public boolean isUpdated()
    {
        return updated;
    }

    public void setUpdated(boolean updated)
    {
        this.updated = updated;
    }
}
