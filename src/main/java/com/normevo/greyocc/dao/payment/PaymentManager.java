/*
 * Gives callers one entry point for payment work: each public method passes its arguments
 * unchanged to a PaymentOperations object and returns at once. Results arrive later through the
 * supplied OnFetchData. The operations object is taken from Operations.getPaymentOperations() when
 * the manager is built, and it is kept for the life of the manager.
 */
package com.normevo.greyocc.dao.payment;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;
import com.normevo.greyocc.model.payment.MemberACHAccount;
import com.normevo.greyocc.model.payment.MemberCreditCardAccount;
import com.normevo.greyocc.model.payment.PaymentGroup;

public class PaymentManager
{
    private final Context context;
    /**
     * Package-private and non-final, so code in the same package can replace the operations object
     * after construction.
     */
    PaymentOperations paymentOperations;

    public PaymentManager(Context context)
    {
        this.context=context;
        // The reference is read once here, so this manager keeps using it even if Operations later
        // hands out a different one.
        paymentOperations= Operations.getPaymentOperations();
    }

    public void loadPaymentProperties(OnFetchData callBack)
    {
        paymentOperations.loadPaymentProperties(callBack);
    }

    public void loadPaymentInstruments(int memberId, OnFetchData callBack)
    {
        paymentOperations.loadPaymentInstruments(memberId, callBack);

    }

    public void loadDuePayments(int memberId, OnFetchData callBack)
    {
        paymentOperations.loadDuePayments(memberId, callBack);

    }

    public void createACHAccount(MemberACHAccount memberEAccount, OnFetchData callBack)
    {
        paymentOperations.createACHAccount(memberEAccount,callBack);
    }

    public void createCreditCardEFTAccount(MemberCreditCardAccount memberEAccount, OnFetchData callBack)
    {
        paymentOperations.createCreditCardEFTAccount(memberEAccount,callBack);
    }

    public void createCreditCardAccount(MemberCreditCardAccount memberEAccount,OnFetchData callBack)
    {
        paymentOperations.createCreditCardAccount(memberEAccount, callBack);
    }

    /**
     * Returns before the payment is processed; the outcome is known only when callBack is invoked.
     */
    public void makePayment(PaymentGroup paymentGroup, OnFetchData callBack)
    {
        paymentOperations.makePayment(paymentGroup, callBack);
    }

    public void loadCreditCardTypes(int memberId, OnFetchData callBack)
    {
        paymentOperations.loadCreditCardTypes(memberId, callBack);
    }

    public void loadBankAccountTypes(OnFetchData callBack)
    {
        paymentOperations.loadBankAccountTypes(callBack);
    }

    /**
     * Despite the get prefix this returns nothing, like every method here; the surcharge result
     * comes only through callback.
     */
    public void getSurcharge(PaymentGroup paymentGroup, OnFetchData callback)
    {
        paymentOperations.getSurcharge(paymentGroup,callback);
    }
}
