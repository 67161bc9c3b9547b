/*
 * Models one payment record and turns it into a statement detail view.
 * getStatementTransactionDetailView builds a summary of date and member name, a section headed by
 * the payment type that holds the described amount, and a price section ending in a total of
 * amount plus surcharge. copy produces a partial duplicate, and the rest is plain getters and
 * setters; balanceAmt, edtTextAmount and description are kept out of JSON.
 */
package com.normevo.greyocc.model.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.greyocc.dao.statement.StatementTransaction;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.greyocc.model.ReceivableType;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

/**
 * Jackson skips these three properties both when writing and when reading JSON, so a description
 * set here never reaches a serialized payload and is never filled from one.
 */
@JsonIgnoreProperties({"balanceAmt","edtTextAmount", "description"})
public class Payment implements StatementTransactionViewable {


    public static final Integer AR_PAYMENT_SOURCE_APP = 6;
    private double balanceAmt;
    private ReceivableType receivableType;
    private String paymentDate;
    private String memberName;
    // Boxed and starting at 0, so it is non-null unless setAmount passes null.
    private Double amount = 0d;
    private double edtTextAmount = 0;
    private double surcharge;
    private String paymentTypeName;
    private String status;
    private String description;
    private Integer memberId;
    private Integer paymentSource;


    // Copies member name, balance, amount, receivable type, date, description, surcharge, type
    // name and status; memberId, paymentSource and edtTextAmount keep their new-instance values
    // (null, null and 0), so any new field must be added here by hand if copies need it.
    public Object copy() {
        Payment paymentHistoryData = new Payment();
        paymentHistoryData.setMemberName(memberName);
        paymentHistoryData.setBalanceAmt(balanceAmt);
        paymentHistoryData.setAmount(amount);
        if (receivableType != null) paymentHistoryData.setReceivableType(receivableType);
        paymentHistoryData.setPaymentDate(paymentDate);
        paymentHistoryData.setDescription(description);
        paymentHistoryData.setSurcharge(surcharge);
        paymentHistoryData.setPaymentTypeName(paymentTypeName);
        paymentHistoryData.setStatus(status);

        return paymentHistoryData;
    }

    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction statemetnTransaction, BasePreferenceHelper preferenceHelper) {
        StatementTransactionSection paymentDetailSection = new StatementTransactionSection();
        StatementTransactionSection priceDescSection = new StatementTransactionSection();

        // Expects paymentDate in MM/dd/yyyy form and rewrites it in MMM dd yyyy form for the
        // summary row.
        String date = Utilities.getFormattedDate(getPaymentDate(), "MM/dd/yyyy", "MMM dd yyyy");
        StatementTransactionDetailView statementTransactionDetailView = new StatementTransactionDetailView("Payment Detail");
        // Total shown on the last row, e.g. amount 40.00 plus surcharge 1.20 gives 41.20.
        double amt = this.amount + this.surcharge;

        ArrayList<StatementTransactionSection> statementTransactionSections = new ArrayList<>();
        // Summary rows hold a label and text, with 0.00 passed as the amount and 1 as the row
        // type.
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Date:", date, 0.00, 1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Member Name:", getMemberName(), 0.00, 1));

        paymentDetailSection.setSectionHeading(getPaymentTypeName());


        if (getAmount() != null) {
            // One row for the payment itself, with the description as text and row type 5, unlike
            // the type-1 rows elsewhere in this view.
            StatementTransactionSectionRow statementTransactionSectionRow = new StatementTransactionSectionRow("", getDescription(), getAmount(), 5);
            paymentDetailSection.getStatementTransactionSectionRows().add(statementTransactionSectionRow);
        }


        // Sub Total and Surcharge rows appear only for a positive surcharge; with surcharge 0 the
        // price section holds just the Total row, which then equals the amount.
        if (getSurcharge() > 0.00) {
            priceDescSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Sub Total", getAmount(), 1));
            priceDescSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Surcharge", getSurcharge(), 1));
        }


        // Added in every case, after any Sub Total and Surcharge rows, so Total is always the last
        // row of this section.
        priceDescSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total", amt, 1));

        // Adds the detail section first and the price section second.
        statementTransactionSections.add(paymentDetailSection);
        statementTransactionSections.add(priceDescSection);
        statementTransactionDetailView.getStatementTransactionSections().addAll(statementTransactionSections);
        return statementTransactionDetailView;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public double getBalanceAmt() {
        return balanceAmt;
    }

    public void setBalanceAmt(double balanceAmt) {
        this.balanceAmt = balanceAmt;
    }

    public ReceivableType getReceivableType() {
        return receivableType;
    }

    public void setReceivableType(ReceivableType receivableType) {
        this.receivableType = receivableType;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public double getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(double surcharge) {
        this.surcharge = surcharge;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getEdtTextAmount() {
        return edtTextAmount;
    }

    public void setEdtTextAmount(double edtTextAmount) {
        this.edtTextAmount = edtTextAmount;
    }


    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public Integer getPaymentSource() {
        return paymentSource;
    }

    public void setPaymentSource(Integer paymentSource) {
        this.paymentSource = paymentSource;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
