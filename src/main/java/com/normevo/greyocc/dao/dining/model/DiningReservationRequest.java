/*
 * Bundles a RequestHeader with a DiningReservation into one request object. The constructor sets
 * both parts, and setters can replace either one later.
 */
package com.normevo.greyocc.dao.dining.model;

public class DiningReservationRequest {

	private RequestHeader requestHeader;
	private DiningReservation diningReservation;
	
	
	
	/**
	 * There is no no-argument constructor, so both parts must be given at creation. Null arguments
	 * are stored as given, with no check.
	 */
	public DiningReservationRequest(RequestHeader requestHeader,DiningReservation diningReservation){
		this.requestHeader =requestHeader;
		this.diningReservation = diningReservation;
	}
	
	
	
	public RequestHeader getRequestHeader() {
		return requestHeader;
	}
	public void setRequestHeader(RequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}
	public DiningReservation getDiningReservation() {
		return diningReservation;
	}
	public void setDiningReservation(DiningReservation diningReservation) {
		this.diningReservation = diningReservation;
	}
	
	
}
