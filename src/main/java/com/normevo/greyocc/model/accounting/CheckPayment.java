/*
 * Mutable pair of a payment type text and the amount paid, both set through setters; the amount
 * defaults to 0 and the type to null.
 */
package com.normevo.greyocc.model.accounting;

/**
 * One payment made on a POS check.
 */
public class CheckPayment {
    private String paymentType;
    private double paymentAmount;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }
}
