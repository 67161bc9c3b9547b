/*
 * Builds the statement detail view for a room reservation, in the same shape as Assignment. Sub
 * type 1 gathers the sections of every folio, sub type 2 lays out the deposit, and every case ends
 * with six summary rows for member, confirmation code, room type, room number and check-in and
 * check-out dates. It tolerates more missing data than Assignment: a null folio list or a null
 * deposit leaves the section list empty, and guest cards need no room type. Only the folios'
 * sections are copied, not their summary rows.
 */
package com.normevo.greyocc.model.rooms;

import com.normevo.greyocc.dao.statement.StatementTransaction;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.greyocc.model.Reservation;
import com.normevo.greyocc.model.accounting.Folio;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.greyocc.utils.Utilities;

/**
 * A reservation tied to a room and room type; its folios, deposit, dates, name, confirmation code
 * and guest-card flag all come from Reservation.
 */
public class RoomReservation extends Reservation implements StatementTransactionViewable{

    private Room room;
    private RoomType roomType;

    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction statemetnTransaction, BasePreferenceHelper preferenceHelper) {
        // Empty-title view that folios add their sections to; the title stays empty when the sub
        // type matches no case.
        StatementTransactionDetailView statementTransactionDetailView=new StatementTransactionDetailView("");

        String checkin="";
        String checkout="";
        // Any sub type other than 1 or 2 adds no sections, so only the summary rows appear.
        switch (statemetnTransaction.getTransactionSubType()){
            case 1: {
                if(this.getFolios()!=null){
                    // Each folio's sections are added to the view, so every folio is shown.
                    for(Folio folio:this.getFolios())
                        statementTransactionDetailView.getStatementTransactionSections().addAll(folio.getStatementTransactionDetailView(preferenceHelper).getStatementTransactionSections());
                }
                statementTransactionDetailView.setTitle("Room Charge Detail");
                break;
            }
            case 2: {
                // With no deposit, the title stays empty and no sections are added, but the
                // summary rows below are still written.
                if(this.getDeposit()!=null){
                    StatementTransactionSection summarySection=new StatementTransactionSection();
                    StatementTransactionSection priceDescSection=new StatementTransactionSection();

                    statementTransactionDetailView.setTitle("Room Deposit Detail");

                    // Guest card reservations skip the room type lookup for the heading, as does
                    // the summary row below.
                    String roomTypeString=this.isGuestCard()?"Guest Card":this.getRoomType().getRoomType();
                    summarySection.setSectionHeading(roomTypeString);
                    // With no amount paid, both sections are added empty; otherwise the amount
                    // appears twice, as a dated "Amount" row under the heading and as a "Total"
                    // row in a second section without a heading.
                    if(this.getDeposit().getAmountPaid()!=null){
                        // The deposit date is read as MM/dd/yyyy and rewritten in the back-office
                        // trimmed date pattern from the settings configuration.
                        StatementTransactionSectionRow sectionRow=new StatementTransactionSectionRow(
                                Utilities.getFormattedDate(this.getDeposit().getDepositDate(),"MM/dd/yyyy",preferenceHelper.getSettingsConfiguration().getBackOfficeTrimmedDate()),
                                "Amount",this.getDeposit().getAmountPaid(),4);
                        StatementTransactionSectionRow statementTransactionSectionRow=new StatementTransactionSectionRow(
                                "","Total",this.getDeposit().getAmountPaid(),1);
                        summarySection.getStatementTransactionSectionRows().add(sectionRow);
                        priceDescSection.getStatementTransactionSectionRows().add(statementTransactionSectionRow);
                    }
                    statementTransactionDetailView.getStatementTransactionSections().add(summarySection);
                    statementTransactionDetailView.getStatementTransactionSections().add(priceDescSection);
                }
                break;
            }
        }

        // The dates are passed to the formatter without a null check; only its result is tested,
        // and if it returns null the row shows an empty string instead.
        String tempCheckIn=Utilities.getFormattedDate(super.getCheckInDate(),"MM/dd/yyyy","MMM dd yyyy");
        if(tempCheckIn!=null)
            checkin=tempCheckIn;
        String tempCheckOut=Utilities.getFormattedDate(super.getCheckOutDate(),"MM/dd/yyyy","MMM dd yyyy");
        if(tempCheckOut!=null)
            checkout=tempCheckOut;

        // Name and confirmation code are read through super, so they always use Reservation's
        // getters.
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Member Name:",super.getFullName(),0.00,1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Conf. Code:",super.getConfirmationCode(),0.00,1));
        // Room type and room must be set or these rows throw, except for guest cards.
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Room Type:",this.isGuestCard()?"Guest Card":this.getRoomType().getRoomType(),0.00,1));
        // Guest card with no room shows an empty number, and guest card with a room shows that
        // room's number. A reservation that is not a guest card and has no room throws.
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Room No:",(this.isGuestCard()&&this.getRoom()==null)?"":this.getRoom().getNumber(),0.00,1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Check In Date:",checkin,0.00,1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Check Out Date:",checkout,0.00,1));

        return statementTransactionDetailView;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public RoomType getRoomType() {
        return roomType;
    }

    public void setRoomType(RoomType roomType) {
        this.roomType = roomType;
    }
}
