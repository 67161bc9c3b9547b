/*
 * Groups one member's concierge reservations with that member's tee-time lottery requests. It also
 * holds the member's dependent type, two info strings (one for the normal list and one for the
 * lottery list) and a view-only flag. The class only stores values and has no logic of its own.
 */
package com.normevo.greyocc.model.concierge;

import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTimeExtended;

import java.util.ArrayList;

public class ConciergeReservationsNew {
    private int dependentType;
    private String memberInfo;
    private String memberInfoLottery;
    private boolean viewOnly;
    /**
     * Both lists start as null, not empty, so a reader must check for null before iterating.
     */
    private ArrayList<ConciergeReservation> reservations;
    /**
     * A separate list of a different element type from the reservations list, so lottery entries
     * are not mixed with ConciergeReservation items.
     */
    private ArrayList<LotteryReservationTeeTimeExtended> lotteryRequests;

    public int getDependentType() {
        return dependentType;
    }

    public void setDependentType(int dependentType) {
        this.dependentType = dependentType;
    }

    public String getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(String memberInfo) {
        this.memberInfo = memberInfo;
    }

    public String getMemberInfoLottery() {
        return memberInfoLottery;
    }

    public void setMemberInfoLottery(String memberInfoLottery) {
        this.memberInfoLottery = memberInfoLottery;
    }

    public boolean isViewOnly() {
        return viewOnly;
    }

    public void setViewOnly(boolean viewOnly) {
        this.viewOnly = viewOnly;
    }

    public ArrayList<ConciergeReservation> getReservations() {
        return reservations;
    }

    public void setReservations(ArrayList<ConciergeReservation> reservations) {
        this.reservations = reservations;
    }

    public ArrayList<LotteryReservationTeeTimeExtended> getLotteryRequests() {
        return lotteryRequests;
    }

    public void setLotteryRequests(ArrayList<LotteryReservationTeeTimeExtended> lotteryRequests) {
        this.lotteryRequests = lotteryRequests;
    }
}
