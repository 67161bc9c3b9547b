/*
 * Request data for an area's sheet: a date, a time period code, and a nested SheetRequestHeader.
 * That header type is also the whole body of getInitialSheetView and requestForUpdates.
 */
package com.normevo.greyocc.dao.activities;

import com.normevo.greyocc.dao.teetime.SheetRequestHeader;

/**
 * Asks for an area's sheet on a date; the activity and trainer sheets extend it with their own
 * filters. timePeriod picks the part of the day shown.
 */
public class AreaViewSearchCriteria {
    private String date;
    /**
     * An int, so it is sent as 0 when never set.
     */
    private int timePeriod;
    private SheetRequestHeader sheetRequestHeader;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(int timePeriod) {
        this.timePeriod = timePeriod;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }
}
