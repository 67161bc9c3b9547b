/*
 * Model for a statement transaction detail screen. It holds a title, a list of summary rows, and a
 * list of sections, each with its own heading and rows.
 */
package com.normevo.greyocc.fragments.statements.transactiondetails;

import java.util.ArrayList;

public class StatementTransactionDetailView {

    private String title;
    /**
     * Both lists start empty, so the getters return null only after a setter is passed null.
     */
    private ArrayList<StatementTransactionSectionRow> summary = new ArrayList<StatementTransactionSectionRow>();

    private ArrayList<StatementTransactionSection> statementTransactionSections = new ArrayList<StatementTransactionSection>();

    public StatementTransactionDetailView(String title) {
        this.title = title;
    }

    public ArrayList<StatementTransactionSectionRow> getSummary() {
        return summary;
    }

    /**
     * Replaces the list reference itself. The getters return that live list, so callers can append
     * to it directly.
     */
    public void setSummary(ArrayList<StatementTransactionSectionRow> summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<StatementTransactionSection> getStatementTransactionSections() {
        return statementTransactionSections;
    }

    public void setStatementTransactionSections(ArrayList<StatementTransactionSection> statementTransactionSections) {
        this.statementTransactionSections = statementTransactionSections;
    }
}
