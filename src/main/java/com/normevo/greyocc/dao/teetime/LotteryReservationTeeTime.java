/*
 * Extends a tee-time reservation with a lottery id and a list of lottery times.
 */
package com.normevo.greyocc.dao.teetime;

import java.util.ArrayList;

public class LotteryReservationTeeTime extends ReservationTeeTime {
        private int lotteryId;
        private ArrayList<LotteryReservationTime> times;

        /**
         * Builds from an existing reservation through the parent constructor; lotteryId stays 0
         * and times stays null until their setters are called.
         */
        public LotteryReservationTeeTime(ReservationTeeTime reservationTeeTime) {
                super(reservationTeeTime);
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
}
