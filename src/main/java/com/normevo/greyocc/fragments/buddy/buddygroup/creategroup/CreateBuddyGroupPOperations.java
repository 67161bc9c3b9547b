/*
 * Presenter contract for the group screen, implemented by CreateBuddyPOperationsImpl. The view
 * calls these methods for searching, member selection, image picking, creating a group and adding
 * participants to an existing group.
 */
package com.normevo.greyocc.fragments.buddy.buddygroup.creategroup;

import android.widget.LinearLayout;

import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations;
import com.normevo.greyocc.model.chat.GroupHolder;
import com.normevo.greyocc.model.chat.GroupResponse;

import java.io.File;

public interface CreateBuddyGroupPOperations extends BasePresenterOperations {
    void createBuddyGroup(String groupName, String imagePath);

    void getRoasterMembers(final String query);

    void getBuddies();

    void getMemberRosterProperties(int memberId);

    void searchWithText(String search);

    void manageMember(MemberBuddy memberBuddy);

    /**
     * linSelected is the panel of chosen members. Each child's tag holds the MemberBuddy it shows.
     */
    void handleSelectedMembers(MemberBuddy memberBuddy, LinearLayout linSelected);

    void getCameraForGallery();

    void getCamerForImage();

    /**
     * Returns the compressed image file for a ChosenImage. On any other object it returns the last
     * file produced.
     */
    File getFile(Object object, int memberId);

    /**
     * Must run before member rows are built, so existing participants come out checked.
     */
    void handleEditGroup(GroupHolder groupHolder);

    void addParticipants(GroupResponse groupResponse);
}
