/*
 * Declares what the campaign fragment asks of its presenter: fetch a member's categories, push one
 * category's changed status, group fetched categories for display, and save a member's email
 * address. It adds these to BasePresenterOperations.
 */
package com.normevo.greyocc.fragments.compaign;

import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.campaign.CampaignCategory;
import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations;

import java.util.ArrayList;

public interface CampaignPresenterOperations  extends BasePresenterOperations {
    void getCampaignCategories(int memberId);
    void updateCampaignCategory(CampaignCategory campaignCategory);
    void manageCampaignCategories (ArrayList<CampaignCategory> campaignCategories,Response response);
    void updateMemberEmailAddress(Member member);
}
