/*
 * Pairs a list of payments with one instrument. Both are held by reference, so setPayments keeps
 * the caller's list and later changes to it show in the group; either may be null until set.
 */
package com.normevo.greyocc.model.payment;

import java.util.ArrayList;

/**
 * The dues to pay together with the instrument paying them; sent for the surcharge and for the
 * payment itself.
 */
public class PaymentGroup {
    private ArrayList<Payment> payments;
    private PaymentInstrument paymentInstrument;

    public ArrayList<Payment> getPayments() {
        return payments;
    }

    public void setPayments(ArrayList<Payment> payments) {
        this.payments = payments;
    }

    public PaymentInstrument getPaymentInstrument() {
        return paymentInstrument;
    }

    public void setPaymentInstrument(PaymentInstrument paymentInstrument) {
        this.paymentInstrument = paymentInstrument;
    }
}
