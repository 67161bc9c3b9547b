/*
 * Callbacks the presenter uses to drive the group screen. They cover showing roster properties and
 * group details, locking fields in edit mode, the list of search results and the panel of selected
 * members.
 */
package com.normevo.greyocc.fragments.buddy.buddygroup.creategroup;

import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.buddy.Buddy;
import com.normevo.greyocc.dao.buddy.BuddyGroup;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.model.chat.GroupSearching;

import java.util.ArrayList;

public interface CreateBuddyGroupVOperations extends BaseViewOperations {

    /**
     * Receives null when the properties could not be read or the request could not be started.
     */
    void propertiesLoaded(MemberProfileProperties memberProfileProperties);

    void showGroupPicture(String groupPicture);

    void showGroupName(String groupName);

    void disableEditGroupName();

    void disableGroupClick();

    void allowOnlyNotSelected();

    void refreshUi();

    void showCameraForGallery();

    void showGroup(BuddyGroup buddyGroup);

    void showCameraForImage();

    void showSelectedPanel();

    void addGroupMember(MemberBuddy memberBuddy);

    /**
     * position is the index of the child in the selected-members panel, found by matching the
     * tag's member id.
     */
    void removeMemberFromPanel(int position);

    void hideSelectedPanel();

    /**
     * The list mixes section headers and member rows, in display order.
     */
    void showMemberBuddies(ArrayList<GroupSearching> groupSearchings);

    void hideKeyBoard();

    void showMemberSelected(Buddy buddy);

    /**
     * Not called by the presenter shown; results arrive through showMessage.
     */
    void showSuccessMessage(String result);
}
