/*
 * Builds the statement-transaction detail view for a marina reservation, choosing its content by
 * the transaction's subtype. Subtype 1 merges the sections of every folio's view. Subtype 2 adds a
 * deposit detail section and a total section. Any other subtype keeps an empty, untitled view.
 * Every path then appends the same six summary rows, which read the inherited reservation fields,
 * the slip and the slip type. That means the slip type and slip must be set before the view is
 * requested.
 */
package com.normevo.greyocc.model.marina;

import com.normevo.greyocc.dao.statement.StatementTransaction;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.greyocc.model.Reservation;
import com.normevo.greyocc.model.accounting.Folio;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.greyocc.utils.Utilities;

public class MarinaReservation extends Reservation implements StatementTransactionViewable  {

	private SlipType marinaSlipType;
    private Slip marinaSlip;

    @Override
	public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction statemetnTransaction, BasePreferenceHelper prefsHelper) {
		// Starting view with an empty title; it is returned as is for any subtype other than 1 or
		// 2, apart from the summary rows added below.
		StatementTransactionDetailView stvd= new StatementTransactionDetailView("");
		StatementTransactionSection spDetails= null;
		StatementTransactionSection spCharges= null;
		StatementTransactionSectionRow row=null;
		StatementTransactionSectionRow total=null;
		switch (statemetnTransaction.getTransactionSubType()){
			case 1:
				if(getFolios()!=null){
					// The first folio's view is kept and later folios add their sections to it. With no
					// folios the empty view from above is retitled.
					boolean firstFolio = true;
					for(Folio folio: this.getFolios()){
						StatementTransactionDetailView folioView = folio.getStatementTransactionDetailView(prefsHelper);
						if(firstFolio){
							stvd = folioView;
							firstFolio = false;
						}else{
							// Only the later folios' sections are merged; their titles and
							// summaries are dropped.
							stvd.getStatementTransactionSections().addAll(folioView.getStatementTransactionSections());
						}
					}
				}
				// Set after the loop, so it replaces whatever title the first folio's view
				// carried.
				stvd.setTitle("Marina Charge Detail");
				break;
			case 2:
				// Without a deposit, subtype 2 yields a view with an empty title and no sections,
				// only the summary.
				if(getDeposit()!=null){
					spDetails= new StatementTransactionSection();
					spCharges= new StatementTransactionSection();
					stvd.setTitle("Marina Deposit Detail");

					// Dereferences the slip type unchecked, so a reservation with a deposit but no
					// slip type fails here.
					spDetails.setSectionHeading(this.getMarinaSlipType().getMarinaSlipType());
					if(getDeposit()!=null){
					// The deposit date is reformatted from MM/dd/yyyy to month and day only, shown
					// beside the amount paid.
					row= new StatementTransactionSectionRow(
							Utilities.getFormattedDate(this.getDeposit().getDepositDate(),"MM/dd/yyyy","MM/dd"),
							"Amount", this.getDeposit().getAmountPaid(),7);
					// The total repeats the single deposit amount in its own section, so total and
					// detail always match.
					total= new StatementTransactionSectionRow("","Total", this.getDeposit().getAmountPaid(), 1);
					spDetails.getStatementTransactionSectionRows().add(row);
					spCharges.getStatementTransactionSectionRows().add(total);
					stvd.getStatementTransactionSections().add(spDetails);
					stvd.getStatementTransactionSections().add(spCharges);
					}
				}
				break;
			default:
				break;
		}
	
			// Both dates go from MM/dd/yyyy to a month-name form; a null result becomes "" so no
			// summary row carries null text.
			String cIn=Utilities.getFormattedDate(super.getCheckInDate(),"MM/dd/yyyy","MMM dd yyyy");
			if(cIn==null){
				cIn="";
			}
			String cOut=Utilities.getFormattedDate(super.getCheckOutDate(),"MM/dd/yyyy","MMM dd yyyy");
			if(cOut==null){
				cOut="";
			}
			// Summary rows carry an amount of 0.0 because they show only labelled text.
			stvd.getSummary().add(new StatementTransactionSectionRow("Member Name:",super.getFullName(), 0.0, 1));
			stvd.getSummary().add(new StatementTransactionSectionRow("Conf. Code:",super.getConfirmationCode(), 0.0, 1));
			// These two rows dereference the slip type and the slip with no null check, so both
			// must be set for every subtype.
			stvd.getSummary().add(new StatementTransactionSectionRow("Slip Type:",this.getMarinaSlipType().getMarinaSlipType(), 0.0, 1));
			stvd.getSummary().add(new StatementTransactionSectionRow("Slip No:",this.getMarinaSlip().getBoatNumber(), 0.0, 1));
			stvd.getSummary().add(new StatementTransactionSectionRow("Check In Date:",cIn, 0.0, 1));
			stvd.getSummary().add(new StatementTransactionSectionRow("Check Out Date:",cOut, 0.0, 1));

		return stvd;
	}

	public Slip getMarinaSlip() {
		return marinaSlip;
	}

	public void setMarinaSlip(Slip marinaSlip) {
		this.marinaSlip = marinaSlip;
	}

	public SlipType getMarinaSlipType() {
		return marinaSlipType;
	}

	public void setMarinaSlipType(SlipType marinaSlipType) {
		this.marinaSlipType = marinaSlipType;
	}

}
