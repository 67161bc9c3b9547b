/*
 * Pairs a member id and an integer scope with one ACHAccount, all read and replaced through plain
 * getters and setters.
 */
package com.normevo.greyocc.model.payment;

public class MemberACHAccount {

    private int memberId;
    private int scope;
    /**
     * Starts as a new ACHAccount, so getAccount is non-null until setAccount passes null.
     */
    private ACHAccount account = new ACHAccount();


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

    public ACHAccount getAccount() {
        return account;
    }

    public void setAccount(ACHAccount account) {
        this.account = account;
    }

}
