/*
 * Holds nine boolean show flags for minimum details: name, type, period start and end, spent,
 * unspent and total amounts, a member minimum panel and a credit book. Each flag has only a plain
 * is/set pair with no logic linking them, and every flag reads false until set.
 * StatementProperties carries one instance in its minimumProperties field.
 */
package com.normevo.greyocc.model.payment;

public class MinimumProperties {

    private boolean showMinimumName;
    private boolean showMinimumType;
    private boolean showMinimumStartPeriod;
    private boolean showMinimumEndPeriod;
    private boolean showSpentMinimumAmount;
    private boolean showUnspentMinimumAmount;
    private boolean showTotalMinimumAmount;
    /**
     * Stored independently of the per-field flags above; setting it true does not switch any of
     * them on, and clearing it does not clear them.
     */
    private boolean showMemberMinimumPanel;
    /**
     * A separate field from StatementProperties.showCreditBook; the two are stored and set
     * independently, so callers must pick which one to read.
     */
    private boolean showCreditBook;

    public boolean isShowMemberMinimumPanel() {
        return showMemberMinimumPanel;
    }

    public void setShowMemberMinimumPanel(boolean showMemberMinimumPanel) {
        this.showMemberMinimumPanel = showMemberMinimumPanel;
    }

    public boolean isShowMinimumName() {
        return showMinimumName;
    }

    public void setShowMinimumName(boolean showMinimumName) {
        this.showMinimumName = showMinimumName;
    }

    public boolean isShowMinimumType() {
        return showMinimumType;
    }

    public void setShowMinimumType(boolean showMinimumType) {
        this.showMinimumType = showMinimumType;
    }

    public boolean isShowMinimumStartPeriod() {
        return showMinimumStartPeriod;
    }

    public void setShowMinimumStartPeriod(boolean showMinimumStartPeriod) {
        this.showMinimumStartPeriod = showMinimumStartPeriod;
    }

    public boolean isShowMinimumEndPeriod() {
        return showMinimumEndPeriod;
    }

    public void setShowMinimumEndPeriod(boolean showMinimumEndPeriod) {
        this.showMinimumEndPeriod = showMinimumEndPeriod;
    }

    public boolean isShowSpentMinimumAmount() {
        return showSpentMinimumAmount;
    }

    public void setShowSpentMinimumAmount(boolean showSpentMinimumAmount) {
        this.showSpentMinimumAmount = showSpentMinimumAmount;
    }

    public boolean isShowUnspentMinimumAmount() {
        return showUnspentMinimumAmount;
    }

    public void setShowUnspentMinimumAmount(boolean showUnspentMinimumAmount) {
        this.showUnspentMinimumAmount = showUnspentMinimumAmount;
    }

    public boolean isShowTotalMinimumAmount() {
        return showTotalMinimumAmount;
    }

    public void setShowTotalMinimumAmount(boolean showTotalMinimumAmount) {
        this.showTotalMinimumAmount = showTotalMinimumAmount;
    }

    public boolean isShowCreditBook() {
        return showCreditBook;
    }

    public void setShowCreditBook(boolean showCreditBook) {
        this.showCreditBook = showCreditBook;
    }

}
