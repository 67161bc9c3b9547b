/*
 * Mutable pair of a lottery id and a status string. The id is 0 and the status null until set, and
 * the status text is stored without any check.
 */
package com.normevo.greyocc.dao.teetime;

/**
 * The lottery a tee slot belongs to; status is shown on the sheet.
 */
public class Lottery {
    private int lotteryId;
    private String status;

    public int getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
