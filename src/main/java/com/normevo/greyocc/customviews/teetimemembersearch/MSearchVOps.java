/*
 * View contract for the tee time member search panel. It exposes the search holder, invitation
 * ids, searched members and buddies, external guests and tee time players so that a presenter can
 * read and replace them. It also accepts commands to show or hide the search bar, set its hint,
 * mark members invited or selected, add a guest, apply a theme and switch between guest search and
 * the listing.
 */
package com.normevo.greyocc.customviews.teetimemembersearch;

import com.normevo.greyocc.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.teetime.MemberSearchHolder;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

public interface MSearchVOps extends BaseViewOperations {
    void showSelectedMenu(int totalSelectedMembers2);

    ArrayList<Integer> getInvitations();

    void refreshPlayers(int index);

    /**
     * Paired with setMemberSearchHolder so that a presenter can read the view's current holder and
     * swap in a new one.
     */
    MemberSearchHolder getMemberSearchHolder();

    void setMemberSearchHolder(MemberSearchHolder holder);

    void addGuestMember();

    void markInvited(ArrayList<MemberBuddy> searchedMembers, ArrayList<Integer> invitedMembers, ArrayList<PlayerTeeTime> applicablePlayers);

    void markSelected(ArrayList<MemberBuddy> searchedMembers, ArrayList<PlayerTeeTime> applicablePlayers);

    void showSearchBar(int type);

    void setTheme(TeeSheetNewTheme theme);

    void clearSearchText();

    void setSearchBarHintText(String hintSearch);

    void showGuestSearchMenu();

    void showBackToListing(boolean backToListing);

    void hideSearchBar();

    void memberLoaded();

    ArrayList<MemberBuddy> getSearchedMembers();

    ArrayList<MemberBuddy> getSearchedBuddies();

    void setSearchedMembers(ArrayList<MemberBuddy> searchedMembers);

    ArrayList<MemberBuddy> getExternalGuests();

    void setExternalGuests(ArrayList<MemberBuddy> externalGuests);

    ArrayList<PlayerTeeTime> getPlayerTeeTimes();

    void setGuestSearched(ArrayList<MemberBuddy> guestSearched);

    void showSearchBar();

    MemberBuddy getEditableMember();
}
