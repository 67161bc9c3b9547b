/*
 * Mutable row bean for the credit book list. The two-argument constructor sets only the name and
 * type and leaves the three amounts at 0.0, which suits heading rows. Amounts are stored as given;
 * nothing here works out remaining from issueAmount minus usedAmount, so 100 issued and 30 used
 * shows 70 only if setRemaining(70) is called.
 */
package com.normevo.greyocc.dao.statement;

/**
 * A credit book with its issued, used and remaining amounts. type is the row kind in the credit
 * book list: 1 a member heading (bookName holds the member name), 2 a book.
 */
public class CreditBook {
    private String bookName;
    private double issueAmount;
    private double usedAmount;
    private double remaining;
    /**
     * With the empty constructor this is 0, which is neither a heading nor a book until setType is
     * called.
     */
    private int type;

    public CreditBook() {
    }

    public CreditBook(String bookName, int type) {
        this.bookName = bookName;
        this.type = type;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public double getIssueAmount() {
        return issueAmount;
    }

    public void setIssueAmount(double issueAmount) {
        this.issueAmount = issueAmount;
    }

    public double getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(double usedAmount) {
        this.usedAmount = usedAmount;
    }

    public double getRemaining() {
        return remaining;
    }

    public void setRemaining(double remaining) {
        this.remaining = remaining;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
