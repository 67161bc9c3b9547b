/*
 * Builds the statement detail view for a property reservation, with content chosen by the
 * transaction's sub type. Sub type 1 merges every folio's sections and summary rows into one view.
 * Sub type 2 shows the deposit as a headed section plus a total section. Every path, including an
 * unmatched sub type, then appends six summary rows for member name, confirmation code, property
 * type, property number and check-in and check-out dates. Those rows read the property and
 * property type fields, so both setters must have run before the view is requested.
 */
package com.normevo.greyocc.model.poa;

import com.normevo.greyocc.dao.statement.StatementTransaction;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.greyocc.model.Reservation;
import com.normevo.greyocc.model.accounting.Deposit;
import com.normevo.greyocc.model.accounting.Folio;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.greyocc.utils.Utilities;

/**
 * A reservation with a property and property type attached; the folios, deposit, dates, name and
 * confirmation code it reports all come from Reservation.
 */
public class Assignment extends Reservation implements StatementTransactionViewable{

    private Property property;
    private PropertyType propertyType;

    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction statementTransaction, BasePreferenceHelper preferenceHelper) {
        // Starts with an empty title; sub type 1 adds each folio's sections and summary rows to it,
        // and the later summary rows go onto this one.
        StatementTransactionDetailView statementTransactionDetailView=new StatementTransactionDetailView("");

        String checkin="";
        String checkout="";
        // Only sub types 1 and 2 set a title; any other value leaves the title empty, and the view
        // holds just the summary rows appended below.
        switch (statementTransaction.getTransactionSubType()){
            case 1: {
                // Each folio builds a view whose sections and summary rows are added to this one.
                // With no folios the empty view is kept, and a null folio list throws here.
                for(Folio folio:getFolios()) {
                    StatementTransactionDetailView folioView=folio.getStatementTransactionDetailView(preferenceHelper);
                    statementTransactionDetailView.getStatementTransactionSections().addAll(folioView.getStatementTransactionSections());
                    statementTransactionDetailView.getSummary().addAll(folioView.getSummary());
                }
                statementTransactionDetailView.setTitle("Property Charge Detail");
                break;
            }
            case 2: {
                // Unlike the folio case, the deposit and property type are used here without null
                // checks, so either one being null throws.
                Deposit deposit=getDeposit();
                StatementTransactionSection summarySection=new StatementTransactionSection();
                StatementTransactionSection priceDescSection=new StatementTransactionSection();

                statementTransactionDetailView.setTitle("Property Deposit Detail");
                summarySection.setSectionHeading(this.propertyType.getPropertyType());
                // With no amount paid, both sections are still added, but they are empty;
                // otherwise the same amount appears twice, once as a dated "Amount" row under the
                // property type heading and once as a "Total" row in a second section without a
                // heading.
                if(deposit.getAmountPaid()!=null){
                    // The deposit date is read as MM/dd/yyyy and rewritten in the back-office
                    // trimmed date pattern taken from the settings configuration.
                    StatementTransactionSectionRow sectionRow=new StatementTransactionSectionRow(
                            Utilities.getFormattedDate(deposit.getDepositDate(),"MM/dd/yyyy",preferenceHelper.getSettingsConfiguration().getBackOfficeTrimmedDate()),
                            "Amount",deposit.getAmountPaid(),7);
                    StatementTransactionSectionRow statementTransactionSectionRow=new StatementTransactionSectionRow(
                            "","Total",deposit.getAmountPaid(),1);
                    summarySection.getStatementTransactionSectionRows().add(sectionRow);
                    priceDescSection.getStatementTransactionSectionRows().add(statementTransactionSectionRow);
                }
                statementTransactionDetailView.getStatementTransactionSections().add(summarySection);
                statementTransactionDetailView.getStatementTransactionSections().add(priceDescSection);
                break;
            }
        }

        // Stored dates are MM/dd/yyyy strings shown as MMM dd yyyy; a null date leaves its summary
        // row blank rather than skipping the row.
        if(this.getCheckInDate()!=null)
            checkin=Utilities.getFormattedDate(this.getCheckInDate(),"MM/dd/yyyy","MMM dd yyyy");
        if(this.getCheckOutDate()!=null)
            checkout=Utilities.getFormattedDate(this.getCheckOutDate(),"MM/dd/yyyy","MMM dd yyyy");

        // Summary rows hold a label and a text value, with the amount slot fixed at 0.00.
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Member Name:",this.getFullName(),0.00,1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Conf. Code:",this.getConfirmationCode(),0.00,1));
        // The property type and property must both be non-null here for every sub type, or these
        // two rows throw.
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Property Type:",this.getPropertyType().getPropertyType(),0.00,1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Property No:",this.property.getPropertyNumber(),0.00,1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Check In Date:",checkin,0.00,1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Check Out Date:",checkout,0.00,1));
        return statementTransactionDetailView;
    }

    public Property getProperty() {
        return property;
    }

    public void setProperty(Property property) {
        this.property = property;
    }

    public PropertyType getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(PropertyType propertyType) {
        this.propertyType = propertyType;
    }
}
