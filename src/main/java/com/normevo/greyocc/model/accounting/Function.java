/*
 * Turns a function record (a Folio subtype with member, location, date, nested folios and an
 * optional deposit) into a statement detail view. The transaction's subtype picks the body:
 * subtype 1 merges the views built by the nested folios, subtype 6 builds a deposit section and a
 * total section, and any other subtype leaves the body empty. After the switch, the same five
 * summary rows are appended in every case. As a result, every returned view carries the date,
 * member name, function name, function number and location.
 */
package com.normevo.greyocc.model.accounting;

import com.normevo.greyocc.dao.statement.StatementTransaction;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

/**
 * Extends Folio but overrides the two-argument view builder; each nested Folio supplies its own
 * sections through the one-argument builder.
 */
public class Function extends Folio implements StatementTransactionViewable {
    private int functionId;
    private String functionNumber;
    private String functionName;
    private String functionDate;
    private String memberName;
    private String locationName;
    /**
     * Unlike the other fields, folios and deposit have package-private access, so code in the same
     * package can reach them without the accessors.
     */
    ArrayList<Folio> folios;
    Deposit deposit;


    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction statemetnTransaction, BasePreferenceHelper preferenceHelper) {
        // Starts with a blank title; only the subtype 1 and subtype 6 (with a deposit) paths set
        // one, so other subtypes return an untitled view.
        StatementTransactionDetailView statementTransactionDetailView = new StatementTransactionDetailView("");
        // functionDate is parsed as MM/dd/yyyy and rewritten as abbreviated month, day and year;
        // it feeds only the Date summary row.
        String date = Utilities.getFormattedDate(getFunctionDate(), "MM/dd/yyyy",  "MMM dd yyyy");
        switch (statemetnTransaction.getTransactionSubType()){
            case 1:
                // The first folio's view becomes the result and every later folio's sections are
                // added to it. An empty or null list keeps the empty view made above.
                if (getFolios() != null) {
                    StatementTransactionDetailView combinedView = null;
                    for (Folio folio : getFolios()) {
                        // Each folio builds its view from the preference helper alone; the
                        // statement transaction is not passed down.
                        StatementTransactionDetailView folioView = folio.getStatementTransactionDetailView(preferenceHelper);
                        if (combinedView == null) {
                            combinedView = folioView;
                        } else {
                            // Later sections are appended into the very view object the first
                            // folio returned, so that object is changed and becomes the result.
                            combinedView.getStatementTransactionSections().addAll(folioView.getStatementTransactionSections());
                        }
                    }
                    if (combinedView != null) {
                        statementTransactionDetailView = combinedView;
                    }
                }
                // Set after the loop, so the title is applied even when the folio list was null or
                // empty.
                statementTransactionDetailView.setTitle("Function Charge Detail");
                break;
            case 6: //Deposit
                // With no deposit this branch adds nothing, and the title stays blank.
                if(getDeposit() != null) {
                    // priceDescSection never gets a heading; it holds only the total row.
                    StatementTransactionSection depositSection        = new StatementTransactionSection();
                    StatementTransactionSection priceDescSection         = new StatementTransactionSection();
                    statementTransactionDetailView.setTitle("Function Deposit Detail");
                    depositSection.setSectionHeading(getLocationName());
                    // With a null amount paid, both sections are still added but stay empty;
                    // otherwise the same amount appears twice, as the dated line in kind 3 and as
                    // the total in kind 2.
                    if (getDeposit().getAmountPaid() != null) {
                        // The deposit date is cut from MM/dd/yyyy down to MM/dd for the row label.
                        StatementTransactionSectionRow statementTransactionSectionRow = new StatementTransactionSectionRow(Utilities.getFormattedDate(getDeposit().getDepositDate(),"MM/dd/yyyy","MM/dd"), "Amount", getDeposit().getAmountPaid(), 3);
                        StatementTransactionSectionRow totalAmount = new StatementTransactionSectionRow("", "Total", getDeposit().getAmountPaid(), 2);
                        depositSection.getStatementTransactionSectionRows().add(statementTransactionSectionRow);
                        priceDescSection.getStatementTransactionSectionRows().add(totalAmount);
                    }

                    statementTransactionDetailView.getStatementTransactionSections().add(depositSection);
                    statementTransactionDetailView.getStatementTransactionSections().add(priceDescSection);
                }
        }
        // The summary rows carry 0.0 and kind 1. In subtype 1 they go onto the first folio's view,
        // after any summary rows that view already holds.
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Date:",date, 0.0, 1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Member Name:", getMemberName(), 0.0, 1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Function Name:", getFunctionName(), 0.0, 1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Function No:", getFunctionNumber(), 0.0, 1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Location:", getLocationName(), 0.0, 1));
        return  statementTransactionDetailView;
    }

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public String getFunctionNumber() {
        return functionNumber;
    }

    public void setFunctionNumber(String functionNumber) {
        this.functionNumber = functionNumber;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionDate() {
        return functionDate;
    }

    public void setFunctionDate(String functionDate) {
        this.functionDate = functionDate;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public ArrayList<Folio> getFolios() {
        return folios;
    }

    public void setFolios(ArrayList<Folio> folios) {
        this.folios = folios;
    }

    public Deposit getDeposit() {
        return deposit;
    }

    public void setDeposit(Deposit deposit) {
        this.deposit = deposit;
    }
}
