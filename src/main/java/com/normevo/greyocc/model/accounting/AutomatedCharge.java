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
 * Statement model for an automated charge (transaction type 12), shown like an adjustment: date and
 * member, the charge line, then sub total, add-ons and total.
 */
public class AutomatedCharge implements StatementTransactionViewable {
    private String memberName;
    private String chargeName;
    private String chargeDate;
    private double chargeAmount;
    private double tax;
    private double serviceCharge;
    private double surcharge;
    private double gratuity;
    private double totalAmount;

    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction statemetnTransaction, BasePreferenceHelper preferenceHelper) {
        StatementTransactionSection chargeInfoSection = new StatementTransactionSection();
        StatementTransactionSection priceDescSection = new StatementTransactionSection();

        StatementTransactionDetailView statementTransactionDetailView = new StatementTransactionDetailView("Charge Detail");
        ArrayList<StatementTransactionSection> statementTransactionSections = new ArrayList<>();

        String date = "";
        if (getChargeDate() != null) {
            date = Utilities.getFormattedDate(getChargeDate(), "MM/dd/yyyy", "MMM dd yyyy");
        }
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Date:", date, 0.0f, 1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Member Name:", memberName, 0.0f, 1));

        chargeInfoSection.setSectionHeading(getChargeName());
        chargeInfoSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", getChargeName(), getChargeAmount(), 5));

        priceDescSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Sub Total", getChargeAmount(), 2));
        priceDescSection.getStatementTransactionSectionRows().addAll(new StatementTransaction().getAddOns(tax, serviceCharge, surcharge, gratuity));
        priceDescSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total", getTotalAmount(), 2));

        statementTransactionSections.add(chargeInfoSection);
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

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public String getChargeDate() {
        return chargeDate;
    }

    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
    }

    public double getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(double chargeAmount) {
        this.chargeAmount = chargeAmount;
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

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
