/*
 * Adapts the shared member search to dining reservations. onCreate sets the search type. When the
 * arguments carry a Site as JSON under dining_ste, it parses it with Gson and copies the site id
 * into the reused DiningReservationMemberSearch request. Each onRequestSearchQuery call copies the
 * current search text and page number into that request and asks memberManager for matching
 * members. The callback merges the results into members, filters them with removeSelf and hands
 * the list to recyclerAdapter2. onViewCreated hides btnAddGuestNew and linForFutureUsage.
 */
package com.normevo.greyocc.fragments.dining;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.greyocc.dao.spa.Site;
import com.normevo.greyocc.fragments.MemberSearchFragment;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class DiningMemberSearchFragment extends MemberSearchFragment {

    /**
     * Created once with an empty query and reused for every search, so a site id set in onCreate
     * applies to all later queries.
     */
    private DiningReservationMemberSearch diningReservationMemberSearch = new DiningReservationMemberSearch("", 20);
    /**
     * Collects results across pages of one query; this same list is the one given to the adapter.
     */
    ArrayList<Member> members = new ArrayList<>();
    private Site site;
    /**
     * Query of the last valid response, compared with the next one to decide whether members is
     * cleared.
     */
    private String lastQuery;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchType     = SearchType.DINNING;
        // Any failure here, such as missing arguments or malformed JSON, is only printed, and the
        // request keeps no site id.
        try {
            if (getArguments().containsKey("dining_ste")) {
                String str=getArguments().getString("dining_ste");
                Gson gson = this.gson;
                setSite(GsonInstrumentation.fromJson(gson,str,Site.class));
                diningReservationMemberSearch.setSiteId(getSite().getSiteId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Exceptions while hiding these inherited views are printed and do not stop view creation.
        try {
            btnAddGuestNew.setVisibility(View.GONE);
            linForFutureUsage.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override protected void onRequestSearchQuery() {
        diningReservationMemberSearch.setQuery(getSearchText());
        diningReservationMemberSearch.setPageNumber(getPageNumber());
        memberManager.loadMembersForDiningReservation(diningReservationMemberSearch, new OnFetchData() {
            @Override public void receivedData(Response response) {
                if (response.isValid()) {
                    // A changed query replaces earlier results, while further pages of the same
                    // query keep appending to the existing list.
                    String query = diningReservationMemberSearch.getQuery();
                    // Example: page 1 then page 2 of "sm" append, while a later "smi" clears
                    // first; the first response compares against a null lastQuery, which counts as
                    // a change.
                    if (!query.equals(lastQuery) && members != null && !members
                            .isEmpty()) {
                        members.clear();
                    }
                    lastQuery = query;

                    // instanceof already rules out null; a response that is not a List changes
                    // nothing shown, but lastQuery has already been updated.
                    if(response.getResponse() !=null && response.getResponse() instanceof List) {
                        ArrayList<Member> membersTemp = (ArrayList<Member>) response.getResponse();
                        if (membersTemp != null) {
                            members.addAll(membersTemp);
                            // removeSelf runs over the whole collected list on each response,
                            // before the adapter is refreshed.
                            removeSelf(members);
                            recyclerAdapter2.setMembers(members);
                            recyclerAdapter2.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
    }

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }
}
