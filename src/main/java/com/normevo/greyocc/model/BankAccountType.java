/*
 * Read-only id and display name pair; with no setters, both stay at 0 and null unless filled from
 * outside.
 */
package com.normevo.greyocc.model;

/**
 * A bank account type offered for ACH/EFT accounts.
 */
public class BankAccountType {

    private int bankAccountTypeId;
    private String bankAccountTypeName;

    public BankAccountType() {
    }

    public int getBankAccountTypeId() {
        return bankAccountTypeId;
    }

    public String getBankAccountTypeName() {
        return bankAccountTypeName;
    }
}
