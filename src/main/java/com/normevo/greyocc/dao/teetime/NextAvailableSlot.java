/*
 * Pairs an availability flag with a time slot. The two fields are set independently, so readers
 * must check the flag and the slot's null state separately.
 */
package com.normevo.greyocc.dao.teetime;

public class NextAvailableSlot
{
    private boolean availability;
    /**
     * Null until setNextAvailableSlot is called.
     */
    private TimeSlotTeeTime nextAvailableSlot;

    public boolean isAvailability() {
        return availability;
    }

    public void setAvailability(boolean availability) {
        this.availability = availability;
    }

    public TimeSlotTeeTime getNextAvailableSlot() {
        return nextAvailableSlot;
    }

    public void setNextAvailableSlot(TimeSlotTeeTime nextAvailableSlot) {
        this.nextAvailableSlot = nextAvailableSlot;
    }

}
