/*
 * Shows a member's campaign categories as header rows, each followed by one on/off switch per
 * entry labelled with its email address, and sends each toggle to the server. onCreate builds the
 * CampaignManager, and onViewCreated builds the presenter from it and then requests the member's
 * categories, so that order must hold. The presenter answers by calling loadCampaigns and then
 * either showCampaigns or showCampaignsWithMessage with the entries grouped by category name.
 * Toggling a switch writes status 1 or 0 onto the CampaignCategory in its tag and passes it to the
 * presenter. listSwitches is shared between showCampaigns, which fills it, and updatedCampaign,
 * which enables or disables switches that share an email type with a category whose id is 0.
 */
package com.normevo.greyocc.fragments.compaign;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnClickListenerWithData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.SwitchPlus;
import com.normevo.greyocc.dao.campaign.CampaignCategory;
import com.normevo.greyocc.dao.campaign.CampaignManager;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class CampaignCategoryFragment extends BaseFragment implements CampaignViewOperations, View.OnClickListener, View.OnTouchListener{
    View view;
    /**
     * Created in onCreate and handed to the presenter in initPresenters, which runs later in
     * onViewCreated.
     */
    CampaignManager campaignManager;
    CampaignPresenterImp presenter;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.parentView)
    LinearLayout parentView;
    @BindView(R.id.txtSection)
    AnyTextView txtSection;
    @BindView(R.id.linSectionInfo)
    LinearLayout linSectionInfo;
    /**
     * Only showCampaigns adds to this list, in row order. Each switch's tag is its
     * CampaignCategory, which is how updatedCampaign finds the email type and id behind each
     * switch.
     */
    private ArrayList<SwitchPlus> listSwitches=new ArrayList<SwitchPlus>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        campaignManager=new CampaignManager(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the fragment machinery attaches the returned view to
            // the container itself.
            view = inflater.inflate(R.layout.campaign_fragment, container, false);
            // Fills the @BindView fields through CampaignCategoryFragment_ViewBinding. It must run
            // before anything here touches rootView, txtSection or linSectionInfo.
            ButterKnife.bind(this,view);
            return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter has to exist before the next line uses it.
        initPresenters();
        presenter.getCampaignCategories(getMemberId());
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {
        // Styles the info strip and its text, which showCampaignsWithMessage fills and expands.
        themeManager.applySecondaryColor(linSectionInfo);
        themeManager.applyH2TextStyle(txtSection);
        themeManager.applySecondaryFontColor(txtSection);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * No arguments bundle is set, and getArgumentsData reads none.
     */
    public static BaseFragment newInstance(){
        BaseFragment genericBrowserFragment=new CampaignCategoryFragment();
        return genericBrowserFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
        topBar.setTitle("Campaigns");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
       
        }

    }

    @Override
    public void showCampaigns(LinkedHashMap<String, ArrayList<CampaignCategory>> campaignCategoryParent) {
        try {
            if (campaignCategoryParent!=null&&!campaignCategoryParent.isEmpty()) {
                Iterator it = campaignCategoryParent.entrySet().iterator();
                while (it.hasNext()) {
                    LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = li.inflate(R.layout.list_item_campaign_header, null);
                    rootView.addView(view);
                    LinearLayout linearBackground=(LinearLayout)view.findViewById(R.id.linBackground);
                    // onTouch returns false, so these listeners never consume the touch.
                    linearBackground.setOnTouchListener(this);
                    final TextView textView = (TextView) view.findViewById(R.id.txtCampaignHeader);
                    textView.setOnTouchListener(this);
                    themeManager.applyH2TextStyle(textView);
                    themeManager.applySecondaryFontColor(textView);
                    themeManager.applySecondaryColor(linearBackground);
                    // The entry is read after the header is inflated. Its key is the category
                    // name, and its value is the list of entries under it.
                    Map.Entry campaignCategoryNameVsValues = (Map.Entry) it.next();
                    textView.setText((String) campaignCategoryNameVsValues.getKey());
                    ArrayList<CampaignCategory> listValues = (ArrayList<CampaignCategory>) campaignCategoryNameVsValues.getValue();
                    if (listValues !=null && !listValues.isEmpty()) {
                        for (CampaignCategory campaignCategory : listValues) {
                            View viewEmail = li.inflate(R.layout.list_item_general_settings, null);
                            rootView.addView(viewEmail);
                            final SwitchPlus switchPlus=(SwitchPlus)viewEmail.findViewById(R.id.switchGeneralSettings);
                            LinearLayout linearLayout=(LinearLayout)viewEmail.findViewById(R.id.linParentSection);
                            // Hides that section of the shared settings row so that only the
                            // switch shows.
                            linearLayout.setVisibility(View.GONE);
                            // Only status 1 shows as checked. For example, a status of 0 or 2
                            // leaves the switch off.
                            switchPlus.setChecked(campaignCategory.getStatus()==1);
                            switchPlus.setText(campaignCategory.getEmailAddress());
                            themeManager.applyBackgroundFontColor(switchPlus);
                            // The tag carries the CampaignCategory, so the listener and
                            // updatedCampaign can recover it from the view alone.
                            switchPlus.setTag(campaignCategory);
                            listSwitches.add(switchPlus);
                            // The listener is attached after setChecked, so setting the initial
                            // state sends no update request.
                            switchPlus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    CampaignCategory campaignCategory1 = (CampaignCategory) buttonView.getTag();
                                    if (campaignCategory1 != null) {
                                        if (isChecked) {
                                            // Changes the shared object in place before the
                                            // request, so its status follows the switch even if
                                            // the server call fails.
                                            campaignCategory1.setStatus(1);
                                        }
                                        else {
                                            campaignCategory1.setStatus(0);
                                        }

                                        presenter.updateCampaignCategory(campaignCategory1);
                                    }

                                }
                            });
                        }
                    }

                }

                // Once all rows exist, each switch whose category id is 0 is passed to
                // updatedCampaign. This sets the initial enabled state of the other switches with
                // the same email type.
                if(listSwitches !=null && !listSwitches.isEmpty()) {
                    for (SwitchPlus listSwitch: listSwitches) {
                        CampaignCategory campaignCategory = (CampaignCategory) listSwitch.getTag();
                        if(campaignCategory!=null && campaignCategory.getCategoryId()==0)
                            updatedCampaign(campaignCategory);
                    }
                }
            }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }

    }

    @Override
    public void showCampaignsWithMessage(LinkedHashMap<String, ArrayList<CampaignCategory>> campaignCategoryParent, String message) {
        try {
            txtSection.setText(Utilities.getSpannableString(message));
            expand(linSectionInfo);
            linSectionInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddNewEmail();
                }
            });

            if (campaignCategoryParent != null && !campaignCategoryParent.isEmpty()) {
                Iterator it = campaignCategoryParent.entrySet().iterator();
                while (it.hasNext()) {
                    LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = li.inflate(R.layout.list_item_campaign_header, null);
                    rootView.addView(view);
                    LinearLayout linearBackground=(LinearLayout)view.findViewById(R.id.linBackground);
                    View viewDivider=(View)view.findViewById(R.id.viewDivider);
                    TextView textView = (TextView) view.findViewById(R.id.txtCampaignHeader);
                    themeManager.applyH2TextStyle(textView);
                    themeManager.applySecondaryFontColor(textView);
                    themeManager.applySecondaryColor(linearBackground);
                    // Unlike showCampaigns, this path also colours the header's divider.
                    themeManager.applyDividerColor(viewDivider);
                    Map.Entry campaignCategoryNameVsValues = (Map.Entry) it.next();
                    textView.setText((String) campaignCategoryNameVsValues.getKey());

                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Opens a prompt for an email address. A non-null, non-empty value that passes
     * Utilities.isValidEmaill is set as both the member's email and primary email and sent through
     * the presenter. An invalid value shows an info dialog whose callback reopens this prompt, so
     * the loop lasts until a valid address is saved or the prompt is dismissed. An empty value,
     * Cancel and the cross button all do nothing.
     */
    private void showAddNewEmail()
    {
        getMainActivity().showWarningWithEditText("Alert!", "Please add email address", "Email", "Cancel", "Save", new OnClickListenerWithData() {
            @Override
            public void onOkayPressed(Object o) {
                String emailAddress = (String) o;
                if (emailAddress !=null && !emailAddress.isEmpty()) {
                    if (Utilities.isValidEmaill(emailAddress)) {
                        try {
                            getMember().setEmail(emailAddress);
                            getMember().setPrimaryEmail(emailAddress);
                            presenter.updateMemberEmailAddress(getMember());
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else {
                            showInfoDialog("Invalid email address", new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object object) {
                                    showAddNewEmail();
                                }
                            });
                        }
                }
            }

            @Override
            public void onCancelledPressed() {

            }

            @Override
            public void onCrossClicked() {

            }
        });
       
    }

    @Override
    public void loadCampaigns(ArrayList<CampaignCategory> campaignCategories) {
        if(campaignCategories !=null && !campaignCategories.isEmpty())
        {
            setCampaignCategories(campaignCategories);
        }

    }

    @Override
    public void resetCampaigns() {

    }

    @Override
    public void updatedCampaign(CampaignCategory campaignCategory) {
        try {
            if(campaignCategory.getCategoryId()==0 && !listSwitches.isEmpty()) {
                for (int i = 0; i < listSwitches.size(); i++) {
                    CampaignCategory campaignCategoryObj=  (CampaignCategory) listSwitches.get(i).getTag();
                    if(campaignCategoryObj!=null && campaignCategoryObj.getCategoryId()!=0) {
                        if (campaignCategory.getStatus() == 0) {
                            if (campaignCategory.getEmailType().equalsIgnoreCase(campaignCategoryObj.getEmailType())) {
                                listSwitches.get(i).setEnabled(false);
                            }
                        } else {
                            if (campaignCategory.getEmailType().equalsIgnoreCase(campaignCategoryObj.getEmailType())) {
                                listSwitches.get(i).setEnabled(true);
                            }
                        }

                    }

                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void getArgumentsData() {

    }

    @Override
    public void initPresenters() {
        // The fragment passes itself as the view, so presenter callbacks land on the methods of
        // this class.
        presenter=new CampaignPresenterImp(getActivity(),this,campaignManager);
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void showMessage(String message) {
        // Every presenter message, whether success text or an error, is shown as an info dialog.
        showInfoDialog(message);
    }

    /**
     * Returns the list kept by loadCampaigns. This is null until a non-empty fetch arrives.
     */
    public ArrayList<CampaignCategory> getCampaignCategories() {
        return campaignCategories;
    }

    public void setCampaignCategories(ArrayList<CampaignCategory> campaignCategories) {
        this.campaignCategories = campaignCategories;
    }

    private ArrayList<CampaignCategory> campaignCategories;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }



}
