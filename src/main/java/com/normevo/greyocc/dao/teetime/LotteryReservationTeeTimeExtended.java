/*
 * Adds lottery data and two group-link flags to the extended reservation type, with plain
 * accessors that store and return values unchanged.
 */
package com.normevo.greyocc.dao.teetime;

import java.util.ArrayList;

public class LotteryReservationTeeTimeExtended extends ReservationTeeTimeExtended {
        private int lotteryId;
        private ArrayList<LotteryReservationTime> times;
        private boolean linkGroups;
        private boolean breakLinkAllow;
        /**
         * Passes the given reservation to the parent constructor only; lotteryId, times,
         * linkGroups and breakLinkAllow are not taken from it and start at 0, null, false and
         * false.
         */
        public LotteryReservationTeeTimeExtended(ReservationTeeTimeExtended reservationTeeTime) {
                super(reservationTeeTime);
        }

        /**
         * Empty constructor for callers that fill the fields through setters afterwards.
         */
        public LotteryReservationTeeTimeExtended() {
                super();
        }

        public int getLotteryId() {
                return lotteryId;
        }

        public void setLotteryId(int lotteryId) {
                this.lotteryId = lotteryId;
        }

        public ArrayList<LotteryReservationTime> getTimes() {
                return times;
        }

        public void setTimes(ArrayList<LotteryReservationTime> times) {
                this.times = times;
        }

        public boolean isLinkGroups() {
                return linkGroups;
        }

        public void setLinkGroups(boolean linkGroups) {
                this.linkGroups = linkGroups;
        }

        public boolean isBreakLinkAllow() {
                return breakLinkAllow;
        }

        public void setBreakLinkAllow(boolean breakLinkAllow) {
                this.breakLinkAllow = breakLinkAllow;
        }
}
