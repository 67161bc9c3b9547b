/*
 * Wraps a tee-time reservation with the state of a paged member search: query text, page size,
 * page number, and whether members or guests are shown. Its only constructor copies an existing
 * extended reservation through the superclass copy constructor, then stores the search values.
 */
package com.normevo.greyocc.dao.teetime;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * These two page counters are kept out of JSON, so only pageNumber appears in serialized output.
 */
@JsonIgnoreProperties({ "pageNumberBuddy", "pageNumberMember" })
public class ReservationTeeTimeMemberSearchMultiReservation  extends ReservationTeeTimeExtended implements Serializable{

	private int numberOfRecords = 3;
	private boolean showMembers = true;
	private boolean showGuests = false;
	private String query;
	private int pageNumber;
	
	private int pageNumberBuddy;
	private int pageNumberMember;

	// Seeds the buddy and member page counters from the same pageNumber, so both lists start on
	// one page; for example, pageNumber 2 sets all three counters to 2. The numberOfRecords
	// default of 3 is always replaced by the argument.
	public ReservationTeeTimeMemberSearchMultiReservation(ReservationTeeTimeExtended reservationTeeTime,String query, int numberOfRecords, int pageNumber){
		super(reservationTeeTime);
		setQuery(query);
		setNumberOfRecords(numberOfRecords);
		setPageNumber(pageNumber);
		pageNumberBuddy = pageNumber;
		pageNumberMember = pageNumber;
	}
	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public int getNumberOfRecords() {
		return numberOfRecords;
	}

	public void setNumberOfRecords(int numberOfRecords) {
		this.numberOfRecords = numberOfRecords;
	}
	
	public boolean isShowMembers() {
		return showMembers;
	}
	public void setShowMembers(boolean showMembers) {
		this.showMembers = showMembers;
	}
	public boolean isShowGuests() {
		return showGuests;
	}
	public void setShowGuests(boolean showGuests) {
		this.showGuests = showGuests;
	}
	public int getPageNumberBuddy() {
		return pageNumberBuddy;
	}
	public void setPageNumberBuddy(int pageNumberBuddy) {
		this.pageNumberBuddy = pageNumberBuddy;
	}
	public int getPageNumberMember() {
		return pageNumberMember;
	}
	public void setPageNumberMember(int pageNumberMember) {
		this.pageNumberMember = pageNumberMember;
	}
}
