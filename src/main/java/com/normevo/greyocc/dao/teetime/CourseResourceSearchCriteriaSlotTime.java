/*
 * Adds a slot time string and a slot type to the course resource search criteria; the slot type is
 * 1 unless setSlotType changes it.
 */
package com.normevo.greyocc.dao.teetime;

public class CourseResourceSearchCriteriaSlotTime extends CourseResourceSearchCriteria {
    private String slotTime;
    private int slotType= 1;

    public String getSlotTime() {
        return slotTime;
    }

    public void setSlotTime(String slotTime) {
        this.slotTime = slotTime;
    }

    public int getSlotType()
    {
        return slotType;
    }

    public void setSlotType(int slotType)
    {
        this.slotType = slotType;
    }
}
