package com.normevo.greyocc.dao.spa;

import com.normevo.greyocc.callbacks.OnFetchData;

/**
 * Any class which has extend this interface, would be able to perform the following operations
 * <ol>
 * <li> {@link #getAllServices(int, OnFetchData)}: Get the list of services which are offered in spa</li>
 * <li> {@link #getAllProviders(int, OnFetchData)} : Get the providers in the spa</li>
 * <li> {@link #createSpaReservation(SpaReservationModelRequest, OnFetchData)} : Create a spa reservation</li>
 * <li> {@link #getSpaTypesByMember(int, OnFetchData)} : Get spa type for member</li>
 * <li> {@link #cancelSpaReservation(SpaReservationModelRequest, OnFetchData)} : Cancel the spa reservation</li>
 * <li> {@link #loadReservationById(int, int, OnFetchData)} : Load spa reservation by Id</li>
 * <li> {@link #getAllProvidersBySearchCriteria(ProviderServiceSearchCriteria, OnFetchData)} : Get all the providers by search criteria</li>
 * <li> {@link #getAllServicesBySearchCriteria(ProviderServiceSearchCriteria, OnFetchData)} : Get all the services by search criteria</li>
 * <li> {@link #getSpaProperties(OnFetchData)} : Get all the spa properties like time interval, search by etc</li>
 * <li> {@link #getTimeSlots(SlotSearchCriteria, OnFetchData)} : Get the available time slots</li>
 * <li> {@link #getAllSpaSites(OnFetchData)} : Get All spa sites</li>
 * <li> {@link #getSpaSites(int, OnFetchData)} : Get the spa sites</li>
 * <li> {@link #getSpaSitesByModuleId(int, OnFetchData)} : Get the spa sites by moduleId</li>
 * <li> {@link #getSpaTypesBySiteId(int, int, OnFetchData)} : Get the spa types by Site Id</li>
 *</ol>
 *
 */

public interface SpaOperationsProtocol
{
	/**
	 * Get all available services
	 *
	 * @param callBack the call back
	 * @param memberId the member id
	 */
	void getAllServices( int memberId, OnFetchData callBack );


	/**
	 * Get all available providers
	 *
	 * @param callBack the call back
	 * @param memberId the member id
	 */
	void getAllProviders( int memberId, OnFetchData callBack );

	/**
	 * Create spa reservation.
	 *
	 * @param spaReservationModelRequest the spa reservation model request
	 * @param callBack                   the call back
	 */
	void createSpaReservation( SpaReservationModelRequest spaReservationModelRequest, OnFetchData callBack );

	/**
	 * Gets spa types by member.
	 *
	 * @param memberId the member id
	 * @param callBack the call back
	 */
	void getSpaTypesByMember( int memberId, OnFetchData callBack );

	/**
	 * Cancel spa reservation.
	 *
	 * @param spaReservationRequest the spa reservation request
	 * @param callBack              the call back
	 */
	void cancelSpaReservation( SpaReservationModelRequest spaReservationRequest, OnFetchData callBack );

	/**
	 * Load reservation by id.
	 *
	 * @param memberId      the member id
	 * @param reservationId the reservation id
	 * @param callBack      the call back
	 */
	void loadReservationById( int memberId, int reservationId, OnFetchData callBack );

	/**
	 * Gets all providers by search criteria.
	 *
	 * @param searchCriteria the provider/service search criteria
	 * @param callBack       the call back
	 */
	void getAllProvidersBySearchCriteria( ProviderServiceSearchCriteria searchCriteria, OnFetchData callBack );

	/**
	 * Gets all services by search criteria.
	 *
	 * @param searchCriteria the search criteria
	 * @param callBack       the call back
	 */
	void getAllServicesBySearchCriteria( ProviderServiceSearchCriteria searchCriteria, OnFetchData callBack );

	/**
	 * Gets spa types by site id.
	 *
	 * @param siteId   the site id
	 * @param memberId the member id
	 * @param callBack the call back
	 */
	void getSpaTypesBySiteId( int siteId, int memberId, OnFetchData callBack );

	/**
	 * Gets spa properties.
	 *
	 * @param callBack the call back
	 */
	void getSpaProperties( OnFetchData callBack );

	/**
	 * Gets time slots.
	 *
	 * @param slotSearchCriteria the slot search criteria
	 * @param callBack           the call back
	 */
	void getTimeSlots( SlotSearchCriteria slotSearchCriteria, OnFetchData callBack );

	/**
	 * Gets spa sites by module id.
	 *
	 * @param moduleId the module id
	 * @param callBack the call back
	 */
	void getSpaSitesByModuleId( int moduleId, OnFetchData callBack );

	/**
	 * Get spa sites.
	 *
	 * @param memberId the member id
	 * @param callBack the call back
	 */
	void getSpaSites( int memberId, OnFetchData callBack );

	/**
	 * Get all spa sites.
	 *
	 * @param callBack the call back
	 */
	void getAllSpaSites( OnFetchData callBack );
}
