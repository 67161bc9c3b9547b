/*
 * Contract for listing a member's campaign categories and saving one category, each reporting
 * through an OnFetchData callback.
 */
package com.normevo.greyocc.dao.campaign;

import com.normevo.greyocc.callbacks.OnFetchData;

public interface CampaignOperations {
    void getCampaignCategories(int memberId, OnFetchData callBack);

    void updateCampaignCategories(CampaignCategory campaignCategory, OnFetchData callBack);
}
