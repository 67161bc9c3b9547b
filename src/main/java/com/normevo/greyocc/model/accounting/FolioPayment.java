/*
 * Mutable payment line whose three fields are all text, each set through its setter.
 */
package com.normevo.greyocc.model.accounting;

/**
 * One payment on a folio. The date is MM/dd/yyyy and the amount a number in text.
 */
public class FolioPayment {
    /**
     * The date is MM/dd/yyyy text, so it must be parsed before sorting payments by time.
     */
    private String paymentDate;
    private String description;
    /**
     * The amount is text and must be parsed before adding; non-numeric text makes
     * Double.parseDouble throw.
     */
    private String amountPaid;

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(String amountPaid) {
        this.amountPaid = amountPaid;
    }
}
