/*
 * Connects the campaign view to CampaignManager and MemberManager. Each operation shows the
 * loader, issues a request with an OnFetchData callback, hides the loader on reply and reports
 * back through CampaignViewOperations. A fetch goes on to loadCampaigns and then
 * manageCampaignCategories, which groups the list and picks which show method the view gets.
 * Status updates and email saves follow the same pattern, and an invalid response on either is not
 * reported to the user.
 */
package com.normevo.greyocc.fragments.compaign;

import android.content.Context;

import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.campaign.CampaignCategory;
import com.normevo.greyocc.dao.campaign.CampaignManager;
import com.normevo.greyocc.dao.dining.model.RequestHeader;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.MemberRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CampaignPresenterImp implements CampaignPresenterOperations {

    Context context;
    CampaignManager campaignManager;
    CampaignViewOperations viewOperations;

    public CampaignPresenterImp(Context context,CampaignViewOperations viewOperations,CampaignManager campaignManager) {
        this.context=context;
        this.campaignManager=campaignManager;
        this.viewOperations=viewOperations;
    }

    @Override
    public void getCampaignCategories(int memberId) {
        viewOperations.showLoaders();
        campaignManager.getCampaignCategories(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // Hidden before the validity check, so the loader clears on both outcomes.
                viewOperations.hideLoaders();
                if(response.isValid()) {
                    // The same list goes to the view first, then gets grouped for display.
                    viewOperations.loadCampaigns((ArrayList<CampaignCategory>) response.getResponse());
                    manageCampaignCategories((ArrayList<CampaignCategory>)response.getResponse(),response);
                }
                else {
                    viewOperations.resetCampaigns();
                }
            }
        });
    }



    @Override
    public void updateCampaignCategory(final CampaignCategory campaignCategory) {

        try
        {
            viewOperations.showLoaders();
            // The catch covers exceptions thrown while the request is being issued, and answers
            // them with the generic error string.
            campaignManager.updateCampaignCategory(campaignCategory, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    viewOperations.hideLoaders();
                    if(response.isValid())
                    {
                        viewOperations.showMessage(response.getResponseMessage());
                       // Only a category with id 0 makes the view re-evaluate which switches are
                       // enabled.
                       if(campaignCategory!=null && campaignCategory.getCategoryId()==0)
                           viewOperations.updatedCampaign(campaignCategory);
                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
            viewOperations.showMessage(context.getString(R.string.str_some_thing_wrong));
        }

    }

    @Override
    public void manageCampaignCategories(ArrayList<CampaignCategory> arrayList,Response response) {
        LinkedHashMap<String,ArrayList<CampaignCategory>> hashMap=new LinkedHashMap<>();
        boolean isMissingEmail=true;
        for (CampaignCategory campaignCategory:arrayList)
        {
            if(campaignCategory.getEmailAddress()!=null && !campaignCategory.getEmailAddress().isEmpty())
            {
                isMissingEmail=false;
            }

            if(hashMap.containsKey(campaignCategory.getCategoryName()))
            {
                hashMap.get(campaignCategory.getCategoryName()).add(campaignCategory);
            }
            else
            {
                ArrayList<CampaignCategory> arrayListNew=new ArrayList<>();
                arrayListNew.add(campaignCategory);
                hashMap.put(campaignCategory.getCategoryName(),arrayListNew);
            }
        }
        // The message variant is used only when no entry has an email and the response carries a
        // message. Otherwise the plain grouped view is shown.
        if(isMissingEmail && response.getResponseMessage()!=null)
        viewOperations.showCampaignsWithMessage(hashMap,response.getResponseMessage());
        else
        viewOperations.showCampaigns(hashMap);
    }

    @Override
    public void updateMemberEmailAddress(Member member) {
        try {
            viewOperations.showLoaders();
            // The header uses the member id from the Configuration singleton, not the id of the
            // member passed in.
            RequestHeader requestHeader = new RequestHeader(Configuration.getInstance().getMember().getMemberId(),2);
            MemberManager memberManager=new MemberManager(context);
            memberManager.saveMember(new MemberRequest(member,requestHeader), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    viewOperations.hideLoaders();
                    if(response.isValid())
                    {
                        // Shows a fixed success text rather than the response message.
                        viewOperations.showMessage("Changes Submitted for Approval Successfully!");
                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
            viewOperations.showMessage("Please try again");
        }
    }
}
