package com.normevo.greyocc.dao.spa;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;

/**
 * A class which manages the interaction after making call of spa operations
 *
 * <ol>
 * <li>spaOperationsProtocol</li>
 *</ol>
 *
 * {@link SpaOperationsProtocol} the SpaOperationsProtocol instance
 *
 */
public class SpaManager
{

	/**.
	 * The Spa operations protocol.
	 */
	private SpaOperationsProtocol spaOperationsProtocol = null;

	/**.
	 * The Context.
	 */
	@SuppressWarnings( "unused" )
	private final Context context;

	/**
	 * The constructor with the context
	 * @param context , The context to be set
	 */
	public SpaManager( Context context )
	{
		// The context is stored but not read by any method here.
		this.context = context;
		// The protocol is fetched once at construction, so every call on this manager uses the
		// same implementation even if Operations later returns another.
		spaOperationsProtocol = Operations.getSpaOperations();
	}

	/**
	 * Gets all services.
	 *
	 * @param memberId the member id
	 * @param callBack the call back
	 */
	public void getAllServices( int memberId, OnFetchData callBack )
	{
		// Every method here only forwards to the protocol; results arrive later through the
		// callback, not as a return value.
		spaOperationsProtocol.getAllServices( memberId, callBack );
	}

	/**
	 * Gets all providers.
	 *
	 * @param memberId the member id
	 * @param callBack the call back
	 */
	public void getAllProviders( int memberId, OnFetchData callBack )
	{
		spaOperationsProtocol.getAllProviders( memberId, callBack );
	}

	/**
	 * Gets all providers by search criteria.
	 *
	 * @param searchCriteria the search criteria
	 * @param callBack       the call back
	 */
	public void getAllProvidersBySearchCritera( ProviderServiceSearchCriteria searchCriteria, OnFetchData callBack )
	{
		// The manager method name is misspelled but forwards to the correctly spelled protocol
		// method.
		spaOperationsProtocol.getAllProvidersBySearchCriteria( searchCriteria, callBack );
	}

	/**
	 * Gets all services by search criteria.
	 *
	 * @param searchCriteria the search criteria
	 * @param callBack       the call back
	 */
	public void getAllServicesBySearchCriteria( ProviderServiceSearchCriteria searchCriteria, OnFetchData callBack )
	{
		spaOperationsProtocol.getAllServicesBySearchCriteria( searchCriteria, callBack );
	}

	/**
	 * Gets spa properties.
	 *
	 * @param callBack the call back
	 */
	public void getSpaProperties( OnFetchData callBack )
	{
		spaOperationsProtocol.getSpaProperties( callBack );
	}

	/**
	 * Gets spa time slots.
	 *
	 * @param slotSearchCriteria the slot search criteria
	 * @param callBack           the call back
	 */
	public void getSpaTimeSlots( SlotSearchCriteria slotSearchCriteria, OnFetchData callBack )
	{
		// The manager name says spa time slots while the protocol method is getTimeSlots; keep
		// both in step when renaming.
		spaOperationsProtocol.getTimeSlots( slotSearchCriteria, callBack );
	}

	/**
	 * Gets spa types by member id.
	 *
	 * @param memberId the member id
	 * @param callBack the call back
	 */
	public void getSpaTypesByMemberId( int memberId, OnFetchData callBack )
	{
		spaOperationsProtocol.getSpaTypesByMember( memberId, callBack );
	}

	/**
	 * Gets spa sites.
	 *
	 * @param memberId the member id
	 * @param callBack the call back
	 */
	public void getSpaSites( int memberId, OnFetchData callBack )
	{
		spaOperationsProtocol.getSpaSites( memberId, callBack );
	}

	/**
	 * Gets spa sites by module id.
	 *
	 * @param moduleId the module id
	 * @param callBack the call back
	 */
	public void getSpaSitesByModuleId( int moduleId, OnFetchData callBack )
	{
		spaOperationsProtocol.getSpaSitesByModuleId( moduleId, callBack );
	}

	/**
	 * Create spa reservation.
	 *
	 * @param spaReservationModelRequest the spa reservation model request
	 * @param callBack                   the call back
	 */
	public void createSpaReservation( SpaReservationModelRequest spaReservationModelRequest, OnFetchData callBack )
	{
		spaOperationsProtocol.createSpaReservation( spaReservationModelRequest, callBack );
	}

	/**
	 * Cancel spa reservation.
	 *
	 * @param spaReservationRequest the spa reservation request
	 * @param callBack              the call back
	 */
	public void cancelSpaReservation( SpaReservationModelRequest spaReservationRequest, OnFetchData callBack )
	{
		// Cancellation takes the same request model as creation, so the caller must fill the
		// reservation inside it.
		spaOperationsProtocol.cancelSpaReservation( spaReservationRequest, callBack );
	}

	/**
	 * Gets all spa sites.
	 *
	 * @param callBack the call back
	 */
	public void getAllSpaSites( OnFetchData callBack )
	{
		spaOperationsProtocol.getAllSpaSites( callBack );
	}

	/**
	 * Gets spa type by site id.
	 *
	 * @param siteId   the site id
	 * @param memberId the member id
	 * @param callBack the call back
	 */
	public void getSpaTypeBySiteId( int siteId, int memberId, OnFetchData callBack )
	{
		// The manager passes site id first, then member id; the protocol keeps that same order.
		spaOperationsProtocol.getSpaTypesBySiteId( siteId, memberId, callBack );
	}

	/**
	 * Load reservation by id.
	 *
	 * @param memberId      the member id
	 * @param reservationId the reservation id
	 * @param callBack      the call back
	 */
	public void loadReservationById( int memberId, int reservationId, OnFetchData callBack )
	{
		// Both ids are passed on, and the callback receives a single SpaReservation rather than a
		// list.
		spaOperationsProtocol.loadReservationById( memberId, reservationId, callBack );
	}
}
