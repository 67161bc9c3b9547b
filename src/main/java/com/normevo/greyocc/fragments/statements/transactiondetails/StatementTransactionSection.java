/*
 * One titled group of rows within a transaction detail view.
 */
package com.normevo.greyocc.fragments.statements.transactiondetails;

import java.util.ArrayList;

public class StatementTransactionSection {
    private String sectionHeading;
    /**
     * Starts empty, and getStatementTransactionSectionRows returns this live list, so rows can be
     * appended through the getter.
     */
    private ArrayList<StatementTransactionSectionRow> statementTransactionSectionRows=new ArrayList<>();

    public String getSectionHeading() {
        return sectionHeading;
    }

    public void setSectionHeading(String sectionHeading) {
        this.sectionHeading = sectionHeading;
    }

    public ArrayList<StatementTransactionSectionRow> getStatementTransactionSectionRows() {
        return statementTransactionSectionRows;
    }

    public void setStatementTransactionSectionRows(ArrayList<StatementTransactionSectionRow> statementTransactionSectionRows) {
        this.statementTransactionSectionRows = statementTransactionSectionRows;
    }
}
