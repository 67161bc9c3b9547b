package com.normevo.greyocc.dao.dining;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;
import com.normevo.greyocc.dao.dining.model.DiningReservation;
import com.normevo.greyocc.dao.dining.model.DiningReservationRequest;
import com.normevo.greyocc.dao.dining.model.UnreservedDiningSlotSearchCriteria;

/**
 * This class communicate between view and dining operations.
 */
public class DiningManager {

    /**
     * Dining operations obtained from Operations
     * */
    DiningOperations currentOperatorForDiningOperations = Operations.getDiningOperations();


    /**
     * To access the context of any class in the class
     * */
    Context context;

    /**
     * Constructor with context
     * */
    public DiningManager(Context context) {
        // The context is only stored; no call in this class uses it.
        this.context = context;

    }


    /**
     * Load the dining slot if they are available.
     * @param unreservedDiningSlotSearchCriteria
     * @param callBack to the view class in which this method was called
     * */

    public void loadUnreservedDiningSlot(UnreservedDiningSlotSearchCriteria unreservedDiningSlotSearchCriteria, OnFetchData callBack) {
        // Available slots reach the callback as a list of DiningSlot objects.
        currentOperatorForDiningOperations.loadDiningSlot(unreservedDiningSlotSearchCriteria, callBack);
    }

    /**
     * Load the dining locations
     * @param callBack to the view class in which this method was called
     * */
    public void loadDiningLocations(OnFetchData callBack) {
        currentOperatorForDiningOperations.loadDiningLocations(callBack);
    }

    /**
     * Reserve the dining location for user
     * @param diningReservation
     * @param callBack to the view class in which this method was called
     * */
    public void reserveDiningLocations(DiningReservation diningReservation, OnFetchData callBack) {
        // The callback may receive either a ConciergeReservation or an Integer reservation id,
        // depending on what the server response parses as.
        currentOperatorForDiningOperations.reserveDiningLocations(diningReservation, callBack);
    }


    /**
     * Cancel the dining location reservation
     * @param diningReservationRequest
     * @param callaBack to the view class in which this method was called
     * */
    public void cancelDiningReservation(DiningReservationRequest diningReservationRequest, OnFetchData callaBack) {
        // The callback receives the cancelled DiningReservation parsed from the response.
        currentOperatorForDiningOperations.cancelDiningReservation(diningReservationRequest, callaBack);

    }

    /**
     * Get the sites for the given module id
     * @param currentModuleId
     * @param callaBack to the view class in which this method was called
     * */
    public void getSitesByModuleId(int currentModuleId, OnFetchData callaBack) {
        // The module id is passed along, but the network implementation sends a request without
        // it.
        currentOperatorForDiningOperations.getSitesByModuleId(currentModuleId, callaBack);
    }


    /**
     * Load the dining locations by site id
     * @param siteId
     * @param callaBack to the view class in which this method was called
     * */
    public void getDiningLocationsBySiteId(int siteId, OnFetchData callaBack) {
        currentOperatorForDiningOperations.getDiningLocationsBySiteId(siteId, callaBack);
    }

    /**
     * Both ids are sent to the server as strings.
     */
    public void getDiningReservation(int memberId, int reservationId, OnFetchData callaBack) {
        currentOperatorForDiningOperations.getDiningReservation(memberId, reservationId, callaBack);
    }

    public void getDiningProperties(OnFetchData callaBack) {
        currentOperatorForDiningOperations.getDiningProperties(callaBack);
    }

    /**
     * Blocked dates reach the callback as a list of strings.
     */
    public void getBlockedDates(int locationId, int siteId, OnFetchData callaBack) {
        currentOperatorForDiningOperations.getBlockedDates(locationId, siteId, callaBack);
    }

}
