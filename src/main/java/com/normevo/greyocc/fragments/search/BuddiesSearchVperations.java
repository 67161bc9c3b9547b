/*
 * The view callbacks that BuddiesSearchPOpsImpl uses to show or clear member lists, refresh
 * selection state, report selected IDs, switch tabs and list member-type names. That class never
 * calls the hide methods.
 */
package com.normevo.greyocc.fragments.search;

import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

public interface BuddiesSearchVperations extends BaseViewOperations {
    void showMembers(ArrayList<Member> membersTemp);

    void showBuddies(ArrayList<Member> members);

    void clearMembers();

    void refreshList();

    /**
     * This receives only the IDs newly selected by one selectAll pass. The list is empty when
     * selection is turned off.
     */
    void updateInvitationList(ArrayList<Integer> tempInvitationIds);

    void showMembersTab();

    void showBuddyTab();

    void showExternalGuestTab();

    void hideMemberTab();

    void hideBuddyTab();

    void hideExternalGuestTab();

    void showExternalTabForTeeTime();

    void showMemberTypes(String[] list);
}
