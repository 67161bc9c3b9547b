/*
 * Groups statement display settings: a service charge label, a credit-issued-from label, aging and
 * credit book flags, and nested MinimumProperties and StatementTransactionProperties objects. All
 * are plain fields with getters and setters and no logic between them.
 */
package com.normevo.greyocc.model.payment;

public class StatementProperties {
    /**
     * Both labels stay null until set.
     */
    private String serviceChargeLabel;
    private String creditIssuedFrom;
    /**
     * The only flag that starts true; showAgingOf120Days and the credit book flags start false.
     */
    private boolean showAging=true;
    private boolean showAgingOf120Days;
    /**
     * Distinct from MinimumProperties.showCreditBook and from showCreditBookStatement below; each
     * is set on its own.
     */
    private boolean showCreditBook;
    private boolean showCreditBookStatement;
    /**
     * Both nested objects are null until set, so read them with a null check before calling their
     * getters.
     */
    private MinimumProperties minimumProperties;
    private StatementTransactionProperties statementTransactionProperties;

    public String getServiceChargeLabel() {
        return serviceChargeLabel;
    }

    public void setServiceChargeLabel(String serviceChargeLabel) {
        this.serviceChargeLabel = serviceChargeLabel;
    }

    public boolean isShowAgingOf120Days() {
        return showAgingOf120Days;
    }

    public void setShowAgingOf120Days(boolean showAgingOf120Days) {
        this.showAgingOf120Days = showAgingOf120Days;
    }

    public MinimumProperties getMinimumProperties() {
        return minimumProperties;
    }

    public void setMinimumProperties(MinimumProperties minimumProperties) {
        this.minimumProperties = minimumProperties;
    }

    public StatementTransactionProperties getStatementTransactionProperties() {
        return statementTransactionProperties;
    }

    public void setStatementTransactionProperties(StatementTransactionProperties statementTransactionProperties) {
        this.statementTransactionProperties = statementTransactionProperties;
    }

    public boolean isShowCreditBook() {
        return showCreditBook;
    }

    public void setShowCreditBook(boolean showCreditBook) {
        this.showCreditBook = showCreditBook;
    }

    public String getCreditIssuedFrom() {
        return creditIssuedFrom;
    }

    public void setCreditIssuedFrom(String creditIssuedFrom) {
        this.creditIssuedFrom = creditIssuedFrom;
    }

    public boolean isShowCreditBookStatement() {
        return showCreditBookStatement;
    }

    public void setShowCreditBookStatement(boolean showCreditBookStatement) {
        this.showCreditBookStatement = showCreditBookStatement;
    }

    public boolean isShowAging() {
        return showAging;
    }

    public void setShowAging(boolean showAging) {
        this.showAging = showAging;
    }
}
