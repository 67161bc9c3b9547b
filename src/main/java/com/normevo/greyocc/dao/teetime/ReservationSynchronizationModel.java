/*
 * Pairs a reservation with a sheet request header. It has plain accessors, no logic, and both
 * fields start null until their setters are called.
 */
package com.normevo.greyocc.dao.teetime;

public class ReservationSynchronizationModel {
    private ReservationTeeTime reservationTeeTime;
    private SheetRequestHeader sheetRequestHeader;

    public ReservationTeeTime getReservationTeeTime() {
        return reservationTeeTime;
    }

    public void setReservationTeeTime(ReservationTeeTime reservationTeeTime) {
        this.reservationTeeTime = reservationTeeTime;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }
}
