/*
 * Wraps only a SheetRequestHeader, which stays null until it is set, unlike ActivityView, which
 * builds its header at construction.
 */
package com.normevo.greyocc.dao.activities;

import com.normevo.greyocc.dao.teetime.SheetRequestHeader;

public class Reservation {
    private SheetRequestHeader sheetRequestHeader;

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }
}
