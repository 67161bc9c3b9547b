/*
 * Presenter for a member profile screen with up to five tabs: profile, dependants, addresses,
 * committees and education. A load request, plain or roster, fetches the member's settings through
 * MemberManager, then hands the resulting MemberProfileProperties to the view and to
 * manageProperties, which decides which tabs are shown or hidden and with what flag, and selects
 * the profile tab. handleTabClick later moves the selection between tabs, using selectedType,
 * which manageProperties resets to 1, to ignore clicks on the tab already selected. All display
 * work goes through the ProfileBaseViewOperations interface.
 */
package com.normevo.greyocc.fragments.user.profile;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.lookup.LookUpManager;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.model.MemberProfileProperties;

import org.jetbrains.annotations.NotNull;

public class ProfilePresenterImpl implements ProfileBasePresenterOperations  {

    private Context context;
    private ProfileBaseViewOperations viewOperations;
    /**
     * Number of the selected tab, 1 to 5 as handled in handleTabClick; it is 0 until
     * manageProperties sets it to 1.
     */
    private int selectedType;
    private final MemberManager memberManager;
    private final LookUpManager lookUpManager;
    /**
     * Set from each valid settings response just before manageProperties runs on it.
     */
    private MemberProfileProperties profileProperties;

    public ProfilePresenterImpl(Context context, ProfileBaseViewOperations viewOperations, MemberManager memberManager, LookUpManager lookUpManager) {
        this.context = context;
        this.viewOperations = viewOperations;
        this.memberManager = memberManager;
        this.lookUpManager = lookUpManager;
    }

    /**
     * Both public loaders share getMemberProperties and differ only in the isRoster flag, which
     * picks the MEMBER_ROASTER or MEMBER_PROFILE constant for the request.
     */
    @Override
    public void getMemberProfileProperties(int accessMemberId) {
        getMemberProperties(false,accessMemberId);
    }

    @Override
    public void getMemberProfilePropertiesRoster(int accessMemberId) {
        getMemberProperties(true,accessMemberId);
    }

    /**
     * Determining which fragments to display based on the profile properties
     * @param profileProperties: based on the flag we determine what to display and what not.
     */
    @Override
    public void manageProperties(@NotNull MemberProfileProperties profileProperties) {
        // The description is hidden first so a later run with fewer tabs does not leave it shown
        // from an earlier one.
        viewOperations.hideTabDescription();
        boolean showTabDescription=false;

        // Counts how many of the four optional tabs are enabled; the profile tab is not counted
        // because showProfile is called on every run.
        int validprop=0;

        if (profileProperties.isShowDependents()) {
            validprop=validprop+1;
        }
        if (profileProperties.isShowAddress()) {
            validprop=validprop+1;
        }
        if (profileProperties.isShowMemberCommittee()) {
            validprop=validprop+1;
        }
        if (profileProperties.isShowMemberEducation()) {
            validprop=validprop+1;
        }

        // Three or four enabled tabs switch the description on: for example dependants, addresses
        // and education give validprop 3, so showTabDescription is called and every show call
        // below gets true; with only two enabled, all get false.
        if(validprop>=3){
            showTabDescription=true;
        }

        if(showTabDescription){
            viewOperations.showTabDescription();
        }

        if(showTabDescription) {
            viewOperations.showProfile(true);
        }else{
            viewOperations.showProfile(false);
        }

        // Each optional tab is either shown with the same flag as the profile tab or hidden
        // outright, so every tab gets exactly one show or hide call per run.
        if (profileProperties.isShowDependents()) {
            if(showTabDescription) {
                viewOperations.showDependants(true);
            }else{
                viewOperations.showDependants(false);
            }
        }else{
            viewOperations.hideDependants();
        }

        if (profileProperties.isShowAddress()) {
            if(showTabDescription) {
                viewOperations.showAddresses(true);
            }else{
                viewOperations.showAddresses(false);
            }
        }else{
            viewOperations.hideAddresses();
        }

        if (profileProperties.isShowMemberCommittee()) {
            if(showTabDescription) {
                viewOperations.showCommittees(true);
            }else{
                viewOperations.showCommittees(false);
            }
        }else{
            viewOperations.hideCommittees();
        }

        if (profileProperties.isShowMemberEducation()) {
            if(showTabDescription) {
                viewOperations.showEducation(true);
            }else{
                viewOperations.showEducation(false);
            }
        }else{
            viewOperations.hideEducation();
        }
        // Resetting selectedType to 1 keeps handleTabClick in step with the profile tab selected
        // here, so a click on that tab right afterwards is ignored; showTabClick(1) is the same
        // call handleTabClick makes for tab 1.
        selectedType=1;
        viewOperations.selectProfile();
        viewOperations.showTabClick(1);
    }

    /**
     *Handle the display of the first tab.
     * @param accessMemberId: using this we search the profile properties of a memeber
     * @param isRoster: if we are retrieving the roster, then we do need to identify it.
     */

    private void getMemberProperties(boolean isRoster,int accessMemberId) {

        // The loader is shown before the asynchronous request and hidden first thing in the
        // callback, whatever the outcome.
        viewOperations.showLoaders();

        memberManager.getMemberSettings(accessMemberId, isRoster?Constants.MEMBER_ROASTER:Constants.MEMBER_PROFILE, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                viewOperations.hideLoaders();
                // A response is used only if it is valid and carries a non-null payload; the cast
                // expects MemberProfileProperties, and a payload of another type throws a
                // ClassCastException here.
                if (response.isValid() && (MemberProfileProperties) response.getResponse() != null) {
                    viewOperations.showMainView();
                    profileProperties = (MemberProfileProperties) response.getResponse();
                    viewOperations.loadMemberProperties(profileProperties);
                    // loadMemberProperties runs before manageProperties, so the view already has
                    // the data when the profile tab is selected.
                    manageProperties(profileProperties);
                }else{
                    // On failure every view is hidden, leaving only the message.
                    viewOperations.showMessage("Unable to load properties");
                    viewOperations.hideAllViews();
                }

            }
        });
    }

    /**
     * On click of the individual buttons, we determine which fragment to display.
     * Here we handle the selection, deselection and the corresponding fragment call.
     * @param type: using this we identify what is the type of tab was clicked.
     */
    @Override
    public void handleTabClick(int type) {

        // A click on the tab already selected does nothing; otherwise the new type is stored
        // before the view is updated.
        if (selectedType!=type){
        selectedType=type;
        // Each case selects one tab, unselects the other four and passes the tab number to
        // showTabClick; a type outside 1 to 5 is still stored in selectedType but matches no case,
        // so the view does not change.
        switch (type){
            case 1:
                viewOperations.selectProfile();
                viewOperations.unSelectDependants();
                viewOperations.unSelectAddresses();
                viewOperations.unSelectCommittee();
                viewOperations.unSelectEducation();
                viewOperations.showTabClick(1);
                break;

            case 2:
                viewOperations.unSelectProfile();
                viewOperations.selectDependants();
                viewOperations.unSelectAddresses();
                viewOperations.unSelectCommittee();
                viewOperations.unSelectEducation();
                viewOperations.showTabClick(2);
                break;

            case 3:
                viewOperations.unSelectProfile();
                viewOperations.unSelectDependants();
                viewOperations.selectAddresses();
                viewOperations.unSelectCommittee();
                viewOperations.unSelectEducation();
                viewOperations.showTabClick(3);
                break;

            case 4:
                viewOperations.unSelectProfile();
                viewOperations.unSelectDependants();
                viewOperations.unSelectAddresses();
                viewOperations.selectCommittee();
                viewOperations.unSelectEducation();
                viewOperations.showTabClick(4);
                break;

            case 5:
                viewOperations.unSelectProfile();
                viewOperations.unSelectDependants();
                viewOperations.unSelectAddresses();
                viewOperations.unSelectCommittee();
                viewOperations.selectEduction();
                viewOperations.showTabClick(5);
                break;
            }
        }
    }
}
