package com.normevo.greyocc.fragments.buddy.buddies;

import com.normevo.greyocc.dao.ChatConstants.BUDDY_OPTION;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.InvitationResponse;

import java.util.ArrayList;

/**
 * UI methods for the buddies screen
 */
public interface BuddiesVOps extends BaseViewOperations {
    /**
     * Initialize views
     */
    void initViews();

    /**
     * To Show marked operation
     *
     * @param selection which option is selected from Buddies, Groups, Blocked and Invitations
     */
    void showMarked(BUDDY_OPTION selection);

    /**
     * To Show Unmarked operation
     *
     * @param selection which option is unselected from Buddies, Groups, Blocked and Invitations
     */
    void showUnMarked(BUDDY_OPTION selection);

    /**
     * To display user Buddies
     *
     * @param buddies
     */
    void showBuddies(ArrayList<BuddyResponse> buddies);

    /**
     * To show Invitation Count
     *
     * @param count number of pending invitations
     */
    void showInvitationsCount(int count);

    /**
     * To show Invitations Badge
     */
    void showInvitationsCountForBuddies();

    /**
     * To display Invitations
     *
     * @param invitationResponses
     */
    void showInvitations(ArrayList<InvitationResponse> invitationResponses);

    /**
     * To show Buddy picker
     *
     * @param buddyResponse
     */
    void showFriendPicker(BuddyResponse buddyResponse);

    /**
     * To hide buddy picker
     */
    void hideFriendPicker();

    /**
     * To show Search views
     */
    void showSearchBar();

    /**
     * To hide Searching views
     */
    void hideSearchBar();

    /**
     * To show Group options
     *
     * @param groupResponse
     */
    void showGroupPicker(GroupResponse groupResponse);

    /**
     * To hide all Pickers
     */
    void hideAllPickers();
    /**
     * To show blocked
     */
    void showBlockedPanel();

    /**
     * To display blocked Buddies
     *
     * @param buddies
     */
    void showBlocked(ArrayList<BuddyResponse> buddies);

    /**
     * To hide group picker
     */
    void hideGroupPicker();

    /**
     * To display Groups
     *
     * @param groupResponses
     */
    void showGroups(ArrayList<GroupResponse> groupResponses);

    /**
     * To delete the group at the given position from the group list
     *
     * @param position
     */
    void deleteGroup(int position);

    /**
     * To Hide Blocked Panel
     */
    void hideBlocked();

    /**
     * To hide Invitations option
     */
    void hideInvitations();
}
