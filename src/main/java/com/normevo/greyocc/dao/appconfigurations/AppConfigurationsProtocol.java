/*
 * Contract for fetching statement properties for a context through a callback.
 */
package com.normevo.greyocc.dao.appconfigurations;

import com.normevo.greyocc.callbacks.OnFetchData;

public interface AppConfigurationsProtocol {
    void getStatementProperties(Integer contextId, OnFetchData callBack);
}
