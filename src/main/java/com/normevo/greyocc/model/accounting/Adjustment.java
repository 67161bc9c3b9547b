/*
 * Holds one member adjustment as plain getter and setter fields and turns it into a detail view
 * for a statement transaction. The view gets a two-row summary of date and member name, an
 * information section headed and filled by the first description line, and a pricing section that
 * runs sub total, add-on rows, then total. Amounts are shown as stored, and nothing here computes
 * the total from its parts, so totalAdjAmount must be set by whoever fills the object.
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
 * Store Member adjustment data needed by the Statement Transaction.
 */
public class Adjustment implements StatementTransactionViewable {

    /**
     * Fields are filled through the setters, and the date is expected as MM/dd/yyyy text because
     * that is the input pattern handed to the formatter.
     */
    private String memberName;
    private String adjustmentDate;
    private String billCode;
    private String descLine1;
    /**
     * adjAmount is the amount before charges and is shown both on the description row and as the
     * sub total. The four charges below feed the add-on rows, and totalAdjAmount is displayed as
     * the total without being checked against them.
     */
    private double adjAmount;
    private double tax;
    private double serviceCharge;
    private double surcharge;
    private double gratuity;
    private double totalAdjAmount;

    public Adjustment() {
    }

    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction statemetnTransaction, BasePreferenceHelper preferenceHelper) {
        StatementTransactionSection adjustmenInfoSection = new StatementTransactionSection();
        StatementTransactionSection priceDescSection = new StatementTransactionSection();

        StatementTransactionDetailView statementTransactionDetailView = new StatementTransactionDetailView("Adjustment Detail");
        ArrayList<StatementTransactionSection> statementTransactionSections = new ArrayList<>();

        // A null date leaves the Date row blank and skips formatting. Otherwise the value is
        // reformatted from MM/dd/yyyy into the MMM dd yyyy display pattern.
        String dateTime = "";
        if(getAdjustmentDate() !=null) {
            String date = Utilities.getFormattedDate(getAdjustmentDate(), "MM/dd/yyyy", "MMM dd yyyy");
            dateTime = date;
        }

        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Date:", dateTime, 0.0f, 1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Member Name:", memberName, 0.0f, 1));

        // The first description line is used twice: as the section heading and as the label of the
        // single row that carries adjAmount.
        adjustmenInfoSection.setSectionHeading(getDescLine1());
        adjustmenInfoSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", getDescLine1(),getAdjAmount(), 5));

        priceDescSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Sub Total", getAdjAmount(), 2));
        // The add-on rows come from a new StatementTransaction rather than the one passed in, so
        // they depend only on this adjustment's four charge values.
        priceDescSection.getStatementTransactionSectionRows().addAll(new StatementTransaction().getAddOns(tax, serviceCharge, surcharge, gratuity));
        priceDescSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total", getTotalAdjAmount(), 2));

        statementTransactionSections.add(adjustmenInfoSection);
        statementTransactionSections.add(priceDescSection);

        statementTransactionDetailView.setStatementTransactionSections(statementTransactionSections);
        return statementTransactionDetailView;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getAdjustmentDate() {
        return adjustmentDate;
    }

    public void setAdjustmentDate(String adjustmentDate) {
        this.adjustmentDate = adjustmentDate;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getDescLine1() {
        return descLine1;
    }

    public void setDescLine1(String descLine1) {
        this.descLine1 = descLine1;
    }

    public double getAdjAmount() {
        return adjAmount;
    }

    public void setAdjAmount(double adjAmount) {
        this.adjAmount = adjAmount;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public double getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(double surcharge) {
        this.surcharge = surcharge;
    }

    public double getGratuity() {
        return gratuity;
    }

    public void setGratuity(double gratuity) {
        this.gratuity = gratuity;
    }

    public double getTotalAdjAmount() {
        return totalAdjAmount;
    }

    public void setTotalAdjAmount(double totalAdjAmount) {
        this.totalAdjAmount = totalAdjAmount;
    }
}
