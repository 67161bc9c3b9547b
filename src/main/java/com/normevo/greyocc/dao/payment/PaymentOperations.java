/*
 * Declares the payment calls a backend must support: member lookups keyed by an int memberId,
 * creation of ACH and card accounts, payment submission and surcharge queries. Every method is
 * void and takes an OnFetchData, so results reach callers only through that callback.
 */
package com.normevo.greyocc.dao.payment;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.model.payment.MemberACHAccount;
import com.normevo.greyocc.model.payment.MemberCreditCardAccount;
import com.normevo.greyocc.model.payment.PaymentGroup;

public interface PaymentOperations
{
    void loadPaymentProperties(OnFetchData callBack);

    void loadPaymentInstruments(int memberId, OnFetchData callBack);

    void loadDuePayments(int memberId, OnFetchData callBack);

    void createACHAccount(MemberACHAccount memberEAccount, OnFetchData callBack);

    void createCreditCardEFTAccount(MemberCreditCardAccount memberEAccount, OnFetchData callBack);

    void createCreditCardAccount(MemberCreditCardAccount memberEAccount, OnFetchData callBack);

    void makePayment(PaymentGroup paymentGroup, OnFetchData callBack);

    void loadCreditCardTypes(int memberId, OnFetchData callBack);

    void loadBankAccountTypes(OnFetchData callBack);

    void getSurcharge(PaymentGroup paymentGroup,OnFetchData callback);
}
