/*
 * Lists the calls a member-search screen makes for buddy loading, local filtering, paged dining
 * and tee-time searches, tab switching, bulk selection and member-type names.
 * BuddiesSearchPOpsImpl implements them and reports back through BuddiesSearchVperations.
 */
package com.normevo.greyocc.fragments.search;

import com.normevo.greyocc.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.greyocc.fragments.MemberSearchFragment;
import com.normevo.greyocc.model.chat.BuddyTags;

import java.util.ArrayList;

public interface BuddiesSearchPOps {
    void getBuddies(int moduleId, int memberId, int type);
    void getLocalBuddySearch(String query);
    void getDiningMembers(DiningReservationMemberSearch diningReservationMemberSearch,String query);
    void manageMemberSearch(MemberSearchFragment.SearchType moduleType, Object module,String query,int pageNumber);
    void manageTabs(MemberSearchFragment.MemberSearchType memberSearchType, MemberSearchFragment.SearchType searchType);
    /**
     * isSelect is applied to every loaded member except those whose IDs are in invitations.
     */
    void selectAll(boolean isSelect, ArrayList<Integer> invitations);
    void getMemberTypes(ArrayList<BuddyTags> buddyTags);
}
