/*
 * Contract for loading event locations asynchronously through a callback.
 */
package com.normevo.greyocc.dao.locations;

import com.normevo.greyocc.callbacks.OnFetchData;

public interface LocationOperationsProtocol {

    public void loadEventLocations(OnFetchData callback);
}
