/*
 * Entry point for lookup lists such as occupations, marital statuses, countries, genders, name
 * prefixes and suffixes, and a member's employers. The constructor takes the protocol
 * implementation from Operations, and each method forwards its callback unchanged, so results
 * arrive asynchronously through that callback.
 */
package com.normevo.greyocc.dao.lookup;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;

public class LookUpManager {
    private final LookUpOperationsProtocol lookUpOperationsProtocol;
    private final Context context;

    public LookUpManager(Context context){
        this.context=context;
        lookUpOperationsProtocol= Operations.getLookUpOperations();
    }

    public void getOccupations( final OnFetchData callback){
        lookUpOperationsProtocol.getOccupations(callback);
    }

    /**
     * The manager's getMarialStatuses name forwards to the protocol's getMaritalStatus.
     */
    public void getMarialStatuses( final OnFetchData callback){
        lookUpOperationsProtocol.getMaritalStatus(callback);
    }

    public void getCountries( final OnFetchData callback){
        lookUpOperationsProtocol.getCountries(callback);
    }

    public void getGenders( final OnFetchData callback){
        lookUpOperationsProtocol.getGenders(callback);
    }

    public void getPrefixes( final OnFetchData callback){
        lookUpOperationsProtocol.getPrefixes(callback);
    }

    public void getSuffixes( final OnFetchData callback){
        lookUpOperationsProtocol.getSuffixes(callback);
    }

    /**
     * The member id is passed through as given; its conversion to a request value happens in the
     * implementation.
     */
    public void getEmployers( final int memeberId,final OnFetchData callback){
        lookUpOperationsProtocol.getEmployers(memeberId,callback);
    }

}
