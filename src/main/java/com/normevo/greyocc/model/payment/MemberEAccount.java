/*
 * Pairs a member id and an integer scope with one Account, all read and replaced through plain
 * getters and setters.
 */
package com.normevo.greyocc.model.payment;

public class MemberEAccount {

    private int memberId;
    private int scope;
    /**
     * Starts as a new Account, so getAccount is non-null until setAccount passes null.
     */
    private Account account = new Account();


    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

}
