/*
 * Mutable bean that gathers five values for a lottery lookup, each stored unchanged by its setter.
 * The int ids default to 0 and requestedTime to null when left unset, and nothing here checks that
 * the site and company belong with the lottery.
 */
package com.normevo.greyocc.dao.teetime;

/**
 * Asks for a member's lottery data: the lottery, the requested time, and the site and company of
 * the course.
 */
public class LotteryCriteria {
    private int memberId;
    private int lotteryId;
    /**
     * Time kept as text; its format is not checked here.
     */
    private String requestedTime;
    private int siteId;
    private int companyId;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getRequestedTime() {
        return requestedTime;
    }

    public void setRequestedTime(String requestedTime) {
        this.requestedTime = requestedTime;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
}
