/*
 * Presenter contract for buddy and member search in a tee time reservation: fetching buddies,
 * filtering them locally by text, running a server member search, turning guest type tags into
 * names and deleting a guest.
 */
package com.normevo.greyocc.customviews.teetimemembersearch.searchbuddy;

import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations;
import com.normevo.greyocc.model.chat.BuddyTags;

import java.util.ArrayList;

public interface BuddySearchPOps extends BasePresenterOperations {
    void getBuddies(int moduleId, int memberId, int type);

    void getLocalBuddySearch(String text);

    void manageMemberSearch(Object object, String text);

    void getMemberTypes(ArrayList<BuddyTags> guestTypes);

    void deleteGuest(MemberBuddy memberBuddy);
}
