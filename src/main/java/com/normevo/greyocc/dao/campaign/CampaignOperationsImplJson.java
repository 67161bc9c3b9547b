/*
 * Reads and updates campaign categories over the network. Both methods wrap the caller's callback
 * and enqueue the request through the NetworkOperations base. On reply, the raw payload is decoded
 * with Gson and put back into the same Response before the caller's callback receives it.
 */
package com.normevo.greyocc.dao.campaign;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

public class CampaignOperationsImplJson extends NetworkOperations implements CampaignOperations {
    public CampaignOperationsImplJson(Client client) {
        super(client);
    }

    @Override
    public void getCampaignCategories(int memberId, OnFetchData callBack) {
        final OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                // Categories are decoded with CampaignCategory as the element type and cast to a
                // raw list, giving callers an ArrayList of CampaignCategory.
                ArrayList<CampaignCategory> campaignCategories = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, CampaignCategory.class);
                response.setResponse(campaignCategories);
                callBack.receivedData(response);
            }
        };
        super.get(callBack).getCampaignsCategories(memberId).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void updateCampaignCategories(CampaignCategory campaignCategory, OnFetchData callBack) {
        final OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                // The update reply is decoded as a Boolean and stored as the Response payload, so
                // the caller reads it from there.
                Boolean updated = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(object, Boolean.class);
                response.setResponse(updated);
                callBack.receivedData(response);
            }
        };
        super.get(callBack).updateCampaignCategory(campaignCategory).enqueue(super.getCallBack(onFetchData));
    }


}
