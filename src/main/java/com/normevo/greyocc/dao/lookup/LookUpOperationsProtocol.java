/*
 * Contract for loading lookup lists asynchronously, each result handed to the given callback;
 * employers are the only list scoped to a member id.
 */
package com.normevo.greyocc.dao.lookup;

import com.normevo.greyocc.callbacks.OnFetchData;

public interface LookUpOperationsProtocol {

    public void getOccupations(OnFetchData callback);

    public void getMaritalStatus( final OnFetchData callback);

    public void getCountries( final OnFetchData callback);

    public void getGenders( final OnFetchData callback);

    public void getPrefixes( final OnFetchData callback);

    public void getSuffixes( final OnFetchData callback);

    public void getEmployers( final int memberId,final OnFetchData callback);

}
