/*
 * Holds the ceiling and the current count for one member type side by side. The class never
 * compares the two, so callers work out what remains; for example, 5 allowed minus 3 reserved
 * leaves 2.
 */
package com.normevo.greyocc.model.event;

/**
 * How many reservations one member type may hold for an event, and how many it holds.
 */
public class EventReservationLimit {
    private int memberTypeId;
    private String memberTypeName;
    private int maximumReservationsAllowed;
    /**
     * Not capped by maximumReservationsAllowed; any int is accepted.
     */
    private int reservedCount;

    public int getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(int memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }

    public int getMaximumReservationsAllowed() {
        return maximumReservationsAllowed;
    }

    public void setMaximumReservationsAllowed(int maximumReservationsAllowed) {
        this.maximumReservationsAllowed = maximumReservationsAllowed;
    }

    public int getReservedCount() {
        return reservedCount;
    }

    public void setReservedCount(int reservedCount) {
        this.reservedCount = reservedCount;
    }
}
