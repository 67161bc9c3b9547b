/*
 * Holds a credit card deposit's description, date and paid amount, and builds a detail view with
 * one section containing a single Total row for the paid amount. Unlike the other statement items,
 * it takes no transaction or preferences, and the description and date are stored but not shown in
 * the view.
 */
package com.normevo.greyocc.model.accounting;

import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSectionRow;

import java.util.ArrayList;

/**
 * Stores Credit Card Deposits data needed by the Statement Transaction.
 */
public class Deposit {
    private String description;
    private String depositDate;
    /**
     * The amount is stored as a boxed Double, so it can be null. It is exposed through
     * getAmountPaid and setAmountPaid rather than through accessors matching the field name.
     */
    private Double paidAmount;

    public Deposit() {
        super();
    }

    public StatementTransactionDetailView getStatementTransactionDetailView() {
        StatementTransactionSection priceDescSection = new StatementTransactionSection();
        ArrayList<StatementTransactionSection> statementTransactionSections = new ArrayList<>();

        StatementTransactionDetailView statementTransactionDetailView = new StatementTransactionDetailView("Deposit Details");
        // The row uses style code 2, the same code the other views use for their total rows.
        priceDescSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total", getAmountPaid(), 2));
        statementTransactionSections.add(priceDescSection);
        statementTransactionDetailView.setStatementTransactionSections(statementTransactionSections);

        return statementTransactionDetailView;

    }


    public String getDepositDate() {
        return depositDate;
    }

    public void setDepositDate(String depositDate) {
        this.depositDate = depositDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getAmountPaid() {
        return paidAmount;
    }

    public void setAmountPaid(Double paidAmount) {
        this.paidAmount = paidAmount;
    }
}
