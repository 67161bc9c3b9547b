package com.normevo.greyocc.dao.spa;

import com.normevo.greyocc.dao.dining.model.RequestHeader;

/**
 * The Spa reservation model request.
 */
@SuppressWarnings( "unused" )
public class SpaReservationModelRequest
{
	/**
	 * The Spa reservation.
	 * Spa reservation object
	 */
	private SpaReservation spaReservation;

	/**
	 * The Request header.
	 * Default request header
	 */
	private RequestHeader requestHeader;

	/**
	 * Instantiates a new Spa reservation model request.
	 *
	 * @param requestHeader   the request header
	 * @param spaReservation the spa reservation
	 */
	public SpaReservationModelRequest( RequestHeader requestHeader, SpaReservation spaReservation )
	{
		// Both parts are stored by reference, so later changes to the reservation are seen through
		// this request.
		this.requestHeader = requestHeader;
		this.spaReservation = spaReservation;
	}

	/**
	 * Instantiates a new Spa reservation model request.
	 */
	public SpaReservationModelRequest()
	{
	}

	/**
	 * Gets request header.
	 *
	 * @return the request header
	 */
	public RequestHeader getRequestHeader()
	{
		// Null when the no-argument constructor was used and no header was set.
		return requestHeader;
	}

	/**
	 * Sets request header.
	 *
	 * @param requestHeader the request header
	 */
	public void setRequestHeader( RequestHeader requestHeader )
	{
		this.requestHeader = requestHeader;
	}

	/**
	 * Gets spa reservation.
	 *
	 * @return the spa reservation
	 */
	public SpaReservation getSpaReservation()
	{
		// May be null after the no-argument constructor; the same model is used for both creating
		// and cancelling a reservation.
		return spaReservation;
	}

	/**
	 * Sets spa reservation.
	 *
	 * @param spaReservation the spa reservation
	 */
	public void setSpaReservation( SpaReservation spaReservation )
	{
		this.spaReservation = spaReservation;
	}
}
