/*
 * Member search screen used to pick buddies for a tee time reservation. onCreate restores the
 * reservation search request and the tee time properties from the fragment arguments. Each search
 * then copies the current text, member id and page number into that request and hands it to the
 * member manager, whose callback fills the adapter. Back navigation requested through goBack() is
 * carried out in the next onPause().
 */
package com.normevo.greyocc.fragments.teetime;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearch;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.fragments.MemberSearchFragment;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class TeeTimeBuddiesSearchFragment extends MemberSearchFragment {

    private ReservationTeeTimeMemberSearch teetimeReservationMemberSearch;
    TeeTimeProperties teeTimeProperties;
    private boolean goBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchType = SearchType.TEETIME;
        if(getArguments()!=null){
            // The search request comes only from the arguments, and onRequestSearchQuery() uses it
            // directly, so the fragment must be created with the "teetime_reservation" argument.
            teetimeReservationMemberSearch = (ReservationTeeTimeMemberSearch) getArguments().getSerializable("teetime_reservation");
            String genericResponse = getArguments().getString("key_tee_time_properties");
            Gson gson = new Gson();
            // Gson returns null for a null JSON string, so teeTimeProperties stays null when the
            // properties argument is missing; manageBuddies() checks for that case.
            teeTimeProperties = gson.fromJson(genericResponse, TeeTimeProperties.class);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides linSegments and linAdditionalGuests from the parent layout; this screen shows only
        // the result list.
        linSegments.setVisibility(View.GONE);
        linAdditionalGuests.setVisibility(View.GONE);
    }

    @Override
    protected void applyFragmentTheme(){
        super.applyFragmentTheme();
    }

    @Override
    protected void onRequestSearchQuery() {

        teetimeReservationMemberSearch.setQuery(getSearchText());
        teetimeReservationMemberSearch.setMemberId(getMemberId());
        teetimeReservationMemberSearch.setPageNumber(getPageNumber());
        memberManager.loadMembersForTeeTimeReservationBuddy(teetimeReservationMemberSearch, new OnFetchData() {
            @Override
            @SuppressWarnings("unchecked")
            public void receivedData(Response response) {
                // Responses that are invalid, null or not a List are ignored and leave the current
                // list on screen.
                if (response.isValid() && response.getResponse() != null && response.getResponse() instanceof List) {
                    ArrayList<Member> membersTemp = (ArrayList<Member>) response.getResponse();
                    if(membersTemp!=null) {
                        members = membersTemp;
                        if (members != null && !members.isEmpty()) {
                            // Leave the TBD placeholder member out of the buddy list
                            for (Member member : members) {
                                if (member.getMemberId().intValue() == Constants.TBD_ID) {
                                    // Only the first member with the TBD id is removed. The break
                                    // is needed because removing from the list inside a for-each
                                    // loop would make the next iteration throw
                                    // ConcurrentModificationException.
                                    members.remove(member);
                                    break;
                                }
                            }
                            recyclerAdapter2.setMembers(members);
                            recyclerAdapter2.notifyDataSetChanged();
                        } else {
                            recyclerAdapter2.clearList();
                        }
                    }
                }
            }
        });
    }




    /**
     * When the properties allow buddy invites (value 1), every member of the last loaded list is
     * passed to addSelectedMember() in list order; otherwise nothing is selected.
     */
    private void manageBuddies(){
        if(teeTimeProperties!=null&&teeTimeProperties.getAllowedInviteBuddies()==1){
            for (int i = 0; i <members.size() ; i++) {
                addSelectedMember(members.get(i));
            }
        }
    }

    public boolean isGoBack() {
        return goBack;
    }

    public void setGoBack(boolean goBack) {
        this.goBack = goBack;
    }

    /**
     * Only sets the flag; the navigation itself happens in onPause(), so this must be called
     * before the fragment is paused.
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
