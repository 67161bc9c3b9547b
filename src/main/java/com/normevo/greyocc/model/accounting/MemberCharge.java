/*
 * Holds one member service charge and renders it as a statement detail view titled Charge Detail.
 * The summary holds only the member name. Three sections follow in fixed order: service name with
 * start and end dates, then unit details, then the charge amount, its add-on rows and the total.
 * The add-on rows come from getAddOns on a new StatementTransaction applied to tax, service
 * charge, surcharge and gratuity. Service dates are converted from MM/dd/yyyy into the back-office
 * format read from the preference helper's settings.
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

public class MemberCharge implements StatementTransactionViewable {
    private String memberName;
    private String serviceName;
    private double chargeAmount;
    private double tax;
    private double serviceCharge;
    private double surcharge;
    private double gratuity;
    /**
     * Boxed so the rate can be absent; a null rate drops the Unit Rate row entirely.
     */
    private Double unitRate;
    private String unitType;
    private String chargeDate;
    private String serviceStartDate;
    private String serviceEndDate;
    /**
     * Boxed so the unit can be absent; a null unit is shown as 0 rather than leaving the row out.
     */
    private Integer chargeUnit;
    private double totalAmount;
    private double totalAddonCharges;
    private String status;

    /**
     * The passed statement transaction is never read. preferenceHelper must be non-null and hold a
     * settings configuration, because both service date rows dereference it.
     */
    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction statemetnTransaction, BasePreferenceHelper preferenceHelper) {
        StatementTransactionSection memberAoServiceInfoSection  = new StatementTransactionSection();
        StatementTransactionSection ChargeAmountSubDetailsSection  = new StatementTransactionSection();
        StatementTransactionSection singleChargeDetailsSection  = new StatementTransactionSection();
        // Defaults to 0, so a charge with no unit set still renders a Charge Unit row reading 0.
        Integer cUnit=0;
        StatementTransactionDetailView statementTransactionDetailView = new StatementTransactionDetailView("Charge Detail");

        // This fresh list is later installed with a setter, replacing the view's section list
        // rather than appending to it.
        ArrayList<StatementTransactionSection> statementTransactionSections = new ArrayList<>();
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Member Name",this.memberName,0.0,1));

        //memberAoServiceInfoSection
        memberAoServiceInfoSection.setSectionHeading("Member Service Information");
        // Info rows use kind 6 with a 0.0 amount; the text in the second argument is what is
        // shown.
        memberAoServiceInfoSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("Service Name", serviceName, 0.0, 6));
        memberAoServiceInfoSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("Start Date", Utilities.getFormattedDate(serviceStartDate, "MM/dd/yyyy", preferenceHelper.getSettingsConfiguration().getBackOfficeDateFormat()), 0.0, 6));
        memberAoServiceInfoSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("End Date", Utilities.getFormattedDate(serviceEndDate, "MM/dd/yyyy", preferenceHelper.getSettingsConfiguration().getBackOfficeDateFormat()), 0.0, 6));

        //ChargeAmountSubDetailsSection
        ChargeAmountSubDetailsSection.setSectionHeading("Charge Amount Sub-Details");
        if(getChargeUnit()!=null) {
            cUnit=getChargeUnit();
        }
        ChargeAmountSubDetailsSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("Charge Unit", String.valueOf(cUnit), 0.0, 6));
        if(getUnitRate()!=null){
            // The rate goes through Double.toString, so 12.5 becomes the text 12.5 before
            // Utilities adds the currency formatting.
            ChargeAmountSubDetailsSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("Unit Rate", Utilities.getCurrencyWithAmount(Double.toString(getUnitRate())), 0.0, 6));
        }
        ChargeAmountSubDetailsSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("Unit Type", unitType, 0.0, 6));

        //singleChargeDetailsSection
        singleChargeDetailsSection.setSectionHeading("Charge Detail");

        // The charge amount uses kind 5 and the total uses kind 1, which keeps the two rows apart.
        singleChargeDetailsSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Charge Amount", chargeAmount, 5));
        // A throwaway StatementTransaction is created only to call getAddOns; its returned rows
        // are inserted between the charge and the total.
        singleChargeDetailsSection.getStatementTransactionSectionRows().addAll(new StatementTransaction().getAddOns(tax, serviceCharge, surcharge,gratuity));
        // totalAmount is shown as stored; nothing here sums the charge amount and add-ons to check
        // it.
        singleChargeDetailsSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total Charges", totalAmount, 1));


        // Insertion order is display order: service info, then unit details, then the charge
        // breakdown.
        statementTransactionSections.add(memberAoServiceInfoSection);
        statementTransactionSections.add(ChargeAmountSubDetailsSection);
        statementTransactionSections.add(singleChargeDetailsSection);

        statementTransactionDetailView.setStatementTransactionSections(statementTransactionSections);

        return statementTransactionDetailView;
    }
    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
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

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getChargeDate() {
        return chargeDate;
    }

    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
    }

    public String getServiceStartDate() {
        return serviceStartDate;
    }

    public void setServiceStartDate(String serviceStartDate) {
        this.serviceStartDate = serviceStartDate;
    }

    public String getServiceEndDate() {
        return serviceEndDate;
    }

    public void setServiceEndDate(String serviceEndDate) {
        this.serviceEndDate = serviceEndDate;
    }


    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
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

    public Integer getChargeUnit() {
        return chargeUnit;
    }

    public void setChargeUnit(Integer chargeUnit) {
        this.chargeUnit = chargeUnit;
    }

    public Double getUnitRate() {
        return unitRate;
    }

    public void setUnitRate(Double unitRate) {
        this.unitRate = unitRate;
    }
}
