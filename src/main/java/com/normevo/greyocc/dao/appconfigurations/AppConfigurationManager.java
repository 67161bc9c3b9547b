/*
 * Entry point for fetching statement properties by context id. Each request is forwarded to the
 * JSON network implementation that Operations supplies when the manager is built.
 */
package com.normevo.greyocc.dao.appconfigurations;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;

public class AppConfigurationManager {

    private final Context context;
    AppConfigurationsNorthstarJSON appConfigurationsOperations;

    public AppConfigurationManager(Context context){
        this.context=context;
        // The operations object is looked up once here and reused for every later call on this
        // manager.
        appConfigurationsOperations= Operations.getAppConfigurationOperations();
    }

    public void getStatementProperties(Integer contextId, OnFetchData callBack){
        appConfigurationsOperations.getStatementProperties(contextId,callBack);
    }

}
