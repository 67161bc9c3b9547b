/*
 * Forwards campaign category reads and updates to the CampaignOperations implementation obtained
 * from Operations when the manager is built, and results come back through OnFetchData.
 */
package com.normevo.greyocc.dao.campaign;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;

public class CampaignManager {
    private CampaignOperations campaignOperations;
    private final Context context;

    public CampaignManager(Context context) {
        this.context = context;
        campaignOperations = Operations.getCampaignOperations();
    }


    public void getCampaignCategories(int memberId, OnFetchData callBack) {
        campaignOperations.getCampaignCategories(memberId, callBack);
    }

    public void updateCampaignCategory(CampaignCategory campaignCategory, OnFetchData callBack) {
        // The singular public name maps to the interface's plural updateCampaignCategories, and
        // both take a single category.
        campaignOperations.updateCampaignCategories(campaignCategory, callBack);
    }

}
