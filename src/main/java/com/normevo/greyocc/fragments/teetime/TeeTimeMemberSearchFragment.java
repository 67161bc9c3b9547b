/*
 * Member search screen for a tee time reservation that switches between two sources: the general
 * member search and the member's buddies. onCreate restores the search request and tee time
 * properties from the arguments and starts in MEMBER mode. The two tab click listeners change
 * memberSearchType, empty the list and run onRequestSearchQuery(), which picks the member manager
 * call from that mode. Both calls share one request object, so query text, member id and page
 * number set in one mode stay on it for the other. Back navigation requested through goBack() is
 * carried out in the next onPause().
 */
package com.normevo.greyocc.fragments.teetime;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearch;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.fragments.MemberSearchFragment;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class TeeTimeMemberSearchFragment extends MemberSearchFragment {

    /**
     * MEMBER pages through the general results; BUDDY loads the buddy list without setting a page
     * number.
     */
    public enum MemberSearchType {MEMBER, BUDDY}

    private ReservationTeeTimeMemberSearch teetimeReservationMemberSearch;
    /**
     * Set to MEMBER in onCreate; the two tab listeners are the only other places that change it.
     */
    MemberSearchType memberSearchType;


    private TeeTimeProperties teeTimeProperties;

    /**
     * Set from the "KEY_FROM" argument. When true, the buddies tab is hidden, so the screen cannot
     * leave MEMBER mode.
     */
    private boolean navigationFromBuddy;

    public boolean isNavigationFromBuddy() {
        return navigationFromBuddy;
    }

    public void setNavigationFromBuddy(boolean navigationFromBuddy) {
        this.navigationFromBuddy = navigationFromBuddy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchType = SearchType.TEETIME;
        memberSearchType = MemberSearchType.MEMBER;
        if(getArguments()!=null){
            teetimeReservationMemberSearch = (ReservationTeeTimeMemberSearch) getArguments().getSerializable("teetime_reservation");
            // The member id is set once here, while the query text and page number are set again
            // on every search.
            teetimeReservationMemberSearch.setMemberId(getMemberId());
            String genericResponse = getArguments().getString("key_tee_time_properties");
            Gson gson = new Gson();
            teeTimeProperties = gson.fromJson(genericResponse, TeeTimeProperties.class);
            // The flag is read only when the key is present; without it, navigationFromBuddy keeps
            // its default of false.
            if(getArguments().containsKey("KEY_FROM")){
                setNavigationFromBuddy(getArguments().getBoolean("KEY_FROM"));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Default state: the members tab is marked as selected, the buddies tab is visible but not
        // marked, and btnAddGuestNew is hidden.
        linSegments.setVisibility(View.VISIBLE);
        viewMembersTab.setVisibility(View.VISIBLE);
        viewBuddies.setVisibility(View.GONE);
        relBuddies.setVisibility(View.VISIBLE);
        btnAddGuestNew.setVisibility(View.GONE);
        // Runs after the defaults above so it overrides them: when coming from the buddy screen,
        // both buddy views are hidden.
        if(isNavigationFromBuddy()){
            relBuddies.setVisibility(View.GONE);
            viewBuddies.setVisibility(View.GONE);
        }
    }

    @Override
    protected void applyFragmentTheme(){
        super.applyFragmentTheme();
    }

    @Override
    protected void setEventListeners() {
        super.setEventListeners();
        relBuddies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The mode is set before onRequestSearchQuery() because that method chooses
                    // the request by memberSearchType. Clearing the adapter first keeps old member
                    // results off screen while buddies load. Any exception is printed and
                    // swallowed, leaving the views as far as they got.
                    memberSearchType = MemberSearchType.BUDDY;
                    viewMembersTab.setVisibility(View.GONE);
                    viewBuddies.setVisibility(View.VISIBLE);
                    linAdditionalGuests.setVisibility(View.GONE);
                    recyclerAdapter2.clearList();
                    onRequestSearchQuery();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });

        relMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Additional guests are shown again only in member mode; the buddy listener
                    // hides them.
                    linAdditionalGuests.setVisibility(View.VISIBLE);
                    memberSearchType = MemberSearchType.MEMBER;
                    viewMembersTab.setVisibility(View.VISIBLE);
                    viewBuddies.setVisibility(View.GONE);
                    recyclerAdapter2.clearList();
                    onRequestSearchQuery();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onRequestSearchQuery() {
        // memberSearchType is set in onCreate and only ever given one of the two declared values,
        // so the default branch is not reached.
        switch (memberSearchType) {
            case BUDDY:
                // Each branch shows the loader before its request and hides it first in its
                // callback, even when the response is invalid.
                showLoader();
                // Buddy searches send the text query but leave the page number as the last member
                // search set it.
                teetimeReservationMemberSearch.setQuery(getSearchText());
                memberManager.loadMembersForTeeTimeReservationBuddy(teetimeReservationMemberSearch, new OnFetchData() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void receivedData(Response response) {
                        hideLoader();
                        if (response.isValid()) {

                            // The cast is unchecked: a non-list response throws
                            // ClassCastException. A null response is replaced with an empty list
                            // so a later MEMBER search can still use members.clear() and
                            // members.addAll().
                            members = (ArrayList<Member>) response.getResponse();
                            if (members == null) {
                                members = new ArrayList<>();
                            }
                            if (members != null && !members.isEmpty()) {
                                recyclerAdapter2.setMembers(members);
                                recyclerAdapter2.notifyDataSetChanged();
                            } else {
                                recyclerAdapter2.clearList();
                            }
                        }
                    }
                });
                break;
            case MEMBER:
                showLoader();
                teetimeReservationMemberSearch.setQuery(getSearchText());
                teetimeReservationMemberSearch.setPageNumber(getPageNumber());
                memberManager.loadMembersForTeeTimeReservation(teetimeReservationMemberSearch, new OnFetchData() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void receivedData(Response response) {
                        hideLoader();
                        if (response.isValid()) {

                            // A search query replaces the list; without one, pages are appended
                            if (!teetimeReservationMemberSearch.getQuery().isEmpty()) {
                                members.clear();
                            }
                            // A valid response that is null or not a List leaves members as
                            // cleared or unchanged, and the adapter is not updated.
                            if(response.getResponse() != null && response.getResponse() instanceof List){

                                ArrayList<Member> membersTemp = (ArrayList<Member>) response.getResponse();
                                if(membersTemp!=null) {
                                    // Worked case: with no search text, two responses of 20
                                    // members leave 40 in the list; with search text, only the
                                    // latest 20 are kept.
                                    members.addAll(membersTemp);
                                    if (members != null && !members.isEmpty()) {

                                        recyclerAdapter2.setMembers(members);
                                        recyclerAdapter2.notifyDataSetChanged();
                                    } else {
                                        recyclerAdapter2.clearList();
                                    }
                                }
                            }
                        }
                    }
                });
                break;
            default:

                break;

        }
    }


    private boolean goBack;

    public boolean isGoBack() {
        return goBack;
    }

    public void setGoBack(boolean goBack) {
        this.goBack = goBack;
    }

    /**
     * Only sets the flag; onPause() performs the back navigation.
     */
    public void goBack() {
        setGoBack(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is not reset here, so every later pause also calls onBackPressed() until
        // setGoBack(false) is called.
        if (isGoBack()) {
            onBackPressed();
        }
    }
}
