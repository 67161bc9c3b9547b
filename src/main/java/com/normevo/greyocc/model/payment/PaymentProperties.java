/*
 * Holds payment settings: which payment options are offered, auto-pay, an approval message,
 * whether the amount due is prefilled, security code and billing information flags, a list of
 * payment dates, and an add-new-account flag. Values are changed only through setters after
 * construction, and the four PAYMENT_OPTION constants are named for the values of paymentOption.
 */
package com.normevo.greyocc.model.payment;

import java.util.ArrayList;

public class PaymentProperties {
    /**
     * Option codes 0 to 3; BOTH is 3, the sum of the credit card and ACH codes.
     */
    public static final int PAYMENT_OPTION_NONE = 0;
    public static final int PAYMENT_OPTION_CREDIT_CARD = 1;
    public static final int PAYMENT_OPTION_ACH = 2;
    public static final int PAYMENT_OPTION_BOTH = 3;


    private boolean creditCardMerchantEFT =false;
    /**
     * Auto-pay starts on, paymentOption starts at 1 (PAYMENT_OPTION_CREDIT_CARD) and the message
     * starts empty rather than null; the other flags start false.
     */
    private boolean autoPay =true;
    private int paymentOption =1;
    private String approvePaymentMessage="";
    private boolean amountDuePrefilled=false;
    private boolean enableSecurityCode=false;
    private boolean billingInformtionRequired;
    /**
     * No initializer, so getPaymentDates returns null until setPaymentDates is called; callers
     * must handle null as well as an empty list.
     */
    private ArrayList<String> paymentDates;
    private boolean addNewAccount;

    /**
     * Package-private, so only classes in com.normevo.greyocc.model.payment can call it directly.
     */
    PaymentProperties(){

    }

    public int getPaymentOption() {
        return paymentOption;
    }

    public void setPaymentOption(int paymentOption) {
        this.paymentOption = paymentOption;
    }

    public String getApprovePaymentMessage() {
        return approvePaymentMessage;
    }

    public void setApprovePaymentMessage(String approvePaymentMessage) {
        this.approvePaymentMessage = approvePaymentMessage;
    }

    public boolean getAmountDuePrefilled() {
        return amountDuePrefilled;
    }

    public void setAmountDuePrefilled(boolean amountDuePrefilled) {
        this.amountDuePrefilled = amountDuePrefilled;
    }

    public boolean getEnableSecurityCode() {
        return enableSecurityCode;
    }

    public void setEnableSecurityCode(boolean enableSecurityCode) {
        this.enableSecurityCode = enableSecurityCode;
    }

    public boolean isBillingInformtionRequired() {
        return billingInformtionRequired;
    }

    public void setBillingInformtionRequired(boolean billingInformtionRequired) {
        this.billingInformtionRequired = billingInformtionRequired;
    }

    public ArrayList<String> getPaymentDates() {
        return paymentDates;
    }

    public void setPaymentDates(ArrayList<String> paymentDates) {
        this.paymentDates = paymentDates;
    }

    public boolean getAddNewAccount() {
        return addNewAccount;
    }

    public void setAddNewAccount(boolean addNewAccount) {
        this.addNewAccount = addNewAccount;
    }

    public boolean isCreditCardMerchantEFT() {
        return creditCardMerchantEFT;
    }

    public void setCreditCardMerchantEFT(boolean creditCardMerchantEFT) {
        this.creditCardMerchantEFT = creditCardMerchantEFT;
    }

    public boolean isAutoPay() {
        return autoPay;
    }

    public void setAutoPay(boolean autoPay) {
        this.autoPay = autoPay;
    }
}
