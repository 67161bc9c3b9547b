/*
 * Callbacks the group info presenter uses to update its screen: participants, the participant
 * count text, exit label visibility and group info text, plus view setup and buddy removal.
 */
package com.normevo.greyocc.fragments.buddy.buddygroup;

import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

public interface BuddyGroupInfoVOperations extends BaseViewOperations {
    void initViews();

    void showParticipants(ArrayList<MemberBuddy> memberBuddies);

    void removeBuddy();

    void showGroupCount(String participantsCount);

    void showExitLabel(boolean showLabel);

    void showGroupInfo(String groupInfo);
    }
