/*
 * Carries the payment summary for one AR account type: the previous statement's date and balance,
 * the last payment received and its date, the current amount due with its due date, an input
 * payment amount and a payment add-on total. It is a plain bean with no logic, and dates stay as
 * strings with no parsing or checks here. Unset numbers read as 0 and unset strings as null.
 * Nothing in the class links currentAmountDue, inputPaymentAmount and paymentAddOnTotal, so any
 * sum or check between them happens in the caller.
 */
package com.normevo.greyocc.dao.statement;

public class Surcharge {
    /**
     * Type id and name are set independently, and nothing here keeps them consistent.
     */
    private int arAccountTypeId;
    private String arAccountTypeName;
    private String lastStatementDate;
    private double lastStatementBalance;
    private double lastPaymentsReceived;
    private String lastPaymentDate;
    private double currentAmountDue;
    private double inputPaymentAmount;
    private String amountDueDate;
    private double paymentAddOnTotal;

    public int getArAccountTypeId() {
        return arAccountTypeId;
    }

    public void setArAccountTypeId(int arAccountTypeId) {
        this.arAccountTypeId = arAccountTypeId;
    }

    public String getArAccountTypeName() {
        return arAccountTypeName;
    }

    public void setArAccountTypeName(String arAccountTypeName) {
        this.arAccountTypeName = arAccountTypeName;
    }

    public String getLastStatementDate() {
        return lastStatementDate;
    }

    public void setLastStatementDate(String lastStatementDate) {
        this.lastStatementDate = lastStatementDate;
    }

    public double getLastStatementBalance() {
        return lastStatementBalance;
    }

    public void setLastStatementBalance(double lastStatementBalance) {
        this.lastStatementBalance = lastStatementBalance;
    }

    public double getLastPaymentsReceived() {
        return lastPaymentsReceived;
    }

    public void setLastPaymentsReceived(double lastPaymentsReceived) {
        this.lastPaymentsReceived = lastPaymentsReceived;
    }

    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    public void setLastPaymentDate(String lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    public double getCurrentAmountDue() {
        return currentAmountDue;
    }

    public void setCurrentAmountDue(double currentAmountDue) {
        this.currentAmountDue = currentAmountDue;
    }

    public double getInputPaymentAmount() {
        return inputPaymentAmount;
    }

    public void setInputPaymentAmount(double inputPaymentAmount) {
        this.inputPaymentAmount = inputPaymentAmount;
    }

    public String getAmountDueDate() {
        return amountDueDate;
    }

    public void setAmountDueDate(String amountDueDate) {
        this.amountDueDate = amountDueDate;
    }

    public double getPaymentAddOnTotal() {
        return paymentAddOnTotal;
    }

    public void setPaymentAddOnTotal(double paymentAddOnTotal) {
        this.paymentAddOnTotal = paymentAddOnTotal;
    }
}
