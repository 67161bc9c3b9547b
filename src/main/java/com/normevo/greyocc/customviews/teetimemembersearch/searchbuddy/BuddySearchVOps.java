/*
 * Callbacks through which BuddySearchPOpsImpl pushes results to the search view: full and filtered
 * buddy lists, member and guest search results, guest type names, clearing commands and list
 * refreshes.
 */
package com.normevo.greyocc.customviews.teetimemembersearch.searchbuddy;

import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

public interface BuddySearchVOps extends BaseViewOperations {
    /**
     * Receives the subset matched by a local text search, typed as Member because the filter
     * builds a Member list.
     */
    void showBuddies(ArrayList<Member> members);
    void showBuddiesSearched(ArrayList<MemberBuddy> members);
    void clearMembers();
    @Deprecated
    void showMembers(ArrayList<Member> members);
    void showMembersSearched(ArrayList<MemberBuddy> members);
    void clearMemberSearched();
    void showMemberTypes(String[] guestTypesArray);
    void refreshList();
    /**
     * Receives the participant id of a guest that the server confirmed as deleted.
     */
    void refreshList(int memberBuddyIndex);

    void showGuestSearched(ArrayList<MemberBuddy> members);
}
