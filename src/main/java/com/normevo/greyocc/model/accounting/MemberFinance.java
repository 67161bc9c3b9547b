/*
 * Holds a finance charge levied on a member and renders it as a one-section statement detail view
 * titled Finance Charge Detail. The summary shows the formatted creation date and the member name.
 * The section, headed by the reason detail, lists the finance charge, the add-on rows for tax,
 * service charge, surcharge and gratuity, then the outstanding balance and the stored total. The
 * creation date passes through a private helper that turns null or empty input, or any exception
 * from the formatter, into a blank string.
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

public class MemberFinance implements StatementTransactionViewable {
    private String memberName;
    private String chargeName;
    private String reasonDetail;
    private String createdDate;
    private double outstandingBalance;
    private double financeCharge;
    private double totalFinanceCharge;
    private double tax;
    private double serviceCharge;
    private double surcharge;
    private double gratuity;
    private double totalAddonCharges;
    private String status;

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

    public String getReasonDetail() {
        return reasonDetail;
    }

    public void setReasonDetail(String reasonDetail) {
        this.reasonDetail = reasonDetail;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }


    public double getOutstandingBalance() {
        return outstandingBalance;
    }

    public void setOutstandingBalance(double outstandingBalance) {
        this.outstandingBalance = outstandingBalance;
    }

    public double getFinanceCharge() {
        return financeCharge;
    }

    public void setFinanceCharge(double financeCharge) {
        this.financeCharge = financeCharge;
    }

    public double getTotalFinanceCharge() {
        return totalFinanceCharge;
    }

    public void setTotalFinanceCharge(double totalFinanceCharge) {
        this.totalFinanceCharge = totalFinanceCharge;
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

    public double getTotalAddonCharges() {
        return totalAddonCharges;
    }

    public void setTotalAddonCharges(double totalAddonCharges) {
        this.totalAddonCharges = totalAddonCharges;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * No state of either argument is read: the add-ons come from a new StatementTransaction, and
     * the date helper ignores preferenceHelper.
     */
    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction statemetnTransaction, BasePreferenceHelper preferenceHelper) {
        StatementTransactionSection financeChargeSection  = new StatementTransactionSection();

        StatementTransactionDetailView statementTransactionDetailView = new StatementTransactionDetailView("Finance Charge Detail");
        ArrayList<StatementTransactionSection> statementTransactionSections = new ArrayList<>();
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Date:",getFormmattedDate(getCreatedDate(),preferenceHelper),0.0, 1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Member Name:",this.getMemberName(),0.0, 1));

        // The heading is the reason detail as stored, so it is null if that was never set.
        financeChargeSection.setSectionHeading(getReasonDetail());
        // The finance charge row uses kind 5, the same kind MemberCharge uses for its base charge
        // amount.
        financeChargeSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Finance Charge", getFinanceCharge(), 5));
        // gratuity is read from the field directly while the others use getters; the values are
        // the same either way.
        financeChargeSection.getStatementTransactionSectionRows().addAll(new StatementTransaction().getAddOns(getTax(), getServiceCharge(), getSurcharge(),gratuity));
        // Both closing rows use kind 1. The total is the stored totalFinanceCharge and is not
        // recomputed from the rows above it.
        financeChargeSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Outstanding Balance", getOutstandingBalance(), 1));
        financeChargeSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total", getTotalFinanceCharge(), 1));

        statementTransactionSections.add(financeChargeSection);

        // Appends to the view's existing section list instead of replacing it.
        statementTransactionDetailView.getStatementTransactionSections().addAll(statementTransactionSections);

        return statementTransactionDetailView;
    }

    /**
     * Always reads createdDate as MM/dd/yyyy and outputs abbreviated month, day and year; the
     * preferenceHelper argument is not used.
     */
    private String getFormmattedDate(String createdDate, BasePreferenceHelper preferenceHelper) {
        try {
            // Null or empty input skips the formatter and falls through to the blank result.
            if(createdDate!=null && !createdDate.isEmpty()){
                return Utilities.getFormattedDate(createdDate,"MM/dd/yyyy","MMM dd yyyy");
            }
        } catch (Exception e) {
            // A failure is only printed; the summary row then shows a blank date.
            e.printStackTrace();
        }
        return "";
    }
}
