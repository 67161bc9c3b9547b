/*
 * Holds one point-of-sale check and builds its detail view for a statement transaction. The
 * summary collects date and time, member, table, check number and any comment. Three sections then
 * follow in a fixed order: menu items with their modifiers under the location name, a pricing
 * breakdown, and the payments. Totals are displayed from the stored fields rather than recomputed
 * from the items, and the add-on rows come from the transaction passed in, so callers must supply
 * a non-null one.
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
 * Store the POS Check data needed by the Statement Transaction.
 */
public class Check implements StatementTransactionViewable {

    private Integer checkId;
    private String creationDate;
    private String checkTime;
    private String memberName;
    private String table;
    private String locationName;
    private double subTotal;
    private double tax;
    private double serviceCharge;
    private double gratuity;
    private double tip;
    private double discount;
    private double grandTotal;
    private double surcharge;
    private String comments;
    /**
     * Either list may be null. The builder then skips that list's rows but still adds the section.
     */
    private ArrayList<CheckMenuItem> checkMenuItems;
    private ArrayList<CheckPayment>  checkPayments;

    public Check() {

    }

    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction statemetnTransaction, BasePreferenceHelper preferenceHelper) {
        // The sections are created up front and filled independently. Their order in the final
        // list is fixed by the add calls, not by the order in which they are created.
        StatementTransactionSection menuItemSection = new StatementTransactionSection();
        StatementTransactionSection priceDescSection = new StatementTransactionSection();
        StatementTransactionSection paymentSection = new StatementTransactionSection();
        ArrayList<StatementTransactionSection> statementTransactionSections = new ArrayList<>();

        String dateTime = "";
        // Both parts are required: if either the creation date or the check time is null, the Date
        // & Time row stays blank. Otherwise the date is reformatted from MM/dd/yyyy into MMM dd,
        // yyyy and the raw time is appended after " at ".
        if(getCreationDate()!=null && getCheckTime() !=null) {
            String date = Utilities.getFormattedDate(getCreationDate(), "MM/dd/yyyy", "MMM dd, yyyy");
            dateTime = date + " at " +  checkTime;
        }

        StatementTransactionDetailView statementTransactionDetailView = new StatementTransactionDetailView("Check Detail");
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Date & Time", dateTime, 0.0f, 1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Member Name", getMemberName(), 0.0f, 1));
        // The table row is added even when the table is null, while the check number row appears
        // only when an id exists.
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Table No:", getTable(), 0.0f, 1));
        if(getCheckId() !=null) {
            statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Check No:", Integer.toString(getCheckId()), 0.0f, 1));
        }

        menuItemSection.setSectionHeading(getLocationName());
        if(getCheckMenuItems() !=null) {
            for (CheckMenuItem item : getCheckMenuItems()) {
                // Each item row shows the item's total including modifiers. When a quantity is
                // present, the subtitle shows quantity times the unit rate, so quantity 2 at rate
                // 4.0 reads "2 x " followed by the currency form of "4.0".
                StatementTransactionSectionRow statementTransactionSectionRow = new StatementTransactionSectionRow("", item.getName(), item.getTotalPriceWithModifiers(), 3);
                if(item.getQuantity() !=null) {
                    statementTransactionSectionRow.setQuantity(item.getQuantity());
                    statementTransactionSectionRow.setSubTitle(item.getQuantity() + " x " + Utilities.getCurrencyWithAmount(String.valueOf(item.getRate())));
                }

                menuItemSection.getStatementTransactionSectionRows().add(statementTransactionSectionRow);

                if(item.getModifiers() !=null) {
                    // Modifiers follow their item as rows indented by three tabs. Their amount is
                    // the modifier's unit price, not price times quantity: quantity 2 at 1.5 shows
                    // 1.5, with the subtitle "2 x " plus the currency form of "1.5".
                    for (Modifier modifier : item.getModifiers()) {
                        StatementTransactionSectionRow statementTransactionSectionRow1 = new StatementTransactionSectionRow("", "\t\t\t" + modifier.getModifierName(), modifier.getPrice(), 3);
                        statementTransactionSectionRow1.setSubTitle("\t\t\t" + modifier.getQuantity() + " x " + Utilities.getCurrencyWithAmount(String.valueOf(modifier.getPrice())));
                        menuItemSection.getStatementTransactionSectionRows().add(statementTransactionSectionRow1);
                    }
                }
            }
        }
        statementTransactionSections.add(menuItemSection);

        // The comment goes into the summary list, not into a section, so it always lands after the
        // table and check number rows, whenever in this method it is added.
        if(getComments() !=null)
            statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Comment", getComments(),  0.0f, 1));

        priceDescSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Sub Total", getSubTotal(), 2));
        priceDescSection.getStatementTransactionSectionRows().addAll(statemetnTransaction.getAddOns(getTax(), getServiceCharge(), getSurcharge(), getGratuity()));
        // The discount is shown negated, so a stored 5.0 appears as -5.0. A zero discount or a
        // zero tip produces no row at all.
        if(getDiscount() !=0) {
            priceDescSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Discount/Markup", (getDiscount() * -1), 2));
        }
        if(getTip() !=0)
            priceDescSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Tip", getTip(), 2));
        // The total is the stored grand total, not a sum of the rows above it.
        priceDescSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total", getGrandTotal(), 2));

        statementTransactionSections.add(priceDescSection);

        if(getCheckPayments() !=null) {
            for (CheckPayment item : getCheckPayments()) {
                // Each payment becomes one row labelled by its payment type and carrying its
                // amount.
                StatementTransactionSectionRow statementTransactionSectionRow = new StatementTransactionSectionRow("", item.getPaymentType(), item.getPaymentAmount(), 1);
                paymentSection.getStatementTransactionSectionRows().add(statementTransactionSectionRow);
            }
        }
        statementTransactionSections.add(paymentSection);

        // The sections are appended to the view's existing list rather than replacing it, which
        // keeps the menu, pricing and payment order.
        statementTransactionDetailView.getStatementTransactionSections().addAll(statementTransactionSections);
        return statementTransactionDetailView;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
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

    public double getGratuity() {
        return gratuity;
    }

    public void setGratuity(double gratuity) {
        this.gratuity = gratuity;
    }

    public double getTip() {
        return tip;
    }

    public void setTip(double tip) {
        this.tip = tip;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public ArrayList<CheckMenuItem> getCheckMenuItems() {
        return checkMenuItems;
    }

    public void setCheckMenuItems(ArrayList<CheckMenuItem> checkMenuItems) {
        this.checkMenuItems = checkMenuItems;
    }

    public ArrayList<CheckPayment> getCheckPayments() {
        return checkPayments;
    }

    public void setCheckPayments(ArrayList<CheckPayment> checkPayments) {
        this.checkPayments = checkPayments;
    }

    /**
     * The id is a nullable Integer, so a missing check number can be told apart from zero.
     */
    public Integer getCheckId() {
        return checkId;
    }

    public void setCheckId(Integer checkId) {
        this.checkId = checkId;
    }

    public double getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(double surcharge) {
        this.surcharge = surcharge;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
