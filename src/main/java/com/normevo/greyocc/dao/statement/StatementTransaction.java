/*
 * Holds one statement line item as a mutable bean of amounts, descriptions and codes, and can turn
 * itself into a detail view for display. Callers fill it through the setters, then call
 * getStatementTransactionDetailView, which reads transDesc1, transactionDate, totalAmount and
 * chargeMemberName. They can also call getAddOns, which builds add-on rows whose service-charge
 * label comes from statementProperties when it is set. The static constants name row display,
 * transaction type and per-type sub-type codes.
 */
package com.normevo.greyocc.dao.statement;

import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.greyocc.model.payment.StatementProperties;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

public class StatementTransaction implements StatementTransactionViewable {

    /**
     * Row display codes, numbered 1 to 6 with no gaps.
     */
    public static final int ROW_DISPLAY_TYPE_BALANCE_FORWARDED = 1;
    public static final int ROW_DISPLAY_TYPE_MAIN_HEADING = 2;
    public static final int ROW_DISPLAY_TYPE_SUB_HEADING = 3;
    public static final int ROW_DISPLAY_TYPE_TRANSACTION = 4;
    public static final int ROW_DISPLAY_TYPE_TOTAL = 5;
    public static final int ROW_DISPLAY_TYPE_MESSAGE = 6;

    /**
     * Transaction type codes are not contiguous (PMS is 8, marina 9, automated charge 12, section
     * charge 14, HOA 40), so a new type needs an unused number rather than simply the next one in
     * order.
     */
    public static final int PERIODIC_TR_ID = 1;
    public static final int ADJUSTMENT_TR_ID = 2;
    public static final int POS_TR_ID = 3;
    public static final int PAYMENT_TR_ID = 4;
    public static final int BACK_OFFICE_TR_ID = 5;
    public static final int BANQUET_TR_ID = 6;
    public static final int MARINA_TR_ID = 9;
    public static final int HOA_TR_ID = 40;
    public static final int AUTOMATED_CHARGE_TR_ID = 12;
    public static final int SECTION_CHARGE_TR_ID = 14;
    public static final int PMS_TR_ID = 8;



    /**
     * Sub-type codes are defined per transaction type, so the value 1 recurs as the folio code for
     * PMS, marina, banquet and HOA and only has meaning together with the type.
     */
    public static final int PMS_SUB_TYPE_FOLIO = 1;
    public static final int PMS_SUB_TYPE_DEPOSIT = 2;


    public static final int MARINA_SUB_TYPE_FOLIO = 1;
    public static final int MARINA_SUB_TYPE_DEPOSIT = 2;


    /**
     * Banquet sub-types use 1, 3 and 6, unlike the 1 and 2 pairs of the other types.
     */
    public static final int BANQUET_SUB_TYPE_FOLIO = 1;
    public static final int BANQUET_SUB_TYPE_CHECK = 3;
    public static final int BANQUET_SUB_TYPE_DEPOSIT = 6;


    public static final  int HOA_SUB_TYPE_FOLIO=1;
    public static final  int HOA_SUB_TYPE_DEPOSIT=2;

    /**
     * Optional; when it is null or has no service charge label, getServiceChargeLabel falls back
     * to its default text.
     */
    private StatementProperties statementProperties;
    private int sourceId;
    private int ARAccountId;
    /**
     * Starts at -1 until setReferenceId is called, whereas referenceIdToDisplay is stored
     * separately and starts at 0.
     */
    private int referenceId=-1;
    private int referenceIdToDisplay;
    private String transactionDate;
    private String transDesc1;
    private String transDesc2;
    private String transDesc3;
    private double totalAmount;
    private int transactionType;
    private int transactionSubType;
    private double amount;
    private double surcharge;
    private double gratuity;
    private double salesTax;
    private int ARAccountTypeId;
    private int rowDisplayType;
    private int chargeMemberId;
    private String chargeMemberName;


    public int getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public int getARAccountId() {
        return ARAccountId;
    }

    public void setARAccountId(int ARAccountId) {
        this.ARAccountId = ARAccountId;
    }

    public int getReferenceIdToDisplay() {
        return referenceIdToDisplay;
    }

    public void setReferenceIdToDisplay(int referenceIdToDisplay) {
        this.referenceIdToDisplay = referenceIdToDisplay;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransDesc1() {
        return transDesc1;
    }

    public void setTransDesc1(String transDesc1) {
        this.transDesc1 = transDesc1;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public int getTransactionSubType() {
        return transactionSubType;
    }

    public void setTransactionSubType(int transactionSubType) {
        this.transactionSubType = transactionSubType;
    }

    public String getTransDesc2() {
        return transDesc2;
    }

    public void setTransDesc2(String transDesc2) {
        this.transDesc2 = transDesc2;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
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

    public double getSalesTax() {
        return salesTax;
    }

    public void setSalesTax(double salesTax) {
        this.salesTax = salesTax;
    }

    public int getARAccountTypeId() {
        return ARAccountTypeId;
    }

    public void setARAccountTypeId(int ARAccountTypeId) {
        this.ARAccountTypeId = ARAccountTypeId;
    }

    public int getRowDisplayType() {
        return rowDisplayType;
    }

    public void setRowDisplayType(int rowDisplayType) {
        this.rowDisplayType = rowDisplayType;
    }

    public int getChargeMemberId() {
        return chargeMemberId;
    }

    public void setChargeMemberId(int chargeMemberId) {
        this.chargeMemberId = chargeMemberId;
    }

    public String getChargeMemberName() {
        return chargeMemberName;
    }

    public void setChargeMemberName(String chargeMemberName) {
        this.chargeMemberName = chargeMemberName;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public StatementProperties getStatementProperties() {
        return statementProperties;
    }

    public void setStatementProperties(StatementProperties statementProperties) {
        this.statementProperties = statementProperties;
    }

    /**
     * Builds the view from this object's own fields. It produces a "Transaction Detail" view
     * holding one section headed by transDesc1, whose single row shows the date, transDesc1 and
     * totalAmount. That date is converted into the back-office trimmed-date pattern from the
     * settings. Both date calls pass MM/dd/yyyy as the pattern for transactionDate, and
     * preferenceHelper must be non-null because its settings are read.
     */
    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction statemetnTransaction, BasePreferenceHelper preferenceHelper) {
        StatementTransactionDetailView statementTransactionDetailView = new StatementTransactionDetailView("Transaction Detail");
        StatementTransactionSection statementTransactionSection = new StatementTransactionSection();
        statementTransactionSection.setSectionHeading(transDesc1);
        // last argument is the row's display type
        statementTransactionSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow(Utilities.getFormattedDate(transactionDate, "MM/dd/yyyy", preferenceHelper.getSettingsConfiguration().getBackOfficeTrimmedDate()), transDesc1, totalAmount, 7));
        // The summary rows carry 0.0 as their amount and share display type 1. The date here uses
        // the fixed MMM dd yyyy pattern rather than the settings pattern used in the section row.
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Date & Time:", Utilities.getFormattedDate(transactionDate, "MM/dd/yyyy", "MMM dd yyyy"), 0.0, 1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Member Name:", chargeMemberName, 0.0, 1));
        statementTransactionDetailView.getStatementTransactionSections().add(statementTransactionSection);
        return statementTransactionDetailView;
    }

    // Builds a row for each add-on amount that is not zero
    public ArrayList<StatementTransactionSectionRow> getAddOns(Double tax, Double serviceCharge, Double surcharge, Double gratuity) {
        ArrayList<StatementTransactionSectionRow> addond = new ArrayList<>();
        if (tax != 0) addond.add(new StatementTransactionSectionRow("", "Tax", tax, 2));
        if (serviceCharge != 0) addond.add(new StatementTransactionSectionRow("", getServiceChargeLabel(), serviceCharge, 2));
        if (surcharge != 0) addond.add(new StatementTransactionSectionRow("", "Surcharge", surcharge, 2));
        if (gratuity != 0) addond.add(new StatementTransactionSectionRow("", "Gratuity", gratuity, 2));
        return addond;
    }

    /**
     * Returns the label from statementProperties only when both the properties and their label are
     * non-null, otherwise "Service Charge".
     */
    private String getServiceChargeLabel() {
        return getStatementProperties() != null && getStatementProperties().getServiceChargeLabel() != null ? getStatementProperties().getServiceChargeLabel() : "Service Charge";
    }

    public String getTransDesc3() {
        return transDesc3;
    }

    public void setTransDesc3(String transDesc3) {
        this.transDesc3 = transDesc3;
    }
}
