/*
 * Pairs a member name with that member's list of CreditBook rows. The list is held and returned by
 * reference, so changes made through getCreditBooks alter this object, and it stays null until
 * set.
 */
package com.normevo.greyocc.dao.statement;

import java.util.ArrayList;

/**
 * The credit books of one member of the account.
 */
public class MemberCreditBook {
    private String memberName;
    private ArrayList<CreditBook> creditBooks;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public ArrayList<CreditBook> getCreditBooks() {
        return creditBooks;
    }

    public void setCreditBooks(ArrayList<CreditBook> creditBooks) {
        this.creditBooks = creditBooks;
    }
}
