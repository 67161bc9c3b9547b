/*
 * Fetches statement properties for a context over the network and turns the raw reply into a
 * StatementProperties model. getStatementProperties wraps the caller's callback in a local
 * listener. The reply reaches that listener first, which swaps the payload inside the same
 * Response and then calls the caller.
 */
package com.normevo.greyocc.dao.appconfigurations;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.model.payment.StatementProperties;
import com.normevo.greyocc.utils.NorthstarJSON;

public class AppConfigurationsNorthstarJSON extends NetworkOperations implements AppConfigurationsProtocol {
    public AppConfigurationsNorthstarJSON(Client client) {
        super(client);
    }

    @Override
    public void getStatementProperties(Integer contextId, final OnFetchData callback) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                StatementProperties model = null;
                Object object = response.getResponse();
                // The raw payload is decoded with Gson into StatementProperties, and the cast
                // assumes the decoder returns that type.
                model = (StatementProperties) NorthstarJSON.getJsonEncodedObjectGson(object,StatementProperties.class);
                response.setResponse(model);
                callback.receivedData(response);
            }
        };
        // The numeric id is sent as its decimal string, so 42 becomes "42".
        super.get(callback).getStatemenetProperties(Integer.toString(contextId)).enqueue(super.getCallBack(onFetchData));
    }
}
