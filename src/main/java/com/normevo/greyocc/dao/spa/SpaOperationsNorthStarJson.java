/*
 * Runs each spa operation as an asynchronous network request through the Client handed to
 * NetworkOperations, and turns the raw reply into typed model objects before the caller sees it.
 * Each method wraps the caller's callback in a local adapter, builds the request with
 * super.get(callBack), and enqueues it with super.getCallBack(adapter). When the reply arrives,
 * the adapter decodes the payload with NorthstarJSON into the type that operation needs, puts it
 * back into the same Response, and passes that Response on to the caller. Every method returns
 * before any data is present, so results only ever arrive through the callback.
 */
package com.normevo.greyocc.dao.spa;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

/**
 * A class which manages the interaction after making call of spa operations
 *
 * <ol>
 * <li>client</li>
 *</ol>
 *
 * {@link Client} the Client instance
 *
 */

public class SpaOperationsNorthStarJson extends NetworkOperations implements SpaOperationsProtocol
{

	/**
	 * ,constructor accepting the client
	 * @param client , The client to be set
	 */
	public SpaOperationsNorthStarJson( Client client )
	{
		// Gives the client to NetworkOperations, whose get and getCallBack are what every method
		// here uses to build and dispatch its request.
		super( client );
	}

	@Override
	public void getAllServices( int memberId, final OnFetchData callBack )
	{
		// The adapter runs only once the reply is in, so the decoding below happens after the
		// request completes, not while getAllServices itself is running.
		OnFetchData onFetchData = new OnFetchData()
		{
			@Override
			public void receivedData( Response response )
			{
				Object object = response.getResponse();
				// The same helper returns a list here and a single object elsewhere, depending on
				// what the caller casts it to; with generics the element type is not checked by
				// this cast, so a mismatched element would only fail where it is first used.
				ArrayList<Service> services = ( ArrayList<Service> ) NorthstarJSON.getJsonEncodedObjectGson( object, Service.class );
				// Replaces the payload in the same Response object rather than building a new one,
				// so whatever else the Response carries reaches the caller unchanged.
				response.setResponse( services );
				callBack.receivedData( response );
			}
		};
		// The int id goes into the request as a decimal string, so 42 becomes "42"; enqueue
		// returns at once, and the caller hears back only through the adapter.
		super.get( callBack ).getServices( Integer.toString( memberId ) ).enqueue( super.getCallBack( onFetchData ) );
	}

	@Override
	public void getAllProviders( int memberId, final OnFetchData callBack )
	{

		OnFetchData onFetchData = new OnFetchData()
		{
			@Override
			public void receivedData( Response response )
			{
				Object object = response.getResponse();
				// Provider replies are decoded the same way as services, as a list of Provider.
				ArrayList<Provider> providers = ( ArrayList<Provider> ) NorthstarJSON.getJsonEncodedObjectGson( object, Provider.class );
				response.setResponse( providers );
				callBack.receivedData( response );
			}
		};
		super.get( callBack ).getProviders( Integer.toString( memberId ) ).enqueue( super.getCallBack( onFetchData ) );
	}

	@Override
	public void getAllProvidersBySearchCriteria( ProviderServiceSearchCriteria searchCriteria, final OnFetchData callBack )
	{
		OnFetchData onFetchData = new OnFetchData()
		{
			@Override
			public void receivedData( Response response )
			{
				Object object = response.getResponse();
				ArrayList<Provider> providers = ( ArrayList<Provider> ) NorthstarJSON.getJsonEncodedObjectGson( object, Provider.class );
				response.setResponse( providers );
				callBack.receivedData( response );
			}
		};
		// Decodes exactly like getAllProviders; only the request differs, since the whole criteria
		// object is sent in place of a member id.
		super.get( callBack ).getProviders( searchCriteria ).enqueue( super.getCallBack( onFetchData ) );
	}

	@Override
	public void getAllServicesBySearchCriteria( ProviderServiceSearchCriteria searchCriteria, final OnFetchData callBack )
	{
		OnFetchData onFetchData = new OnFetchData()
		{
			@Override
			public void receivedData( Response response )
			{
				Object object = response.getResponse();
				ArrayList<Service> services = ( ArrayList<Service> ) NorthstarJSON.getJsonEncodedObjectGson( object, Service.class );
				response.setResponse( services );
				callBack.receivedData( response );
			}
		};
		// Sends the criteria object and expects a Service list back, mirroring
		// getAllProvidersBySearchCriteria.
		super.get( callBack ).getServices( searchCriteria ).enqueue( super.getCallBack( onFetchData ) );
	}

	@Override
	public void createSpaReservation( SpaReservationModelRequest spaReservationModelRequest, final OnFetchData callBack )
	{

		OnFetchData onFetchData = new OnFetchData()
		{
			@Override
			public void receivedData( Response response )
			{
				Object object = response.getResponse();
				// Creating a reservation yields one ReservationResponse, not a list, so the cast
				// is to the single type.
				ReservationResponse reservationResponse = ( ReservationResponse ) NorthstarJSON.getJsonEncodedObjectGson( object, ReservationResponse.class );
				response.setResponse( reservationResponse );
				callBack.receivedData( response );
			}
		};
		// The request wrapper, holding the header and the reservation, is sent as is; nothing in
		// it is changed here.
		super.get( callBack ).saveSpaReservation( spaReservationModelRequest ).enqueue( super.getCallBack( onFetchData ) );
	}

	@Override
	public void getSpaProperties( final OnFetchData callBack )
	{
		OnFetchData onFetchData = new OnFetchData()
		{
			@Override
			public void receivedData( Response response )
			{
				Object object = response.getResponse();
				// Properties come back as a single object, so downstream code reads one
				// SpaProperties from the response.
				SpaProperties spaProperties = ( SpaProperties ) NorthstarJSON.getJsonEncodedObjectGson( object, SpaProperties.class );
				response.setResponse( spaProperties );
				callBack.receivedData( response );
			}
		};
		// This request takes no arguments, so every caller gets the same properties.
		super.get( callBack ).getSpaProperty().enqueue( super.getCallBack( onFetchData ) );
	}

	@Override
	public void getTimeSlots( SlotSearchCriteria slotSearchCriteria, final OnFetchData callBack )
	{
		OnFetchData onFetchData = new OnFetchData()
		{
			@Override
			public void receivedData( Response response )
			{
				Object object = response.getResponse();
				// Each available slot is decoded into its own SpaTimeSlot, and the caller receives
				// them together as a list.
				ArrayList<SpaTimeSlot> timeSlots = ( ArrayList<SpaTimeSlot> ) NorthstarJSON.getJsonEncodedObjectGson( object, SpaTimeSlot.class );
				response.setResponse( timeSlots );
				callBack.receivedData( response );
			}
		};
		super.get( callBack ).getTimeSlots( slotSearchCriteria ).enqueue( super.getCallBack( onFetchData ) );
	}

	@Override
	public void getSpaTypesByMember( int memberId, final OnFetchData callBack )
	{
		OnFetchData onFetchData = new OnFetchData()
		{
			@Override
			public void receivedData( Response response )
			{
				Object object = response.getResponse();
				ArrayList<SpaType> spaTypes = ( ArrayList<SpaType> ) NorthstarJSON.getJsonEncodedObjectGson( object, SpaType.class );
				response.setResponse( spaTypes );
				callBack.receivedData( response );
			}
		};
		// The member id is sent as a string, as in getAllServices, and the reply is decoded as a
		// SpaType list.
		super.get( callBack ).getSpaTyperByMemberId( Integer.toString( memberId ) ).enqueue( super.getCallBack( onFetchData ) );
	}

	@Override
	public void getSpaSites( int memberId, final OnFetchData callBack )
	{
		OnFetchData onFetchData = new OnFetchData()
		{
			@Override
			public void receivedData( Response response )
			{
				Object object = response.getResponse();
				ArrayList<Site> spaTypes = ( ArrayList<Site> ) NorthstarJSON.getJsonEncodedObjectGson( object, Site.class );
				response.setResponse( spaTypes );
				callBack.receivedData( response );
			}
		};
		super.get( callBack ).getSpaSites().enqueue( super.getCallBack( onFetchData ) );
	}

	@Override
	public void getSpaSitesByModuleId( int moduleId, final OnFetchData callBack )
	{
		OnFetchData onFetchData = new OnFetchData()
		{
			@Override
			public void receivedData( Response response )
			{
				Object object = response.getResponse();
				ArrayList<Site> sites = ( ArrayList<Site> ) NorthstarJSON.getJsonEncodedObjectGson( object, Site.class );
				response.setResponse( sites );
				callBack.receivedData( response );
			}
		};
		// The module id is sent as a string, and the reply is decoded as a Site list.
		super.get( callBack ).getSpaSitesByModuleId( Integer.toString( moduleId ) ).enqueue( super.getCallBack( onFetchData ) );
	}

	@Override
	public void cancelSpaReservation( SpaReservationModelRequest spaReservationRequest, final OnFetchData callBack )
	{
		OnFetchData onFetchData = new OnFetchData()
		{
			@Override
			public void receivedData( Response response )
			{
				Object object = response.getResponse();
				// The result is unboxed into a primitive boolean, so the payload must decode to
				// true or false; it is boxed again when stored back into the response.
				boolean success = ( Boolean ) NorthstarJSON.getJsonEncodedObjectGson( object, boolean.class );
				response.setResponse( success );
				callBack.receivedData( response );
			}
		};
		// Cancellation sends the same request wrapper type that createSpaReservation sends.
		super.get( callBack ).cancelSpaReservation( spaReservationRequest ).enqueue( super.getCallBack( onFetchData ) );
	}

	@Override
	public void getAllSpaSites( final OnFetchData callBack )
	{
		OnFetchData onFetchData = new OnFetchData()
		{
			@Override
			public void receivedData( Response response )
			{
				Object object = response.getResponse();
				ArrayList<Site> sites = ( ArrayList<Site> ) NorthstarJSON.getJsonEncodedObjectGson( object, Site.class );
				response.setResponse( sites );
				callBack.receivedData( response );
			}
		};
		// Takes no id and decodes the reply as a Site list, like getSpaSitesByModuleId.
		super.get( callBack ).getAllSpaSites().enqueue( super.getCallBack( onFetchData ) );
	}

	@Override
	public void getSpaTypesBySiteId( int siteId, int memberId, final OnFetchData callBack )
	{
		OnFetchData onFetchData = new OnFetchData()
		{
			@Override
			public void receivedData( Response response )
			{
				Object object = response.getResponse();
				ArrayList<SpaType> sites = ( ArrayList<SpaType> ) NorthstarJSON.getJsonEncodedObjectGson( object, SpaType.class );
				response.setResponse( sites );
				callBack.receivedData( response );
			}
		};
		// Both ids are sent as strings in the order site then member, so siteId 3 and memberId 42
		// go out as "3" and "42".
		super.get( callBack ).getSpaTypesBySiteId( Integer.toString( siteId ), Integer.toString( memberId ) ).enqueue( super.getCallBack( onFetchData ) );
	}

	@Override
	public void loadReservationById( int memberId, int reservationId, final OnFetchData callBack )
	{
		OnFetchData onFetchData = new OnFetchData()
		{
			@Override
			public void receivedData( Response response )
			{
				Object object = response.getResponse();
				// One reservation is decoded here, not a list.
				SpaReservation spaTypes = ( SpaReservation ) NorthstarJSON.getJsonEncodedObjectGson( object, SpaReservation.class );
				response.setResponse( spaTypes );
				callBack.receivedData( response );
			}
		};
		// Only the reservation id goes into the request, as a decimal string, so 7 becomes "7".
		super.get( callBack ).getSpaReservationById( Integer.toString( reservationId ) ).enqueue( super.getCallBack( onFetchData ) );
	}
}
