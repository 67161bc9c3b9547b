/*
 * Collects the fields of a bank account form as a mutable bean. Routing and account numbers are
 * strings, so leading zeros survive, and no method checks their length or digits.
 */
package com.normevo.greyocc.model.payment;

/**
 * A bank account (ACH/EFT) to add; accountType is a bank account type id.
 */
public class ACHAccount {
    /**
     * An int, so an account type never chosen reads 0.
     */
    private int accountType;
    private String bankName;
    private String accountName;
    private String routingNumber;
    /**
     * Stored as typed; nothing here masks it.
     */
    private String accountNumber;

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
