/*
 * Carries one day of an activity sheet: a request header, the date string and the list of slots
 * for that date.
 */
package com.normevo.greyocc.dao.activities;

import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;

import java.util.ArrayList;

public class ActivityView {
    /**
     * The header is built from the member id in the Configuration singleton each time an
     * ActivityView is created, including subclasses such as ActivityTrainerView. That member must
     * therefore be available before construction.
     */
    private SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(Configuration.getInstance().getMember().getMemberId());
    private String date;
    /**
     * Null until setActivitySlots runs.
     */
    private ArrayList<ActivitySlot> activitySlots;

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<ActivitySlot> getActivitySlots() {
        return activitySlots;
    }

    public void setActivitySlots(ArrayList<ActivitySlot> activitySlots) {
        this.activitySlots = activitySlots;
    }
}
