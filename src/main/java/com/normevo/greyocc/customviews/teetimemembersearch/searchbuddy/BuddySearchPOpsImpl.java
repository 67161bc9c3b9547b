/*
 * Presenter behind the tee time buddy and member search view, fetching through MemberManager and
 * TeeTimeManager and pushing results to a BuddySearchVOps. getBuddies merges three buddy groups
 * into one name-sorted list cached in members. getLocalBuddySearch then filters that cache without
 * another request, while manageMemberSearch overwrites the same cache with server search results.
 * Network calls answer asynchronously through OnFetchData. Each method catches exceptions and only
 * prints them.
 */
package com.normevo.greyocc.customviews.teetimemembersearch.searchbuddy;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.model.chat.BuddiesRequestForReservation;
import com.normevo.greyocc.model.chat.BuddyTags;
import com.normevo.greyocc.model.chat.ModuleBuddiesSearchTeeTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BuddySearchPOpsImpl implements BuddySearchPOps {

    BuddySearchVOps vperations;
    Context context;
    MemberManager memberManager;
    /**
     * Last list received from getBuddies or manageMemberSearch, whichever answered last; null
     * until one succeeds, and the source for local filtering.
     */
    private ArrayList<MemberBuddy> members;
    private TeeTimeProperties teeTimeProperties;
    private final OnReceivedCallBack callBack;
    private boolean selection;

    public BuddySearchPOpsImpl(Context context, BuddySearchVOps vperations, TeeTimeProperties teeTimeProperties, OnReceivedCallBack callBack) {
        this.context = context;
        this.vperations = vperations;
        this.teeTimeProperties = teeTimeProperties;
        memberManager = new MemberManager(context);
        this.callBack = callBack;

    }

    @Override
    public void getBuddies(int moduleId, int memberId, int type) {
        try {
            // The request constructor takes member id before module id, the reverse of this
            // method's parameter order.
            BuddiesRequestForReservation buddiesRequestForReservation = new BuddiesRequestForReservation(memberId, moduleId, type);
            memberManager.getBuddiesForReservationTeeTime(buddiesRequestForReservation, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // Invalid responses are ignored: nothing is cleared and the cache keeps its
                    // old value.
                    if (response.isValid()) {
                        ModuleBuddiesSearchTeeTime moduleBuddiesSearch = (ModuleBuddiesSearchTeeTime) response.getResponse();
                        if (moduleBuddiesSearch != null) {
                            members = getBuddiesFromSearch(moduleBuddiesSearch);
                            if (members != null && teeTimeProperties != null) {
                                // selection becomes true the first time a response arrives with
                                // getMakeEmptyRowsTBDorAdditionalGuestOnline() equal to 2, buddy
                                // invites allowed and no mandatory member or guest, and it stays
                                // true for this presenter.
                                if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2 &&
                                        teeTimeProperties.getAllowedInviteBuddies() == 1 &&
                                        !teeTimeProperties.isMemberOrGuestMandatoryForReservation() &&
                                        !selection) {
                                    selection = true;
                                }

                                // The list is shown whatever the selection outcome, but only when
                                // teeTimeProperties is set; otherwise it is cached but not
                                // displayed.
                                vperations.showBuddiesSearched(members);
                            }
                        } else {
                            // A null payload clears the view, while members still holds the
                            // previous list.
                            vperations.clearMembers();
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Concatenates module-and-type matches, module matches and other buddies in that order,
     * skipping null or empty groups, then sorts. For example, groups [Carl], [amy] and [Bob] give
     * amy, Bob, Carl. Any exception returns null, which getBuddies treats as nothing to show.
     */
    private ArrayList<MemberBuddy> getBuddiesFromSearch(ModuleBuddiesSearchTeeTime moduleBuddiesSearch) {
        ArrayList<MemberBuddy> members = null;
        try {
            members = new ArrayList<>();
            if (moduleBuddiesSearch.getModuleAndTypeMatchingBuddies() != null && !moduleBuddiesSearch.getModuleAndTypeMatchingBuddies().isEmpty()) {
                members.addAll(moduleBuddiesSearch.getModuleAndTypeMatchingBuddies());
            }
            if (moduleBuddiesSearch.getModuleMatchingBuddies() != null && !moduleBuddiesSearch.getModuleMatchingBuddies().isEmpty()) {
                members.addAll(moduleBuddiesSearch.getModuleMatchingBuddies());
            }
            if (moduleBuddiesSearch.getOtherBuddies() != null && !moduleBuddiesSearch.getOtherBuddies().isEmpty()) {
                members.addAll(moduleBuddiesSearch.getOtherBuddies());
            }
            members = getSortedBuddies(members);
        } catch (Exception e) {
            e.printStackTrace();
            members = null;
        }
        return members;
    }

    /**
     * Sorts in place by name, ignoring case, and returns the same list. A comparator failure such
     * as a null name is printed and the list comes back with no guaranteed order.
     */
    private ArrayList<MemberBuddy> getSortedBuddies(ArrayList<MemberBuddy> members) {
        try {
            Collections.sort(members, new Comparator<MemberBuddy>() {
                @Override
                public int compare(MemberBuddy obj1, MemberBuddy obj2) {
                    String name1 = obj1.getName();
                    String name2 = obj2.getName();
                    return name1.compareToIgnoreCase(name2);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return members;
    }

    @Override
    public void getLocalBuddySearch(String name) {
        try {
            final ArrayList<Member> tempList = new ArrayList<>();
            if (name != null && !name.isEmpty() && members != null && !members.isEmpty()) {
                for (Member member : members) {
                    if (member.getDisplayName().trim().toLowerCase().contains(name.trim().toLowerCase())) {
                        tempList.add(member);
                    }
                }
                if (!tempList.isEmpty()) {
                    vperations.showBuddies(tempList);
                } else {
                    vperations.clearMembers();
                }
            } else {
                if (members != null) {
                    vperations.showBuddiesSearched(members);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void manageMemberSearch(final Object object, final String text) {
        try {
            vperations.showLoaders();
            if (object instanceof ReservationTeeTimeMemberSearchMultiReservation) {
                final ReservationTeeTimeMemberSearchMultiReservation reservationTeeTimeMemberSearch = (ReservationTeeTimeMemberSearchMultiReservation) object;
                reservationTeeTimeMemberSearch.setQuery(text);
                memberManager.loadMembersForTeeTimeReservationSearch(reservationTeeTimeMemberSearch, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vperations.hideLoaders();
                        if (response.isValid()) {
                            // Only a first-page request that shows members clears earlier results;
                            // other pages do not clear them.
                            if (reservationTeeTimeMemberSearch.getPageNumber() == 0 && reservationTeeTimeMemberSearch.isShowMembers()) {
                                vperations.clearMemberSearched();
                            }
                            // The search result replaces the buddy cache, so later local filtering
                            // works on these members.
                            members = (ArrayList<MemberBuddy>) response.getResponse();

                            if (members != null && !members.isEmpty()) {
                                vperations.showMembersSearched(members);
                                if (reservationTeeTimeMemberSearch.isShowGuests()) {
                                    // Guests are passed on only when guests were requested and the
                                    // first entry has a host id above zero; later entries are not
                                    // checked.
                                    if (members.get(0) != null && members.get(0).getHostId() > 0) {
                                        vperations.showGuestSearched(members);
                                    }
                                }
                            } else {
                                // With no results, a guest-only search clears the list. A member
                                // search clears earlier results only for non-empty text, so an
                                // empty query leaves the old results showing.
                                if (!reservationTeeTimeMemberSearch.isShowMembers()) {
                                    vperations.clearMembers();
                                } else if (text != null && !text.isEmpty()) {
                                    vperations.clearMemberSearched();
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMemberTypes(ArrayList<BuddyTags> guestTypes) {
        try {
            if (guestTypes != null && !guestTypes.isEmpty()) {
                final String[] guestTypesArray = new String[guestTypes.size()];
                for (int i = 0; i < guestTypes.size(); i++) {
                    guestTypesArray[i] = guestTypes.get(i).getName();
                }
                vperations.showMemberTypes(guestTypesArray);
            } else {
                vperations.showMemberTypes(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteGuest(final MemberBuddy memberBuddy) {
        try {
            // The participant id is captured before the asynchronous call so the callback can
            // refresh that entry. A null memberBuddy throws here, before any loader is shown.
            final int memberBuddyIndex = memberBuddy.getParticipantId();
            vperations.showLoaders();
            TeeTimeManager teeTimeManager = new TeeTimeManager(context);
            teeTimeManager.deleteGuestFromTeetime(memberBuddy, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vperations.hideLoaders();
                    if (response.isValid()) {
                        // The message is shown for every valid response, but the list refreshes
                        // only when the server reports true.
                        vperations.showMessage(response.getResponseMessage());
                        final boolean deleted = (boolean) response.getResponse();
                        if (deleted) {
                            vperations.refreshList(memberBuddyIndex);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
