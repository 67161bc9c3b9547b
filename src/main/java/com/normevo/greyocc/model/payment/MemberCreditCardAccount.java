/*
 * Pairs a member id and an integer scope with one CreditCard, all read and replaced through plain
 * getters and setters.
 */
package com.normevo.greyocc.model.payment;

public class MemberCreditCardAccount {

    private int memberId;
    private int scope;
    /**
     * Starts as a new CreditCard, so getAccount is non-null until setAccount passes null.
     */
    private CreditCard account = new CreditCard();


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

    public CreditCard getAccount() {
        return account;
    }

    public void setAccount(CreditCard account) {
        this.account = account;
    }
}
