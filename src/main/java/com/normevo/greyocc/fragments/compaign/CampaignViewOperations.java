/*
 * Declares the callbacks the campaign presenter uses to drive its view: show grouped categories
 * with or without a message, store or reset the fetched list, and refresh switches after a
 * category with id 0 changes. Loader and message calls come from BaseViewOperations.
 */
package com.normevo.greyocc.fragments.compaign;

import com.normevo.greyocc.dao.campaign.CampaignCategory;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public interface CampaignViewOperations extends BaseViewOperations {
    void showCampaigns(LinkedHashMap<String,ArrayList<CampaignCategory>> campaignCategoryParent);
    void showCampaignsWithMessage(LinkedHashMap<String,ArrayList<CampaignCategory>> campaignCategoryParent,String message);
    void loadCampaigns(ArrayList<CampaignCategory> campaignCategories);
    void resetCampaigns();
    void updatedCampaign(CampaignCategory campaignCategory);
}
