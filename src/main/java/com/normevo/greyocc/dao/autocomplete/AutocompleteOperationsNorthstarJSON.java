/*
 * Sends an autocomplete request over the network and returns the decoded payload as a list.
 * loadMembers wraps the caller's callback in a local listener. The reply reaches that listener
 * first, which replaces the raw payload in the same Response with the decoded list and then calls
 * the caller.
 */
package com.normevo.greyocc.dao.autocomplete;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

public class AutocompleteOperationsNorthstarJSON extends NetworkOperations implements AutoCompleteOperations {

    public AutocompleteOperationsNorthstarJSON(Client client) {
        super(client);
    }

    @Override
    public void loadMembers(AutocompleteRequest autocompleteRequest,final OnFetchData callback) {

        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                ArrayList<ConciergeReservation> models = null;
                Object object = response.getResponse();
                // This uses the untyped decoder. Because of type erasure, the cast checks only
                // that the result is an ArrayList, so element types are whatever the decoder
                // produced.
                models = (ArrayList<ConciergeReservation>) NorthstarJSON.getJsonEncodedObject(object);
                response.setResponse(models);
                callback.receivedData(response);
            }
        };
        super.get(callback).getAutoCompleteResponse(autocompleteRequest).enqueue(super.getCallBack(onFetchData));
    }
}
