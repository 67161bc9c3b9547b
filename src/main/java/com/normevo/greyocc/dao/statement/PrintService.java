/*
 * Mutable holder for a member id, a statement date string and an account type id, all set by the
 * constructor and each replaceable through its own setter.
 */
package com.normevo.greyocc.dao.statement;

public class PrintService {
    private int memberId;
    private String statementDate;
    /**
     * Boxed Integer, unlike the primitive memberId, so it may be null.
     */
    private Integer accountTypeId;

    public PrintService(int memberId, String statementDate, Integer accountTypeId) {
        this.memberId = memberId;
        this.statementDate = statementDate;
        this.accountTypeId = accountTypeId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getStatementDate() {
        return statementDate;
    }

    public void setStatementDate(String statementDate) {
        this.statementDate = statementDate;
    }

    public Integer getAccountTypeId() {
        return accountTypeId;
    }

    public void setAccountTypeId(Integer accountTypeId) {
        this.accountTypeId = accountTypeId;
    }
}
