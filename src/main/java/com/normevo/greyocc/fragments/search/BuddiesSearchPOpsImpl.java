/*
 * Holds one shared members list and drives the search screen through vperations. getBuddies
 * replaces the list with merged buddy groups. The paged dining and tee-time searches empty it on
 * page 0 and otherwise append to it. getLocalBuddySearch filters it without changing it, and
 * selectAll marks its entries. Remote loads go through memberManager with OnFetchData callbacks,
 * and each callback updates members before calling a show or clear method on the view. The field
 * selection keeps the last select-all choice and is applied again each time buddies are shown.
 * Every public method catches exceptions instead of throwing them to the caller.
 */
package com.normevo.greyocc.fragments.search;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.fragments.MemberSearchFragment;
import com.normevo.greyocc.model.chat.BuddiesRequestForReservation;
import com.normevo.greyocc.model.chat.BuddyTags;
import com.normevo.greyocc.model.chat.ModuleBuddiesSearch;

import java.util.ArrayList;
import java.util.List;

public class BuddiesSearchPOpsImpl implements BuddiesSearchPOps{
    BuddiesSearchVperations vperations;
    Context context;
    /**
     * The shared result list. It is null until a load succeeds. It holds buddies after getBuddies,
     * or accumulated search pages after a dining or tee-time search.
     */
    private ArrayList<Member> members;
    /**
     * The last value passed to selectAll. getBuddies may also force it to true, and nothing in
     * this class sets it back to false except a selectAll(false) call.
     */
    private boolean selection;
    /**
     * IDs that selectAll never changes or reports. The list comes from the caller and is used on
     * every selection pass.
     */
    private final ArrayList<Integer> memberIds;
    /**
     * May be null. Only getBuddies reads it, to decide whether buddies start out all selected.
     */
    private TeeTimeProperties teeTimeProperties;

    public BuddiesSearchPOpsImpl(Context context, BuddiesSearchVperations vperations, MemberManager memberManager, ArrayList<Integer> memberIds, TeeTimeProperties teeTimeProperties) {
        this.context = context;
        this.vperations = vperations;
        this.memberManager = memberManager;
        this.memberIds=memberIds;
        this.teeTimeProperties=teeTimeProperties;
    }

    /**
     * Set by the constructor even though it is declared after it. Every remote load goes through
     * it.
     */
    MemberManager memberManager;

    @Override
    public void getBuddies(int moduleId, int memberId, int type) {
        try {

            // The request constructor takes memberId before moduleId, the reverse of this method's
            // parameter order.
            BuddiesRequestForReservation buddiesRequestForReservation=new BuddiesRequestForReservation(memberId,moduleId,type);
            memberManager.getBuddiesForReservation(buddiesRequestForReservation, new OnFetchData() {
                @Override
                public void receivedData(Response responseVo) {
                    // Invalid responses are ignored, so both the view and members keep their
                    // previous state.
                    if(responseVo.isValid()){
                        ModuleBuddiesSearch moduleBuddiesSearch= (ModuleBuddiesSearch) responseVo.getResponse();
                        if(moduleBuddiesSearch!=null){
                            // Replaces any earlier search pages with the merged buddy groups.
                            members=getBuddiesFromSearch(moduleBuddiesSearch);
                            if (members != null ) {
                                // When the tee-time rules allow inviting buddies with value 2 for
                                // empty rows and invites allowed (1), and no member or guest is
                                // mandatory, selection is forced to true. For example, 2, 1 and
                                // false select every buddy on load.
                                if (teeTimeProperties != null && teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2
                                        && teeTimeProperties.getAllowedInviteBuddies() == 1
                                        && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() &&
                                        !selection)
                                    selection = true;
                                // The freshly loaded Member objects carry no selection yet, so it
                                // is applied before they are shown. IDs in memberIds are skipped.
                                selectAll(selection,memberIds);
                                vperations.showBuddies(members);
                            }
                        }else{
                            // A null search body clears the view but leaves members untouched.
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
     * Merges the groups in this order: module-and-type matches, then module matches, then others.
     * Null or empty groups are skipped, and members found in several groups are not deduplicated.
     * Any exception yields null, which getBuddies treats as nothing to show.
     */
    private ArrayList<Member> getBuddiesFromSearch(ModuleBuddiesSearch moduleBuddiesSearch) {
        ArrayList<Member> members;
        try {
            members = new ArrayList<>();
            if(moduleBuddiesSearch.getModuleAndTypeMatchingBuddies()!=null && !moduleBuddiesSearch.getModuleAndTypeMatchingBuddies().isEmpty()){
                members.addAll(moduleBuddiesSearch.getModuleAndTypeMatchingBuddies());
            }
            if(moduleBuddiesSearch.getModuleMatchingBuddies()!=null && !moduleBuddiesSearch.getModuleMatchingBuddies().isEmpty()){
                members.addAll(moduleBuddiesSearch.getModuleMatchingBuddies());
            }
            if(moduleBuddiesSearch.getOtherBuddies()!=null && !moduleBuddiesSearch.getOtherBuddies().isEmpty()){
                members.addAll(moduleBuddiesSearch.getOtherBuddies());
            }
        } catch (Exception e) {
            members=null;
            e.printStackTrace();
        }

        return members;
    }

    /**
     * Appends a page to members, creating the list if needed, and shows the whole accumulated list
     * rather than just the new page. A null page clears the view but keeps members.
     */
    private void handleMembers(ArrayList<Member> membersTemp){
        if(membersTemp != null){
            if(members==null){
                members = new ArrayList<>();
            }
            members.addAll(membersTemp);
            vperations.showMembers(members);
        }else{
            vperations.clearMembers();
        }
    }

    /**
     * Empties the shared list in place only for page 0. Because dining and tee-time searches share
     * it, a later page of one type is appended after whatever the other left there.
     */
    private void clearMembersOnFirstPage(int pageNumber){
        if(pageNumber==0 && members!=null){
            members.clear();
        }
    }

    @Override
    public void getLocalBuddySearch(String query) {
        try {

            ArrayList<Member> tempList=new ArrayList<>();
            if(query!=null && !query.isEmpty()){
                if(members!=null && !members.isEmpty()){
                    for (Member member : members) {
                        if(member.getDisplayName().trim().toLowerCase().contains(query.trim().toLowerCase())){
                            tempList.add(member);
                        }
                    }
                    if(!tempList.isEmpty()){
                        // The stored selection is reapplied to all members, not only the matches,
                        // before the matches are shown.
                        selectAll(selection,memberIds);
                        vperations.showBuddies(tempList);
                    }else{
                        vperations.clearMembers();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDiningMembers(DiningReservationMemberSearch diningReservationMemberSearch,String query) {
        try {
            // The caller's search object is changed in place. Its page number is read only when
            // the response arrives, so changing it before then decides whether the list is
            // cleared.
            diningReservationMemberSearch.setQuery(query);
            memberManager.loadMembersForDiningReservation(diningReservationMemberSearch, new OnFetchData() {
                @Override
                public void receivedData(Response responseVo) {
                    if(responseVo.isValid()){
                        clearMembersOnFirstPage(diningReservationMemberSearch.getPageNumber());
                        if(responseVo.getResponse()!=null && responseVo.getResponse() instanceof List){
                            ArrayList<Member> membersTemp= (ArrayList<Member>) responseVo.getResponse();
                            handleMembers(membersTemp);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void manageMemberSearch(MemberSearchFragment.SearchType moduleType, Object module,String query,int pageNumber) {
        try {
            // Only DINNING and TEETIME start a search. Any other value does nothing.
            switch (moduleType){
                case DINNING:
                    try {
                        // If module is not the type that matches moduleType, no request is sent
                        // and the view is not updated.
                        if(module instanceof  DiningReservationMemberSearch){
                            DiningReservationMemberSearch diningReservationMemberSearch= (DiningReservationMemberSearch) module;
                            diningReservationMemberSearch.setQuery(query);
                            diningReservationMemberSearch.setPageNumber(pageNumber);
                            memberManager.loadMembersForDiningReservation(diningReservationMemberSearch, new OnFetchData() {
                                @Override
                                public void receivedData(Response responseVo) {
                                    if(responseVo.isValid()){
                                        // The first page (0) drops the old list before it is
                                        // added, so a new or repeated search shows only fresh
                                        // results. Later pages are added to it.
                                        clearMembersOnFirstPage(pageNumber);
                                        if(responseVo.getResponse()!=null && responseVo.getResponse() instanceof List){
                                            ArrayList<Member> membersTemp= (ArrayList<Member>) responseVo.getResponse();
                                            handleMembers(membersTemp);
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TEETIME:
                    if(module instanceof  ReservationTeeTimeMemberSearchMultiReservation){
                        ReservationTeeTimeMemberSearchMultiReservation reservationTeeTimeMemberSearch= (ReservationTeeTimeMemberSearchMultiReservation) module;
                        reservationTeeTimeMemberSearch.setQuery(query);
                        reservationTeeTimeMemberSearch.setPageNumber(pageNumber);
                        memberManager.loadMembersForTeeTimeReservation(reservationTeeTimeMemberSearch, new OnFetchData() {
                            @Override
                            public void receivedData(Response responseVo) {
                                if(responseVo.isValid()){
                                    // This follows the same page-0 rule as the dining branch.
                                    // pageNumber is captured from this call, not read from the
                                    // search object.
                                    clearMembersOnFirstPage(pageNumber);
                                    if(responseVo.getResponse()!=null && responseVo.getResponse() instanceof List){
                                        ArrayList<Member> membersTemp= (ArrayList<Member>) responseVo.getResponse();
                                        handleMembers(membersTemp);
                                    }
                                }
                            }
                        });
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void manageTabs(MemberSearchFragment.MemberSearchType memberSearchType, MemberSearchFragment.SearchType searchType) {
        try {
            // Only GUEST depends on searchType: dining and tee time open different external-guest
            // tabs. No hide method of the view is called here.
            switch (memberSearchType){
                case MEMBER:
                    vperations.showMembersTab();
                    break;
                case GUEST:
                    switch (searchType){
                        case DINNING:
                            vperations.showExternalGuestTab();
                            break;
                        case TEETIME:
                            vperations.showExternalTabForTeeTime();
                            break;
                    }
                    break;
                case BUDDY:
                    vperations.showBuddyTab();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void selectAll(boolean select, ArrayList<Integer> invitations) {
        try {
            // Stored first so that later buddy loads and local searches reapply the same choice.
            selection = select;
            ArrayList<Integer> tempInvitationIds = new ArrayList<>();
            if (members != null) {
                for (Member obj : members) {
                    // Members whose IDs are in invitations keep their state and are not reported.
                    // For example, with members 1, 2 and 3, invitations [2] and select true,
                    // members 1 and 3 become selected and [1, 3] is reported. With select false,
                    // an empty list is reported.
                    if (!invitations.contains(obj.getMemberId())) {
                        obj.setSelected(select);
                        if (select) {
                            tempInvitationIds.add(obj.getMemberId());
                        }
                    }
                }
            }
            // Both view updates run even when members is null, in which case an empty ID list is
            // sent.
            vperations.refreshList();
            vperations.updateInvitationList(tempInvitationIds);
        }catch (Exception e){

        }
    }

    @Override
    public void getMemberTypes(ArrayList<BuddyTags> buddyTags) {
        try {
            if(buddyTags!=null && !buddyTags.isEmpty()){
                String[] guestTypes=new String[buddyTags.size()];
                for(int index=0;index<buddyTags.size();index++){
                    guestTypes[index]=buddyTags.get(index).getName();
                }
                vperations.showMemberTypes(guestTypes);
            }else{
                vperations.showMemberTypes(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
