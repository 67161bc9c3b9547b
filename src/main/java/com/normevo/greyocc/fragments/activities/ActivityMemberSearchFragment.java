/*
 * Adapts the shared member search screen to activity reservations. On creation it reads a
 * serialized search request and a JSON-encoded ActivityProperties from the arguments. View setup
 * then hides either the new-guest entry or the additional-guests section, depending on the
 * properties, and marks the first selected member as the non-removable parent. Each search copies
 * the text and page number into the request, asks memberManager for results and pushes them into
 * the second adapter. Members added from the bottom field become new guests first, and a requested
 * back navigation runs when the fragment pauses.
 */
package com.normevo.greyocc.fragments.activities;

import android.os.Bundle;
import android.view.View;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.activities.ActivityProperties;
import com.normevo.greyocc.dao.activities.ReservationActivitiesMemberSearchRequest;
import com.normevo.greyocc.fragments.MemberSearchFragment;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class ActivityMemberSearchFragment extends MemberSearchFragment {
  private ReservationActivitiesMemberSearchRequest reservationActivitiesMemberSearchRequest;
      private boolean goBack;
      private ActivityProperties properties;
  /**
   * Id of the first selected member, recorded by markDeleteable. 0 means none was recorded, and
   * search results are only checked against it when it is above 0.
   */
  private int memberIdOfParentMember;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    searchType= SearchType.ACTIVITY;

        if(getArguments()!=null) {
            reservationActivitiesMemberSearchRequest = (ReservationActivitiesMemberSearchRequest) getArguments().getSerializable("activities_member_search_request");
            if(getArguments().containsKey("key_activities_properties")) {
                String activityPropertiesString= getArguments().getString("key_activities_properties");
                // The properties arrive as a JSON string and are parsed with the inherited gson.
                // The same object is also stored in the inherited activityProperties field.
                setProperties(gson.fromJson(activityPropertiesString,ActivityProperties.class));
                activityProperties = getProperties();
            }
        }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

      try {
          // A new-guest member type above 0 means guests are added through the additional-guests
          // section, so the email field and the add-new button are hidden. Otherwise that section
          // is hidden instead.
          if(getProperties()!=null&&getProperties().getMemberTypeForNewGuest()>0){
          edtTextGuestEmail.setVisibility(View.GONE);
          btnAddGuestNew.setVisibility(View.GONE);
          }else{
          linAdditionalGuests.setVisibility(View.GONE);
          }
              linForFutureUsage.setVisibility(View.GONE);
      }
      catch (Exception e){
          e.printStackTrace();
      }



    markDeleteable(recyclerAdapter1.getMembers());
  }

  @Override protected void onRequestSearchQuery() {
    reservationActivitiesMemberSearchRequest.getResActivitiesMemberSearch().setQuery(getSearchText());
    reservationActivitiesMemberSearchRequest.getResActivitiesMemberSearch().setPageNumber(getPageNumber());
    memberManager.loadMembersForActivityReservation(reservationActivitiesMemberSearchRequest, new OnFetchData() {
      @Override public void receivedData(Response response) {
        if (response.isValid()) {
          // A non-empty query replaces the members already shown. With an empty query the results
          // are appended, so page 1 and then page 2 of an unfiltered search accumulate in members.
          if (!reservationActivitiesMemberSearchRequest.getResActivitiesMemberSearch().getQuery().isEmpty() &&
              members != null &&!members.isEmpty()) {
            members.clear();
          }
          if (response.getResponse() != null && response.getResponse() instanceof List) {
            ArrayList<Member> membersTemp = (ArrayList<Member>) response.getResponse();
            if(membersTemp!=null){
              members.addAll(membersTemp);
              if(members != null &&!members.isEmpty()&& getMemberIdOfParentMember() > 0) {
                for (Member member : members) {
                  // the parent member cannot be removed from the list
                  if (member.getMemberId() == getMemberIdOfParentMember()) {
                    member.setDeleteAble(false);
                  }
                }
              }
              // The adapter is refreshed even for an empty result so earlier results are not left on screen.
              if(members != null) {
                recyclerAdapter2.setMembers(members);
                recyclerAdapter2.notifyDataSetChanged();
              }
            }

          }
        }

      }
    });
  }

  /**
   * The first member of the list becomes non-deletable and is taken as the parent. Its id is
   * stored before properties is read, so it is kept even if a null properties makes the next check
   * throw into the catch.
   */
  private void markDeleteable(ArrayList<Member> members) {
      try {
    if(members!=null&&!members.isEmpty()) {
    members.get(0).setDeleteAble(false);
            setMemberIdOfParentMember(members.get(0).getMemberId());
            if(properties.isAllowDependentsWithoutOwner()) {
                members.get(0).setDeleteAble(false);
            }
    }
      }
      catch (Exception e){
       e.printStackTrace();
      }

  }

  /**
   * Only sets a flag. The back navigation itself happens in onPause.
   */
  public void goBack() {
        setGoBack(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isGoBack()) {
            onBackPressed();
        }
    }

    @Override
    protected void addSelectedMember(Member member) {
      try{
          if(addFromBotton){
              // a guest added from the bottom field is new and has no member id yet
              member.setMemberTypeId(properties.getMemberTypeForNewGuest());
              // -1 marks a member that does not exist yet. It never matches the parent id, because
              // that id is only used when it is above 0.
              member.setMemberId(-1);
          }
          super.addSelectedMember(member);
    }
      catch (Exception e){
          e.printStackTrace();
      }

    }

    public boolean isGoBack() {
        return goBack;
    }

    public void setGoBack(boolean goBack) {
        this.goBack = goBack;
    }

    public ActivityProperties getProperties() {
        return properties;
    }

    public void setProperties(ActivityProperties properties) {
        this.properties = properties;
    }

  public int getMemberIdOfParentMember() {
    return memberIdOfParentMember;
  }

  public void setMemberIdOfParentMember(int memberIdOfParentMember) {
    this.memberIdOfParentMember = memberIdOfParentMember;
  }
}
