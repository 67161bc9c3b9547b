/*
 * Holds a folio's charges, payments and summary amounts and builds its detail view with three
 * sections in a fixed order: charges, payments, then a summary of total charges, total payments
 * and balance due. Charge and payment rows parse their amounts from strings and reformat their
 * dates. Every subtotal, total and the balance come from stored fields, so whoever fills the
 * object must set them consistently. Both headings are set even when a list is null, which leaves
 * that section with a heading and no rows.
 */
package com.normevo.greyocc.model.accounting;

import com.normevo.greyocc.dao.statement.StatementTransaction;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

/**
 * Stores Folio data needed by the Statement Transaction.
 */
public class Folio {
    /**
     * Either list may be null. The matching section then keeps its heading but gets no rows, not
     * even its totals.
     */
    private ArrayList<FolioPayment> folioPayments;
    private ArrayList<FolioCharge>  folioCharges;
    private double  tax;
    private double surcharge;
    private double serviceCharge;
    private double gratuity;
    /**
     * totalCharges and totalPayments are each shown twice, once in their own section and again in
     * the closing summary, next to folioBalance as Balance Due.
     */
    private double totalCharges;
    private double totalPayments;
    private double folioBalance;
    private double subTotalCharge;

    public Folio() {

    }

    public StatementTransactionDetailView getStatementTransactionDetailView(BasePreferenceHelper preferenceHelper) {
        StatementTransactionSection folioChargeSection = new StatementTransactionSection();
        StatementTransactionSection folioPaymentSection = new StatementTransactionSection();
        StatementTransactionSection priceDescSection = new StatementTransactionSection();

        StatementTransactionDetailView statementTransactionDetailView = new StatementTransactionDetailView("Charge Detail");
        ArrayList<StatementTransactionSection> statementTransactionSections = new ArrayList<>();

        /* Charge section. */
        folioChargeSection.setSectionHeading("Charges");
        if(getFolioCharges() !=null) {
            for (FolioCharge charge : getFolioCharges()) {
                // Charge dates go from MM/dd/yyyy into the back-office trimmed pattern read from
                // the settings, so preferenceHelper is dereferenced once per charge, and an empty
                // or null list never touches it. Double.parseDouble throws on a null or
                // non-numeric amount string, which aborts the whole view.
                StatementTransactionSectionRow statementTransactionSectionRow = new StatementTransactionSectionRow(Utilities.getFormattedDate(charge.getChargeDate(), "MM/dd/yyyy", preferenceHelper.getSettingsConfiguration().getBackOfficeTrimmedDate()), charge.getChargeCode(), Double.parseDouble(charge.getChargeAmount()), 7);
                folioChargeSection.getStatementTransactionSectionRows().add(statementTransactionSectionRow);
            }

            folioChargeSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Sub Total", getSubTotalCharge(), 2));
            // The add-ons come from a new StatementTransaction built from this folio's four charge
            // values. They sit between the sub total and the total charges row.
            folioChargeSection.getStatementTransactionSectionRows().addAll(new StatementTransaction().getAddOns(tax, serviceCharge, surcharge, gratuity));
            folioChargeSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total Charges", getTotalCharges(), 2));
        }

        /* Payments section. */
        folioPaymentSection.setSectionHeading("Payments");
        if(getFolioPayments() !=null) {
            for (FolioPayment payment : getFolioPayments()) {
                // Payment dates use the fixed MMM dd yyyy pattern instead of the settings pattern
                // used for charges. Amounts are parsed the same way and fail the same way.
                StatementTransactionSectionRow statementTransactionSectionRow = new StatementTransactionSectionRow(Utilities.getFormattedDate(payment.getPaymentDate(), "MM/dd/yyyy", "MMM dd yyyy"), payment.getDescription(), Double.parseDouble(payment.getAmountPaid()), 7);
                folioPaymentSection.getStatementTransactionSectionRows().add(statementTransactionSectionRow);
            }
            folioPaymentSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total Payments", totalPayments, 2));
        }

        // The summary rows are added unconditionally, so zero totals still show as rows even when
        // both lists are null.
        priceDescSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total Charges", totalCharges, 2));
        priceDescSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total Payments", totalPayments, 2));
        priceDescSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Balance Due", folioBalance, 2));

        statementTransactionSections.add(folioChargeSection);
        statementTransactionSections.add(folioPaymentSection);
        statementTransactionSections.add(priceDescSection);

        statementTransactionDetailView.setStatementTransactionSections(statementTransactionSections);
        return statementTransactionDetailView;
    }

    public ArrayList<FolioPayment> getFolioPayments() {
        return folioPayments;
    }

    public void setFolioPayments(ArrayList<FolioPayment> folioPayments) {
        this.folioPayments = folioPayments;
    }

    public ArrayList<FolioCharge> getFolioCharges() {
        return folioCharges;
    }

    public void setFolioCharges(ArrayList<FolioCharge> folioCharges) {
        this.folioCharges = folioCharges;
    }


    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public double getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(double surcharge) {
        this.surcharge = surcharge;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public double getGratuity() {
        return gratuity;
    }

    public void setGratuity(double gratuity) {
        this.gratuity = gratuity;
    }

    public double getSubTotalCharge() {
        return subTotalCharge;
    }

    /**
     * The sub total is stored separately and not derived from the charge rows, so it can differ
     * from their sum.
     */
    public void setSubTotalCharge(double subTotalCharge) {
        this.subTotalCharge = subTotalCharge;
    }

    public double getTotalCharges() {
        return totalCharges;
    }

    public void setTotalCharges(double totalCharges) {
        this.totalCharges = totalCharges;
    }

    public double getTotalPayments() {
        return totalPayments;
    }

    public void setTotalPayments(double totalPayments) {
        this.totalPayments = totalPayments;
    }

    public double getFolioBalance() {
        return folioBalance;
    }

    public void setFolioBalance(double folioBalance) {
        this.folioBalance = folioBalance;
    }
}
